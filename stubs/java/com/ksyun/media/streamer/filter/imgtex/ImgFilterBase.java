/*
 * Stand-in for the Kingsoft KSY streamer SDK (com.ksyun.media.streamer.filter.imgtex.ImgFilterBase):
 * the base of picture filters, with the listener told when a filter fails.
 */
package com.ksyun.media.streamer.filter.imgtex;

public abstract class ImgFilterBase {

    public interface OnErrorListener {
        void onError(ImgTexFilterBase filter, int errno);
    }
}
