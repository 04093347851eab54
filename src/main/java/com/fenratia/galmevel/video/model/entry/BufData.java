package com.fenratia.galmevel.video.model.entry;

import java.nio.ByteBuffer;

/**
 * One captured frame on its way to the engine: the data, its size, rotation and mirroring. The
 * rotation counts only when the frame is to be rotated (setRotation(boolean)).
 */
public class BufData {
    private byte[] data;
    private int width;
    private int height;
    private int rotation;
    private boolean rotate;
    private boolean mirror;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * The data as a buffer (null when there is none).
     */
    public ByteBuffer getDataBuf() {
        return data == null ? null : ByteBuffer.wrap(data);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotation() {
        return rotate ? rotation : 0;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setRotation(boolean rotate) {
        this.rotate = rotate;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
