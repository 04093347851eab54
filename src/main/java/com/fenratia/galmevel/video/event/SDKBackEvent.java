/*
 * Forwards the conferencing SDK's meeting-service callbacks to the rest of the app through
 * java.util.Observable. A lazily built singleton registers itself as the MeetingServiceListener.
 * Most callbacks wrap their arguments in a model bean, a map or a boxed value, tag it with a
 * NotifyType and push it to observers as a NotifyCmd. Render frames skip the observers and go
 * straight to the single IMeetRenderListener. Some callbacks also write shared state first: static
 * fields of ConfigureModelImpl, the stored confId and the meeting state kept by HuiJianSDKEvent.
 * stopJoinMeeting must come before the join reply to turn that reply into a leave, and clear()
 * unregisters the listener and drops the singleton so the next getInstance() builds a new one.
 */
package com.fenratia.galmevel.video.event;

import com.fenratia.galmevel.base.error.AppError;
import com.fenratia.galmevel.base.error.ErrConfigure;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.SRState;
import com.fenratia.galmevel.video.listener.IMeetRenderListener;
import com.fenratia.galmevel.video.model.bean.RunningBean;
import com.fenratia.galmevel.video.model.bean.SourceBean;
import com.fenratia.galmevel.video.model.bean.Term;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.bean.TermListBean;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.DualVideoShare;
import com.fenratia.galmevel.video.model.entry.TerSubtitleBean;
import com.fenratia.galmevel.video.model.entry.TermLeave;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.galmevel.video.passsdk.manages.SRErrCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.EnContext;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.galmevel.entry.ConfInfoStatus;
import org.fenratia.galmevel.entry.GroupMeetingRoomInfo;
import org.fenratia.galmevel.entry.LiveSetting;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRError;
import org.fenratia.galmevel.entry.SRMediaPInfo;
import org.fenratia.galmevel.entry.SRRecvStreamInfo;
import org.fenratia.galmevel.entry.SRSendStreamInfo;
import org.fenratia.galmevel.entry.SRSourceInfo;
import org.fenratia.galmevel.entry.SameTermChangeInfo;
import org.fenratia.galmevel.entry.SameTermChangeVideoDeviceInfo;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.galmevel.entry.SubtitleInfo;
import org.fenratia.galmevel.entry.TermInfo;
import org.fenratia.galmevel.entry.VoiceActiveInfo;
import org.fenratia.galmevel.sdk.MeetingServiceListener;
import org.fenratia.galmevel.sdk.GalmeVel;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

/**
 * SDK的接口回调
 *
 */
public class SDKBackEvent extends Observable implements MeetingServiceListener {
    /**
     * The same tag feeds both the SRLog console logger and the PubLogUtil file log, so entries
     * from both sinks can be matched by it.
     */
    static String TAG = "com.fenratia.galmevel.video.event.SDKBackEvent";
    static SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Volatile so that the unlocked null test in getInstance reads the reference written inside
     * the synchronized block, as double-checked locking needs.
     */
    private volatile static SDKBackEvent instance;
    /**
     * Shared by all instances; the constructor fills it only when it is null, and only clear()
     * sets it back to null.
     */
    private static GalmeVelSDK galmevelSdk;
    /**
     * Static, so it reflects the last registration or clear() call across instances.
     */
    private static boolean isAddMesstingListener = false;

    /**
     * Each constant names one kind of event sent to observers, which switch on NotifyCmd.type to
     * know how to read NotifyCmd.data.
     */
    public enum NotifyType {
        TERM_LIST, NEW_TERM_JOIN, TERM_LEAVE, MUTE, UN_MUTE, EXIT_CONFIG
        , CHAIR_END_MEETING, MEETING_ERROR, OPEN_CAMERA, CLOSE_CAMERA, DUAL_VIDEO_FAILER,
        DUAL_VIDEO_SUCCESS, OTHER_DUAL_VIDEO_CLOSE, OTHER_DUAL_VIDEO_OPEN,
        REQUEST_SHARE, ALL_MUTE_OR_UNMUTE, CHANGE_TERM_NAME,
        HAND_UP, SET_MASTER, ON_MEET_PORT, JOIN_MEETING_SUCCESS,
        LOCK_OR_UNLOCK, ON_ACTIVIE_VOICE, SEND_STREAM_INFO,
        RECV_STREAM_INFO, TERM_LIST_ERROR, SR_SERVER_ERROR_CODE,
        RUNNING_STATUS_TERM, JNI_EXCEPTION, FORCE_MUTE_OR_UNMUTE,
        GET_CONFINFO_STATE_SUCCESS, GET_CONFINFO_STATE_FAILE, MEETING_RECORD_STATE,
        GET_ALL_MPINFO, GET_MPSCREEN_INFO, UPDATE_ADD_PATICIPANTS, UPDATA_DEL_PATICIPANTS,
        INVITE_SUCCESS, INVITE_FAILER, SPECIAL_TYPE_TRANSFER,
        MEETING_RECORD_ERROR, ONLIVE_ERROR, ONLIVE_SUCCESS,
        RECVCONFMESSAGE_CALLBACK, ON_SERVER_OK_CALLBACK, PERMISSION_HANDUP_CALLBACK,
        ALL_HANDDOWN_CALLBACK, JOIN_GROUP_MEETING_ROOM, WATCH_SCREEN_LABEL,
        ADD_VIDEO_SOURCE, CHANGE_VIDEO_SOURCE_NAME, REMOVE_VIDEO_SOURCE,
        CHANGE_VIDEO_SOURCE_PRIORITY, SAMETERM_CHANGEVIDEO_DEVICEINFO, SHARE_STATUS_DUAL_INFO, TER_SUBTITLE_START, TER_SUBTITLE_STOP, CHANGE_CONFMODE_CALLBACK
    }

