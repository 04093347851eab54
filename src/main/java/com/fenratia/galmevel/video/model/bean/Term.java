/*
 * A plain holder for a terminal that raised its hand or changed its name, with accessors that
 * store values exactly as given.
 */
package com.fenratia.galmevel.video.model.bean;

/**
 * 举手/改名的终端信息
 */
public class Term {
    private boolean handUp;
    /**
     * handupterid is stored separately from termId, and nothing here ties the two values together.
     */
    private int handupterid;
    private int termId;
    private String termName;

    public boolean isHandUp() {
        return handUp;
    }

    public void setHandUp(boolean handUp) {
        this.handUp = handUp;
    }

    public int getHandupterid() {
        return handupterid;
    }

    public void setHandupterid(int handupterid) {
        this.handupterid = handupterid;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }
}
