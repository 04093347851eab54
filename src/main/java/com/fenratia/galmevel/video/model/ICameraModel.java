/*
 * Contract for camera state: a failure flag, a cached open state, an open-or-close flag, local
 * camera lookup by id, and camera type, mode and device id accessed through a Context. Capture
 * size is written in one call, setCaptureWH, and read back through separate width and height
 * getters.
 */
package com.fenratia.galmevel.video.model;

import android.content.Context;

import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.MemberInfo;

import java.util.List;

public interface ICameraModel {
    void clear();

    void clearModelData();

    void setCameraFail(boolean cameraFail);

    boolean isCameraFail();

    boolean getCacheCameraState();

    void setCacheCameraState(boolean open);

    boolean getLocalCameraStatus(MemberInfo info);

    TermBean getLocalCamera(int camera_Id, boolean main);

    List<Integer> getLocalCameraList();

    int getCurrentCamera(Context context);
    void setCameraType(Context context,int type);

    void setOpenOrCloseCamera(boolean status);

    boolean getOpenOrCloseCamera();

    void setCameraMode(Context context,int mode);

    int getCameraMode(Context context);

    void setDeviceId(Context context, int deviceId);

    int getDeviceId(Context context);

    void setCaptureWH(int width,int height);

    int getCaptureHeight();

    int getCaptureWidth();
}
