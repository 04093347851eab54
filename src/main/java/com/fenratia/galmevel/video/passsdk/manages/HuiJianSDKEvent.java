/*
 * Bridges conference SDK events to one MeetingListener and tracks whether the app is in the
 * foreground. init must be called with the Application to set up ZRouter and to count started
 * activities, which drives onSRFrontOrBackApp. Meeting callbacks build a TermInfo from member or
 * term data before forwarding it. setSRMeetState records the local meeting state, so a later
 * onMeetingState can replace the reported code and reason. AppError join failures are mapped to
 * codes and Chinese messages and sent through the same onMeetingState path, and every listener
 * call is skipped while no listener is set.
 */
package com.fenratia.galmevel.video.passsdk.manages;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galmevel.capture.render.CameraInterface;
import com.fenratia.drouter.core.ZRouter;
import com.fenratia.galmevel.base.error.AppError;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.SRState;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.model.entry.MemberInfo;

import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.entry.SRError;

public class HuiJianSDKEvent extends Observable {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile HuiJianSDKEvent instance;
    SRLog log = new SRLog(HuiJianSDKEvent.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Starts at the default state. Only setSRMeetState changes it, and onMeetingState reads it.
     */
    private int eMeetState = SRState.eSRSdkMeetState.eSRSdkMeetState_default.getValue();
    private MeetingListener meetingListener;// 会议消息接口

    private HuiJianSDKEvent() {
    }

    public static HuiJianSDKEvent getInstance() {
        if (instance == null) {
            synchronized (HuiJianSDKEvent.class) {
                if (instance == null) {
                    instance = new HuiJianSDKEvent();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        // A null Application skips both the ZRouter setup and activity tracking, so foreground
        // changes are then never reported.
        if (application != null) {
            //ZRouter init
            ZRouter.init(application);
            //监听app前台/后台切换状态
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // srCount counts activities that have started and not yet stopped, and the
                    // step from 0 to 1 means the app came to the foreground. For example: A starts
                    // (0 to 1, foreground), B starts (2), A stops (1), then B stops (0,
                    // background).
                    if (srCount == 0) {
                        onSRFrontOrBackApp(true);
                    }
                    srCount += 1;
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Reaching 0 after a stop means no started activity is left, which reports the
                    // background state.
                    srCount -= 1;
                    if (srCount == 0) {
                        onSRFrontOrBackApp(false);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    /**
     * 离开会议的回调
     */
    public void onTermLeaveCallBack(String confid, MemberInfo memberInfo, SRError error) {
        if (meetingListener == null)
            return;
        // A missing member still forwards the event, with a null TermInfo and the original error.
        if (memberInfo == null) {
            meetingListener.onTermLeaveCallBack(confid, null, error);
            return;
        }
        // The TermInfo is built from the member's suid and name.
        TermInfo info = new TermInfo(memberInfo.getSuid(), memberInfo.getTername());
        meetingListener.onTermLeaveCallBack(confid, info, error);
    }

    /**
     * 有新人进入会议的回调
     */
    public void onNewTermJoinCallBack(String confid, int termid, String termname) {

        if (meetingListener == null)
            return;

        // Here the TermInfo is built from the numeric termid and name, not from a MemberInfo.
        TermInfo info = new TermInfo(termid, termname);
        meetingListener.onNewTermJoinCallBack(confid, info);

    }

    /**
     * 会议状态，当会议信息（resultCode）给出时，会议ID（confid）为空
     */
    public void onMeetingState(String confid, int resultCode, String reason) {
        //非自己主动离会时，按会议状态替换结束原因
        int code = resultCode;
        String msg = reason;
        // States other than end, be_leave, be_end and leave_wait, including default and leave,
        // pass resultCode and reason through unchanged. For example, after setSRMeetState with the
        // end state, a call with any code reports CHAIR_END_MEETING and 主持人结束会议.
        if (eMeetState != SRState.eSRSdkMeetState.eSRSdkMeetState_leave.getValue()) {
            if (eMeetState == SRState.eSRSdkMeetState.eSRSdkMeetState_end.getValue()) {
                code = SRErrCode.Conf.CHAIR_END_MEETING;
                msg = "主持人结束会议";
            } else if (eMeetState == SRState.eSRSdkMeetState.eSRSdkMeetState_be_leave.getValue()) {
                code = SRErrCode.Conf.OWNER_BE_LEAVE_MEETING;
                msg = "本人被踢离开会议";
            } else if (eMeetState == SRState.eSRSdkMeetState.eSRSdkMeetState_be_end.getValue()) {
                code = SRErrCode.Conf.CHAIR_BE_END_MEETING;
                msg = "被主持人结束会议";
            } else if (eMeetState == SRState.eSRSdkMeetState.eSRSdkMeetState_leave_wait.getValue()) {
                code = SRErrCode.Conf.EXIT_WAITTING_MEETING;
                msg = "退出等候区";
            }
        }
        if (meetingListener != null) {
            meetingListener.onMeetingState(confid, code, msg);
        }
    }

    /**
     * 加入会议错误码回调
     *
     * @param error
     */
    public void onMeetingState(AppError error) {
        if (error != null) {
            // The platform type decides how the error is read: 100 uses the numeric code with
            // getJoinMeetMessage, 1 checks the reason text, and 107 checks the error code. Other
            // types, and a null error, report nothing.
            int platformErrType = error.getPlatformType();
            switch (platformErrType) {
                case 100:
                    int errortype = error.getCode();
                    onMeetingState("", errortype, getJoinMeetMessage(errortype));
                    break;
                case 1:
                    String errreason = error.getErrReason();
                    // Only the exact reason chair first maps to HOST_NOT_MEETING; any other
                    // reason, or an empty one, is a generic join failure.
                    if (!StringUtil.isEmptyOrNull(errreason) && errreason.equals("chair first")) {
                        onMeetingState("", SRErrCode.Conf.HOST_NOT_MEETING, "主持人未入会");
                    } else {
                        onMeetingState("", SRErrCode.Conf.JOIN_MEETING_ERROR, "入会失败");
                    }
                    break;
                case 107:
                    // Only these two error codes become NETWORK_ERROR; any other code under this
                    // type is a generic join failure.
                    if (error.getErrCode() == 16089097 || error.getErrCode() == 16089107) {
                        onMeetingState("", SRErrCode.Conf.NETWORK_ERROR, "网络异常，入会失败");
                    } else {
                        onMeetingState("", SRErrCode.Conf.JOIN_MEETING_ERROR, "入会失败");
                    }
                    break;

            }
        }
    }

    /**
     * 添加会议监听事件
     */
    public void addMeetingListener(MeetingListener meetingListener) {
        // A single slot: adding replaces any earlier listener.
        this.meetingListener = meetingListener;
    }

    /**
     * 删除会议监听事件
     */
    public void removeMeetingListener(MeetingListener meetingListener) {
        // Clears the slot whatever listener is passed.
        this.meetingListener = null;
    }

    public void onUpdateCameraRotation(int phoneRotation) {
        if (meetingListener == null)
            return;
        // Reads the camera type from the CameraInterface singleton at call time, so the listener
        // gets it together with the phone rotation.
        int cameraType = CameraInterface.getInstance().getCameraType();
        meetingListener.onCameraRotation(cameraType, phoneRotation);
    }

    public void setSRMeetState(SRState.eSRSdkMeetState state) {
        // Must be called before onMeetingState for the end-reason substitution to take effect.
        this.eMeetState = state.getValue();
    }

    ///////前后台切换时间回调控制///////////////////////
    private void onSRFrontOrBackApp(boolean isCheckBack) {
        // 检测出是前台还是后台
        BaseConfiguration.isCheckBack = isCheckBack;
        // BaseConfiguration.isCheckBack, set just above, is true when the first activity starts
        // and false when the last one stops. The same value is then posted as an AppForntOrBack
        // event and passed to ShareEvent.
        EventBusHander.getInstance().handMessageEvent("AppForntOrBack", isCheckBack);
        ShareEvent.getInstance().onForntOrBackApp(isCheckBack);
        log.E("HuiJianSDKEvent...MyApplication....onSRFrontOrBackApp...isfront:" + isCheckBack);
    }

    /**
     * Updated by the lifecycle callbacks registered in init; the field is public, so outside code
     * can also read or change it.
     */
    public int srCount = 0;

    /**
     * 加入会议错误码
     *
     * @param errorCode
     * @return
     */
    private String getJoinMeetMessage(int errorCode) {
        // Maps a join error code to its Chinese message; codes that are not listed fall to the
        // default, 入会失败.
        String msg = "入会失败";
        switch (errorCode) {
            case SRErrCode.Conf.MEET_NOT_EXIST:
                msg = "会议不存在";
                break;
            case SRErrCode.Conf.MEET_END:
                msg = "会议已结束";
                break;
            case SRErrCode.Conf.CONNECTERROR:
                msg = "服务器连接失败";
                break;
            case SRErrCode.Conf.MEET_DELECTED:
                msg = "会议已删除";
                break;
            case SRErrCode.Conf.MEET_PWD_ERROR:
                msg = "参会密码不正确";
                break;
            case SRErrCode.Conf.MEET_REPEAT_JOIN:
                msg = "用户重复加入会议";
                break;
            case SRErrCode.Conf.MEET_TRY_AGAIN:
                msg = "临时账号资源紧张，请稍后再试";
                break;
            case SRErrCode.Conf.MEET_NOT_OWNER:
                msg = "不是自己的会议";
                break;
            case SRErrCode.Conf.MEET_SERVICEID_NULL:
                msg = "serviceid 为空";
                break;
            case SRErrCode.Conf.MEET_CONFID_NULL:
                msg = "会议ID为空";
                break;
            case SRErrCode.Conf.MEET_THIRDAUDIONID_ERROR:
                msg = "thirdAudioId 必须是12位";
                break;
            case SRErrCode.Conf.MEET_IDS_NULL:
                msg = "id3不存在";
                break;
            case SRErrCode.Conf.MEET_VERSION3_NULL:
                msg = "version3不存在";
                break;
            case SRErrCode.Conf.MEET_SUBJECT_NULL:
                msg = "subject不存在";
                break;
            case SRErrCode.Conf.MEET_ANONYMOUS_JOIN:
                msg = "不允许匿名加入会";
                break;
            case SRErrCode.Conf.MEET_NET_NULL:
                msg = "网关不存在";
                break;
            case SRErrCode.Conf.MEET_DEVICE_ERROR:
                msg = "非法设备";
                break;
            default:
                msg = "入会失败";
                break;
        }
        return msg;
    }
}
