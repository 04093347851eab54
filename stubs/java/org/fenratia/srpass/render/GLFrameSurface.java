/*
 * Stand-in for the native video SDK's video view (no registry serves the SDK): a GLSurfaceView set
 * up for OpenGL ES 2.0, on which the module sets a GLFrameRenderer.
 */
package org.fenratia.srpass.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GLFrameSurface extends GLSurfaceView {
    public GLFrameSurface(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }
}
