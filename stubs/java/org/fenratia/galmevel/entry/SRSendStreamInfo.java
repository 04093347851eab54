/*
 * Stand-in for the native video SDK's send statistics entry (no registry serves the SDK): plain
 * data holder.
 */
package org.fenratia.galmevel.entry;

public class SRSendStreamInfo {
    private String videoCodecName;
    private int videoLFps;
    private int videoLBitrate;
    private int videoLWidth;
    private int videoLHeight;
    private int videoMFps;
    private int videoMBitrate;
    private int videoMWidth;
    private int videoMHeight;
    private int videoHFps;
    private int videoHBitrate;
    private int videoHWidth;
    private int videoHHeight;
    private String h239CodecName;
    private int h239Fps;
    private int h239Bitrate;
    private int h239Width;
    private int h239Height;
    private int up_qos_kbps;
    private int network_state;
    private String audioCodecName;
    private int audioSampleRate;
    private int audioBitrate;

    public SRSendStreamInfo(String videoCodecName, int videoLWidth, int videoLHeight, int network_state) {
        this.videoCodecName = videoCodecName;
        this.videoLWidth = videoLWidth;
        this.videoLHeight = videoLHeight;
        this.network_state = network_state;
    }

    public String getVideoCodecName() {
        return videoCodecName;
    }

    public int getVideoLFps() {
        return videoLFps;
    }

    public int getVideoLBitrate() {
        return videoLBitrate;
    }

    public int getVideoLWidth() {
        return videoLWidth;
    }

    public int getVideoLHeight() {
        return videoLHeight;
    }

    public int getVideoMFps() {
        return videoMFps;
    }

    public int getVideoMBitrate() {
        return videoMBitrate;
    }

    public int getVideoMWidth() {
        return videoMWidth;
    }

    public int getVideoMHeight() {
        return videoMHeight;
    }

    public int getVideoHFps() {
        return videoHFps;
    }

    public int getVideoHBitrate() {
        return videoHBitrate;
    }

    public int getVideoHWidth() {
        return videoHWidth;
    }

    public int getVideoHHeight() {
        return videoHHeight;
    }

    public String getH239CodecName() {
        return h239CodecName;
    }

    public int getH239Fps() {
        return h239Fps;
    }

    public int getH239Bitrate() {
        return h239Bitrate;
    }

    public int getH239Width() {
        return h239Width;
    }

    public int getH239Height() {
        return h239Height;
    }

    public int getUp_qos_kbps() {
        return up_qos_kbps;
    }

    public int getNetwork_state() {
        return network_state;
    }

    public String getAudioCodecName() {
        return audioCodecName;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

}
