/*
 * Stand-in for the native video SDK's received-video statistics entry (no registry serves the SDK):
 * plain data holder.
 */
package org.fenratia.galmevel.entry;

public class RecvVideoStreamInfo {
    private int id;
    private int bitRate;
    private int width;
    private int height;
    private int fps;
    private String codecName;
    private float loseRate;

    public int getId() {
        return id;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public String getCodecName() {
        return codecName;
    }

    public float getLoseRate() {
        return loseRate;
    }

}
