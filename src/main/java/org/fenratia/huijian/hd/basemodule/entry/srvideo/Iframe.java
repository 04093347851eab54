/*
 * Serializable pair of a term id and a video id with mutable fields, built either empty or from
 * both values.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

import java.io.Serializable;

public class Iframe implements Serializable {
    /**
     * termid starts at -1 while videoid starts at 0, so an instance from the no-arg constructor
     * prints termid=-1, videoid=0 until a setter or the two-value constructor runs.
     */
    private int termid = -1;
    private int videoid = 0;

    public Iframe() {
    }

    public Iframe(int termid, int videoid){
        this.termid = termid;
        this.videoid = videoid;
    }

    public int getTermid() {
        return termid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    @Override
    public String toString() {
        return "Iframe{" +
                "termid=" + termid +
                ", videoid=" + videoid +
                '}';
    }
}
