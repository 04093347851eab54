/*
 * Mutable holder for the parameters of a local-terminal video device switch: it pairs the video
 * source and preset lists from before the switch with those after it, plus an int id for the new
 * device. Getters and setters store and return the same list references, so a caller that changes
 * a returned list changes this object's state.
 */
package org.fenratia.galmevel.entry;

import java.util.List;

/**
 * 本端切换设备的参数
 *
 */
public class SameTermChangeVideoDeviceInfo {
    /**
     * All four lists start null, and each getter returns null until its setter has run.
     */
    private List<SRSourceInfo> oldsrcinfos;//变换之前的视频设备
    private List<SRSourceInfo> newsrcinfos;//变换之后视频设备
    private List<SRPresetInfo> oldpresetinfos;//变换之前预置位
    private List<SRPresetInfo> newpresetinfos;//变换之后预置位
    /**
     * Being a primitive int, this reads as 0 until setChangeid is called.
     */
    private int changeid;//变换之后视频设备的id

    public List<SRSourceInfo> getOldsrcinfos() {
        return oldsrcinfos;
    }

    public void setOldsrcinfos(List<SRSourceInfo> oldsrcinfos) {
        this.oldsrcinfos = oldsrcinfos;
    }

    public List<SRSourceInfo> getNewsrcinfos() {
        return newsrcinfos;
    }

    public void setNewsrcinfos(List<SRSourceInfo> newsrcinfos) {
        this.newsrcinfos = newsrcinfos;
    }

    public List<SRPresetInfo> getOldpresetinfos() {
        return oldpresetinfos;
    }

    public void setOldpresetinfos(List<SRPresetInfo> oldpresetinfos) {
        this.oldpresetinfos = oldpresetinfos;
    }

    public List<SRPresetInfo> getNewpresetinfos() {
        return newpresetinfos;
    }

    public void setNewpresetinfos(List<SRPresetInfo> newpresetinfos) {
        this.newpresetinfos = newpresetinfos;
    }

    public int getChangeid() {
        return changeid;
    }

    public void setChangeid(int changeid) {
        this.changeid = changeid;
    }
}
