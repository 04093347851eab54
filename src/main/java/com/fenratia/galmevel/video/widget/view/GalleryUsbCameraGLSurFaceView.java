/*
 * Builds one gallery tile from an inflated layout and hands its child views to callers; the tile
 * lives in a separately inflated view returned by getView and is not drawn by this View. Every
 * constructor runs init, which finds the children, sets an input filter on the name text and
 * chooses name-bar visibility and text size by platform. setMyMember then creates a fresh GL
 * surface and renderer when the member's camera is on, or shows the placeholder when it is off.
 * The surface and renderer getters, addItemView and setViewWH all see null until a camera-on
 * member has been set.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;
import com.fenratia.galmevel.video.util.NickNameSetUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class GalleryUsbCameraGLSurFaceView extends View {
    private final String TAG = GalleryUsbCameraGLSurFaceView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Root of the inflated layout; a plain View cannot hold children, so callers must place this
     * root themselves via getView.
     */
    private View view;
    /**
     * Null until setMyMember sees a camera-on member; each such call replaces it, and the renderer
     * field, with new objects.
     */
    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glFrameRenderer;
    private FrameLayout cameraView, defaultPic;
    private FrameLayout mLayout;
    private Context mContext;
    private TextView termName, termid;
    private ImageView mic_audio_item_btn;
    private LinearLayout nameLayout;
    private TextView noImgName;

    public GalleryUsbCameraGLSurFaceView(Context context) {
        super(context);
        init(context);
    }

    public GalleryUsbCameraGLSurFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryUsbCameraGLSurFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;
        // Inflated with a null parent, so the layout root's own layout parameters are not applied
        // until a caller adds the view to a container.
        view = LayoutInflater.from(mContext).inflate(R.layout.sr_local_gallery_preview_layout, null);
        mLayout = view.findViewById(R.id.cameraLayout);
        cameraView = view.findViewById(R.id.cameraView);
        defaultPic = view.findViewById(R.id.defaultPic);
        mic_audio_item_btn = view.findViewById(R.id.mic_audio_item_btn);
        termName = view.findViewById(R.id.tv_termName);
        termid = view.findViewById(R.id.tv_termid);
        nameLayout = view.findViewById(R.id.nameLayout);
        noImgName = view.findViewById(R.id.noImgName);
        // TextView runs input filters in setText as well as on typing, so names set later also
        // pass through this filter.
        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        termName.setFilters(filters);
        // On box platforms the placeholder gets a fixed background color, and the name bar shows
        // only when the stored meeting-nickname setting is true, in which case NickNameSetUtil
        // styles it.
        if (PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }
        if (PlatFormTypeUtil.isBox()) {
            if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                nameLayout.setVisibility(GONE);
            } else {
                NickNameSetUtil.setNickNameBg(mContext, termName, nameLayout);
            }
        } else {
            // Other platforms always hide the name bar; COMPLEX_UNIT_PX is needed because
            // getDimension already returns pixels, and any other unit would scale the size a
            // second time.
            nameLayout.setVisibility(GONE);
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_video_large_name));
        }

    }

    public GLFrameSurface getCameraGLSurfaceView() {
        return glSurfaceView;
    }

    public GLFrameRenderer getCameraRender() {
        return glFrameRenderer;
    }

    public View getView() {
        return view;
    }

    /**
     * Passes every child reference to the callback in one call; the surface and renderer arguments
     * are null before a camera-on member is set, so the callback must handle null.
     */
    public void addItemView(getItemView getItemView) {
        getItemView.onItemView(mLayout, glSurfaceView, glFrameRenderer, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    // 16:9
    private int getItemH() {
        // Returns the smaller of a 16:9 height for half the screen width and a quarter of the
        // screen height; a 1920x1080 screen gives min(960*9/16 = 540, 270) = 270.
        int w = DisplayUtil.getScreenWidthPixels(mContext) / 2;
        int h = DisplayUtil.getScreenHeightPixels(mContext) / 4;
        int wh = w * 9 / 16;
        return wh > h ? h : wh;
    }

    private int getItemHeight(int count) {
        // Same rule with full width and screen height divided by count, so count must be nonzero
        // or the division throws; 1080x1920 with count 3 gives min(1080*9/16 = 607, 640) = 607.
        int w = DisplayUtil.getScreenWidthPixels(mContext);
        int h = DisplayUtil.getScreenHeightPixels(mContext) / count;
        int wh = w * 9 / 16;
        return wh > h ? h : wh;
    }

    /**
     * Does nothing while glSurfaceView is null. isLarge replaces the params with match-parent;
     * otherwise the existing params are edited in place, and count is read only in the
     * isGalleryPort branch.
     */
    public void setViewWH(boolean isLarge, int count) {
        if (isLarge) {
            if (glSurfaceView != null) {
                FrameLayout.LayoutParams galleryParms = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                glSurfaceView.setLayoutParams(galleryParms);
            }
        } else {
            if (glSurfaceView != null) {
                // The cast holds because setMyMember adds the surface to the FrameLayout
                // cameraView, which gives it FrameLayout.LayoutParams.
                FrameLayout.LayoutParams galleryParms = (FrameLayout.LayoutParams) glSurfaceView.getLayoutParams();
                if (galleryParms != null) {
                    if (!BaseConfiguration.isGalleryPort) {
                        // Width is height times 9/16 in integer math, so a 270 px height yields a
                        // 270*9/16 = 151 px wide box.
                        galleryParms.width = getItemH() * 9 / 16;
                        galleryParms.height = getItemH();
                        log.E("getItemHeight..11..gridW:" + (getItemH() * 9 / 16) + "  gridH:" + getItemH());
                    } else {
                        galleryParms.width = getItemHeight(count) * 9 / 16;
                        galleryParms.height = getItemHeight(count);
                    }
                    galleryParms.gravity = Gravity.CENTER;
                    glSurfaceView.setLayoutParams(galleryParms);
                }
            }
        }
    }

    /**
     * Callback type through which addItemView delivers all tile children at once.
     */
    public interface getItemView {
        void onItemView(FrameLayout layout, GLFrameSurface glSurfaceView, GLFrameRenderer glFrameRenderer,
                        FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView termName,
                        TextView termid, ImageView mic_audio_item_btn);
    }

    /**
     * Ignored when info or defaultPic is null. The mute icon follows isIsmuted, and the camera
     * flag chooses between a live surface and the placeholder.
     */
    public void setMyMember(Context mContext, MemberInfo info) {
        if (defaultPic != null && info != null) {
            if (mic_audio_item_btn != null) {
                if (info.isIsmuted()) {
                    mic_audio_item_btn.setVisibility(VISIBLE);
                } else {
                    mic_audio_item_btn.setVisibility(GONE);
                }
            }
            if (info.isIscamera_on()) {
                // Each camera-on call builds a new surface and renderer and clears cameraView
                // first, so only the latest surface stays attached and references taken earlier
                // from the getters no longer match it.
                glSurfaceView = new GLFrameSurface(mContext);
                glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
                glFrameRenderer = new GLFrameRenderer(glSurfaceView, mContext);
                glSurfaceView.setRenderer(glFrameRenderer);
                if (cameraView != null) {
                    cameraView.removeAllViews();
                    cameraView.addView(glSurfaceView);
                }
                if (defaultPic.getVisibility() != View.GONE) {
                    defaultPic.setVisibility(View.GONE);
                }
                if (glSurfaceView != null) {
                    if (glSurfaceView.getVisibility() != View.VISIBLE) {
                        glSurfaceView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Camera off keeps the surface in cameraView but INVISIBLE, so it still holds its
                // layout space and the getters still return the last surface and renderer.
                if (defaultPic.getVisibility() != View.VISIBLE) {
                    defaultPic.setVisibility(View.VISIBLE);
                }
                if (glSurfaceView != null) {
                    if (glSurfaceView.getVisibility() != INVISIBLE) {
                        glSurfaceView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
