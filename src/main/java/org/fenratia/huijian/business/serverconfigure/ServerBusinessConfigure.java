/*
 * Collects configuration key names and fixed values: feature-flag and setting keys, asset paths of
 * properties files, shared-preference keys, a request timeout and certificate-check values. All
 * fields are constants except isSetServer and Certcode.HTTP_SUCCESS_CODE, which are mutable
 * statics that any code can change.
 */
package org.fenratia.huijian.business.serverconfigure;

public class ServerBusinessConfigure {
    /**
     * 文件
     */
    public static final String forceChangePushServer="forceChangePushServer";
    public static final String isVpnModule="isVpnModule";
    public static final String isRecord="isRecord";
    public static final String isChat="isChat";
    public static final String isOnlive="isOnlive";
    public static final String isAudioMeet="isAudioMeet";
    public static final String isDeveloperOptions="isDeveloperOptions";
    public static final String isOpenImChat="isOpenImChat";
    public static final String VERSION_UPDATE="VERSION_UPDATE";
    public static final String appId="appId";
    public static final String secretKey="secretKey";
    public static final String reconnectNum="reconnectNum";
    public static final String reconnectTime="reconnectTime";
    /**
     * The values "WS_PORT" and "WS_SSL" differ from SPData's "WsPort" and "WsSsl", so they name
     * separate keys and must not be swapped.
     */
    public static final String wSPort="WS_PORT";
    public static final String wS_SSL="WS_SSL";
    /**
     * Both paths point into the assets folder, one for video settings and one for general
     * properties.
     */
    public static final String videopropertiesPath="/assets/videoSetting.properties";
    public static final String propertiesPath="/assets/srhuijian_properties.properties";
    /**
     * A global flag, false by default; it is not final, so its value depends on whoever set it
     * last.
     */
    public static  boolean isSetServer=false;

    public static final String ScreenLabelRemoveAllTimer="ScreenLabelRemoveAllTimer";
    //data
    //------要与服务保持一致
    public static final String isGalleryPort="isGalleryPort";
    public static final String isSupportIM="isSupportIM";
    public static final String isJoinOrLeaveMeetingMsg="isJoinOrLeaveMeetingMsg";
    public static final String isNativeFile="isNativeFile";
    public static final String isSDKFile="isSDKFile";
    public static final String isLoginUI="isLoginUI";
    public static final String isLogFile="isLogFile";
    public static final String LOG_LEVE="LOG_LEVE";
    public static final String isCheckBack="isCheckBack";
    public static final String isShowRootUI="isShowRootUI";
    public static final String isStreamInfo="isStreamInfo";

    //客户端模式配置，包括"video"(音视频模式+同屏模式)，"all"(全部模式包括同屏与白板)，
    public  static final String SR_CLIENT_MODEL_VIDEO = "video";
    /**
     * Pairs with SR_CLIENT_MODEL_VIDEO as the other allowed client mode value.
     */
    public  static final String SR_CLIENT_MODEL_ALL = "all";


    /**
     *超时时间  10秒
     */
    public static class TimeOut {
        /**
         * 10 * 1000 gives 10000, so the 10-second comment means the unit is milliseconds.
         */
        public static final long DEFAULT_TIMEOUT = 10 * 1000;
    }


    /**
     * certcode
     */
    public static class Certcode{
        /**
         * Success is held as the string "200", not a number, and the field is not final.
         */
        public static String HTTP_SUCCESS_CODE = "200";
        /**
         * An int code, unlike the string success code above.
         */
        public static final int errorCode=100;

        public static final String URL = "/user/checkCertcode";
    }

    /**
     * SP data
     */
    public static class SPData {
        /**
         * SPDATA and PREFERENCE_NAME are two different preference names.
         */
        public static final String SPDATA = "sharedPreferences";
        public static final String PREFERENCE_NAME = "share_preferences_TV_data";
        public static final String APP_ID = "appId";
        public static final String SECRET_KEY = "secretKey";
        public static final String RESFUL_VERSION = "restfulVersion";
        public static final String WsPort = "WsPort";
        public static final String WsSsl = "WsSsl";
        public static final String DO_MAIN = "do_main";
        public static final String LOCAL_DO_MAIN = "local_do_main";
        public static final String PROXY_DO_MAIN = "proxy_do_main";
        public static final String COMPANY_ID = "companyID";
        public static final String LOGIN_COMPANY_ID = "Login_success_companyID";
        public static final String CORPORATIONCODE = "corporationCode";

        /**
         * These four values equal the top-level isChat, isOnlive, isRecord and isStreamInfo
         * strings, so both sets address the same stored keys.
         */
        public static final String isChat = "isChat";
        public static final String isOnlive = "isOnlive";
        public static final String isRecord = "isRecord";
        public static final String isStreamInfo = "isStreamInfo";

    }
}
