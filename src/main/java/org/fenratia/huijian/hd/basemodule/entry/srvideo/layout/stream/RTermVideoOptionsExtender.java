/*
 * Pairs a terminal id with a video id. RSelectOptionsExtender uses this pair for both its
 * termsrcid and its replaceid. The no-argument constructor leaves both ids at 0, which cannot be
 * told apart from an explicit 0.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;

public class RTermVideoOptionsExtender implements Serializable {

    private int termid;

    private int videoid;

    public RTermVideoOptionsExtender() {
        super();
    }

    public RTermVideoOptionsExtender(int termid, int videoid) {
        super();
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
        return "RTermVideoOptionsExtender{" +
                "termid=" + termid +
                ", videoid=" + videoid +
                '}';
    }
}
