/*
 * Groups a term id with the list of srcids that belong to it and a boolean status flag, using
 * plain accessors.
 */
package com.fenratia.galmevel.video.model.bean;

import java.util.List;

public class TermBean {
    /**
     * 会场信息
     **/
    private int termId;
    /**
     * 会场对像的 视像源id 值
     **/
    private List<Integer> srcids;
    /**
     * 会场是否本地多流会场
     **/
    private boolean isStatus;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up here. It is null until
     * setSrcids is called.
     */
    public List<Integer> getSrcids() {
        return srcids;
    }

    public void setSrcids(List<Integer> srcids) {
        this.srcids = srcids;
    }

    public boolean isStatus() {
        return isStatus;
    }

    /**
     * Named setStatus but writes isStatus. The getter is isStatus().
     */
    public void setStatus(boolean isStatus) {
        this.isStatus = isStatus;
    }
}
