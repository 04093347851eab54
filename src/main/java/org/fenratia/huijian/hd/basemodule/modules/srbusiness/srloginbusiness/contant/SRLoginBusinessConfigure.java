/*
 * Collects the login module's constants in nested holder classes: REST path fragments, scheme
 * action names, request parameter names, SharedPreferences and VPN key names, and int codes for UI
 * location, join type, HTTP and error results and login state. LoginSpUtil reads and writes the
 * key strings in the single preferences file named by SPData.SRIMDATA. Changing a key's string
 * value therefore leaves values saved under the old name unreachable. Constants in the non-static
 * nested classes are compile-time constants, so they are read as
 * SRLoginBusinessConfigure.Inner.NAME without any instance.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant;

public class SRLoginBusinessConfigure {


    /**
     * Paths begin with '/' and hold no scheme or host.
     */
    public class PaasHttpURL{
        public final static String url_user_login = "/user/login";
        public final static String url_user_update = "/user/update";
        public final static String url_terminal_register = "/terminal/register";
        public final static String url_user_register = "/user/register";
        public final static String url_user_conference_update = "/conference/update";
    }

    /**
     * START_APP and start_app differ only in letter case ("startApp" and "startapp"), so a
     * case-sensitive comparison treats them as separate values.
     */
    public class Scheme{
        public final static String JOIN = "join";
        public final static String START_APP = "startApp";
        public final static String START = "start";
        public final static String JM = "jm";
        public final static String END = "end";
        public final static String start_app = "startapp";
    }

    public static class Param{
        public final static String companyID = "companyID";
        public final static String secretKey = "secretKey";
        public final static String appid = "appid";
        public final static String pwd = "pwd";
        public final static String T = "t";
        public final static String token = "token";
        public final static String uid = "uid";
        public final static String Domain = "domain";
        public final static String ID = "id";
        public final static String MeetingNumber = "meetingnumber";
        public final static String NickName = "nickname";
    }

    /**
     * These keys go into the same SRIMDATA file as the SPData keys; LoginSpUtil writes them in
     * setVPN_Status and setVpnInfo.
     */
    public class VPN{
      public final static String VPN_LOGIN_STATUS = "vpn_login_status";
      public final static String VPN_IP = "vpn_ip";
      public final static String VPN_PORT = "vpn_port";
      public final static String VPN_USER = "vpn_user";
      public final static String VPN_PWD = "vpn_pwd";
    }

    public static class UI{
        public final static int LOGIN_AT = 0;
        public final static int MAIN_AT = 1;
        public final static int MEET_AT = 2;
    }

    /**
     * The codes are not contiguous: 1 and 5 to 9 are unused, and the TH_ group runs from 10 to 14.
     */
    public static class JoinType{
        public final static int NO_TYPE = 0;
        public final static int JOIN_CONF = 2;
        public final static int START_CONF = 3;
        public final static int START_AUDIO_CONF = 4;
        public static final int TH_START_TYPE = 10;
        public static final int TH_JOIN_TYPE = 11;
        public static final int TH_END_TYPE = 12;
        public static final int TH_JM_TYPE = 13;
        public static final int TH_INVITE_TYPE = 14;
    }

    public static class HttpCode{
        /**
         * Held as a String, unlike the int codes beside it.
         */
        public static String HTTP_SUCCESS_CODE = "200";
        public final static int PARAM_ERROR = 100;
        public final static int RESTFUL_FAILED = 101;
        public final static int RESTFUL_EXCEPTION = 102;
        public final static int RESTFUL_EXCEPTION_CALL = 103;
    }

    public static class HttpError{
        public static final String http_register_error = "注册失败";
        public static final String http_no_register_error = "注册账号非法";
        public static final String http_login_error = "登录失败";
        public static final String http_no_login_error = "账号不存在";
        public static final String http_modify_error = "修改失败";
        public static final String http_invite_error = "邀请失败";
        public static final String http_get_meetinglist_error = "获取会议列表失败";
        public static final String http_get_Livinglist_error = "获取直播列表失败";
        public static final String http_meet_error = "入会失败";
        public static final String http_no_meet_error = "会议不存在";
        public static final String http_server_error = "连接服务器失败";
        public static final String http_server_field_error = "服务器字段错误";
    }
    /**
     * These are the ints stored under SPData.HJ_LOGIN_STATE. 0 is also the default that
     * LoginSpUtil returns when no state has been saved.
     */
    public class Login{
        public static final int  s_no_Login = 0;   //未登录
        public static final int  s_Login_load = 1;   //正在请求登录
        public static final int  hj_Login_success = 2;   //登录成功
        public static final int  hj_Login_fail = 3;   //登录失败
    }

    public class Error{
        /**
         * Shares the value 100 with HttpCode.PARAM_ERROR, so the int alone does not tell the two
         * apart.
         */
        public final static int s_Register_Fail = 100;
        public final static int eParameter = 0;
        public final static int eLogin = 1;
        public final static int eHttp = 2;
        public final static int eImLoginError = 3;
        public final static int eUpdateUserError = 4;
        public final static int eUpdateUserSuccess = 5;
    }

    /** 指纹处理 */
    public class Finger{
        /**
         * LOGIN and REGISTER are 0 and 1. LoginSpUtil stores the two String keys in the same
         * SRIMDATA file as the SPData keys.
         */
        public final static int LOGIN = 0;
        public final static int REGISTER = 1;
        public final static String OPEN_FINGER_LOGIN_STATE = "open_finger_login_state";
        public final static String LAST_PROCESSID = "lase_processID";
    }

    public class SPData{
        public final static String DO_MAIN = "do_main";
        public final static String PASS_URL_ROOT = "pass_url_root";
        public final static String VERSION_CODE = "version_code";
        public final static String INVITE_URL = "invite_url";
        public final static String appId = "appId";
        public final static String secretKey = "secretKey";
        /**
         * LoginSpUtil uses this as the name of its SharedPreferences file, not as a key inside it.
         */
        public final static String SRIMDATA = "sharedPreferences";
        public final static String TOKEN = "token";
        public final static String USER_TYPE = "userType";
        public final static String EMAIL = "email";
        public final static String PHONE = "phone";
        public final static String SUID = "suid";
        public final static String UID = "uid";
        public final static String ACCOUNT = "account";
        public final static String NICKNAME = "nickname";

        public final static String LOGIN_ACCOUNT = "login_account";
        public final static String PWD = "PWD";
        public final static String CONFCATEGORY = "confCategory";
        public final static String EXCLUSIVECONF = "exclusiveConf";
        public final static String LOGIN_COMPANYID = "Login_success_companyID";
        public final static String CONFID = "confId";
        public final static String THIRDCONFID = "thirdConfId";
        public final static String CONFNAME = "confName";

        public final static String WsType_Preferences = "WsType";

        /**
         * Key for the Login state codes. It is written by setLoginState, setLoginInfo and
         * setReqLoginInfo.
         */
        public final static String HJ_LOGIN_STATE = "hj_login_state";

        /** 第三方串模式类型，取值见 JoinType 中 TH_ 开头的常量 */
        public final static String TH_TYPE = "th_type";
    }

    public static final int HUIJIAN = 1;
    public static final int ANDROID_TV = 6;
}
