package com.fenratia.galmevel.video.passsdk.manages.plug;

import android.content.Context;

import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.miravel.contant.UsbCameraEntry;

/**
 * Keeps the applied configuration. Most setters write straight into static fields of
 * ConfigureModelImpl and UsbCameraEntry, so they are process-wide and the last write wins.
 */
public class VideoPlugManage {
    private static volatile VideoPlugManage videoManager;
    private Context mContext;
    /**
     * picture of the notification bar
     */
    public int notifyIcon;
    /**
     * text of the notification bar
     */
    public String notifAppName;
    /**
     * your own text box pop-up notice?
     */
    public boolean isInvite = true;

    public boolean isOpenLog;
    /**
     * set up test info
     */
    public boolean isOpenMessage = true;
    /**
     * set up test dialog box
     */
    public boolean isOpenDialog = true;
    /**
     * set up whether to live
     */
    private boolean isOnlive = true;
    /**
     * set up whether to record
     */
    private boolean isRecord = true;
    /**
     * set up in-meeting text
     */
    private boolean isChat = true;
    /**
     * landscape or portrait is the preferred gallery
     */
    private boolean isGalleryPort = false;

    private VideoPlugManage() {
    }

    public static VideoPlugManage getManager() {
        if (videoManager == null) {
            synchronized (VideoPlugManage.class) {
                if (videoManager == null) {
                    videoManager = new VideoPlugManage();
                }
            }
        }
        return videoManager;
    }

    /**
     * Until this runs, the fields keep their defaults. Reading isOpenLog() here also pushes the
     * flag to SRLog again.
     */
    public void init(VideoConfiguration config) {
        mContext = config.getContext();
        notifyIcon = config.getNotifyIcon();
        notifAppName = config.getNotifAppName();
        isInvite = config.isInvite();
        isOpenLog = config.isOpenLog();
        isOpenMessage = config.isOpenMessage();
        isOpenDialog = config.isOpenDialog();
        isOnlive = config.isOnlive();
        isRecord = config.isRecord();
        isChat = config.isChat();
        isGalleryPort = config.isGalleryPort();
    }


    /**
     * Synchronization of device conference information involves multi-stream
     *
     * @param deviceType 0 is the default, the wrong call; 1 is the device
     *                   through the view; 2 is the device doesn't pass through the view; 6 is the app
     */
    public void setDeviveType(int deviceType) {
        // Static field, shared by every instance and caller.
        ConfigureModelImpl.deviceType = deviceType;
    }

    /**
     * set the system collection size, before looking for a camera call, only
     * need to call it once
     *
     * @param width
     * @param height
     */
    public void setCameraCaptureSize(int width, int height) {
        // The same size goes to the system and the USB capture path, so the two agree.
        // setPlatformType(true) passes 1280x720 here.
        ConfigureModelImpl.CaptureSize.width = width;
        ConfigureModelImpl.CaptureSize.height = height;
        // 设置USB的采集大小
        UsbCameraEntry.CaptureSize.width = width;
        UsbCameraEntry.CaptureSize.height = height;
    }

    /**
     * set large flow type selection to capture size : the system will
     * dynamically calculate a small stream corresponding to the video size
     *
     * @param videoBigType : Select the bitStream type of the video call,
     *                     SRVideoBitStreamTypes_BigStream
     * @param videoSmallType
     */
    public void setSelectType(int videoBigType, int videoSmallType) {
        ConfigureModelImpl.selectVideoType.videoBigType = videoBigType;
        ConfigureModelImpl.selectVideoType.videoSmallType = videoSmallType;
    }

    /**
     * Set h264 decode video or not.
     *
     * @param isH264Dec : true to decode with h264
     */
    public void setH264Decode(boolean isH264Dec) {
        ConfigureModelImpl.isH264 = isH264Dec;
    }

    /**
     * set the platform type : the default is ANDROID
     *
     * @param type: 3ANDROID,6--RPCLIENT,9SDK
     */
    public void setPlatformType(int type) {
        ConfigureModelImpl.platformType = type;
    }

    public int getPlatformType() {
        return ConfigureModelImpl.platformType;
    }

    public void setCaptureFps(int fps) {
        // Zero or negative values are ignored and the previous fps stays.
        if (fps > 0) {
            ConfigureModelImpl.CaptureParam.mFps = fps;
        }
    }

    public void setTestCapture(boolean isRender, boolean isCode) {
        ConfigureModelImpl.CaptrueRenderCode.isRender = isRender;
        ConfigureModelImpl.CaptrueRenderCode.isCode = isCode;
    }

    /**
     * set to acquire USB camera
     */
    public void setUsbCamera(boolean isUsb, boolean isNativePreview) {
        ConfigureModelImpl.isUsb = isUsb;
        ConfigureModelImpl.isNativePreview = isNativePreview;
        // The USB entry copies the value just stored, so both places hold the same flag.
        UsbCameraEntry.CaptureParam.isNativePreview = ConfigureModelImpl.isNativePreview;
    }

    /**
     * set to acquire USB camera,Already set to enable the camera
     */
    public void setOpenUsbCamera(boolean isOpenUsb) {
        ConfigureModelImpl.isOpenUsb = isOpenUsb;
    }

    /**
     * set to acquire USB camera
     */
    public void setUsbCamera(boolean isUsb) {
        // This overload always enables native preview.
        setUsbCamera(isUsb, true);
    }

    /**
     * set USB camera callback type
     */
    public void setUsbCameraPreviewType(int previewCallbackType, int cameraFormat) {
        UsbCameraEntry.CaptureParam.previewCallbackType = previewCallbackType;
        UsbCameraEntry.CaptureParam.cameraFormat = cameraFormat;
    }
}
