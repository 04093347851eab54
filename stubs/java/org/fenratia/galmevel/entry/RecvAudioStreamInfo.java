/*
 * Stand-in for the native video SDK's received-audio statistics entry (no registry serves the SDK):
 * plain data holder.
 */
package org.fenratia.galmevel.entry;

public class RecvAudioStreamInfo {
    private int id;
    private String codecName;
    private int sampleRate;
    private int bitRate;
    private int recCodecChs;
    private float loseRate;

    public int getId() {
        return id;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getRecCodecChs() {
        return recCodecChs;
    }

    public float getLoseRate() {
        return loseRate;
    }

}
