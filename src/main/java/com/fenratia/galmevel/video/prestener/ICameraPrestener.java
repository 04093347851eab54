/*
 * Declares the camera side of a presenter. It covers capture started with a width, height and
 * frame rate; switching between cameras; and flags for whether the camera is open, failed or
 * cached.
 */
package com.fenratia.galmevel.video.prestener;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;

import java.util.List;

public interface ICameraPrestener {
    void startCapture(Context context, int width, int height, int framerate);

    void stopCapture();

    boolean getOpenOrCloseCamera();

    void setOpenOrCloseCamera(boolean isOpenOrCloseCamera);

    void destoryUsbCameraPretener();

    void changeCamera(Context context, CamerasEntry camerasEntry);

    void clearCameraData();

    void setCameraType(int type);

    int getCameraDeviceType();

    /***
     * getCameraDeviceId 设备ID，可以是前置摄像头，后置摄像头可以是USB摄像头
     */
    int getCameraDeviceId();


    int getCameraMode();

    void setCameraMode(int mode);



    /**
     * Two camera sources are exposed side by side, each as a list plus a count: local cameras as
     * Integer ids and USB cameras as UsbDevice entries.
     */
    List<Integer> getLocalCameraList();

    int getCameraCountList();


    List<UsbDevice> getCameraUsbDeviceList();

    int getCameraUsbCountList();

    void resetCameraRender(boolean isReset);

    boolean isCameraFail();

    void setCacheCameraState(boolean isCacheCamera);

    boolean getCacheCameraState();

    void setDeviceId(int deviceId);

    TermBean getLocalCamera(int i, boolean isNowSend);
}
