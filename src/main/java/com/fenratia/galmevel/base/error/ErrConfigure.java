/*
 * Builds AppError results for app-module failures and defines the numeric codes they carry, in
 * nested groups for meetings, version and server setup, third-party app and fingerprint checks,
 * compatibility, and login. Both onError overloads work on one static AppError. The first call
 * creates it; later calls overwrite its fields and return that same object, so a caller holding an
 * earlier result sees the newer values.
 */
package com.fenratia.galmevel.base.error;

/**
 * appmodule err
 */

public class ErrConfigure {

    /**
     * Shared by every onError call; it is null until the first call.
     */
    private static AppError appError;

    /**
     * Example: on a fresh class, onError(16060421, 1) creates an AppError with errCode 16060421
     * and platformType 1; a later onError(15810561, 2) returns that same object, now showing
     * 15810561 and 2. errReason, errDetail and code are never reset here, so they keep whatever
     * earlier calls or setters put in.
     */
    public static AppError onError(int errCode, int platformType) {
        if (appError == null)
            appError = new AppError(errCode, platformType);
        else {
            appError.setErrCode(errCode);
            appError.setPlatformType(platformType);
        }

        return appError;
    }

    /**
     * Delegates to the two-argument form to create or update the shared instance, then stores the
     * text as errReason. For example, onError(16060441, 1, "timeout") gives errCode 16060441,
     * platformType 1 and errReason "timeout". Reassigning appError here keeps the same reference
     * the other overload already set.
     */
    public static AppError onError(int errCode, int platformType, String exception) {
        appError = onError(errCode, platformType);
        appError.setErrReason(exception);
        return appError;
    }

    /**
     * Like the other nested groups, Meet is an inner class holding only compile-time constants,
     * read as ErrConfigure.Meet.NAME; their values are inlined into callers at compile time.
     */
    public class Meet {
        //开始会议
        public static final int START_MEET_URL_IS_NULL = 16060421;
        public static final int START_MEET_APPID_IS_NULL = 16060417;
        public static final int START_MEET_SECRETKEY_IS_NULL = 16060418;
        public static final int START_MEET_TOKEN_IS_NULL = 16060419;
        public static final int START_MEET_SERVICEID_IS_NULL = 16060420;

        //加入会议
        public static final int JOIN_MEET_URL_IS_NULL = 16060436;
        public static final int JOIN_MEET_APPID_IS_NULL = 16060425;
        public static final int JOIN_MEET_SECRETKEY_IS_NULL = 16060432;
        public static final int JOIN_MEET_TOKEN_IS_NULL = 16060433;
        public static final int JOIN_MEET_SERVICEID_IS_NULL =16060434 ;
        public static final int JOIN_MEET_CONFID_IS_NULL = 16060435;
        public static final int ReqJoinConf_CallBack_Fail = 16060441;
        public static final int OnRspJoinConfCallBack_SRError_IS_NULL = 16060448;

        //邀请
        public static final int MEETINVITE_DOMAIN_IS_NULL = 16093219;
        public static final int MEETINVITE_APPID_IS_NULL = 16093220;
        public static final int MEETINVITE_SECRETKEY_IS_NULL = 16093221;
        public static final int MEETINVITE_TOKEN_IS_NULL = 16093222;
        public static final int MEETINVITE_CONFID_IS_NULL = 16093223;

    }

    public class Version {
        public static final int SET_PROXY_HTTP_IS_NULL = 15794192;

        public static final int GET_VERSION_SECRETKEY_IS_NULL = 15798273;
        public static final int GET_VERSION_URL_IS_NULL = 15798274;

        public static final int GET_VERSION_REQUEST_FAIL = 15798277;

        //localip
        public static final int SET_LOCAL_SERVERADDR_IS_NULL = 15794179;
        public static final int SET_LOCAL_IP_FORMAT_ERROR = 15794180;

        //指定ip
        public static final int SET_PROXY_SERVERADDR_IS_NULL = 15794181;
        public static final int SET_PROXY_IP_FORMAT_ERROR = 15794182;
        //companyid
        public static final int SET_PROXY_COMPANYID_IS_NULL = 15794183;
        public static final int SET_PROXY_COMPANYID_FORMAT_ERROR = 15794184;
        public static final int SET_LOCAL_HTTP_IS_NULL = 15794185;

        //升级预处理
        public static final int VERSION_UPDATE_URL_IS_NULL = 15806465;
        public static final int VERSION_UPDATE_VERSIONUM_IS_NULL = 15806466;
        public static final int VERSION_UPDATE_CLINETTYPE_IS_NULL = 15806467;
        public static final int VERSION_UPDATE_DOWNLOAD_IS_NULL = 15806473;

        public static final int VERSION_UPDATE_RESTFUL_APK_FAIL = 15806481;
        public static final int VERSION_UPDATE_RESTFUL_APK_TIMEOUT = 15806482;
        public static final int VERSION_UPDATE_RESTFUL_APK_NETERROR = 15806483;


    }

    public class Err {
        //email 未安装第三方应用
        public static final int Not_Installed_Email = 16142402;
        //sms 未安装第三方应用
        public static final int Not_Installed_SMS = 16142403;
        //tel 未安装第三方应用
        public static final int Not_Installed_TEl = 16142404;

        //not fingerpeint api
        public static final int NOT_FINGERPEINT_API = 16318464;
        //no fingerprint permission
        public static final int NOT_FINGERPEINT_PERMISSION = 16318465;
        //sdk not support
        public static final int SDK_INT_NOT_SUPPORT = 16318466;

        //设备错误
        public static final int ISHARDWAREDETECTED = 16318467;
        //没有设置锁屏
        public static final int ISKEYGUARDSECURE = 16318468;
        
        //没有指纹
        public static final int HASENROLLEDFINGERPRINTS = 16318469;
        
        //继续识别
        public static final int FINGER_TRYING_AGAIN = 16318470;

    }


    /**
     * 兼容
     */
    public class Compat {
        /**
         * Compat values are far smaller than the codes in the other groups. No two constants in
         * this class share a value, and new codes should keep it that way.
         */
        public static final int COMPANYID_IS_NULL = 131593;
        public static final int COMPANYID_NOT_LOGIN = 131594;
        public static final int GETEWAY_ILLEGAL = 131595;
        public static final int NETWORK_ISSUE = 131596;
    }

    public class Auth {
        public static final int LOGIN_URL_IS_NULL = 15810561;
        public static final int LOGIN_ACCOUNT_IS_NULL = 15810562;
        public static final int LOGIN_PWD_IS_NULL = 15810563;
        public static final int LOGIN_TYPE_IS_NULL = 15810564;
        public static final int LOGIN_APPID_IS_NULL = 15810565;
    }
}
