/*
 * Builds a remote video tile. init inflates one of two layouts depending on
 * PlatFormTypeUtil.isBox(), then adds to its remoteVideo frame one of two pipelines, picked by
 * BaseConfiguration.isH264 at construction: a GLH264FrameSurface with a GLFrameH264Render, or a
 * GLFrameSurface with a GLFrameRenderer. The inflated tree is never attached to this View; callers
 * fetch it with getView and place it themselves. addItemView passes every widget and both
 * pipelines to a callback, with one pipeline filled and the other null, so receivers must check
 * which one they got.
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

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;
import com.fenratia.galmevel.video.util.NickNameSetUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class GalleryItemView extends View {
    private final String TAG = GalleryItemView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private View view;
    private FrameLayout masterBg;
    private TextView termName;
    private TextView termid;
    private ImageView mic_audio_item_btn;
    private FrameLayout remoteLayout;
    private LinearLayout nameLayout;
    private GLFrameRenderer glRenderer;
    private GLH264FrameSurface glh264FrameSurface;
    private GLFrameH264Render glh264Renderer;
    private GLFrameSurface glSurfaceView;
    private LayoutInflater inflater;
    private FrameLayout remoteNoImg;
    private TextView noImgName;

    /**
     * Arguments must match the order used by addItemView; of the two renderers and the two
     * surfaces, one of each arrives null, depending on isH264.
     */
    public interface getItemView {
        void onItemView(final GLFrameRenderer glRenderer, final GLFrameH264Render glH264renderer, final GLFrameSurface glSurfaceView, final GLH264FrameSurface glh264FrameSurface, final LinearLayout nameLayout,
                        final TextView termName, final TextView termid, final ImageView mic_audio_item_btn, final FrameLayout masterBg, final FrameLayout remoteNoImg, final TextView noImgName);

    }

    public GalleryItemView(Context context) {
        super(context);
        init(context);
    }

    public GalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The platform and isH264 flags are read only here, so
     * changing them later does not rebuild an item that already exists.
     */
    private void init(Context context) {
        inflater = LayoutInflater.from(context);

        if (PlatFormTypeUtil.isBox()) {
            // With a null parent, the XML root's layout params are not resolved against any
            // container, and the result stays detached until a caller adds it somewhere.
            view = inflater.inflate(R.layout.tv_sr_remote_video_layout, null);
        } else {
            view = inflater.inflate(R.layout.sr_remote_video_layout, null);
        }

        remoteLayout = (FrameLayout) view.findViewById(R.id.remoteVideo);
        if (BaseConfiguration.isH264) {
            log.E("onRenderCallBackCallBack...创建..LargeVideoSceneonRender....new GLH264FrameSurface");
            glh264FrameSurface = new GLH264FrameSurface(context, 360);
            remoteLayout.addView(glh264FrameSurface);

            //设置背景颜色
            glh264FrameSurface.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            // Puts this surface's layer above an ordinary SurfaceView in the same window, still
            // behind the window itself, so the tile's video is not hidden under another video
            // surface.
            glh264FrameSurface.setZOrderMediaOverlay(true);
            glh264Renderer = new GLFrameH264Render(context, glh264FrameSurface);

            // The renderer is built around the surface first and only then installed on it, so
            // each refers to the other before rendering starts.
            glh264FrameSurface.setRenderer(glh264Renderer);
            log.E("onRenderCallBackCallBack...创建.结束.LargeVideoSceneonRender....new GLH264FrameSurface");
        } else {
            glSurfaceView = new GLFrameSurface(context);
            remoteLayout.addView(glSurfaceView);

            //设置背景颜色
            glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            glSurfaceView.setZOrderMediaOverlay(true);
            glRenderer = new GLFrameRenderer(glSurfaceView, context);
            glSurfaceView.setRenderer(glRenderer);
        }
        termName = (TextView) view.findViewById(R.id.tv_termName);
        termid = (TextView) view.findViewById(R.id.tv_termid);
        mic_audio_item_btn = (ImageView) view.findViewById(R.id.mic_audio_item_btn);
        masterBg = (FrameLayout) view.findViewById(R.id.masterBg);
        nameLayout = (LinearLayout) view.findViewById(R.id.video_display_item_layout);

        remoteNoImg = (FrameLayout) view.findViewById(R.id.remoteNoImg);
        noImgName = (TextView) view.findViewById(R.id.noImgName);

        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        // TextView runs its filters on text passed to setText as well as on typed input, so every
        // name later set on termName goes through this length limit.
        this.termName.setFilters(filters);//lenght

        if (PlatFormTypeUtil.isBox()) {
            // On a box with nicknames turned off, the name strip's background is made fully
            // transparent rather than the strip being hidden, so the texts inside keep their place
            // in the layout.
            if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                nameLayout.getBackground().setAlpha(0);
            } else {
                NickNameSetUtil.setNickNameBg(context, termName, nameLayout);
            }

        } else {
            // getDimension already returns pixels, so the unit is given as PX to avoid scaling the
            // size a second time.
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }

        if (PlatFormTypeUtil.isBox()) {
            remoteNoImg.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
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

    /**
     * Invokes the callback synchronously with the current fields, so whatever it sets up on these
     * widgets is done before this returns.
     */
    public void addItemView(getItemView itemView) {
        itemView.onItemView(glRenderer, glh264Renderer, glSurfaceView, glh264FrameSurface, nameLayout, termName, termid, mic_audio_item_btn, masterBg, remoteNoImg, noImgName);
    }

}
