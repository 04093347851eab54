/*
 * Holds the id of a terminal that left the meeting together with the SRError giving the reason. It
 * is a plain holder, and srError stays null until set.
 */
package com.fenratia.galmevel.video.model.entry;

import org.fenratia.galmevel.entry.SRError;

/**
 * 离会终端及原因
 */
public class TermLeave {
    private int leaveterid;
    private SRError srError;

    public int getLeaveterid() {
        return leaveterid;
    }

    public void setLeaveterid(int leaveterid) {
        this.leaveterid = leaveterid;
    }

    public SRError getSrError() {
        return srError;
    }

    public void setSrError(SRError srError) {
        this.srError = srError;
    }
}
