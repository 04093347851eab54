/*
 * Builds a local USB-camera preview as a plain View that draws nothing itself. It inflates one of
 * two layouts depending on whether the platform is a box, puts a new GLFrameSurface into the
 * camera container, gives it a GLFrameRenderer, and looks up the overlay widgets. Callers place
 * the inflated tree through getView and receive the surface, renderer and widgets either through
 * the getters or all at once through addItemView.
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
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * USB 摄像头的自定义GlSurfaceView
 */
public class UsbCameraGLSurFaceView extends View {
    private final String TAG = UsbCameraGLSurFaceView.class.getName();
    private View view;
    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glFrameRenderer;
    // 显示默认图片
    private FrameLayout defaultPic;
    // 显示具体名称，USB占用
    private TextView noImgName;
    private ImageView mic_audio_item_btn;
    private TextView termName;
    private TextView termid;
    private LinearLayout nameLayout;
    private FrameLayout mLayout;
    private FrameLayout cameraView;

    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    public UsbCameraGLSurFaceView(Context context) {
        super(context);
        init(context);
    }

    public UsbCameraGLSurFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UsbCameraGLSurFaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Box platforms get one layout and all others a different one; both must contain the same
        // view ids, or the lookups below return null.
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_preview_layout, null);
        }else{
            view = LayoutInflater.from(context).inflate( R.layout.tv_sr_local_preview_layout, null);
        }
        mLayout = (FrameLayout) view.findViewById(R.id.cameraLayout);
        cameraView = (FrameLayout) view.findViewById(R.id.cameraView);
        // The GL surface is created in code and added to the cameraView container, not declared in
        // the layout.
        glSurfaceView = new GLFrameSurface(context);
        cameraView.addView(glSurfaceView);

        glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
        // Puts the GL surface in the media-overlay layer, above any regular surface view in the
        // window but still behind the window's normal views.
        glSurfaceView.setZOrderMediaOverlay(true);
        glFrameRenderer = new GLFrameRenderer(glSurfaceView, context);
        glSurfaceView.setRenderer(glFrameRenderer);
        defaultPic = (FrameLayout) view.findViewById(R.id.defaultPic);
        noImgName = (TextView) view.findViewById(R.id.noImgName);
        mic_audio_item_btn = (ImageView) view.findViewById(R.id.mic_audio_item_btn);
        termName = (TextView) view.findViewById(R.id.tv_termName);
        termid = (TextView) view.findViewById(R.id.tv_termid);
        nameLayout = (LinearLayout) view.findViewById(R.id.nameLayout);
        //名称长度限制
        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        termName.setFilters(filters);
        // On a box, the default-picture area gets a close-camera background colour; elsewhere the
        // name text is set to a larger dimension given in pixels.
        if(PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }else{
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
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
     * 获取usb view
     *
     * @param getItemView
     */
    public void addItemView(getItemView getItemView) {
        // Passes the nine widgets to the callback at once so the caller can bind names, ids and
        // the mic icon to them.
        getItemView.onItemView(mLayout, glSurfaceView, glFrameRenderer, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    public interface getItemView {
        /**
         * @param mLayout
         * @param glSurfaceView
         * @param glFrameRenderer
         * @param defaultPic
         * @param noImgName
         * @param nameLayout
         * @param termName
         * @param termid
         * @param mic_audio_item_btn
         */
        void onItemView(FrameLayout mLayout, GLFrameSurface glSurfaceView, GLFrameRenderer glFrameRenderer,
                        FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout,TextView termName, TextView termid, ImageView mic_audio_item_btn);
    }


}
