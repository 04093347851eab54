/*
 * Callback delivering separate Y, U and V byte planes with terminal id, stream type, sizes and
 * rotation.
 */
package com.fenratia.galmevel.video.listener;

public interface IMeetRenderListener {

    void onRenderCallBackCallBack(int termId, int streamType, int width,
                                  int height, byte[] yBuf, byte[] uBuf, byte[] vBuf,
                                  int renderwith, int renderheight, int rotation);
}
