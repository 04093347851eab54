/*
 * Stand-in for the vendor capture library's capture callback interface (served by no registry).
 */
package com.galmevel.capture.service;

public interface VideoServiceListener {
    void onStartCaptureListener(boolean isOpen);

    void onStopCaptureListener(boolean isOpen);

    void onPreviewCallback(byte[] data, int previewWidth, int previewHeight, int whichCamera);

    void onPreviewCallback(byte[] data, int previewWidth, int previewHeight, boolean rotate, int pixelStride, boolean rowBytes);

    void onSwitchCamera();
}
