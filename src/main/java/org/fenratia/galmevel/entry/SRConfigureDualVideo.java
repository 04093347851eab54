/*
 * Holds the settings for sending a second (shared) video stream: its kind, whether audio is
 * shared, whether sending is paused, and whether marking is allowed.
 */
package org.fenratia.galmevel.entry;

/**
 * 配置双流能力参数
 */
public class SRConfigureDualVideo {
    public int avtype;//双流种类(字幕双流和普通双流)
    public int sharedaudio;//共享音频(目前直播会过滤音频)
    /**
     * The fields are public and the accessor names drop the "is" prefix on the setters. A new
     * instance has false here, which per the note means the dual stream is on.
     */
    public boolean isPauseSendDualVideo;// true:终止双流 false：开启双流
    public boolean isAllowMark;//是否允许在共享上进行标记

    public int getAvtype() {
        return avtype;
    }

    public void setAvtype(int avtype) {
        this.avtype = avtype;
    }

    public int getSharedaudio() {
        return sharedaudio;
    }

    public void setSharedaudio(int sharedaudio) {
        this.sharedaudio = sharedaudio;
    }

    public boolean isPauseSendDualVideo() {
        return isPauseSendDualVideo;
    }

    public void setPauseSendDualVideo(boolean pauseSendDualVideo) {
        isPauseSendDualVideo = pauseSendDualVideo;
    }

    public boolean isAllowMark() {
        return isAllowMark;
    }

    public void setAllowMark(boolean allowMark) {
        isAllowMark = allowMark;
    }
}
