/*
 * Plain holder for a data buffer with width, height, receive time and length.
 */
package com.fenratia.galmevel.video.h264;

public class DataInfo {
    public int width;
    public int height;
    public long receivedDataTime;
    public int length;
    public byte[] mDataBytes;
}
