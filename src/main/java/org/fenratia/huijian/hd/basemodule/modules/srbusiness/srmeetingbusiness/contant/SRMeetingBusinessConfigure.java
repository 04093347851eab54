/*
 * Groups constants for the meeting module: the preference file name and keys, request paths, error
 * message strings, background choices, and numeric result codes. SRIMDATA here has the same value
 * as the history module's SRIMDATA, so both utilities read and write one preferences file.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.contant;

public class SRMeetingBusinessConfigure {

    /**
     * This is a non-static inner class, but its fields are compile-time constants, so they are
     * read through the class name without an outer instance.
     */
    public class SPData {
        public static final String SRIMDATA = "sharedPreferences";
        public static final String appId = "appId";
        public static final String secretKey = "secretKey";

        public static final String QUICK_JOIN = "quick_join";
        public static final String QUICK_JOIN_FIRST_NAME = "quick_join_first_name";
        public static final String QUICK_JOIN_FIRST_ID = "quick_join_first_id";
        public static final String QUICK_JOIN_SECOND_NAME = "quick_join_second_name";
        public static final String QUICK_JOIN_SECOND_ID = "quick_join_second_id";
        public static final String QUICK_JOIN_DOMAIN = "quick_join_domain";

        public static final String SETTING_CENTER = "setting_center";
        public static final String SETTING_CENTER_BACKGROUND = "setting_center_background";
        public static final String SETTING_CENTER_VIEW_NICKNAME = "setting_center_view_nickname";
    }

    public class PaasHttpURL {
        public static final String url_meeting_haspwd = "/conference/haspwd";
        public static final String url_meeting_list = "/conference/list";
        public static final String url_meeting_detail = "/conference/get";
    }

    public static class HttpError {
        public static final String http_server_field_error = "服务器字段错误";
        public static final String http_meeting_list_error = "获取会议列表失败";
        public static final String http_meeting_detail_error = "获取会议信息失败";

    }

    /**
     * Values run from 0 to 3; MeetingSpUtil falls back to 0 when no background is stored or no
     * Context is given.
     */
    public class SettingBackGound {
        public static final int SETTING_CENTER_BACKGROUND_00 = 0;
        public static final int SETTING_CENTER_BACKGROUND_01 = 1;
        public static final int SETTING_CENTER_BACKGROUND_02 = 2;
        public static final int SETTING_CENTER_BACKGROUND_03 = 3;
    }

    public static class HttpCode {
        //请求参数校验失败
        public static final int PARAM_ERROR = 100;
        //用户中心请求restful失败异常
        public static final int RESTFUL_FAILED = 101;
        //用户中心服务不可用
        public static final int RESTFUL_EXCEPTION = 102;
        //调用http restful请求接口异常
        public static final int RESTFUL_EXCEPTION_CALL = 103;

        /**
         * Unlike the int codes above, this is a String and is not final, so any code can reassign
         * it.
         */
        public static String HTTP_SUCCESS_CODE = "200";
    }

    /**
     * Error code;
     */
    public class Error {
        public final static int eParameter = 0;//参数有误
        public final static int eLogin = 1;//登陆报错
        public final static int eHttp = 2;//调用restful报错
        public final static int eImLoginError = 3;//im登陆失败
        public final static int eUpdateUserError = 4;//更新用户失败
        public final static int eUpdateUserSuccess = 5;//更新用户成功
        /**
         * Shares the value 100 with HttpCode.PARAM_ERROR, so a bare number does not tell which set
         * a code belongs to.
         */
        public final static int s_Register_Fail = 100;
    }
}
