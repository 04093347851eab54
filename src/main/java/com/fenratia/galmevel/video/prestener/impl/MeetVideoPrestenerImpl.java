/*
 * A presenter that sits between a meeting screen and the meeting data model. It forwards the
 * screen's requests to the model and to the local control model, and it turns SDK and participant
 * events into calls on the screen. start() registers it with SDKBackEvent and TermEvent and as a
 * render listener, and update() then handles every notification that arrives. stop() undoes this,
 * clears both models and drops the screen. Most methods only delegate to the model, but URL joins,
 * exit handling, mute, lock, record and live state are decided here from the master and current
 * terminal ids.
 */
package com.fenratia.galmevel.video.prestener.impl;

import android.text.TextUtils;

import com.fenratia.galmevel.base.error.AppError;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.event.ConfStateEvent;
import com.fenratia.galmevel.video.event.SDKBackEvent;
import com.fenratia.galmevel.video.event.TermEvent;
import com.fenratia.galmevel.video.listener.IMeetRenderListener;
import com.fenratia.galmevel.video.model.ILocalControlModel;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.bean.SRConfProperty;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.entry.TerSubtitleBean;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.model.impl.LocalControlModelImpl;
import com.fenratia.galmevel.video.model.impl.MeetVideoModelImpl;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.ConfInfoStatus;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.NetWorkStatus;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRError;
import org.fenratia.galmevel.entry.SRMediaPScreenInfo;
import org.fenratia.galmevel.jni.JniNative;

/**
 * Plays three roles at once: the presenter the screen calls, an Observer fed by the two event
 * sources, and the render listener that passes decoded frames on to the screen.
 */
