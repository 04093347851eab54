/*
 * Stand-in for the Kingsoft KSY streamer SDK (com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt):
 * keeps the filter chosen by id (0 = none). An id the stand-in does not know (outside 1..26, the
 * beauty filters) fails: the error listener is told and no filter is kept.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexFilterMgt {
    private static final int LAST_FILTER = 26;
    private static final int ERROR_UNSUPPORTED = -1;

    private ImgFilterBase.OnErrorListener listener;
    private ImgTexFilterBase filter;

    public void setOnErrorListener(ImgFilterBase.OnErrorListener listener) {
        this.listener = listener;
    }

    public void setFilter(GLRender render, int id) {
        filter = id > 0 && id <= LAST_FILTER ? new ImgTexFilterBase(render, id) : null;
        if (id != 0 && filter == null && listener != null) {
            listener.onError(new ImgTexFilterBase(render, id), ERROR_UNSUPPORTED);
        }
    }

}
