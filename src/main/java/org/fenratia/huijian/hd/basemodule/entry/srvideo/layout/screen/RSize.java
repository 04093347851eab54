/*
 * Screen size as an integer width w and height h, the integer form of RSizeF. It is Serializable,
 * and the empty constructor leaves both at 0.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

import java.io.Serializable;

/**
 * 屏幕尺寸
 */
public class RSize implements Serializable {
    private int w;
    private int h;

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public RSize() {
    }

    public RSize(int w, int h) {
        this.w = w;
        this.h = h;
    }
}
