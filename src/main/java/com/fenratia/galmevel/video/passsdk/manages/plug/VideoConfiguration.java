package com.fenratia.galmevel.video.passsdk.manages.plug;

import android.content.Context;

import com.galmevel.capture.render.CameraInterface;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;

import org.fenratia.galmevel.sdk.GalmeVel;

/**
 * Information for load configuration
 *
 */
public class VideoConfiguration {
    /**
     * Snapshot built only through VideoConfigBuilder. Several builder setters also write global
     * Configure, SRLog, CameraInterface or VideoPlugManage state at once, so those take effect
     * even if build() is never called.
     */
    private Context context;
    private String notifAppName = "";
    private int notifIcon;
    private boolean isInvite = true;
    public boolean isOpenLog;
    public boolean isOpenMessage = true;
    public boolean isOpenDialog = true;
    private boolean isOnlive = true;
    private boolean isRecord = true;
    private boolean isChat = true;
    private boolean isGalleryPort = false;

    /**
     * Copies every builder field. A new option needs a field here, one in the builder and a line
     * in this copy, or it keeps its default.
     */
    private VideoConfiguration(VideoConfigBuilder builder) {
        context = builder.ctx;
        notifAppName = builder.notifAppName;
        notifIcon = builder.notifyIcon;
        isInvite = builder.isInvite;
        isOpenLog = builder.isOpenLog;
        isOpenMessage = builder.isOpenMessage;
        isOpenDialog = builder.isOpenDialog;
        isOnlive = builder.isOnlive;
        isRecord = builder.isRecord;
        isChat = builder.isChat;
        isGalleryPort = builder.isGalleryPort;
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

    /**
     * Besides returning the flag, this reapplies it to the SRLog debug switch.
     * VideoPlugManage.init reads it this way.
     */
    public boolean isOpenLog() {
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
        private String notifAppName;
        private int notifyIcon;
        private boolean isInvite = true;
        private boolean isOpenLog;
        private boolean isOpenMessage = true;
        private boolean isOpenDialog = true;
        private boolean isOnlive = true;
        private boolean isRecord = true;
        private boolean isChat = true;
        private boolean isGalleryPort = false;

        public VideoConfigBuilder(Context context) {
            ctx = context;
        }

        public VideoConfigBuilder notifyIcon(int notifyIcon) {
            this.notifyIcon = notifyIcon;
            return this;
        }

        public VideoConfigBuilder notifAppName(String appName) {
            notifAppName = appName;
            return this;
        }

        /**
         * Set Up personal invitation function
         *
         * @param isInvite: true : For your own invitation box pops up fasle:
         *                  Otherwise, set up SDK Rear monitoring interface
         *                  invitation function
         */
        public VideoConfigBuilder setInvite(boolean isInvite) {
            this.isInvite = isInvite;
            Configure.isOwnInvite = isInvite;
            return this;
        }

        /**
         * set of the print log
         *
         * @param isOpenLog
         */
        public VideoConfigBuilder setSRLog(boolean isOpenLog) {
            this.isOpenLog = isOpenLog;
            // Applied to SRLog immediately, before build().
            SRLog.DebugType.setSRLog(isOpenLog);
            return this;
        }

        /**
         * set to whether or not to display chat text
         *
         * @param isOpenMessage
         */
        public VideoConfigBuilder setSRMessageAlert(boolean isOpenMessage) {
            this.isOpenMessage = isOpenMessage;
            return this;
        }

        /**
         * set whether or not to display the end meeting dialog
         *
         * @param isOpenDialog
         */
        public VideoConfigBuilder setSREndMeetingDialog(boolean isOpenDialog) {
            this.isOpenDialog = isOpenDialog;
            return this;
        }

        /**
         * set of whether to enable live
         *
         * @param isOnlive
         */
        public VideoConfigBuilder setSROnlive(boolean isOnlive) {
            this.isOnlive = isOnlive;
            // Also written to the global Configure flag now, so the last builder used wins
            // process-wide.
            Configure.isOnlive = isOnlive;
            return this;
        }

        /**
         * set of whether to enable recording function
         *
         * @param isRecord
         */
        public VideoConfigBuilder setSRRecord(boolean isRecord) {
            this.isRecord = isRecord;
            Configure.isRecord = isRecord;
            return this;
        }

        /**
         * set whether to use in-meeting text function
         *
         * @param isChat
         */
        public VideoConfigBuilder setSRChat(boolean isChat) {
            this.isChat = isChat;
            Configure.isChat = isChat;
            return this;
        }

        /**
         * setting the use of the client in addition to the plug-type device
         * [Special requirements]
         *
         * @param isPlatform : Type of equipment used  true: 1280*720
         */
        public VideoConfigBuilder setPlatformType(boolean isPlatform) {
            // Passing false leaves capture size, stream types, device type and platform type as
            // they were. It does not reset them.
            if (isPlatform) {
                // Capture size is set for both the system and the USB path. Then 720P is chosen as
                // the big stream and 360P as the small stream.
                VideoPlugManage.getManager().setCameraCaptureSize(1280, 720);
                VideoPlugManage
                        .getManager()
                        .setSelectType(
                                GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_720P
                                        .getValue(),
                                GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_360P
                                        .getValue());
                //If the device in the conference is set to 1 at the same time
                VideoPlugManage.getManager().setDeviveType(1);
                //Set Other Platform Types
                VideoPlugManage.getManager().setPlatformType(6);
            }
            return this;
        }

        /**
         * open company USB camera
         *
         * @param isUsbCamera
         */
        public VideoConfigBuilder setUsbCamera(boolean isUsbCamera) {
            // The one-argument setUsbCamera always turns native preview on. Preview type 4 and
            // format 1 are written whatever isUsbCamera is.
            VideoPlugManage.getManager().setUsbCamera(isUsbCamera);
            VideoPlugManage.getManager().setUsbCameraPreviewType(4, 1);
            return this;
        }

        /**
         * set of whether the first preview, the default land
         *
         * @param isGalleryPort
         */
        public VideoConfigBuilder setGalleryPort(boolean isGalleryPort) {
            this.isGalleryPort = isGalleryPort;
            Configure.isGalleryPort = isGalleryPort;
            return this;
        }

        /**
         * Rotate the front and rear cameras
         *
         * @param degrees : The direction in which to rotate the angle, counterclockwise
         *                90, 180, 270
         */
        public VideoConfigBuilder setCameraRotation(int degrees, int cameraFace) {
            // Forwarded to CameraInterface at once and not kept in the configuration.
            CameraInterface.getInstance().setCameraRotation(degrees, cameraFace);
            return this;
        }

        /**
         * set the big and small stream video types
         */
        public VideoConfigBuilder setSelectType(int porintType, int landType) {
            // Writes the same globals as setPlatformType(true), so whichever of the two is called
            // last decides the stream types.
            VideoPlugManage.getManager().setSelectType(porintType, landType);
            return this;
        }

        public VideoConfiguration build() {
            // Context is checked only after construction, and a null context throws. notifAppName
            // stays null unless notifAppName() was called, because the builder field has no
            // default.
            VideoConfiguration config = new VideoConfiguration(this);
            if (config.context == null) {
                throw new IllegalArgumentException("Please Set Context.");
            }
            return config;
        }
    }
}
