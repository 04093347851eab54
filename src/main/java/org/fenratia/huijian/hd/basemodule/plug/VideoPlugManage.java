/*
 * A process-wide singleton that stores the options taken from a VideoConfiguration and forwards
 * capture, stream and platform settings into static fields of BaseConfiguration and
 * UsbCameraEntry. Its setters can be called before or after init, because they write those global
 * fields directly rather than instance state; init only fills the instance fields.
 */
package org.fenratia.huijian.hd.basemodule.plug;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraEntry;

public class VideoPlugManage {
    /**
     * volatile makes the double-checked lock in getManager publish the fully built instance to
     * other threads.
     */
    private static volatile VideoPlugManage videoManager = null;
    private Context mContext;
    public int notifyIcon;
    public String notifAppName;
    public boolean isInvite = true;
    public boolean isOpenLog;
    public boolean isOpenMessage = true;
    public boolean isOpenDialog = true;
    private boolean isOnlive = true;
    private boolean isRecord = true;
    private boolean isChat = true;
    private boolean isGalleryPort = false;

    private VideoPlugManage() {

    }

    public static VideoPlugManage getManager() {
        // The unsynchronised first check avoids locking once the instance exists; the second check
        // inside the lock stops two threads from each creating one.
        if (videoManager == null) {
            synchronized (VideoPlugManage.class) {
                if (videoManager == null) {
                    videoManager = new VideoPlugManage();
                }
            }
        }
        return videoManager;
    }

    public void init(VideoConfiguration config) {
        this.mContext = config.getContext();
        this.notifyIcon = config.getNotifyIcon();
        this.notifAppName = config.getNotifAppName();
        this.isInvite = config.isInvite();
        // Reading isOpenLog also pushes the flag to SRLog, so init reapplies the logging setting.
        this.isOpenLog = config.isOpenLog();
        this.isOpenMessage = config.isOpenMessage();
        this.isOpenDialog = config.isOpenDialog();
        this.isOnlive = config.isOnlive();
        this.isRecord = config.isRecord();
        this.isChat = config.isChat();
        this.isGalleryPort = config.isGalleryPort();
    }

    public void setDeviveType(int type) {
        BaseConfiguration.deviceType = type;
    }

    public void setCameraCaptureSize(int width, int height) {
        // The general and the USB capture sizes get the same values, which keeps the two capture
        // paths in step.
        BaseConfiguration.CaptureSize.width = width;
        BaseConfiguration.CaptureSize.height = height;

        UsbCameraEntry.CaptureSize.width = width;
        UsbCameraEntry.CaptureSize.height = height;
    }

    /**
     * 设置大流/小流的视频类型
     */
    public void setSelectType(int videoBigType, int videoSmallType) {
        BaseConfiguration.selectVideoType.videoBigType = videoBigType;
        BaseConfiguration.selectVideoType.videoSmallType = videoSmallType;
    }

    public void setH264Decode(boolean isH264) {
        BaseConfiguration.isH264 = isH264;
    }

    public void setPlatformType(int platformType) {
        BaseConfiguration.platformType = platformType;
    }

    public int getPlatformType(){
        // Reads the global value, so it reflects any writer, including
        // VideoConfigBuilder.setPlatformType.
        return BaseConfiguration.platformType;
    }

    public void setCaptureFps(int mFps){
        // Zero or negative rates are ignored, and the previous fps stays in place.
        if(mFps>0){
            BaseConfiguration.CaptureParam.mFps = mFps;
        }
    }

    /**
     * isRender   显示/不显示采集数据
     * isCode      编码/不编码
     */
    public void setTestCapture(boolean isRender, boolean isCode) {
        BaseConfiguration.CaptrueRenderCode.isRender = isRender;
        BaseConfiguration.CaptrueRenderCode.isCode = isCode;
    }


    public void setUsbCamera(boolean isUsb, boolean isNativePreview) {
        BaseConfiguration.isUsb = isUsb;
        BaseConfiguration.isNativePreview = isNativePreview;

        //同步到USB摄像头捕获参数
        UsbCameraEntry.CaptureParam.isNativePreview = BaseConfiguration.isNativePreview;
    }

    public void setOpenUsbCamera(boolean isOpenUsb){
        BaseConfiguration.isOpenUsb = isOpenUsb;
    }

    public void setUsbCamera(boolean isUsb) {
        // Native preview defaults to true when only the USB flag is given.
        setUsbCamera(isUsb, true);
    }

    /**
     * USB 捕获预览类型、USB 捕获摄像头格式
     */
    public void setUsbCameraPreviewType(int previewCallbackType, int cameraFormat) {
        UsbCameraEntry.CaptureParam.previewCallbackType = previewCallbackType;
        UsbCameraEntry.CaptureParam.cameraFormat = cameraFormat;
    }


}
