/*
 * Holds the video plug-in options that are set through a builder and carried into
 * VideoPlugManage.init. Most builder setters only store a value, but several also write global
 * state at once: BaseConfiguration flags, the VideoPlugManage singleton and the CameraInterface
 * instance. Those effects take hold as soon as the setter runs, even if build() later throws or is
 * never called. The built object copies the builder's fields and then exposes them only through
 * getters, apart from three public boolean flags.
 */
package org.fenratia.huijian.hd.basemodule.plug;

import android.content.Context;

import com.galmevel.capture.render.CameraInterface;
import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.galmevel.sdk.GalmeVel;

public class VideoConfiguration {
    private Context context;
    private int notifIcon;
    /**
     * The constructor overwrites this empty-string default, so the value is null unless
     * notifAppName was called on the builder.
     */
    private String notifAppName = "";
    private boolean isInvite = true;
    public boolean isOpenLog;
    public boolean isOpenMessage = true;
    public boolean isOpenDialog = true;
    private boolean isOnlive = true;
    private boolean isRecord = true;
    private boolean isChat = true;
    private boolean isGalleryPort = false;


    /**
     * Private, so instances come only from VideoConfigBuilder.build, which passes itself here.
     */
    private VideoConfiguration(VideoConfigBuilder builder) {
        this.context = builder.ctx;
        this.notifAppName = builder.notifAppName;
        this.notifIcon = builder.notifyIcon;
        this.isInvite = builder.isInvite;
        this.isOpenLog = builder.isOpenLog;
        this.isOpenMessage = builder.isOpenMessage;
        this.isOpenDialog = builder.isOpenDialog;
        this.isOnlive = builder.isOnlive;
        this.isRecord = builder.isRecord;
        this.isChat = builder.isChat;
        this.isGalleryPort = builder.isGalleryPort;
    }

    public Context getContext() {
        return context;
    }

    public int getNotifyIcon() {
        return notifIcon;
    }

    public String getNotifAppName() {
        return notifAppName;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public boolean isOpenLog() {
        // Each call reapplies the flag to SRLog, so reading it, as VideoPlugManage.init does, also
        // switches logging on or off.
        SRLog.DebugType.setSRLog(isOpenLog);
        return isOpenLog;
    }

    public boolean isOpenMessage() {
        return isOpenMessage;
    }

    public boolean isOpenDialog() {
        return isOpenDialog;
    }

    public boolean isOnlive() {
        return isOnlive;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public boolean isChat() {
        return isChat;
    }

    public boolean isGalleryPort() {
        return isGalleryPort;
    }

    public static class VideoConfigBuilder {
        private Context ctx;
        private int notifyIcon;
        private String notifAppName;
        /**
         * Builder defaults: invite, message alert, end-meeting dialog, onlive, record and chat
         * start true; log and gallery port start false.
         */
        private boolean isInvite = true;
        private boolean isOpenLog;
        private boolean isOpenMessage = true;
        private boolean isOpenDialog = true;
        private boolean isOnlive = true;
        private boolean isRecord = true;
        private boolean isChat = true;
        private boolean isGalleryPort = false;

        public VideoConfigBuilder(Context context) {
            this.ctx = context;
        }

        public VideoConfigBuilder notifyIcon(int notifyIcon) {
            this.notifyIcon = notifyIcon;
            return this;
        }

        public VideoConfigBuilder notifAppName(String notifAppName) {
            this.notifAppName = notifAppName;
            return this;
        }

        public VideoConfigBuilder setInvite(boolean isInvite) {
            this.isInvite = isInvite;
            // Any call, with true or false, sets the shared isOwnInvite flag to false.
            BaseConfiguration.isOwnInvite = false;
            return this;
        }

        public VideoConfigBuilder setSRLog(boolean isOpenLog) {
            this.isOpenLog = isOpenLog;
            // Logging is switched at once here, and again whenever the built configuration's
            // isOpenLog getter is read.
            SRLog.DebugType.setSRLog(isOpenLog);
            return this;
        }

        public VideoConfigBuilder setSRMessageAlert(boolean isOpenMessage) {
            this.isOpenMessage = isOpenMessage;
            return this;
        }

        public VideoConfigBuilder setSREndMeetingDialog(boolean isOpenDialog) {
            this.isOpenDialog = isOpenDialog;
            return this;
        }

        public VideoConfigBuilder setSROnlive(boolean isOnlive){
            this.isOnlive = isOnlive;
            BaseConfiguration.isOnlive = isOnlive;
            return this;
        }

        public VideoConfigBuilder setSRRecord(boolean isRecord){
            this.isRecord = isRecord;
            BaseConfiguration.isRecord = isRecord;
            return this;
        }

        public VideoConfigBuilder setSRChat(boolean isChat){
            this.isChat = isChat;
            BaseConfiguration.isChat = isChat;
            return this;
        }

        public VideoConfigBuilder setPlatformType(boolean isTest) {
            // Only true has an effect: capture size 1280x720, big stream 720P and small stream
            // 360P, device type 1 and platform type 6, all written into global configuration.
            // False leaves everything unchanged.
            if (isTest) {
                VideoPlugManage.getManager().setCameraCaptureSize(1280, 720);
                VideoPlugManage.getManager().setSelectType(GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue(),
                        GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_360P.getValue());
                VideoPlugManage.getManager().setDeviveType(1);
                VideoPlugManage.getManager().setPlatformType(6);
            }
            return this;
        }

        public VideoConfigBuilder setUsbCamera(boolean isUsb) {
            VideoPlugManage.getManager().setUsbCamera(isUsb);
            // Preview type 4 and format 1 are written whatever isUsb is, and the one-argument
            // setUsbCamera also turns native preview on.
            VideoPlugManage.getManager().setUsbCameraPreviewType(4, 1);
            return this;
        }

        public VideoConfigBuilder setGalleryPort(boolean isGalleryPort) {
            this.isGalleryPort = isGalleryPort;
            BaseConfiguration.isGalleryPort = isGalleryPort;
            return this;
        }

        public VideoConfigBuilder setCameraRotation(int cameraId, int rotation) {
            // Applied straight to the camera interface instance; the built configuration keeps no
            // copy of the rotation.
            CameraInterface.getInstance().setCameraRotation(cameraId, rotation);
            return this;
        }

        /**
         * 设置大流/小流的视频类型
         */
        public VideoConfigBuilder setSelectType(int videoBigType, int videoSmallType) {
            // Writes the global big and small stream types at once, so calling it after
            // setPlatformType(true) replaces the 720P/360P pair.
            VideoPlugManage.getManager().setSelectType(videoBigType, videoSmallType);
            return this;
        }

        public VideoConfiguration build() {
            VideoConfiguration configuration = new VideoConfiguration(this);
            // The context check runs after construction, so a null context is reported only by
            // build, never by the builder's constructor.
            if (configuration.context == null) {
                throw new IllegalArgumentException("Please Set Context.");
            }

            return configuration;
        }
    }
}
