/*
 * Builds the local camera preview tile. It inflates a box or non-box layout, looks up its child
 * views, and places a GL camera surface with its renderer inside cameraView, starting invisible.
 * Like other views in this package, it draws nothing itself: getView returns the inflated tree.
 * addItemView lends all the child references to a caller-supplied callback.
 * clearCameraGLSurfaceView hides the surface and drops both GL references, after which addItemView
 * passes null for them.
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

import com.galmevel.capture.render.CameraGLSurfaceView;
import com.galmevel.capture.render.CameraRender;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;
import com.fenratia.galmevel.video.util.NickNameSetUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class GalleryCameraView extends View {

    /**
     * Tag for the SRLog instance.
     */
    private final String TAG = GalleryCameraView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private View view;
    private FrameLayout cameraView, mLayout;
    private CameraGLSurfaceView cameraGLSurfaceView;
    private CameraRender cameraRender;

    private LinearLayout nameLayout;
    private TextView noImgName;//带发言的名字
    private ImageView mic_audio_item_btn;//带发言
    private TextView termName;
    private TextView termid;
    private FrameLayout defaultPic;// 默认联系人图片

    public GalleryCameraView(Context context) {
        super(context);
        init(context);
    }

    public GalleryCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public GalleryCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_local_preview_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_preview_layout, null);
        }

        mLayout = (FrameLayout) view.findViewById(R.id.cameraLayout);
        cameraView = (FrameLayout) view.findViewById(R.id.cameraView);
        defaultPic = (FrameLayout) view.findViewById(R.id.defaultPic);
        noImgName = (TextView) view.findViewById(R.id.noImgName);
        mic_audio_item_btn = (ImageView) view.findViewById(R.id.mic_audio_item_btn);
        termName = (TextView) view.findViewById(R.id.tv_termName);
        termid = (TextView) view.findViewById(R.id.tv_termid);
        nameLayout = (LinearLayout) view.findViewById(R.id.nameLayout);
        // The surface is created in code rather than in the layout, so a fresh surface and
        // renderer pair exists per tile.
        cameraGLSurfaceView = new CameraGLSurfaceView(context);
        cameraGLSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
        // With media overlay off, this surface is not placed above other media surfaces in the
        // window.
        cameraGLSurfaceView.setZOrderMediaOverlay(false);
        cameraView.addView(cameraGLSurfaceView);
        // Left invisible; callers receive the surface through addItemView and decide when to show
        // it.
        cameraGLSurfaceView.setVisibility(View.INVISIBLE);
        // The renderer is given the surface it will draw into, then attached to it as that
        // surface's renderer.
        cameraRender = new CameraRender(cameraGLSurfaceView, context);
        cameraGLSurfaceView.setRenderer(cameraRender);

        // setFilters replaces any filters declared in the layout, so this length filter is the
        // only one on termName.
        InputFilter lengthFilter = new InputLengthFilterUtil(20, true);//名字长度限制
        InputFilter[] filters = {lengthFilter};
        termName.setFilters(filters);

        if (PlatFormTypeUtil.isBox()) {
            NickNameSetUtil.setNickNameBg(context, termName, nameLayout);
        }

        if (PlatFormTypeUtil.isBox()) {
            // On a box, the no-camera placeholder gets a dedicated background colour.
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        } else {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without
            // scaling it a second time.
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }
    }


    public View getView() {
        return view;
    }

    public void clearCameraGLSurfaceView() {

        // Hidden with GONE, so the surface no longer takes space in cameraView.
        if (cameraGLSurfaceView != null) cameraGLSurfaceView.setVisibility(View.GONE);
        // Only the fields are cleared; the surface remains a child of cameraView.
        cameraGLSurfaceView = null;
        cameraRender = null;
    }

    public void addItemView(getItemView getItemViewListener) {
        // Called synchronously with every child reference at once. The GL arguments are null once
        // clearCameraGLSurfaceView has run.
        getItemViewListener.onItemView(mLayout, cameraGLSurfaceView, cameraRender, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    /**
     * Callback through which a caller receives the tile's views to configure them.
     */
    public interface getItemView {
        void onItemView(FrameLayout mLayout, CameraGLSurfaceView cameraGLSurfaceView, CameraRender cameraRender,
                        FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout,
                        TextView termNameTextview, TextView termidTextview, ImageView mic_audio_item_btn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
