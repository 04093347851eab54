/*
 * Pairs the id of the terminal sending a dual-video stream with its SRConfigureDualVideo settings.
 * It has no logic, and the fields stay 0 and null until set.
 */
package com.fenratia.galmevel.video.model.entry;

import org.fenratia.galmevel.entry.SRConfigureDualVideo;

/**
 * 双流共享：发送终端与双流配置
 */
public class DualVideoShare {
    private int sendId;
    private SRConfigureDualVideo dualVideo;

    public int getSendId() {
        return sendId;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

    public SRConfigureDualVideo getDualVideo() {
        return dualVideo;
    }

    public void setDualVideo(SRConfigureDualVideo dualVideo) {
        this.dualVideo = dualVideo;
    }
}
