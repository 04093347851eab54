/*
 * Callbacks a USB video service raises about devices coming and going, preview frames in three
 * forms (separate Y, U, V planes, or JPEG data in a ByteBuffer or byte array), capture results and
 * camera opening.
 */
package com.miravel.service;

import android.hardware.usb.UsbDevice;

import java.nio.ByteBuffer;

public interface UsbVideoServiceListener {

    void onUsbAttach(UsbDevice device);

    void onUsbDettach(UsbDevice device);

    void onPreviewCallback(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height);

    void onPreviewCallback(ByteBuffer frameJpegBuffer, int width, int height);

    void onPreviewCallback(byte[] frameJpegBuffer, int width, int height);

    void onUsbCameraCaptureListener(boolean result, int mediaType);//录屏 or 录像结果返回

    void onStopCaptureUsbCamera();

    void onOpenUsbCameraCallback(int cameraFd, int cameraId);
}
