/*
 * Stand-in for the native video SDK's YUV renderer (no registry serves the SDK). It keeps the
 * latest frame it is given and the view's zoom/pan state (scale 1..4, panning only while zoomed),
 * and asks its surface to redraw. Drawing itself is plain: the frame area is cleared to black
 * (no YUV shader), or left untouched while drawing is stopped.
 */
package org.fenratia.srpass.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Frame planes are copied into reused arrays and dropped when the frame size changes. Zoom, pan
 * and mirror go into mMatrix, and the aspect fit goes into openGlPm. onDrawFrame reads none of
 * these; the planes are never read, and the matrices are read only through their getters.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private static final float MAX_SCALE = 4f;

    private final GLSurfaceView surface;
    private int frameWidth;
    private int frameHeight;
    private int screenWidth;
    private int screenHeight;
    private byte[] y;
    private byte[] u;
    private byte[] v;
    private boolean mirror;
    private boolean stopped;
    private float curScale = 1f;
    private float transX;
    private float transY;
    private final float[] mMatrix = new float[16];
    private final float[] openGlPm = new float[16];

    public GLFrameRenderer(GLFrameSurface surface, Context context) {
        this.surface = surface;
        Matrix.setIdentityM(mMatrix, 0);
        Matrix.setIdentityM(openGlPm, 0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        updateScreenData(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (!stopped) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    /** Size of the frames that follow; planes of another size are dropped (the flag is unused). */
    public synchronized void update(int width, int height, boolean flag) {
        if (width != frameWidth || height != frameHeight) {
            frameWidth = width;
            frameHeight = height;
            updateProjection();
            y = u = v = null;
        }
    }

    public synchronized void update(byte[] ydata, byte[] udata, byte[] vdata) {
        y = copy(y, ydata);
        u = copy(u, udata);
        v = copy(v, vdata);
        requestDraw();
    }

    public synchronized void updateBuf(ByteBuffer ydata, ByteBuffer udata, ByteBuffer vdata) {
        y = copy(y, ydata);
        u = copy(u, udata);
        v = copy(v, vdata);
        requestDraw();
    }

    public void updateScreenData(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        updateProjection();
    }

    /** Fits the frame into the view keeping its proportions (the unused band stays black). */
    private void updateProjection() {
        Matrix.setIdentityM(openGlPm, 0);
        if (screenWidth <= 0 || screenHeight <= 0 || frameWidth <= 0 || frameHeight <= 0) {
            return;
        }
        float frameAspect = (float) frameWidth / frameHeight;
        float screenAspect = (float) screenWidth / screenHeight;
        Matrix.scaleM(openGlPm, 0, Math.min(1f, frameAspect / screenAspect), Math.min(1f, screenAspect / frameAspect), 1f);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        rebuildMatrix();
        requestDraw();
    }

    public void stopOrStartDraw(boolean stop, boolean clearFrame) {
        stopped = stop;
        if (clearFrame) {
            synchronized (this) {
                y = u = v = null;
            }
        }
    }

    /**
     * Applies a pinch factor and a pan in view pixels. A factor of 0 resets to the whole frame.
     *
     * @return whether the picture changed
     */
    public boolean matrix(float scale, float dx, float dy) {
        float oldScale = curScale;
        float oldX = transX;
        float oldY = transY;
        if (scale == 0f) {
            curScale = 1f;
            transX = 0f;
            transY = 0f;
        } else {
            curScale = Math.max(1f, Math.min(MAX_SCALE, curScale * scale));
            float limit = curScale - 1f;
            if (screenWidth > 0) {
                // Dragging half the view moves the picture one clip-space unit; for example, dx
                // 540 on a 1080-wide view adds 1.0. Screen y is negated, and both offsets are then
                // held within plus or minus (scale - 1), so at scale 1 no pan survives.
                transX = clamp(transX + 2f * dx / screenWidth, limit);
            }
            if (screenHeight > 0) {
                transY = clamp(transY - 2f * dy / screenHeight, limit);
            }
            transX = clamp(transX, limit);
            transY = clamp(transY, limit);
        }
        rebuildMatrix();
        requestDraw();
        return curScale != oldScale || transX != oldX || transY != oldY;
    }

    private void rebuildMatrix() {
        Matrix.setIdentityM(mMatrix, 0);
        Matrix.translateM(mMatrix, 0, transX, transY, 0f);
        Matrix.scaleM(mMatrix, 0, mirror ? -curScale : curScale, curScale, 1f);
    }

    public void clearScale() {
        matrix(0f, 0f, 0f);
    }

    public float getCurScale() {
        return curScale;
    }

    public float[] getMMatrix() {
        return mMatrix;
    }

    public float[] getOpenGlPm() {
        return openGlPm;
    }

    public synchronized void freeRender() {
        y = u = v = null;
        frameWidth = frameHeight = 0;
    }

    private void requestDraw() {
        if (!stopped && surface != null) {
            surface.requestRender();
        }
    }

    private static float clamp(float value, float limit) {
        return Math.max(-limit, Math.min(limit, value));
    }

    private static byte[] copy(byte[] into, byte[] from) {
        if (from == null) {
            return null;
        }
        if (into == null || into.length != from.length) {
            into = new byte[from.length];
        }
        System.arraycopy(from, 0, into, 0, from.length);
        return into;
    }

    private static byte[] copy(byte[] into, ByteBuffer from) {
        if (from == null) {
            return null;
        }
        ByteBuffer src = from.duplicate();
        src.rewind();
        if (into == null || into.length != src.remaining()) {
            into = new byte[src.remaining()];
        }
        src.get(into);
        return into;
    }
}
