/*
 * Stand-in for the vendor USB-camera library's event hub (served by no registry): the module
 * observes it for NotifyCmd objects about an opened USB camera (the stand-in opens none, so it
 * sends none) and lends it the surfaces a USB preview is drawn on.
 */
package com.miravel.event;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class UsbCameraEvent extends Observable {
    private static UsbCameraEvent instance;
    private final List<Surface> surfaces = new ArrayList<>();

    public enum NotifyType {
        USB_CAMERA_OPEN_STATUS,
        USB_STOP_PREVIEW_FAILER
    }

    public static class NotifyCmd {
        public NotifyType type;
        public Object data;
    }

    private UsbCameraEvent() {
    }

    public static synchronized UsbCameraEvent getInstance() {
        if (instance == null) {
            instance = new UsbCameraEvent();
        }
        return instance;
    }

    public synchronized void addUsbSurface(Surface surface) {
        if (surface != null && !surfaces.contains(surface)) {
            surfaces.add(surface);
        }
    }

    public synchronized void removeUsbSurface(Surface surface) {
        surfaces.remove(surface);
    }

}
