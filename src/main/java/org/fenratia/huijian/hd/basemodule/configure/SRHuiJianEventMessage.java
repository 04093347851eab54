/*
 * String names for app events: one shared namespace plus nested groups for UI, conference, login,
 * VPN, websocket, version update, participant and sharing events. Every value differs from every
 * other across all groups, so a receiver matching on the string alone cannot mix up two events.
 * New values must stay unique to keep that true.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public class SRHuiJianEventMessage {
    /**
     * SR_event_message(DefaultNameSpace)
     *
     * @param MESSAGE_NAME_SPACE eventBus通信
     */
    public static final String MESSAGE_NAME_SPACE = "sr:huijian:event:message";


    public static final class UI {
        public static final String uninstallApk = "uninstallApk";
        public static final String onConfigurationChanged = "onConfigurationChanged";
    }

    /**
     * 会议
     */
    public static final class conference {
        public static final String url_conf = "urlConf";
        public static final String update_conf = "update_conf";
        public static final String response_finish = "response_finish";
        public static final String rejoin_conference = "rejoin_conference";
        public static final String conference_enter_or_rejoin_wait = "conference_enter_or_rejoin_wait";
        /**
         * The value is "conference_leave", not the field name, and it is distinct from
         * par.leave_meeting.
         */
        public static final String leave_meet= "conference_leave"; // 加入/离开会议
        public static final String back_msg_ubox = "back_msg_ubox";
        public static final String end_or_leave_meeting = "end_or_leave_meeting";
        public static final String request_iframe = "request_iframe";
    }

    /**
     * 登录
     */
    public static final class login {
        public static final String login_success = "login_success";
        /**
         * The value begins with "e" ("eLogin_error"), so matching must use the value rather than
         * the field name.
         */
        public static final String login_error = "eLogin_error";
        public static final String login_server_set = "login_server_set";
        /**
         * The value is camel case, unlike most of the snake-case values here.
         */
        public static final String init_GalmeVelSDK_data = "initGalmeVelSDKData"; // GalmeVel SDK 初始化
    }

    public static final class vpn {
        public static final String vpn_connect_fail = "vpn_connect_fail";
        public static final String vpn_connect_success = "vpn_connect_success";
        public static final String vpn_exist_status = "vpn_exist_status";
    }

    public static final class ws {
        public static final String connect_ws = "connect_ws";
        public static final String disconnect_ws = "disconnect_ws";
    }


    /**
     * 版本升级，支持进度更新
     */
    public static final class versionUpdate {
        public static final String update_message = "update_message";
        public static final String download_progress = "download_progress";
        public static final String update_progress_done = "update_progress_done";
        public static final String version_update = "version_update";
        /**
         * login_out and login_disEnabled live in versionUpdate, so they are reached as
         * SRHuiJianEventMessage.versionUpdate.login_out and versionUpdate.login_disEnabled.
         */
        public static final String login_out = "login_out";// 退出
        public static final String login_disEnabled = "login_disEnabled";// 禁用登录按钮
    }

    /**
     * 参会人
     */
    public static final class par {
        /**
         * Participant events; "term_leave" and "leave_meeting" are separate strings from the
         * conference group's leave values.
         */
        public static final String REFRESH_PARLIST = "refresh_par_list"; // 参会人列表更新
        public static final String UPDATE_MORE_CAMERA = "update_more_camera"; // 是否开启多摄像头
        public static final String TERM_LEAVE = "term_leave";
        public static final String leave_meeting = "leave_meeting";
    }

    /**
     * 分享
     */
    public static final class share {
        /**
         * The only sharing event, reached as SRHuiJianEventMessage.share.reply_apply_sharing.
         */
        public static final String reply_apply_sharing = "reply_apply_sharing";
    }
}
