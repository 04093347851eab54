/*
 * Serializable rect entry of an RLayout, carrying a rect id, a bound rect id and two geometry
 * objects. The first is this package's own RectF, built from RPointF and RSizeF, and the second is
 * an RRect from the screen package.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RRect;

public class RLayoutRect implements Serializable {

    /**
     * Both ids start at -1, so a rect that never had setRectid or setBindRectId called reads as -1
     * rather than 0.
     */
    private int rectid = -1;
    private RectF rectF;
    private RRect rect;
    private int bindRectId = -1;

    public int getBindRectId() {
        return bindRectId;
    }

    public void setBindRectId(int bindRectId) {
        this.bindRectId = bindRectId;
    }

    public int getRectid() {
        return rectid;
    }

    public void setRectid(int rectid) {
        this.rectid = rectid;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public RRect getRect() {
        return rect;
    }

    public void setRect(RRect rect) {
        this.rect = rect;
    }

    @Override
    public String toString() {
        return "RLayoutRect{" +
                "rectid=" + rectid +
                ", rectF=" + rectF +
                ", rect=" + rect +
                ", bindRectId=" + bindRectId +
                '}';
    }

}
