/*
 * Builds the camera choice list anew on each call. Built-in cameras come first, in the Camera
 * API's index order, followed by USB cameras in the order the presenter supplies them. The single
 * shared instance holds no state.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.usb.UsbDevice;

import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;
import com.fenratia.galmevel.video.prestener.ICameraPrestener;
import com.galmevel.capture.constant.CameraEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras the user can switch between: the built-in ones (mode 1, device id 0, type front or
 * back) and the attached USB cameras (mode 2, type 0, their USB device id).
 */
public class CameraUtil {
    private static final CameraUtil instance = new CameraUtil();

    public static CameraUtil getInstance() {
        return instance;
    }

    public List<CamerasEntry> getAllCameras(Context context, ICameraPrestener cameraPrestener) {
        List<CamerasEntry> list = new ArrayList<>();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            // Any facing other than front is labelled and typed as a back camera.
            boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            CamerasEntry entry = new CamerasEntry();
            entry.setCameraName(context.getString(front ? R.string.sr_front_camera : R.string.sr_back_camera));
            entry.setCameraType(front ? CameraEntry.Type.FRONT_CAMERA.getValue() : CameraEntry.Type.BACK_CAMERA.getValue());
            entry.setCameraMode(1);
            // All built-in entries share device id 0 and differ only by name and type, so two back
            // cameras produce two identical entries.
            entry.setDevceId(0);
            list.add(entry);
        }
        // A null presenter, or a null USB list, leaves the list with the built-in cameras only.
        List<UsbDevice> usbDevices = cameraPrestener == null ? null : cameraPrestener.getCameraUsbDeviceList();
        if (usbDevices != null) {
            for (int i = 0; i < usbDevices.size(); i++) {
                UsbDevice device = usbDevices.get(i);
                CamerasEntry entry = new CamerasEntry();
                // USB cameras are numbered from 1 in list order; for example, the third device
                // gets the USB name string followed by 3.
                entry.setCameraName(context.getString(R.string.sr_usb_camera) + (i + 1));
                entry.setCameraType(0);
                entry.setCameraMode(2);
                // Unlike the built-in entries, USB entries carry the system's device id of their
                // UsbDevice.
                entry.setDevceId(device.getDeviceId());
                list.add(entry);
            }
        }
        return list;
    }
}
