/*
 * Turns server error texts and numeric join codes into localized messages from the app's string
 * resources, for failed meeting joins, recordings and live streams. Each method needs a Context
 * only to read resources, and each returns "" when it is null. Lookups are exact string or int
 * matches. Unknown values fall back to a general failure message: sr_join_meet_failer,
 * sr_not_have_record or start_live_fail, depending on the method. Besides its lazily created
 * instance, the class keeps no state.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenratia.galmevel.video.R;

public class MessageUtil {

    /**
     * Set on the first getInstance call and kept from then on; the private constructor leaves
     * getInstance as the only way to obtain an object.
     */
    private static MessageUtil instance;

    private MessageUtil() {}

    /**
     * synchronized so that two first calls at the same moment cannot each create an instance.
     */
    public static synchronized MessageUtil getInstance() {
        if (instance == null) {
            instance = new MessageUtil();
        }
        return instance;
    }

    /**
     * 功能描述 ：
     * @param context
     * @param errormsg
     * @return 加入会议失败提示
     */
    public String getJoinMeetError(Context context,String errormsg){
        // The generic join failure text has three uses: the result for an empty errormsg, the
        // fallback when errormsg matches none of the known texts, and, because of the context
        // check, "" when context is null.
        String join_meet_failer = context == null ? "" : context.getResources().getString(R.string.sr_join_meet_failer);
        if (context ==null){
            return join_meet_failer;
        }
        if (TextUtils.isEmpty(errormsg)){
            return join_meet_failer;
        }
        String error = join_meet_failer;
        int join_failer = -1;
        // Matching uses String.equals, so it is exact and case-sensitive; a text such as "Conf is
        // locked" matches no case and leaves join_failer at -1.
        switch (errormsg){
            case "chair first"://"会议第一个人为主持人"
                join_failer = 0;
                break;
            case "conf is locked"://会议锁定
                join_failer = 1;
                break;
            case "exceed maxternumperconf licence"://最大与会方数为
                join_failer = 2;
                break;
            case "exceed srcount licence"://超过最大会议召开数量
                join_failer = 3;
                break;
            default:
                break;
        }
        // -1 has no case here, so error keeps the generic text. Example: "exceed srcount licence"
        // sets join_failer to 3, and the result is sr_exceed_srcount_licence.
        switch (join_failer){
            case 0:
                error = context.getResources().getString(R.string.sr_chair_first);
                break;
            case 1:
                error = context.getResources().getString(R.string.sr_lock_meeting_tips);
                break;
            case 2:
                error = context.getResources().getString(R.string.sr_exceed_maxternumperconf_icence);
                break;
            case 3:
                error = context.getResources().getString(R.string.sr_exceed_srcount_licence);
                break;
        }
        return error;
    }
    /**
     * 功能描述 ：
     * @param context
     * @return 录制错误信息
     */
    public String getRecordErrorMsg(Context context,String errormsg){
        // A null context gives "" here, while an empty or unknown errormsg reaches the default
        // branch and gives sr_not_have_record rather than a generic failure.
        String error = "";
        if (context ==null){
            return error;
        }
        // Timeout texts share sr_record_timeout: "stop rec timeout", "crs create conf timeout" and
        // the texts ending in "stop rec timeout". Server-side texts such as "dev error", "crs
        // closed socket" and "not have mpiinfo" share sr_record_server_error.
        switch (errormsg){
            case "stop rec timeout":
                error = context.getResources().getString(R.string.sr_record_timeout);
                break;
            case "sys not sup rec":
                error = context.getResources().getString(R.string.sr_not_have_record);
                break;
            case "dev error stop rec timeout":
                error = context.getResources().getString(R.string.sr_record_timeout);
                break;
            case "not find crs start rec":
                error = context.getResources().getString(R.string.sr_record_server_error);
                break;
            case "exceed reccount licence":
                error = context.getResources().getString(R.string.sr_record_out);
                break;
            case "conf empty stop rec timeout":
                error = context.getResources().getString(R.string.sr_record_timeout);
                break;
            case "crs create conf timeout":
                error = context.getResources().getString(R.string.sr_record_timeout);
                break;
            case "not have mpiinfo":
                error = context.getResources().getString(R.string.sr_record_server_error);
                break;
            case "end conf stop rec timeout":
                error = context.getResources().getString(R.string.sr_record_timeout);
                break;
            case "not find crs create conf":
                error = context.getResources().getString(R.string.sr_record_server_error);
                break;
            case "crs starting rec":
                error = context.getResources().getString(R.string.sr_start_record);
                break;
            case "crs closed socket":
                error = context.getResources().getString(R.string.sr_record_server_error);
                break;
            case "Record ChannelParameter Error":
                error = context.getResources().getString(R.string.sr_record_parameter_error);
                break;
            case "dev error":
                error = context.getResources().getString(R.string.sr_record_server_error);
                break;
            default:
                error = context.getResources().getString(R.string.sr_not_have_record);
                break;
        }
        return error;
    }
    /**
     * 功能描述 ：
     * @param context
     * @return 直播错误提示
     */
    public String getOnLiveErrorMsg(Context context,String errormsg){
        // start_live_fail serves as the result for an empty errormsg and as the fallback for
        // unmatched texts.
        String start_lice_fail = context == null ? "" : context.getResources().getString(R.string.start_live_fail);
        if (context ==null){
            return start_lice_fail;
        }
        if (TextUtils.isEmpty(errormsg)){
            return start_lice_fail;
        }
        String error = start_lice_fail;
        // Most crs and srssvr texts map to start_live_error. "choose srsserv failed" and "choose
        // srssvr failed" differ by one letter and map to different messages: not_have_live_scr and
        // start_live_error.
        switch (errormsg){
            case "start live timeout"://"开启直播超时"
                error = context.getResources().getString(R.string.start_live_error);
                break;
            case "crs reopen timeout":
                error = context.getResources().getString(R.string.start_live_error);
                break;
            case "crs create conf timeout":
                error = context.getResources().getString(R.string.start_live_error);
                break;
            case "crs reopen error":
                error = context.getResources().getString(R.string.start_live_error);
                break;
            case "crs create conf failed":
                error = context.getResources().getString(R.string.start_live_error);
                break;
            case "crs closed socket":
                error = context.getResources().getString(R.string.start_live_error);
                break;
            case "sys not sup live":
                error = context.getResources().getString(R.string.sys_not_sup_live);
                break;
            case "Live ChannelParameter Error":
                error = context.getResources().getString(R.string.sys_not_sup_live);
                break;
            case "the current live url maybe wrong":
                error = context.getResources().getString(R.string.live_server_maybe_wrong);
                break;
            case "exceed livecount licence":
                error = context.getResources().getString(R.string.exceed_livecount_licence);
                break;
            case "srssvr is offline":
                error = context.getResources().getString(R.string.start_live_error);
                break;
            case "choose srsserv failed":
                error = context.getResources().getString(R.string.not_have_live_scr);
                break;
            case "not have live scr":
                error = context.getResources().getString(R.string.not_have_live_scr);
                break;
            case "not find crs create conf":
                error = context.getResources().getString(R.string.not_have_live_scr);
                break;
            case "not have mpiinfo":
                error = context.getResources().getString(R.string.not_have_live_scr);
                break;
            case "choose srssvr failed":
                error = context.getResources().getString(R.string.start_live_error);
                break;
            // Unknown texts leave error at start_live_fail, the value set before the switch.
            default:
                break;
        }
        return error;
    }




    /**
     * 功能描述 ：
     * @param context
     * @param value
     * @return 加入会议用的
     */
    public  String getJoinMeetMessage(Context context, int value){
        // Maps a numeric join result code to its message; codes 10001 to 10016 and 103 each have
        // their own string.
        if (context ==null){
            return "";
        }
        String msg;
        // Example: 10004 gives sr_meet_pwd_error, while 0, 10017 or any other unlisted code
        // reaches the default and gives sr_join_meet_failer.
        switch (value){
            case 10001:
                msg = context.getResources().getString(R.string.sr_meet_not_exist);
                break;
            case 10002:
                msg = context.getResources().getString(R.string.sr_meet_end);
                break;
            case 10003:
                msg = context.getResources().getString(R.string.sr_meet_delected);
                break;
            case 10004:
                msg = context.getResources().getString(R.string.sr_meet_pwd_error);
                break;
            case 10005:
                msg = context.getResources().getString(R.string.sr_meet_try_again);
                break;
            case 10006:
                msg = context.getResources().getString(R.string.sr_meet_not_owner);
                break;
            case 10007:
                msg = context.getResources().getString(R.string.sr_meet_serviceid_null);
                break;
            case 10008:
                msg = context.getResources().getString(R.string.sr_meet_id_null);
                break;
            case 10009:
                msg = context.getResources().getString(R.string.sr_meet_thirdAudioId_error);
                break;
            case 10010:
                msg = context.getResources().getString(R.string.sr_meet_repeat_join);
                break;
            case 10011:
                msg = context.getResources().getString(R.string.sr_meet_id3_not_exist);
                break;
            case 10012:
                msg = context.getResources().getString(R.string.sr_meet_version3_not_exist);
                break;
            case 10013:
                msg = context.getResources().getString(R.string.sr_meet_subject_not_exist);
                break;
            case 10014:
                msg = context.getResources().getString(R.string.sr_meet_anonymous_join);
                break;
            case 10015:
                msg = context.getResources().getString(R.string.sr_meet_net_not_exist);
                break;
            case 10016:
                msg = context.getResources().getString(R.string.sr_meet_device_error);
                break;
            // 103 is the one code outside the 10001 to 10016 run, and it maps to the network
            // failure text.
            case 103:
                msg = context.getResources().getString(R.string.sr_net_error_join_failer);
                break;
            default:
                msg = context.getResources().getString(R.string.sr_join_meet_failer);
                break;
        }
        return  msg;
    }



}
