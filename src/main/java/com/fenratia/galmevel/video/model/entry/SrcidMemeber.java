/*
 * Pairs a termId with a srcid in one mutable object. The video scene model uses it as the return
 * type of its slot getters.
 */
package com.fenratia.galmevel.video.model.entry;

public class SrcidMemeber {
    private int termId;
    private int srcid;

    /**
     * Leaves both ids at 0.
     */
    public SrcidMemeber(){

    }
    /**
     * Sets both ids and returns this, so calls can chain. For example, new
     * SrcidMemeber().setSrcidMemeber(3, 7) yields termId 3 and srcid 7.
     */
    public SrcidMemeber setSrcidMemeber(int termId, int srcid) {
        this.termId = termId;
        this.srcid = srcid;
        return this;
    }

    public SrcidMemeber(int termId, int srcid) {
        this.termId = termId;
        this.srcid = srcid;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }
}
