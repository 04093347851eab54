/*
 * Stand-in for the native video SDK's terminal (participant) entry (no registry serves the SDK):
 * plain data holder. devinfos is a public field because callers read it directly.
 */
package org.fenratia.galmevel.entry;

import java.util.List;

public class TermInfo {
    private int termid;
    private int suid;
    private String tername;
    private boolean ismuted;
    private boolean ishandup;
    private boolean online;
    private int usertype;
    private int devicetype;
    private int termtype;
    private int std_termtype;
    private int producttype;
    private int specialtype;
    private int videoType;
    private int delayflag;
    private int cameraVideoId;
    private int replaceterid;
    public List<SRDeviceInfo> devinfos;

    public int getTermid() {
        return termid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public int getSuid() {
        return suid;
    }

    public void setSuid(int suid) {
        this.suid = suid;
    }

    public String getTername() {
        return tername;
    }

    public void setTername(String tername) {
        this.tername = tername;
    }

    public boolean isIsmuted() {
        return ismuted;
    }

    public void setIsmuted(boolean ismuted) {
        this.ismuted = ismuted;
    }

    public boolean isIshandup() {
        return ishandup;
    }

    public void setIshandup(boolean ishandup) {
        this.ishandup = ishandup;
    }

    public boolean isonline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getUsertype() {
        return usertype;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public int getTermtype() {
        return termtype;
    }

    public void setTermtype(int termtype) {
        this.termtype = termtype;
    }

    public int getStd_termtype() {
        return std_termtype;
    }

    public int getProducttype() {
        return producttype;
    }

    public void setProducttype(int producttype) {
        this.producttype = producttype;
    }

    public int getSpecialtype() {
        return specialtype;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getDelayflag() {
        return delayflag;
    }

    public void setDelayflag(int delayflag) {
        this.delayflag = delayflag;
    }

    public int getCameraVideoId() {
        return cameraVideoId;
    }

    public void setCameraVideoId(int cameraVideoId) {
        this.cameraVideoId = cameraVideoId;
    }

    public int getReplaceterid() {
        return replaceterid;
    }

    public void setReplaceterid(int replaceterid) {
        this.replaceterid = replaceterid;
    }

    public List<SRDeviceInfo> getDevinfos() {
        return devinfos;
    }
}
