/*
 * Local camera preview tile: init inflates a platform-specific layout and finds its widgets but
 * creates no GL surface. The CameraGLSurfaceView and its CameraRender are made lazily by
 * setMyMember the first time the member reports the camera on, and are placed in the cameraView
 * frame. After that, setMyMember switches between the defaultPic placeholder and the live surface,
 * and setViewWH sizes the surface. clearCameraGLSurfaceView hides the surface and drops both
 * references, so the next camera-on builds a fresh pair. Before the first camera-on and after a
 * clear, the getters and addItemView hand out null for the surface and the renderer.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevel.capture.render.CameraGLSurfaceView;
import com.galmevel.capture.render.CameraRender;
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

public class GalleryLocalCameraView extends View {
    private static final SRLog log = new SRLog(
            GalleryLocalCameraView.class.getName(),
            BaseAppConfigure.LOG_LEVE);

    private Context mContext;
    private View view;
    private FrameLayout mLayout;
    /**
     * cameraGLSurfaceView and cameraRender are set together in setMyMember and cleared together in
     * clearCameraGLSurfaceView, so both are null or both are set.
     */
    private CameraGLSurfaceView cameraGLSurfaceView;
    private TextView termName;
    private TextView termid;
    private CameraRender cameraRender;
    private FrameLayout defaultPic;
    private ImageView mic_audio_item_btn;
    private LinearLayout nameLayout;
    private TextView noImgName;
    private FrameLayout cameraView;

    public interface getItemView {
        void onItemView(final FrameLayout mLayout, final CameraGLSurfaceView cameraGLSurfaceView, final CameraRender cameraRender, final FrameLayout defaultPic,
                        final TextView noImgName, final LinearLayout nameLayout,
                        final TextView termName, final TextView termid, final ImageView mic_audio_item_btn);

    }

    public GalleryLocalCameraView(Context context) {
        super(context);
        init(context);
    }

    public GalleryLocalCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryLocalCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_local_gallery_preview_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_gallery_preview_layout, null);
        }

        mLayout = (FrameLayout) view.findViewById(R.id.cameraLayout);
        cameraView = (FrameLayout) view.findViewById(R.id.cameraView);
        defaultPic = (FrameLayout) view.findViewById(R.id.defaultPic);
        noImgName = (TextView) view.findViewById(R.id.noImgName);
        mic_audio_item_btn = (ImageView) view.findViewById(R.id.mic_audio_item_btn);
        termName = (TextView) view.findViewById(R.id.tv_termName);
        termid = (TextView) view.findViewById(R.id.tv_termid);
        nameLayout = (LinearLayout) view.findViewById(R.id.nameLayout);
        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        this.termName.setFilters(filters);//lenght


        if (PlatFormTypeUtil.isBox()) {
            if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                // On a box the name strip shows only when the nickname preference is on; on other
                // platforms init hides it, yet still sets its text size.
                nameLayout.setVisibility(View.GONE);
            } else {
                NickNameSetUtil.setNickNameBg(context, termName, nameLayout);
            }
        } else {
            nameLayout.setVisibility(View.GONE);
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }

        if (PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }

    }

    public View getView() {
        return view;
    }

    public CameraGLSurfaceView getCameraGLSurfaceView() {
        return cameraGLSurfaceView;
    }

    public CameraRender getCameraRender() {
        return cameraRender;
    }

    /**
     * Passes the fields as they are at call time, so a call made before the camera is first turned
     * on gives the callback null for cameraGLSurfaceView and cameraRender.
     */
    public void addItemView(getItemView itemView) {
        itemView.onItemView(mLayout, cameraGLSurfaceView, cameraRender, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    /**
     * When isfull is true, the surface is stretched to fill its parent. Otherwise its current
     * params are resized to a centered box whose width is 9/16 of its height. size is used only in
     * portrait gallery mode, as the row count, and it must be positive because it divides the
     * screen height. Nothing happens while the surface does not exist.
     */
    public void setViewWH(boolean isfull, int size) {

        if (isfull) {
            if (null != cameraGLSurfaceView) {
                cameraGLSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

        } else {
            if (null != cameraGLSurfaceView) {
                // The cast holds because the surface is added to the FrameLayout cameraView, which
                // gives its children FrameLayout params; if it was never added, the params are
                // null and nothing is resized.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraGLSurfaceView.getLayoutParams();
                if (layoutParams != null) {
                    if (!BaseConfiguration.isGalleryPort) {
                        {
                            // Example on a 1920x1080 landscape screen: getItemH gives 270, so
                            // width = 270 * 9 / 16 = 151 by integer division, and height = 270.
                            layoutParams.width = getItemH() * 9 / 16;
                            layoutParams.height = getItemH();
                        }
                        log.E("getItemHeight..11..gridW:" + (getItemH() * 9 / 16) + "  gridH:" + getItemH());
                    } else {
                        {
                            layoutParams.width = getItemHeight(size) * 9 / 16;
                            layoutParams.height = getItemHeight(size);
                        }
                    }
                    layoutParams.gravity = Gravity.CENTER;
                    cameraGLSurfaceView.setLayoutParams(layoutParams);
                }
            }
        }

    }

    /**
     * Takes half the screen width scaled by 9/16, caps it at a quarter of the screen height, and
     * returns the smaller of the two. On 1080x1920: 540 * 9 / 16 = 303 against 480, so the result
     * is 303.
     */
    private int getItemH() {
        int gridW = DisplayUtil.getScreenWidthPixels(mContext) / 2;
        int gridH = DisplayUtil.getScreenHeightPixels(mContext) / 4;
        gridW = gridW * 9 / 16;
        if (gridW > gridH) {
            gridW = gridH;
        }
        return gridW;
    }

    /**
     * Works like getItemH, but uses the full screen width and divides the height by rows. On
     * 1080x1920 with 3 rows: 1080 * 9 / 16 = 607 against 640 gives 607; with 4 rows the cap of 480
     * wins. rows of 0 throws ArithmeticException.
     */
    private int getItemHeight(int rows) {
        int gridW = DisplayUtil.getScreenWidthPixels(mContext);
        int gridH = DisplayUtil.getScreenHeightPixels(mContext) / rows;
        gridW = gridW * 9 / 16;
        if (gridW > gridH) {
            gridW = gridH;
        }
        return gridW;
    }

    /**
     * Does nothing when defaultPic or myMember is null. Otherwise the camera flag decides whether
     * the placeholder or the surface is shown. Each visibility is set only when it differs, so
     * repeated calls with the same state change nothing.
     */
    public void setMyMember(Context context, MemberInfo myMember) {
        if (defaultPic != null && myMember != null) {
            if (myMember.isIscamera_on()) {
                // A pair is built only when none exists. removeAllViews first empties cameraView,
                // which also drops a surface left behind by clearCameraGLSurfaceView, so the frame
                // holds one surface at a time. If cameraView is null, the new surface is never
                // attached.
                if (cameraGLSurfaceView == null && cameraRender == null) {
                    cameraGLSurfaceView = new CameraGLSurfaceView(context);
                    //设置背景透明
                    cameraGLSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
                    cameraRender = new CameraRender(cameraGLSurfaceView, context);
                    cameraGLSurfaceView.setRenderer(cameraRender);

                    if (null != cameraView) {
                        cameraView.removeAllViews();
                        cameraView.addView(cameraGLSurfaceView);
                    }
                }
                //摄像头打开时隐藏默认图
                if (defaultPic.getVisibility() != View.GONE) {
                    defaultPic.setVisibility(View.GONE);
                }
                if (null != cameraGLSurfaceView) {
                    if (cameraGLSurfaceView.getVisibility() != View.VISIBLE) {
                        cameraGLSurfaceView.setVisibility(View.VISIBLE);
                    }
                }

                log.E("setMyMember..camerastatus...画廊...打开....");
            } else {
                if (defaultPic.getVisibility() != View.VISIBLE) {
                    defaultPic.setVisibility(View.VISIBLE);
                }
                if (null != cameraGLSurfaceView) {
                    // INVISIBLE keeps the surface in the layout with its size, unlike the GONE
                    // used when clearing.
                    if (cameraGLSurfaceView.getVisibility() != View.INVISIBLE) {
                        cameraGLSurfaceView.setVisibility(View.INVISIBLE);
                    }
                }

                log.E("setMyMember..camerastatus...画廊...关闭");
            }
        }
    }

    /**
     * The hidden surface stays a child of cameraView, with the black background showing in its
     * place; it is removed only by the next camera-on in setMyMember.
     */
    public void clearCameraGLSurfaceView() {
        if (cameraView != null) {
            cameraView.setBackgroundColor(getResources().getColor(R.color.sr_black));
        }
        if (null != cameraGLSurfaceView) {
            cameraGLSurfaceView.setVisibility(View.GONE);
        }
        // Cleared even when already null, so the next camera-on in setMyMember creates a new
        // surface and renderer.
        cameraGLSurfaceView = null;
        cameraRender = null;

        log.E("clearCameraGLSurfaceView..移除本地视频....");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        log.E("onAttachedToWindow.....testView...GalleryLocalCameraView");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        log.E("onDetachedFromWindow.....testView....GalleryLocalCameraView");
    }
}
