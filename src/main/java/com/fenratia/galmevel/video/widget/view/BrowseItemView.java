/*
 * Builds one video browse tile: it inflates a tile layout, puts a GL video surface with its
 * renderer into the video frame, and looks up the tile's name, id, mic, background and loading
 * widgets. Which surface and renderer pair is built depends on the global H.264 flag. The inflated
 * tree is kept rather than attached to this View, so callers take it from getView and receive the
 * widgets through the getItemView callback in addItemView. clear is meant to be the last call,
 * since it stops the loading animation and nulls every reference.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class BrowseItemView extends View {
    private static final String TAG = BrowseItemView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    private View view;
    private FrameLayout browseVideo;
    private FrameLayout browseBg;
    private FrameLayout browseLoadingImg;
    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glRenderer;
    private GLH264FrameSurface glh264FrameSurface;
    private GLFrameH264Render glFrameH264Render;
    private TextView browseTermName;
    private TextView browseTermId;
    private ImageView browseMic;
    private LinearLayout browseNameLayout;
    private ImageView gifImageView;

    public BrowseItemView(Context context) {
        super(context);
        init(context);
    }

    public BrowseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrowseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        // With a null parent the inflated tree is not attached to this View, and the root's
        // layout_* attributes are not applied, so the caller must add getView() to a container
        // itself.
        view = inflater.inflate(R.layout.sr_browse_video_layout, null);
        browseVideo = (FrameLayout) view.findViewById(R.id.browseVideo);
        // Only one surface and renderer pair is created here; the fields of the other pair stay
        // null, and addItemView passes those nulls on, so receivers must check which pair is set.
        if (BaseConfiguration.isH264) {
            log.E("onRenderCallBackCallBack...GLH264FrameSurface...11");
            glh264FrameSurface = new GLH264FrameSurface(context, 360);
            browseVideo.addView(glh264FrameSurface);
            glh264FrameSurface.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            // Places this surface's layer above ordinary media surfaces but below the window, so
            // the tile's video can sit over another video surface.
            glh264FrameSurface.setZOrderMediaOverlay(true);
            glFrameH264Render = new GLFrameH264Render(context, glh264FrameSurface);
            glh264FrameSurface.setRenderer(glFrameH264Render);

        } else {
            glSurfaceView = new GLFrameSurface(context);
            browseVideo.addView(glSurfaceView);
            glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            glSurfaceView.setZOrderMediaOverlay(true);
            glRenderer = new GLFrameRenderer(glSurfaceView, context);
            glSurfaceView.setRenderer(glRenderer);
        }

        browseTermName = (TextView) view.findViewById(R.id.browseTermName);
        browseTermId = (TextView) view.findViewById(R.id.browseTermId);
        browseMic = (ImageView) view.findViewById(R.id.browseMic);
        browseBg = (FrameLayout) view.findViewById(R.id.browseBg);
        browseNameLayout = (LinearLayout) view.findViewById(R.id.browseNameLayout);
        browseLoadingImg = (FrameLayout) view.findViewById(R.id.browseLoadingImg);
        gifImageView = (ImageView) view.findViewById(R.id.gifImageView);
        // Starts the loading image animation straight away; clear is the only place here that
        // stops it.
        CommonUtils.startLoadImage(gifImageView);
        // setFilters replaces any filters declared in the layout, so the length filter is the only
        // one on the name field.
        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        browseTermName.setFilters(filters);
        if (!PlatFormTypeUtil.isBox()) {
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // scaling it a second time; box platforms keep the size from the layout.
            browseTermName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
                    R.dimen.sr_video_large_name));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public View getView() {
        return view;
    }

    public ImageView getGifImageView() {
        return gifImageView;
    }

    public interface getItemView {
        void onItemView(GLFrameRenderer glRenderer, GLFrameSurface glSurfaceView, GLH264FrameSurface glh264FrameSurface, GLFrameH264Render glFrameH264Render, LinearLayout browseNameLayout, TextView browseTermName, TextView browseTermId, ImageView browseMic, FrameLayout browseBg, FrameLayout browseLoadingImg);
    }

    /**
     * Invokes the callback synchronously on the caller's thread with the current field values;
     * after clear, every argument is null.
     */
    public void addItemView(getItemView item) {
        item.onItemView(glRenderer, glSurfaceView, glh264FrameSurface, glFrameH264Render, browseNameLayout, browseTermName, browseTermId, browseMic, browseBg, browseLoadingImg);
    }

    /**
     * Only drops references and stops the loading animation; the GL surfaces stay in the inflated
     * tree. The null check on gifImageView means a second call skips stopLoadImage instead of
     * passing it null.
     */
    public void clear() {
        try {
            inflater = null;
            view = null;
            browseVideo = null;
            glSurfaceView = null;
            glRenderer = null;
            glh264FrameSurface = null;
            glFrameH264Render = null;
            browseTermName = null;
            browseTermId = null;
            browseMic = null;
            browseBg = null;
            browseNameLayout = null;
            browseLoadingImg = null;
            if (gifImageView != null) {
                CommonUtils.stopLoadImage(gifImageView);
            }
            gifImageView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
