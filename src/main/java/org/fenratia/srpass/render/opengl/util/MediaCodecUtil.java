/*
 * Wraps one H.264 MediaCodec decoder, tagged with an id, that renders decoded frames to a Surface
 * built from a SurfaceTexture. The decoder is created lazily. decode calls startDecode, which runs
 * initCodec on first use or after release, queues the given byte range and renders every output
 * buffer that becomes ready. release stops and frees the decoder, so the next decode builds a new
 * one.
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

import org.fenratia.srpass.render.util.LogUtil;

public class MediaCodecUtil {

    private LogUtil log = new LogUtil(MediaCodecUtil.class.getName(), 1);
    private int id;
    /**
     * 10 ms in microseconds, used for both input and output dequeue waits.
     */
    private static final long DEFAULT_TIMEOUT_US = 10000;
    private static final String MIME_TYPE = "video/avc";// H.264
    private long timeoutUs = DEFAULT_TIMEOUT_US;//设置的超时时间
    private MediaCodec mCodec = null;
    /**
     * Output color format requested in initCodec, together with the surface given at construction.
     */
    final int decodeColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;//半平面格式
    private MediaCodec.BufferInfo bufferInfo; // 媒体数据结构信息包含偏移，dts,pts
    public MediaCodecUtil(int id){
        this.id = id;
    }

    public int getIndex(){
        return id;
    }

    private SurfaceTexture mSurface = null;
    private Surface mDecoderSurface = null;
    /**
     * The id-only constructor leaves mSurface null, so initCodec then configures the decoder with
     * a null surface.
     */
    public MediaCodecUtil(int id, SurfaceTexture surface){
        this.id = id;
        this.mSurface = surface;
    }
    /**
     * The wrapper Surface is released after start, and also when decoder creation throws.
     * Exceptions from configure or start are not caught here and reach the caller of decode.
     */
    public void initCodec(int videoWidth, int videoHeight) {
        if(mSurface != null) {
            mDecoderSurface = new Surface(mSurface);
        }
        try {
            log.E("MediaCodecUtil..创建解码器: initCodec: " + id);
            mCodec = MediaCodec.createDecoderByType(MIME_TYPE);
        } catch (IOException e) {
            e.printStackTrace();
            if (mDecoderSurface != null) {
                mDecoderSurface.release();
            }
            return;
        }
        bufferInfo = new MediaCodec.BufferInfo();
        log.E("videoWidth: "+videoWidth + "  videoHeight:  "+ videoHeight);
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, videoWidth, videoHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, decodeColorFormat);
        mCodec.configure(format, mDecoderSurface, null, 0);
        mCodec.start();

        if (mDecoderSurface != null) {
            mDecoderSurface.release();
        }
    }

    /**
     * Does nothing when no decoder exists, so repeated calls are no-ops; the next decode recreates
     * the decoder.
     */
    public void release() {
        if (mCodec != null) {
            mCodec.stop();
            mCodec.release();
            mCodec = null;
        }
    }

    public void decode(int id, byte [] buff, int offset, int size, int videoWidth, int videoHeight){
        startDecode(id, buff,offset, size, videoWidth, videoHeight);
    }

    private void startDecode(int id, byte [] buff, int offset, int size, int videoWidth, int videoHeight){
        // If creation fails, mCodec stays null and this frame is skipped; the next decode tries
        // again.
        if (mCodec == null) {
            initCodec(videoWidth, videoHeight);
            if (mCodec == null) {
                return;
            }
        }
        // The given range of buff is queued, always with pts 0. If no input buffer frees up
        // within timeoutUs, the frame is dropped without notice.
        int bufferLength = size;
        int indexInput = mCodec.dequeueInputBuffer(timeoutUs);
        if (indexInput >= 0) {
            ByteBuffer inputBuffer;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inputBuffer = mCodec.getInputBuffer(indexInput);
            } else {
                inputBuffer = mCodec.getInputBuffers()[indexInput];
            }
            if (inputBuffer != null) {
                //清空缓存
                inputBuffer.clear();
                //放入一帧数据
                inputBuffer.put(buff, offset, bufferLength);
                //将缓冲区入队
                mCodec.queueInputBuffer(indexInput, 0, bufferLength, 0, 0);
            }
        }

        // The first wait uses timeoutUs and later ones DEFAULT_TIMEOUT_US, both 10 ms here. Each
        // ready buffer is rendered to the surface, and the loop ends at the first negative result,
        // including the format-change and try-again codes.
        int outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, timeoutUs);
        while (outputBufferIndex >= 0) {
            // 渲染到 surface
            mCodec.releaseOutputBuffer(outputBufferIndex, true);

            outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, DEFAULT_TIMEOUT_US);
        }
    }
}
