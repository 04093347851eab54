/*
 * Layout size as a float width w and height h, marked Serializable. The no-argument constructor
 * leaves both at 0.0, and the two-argument one sets them together.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

/**
 * 布局尺寸
 */
public class RSizeF implements Serializable {
    private float w;
    private float h;

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }

    public RSizeF() {
    }

    public RSizeF(float w, float h) {
        this.w = w;
        this.h = h;
    }
}
