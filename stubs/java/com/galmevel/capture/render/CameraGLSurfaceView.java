/*
 * Stand-in for the vendor capture library's local preview view (served by no registry): a
 * GLSurfaceView for OpenGL ES 2.0 on which the module sets a CameraRender.
 */
package com.galmevel.capture.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CameraGLSurfaceView extends GLSurfaceView {
    public CameraGLSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }
}
