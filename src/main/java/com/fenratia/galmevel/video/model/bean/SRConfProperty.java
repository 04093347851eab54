/*
 * Holds the device settings for joining a conference: camera and mic booleans, an int speaker
 * value and an mSetting flag. It is Serializable so it can travel inside SRConfBean. The no-arg
 * constructor leaves every flag false and speakerOn at 0.
 */
package com.fenratia.galmevel.video.model.bean;

import java.io.Serializable;

public class SRConfProperty implements Serializable {
    private boolean cameraOn;
    private boolean micOn;
    private int speakerOn;
    private boolean mSetting;

    public SRConfProperty() {

    }

    /**
     * The argument order is speaker, mic, camera, setting, which is not the order the fields are
     * declared in. For example, new SRConfProperty(1, true, false, false) sets speakerOn 1 and
     * micOn true, and leaves the camera off.
     */
    public SRConfProperty(int speakerOn, boolean micOn,boolean cameraOn,boolean mSetting) {
        this.speakerOn = speakerOn;
        this.micOn = micOn;
        this.cameraOn = cameraOn;
        this.mSetting=mSetting;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public boolean isMicOn() {
        return micOn;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    /**
     * Returns an int despite the is prefix. The value is whatever the constructor or setSpeakerOn
     * stored, 0 by default.
     */
    public int isSpeakerOn() {
        return speakerOn;
    }

    public void setSpeakerOn(int speakerOn) {
        this.speakerOn = speakerOn;
    }

    /**
     * Paired with setmSetting. Both keep the m of the field name.
     */
    public boolean ismSetting() {
        return mSetting;
    }

    public void setmSetting(boolean mSetting) {
        this.mSetting = mSetting;
    }
}
