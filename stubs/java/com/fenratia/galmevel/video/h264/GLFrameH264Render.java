/*
 * Stand-in for the native video SDK's H.264 renderer (no registry serves the SDK; the map puts it
 * with the SDK). It keeps the latest encoded frame it is given and asks its surface to redraw; no
 * decoder runs, so drawing is a plain black clear.
 */
package com.fenratia.galmevel.video.h264;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFrameH264Render implements GLSurfaceView.Renderer {
    private final GLSurfaceView surface;
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;
    private int screenWidth;
    private int screenHeight;

    public GLFrameH264Render(Context context, GLSurfaceView surface) {
        this.surface = surface;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void onFrame(int id, int srcid, byte[] data, int offset, int len, int width, int height, int format) {
        synchronized (this) {
            if (data == null || offset < 0 || len <= 0 || offset + len > data.length) {
                return;
            }
            frame = java.util.Arrays.copyOfRange(data, offset, offset + len);
            frameWidth = width;
            frameHeight = height;
        }
        surface.requestRender();
    }

    public void updateScreenData(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public synchronized void unInit() {
        frame = null;
    }
}
