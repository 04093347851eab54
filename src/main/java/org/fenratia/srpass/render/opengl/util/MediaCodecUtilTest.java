/*
 * Wraps an Android H.264 hardware decoder that renders decoded frames onto a Surface built from an
 * optional SurfaceTexture. decode() builds and starts the codec on first use, copies one
 * compressed chunk into an input buffer, then drains every ready output buffer to the surface. A
 * second path shares mRendList and isCodec: offerCodec packs decode arguments into the queue and
 * codecThread polls them back into startDecode. release() frees the codec, clears isCodec and
 * interrupts the worker, and a later decode builds a new codec.
 */
package org.fenratia.srpass.render.opengl.util;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.fenratia.srpass.render.util.LogUtil;

public class MediaCodecUtilTest {
    private LogUtil log = new LogUtil(MediaCodecUtilTest.class.getName(), 1);
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    private static final long DEFAULT_TIMEOUT_US = 10000;
    private long timeoutUs = DEFAULT_TIMEOUT_US;
    /**
     * Null means the codec was never built, was released, or could not be created; startDecode
     * checks this.
     */
    private MediaCodec mCodec = null;
    // 硬解的
    private MediaCodec.BufferInfo bufferInfo;// 硬解的

    final int decodeColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    private MediaCodecListen mediaCodecListen = null;
    private int id;
    private boolean isCodec = false;
    int renderFps = 160;
    /**
     * Capacity equals renderFps (160), so offer() returns false and drops the job once 160 jobs
     * are waiting.
     */
    private BlockingQueue<Object> mRendList = new ArrayBlockingQueue<Object>(renderFps);
    private Object[] queue = null;
    codecThread codecThread = null;

    private SurfaceTexture mSurface = null;
    private Surface mDecoderSurface = null;
    private byte[] y = null;
    private byte[] u = null;
    private byte[] v = null;

    private int yuvSize = 0;

    /**
     * Constructs a MediaCodec wrapper object around the video codec.
     */
    public MediaCodecUtilTest(int id) {
        this.id = id;
    }

    public MediaCodecUtilTest(int id, SurfaceTexture mSurfaceTexture) {
        this.id = id;
        this.mSurface = mSurfaceTexture;
    }

    public void addMediaCodecListen(MediaCodecListen mediaCodecListen) {
        this.mediaCodecListen = mediaCodecListen;
    }

    public int getIndex() {
        return id;
    }

    public void initCodec(int width, int height) {
        if (mSurface != null) {
            // With a surface, decoded frames go to the SurfaceTexture; without one, the codec is
            // configured with a null surface.
            mDecoderSurface = new Surface(mSurface);
        }
        try {
            mCodec = MediaCodec.createDecoderByType(MIME_TYPE);
        } catch (IOException e) {
            e.printStackTrace();
            if (mDecoderSurface != null) {
                mDecoderSurface.release();
            }
            // mCodec stays null here, so startDecode returns without queuing the chunk.
            return;
        }
        // 硬解相关
        bufferInfo = new MediaCodec.BufferInfo();

        log.E("videoWidth: " + width + "  videoHeight:  " + height);
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                decodeColorFormat);

