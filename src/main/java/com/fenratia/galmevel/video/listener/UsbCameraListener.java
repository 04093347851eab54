/*
 * Process-wide registry that fans USB attach and detach events out to registered
 * IUsbCameraListener callbacks. getInstance lazily creates one shared instance under the class
 * lock. addUsbCameraListener appends to a list, and onUsbAttach and onUsbDettach call each
 * listener in insertion order, with attach also logging each one. Only getInstance is
 * synchronized; the list itself has no locking.
 */
package com.fenratia.galmevel.video.listener;

import android.hardware.usb.UsbDevice;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class UsbCameraListener {
    private SRLog log = new SRLog("UsbCameraListener", BaseAppConfigure.LOG_LEVE);
    private static UsbCameraListener instance = null;
    private List<IUsbCameraListener> usbCameraListener = new ArrayList<IUsbCameraListener>();

    public synchronized static UsbCameraListener getInstance() {
        if (instance == null) {
            instance = new UsbCameraListener();
        }
        return instance;
    }

    public interface IUsbCameraListener {
        void onUsbAttach(UsbDevice usbDevice);

        void onUsbDettach(UsbDevice usbDevice);
    }

    public void addUsbCameraListener(IUsbCameraListener listener) {
        // Duplicates are not checked, so a listener added twice is called twice per event.
        usbCameraListener.add(listener);
    }

    public void removeUsbCameraListener(IUsbCameraListener listener) {
        Iterator<IUsbCameraListener> iterator = usbCameraListener.iterator();
        while (iterator.hasNext()) {
            // Compares by identity and removes only the first match, so one removal undoes one
            // add.
            if (iterator.next() == listener) {
                iterator.remove();
                break;
            }
        }
    }

    public void onUsbAttach(UsbDevice usbDevice) {
        // A callback that adds or removes a listener during this loop makes the ArrayList iterator
        // throw ConcurrentModificationException.
        for (IUsbCameraListener e : usbCameraListener) {
            log.E("onUsbAttach=插拔===" + e);
            e.onUsbAttach(usbDevice);
        }
    }

    public void onUsbDettach(UsbDevice usbDevice) {
        for (IUsbCameraListener e : usbCameraListener) {
            e.onUsbDettach(usbDevice);
        }
    }
}
