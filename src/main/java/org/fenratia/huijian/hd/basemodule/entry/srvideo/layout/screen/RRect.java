/*
 * Describes a rectangle as a top-left point plus a size, with bean accessors and a toString that
 * embeds the string form of both parts.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

import java.io.Serializable;

public class RRect implements Serializable {

    private RPoint top_left;

    private RSize size;

    public RRect() {
        super();
    }

    /**
     * Stores both references as given without checks, so null parts stay null and print as null.
     */
    public RRect( RPoint top_left, RSize size) {
        super();
        this.top_left = top_left;
        this.size = size;
    }

    public RPoint getTop_left() {
        return top_left;
    }

    public void setTop_left(RPoint top_left) {
        this.top_left = top_left;
    }

    public RSize getSize() {
        return size;
    }

    public void setSize(RSize size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "RRect{" +
                "top_left=" + top_left +
                ", size=" + size +
                '}';
    }
}
