/*
 * Screen coordinate in whole units, the integer counterpart of RPointF. It is Serializable, and
 * the empty constructor leaves x and y at 0.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

import java.io.Serializable;

/**
 * 屏幕坐标
 */
public class RPoint implements Serializable {
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public RPoint() {
    }

    public RPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
