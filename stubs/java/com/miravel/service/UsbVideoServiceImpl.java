/*
 * Stand-in for the vendor USB-camera library's service (served by no registry). It finds USB video
 * devices through UsbManager and reports their attach and detach; a UVC driver is not part of the
 * stand-in, so opening a USB camera is reported as an open failure.
 */
package com.miravel.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.serenegiant.usb.widget.CameraViewInterface;

import java.util.ArrayList;
import java.util.List;

public class UsbVideoServiceImpl implements IUsbVideoServeice {
    /** USB interface class of video devices. */
    private static final int USB_CLASS_VIDEO = 14;
    private static final int OPEN_FAILED = -1;

    private final Context context;
    private UsbVideoServiceListener listener;
    private BroadcastReceiver receiver;

    public UsbVideoServiceImpl(Context context, CameraViewInterface view, int deviceId, int cameraMode, boolean initListOnly) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addVideoServiceListener(UsbVideoServiceListener listener) {
        this.listener = listener;
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    UsbVideoServiceListener l = UsbVideoServiceImpl.this.listener;
                    if (device == null || l == null || !isVideo(device)) {
                        return;
                    }
                    if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                        l.onUsbAttach(device);
                    } else {
                        l.onUsbDettach(device);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void removeVideoServiceListener() {
        listener = null;
    }

    @Override
    public int getUsbUsbDeviceCount() {
        return getUsbDeviceList().size();
    }

    @Override
    public List<UsbDevice> getUsbDeviceList() {
        List<UsbDevice> list = new ArrayList<>();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || manager.getDeviceList() == null) {
            return list;
        }
        for (UsbDevice device : manager.getDeviceList().values()) {
            if (isVideo(device)) {
                list.add(device);
            }
        }
        return list;
    }

    private static boolean isVideo(UsbDevice device) {
        if (device.getDeviceClass() == USB_CLASS_VIDEO) {
            return true;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == USB_CLASS_VIDEO) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void startCapture(int deviceId) {
        if (listener != null) {
            listener.onUsbCameraCaptureListener(true, OPEN_FAILED);
        }
    }

    @Override
    public void switchCamera(int cameraType, int deviceId) {
        startCapture(deviceId);
    }

    /** Nothing is open, so there is nothing to stop or close. */
    @Override
    public void stopCapture() {
    }

    @Override
    public void closeCamera() {
    }

    @Override
    public void destoryUsbCamera() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void clearUsbVideoCameraData() {
        destoryUsbCamera();
    }
}