        // No crypto and flags 0, so the codec is set up as a decoder.
        mCodec.configure(format, mDecoderSurface, null, 0);
        mCodec.start();
        if (mDecoderSurface != null) {
            mDecoderSurface.release();
        }
    }

    public void release() {
        if (mCodec != null) {
            mCodec.stop();
            mCodec.release();
            mCodec = null;
        }
        // isCodec is cleared before the interrupt, so the worker leaves its loop after catching
        // the interrupt in sleep().
        isCodec = false;
        if (codecThread != null) {
            codecThread.interrupt();
            codecThread = null;
        }
    }

    /**
     * 硬解码一帧数据
     */
    public void decode(int index, byte[] input, int size, int type, int videoWidth, int videoHeight) {
        startDecode(index, input, size, type, videoWidth, videoHeight);
    }

    Object[] obj = null;

    private void startDecode(int index, byte[] input, int size, int type, int videoWidth, int videoHeight) {
        if (mCodec == null) {
            initCodec(videoWidth, videoHeight);
            if (mCodec == null) {
                return;
            }
        }
        int inputSize = size;
        // Waits at most timeoutUs (10 ms) for a free input buffer; if none comes, this chunk is
        // dropped, not retried.
        int inIndex = mCodec.dequeueInputBuffer(timeoutUs);
        if (inIndex >= 0) {
            ByteBuffer buffer = null;
            // API 21 and later fetch one buffer by index; older releases index into the whole
            // buffer array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                buffer = mCodec.getInputBuffer(inIndex);
            } else {
                buffer = mCodec.getInputBuffers()[inIndex];
            }
            if (buffer != null) {
                // clear() resets the position to 0 so the chunk is written from the start; a chunk
                // larger than the buffer's capacity throws BufferOverflowException.
                buffer.clear();
                // The chunk is queued at offset 0 with a presentation time of 0 and no flags.
                buffer.put(input, 0, inputSize);
                // 这里的longs是显示位置，可以根据自己的需求处理一下
                mCodec.queueInputBuffer(inIndex, 0, inputSize, 0, 0);
            }
        }
        // Each ready output buffer is released with render=true, which sends it to the surface;
        // any negative status (try later, format or buffers changed) ends the loop.
        int outIndex = mCodec.dequeueOutputBuffer(bufferInfo, timeoutUs);
        while (outIndex >= 0) {
            mCodec.releaseOutputBuffer(outIndex, true);
            outIndex = mCodec.dequeueOutputBuffer(bufferInfo, 10000);
        }
    }

    private void setBufferOut(int index, ByteBuffer outputBuffer, int size, int width, int height) {
        int len = width * height;
        // For example, 640x480 gives len 307200, u_v 76800 and yuvSie 460800.
        int yuvSie = len * 3 / 2;
        log.E("解码成/解码成功,,codec类..setBufferOut.id:" + index + " size: " + size + " outputBuffer: " + outputBuffer.capacity() + " length: " + yuvSie);
        int u_v = len / 4;
        // The plane arrays are reused while the luma size stays the same and reallocated when it
        // changes.
        if (y == null || len != yuvSize) {
            y = new byte[len];
            u = new byte[u_v];
            v = new byte[u_v];
            yuvSize = len;
        }
        // Reads Y, then U, then V from the buffer's current position; fewer than len*3/2 remaining
        // bytes throws BufferUnderflowException.
        outputBuffer.get(y, 0, len);
        outputBuffer.get(u, 0, u_v);
        outputBuffer.get(v, 0, u_v);

        if (mediaCodecListen != null) {
            mediaCodecListen.update(index, y, u, v, width, height);
        }
    }

    private void offerCodec(int index, byte[] input, int size, int type, int videoWidth, int videoHeight) {
        // codecThread unpacks the array by position, so this order and the boxed types must match
        // its casts.
        queue = new Object[]{index, input, size, type, videoWidth, videoHeight};
        mRendList.offer(queue);
        queue = null;
    }

    class codecThread extends Thread {
        @Override
        public void run() {
            while (isCodec) {
                // poll() does not block; with an empty queue the loop only sleeps for 1 ms.
                obj = (Object[]) mRendList.poll();
                if (obj != null) {
                    startDecode((Integer) obj[0], (byte[]) obj[1], (Integer) obj[2], (Integer) obj[3], (Integer) obj[4], (Integer) obj[5]);

                }
                if (mRendList.size() > renderFps) {
                    obj = (Object[]) mRendList.poll();
                    mRendList.clear();
                    mRendList.offer(obj);
                }
                obj = null;
                try {
                    // An interrupt from release() is caught here, and the loop then ends on the
                    // cleared isCodec.
                    sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
