/*
 * Layout coordinate stored as a float x, y pair and marked Serializable. The empty constructor
 * leaves both at 0.0, and the two-argument one sets them together.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

/**
 * 布局坐标
 */
public class RPointF implements Serializable {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public RPointF() {
    }

    public RPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
