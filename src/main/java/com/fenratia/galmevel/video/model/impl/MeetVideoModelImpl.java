/*
 * Holds the client's live meeting state as a process-wide singleton: the online roster, offline
 * members, one projection-type terminal, chat history, selected video and share streams, the lock,
 * the current speaker and the meeting info. Outgoing requests such as start, join, leave, stream
 * data and stream selection go straight to MeetingService, usually after a null check on the
 * service. Results come back through update(), which SDKBackEvent and ControlEvent call as
 * observers. update() changes the shared lists and fields, then re-announces the change through
 * TermEvent, ChatEvent, ShareEvent, ControlEvent or CameraEvent for the UI. The expected order is
 * join success first, which records current_termId, then TERM_LIST, which rebuilds the roster.
 * After that, incremental join, leave, mute, camera and source notices patch the roster, and
 * clear() drops the singleton and unregisters both observers.
 */
package com.fenratia.galmevel.video.model.impl;

import android.text.TextUtils;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.contant.SRState;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ChatEvent;
import com.fenratia.galmevel.video.event.ConfStateEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.event.DataEvent;
import com.fenratia.galmevel.video.event.SDKBackEvent;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.event.TermEvent;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.bean.RenderCallback;
import com.fenratia.galmevel.video.model.bean.RunningBean;
import com.fenratia.galmevel.video.model.bean.SRConfProperty;
import com.fenratia.galmevel.video.model.bean.SourceBean;
import com.fenratia.galmevel.video.model.bean.Term;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.bean.TermListBean;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.DualVideoShare;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SelectVideo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.entry.TerSubtitleBean;
import com.fenratia.galmevel.video.model.entry.TermLeave;
import com.fenratia.galmevel.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.galmevel.video.util.SRUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraEntry;
import org.fenratia.huijian.hd.basemodule.util.EnContext;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.galmevel.entry.BufData;
import org.fenratia.galmevel.entry.GroupMeetingRoomInfo;
import org.fenratia.galmevel.entry.MeetInfo;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.NetWorkStatus;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRMediaPInfo;
import org.fenratia.galmevel.entry.SRMediaPScreenInfo;
import org.fenratia.galmevel.entry.SRSourceInfo;
import org.fenratia.galmevel.entry.SameTermChangeVideoDeviceInfo;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.galmevel.entry.SendMessageTerm;
import org.fenratia.galmevel.entry.TermExitGroupInfo;
import org.fenratia.galmevel.entry.TermGroupInfo;
import org.fenratia.galmevel.entry.TermInfo;
import org.fenratia.galmevel.entry.VoiceActiveInfo;
import org.fenratia.galmevel.sdk.MeetingService;
import org.fenratia.galmevel.sdk.GalmeVel;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

/**
 * 数据处理层
 */
public class MeetVideoModelImpl implements IMeetVideoModel, Observer {
    private static final String TAG = MeetVideoModelImpl.class.getName();
    /**
     * Singleton reference. clear() sets it back to null, so the next getInstance() builds a fresh
     * model, which registers its observers again and creates new lists.
     */
    private static MeetVideoModelImpl instance;
    private final boolean isLog = true;
    /**
     * Not reassigned anywhere in this class, so every block guarded by isTest runs.
     */
    private boolean isTest = true;
    /**
     * Video-type codes that setSelectShareList compares against each incoming TermInfo. The close
     * code removes that term's entries and the open code adds or refreshes an entry.
     */
    private final int closeShareType = GalmeVel.VideoType.SR_CFG_DESKTOP_CLOSE.getValue(),
            openShareType = GalmeVel.VideoType.SR_CFG_DESKTOP_OPEN.getValue();
    /**
     * Stays null when the SDK singleton or its meeting service was missing at construction. Every
     * call into it is guarded, and the start and join threads report the missing service through
     * ConfStateEvent instead.
     */
    MeetingService meetingService;
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    // 会议号
    String confId = "";
    // 当前会议时所有用户
    List<MemberInfo> allMemberInfoList = null, removeSelfList = null;
    /**
     * Members the server lists for the meeting who are not online. It is kept up by termToMember,
     * the participant add and delete callbacks, and termLeave, and getAllParticipantList appends
     * it after the sorted online members.
     */
    List<MemberInfo> allNotOnlineMemberList = null;
    // 会议信息
    private MeetingInfo currentMeetInfo;
    // 主持人ID
    int master_id = 0;
    // 共享ID
    int duo_term_id = 0;
    // 当前用户ID（终端ID）
    int current_termId = 0;
    // 当前锁定ID（终端ID）
    int current_lockId = 0;
    // 举手状态
    boolean isSelfHandUp = false;
    // 当前讲话者
    private MemberInfo currentSpeakInfo;
    // 当前本人信息
    MemberInfo currentMemberInfo;
    // 是否在共享
    private boolean isSharing;
    // 用户主动选择的流
    private List<SelectVideo> videoSelectList = null;
    // 用户主动选择的共享流
    private List<TermInfo> shareList = null;
    // 所有参会人员<为了分页>
    private List<MemberInfo> allParticipantsList = null;
    // 当前用户昵称
    String currentNickName = "";
    // 会议状态、会议类型
    private int meetingState = 0, meetType;
    /**
     * Copied into every MeetInfo built by the start and join methods, so it must be set through
     * setToken before those are called.
     */
    private String mToken = "";
    private boolean urlStartWait = false;
    /**
     * masterName follows master_id and is updated by termList, updateTermListSetMaster and
     * termLeave.
     */
    private String urlJoinWaitConfId = "", masterName = "";
    /**
     * Member whose share request is waiting for an answer. requestShareData sets it,
     * resposeSendDualVideoProxy answers it, and termLeave or clearModelData clears it.
     */
    private MemberInfo requestShareMemberInfo = null;
    /**
     * Id and flag pairs recorded by setOnRenderCallBack. A call with (0,0) empties it.
     */
    private List<RenderCallback> render_callbackList = null;
    // 本人摄像头、麦克风状态
    private boolean isCameraOn, isMicState;

    // 保存被监控的MP信息列表
    private List<SRMediaPScreenInfo> srMediaPScreenInfoList;
    /**
     * Channel id of the last media-processor entry or screen map handled by updateMeetMPInfo; each
     * one overwrites it.
     */
    private int channelid = 0;
    //投屏终端
    private MemberInfo specialTypeTermInfo = null;
    //聊天会话的所有信息
    private List<ChatModel> chatAllMessageList = null;
    //聊天会话
    private List<ChatModel> chatMessageList = null;
    //会话人员列表
    private List<MemberInfo> chatParticipantsList = null, chatOnlineParticipantsList = null;
    //更多按钮红点
    private boolean isMoreRedIcon = false;
    private boolean isChatRedIcon = false;
    /**
     * Scratch field reused by update() and getChatMessageList for whichever message is being
     * handled, so its value changes between calls.
     */
    private ChatModel chatModel;
    //判断聊天页面
    private boolean isexist = false;

    /**
     * Cleared by clearList and released by clear().
     */
    ByteBuffer sendBufData = null;
    int dataCount, bufCount;
    //缓存大小
    private int bufSize = 1280 * 720;
    //YUV数据
    ByteBuffer yByteData = null, uByteData = null, vByteData = null;
    /**
     * Wrapper for the Y, U and V direct buffers. setReceiveByteBufferData builds it and passes it
     * to the meeting service.
     */
    BufData bufData = null;
    //最新的聊天消息
    private ChatModel newChatMessage = null;
    //是否多点错误消息提醒
    private boolean isRtcErrorMsg = false;
    //终端列表返回标记
    private boolean isTermListSuccess = false;
    //本地采集宽高
    private int mCaptureWidth, mCaptureHeight;
    //浏览的人数列表
    private List<MemberInfo> browseMemberList = null;
    /**
     * Term id and source id of the locked video, or null when nothing is locked. setLockTerm keeps
     * it in step with current_lockId.
     */
    private SrcidMemeber lockMemeber = null;
    //监控列表
    private List<MemberInfo> galleryList = null;
    //当前共享状态
    private SRConfigureDualVideo dualVideo = null;
    //当前会议模式
    private int confMode = 0;

    /**
     * The lists are created only after a meeting service is found. When the service is missing,
     * the constructor returns early, so every list stays null and no observer is registered. That
     * is why the methods below check their lists for null.
     */
    private MeetVideoModelImpl() {
        super();
        if (GalmeVelSDK.getInstance() != null) {
            meetingService = GalmeVelSDK.getInstance().getMeetingService();
        }
        if (null == meetingService) {
            return;
        }
        // Observers are registered once per instance. clear() removes them through deleteObserver
        // before the instance is dropped.
        SDKBackEvent.getInstance().addObserver(this);
        ControlEvent.getInstance().addObserver(this);

        allMemberInfoList = new ArrayList<MemberInfo>();
        removeSelfList = new ArrayList<MemberInfo>();
        allNotOnlineMemberList = new ArrayList<MemberInfo>();
        allParticipantsList = new ArrayList<MemberInfo>();
        chatAllMessageList = new ArrayList<ChatModel>();
        chatMessageList = new ArrayList<ChatModel>();
        chatParticipantsList = new ArrayList<MemberInfo>();
        browseMemberList = new ArrayList<MemberInfo>();
        galleryList = new ArrayList<MemberInfo>();
        //先添加全体成员
        updateChatParticipantsList(null, true);

        if (isTest) {

            log.E("MeetVideoModelImpl....init()...");
        }
    }

    /**
     * Creates the singleton lazily under the class lock. After clear() nulls instance, the next
     * call constructs a new model.
     */
    public static synchronized MeetVideoModelImpl getInstance() {
        if (instance == null) {
            instance = new MeetVideoModelImpl();
        }
        return instance;
    }

    /**
     * Sets the meeting state to 0 on the caller's thread, then builds the MeetInfo and calls
     * StartMeeting on a new background thread so the caller is not blocked. An empty subject,
     * nickname or password is left unset. A null property object falls back to setting off, camera
     * on and mute false.
     */
    @Override
    public void startMeeting(final String nickName, final String confId, final String confPwd,
                             final SRConfProperty cf) {
        setMeetingState(0);
        new Thread() {

            @Override
            public void run() {
                MeetInfo info = new MeetInfo();
                if (!TextUtils.isEmpty(confId)) {
                    info.setM_subject(confId);
                }
                log.E("startMeeting...MeetVideoModelImpl.......meetingState:" + meetingState + " confId:" + confId);
                if (!TextUtils.isEmpty(nickName)) {
                    info.setNickName(nickName);
                }
                if (!TextUtils.isEmpty(confPwd)) {
                    info.setM_confPwd(confPwd);
                }
                if (cf != null) {
                    info.setM_setting(cf.ismSetting());
                    info.setCameraOn(cf.isCameraOn());
                    info.setMute(cf.isMicOn());
                } else {
                    log.E("startMeeting...MeetVideoModelImpl....默认状态..");
                    info.setM_setting(false);
                    info.setCameraOn(true);
                    info.setMute(false);
                }
                info.setThirdAudioVersion(ConfigureModelImpl.thirdAudioVersion);
                info.setToken(mToken);
                // Audio and video both set to "1" describe a video meeting. startAudioMeeting
                // sends video as "0" instead.
                info.setAudioenable("1");
                info.setVideoenable("1");

                info.setTermtype(SRUtil.getTermType());
                info.setProducttype(SRUtil.getProducttype());
                // Checked inside the thread after the MeetInfo is built, so the failure reaches
                // listeners asynchronously through ConfStateEvent rather than as a return value.
                if (null == meetingService) {
                    ConfStateEvent.getInstance().onMeetingFail(101);
                    return;
                }
                meetingService.StartMeeting(info);
            }
        }.start();
    }

    /**
     * Same flow as startMeeting, but it calls joinMeeting and leaves the audio and video enable
     * fields unset on the MeetInfo.
     */
    @Override
    public void joinMeeting(final String meetId, final String pwd, final String nickName, final SRConfProperty cf) {
        setMeetingState(0);
        new Thread() {

            @Override
            public void run() {
                MeetInfo info = new MeetInfo();
                if (!TextUtils.isEmpty(meetId)) {
                    info.setM_subject(meetId);
                }
                log.E("joinMeeting...MeetVideoModelImpl......." + meetingState + "   meetId:" + meetId + " nickName:" + nickName + " meetId:" + meetId);
                if (!TextUtils.isEmpty(nickName)) {
                    info.setNickName(nickName);
                }
                if (!TextUtils.isEmpty(pwd)) {
                    info.setM_confPwd(pwd);
                }
                if (cf != null) {
                    info.setM_setting(cf.ismSetting());
                    info.setCameraOn(cf.isCameraOn());
                    info.setMute(cf.isMicOn());
                } else {
                    info.setM_setting(false);
                    info.setCameraOn(true);
                    info.setMute(false);
                }
                info.setThirdAudioVersion(ConfigureModelImpl.thirdAudioVersion);
                info.setToken(mToken);

                info.setTermtype(SRUtil.getTermType());
                info.setProducttype(SRUtil.getProducttype());
                if (null == meetingService) {
                    ConfStateEvent.getInstance().onMeetingFail(101);
                    return;
                }
                meetingService.joinMeeting(info);
            }
        }.start();
    }

    /**
     * Differs from startMeeting only in setting video enable to "0". When audio "1" and video "0"
     * come back in the meeting info, updateMeetType treats the pair as meetType 1.
     */
    @Override
    public void startAudioMeeting(final String nickName, final String confId, final String confPwd, final SRConfProperty cf) {
        setMeetingState(0);
        new Thread() {

            @Override
            public void run() {
                MeetInfo info = new MeetInfo();
                if (!TextUtils.isEmpty(confId)) {
                    info.setM_subject(confId);
                }
                log.E("startAudioMeeting...开启音频会议.......meetingState:" + meetingState + " confId:" + confId);
                if (!TextUtils.isEmpty(nickName)) {
                    info.setNickName(nickName);
                }
                if (!TextUtils.isEmpty(confPwd)) {
                    info.setM_confPwd(confPwd);
                }
                if (cf != null) {
                    info.setM_setting(cf.ismSetting());
                    info.setCameraOn(cf.isCameraOn());
                    info.setMute(cf.isMicOn());
                } else {
                    info.setM_setting(false);
                    info.setCameraOn(true);
                    info.setMute(false);
                }
                info.setThirdAudioVersion(ConfigureModelImpl.thirdAudioVersion);
                info.setToken(mToken);
                info.setAudioenable("1");
                // This "0" is what separates the audio-only start from startMeeting.
                info.setVideoenable("0");

                info.setTermtype(SRUtil.getTermType());
                info.setProducttype(SRUtil.getProducttype());
                if (null == meetingService) {
                    ConfStateEvent.getInstance().onMeetingFail(101);
                    return;
                }
                meetingService.StartMeeting(info);
            }
        }.start();
    }

