package com.fenratia.galmevel.video.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmevel.capture.constant.CameraEntry;
import com.fenratia.galmevel.base.NetBean;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.ConfStateEvent;
import com.fenratia.galmevel.video.event.ViewEvent;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.listener.onTouchEventListener;
import com.fenratia.galmevel.video.model.entry.BufData;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.prestener.ILabelPrestener;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.prestener.impl.LabelPrestenerImpl;
import com.fenratia.galmevel.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.galmevel.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.galmevel.video.prestener.impl.SharePicPrestenerImpl;
import com.fenratia.galmevel.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.galmevel.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.util.CpuUtils;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.SDKTestDialog;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;
import com.fenratia.galmevel.video.widget.dialog.ToastDialog;
import com.fenratia.galmevel.video.widget.dialog.TvErrorMsgDialog;
import com.fenratia.galmevel.video.widget.dialog.chat.ChatSetUtil;
import com.fenratia.galmevel.video.widget.dialog.onlive.LiveSetUtil;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.Timer;
import java.util.concurrent.ArrayBlockingQueue;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.NetWorkStatus;
import org.fenratia.galmevel.jni.JniNative;
import org.fenratia.galmevel.sdk.GalmeVel;

/**
 * Meeting screen. UI work is funnelled through mHandler; the render and capture runnables drain
 * their queues on worker threads.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer,
        MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {
    private final String TAG = SRVideoActivity.class.getName();
    /**
     * Message.what codes for mHandler. handleMessage switches on them, so every value must stay
     * distinct.
     */
    private final int UPDATE_HIDE_VIEW = 100;
    private final int START_OR_JOIN_MEETING = 101;
    private final int UPDATE_SHOW_VIEW = 103;
    private final int LOADING_PROGRESS = 104;
    private final int DISMISS_PROGRESS = 105;
    private final int UPDATE_PRESIDE = 107;
    private final int LEAVE_MEETING_CLEAR_DATA = 108;
    private final int SHOW_MESSAGG = 109;
    private final int WRITE_LOG_TO_FILE = 111;
    private final int ON_BACK_PRESS = 112;
    private final int NET_CONNECT_NOTIF = 113;
    private final int NET_DISCONNRCT_NOTIF = 114;
    private final int ON_MEETING_SUCCESS = 115;
    private final int ONTERM_LIST_REFRESH = 116;
    private final int OPEN_RECONNECTMEET_DAILOG = 118;
    private final int NO_onRspSendDualVideoCallBack = 120;
    private final int STOP_CAMERA = 121;
    private final int LEAVE_MEETING_FINISH = 140;
    private final int HIDE_FOOT_VIEW = 141;
    private final int UPDATE_NET_WORK_STATE = 143;
    private final int MEET_LOADING_SUCCESS = 144;
    private final int UPDATE_STOP_RECORD_TIPS = 146;
    private final int SHOW_TIPS_TO_TOP = 147;
    private final int UPDATE_MEET_STATE_ICON = 150;
    private final int SHOW_HANDUP_MSG = 151;
    private final int TOAST_COMMOM_SHOW_MSG = 152;
    private final int START_SHARE_IMG = 153;
    private final int REQ_APPLY_SHARE = 154;
    private final int REFUSE_SHARE_APPLY = 155;
    private final int SCREEN_CHANGE_LAND = 156;
    private final int SCREEN_CHANGE_PORT = 157;
    private final int UPDATE_MORE_RED_ICON = 158;
    private final int SELECT_REMOTE_VIDEO = 159;
    private final int END_MEETING = 160;
    private final int UPDATE_SETUP_RED_ICON = 161;
    private final int INIT_VIDEO_SENCE = 162;
    private final int ININT_CAMERA = 163;
    private final int SEND_DATA_BUFFER = 164;
    private final int SEND_DATA_BUFFER_BUF = 165;
    private final int UPDATE_LIST_LIST_UI = 166;
    private final int ON_SEVER_ERROR = 167;
    private final int START_OPEN_SHARE = 168;
    private final int ONRENDER_FRAME = 169;
    private final int UPDATE_HANDUP_COUNT = 170;
    private final int CHANGE_BACK_SECOND_PAGE = 171;
    private final int MEET_WAITING_LAOD = 172;
    private final int CLEAR_ALL_MODEL_DATA = 173;
    private final int UPDATE_WAITING_DATA = 174;
    private final int CLOSE_ALL_DIALOG = 175;
    private final int CAMERA_HIDE_VIEW = 176;
    private final int CAMERA_SHOW_VIEW = 177;
    private final int UPDATE_RECONNECT_NUM = 178;
    private final int CHANGE_NETWORK_4G = 180;
    private final int CLOSE_SHARE_DIALOG = 181;
    private final int ON_KEY_DOWN_LEFT = 182;
    private final int ON_KEY_DOWN_RIGHT = 183;
    private final int CLOSE_MIC_TIPS = 184;
    private final int UPDATE_TOP_TOAST = 185;
    private final int CPU_MESSAGE = 186;
    private final int STOP_ACTIVITY = 187;

    private ImageButton btnBackSpeaker, btnMeetNetwork;
    private TextView land_load_txt, load_txt, confIdTv, confNameTv, land_confNameTv, land_confIdTv, tv_cpu_msg;
    private ScrollLayout mScrollLayout;
    /**
     * Static, so the capture loop's run flag is shared by every instance of this activity, not
     * owned by one.
     */
    private static boolean isCameraCapture = false;
    private FrameLayout footLayout;
    private RelativeLayout meet_loading, reconnect_layout;
    private MoreSetupPopupWindow moreSetupDialog;
    private TvErrorMsgDialog tvErrorMsgDialog;
    /**
     * Also static. It is both the capacity of mFrameList and the capture loop's rate: 1000 / 25 =
     * 40 ms of sleep per pass.
     */
    private static int mfps = 25;

    ISharePicPrestener sharePicPrestener = new SharePicPrestenerImpl(this);
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    IMeetVideoPrestener meetVideoPrestener = new MeetVideoPrestenerImpl(this);
    IMeetControlPrestener meetControlPrestener = new MeetControlPrestenerImpl();
    ILabelPrestener labelPrestener = new LabelPrestenerImpl();
    String confId = "";
    String confPwd = "";
    String nickName = "";
    VideoControlScene mControlVideoScene;
    float density = 0;
    float toy = 0, tox = 0;
    private NetWorkStatus netWorkStatus;
    onTouchEventListener doubleClick = null;
    SDKTestDialog dialog = null;
    private int reconnectTryNum = 1;

    private boolean isInitCamera = false;
    private boolean isVisibleShotScreen = false, isVisibleShotHeadScreen = false;
    private int joinType = 0;
    private boolean isStartObserver = false;
    private boolean isWillDestory;
    private MeetingInfo currentMeetInfo = null;
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private int currentSenceMode = 1;
    private boolean isShow = false;
    private String leaveJoinUrl = "";
    private boolean isStartWait = false;
    private boolean isOpenAlbum = false;
    /**
     * A plain starting value. Nothing in this constructor reads it.
     */
    private int currentVolume = 180;
    private boolean isVisibleLockConfIcon = false;
    private boolean isVisibleRecordMeetIcon = false;
    private boolean isRecordTips = false;

    /**
     * Only sets starting state and builds the runnables and the handler. No thread starts here;
     * the render thread starts on ON_MEETING_SUCCESS.
     */
    public SRVideoActivity() {
        isEndOrLeave = false;
        token = "";
        isVisibleLiveMeetIcon = false;
        isVisibleNetWorkIcon = false;
        isVisibleApplySpeakIcon = false;
        timeout = 15000;
        bufData = null;
        sendBufData = null;
        m_OutFramerate = 16;
        m_OutFpsBaseTimeMs = 0;
        m_OutFpsTimeCounter = 0;
        m_StartTimeMillis = 0;
        renderFps = 50;
        // Integer division: 1000 / 50 = 20 ms per frame. A renderFps above 1000 would give 0.
        renderFrameDelta = 1000 / renderFps;
        // Capacity equals renderFps, so the render loop's trim threshold is also the point where
        // the queue is full.
        mRendList = new ArrayBlockingQueue<>(renderFps);
        renderFrameCallback = true;
        renderThread = null;
        isDestroy = false;
        isrErrorCodeService = null;
        property = null;
        tipList = new ArrayList<>();
        isReceiver = false;
        mTimeTimer = new Timer();
        // Render consumer loop. It runs until renderFrameCallback is set to false. A new Thread
        // wraps it on each ON_MEETING_SUCCESS.
        renderRunnable = new Runnable() {
            @Override
            public void run() {
                while (renderFrameCallback) {
                    // A NullPointerException is logged and the loop goes on. Only
                    // renderFrameCallback ends it.
                    try {
                        if (mRendList.size() > 0) {
                            // Called only when at least one frame is queued. The empty queue is
                            // checked again on the next 10 ms pass.
                            sendVideoFrame();
                            // drop the backlog but keep the oldest frame
                            if (mRendList.size() >= renderFps) {
                                // With a full queue, offers from producers fail. After this block
                                // exactly one frame is left, or none if poll returned null.
                                Object[] os = (Object[]) mRendList.poll();
                                mRendList.clear();
                                log.E("putRenderCallBack...getQueue..clear了");
                                if (os != null)
                                    mRendList.offer(os);
                            }
                        }
                        // An interrupt is swallowed here, so Thread.interrupt() alone does not
                        // stop this loop.
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } catch (NullPointerException e) {
                        log.E("putRenderCallBack...getQueue..出错了");
                        e.printStackTrace();
                    }
                }
            }
        };
        rendData = null;
        // Network indicator refresh. It re-posts itself every 1000 ms only while the meeting state
        // is 1. In any other state it hides the indicator and stops.
        runnable = new Runnable() {
            @Override
            public void run() {
                // Any exception, for example a null netWorkStatus, skips the postDelayed below, so
                // the refresh ends until something posts it again.
                try {
                    if (meetVideoPrestener.getMeetingState() == 1) {
                        netWorkStatus = null;
                        netWorkStatus = meetVideoPrestener.getNetWorkState();
                        // Scene mode 3 never shows the network indicator. Box platforms toggle it
                        // through the control scene instead of btnMeetNetwork.
                        if (currentSenceMode == 3) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetNetwork(false);
                            } else {
                                // Visibility is checked before setting, so the view is not touched
                                // on each 1 s tick when nothing changed.
                                if (btnMeetNetwork.getVisibility() != View.GONE) {
                                    btnMeetNetwork.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetNetwork(true);
                            } else {
                                if (btnMeetNetwork.getVisibility() != View.VISIBLE) {
                                    btnMeetNetwork.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Upload and download status together pick the icon shown.
                        int img = SRCommonUtil.getNetWorkDrawable(netWorkStatus.getNetwork_upload_status(), netWorkStatus.getNetwork_download_status());
                        updateCurrentSDKNetWork(img);
                        // Posted to mHandler, so the next run is on the handler's thread, 1 s
                        // after this one.
                        mHandler.postDelayed(this, 1000);
                    } else {
                        // This branch does not re-post, so the periodic refresh ends once the
                        // meeting state leaves 1.
                        if (PlatFormTypeUtil.isBox()) {
                            mControlVideoScene.setVisableMeetNetwork(false);
                        } else {
                            if (btnMeetNetwork.getVisibility() != View.GONE) {
                                btnMeetNetwork.setVisibility(View.GONE);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Handler() with no Looper argument binds to the looper of the thread running this
        // constructor. Every case below runs on that thread, in the order the messages arrive.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Every case is wrapped. An exception ends that message's handling without
                // crashing and without running the rest of the case.
                try {
                    switch (msg.what) {
                        case UPDATE_HIDE_VIEW:
                            disVisibility();
                            break;
                        case START_OR_JOIN_MEETING:
                            // joinType picks the call: 3 starts a video meeting, 2 joins, 4 starts
                            // an audio meeting. Any other value only runs start() and setToken().
                            if (meetVideoPrestener != null) {
                                meetVideoPrestener.start();
                                log.E("SRVideoActivity....准备入会....confId:" + confId + "    nickName:" + nickName + "  joinType:" + joinType + "    reconnect_layout:" + reconnect_layout.getVisibility());
                                // Read before the start or join call so that call receives the
                                // state held before a reconnect.
                                property = getBeforeReconnectState();
                                meetVideoPrestener.setToken(token);
                                if (joinType == 3) {
                                    writeToFile("开始视频会议....confId:" + confId + "    nickName:" + nickName);
                                    // Reset before each start or join, so a leave flag from an
                                    // earlier session does not carry into this one.
                                    isEndOrLeave = false;
                                    meetVideoPrestener.startMeeting(nickName, confId, confPwd, property);
                                } else if (joinType == 2) {
                                    writeToFile("加入会议....confId:" + confId + "    nickName:" + nickName
                                            + "  property:" + GsonUtil.gsonString(property));
                                    isEndOrLeave = false;
                                    meetVideoPrestener.joinMeeting(confId, confPwd, nickName, property);
                                } else if (joinType == 4) {
                                    writeToFile("开始音频会议....confId:" + confId + "    nickName:" + nickName);
                                    isEndOrLeave = false;
                                    meetVideoPrestener.startAudioMeeting(nickName, confId, confPwd, property);
                                }
                            }
                            break;
                        case UPDATE_SHOW_VIEW:
                            // While the camera dialog is open, the control views stay hidden.
                            if (CameraPopupWindowUtil.getInstance().isMoreCameraDialog()) {
                                log.E("camera..dialog显示中");
                            } else {
                                Visibility();
                            }
                            break;
                        case LOADING_PROGRESS:
                            LoadmediumDialog(true);
                            break;
                        case DISMISS_PROGRESS:
                            LoadmediumDialog(false);
                            break;
                        case UPDATE_PRESIDE:
                            updatePresient();
                            break;
                        case LEAVE_MEETING_CLEAR_DATA:
                            if (isShow) {
                                ToastDialog.handleHide();
                            }
                            // Same clear-up as LEAVE_MEETING_FINISH, except the second argument
                            // here is false.
                            EndOrLeaveMeetingClearData(false, false, "正常退出");
                            break;
                        case SHOW_MESSAGG:
                            String message = (String) msg.obj;
                            log.E("SRVideoActivity.....SHOW_MESSAGG: " + message);
                            // On a box, while the loading screen is visible, a dialog replaces any
                            // earlier error dialog. Everywhere else a centred toast is used.
                            if (PlatFormTypeUtil.isBox()) {
                                if (meet_loading.getVisibility() == View.VISIBLE) {
                                    closeTvErrorMsgDialog();
                                    tvErrorMsgDialog = new TvErrorMsgDialog(SRVideoActivity.this, message);
                                    tvErrorMsgDialog.show();
                                } else {
                                    ToastCommom.getInstance().showCenterText(SRVideoActivity.this, message);
                                }
                            } else {
                                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, message);
                            }
                            break;
                        case WRITE_LOG_TO_FILE:
                            PubLogUtil.writeToFile(TAG, (String) msg.obj);
                            break;
                        case ON_BACK_PRESS:
                            writeToFile("结束或离开会议......isOpenMessage:" + VideoPlugManage.getManager().isOpenMessage + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
                            // With isOpenDialog set, back asks for confirmation. Meeting state 7
                            // gets the waiting-room leave dialog, any other state the end-or-leave
                            // dialog.
                            if (VideoPlugManage.getManager().isOpenDialog) {
                                if (meetVideoPrestener.getMeetingState() == 7) {
                                    writeToFile("ON_BACK_PRESS....离开等候区....");
                                    EndOrLeaveMeetingDialogUtil.getInstance().leaveMeetingWaitingDialog(SRVideoActivity.this, meetVideoPrestener);
                                } else {
                                    writeToFile("ON_BACK_PRESS....离开会议....showEndOrLeaveMeetingDialog.....");
                                    EndOrLeaveMeetingDialogUtil.getInstance().showEndOrLeaveMeetingDialog(SRVideoActivity.this,
                                            SRCommonUtil.getCurrentPreside(meetVideoPrestener));
                                    // On a pad the control views are hidden while the dialog
                                    // shows.
                                    if (CommonUtils.isPad(getApplicationContext())) {
                                        mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                                    }
                                }

                            } else {
                                // With no dialog, the preside clears data directly with true as
                                // the first argument. Others leave through a queued
                                // LEAVE_MEETING_CLEAR_DATA message.
                                if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                                    EndOrLeaveMeetingClearData(true, false, "正常退出");
                                } else {
                                    mHandler.sendEmptyMessage(LEAVE_MEETING_CLEAR_DATA);
                                }
                            }
                            break;
                        case ON_MEETING_SUCCESS:
                            // confId is refreshed from the presenter, which can differ from the id
                            // used to start or join.
                            confId = meetVideoPrestener.getConfId();
                            writeToFile("--------------会议启动成功...获取参会人列表...confId:" + confId);
                            NetBean netBean = getNetType();
                            if (netBean != null) {
                                JniNative.SRSetUsrNotify(netBean.getNetType());
                            }
                            meetVideoPrestener.getConfInfoSates(true);
                            meetVideoPrestener.requestTermList();
                            // On platforms that are both 3c and 3288, the render thread is not
                            // started, so nothing drains mRendList.
                            if (PlatFormTypeUtil.is3c() && PlatFormTypeUtil.is3288()) {
                                break;
                            }
                            // Must be true before start(), or the new thread's loop exits at once.
                            renderFrameCallback = true;
                            renderThread = new Thread(renderRunnable);
                            renderThread.start();
                            break;
                        case ONTERM_LIST_REFRESH:
                            // size stays 0 when the list is null. The special-type member counts
                            // as one extra. For example, 4 members plus one special gives 5 for
                            // "refresh_par_list".
                            int size = 0;
                            List<MemberInfo> memberInfoList = meetVideoPrestener.getMemberInfoList();
                            if (memberInfoList != null) {
                                size = memberInfoList.size();
                                if (meetVideoPrestener.getSpecialTypeMemberInfo() != null) {
                                    ++size;
                                }
                                log.E("刷新参会人列表...onTermListRefresh...memberInfoList:" + size + "  isCode:" + CameraEntry.CaptrueRenderCode.isCode + "    isRender:" + CameraEntry.CaptrueRenderCode.isRender + "   currentSenceMode:" + currentSenceMode);
                            }
                            if (mControlVideoScene != null && meetVideoPrestener != null) {
                                log.E("刷新参会人列表。。。。。updateImgMuteStatus。。。。isForceMute:" + meetControlPrestener.isForceMute());
                                mControlVideoScene.showConfId(meetVideoPrestener.getMeetingState(), meetVideoPrestener.getConfId(), meetVideoPrestener.getCurrentmMemberInfo());
                            }
                            updateLargeNameLayout();
                            // With no lock, 0 is passed in place of a locked term id.
                            SrcidMemeber lockId = meetVideoPrestener.getLockId();
                            if (lockId != null) {
                                meetVideoPrestener.listSort(meetVideoPrestener.getMemberInfoList(), meetVideoPrestener.getMasterId(), lockId.getTermId(), meetVideoPrestener.getCurrentTermId());
                            } else {
                                meetVideoPrestener.listSort(meetVideoPrestener.getMemberInfoList(), meetVideoPrestener.getMasterId(), 0, meetVideoPrestener.getCurrentTermId());
                            }
                            EventBusHander.getInstance().handMessageEvent("refresh_par_list", size);
                            log.E("刷新参会人列表......onTermListRefresh...end.....handMessageEvent..size:" + size);
                            break;
                        case OPEN_RECONNECTMEET_DAILOG:
                            requestBackFront();
                            writeToFile("SRVideoActivity............网络异常，自动连接入会......" + BaseConfiguration.reconnectNum);
                            // A reconnectNum below 1 means no retry: the meeting is left right
                            // away.
                            if (BaseConfiguration.reconnectNum < 1) {
                                log.E("SRVideoActivity......网络异常，不尝试自动重连.....直接退出会议");
                                EndOrLeaveMeetingClearData(false, false, "正常退出");
                            } else {
                                // A visible reconnect layout means a reconnect is already under
                                // way, so a repeated message is ignored.
                                if (reconnect_layout.getVisibility() != View.VISIBLE) {
                                    // The speaker state is cached before clear-up so it is not
                                    // lost when the data is cleared.
                                    int currentSpeaker = meetControlPrestener.getSpeakState();
                                    writeToFile("SRVideoActivity.....蓝牙广播.......网络异常，自动连接入会....UI..currentSpeaker:" + currentSpeaker);
                                    meetControlPrestener.setCacheLocalSpeak(currentSpeaker);
                                    setCurrentReconnectState(0);
                                    hideMeetIcon();
                                    if (PlatFormTypeUtil.isBox()) {
                                        ViewEvent.getInstance().finishActivity();
                                    } else {
                                        if (CommonUtils.isPad(getApplicationContext())) {
                                            writeToFile("SRVideoActivity............网络异常，自动连接入会.....关闭直播，聊天界面....");
                                            ChatSetUtil.getInstance().closePadChatDialog();
                                            LiveSetUtil.getInstance().closeLiveDialog();
                                        } else {
                                            ViewEvent.getInstance().finishActivity();
                                        }
                                    }
                                    // These two are queued rather than called, so they run only
                                    // after this case, including EndOrLeaveMeetingClearData, has
                                    // finished.
                                    mHandler.sendEmptyMessage(STOP_CAMERA);
                                    mHandler.sendEmptyMessage(CLOSE_ALL_DIALOG);
                                    // Counter restarts at 1. With reconnectNum 3 the label reads
                                    // "(1/3)".
                                    reconnectTryNum = 1;
                                    mHandler.sendEmptyMessage(UPDATE_RECONNECT_NUM);
                                    EndOrLeaveMeetingClearData(false, false, "正常退出");
                                    if (videoSceneMgrPrestener != null) {
                                        videoSceneMgrPrestener.removeAllModeData();
                                    }
                                }
                            }
                            break;
                        case NO_onRspSendDualVideoCallBack:
                            log.E("NO_onRspSendDualVideoCallBack...共享超时了");
                            // A LOADING_PROGRESS still pending would reopen the spinner after the
                            // dismissal below, so it is removed first.
                            mHandler.removeMessages(LOADING_PROGRESS);
                            mHandler.sendEmptyMessage(DISMISS_PROGRESS);
                            ToastCommomShow(getResources().getString(R.string.sr_share_failer));
                            mScrollLayout.setOnScroll(false);
                            sharePicPrestener.clearShareData();
                            break;
                        case STOP_CAMERA:
                            clearDataCapture();
                            if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                                CameraVideoUtil.getInstance().getCameraPrestener().stopCapture();
                            }
                            break;
                        case LEAVE_MEETING_FINISH:
                            if (isShow) {
                                ToastDialog.handleHide();
                            }
                            // Same as LEAVE_MEETING_CLEAR_DATA, but with true as the second
                            // argument.
                            EndOrLeaveMeetingClearData(false, true, "正常退出");
                            break;
                        case HIDE_FOOT_VIEW:
                            writeToFile("SRVideoActivity.....foot被隐藏了隐藏.....");
                            isVisibileControlLayout(footLayout, false);
                            break;
                        case UPDATE_NET_WORK_STATE:
                            if (btnMeetNetwork != null) {
                                if (currentSenceMode == 3) {
                                    if (PlatFormTypeUtil.isBox()) {
                                        mControlVideoScene.setVisableMeetNetwork(false);
                                    } else {
                                        btnMeetNetwork.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (PlatFormTypeUtil.isBox()) {
                                        mControlVideoScene.setVisableMeetNetwork(true);
                                    } else {
                                        btnMeetNetwork.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case MEET_LOADING_SUCCESS:
                            writeToFile("SRVideoActivity....会议启动成功了..isAudioMeet:" + meetVideoPrestener.isAudioMeet());
                            updateMeetLoadingView(true);
                            // true for a video meeting, false for an audio meeting.
                            initStartMeeting(!meetVideoPrestener.isAudioMeet() ? true : false); //界面显示
                            break;
                        case UPDATE_STOP_RECORD_TIPS:
                            ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_stop_recording_tips));
                            break;
                        case SHOW_TIPS_TO_TOP:
                            addTipList((String) msg.obj);
                            break;
                        case UPDATE_MEET_STATE_ICON:
                            ImageButton btnTag = (ImageButton) msg.obj;
                            // A missing button ends handling early. return and break have the same
                            // effect here.
                            if (btnTag == null) {
                                return;
                            }
                            // arg1 is 0 to hide and 1 to show. Other values leave the icon as it
                            // is. arg2 picks the box icon: 1 lock, 2 record, 3 live.
                            int isShowValue = msg.arg1;
                            int type = msg.arg2;
                            // Scene mode 3 hides the icon whatever arg1 asks for.
                            if (currentSenceMode == 3) {
                                btnTag.setVisibility(View.GONE);
                            } else {
                                switch (isShowValue) {
                                    case 0:
                                        if (PlatFormTypeUtil.isBox()) {
                                            switch (type) {
                                                case 1:
                                                    mControlVideoScene.setVisableUnLockConf(false);
                                                    break;
                                                case 2:
                                                    mControlVideoScene.setVisableMeetRecord(false);
                                                    break;
                                                case 3:
                                                    mControlVideoScene.setVisableMeetOnlive(false);
                                                    break;
                                            }
                                        } else {
                                            btnTag.setVisibility(View.GONE);
                                        }

                                        break;
                                    case 1:
                                        // On a box the button itself is always hidden and the
                                        // control scene shows the state instead.
                                        if (PlatFormTypeUtil.isBox()) {
                                            btnTag.setVisibility(View.GONE);
                                            switch (type) {
                                                case 1:
                                                    mControlVideoScene.setVisableUnLockConf(true);
                                                    break;
                                                case 2:
                                                    mControlVideoScene.setVisableMeetRecord(true);
                                                    break;
                                                case 3:
                                                    mControlVideoScene.setVisableMeetOnlive(true);
                                                    break;
                                            }
                                        } else {
                                            btnTag.setVisibility(View.VISIBLE);
                                        }

                                        break;
                                }
                            }
                            break;
                        case SHOW_HANDUP_MSG:
                            ToastDialog.showToTop(SRVideoActivity.this, (String) msg.obj, 1000, false);
                            break;
                        case TOAST_COMMOM_SHOW_MSG:
                            ToastCommom.getInstance().showCenterText(SRVideoActivity.this, (String) msg.obj);
                            break;
                        case START_SHARE_IMG:
                            if (!sharePicPrestener.isScreenShare()) {
                                log.E("SRVideoActivity...开始图片共享");
                                videoSceneMgrPrestener.addShareOwnSence(SRVideoActivity.this);
                                videoSceneMgrPrestener.closeSelectAll();
                                sharePicPrestener.onRspSendDualVideoCallBack();
                            } else {
                                startScreenShare();
                            }
                            mControlVideoScene.updateShareIcons(true);
                            Visibility();
                            break;
                        case REQ_APPLY_SHARE:
                            ConfStateEvent.getInstance().reqApplyShare((String) msg.obj);
                            break;
                        case REFUSE_SHARE_APPLY:
                            if (mControlVideoScene != null) {
                                mControlVideoScene.updateShareIcons(false);
                            }
                            break;
                        case SCREEN_CHANGE_LAND:
                            if (sharePicPrestener != null) {
                                sharePicPrestener.onConfigurationChanged();
                            }
                            break;
                        case SCREEN_CHANGE_PORT:
                            if (sharePicPrestener != null) {
                                sharePicPrestener.onConfigurationChanged();
                            }
                            break;
                        case UPDATE_MORE_RED_ICON:
                            if (mControlVideoScene != null && meetVideoPrestener != null) {
                                mControlVideoScene.updateBtnMoreIcon(meetVideoPrestener.isMoreRedIcon());
                            }
                            break;
                        case SELECT_REMOTE_VIDEO:
                            if (videoSceneMgrPrestener != null) {
                                log.E("selectModeRemoteVideo....termList...参会人列表回来后，选流...............");
                                videoSceneMgrPrestener.selectModeRemoteVideo();
                            }
                            break;
                        case END_MEETING:
                            String exitReason = (String) msg.obj;
                            log.E("SRVideoActivity....EndOrLeaveMeetingClearData....主持人直接离开会议..exitReason=" + exitReason);
                            meetVideoPrestener.endMeeting(false, exitReason);
                            break;
                        case UPDATE_SETUP_RED_ICON:
                            if (moreSetupDialog != null && meetVideoPrestener != null) {
                                moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
                            }
                            break;
                        case INIT_VIDEO_SENCE:
                            if (videoSceneMgrPrestener != null) {
                                videoSceneMgrPrestener.initVideoSence(SRVideoActivity.this, confId, nickName);
                            }
                            break;
                        case ININT_CAMERA:
                            CameraVideoUtil.getInstance().startOrInitCamera(SRVideoActivity.this);
                            break;
                        case SEND_DATA_BUFFER:
                            // Frames are sent only in meeting state 1. At other times they are
                            // dropped without a trace.
                            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                                if (msg.obj != null) {
                                    sendBufData = (BufData) msg.obj;
                                    // This variant sends getData() with an explicit length.
                                    // SEND_DATA_BUFFER_BUF sends getDataBuf() with no length.
                                    meetVideoPrestener.sendDataStreamData(GalmeVel.SRVideoStreamType.kSRVideoStream.getValue(), sendBufData.getData(), sendBufData.getWidth(), sendBufData.getHeight(), sendBufData.getRotation(), sendBufData.isMirror(), sendBufData.getData().length);
                                }
                            }
                            break;
                        case SEND_DATA_BUFFER_BUF:
                            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                                if (msg.obj != null) {
                                    sendBufData = (BufData) msg.obj;
                                    meetVideoPrestener.sendDataStreamData(GalmeVel.SRVideoStreamType.kSRVideoStream.getValue(), sendBufData.getDataBuf(), sendBufData.getWidth(), sendBufData.getHeight(), sendBufData.getRotation(), sendBufData.isMirror());
                                }
                            }
                            break;
                        case UPDATE_LIST_LIST_UI:
                            // msg.obj must be a Boolean. A null would throw on unboxing and be
                            // caught by the outer catch.
                            boolean isCameraClickSelect = (boolean) msg.obj;
                            updateParticipantListView(isCameraClickSelect);
                            break;
                        case ON_SEVER_ERROR:
                            int errorCode = msg.arg1;
                            writeToFile("ON_SEVER_ERROR..................errorCode:" + errorCode);
                            switch (errorCode) {
                                // Codes 51 and 102 start the reconnect flow, but only while the
                                // meeting state is 1.
                                case 51:
                                case 102:
                                    try {
                                        writeToFile("ON_SEVER_ERROR......当前不在会议中.....errorCode:" + errorCode + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
                                        if (meetVideoPrestener.getMeetingState() == 1) {
                                            mHandler.sendEmptyMessage(OPEN_RECONNECTMEET_DAILOG);
                                        }
                                    } catch (Exception e) {
                                        writeToFile("ON_SEVER_ERROR....Exception...getMessage:" + e.getMessage());
                                        e.printStackTrace();
                                    }
                                    break;
                                case 50:
                                    // ignored
                                    break;
                                // Code 52 only refreshes the member list, and only in meeting
                                // state 1.
                                case 52:
                                    if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                                        meetVideoPrestener.requestTermList();
                                    }
                                    break;
                                // Any code not listed ends the meeting with the error shown.
                                default:
                                    showErrorAndLeave("服务器错误,错误码:" + errorCode, false);
                                    break;
                            }
                            break;
                        case START_OPEN_SHARE:
                            // msg.obj must be an Integer term id.
                            int termId = (int) msg.obj;
                            writeToFile("START_OPEN_SHARE-------其他终端开启共享了-------OnRecvDualVideoOpenCallBack..termid:" + termId);
                            // Set before the scene update, which reads it back through
                            // getDuoTermId().
                            meetVideoPrestener.setDuoTermId(termId);
                            videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this, true,
                                    termId, -1, meetVideoPrestener.getDuoTermId(), true);
                            if (currentSenceMode == 4) {
                                Visibility();
                            }
                            break;
                        case ONRENDER_FRAME:
                            // Expected layout: ten elements. Indices 0 to 3 and 7 to 9 are
                            // Integers, 4 to 6 are byte arrays. Any other layout throws and is
                            // caught.
                            rendData = (Object[]) msg.obj;
                            if (videoSceneMgrPrestener != null) {
                                videoSceneMgrPrestener.onRenderCallBack((int) rendData[0], (int) rendData[1], (int) rendData[2], (int) rendData[3], (byte[]) rendData[4], (byte[]) rendData[5], (byte[]) rendData[6], (int) rendData[7],
                                        (int) rendData[8], (int) rendData[9]);
                            } else {
                                writeToFile("onRenderCallBack.......videoSceneMgrPrestener  is null....");
                            }
                            // Cleared so the field does not hold on to the frame's buffers between
                            // messages.
                            rendData = null;
                            break;
                        case UPDATE_HANDUP_COUNT:
                            updateParticipantHandUpCount();
                            break;
                        case CHANGE_BACK_SECOND_PAGE:
                            // Box platforms never show the back-to-speaker button.
                            if (PlatFormTypeUtil.isBox()) {
                                break;
                            }
                            // Scene mode 2 shows the button from screen index 4 on, unless this
                            // device is the one sending the share. Modes 1 and 4 show it on any
                            // browse page except 0.
                            if (currentSenceMode == 2) {
                                if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                                    btnBackSpeaker.setVisibility(View.GONE);
                                } else {
                                    if (mScrollLayout.getCurScreen() >= 4) {
                                        btnBackSpeaker.setVisibility(View.VISIBLE);
                                    } else {
                                        btnBackSpeaker.setVisibility(View.GONE);
                                    }
                                }
                            } else if (currentSenceMode == 1 || currentSenceMode == 4) {
                                if (videoSceneMgrPrestener.getBrowseCurrentPage() == 0) {
                                    btnBackSpeaker.setVisibility(View.GONE);
                                } else {
                                    btnBackSpeaker.setVisibility(View.VISIBLE);
                                }
                            } else {
                                btnBackSpeaker.setVisibility(View.GONE);
                            }
                            break;
                        case MEET_WAITING_LAOD:
                            updateMeetLoadingView(false);
                            break;
                        case CLEAR_ALL_MODEL_DATA:
                            if (videoSceneMgrPrestener != null) {
                                videoSceneMgrPrestener.removeAllModeData();
                            }
                            break;
                        case UPDATE_WAITING_DATA:
                            if (meetVideoPrestener != null) {
                                currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
                                if (currentMeetInfo != null) {
                                    confNameTv.setText(currentMeetInfo.getConfName());
                                    confIdTv.setText(getResources().getString(R.string.sr_current_confid)
                                            + currentMeetInfo.getM_subject());
                                    // The landscape views can be null and are checked. The
                                    // portrait ones are used directly.
                                    if (land_confNameTv != null) {
                                        land_confNameTv.setText(currentMeetInfo.getConfName());
                                    }
                                    if (land_confIdTv != null) {
                                        land_confIdTv.setText(getResources().getString(R.string.sr_current_confid)
                                                + currentMeetInfo.getM_subject());
                                    }
                                }
                            }
                            break;
                        case CLOSE_ALL_DIALOG:
                            if (isShow) {
                                ToastDialog.handleHide();
                            }
                            onDestroyDialog();
                            ViewEvent.getInstance().finishActivity();
                            break;
                        case CAMERA_HIDE_VIEW:
                            disVisibility();
                            isVisibleLeftLayout(false);
                            break;
                        case CAMERA_SHOW_VIEW:
                            Visibility();
                            isVisibleLeftLayout(true);
                            break;
                        case UPDATE_RECONNECT_NUM:
                            if (load_txt != null) {
                                // Label format "(try/limit)", for example "(2/3)".
                                load_txt.setText(getResources().getString(R.string.sr_trying_meet) + "(" + reconnectTryNum + "/" + BaseConfiguration.reconnectNum + ")");
                            }
                            if (land_load_txt != null) {
                                land_load_txt.setText(getResources().getString(R.string.sr_trying_meet) + "(" + reconnectTryNum + "/" + BaseConfiguration.reconnectNum + ")");
                            }
                            break;
                        case CHANGE_NETWORK_4G:
                            if (PlatFormTypeUtil.isBox()) {
                                break;
                            }
                            addTipList(getResources()
                                    .getString(R.string.sr_using_mobile));
                            break;
                        case CLOSE_SHARE_DIALOG:
                            closeTVShareDialog();
                            closeShareDialog();
                            break;
                        case ON_KEY_DOWN_LEFT:
                            int leftCurScreen = mScrollLayout.getCurScreen();
                            // Moves back one screen. No lower-bound check is made here.
                            mScrollLayout.scrollToScreen(leftCurScreen
                                    - 1);
                            break;
                        case ON_KEY_DOWN_RIGHT:
                            int rightCurScreen = mScrollLayout.getCurScreen();
                            // Right-key paging acts only while the foot layout is hidden.
                            if (footLayout.getVisibility() != View.VISIBLE) {
                                boolean isLast = false;
                                // Advances only from screen index 2 or later and when a next
                                // screen exists. For example, with 5 children, screen 3 moves to 4
                                // and screen 4 counts as last.
                                if (mScrollLayout.getChildCount() - 1 > rightCurScreen
                                        && rightCurScreen >= 2) {
                                    mScrollLayout.scrollToScreen(rightCurScreen
                                            + 1);
                                } else {
                                    isLast = true;
                                }
                                if (isLast) {
                                    // At the last screen, or before index 2, the TV controls are
                                    // shown instead of scrolling.
                                    setTvControlVisibility(10.0F, 10.0F);
                                }
                            }
                            break;
                        case CLOSE_MIC_TIPS:
                            ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_close_mic));
                            break;
                        case UPDATE_TOP_TOAST:
                            hideToastTxt();
                            break;
                        case CPU_MESSAGE:

                            // The box text leaves out getTtemperature. The text is only updated
                            // when tv_cpu_msg exists.
                            if (tv_cpu_msg != null) {
                                String msgString;
                                if (PlatFormTypeUtil.isBox()) {
                                    msgString = CpuUtils.getInstance().getCpuTemp() + CpuUtils.getInstance().getNumberOfCPUCores()
                                            +  CpuUtils.getInstance().getSystemBattery(SRVideoActivity.this);
                                }else{
                                    msgString = CpuUtils.getInstance().getCpuTemp() + CpuUtils.getInstance().getNumberOfCPUCores() + CpuUtils.getInstance().getTtemperature(SRVideoActivity.this)
                                            +  CpuUtils.getInstance().getSystemBattery(SRVideoActivity.this);
                                }
                                tv_cpu_msg.setText(msgString);
                            }

                            // Re-posts itself every 2000 ms even when tv_cpu_msg is null. Once
                            // started, it repeats until CPU_MESSAGE is removed from the handler.
                            Message mag = Message.obtain();
                            mag.what = CPU_MESSAGE;
                            mHandler.sendMessageDelayed(mag, 2000);
                            break;
                        case STOP_ACTIVITY:
                            finish();
                            break;
                        default:
                            break;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        sendVideoFrameObj = null;
        queue = null;
        // Capacity mfps (25) matches the capture loop's trim threshold.
        mFrameList = new ArrayBlockingQueue<>(mfps);
        // Capture loop. It runs while the static isCameraCapture is true, calling onPreview once
        // per pass.
        frameRunnable = new Runnable() {
            @Override
            public void run() {
                while (isCameraCapture) {
                    onPreview();
                    // drop the backlog but keep the oldest frame
                    if (mFrameList != null && mFrameList.size() >= mfps) {
                        // After trimming, one frame is left in the queue, so a full queue does not
                        // block producers.
                        Object[] os = (Object[]) mFrameList.poll();
                        mFrameList.clear();
                        mFrameList.offer(os);
                    }

                    try {
                        // 1000 / 25 = 40 ms, roughly 25 passes per second. Interrupts are
                        // swallowed, so only isCameraCapture stops the loop.
                        Thread.sleep(1000 / mfps);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        previewObj = null;
        isToastNetWork = false;
    }
}
