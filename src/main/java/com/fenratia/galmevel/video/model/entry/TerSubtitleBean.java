/*
 * Holds a locally shown subtitle string together with the SubtitleInfo that was received.
 */
package com.fenratia.galmevel.video.model.entry;

import org.fenratia.galmevel.entry.SubtitleInfo;

public class TerSubtitleBean  {
    private String subtitle;//本地显示字幕
    /**
     * Public and also exposed through getSubtitleInfo and setSubtitleInfo. Both routes read and
     * write the same reference.
     */
    public SubtitleInfo subtitleInfo;//接收到的字幕和位置 角码
    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public SubtitleInfo getSubtitleInfo() {
        return subtitleInfo;
    }
    public void setSubtitleInfo(SubtitleInfo subtitleInfo) {
        this.subtitleInfo = subtitleInfo;
    }
}
