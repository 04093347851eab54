/*
 * Stand-in for the Kingsoft KSY streamer SDK (com.ksyun.media.streamer.kit.KSYStreamer): no camera
 * or encoder. It keeps its settings and its preview / streaming / mute / torch state, reports
 * camera-ready (1000), stream-opened (0) and camera-switched (1002) to its info listener on the
 * main thread, and, when a stream stops, tells the stand-in players showing it (LiveStreams).
 */
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ksyun.media.player.LiveStreams;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {
    public static final int INFO_OPEN_STREAM_SUCCESS = 0;
    public static final int INFO_CAMERA_INIT_DONE = 1000;
    public static final int INFO_CAMERA_FACING_CHANGED = 1002;

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt filterMgt = new ImgTexFilterMgt();
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;

    /**
     * Every setting from here down is only stored: nothing is captured, encoded or sent, so none
     * of them changes anything that can be seen or heard.
     */
    private GLSurfaceView preview;
    private String url;
    private float previewFps;
    private float targetFps;
    private int initVideoKBitrate, maxVideoKBitrate, minVideoKBitrate;
    private int audioKBitrate;
    private int captureResolution, previewResolution, targetResolution;
    private int encodeMethod = 3;
    private int videoEncodeProfile;
    private int rotateDegrees;
    private int cameraFacing;
    private boolean repeatLastFrame;
    private boolean dummyAudio;
    private boolean muted;
    private boolean torchOn;
    private boolean previewing;
    private boolean streaming;
    private boolean paused;

    public KSYStreamer(Context context) {
    }

    public void setDisplayPreview(GLSurfaceView view) {
        preview = view;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setPreviewFps(float fps) {
        previewFps = fps;
    }

    public void setTargetFps(float fps) {
        targetFps = fps;
    }

    public void setVideoKBitrate(int init, int max, int min) {
        initVideoKBitrate = init;
        maxVideoKBitrate = max;
        minVideoKBitrate = min;
    }

    public void setAudioKBitrate(int kbps) {
        audioKBitrate = kbps;
    }

    public void setCameraCaptureResolution(int resolution) {
        captureResolution = resolution;
    }

    public void setPreviewResolution(int resolution) {
        previewResolution = resolution;
    }

    public void setTargetResolution(int resolution) {
        targetResolution = resolution;
    }

    public void setEncodeMethod(int method) {
        encodeMethod = method;
    }

    public int getVideoEncodeMethod() {
        return encodeMethod;
    }

    public void setVideoEncodeProfile(int profile) {
        videoEncodeProfile = profile;
    }

    public void setRotateDegrees(int degrees) {
        rotateDegrees = degrees;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public void setEnableRepeatLastFrame(boolean enable) {
        repeatLastFrame = enable;
    }

    public void setUseDummyAudioCapture(boolean dummy) {
        dummyAudio = dummy;
    }

    public void setMuteAudio(boolean mute) {
        muted = mute;
    }

    /**
     * No flash is touched: any call while previewing returns true. The SDK's answer depends on the
     * camera actually having a torch.
     */
    public boolean toggleTorch(boolean open) {
        if (!previewing) {
            return false;
        }
        torchOn = open;
        return true;
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == 0 ? 1 : 0;
        info(INFO_CAMERA_FACING_CHANGED, cameraFacing);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return filterMgt;
    }

    public void startCameraPreview() {
        if (!previewing) {
            previewing = true;
            info(INFO_CAMERA_INIT_DONE, 0);
        }
    }

    public void stopCameraPreview() {
        previewing = false;
        torchOn = false;
    }

    /** Opens the stream at the url; false without a url or when already streaming. */
    public boolean startStream() {
        // No connection is made. Any non-empty url is reported as opened, and the error listener
        // is never called, while the SDK reports a failed connection through it.
        if (streaming || TextUtils.isEmpty(url)) {
            return false;
        }
        streaming = true;
        info(INFO_OPEN_STREAM_SUCCESS, 0);
        return true;
    }

    public boolean stopStream() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        LiveStreams.ended(url);
        return true;
    }

    /** No picture is being taken, so there is nothing to stop. */
    public void stopImageCapture() {
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void release() {
        stopStream();
        stopCameraPreview();
        infoListener = null;
        errorListener = null;
    }

    private void info(final int what, final int msg1) {
        main.post(new Runnable() {
            public void run() {
                if (infoListener != null) infoListener.onInfo(what, msg1, 0);
            }
        });
    }
}
