/*
 * Collects options for the video plugin: a Context, a notification icon and app name, and switches
 * for invites, message alerts, the end-meeting dialog, live, record, chat and gallery port.
 * Callers chain VideoConfigBuilder setters and call build, which copies the builder's fields into
 * a new VideoConfiguration; VideoPlugManage.init copies them again into its singleton. Platform
 * type and hard encode or H264 decode are not stored here: their builder setters write straight
 * through VideoPlugManage into SRVideoBaseConfigure statics at call time, even if build is never
 * called.
 */
package org.fenratia.huijian.hd.basemodule.modules.srvideo.plug;

import android.content.Context;

public class VideoConfiguration {
    private Context context;
    private int notifIcon;
    /**
     * The "" default is overwritten by the constructor with the builder's value, which is null
     * unless notifAppName was called.
     */
    private String notifAppName = "";
    private boolean isInvite = true;
    /**
     * Public and not final, so these two can change after build; their getters return whatever is
     * current.
     */
    public boolean isOpenMessage = true;
    public boolean isOpenDialog = true;

    private boolean isOnlive = true;
    private boolean isRecord = true;
    private boolean isChat = true;

    private boolean isGalleryPort = false;



    /**
     * Private, so instances come only from VideoConfigBuilder.build; each field is copied as it
     * stands on the builder.
     */
    private VideoConfiguration(VideoConfigBuilder builder) {
        this.context = builder.ctx;
        this.notifAppName = builder.notifAppName;
        this.notifIcon = builder.notifyIcon;
        this.isInvite = builder.isInvite;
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
    public  String getNotifAppName() {
        return notifAppName;
    }

    public boolean isInvite() {
        return isInvite;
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
        private String  notifAppName;
        private int notifyIcon;
        private boolean isInvite = true;

        private boolean isOpenMessage = true;
        private boolean isOpenDialog = true;

        private boolean isOnlive = true;
        private boolean isRecord = true;
        private boolean isChat = true;

        private boolean isGalleryPort = false;

        /**
         * The Context is the one required value; build rejects a null one.
         */
        public VideoConfigBuilder(Context ctx) {
            this.ctx = ctx;

        }

        public VideoConfigBuilder notifyIcon(int notifIcon) {
            this.notifyIcon = notifIcon;

            return this;
        }

        public VideoConfigBuilder notifAppName(String notifAppName) {
            this.notifAppName = notifAppName;

            return this;
        }
        public VideoConfigBuilder setInvite(boolean isInvite) {
            this.isInvite = isInvite;
            return this;
        }

        /**
         * Stored as isOpenMessage, default true.
         */
        public VideoConfigBuilder setSRMessageAlert(boolean isOpenMessage) {
            this.isOpenMessage = isOpenMessage;
            return this;
        }


        /**
         * Stored as isOpenDialog, default true.
         */
        public VideoConfigBuilder setSREndMeetingDialog(boolean isOpenDialog) {
            this.isOpenDialog = isOpenDialog;
            return this;
        }

        public VideoConfigBuilder setSROnlive(boolean isOnlive) {
            this.isOnlive = isOnlive;
            return this;
        }

        public VideoConfigBuilder setSRRecord(boolean isRecord) {
            this.isRecord = isRecord;
            return this;
        }

        public VideoConfigBuilder setSRChat(boolean isChat) {
            this.isChat = isChat;
            return this;
        }

        /**
         *  @params platformType
         *  1：pc，
         *  2：ubox，
         *  3：标清硬件，
         *  4：android 3288，
         *  5：monitor
         *  6：monitor-record
         *  7：移动端
         * **/

        public VideoConfigBuilder setPlatformType(int platformType) {
            // Takes effect at once on the shared SRVideoBaseConfigure.platformType, not on this
            // builder, so the last call anywhere wins: setPlatformType(7) on one builder then
            // setPlatformType(1) on another leaves 1.
            VideoPlugManage.getManager().setPlatformType(platformType);
            return this;
        }
        /**
         * Both flags reach SRVideoBaseConfigure.isHardEncode and isH264Decode right here, so they
         * stay set even if build later throws.
         */
        public VideoConfigBuilder setHardCodeDecode(boolean isHardCode,boolean isH264Decode) {
            VideoPlugManage.getManager().setHardCode(isHardCode);
            VideoPlugManage.getManager().setH264Decode(isH264Decode);
            return this;
        }
        public VideoConfiguration build() {
            VideoConfiguration configuration = new VideoConfiguration(this);
            // Checked after construction: a null Context throws IllegalArgumentException, but any
            // platform or codec setter already called has already taken effect.
            if (configuration.context == null) {
                throw new IllegalArgumentException("Please Set Context.");
            }
            return configuration;
        }
    }
}