    /**
     * meetType is 1 only when updateMeetType saw audio enable 1 and video enable 0. Before any
     * meeting info arrives it is 0, so this returns false.
     */
    @Override
    public boolean isAudioMeet() {
        if (meetType == 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isMeetCameraOn() {
        return isCameraOn;
    }

    @Override
    public boolean isMeetMicState() {
        return isMicState;
    }

    @Override
    public String getConfPwd() {
        if (currentMeetInfo == null) {
            return null;
        }
        return currentMeetInfo.getConfPwd();
    }

    /**
     * The flag is stored even without a meeting service, so isRtcErrorMsg reports the last request
     * whether or not the query was sent.
     */
    @Override
    public void getConfInfoSates(boolean errorMsg) {
        if (meetingService != null) {
            meetingService.getConfInfoState();
        }
        isRtcErrorMsg = errorMsg;
    }

    @Override
    public boolean isRtcErrorMsg() {
        return isRtcErrorMsg;
    }

    @Override
    public void setCameraClarity(int captureWidth, int captureHeight) {
        this.mCaptureWidth = captureWidth;
        this.mCaptureHeight = captureHeight;
    }

    @Override
    public int getCaptureWidth() {
        return mCaptureWidth;
    }

    @Override
    public int getCaptureHeight() {
        return mCaptureHeight;
    }

    @Override
    public int getSuid() {
        if (meetingService == null) {
            return 0;
        }
        return meetingService.getSuid();
    }

    @Override
    public int getChannelid() {
        return channelid;
    }

    @Override
    public List<SRMediaPScreenInfo> getSrMediaPScreenInfoList() {
        return srMediaPScreenInfoList;
    }

    /**
     * Recreates the list after clear() nulls it, so internal helpers and callers always receive a
     * non-null list.
     */
    @Override
    public List<MemberInfo> getAllNotOnlineMemberList() {
        if (allNotOnlineMemberList == null) {
            allNotOnlineMemberList = new ArrayList<MemberInfo>();
        }
        return allNotOnlineMemberList;
    }

    /**
     * Rebuilds the shared allParticipantsList on each call. Online members and the projection
     * terminal are ordered by listSort, and offline members are then appended unsorted. Callers
     * get the same list instance every time, so a list they hold changes on the next call.
     */
    @Override
    public List<MemberInfo> getAllParticipantList() {
        if (allParticipantsList != null) {
            allParticipantsList.clear();
        }
        if (allMemberInfoList != null) {
            allParticipantsList.addAll(allMemberInfoList);
        }
        if (specialTypeTermInfo != null) {
            allParticipantsList.add(specialTypeTermInfo);
        }
        //新增排序...方便分页
        listSort(allParticipantsList, master_id, current_lockId, current_termId);
        // Offline members are appended after sorting, so they never mix with online ones and
        // always come last.
        if (allNotOnlineMemberList != null) {
            allParticipantsList.addAll(allNotOnlineMemberList);
        }
        return allParticipantsList;
    }

    @Override
    public MemberInfo getSpecialTypeMemberInfo() {
        return specialTypeTermInfo;
    }

    /**
     * When isEnd is true, the end-meeting command is sent and local state is left alone. When
     * false, state 5 is set and the leave method is recorded through PubShareUtil before the
     * default leave command goes out. Both paths do nothing without a meeting service.
     */
    @Override
    public void endMeeting(boolean isEnd, String reason) {
        log.E("endMeeting...MeetVideoModelImpl......isEnd：" + isEnd + "   meetingService:" + meetingService + "  Configure.meetingState:" + Configure
                .meetingState);
        if (isEnd) {
            if (meetingService == null) {
                return;
            }
            log.E("endMeeting...MeetVideoModelImpl......结束");
            meetingService.leaveMeetingWithCmd(GalmeVel.eLeaveMeetingCmd.eLeaveEndMeeting, reason);
        } else {
            if (meetingService == null) {
                return;
            }
            setMeetingState(5);
            log.E("endMeeting...MeetVideoModelImpl.......离开:");
            PubShareUtil.setMeetLeaveMethod(EnContext.get(), true);
            meetingService.leaveMeetingWithCmd(GalmeVel.eLeaveMeetingCmd.eLeaveDefault, reason);
        }
    }

    @Override
    public void exitMeetWaiting(String userdomain, String confDomain) {
        if (meetingService == null) {
            return;
        }
        try {
            // State 8 is set before the request is built. meetJoinOrWaiting checks it so that a
            // join result arriving while the waiting area is being left is ignored.
            setMeetingState(8);
            GroupMeetingRoomInfo mroom = new GroupMeetingRoomInfo();
            //退出会议的会议ID
            if (null != currentMeetInfo) {
                log.E("exitMeetWaiting...MeetVideoModelImpl.......退出等候区..userDomain:" + userdomain + "   confDomain:" + confDomain + " ....getM_confId:" + currentMeetInfo.getM_confId());
                // Long.parseLong throws on a non-numeric conference id. The catch below then skips
                // the whole request, although state 8 has already been set.
                mroom.setM_confid(Long.parseLong(currentMeetInfo.getM_confId()));
            }
            mroom.setM_conf_domain(confDomain);
            mroom.setM_gmrid(1);//等候区ID
            mroom.setM_gmrtype(1);
            mroom.setM_gmrname("等候区");//会议室名
            TermGroupInfo term = new TermGroupInfo();

            // Prefers the roster entry for self. It falls back to getPaasUid and getPaasNickname
            // on the meeting info, and if both are missing the term goes out without a user id or
            // name.
            if (currentMemberInfo != null) {
                term.setM_usersuid(currentMemberInfo.getSuid());
                term.setM_tername(currentMemberInfo.getTername());
            } else {
                if (currentMeetInfo != null) {
                    term.setM_usersuid(Integer.parseInt(currentMeetInfo.getPaasUid()));
                    term.setM_tername(currentMeetInfo.getPaasNickname());
                } else {
                    log.E("exitMeetWaiting...MeetVideoModelImpl.......uid  is null");
                }
            }
            term.setM_userDomain(userdomain);
            term.setM_userGroup(mroom);

            TermExitGroupInfo exitGroupInfo = new TermExitGroupInfo();
            exitGroupInfo.setExitreason("取消等候");
            exitGroupInfo.setExitTerm(term);
            //更新会议状态
            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_leave_wait);
            meetingService.leaveGroupMeetingWithCmd(exitGroupInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The answer arrives later as TERM_LIST in update(), which rebuilds the roster.
     */
    @Override
    public void requestTermList() {
        if (meetingService == null) {
            return;
        }
        log.E("MeetVideoModelImpl.......获取参会人列表....");
        meetingService.getRequestTerminalmList();
    }

    @Override
    public void sendDataStreamYUV(int len, int w, int h, byte[] y) {
        if (meetingService == null) {
            return;
        }
        meetingService.sendDataStreamYUV(len, w, h, y);
    }

    @Override
    public void sendDataStreamData(int format, byte[] data, int w, int h, int len, boolean isVertical, int cameraType) {
        if (meetingService == null) {
            return;
        }
        meetingService.sendDataStreamVideo(format, data, w, h, len, isVertical, cameraType);
    }

    @Override
    public void sendDataStreamDataBuf(int format, ByteBuffer data, int w, int h, int len, boolean isVertical, int cameraType) {
        // A previewCallbackType of -1 drops the frame before the service check.
        if (UsbCameraEntry.CaptureParam.previewCallbackType == -1) {
            return;
        } else {
            if (meetingService == null) {
                return;
            }
            meetingService.sendDataStreamVideoBuf(format, data, w, h, len, isVertical, cameraType);
        }
    }

    /**
     * 记录主动选流的摄像头流  已选列表 videoSelectList
     */
    @Override
    public List<SelectVideo> getSelectVideoList() {
        // Returns null until setSelectVideoList has run once, and that run creates the list even
        // for a null batch.
        return videoSelectList;
    }

    /**
     * Merges a batch of stream selections into videoSelectList, keyed by term id plus camera video
     * id. A close entry with delay flag 0 removes matches. A close entry with a delay flag, or any
     * other video type, updates the match in place or appends a new SelectVideo when the scan
     * reaches the last element without a match. Exceptions are caught and the rest of the batch is
     * dropped.
     */
    @Override
    public void setSelectVideoList(List<TermInfo> newTerms) {
        try {
            if (videoSelectList == null) {
                videoSelectList = new ArrayList<SelectVideo>();
            }
            if (newTerms == null) {
                return;
            }
            final int val = GalmeVel.VideoType.SR_CFG_VIDEO_CLOSE.getValue();
            for (TermInfo termInfo : newTerms) {
                boolean add = true;
                // This is a return, not a continue, so a null or zero-id entry stops processing of
                // every later entry in the batch.
                if (termInfo == null || termInfo.getTermid() == 0) {
                    return;
                }
                //新增加到开关视频流列表中去
                if (val == termInfo.getVideoType()) {
                    // Delay flag 0 is a plain close and removes the stored selection for this term
                    // and camera. A non-zero flag is a replacement and refreshes the entry with
                    // the new delay flag and replace id.
                    if (termInfo.getDelayflag() == 0) {
                        //没有替换终端
                        for (int i = 0; i < videoSelectList.size(); i++) {
                            SelectVideo sl = videoSelectList.get(i);
                            if (sl != null && sl.getTermId() == termInfo.getTermid() && sl.getCameraVideoId() == termInfo.getCameraVideoId()) {
                                videoSelectList.remove(sl);
                            }
                        }

                    } else {
                        //替换终端
                        for (int i = 0; i < videoSelectList.size(); i++) {
                            // Replacement close: an empty list gains nothing, because this loop
                            // never runs when the size is 0.
                            SelectVideo sl = videoSelectList.get(i);
                            if (sl != null && sl.getTermId() == termInfo.getTermid() && sl.getCameraVideoId() == termInfo.getCameraVideoId()) {
                                sl.setTermId(termInfo.getTermid());
                                sl.setVideoType(termInfo.getVideoType());
                                sl.setDelayType(termInfo.getDelayflag());
                                sl.setReplaceterid(termInfo.getReplaceterid());
                                sl.setCameraVideoId(termInfo.getCameraVideoId());
                                add = false;
                            } else {
                                if (add) {
                                    // Appends only when the last index is reached without a match.
                                    // Example: list [A,B] and incoming C. At i=0 there is no
                                    // match, and at i=1, which is size-1, C is appended.
                                    if (i == videoSelectList.size() - 1) {
                                        SelectVideo ss = new SelectVideo();
                                        ss.setTermId(termInfo.getTermid());
                                        ss.setVideoType(termInfo.getVideoType());
                                        ss.setDelayType(termInfo.getDelayflag());
                                        ss.setReplaceterid(termInfo.getReplaceterid());
                                        ss.setCameraVideoId(termInfo.getCameraVideoId());
                                        videoSelectList.add(ss);
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
                // Non-close types follow the same update-or-append rule. The break after appending
                // stops the loop from reaching the entry it just added, since the size grew by
                // one.
                if (videoSelectList.size() > 0) {
                    for (int i = 0; i < videoSelectList.size(); i++) {
                        SelectVideo sl = videoSelectList.get(i);
                        if (sl != null && sl.getTermId() == termInfo.getTermid() && sl.getCameraVideoId() == termInfo.getCameraVideoId()) {
                            sl.setTermId(termInfo.getTermid());
                            sl.setVideoType(termInfo.getVideoType());
                            sl.setDelayType(termInfo.getDelayflag());
                            sl.setReplaceterid(termInfo.getReplaceterid());
                            sl.setCameraVideoId(termInfo.getCameraVideoId());
                            add = false;
                        } else {
                            if (add) {
                                if (i == videoSelectList.size() - 1) {
                                    SelectVideo ss = new SelectVideo();
                                    ss.setTermId(termInfo.getTermid());
                                    ss.setVideoType(termInfo.getVideoType());
                                    ss.setDelayType(termInfo.getDelayflag());
                                    ss.setReplaceterid(termInfo.getReplaceterid());
                                    ss.setCameraVideoId(termInfo.getCameraVideoId());
                                    videoSelectList.add(ss);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // The first selection goes straight into an empty list.
                    SelectVideo ss = new SelectVideo();
                    ss.setTermId(termInfo.getTermid());
                    ss.setVideoType(termInfo.getVideoType());
                    ss.setDelayType(termInfo.getDelayflag());
                    ss.setReplaceterid(termInfo.getReplaceterid());
                    ss.setCameraVideoId(termInfo.getCameraVideoId());
                    videoSelectList.add(ss);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public List<TermInfo> getSelectShareList() {
        return shareList;
    }

    /**
     * Applies share open and close notices to shareList by term id. A close removes every entry
     * for that term, and an open updates an existing entry or appends one. Video types other than
     * the two share codes are ignored.
     */
    @Override
    public void setSelectShareList(List<TermInfo> newTerms) {
        if (newTerms == null) {
            return;
        }
        try {
            if (shareList == null) {
                shareList = new ArrayList<TermInfo>();
            }
            // len starts at the size before this batch and shrinks with removals, so entries
            // appended during this call are not compared with later items of the same batch.
            int len = shareList.size();
            for (int i = 0; i < newTerms.size(); i++) {
                TermInfo r = newTerms.get(i);
                if (r.getVideoType() == closeShareType) {
                    Iterator<TermInfo> iter = shareList.iterator();
                    while (iter.hasNext()) {
                        TermInfo shareTerm = iter.next();
                        if (shareTerm.getTermid() == r.getTermid()) {
                            iter.remove();
                        }
                    }
                    // Removals can shrink the list below len, so len is clamped to keep
                    // shareList.get(j) inside the list.
                    len = Math.min(len, shareList.size());
                } else if (r.getVideoType() == openShareType) {
                    // With no earlier entries left, a new TermInfo is stored that copies the term
                    // id, video type and delay flag. The append in the scan below stores the
                    // incoming object itself.
                    if (len == 0) {
                        TermInfo info = new TermInfo();
                        info.setTermid(r.getTermid());
                        info.setVideoType(r.getVideoType());
                        info.setDelayflag(r.getDelayflag());
                        shareList.add(info);
                    } else {
                        for (int j = 0; j < len; j++) {
                            TermInfo rs = shareList.get(j);
                            if (rs.getTermid() == r.getTermid()) {
                                rs.setTermid(r.getTermid());
                                rs.setVideoType(r.getVideoType());
                                rs.setDelayflag(r.getDelayflag());
                                break;
                            } else {
                                // Appends only after the last earlier entry fails to match.
                                // Example: len 2 with terms 5 and 6, incoming 7, so 7 is appended
                                // at j=1.
                                if (rs.getTermid() != r.getTermid() && j == len - 1) {
                                    shareList.add(r);
                                }
                            }
                        }
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the speaking flag on the current speaker's roster entry, and on currentMemberInfo
     * when the speaker is self, then forgets the speaker. Only the first matching roster entry is
     * reset. Nothing happens when no speaker is recorded.
     */
    @Override
    public void clearActiveVoice() {
        if (currentSpeakInfo != null) {
            if (currentMemberInfo != null && currentMemberInfo.getTermid() == currentSpeakInfo.getTermid()) {
                currentMemberInfo.setSpeaking(false);
            }

            // getMemberInfoList returns this same field, so this reassignment keeps the reference
            // unchanged. The same pattern appears in many methods below.
            this.allMemberInfoList = this.getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int len = allMemberInfoList.size();
                for (int i = 0; i < len; i++) {
                    try {
                        MemberInfo member = allMemberInfoList.get(i);
                        if (member == null) {
                            continue;
                        }
                        if (member.getTermid() == this.currentSpeakInfo.getTermid()) {
                            member.setSpeaking(false);
                            break;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                currentSpeakInfo = null;
            } else {
                currentSpeakInfo = null;
            }
        }
    }

    /**
     * Scans the roster without self from the end and gives the order value to the first member not
     * present in usList. With a null or empty usList, that member is the last non-null one. At
     * most one member changes per call.
     */
    @Override
    public void updateOrderLeaveId(Integer order, List<MemberInfo> usList) {
        try {
            // getRemoveSelfMemberList refills removeSelfList from the roster, so the scan sees
            // current members.
            this.removeSelfList = this.getRemoveSelfMemberList();
            if (removeSelfList != null && removeSelfList.size() > 0) {
                for (int i = removeSelfList.size() - 1; i >= 0; i--) {
                    MemberInfo info = removeSelfList.get(i);
                    if (info == null) {
                        continue;
                    }
                    boolean isLeave = true;
                    if (usList != null && usList.size() > 0) {
                        boolean isExist = false;
                        for (int j = 0; j < usList.size(); j++) {
                            MemberInfo ss = usList.get(j);
                            if (ss != null && ss.getTermid() == info.getTermid()) {
                                isExist = true;
                                break;
                            }
                        }
                        if (isExist) {
                            isLeave = false;
                        }
                    }
                    if (isLeave) {
                        log.E("updateOrderLeaveId...." + info.getTername() + " : " + info.getTermid());
                        info.setOrder(order);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getInviteUrl() {
        if (meetingService == null) {
            return "";
        }
        return meetingService.getInviteUrl();
    }

    @Override
    public String getDoMain() {
        if (meetingService == null) {
            return "";
        }
        return meetingService.getDoMain();
    }

    /**
     * A (0,0) pair empties the list, and any other pair is recorded. Example: list [(1,1)] and
     * call (2,1). len was fixed at 1, k=0 does not match, so one (2,1) is appended and the loop
     * ends.
     */
    @Override
    public void setOnRenderCallBack(int i, int j) {
        try {
            if (render_callbackList == null) {
                render_callbackList = new ArrayList<RenderCallback>();
            }
            int len = render_callbackList.size();
            // An empty list with (0,0) has nothing to clear.
            if (len <= 0 && i == 0 && j == 0)
                return;
            len = render_callbackList.size();
            if (i == 0 && j == 0) {
                render_callbackList.clear();
            } else {
                if (len == 0) {
                    RenderCallback rd = new RenderCallback();
                    rd.setId(i);
                    rd.setFlag(j);
                    render_callbackList.add(rd);
                } else {
                    for (int k = 0; k < len; k++) {
                        RenderCallback rd = render_callbackList.get(k);
                        if (rd == null) {
                            continue;
                        }
                        if (i == rd.getId() && rd.getFlag() == j) {
                            break;
                        } else {
                            RenderCallback rdss = new RenderCallback();
                            rdss.setId(i);
                            rdss.setFlag(j);
                            render_callbackList.add(rdss);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<RenderCallback> getOnRenderCallBackList() {
        return render_callbackList;
    }

    /**
     * Finds the member by term id and returns the live flag of the source with the given srcid. If
     * several devices carry that srcid, the last one searched decides, because only the inner loop
     * breaks. A member without devices, or without a matching source, gives false.
     */
    @Override
    public boolean getIsCamera_on(int termId, int srcid) {
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            try {
                int len = allMemberInfoList.size();
                for (int i = 0; i < len; i++) {
                    MemberInfo info = allMemberInfoList.get(i);
                    if (info == null)
                        continue;
                    if (termId == info.getTermid()) {
                        List<SRDeviceInfo> device = info.getDevinfos();
                        if (device != null) {
                            boolean isOpenCamera = false;
                            int dNum = device.size();
                            // Each device's scan can overwrite isOpenCamera, so the result comes
                            // from the last device containing the srcid.
                            for(int j = 0;j < dNum;j++){
                                SRDeviceInfo srDeviceInfo = info.getDevinfos().get(j);
                                if(srDeviceInfo == null || srDeviceInfo.getSrSourceInfos() == null)
                                    continue;
                                int sNum = srDeviceInfo.getSrSourceInfos().size();
                                for(int k = 0;k < sNum;k++){
                                    SRSourceInfo sourceInfo = srDeviceInfo.getSrSourceInfos().get(k);
                                    if(sourceInfo == null)
                                        continue;
                                    if(sourceInfo.getSrcid() == srcid){
                                        isOpenCamera = sourceInfo.getIsOnLive();
                                        break;
                                    }
                                }
                            }
                            return isOpenCamera;
                        }
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Looks only at getSourceList's result, which is the source list of the last non-null device,
     * and returns the live flag of the first source with that srcid.
     */
    @Override
    public boolean getIsCamera_on(List<SRDeviceInfo> devData,int srcid) {
        if(devData == null || devData.size() <= 0)
            return false;
        List<SRSourceInfo> sourceInfos = getSourceList(devData);
        if (sourceInfos == null || sourceInfos.size() <= 0) {
            return false;
        }
        int sAllNum = sourceInfos.size();
        for(int p = 0;p < sAllNum;p++){
            SRSourceInfo sourceInfo = sourceInfos.get(p);
            if(sourceInfo == null)
                continue;
            if(sourceInfo.getSrcid() == srcid){
                return sourceInfo.getIsOnLive();
            }
        }
        return false;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    /**
     * Logs each requested term to file first. A null element throws during logging, and the catch
     * lets the forwarding below still run. The batch is forwarded only when it is non-empty and a
     * service exists.
     */
    @Override
    public void requestSelectRemoteVideo(List<TermInfo> newTerms) {
        try {
            if (newTerms != null) {
                for (TermInfo termInfo : newTerms) {
                    PubLogUtil.writeToFile(TAG, "onRenderCallBackCall....requestSelectRemoteVideo...选流getTermid: " + termInfo.getTermid() + "  getVideoType:" + termInfo
                            .getVideoType() + " currentId: " + current_termId + " getDelayflag:" + termInfo.getDelayflag() + " getReplaceterid:" + termInfo.getReplaceterid
                            ());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (meetingService != null && newTerms != null && newTerms.size() > 0) {
            meetingService.requestSelectRemoteVideo(newTerms);
        }
    }

    @Override
    public int getMeetingState() {
        return meetingState;
    }

    /**
     * The only place meetingState changes. It mirrors the value into Configure.meetingState and
     * notifies DataEvent, so the static copy and listeners stay in step. Values set in this class
     * are 0 before start, join and clear, 1 on join and term list, 5 on leave, 7 in the waiting
     * room and 8 while leaving it.
     */
    @Override
    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
        Configure.meetingState = meetingState;
        DataEvent.getInstance().getMeetingState(this.meetingState);
        log.E("MeetVideoModelImpl.....setMeetingState....meetingState:" + this.meetingState + "   Configure.meetingState:" + Configure.meetingState);
    }

    @Override
    public String getUrlJoinConfWaitConfId() {
        log.E("setUrlJoinConfWaitConfId..." + urlJoinWaitConfId);
        return urlJoinWaitConfId;
    }

    @Override
    public void setUrlJoinConfWaitConfId(String confid) {
        log.E("setUrlJoinConfWaitConfId..." + confid);
        urlJoinWaitConfId = confid;
    }

    @Override
    public boolean isStartConfWait() {
        return urlStartWait;
    }

    @Override
    public void setStartConfWait(boolean start) {
        urlStartWait = start;
    }

    @Override
    public void requestStartSendDualVideo() {
        if (meetingService != null) {
            meetingService.requestStartSendDualVideo();
        }
    }

    @Override
    public void sendDataStreamRGB(int w, int h, int pitch, int[] dataIntRGB) {
        if (meetingService != null) {
            meetingService.sendDataStreamRGB(w, h, pitch, dataIntRGB);
        }
    }

    /**
     * 本地停止共享
     */
    @Override
    public void requestStopSendDualVideo() {
        log.E("requestStopSendDualVideo....停止共享(sdk)....current_termId:" + current_termId);
        if (meetingService != null) {
            meetingService.requestStopSendDualVideo();
        }
    }

    /**
     * 本地响应申请共享
     */
    @Override
    public void resposeSendDualVideoProxy(boolean agree) {
        if (requestShareMemberInfo != null) {
            if (agree) {
                if (meetingService != null) {
                    meetingService.resposeSendDualVideoProxy(requestShareMemberInfo.getTermid(), agree, "");
                }
                log.E("MeetVideoModelImpl..同意共享申请...Termid:" + requestShareMemberInfo.getTermid());
            } else {
                if (meetingService != null) {
                    meetingService.resposeSendDualVideoProxy(requestShareMemberInfo.getTermid(), agree, "拒绝");
                }
                log.E("MeetVideoModelImpl..拒绝共享申请...Termid:" + requestShareMemberInfo.getTermid());
            }
        }
    }

    @Override
    public boolean isHandUp() {
        return isSelfHandUp;
    }

    /**
     * 终端列表数目页码
     */
    @Override
    public int getTermPageNum(int termList) {
        // Counts the meeting as sharing only when duo_term_id is non-zero and isSharing is set.
        // termPageNum then checks duo_term_id again.
        boolean isShare = false;
        if (duo_term_id != 0 && isSharing) {
            isShare = true;
        } else {
            isShare = false;
        }
        return termPageNum(isShare, termList);
    }

    @Override
    public MeetingInfo getCurrentMeetInfo() {
        if (currentMeetInfo == null) {
            log.E("MeetVideoModelImpl....currentMeetInfo is null!!!!!!!!");
        }
        return currentMeetInfo;
    }

    @Override
    public MemberInfo getCurrentSpeakInfo() {
        return currentSpeakInfo;
    }

    /**
     * Normalises the subject through SRUtil.getConfId and writes the result back into the meeting
     * info, so later reads of the subject see the normalised form. Without meeting info, the
     * cached confId is returned.
     */
    @Override
    public String getConfId() {
        if (currentMeetInfo != null) {
            confId = SRUtil.getConfId(currentMeetInfo.getM_subject());
            currentMeetInfo.setM_subject(confId);
        }
        return confId;
    }

    /**
     * Uses the meeting subject, or the cached id when there is no meeting info. It then appends
     * "@" and the company id when the id has no "@" yet and a company id exists. Example: "12345"
     * with company "c1" becomes "12345@c1", while "12345@c1" comes back unchanged.
     */
    @Override
    public String getProxyConfId() {
        String confId = "";
        if (currentMeetInfo != null) {
            confId = currentMeetInfo.getM_subject();
        } else {
            confId = this.confId;
        }
        log.E("getProxyConfId....重新加入会议.......confId:" + confId);
        if ((!confId.contains("@")) && (!StringUtil.isEmptyOrNull(getConfCompanyID()))) {
            confId += "@" + getConfCompanyID();
        }

        log.E("getProxyConfId....222...重新加入会议.......confId:" + confId);
        return confId;
    }

    /**
     * Returns the roster list itself, not a copy. The helpers in this class change its members in
     * place.
     */
    @Override
    public List<MemberInfo> getMemberInfoList() {
        return allMemberInfoList;
    }

    /**
     * Refills removeSelfList with every roster member whose term id differs from current_termId.
     * It is the same list instance on every call and is empty when the roster is. A null roster
     * element stops the refill early, and the exception is caught.
     */
    @Override
    public List<MemberInfo> getRemoveSelfMemberList() {
        try {
            if (removeSelfList == null) {
                removeSelfList = new ArrayList<MemberInfo>();
            }
            if (removeSelfList != null) {
                removeSelfList.clear();
            }
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                for (MemberInfo info : allMemberInfoList) {
                    if (info.getTermid() != current_termId) {
                        removeSelfList.add(info);
                    }
                }
            } else {
                return removeSelfList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return removeSelfList;
    }

    @Override
    public int getCurrentTermId() {
        return current_termId;
    }

    @Override
    public String getCurrentNickName() {
        return currentNickName;
    }

    @Override
    public MemberInfo getCurrentMemberInfo() {
        return currentMemberInfo;
    }

    /**
     * Linear scan by term id. Id 0 means no member and returns null without scanning, and an empty
     * roster returns null.
     */
    @Override
    public MemberInfo getMemberInfo(int termId) {
        if (termId == 0) {
            return null;
        }
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            try {
                MemberInfo memberInfo = null;
                boolean exist = false;
                int len = allMemberInfoList.size();
                for (int i = 0; i < len; i++) {
                    memberInfo = allMemberInfoList.get(i);
                    if (memberInfo == null) {
                        continue;
                    }
                    if (memberInfo.getTermid() == termId) {
                        exist = true;
                        break;
                    }
                }
                // memberInfo holds the last element visited, so the exist flag separates a match from
                // simply reaching the end.
                if (exist) {
                    return memberInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...getMemberInfo...getMessage:" + e.getMessage() + "   termId:" + termId);
                return null;
            }
        } else {
            log.E("MeetVideoModelImpl...getMemberInfo()....is null");
        }

        return null;
    }

    /**
     * Returns "" for id 0 or when there is no match. When the matching member has an empty name,
     * the id is returned as text; for example, id 42 with no name gives "42".
     */
    @Override
    public String getTermNameById(int termId) {
        String termName = "";
        if (termId == 0) {
            return termName;
        }
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int len = allMemberInfoList.size();
            MemberInfo memberInfo = null;
            boolean exist = false;
            for (int i = 0; i < len; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == termId) {
                    exist = true;
                    break;
                }
            }
            if (exist) {
                termName = memberInfo.getTername();
                if (TextUtils.isEmpty(termName)) {
                    termName = String.valueOf(termId);
                }
            }
        }
        return termName;
    }

    @Override
    public int getMasterId() {
        return master_id;
    }

    @Override
    public String getMasterName() {
        return masterName;
    }

    @Override
    public int getDuoTermId() {
        return duo_term_id;
    }

    @Override
    public void setDuoTermId(int duo_term_id) {
        this.duo_term_id = duo_term_id;
        log.E("设置当前的共享.updateVideoModeSence...isNewJoin...false...duo_term_id:" + this.duo_term_id);
    }

    /**
     * Only a non-null state notifies ControlEvent. A null state, passed on share close and when
     * the sharer leaves, just resets the field.
     */
    @Override
    public void setCurShareState(SRConfigureDualVideo shareState) {
        this.dualVideo = shareState;
        if (dualVideo != null) {
            ControlEvent.getInstance().updateShareStatus();
        } else {
            log.E("MeetVideoModelImpl......重置当前共享状态..is null.");
        }
    }

    @Override
    public SRConfigureDualVideo getCurShareState() {
        return dualVideo;
    }

    /**
     * Delegates to mute(), so the roster entry gets the new muted flag, and so does
     * currentMemberInfo for self. Listeners are then refreshed.
     */
    @Override
    public void updateLocalMicState(boolean micState, int termId) {
        if (isTest) {

            log.E("updateLocalMicState..........micState:" + micState + "  termId:" + termId);
        }
        mute(micState, termId);
    }

    @Override
    public void startTerSubtitle(TerSubtitleBean terSubtitleBean) {
        if (isTest) {

            log.E("startTerSubtitle...添加开启弹幕");
        }
        ControlEvent.getInstance().updateSubtitle(terSubtitleBean);
    }

    @Override
    public void stopTerSubtitle() {
        if (isTest) {
            log.E("stopTerSubtitle...弹幕停止播放");
        }
        ControlEvent.getInstance().updateHideSubtitle();
    }

    @Override
    public void setConfMode(int confmode) {
        this.confMode = confmode;
        log.E("setConfMode...当前会议模式....confmode:" + confmode);
    }

    @Override
    public int getConfMode() {
        return confMode;
    }

    /**
     * For the self entry only, sets the live flag on every source whose srcid is in srouceIds and
     * copies the flag to the member's camera field. It then points currentMemberInfo, and
     * currentSpeakInfo when self is speaking, at that roster object. A null or empty id list skips
     * everything, including the refresh.
     */
    @Override
    public void updateLocalCameraState(boolean isOpenCamera, List<Integer> srouceIds) {
        try {
            if (srouceIds != null && srouceIds.size() > 0) {
                this.allMemberInfoList = this.getMemberInfoList();
                if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                    int len = allMemberInfoList.size();
                    for (int i = 0; i < len; i++) {
                        MemberInfo memberInfo = allMemberInfoList.get(i);
                        if(memberInfo == null)
                            continue;
                        if (current_termId == memberInfo.getTermid()) {
                            // Only the sources of the last non-null device are searched, since
                            // that is what getSourceList returns.
                            List<SRSourceInfo> sourceInfos = getSourceList(memberInfo.getDevinfos());
                            if (sourceInfos != null) {
                                int sourceLen = sourceInfos.size();
                                for (int j = 0; j < sourceLen; j++) {
                                    SRSourceInfo sourceInfo = sourceInfos.get(j);
                                    if (sourceInfo == null) {
                                        continue;
                                    }
                                    for (int m = 0; m < srouceIds.size(); m++) {
                                        if (sourceInfo != null && sourceInfo.getSrcid() == srouceIds.get(m)) {
                                            log.E("updateLocalCameraState....本地相机.....isOpenCamera：" + isOpenCamera + "    getTermid:" + memberInfo.getTermid() + "    getSrcid:" +
                                                    sourceInfo.getSrcid());
                                            sourceInfo.setOnLive(isOpenCamera);
                                            memberInfo.setIscamera_on(isOpenCamera);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Keeps currentMemberInfo pointing at the roster object just edited,
                            // so both views agree.
                            currentMemberInfo = memberInfo;
                            //如果当前讲话者是本人，更新列表
                            if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == memberInfo.getTermid()) {
                                currentSpeakInfo = memberInfo;
                            }
                            break;
                        }
                    }
                    TermEvent.getInstance().termListRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears the model down. It nulls the singleton first so getInstance builds a new one, resets
     * the state to 0, unregisters both observers, resets the scalar fields through clearModelData,
     * and then drops the lists. Afterwards this instance holds null lists and should not be used
     * again.
     */
    @Override
    public void clear() {
        // Nulling comes first so that any getInstance call from a listener woken by
        // setMeetingState already gets a new instance.
        instance = null;
        setMeetingState(0);
        deleteObserver();
        clearModelData();
        confId = "";
        currentMeetInfo = null;
        chatParticipantsList = null;
        chatMessageList = null;
        chatAllMessageList = null;
        allParticipantsList = null;
        allNotOnlineMemberList = null;
        shareList = null;
        videoSelectList = null;
        removeSelfList = null;
        allMemberInfoList = null;
        log.E("MeetVideoModelImpl............清除数据....allMemberInfoList  is null");
        render_callbackList = null;
        sendBufData = null;
        //清除共享内存数据
        if (Configure.isShareMemory) {
            // Buffers are released only in shared-memory mode, the same mode in which
            // setReceiveByteBufferData allocates them.
            bufData = null;

            vByteData = null;
            uByteData = null;
            yByteData = null;
        }

        if (isTest) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl....clear....end");
        }

    }

    /**
     * Empties the lists in place and resets ids and flags, but keeps the singleton and its
     * observers so the model can serve the next meeting. current_lockId, lockMemeber,
     * meetingState, meetType and the camera and mic flags are not changed here.
     */
    @Override
    public void clearModelData() {
        clearList();
        master_id = 0;
        duo_term_id = 0;
        current_termId = 0;
        urlJoinWaitConfId = "";
        urlStartWait = false;
        masterName = "";
        isSharing = false;
        specialTypeTermInfo = null;
        requestShareMemberInfo = null;
        currentSpeakInfo = null;
        newChatMessage = null;
        isTermListSuccess = false;
    }

    /**
     * Clears the lists rather than nulling them, so references held elsewhere stay valid but
     * become empty.
     */
    private void clearList() {
        if (render_callbackList != null) {
            render_callbackList.clear();
        }
        if (allMemberInfoList != null) {
            allMemberInfoList.clear();
            log.E("MeetVideoModelImpl........clearList.....allMemberInfoList:" + allMemberInfoList.size());
        }
        if (removeSelfList != null) {
            removeSelfList.clear();
        }
        if (videoSelectList != null) {
            videoSelectList.clear();
        }
        if (shareList != null) {
            shareList.clear();
        }
        if (allNotOnlineMemberList != null) {
            allNotOnlineMemberList.clear();
        }
        if (allParticipantsList != null) {
            allParticipantsList.clear();
        }
        if (chatAllMessageList != null) {
            chatAllMessageList.clear();
            log.E("MeetVideoModelImpl...chatMessage...清除所有的聊天记录..");
        }
        if (chatMessageList != null) {
            chatMessageList.clear();
            log.E("MeetVideoModelImpl...chatMessage...清除某个人的聊天记录..");
        }
        if (chatParticipantsList != null) {
            chatParticipantsList.clear();
        }
        // ByteBuffer.clear only resets position and limit. The bytes stay in the buffers until
        // they are overwritten.
        if (sendBufData != null) {
            sendBufData.clear();
        }
        if (Configure.isShareMemory) {
            if (yByteData != null) {
                yByteData.clear();
            }
            if (uByteData != null) {
                uByteData.clear();
            }
            if (vByteData != null) {
                vByteData.clear();
            }
        }

    }

    void deleteObserver() {
        SDKBackEvent.getInstance().deleteObserver(this);
        ControlEvent.getInstance().deleteObserver(this);
    }

    /**
     * Dispatches SDK and control callbacks by notify type. SDKBackEvent carries server changes,
     * which are applied to the roster and re-announced. ControlEvent carries local actions such as
     * raising a hand, renaming or a sent chat message. Each case casts cmd.data to the type its
     * sender uses, and a ClassCastException is not caught here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof SDKBackEvent) {
            if (arg instanceof SDKBackEvent.NotifyCmd) {
                SDKBackEvent.NotifyCmd cmd = (SDKBackEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    // 锁定或解锁终端
                    case LOCK_OR_UNLOCK:
                        // On lock, the member's cameraVideoId is set when a requested srcid equals
                        // the last source of its devices, as found by getSourceInfo. The lock
                        // itself is recorded with the first srcid in either case. On unlock, the
                        // lock is cleared with id 0.
                        TermBean lockBean = (TermBean) cmd.data;
                        if (lockBean == null) {
                            break;
                        }
                        if (lockBean.isStatus()) {
                            MemberInfo lockInfo = getMemberInfo(lockBean.getTermId());
                            if (lockInfo != null && lockBean.getSrcids() != null) {
                                for (int i = 0; i < lockBean.getSrcids().size(); i++) {
                                    SRSourceInfo lockSource = getSourceInfo(lockInfo.getDevinfos());
                                    if (lockSource != null && lockBean.getSrcids().get(i) == lockSource.getSrcid()) {
                                        lockInfo.setCameraVideoId(lockBean.getSrcids().get(i));
                                        break;
                                    }
                                }
                            }
                            setLockTerm(lockBean.getTermId(), lockBean.getSrcids().get(0));
                        } else {
                            setLockTerm(0, 0);
                        }
                        break;
                    // 会议信息返回
                    case ON_MEET_PORT:
                        // Stores the meeting info that other methods read (subject, password,
                        // enable flags), then derives the meeting type and the local camera and
                        // mic defaults. The exclusive conference id is forwarded only when
                        // isJoinMeet is false.
                        currentMeetInfo = (MeetingInfo) cmd.data;
                        if (currentMeetInfo != null) {
                            confId = currentMeetInfo.getM_subject();
                            PubLogUtil.writeToFile(TAG, "ON_MEET_PORT...加入会议成功....confId:" + confId);
                        }
                        updateMeetType();
                        if (currentMeetInfo != null && !currentMeetInfo.isJoinMeet()) {
                            TermEvent.getInstance().updateExclusiveConfId(currentMeetInfo.getExclusiveConfId());
                        } else {
                            log.E("加入会议....不更新专属会议号");
                        }
                        break;
                    // 进入会议基本返回
                    case JOIN_MEETING_SUCCESS:
                        log.E("model....加入会议成功。。。test20181025增加呼叫等待");
                        // The payload map is keyed "confid", "term_id" and "GroupMeetingRoomInfo".
                        // term_id becomes current_termId, which later steps use to recognise self,
                        // and meetJoinOrWaiting then chooses between joining and the waiting room.
                        // A null map returns from update altogether.
                        Map<String, Object> data = (Map<String, Object>) cmd.data;
                        if (data == null) {
                            return;
                        }
                        this.confId = (String) data.get("confid");
                        this.current_termId = (Integer) data.get("term_id");
                        log.E("model....加入会议成功.....confId：" + confId + " current_termId: " + current_termId);
                        GroupMeetingRoomInfo info = (GroupMeetingRoomInfo) data.get("GroupMeetingRoomInfo");
                        meetJoinOrWaiting(info);
                        break;
                    case JOIN_GROUP_MEETING_ROOM:
                        // Same room decision as a join success, but confId is left unchanged.
                        Map<String, Object> datagmr = (Map<String, Object>) cmd.data;
                        if (datagmr == null) {
                            return;
                        }
                        this.current_termId = (Integer) datagmr.get("term_id");
                        GroupMeetingRoomInfo infogm = (GroupMeetingRoomInfo) datagmr.get("GroupMeetingRoomInfo");
                        meetJoinOrWaiting(infogm);
                        break;
                    // MUTE and UN_MUTE update the roster through mute() before TermEvent announces
                    // the change.
                    case MUTE:
                        int muteId = (Integer) cmd.data;
                        mute(true, muteId);
                        TermEvent.getInstance().unOrMute(true, muteId);
                        break;
                    case UN_MUTE:
                        int unMuteId = (Integer) cmd.data;
                        mute(false, unMuteId);
                        TermEvent.getInstance().unOrMute(false, unMuteId);
                        break;
                    // Open and close share updateCameraTermList, which reads the direction from
                    // the TermBean status.
                    case OPEN_CAMERA:
                        updateCameraTermList((TermBean) cmd.data);
                        break;
                    case CLOSE_CAMERA:
                        updateCameraTermList((TermBean) cmd.data);
                        break;
                    case SET_MASTER:
                        updateTermListSetMaster((Integer) cmd.data);
                        break;
                    case CHANGE_TERM_NAME:
                        updateTermListChangeName((Term) cmd.data);
                        break;
                    case HAND_UP:
                        Term _Term = (Term) cmd.data;
                        if (_Term == null)
                            return;
                        if (isTest) {
                            log.E("MeetVideoModelImpl....SDKBackEvent......isHandUp:" + _Term.isHandUp() + "  getHandupterid:" + _Term.getHandupterid());
                        }
                        updateHandUp(_Term.isHandUp(), _Term.getHandupterid());
                        break;
                    case TERM_LIST:
                        // Marks the roster as received, which newTermJoin requires before it
                        // accepts newcomers, and sets state 1. isSharing follows whether the list
                        // carries a non-zero sharer id. The success callback to HuiJianSDKEvent
                        // fires even when the bean is null.
                        isTermListSuccess = true;
                        setMeetingState(1);
                        final TermListBean _TermListBean = (TermListBean) cmd.data;
                        if (_TermListBean != null) {
                            if (_TermListBean.getDuo_term_id() != 0) {
                                isSharing = true;
                            } else {
                                isSharing = false;
                            }
                            try {
                                // The bean is stamped with the local confId and current_termId
                                // before termList rebuilds the roster from it. A
                                // NumberFormatException from setConf_id is caught, so the rebuild
                                // still happens.
                                _TermListBean.setConf_id(confId);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            _TermListBean.setTerm_id(current_termId);
                            termList(_TermListBean);
                        } else {
                            isSharing = false;
                        }
                        HuiJianSDKEvent.getInstance().onMeetingState(confId, 10020, "入会成功");
                        break;

                    // Newcomers and leavers go through newTermJoin and termLeave, which keep the
                    // online, offline, chat and share state consistent with each other.
                    case NEW_TERM_JOIN:
                        TermInfo newTerm = (TermInfo) cmd.data;
                        newTermJoin(newTerm);
                        break;

                    case TERM_LEAVE:
                        TermLeave tLeave = (TermLeave) cmd.data;
                        termLeave(tLeave);
                        break;

                    case ALL_MUTE_OR_UNMUTE:
                        Boolean _Boolean = (Boolean) cmd.data;
                        updateTermListAllMute(_Boolean);
                        break;

                    case ON_ACTIVIE_VOICE:
                        List<VoiceActiveInfo> voiceActiveInfoList = (List<VoiceActiveInfo>) cmd.data;
                        updateTermListActiveVoice(voiceActiveInfoList);
                        break;

                    case SEND_STREAM_INFO:
                        ControlEvent.getInstance().getSendStreamInfo((List) cmd.data);
                        break;

                    case RECV_STREAM_INFO:
                        ControlEvent.getInstance().getRecvStreamInfo((List) cmd.data);
                        break;

                    case RUNNING_STATUS_TERM:
                        // SDK主动获取设备信息
                        updateAudioDeviceState((RunningBean) cmd.data);
                        break;
                    // The media-processor list and the single screen map share updateMeetMPInfo.
                    // One of its two arguments is always null.
                    case GET_ALL_MPINFO:
                        List<SRMediaPInfo> mediaPInfoList = (List<SRMediaPInfo>) cmd.data;
                        updateMeetMPInfo(mediaPInfoList, null);
                        break;
                    case GET_MPSCREEN_INFO:
                        Map<String, Object> map = (Map<String, Object>) cmd.data;
                        updateMeetMPInfo(null, map);
                        break;
                    // Participant add and delete notices only adjust the offline list and, on
                    // delete, the roster. The list is refreshed once afterwards.
                    case UPDATE_ADD_PATICIPANTS:
                        List<TermInfo> addTermList = (List<TermInfo>) cmd.data;
                        updateAddOrDelTermInfoList(addTermList, true);
                        break;
                    case UPDATA_DEL_PATICIPANTS:
                        List<TermInfo> delTermList = (List<TermInfo>) cmd.data;
                        updateAddOrDelTermInfoList(delTermList, false);
                        break;
                    // The map carries the new special type and term id under keys defined in
                    // ConfigureModelImpl.Special.
                    case SPECIAL_TYPE_TRANSFER:
                        Map<String, Object> specMap = (Map<String, Object>) cmd.data;
                        updateTermInfoSpecialtypeTransfer(specMap);
                        break;

                    // Records the requester as the pending share request, which
                    // resposeSendDualVideoProxy answers later.
                    case REQUEST_SHARE:
                        int shareId = (Integer) cmd.data;
                        requestShareData(shareId);
                        break;

                    // isSharing is set before the payload check, so a null payload still marks
                    // sharing but records no sharer id.
                    case OTHER_DUAL_VIDEO_OPEN:
                        // 终端收到sdk-可以进行开启共享操作
                        isSharing = true;
                        DualVideoShare shareData = (DualVideoShare) cmd.data;
                        if (shareData != null) {
                            setDuoTermId(shareData.getSendId());
                            // Sharer id and share state are stored before ShareEvent announces
                            // acceptance, so listeners reading them see the new values.
                            // setCurShareState also notifies ControlEvent when the state is
                            // non-null.
                            setCurShareState(shareData.getDualVideo());
                            if (isTest) {
                                log.E("其他终端开启共享了..updateVideoModeSence...isNewJoin...false..终端共享..isSharing:" + isSharing);
                            }
                            ShareEvent.getInstance().acceptShare(shareData.getSendId());
                        }
                        break;

                    case OTHER_DUAL_VIDEO_CLOSE:
                        // Acts only while isSharing is true, so a close that follows termLeave's
                        // own teardown for a departing sharer is ignored. The payload is the term
                        // whose state is reset to 0.
                        if (isSharing) {
                            int id = (Integer) cmd.data;
                            isSharing = false;
                            setCurShareState(null);
                            updateTermListShareState(id);
                            ShareEvent.getInstance().closeShare(id);
                        } else {
                            if (isTest) {
                                log.E("OTHER_DUAL_VIDEO_CLOSE..updateVideoModeSence...isNewJoin...false.终端已经关闭共享了（退会的人是共享者）");
                            }
                        }
                        break;
                    case RECVCONFMESSAGE_CALLBACK:
                        //聊天记录
                        try {
                            // Only messages from other terms are stored, and only while the roster
                            // is non-empty. The sender name is looked up in the roster, the
                            // message is stamped as received with the local hour and minute,
                            // appended to the history, kept as newChatMessage, and the chat member
                            // list is re-sorted.
                            chatModel = (ChatModel) cmd.data;
                            allMemberInfoList = this.getMemberInfoList();
                            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                                if (chatModel != null && current_termId != chatModel.getFrom_termid()) {
                                    // 收到的聊天信息
                                    String name = getTermNameById(chatModel.getFrom_termid());
                                    chatModel.setName(name);
                                    if (isTest) {
                                        log.E("chatMessage..ChatMessageAdapter..入会成功..收到消息...chatModel:" + GsonUtil.gsonString(chatModel));
                                    }
                                    //收到消息
                                    chatModel.setSend(false);
                                    chatModel.setTime(SRUtil.getHourMinute());
                                    chatAllMessageList.add(chatModel);
                                    //获取最新的数据，为了聊天列表排序用
                                    newChatMessage = chatModel;
                                    //收到消息排序列表（群聊只排序‘全体成员’,私聊排序成员）
                                    sortChatParticipantsList(chatModel);
                                    // Type 1 refreshes the group thread with key 0. Any other type
                                    // refreshes the sender's thread, keyed by the sender's suid.
                                    if (chatModel.getType() == 1) {
                                        ChatEvent.getInstance().onChatMessageRefresh(0);
                                    } else {
                                        //私聊点击刷新
                                        ChatEvent.getInstance().onChatMessageRefresh(chatModel.getForm_suid());
                                    }
                                    ChatEvent.getInstance().onConfMessageIcon();
                                }
                            } else {
                                //自己没有聊天记录过
                                if (isTest) {
                                    log.E("chatMessage..ChatMessageAdapter.未入会.收到消息...chatModel:" + GsonUtil.gsonString(chatModel));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ALL_HANDDOWN_CALLBACK:
                        //取消举手
                        updateAllHandUpState();
                        break;
                    case WATCH_SCREEN_LABEL:
                        log.E("SDKBackEvent...OnScreenDrawLabelCallBack.....观看方添加标注.111...");
                        //接收标注
                        ShareEvent.getInstance().requestAddWatchLabel((ScreenLableAttr) cmd.data);
                        break;
                    // Add and remove both rebuild the member's source list, and the bean's
                    // isUpdate tells them apart. Name and priority changes instead patch existing
                    // sources in place.
                    case ADD_VIDEO_SOURCE:
                        updateMemberListToChangeSource((SourceBean) cmd.data);
                        break;
                    case CHANGE_VIDEO_SOURCE_NAME:
                        changeMemberListToChangeSource((SourceBean) cmd.data);
                        break;
                    case REMOVE_VIDEO_SOURCE:
                        updateMemberListToChangeSource((SourceBean) cmd.data);
                        break;
                    case CHANGE_VIDEO_SOURCE_PRIORITY:
                        changeMemberListToChangeSource((SourceBean) cmd.data);
                        break;
                    case SAMETERM_CHANGEVIDEO_DEVICEINFO:
                        SameTermChangeVideoDeviceInfo sameTermChangeVideoDeviceInfo = (SameTermChangeVideoDeviceInfo) cmd.data;
                        updateMemberListDeviceInfo(sameTermChangeVideoDeviceInfo);
                        break;
                    // This local dualVideo hides the field of the same name; setCurShareState
                    // stores it into the field.
                    case SHARE_STATUS_DUAL_INFO:
                        SRConfigureDualVideo dualVideo = (SRConfigureDualVideo) cmd.data;
                        setCurShareState(dualVideo);
                        break;
                    case TER_SUBTITLE_START:
                        TerSubtitleBean terSubtitleBean = (TerSubtitleBean) cmd.data;
                        startTerSubtitle(terSubtitleBean);
                        break;
                    case TER_SUBTITLE_STOP:
                        stopTerSubtitle();
                        break;
                    default:
                        break;
                }
            }
        } else if (o instanceof ControlEvent) {
            // Every ControlEvent notification is expected to carry a NotifyCmd; this branch has no
            // instanceof check.
            ControlEvent.NotifyCmd cmd = (ControlEvent.NotifyCmd) arg;
            switch (cmd.type) {
                // A local hand raise applies to current_termId, which is what keeps isSelfHandUp
                // in step.
                case LOCAL_HAND_UP:
                    //自己举手
                    boolean isHandUp = (Boolean) cmd.data;
                    if (isTest) {
                        log.E("MeetVideoModelImpl......ControlEvent.........ishandUp:" + isHandUp);
                    }
                    updateHandUp(isHandUp, current_termId);
                    break;
                case CHANGE_TERM_NAME:
                    if (isTest) {
                        log.E("...修改名称");
                    }
                    updateTermListChangeName((Term) cmd.data);
                    break;
                case UPDATE_SEND_MESSAGE:
                    // The sent content is a JSON string. Its "message" field replaces the content,
                    // and "to_suid" and "type" become the recipient and chat type.
                    // currentMemberInfo must already be set by the term list; otherwise the
                    // exception is caught and the message is not stored.
                    try {
                        //本人发送聊天消息发送成功
                        chatModel = ((ChatModel) cmd.data);
                        String js = "";
                        int to_suid = 0;
                        int type = 0;
                        if (chatModel != null) {
                            chatModel.setSend(true);
                            chatModel.setName(currentNickName);
                            chatModel.setFrom_termid(current_termId);
                            chatModel.setForm_suid(currentMemberInfo.getSuid());
                            js = chatModel.getContent();
                            chatModel.setContent(ToolsUtil.getJsonValue(js, "message"));
                            to_suid = ToolsUtil.getJsonIntValue(js, "to_suid");
                            type = ToolsUtil.getJsonIntValue(js, "type");
                            chatModel.setTo_suid(to_suid);
                            chatModel.setType(type);
                            // A private message (type 0) takes the first listed target term as
                            // to_termid, and other types get 0. When the target list is null,
                            // to_termid is left untouched.
                            if (chatModel.getToTermIdList() != null) {
                                if (type == 0 && chatModel.getToTermIdList().size() > 0) {
                                    chatModel.setTo_termid(chatModel.getToTermIdList().get(0).getTermId());
                                } else {
                                    chatModel.setTo_termid(0);
                                }
                            }
                            if (isTest) {
                                log.E("chatMessage...更新发送的消息.......chatModel：" + GsonUtil.gsonString(chatModel));
                            }
                            if (chatAllMessageList != null) {
                                chatAllMessageList.add(chatModel);
                            }
                            ChatEvent.getInstance().onChatMessageRefresh(chatModel.getTo_suid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新说话中的设备状态
     */
    private synchronized void updateTermListActiveVoice(List<VoiceActiveInfo> activeInfos) {
        // Picks the entry with the highest energy and marks that member speaking when it is in the
        // roster and not muted, clearing the flag on everyone else. Zero energy, a non-positive
        // talk id, an unknown talk id, or a roster of one or fewer members clears the speaker.
        // synchronized serialises concurrent voice callbacks on this instance.
        try {
            if (activeInfos == null || activeInfos.size() <= 0) {
                return;
            }
            int len = activeInfos.size();
            VoiceActiveInfo activeInfo = activeInfos.get(0);
            // Maximum search. Example: energies [3, 9, 5]. At i=0 the inner loop finds 9, which
            // replaces 3. At i=1 it keeps 9, since 5 is lower. The result is 9.
            for (int i = 0; i < len - 1; i++) {
                VoiceActiveInfo min_info = activeInfos.get(i);
                for (int j = i + 1; j < len; j++) {
                    VoiceActiveInfo data = activeInfos.get(j);
                    if (min_info != null && data != null) {
                        if (min_info.getEnergy() < data.getEnergy()) {
                            min_info = data;
                        }
                    }
                }
                if (min_info != null && (activeInfo == null || activeInfo.getEnergy() < min_info.getEnergy())) {
                    activeInfo = min_info;
                }
            }
            if (activeInfo == null || activeInfo.getEnergy() <= 0) {
                currentSpeakInfo = null;
                return;
            }
            int talk_term_id = activeInfo.getTalk_id();
            if (talk_term_id <= 0) {
                currentSpeakInfo = null;
                return;
            }
            if (!istSpeakTermId(talk_term_id)) {
                currentSpeakInfo = null;
                return;
            }
            allMemberInfoList = this.getMemberInfoList();
            // A roster of one or no members never shows a speaker.
            if (allMemberInfoList == null || allMemberInfoList.size() <= 1) {
                currentSpeakInfo = null;
                return;
            }
            int len2 = allMemberInfoList.size();
            for (int i = 0; i < len2; i++) {
                MemberInfo termInfo = allMemberInfoList.get(i);
                if (termInfo == null)
                    continue;
                if (termInfo.getTermid() == talk_term_id) {
                    // A muted member never becomes the speaker. Its flag is cleared, the
                    // remembered speaker is forgotten, and talk_term_id is reset.
                    if (!termInfo.isIsmuted()) {
                        boolean isChangeState = true;
                        // isChangeState stops a member who is already flagged as speaking from
                        // being announced again on every voice callback.
                        if (termInfo.isSpeaking()) {
                            isChangeState = false;
                        }
                        termInfo.setSpeaking(true);
                        currentSpeakInfo = termInfo;
                        if (currentSpeakInfo != null && talk_term_id != 0 && isChangeState) {
                            log.E("MeetVideoModelImpl..updateTermListActiveVoice...33.语音激励..当前说话者..termid:" + currentSpeakInfo.getTermid()
                                    + "  terName:" + currentSpeakInfo.getTername()
                                    + "    current_termId:" + current_termId);
                            ControlEvent.getInstance().onActiveVoice(currentSpeakInfo);
                            TermEvent.getInstance().termListRefresh();
                        }
                    } else {
                        currentSpeakInfo = null;
                        termInfo.setSpeaking(false);
                        talk_term_id = 0;
                    }
                } else {
                    termInfo.setSpeaking(false);
                }
            }
            // Keeps currentMemberInfo's flag in step: it is set only for an unmuted self speaker
            // and cleared otherwise.
            if (currentMemberInfo != null) {
                if (currentSpeakInfo != null && currentMemberInfo.getTermid() == currentSpeakInfo.getTermid()) {
                    if (!currentMemberInfo.isIsmuted()) {
                        currentMemberInfo.setSpeaking(true);
                    }
                } else {
                    currentMemberInfo.setSpeaking(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否可以讲话的终端
     *
     * @param termId
     * @return
     */
    private boolean istSpeakTermId(int termId) {
        // Membership test by term id over the roster. Null entries are skipped, and any exception
        // counts as not found.
        try {
            allMemberInfoList = getMemberInfoList();

            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int len = allMemberInfoList.size();
                for (int i = 0; i < len; i++) {
                    MemberInfo info = allMemberInfoList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.getTermid() == termId) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 终端列表数目页码
     *
     * @param isShare  是否共享中
     * @param termList 终端数量
     */
    private int termPageNum(boolean isShare, int termList) {
        // Three members per page after the first slot, so pages = (n - 1) / 3 + 1 for n of 4 or
        // more, and 1 otherwise. Examples: n = 4 gives 2, n = 7 gives 3, n = 8 gives 3. Without
        // sharing, a count of 0 or 1 gives 0 pages, while sharing the minimum is 1.
        int pagenum = 0;
        if (duo_term_id != 0 && isShare) {
            if (termList >= 4) {
                if (termList >= 4) {
                    pagenum = ((termList - 1) / 3) + 1;
                } else {
                    pagenum = 1;
                }
            } else {
                pagenum = 1;
            }
        } else {
            if (termList > 1) {
                if (termList >= 4) {
                    if (termList >= 4) {
                        pagenum = ((termList - 1) / 3) + 1;
                    } else {
                        pagenum = 1;
                    }
                } else {
                    pagenum = 1;
                }
            }
        }
        log.I("MeetVideoModelImpl....termPageNum..当前page:" + pagenum + "    termList:" + termList);
        return pagenum;
    }

    /**
     * 申请共享
     *
     * @param termId
     */
    private void requestShareData(int termId) {
        // Resets the pending request, looks the id up in the roster, then falls back to the
        // projection terminal. ShareEvent is told only when a member is found, and an unknown id
        // leaves no pending request.
        try {
            requestShareMemberInfo = null;
            allMemberInfoList = getMemberInfoList();
            if (termId != 0 && allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int size = allMemberInfoList.size();
                for (int i = 0; i < size; i++) {
                    MemberInfo termInfo = allMemberInfoList.get(i);
                    if (termInfo == null) {
                        continue;
                    }
                    if (termInfo.getTermid() == termId) {
                        requestShareMemberInfo = termInfo;
                        break;
                    }
                }
            }
            if (requestShareMemberInfo == null) {
                // 投屏终端
                if (specialTypeTermInfo != null && specialTypeTermInfo.getTermid() == termId) {
                    log.I("requestShareData.....投屏终端申请共享了......");
                    requestShareMemberInfo = specialTypeTermInfo;
                }
            }
            if (requestShareMemberInfo != null) {
                ShareEvent.getInstance().requestShare(requestShareMemberInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 入会成功返回的参会人的列表信息(如：摄像头状态及扬声器、电平回调等)
     *
     * @param termListBean
     */
    private void termList(TermListBean termListBean) {
        // Rebuilds the roster from a full term list. It clears the online, offline and chat-online
        // lists, records the master, sharer and self ids, and converts each TermInfo. Projection
        // and offline terms return null from termToMember and are skipped. The new members are
        // collected in a temporary list, added at the end, and passed to TermEvent.
        if (isTest) {
            log.E("MeetVideoModelImpl...入会成功返回参会人列表....termList");
        }
        if (allMemberInfoList != null) {
            allMemberInfoList.clear();
        }
        if (isTest) {
            log.E("MeetVideoModelImpl...入会成功返回参会人列表....termList:" + allMemberInfoList.size());
        }

        if (allNotOnlineMemberList != null) {
            allNotOnlineMemberList.clear();
        }

        // Clearing also drops the "all participants" header. The next updateChatParticipantsList
        // call in the loop puts it back at index 0.
        if (chatOnlineParticipantsList != null) {
            chatOnlineParticipantsList.clear();
        }
        List<MemberInfo> tempMemberInfoList = new ArrayList<MemberInfo>();
        if (termListBean != null) {
            this.master_id = termListBean.getMaster_id();
            this.duo_term_id = termListBean.getDuo_term_id();
            // current_termId must be set before the loop, because termToMember and
            // updateChatParticipantsList compare against it to recognise self.
            this.current_termId = termListBean.getTerm_id();

            List<TermInfo> termInfoList = termListBean.getTermInfoList();
            if (termInfoList != null) {
                for (TermInfo termInfo : termInfoList) {
                    if (termInfo == null) {
                        continue;
                    }
                    MemberInfo memberInfo = termToMember(termInfo, null);
                    if (memberInfo == null) {
                        continue;
                    }
                    if (memberInfo.getTermid() == current_termId) {
                        this.currentNickName = memberInfo.getTername();
                        this.currentMemberInfo = memberInfo;
                        this.isSelfHandUp = memberInfo.isIshandup();
                    }
                    if (memberInfo.getTermid() == master_id) {
                        this.masterName = memberInfo.getTername();
                    }
                    if (memberInfo.getDevinfos() != null && memberInfo.getDevinfos().size() > 0
                            && memberInfo.getDevinfos().get(0).getSrSourceInfos() != null
                            && memberInfo.getDevinfos().get(0).getSrSourceInfos().size() > 0) {
                        log.E("termToMember....termList..getTermid:" + memberInfo.getTermid() + "  getState:" + memberInfo.getState() + "  current_termId:" + current_termId +
                                " getIsOnLive: " + memberInfo.getDevinfos().get(0).getSrSourceInfos().get(0).getIsOnLive());
                    }
                    tempMemberInfoList.add(memberInfo);
                    updateChatParticipantsList(memberInfo, true);
                }
            }
            // confId is replaced by the bean's conf id, which update() stamped with the local
            // confId just before.
            confId = String.valueOf(termListBean.getConf_id());
            if (isTest) {
                log.E("termList.......end.....confId:" + confId);
            }
        }
        if (tempMemberInfoList.size() > 0) {
            if (isTest) {
                log.E("MeetVideoModelImpl..." + "入会成功返回参会人列表..termList..size:" + tempMemberInfoList.size());
            }
            if (allMemberInfoList != null) {
                allMemberInfoList.addAll(tempMemberInfoList);
            }
        }

        TermEvent.getInstance().onTermList(allMemberInfoList);
        if (allMemberInfoList != null) {

            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..." + "入会成功返回参会人列表【end】..termList..size:" + allMemberInfoList.size());
        } else {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..." + "入会成功返回参会人列表【end】..termList  is  null!!!");
        }
    }

    /**
     * 新终端加入
     *
     * @param newTerm
     */
    private void newTermJoin(TermInfo newTerm) {
        // Ignored until the first TERM_LIST has arrived and the roster is non-empty, so a join
        // notice that arrives before the list does not create a partial roster.
        if (allMemberInfoList == null) {
            allMemberInfoList = new ArrayList<MemberInfo>();
        }
        // Locks on the roster object, and termLeave locks the same object, so a join and a leave
        // handled here do not interleave. Other methods read the roster without this lock.
        synchronized (allMemberInfoList) {
            this.allMemberInfoList = this.getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "newTermJoin..........参会人列表空....有新终端入会了...000.");
                return;
            }
            if (!isTermListSuccess) {
                PubLogUtil.writeToFile(TAG, "newTermJoin..........参会人列表空....有新终端入会了...111.");
                return;
            }
            MemberInfo memberInfo = termToMember(newTerm, null);
            // termToMember returns null for projection and offline terms. When a projection
            // terminal is held, that terminal is announced as the newcomer.
            if (memberInfo == null) {
                if (specialTypeTermInfo != null) {
                    log.E("newTermJoin.......投屏终端入会....getTermid:" + specialTypeTermInfo.getTermid() + " getTername:" + specialTypeTermInfo.getTername());
                    TermEvent.getInstance().onNewTermTips(specialTypeTermInfo);
                }
            } else {
                updateChatParticipantsList(memberInfo, true);
                if (allMemberInfoList != null) {
                    allMemberInfoList.add(memberInfo);
                    log.E("termToMember...newTermJoin():" + memberInfo.getTername() + "  isIsmuted:" + memberInfo.isIsmuted());
                    TermEvent.getInstance().onNewTermTips(memberInfo);
                }
            }
            if (memberInfo != null) {
                //会议室新终端刷新
                TermEvent.getInstance().onNewTermRefresh(memberInfo);
            }
            // The refresh runs even when no member was added.
            TermEvent.getInstance().termListRefresh();
        }
        if (allMemberInfoList != null) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...." + "新终端加入会议..." + "size:" + allMemberInfoList.size());
        }
    }

    /**
     * 参会人离开
     *
     * @param tLeave
     */
    private void termLeave(TermLeave tLeave) {
        // When self leaves, only the be-leave state is published and ControlEvent is asked to
        // remove the term; the roster is left as it is. For other members, the member is reset,
        // removed, reported, moved to the offline list and dropped from chat. Every field pointing
        // at it (sharer, master, speaker, lock, projection terminal, pending share request) is
        // cleared.
        if (tLeave == null) {
            return;
        }
        int leaveId = tLeave.getLeaveterid();
        if (leaveId == current_termId) {
            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_be_leave);
            ControlEvent.getInstance().removeTerm(tLeave);
        } else {
            if (allMemberInfoList == null) {
                allMemberInfoList = new ArrayList<MemberInfo>();
            }
            synchronized (allMemberInfoList) {
                this.allMemberInfoList = this.getMemberInfoList();
                if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                    return;
                }
                int len = allMemberInfoList.size();
                MemberInfo memberInfo = null;
                boolean isExist = false;
                for (int i = 0; i < len; i++) {
                    memberInfo = allMemberInfoList.get(i);
                    if (memberInfo == null) {
                        continue;
                    }
                    if (memberInfo.getTermid() == leaveId) {
                        // Flags are reset before removal because the same object goes on into the
                        // offline list through updateToLeaveMemberList.
                        memberInfo.setOnline(false);
                        memberInfo.setPreside(false);
                        memberInfo.setSelf(false);
                        memberInfo.setIshandup(false);
                        memberInfo.setSpeaking(false);
                        allMemberInfoList.remove(memberInfo);
                        HuiJianSDKEvent.getInstance().onTermLeaveCallBack(confId, memberInfo, tLeave.getSrError());
                        //会议室离开终端刷新
                        TermEvent.getInstance().onLeaveTermTips(memberInfo);
                        isExist = true;
                        break;
                    }
                }
                // After a full scan without a match, memberInfo holds the last visited element, so
                // it is nulled here.
                if (!isExist) {
                    memberInfo = null;
                }
                updateToLeaveMemberList(isExist, leaveId, memberInfo);
                updateChatParticipantsList(memberInfo, false);
                // A leaving sharer gets the same teardown as OTHER_DUAL_VIDEO_CLOSE, and isSharing
                // becomes false, so a later close notice is ignored.
                if (leaveId == duo_term_id) {
                    log.E("MeetVideoModelImpl....TERM_LEAVE.离开的人是共享者..");
                    isSharing = false;
                    setCurShareState(null);
                    updateTermListShareState(leaveId);
                    ShareEvent.getInstance().closeShare(leaveId);
                }
                if (leaveId == master_id) {
                    master_id = 0;
                    masterName = "";
                }
                if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == leaveId) {
                    currentSpeakInfo = null;
                }
                // With one or no members left, the self speaking flag is cleared, matching the
                // rule in updateTermListActiveVoice.
                if (allMemberInfoList.size() <= 1 && currentMemberInfo != null) {
                    currentMemberInfo.setSpeaking(false);
                }
                if (current_lockId == leaveId) {
                    current_lockId = 0;
                }
                if (specialTypeTermInfo != null) {
                    final int spTerId = specialTypeTermInfo.getTermid();
                    if (spTerId == leaveId) {
                        specialTypeTermInfo = null;
                        log.E("MeetVideoModelImpl.....termLeave..投屏终端离开...");
                    }
                }
                if (requestShareMemberInfo != null) {
                    if (requestShareMemberInfo.getTermid() == leaveId) {
                        requestShareMemberInfo = null;
                        log.E("MeetVideoModelImpl.....termLeave..上一个申请共享者离开..");
                    }
                }
                log.E("MeetVideoModelImpl.....termLeave..leaveterid:" + leaveId + " isExist:" + isExist);
                if (isExist) {
                    //会议室离开终端刷新
                    TermEvent.getInstance().onTermLeaveRefresh(leaveId);
                }
                log.E("MeetVideoModelImpl..termListRefresh...chatMessage..00");
                TermEvent.getInstance().termListRefresh();
            }
        }

        if (allMemberInfoList != null) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...." + "参会人离开..." + "size:" + allMemberInfoList.size());
        }
    }

    /**
     * 静音和解除静音
     *
     * @param mute   true 静音 false 解除静音
     * @param tterid
     */
    private void mute(boolean mute, int tterid) {
        // Sets the muted flag on the first roster match and, for self, on currentMemberInfo too.
        // It then pushes the member to ControlEvent and refreshes the list. Only
        // NullPointerException is caught.
        try {
            if (isTest) {
                log.E("MeetVideoModelImpl..updateImgMuteStatus...mute()....isMute:" + mute + "  termId:" + tterid);
            }
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int len = allMemberInfoList.size();
                log.E("MeetVideoModelImpl..updateImgMuteStatus...mute()....size:" + len);
                MemberInfo memberInfo = null;
                for (int i = 0; i < len; i++) {
                    memberInfo = allMemberInfoList.get(i);
                    if (memberInfo == null) {
                        continue;
                    }
                    if (memberInfo.getTermid() == tterid) {
                        // currentMemberInfo may be a different object from the roster entry after
                        // some rebinds, so both are written.
                        if (tterid == current_termId && currentMemberInfo != null) {
                            currentMemberInfo.setIsmuted(mute);
                        }
                        if (isTest) {
                            log.E("MeetVideoModelImpl..updateImgMuteStatus...mute()..getTermid:" + memberInfo.getTermid() + "  getTername:" + memberInfo.getTername() + "  " +
                                    "isMute:" + mute);
                        }
                        memberInfo.setIsmuted(mute);
                        ControlEvent.getInstance().updateMemberInfo(memberInfo);
                        break;
                    }
                }
                log.E("mute...........termListRefresh");
                TermEvent.getInstance().termListRefresh();
            } else {
                log.E("MeetVideoModelImpl..updateImgMuteStatus...mute()...allMemberInfoList is null!!!");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 举手
     *
     * @param isHandUp
     * @param tId
     */
    private void updateHandUp(boolean isHandUp, int tId) {
        // For self, also updates isSelfHandUp, which isHandUp() returns. updateHandUpCount fires
        // only when the id is found, but the list refresh fires whenever the roster is non-empty.
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int len = allMemberInfoList.size();
                MemberInfo memberInfo = null;
                for (int i = 0; i < len; i++) {
                    memberInfo = allMemberInfoList.get(i);
                    if (memberInfo == null) {
                        continue;
                    }
                    if (memberInfo.getTermid() == tId) {
                        if (tId == current_termId) {
                            if (currentMemberInfo != null) {
                                currentMemberInfo.setIshandup(isHandUp);
                            }
                            this.isSelfHandUp = isHandUp;
                        }
                        memberInfo.setIshandup(isHandUp);
                        TermEvent.getInstance().updateHandUpCount();
                        break;
                    }
                }
                log.E("termListRefresh...chatMessage..1313...");
                TermEvent.getInstance().termListRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a server TermInfo into a roster member or returns null. Another client's
     * projection-type term is copied into the shared specialTypeTermInfo and removed from the
     * offline list. Self is never treated as a projection terminal. Every other term updates the
     * offline list first, then an offline term returns null and an online one becomes a filled
     * member.
     */
    private MemberInfo termToMember(TermInfo termInfo, MemberInfo m) {
        if (termInfo == null) {
            return null;
        }
        //投屏终端（本人投屏时按普通成员处理，避免分享列表出现自己）
        if (termInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE && termInfo.getTermid() != current_termId) {
            // The projection terminal is created on first use and overwritten by later projection
            // terms, so only one is held at a time.
            if (specialTypeTermInfo == null) {
                specialTypeTermInfo = new MemberInfo();
            }
            if (termInfo == null) {
                return specialTypeTermInfo;
            }
            specialTypeTermInfo.setTermid(termInfo.getTermid());
            specialTypeTermInfo.setTername(termInfo.getTername());
            specialTypeTermInfo.setIsmuted(termInfo.isIsmuted());
            specialTypeTermInfo.setIscamera_on(false);
            specialTypeTermInfo.setIshandup(termInfo.isIshandup());
            specialTypeTermInfo.setSuid(termInfo.getSuid());
            specialTypeTermInfo.setOnline(termInfo.isonline());
            specialTypeTermInfo.setUsertype(termInfo.getUsertype());
            specialTypeTermInfo.setSpecialtype(termInfo.getSpecialtype());
            specialTypeTermInfo.setDeviceType(termInfo.getDevicetype());
            specialTypeTermInfo.setShare(true);
            specialTypeTermInfo.setPreside(false);
            specialTypeTermInfo.setSelf(false);
            specialTypeTermInfo.setSpeaking(false);
            specialTypeTermInfo.setTermType(SRUtil.getUserTermType(termInfo.getTermtype(), termInfo.getStd_termtype()));
            specialTypeTermInfo.setDevinfos(getSortDeviceList(termInfo.getDevinfos()));
            specialTypeTermInfo.setCameraVideoId(termInfo.getCameraVideoId());
            specialTypeTermInfo.setCameraDevice(false);
            specialTypeTermInfo.setProducttype(termInfo.getProducttype());
            log.E("termToMember.....获取投屏终端...getSuid:" + specialTypeTermInfo.getTername() + " getTermid:" + specialTypeTermInfo.getTermid());
            // 投屏终端不保留在不在线列表中
            deleteNotOnlineMemberList(termInfo.getSuid(), true);
            return null;
        }
        // 新增到已加入成员
        updateToJoinMemberList(termInfo);
        // 只有在线，才显示出来
        if (termInfo.isonline()) {
            // 移出在线列表中的同一终端（如果存在）
            deleteOnlineMemberList(termInfo.getTermid(), false);
            // A caller-supplied member is refilled in place. Otherwise a new one is made.
            // getOnlineMemberInfo, called just above, matches the id against both term id and suid
            // when removing the old roster entry.
            if (m == null) {
                m = new MemberInfo();
            }
            int tId = termInfo.getTermid();
            m.setTermid(tId);
            m.setTername(termInfo.getTername());
            m.setIsmuted(termInfo.isIsmuted());
            m.setIshandup(termInfo.isIshandup());
            m.setSuid(termInfo.getSuid());
            m.setOnline(termInfo.isonline());
            m.setUsertype(termInfo.getUsertype());
            m.setSpecialtype(termInfo.getSpecialtype());
            m.setDeviceType(termInfo.getDevicetype());
            m.setTermType(SRUtil.getUserTermType(termInfo.getTermtype(), termInfo.getStd_termtype()));
            m.setProducttype(termInfo.getProducttype());
            m.setDevinfos(getSortDeviceList(termInfo.getDevinfos()));
            //监控模块判断是否有摄像头模块，更新本地数据
            SRSourceInfo sourceInfo = getMainCameraSource(m.getDevinfos());
            // With no capture source, the camera-device and camera-on flags are false and the
            // video id is 0. Otherwise the first sorted source's srcid becomes the default video
            // id and its live flag the camera state.
            if (sourceInfo == null) {
                m.setCameraDevice(false);
                m.setIscamera_on(false);
                m.setCameraVideoId(0);
            } else {
                m.setCameraDevice(true);
                m.setIscamera_on(sourceInfo.getIsOnLive());
                m.setCameraVideoId(sourceInfo.getSrcid());
            }
            // Zero ids mean no sharer or no master, so they never mark a member.
            if (duo_term_id == tId && duo_term_id != 0) {
                m.setShare(true);
            }
            if (master_id == tId && master_id != 0) {
                m.setPreside(true);
            }
            if (tId == current_termId) {
                m.setSelf(true);
                //自己不在投屏列表中
                m.setSpecialtype(0);
            }

            if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == tId) {
                m.setSpeaking(true);
            }
            return m;
        }

        // Offline terms produce no roster member.
        return null;
    }

    /**
     * 更新摄像头列表（打开/关闭摄像头）
     *
     * @param termBean
     */
    private void updateCameraTermList(TermBean termBean) {
        // Applies a camera open or close to the listed srcids of the named member's sources. For
        // self, it also sets the member's camera flag, points currentMemberInfo at the roster
        // entry, drives CameraEvent and returns without the TermEvent notices. For others, only
        // source flags change, and TermEvent gets the open or close notice and a refresh.
        if (termBean == null) {
            return;
        }
        int tId = termBean.getTermId();
        boolean isOpenCamera = termBean.isStatus();
        List<Integer> srouceIds = termBean.getSrcids();
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int len = allMemberInfoList.size();
            MemberInfo memberInfo = null;
            for (int i = 0; i < len; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (tId == memberInfo.getTermid()) {
                    // 将本地当前相机更新视频流
                    if (memberInfo.getTermid() == current_termId) {
                        if (tId == memberInfo.getTermid()) {
                            memberInfo.setIscamera_on(isOpenCamera);
                            List<SRSourceInfo> sourceInfos = getSourceList(memberInfo.getDevinfos());
                            if (sourceInfos != null) {
                                int sourceLen = sourceInfos.size();
                                for (int j = 0; j < sourceLen; j++) {
                                    SRSourceInfo sourceInfo = sourceInfos.get(j);
                                    if (sourceInfo == null) {
                                        continue;
                                    }
                                    if (sourceInfo != null && srouceIds != null) {
                                       for (int m = 0; m < srouceIds.size(); m++) {
                                           if (sourceInfo.getSrcid() == srouceIds.get(m)) {
                                               log.E("MeetVideoModelImpl.....打开或者关闭(本人)....isOpenCamera:" + isOpenCamera + "    termId:" + tId + "   getSrcid:" + sourceInfo
                                                                 .getSrcid());
                                               sourceInfo.setOnLive(isOpenCamera);
                                               break;
                                           }
                                       }
                                    }
                                }
                            }
                        }
                        if (currentMemberInfo != null) {
                            if (currentMemberInfo.getTermid() == current_termId) {
                                if (currentMemberInfo.getTermid() == tId) {
                                    currentMemberInfo = memberInfo;
                                    currentMemberInfo.setIscamera_on(isOpenCamera);
                                    log.E("MeetVideoModelImpl.....打开或者关闭(本人)....currentMemberInfo...isOpenCamera:" + isOpenCamera + "    termId:" + currentMemberInfo
                                            .getTermid() + "   getCameraVideoId:" + currentMemberInfo.getCameraVideoId());
                                }
                            }
                        }
                    } else {
                        if (tId == memberInfo.getTermid()) {
                            List<SRSourceInfo> sourceInfos = getSourceList(memberInfo.getDevinfos());
                            if (sourceInfos != null) {
                                int sourceLen = sourceInfos.size();
                                for (int j = 0; j < sourceLen; j++) {
                                    SRSourceInfo sourceInfo = sourceInfos.get(j);
                                    if (sourceInfo == null) {
                                        continue;
                                    }
                                    if (sourceInfo != null && srouceIds != null) {
                                        for (int m = 0; m < srouceIds.size(); m++) {
                                            if (sourceInfo.getSrcid() == srouceIds.get(m)) {
                                                log.E("MeetVideoModelImpl.....打开或者关闭(参会人)....isOpenCamera:" + isOpenCamera + "    termId:" + tId + "   getSrcid:" + sourceInfo
                                                                .getSrcid());
                                                sourceInfo.setOnLive(isOpenCamera);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            }
            //更新本人状态
            if (currentMemberInfo != null) {
                // Self is identified here by currentMemberInfo, not by current_termId, so the
                // local camera is switched only when that object exists.
                if (tId == currentMemberInfo.getTermid()) {
                    if (isOpenCamera) {
                        CameraEvent.getInstance().openLocalCamera(true);
                    } else {
                        CameraEvent.getInstance().colseLocalCamera(true);
                    }
                    return;
                }
            }

            //更新终端列表
            if (isOpenCamera) {
                TermEvent.getInstance().openCamera(termBean);
            } else {
                TermEvent.getInstance().closeCamera(termBean);
            }
            log.E("updateCameraTermList.....termListRefresh.....");
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * 更新终端名称
     *
     * @param term
     */
    private void updateTermListChangeName(Term term) {
        // Renames the first roster match and, for self, also currentNickName and
        // currentMemberInfo. The chat and roster refresh fire even when no member matched, but
        // nothing fires when the roster is empty.
        if (term == null) {
            return;
        }
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int len = allMemberInfoList.size();
            for (int i = 0; i < len; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (term.getTermId() == memberInfo.getTermid()) {
                    if (term.getTermId() == current_termId) {
                        this.currentNickName = term.getTermName();
                        if (currentMemberInfo != null) {
                            currentMemberInfo.setTername(this.currentNickName);
                        }
                    }
                    memberInfo.setTername(term.getTermName());
                    ControlEvent.getInstance().updateMemberInfo(memberInfo);
                    break;
                }

            }
            log.E("MeetVideoModelImpl.....termListRefresh....修改名称");
            ChatEvent.getInstance().updateChatParticipantList();
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * 设置主持人
     *
     * @param mId
     */
    private void updateTermListSetMaster(int mId) {
        // Moves the master flag. It clears the flag on self if self was master, sets it if self is
        // the new master, and stores the id. Then the matching roster member is flagged and every
        // other member cleared. If no roster member matches, masterName keeps the value from
        // before the loop.
        if (master_id == current_termId) {
            if (currentMemberInfo != null) {
                currentMemberInfo.setPreside(false);
                masterName = "";
            }
        }
        if (mId == current_termId) {
            if (currentMemberInfo != null) {
                currentMemberInfo.setPreside(true);
                masterName = currentMemberInfo.getTername();
            }
        }

        // master_id must change before the loop so later listSort and termToMember calls see the
        // new master.
        master_id = mId;
        log.E("updateTermListSetMaster..设置主持人....master_id:" + master_id);
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int len = allMemberInfoList.size();
            MemberInfo memberInfo = null;
            for (int i = 0; i < len; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (mId == memberInfo.getTermid()) {
                    memberInfo.setPreside(true);
                    masterName = memberInfo.getTername();
                } else {
                    memberInfo.setPreside(false);
                }
            }
            // 更新举手列表（如果存在）
            ControlEvent.getInstance().setMaster();
            // 刷新参会人列表
            log.E("termListRefresh...chatMessage..设置主持人");
            TermEvent.getInstance().termListRefresh();
        } else {
            ControlEvent.getInstance().setMaster();
        }
    }

    /**
     * Sets every non-master member's muted flag to the given value. The master is only unmuted by
     * this call, never muted. Example: master 3 with all-mute true mutes everyone except 3, while
     * all-mute false unmutes everyone, including 3.
     */
    @Override
    public void updateTermListAllMute(boolean isAllMute) {
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            log.I("MeetVideoModelImpl...updateTermListAllMute...allMute:" + isAllMute + "  master_id:" + master_id + " current_termId:" + current_termId);
            int len = allMemberInfoList.size();
            MemberInfo memberInfo = null;
            for (int i = 0; i < len; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (master_id != memberInfo.getTermid()) {
                    memberInfo.setIsmuted(isAllMute);
                    // Points currentMemberInfo at the roster's self entry whenever that entry's
                    // flag is written.
                    if (current_termId == memberInfo.getTermid()) {
                        currentMemberInfo = memberInfo;
                    }
                } else {
                    if (!isAllMute) {
                        memberInfo.setIsmuted(false);
                        if (current_termId == memberInfo.getTermid()) {
                            currentMemberInfo = memberInfo;
                        }
                    }
                }
            }
            TermEvent.getInstance().termListAllOrMute(isAllMute);
        }

    }

    /**
     * 更新终端会议状态及音频设备状态
     *
     * @param runningBean
     */
    private void updateAudioDeviceState(RunningBean runningBean) {
        // Handles two status classes: conference state goes to setState and audio-device presence
        // to setAudioDeviceState. Each is applied to the matching roster member and to the
        // projection terminal when its id matches. Other classes are ignored, and nothing happens
        // with an empty roster.
        if (runningBean == null)
            return;

        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int len = allMemberInfoList.size();
            MemberInfo memberInfo = null;
            if (runningBean.getStaClass() == SRState.eSRSdkStateType.eSRSdkStateType_ConferenceState.getState()) {
                for (int i = 0; i < len; i++) {
                    memberInfo = allMemberInfoList.get(i);
                    if (memberInfo == null) {
                        continue;
                    }
                    if (memberInfo.getTermid() == runningBean.getStautsTermid()) {
                        memberInfo.setState(runningBean.getStaSubCls());
                        log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息000)..getStaSubCls:" + runningBean.getStaSubCls());
                        // 刷新参会人列表
                        TermEvent.getInstance().termListRefresh();
                        break;
                    }
                }
                if (specialTypeTermInfo != null && specialTypeTermInfo.getTermid() == runningBean.getStautsTermid()) {
                    specialTypeTermInfo.setState(runningBean.getStaSubCls());
                    log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息111)..getStaSubCls:" + runningBean.getStaSubCls());
                    // 刷新参会人列表
                    TermEvent.getInstance().termListRefresh();
                }
            } else if (runningBean.getStaClass() == SRState.eSRSdkStateType.eSRSdkStateType_TerminalHasAudioDevice.getState()) {
                for (int i = 0; i < len; i++) {
                    memberInfo = allMemberInfoList.get(i);
                    if (memberInfo == null) {
                        continue;
                    }
                    if (memberInfo.getTermid() == runningBean.getStautsTermid()) {
                        memberInfo.setAudioDeviceState(runningBean.getStaSubCls());
                        log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息222)..getStaSubCls:" + runningBean.getStaSubCls());
                        // 刷新参会人列表
                        TermEvent.getInstance().termListRefresh();
                        break;
                    }
                }
                if (specialTypeTermInfo != null && specialTypeTermInfo.getTermid() == runningBean.getStautsTermid()) {
                    specialTypeTermInfo.setAudioDeviceState(runningBean.getStaSubCls());
                    log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息333)..getStaSubCls:" + runningBean.getStaSubCls());
                    // 刷新参会人列表
                    TermEvent.getInstance().termListRefresh();
                }
            }
        }

    }

    /**
     * 重置终端的共享状态
     *
     * @param termId
     */
    private void updateTermListShareState(int termId) {
        // Resets state to 0 for the term in the roster, on currentMemberInfo and in the rebuilt
        // list without self. That list is refilled from the roster, so its loop writes to the same
        // objects again.
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null) {
            for (int i = 0; i < allMemberInfoList.size(); i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == termId) {
                    memberInfo.setState(0);
                    break;
                }
            }
        }
        //更新本人的共享状态
        if(currentMemberInfo != null && currentMemberInfo.getTermid() == termId){
            currentMemberInfo.setState(0);
        }

        removeSelfList = getRemoveSelfMemberList();
        if (removeSelfList != null) {
            for (int i = 0; i < removeSelfList.size(); i++) {
                MemberInfo memberInfo = removeSelfList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == termId) {
                    memberInfo.setState(0);
                    break;
                }
            }
        }
    }

    /**
     * 入会成功后更新会议类型及本地音视频状态
     */

    private void updateMeetType() {
        // Reads the enable strings from the meeting info; a missing value counts as 0. Audio 1
        // with video 0 gives meetType 1, and any other pair gives 2. A non-numeric string throws
        // before any assignment, so meetType and the camera and mic flags keep their earlier
        // values.
        try {
            if (currentMeetInfo == null) {
                return;
            }
            int audioM = 0, videoM = 0;
            if (currentMeetInfo.getAudioenable() == null) {
                audioM = 0;
            } else {
                audioM = Integer.parseInt(currentMeetInfo.getAudioenable());
            }
            if (currentMeetInfo.getVideoenable() == null) {
                videoM = 0;
            } else {
                videoM = Integer.parseInt(currentMeetInfo.getVideoenable());
            }
            log.E("加入会议成功...updateMeetType......audioM:" + audioM + " videoM:" + videoM);
            // 1：音频会议 2：视频会议
            if (audioM == 1 && videoM == 0) {
                // Example: audio "1", video "0" gives 1. Audio null, video "1" gives 0 and 1, so
                // the result is 2.
                meetType = 1;
            } else {
                meetType = 2;
            }
            log.E("加入会议成功...updateMeetType.....camaraautoenable:" + currentMeetInfo.getCamaraautoenable() + " micautoenable:" + currentMeetInfo.getMicautoenable() +
                    " meetType:" + meetType);
            // An audio meeting forces the camera off. Otherwise a local setting
            // (ConfigureModelImpl.mSetting) wins over the server's camera auto-enable string, and
            // an empty string falls back to camera on.
            if (meetType == 1) {
                isCameraOn = false;
            } else {
                if (ConfigureModelImpl.mSetting) {
                    isCameraOn = ConfigureModelImpl.isCameraOn;
                } else {
                    if (!StringUtil.isEmptyOrNull(currentMeetInfo.getCamaraautoenable())) {
                        isCameraOn = StringUtil.StringToBoolean(currentMeetInfo.getCamaraautoenable());
                    } else {
                        isCameraOn = true;
                    }
                }
            }
            // The mic follows the same priority, a local setting before the server string, with
            // false when the server string is empty.
            if (ConfigureModelImpl.mSetting) {
                isMicState = ConfigureModelImpl.isMute;
            } else {
                if (!StringUtil.isEmptyOrNull(currentMeetInfo.getMicautoenable())) {
                    isMicState = StringUtil.StringToBoolean(currentMeetInfo.getMicautoenable());
                } else {
                    isMicState = false;
                }
            }
            PubLogUtil.writeToFile(TAG, "服务器入会成功....isCameraOn:" + isCameraOn + "  isMicState:" + isMicState + "   meetType:" + meetType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新服务器推流的信息
     *
     * @param mpInfo
     * @param screenInfo
     */
    private void updateMeetMPInfo(List<SRMediaPInfo> mpInfo, Map<String, Object> screenInfo) {
        // Collects the record-type screens (Configure.RECORD_SCREEN_TYPE) into
        // srMediaPScreenInfoList. While the list is empty, every record-type screen is added as it
        // comes. After that, a screen is added only when its id is not among the entries present
        // at the start of the call.
        if (srMediaPScreenInfoList == null) {
            srMediaPScreenInfoList = new ArrayList<SRMediaPScreenInfo>();
        }

        // allLen is fixed at entry, so screens appended during this call are not checked against
        // one another for duplicate ids.
        final int allLen = srMediaPScreenInfoList.size();
        if (allLen <= 0) {
            if (mpInfo != null) {
                final int mpLen = mpInfo.size();
                for (int i = 0; i < mpLen; i++) {
                    SRMediaPInfo srMediaPInfo = mpInfo.get(i);
                    if (srMediaPInfo == null) {
                        continue;
                    }
                    channelid = srMediaPInfo.getChannelid();
                    log.E("更新MP信息.00..channelid:" + channelid);
                    if (srMediaPInfo.getScreens() != null && srMediaPInfo.getScreens().size() > 0) {
                        int screensLen = srMediaPInfo.getScreens().size();
                        for (int k = 0; k < screensLen; k++) {
                            SRMediaPScreenInfo screeninfo = srMediaPInfo.getScreens().get(k);
                            if (screeninfo == null) {
                                continue;
                            } else {
                                if (screeninfo.getScreentype() == Configure.RECORD_SCREEN_TYPE) {
                                    srMediaPScreenInfoList.add(screeninfo);
                                }
                            }
                        }
                    }
                }
            }
            if (screenInfo != null) {
                // The map must carry integer "channelid", "screenid" and "screentype" values, and
                // a missing key fails on unboxing.
                channelid = (int) screenInfo.get("channelid");
                int screenid = (int) screenInfo.get("screenid");
                int screentype = (int) screenInfo.get("screentype");
                if (screentype == Configure.RECORD_SCREEN_TYPE) {
                    log.E("更新MP信息.11..channelid:" + channelid + " screenid:" + screenid + " screentype:" + screentype);
                    SRMediaPScreenInfo screeninfo = new SRMediaPScreenInfo();
                    screeninfo.setScreenid(screenid);
                    screeninfo.setScreentype(screentype);
                    srMediaPScreenInfoList.add(screeninfo);
                }
            }

        } else {
            //是否为新的屏幕（不重复）
            boolean isexist = false;
            if (mpInfo != null) {
                final int mpLen = mpInfo.size();
                for (int i = 0; i < mpLen; i++) {
                    SRMediaPInfo srMediaPInfo = mpInfo.get(i);
                    if (srMediaPInfo == null) {
                        continue;
                    }
                    channelid = srMediaPInfo.getChannelid();
                    log.E("更新MP信息.22..channelid:" + channelid);
                    if (srMediaPInfo.getScreens() != null && srMediaPInfo.getScreens().size() > 0) {
                        int screensLen = srMediaPInfo.getScreens().size();
                        for (int k = 0; k < screensLen; k++) {
                            SRMediaPScreenInfo screeninfo = srMediaPInfo.getScreens().get(k);
                            // isexist here is true when the screen is new and is set to false once
                            // a stored screen has the same id.
                            isexist = true;
                            for (int t = 0; t < allLen; t++) {
                                SRMediaPScreenInfo e = srMediaPScreenInfoList.get(t);
                                if (screeninfo == null || e == null) {
                                    continue;
                                }
                                if (screeninfo.getScreenid() == e.getScreenid()) {
                                    isexist = false;
                                    break;
                                }
                            }
                            if (screeninfo == null || (!isexist)) {
                                continue;
                            } else {
                                if (screeninfo.getScreentype() == Configure.RECORD_SCREEN_TYPE) {
                                    srMediaPScreenInfoList.add(screeninfo);
                                }
                            }
                        }
                    }
                }
            }

            if (screenInfo != null) {
                isexist = true;
                channelid = (int) screenInfo.get("channelid");
                int _screenid = (int) screenInfo.get("screenid");
                int _screentype = (int) screenInfo.get("screentype");
                for (int z = 0; z < allLen; z++) {
                    SRMediaPScreenInfo v = srMediaPScreenInfoList.get(z);
                    if (v == null) {
                        continue;
                    }
                    if (_screenid == v.getScreenid()) {
                        isexist = false;
                        break;
                    }
                }
                // A known id or a non-record type ends the method, since this is its last step.
                if ((!isexist) || _screentype != Configure.RECORD_SCREEN_TYPE) {
                    return;
                }
                log.E("更新MP信息.33..channelid:" + channelid + " screenid:" + _screenid + " screentype:" + _screentype);
                SRMediaPScreenInfo item = new SRMediaPScreenInfo();
                item.setScreenid(_screenid);
                item.setScreentype(_screentype);
                srMediaPScreenInfoList.add(item);

            }

        }
    }

    /**
     * 更新新增的终端
     *
     * @param termList
     */
    private void updateAddOrDelTermInfoList(List<TermInfo> termList, boolean isAdd) {
        // Keeps the offline list in step with participant add and delete notices, matched by suid.
        // On add, an online term removes its offline entry, and an unlisted offline term is added.
        // On delete, the offline entry goes, an offline term is also removed from the roster with
        // leave notices, and a projection terminal with the same suid is dropped.
        if (termList == null) {
            return;
        }
        int len = termList.size();
        allNotOnlineMemberList = this.getAllNotOnlineMemberList();
        MemberInfo memberInfo = null;
        for (int i = 0; i < len; i++) {
            TermInfo term = termList.get(i);
            if (term == null) {
                continue;
            }
            boolean isExist = false;
            for (int j = 0; j < allNotOnlineMemberList.size(); j++) {
                // 判断是否在不在线的列表
                memberInfo = allNotOnlineMemberList.get(j);
                if (memberInfo == null) {
                    continue;
                }
                if (term.getSuid() == memberInfo.getSuid()) {
                    if (isAdd) {
                        // 新增终端，必须要在线，才移除那个人
                        if (term.isonline()) {
                            allNotOnlineMemberList.remove(memberInfo);
                        }
                    } else {
                        // 删除终端
                        allNotOnlineMemberList.remove(memberInfo);
                    }
                    isExist = true;
                    break;
                }
            }
            if (isAdd && (!isExist)) {
                // addNotOnlineMember builds its own object and adds only offline terms, so the
                // memberInfo left over from the scan is not stored.
                addNotOnlineMember(memberInfo, term);
            }
            // 删除在线的用户
            if (!isAdd) {
                // deleteOnlineMemberList with true fires the leave notices and the meeting-room
                // refresh for the removed member.
                if (!term.isonline()) {
                    deleteOnlineMemberList(term.getSuid(), true);
                }
                if (specialTypeTermInfo != null) {
                    if (specialTypeTermInfo.getSuid() == term.getSuid()) {
                        specialTypeTermInfo = null;
                    }
                }
            }
        }
        if (allNotOnlineMemberList != null) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....updateAddOrDelTermInfoList" + "更新不在线终端....." + "size:" + allNotOnlineMemberList.size());
        }
        log.E("termListRefresh...chatMessage..55");
        TermEvent.getInstance().termListRefresh();
    }

    /**
     * 新的终端入会
     */
    private void updateToJoinMemberList(TermInfo termInfo) {
        // Runs for every non-projection term converted by termToMember. An online term removes its
        // offline entry by suid, and an offline term is added unless an entry with that suid
        // already exists. Examples: suid 7 offline and not listed is added, suid 7 online and
        // listed is removed, suid 7 offline and listed is unchanged.
        if (termInfo == null) {
            return;
        }
        allNotOnlineMemberList = this.getAllNotOnlineMemberList();
        int len = allNotOnlineMemberList.size();
        MemberInfo memberInfo = null;
        if (len > 0) {
            boolean isExist = false;
            for (int i = 0; i < len; i++) {
                memberInfo = allNotOnlineMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (termInfo.getSuid() == memberInfo.getSuid()) {
                    //在线
                    if (termInfo.isonline()) {
                        if (isTest) {
                            log.E("UpdateNotOnlineMemberList...termToMember...新终端入会/参会人列表..移出getTername:" + termInfo.getTername() + " isOnline:" + memberInfo.isOnline());
                        }
                        allNotOnlineMemberList.remove(memberInfo);
                        isExist = false;
                    } else {
                        isExist = true;
                    }
                    break;
                }
            }
            // After a removal isExist is false, but the term is online, so addNotOnlineMember adds
            // nothing.
            if (!isExist) {
                addNotOnlineMember(memberInfo, termInfo);
            }
        } else {
            addNotOnlineMember(null, termInfo);
        }
        if (allNotOnlineMemberList != null && BaseAppConfigure.isOtherLog) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl....." + "updateToJoinMemberList更新不在线终端...." + "size:" + allNotOnlineMemberList
                    .size());
        }
    }

    /**
     * 增加不在线的成员
     *
     * @param memberInfo
     * @param term
     */
    private void addNotOnlineMember(MemberInfo memberInfo, TermInfo term) {
        // Ignores the contents of its memberInfo argument and builds a new offline entry from the
        // term. Online or null terms add nothing.
        if (term != null && (!term.isonline())) {
            memberInfo = new MemberInfo();
            memberInfo.setOnline(false);
            memberInfo.setSuid(term.getSuid());
            memberInfo.setTername(term.getTername());
            memberInfo.setTermid(term.getTermid());
            memberInfo.setUsertype(term.getUsertype());
            memberInfo.setSpecialtype(term.getSpecialtype());
            memberInfo.setDeviceType(term.getDevicetype());
            memberInfo.setProducttype(term.getProducttype());
            allNotOnlineMemberList.add(memberInfo);
        }
    }

    /**
     * 移出当前不在线终端信息
     *
     * @param isExist
     * @param tId     离开的当前终端ID
     */
    private void updateToLeaveMemberList(boolean isExist, int tId, MemberInfo info) {
        // Moves a leaving member into the offline list. A leaving projection terminal is reset to
        // type 0, marked offline, added unless an entry with its id exists, announced and
        // forgotten. Any other member must match tId and is added when it was found in the roster
        // and has no offline entry.
        if (tId <= 0) {
            return;
        }
        if (info == null) {
            return;
        }
        MemberInfo m = info;
        if (m != null) {
            if (m.getTermid() != tId) {
                m = null;
            }
        }
        // The projection check comes before the match check, so a leaving projection terminal is
        // handled even when the roster member does not match.
        if (specialTypeTermInfo != null) {
            if (specialTypeTermInfo.getTermid() == tId) {
                specialTypeTermInfo.setOnline(false);
                //还原投屏终端为非投屏类型
                updateSpecialMemberInfo(null, 0, tId);
                log.E("termToMember.....更新投屏终端...getTername:" + specialTypeTermInfo.getTername() + " getTermid:" + specialTypeTermInfo.getTermid() +
                        " getSpecialtype:" + specialTypeTermInfo.getSpecialtype() + " getUsertype:" + specialTypeTermInfo.getUsertype());
                // 不在线列表中不存在时加入
                if (!deleteNotOnlineMemberList(tId, false)) {
                    log.E("termToMember...投屏终端加入不在线列表...getUsertype:" + specialTypeTermInfo.getUsertype() + " getSpecialtype:" + specialTypeTermInfo.getSpecialtype());
                    allNotOnlineMemberList.add(specialTypeTermInfo);
                }
                TermEvent.getInstance().onLeaveTermTips(specialTypeTermInfo);
                specialTypeTermInfo = null;
                return;
            }
        }
        if (m == null) {
            return;
        }
        log.E("updateToLeaveMemberList...termToMember...当前离开会议的终端..Termid:" + m.getTermid() + " Tername:" + m.getTername());
        allNotOnlineMemberList = this.getAllNotOnlineMemberList();
        int len = allNotOnlineMemberList.size();
        // An empty offline list needs no duplicate lookup.
        if (len <= 0) {
            if (isExist) {
                allNotOnlineMemberList.add(m);
            }
        } else {
            // Passing !isExist removes an existing entry only when the member was not found in the
            // roster, and otherwise just reports whether one exists.
            boolean isexist = deleteNotOnlineMemberList(m.getSuid(), !isExist);
            if (isExist && !isexist) {
                allNotOnlineMemberList.add(m);
            }
        }
        if (allNotOnlineMemberList != null && BaseAppConfigure.isOtherLog) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl....." + "updateToLeaveMemberList更新不在线终端...." + "size:" + allNotOnlineMemberList
                    .size());
        }
    }

    /**
     * 移出在线终端列表
     *
     * @param tId
     */
    private MemberInfo deleteOnlineMemberList(int tId, boolean isExist) {
        // Removes the roster entry whose term id or suid equals the argument and returns it, or
        // returns null. The flag only controls the leave notices and meeting-room refresh.
        MemberInfo info = getOnlineMemberInfo(tId);
        if (info != null) {
            allMemberInfoList.remove(info);
            if (allMemberInfoList != null) {
                PubLogUtil.writeToFile(TAG, "移出在线终端" + ".termToMember...Suid=" + tId + " Tername=" + info.getTername() + " leaveid:" + info.getTermid() + "  size:" + allMemberInfoList
                        .size());
            }
            if (isExist) {
                //会议室离开终端刷新
                TermEvent.getInstance().onLeaveTermTips(info);
                TermEvent.getInstance().onTermLeaveRefresh(info.getTermid());
            }
        }
        return info;
    }

    /**
     * 移出不在线终端列表
     *
     * @param suid
     */
    private boolean deleteNotOnlineMemberList(int suid, boolean isremove) {
        // Reports whether an offline entry has the value as its suid or term id, and removes the
        // first such entry when isremove is true. Both ids are compared because the projection
        // leave path passes a term id while the other callers pass a suid.
        allNotOnlineMemberList = this.getAllNotOnlineMemberList();
        MemberInfo info = null;
        if (allNotOnlineMemberList != null && allNotOnlineMemberList.size() > 0) {
            int len = allNotOnlineMemberList.size();
            for (int i = 0; i < len; i++) {
                info = allNotOnlineMemberList.get(i);
                if (info == null) {
                    continue;
                }
                if (info.getSuid() == suid || info.getTermid() == suid) {
                    if (isremove) {
                        allNotOnlineMemberList.remove(info);
                    }
                    if (allNotOnlineMemberList != null) {
                        PubLogUtil.writeToFile(TAG, "deleteNotOnlineMemberList...移出当前的投屏终端...." + "memberInfo=" + GsonUtil.gsonString(info) + "    size:" +
                                allNotOnlineMemberList.size());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 投屏终端与参会人终端合并
     *
     * @param specialMap
     */
    private void updateTermInfoSpecialtypeTransfer(Map<String, Object> specialMap) {
        // Handles a term moving into or out of projection type, using the new type and term id
        // from the map. When the held projection terminal is this term, it either rejoins the
        // roster as a plain online member, leaves it to become the projection terminal, or is
        // forgotten when offline. For a different term, the held terminal is restamped with the
        // new type and id.
        if (specialMap == null) {
            return;
        }
        int nspcltype = (int) specialMap.get(ConfigureModelImpl.Special.nspcltype);
        int nspclterid = (int) specialMap.get(ConfigureModelImpl.Special.nspclterid);
        if (specialTypeTermInfo == null) {
            specialTypeTermInfo = new MemberInfo();
            updateSpecialMemberInfo(null, nspcltype, nspclterid);
        }
        // A terminal created just above was stamped with the incoming id, so it always takes this
        // branch.
        if (specialTypeTermInfo.getTermid() == nspclterid) {

            MemberInfo info = getOnlineMemberInfo(nspclterid);
            // 移除列表
            if (info == null) {
                if (nspcltype != ConfigureModelImpl.Special.SPECIALTYPE) {
                    // 在线
                    if (specialTypeTermInfo.isOnline()) {
                        specialTypeTermInfo.setSpecialtype(nspcltype);
                        allMemberInfoList.add(specialTypeTermInfo);
                        if (allMemberInfoList != null) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..." + "投屏终端...." + "size:" + allMemberInfoList.size() + "   specialTypeTermInfo:" +
                                    GsonUtil.gsonString
                                            (specialTypeTermInfo));
                        }
                        //会议室新终端刷新
                        TermEvent.getInstance().onNewTermRefresh(specialTypeTermInfo);
                        TermEvent.getInstance().termListRefresh();
                        specialTypeTermInfo = null;
                    }
                }
            } else {
                // 非正常退出会议
                if (info.isOnline()) {
                    // 移除列表中的投屏终端人员
                    if (nspcltype == ConfigureModelImpl.Special.SPECIALTYPE) {
                        // 移出列表
                        deleteOnlineMemberList(info.getTermid(), true);
                        updateSpecialMemberInfo(info, nspcltype, nspclterid);
                    }
                } else {
                    // 离开会议
                    specialTypeTermInfo = null;
                }
            }
        } else {
            // Overwrites the held terminal's type and id with the incoming pair.
            updateSpecialMemberInfo(null, nspcltype, nspclterid);
        }
    }

    /**
     * 获取当前在线参会人
     *
     * @param tId
     * @return
     */
    private MemberInfo getOnlineMemberInfo(int tId) {
        // Matches tId against term id or suid and returns the first hit, or null when the roster
        // is empty or nothing matches.
        allMemberInfoList = this.getMemberInfoList();
        MemberInfo info = null;
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int len = allMemberInfoList.size();
            boolean isTrue = false;
            for (int i = 0; i < len; i++) {
                info = allMemberInfoList.get(i);
                if (info == null) {
                    continue;
                }
                if (info.getTermid() == tId || info.getSuid() == tId) {
                    isTrue = true;
                    break;
                }
            }
            if (isTrue) {
                return info;
            }
        }
        return null;
    }

    /**
     * 更新投屏终端的信息
     *
     * @param info
     */
    private void updateSpecialMemberInfo(MemberInfo info, int specialType, int tId) {
        // With null, restamps the held projection terminal, which must already exist. With a
        // member, restamps that member and makes it the held terminal. Both paths clear the
        // presenter, self and speaking flags and mark the terminal as sharing.
        if (info == null) {
            specialTypeTermInfo.setSpecialtype(specialType);
            specialTypeTermInfo.setTermid(tId);
            specialTypeTermInfo.setShare(true);
            specialTypeTermInfo.setPreside(false);
            specialTypeTermInfo.setSelf(false);
            specialTypeTermInfo.setSpeaking(false);

        } else {
            info.setTermid(tId);
            info.setSpecialtype(specialType);
            info.setShare(true);
            info.setPreside(false);
            info.setSelf(false);
            info.setSpeaking(false);
            specialTypeTermInfo = info;
        }
    }


    /*******************************
     * 排序：1：自己 2：主持人 3：锁定的人 4：投屏终端 5：其他
     *******************************/
    @Override
    public void listSort(List<MemberInfo> participantItems, int masterId, int lockId, int selfId) {
        // Assigns order keys, then sorts with MemberInfo's own compareTo. Self gets 0. The master,
        // the locked member and a projection-type member take the next fixed slots, depending on
        // which of them coincide. Everyone else gets their index plus the number of fixed slots,
        // so they follow the fixed slots in their current relative order.
        if (participantItems == null) {
            return;
        }
        // Zero ids mean no master or no self, so two zeros never count as the same person.
        boolean isMasterHaveSelf = false;
        if (masterId == selfId) {
            if (masterId != 0 && selfId != 0) {
                isMasterHaveSelf = true;
            }
        }
        int len = participantItems.size();
        try {
            log.E("listSort.....masterId:" + masterId + "    lockId:" + lockId + "    currentId:" + selfId);
            for (int i = 0; i < len; i++) {
                MemberInfo item = participantItems.get(i);
                if (item == null) {
                    continue;
                }
                // When self is master and the lock is on self or on no one, self is 0, a
                // projection member 1 and the rest i + 2. A lock on another member is 1,
                // projection 2 and the rest i + 3.
                if (isMasterHaveSelf) {
                    if (selfId == lockId || lockId == 0) {
                        if (item.getTermid() == selfId) {
                            item.setOrder(0);
                            if (currentMemberInfo != null) {
                                currentMemberInfo.setOrder(0);
                            }
                        } else {
                            if (item.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                item.setOrder(1);
                                if (specialTypeTermInfo != null) {
                                    specialTypeTermInfo.setOrder(1);
                                }
                            } else {
                                item.setOrder(i + 2);
                            }
                        }
                    } else {
                        if (item.getTermid() == selfId) {
                            item.setOrder(0);
                            if (currentMemberInfo != null) {
                                currentMemberInfo.setOrder(0);
                            }
                        } else if (item.getTermid() == lockId) {
                            item.setOrder(1);
                        } else {
                            if (item.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                item.setOrder(2);
                                if (specialTypeTermInfo != null) {
                                    specialTypeTermInfo.setOrder(2);
                                }
                            } else {
                                item.setOrder(i + 3);
                            }
                        }
                    }
                } else {
                    // 主持人锁定的人
                    if (masterId == lockId || lockId == 0) {
                        // Example of the three-way case further below: master 3, self 5, lock 9,
                        // list [9,3,5,7] gives keys 2, 1, 0 and 3 + 4 = 7.
                        if (item.getTermid() == selfId) {
                            item.setOrder(0);
                            if (currentMemberInfo != null) {
                                currentMemberInfo.setOrder(0);
                            }
                        } else if (item.getTermid() == masterId) {
                            item.setOrder(1);
                        } else {
                            if (item.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                item.setOrder(2);
                                if (specialTypeTermInfo != null) {
                                    specialTypeTermInfo.setOrder(2);
                                }
                            } else {
                                item.setOrder(i + 3);
                            }
                        }
                        // 本人和主持人锁定的人
                    } else if (selfId == lockId || lockId == 0) {
                        if (item.getTermid() == selfId) {
                            item.setOrder(0);
                            if (currentMemberInfo != null) {
                                currentMemberInfo.setOrder(0);
                            }
                        } else if (item.getTermid() == masterId) {
                            item.setOrder(1);
                        } else {
                            if (item.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                item.setOrder(2);
                                if (specialTypeTermInfo != null) {
                                    specialTypeTermInfo.setOrder(2);
                                }
                            } else {
                                item.setOrder(i + 3);
                            }
                        }
                    } else {
                        // 主持人，本人，被锁定的人都不是同一个人
                        if (item.getTermid() == selfId) {
                            item.setOrder(0);
                            if (currentMemberInfo != null) {
                                currentMemberInfo.setOrder(0);
                            }
                        } else if (item.getTermid() == masterId) {
                            item.setOrder(1);
                        } else if (item.getTermid() == lockId) {
                            item.setOrder(2);
                        } else {
                            if (item.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                item.setOrder(3);
                                if (specialTypeTermInfo != null) {
                                    specialTypeTermInfo.setOrder(3);
                                }
                            } else {
                                item.setOrder(i + 4);
                            }
                        }
                    }
                }
            }
            // Exceptions during ordering or sorting are caught, so the list keeps whatever keys
            // and order it reached.
            Collections.sort(participantItems);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public NetWorkStatus getNetWorkState() {
        if (meetingService == null) {
            return null;
        }
        return meetingService.getNetWorkState();
    }

    /**
     * Fills the reused chatMessageList with one thread and sets each message's read flag. Suid 0
     * selects group messages (type 1), and any other suid selects private messages (type 0) sent
     * to or received from that suid. Returns null when there is no history, and leaves chatModel
     * pointing at the last message scanned.
     */
    @Override
    public List<ChatModel> getChatMessageList(int suid, boolean isRead) {
        if (chatModel != null) {
            chatModel = null;
        }
        chatAllMessageList = getAllChatMessageList();
        if (chatAllMessageList != null && chatAllMessageList.size() > 0) {
            int len = chatAllMessageList.size();
            if (chatMessageList != null) {
                chatMessageList.clear();
            } else {
                chatMessageList = new ArrayList<ChatModel>();
            }
            if (suid == 0) {
                // 群聊消息
                for (int i = 0; i < len; i++) {
                    chatModel = chatAllMessageList.get(i);
                    if (chatModel == null) {
                        continue;
                    }
                    if (chatModel.getType() == 1) {
                        chatModel.setRead(isRead);
                        chatMessageList.add(chatModel);
                    }
                }
            } else {
                // Sent messages match on the recipient suid and received ones on the sender suid,
                // so both directions of a private chat land in one thread.
                for (int i = 0; i < len; i++) {
                    chatModel = chatAllMessageList.get(i);
                    if (chatModel == null) {
                        continue;
                    }
                    if (chatModel.getType() == 0) {
                        //自己发送成功的消息
                        if (chatModel.isSend()) {
                            if (chatModel == null) {
                                continue;
                            }
                            if (suid == chatModel.getTo_suid()) {
                                chatModel.setRead(isRead);
                                chatMessageList.add(chatModel);
                            }
                        } else {
                            //收到的消息
                            if (chatModel == null) {
                                continue;
                            }
                            if (suid == chatModel.getForm_suid()) {
                                chatModel.setRead(isRead);
                                chatMessageList.add(chatModel);
                            }
                        }
                    }
                }

            }
            return chatMessageList;
        }
        return null;
    }

    @Override
    public List<ChatModel> getAllChatMessageList() {
        return chatAllMessageList;
    }

    /**
     * Rebuilds the list from the online chat list, header first, followed by offline members with
     * usertype 1 that are not projection type. This is the same filter updateChatParticipantsList
     * applies to online members.
     */
    @Override
    public List<MemberInfo> getChatParticipantsList() {
        try {
            if (chatParticipantsList != null) {
                chatParticipantsList.clear();
            } else {
                chatParticipantsList = new ArrayList<MemberInfo>();
            }

            if (chatOnlineParticipantsList != null) {
                chatParticipantsList.addAll(chatOnlineParticipantsList);
            }
            if (allNotOnlineMemberList != null) {
                int len = allNotOnlineMemberList.size();
                for (int i = 0; i < len; i++) {
                    MemberInfo info = allNotOnlineMemberList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.getUsertype() == 1) {
                        if (info.getSpecialtype() != ConfigureModelImpl.Special.SPECIALTYPE) {
                            chatParticipantsList.add(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatParticipantsList;
    }

    @Override
    public boolean isMoreRedIcon() {
        return isMoreRedIcon;
    }

    @Override
    public void setMoreRedIcon(boolean isMoreRedIcon) {
        this.isMoreRedIcon = isMoreRedIcon;
    }

    @Override
    public boolean isChatRedIcon() {
        return isChatRedIcon;
    }

    @Override
    public void setChatRedIcon(boolean isChatRedIcon) {
        this.isChatRedIcon = isChatRedIcon;
    }

    @Override
    public void setChatViewExist(boolean isexist) {
        this.isexist = isexist;
    }

    @Override
    public boolean isExistChatView() {
        return isexist;
    }

    @Override
    public MemberInfo getMemberInfoBySuid(int suid) {
        if (suid == 0) {
            return null;
        }
        // Searches the rebuilt participant list, so online, projection and offline members are all
        // found, with online ones first. As a side effect it rebuilds allParticipantsList.
        this.allParticipantsList = getAllParticipantList();
        if (allParticipantsList != null && allParticipantsList.size() > 0) {
            int len = allParticipantsList.size();
            MemberInfo memberInfo = null;
            for (int i = 0; i < len; i++) {
                memberInfo = allParticipantsList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getSuid() == suid) {
                    return memberInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void setMeetCameraOn(boolean isOpen) {
        isCameraOn = isOpen;
    }

    @Override
    public void setReceiveByteBufferData() {
        if (meetingService != null && Configure.isShareMemory) {
            if (isTest) {
                log.E("SRSdkJni..java.setReceiveByteBufferData....");
            }
            // Allocates three direct buffers of bufSize bytes each (1280 × 720 = 921,600) only
            // once. Later calls reuse them and register them with the service again.
            if (yByteData == null) {
                yByteData = ByteBuffer.allocateDirect(bufSize);
            }
            if (uByteData == null) {
                uByteData = ByteBuffer.allocateDirect(bufSize);
            }
            if (vByteData == null) {
                vByteData = ByteBuffer.allocateDirect(bufSize);
            }
            if (bufData == null) {
                bufData = new BufData();
            }
            bufData.setyData(yByteData);
            bufData.setuData(uByteData);
            bufData.setvData(vByteData);
            meetingService.setReceiveByteBufferData(bufData);
            if (isTest) {
                log.E("SRSdkJni..java.setReceiveByteBufferData..end..");
            }
        }
    }

    @Override
    public BufData getBufData() {
        return bufData;
    }

    @Override
    public String getConfCompanyID() {
        // Prefers the service's company id. It falls back to the id stored through ShareUtil when
        // there is no service or the service returns an empty or null id.
        String confComID = ShareUtil.getInstance().getCompanyID(EnContext.get());
        if (meetingService == null) {
            PubLogUtil.writeToFile(TAG, "getConfCompanyID..meetingService is null.." + "setCompanyId:" + confComID);
            return confComID;
        }
        String companyId = meetingService.getCompanyID();
        PubLogUtil.writeToFile(TAG, "getConfCompanyID...." + "setCompanyId:" + confComID + "  companyId:" + companyId);
        if (!StringUtil.isEmptyOrNull(companyId)) {
            return companyId;
        } else {
            return confComID;
        }
    }

    @Override
    public int getCurrnetApplyCount(boolean isOnlyApply) {
        int count = 0;
        // Counts raised hands in the roster; with isOnlyApply false the result is 0.
        if (isOnlyApply) {
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int len = allMemberInfoList.size();
                MemberInfo info = null;
                for (int i = 0; i < len; i++) {
                    info = allMemberInfoList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.isIshandup()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Maintains the online chat list. Index 0 is a synthetic "all participants" entry with term id
     * -1, re-created whenever the list is empty. Adding places other members with usertype 1 and
     * non-projection type at the end, or at index 1 when they sent the newest message. Removing
     * drops entries with the same suid.
     */
    private void updateChatParticipantsList(MemberInfo memberInfo, boolean isAdd) {
        if (chatOnlineParticipantsList == null) {
            chatOnlineParticipantsList = new ArrayList<MemberInfo>();
        }
        int len = chatOnlineParticipantsList.size();
        if (len <= 0) {
            //先添加全体成员项
            MemberInfo allMember = new MemberInfo();
            allMember.setOnline(true);
            allMember.setTermid(-1);
            allMember.setTername("所有参会人");
            chatOnlineParticipantsList.add(0, allMember);
        }
        if (memberInfo == null) {
            return;
        }
        if (isAdd) {
            if (memberInfo.getTermid() != current_termId) {
                // 去除自己
                if (memberInfo.getUsertype() == 1) {
                    // 正常的成员
                    if (memberInfo.getSpecialtype() != ConfigureModelImpl.Special.SPECIALTYPE) {
                        //最新的聊天的人加入列表首位（不包含全体成员）
                        if (newChatMessage != null && newChatMessage.getForm_suid() == memberInfo.getSuid()) {
                            // Index 1 keeps the newest sender right after the header.
                            chatOnlineParticipantsList.add(1, memberInfo);
                        } else {
                            chatOnlineParticipantsList.add(memberInfo);
                        }
                    }
                }
            }
        } else {
            // 移除离开的成员列表
            for (int i = 0; i < chatOnlineParticipantsList.size(); i++) {
                MemberInfo _member = chatOnlineParticipantsList.get(i);
                if (_member == null) {
                    continue;
                }
                if (_member.getSuid() == memberInfo.getSuid()) {
                    chatOnlineParticipantsList.remove(_member);
                }
            }
        }
        ChatEvent.getInstance().updateChatParticipantList();
    }

    /**
     * 收到消息排序列表
     */
    private void sortChatParticipantsList(ChatModel model) {
        // Assigns chat order keys and sorts. The header is always 0. For a private message, the
        // sender gets 1 and the others get 2, 3 and so on in list order. For a group message only
        // the header's chat time changes, and members keep their earlier keys.
        if (model == null) {
            return;
        }
        if (chatOnlineParticipantsList != null && chatOnlineParticipantsList.size() > 0) {
            int off = 2;
            for (int i = 0; i < chatOnlineParticipantsList.size(); i++) {
                MemberInfo info_tmp = chatOnlineParticipantsList.get(i);
                if (info_tmp == null) {
                    continue;
                }
                if (info_tmp.getTermid() == -1) {
                    // 全体成员 获取最新消息时间
                    if (model.getType() == 1) {
                        info_tmp.setChatTime(model.getTime());
                    }
                    info_tmp.setOrder(0);
                } else {
                    // 私聊
                    if (model.getType() == 0) {
                        if (model.getForm_suid() == info_tmp.getSuid()) {
                            info_tmp.setChatTime(model.getTime());
                            info_tmp.setOrder(1);
                        } else {
                            info_tmp.setOrder(off);
                            off++;
                        }
                    }
                }
            }
            if (chatOnlineParticipantsList != null) {
                Collections.sort(chatOnlineParticipantsList);
            }
        }
    }

    /**
     * 取消举手
     */
    private void updateAllHandUpState() {
        // Clears every raised hand in the roster and, for self, also on currentMemberInfo and
        // isSelfHandUp. Count and list refresh fire only for a non-empty roster.
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int len = allMemberInfoList.size();
            MemberInfo info = null;
            for (int i = 0; i < len; i++) {
                info = allMemberInfoList.get(i);
                if (info == null) {
                    continue;
                }
                if (info.isIshandup()) {
                    info.setIshandup(false);
                }
                if (info.getTermid() == current_termId) {
                    if (currentMemberInfo != null) {
                        currentMemberInfo.setIshandup(false);
                    }
                    this.isSelfHandUp = false;
                }
            }
            TermEvent.getInstance().updateHandUpCount();
            TermEvent.getInstance().termListRefresh();
        }

    }

    /**
     * 加入会议还是进入会议等待
     *
     * @param info
     */
    private void meetJoinOrWaiting(GroupMeetingRoomInfo info) {
        // Room id 1, the same id exitMeetWaiting uses, means the waiting area and leads to state 7
        // with the waiting callback. Any other room is a real join. A join arriving while state is
        // 8 is ignored.
        if (isTest) {
            log.E("meetJoinOrWaiting.....加入会议还是进入会议等待");
        }
        if (info == null) {
            return;
        }
        if (isTest) {
            log.E("meetJoinOrWaiting.....加入会议还是进入会议等待  info.getM_gmrid()： " + info.getM_gmrid());
        }
        if (info.getM_gmrid() != 1) {
            //正常加入会议
            if (meetingState == 8) {
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module.." + "当前正在离开等候区中.....不做任何的操作！！！");
                return;
            }
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module.." + "直接加入会议." + "." + "meetingState:" + meetingState);
            //终端列表请求之前需要设置状态
            TermEvent.getInstance().OnRspJoinConfSuccessPrester();
            // TermEvent is told before the state becomes 1, as the original comment requires, and
            // the meeting then goes into history.
            setMeetingState(1);
            DataEvent.getInstance().addHistoryMeet(currentMeetInfo);
        } else {
            //呼叫等待;
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module.." + "呼叫等待." + "." + "meetingState:" + meetingState);
            TermEvent.getInstance().OnRspJoinConfWaitingPrester();
            setMeetingState(7);
        }
    }

    @Override
    public List<MemberInfo> getGalleryMemberList() {
        // Builds one entry per capture source of every other member with a camera device, and one
        // camera-off entry for each member without one. Returns null when the roster is empty.
        try {
            this.allMemberInfoList = this.getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {

                if (galleryList == null) {
                    galleryList = new ArrayList<MemberInfo>();
                } else {
                    galleryList.clear();
                }
                MemberInfo info = null;
                int len = allMemberInfoList.size();
                for (int i = 0; i < len; i++) {
                    info = allMemberInfoList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.getTermid() != current_termId) {
                        // 去除自己
                        if (info.isCameraDevice()) {
                            if (info.getDevinfos() == null) {
                                continue;
                            }
                            int devinfosLen = info.getDevinfos().size();
                            for (int a = 0; a < devinfosLen; a++) {
                                SRDeviceInfo deviceInfo = info.getDevinfos().get(a);
                                if (deviceInfo == null) {
                                    continue;
                                }
                                List<SRSourceInfo> srSourceInfos = deviceInfo.getSrSourceInfos();
                                if (srSourceInfos != null) {
                                    int sourceLen = srSourceInfos.size();
                                    for (int b = 0; b < sourceLen; b++) {
                                        SRSourceInfo sourceInfo = srSourceInfos.get(b);
                                        if (sourceInfo == null) {
                                            continue;
                                        }
                                        // Source entries are new objects from getNewMemberInfo,
                                        // each carrying that source's srcid and live flag.
                                        MemberInfo new_Info = getNewMemberInfo(info, sourceInfo);
                                        galleryList.add(new_Info);
                                    }
                                }
                            }
                        } else {
                            // Members without a camera device are added as the roster objects
                            // themselves, with their camera flag cleared in place.
                            info.setIscamera_on(false);
                            galleryList.add(info);
                        }
                    }
                }
                return galleryList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return galleryList;
        }
        return null;
    }

    @Override
    public int getGalleryMemberListSize() {
        // Counts exactly what getGalleryMemberList would add without building it, so the two loops
        // must change together.
        int count = 0;
        try {
            this.allMemberInfoList = this.getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {

                MemberInfo info = null;
                int len = allMemberInfoList.size();
                for (int i = 0; i < len; i++) {
                    info = allMemberInfoList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.getTermid() != current_termId) {
                        // 去除自己
                        if (info.isCameraDevice()) {
                            if (info.getDevinfos() == null) {
                                continue;
                            }
                            int devinfosLen = info.getDevinfos().size();
                            for (int a = 0; a < devinfosLen; a++) {
                                SRDeviceInfo deviceInfo = info.getDevinfos().get(a);
                                if (deviceInfo == null) {
                                    continue;
                                }
                                List<SRSourceInfo> srSourceInfos = deviceInfo.getSrSourceInfos();
                                if (srSourceInfos != null) {
                                    int sourceLen = srSourceInfos.size();
                                    for (int b = 0; b < sourceLen; b++) {
                                        SRSourceInfo sourceInfo = srSourceInfos.get(b);
                                        if (sourceInfo == null) {
                                            continue;
                                        }
                                        count++;
                                    }
                                }
                            }
                        } else {
                            count++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....getGalleryMemberListSize...Exception.." + e.getMessage());
            e.printStackTrace();
            return count;
        }
        return count;
    }

    @Override
    public List<MemberInfo> getBrowseMemberList() {
        // Like the gallery list, but it takes only live sources of camera members, skips members
        // without a camera, and sorts the result. The result stays in browseMemberList, which the
        // position lookups below search.
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            if (browseMemberList == null) {
                browseMemberList = new ArrayList<MemberInfo>();
            } else {
                browseMemberList.clear();
            }
            MemberInfo info = null;
            int len = allMemberInfoList.size();
            for (int i = 0; i < len; i++) {
                info = allMemberInfoList.get(i);
                if (info == null) {
                    continue;
                }
                if (info.getTermid() != current_termId) {
                    // 去除自己
                    if (info.isCameraDevice()) {
                        if (info.getDevinfos() == null) {
                            continue;
                        }
                        if (info.getDevinfos().size() <= 0) {
                            continue;
                        }
                        int devinfosLen = info.getDevinfos().size();
                        for (int a = 0; a < devinfosLen; a++) {
                            SRDeviceInfo deviceInfo = info.getDevinfos().get(a);
                            if (deviceInfo == null) {
                                continue;
                            }
                            List<SRSourceInfo> srSourceInfos = deviceInfo.getSrSourceInfos();
                            if (srSourceInfos != null) {
                                int sourceLen = srSourceInfos.size();
                                for (int b = 0; b < sourceLen; b++) {
                                    SRSourceInfo sourceInfo = srSourceInfos.get(b);
                                    if (sourceInfo == null) {
                                        continue;
                                    }
                                    if (!sourceInfo.getIsOnLive()) {
                                        continue;
                                    }
                                    MemberInfo new_Info = getNewMemberInfo(info, sourceInfo);
                                    browseMemberList.add(new_Info);
                                }
                            }
                        }
                    }
                }
            }
            listSort(browseMemberList, master_id, current_lockId, current_termId);
            return browseMemberList;
        }
        return null;
    }

    @Override
    public int getBrowseMemberListSize() {
        // Counts what getBrowseMemberList would hold; live sources only.
        int count = 0;
        try {
            this.allMemberInfoList = this.getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                MemberInfo info = null;
                int len = allMemberInfoList.size();
                for (int i = 0; i < len; i++) {
                    info = allMemberInfoList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.getTermid() != current_termId) {
                        // 去除自己
                        if (info.isCameraDevice()) {
                            if (info.getDevinfos() == null) {
                                continue;
                            }
                            int devinfosLen = info.getDevinfos().size();
                            for (int a = 0; a < devinfosLen; a++) {
                                SRDeviceInfo deviceInfo = info.getDevinfos().get(a);
                                if (deviceInfo == null) {
                                    continue;
                                }
                                List<SRSourceInfo> srSourceInfos = deviceInfo.getSrSourceInfos();
                                if (srSourceInfos != null) {
                                    int sourceLen = srSourceInfos.size();
                                    for (int b = 0; b < sourceLen; b++) {
                                        SRSourceInfo sourceInfo = srSourceInfos.get(b);
                                        if (sourceInfo == null) {
                                            continue;
                                        }
                                        if (!sourceInfo.getIsOnLive()) {
                                            continue;
                                        }
                                        count++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....getBrowseMemberListSize...Exception:" + e.getMessage());
            e.printStackTrace();
            return count;
        }
        return count;
    }

    @Override
    public int getLeaveBrowseTermPosition(int tId, int sourceId) {
        // Returns -1 when the term and source pair is not in the last built browse list.
        int removePos = -1;
        if (browseMemberList != null && browseMemberList.size() > 0) {
            int allNum = browseMemberList.size();
            for (int i = 0; i < allNum; i++) {
                MemberInfo info = browseMemberList.get(i);
                if (info == null) {
                    continue;
                }
                if (info.getTermid() == tId && info.getCameraVideoId() == sourceId) {
                    removePos = i;
                    break;
                }
            }
        }
        return removePos;
    }

    //获取刷新的多个List
    @Override
    public List<Integer> getLeaveBrowseTermPositionList(int tId) {
        // Returns null when the browse list is empty. Otherwise it returns every position of the
        // term, one per live source.
        if (browseMemberList != null && browseMemberList.size() > 0) {
            List<Integer> pos_list = new ArrayList<Integer>();
            int allNum = browseMemberList.size();
            for (int i = 0; i < allNum; i++) {
                MemberInfo info = browseMemberList.get(i);
                if (info == null) {
                    continue;
                }
                if (info.getTermid() == tId) {
                    pos_list.add(i);
                }
            }
            return pos_list;
        }
        return null;
    }

    @Override
    public int sendWatchScreenLabel(ScreenLableAttr mAttr) {
        log.E("updateShareLabelPosition............发送标注....");
        // Returns -1 when there is no service or no label.
        if (meetingService != null && mAttr != null) {
            return meetingService.sendScreenLabel(mAttr);
        }
        return -1;
    }

    @Override
    public void setLockTerm(int termId, int srcid) {
        current_lockId = termId;
        //0表示没有设置锁定
        if (termId == 0) {
            // The SrcidMemeber is reused when present, so anyone holding it sees the new pair.
            lockMemeber = null;
        } else {
            if (lockMemeber == null) {
                lockMemeber = new SrcidMemeber(termId, srcid);
            } else {
                lockMemeber.setSrcidMemeber(termId, srcid);
            }
        }
        // Both refreshes fire on lock and on unlock.
        SceneModeEvent.getInstance().refreshLockVideo();
        TermEvent.getInstance().termListRefresh();
    }

    //是否存在锁定终端
    @Override
    public SrcidMemeber getLockTerm() {
        return lockMemeber;
    }

    /**
     * 获取主摄像头（第一个设备的第一个源）
     *
     * @param deviceInfoList
     * @return
     */
    private SRSourceInfo getMainCameraSource(List<SRDeviceInfo> deviceInfoList) {
        // In termToMember the list has already passed through getSortDeviceList, so this is the
        // first sorted source of the first capture device.
        if (deviceInfoList == null || deviceInfoList.size() <= 0) {
            return null;
        }
        if (deviceInfoList.get(0) == null) {
            return null;
        }
        List<SRSourceInfo> sourceInfos = deviceInfoList.get(0).getSrSourceInfos();
        if (sourceInfos == null || sourceInfos.size() <= 0) {
            return null;
        }
        return sourceInfos.get(0);
    }

    /**
     * Returns the source list of the last non-null device rather than a merge of all devices, and
     * null for a null list.
     */
    private List<SRSourceInfo> getSourceList(List<SRDeviceInfo> deviceInfoList) {
        if (deviceInfoList == null) {
            return null;
        }
        List<SRSourceInfo> sourceInfos = null;
        try {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                SRDeviceInfo deviceInfo = deviceInfoList.get(i);
                if (deviceInfo == null) {
                    continue;
                }
                sourceInfos = deviceInfo.getSrSourceInfos();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sourceInfos;
    }

    /**
     * Returns the last source of the last device that has a source list.
     */
    private SRSourceInfo getSourceInfo(List<SRDeviceInfo> deviceInfoList) {
        if (deviceInfoList == null) {
            return null;
        }
        SRSourceInfo sourceInfo = null;
        try {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                SRDeviceInfo deviceInfo = deviceInfoList.get(i);
                if (deviceInfo == null) {
                    continue;
                }
                List<SRSourceInfo> sourceInfos = deviceInfo.getSrSourceInfos();
                if (sourceInfos != null) {
                    for (int j = 0; j < sourceInfos.size(); j++) {
                        sourceInfo = sourceInfos.get(j);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sourceInfo;
    }


    /**
     * 更新参会人摄像头列表变更
     *
     * @param sourceBean src列表变化
     */
    private void updateMemberListToChangeSource(SourceBean sourceBean) {

        // Replaces the member's sources after an add or removal with the sorted full list from the
        // bean. With existing devices, device 0 gets the list and the camera-device flag follows
        // whether it is non-empty. Without devices, a removal clears the flag, while an add builds
        // a capture device (type 1) with the list and sets the flag.
        if (sourceBean == null) {
            return;
        }
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int len = allMemberInfoList.size();
            MemberInfo memberInfo = null;
            for (int i = 0; i < len; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == sourceBean.getTermId()) {
                    if (memberInfo.getDevinfos() != null && memberInfo.getDevinfos().size() > 0) {
                        List<SRDeviceInfo> deviceInfos = memberInfo.getDevinfos();
                        List<SRSourceInfo> sortSourceInfos = getSortSourceList(sourceBean.getAllSourceList());
                        deviceInfos.get(0).setSrSourceInfos(sortSourceInfos);
                        if (sortSourceInfos != null && sortSourceInfos.size() > 0) {
                            memberInfo.setCameraDevice(true);
                        } else {
                            memberInfo.setCameraDevice(false);
                        }
                        log.E("updateMemberListToChangeSource.....有相机列表........getTername:" + memberInfo.getTername() + "    getTermid:" + memberInfo.getTermid() + "    " +
                                "isCameraDevice:" + memberInfo.isCameraDevice());
                    } else {
                        if (!sourceBean.isUpdate()) {
                            memberInfo.setCameraDevice(false);
                        } else {
                            List<SRDeviceInfo> deviceInfos = memberInfo.getDevinfos();
                            if (deviceInfos == null) {
                                deviceInfos = new ArrayList<SRDeviceInfo>();
                            }
                            deviceInfos.clear();
                            SRDeviceInfo deviceInfo = new SRDeviceInfo();
                            deviceInfo.setType(1);
                            deviceInfo.setSrSourceInfos(getSortSourceList(sourceBean.getAllSourceList()));
                            deviceInfos.add(deviceInfo);
                            memberInfo.setCameraDevice(true);
                        }
                        log.E("updateMemberListToChangeSource....无相机列表.........getTername:" + memberInfo.getTername() + "    getTermid:" + memberInfo.getTermid() + "    " +
                                "isCameraDevice:" + memberInfo.isCameraDevice());
                    }

                    //更新本人
                    if (currentMemberInfo != null && currentMemberInfo.getTermid() == sourceBean.getTermId()) {
                        currentMemberInfo = memberInfo;
                    }
                    if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == sourceBean.getTermId()) {
                        currentSpeakInfo = memberInfo;
                    }
                    // isUpdate distinguishes an add from a removal. After a removal,
                    // updateLockMember moves the lock away from a removed source.
                    if (sourceBean.isUpdate()) {
                        log.E("updateMemberListToChangeSource(增加)........updateAddCameraSrcid");
                        TermEvent.getInstance().updateAddCameraSrcid(memberInfo);
                    } else {
                        log.E("updateMemberListToChangeSource(删除)........updateRemoveCameraSrcid");
                        TermEvent.getInstance().updateRemoveCameraSrcid(memberInfo);
                        //更新锁定后摄列表锁定终端数据
                        updateLockMember(memberInfo, sourceBean.getSourceList());
                    }
                    break;
                }
            }
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * 改名及修改src优先级变更
     *
     * @param sourceBean src列表变化
     */
    private void changeMemberListToChangeSource(SourceBean sourceBean) {
        // 改名和修改优先级是变更的src对应的数据
        if (sourceBean == null || sourceBean.getSourceList() == null) {
            return;
        }
        // Only device 0's sources are patched. Each source whose srcid appears in the changed list
        // takes that entry's name, live flag and priority. The device list is then filtered and
        // sorted again, so a priority change reorders the sources.
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int listNum = sourceBean.getSourceList().size();
            int allNum = allMemberInfoList.size();
            for (int i = 0; i < allNum; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == sourceBean.getTermId()) {
                    List<SRDeviceInfo> deviceInfos = memberInfo.getDevinfos();
                    if (deviceInfos != null && deviceInfos.size() > 0) {
                        SRDeviceInfo deviceInfo = deviceInfos.get(0);
                        if (deviceInfo != null) {
                            List<SRSourceInfo> sourceInfoList = deviceInfo.getSrSourceInfos();
                            if (sourceInfoList != null && sourceInfoList.size() > 0) {
                                for (int j = 0; j < sourceInfoList.size(); j++) {
                                    SRSourceInfo sourceInfo = sourceInfoList.get(j);
                                    if (sourceInfo == null) {
                                        continue;
                                    }
                                    for (int k = 0; k < listNum; k++) {
                                        SRSourceInfo sourceInfoNew = sourceBean.getSourceList().get(k);
                                        if (sourceInfoNew == null) {
                                            continue;
                                        }
                                        if (sourceInfo.getSrcid() == sourceInfoNew.getSrcid()) {
                                            sourceInfo.setName(sourceInfoNew.getName());
                                            sourceInfo.setSrcid(sourceInfoNew.getSrcid());
                                            sourceInfo.setOnLive(sourceInfoNew.getIsOnLive());
                                            sourceInfo.setPriority(sourceInfoNew.getPriority());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //更新本人
                    if (currentMemberInfo != null && currentMemberInfo.getTermid() == sourceBean.getTermId()) {
                        currentMemberInfo = memberInfo;
                    }
                    if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == sourceBean.getTermId()) {
                        currentSpeakInfo = memberInfo;
                    }
                    if (memberInfo != null) {
                        // getSortDeviceList keeps only capture devices, so a member's non-capture
                        // devices drop out here.
                        memberInfo.setDevinfos(getSortDeviceList(deviceInfos));
                        TermEvent.getInstance().updateCameraSrcid(memberInfo);
                    }
                    break;
                }
            }
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * Copies every member field into a new object but takes the camera-on flag and video id from
     * the given source, giving one entry per camera. A null argument returns the original member.
     */
    private MemberInfo getNewMemberInfo(MemberInfo info, SRSourceInfo s_info) {
        if (info == null || s_info == null) {
            return info;
        }
        MemberInfo m = new MemberInfo();
        m.setTermid(info.getTermid());
        m.setTername(info.getTername());
        m.setIsmuted(info.isIsmuted());
        m.setIscamera_on(s_info.getIsOnLive());
        m.setIshandup(info.isIshandup());
        m.setPreside(info.isPreside());
        m.setSpeaking(info.isSpeaking());
        m.setShare(info.isShare());
        m.setState(info.getState());
        m.setAudioDeviceState(info.getAudioDeviceState());
        m.setSelf(info.isSelf());
        m.setOrder(info.getOrder());
        m.setSuid(info.getSuid());
        m.setOnline(info.isOnline());
        m.setUsertype(info.getUsertype());
        m.setSpecialtype(info.getSpecialtype());
        m.setRead(info.isRead());
        m.setChatTime(info.getChatTime());
        m.setDeviceType(info.getDeviceType());
        m.setTermType(info.getTermType());
        m.setDevinfos(info.getDevinfos());
        m.setCameraVideoId(s_info.getSrcid());
        m.setCameraDevice(info.isCameraDevice());
        m.setProducttype(info.getProducttype());
        return m;
    }

    /**
     * 增加删除时排序
     *
     * @param deviceInfos 待排序的设备列表
     * @return 返回排序后的设备列表
     */
    private List<SRDeviceInfo> getSortDeviceList(List<SRDeviceInfo> deviceInfos) {
        // Returns a new list with only capture devices (type 1), each with its sources sorted in
        // place. Null or empty input gives an empty list, never null.
        List<SRDeviceInfo> deviceInfoList = new ArrayList<SRDeviceInfo>();
        if (deviceInfos != null && deviceInfos.size() > 0) {
            int devLen = deviceInfos.size();
            for (int i = 0; i < devLen; i++) {
                SRDeviceInfo deviceInfo = deviceInfos.get(i);
                if (deviceInfo == null) {
                    continue;
                }
                // 只保留采集设备
                if (deviceInfo.getType() == 1) {
                    // 源列表排序
                    List<SRSourceInfo> sourceInfos = deviceInfo.getSrSourceInfos();
                    sourceInfos = getSortSourceList(sourceInfos);
                    deviceInfo.setSrSourceInfos(sourceInfos);
                    deviceInfoList.add(deviceInfo);
                }
            }
        }
        return deviceInfoList;
    }

    /**
     * 对SRC列表进行排序
     *
     * @param sourceInfos 待排列的src列表
     * @return 已排列好的src列表
     */
    private List<SRSourceInfo> getSortSourceList(List<SRSourceInfo> sourceInfos) {
        // Sorts in place using SRSourceInfo's own ordering and returns the same list; null or
        // empty input is returned unchanged.
        if (sourceInfos != null && sourceInfos.size() > 0) {
            Collections.sort(sourceInfos);
        }
        return sourceInfos;
    }

    /**
     * When one of the removed sources is the locked one for this member, asks TermEvent to lock
     * the member's first remaining source on device 0. Nothing happens for other members or when
     * no lock is held.
     */
    private void updateLockMember(MemberInfo info, List<SRSourceInfo> removeSourceInfos) {
        if (info == null || removeSourceInfos == null ||
                lockMemeber == null ||
                lockMemeber.getTermId() != info.getTermid()) {
            return;
        }
        for (int i = 0; i < removeSourceInfos.size(); i++) {
            SRSourceInfo sourceInfo = removeSourceInfos.get(i);
            if (sourceInfo == null) {
                continue;
            }
            if (lockMemeber.getSrcid() == sourceInfo.getSrcid()) {
                if (info.getDevinfos() != null && info.getDevinfos().size() > 0) {
                    SRDeviceInfo deviceInfo = info.getDevinfos().get(0);
                    if (deviceInfo != null && deviceInfo.getSrSourceInfos().size() > 0) {
                        SRSourceInfo sourceInfo2 = deviceInfo.getSrSourceInfos().get(0);
                        if (sourceInfo2 != null) {
                            TermEvent.getInstance().setLockVideo(new SrcidMemeber(info.getTermid(), sourceInfo2.getSrcid()));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 同终端改变默认摄像头触发
     *
     * @param info 回调信息
     */
    private void updateMemberListDeviceInfo(SameTermChangeVideoDeviceInfo info) {
        // Replaces the sources of the named member's first capture device with the sorted new list
        // and notifies TermEvent. Other members and non-capture devices are untouched.
        if (info == null) {
            return;
        }
        this.allMemberInfoList = this.getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int allLen = allMemberInfoList.size();
            for (int i = 0; i < allLen; i++) {
                MemberInfo member = allMemberInfoList.get(i);
                if (member != null && member.getTermid() == info.getChangeid() && member.getDevinfos() != null) {
                    int infosLen = member.getDevinfos().size();
                    for (int j = 0; j < infosLen; j++) {
                        SRDeviceInfo srDeviceInfo = member.getDevinfos().get(j);
                        if (srDeviceInfo != null && srDeviceInfo.getType() == 1) {
                            srDeviceInfo.setSrSourceInfos(getSortSourceList(info.getNewsrcinfos()));
                            TermEvent.getInstance().changeVideoDevice(member);
                            break;
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds a single capture device (type 1) holding srcNum generated sources.
     */
    private ArrayList<SRDeviceInfo> getTestDevinfoList(int srcNum) {
        ArrayList<SRDeviceInfo> list = new ArrayList<SRDeviceInfo>();
        for (int i = 0; i < 1; i++) {
            SRDeviceInfo info = new SRDeviceInfo();
            info.setType(1);
            info.setSrSourceInfos(getTestSourceList(srcNum));
            list.add(info);
        }
        return list;
    }

    /**
     * Generated source ids run from 0 to srcNum - 1, all live with priority 0.
     */
    private ArrayList<SRSourceInfo> getTestSourceList(int srcNum) {
        ArrayList<SRSourceInfo> list = new ArrayList<SRSourceInfo>();
        for (int j = 0; j < srcNum; j++) {
            SRSourceInfo info = new SRSourceInfo();
            info.setSrcid(j);
            info.setPriority(0);
            info.setName("相机k=" + j);
            info.setOnLive(true);
            list.add(info);
        }
        return list;
    }

}
