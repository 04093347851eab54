/*
 * Holds fixed values for meeting outcomes as nested constant groups. Conf gives integer codes and
 * ErrMsg gives Chinese display text, paired by identical field name. Record, Onlive and MeetError
 * hold English condition texts for recording, live streaming and meeting-level refusals. Nothing
 * here converts one form into another, so a code and its text are linked only through matching
 * names.
 */
package com.fenratia.galmevel.video.passsdk.manages;

public class SRErrCode {

    /*** 错误码 ***/
    public static class Conf {
        /**
         * Conf values form an unbroken run from 10000 here to 10027 at EXIT_WAITTING_MEETING, each
         * one higher than the last. Adding the next entry as 10028 keeps every value unique, which
         * matters because callers can only compare the integers.
         */
        public static final int HOST_NOT_MEETING = 10000;//主持人未入会
        public static final int MEET_NOT_EXIST = 10001;//会议不存在
        public static final int MEET_END = 10002;//会议已结束
        public static final int MEET_DELECTED = 10003;//会议已删除
        public static final int MEET_PWD_ERROR = 10004;//参会密码不正确
        public static final int MEET_TRY_AGAIN = 10005;//临时账号资源紧张，请稍后再试
        public static final int MEET_NOT_OWNER = 10006;//不是自己的会议
        public static final int MEET_SERVICEID_NULL = 10007;//serviceId不存在
        public static final int MEET_CONFID_NULL = 10008;//会议id不存在
        public static final int MEET_THIRDAUDIONID_ERROR = 10009;//thirdAudioId 必须是12位
        public static final int MEET_REPEAT_JOIN = 10010;//用户重复加入会议
        public static final int MEET_IDS_NULL = 10011;//会议id或serviceid都不存在
        public static final int MEET_VERSION3_NULL = 10012;//version3不存在
        public static final int MEET_SUBJECT_NULL = 10013;//subject不存在
        public static final int MEET_ANONYMOUS_JOIN = 10014;//不允许匿名加入会
        public static final int MEET_NET_NULL = 10015;//网关不存在
        public static final int MEET_DEVICE_ERROR = 10016;//非法硬件
        public static final int JOIN_MEETING_ERROR = 10017;//入会失败
        public static final int JOIN_GETAPM_MAC_ERROR = 10018;//登录设备失败
        public static final int NETWORK_ERROR = 10019;//网络异常
        /**
         * Success and leave outcomes share the range with failures. JOIN_MEETING_SUCCESS is 10020,
         * and 10021 to 10027 cover ending, leaving and waiting-room exit, so a value between 10000
         * and 10027 alone does not mean an error.
         */
        public static final int JOIN_MEETING_SUCCESS = 10020;//入会成功
        public static final int CHAIR_END_MEETING = 10021;//主持人结束会议
        public static final int OWNER_LEAVE_MEETING = 10022;//离开会议
        public static final int CONNECTERROR = 10023;//连接错误
        public static final  int SDK_INIT_FAILED = 10024; // sdk初始化失败
        public static final  int OWNER_BE_LEAVE_MEETING = 10025; // 本人被踢离开会议
        public static final  int CHAIR_BE_END_MEETING = 10026; // 被主持人结束会议
        public static final  int EXIT_WAITTING_MEETING = 10027; // 退出等候区
    }

    /**
     * Messages pair with Conf by name; for example Conf.MEET_PWD_ERROR (10004) goes with
     * ErrMsg.MEET_PWD_ERROR. MEET_IDS_NULL, JOIN_GETAPM_MAC_ERROR and CONNECTERROR have no
     * same-named text. SDK_INIT_FAILED and EXIT_WAITTING_MEETING map to the lower-case
     * sdk_init_failed and exit_waitting.
     */
    public static class ErrMsg {
        /**
         * restful_not_connect has no counterpart in Conf, so it can only be shown where code
         * refers to it directly.
         */
        public static final String restful_not_connect = "服务器连接失败";
        public static final String sdk_init_failed = "sdk初始化失败";
        public static final  String MEET_NOT_EXIST = "会议不存在";
        public static final  String MEET_END = "会议已结束";
        public static final  String MEET_DELECTED = "会议已删除";
        public static final  String MEET_PWD_ERROR = "参会密码不正确";
        public static final  String MEET_TRY_AGAIN = "临时账号资源紧张，请稍后再试";
        public static final  String MEET_NOT_OWNER = "不是自己的会议";
        public static final  String MEET_SERVICEID_NULL = "serviceid 为空";
        public static final  String MEET_CONFID_NULL = "会议ID为空";
        public static final  String MEET_THIRDAUDIONID_ERROR = "thirdAudioId 必须是12位";
        public static final  String MEET_REPEAT_JOIN = "用户重复加入会议";
        public static final  String MEET_VERSION3_NULL = "version3不存在";
        public static final  String MEET_SUBJECT_NULL = "subject不存在";
        public static final  String MEET_ANONYMOUS_JOIN = "不允许匿名加入会";
        public static final  String MEET_NET_NULL = "网关不存在";
        public static final  String MEET_DEVICE_ERROR = "非法设备";
        /**
         * MEET_ID3_NULL has no integer code in Conf.
         */
        public static final  String MEET_ID3_NULL = "id3不存在";
        public static final  String JOIN_MEETING_ERROR = "入会失败";
        public static final  String NETWORK_ERROR = "网络异常，入会失败";
        public static final  String HOST_NOT_MEETING = "主持人未入会";
        public static final  String JOIN_MEETING_SUCCESS = "入会成功";
        public static final  String CHAIR_END_MEETING = "主持人结束会议";
        public static final  String OWNER_LEAVE_MEETING = "离开会议";
        public static final  String OWNER_BE_LEAVE_MEETING = "本人被踢离开会议";
        public static final  String CHAIR_BE_END_MEETING = "被主持人结束会议";
        public static final  String exit_waitting = "退出等候区";

    }

