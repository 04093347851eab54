/*
 * Stand-in for the vendor capture library's built-in camera service (served by no registry). It is
 * a plain device stand-in: starting marks the camera as captured and reports success, stopping
 * reports the stop, switching changes the camera and reports the switch. It delivers no preview
 * frames.
 */
package com.galmevel.capture.service;

import android.content.Context;

import com.galmevel.capture.constant.CameraEntry;
import com.galmevel.capture.render.CameraInterface;

public class VideoServiceImpl implements VideoService {
    private VideoServiceListener listener;
    private final int platformType;
    private int deviceType;
    private int width;
    private int height;
    private boolean capturing;
    private boolean resetRender;

    public VideoServiceImpl(Context context, int platformType) {
        this.platformType = platformType;
    }

    @Override
    public void addVideoServiceListener(VideoServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeVideoServiceListener() {
        this.listener = null;
    }

    @Override
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public void setCaptureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setCaptureFps(int fps) {
        CameraInterface.getInstance().setPreviewFrameRate(fps);
    }

    @Override
    public void startCapture(int cameraType, boolean isBox) {
        capturing = true;
        CameraInterface.getInstance().setCameraType(cameraType);
        CameraEntry.CaptrueRenderCode.isCode = true;
        if (listener != null) {
            listener.onStartCaptureListener(true);
        }
    }

    /** Stopping a camera that is not capturing reports nothing. */
    @Override
    public void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        CameraInterface.getInstance().setCameraType(-1);
        CameraEntry.CaptrueRenderCode.isCode = false;
        if (listener != null) {
            listener.onStopCaptureListener(true);
        }
    }

    @Override
    public void switchCamera(int cameraType, boolean isBox) {
        capturing = true;
        CameraInterface.getInstance().setCameraType(cameraType);
        CameraEntry.CaptrueRenderCode.isCode = true;
        if (listener != null) {
            listener.onSwitchCamera();
        }
    }

    @Override
    public void resetCameraRender(boolean reset) {
        this.resetRender = reset;
    }
}
