/*
 * A GLSurfaceView that requests an OpenGL ES 2.0 context when constructed; the two-argument
 * constructor passes a null AttributeSet, and clearRender pauses the view through
 * GLSurfaceView.onPause.
 */
package com.fenratia.galmevel.video.h264;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

@SuppressLint("ViewConstructor")
public class GLH264FrameSurface extends GLSurfaceView {
    String TAG = "VideoRender";
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    public GLH264FrameSurface(Context context, int viewId) {
        this(context, null, viewId);
    }

    public GLH264FrameSurface(Context context, AttributeSet attrs, int viewId) {
        super(context, attrs);
        // Must run before any setRenderer call, because GLSurfaceView reads the client version
        // when the renderer's thread starts.
        setEGLContextClientVersion(2);
    }

    /**
     * Pausing stops the rendering thread; GLSurfaceView needs onResume before it draws again.
     */
    public void clearRender() {
        onPause();
    }

}
