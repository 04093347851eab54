/*
 * Remote video tile for the gallery. init inflates a box or standard gallery layout, then adds to
 * its remoteVideo frame either an H.264 surface with its renderer or a generic GL surface with its
 * renderer, chosen by BaseConfiguration.isH264. The inflated view is not attached to this View;
 * getView returns it for the caller to place. addItemView hands all widgets plus both pipelines to
 * a callback, with the unused pipeline passed as nulls. The name strip is hidden unless the app
 * runs on a box with the nickname preference on.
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
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class GalleryRemoteItemView  extends View{

    private View view;
    private FrameLayout masterBg;
    private TextView termName;
    private TextView termid;
    private ImageView mic_audio_item_btn;
    private FrameLayout remoteLayout;
    private LinearLayout nameLayout;
    private GLFrameRenderer glRenderer;
    private GLFrameSurface glSurfaceView;
    private LayoutInflater inflater;
    private static final SRLog log = new SRLog(
            GalleryRemoteItemView.class.getName(),
            BaseAppConfigure.LOG_LEVE);
    private FrameLayout remoteNoImg;
    private TextView noImgName;
    private GLH264FrameSurface glh264FrameSurface;//H264渲染view
    private GLFrameH264Render glFrameH264Render;//h264的渲染器;

    /**
     * Each pipeline's renderer and surface are adjacent here, with the generic renderer first but
     * the H.264 surface first, so arguments must be matched by position with addItemView.
     */
    public interface getItemView{
        void onItemView(final GLFrameRenderer glRenderer,final GLFrameSurface glSurfaceView,final GLH264FrameSurface glh264FrameSurface,
                        final GLFrameH264Render glFrameH264Render, final LinearLayout nameLayout,
                        final TextView termName, final TextView termid, final ImageView mic_audio_item_btn,final FrameLayout masterBg, final FrameLayout remoteNoImg, final TextView noImgName);

    }

    public GalleryRemoteItemView(Context context) {
        super(context);
        init(context);
    }

    public GalleryRemoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryRemoteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads the platform and isH264 flags once, at construction, so later changes do not affect an
     * existing item.
     */
    private void init(Context context){
        inflater = LayoutInflater.from(context);
        if (PlatFormTypeUtil.isBox()){
            view = inflater.inflate(R.layout.tv_sr_gallery_remote_video_layout, null);
        }else{
            view = inflater.inflate(R.layout.sr_gallery_remote_video_layout, null);
        }
        remoteLayout = (FrameLayout) view.findViewById(R.id.remoteVideo);
        if (BaseConfiguration.isH264) {
            //h264 start
            glh264FrameSurface = new GLH264FrameSurface(context,360);
            remoteLayout.addView(glh264FrameSurface);
            //设置背景颜色
            glh264FrameSurface.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            glh264FrameSurface.setZOrderMediaOverlay(true);
            // The renderer is constructed with the surface, then installed on it through
            // setRenderer.
            glFrameH264Render = new GLFrameH264Render(context,glh264FrameSurface);
            glh264FrameSurface.setRenderer(glFrameH264Render);
            //h264 end
        }else{
            glSurfaceView = new GLFrameSurface(context);
            remoteLayout.addView(glSurfaceView);
            //设置背景颜色
            glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            glSurfaceView.setZOrderMediaOverlay(true);
            // Requests an OpenGL ES 2 context and an RGBA config with 8 bits per channel, a 16-bit
            // depth buffer and no stencil buffer. Both are set before the renderer is installed,
            // and only the generic pipeline sets them here.
            glSurfaceView.setEGLContextClientVersion( 2 );
            glSurfaceView.setEGLConfigChooser( 8 , 8, 8, 8, 16, 0 );
            glRenderer = new GLFrameRenderer(glSurfaceView,context);
            glSurfaceView.setRenderer(glRenderer);
        }



        termName = (TextView) view.findViewById(R.id.tv_termName);
        termid = (TextView) view.findViewById(R.id.tv_termid);
        mic_audio_item_btn = (ImageView)view.findViewById(R.id.mic_audio_item_btn);
        masterBg = (FrameLayout) view.findViewById(R.id.masterBg);
        nameLayout = (LinearLayout) view.findViewById(R.id.video_display_item_layout);

        remoteNoImg = (FrameLayout) view.findViewById(R.id.remoteNoImg);
        noImgName = (TextView) view.findViewById(R.id.noImgName);

        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        // TextView applies its filters inside setText too, so names shown later are capped by this
        // filter.
        this.termName.setFilters(filters);//lenght

        if (PlatFormTypeUtil.isBox()){
            if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                // GONE removes the strip from layout entirely, so the name and id texts inside it
                // are hidden as well.
                nameLayout.setVisibility(View.GONE);
            }else {
                NickNameSetUtil.setNickNameBg(context, termName, nameLayout);
            }
        }else{
            nameLayout.setVisibility(View.GONE);
            // getDimension already returns pixels, hence the PX unit, which avoids scaling twice.
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }

        if (PlatFormTypeUtil.isBox()) {
            // Only box layouts get the closed-camera color on the no-image placeholder; other
            // platforms keep the layout's own background.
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
        // Writes a trace line through PubLogUtil on every call, so frequent calls each add a file
        // write.
        PubLogUtil.writeToFile("","GalleryRemoteItemView....getView...view:"+view);
        return view;
    }

    public void addItemView(getItemView itemView){
        // Runs the callback synchronously with the current fields, so any setup it does is
        // finished when this returns.
        itemView.onItemView(glRenderer,glSurfaceView,glh264FrameSurface,glFrameH264Render,nameLayout,termName,termid,mic_audio_item_btn,masterBg, remoteNoImg, noImgName);
    }
}