    /*** 录制错误码 ***/
    public static class Record {
           /**
            * Record values are complete texts rather than codes. Four of them equal Onlive values:
            * "crs closed socket", "not find crs create conf", "not have mpiinfo", and conf_timeout
            * with Onlive.crs_create_conf_timeout. A text alone therefore does not show whether
            * recording or live streaming produced it.
            */
           public static final String dev_error = "dev error";//设备异常
           /**
            * "stop rec timeout" is contained in the three longer timeout texts below, and
            * dev_error is a prefix of stop_rec_timeout. A substring test would match several
            * constants, so only exact equality tells them apart.
            */
           public static final String rec_timeout = "stop rec timeout";//录制超时
           public static final String crs_closed_socket = "crs closed socket";//CRS连接断开
           public static final String conf_rec_timeout = "end conf stop rec timeout";//会议结束停止录制超时
           public static final String stop_rec_timeout = "dev error stop rec timeout";//设备异常停止录制超时
           public static final String conf_stop_rec_timeout = "conf empty stop rec timeout";//会议为空停止录制超时
           public static final String crs_starting_rec = "crs starting rec";//CRS的conf正在录制
           public static final String not_find_crs_create_conf = "not find crs create conf";//没有创建会议
           public static final String conf_timeout = "crs create conf timeout";//创建会议超时
           public static final String exceed_reccount_licence = "exceed reccount licence";//crs会议录制数超过了授权
           public static final String not_have_mpiinfo = "not have mpiinfo";//mpi不存在
           public static final String sys_not_sup_rec = "sys not sup rec";//系统不支持录制
           public static final String not_find_crs_start_rec = "not find crs start rec";//没有对应的录制的会议
           public static final String parameter_error = "Record ChannelParameter Error";//传入的混合机硬件id与配置路数不一致
    }


    /*** 直播错误码 ***/
    public static class Onlive {
        public static final  String crs_create_conf_timeout = "crs create conf timeout";//创建会议超时
        public static final  String crs_closed_socket = "crs closed socket";//CRS连接断开
        public static final  String crs_create_conf_failed = "crs create conf failed";//会议创建失败
        /**
         * choose_srsserv_failed and choose_srssvr_failed further down differ by one letter and are
         * separate values. A comparison against one never matches the other.
         */
        public static final  String choose_srsserv_failed = "choose srsserv failed";//直播会议选服务器失败
        public static final  String sys_not_sup_live = "sys not sup live";//系统不支持直播（服务器不支持）
        public static final  String start_live_timeout = "start live timeout";//创建直播超时
        public static final  String not_find_crs_create_conf = "not find crs create conf";//该直播会议没创建
        public static final  String exceed_livecount_licence = "exceed livecount licence";//该直播会议超过允许的最大值
        public static final  String crs_reopen_error = "crs reopen error";//该直播会议误操作
        public static final  String choose_srssvr_failed = "choose srssvr failed";//直播服务器选择失败
        public static final  String srssvr_is_offline = "srssvr is offline";//直播服务器下线
        public static final  String crs_reopen_timeout = "crs reopen timeout";//该直播会议误操作
        public static final  String not_have_live_scr = "not have live scr";//该直播不存在
        public static final  String not_have_mpiinfo = "not have mpiinfo";//mpi 没有推流
        public static final  String Live_ChannelParameter_Error = "Live ChannelParameter Error";//视频参数错误，不是本地摄像头输入的视频参数

        public static final  String the_current_live_url_maybe_wrong = "the current live url maybe wrong";//会话过期或者直播url错误
    }
    /**
     * Conference-level refusals appear here only as English texts; Conf has no integer codes for
     * them.
     */
    public static class MeetError {
        public static final  String conf_is_locked = "conf is locked";//会议已被锁定
        public static final  String chair_first = "chair first";//请主持人先加入会议
        public static final  String exceed_maxternumperconf_licence = "exceed maxternumperconf licence";//超过单会议最大授权点数
        public static final  String exceed_srcount_licence = "exceed srcount licence";//超过录制授权
    }
}
