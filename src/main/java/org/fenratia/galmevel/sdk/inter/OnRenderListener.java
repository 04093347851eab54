/*
 * Callback contract that receives each rendered video frame, with its dimensions, plane buffers,
 * raw data and rotation.
 */
package org.fenratia.galmevel.sdk.inter;

public interface OnRenderListener {

    public void onRenderCallBackCallBack(int frameType, int chairId,
                                         int width, int height, byte[] yuview, byte[] yuvuv, byte[] data, int datalen, int render, int encodeRotation);

}
