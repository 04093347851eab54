/*
 * Decodes H.264 frames, passed in as byte arrays, straight onto this SurfaceView's own surface
 * through a MediaCodec, and lets callers fix the view's measured size. The SurfaceHolder callbacks
 * gate the work: decoding only happens between surfaceCreated and surfaceDestroyed, and
 * destruction releases the decoder. onFrame hands each frame to codecFrame. codecFrame builds the
 * decoder lazily through initDecoder and rebuilds it when the width/height quotient changes or no
 * input buffer frees within 100 ms. It drops frames until a header byte matches, then queues the
 * data and renders the ready outputs. resize stores a size that onMeasure and the holder's buffer
 * then use.
 */
package org.fenratia.srpass.render.opengl.h264.surface;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.fenratia.srpass.render.opengl.h264.OpenGlCodecChannel;
import org.fenratia.srpass.render.util.LogUtil;

public class H264SurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private LogUtil log = new LogUtil(OpenGlCodecChannel.class.getName(), 1);

    private Context mContext;
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * True between surfaceCreated/surfaceChanged and surfaceDestroyed; while false, codecFrame
     * returns at once and initDecoder refuses to configure.
     */
    private boolean isSurface = false;
    // 媒体操控帧解码操作的类
    private MediaCodec mCodec = null;
    // 编码格式
    private static final String MIME_TYPE = "video/avc";
    // 超时时间
    private final int timeOutUS = 10;
    // 等待首个序列帧
    private boolean isFirstDir = false;

    // 媒体数据结构信息包含偏移，dts,pts
    private MediaCodec.BufferInfo bufferInfo;

    /**
     * True once initDecoder has configured and started a decoder; set false by releaseMedec and by
     * an initDecoder call that found no surface.
     */
    private boolean isUninitCodec = true;

    /**
     * Kept as fields across calls, so the catch block in codecFrame can still see the last output
     * index; inputBuffers is only filled on API levels below 21.
     */
    int inputBufferIndex, outputBufferIndex;
    ByteBuffer[] inputBuffers;

    /**
     * Frames queued since the decoder last started, reset by initDecoder; it sets presentation
     * times of mCount * 1000000 / 20 microseconds, 50 ms apart, so frame 3 gets 150000.
     */
    int mCount = 0;

    private int videoId;

    // view glview 的编号
    private int termId;

    int renderId = 0;
    ByteBuffer inputBuffer = null;

    /**
     * Holds an integer quotient widened to float, compared with wh to detect a change of frame
     * shape.
     */
    float currentWh = 0 ;

    /**
     * -1 means resize has not set a size yet, so onMeasure falls back to the normal measure.
     */
    private  int mWidth = -1;
    private  int mHeight = -1;

    public H264SurfaceView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only this constructor sets videoId; the others leave termId and videoId at 0.
     */
    public H264SurfaceView(Context context, int termId , int videoId) {
        super(context);
        this.termId = termId;
        this.videoId = videoId;
        init(context);
    }

    public H264SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H264SurfaceView(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTermId( int termId){
        this.termId = termId;
    }

    public int getTermId(){
        return termId;
    }

    public int getVideoId(){
        return videoId;
    }

    public SurfaceHolder getSurfaceHolder(){
        return mSurfaceHolder;
    }

    /**
     * Registers the view as its own holder callback, so the surface lifecycle methods below drive
     * isSurface and decoder release.
     */
    private void init(Context context) {
        this.mContext = context;
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
    }

    /**
     * The bytes queued are buf[YShift .. YShift + frameSize), and inputWidth/inputHight size the
     * decoder; the boolean result of codecFrame is dropped here.
     */
    public void onFrame(int renderId, byte[] buf, int YShift , int frameSize, int inputWidth, int inputHight) {
        codecFrame(renderId, buf,YShift, frameSize,inputWidth, inputHight );
    }

    /**
     * Creates an AVC decoder and, only while the surface exists, configures it to render onto the
     * holder's surface and starts it, resetting mCount and arming the wait for a header frame. wh
     * takes width/height by integer division, so 1920x1080 and 1280x720 both store 1. Without a
     * surface it returns false with mCodec null. An IOException also leaves mCodec null. A zero
     * height throws ArithmeticException, which is not caught here.
     */
    boolean initDecoder(int width, int height) {

        try {
            log.E("H264SurfaceView....initDecoder。。width： " + width + " height: " + height);
            wh = width/height;
            mCodec = MediaCodec.createDecoderByType(MIME_TYPE);
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            if (mSurfaceHolder != null && isSurface) {
                mCodec.configure(mediaFormat, mSurfaceHolder.getSurface(), null, 0);
                mCodec.start();
                isUninitCodec = true;
                isFirstDir = true;
                mCount = 0;
                return true;
            } else {
                mCodec = null;
                isUninitCodec = false;
                isFirstDir = false;
                log.E("H264SurfaceView...mSurfaceHolder...null...." + isSurface);
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            mCodec = null;
            return false;
        }
    }

    /**
     * Returns false when the frame was not queued for a known reason: no surface, decoder not
     * ready, still waiting for the header frame, or no input buffer. Otherwise it returns true,
     * even after a caught exception.
     */
    private boolean codecFrame(int renderId, byte[] buf,int YShift , int frameSize, int inputWidth, int inputHight) {
        try {
            if (!isSurface) {
                return false;
            }
            // Waits 100 ms once for a missing holder, then gives up on this frame.
            if (mSurfaceHolder == null) {
                Thread.sleep(100);
            }
            if (mSurfaceHolder == null) {
                return false;
            }
            this.renderId = renderId;

            // Lazy creation: the first frame after construction or after a release builds the
            // decoder at that frame's size.
            if (mCodec == null) {
                log.E("onRenderCallBackCall Back....onFrame....create mcodec...id:" + renderId
                        + " : " + inputWidth + "*" + inputHight + " buf: " + buf.length);
                initDecoder(inputWidth, inputHight);
            }
            // Integer division before widening, so the decoder is only rebuilt when the truncated
            // quotient changes: 640x480 (1) after 1920x1080 (1) keeps it, while 480x640 (0)
            // replaces it.
            currentWh  = inputWidth / inputHight;
            if (currentWh != wh) {
                log.E("onRenderCallBackCallBack....onFrame..比例不相等..释放再创建 mcodec...."
                        + "id:" + renderId + " : " + inputWidth + "*" + inputHight);
                releaseMedec();
                initDecoder(inputWidth, inputHight);
            }

            // Reached after initDecoder found no surface; it tries again and skips this frame.
            if (!isUninitCodec) {
                log.E("onRenderCallBackCallBack....onFrame..未初始化 ...."
                        + "id:" + renderId + " : " + inputWidth + "*" + inputHight);
                initDecoder(inputWidth, inputHight);
                return false;
            }
            if(buf.length > 4) {
                if (buf[4] == 0x67 || buf[4] == 0x27) {
                }
            }

            // 解码器新建后，先等到 SPS 帧再送数据
            if (isFirstDir) {
                // The test needs a buffer longer than 4 bytes; until byte 4 matches one of these
                // values, each frame is dropped and the flag stays set.
                if (buf.length > 4 && (buf[4] == 0x67 || buf[4] == 0x27 || buf[4] == 0x47)) {
                    isFirstDir = false;
                } else {
                    return false;
                }
            }

            // Waits up to 100 ms for an input slot. The Lollipop branch uses getInputBuffer and
            // older APIs index the getInputBuffers array. clear() resets the position, so put
            // copies frameSize bytes from buf starting at YShift.
            inputBufferIndex = mCodec.dequeueInputBuffer(100000L);
            if (inputBufferIndex >= 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    inputBuffer = mCodec.getInputBuffer(inputBufferIndex);
                    inputBuffer.clear();
                } else {
                    inputBuffers = mCodec.getInputBuffers();
                    inputBuffer = inputBuffers[inputBufferIndex];
                    inputBuffer.clear();
                }
                inputBuffer.put(buf,YShift, frameSize);
                mCodec.queueInputBuffer(inputBufferIndex, 0, frameSize, mCount * 1000000
                        / 20, 0);
                mCount++;
            }

            // Right after the first frame is queued (mCount now 1), the same bytes are queued a
            // second time with timestamp 50000, leaving mCount at 2.
            if (mCount <= 1) {
                inputBufferIndex = mCodec.dequeueInputBuffer(100000L);
                if (inputBufferIndex >= 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        inputBuffer = mCodec.getInputBuffer(inputBufferIndex);
                        inputBuffer.clear();
                    } else {
                        inputBuffers = mCodec.getInputBuffers();
                        inputBuffer = inputBuffers[inputBufferIndex];
                        inputBuffer.clear();
                    }
                    inputBuffer.put(buf, YShift,frameSize);
                    mCodec.queueInputBuffer(inputBufferIndex, 0, frameSize, mCount
                            * 1000000 / 20, 0);
                    mCount++;
                }
            }

            // Only the result of the last dequeue is checked; on a timeout the decoder is torn
            // down and rebuilt at the current size, and this frame is lost.
            if (inputBufferIndex < 0) {
                releaseMedec();
                initDecoder(inputWidth, inputHight);
                return false;
            }

            int curDecFrameCount = 0;
            // With buf nulled, the catch block logs length 0 for any failure after this point.
            buf = null;

            this.inputWidth=inputWidth;
            this.inputHight=inputHight;
            if (mCodec != null) {
                if (bufferInfo == null) {
                    bufferInfo = new MediaCodec.BufferInfo();
                }
                // Each output dequeue waits 10 microseconds, and every buffer is released with
                // render true so it is drawn to the surface. After the eighth buffer in one call
                // the loop logs and stops, leaving the rest for the next frame.
                outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, timeOutUS);
                while (outputBufferIndex >= 0) {
                    curDecFrameCount++;
                    mCodec.releaseOutputBuffer(outputBufferIndex, true);
                    if (curDecFrameCount > 7) {
                        log.E("onRenderCallBackCallBack...解码失败.... id:" + renderId
                                + " curDecFrameCount: " + curDecFrameCount);
                        break;
                    }

                    outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, timeOutUS);
                }
                if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                } else {
                }

            } else {
                log.E("onRenderCallBackCallBack...mCodec==null....解码失败 "
                        + renderId);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.E("onRenderCallBackCallBack...出错了....width : " + inputWidth + " height:"
                    + inputHight + " buf.length:" + (buf != null ? buf.length : 0));
            // Hands the last dequeued output buffer back to the codec when its stored index is
            // valid; a second failure there is only printed.
            if (mCodec != null && outputBufferIndex >= 0) {
                try {
                    mCodec.releaseOutputBuffer(outputBufferIndex, true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return true;
        }
        return true;
    }


    /**
     * Marks the decoder uninitialized before stopping, so a later codecFrame rebuilds it.
     * Exceptions are printed; if stop throws, mCodec keeps its reference.
     */
    private void releaseMedec() {
        try {
            isUninitCodec = false;
            if (mCodec != null) {
                mCodec.stop();
                mCodec.release();
                mCodec = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * View size captured in surfaceCreated and overwritten by updateCreate; decoding never reads
     * it.
     */
    private int  createW = 0;
    private int  createH = 0;

    /**
     * Integer width/height quotient of the current decoder, set by initDecoder.
     */
    private int wh = 0;



    public int getCreateW(){
        return createW;
    }

    public int getCreateH(){
        return createH;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // getWidth and getHeight give the view's laid-out size at this moment, not the video size.
        createW = getWidth();
        createH=getHeight();
        isSurface = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        isSurface = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag first makes any later codecFrame return at its first check.
        isSurface = false;
        releaseMedec();
    }

    /**
     * The casts truncate fractions, so 719.9 becomes 719.
     */
    public void updateCreate(double w, double h){
        createW = (int) w;
        createH = (int) h;
    }

    private int inputWidth = 0;
    private int inputHight = 0;

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A dimension still at -1 means resize has not run, so the normal measure applies;
        // otherwise the stored pixels are used whatever the parent's specs say.
        if ( -1 == mWidth || -1 == mHeight ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {

            setMeasuredDimension(mWidth, mHeight);
        }
    }

    /**
     * A new size is applied unless both values are 0; width 0 with height 5 still goes through. It
     * fixes the surface buffer at that size and requests a layout, so onMeasure uses mWidth and
     * mHeight. Passing the current size does nothing.
     */
    public void resize(int width, int height) {
        if (width != mWidth || height != mHeight) {
            if (width != 0 || height != 0) {

                log.E("H264SurfaceView....resize....  width:" + width + " height: " + height);
                mWidth = width;
                mHeight = height;
                this.getHolder().setFixedSize(mWidth, mHeight);
                requestLayout();
                invalidate();
            }
        }
    }
}
