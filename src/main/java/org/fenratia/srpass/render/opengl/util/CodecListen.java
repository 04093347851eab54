/*
 * Callback that receives an integer id after a codec has drawn.
 */
package org.fenratia.srpass.render.opengl.util;

public interface CodecListen {

    public void onCodecDraw(int TeamId);
}
