/*
 * Stand-in for the Kingsoft KSY streamer SDK (com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase):
 * a picture filter, made by ImgTexFilterMgt from a filter id.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexFilterBase extends ImgFilterBase {
    private final GLRender render;
    private final int id;

    public ImgTexFilterBase(GLRender render, int id) {
        this.render = render;
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