    /**
     * Holds at most one render receiver; a second addMeetRenderListener call replaces the first
     * rather than adding to it.
     */
    private IMeetRenderListener listener;

    /* 消息类型 */
    public class NotifyCmd {
        /**
         * The runtime type of data depends on type, for example a TermListBean for TERM_LIST, a
         * boxed term id for MUTE, or a Map for JOIN_MEETING_SUCCESS and GET_MPSCREEN_INFO.
         */
        public NotifyType type;
        public Object data;

        public void setType(NotifyType type) {
            this.type = type;
        }

        public void setData(Object data) {
            this.data = data;
        }

        /**
         * Used only to build the reusable notifyCmd field, whose type and data are then filled in
         * through the setters.
         */
        NotifyCmd() {

        }

        /**
         * Used by getNotifyCmd to give every event type except ON_ACTIVIE_VOICE its own fresh
         * object.
         */
        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Reused by getNotifyCmd for every ON_ACTIVIE_VOICE event, so its type and data are
     * overwritten on each voice update.
     */
    private NotifyCmd notifyCmd = new NotifyCmd();
    /**
     * Set from meetingInfo.getM_subject() in OnMeetPort. Until then it stays empty, so a join
     * reply, new-term report or exit report that arrives earlier passes an empty id to observers
     * and to HuiJianSDKEvent.
     */
    private String confId = "";
    /**
     * Gates onActiveVoiceCallBack: false on a new instance and set true only after a successful
     * term list, so voice-activity events before the first list are dropped.
     */
    private boolean isActiveVoice = false;
    /**
     * Set by stopJoinMeeting and cleared by clear(); read only when the join reply arrives.
     */
    private boolean isStopJoinMeeting = false;

    /**
     * If the meeting service is not yet available, no listener is registered and
     * isAddMesstingListener stays false, which lets getInstance retry registration later.
     */
    private SDKBackEvent() {
        // galmevelSdk is static and outlives instances until clear() sets it to null, so a rebuilt
        // instance fetches GalmeVelSDK again.
        if (galmevelSdk == null) {
            galmevelSdk = GalmeVelSDK.getInstance();
        }
        if (galmevelSdk.getMeetingService() != null) {
            log.E("SDKBackEvent....init...addMeetingServiceListener");
            galmevelSdk.getMeetingService().addMeetingServiceListener(this);
            isAddMesstingListener = true;
        }
    }

    /**
     * Builds the singleton on first use, or on the first call after clear(), and retries listener
     * registration on later calls until it succeeds.
     */
    public static SDKBackEvent getInstance() {
        log.E("SDKBackEvent...isAddMesstingListener：" + isAddMesstingListener);
        // The outer test also lets calls through to the lock while no listener is registered. The
        // inner test builds a new instance when instance is null, and otherwise retries
        // registration on the existing one. After clear() instance is null, so the next call starts over.
        if (instance == null || isAddMesstingListener == false) {
            synchronized (SDKBackEvent.class) {
                if (instance == null) {
                    instance = new SDKBackEvent();
                } else if (!isAddMesstingListener && galmevelSdk != null && galmevelSdk.getMeetingService() != null) {
                    log.E("SDKBackEvent....getInstance...addMeetingServiceListener");
                    galmevelSdk.getMeetingService().addMeetingServiceListener(instance);
                    isAddMesstingListener = true;
                }
            }
        }
        // May return an instance whose SDK listener is still unregistered when the meeting service
        // was null on every attempt so far.
        return instance;
    }

    /**
     * Render frames from onRenderCallBackCallBack go to whatever listener is stored here.
     */
    public void addMeetRenderListener(IMeetRenderListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the stored listener whatever argument is passed, so a call with a different listener
     * still removes the current one.
     */
    public void removeMeetRenderListener(IMeetRenderListener listener) {
        this.listener = null;
    }

    /**
     * Notifies observers with the AppError first, then passes the same error to
     * HuiJianSDKEvent.onMeetingState, so local observers run before that forward.
     */
    @Override
    public void onMeetingError(AppError appError) {
        log.E("SDKBackEvent..appError.....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.MEETING_ERROR, appError));
       HuiJianSDKEvent.getInstance().onMeetingState(appError);
    }

    /**
     * Writes the camera, mute and settings flags into the static ConfigureModelImpl fields before
     * notifying, so observers that read those statics during ON_MEET_PORT see the new values. A
     * null meetingInfo leaves confId unchanged but still updates the flags and notifies with null
     * data.
     */
    @Override
    public void OnMeetPort(MeetingInfo meetingInfo, boolean isCameraOn, boolean isMute, boolean mSetting) {
        if (meetingInfo != null) {
            confId = meetingInfo.getM_subject();//会议id
            PubLogUtil.writeToFile(TAG, "SDKBackEvent..OnMeetPort....." + "ConfName:" + meetingInfo.getConfName() + " subject:" + meetingInfo.getM_subject() +
                    "  confId:" + meetingInfo.getM_confId() + " UserName:" + meetingInfo.getUserName() + " startTime:" + meetingInfo.getM_startTime()
                    + " endTime:" + meetingInfo.getM_endTime() + "  isCameraOn:" + isCameraOn + "   isMute:" + isMute);
        }
        ConfigureModelImpl.isCameraOn = isCameraOn;
        ConfigureModelImpl.isMute = isMute;
        ConfigureModelImpl.mSetting = mSetting;
        log.E("RequestPermissionsUtil...OnMeetPort..." + "isCameraOn:" + isCameraOn + "   isMute:" + isMute + "   mSetting:" + mSetting);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ON_MEET_PORT, meetingInfo));


    }

