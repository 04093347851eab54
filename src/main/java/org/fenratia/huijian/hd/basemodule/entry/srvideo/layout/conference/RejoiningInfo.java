/*
 * Holds a warning text together with a current and a total rejoin count as one value object. Its
 * only constructor needs all three values, so no empty instance can be built. Unlike the layout
 * classes here, it does not implement Serializable.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.conference;

public class RejoiningInfo {

    private String warninttext;
    private int currentrejoincount;
    private int rejoincount;

    /**
     * Stores the values exactly as given with no check, so the object does not enforce any
     * relation between currentrejoincount and rejoincount.
     */
    public RejoiningInfo(String warninttext, int currentrejoincount, int rejoincount) {
        this.warninttext = warninttext;
        this.currentrejoincount = currentrejoincount;
        this.rejoincount = rejoincount;
    }

    public String getWarninttext() {
        return warninttext;
    }

    public void setWarninttext(String warninttext) {
        this.warninttext = warninttext;
    }

    public int getCurrentrejoincount() {
        return currentrejoincount;
    }

    public void setCurrentrejoincount(int currentrejoincount) {
        this.currentrejoincount = currentrejoincount;
    }

    public int getRejoincount() {
        return rejoincount;
    }

    public void setRejoincount(int rejoincount) {
        this.rejoincount = rejoincount;
    }

    @Override
    public String toString() {
        return "RejoiningInfo{" +
                "warninttext='" + warninttext + '\'' +
                ", currentrejoincount=" + currentrejoincount +
                ", rejoincount=" + rejoincount +
                '}';
    }
}
