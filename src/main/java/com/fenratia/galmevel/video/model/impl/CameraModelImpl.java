/*
 * Keeps camera settings and state behind one lazily created shared instance. Mode, camera type and
 * device id are saved to preferences by their setters and read back by their getters. Capture size
 * and the open, cached-open and fail flags live only in memory. clearModelData resets the capture
 * size and the shared CameraInterface, while clear also resets the flags and drops the instance,
 * so the next getInstance builds a new object.
 */
package com.fenratia.galmevel.video.model.impl;

import android.content.Context;

import com.galmevel.capture.render.CameraInterface;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.MemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.pub.PreferenceUtil;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRSourceInfo;

/**
 * 相机模块 Model 实现类
 */
public class CameraModelImpl implements ICameraModel {
    private static CameraModelImpl instance;
    SRLog log = new SRLog(CameraModelImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    int width;
    int height;
    int cameraType;
    int cameraDeviceId;
    boolean isCameraStatus = false;
    boolean isCacheCameraStatus = false;
    boolean isfail = false;
    int cameraMode = 0;
    List<Integer> localCameraList = null;
    private TermBean termBean;

    private CameraModelImpl() {

    }

    public static synchronized CameraModelImpl getInstance() {
        if (instance == null) {
            instance = new CameraModelImpl();
        }
        return instance;
    }

    /**
     * 设置相机模式，模式 2 表示 USB 相机
     */
    @Override
    public void setCameraMode(Context context, int cameraMode) {
        log.E("CameraModelImpl...setCameraMode....设置相机Mode：" + cameraMode);
        // Mode 2 sets the global BaseConfiguration.isUsb flag and any other value clears it, so
        // the flag follows the last mode set here.
        if (cameraMode == 2) BaseConfiguration.isUsb = true;
        else BaseConfiguration.isUsb = false;
        PreferenceUtil.saveIntValue(context, "curCameraMode", cameraMode);
        this.cameraMode = cameraMode;
    }

    @Override
    public int getCameraMode(Context context) {
        // Reads the saved value rather than the field and returns -1 if no mode was ever saved;
        // the read also overwrites the in-memory field.
        cameraMode = PreferenceUtil.readIntValue(context, "curCameraMode", -1);
        return cameraMode;
    }

    /**
     * 获取当前相机类型
     */

    @Override
    public int getCurrentCamera(Context context) {
        log.E("CameraModelImpl...getCurrentCamera.....获取相机type：" + cameraType);
        // This key must match the one in setCameraType exactly, including case; -1 means no type
        // has been saved.
        cameraType = PreferenceUtil.readIntValue(context, "CurCameraType", -1);
        return cameraType;
    }

    @Override
    public int getCaptureWidth() {
        return width;
    }

    @Override
    public int getCaptureHeight() {
        return height;
    }

    /**
     * Capture size is kept in memory only and is reset to 0x0 by clearModelData.
     */
    @Override
    public void setCaptureWH(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setCameraType(Context context, int cameraType) {
        log.E("CameraModelImpl...setCameraType..........设置相机type：" + cameraType);
        PreferenceUtil.saveIntValue(context, "CurCameraType", cameraType);
        this.cameraType = cameraType;
    }

    @Override
    public void setDeviceId(Context context, int deviceId) {
        log.E("CameraModelImpl...setDeviceId..........设置相机deviceId：" + deviceId);
        this.cameraDeviceId = deviceId;
        PreferenceUtil.saveIntValue(context, "CurCameraDeviceId", cameraDeviceId);
    }

    @Override
    public int getDeviceId(Context context) {
        log.E("CameraModelImpl...getDeviceId..........设置相机deviceId：" + cameraDeviceId);
        cameraDeviceId = PreferenceUtil.readIntValue(context, "CurCameraDeviceId", -1);
        return cameraDeviceId;
    }

    @Override
    public void clear() {
        log.E("SRVideoActivity..CameraModelImpl.....clear....isCameraStatus：" + isCameraStatus);
        clearModelData();
        cameraType = 1;
        isCameraStatus = false;
        isCacheCameraStatus = false;
        // Dropping the static reference makes the next getInstance create a new object with
        // default fields, while anyone still holding this object keeps using it.
        instance = null;
    }

    @Override
    public void clearModelData() {
        log.E("SRVideoActivity..CameraModelImpl.....clearModelData....isCameraStatus：" + isCameraStatus);
        width = 0;
        height = 0;
        // The null check covers the case where no CameraInterface instance exists; when one does,
        // its rotation goes back to 0 and its GL surface view is cleared.
        if (CameraInterface.getInstance() != null) {
            CameraInterface.getInstance().setRotation(0);
            CameraInterface.getInstance().clearGLSurfaceView();
        }
    }

    @Override
    public boolean getOpenOrCloseCamera() {
        log.E("SRVideoActivity..CameraModelImpl.....获取本地相机....isCameraStatus：" + isCameraStatus);
        return isCameraStatus;
    }

    @Override
    public void setOpenOrCloseCamera(boolean isOpen) {
        this.isCameraStatus = isOpen;

        log.E("SRVideoActivity..CameraModelImpl.....设置本地相机....isCameraStatus：" + isCameraStatus);
    }

    @Override
    public boolean getCacheCameraState() {
        log.E("CameraModelImpl....getCacheCameraState.....isCacheCameraStatus:" + isCacheCameraStatus);
        return isCacheCameraStatus;
    }

    @Override
    public boolean isCameraFail() {
        return isfail;
    }

    @Override
    public void setCameraFail(boolean fail) {
        this.isfail = fail;
    }

    /***
     * 本地相机
     */
    @Override
    public List<Integer> getLocalCameraList() {
        // The same list object is reused: each call empties it and adds the single entry 0, so a
        // list returned earlier becomes [0] again on the next call.
        if (localCameraList == null) {
            localCameraList = new ArrayList<>();
        } else {
            localCameraList.clear();
        }
        localCameraList.add(0);
        return localCameraList;
    }

    @Override
    public boolean getLocalCameraStatus(MemberInfo termInfo) {
        // A null member counts as live. Otherwise the first source whose priority equals its srcid
        // decides: for example, priority 3 with srcid 3 returns that source's isOnLive. No match
        // or no sources also gives true.
        if (termInfo == null) return true;
        List<SRSourceInfo> srSourceInfos = getSourceList(termInfo.getDevinfos());
        if (srSourceInfos != null) {
            for (int m = 0, M = srSourceInfos.size(); m < M; m++) {
                SRSourceInfo srSourceInfo = srSourceInfos.get(m);
                if (srSourceInfo != null) {
                    if (srSourceInfo.getPriority() == srSourceInfo.getSrcid())
                        return srSourceInfo.getIsOnLive();
                }
            }
        }
        return true;
    }

    @Override
    public TermBean getLocalCamera(int termId, boolean status) {
        // One TermBean is reused and changed on each call, so every caller gets the same object.
        // The ArrayList cast holds because getLocalCameraList only returns its ArrayList.
        if (termBean == null) {
            termBean = new TermBean();
        }
        termBean.setStatus(status);
        termBean.setTermId(termId);
        termBean.setSrcids((ArrayList<Integer>) getLocalCameraList());
        return termBean;
    }

    @Override
    public void setCacheCameraState(boolean cacheCameraState) {
        this.isCacheCameraStatus = cacheCameraState;
        log.E("CameraModelImpl.....setCacheCameraState....isCacheCameraStatus:" + isCacheCameraStatus);
    }

    private List<SRSourceInfo> getSourceList(List<SRDeviceInfo> deveInfos) {
        if (deveInfos == null) return null;
        try {
            List<SRSourceInfo> srSourceInfos = null;
            // Each non-null device replaces the result, so the source list of the last non-null
            // device in order is returned. The result is null for an empty list, a list of only
            // nulls, or any exception.
            for (int i = 0, I = deveInfos.size(); i < I; i++) {
                SRDeviceInfo srDeviceInfo = deveInfos.get(i);
                if (srDeviceInfo != null) {
                    srSourceInfos = srDeviceInfo.getSrSourceInfos();
                }
            }
            return srSourceInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
