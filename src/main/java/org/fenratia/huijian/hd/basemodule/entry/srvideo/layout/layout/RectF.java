/*
 * Serializable rectangle given as a top-left RPointF and an RSizeF rather than as four edges. The
 * no-arg form leaves both null, and toString prints them through their own toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

public class RectF implements Serializable {

    /**
     * Both parts are stored as the references passed to the constructor or setters, with no copy
     * and no null check.
     */
    private RPointF top_left;
    private RSizeF size;

    public RectF() {
    }

    public RectF(RPointF top_left, RSizeF size) {
        this.top_left = top_left;
        this.size = size;
    }

    public RPointF getTop_left() {
        return top_left;
    }

    public void setTop_left(RPointF top_left) {
        this.top_left = top_left;
    }

    public RSizeF getSize() {
        return size;
    }

    public void setSize(RSizeF size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "RectF{" +
                "top_left=" + top_left +
                ", size=" + size +
                '}';
    }
}
