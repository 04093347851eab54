/*
 * Plain holder of one remote video chosen for viewing: the terminal and camera video ids, plus
 * replaceterid, delay type and video type as integer codes. Nothing is checked, so every field
 * reads 0 until its setter runs.
 */
package com.fenratia.galmevel.video.model.entry;

/**
 * 选看的远端视频
 */
public class SelectVideo {
    private int termId;
    private int cameraVideoId;
    private int replaceterid;
    private int delayType;
    private int videoType;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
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

    public int getDelayType() {
        return delayType;
    }

    public void setDelayType(int delayType) {
        this.delayType = delayType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
