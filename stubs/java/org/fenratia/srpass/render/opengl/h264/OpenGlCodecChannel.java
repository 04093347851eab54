/*
 * Stand-in for the native video SDK's H.264 channel renderer (no registry serves the SDK): keeps
 * the latest frame of its channel and tells its listener a frame is ready; no decoder runs and
 * drawing is a plain no-op.
 */
package org.fenratia.srpass.render.opengl.h264;

import android.content.Context;

import org.fenratia.srpass.render.opengl.entry.ChanneItem;
import org.fenratia.srpass.render.opengl.util.CodecListen;

public class OpenGlCodecChannel {
    public int index;
    private ChanneItem channelItem;
    private CodecListen codecListen;
    private byte[] frame;
    private int width;
    private int height;

    public OpenGlCodecChannel(Context context) {
    }

    public void setChannelItem(ChanneItem channelItem) {
        this.channelItem = channelItem;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCodecListen(CodecListen codecListen) {
        this.codecListen = codecListen;
    }

    public void onCodecFrame(int index, byte[] data, int len, int width, int height, int rotateMode) {
        synchronized (this) {
            frame = data == null ? null : java.util.Arrays.copyOf(data, Math.min(len, data.length));
            this.width = width;
            this.height = height;
        }
        if (codecListen != null) {
            codecListen.onCodecDraw(index);
        }
    }

    public void drawFrame() {
    }

    public synchronized void release() {
        frame = null;
    }
}
