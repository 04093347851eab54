/*
 * Holds integer result and error codes, plus the errorCode key string, in groups named for URL
 * joins, join and start calls, HTTP join responses, success results and engine errors. The groups
 * are independent, so the same number can appear in more than one. For example, 102 is both
 * JOIN_MEET_TETURM and ERR_STREAM_STATE_TIMEOUT, so a code must be read together with the group it
 * came from.
 */
package com.fenratia.galmevel.video.contant;

public class ErrorCodeContant {

    public static class UrlJoinConf {
        public static final int JOIN_URL_NO_CONFID=100;
    }

    public static class joinStartMeet {
        public static final int JOIN_MEET_IMPL_NULL=101;
        public static final int JOIN_MEET_TETURM=102;
        /**
         * The start codes reuse 101 and 102 from the join codes, so a value of 101 alone cannot
         * tell a join failure from a start failure.
         */
        public static final int START_MEET_IMPL_NULL=101;
        public static final int START_MEET_TETURM=102;
    }
    public static class JOIN_HTTP_CODE {
        /**
         * HTTP join codes run consecutively from 10001 to 10016.
         */
        public static final int MEET_NOT_EXIST = 10001;
        public static final int MEET_END = 10002;
        public static final int MEET_DELECTED = 10003;
        public static final int MEET_PWD_ERROR = 10004;
        public static final int MEET_TRY_AGAIN = 10005;//系统繁忙，请稍后重试
        public static final int MEET_NOT_OWNER = 10006;//该会议非您所属，请重新登录
        public static final int MEET_SERVICEID_NULL = 10007;//会议ID不存在
        public static final int MEET_CONFID_NULL = 10008;//会议不存在
        public static final int MEET_THIRDAUDIONID_ERROR = 10009;//第三方参加，会议ID错误
        public static final int MEET_REPEAT_JOIN = 10010;//用户已经登陆，重复登陆
        public static final int MEET_IDS_NULL = 10011;//指定参会、id不存在
        public static final int MEET_VERSION3_NULL = 10012;//access_token与client需要同时存在
        public static final int MEET_SUBJECT_NULL = 10013;//会议主题subject不能为空
        public static final int MEET_ANONYMOUS_JOIN = 10014;//会议没有加入匿名用户
        public static final int MEET_NET_NULL = 10015;//当前没有网络连接，请检查网络
        public static final int MEET_DEVICE_ERROR = 10016;//当前设置信息错误，请重试
    }

    public static class SR_OK_CODE_TYPE {
        public static final int SR_OK_SUCCESS = 0;
        public static final int SR_STACK_RECONNECT_OK = 1200;// 重连成功
    }

    public static class SR_ERROR_CODE_TYPE {
        public static final String ERROR_CODE = "errorCode";

        public static final int SR_RTC_SUCCESS = 0;
        /**
         * 当前没有合适的错误码，所保留的默认错误
         */
        public static final int ERR_NONE = 11000;
        /**
         * Engine codes sit in separate ranges: 50 to 53, 101 and 102, 201 and 202, 6000 and 6001,
         * 7000, 8000, and 11000 as the default. A single range check therefore cannot classify
         * them.
         */
        public static final int ERR_INITIALIZATION_MC_PROTOCAL_STATCK_FAILED = 6000;
        /**
         * MC 协议栈内部错误
         */
        public static final int ERR_MC_PROTOCAL_STATCK = 6001;
        public static final int ERR_REASON_BY_USER = 8000;
        /**
         * 当前没有合适的错误及其错误原因，所保留的默认会议结束原因
         */
        public static final int ERR_REASON_UNKONOWN = 7000;
        public static final int ERR_RSP_SENDDUAL_VIDEO_BUY = 201;
        public static final int ERR_RSP_SENDDUAL_VIDEO_BY_PEER = 202;
        public static final int ERR_STACK_RECONNECT_DOREQUESTTERMLIST = 52;
        public static final int ERR_STREAM_STATE_TIMEOUT = 102;
        public static final int ERR_REQ_TERMLIST_TIMEOUT = 101;
        public static final int ERR_STACK_CONNECT_ERROR = 50;
        public static final int ERR_STACK_HEARTBEATTIMEOUT = 51;
        public static final int ERR_RELAY_SERVER_CRASH = 53;
    }

}
