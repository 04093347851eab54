/*
 * A GLSurfaceView that is its own GLES 2.0 renderer and redraws only when asked. When the surface
 * is created it builds one OpenGLChannel per item in the ChannelView. The update overloads hand
 * YUV planes to the channel with a matching index and then request a render. onDrawFrame clears
 * the screen and draws each channel while holding a lock on appId. onFrameAvailable only logs.
 */
package org.fenratia.srpass.render.opengl.yuv;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.fenratia.srpass.render.opengl.entry.ChanneItem;
import org.fenratia.srpass.render.opengl.entry.ChannelView;
import org.fenratia.srpass.render.util.DisplayUtil;
import org.fenratia.srpass.render.util.LogUtil;

public class GLSurfaceViewTexture extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    private LogUtil log = new LogUtil(GLSurfaceViewTexture.class.getName(), 1);
    private GLSurfaceView glSurfaceView;
    private Context mContext;
    private int mScreenWidth;
    private int mScreenHeight;
    private ChannelView mChannelView = null;
    private List<OpenGLChannel> openGLChannels = new ArrayList<>();
    private String appId = "1";

    public GLSurfaceViewTexture(Context context) {
        super(context);
        initSurfaceViewTexture(context);
    }

    public GLSurfaceViewTexture(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSurfaceViewTexture(context);
    }

    public GLSurfaceViewTexture(Context context, ChannelView channelView) {
        super(context);
        this.mChannelView = channelView;
        initSurfaceViewTexture(context);
    }

    private void initSurfaceViewTexture(Context context) {
        this.mContext = context;
        glSurfaceView = this;
        // The client version must be set before setRenderer for a GLES 2.0 context to be created.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Comes after setRenderer, which starts the GL thread that this call configures; frames
        // are drawn only after requestRender().
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        mScreenWidth = DisplayUtil.getScreenWidthPixels(mContext);
        mScreenHeight = DisplayUtil.getScreenHeightPixels(mContext);

    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        log.E("glTexImage2D...onFrameAvailable........");


    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        log.E("codec类...onSurfaceCreated...openGLChannels");
        // Without a ChannelView the list stays empty, so each frame only clears the screen.
        if (mChannelView != null) {
            List<OpenGLChannel> channels = new ArrayList<>();
            for (ChanneItem channeItem : mChannelView.getChanneItemList()) {
                OpenGLChannel channel = new OpenGLChannel(mContext);
                channel.setChannelItem(channeItem);
                channel.setIndex(channeItem.getIndex());
                channels.add(channel);
            }
            // The new list is filled first and then swapped in as a whole.
            openGLChannels = channels;
        }

    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        log.E("codec类....onSurfaceChanged");
    }

    public void update(int index, ByteBuffer y, ByteBuffer u, ByteBuffer v, int lineWidth, int lineHeight) {
        for (OpenGLChannel item : openGLChannels) {
            // Only the first channel with a matching index is updated; if none matches, nothing is
            // updated but a render is still requested.
            if (item.index == index) {
                item.updateBuffer(y, u, v, lineWidth, lineHeight);
                break;
            }
        }
        requestRender();
    }

    public void update(int index, byte[] y, byte[] u, byte[] v, int lineWidth, int lineHeight) {
        for (OpenGLChannel item : openGLChannels) {
            if (item.index == index) {
                item.update(y, u, v, lineWidth, lineHeight);
                break;
            }
        }
        requestRender();
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        synchronized (appId) {
            // Clears to fully transparent black before the channels draw over it.
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Byte alignment lets tightly packed planes whose row width is not a multiple of 4
            // upload without row padding.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            for (OpenGLChannel openGLChannel : openGLChannels) {
                openGLChannel.drawFrame();
            }
        }
    }

}
