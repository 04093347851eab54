/*
 * Stand-in for the native video SDK's YUV channel renderer (no registry serves the SDK): keeps the
 * latest planes of its channel; drawing is a plain no-op (no YUV shader).
 */
package org.fenratia.srpass.render.opengl.yuv;

import android.content.Context;

import java.nio.ByteBuffer;

import org.fenratia.srpass.render.opengl.entry.ChanneItem;

public class OpenGLChannel {
    public int index;
    private ChanneItem channelItem;
    private int width;
    private int height;
    private ByteBuffer y;
    private ByteBuffer u;
    private ByteBuffer v;

    public OpenGLChannel(Context context) {
    }

    public void setChannelItem(ChanneItem channelItem) {
        this.channelItem = channelItem;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public synchronized void updateBuffer(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        this.y = y;
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
    }

    public synchronized void update(byte[] y, byte[] u, byte[] v, int width, int height) {
        updateBuffer(y == null ? null : ByteBuffer.wrap(y.clone()), u == null ? null : ByteBuffer.wrap(u.clone()),
                v == null ? null : ByteBuffer.wrap(v.clone()), width, height);
    }

    public void drawFrame() {
    }
}