public class MeetVideoPrestenerImpl implements IMeetVideoPrestener,
        java.util.Observer, IMeetRenderListener {
    /**
     * Used both as the SRLog tag and as the tag for PubLogUtil file logging, so the file log shows
     * the full class name.
     */
    String TAG = MeetVideoPrestenerImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private IVideoView videoView;
    /**
     * Set in init() from MeetVideoModelImpl.getInstance(). Nearly every getter and setter here
     * reads or writes it directly.
     */
    private IMeetVideoModel meetVideoModel;
    /**
     * Holds the mic, force-mute, lock, record and live state that update() and the update* helpers
     * write to.
     */
    private ILocalControlModel localControlModel;


    /**
     * Leaves videoView null, so the null-guarded view calls here do nothing until a screen is
     * supplied by the other constructor.
     */
    public MeetVideoPrestenerImpl() {
        log.E("MeetVideoPrestenerImpl.......init()...00");
        init();
    }

    /**
     * The view is stored before init() runs. Neither constructor registers for events, so start()
     * still has to be called before any callbacks arrive.
     */
    public MeetVideoPrestenerImpl(IVideoView videoView) {
        log.E("MeetVideoPrestenerImpl.......init()...11");
        this.videoView = videoView;
        init();
    }

    /**
     * Fetches both model instances through their getInstance() methods. The models are ready as
     * soon as construction ends, but nothing is observed yet.
     */
    private void init() {
        PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl....init()");
        meetVideoModel = MeetVideoModelImpl.getInstance();//模拟直接的数据交互模块的实例
        localControlModel = LocalControlModelImpl.getInstance();
    }

    @Override
    public void start() {
        // Registration must happen before joining or starting a meeting. Otherwise the
        // SDKBackEvent and TermEvent notifications that drive update(), such as the one that hides
        // the loading view, would be missed.
        SDKBackEvent.getInstance().addObserver(this);
        TermEvent.getInstance().addObserver(this);
        PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl....start....TermEvent...");
        // Registers for frame callbacks so that onRenderCallBackCallBack receives decoded video
        // frames.
        SDKBackEvent.getInstance().addMeetRenderListener(this);

    }

    @Override
    public void stop() {
        PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl.....stop()..........注意啦");
        // Unregisters from all three sources before clearing state, so no notification reaches
        // update() while the models are being cleared.
        SDKBackEvent.getInstance().removeMeetRenderListener(this);
        SDKBackEvent.getInstance().deleteObserver(this);
        TermEvent.getInstance().deleteObserver(this);
        // Clears both models, so getters that read them after stop() return whatever the cleared
        // models hold.
        meetVideoModel.clear();
        localControlModel.clear();
        // With the view dropped, the null-guarded calls (showView, the render callback,
        // setCurrentConfMode, the start/join methods) become no-ops.
        videoView = null;
    }

    @Override
    public boolean isHandUp() {
        return meetVideoModel.isHandUp();
    }

    @Override
    public void startMeeting(String Name, String termName, String pwd, SRConfProperty srConfProperty) {
        if (TextUtils.isEmpty(Name)) {
            if (videoView != null)
                videoView.showJoinMeetError("nickName is null");
        } else {
            if (videoView != null)
                videoView.showLoading();
            meetVideoModel.startMeeting(Name, termName,pwd,srConfProperty);
        }
    }

    @Override
    public void joinMeeting(String confId, String pwd, String Name, SRConfProperty srConfProperty) {
        if (TextUtils.isEmpty(Name)) {
            if (videoView != null)
                videoView.showJoinMeetError("nickName is null");
        } else {
            if (videoView != null)
                videoView.showLoading();
            meetVideoModel.joinMeeting(confId, pwd,Name, srConfProperty);
        }
    }

    @Override
    public void startAudioMeeting(String Name, String id, String pwd, SRConfProperty srConfProperty) {
        if (TextUtils.isEmpty(Name)) {
            if (videoView != null)
                videoView.showJoinMeetError("nickName is null");
        } else {
            if (videoView != null)
                videoView.showLoading();
            meetVideoModel.startAudioMeeting(Name, id,pwd,srConfProperty);
        }
    }

    @Override
    public boolean isAudioMeet() {
        return meetVideoModel.isAudioMeet();
    }

    @Override
    public boolean isMeetCameraOn() {
        return meetVideoModel.isMeetCameraOn();
    }

    @Override
    public void setMeetCameraOn(boolean meetCameraOn) {
        meetVideoModel.setMeetCameraOn(meetCameraOn);
    }

    @Override
    public boolean isMeetMicState() {
        return meetVideoModel.isMeetMicState();
    }

    @Override
    public String getConfPwd() {
        return meetVideoModel.getConfPwd();
    }

    @Override
    public void getConfInfoSates(boolean isConfEvent) {
        meetVideoModel.getConfInfoSates(isConfEvent);
    }

    @Override
    public void setForceMuteAudio() {
        if (localControlModel != null && meetVideoModel != null)
            localControlModel.localMicAudio(true, meetVideoModel.getCurrentTermId(), meetVideoModel);
    }

    @Override
    public MemberInfo getMemberInfo(int srcId) {
        return meetVideoModel.getMemberInfo(srcId);
    }

    @Override
    public int getChannelid() {
        return meetVideoModel.getChannelid();
    }

    @Override
    public List<SRMediaPScreenInfo> getSrMediaPScreenInfoList() {
        return meetVideoModel.getSrMediaPScreenInfoList();
    }

    @Override
    public List<MemberInfo> getAllNotOnlineMemberList() {
        return meetVideoModel.getAllNotOnlineMemberList();
    }

    @Override
    public List<MemberInfo> getAllParticipantList() {
        return meetVideoModel.getAllParticipantList();
    }

    @Override
    public MemberInfo getSpecialTypeMemberInfo() {
        return meetVideoModel.getSpecialTypeMemberInfo();
    }


    @Override
    public void listSort(List<MemberInfo> list, int sortKey, int sortMode, int sortType) {
        meetVideoModel.listSort(list, sortKey, sortMode, sortType);
    }

    @Override
    public NetWorkStatus getNetWorkState() {
        return meetVideoModel.getNetWorkState();
    }

    @Override
    public List<ChatModel> getChatMessageList(int fromUserId, boolean isOpenChat) {
        return meetVideoModel.getChatMessageList(fromUserId, isOpenChat);
    }

    @Override
    public List<ChatModel> getAllChatMessageList() {
        return meetVideoModel.getAllChatMessageList();
    }

    @Override
    public List<MemberInfo> getChatParticipantsList() {
        return meetVideoModel.getChatParticipantsList();
    }

    @Override
    public boolean isMoreRedIcon() {
        return meetVideoModel.isMoreRedIcon();
    }

    @Override
    public void setMoreRedIcon(boolean moreRedIcon) {
        meetVideoModel.setMoreRedIcon(moreRedIcon);
    }

    @Override
    public boolean isChatRedIcon() {
        return meetVideoModel.isChatRedIcon();
    }

    @Override
    public void setChatRedIcon(boolean chatRedIcon) {
        meetVideoModel.setChatRedIcon(chatRedIcon);
    }

    @Override
    public void setChatViewExist(boolean isExist) {
        meetVideoModel.setChatViewExist(isExist);
    }

    @Override
    public boolean isExistChatView() {
        return meetVideoModel.isExistChatView();
    }

    @Override
    public MemberInfo getMemberInfoBySuid(int srcid) {
        return meetVideoModel.getMemberInfoBySuid(srcid);
    }

    @Override
    public void setReceiveByteBufferData() {
        meetVideoModel.setReceiveByteBufferData();
    }

    @Override
    public String getConfCompanyID() {
        return meetVideoModel.getConfCompanyID();
    }

    @Override
    public int getCurrnetApplyCount(boolean isApplyNum) {
        return meetVideoModel.getCurrnetApplyCount(isApplyNum);
    }

    @Override
    public void exitMeetWaiting(String id, String reason) {
        meetVideoModel.exitMeetWaiting(id, reason);
    }

    @Override
    public String getProxyConfId() {
        return meetVideoModel.getProxyConfId();
    }

    @Override
    public void setCameraClarity(int srcid, int mode) {
        meetVideoModel.setCameraClarity(srcid, mode);
    }

    @Override
    public SRConfigureDualVideo getCurShareState() {
        return meetVideoModel.getCurShareState();
    }

    @Override
    public int getConfMode() {
        return meetVideoModel.getConfMode();
    }

    @Override
    public void endMeeting(boolean isChairEnd, String confid) {
        if(ConfigureModelImpl.getInstance().isNativeFile()){
            JniNative.closeFile();
        }
        meetVideoModel.endMeeting(isChairEnd, confid);
    }

    @Override
    public void requestTermList() {
        meetVideoModel.requestTermList();
    }

    @Override
    public int getMeetingState() {
        return meetVideoModel.getMeetingState();
    }

    @Override
    public String getUrlJoinConfWaitConfId() {
        return meetVideoModel.getUrlJoinConfWaitConfId();
    }

    @Override
    public void setUrlJoinConfWaitConfId(String urlJoinConfWaitConfId) {
        meetVideoModel.setUrlJoinConfWaitConfId(urlJoinConfWaitConfId);
    }

    @Override
    public boolean isStartConfWait() {
        return meetVideoModel.isStartConfWait();
    }

    @Override
    public void setStartConfWait(boolean isStartConfWait) {
        meetVideoModel.setStartConfWait(isStartConfWait);
    }

    @Override
    public int getMasterId() {
        return meetVideoModel.getMasterId();
    }

    @Override
    public String getMasterName() {
        return meetVideoModel.getMasterName();
    }

    @Override
    public String getTermNameById(int id) {
        return meetVideoModel.getTermNameById(id);
    }

    @Override
    public SrcidMemeber getLockId() {
        return meetVideoModel.getLockTerm();
    }

    @Override
    public String getConfId() {
        return meetVideoModel.getConfId();
    }

    @Override
    public int getCurrentTermId() {
        return meetVideoModel.getCurrentTermId();
    }

    @Override
    public String getCurrentNickName() {
        return meetVideoModel.getCurrentNickName();
    }

    @Override
    public MemberInfo getCurrentmMemberInfo() {
        return meetVideoModel.getCurrentMemberInfo();
    }

    @Override
    public void requestStartSendDualVideo() {
        meetVideoModel.requestStartSendDualVideo();
    }

    @Override
    public void sendDataStreamRGB(int width, int height, int dataLen, int[] r) {
        meetVideoModel.sendDataStreamRGB(width, height, dataLen, r);
    }

    @Override
    public void requestStopSendDualVideo() {
        meetVideoModel.requestStopSendDualVideo();
        meetVideoModel.setCurShareState(null);
    }

    @Override
    public void resposeSendDualVideoProxy(boolean isAccept) {
        meetVideoModel.resposeSendDualVideoProxy(isAccept);
    }

    @Override
    public List<MemberInfo> getMemberInfoList() {
        return meetVideoModel.getMemberInfoList();
    }

    @Override
    public MeetingInfo getCurrentMeetInfo() {
        return meetVideoModel.getCurrentMeetInfo();
    }

    @Override
    public List<MemberInfo> getRemoveSelfMemberList() {
        return meetVideoModel.getRemoveSelfMemberList();
    }

    @Override
    public void sendDataStreamData(int channelType, byte[] data, int
            w, int h, int srcID, boolean isData, int FrameSize) {
        meetVideoModel.sendDataStreamData(channelType, data, w, h, srcID, isData, FrameSize);
    }

    @Override
    public void sendDataStreamData(int channelType, ByteBuffer data, int
            w, int h, int srcID, boolean isData) {
        meetVideoModel.sendDataStreamDataBuf(channelType, data, w, h, srcID, isData, data.capacity());
    }


    @Override
    public void joinUrlConf(String confct, int errorcode) {
        try {
            log.E("连接入会...urlSubject:" + confct + " type:" + errorcode);
            // A null confct is mapped to an empty string, so the equals and isEmpty checks below
            // never see null.
            String urlSubject = confct == null ? "" : confct;
            switch (errorcode) {
                case 10://打开一个新的会议
                    if (urlSubject.equals("")) {
                        thirdStartURL();
                    } else {
                        thirdJoinURL(urlSubject);
                    }
                    break;
                case 11:
                case 13:
                case 14:
                    // Without a conference id there is nothing to join, so these codes report
                    // joinUrlConfIdError(100) instead of routing.
                    if (TextUtils.isEmpty(urlSubject)) {
                        ConfStateEvent.getInstance().joinUrlConfIdError(100);
                    } else {
                        // Logs the current meeting state and conference id next to the link's
                        // subject, to help trace which of the thirdJoinURL branches will be taken.
                        log.E("joinUrlConf....getMeetingState:" + meetVideoModel.getMeetingState() + "  getConfId: " + meetVideoModel.getConfId() + "  urlSubject:" + urlSubject);
                        thirdJoinURL(urlSubject);
                    }
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts as busy when a video connection is in progress or the model already holds a
     * conference id. When busy, a matching id returns to the current conference and a different id
     * asks to switch. For example, with a current id of A, a link to A calls reTurnCurrentConf and
     * a link to B calls joinUrlDifferentConf("B"). When idle, the linked conference is opened
     * directly.
     */
    private void thirdJoinURL(String urlSubject) {
        log.E("MeetVideoPrestenerImpl.....thirdJoinURL........isVideoConnecting:" + SRUtil.isVideoConnecting());
        if (SRUtil.isVideoConnecting() || !TextUtils.isEmpty(meetVideoModel.getConfId())) {
            if (meetVideoModel.getConfId().equals(urlSubject)) {
                log.E("meetVideoModel.相同的会议..." + urlSubject);
                ConfStateEvent.getInstance().reTurnCurrentConf();
            } else {
                ConfStateEvent.getInstance().joinUrlDifferentConf(urlSubject);
            }
        } else {
            log.E("meetVideoModel.入连接入会的会议..." + urlSubject);
            ConfStateEvent.getInstance().openJoinUrlConf(urlSubject);
        }
    }

    /**
     * Uses the same busy test as thirdJoinURL. When busy, it asks ConfStateEvent to leave the
     * current conference for a new one. Otherwise it opens with an empty id, which is the start
     * path for openJoinUrlConf.
     */
    private void thirdStartURL() {
        log.E("MeetVideoPrestenerImpl.....thirdStartURL.........00............ isVideoConnecting:" + SRUtil.isVideoConnecting());
        if (SRUtil.isVideoConnecting() || !TextUtils.isEmpty(meetVideoModel.getConfId())) {
            log.E("thirdStartURL: 关闭当前会议，开启一个新的会议");
            ConfStateEvent.getInstance().startUrlDifferentConf();
        } else {
            log.E("thirdStartURL:开启一个新的会议 ");
            ConfStateEvent.getInstance().openJoinUrlConf("");
        }
    }

    @Override
    public String getInviteUrl() {
        return meetVideoModel.getInviteUrl();
    }

    @Override
    public String getDoMain() {
        return meetVideoModel.getDoMain();
    }

    @Override
    public int getDuoTermId() {
        return meetVideoModel.getDuoTermId();
    }

    @Override
    public void setDuoTermId(int duoTermId) {
        meetVideoModel.setDuoTermId(duoTermId);
    }

    @Override
    public void setToken(String authToken) {
        meetVideoModel.setToken(authToken);
    }

    @Override
    public void sendDataStreamYUV(int width, int height, int dataLen, byte[] y) {
        meetVideoModel.sendDataStreamYUV(width, height, dataLen, y);
    }


    @Override
    public void startTerSubtitle(TerSubtitleBean terSubtitleBean) {

    }

    @Override
    public void stopTerSubtitle() {

    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof SDKBackEvent) {
            if (arg instanceof SDKBackEvent.NotifyCmd) {
                SDKBackEvent.NotifyCmd cmd = (SDKBackEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case TERM_LIST_ERROR:
                        // The payload is cast to SRError and passed on to the view unchanged.
                        videoView.getTermListError((SRError) cmd.data);
                        break;
                    case EXIT_CONFIG:
                        // While the meeting state is 0, the state is left unchanged and only
                        // logged. Otherwise the waiting-room reason sets state 7 and any other
                        // reason sets state 6. In every case the view gets exitConfCallBack with
                        // the reason.
                        String reason = (String) cmd.data;
                        if (meetVideoModel.getMeetingState() == 0) {
                            log.E("EXIT_CONFIG.....会议加载中，收到sdk退会消息......");
                        } else {
                            switch (reason) {
                                case "exit main room then to waiting room"://会议等待室
                                    meetVideoModel.setMeetingState(7);
                                    break;
                                default:
                                    meetVideoModel.setMeetingState(6);
                                    break;
                            }
                        }
                        log.E("EXIT_CONFIG...退出会议..reason:" + reason + "  MeetingState:" + meetVideoModel.getMeetingState());
                        videoView.exitConfCallBack(reason);
                        break;
                    case CHAIR_END_MEETING://主持人结束
                        // Reports that the chair ended the meeting, passing the SRError payload to
                        // the view.
                        videoView.chairEndConfCallBack((SRError)cmd.data);
                        break;
                    case MEETING_ERROR://加入会议
                        log.E("setMeetingState....会议失败");
                        // The state is set to 2 before the view is told, so a view that reads
                        // getMeetingState() inside onMeetingError already sees the failed state.
                        meetVideoModel.setMeetingState(2);
                        videoView.onMeetingError((AppError) cmd.data);
                        break;
                    case SR_SERVER_ERROR_CODE://接收到服务器返回的
                        // The payload is an Integer unboxed to int, then logged to file and passed
                        // to onServerError.
                        int errorCode = (int) cmd.data;
                        PubLogUtil.writeToFile("MeetVideoPrestenerImpl", "  ...Observer...." + cmd.type + " errorCode: " + errorCode);
                        videoView.onServerError(errorCode);
                        break;
                    case JNI_EXCEPTION:
                        log.E(".SRSdkJni.JNI_EXCEPTION。。。");
                        // A JNI exception carries no code of its own, so the fixed value 2000 is
                        // reported through the same onServerError path as server codes.
                        videoView.onServerError(2000);
                        break;
                    case GET_CONFINFO_STATE_SUCCESS:
                        // Applies a full conference snapshot in order: conference mode
                        // (update=false), dual-video terminal, force mute, live URL, share config
                        // and lock state. Then the record error is checked, and record, live and
                        // subtitle state are pushed to the view. A null snapshot changes nothing.
                        ConfInfoStatus confInfoStatus = (ConfInfoStatus) cmd.data;
                        if (confInfoStatus != null) {
                            log.E("GET_CONFINFO_STATE_SUCCESS..获取会议信息成功....isforcemute:" + confInfoStatus.isforcemute() + "   getConfmode:" + confInfoStatus.getConfmode());
                            setCurrentConfMode(confInfoStatus.getConfmode(), false);
                            meetVideoModel.setDuoTermId(confInfoStatus.getDuovideoterid());
                            localControlModel.setForceMute(confInfoStatus.isforcemute());
                            localControlModel.setLivePalyUrl(confInfoStatus.getLiveplayurl());
                            meetVideoModel.setCurShareState(confInfoStatus.getDual_video_config());
                            // Lock state is applied through updateLockConfState, so only the
                            // master terminal sees a locked icon.
                            updateLockConfState(confInfoStatus.isconflocked());

                            //录制状态
                            try {
                                // recordError fires only when the meeting info exists,
                                // isRtcErrorMsg() is true, autoRec parses to 1 and a failure
                                // reason is present. For example, autoRec "1" with reason "r"
                                // shows "r". A non-numeric autoRec throws inside this try, so it
                                // is printed and the rest of the snapshot is still applied.
                                MeetingInfo meetingInfo = meetVideoModel.getCurrentMeetInfo();
                                if (meetingInfo != null && meetVideoModel.isRtcErrorMsg()  //第三方服务退出
                                        && !StringUtil.isEmptyOrNull(meetingInfo.getAutoRec())
                                        && Integer.parseInt(meetingInfo.getAutoRec()) == 1
                                        && !StringUtil.isEmptyOrNull(confInfoStatus.getRecfailreason()))
                                    videoView.recordError(confInfoStatus.getRecfailreason());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Record and live state are applied even when the record-error check
                            // above threw.
                            updateRecordConfState(confInfoStatus.getRecstate());
                            updateOnliveConfState(confInfoStatus.getLivestate());
                            videoView.onSubtitleInfo(confInfoStatus);
                        }
                        break;
                    case GET_CONFINFO_STATE_FAILE:
                        // When the snapshot fetch fails, force mute, lock, record, live and share
                        // state fall back to off, null or 0. The view is not notified here.
                        localControlModel.setForceMute(false);
                        localControlModel.setLockConfState(false);
                        localControlModel.setMeetingRecord(0);
                        localControlModel.setOnliveConfState(0);
                        meetVideoModel.setCurShareState(null);
                        break;
                    case FORCE_MUTE_OR_UNMUTE:
                        // The flag is stored first. Only a non-master terminal has its own mic
                        // muted, so the master keeps speaking. The tip (1 for mute, 2 for unmute)
                        // is shown on every terminal.
                        boolean isforcemute = (boolean) cmd.data;
                        log.E("收到强制静音的状态..11...isforcemute:" + isforcemute);
                        localControlModel.setForceMute(isforcemute);
                        if (isforcemute) {
                            PubLogUtil.writeToFile(TAG, "强制静音......isforcemute=" + isforcemute);
                            if (meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {
                                PubLogUtil.writeToFile(TAG, "强制静音...参会人......isforcemute=" + isforcemute);
                                localControlModel.localMicAudio(isforcemute, meetVideoModel.getCurrentTermId(), meetVideoModel);
                            } else {
                                PubLogUtil.writeToFile(TAG, "强制静音....主持人.....isforcemute=" + isforcemute);
                            }
                        }
                        if (isforcemute)
                            videoView.onForceMuteTips(1);//强制静音
                        else
                            videoView.onForceMuteTips(2);//解除强制静音
                        break;
                    case MEETING_RECORD_STATE:
                        // Stores the record type and updates the icon. A type of 0 also shows the
                        // stop-record tip.
                        int type = (int) cmd.data;
                        localControlModel.setMeetingRecord(type);
                        videoView.onMeetRecordIcon(type);
                        if (type == 0) {
                            videoView.onStopRecordTips();
                        }
                        break;
                    case INVITE_FAILER:
                        // Failure and success share the same view call. The view tells them apart
                        // through the AppError payload.
                        videoView.inviteTips((AppError) cmd.data);
                        break;
                    case INVITE_SUCCESS:
                        videoView.inviteTips((AppError) cmd.data);
                        break;
                    case MEETING_RECORD_ERROR:
                        // A record failure resets the record state to 0 and the icon on every
                        // terminal. The error text is shown only when a master id is set and it
                        // equals the current terminal's id.
                        localControlModel.setMeetingRecord(0);
                        videoView.onMeetRecordIcon(0);
                        if (meetVideoModel.getMasterId()!= 0 && meetVideoModel.getMasterId() == meetVideoModel.getCurrentTermId())
                            videoView.recordError((String) cmd.data);
                        break;
                    case ONLIVE_ERROR:
                        // Mirrors MEETING_RECORD_ERROR for live streaming: the state is reset to 0
                        // for all terminals, and the error is shown only to the master.
                        localControlModel.setOnliveConfState(0);
                        videoView.onMeetOnliveIcon(0);
                        if (meetVideoModel.getMasterId()!= 0 && meetVideoModel.getMasterId() == meetVideoModel.getCurrentTermId())
                            videoView.liveError((String) cmd.data);
                        break;
                    case ONLIVE_SUCCESS:
                        // The payload map is expected to hold "livestate" as an Integer and
                        // "liveplayurl" as a String. Both are stored and the icon is updated for
                        // everyone, while the live tip goes only to the master.
                        Map<String, Object> map = (Map<String, Object>) cmd.data;
                        if (map != null) {
                            int liveState = (int) map.get("livestate");
                            String liveplayurl = (String) map.get("liveplayurl");
                            localControlModel.setOnliveConfState(liveState);
                            log.E("GET_CONFINFO_STATE_SUCCESS..直播成功..liveplayurl:" + liveplayurl);
                            localControlModel.setLivePalyUrl(liveplayurl);
                            videoView.onMeetOnliveIcon(liveState);
                            if (meetVideoModel.getMasterId()!= 0 && meetVideoModel.getMasterId() == meetVideoModel.getCurrentTermId()) {
                                videoView.onLiveTips(liveState);
                            }
                        }
                        break;

                    case ON_SERVER_OK_CALLBACK:
                        // The Integer payload is unboxed and passed to onServerOk.
                        videoView.onServerOk((int) cmd.data);
                        break;
                    case PERMISSION_HANDUP_CALLBACK://举手
                        // Either answer clears the raised hand. Acceptance also unmutes the local
                        // mic and shows tip 3, while refusal leaves the mic as it is and shows tip
                        // 4.
                        boolean isHandUp = (boolean) cmd.data;
                        if (isHandUp) {//同意
                            log.E("MeetVideoPrestenerImpl......主持人同意申请发言....");
                            localControlModel.handUp(false);
                            localControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);
                            videoView.onForceMuteTips(3);
                        } else {//不同意
                            log.E("MeetVideoPrestenerImpl......主持人拒绝申请发言....");
                            localControlModel.handUp(false);
                            videoView.onForceMuteTips(4);
                        }

                        break;
                    case CHANGE_CONFMODE_CALLBACK://修改会议模式
                        // Unlike the snapshot path, a live mode change passes update=true to the
                        // view.
                        int change_confmode = (int) cmd.data;
                        log.E("MeetVideoPrestenerImpl.....当前的会议模式....newconfmode:" + change_confmode);
                        setCurrentConfMode(change_confmode, true);
                        break;
                    default:
                        break;
                }
            }
        } else if (o instanceof TermEvent) {
            // TermEvent payloads are checked with instanceof where the type can vary. A payload of
            // the wrong type is logged to file as JSON and the view is not called.
            if (arg instanceof TermEvent.NotifyCmd) {
                TermEvent.NotifyCmd cmd = (TermEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case MEETING_WAITING:
                        // The waiting room replaces the loading view that the start and join
                        // methods showed.
                        videoView.hideLoadingToWaiting();
                        break;
                    case JOIN_MEETING_SUCCESS_PRESTER:
                        PubLogUtil.writeToFile(TAG, "JOIN_MEETING_SUCCESS_PRESTER...hideLoading..");
                        // A successful join hides the loading view that the start and join methods
                        // showed.
                        videoView.hideLoading();
                        break;
                    case TERM_LIST_FIRST_SUCCESS:
                        // Re-applies the lock and record state stored in localControlModel. A lock
                        // value stored earlier while the master or current id was 0 never reached
                        // the view, and the first term list gives it another chance.
                        updateLockConfState(localControlModel.isLockConfState());
                        updateRecordConfState(localControlModel.getMeetingRecord());
                        if (cmd.data instanceof List) {
                            videoView.termList((List<MemberInfo>) cmd.data);
                        } else {
                            PubLogUtil.writeToFile(TAG, "参会人列表...TERM_LIST_FIRST_SUCCESS....data:" + cmd.data);
                        }
                        break;
                    case NEW_TERM_JOIN_REFRESH:
                        PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl.TermEvent..NEW_TERM_JOIN_REFRESH...新终端入会..cmd.data:" + GsonUtil.gsonString(cmd.data));
                        if (cmd.data instanceof MemberInfo) {
                            MemberInfo newTerm = (MemberInfo) cmd.data;
                            videoView.newTermJoin(newTerm);
                        } else {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl....NEW_TERM_JOIN_REFRESH....类型错误.." + GsonUtil.gsonString(cmd.data));
                        }
                        break;
                    case TERM_LEAVE_REFRESH:
                        // The payload is an Integer terminal id, unboxed by the call to termLeave.
                        videoView.termLeave((Integer) cmd.data);
                        break;
                    case TERM_JOIN_TIPS:
                        if (cmd.data instanceof MemberInfo) {
                            videoView.showJoinTips((MemberInfo) cmd.data);
                        } else {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...TERM_JOIN_TIPS...类型错误.." + GsonUtil.gsonString(cmd.data));
                        }
                        break;
                    case TERM_LEAVE_TIPS:
                        if (cmd.data instanceof MemberInfo) {
                            videoView.showLeaveTips((MemberInfo) cmd.data);
                        } else {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...TERM_LEAVE_TIPS...类型错误.." + GsonUtil.gsonString(cmd.data));
                        }
                        break;
                    case OPEN_CAMERA:
                        if (cmd.data instanceof TermBean) {
                            // Opening and closing a camera both go to openOrCloseCamera. The
                            // TermBean carries which one happened.
                            videoView.openOrCloseCamera((TermBean) cmd.data);
                        } else {

                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...OPEN_CAMERA...类型错误.." + GsonUtil.gsonString(cmd.data));
                        }
                        break;
                    case CLOSE_CAMERA:
                        if (cmd.data instanceof TermBean) {
                            videoView.openOrCloseCamera((TermBean) cmd.data);
                        } else {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...CLOSE_CAMERA...类型错误.." + GsonUtil.gsonString(cmd.data));
                        }
                        break;
                    case ON_TERM_LIST_REFRESH:
                        videoView.onTermListRefresh();
                        break;
                    case UPDATE_HANDUP_COUNTS:
                        videoView.updateHandUpCount();
                        break;
                    case UPDATE_EXCLUSIVE_CONFID:
                        // The payload is cast to String and passed to the view as the new
                        // exclusive conference id.
                        videoView.updateExclusiveConfId((String) cmd.data);
                        break;
                    case UPDATE_CAMERA_SRCID:
                        if (cmd.data instanceof MemberInfo) {
                            videoView.updateCameraSrcid((MemberInfo) cmd.data);
                        } else {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_CAMERA_SRCID...类型错误.." + GsonUtil.gsonString(cmd.data));
                        }
                        break;
                    case UPDATE_ADD_CAMERA_SRCID:
                        if (cmd.data instanceof MemberInfo) {
                            videoView.newJoinOrLeaveCameraSrcid(true, (MemberInfo) cmd.data);
                        } else {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_ADD_CAMERA_SRCID...类型错误.." + GsonUtil.gsonString(cmd.data));
                        }
                        break;
                    case UPDATE_REMOVE_CAMERA_SRCID:
                        if (cmd.data instanceof MemberInfo) {
                            videoView.newJoinOrLeaveCameraSrcid(false, (MemberInfo) cmd.data);
                        } else {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_REMOVE_CAMERA_SRCID...类型错误.." + GsonUtil.gsonString(cmd.data));
                        }
                        break;
                    case UPDATE_LOCK_MEMBER:
                        // The payload must be a SrcidMemeber, the same type that getLockId()
                        // returns from the model.
                        if (cmd.data instanceof SrcidMemeber) {
                            videoView.setLockMember((SrcidMemeber) cmd.data);
                        } else {

                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_LOCK_MEMBER...类型错误.." + GsonUtil.gsonString(cmd.data));
                        }
                        break;
                    case CHANGE_VIDEOINFO:
                        if (cmd.data instanceof MemberInfo) {
                            videoView.changeDeviceInfo((MemberInfo) cmd.data);
                        } else {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...CHANGE_VIDEOINFO...类型错误.." + GsonUtil.gsonString(cmd.data));
                        }
                        break;
                    case TERM_UNMUTE://取消禁言
                        //会议中当前终端，主持人点取消拟静音，就更新当前终端的静音状态，和图标
                        int unMuteId = (int) cmd.data;
                        if (unMuteId == meetVideoModel.getCurrentTermId()) {
                            //更新当前禁言状态和图标
                            log.E("取消静音.......unMuteId...." + unMuteId + "  getCurrentTermId : " + meetVideoModel.getCurrentTermId());
                            showView(2);//静音状态-取消静音
                            localControlModel.localMicAudio(false, unMuteId, meetVideoModel);//取消静音的通知
                        }
                        break;
                    case TERM_MUTE://静音
                        //会议中当前终端，主持人点静音,就更新当前终端的静音状态，和图标
                        int muteId = (int) cmd.data;
                        if (muteId == meetVideoModel.getCurrentTermId()) {
                            log.E("静音.......muteId...." + muteId + "  getCurrentTermId : " + meetVideoModel.getCurrentTermId());
                            //更新当前禁言状态和图标
                            showView(1);//静音状态
                            localControlModel.localMicAudio(true, muteId, meetVideoModel);
                        }
                        break;
                    case TERM_ALL_OR_MUTE:
                        // The master is exempt from a mute-all but follows a cancel. For example,
                        // with master 5 and current 5, true leaves the mic alone and false sets it
                        // to false. Any other terminal takes the flag as given. Messages 4 and 5
                        // and the list refresh still go to every terminal.
                        boolean isAllMute = (boolean) cmd.data;
                        log.E("showView...主持人除外全部静音...isAllMute:" + isAllMute);
                        if (meetVideoModel.getCurrentTermId() == meetVideoModel.getMasterId()) {
                            if (!isAllMute) {//主持人取消全体静音或全体静音
                                localControlModel.setMicState(isAllMute);
                            }
                        } else {
                            localControlModel.setMicState(isAllMute);
                        }
                        if (isAllMute) //主持人全体静音通知
                            showView(4);
                        else //主持人取消全体静音通知
                            showView(5);
                        if (videoView != null)
                            videoView.onTermListRefresh();
                        break;
                }
            }

        }
    }

    /**
     * @param msgSate 提示消息类型
     */
    private void showView(int msgSate) {

        if (videoView != null) {
            videoView.showMsg(msgSate);
        }

    }

    @Override
    public void onRenderCallBackCallBack(int id, int width, int height, int angle, byte[] yBuffer, byte[] uBuffer, byte[] vBuffer, int index, int vU, int vv) {
        if (videoView != null)
            videoView.onRenderCallBackCallBack(id, width, height, angle, yBuffer, uBuffer, vBuffer, index, vU, vv);
    }

    /**
     * 更新锁定会议的状态
     *
     * @param data
     */
    private void updateLockConfState(boolean data) {
        try {
            log.E("更新锁定会议的状态...getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId() + " islockconf:" + data);
            if (meetVideoModel.getMasterId()== 0 || meetVideoModel.getCurrentTermId()== 0) {
                localControlModel.setLockConfState(data);
            } else {
                if (meetVideoModel.getMasterId() == meetVideoModel.getCurrentTermId()) {//主持人锁定会议
                    localControlModel.setLockConfState(data);
                    videoView.onLockConfIcon(data);
                } else {
                    localControlModel.setLockConfState(false);
                    videoView.onLockConfIcon(false);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新录制会议的状态
     *
     * @param data
     */
    private void updateRecordConfState(int data) {
        try {
            log.E("更新录制会议的状态...getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId() + " isrecordstate:" + data);
            localControlModel.setMeetingRecord(data);
            videoView.onMeetRecordIcon(data);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新直播会议的状态
     *
     * @param data
     */
    private void updateOnliveConfState(int data) {
        try {
            log.E("更新直播状态...getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId() + " livestate:" + data);
            localControlModel.setOnliveConfState(data);
            videoView.onMeetOnliveIcon(data);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前的会议模式
     *
     * @param mode
     * @param update
     */
    private void setCurrentConfMode(int mode, boolean update) {
        if (meetVideoModel != null)
            meetVideoModel.setConfMode(mode);
        if (videoView != null)
            videoView.updateConfMode(mode, update);

    }


}