    /**
     * When stopJoinMeeting was called earlier, the successful join is undone with a default leave
     * command and observers are not told. Otherwise they get a map with keys term_id, confid and
     * GroupMeetingRoomInfo, where confid is the value stored by OnMeetPort.
     */
    @Override
    public void OnRspJoinConfSuccess(int term_id, String plid, GroupMeetingRoomInfo groupMeetingRoomInfo) {
        PubLogUtil.writeToFile(TAG, "SDKBackEvent....OnRspJoinConfSuccess....加入会议成功...." + "isStopJoinMeeting:" + isStopJoinMeeting + "   this.confId:" + confId);
        if (isStopJoinMeeting) {
            if (galmevelSdk.getMeetingService() != null) {
                galmevelSdk.getMeetingService().leaveMeetingWithCmd(GalmeVel.eLeaveMeetingCmd.eLeaveDefault, "正常退出");
            }

        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("term_id", term_id);
            map.put("confid", confId);
            map.put("GroupMeetingRoomInfo", groupMeetingRoomInfo);
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.JOIN_MEETING_SUCCESS, map));
        }
    }

    /**
     * On success the master and dual-stream term ids always go into the TermListBean, but a null
     * termInfoList leaves the bean's list unset. Setting isActiveVoice after the notify means
     * voice events pass only once observers have received a term list. On failure only the SRError
     * is sent, as TERM_LIST_ERROR.
     */
    @Override
    public void onRspConfTermList(boolean ok, int master_id, int duo_term_id, List<TermInfo> termInfoList, SRError srError) {
        if (ok) {
            log.E("SDKBackEvent..onRspConfTermList.....master_id:" + master_id + "  duo_term_id：" + duo_term_id);
            TermListBean termListBean = new TermListBean();
            termListBean.setMaster_id(master_id);
            termListBean.setDuo_term_id(duo_term_id);
            if (termInfoList != null) {
                termListBean.setTermInfoList(termInfoList);
                // Per-term file logging runs only when BaseAppConfigure.isOtherLog is on, and null
                // entries in the list are skipped.
                if(BaseAppConfigure.isOtherLog) {
                    int size = termInfoList.size();
                    for (int i = 0; i < size; i++) {
                        TermInfo termInfo = termInfoList.get(i);
                        if (termInfo != null) {
                            PubLogUtil.writeToFile(TAG, "SDKBackEvent....onRspConfTermList...." + "getTermid:" + termInfo.getTermid() + "   getTername:" + termInfo.getTername() + "  size:" + size);
                        }
                    }
                }
            }
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TERM_LIST, termListBean));
            isActiveVoice = true;
        } else {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TERM_LIST_ERROR, srError));
        }

    }

    /**
     * Frame buffers and sizes are handed straight to the render listener with no observer
     * notification and no copy by this class.
     */
    @Override
    public void onRenderCallBackCallBack(int id, int source_type, int paintType, int algorithmId, byte[] renderBuff,
                                         byte[] data2, byte[] data3,
                                         int width, int height, int fps) {
        // The field is read once into a local, so the null test and the call use the same
        // reference even if removeMeetRenderListener runs on another thread in between.
        IMeetRenderListener listener = this.listener;
        if (listener != null) {
            listener.onRenderCallBackCallBack(id, source_type, paintType, algorithmId, renderBuff, data2, data3, width, height, fps);
        } else {
            PubLogUtil.writeToFile(TAG, "SDKBackEvent..onRenderCallBackCallBack....listener  is null...." + "flag:" + paintType + "  id:" + id + "  srcid:" + source_type
                    + "    width:" + width + "    height:" + height);
        }
    }

    /**
     * Observers are notified even when termInfo is null, but HuiJianSDKEvent is told only for a
     * non-null term, using the stored confId with the term's suid and name.
     */
    @Override
    public void onNewTermJoinCallBack(TermInfo termInfo) {

        if (termInfo != null) {
            PubLogUtil.writeToFile(TAG, "SDKBackEvent..onNewTermJoinCallBack....." + "getTermid:" + termInfo.getTermid() + "   getTername:" + termInfo.getTername());
        }
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.NEW_TERM_JOIN, termInfo));
        if (termInfo != null) {
            HuiJianSDKEvent.getInstance().onNewTermJoinCallBack(confId, termInfo.getSuid(), termInfo.getTername());
        }
    }

    /**
     * Observers always get a TermLeave with the leaving term id; the SRError is set on it only
     * when the SDK supplied one.
     */
    @Override
    public void onTermLeaveCallBack(int leaveterid, SRError error) {
        PubLogUtil.writeToFile(TAG, "SDKBackEvent......onTermLeaveCallBack......." + "leaveterid:" + leaveterid);
        TermLeave termLeave = new TermLeave();
        termLeave.setLeaveterid(leaveterid);
        if (error != null) {
            termLeave.setSrError(error);
        }
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_LEAVE, termLeave));
    }

    /**
     * The closing term id is sent as a boxed Integer in NotifyCmd.data.
     */
    @Override
    public void OnRecvDualVideoCloseCallBack(int close_term_id) {
        log.E("SDKBackEvent..OnRecvDualVideoCloseCallBack关闭双流..updateVideoModeSence...isNewJoin...false..." + "close_term_id:" + close_term_id);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OTHER_DUAL_VIDEO_CLOSE, close_term_id));
    }

    /**
     * Pause is only logged; observers receive no event for it.
     */
    @Override
    public void OnRecvDualVideoPauseCallBack(int pause_term_id) {
        log.E("SDKBackEvent....OnRecvDualVideoPauseCallBack...." + "pause_term_id:" + pause_term_id);
    }

    /**
     * Resume is only logged and, like pause, produces no observer event.
     */
    @Override
    public void OnRecvDualVideoResumeCallBack(int resumeTermId) {
        log.E("SDKBackEvent....."+"OnRecvDualVideoResumeCallBack....."+"resumeTermId:"+resumeTermId);
    }

    /**
     * The id of the term that asks to share is sent as REQUEST_SHARE data.
     */
    @Override
    public void OnReqAssistVideoProxyCallBack(int termid) {
        log.E("SDKBackEvent..OnReqAssistVideoProxyCallBack收到共享请求....." + "termId:" + termid);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REQUEST_SHARE, termid));
    }

    /**
     * The label attributes from the SDK are forwarded as-is as WATCH_SCREEN_LABEL.
     */
    @Override
    public void OnScreenDrawLabelCallBack(ScreenLableAttr screenLableAttr) {
        log.E("SDKBackEvent...OnScreenDrawLabelCallBack.....观看方添加标注....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.WATCH_SCREEN_LABEL, screenLableAttr));
    }

    /**
     * The sender id is always set on the DualVideoShare; a null configuration leaves its
     * dual-video field unset rather than skipping the event.
     */
    @Override
    public void OnRecvDualVideoOpenCallBack(int send_id, SRConfigureDualVideo srConfigureDualVideo) {
        log.E("SDKBackEvent...OnRecvDualVideoOpenCallBack...updateVideoModeSence...isNewJoin...false.." + "send_id:" + send_id + "   dualVideo:" + GsonUtil.gsonString(srConfigureDualVideo));
        DualVideoShare dualVideoShare = new DualVideoShare();
        dualVideoShare.setSendId(send_id);
        if (srConfigureDualVideo != null) {
            dualVideoShare.setDualVideo(srConfigureDualVideo);
        }
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OTHER_DUAL_VIDEO_OPEN, dualVideoShare));
    }

    /**
     * Success carries an empty string as data, while failure carries the SRError, so observers
     * must check the type before casting.
     */
    @Override
    public void onRspSendDualVideoCallBack(boolean b, SRError srError) {
        log.E("SDKBackEvent..onRspSendDualVideoCallBack...共享.." + " isOk:" + b);
        if (b) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.DUAL_VIDEO_SUCCESS, ""));
        } else {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.DUAL_VIDEO_FAILER, srError));
        }
    }

    /**
     * setChanged runs once before the branch, which sends exactly one event, MUTE or UN_MUTE, with
     * the term id as data.
     */
    @Override
    public void onTermAudioRecUnOrMuteCallBack(int muteterid, boolean isMute) {
        log.E("SDKBackEvent..onTermAudioRecUnOrMuteCallBack.... muteterid:" + muteterid + "  isMute:" + isMute);
        setChanged();
        if (isMute) {
            notifyObservers(getNotifyCmd(NotifyType.MUTE, muteterid));

        } else {
            notifyObservers(getNotifyCmd(NotifyType.UN_MUTE, muteterid));
        }
    }

    /**
     * The status flag on the TermBean is true here and false in onCloseCameraCallBack, so the two
     * share one bean shape and differ by type and status.
     */
    @Override
    public void onOpenCameraCallBack(int open_id, List<Integer> srcids) {
        log.E("SDKBackEvent..onOpenCameraCallBack.....open_id:" + open_id);
        TermBean termBean = new TermBean();
        termBean.setTermId(open_id);
        termBean.setSrcids(srcids);
        termBean.setStatus(true);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OPEN_CAMERA, termBean));
    }

    /**
     * Same TermBean as onOpenCameraCallBack with status false; the srcids list is passed through
     * without copying here.
     */
    @Override
    public void onCloseCameraCallBack(int close_id, List<Integer> srcids) {
        log.E("SDKBackEvent..onCloseCameraCallBack.....close_id:" + close_id);
        TermBean termBean = new TermBean();
        termBean.setTermId(close_id);
        termBean.setSrcids(srcids);
        termBean.setStatus(false);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CLOSE_CAMERA, termBean));
    }

    @Override
    public void onMasterTransferCallBack(int chair_stermid) {
        log.E("SDKBackEvent==onMasterTransferCallBack.....:主持人身份切换回调..." + "chair_stermid:" + chair_stermid);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SET_MASTER, chair_stermid));
    }

    /**
     * The TermBean status carries isLock, so a single LOCK_OR_UNLOCK type covers both locking and
     * unlocking.
     */
    @Override
    public void onLockOrUnLockVideoCallBack(int unOrLockId, List<Integer> srcids, boolean isLock) {
        log.E("SDKBackEvent=onLockOrUnLockVideoCallBack:焦点视频 unOrLockId: " + unOrLockId + " isLock:" + isLock);
        TermBean termBean = new TermBean();
        termBean.setTermId(unOrLockId);
        termBean.setSrcids(srcids);
        termBean.setStatus(isLock);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCK_OR_UNLOCK, termBean));
    }

    /**
     * The Term bean holds only the hand-up flag and term id; its other fields stay at their
     * defaults.
     */
    @Override
    public void onTermHandUpCallBack(int handupterid, boolean isHandUp) {
        log.E("SDKBackEvent==onTermHandUpCallBack...举手放下..");
        Term term = new Term();
        term.setHandUp(isHandUp);
        term.setHandupterid(handupterid);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.HAND_UP, term));
    }

    /**
     * Events are dropped with no notification before the first successful term list and whenever
     * the list is null.
     */
    @Override
    public void onActiveVoiceCallBack(List<VoiceActiveInfo> voiceActiveInfoList) {
        if (!isActiveVoice) {
            return;
        }
        if (voiceActiveInfoList != null) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.ON_ACTIVIE_VOICE, voiceActiveInfoList));
        }
    }

    /**
     * The all-mute flag is sent as a boxed Boolean.
     */
    @Override
    public void onMuteAudioAllTermNotifyCallBack(boolean isAllMute) {
        log.E("SDKBackEvent....onMuteAudioAllTermNotifyCallBack....:");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ALL_MUTE_OR_UNMUTE, isAllMute));
    }

    /**
     * The HuiJianSDKEvent meeting state is set to ended before observers run, so any observer that
     * reads it during CHAIR_END_MEETING sees the ended state.
     */
    @Override
    public void onChairEndConfCallBack(int endTermid, String endName, SRError srError) {
        log.E("SDKBackEvent....onChairEndConfCallBack....." + "endTermid:" + endTermid + "     endName:" + endName);
        HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_be_end);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHAIR_END_MEETING, srError));

    }

    /**
     * Three effects happen in order: the exit flag is stored through PubShareUtil, HuiJianSDKEvent
     * is told with the stored confId and OWNER_LEAVE_MEETING, and then observers get the exit
     * reason string.
     */
    @Override
    public void OnExitConfCallBack(String s) {
        log.E("SDKBackEvent....OnExitConfCallBack...." + "exit_reason:" + s);
        PubShareUtil.setMeetExit(EnContext.get(), true);
        HuiJianSDKEvent.getInstance().onMeetingState(confId, SRErrCode.Conf.OWNER_LEAVE_MEETING, "离开会议");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.EXIT_CONFIG, s));
    }

    /**
     * Connection-stack errors are only logged here and raise no observer event.
     */
    @Override
    public void OnStackConnErrorCallBack(int i) {
        log.E("SDKBackEvent..OnStackConnErrorCallBack....." + "type:" + i);
    }

    /**
     * Network status changes are only logged.
     */
    @Override
    public void OnNetwrokNotify(int status) {
        log.E("SDKBackEvent..OnNetwrokNotify....." + "status:" + status);
    }

    /**
     * All four status fields are copied into a RunningBean without filtering.
     */
    @Override
    public void SREngineRunningStatusNotifyCallBack(int stauts_termid, int sta_class, int sta_sub_cls, String sta_str) {
        RunningBean runningBean = new RunningBean();
        runningBean.setStautsTermid(stauts_termid);
        runningBean.setStaClass(sta_class);
        runningBean.setStaSubCls(sta_sub_cls);
        runningBean.setStaStr(sta_str);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RUNNING_STATUS_TERM, runningBean));
    }

    /**
     * The Term bean holds the id and new name; the hand-up fields stay at their defaults.
     */
    @Override
    public void onTermChangeNameCallBack(int changeterid, String term_name) {
        log.E("SDKBackEvent==onTermHandUpCallBack...改名. changeterid:" + changeterid + "  term_name:" + term_name);
        Term term = new Term();
        term.setTermId(changeterid);
        term.setTermName(term_name);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_TERM_NAME, term));
    }

    /**
     * The send-statistics list is forwarded as-is with no logging.
     */
    @Override
    public void onSendStreamInfoStatsCallBack(List<SRSendStreamInfo> srSendStreamInfoList) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SEND_STREAM_INFO, srSendStreamInfoList));
    }

    /**
     * The receive-statistics list is forwarded as-is with no logging, like the send statistics.
     */
    @Override
    public void onRecvStreamInfoStatsCallBack(List<SRRecvStreamInfo> srRecvStreamInfoList) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RECV_STREAM_INFO, srRecvStreamInfoList));
    }

    /**
     * The server error code is sent as a boxed Integer.
     */
    @Override
    public void onServerErrorCallBack(int errorCode) {
        log.E("SDKBackEvent..onServerErrorCallBack....." + "errorCode:" + errorCode);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SR_SERVER_ERROR_CODE, errorCode));
    }

    /**
     * The data is an empty string; observers react to the type alone. The second log line shows
     * whether observer dispatch returned.
     */
    @Override
    public void getJNIExcaption() {
        log.E("SDKBackEvent.SRSdkJni.getJNIExcaption");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JNI_EXCEPTION, ""));
        log.E("SDKBackEvent.SRSdkJni.getJNIExcaption。。。2");
    }

    /**
     * The forced-mute flag is sent as a boxed Boolean.
     */
    @Override
    public void onConfForceMuteAllTermCallBack(boolean isforcemute) {
        log.E("SDKBackEvent.....onConfForceMuteAllTermCallBack..." + "强制静音..isforcemute:" + isforcemute);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FORCE_MUTE_OR_UNMUTE, isforcemute));
    }

    /**
     * On success confInfoStatus is forwarded even when null, and on failure srError is forwarded
     * even when null; only the logging checks for null.
     */
    @Override//更新锁定会议的状态
    public void onRspConfInfoStatusCallBack(boolean isOk, ConfInfoStatus confInfoStatus, SRError srError) {
        if (isOk) {
            if (confInfoStatus != null) {
                log.E("SDKBackEvent.....onRspConfInfoStatusCallBack..." + "更新锁定会议的状态.." + GsonUtil.gsonString(confInfoStatus));
            }
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.GET_CONFINFO_STATE_SUCCESS, confInfoStatus));
        } else {
            if (srError != null) {
                PubLogUtil.writeToFile(TAG, "SDKBackEvent.....onRspConfInfoStatusCallBack..." + "会议信息(失败)" + GsonUtil.gsonString(srError));
            }
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.GET_CONFINFO_STATE_FAILE, srError));
        }
    }

    /**
     * The error path needs all four: an SRError, recordstate 0, a non-empty brief reason, and a
     * reason other than "default". For example, state 0 with reason "default" sends
     * MEETING_RECORD_STATE with 0, and state 1 with any reason sends MEETING_RECORD_STATE with 1.
     */
    @Override
    public void onIndTerCRSRecStateCallBack(int recordstate, SRError srError) {
        log.E("SDKBackEvent.....onIndTerCRSRecStateCallBack..." + "是否录制...recordstate:" + recordstate);
        if (srError != null && recordstate == 0 && !StringUtil.isEmptyOrNull(srError.getBrief_reason()) && !srError.getBrief_reason().equals("default")) {//录制失败并处理
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.MEETING_RECORD_ERROR, srError.getBrief_reason()));
        } else {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.MEETING_RECORD_STATE, recordstate));
        }
    }

    /**
     * The media-processor info list is forwarded without checking for null.
     */
    @Override
    public void onAllMPInfoCallBack(List<SRMediaPInfo> mpInfoList) {
        log.E("SDKBackEvent.....onAllMPInfoCallBack..." + "MP信息...");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.GET_ALL_MPINFO, mpInfoList));
    }

    /**
     * Observers read the four values from the map under the keys channelid, screenid, screentype
     * and addordel.
     */
    @Override//MPScreen信息
    public void onMPScreenInfoCallback(int channelid, int screenid, int screentype, int addordel) {
        log.E("SDKBackEvent.....onMPScreenInfoCallback..." + "MPScreen信息..." + "channelid：" + channelid + " screenid:" + screenid + " screentype:" + screentype + " addordel:" + addordel);
        Map<String, Object> map = new HashMap<>();
        map.put("channelid", channelid);
        map.put("screenid", screenid);
        map.put("screentype", screentype);
        map.put("addordel", addordel);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.GET_MPSCREEN_INFO, map));
    }

    /**
     * The whole added list is serialized to JSON for the file log before observers run.
     */
    @Override
    public void onUpdateAddPaticipantsCallback(List<TermInfo> addTermInfoList) {
        PubLogUtil.writeToFile(TAG, "SDKBackEvent.....onUpdateAddPaticipantsCallback......" + "增加参会人..." + "addTermInfoList:" + GsonUtil.gsonString(addTermInfoList));
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_ADD_PATICIPANTS, addTermInfoList));
    }

    /**
     * Same as the add callback, with the removed participants under UPDATA_DEL_PATICIPANTS.
     */
    @Override
    public void onUpdateDelPaticipantsCallback(List<TermInfo> delTermInfoList) {
        PubLogUtil.writeToFile(TAG, "SDKBackEvent.....onUpdateDelPaticipantsCallback......" + "删除参会人..." + "delTermInfoList:" + GsonUtil.gsonString(delTermInfoList));
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATA_DEL_PATICIPANTS, delTermInfoList));
    }

    /**
     * 添加终端弹幕消息
     */
    @Override
    public void OnIndTerAddSubtitleCallBack(String srcmsg, SubtitleInfo subtitle_info) {
        // Only the box platform reacts; on other platforms the callback does nothing. The detailed
        // log runs after observers and reads the subtitle info back from the bean.
        if(PlatFormTypeUtil.isBox()) {
            setChanged();
            TerSubtitleBean terSubtitleBean = new TerSubtitleBean();
            terSubtitleBean.setSubtitle(srcmsg);
            terSubtitleBean.setSubtitleInfo(subtitle_info);
            notifyObservers(getNotifyCmd(NotifyType.TER_SUBTITLE_START, terSubtitleBean));

            log.E("SDKBackEvent.....OnIndTerAddSubtitleCallBack......" + "弹幕添加开启：" + terSubtitleBean.getSubtitle() + " getMsgbgcolor:" + terSubtitleBean.getSubtitleInfo().getMsgbgcolor()
                    + " getMsgcolor:" + terSubtitleBean.getSubtitleInfo().getMsgcolor() + " getDisplaytime:" + terSubtitleBean.getSubtitleInfo().getDisplaytime()
                    + " getMsgfontsize:" + terSubtitleBean.getSubtitleInfo().getMsgfontsize() + " getMsgpos:" + terSubtitleBean.getSubtitleInfo().getMsgpos() +
                    " getRollspeed:" + terSubtitleBean.getSubtitleInfo().getRollspeed());
        }
    }


    /**
     * 停止终端弹幕消息
     */
    @Override
    public void OnIndTerStopSubtitleCallBack() {
        // The same box-only gate as the add callback, so stop events reach observers only where
        // start events did.
        if(PlatFormTypeUtil.isBox()) {
            log.E("SDKBackEvent.....OnIndTerStopSubtitleCallBack......" + "弹幕停止播放");
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TER_SUBTITLE_STOP, ""));
        }
    }

    /**
     * The payload is built by ErrConfigure.onError rather than taken from the SDK, which gives no
     * argument here.
     */
    @Override
    public void onInviteSuccess() {
        log.E("SDKBackEvent.....onInviteSuccess......" + "邀请成功...");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.INVITE_SUCCESS, ErrConfigure.onError(200, 107)));
    }

    /**
     * The SDK's AppError is forwarded unchanged as INVITE_FAILER data.
     */
    @Override
    public void onInviteError(AppError appError) {
        log.E("SDKBackEvent.....onInviteSuccess......" + "邀请失败...");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.INVITE_FAILER, appError));
    }

    /**
     * The map keys come from ConfigureModelImpl.Special, so the code that reads the map uses the
     * same constants.
     */
    @Override
    public void OnIndTerSpecialtypeTransferCallBack(int nspclterid, int nspcltype) {
        log.E("SDKBackEvent....updateTermInfoSpecialtypeTransfer..." + "nspclterid:" + nspclterid + " nspcltype:" + nspcltype);
        Map<String, Object> map = new HashMap<>();
        map.put(ConfigureModelImpl.Special.nspclterid, nspclterid);
        map.put(ConfigureModelImpl.Special.nspcltype, nspcltype);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SPECIAL_TYPE_TRANSFER, map));
    }

    /**
     * Failure uses the same four-part test as the recording callback and sends only the brief
     * reason. Every other case goes to ONLIVE_SUCCESS with livestate and liveplayurl; livesetting
     * is not forwarded.
     */
    @Override
    public void OnIndTerCRSLiveStateCallBack(int livestate, String liveplayurl, LiveSetting livesetting, SRError srError) {
        log.E("SDKBackEvent....OnIndTerCRSLiveStateCallBack..." + "livestate:" + livestate + " liveplayurl:" + liveplayurl);
        if (srError != null && livestate == 0 && !StringUtil.isEmptyOrNull(srError.getBrief_reason()) && !srError.getBrief_reason().equals("default")) {//直播失败并处理
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.ONLIVE_ERROR, srError.getBrief_reason()));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("livestate", livestate);
            map.put("liveplayurl", liveplayurl);
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.ONLIVE_SUCCESS, map));
        }
    }

    /**
     * 直播信息变化的回调
     * @param livesetting:直播的参数信息
     */
    @Override
    public void OnIndLiveSettingChangedCallBack(LiveSetting livesetting) {
        // Live-setting changes are only logged, with fields shown only when livesetting is
        // non-null; observers get no event.
        log.E("SDKBackEvent....OnIndLiveSettingChangedCallBack..");
        if (livesetting != null) {
            log.E("SDKBackEvent....OnIndLiveSettingChangedCallBack..getChairman=" + livesetting.getChairman() + " getSubject:" + livesetting.getSubject() +
                    " getDigest:" + livesetting.getDigest() + " getIspublic:" + livesetting.getIspublic());
        }
    }

    /**
     * The SDK's sender id goes on the ChatModel, while the text, message type and both suids are
     * read from the JSON string by key through ToolsUtil.
     */
    @Override
    public void OnRecvConfMessageCallBack(int term_id, String message) {
        log.E("SDKBackEvent....OnRecvConfMessageCallBack...." + "termId=" + term_id + " message:" + message);
        ChatModel chatModel = new ChatModel();
        chatModel.setFrom_termid(term_id);
        chatModel.setContent(ToolsUtil.getJsonValue(message, "message"));
        chatModel.setType(ToolsUtil.getJsonIntValue(message, "type"));
        chatModel.setTo_suid(ToolsUtil.getJsonIntValue(message, "to_suid"));
        chatModel.setForm_suid(ToolsUtil.getJsonIntValue(message, "from_suid"));
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RECVCONFMESSAGE_CALLBACK, chatModel));
    }

    /**
     * The server-ok value is sent as a boxed Integer.
     */
    @Override
    public void onServerOkCallBack(int serverok) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ON_SERVER_OK_CALLBACK, serverok));
    }

    /**
     * The hand-up permission flag is sent as a boxed Boolean.
     */
    @Override
    public void OnIndPermissionHandUpCallBack(boolean ispermission) {
        log.E("SDKBackEvent....OnIndPermissionHandUpCallBack...." + "ispermission：" + ispermission);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.PERMISSION_HANDUP_CALLBACK, ispermission));
    }

    /**
     * The data is an empty string; the type alone tells observers that all hands were put down.
     */
    @Override
    public void OnIndTerPutAllHandDownCallBack() {
        log.E("SDKBackEvent....OnIndTerPutAllHandDownCallBack....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ALL_HANDDOWN_CALLBACK, ""));
    }

    /**
     * A null room info drops the event entirely. Otherwise the map uses the same term_id and
     * GroupMeetingRoomInfo keys as the join-success map.
     */
    @Override
    public void OndIndTerJoinedGroupMeetingRoomCallBack(int term_id, GroupMeetingRoomInfo groupMeetingRoomInfo) {
        if (groupMeetingRoomInfo != null) {
            log.E("SDKBackEvent....OndIndTerJoinedGroupMeetingRoomCallBack...." + "conf_domain:" + groupMeetingRoomInfo.getM_conf_domain() + "  confid:" +
                    groupMeetingRoomInfo.getM_confid() + "  gmrid:" + groupMeetingRoomInfo.getM_gmrid() + "  gmrtype:" + groupMeetingRoomInfo.getM_gmrtype() +
                    "  gmrname:" + groupMeetingRoomInfo.getM_gmrname());
            Map<String, Object> map = new HashMap<>();
            map.put("term_id", term_id);
            map.put("GroupMeetingRoomInfo", groupMeetingRoomInfo);
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.JOIN_GROUP_MEETING_ROOM, map));
        }
    }

    /**
     * Left empty, so changes for the same account joining from elsewhere produce no event.
     */
    @Override
    public void OnIndSameAccountIntoMeetingChangeInfoCallBack(SameTermChangeInfo changeInfo) {

    }

    /**
     * Device changes for the same account are forwarded as-is, including null.
     */
    @Override
    public void OnIndSameAccountIntoMeetingDevicesChangeInfoCallBack(SameTermChangeVideoDeviceInfo changeVideoDeviceInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SAMETERM_CHANGEVIDEO_DEVICEINFO, changeVideoDeviceInfo));
    }

    /**
     * Null status info is dropped; otherwise the configuration is logged as JSON and forwarded.
     */
    @Override
    public void OnRecvDualVideoStatusChangeCallBack(SRConfigureDualVideo dualvideoinfo) {
        if (dualvideoinfo != null) {
            log.E("SDKBackEvent...OnRecvDualVideoStatusChangeCallBack...." + GsonUtil.gsonString(dualvideoinfo));
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.SHARE_STATUS_DUAL_INFO, dualvideoinfo));
        }
    }

    /**
     * The new conference mode is sent as a boxed Integer.
     */
    @Override
    public void OnChangeConfModeCallBack(int newconfmode) {
        log.E("SDKBackEvent....OnChangeConfModeCallBack......newconfmode:" + newconfmode);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_CONFMODE_CALLBACK, newconfmode));
    }

    /**
     * update is true for additions, and both the changed list and the full list are set, unlike
     * the rename and priority callbacks.
     */
    @Override
    public void OnVideoSourceAddCallBack(int add_stermid, List<SRSourceInfo> videosourcelist, List<SRSourceInfo> allvideosourcelist) {
        log.E("SDKBackEvent....OnVideoSourceAddCallBack......add_stermid:" + add_stermid);
        SourceBean sourceBean = new SourceBean();
        sourceBean.setUpdate(true);
        sourceBean.setTermId(add_stermid);
        sourceBean.setSourceList(videosourcelist);
        sourceBean.setAllSourceList(allvideosourcelist);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ADD_VIDEO_SOURCE, sourceBean));
    }

    /**
     * Only the changed list is set, so the bean's full-list field keeps its default.
     */
    @Override
    public void OnVideoSourceNameChangeCallBack(int change_stermid, List<SRSourceInfo> videosourcelist) {
        log.E("SDKBackEvent....OnVideoSourceNameChangeCallBack......change_stermid:" + change_stermid);
        SourceBean sourceBean = new SourceBean();
        sourceBean.setUpdate(true);
        sourceBean.setTermId(change_stermid);
        sourceBean.setSourceList(videosourcelist);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEO_SOURCE_NAME, sourceBean));
    }

    /**
     * Built the same way as the rename event and told apart only by its NotifyType.
     */
    @Override
    public void OnVideoSourcePriorityChangeCallBack(int change_stermid, List<SRSourceInfo> videosourcelist) {
        log.E("SDKBackEvent....OnVideoSourcePriorityChangeCallBack......change_stermid:" + change_stermid);
        SourceBean sourceBean = new SourceBean();
        sourceBean.setUpdate(true);
        sourceBean.setTermId(change_stermid);
        sourceBean.setSourceList(videosourcelist);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEO_SOURCE_PRIORITY, sourceBean));
    }

    /**
     * update is false here, the only source event that sets it false, which marks a removal.
     */
    @Override
    public void OnVideoSourceRemoveCallBack(int remove_stermid, List<SRSourceInfo> videosourcelist, List<SRSourceInfo> allvideosourcelist) {
        log.E("SDKBackEvent....OnVideoSourceRemoveCallBack...." + "remove_stermid:" + remove_stermid);
        SourceBean sourceBean = new SourceBean();
        sourceBean.setUpdate(false);
        sourceBean.setTermId(remove_stermid);
        sourceBean.setSourceList(videosourcelist);
        sourceBean.setAllSourceList(allvideosourcelist);
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REMOVE_VIDEO_SOURCE, sourceBean));
    }

    /**
     * Left empty; stopping the video send raises no event.
     */
    @Override
    public void OnStopSendVideoCallBack() {

    }

    /**
     * Takes effect only when the next OnRspJoinConfSuccess arrives, and stays set until clear().
     */
    public void stopJoinMeeting() {
        isStopJoinMeeting = true;
    }

    /**
     * Resets the meeting state, unregisters from the SDK and drops the singleton. Observers added
     * to the old instance stay on that object, so after the next getInstance() they must be added
     * again to the new one, which also starts with an empty confId and voice events off.
     */
    public void clear() {
        HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_default);
        if (galmevelSdk != null) {
            if (galmevelSdk.getMeetingService() != null) {
                log.E("SDKBackEvent....clear.....start....");
                galmevelSdk.getMeetingService().removeMeetingServiceListener();
            }
            // The flag is reset only inside this check, so it stays as it was when galmevelSdk is
            // already null.
            isAddMesstingListener = false;
            galmevelSdk = null;
        }
        // Reset on the old object as well, for any caller still holding it.
        isStopJoinMeeting = false;
        // Lets the next getInstance() build a new instance, which registers with the SDK again.
        instance = null;
        log.E("SDKBackEvent....clear.....end....");
    }

    /**
     * Synchronized on the instance. ON_ACTIVIE_VOICE reuses the single notifyCmd, so an observer
     * that keeps it after the notify will see its data replaced by the next voice event; every
     * other type gets a new NotifyCmd that it may keep. The null test rebuilds the shared object
     * if the field was ever cleared.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object object) {
        if (type == NotifyType.ON_ACTIVIE_VOICE) {
            if (notifyCmd == null) {
                notifyCmd = new NotifyCmd();
            }
            notifyCmd.setType(type);
            notifyCmd.setData(object);
            return notifyCmd;
        } else {
            return new NotifyCmd(type, object);
        }

    }

    /**
     * Left empty; the end of a chair's data share raises no event.
     */
    @Override
    public void onIndChairEndDataShareCallBack(int i, String s) {

    }

    /**
     * Left empty; clearing labels raises no event, unlike adding them in
     * OnScreenDrawLabelCallBack.
     */
    @Override
    public void onScreenClearLabelCallBack(int i) {

    }
}
