/*
 * Stand-in for the vendor capture library's capture service interface (served by no registry).
 */
package com.galmevel.capture.service;

public interface VideoService {
    void addVideoServiceListener(VideoServiceListener listener);

    void removeVideoServiceListener();

    void setDeviceType(int deviceType);

    void setCaptureSize(int width, int height);

    void setCaptureFps(int fps);

    void startCapture(int cameraType, boolean isBox);

    void stopCapture();

    void switchCamera(int cameraType, boolean isBox);

    void resetCameraRender(boolean reset);
}
