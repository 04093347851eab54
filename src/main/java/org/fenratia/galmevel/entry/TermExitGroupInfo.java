/*
 * Describes a terminal leaving a conference: the terminal's TermGroupInfo, a reason string and an
 * int sponsor type, each kept by plain accessors.
 */
package org.fenratia.galmevel.entry;

public class TermExitGroupInfo {
    private TermGroupInfo exitTerm;//离开会议的会场信息
    private String exitreason;//离开会议的原因
    /**
     * No range is checked here, and the value stays 0 when unset.
     */
    private int sponsortype;//发起离开的类型

    public int getSponsortype() {
        return sponsortype;
    }

    public void setSponsortype(int sponsortype) {
        this.sponsortype = sponsortype;
    }

    public TermGroupInfo getExitTerm() {
        return exitTerm;
    }

    public void setExitTerm(TermGroupInfo exitTerm) {
        this.exitTerm = exitTerm;
    }

    public String getExitreason() {
        return exitreason;
    }

    public void setExitreason(String exitreason) {
        this.exitreason = exitreason;
    }
}
