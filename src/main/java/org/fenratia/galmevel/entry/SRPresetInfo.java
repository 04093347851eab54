/*
 * Describes one camera preset: its id, the id of the video source it belongs to, and its display
 * name.
 */
package org.fenratia.galmevel.entry;

/**
 * 预设位信息类
 */
public class SRPresetInfo {
    private int presetid;//预设位ID
    /**
     * Ties the preset to a video source id, so lookups pair presets with sources through this int.
     */
    private int relatedvsrcid;//关联的视频设备id
    private String presetname;//预设位名称

    public int getPresetid() {
        return presetid;
    }

    public void setPresetid(int presetid) {
        this.presetid = presetid;
    }

    public int getRelatedvsrcid() {
        return relatedvsrcid;
    }

    public void setRelatedvsrcid(int relatedvsrcid) {
        this.relatedvsrcid = relatedvsrcid;
    }

    public String getPresetname() {
        return presetname;
    }

    public void setPresetname(String presetname) {
        this.presetname = presetname;
    }
}
