/*
 * Callback that receives an indexed frame as three plane buffers plus its width and height, in
 * ByteBuffer or array form.
 */
package org.fenratia.srpass.render.opengl.util;

import java.nio.ByteBuffer;

public interface MediaCodecListen {

    public void update(int index,  ByteBuffer ref, ByteBuffer ref_u, ByteBuffer ref_v, int width, int height);

    public void update(int index,  byte[] ref, byte[] ref_u, byte[] ref_v, int width, int height);
}
