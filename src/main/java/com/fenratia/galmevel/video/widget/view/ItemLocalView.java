/*
 * Builds a video tile by inflating one of two layouts, chosen by TvToolsUtil.isBox(), and putting
 * a code-created GLFrameSurface with its GLFrameRenderer into the remoteVideo container. The
 * inflated tree is not attached to this View. Callers fetch it with getView() and place it
 * themselves. They get the renderer, surfaces and child widgets through a getItemView callback
 * passed to addItemView. All wiring happens in init, so every field is ready once any constructor
 * returns.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.util.TvToolsUtil;

import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 *
 * 视频资源上传显示自定义View
 */

public class ItemLocalView extends View{

    private final String TAG = ItemLocalView.class.getName();
    /**
     * Tagged with the class name and filtered by BaseAppConfigure.LOG_LEVE, so the attach and
     * detach messages below depend on that level.
     */
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glRenderer;
    private GLH264FrameSurface glh264FrameSurface;
    private GLFrameH264Render glh264Renderer;
    private LayoutInflater inflater;
    private View view;
    private FrameLayout remoteLayout;
    private TextView termName, termid;
    private ImageView mic_audio_item_btn;
    private FrameLayout masterBg,remoteNoImg;
    private LinearLayout nameLayout;

    public ItemLocalView(Context context) {
        super(context);
        init(context);
    }

    public ItemLocalView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemLocalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Shared by all three constructors, so a tile built from code or from XML gets the same
     * surface, renderer and widget lookups.
     */
    private void init(Context context){
        inflater=LayoutInflater.from(context);
        if (TvToolsUtil.isBox()) {
            // Inflating with a null root returns a detached tree whose root ignores layout params
            // from a parent, so the caller's container decides its size.
            view = inflater.inflate(R.layout.tv_sr_remote_video_layout, null);
        }else {
            view = inflater.inflate(R.layout.sr_remote_video_layout, null);
        }
        remoteLayout = (FrameLayout) view.findViewById(R.id.remoteVideo);
        // The GL surface is made in code rather than declared in the layout and is added as a
        // child of remoteVideo, so it fills that container.
        glSurfaceView = new GLFrameSurface(context);
        remoteLayout.addView(glSurfaceView);
        // Allow glSurfaceView to render over surfaceview
        glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
        glSurfaceView.setZOrderMediaOverlay(true);
        // The renderer is bound to this surface and context, then registered on the surface, so
        // frames drawn by glRenderer appear in remoteVideo.
        glRenderer = new GLFrameRenderer(glSurfaceView, context);
        glSurfaceView.setRenderer(glRenderer);

        termName = (TextView) view.findViewById(R.id.tv_termName);
        // 获取自己的termid
        termid = (TextView) view.findViewById(R.id.tv_termid);
        // 是否开启麦克风
        mic_audio_item_btn = (ImageView) view.findViewById(R.id.mic_audio_item_btn);

        masterBg = (FrameLayout) view.findViewById(R.id.masterBg);
        nameLayout= (LinearLayout)view.findViewById(R.id.video_display_item_layout);
        remoteNoImg= (FrameLayout)view.findViewById(R.id.remoteNoImg);
    }

    /**
     * Returns the inflated tree, not this View, which is why callers must add it to their own
     * parent to show anything.
     */
    public View getView(){
        return view;
    }

    /**
     * Lets a caller take every tile part in one call instead of through separate getters.
     */
    public interface getItemView {
        void onItemView(GLFrameRenderer glRenderer,GLFrameH264Render glh264Renderer,GLFrameSurface glSurfaceView,
                        GLH264FrameSurface glh264FrameSurface,LinearLayout nameLayout,TextView termName, TextView termid,ImageView mic_audio_item_btn,
                        FrameLayout masterBg,FrameLayout remoteNoImg);
    }

    /**
     * Runs the callback at once on the calling thread and passes the fields as they are at that
     * moment.
     */
    public void addItemView(getItemView itemView) {
        itemView.onItemView(glRenderer,glh264Renderer,glSurfaceView,glh264FrameSurface,nameLayout,termName,termid,
                mic_audio_item_btn,masterBg,remoteNoImg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        log.E("onAttachedToWindow.....testView...GalleryVideoSence");

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        log.E("onDetachedFromWindow.....testView....GalleryVideoSence");

    }

}
