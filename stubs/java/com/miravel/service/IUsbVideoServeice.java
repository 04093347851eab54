/*
 * Stand-in for the vendor USB-camera library's service interface (served by no registry).
 */
package com.miravel.service;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface IUsbVideoServeice {
    void addVideoServiceListener(UsbVideoServiceListener listener);

    void removeVideoServiceListener();

    int getUsbUsbDeviceCount();

    List<UsbDevice> getUsbDeviceList();

    void startCapture(int deviceId);

    void stopCapture();

    void closeCamera();

    void switchCamera(int cameraType, int deviceId);

    void destoryUsbCamera();

    void clearUsbVideoCameraData();
}
