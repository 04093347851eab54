/*
 * Process-wide singleton holding plugin settings copied from a VideoConfiguration, and the gateway
 * that writes video options into SRVideoBaseConfigure statics. Callers get it through getManager,
 * pass a built configuration to init, and use the setters to change encode, decode, platform and
 * size selection.
 */
package org.fenratia.huijian.hd.basemodule.modules.srvideo.plug;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.modules.srvideo.configure.SRVideoBaseConfigure;

public class VideoPlugManage {
    /**
     * volatile so the double-checked locking in getManager publishes a fully constructed instance
     * to other threads.
     */
    private static volatile VideoPlugManage videoManager;
    private Context mContext;
    public int notifyIcon;
    public String notifAppName;
    public boolean isInvite = true;
    public boolean isOpenMessage = true;
    public boolean isOpenDialog = true;

    private boolean isOnlive = true;
    private boolean isRecord = true;
    private boolean isChat = true;
    private boolean isGalleryPort = false;

    public static VideoPlugManage getManager() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (videoManager == null) {
            synchronized (VideoPlugManage.class) {
                if (videoManager == null) {
                    videoManager = new VideoPlugManage();
                }
            }
        }
        return videoManager;
    }

    private VideoPlugManage() {

    }

    /**
     * 初始化视频插件配置
     */
    public void init(VideoConfiguration videoConfiguration) {
        // Overwrites each instance field with the configuration's values, so calling init again
        // replaces everything the previous call set.
        mContext = videoConfiguration.getContext();
        notifyIcon = videoConfiguration.getNotifyIcon();
        notifAppName = videoConfiguration.getNotifAppName();
        isInvite = videoConfiguration.isInvite();
        isOpenMessage = videoConfiguration.isOpenMessage();
        isOpenDialog= videoConfiguration.isOpenDialog();
        isOnlive = videoConfiguration.isOnlive();
        isRecord = videoConfiguration.isRecord();
        isChat = videoConfiguration.isChat();

        isGalleryPort= videoConfiguration.isGalleryPort();
    }

    /**
     * Values are stored without checking them against GalmeVel video size codes.
     */
    public void setSelectType(int bigType,int smallType) {
        SRVideoBaseConfigure.selectVideoType.videoBigType = bigType;
        SRVideoBaseConfigure.selectVideoType.videoSmallType = smallType;
    }
    public void setH264Decode(boolean isH264Decode) {
        SRVideoBaseConfigure.isH264Decode = isH264Decode;
    }
    public void setHardCode(boolean isHardCode) {
        SRVideoBaseConfigure.isHardEncode = isHardCode;
    }
    public void setPlatformType(int platform) {
        SRVideoBaseConfigure.platformType = platform;
    }

}
