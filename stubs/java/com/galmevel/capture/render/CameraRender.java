/*
 * Stand-in for the vendor capture library's local preview renderer (served by no registry). It
 * registers with CameraInterface as a preview target and keeps the preview size; as the stand-in
 * camera delivers no frames, drawing is a plain black clear.
 */
package com.galmevel.capture.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.galmevel.capture.constant.CameraEntry;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraRender implements GLSurfaceView.Renderer {
    private final CameraGLSurfaceView view;
    private int width;
    private int height;

    public CameraRender(CameraGLSurfaceView view, Context context) {
        this.view = view;
        CameraInterface.getInstance().addPreview(this);
        CameraEntry.CaptrueRenderCode.isRender = true;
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

    /** New size of the preview area (after a rotation). */
    public void updateLocalVideo(int width, int height) {
        this.width = width;
        this.height = height;
        view.requestRender();
    }

    /** Stops drawing the camera into this view. */
    public void removeRender() {
        CameraInterface.getInstance().removePreview(this);
    }

    /** Clears the view to black. */
    public void clear() {
        view.requestRender();
    }
}
