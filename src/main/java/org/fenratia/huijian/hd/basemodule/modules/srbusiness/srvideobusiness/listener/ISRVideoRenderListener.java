/*
 * Receives rendered video frames as a stream id, width, height, format code and three byte
 * buffers, where buf0 goes with bufsize0, buf1 with bufsize1 and buf2 with bufsize2.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener;

public interface ISRVideoRenderListener {
    abstract void onRenderCallBackCallBack(int id, int width, int height,
                                                   int format, byte[] buf0, byte[] buf1,
                                                   byte[] buf2, int bufsize0, int bufsize1, int bufsize2);
}
