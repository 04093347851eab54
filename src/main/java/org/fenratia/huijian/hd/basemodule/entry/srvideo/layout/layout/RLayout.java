/*
 * Serializable layout description collected in RLayouts: a mode id, a priority, an RRect geo, a
 * style and a list of RLayoutRect entries. The fields are public and also have accessors, so
 * callers may read or set them either way with the same effect.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RRect;

public class RLayout implements Serializable {

    /**
     * modeid starts at -1 and pri at 0, while geo and rects stay null and layoutstyle stays 0
     * until assigned.
     */
    public int modeid = -1;
    public int pri = 0;
    public RRect geo;
    public int layoutstyle;
    public List<RLayoutRect> rects;

    public int getModeid() {
        return modeid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public int getPri() {
        return pri;
    }

    public void setPri(int pri) {
        this.pri = pri;
    }

    public RRect getGeo() {
        return geo;
    }

    public void setGeo(RRect geo) {
        this.geo = geo;
    }

    public int getLayoutstyle() {
        return layoutstyle;
    }

    public void setLayoutstyle(int layoutstyle) {
        this.layoutstyle = layoutstyle;
    }

    public List<RLayoutRect> getRects() {
        return rects;
    }

    public void setRects(List<RLayoutRect> rects) {
        this.rects = rects;
    }

    @Override
    public String toString() {
        // geo and each rect print through their own toString, and an unset one prints as null.
        return "RLayout{" +
                "modeid=" + modeid +
                ", pri=" + pri +
                ", geo=" + geo +
                ", layoutstyle=" + layoutstyle +
                ", rects=" + rects +
                '}';
    }
}
