/*
 * Static, app-wide settings: names and icons set at startup, the SDK log switch strings and the
 * preference file name and keys that PubShareUtil reads and writes.
 */
package org.fenratia.pub;

/**
 * 公共的配置
 */
public class PubShareConfigure {
    public static final boolean isShowNotification = true;
    public static String company = "";//版权信息
    public static String versionNum = "";
    public static String appName = "";
    public static int appIcon;
    public static String sdklog = "sdklog";

    public static String open_sdk_log = "open_sdk_log";
    /**
     * This string and openSdklog are comma-separated pairs; PubShareUtil.getSdkLog splits them on
     * the comma, and openSdklog is its default.
     */
    public static String closeSdklog = "./app,srlogstop";
    public static String openSdklog = "./app,srlogstart";
    public static String authorities = "org.fenratia.huijian.provider";
    public static String linkUrl = "http://www.vendor.example/list-103-1.html";
    public static boolean contactUs = true;
    public static int loginIcon;
    public static String platformInfo = "";//无默认平台参数 平台号

    /**
     * A mutable static flag with no locking; every reader sees the same value.
     */
    public static boolean isReconnecting = false;

    /**
     * Preference file name and key names shared by the reads and writes in PubShareUtil.
     */
    public static class SPData {
        public static final String SPDATA = "sharedPreferences";
        public static final String PID = "pid";//平台号
        public static final String IS_LEAVE_MEET = "isLeaveMeet";
        public static final String MEET_EXIT_STATE = "meetExit";
        public static final String HJ_LOGIN_STATE = "hj_login_state";//信令登录
    }
}
