/*
 * Runs the meeting screen. onCreate reads the join parameters from the intent, builds the box or
 * mobile layout and posts START_OR_JOIN_MEETING, whose handler case asks the meet-video presenter
 * to start or join. SDK and presenter callbacks (the IVideoView methods), Observer updates from
 * the event singletons and EventBus MessageEvents mostly re-post codes to mHandler, so view work
 * happens in one place on the handler's thread. Two worker loops feed rendering: renderRunnable
 * drains remote frames from mRendList, and frameRunnable drains local preview frames from
 * mFrameList. Leaving goes through EndOrLeaveMeetingClearData and endOrLeave, which ask the SDK to
 * exit; when exitConfCallBack reports back, clear() and finish() run. destroy_2 is guarded by
 * isDestroy so it runs once, from onPause when finishing or from onDestroy.
 */
package com.fenratia.galmevel.video.ui.activity;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.listener.onTouchEventListener;
import com.fenratia.galmevel.video.model.bean.SRConfProperty;
import com.fenratia.galmevel.video.model.entry.BufData;
import com.fenratia.galmevel.video.prestener.ILabelPrestener;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.ScrollTextView;
import com.fenratia.galmevel.video.widget.dialog.AudioDialogWholeForMeeting;
import com.fenratia.galmevel.video.widget.dialog.ConfirmDialog;
import com.fenratia.galmevel.video.widget.dialog.JoinUrlConfirmDialog;
import com.fenratia.galmevel.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.OtherSharingDialog;
import com.fenratia.galmevel.video.widget.dialog.SDKTestDialog;
import com.fenratia.galmevel.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.TVShareMeetingPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.TvErrorMsgDialog;
import com.fenratia.galmevel.video.widget.dialog.stream.StreamInfosPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.stream.TVStreamInfosPopupWindow;
import com.fenratia.galmevel.video.widget.view.PageControlView;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;
import java.util.ArrayList;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import org.fenratia.huijian.hd.basemodule.dialog.MyLoadingDialog;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.NetWorkStatus;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import android.os.Message;
import android.view.View;
import com.galmevel.capture.constant.CameraEntry;
import com.fenratia.galmevel.base.NetBean;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.ConfStateEvent;
import com.fenratia.galmevel.video.event.ViewEvent;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.prestener.impl.LabelPrestenerImpl;
import com.fenratia.galmevel.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.galmevel.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.galmevel.video.prestener.impl.SharePicPrestenerImpl;
import com.fenratia.galmevel.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.galmevel.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.util.CpuUtils;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;
import com.fenratia.galmevel.video.widget.dialog.ToastDialog;
import com.fenratia.galmevel.video.widget.dialog.chat.ChatSetUtil;
import com.fenratia.galmevel.video.widget.dialog.onlive.LiveSetUtil;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.jni.JniNative;
import org.fenratia.galmevel.sdk.GalmeVel;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.fenratia.galmevel.base.util.receiver.BluetoothStatusReceiver;
import com.fenratia.galmevel.base.util.receiver.HeadStatusReceiver;
import com.fenratia.galmevel.common.permission.AndPermission;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ChatEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.event.LabelEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.floatview.FloatingView;
import com.fenratia.galmevel.video.listener.onRequestAudioListener;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.prestener.impl.VideoSceneMgrPrestenerImpl;
import com.fenratia.galmevel.video.util.LiuhaiUtil;
import com.fenratia.galmevel.video.widget.dialog.participant.ControlSecondSureDialogUtil;
import com.fenratia.galmevel.video.widget.view.ScenceControl;
import com.miravel.event.UsbCameraEvent;
import org.greenrobot.eventbus.EventBus;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.galmevel.sdk.MeetingService;
import org.fenratia.galmevel.sdk.GalmeVelSDK;
import android.widget.Button;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import com.fenratia.galmevel.base.error.AppError;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.util.MessageUtil;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.widget.dialog.participant.ParticipantListViewUtil;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import android.os.Build;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.util.ParamUtil;
import com.fenratia.galmevel.video.widget.dialog.AlbumPhotoListActivity;
import java.io.Serializable;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import org.fenratia.galmevel.entry.SRError;
import android.text.TextUtils;
import com.fenratia.galmevel.video.contant.SRState;
import com.fenratia.galmevel.video.event.ScreenShareEvent;
import com.fenratia.galmevel.video.model.entry.LCameraEntry;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.model.entry.TerSubtitleBean;
import com.fenratia.galmevel.video.model.entry.UsbCameraEntry;
import org.fenratia.galmevel.entry.ConfInfoStatus;
import com.fenratia.galmevel.video.event.DataEvent;
import com.fenratia.galmevel.video.event.SDKBackEvent;
import com.fenratia.galmevel.video.screencap.ScreenCaptureService;
import com.fenratia.galmevel.video.third.ThirdEvent;
import android.bluetooth.BluetoothAdapter;
import android.content.res.Configuration;
import android.hardware.usb.UsbDevice;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import com.galmevel.capture.render.CameraInterface;
import com.fenratia.galmevel.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.galmevel.video.third.ThirdApi;
import com.fenratia.galmevel.video.util.rom.RomUtils;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.projection.MediaProjectionManager;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.Toast;
import com.fenratia.galmevel.video.screencap.ShotScreenUtil;
import android.content.ComponentName;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.listener.GetSRAvtivityListener;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.TermLeave;
import java.util.Observable;
import org.fenratia.galmevel.entry.LiveSetting;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.fenratia.galmevel.base.util.receiver.NetStateReceiver;
import com.fenratia.galmevel.base.util.receiver.NetUtils;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRSourceInfo;
import android.text.InputFilter;
import com.fenratia.galmevel.video.entry.CameraVideoEntry;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.AnimationUtil;

public class SRVideoActivity extends BaseActivity implements IVideoView,
        Observer, MyOrientationDetector.onOrientationChanged,
        RequestPermissionsUtil.PermissionsListener {
    /**
     * Tag for both logcat output and the file log written through WRITE_LOG_TO_FILE.
     */
    private final String TAG = SRVideoActivity.class.getName();
    /**
     * Scene manager that owns the video windows. It is created only in initStartMeeting after the
     * meeting has loaded, so callbacks that arrive earlier see null; many paths null-check it for
     * that reason. clearPrestenerDate clears it and sets it back to null.
     */
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    /**
     * Created lazily by initOrientationListener on box or phone only (never on pads), and released
     * by destroyOrientationListener.
     */
    private MyOrientationDetector myOrientationDetector;
    /**
     * Shared head/foot control scene taken from VideoControlScene.getInstance in addControlView.
     * Its views are re-added to headLayout and footLayout on every layout change, and it is nulled
     * during destroy.
     */
    VideoControlScene mControlVideoScene;
    private MyLoadingDialog loadingDialog;
    /**
     * Rebuilt on every F10 or F11 key press, so each press shows a fresh dialog instance.
     */
    private AudioDialogWholeForMeeting mAudioDialog;
    private ScrollLayout mScrollLayout;
    private PageControlView pageControl;
    private LinearLayout load_layout;
    private TextView load_txt;
    private ImageView load_circle_img;
    /**
     * reconnect_layout's visibility doubles as the "reconnecting" flag: showJoinMeetError,
     * onMeetingError and exitConfCallBack treat VISIBLE as "schedule another join attempt instead
     * of leaving". The port and land children exist only in the mobile layout.
     */
    private RelativeLayout reconnect_layout, port_reconnect_layout;
    /**
     * meet_loading is the joining spinner overlay and meet_waiting is the waiting-room overlay.
     * While either is visible, the touch and key handlers refuse to toggle the controls.
     */
    private RelativeLayout meet_waiting, meet_loading, port_meet_waiting, viewo_main_window;
    private RelativeLayout land_meet_waiting, land_reconnect_layout;
    private FrameLayout headLayout, footLayout;
    private LinearLayout meetStateLayout;
    /**
     * State indicator buttons. On box builds the visible indicator lives inside
     * mControlVideoScene, so most show and hide paths call its setVisable* methods instead of
     * touching these buttons.
     */
    private ImageButton btnApplySpeak, btnUnLockConf, btnMeetOnlive, btnBackSpeaker, btnMeetRecord,
            btnMeetNetwork;
    /**
     * Waiting-room labels. The land_ variants are only found in the mobile layout and stay null on
     * box, hence the null checks in UPDATE_WAITING_DATA.
     */
    private TextView confNameTv, confIdTv, land_confNameTv, land_confIdTv;
    private ImageView meet_loading_img;
    private ConfirmDialog cameraFailDialog;
    /**
     * 更多设置View的dialog
     */
    private MoreSetupPopupWindow moreSetupDialog;
    private ShareMeetingPopupWindow shareDialog;
    private StreamInfosPopupWindow streamInfoPopupWindow;
    private TVStreamInfosPopupWindow tvStreamInfosPopupWindow;
    /**
     * 请求共享Dialog
     */
    private OtherSharingDialog otherSharingDialog;
    private TVShareMeetingPopupWindow tvshareDialog;
    /**
     * tv_cpu_msg and dialog_prompt are only looked up on box layouts; CPU_MESSAGE skips its text
     * update when tv_cpu_msg is null.
     */
    private TextView toast_txt, land_load_txt, dialog_prompt, tv_cpu_msg;
    /**
     * Latest SDK network status, refreshed every second by runnable while the meeting state is 1.
     */
    private NetWorkStatus netWorkStatus;
    // Message codes handled by mHandler
    private int mScreenW, mScreenH, mfootH, mheadH;
    /**
     * Subtitle view, present only in the box layout. On other layouts it stays null and
     * startTerSubtitle and stopTerSubtitle do nothing.
     */
    private ScrollTextView tvSubtitle;
    TimerTask mTimerTask;

    private JoinUrlConfirmDialog joinUrlConfirmDialog;
    /**
     * Fetched lazily the first time saveCurrentMeetHistory has a joined meeting to store.
     */
    private ISRMeetHistoryBusinessService isrMeetHistoryBusinessService;


    private TvErrorMsgDialog tvErrorMsgDialog;
    /**
     * Reused by isAgreeShare each time the label permission toggles. Only avtype, sharedaudio,
     * pause and allow-mark are set before it is sent.
     */
    private SRConfigureDualVideo dualVideo;





    /**
     * One-shot latch for both showErrorAndLeave overloads: only the first error schedules the
     * delayed leave, and later errors are ignored. Nothing in this class resets it.
     */
    private boolean isWillDestory;

    /**
     * Static loop flag for frameRunnable. sendLocalData sets it on the first queued preview frame
     * and clearDataCapture clears it, which ends the loop after its current sleep. Being static,
     * it is shared with any other instance of this activity.
     */
    private static boolean isCameraCapture = false;






    /**
     * True once this activity has asked the SDK to leave or end, or has decided an error ends the
     * meeting. destroy_2 reads it to decide whether it still has to leave the meeting itself; the
     * join success paths reset it to false.
     */
    private boolean isEndOrLeave;

    /**
     * Passed to the presenter through setToken before every start or join attempt, including
     * reconnect retries.
     */
    private String token;

    /**
     * Visibility snapshots taken by START_SHOT when it hides the icons, so that STOP_SHOT restores
     * only the icons that were showing before the capture.
     */
    private boolean isVisibleLiveMeetIcon;

    private boolean isVisibleNetWorkIcon;
    private boolean isVisibleApplySpeakIcon;

    private int timeout = 0;


    /**
     * bufData is rebuilt for every accepted local frame in sendLocalData. sendBufData holds the
     * frame currently being sent by the SEND_DATA_BUFFER handler case.
     */
    BufData bufData;
    BufData sendBufData;


    /**
     * Same value as the literal request code 1 that requestScreenShare passes for the
     * screen-capture permission and onActivityResult matches.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * Static handle of the local-preview thread. sendLocalData starts a thread only while this is
     * null, and clearDataCapture nulls it so the next preview frame after a stop starts a fresh
     * thread.
     */
    private static Thread mFrameThread;
    /**
     * Output frame-rate pacing for frames sent to the SDK: 16 frames per second by default and 18
     * on 3c platforms. initSendDataParms turns the rate into m_OutFpsBaseTimeMs, and sendLocalData
     * moves the counter forward by that step for each frame it accepts.
     */
    private int m_OutFramerate;
    private long m_OutFpsBaseTimeMs;
    private long m_OutFpsTimeCounter;
    /**
     * Sets both the local preview queue capacity (25) and the preview loop's sleep (1000 / 25 = 40
     * ms).
     */
    private static int mfps = 25;
    private long m_StartTimeMillis;

    /**
     * renderFps fixes the remote-frame queue capacity at 50, and renderFrameDelta works out to
     * 1000 / 50 = 20 ms. renderFrameCallback keeps the render loop alive; endOrLeave and destroy_2
     * set it to false.
     */
    int renderFps;
    private long renderFrameDelta;
    private BlockingQueue<Object> mRendList;
    private boolean renderFrameCallback;
    Thread renderThread;
    /**
     * Guard that makes destroy_2 run its teardown only once, even though both onPause and
     * onDestroy call it.
     */
    private boolean isDestroy;

    /**
     * Error-text lookup service obtained at the end of onCreate. Until then, or if it is null,
     * getErrorMsg(String) returns the code unchanged and getErrorMsg(int, int) returns an empty
     * string.
     */
    private ISRErrorCodeService isrErrorCodeService;

    /**
     * Join options (speaker, mic, camera) read from the intent. getBeforeReconnectState rewrites
     * them before each join so that a reconnect keeps the device states in use when the connection
     * dropped.
     */
    private SRConfProperty property;


    /**
     * FIFO of top-of-screen tips. Only the head is shown; UPDATE_TOP_TOAST removes it after 2 s
     * and shows the next one.
     */
    private ArrayList<String> tipList;
    /**
     * Guards registerReceiver and unRegisterReceiver so the headset and Bluetooth receivers are
     * registered at most once at a time.
     */
    private boolean isReceiver;
    Timer mTimeTimer;

    Runnable renderRunnable;
    private Object[] rendData;
    /**
     * One-second network-status poll started by initStartMeeting. It reposts itself only while the
     * meeting state is 1 and stops rescheduling once the state changes.
     */
    private Runnable runnable;
    /**
     * Message dispatcher built in the constructor. Callbacks from any thread post codes here, so
     * views are touched on the handler's thread.
     */
    private Handler mHandler;

    /**
     * Scratch references reused by sendVideoFrame, putRenderCallBack and onPreview; each method
     * clears or overwrites them on every use.
     */
    Object[] sendVideoFrameObj;
    private Object[] queue;
    private BlockingQueue<Object> mFrameList;
    Runnable frameRunnable;

    Object[] previewObj;

    /**
     * Set when a non-zero network drawable is shown and cleared on a zero value or when the
     * meeting loads; it is only written, never used to decide anything.
     */
    private boolean isToastNetWork;


    /**
     * Message codes for mHandler. Only their distinctness matters. Some carry data in obj
     * (strings, buffers, frames) or in arg1/arg2, and onMeetingError reuses 140 by value as
     * LEAVE_MEETING_FINISH.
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


    /**
     * Presenters created with the activity. The share and meet-video ones receive this activity as
     * their view, and clearPrestenerDate stops them and sets them to null during destroy.
     */
    ISharePicPrestener sharePicPrestener = new SharePicPrestenerImpl(this);
    IMeetVideoPrestener meetVideoPrestener = new MeetVideoPrestenerImpl(this);
    IMeetControlPrestener meetControlPrestener = new MeetControlPrestenerImpl();
    ILabelPrestener labelPrestener = new LabelPrestenerImpl();
    /**
     * Join parameters from the intent. ON_MEETING_SUCCESS replaces confId with the presenter's own
     * conference id once the meeting has started.
     */
    String confId = "";
    String confPwd = "";
    String nickName = "";
    float density = 0;
    /**
     * Last coordinates fed to setTvControlVisibility. Remote keys always pass (10, 10).
     */
    float toy = 0, tox = 0;
    /**
     * Touch gesture listener built in onStart through enableDClickReturn and fed by
     * dispatchTouchEvent. destroy_2 clears its timer and drops it.
     */
    onTouchEventListener doubleClick = null;
    SDKTestDialog dialog = null;
    /**
     * Reconnect attempt counter shown as tries/reconnectNum. It starts at 1 and rises before each
     * retry; with reconnectNum 3 the labels run 1/3, 2/3, 3/3, and the next failure leaves the
     * meeting.
     */
    private int reconnectTryNum = 1;

    /**
     * Ensures the scene-manager presenter is created only once, even if loading succeeds again
     * after the waiting room.
     */
    private boolean isInitCamera = false;
    private boolean isVisibleShotScreen = false, isVisibleShotHeadScreen = false;
    /**
     * Chooses the start call in START_OR_JOIN_MEETING: 3 starts a video meeting, 2 joins one and 4
     * starts an audio meeting. Any other value only runs the presenter start and setToken.
     */
    private int joinType = 0;
    /**
     * Makes onStart register the observers and EventBus only once; clear() resets it.
     */
    private boolean isStartObserver = false;
    private MeetingInfo currentMeetInfo = null;
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Layout mode reported by changeSenceMode. Mode 3 always keeps head, foot, tips and state
     * icons hidden; modes 1 and 4 move the small video when the head toggles.
     */
    private int currentSenceMode = 1;
    private boolean isShow = false;
    /**
     * Handoff to the next conference. EndOrLeaveMeetingClearData or the reconnect exit sets one of
     * these, and onDestroy opens leaveJoinUrl, or an empty URL when isStartWait is set.
     */
    private String leaveJoinUrl = "";
    private boolean isStartWait = false;
    /**
     * Set when the user picks photo sharing, so that a later isOpenAlbum permission callback knows
     * it should load the album.
     */
    private boolean isOpenAlbum = false;
    /**
     * SDK test dialog volume toggle: it flips between 180 and 0 each time onVolume fires.
     */
    private int currentVolume = 180;
    private boolean isVisibleLockConfIcon = false;
    private boolean isVisibleRecordMeetIcon = false;
    private boolean isRecordTips = false;

    /**
     * The constructor fills in the defaults and builds the two worker runnables, the network poll
     * and the handler. Because this runs before onCreate, the no-argument Handler binds to the
     * looper of the thread that constructs the activity.
     */
    public SRVideoActivity() {
        isEndOrLeave = false;
        token = "";
        isVisibleLiveMeetIcon = false;
        isVisibleNetWorkIcon = false;
        isVisibleApplySpeakIcon = false;
        // Assigned here and not read anywhere in this class.
        timeout = 15000;
        bufData = null;
        sendBufData = null;
        m_OutFramerate = 16;
        m_OutFpsBaseTimeMs = 0;
        m_OutFpsTimeCounter = 0;
        m_StartTimeMillis = 0;
        renderFps = 50;
        // 1000 / 50 = 20 ms per frame at the configured render rate.
        renderFrameDelta = 1000 / renderFps;
        // Bounded at 50 entries. putRenderCallBack's offer silently drops new frames once the
        // queue is full, until the render loop drains or trims it.
        mRendList = new ArrayBlockingQueue<>(renderFps);
        renderFrameCallback = true;
        renderThread = null;
        isDestroy = false;
        isrErrorCodeService = null;
        property = null;
        tipList = new ArrayList<>();
        isReceiver = false;
        mTimeTimer = new Timer();
        // Render loop started on ON_MEETING_SUCCESS. About every 10 ms it renders at most one
        // queued remote frame through sendVideoFrame, so bursts pile up until the trim below
        // resets the queue.
        renderRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop exits only after renderFrameCallback turns false (endOrLeave,
                // destroy_2). Interrupting the thread only cuts one sleep short.
                while (renderFrameCallback) {
                    try {
                        if (mRendList.size() > 0) {
                            // Consumes one frame before the size check, so the trim below sees the
                            // queue after this frame has been removed.
                            sendVideoFrame();
                            // drop the backlog but keep the oldest frame
                            if (mRendList.size() >= renderFps) {
                                Object[] os = (Object[]) mRendList.poll();
                                mRendList.clear();
                                log.E("putRenderCallBack...getQueue..clear了");
                                if (os != null)
                                    mRendList.offer(os);
                            }
                        }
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
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // State 1 is the only state in which the network icon is refreshed and the
                    // poll continues.
                    if (meetVideoPrestener.getMeetingState() == 1) {
                        netWorkStatus = null;
                        netWorkStatus = meetVideoPrestener.getNetWorkState();
                        // In mode 3 the network indicator is hidden even while the poll keeps
                        // refreshing its drawable.
                        if (currentSenceMode == 3) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetNetwork(false);
                            } else {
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
                        // Maps the SDK upload and download status pair to a drawable id.
                        // updateCurrentSDKNetWork applies it only on non-box builds with
                        // isCheckBack set.
                        int img = SRCommonUtil.getNetWorkDrawable(netWorkStatus.getNetwork_upload_status(), netWorkStatus.getNetwork_download_status());
                        updateCurrentSDKNetWork(img);
                        // Self-rescheduling every second. There is no stop call; the chain ends
                        // when the state leaves 1 or destroy_2 clears the handler's queue.
                        mHandler.postDelayed(this, 1000);
                    } else {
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
        // Central dispatcher. Every case runs inside one try block whose catches swallow failures,
        // so an exception in one case is logged to stderr and does not reach the looper.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case UPDATE_HIDE_VIEW:
                            disVisibility();
                            break;
                        // Used for the first join and for each reconnect retry. The property is
                        // recomputed every time, so a retry carries the speaker, mic and camera
                        // state captured while the reconnect overlay was visible.
                        case START_OR_JOIN_MEETING:
                            if (meetVideoPrestener != null) {
                                meetVideoPrestener.start();
                                log.E("SRVideoActivity....准备入会....confId:" + confId + "    nickName:" + nickName + "  joinType:" + joinType + "    reconnect_layout:" + reconnect_layout.getVisibility());
                                property = getBeforeReconnectState();
                                meetVideoPrestener.setToken(token);
                                // Every branch clears isEndOrLeave before calling the SDK, so a
                                // fresh attempt is not mistaken for a finished leave when
                                // destroy_2 runs.
                                if (joinType == 3) {
                                    writeToFile("开始视频会议....confId:" + confId + "    nickName:" + nickName);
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
                            // While the camera-choice popup is open, requests to show the head and
                            // foot are dropped so they do not cover it.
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
                        // Leave path for non-hosts and for delayed error exits. It always leaves
                        // without ending the meeting for everyone, and lets the SDK callback
                        // finish the cleanup.
                        case LEAVE_MEETING_CLEAR_DATA:
                            if (isShow) {
                                ToastDialog.handleHide();
                            }
                            EndOrLeaveMeetingClearData(false, false, "正常退出");
                            break;
                        case SHOW_MESSAGG:
                            String message = (String) msg.obj;
                            log.E("SRVideoActivity.....SHOW_MESSAGG: " + message);
                            // On box, while the joining spinner still covers the screen, an error
                            // goes into a dialog that replaces any earlier one, because a centered
                            // toast would sit behind the spinner.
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
                            // All writeToFile calls funnel through this case, so file writes
                            // happen one at a time on the handler thread in the order they were
                            // posted.
                            PubLogUtil.writeToFile(TAG, (String) msg.obj);
                            break;
                        case ON_BACK_PRESS:
                            writeToFile("结束或离开会议......isOpenMessage:" + VideoPlugManage.getManager().isOpenMessage + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
                            // With confirmation dialogs enabled, state 7 opens the waiting-room
                            // leave dialog and any other state opens the end-or-leave dialog.
                            // Without dialogs, a host ends the meeting outright and a participant
                            // just leaves.
                            if (VideoPlugManage.getManager().isOpenDialog) {
                                if (meetVideoPrestener.getMeetingState() == 7) {
                                    writeToFile("ON_BACK_PRESS....离开等候区....");
                                    EndOrLeaveMeetingDialogUtil.getInstance().leaveMeetingWaitingDialog(SRVideoActivity.this, meetVideoPrestener);
                                } else {
                                    writeToFile("ON_BACK_PRESS....离开会议....showEndOrLeaveMeetingDialog.....");
                                    EndOrLeaveMeetingDialogUtil.getInstance().showEndOrLeaveMeetingDialog(SRVideoActivity.this,
                                            SRCommonUtil.getCurrentPreside(meetVideoPrestener));
                                    // On pads the confirmation is shown over the stage, so head
                                    // and foot are hidden to keep them from overlapping it.
                                    if (CommonUtils.isPad(getApplicationContext())) {
                                        mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                                    }
                                }

                            } else {
                                if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                                    EndOrLeaveMeetingClearData(true, false, "正常退出");
                                } else {
                                    mHandler.sendEmptyMessage(LEAVE_MEETING_CLEAR_DATA);
                                }
                            }
                            break;
                        case ON_MEETING_SUCCESS:
                            // The meeting has started: take the server's conference id, report the
                            // network type to the native layer, then fetch conference info and the
                            // member list.
                            confId = meetVideoPrestener.getConfId();
                            writeToFile("--------------会议启动成功...获取参会人列表...confId:" + confId);
                            NetBean netBean = getNetType();
                            if (netBean != null) {
                                JniNative.SRSetUsrNotify(netBean.getNetType());
                            }
                            meetVideoPrestener.getConfInfoSates(true);
                            meetVideoPrestener.requestTermList();
                            // On platforms that are both 3c and 3288, the render thread is never
                            // started, so mRendList frames are not consumed here.
                            if (PlatFormTypeUtil.is3c() && PlatFormTypeUtil.is3288()) {
                                break;
                            }
                            // The flag is re-armed because endOrLeave may have cleared it during
                            // an earlier reconnect; each successful start creates a new render
                            // thread.
                            renderFrameCallback = true;
                            renderThread = new Thread(renderRunnable);
                            renderThread.start();
                            break;
                        case ONTERM_LIST_REFRESH:
                            // Count sent to the participant list is the member list size plus one
                            // when a special-type member exists. For example, 4 members plus a
                            // special one posts 5 with refresh_par_list.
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
                            // The member list is sorted with the host id, the locked term id (0
                            // when nothing is locked) and this terminal's id, so the ordering
                            // respects the current lock.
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
                            // Starts a reconnect cycle. It brings the app to the front, and with
                            // reconnectNum below 1 it simply leaves. Otherwise it only acts if the
                            // overlay is not already showing, so repeated errors during a retry do
                            // not restart the cycle.
                            requestBackFront();
                            writeToFile("SRVideoActivity............网络异常，自动连接入会......" + BaseConfiguration.reconnectNum);
                            if (BaseConfiguration.reconnectNum < 1) {
                                log.E("SRVideoActivity......网络异常，不尝试自动重连.....直接退出会议");
                                EndOrLeaveMeetingClearData(false, false, "正常退出");
                            } else {
                                if (reconnect_layout.getVisibility() != View.VISIBLE) {
                                    int currentSpeaker = meetControlPrestener.getSpeakState();
                                    writeToFile("SRVideoActivity.....蓝牙广播.......网络异常，自动连接入会....UI..currentSpeaker:" + currentSpeaker);
                                    // The speaker state is cached before leaving so the rejoin can
                                    // restore it.
                                    meetControlPrestener.setCacheLocalSpeak(currentSpeaker);
                                    // 0 is View.VISIBLE. From here on, exitConfCallBack and the
                                    // join error callbacks see the overlay and schedule rejoins
                                    // instead of leaving.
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
                                    // Camera capture stops and every secondary screen and dialog
                                    // closes before leaving, so the rejoin starts from a clean
                                    // stage.
                                    mHandler.sendEmptyMessage(STOP_CAMERA);
                                    mHandler.sendEmptyMessage(CLOSE_ALL_DIALOG);
                                    reconnectTryNum = 1;
                                    mHandler.sendEmptyMessage(UPDATE_RECONNECT_NUM);
                                    // This leave sets isEndOrLeave and asks the SDK to exit. The
                                    // SDK's exit callback then finds the overlay visible and posts
                                    // START_OR_JOIN_MEETING after reconnectTime.
                                    EndOrLeaveMeetingClearData(false, false, "正常退出");
                                    if (videoSceneMgrPrestener != null) {
                                        videoSceneMgrPrestener.removeAllModeData();
                                    }
                                }
                            }
                            break;
                        case NO_onRspSendDualVideoCallBack:
                            // Share timeout. It is posted 10 s after a start-share request and
                            // removed by both the success and failure callbacks, so it runs only
                            // when neither arrived.
                            log.E("NO_onRspSendDualVideoCallBack...共享超时了");
                            mHandler.removeMessages(LOADING_PROGRESS);
                            mHandler.sendEmptyMessage(DISMISS_PROGRESS);
                            ToastCommomShow(getResources().getString(R.string.sr_share_failer));
                            mScrollLayout.setOnScroll(false);
                            sharePicPrestener.clearShareData();
                            break;
                        case STOP_CAMERA:
                            // Stops the local preview loop and the frame queue first, then the
                            // camera presenter's capture if one exists.
                            clearDataCapture();
                            if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                                CameraVideoUtil.getInstance().getCameraPrestener().stopCapture();
                            }
                            break;
                        case LEAVE_MEETING_FINISH:
                            if (isShow) {
                                ToastDialog.handleHide();
                            }
                            // isSDKBack is true here because this case follows the SDK's own exit
                            // callback, so EndOrLeaveMeetingClearData closes the screen instead of
                            // asking the SDK to leave again, unless the state is still 1.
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
                            // Hides the spinner, then initialises the stage; camera setup is
                            // requested only for non-audio meetings.
                            updateMeetLoadingView(true);
                            initStartMeeting(!meetVideoPrestener.isAudioMeet() ? true : false); //界面显示
                            break;
                        case UPDATE_STOP_RECORD_TIPS:
                            ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_stop_recording_tips));
                            break;
                        case SHOW_TIPS_TO_TOP:
                            addTipList((String) msg.obj);
                            break;
                        case UPDATE_MEET_STATE_ICON:
                            // obj is the indicator button, arg1 is the show flag and arg2 selects
                            // the icon (1 lock, 2 record, 3 live, as set by onLockConfIcon,
                            // onMeetRecordIcon and onMeetOnliveIcon). arg1 values other than 0 and
                            // 1 change nothing; for example onMeetRecordIcon(2) leaves the icon as
                            // it was.
                            ImageButton btnTag = (ImageButton) msg.obj;
                            if (btnTag == null) {
                                return;
                            }
                            int isShowValue = msg.arg1;
                            int type = msg.arg2;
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
                                        // On box the plain button is always hidden and the scene's
                                        // own indicator is shown in its place.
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
                            // The SDK has accepted this terminal's share. A picture share adds the
                            // local share scene, closes remote stream selection and tells the
                            // share presenter; a screen share starts the capture service instead.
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
                            // Both orientation codes run the same refresh; they are posted 100 ms
                            // after updateOnConfigurationChanged so the share view adjusts after
                            // the layout has changed.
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
                                // Posted 200 ms after termList so the scene has been rebuilt from
                                // the new member list before remote streams are chosen.
                                videoSceneMgrPrestener.selectModeRemoteVideo();
                            }
                            break;
                        case END_MEETING:
                            String exitReason = (String) msg.obj;
                            log.E("SRVideoActivity....EndOrLeaveMeetingClearData....主持人直接离开会议..exitReason=" + exitReason);
                            // Second leave call, made 80 ms after endOrLeave asked the SDK to end
                            // the meeting for everyone.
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
                            // Local frames are handed to the SDK only in state 1; frames that
                            // arrive while joining or leaving are dropped here.
                            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                                if (msg.obj != null) {
                                    sendBufData = (BufData) msg.obj;
                                    // Byte-array path: the frame length is passed explicitly, and
                                    // the rotation value set last on the BufData is what
                                    // getRotation returns.
                                    meetVideoPrestener.sendDataStreamData(GalmeVel.SRVideoStreamType.kSRVideoStream.getValue(), sendBufData.getData(), sendBufData.getWidth(), sendBufData.getHeight(), sendBufData.getRotation(), sendBufData.isMirror(), sendBufData.getData().length);
                                }
                            }
                            break;
                        case SEND_DATA_BUFFER_BUF:
                            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                                if (msg.obj != null) {
                                    sendBufData = (BufData) msg.obj;
                                    // ByteBuffer path, which takes no explicit length argument.
                                    meetVideoPrestener.sendDataStreamData(GalmeVel.SRVideoStreamType.kSRVideoStream.getValue(), sendBufData.getDataBuf(), sendBufData.getWidth(), sendBufData.getHeight(), sendBufData.getRotation(), sendBufData.isMirror());
                                }
                            }
                            break;
                        case UPDATE_LIST_LIST_UI:
                            // obj carries a boxed Boolean from updateParticipantListViewUI; it is
                            // unboxed here and forwarded as the force-mute flag.
                            boolean isCameraClickSelect = (boolean) msg.obj;
                            updateParticipantListView(isCameraClickSelect);
                            break;
                        case ON_SEVER_ERROR:
                            int errorCode = msg.arg1;
                            writeToFile("ON_SEVER_ERROR..................errorCode:" + errorCode);
                            // 51 and 102 start a reconnect, but only while in state 1. 50 is
                            // ignored, 52 refreshes the member list, and every other code shows a
                            // server error and leaves the meeting.
                            switch (errorCode) {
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
                                case 52:
                                    if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                                        meetVideoPrestener.requestTermList();
                                    }
                                    break;
                                default:
                                    showErrorAndLeave("服务器错误,错误码:" + errorCode, false);
                                    break;
                            }
                            break;
                        case START_OPEN_SHARE:
                            // A remote terminal started sharing. This runs 60 ms after
                            // CLOSE_SHARE_DIALOG was posted, so any local share popup is already
                            // gone when the stage switches to the shared video.
                            int termId = (int) msg.obj;
                            writeToFile("START_OPEN_SHARE-------其他终端开启共享了-------OnRecvDualVideoOpenCallBack..termid:" + termId);
                            meetVideoPrestener.setDuoTermId(termId);
                            videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this, true,
                                    termId, -1, meetVideoPrestener.getDuoTermId(), true);
                            if (currentSenceMode == 4) {
                                Visibility();
                            }
                            break;
                        case ONRENDER_FRAME:
                            // Frame array layout, shared with putRenderCallBack: indexes 0 to 3
                            // are width, height, format and duoId; 4 to 6 are the buffer, address
                            // and version arrays; 7 to 9 are their lengths.
                            rendData = (Object[]) msg.obj;
                            if (videoSceneMgrPrestener != null) {
                                videoSceneMgrPrestener.onRenderCallBack((int) rendData[0], (int) rendData[1], (int) rendData[2], (int) rendData[3], (byte[]) rendData[4], (byte[]) rendData[5], (byte[]) rendData[6], (int) rendData[7],
                                        (int) rendData[8], (int) rendData[9]);
                            } else {
                                writeToFile("onRenderCallBack.......videoSceneMgrPrestener  is null....");
                            }
                            rendData = null;
                            break;
                        case UPDATE_HANDUP_COUNT:
                            updateParticipantHandUpCount();
                            break;
                        case CHANGE_BACK_SECOND_PAGE:
                            // Sets whether the back-to-speaker button shows. Mode 2 shows it from
                            // scroll page 4 onward unless this terminal is sharing; modes 1 and 4
                            // show it when the browse page is not 0; every other mode hides it.
                            // Example: mode 2 on page 5 with no own share makes it visible.
                            if (PlatFormTypeUtil.isBox()) {
                                break;
                            }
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
                            // Fills the waiting-room header from the current meeting info. The
                            // landscape labels exist only on the mobile layout, hence their null
                            // checks.
                            if (meetVideoPrestener != null) {
                                currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
                                if (currentMeetInfo != null) {
                                    confNameTv.setText(currentMeetInfo.getConfName());
                                    confIdTv.setText(getResources().getString(R.string.sr_current_confid)
                                            + currentMeetInfo.getM_subject());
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
                            // Closes every dialog and any secondary activity; used before
                            // reconnecting and before entering the waiting room.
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
                            // Renders the attempt counter, for example "(2/3)" on the second try
                            // when reconnectNum is 3.
                            if (load_txt != null) {
                                load_txt.setText(getResources().getString(R.string.sr_trying_meet) + "(" + reconnectTryNum + "/" + BaseConfiguration.reconnectNum + ")");
                            }
                            if (land_load_txt != null) {
                                land_load_txt.setText(getResources().getString(R.string.sr_trying_meet) + "(" + reconnectTryNum + "/" + BaseConfiguration.reconnectNum + ")");
                            }
                            break;
                        case CHANGE_NETWORK_4G:
                            // Box builds skip the mobile-data tip.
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
                            // Posted 500 ms after a left key press, and only when the current page
                            // is above 2.
                            int leftCurScreen = mScrollLayout.getCurScreen();
                            mScrollLayout.scrollToScreen(leftCurScreen
                                    - 1);
                            break;
                        case ON_KEY_DOWN_RIGHT:
                            int rightCurScreen = mScrollLayout.getCurScreen();
                            // Only acts while the foot is hidden. It scrolls forward from page 2
                            // up to the second-to-last page; otherwise it shows the controls.
                            // Example: with 6 pages and page 5 current, this is the last page, so
                            // the controls appear.
                            if (footLayout.getVisibility() != View.VISIBLE) {
                                boolean isLast = false;
                                if (mScrollLayout.getChildCount() - 1 > rightCurScreen
                                        && rightCurScreen >= 2) {
                                    mScrollLayout.scrollToScreen(rightCurScreen
                                            + 1);
                                } else {
                                    isLast = true;
                                }
                                if (isLast) {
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

                            if (tv_cpu_msg != null) {
                                String msgString;
                                if (PlatFormTypeUtil.isBox()) {
                                    // Box builds skip the extra temperature reading that the
                                    // mobile branch appends.
                                    msgString = CpuUtils.getInstance().getCpuTemp() + CpuUtils.getInstance().getNumberOfCPUCores()
                                            +  CpuUtils.getInstance().getSystemBattery(SRVideoActivity.this);
                                }else{
                                    msgString = CpuUtils.getInstance().getCpuTemp() + CpuUtils.getInstance().getNumberOfCPUCores() + CpuUtils.getInstance().getTtemperature(SRVideoActivity.this)
                                            +  CpuUtils.getInstance().getSystemBattery(SRVideoActivity.this);
                                }
                                tv_cpu_msg.setText(msgString);
                            }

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
        // Local preview queue capped at 25 frames; putVideoFrame's offer drops new frames once it
        // is full.
        mFrameList = new ArrayBlockingQueue<>(mfps);
        // Local preview loop. It takes one frame about every 40 ms (1000 / 25), so at most about
        // 25 previews per second are drawn.
        frameRunnable = new Runnable() {
            @Override
            public void run() {
                while (isCameraCapture) {
                    onPreview();
                    // drop the backlog but keep the oldest frame
                    if (mFrameList != null && mFrameList.size() >= mfps) {
                        Object[] os = (Object[]) mFrameList.poll();
                        mFrameList.clear();
                        mFrameList.offer(os);
                    }

                    try {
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




	/**
	 * Stage setup after a successful load. The scene presenter is created only on the first call,
	 * the camera is prepared with the current screen size and audio is initialised.
	 * INIT_VIDEO_SENCE is posted before ON_MEETING_SUCCESS, so the scene exists before the render
	 * thread starts feeding it.
	 */
	private void initStartMeeting(boolean initCamera) {
		try {
			log.E("SRVideoActivity...initCamerastartMeeting..isInitCamera:"
					+ isInitCamera + "  initCamera:" + initCamera);
			// The latch means later loads, such as returning from the waiting room, reuse the
			// existing scene presenter.
			if (!isInitCamera) {
				isInitCamera = true;
				videoSceneMgrPrestener = new VideoSceneMgrPrestenerImpl(this,
						mScrollLayout, ScenceControl.getInstance(), mScreenW,
						mScreenH, this);
			}

			CameraVideoUtil.getInstance().initCamerastartMeeting(SRVideoActivity.this, initCamera,mScreenW,mScreenH,meetVideoPrestener);

			// The headset and Bluetooth receivers are registered only once audio focus is granted,
			// through this callback.
			meetControlPrestener.initAudio(this, new onRequestAudioListener() {
				@Override
				public void onAudioFocus() {
					registerReceiver();
				}
			});

			mHandler.sendEmptyMessage(INIT_VIDEO_SENCE);
			mHandler.sendEmptyMessage(ON_MEETING_SUCCESS);
			// Starts the one-second network-status poll.
			mHandler.post(runnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Recomputes whether this terminal is the host and pushes that into the scene, the header and
     * any open more-settings popup. When host rights are lost, every host-only screen or dialog is
     * closed.
     */
    private void updatePresient() {
        try {
            boolean isPreside = SRCommonUtil
                    .getCurrentPreside(meetVideoPrestener);
            writeToFile("SRVideoActivity...更新主持人....getMeetingState:"
                    + meetVideoPrestener.getMeetingState() + " isPreside:"
                    + isPreside);
            videoSceneMgrPrestener.updateMeetingStatus(
                    meetVideoPrestener.getMeetingState(), isPreside);
            writeToFile("updateImgMuteStatus...更新主持人....isForceMute:"
                    + meetControlPrestener.isForceMute());
            mControlVideoScene.showConfId(
                    meetVideoPrestener.getMeetingState(),
                    meetVideoPrestener.getConfId(),
                    meetVideoPrestener.getCurrentmMemberInfo());

            if (moreSetupDialog != null) {
                String[] moresetList = SRCommonUtil.getMoreSetList(
                        getApplicationContext(), meetVideoPrestener,
                        sharePicPrestener);
                writeToFile("SRVideoActivity...更新主持人....moresetList:"
                        + GsonUtil.gsonString(moresetList));
                moreSetupDialog.updateSetUpAdapter(moresetList,
                        meetControlPrestener.isLockConfState(),
                        meetControlPrestener.getMeetingRecord(),
                        meetControlPrestener.getOnliveConfState(), isPreside);
            }
            // A terminal without host rights must not keep the live, invite, record or confirm
            // screens open, so they are closed here.
            if (!isPreside) { // 关闭直播界面
                ViewEvent.getInstance().finishOnliveActivity();
                ViewEvent.getInstance().finishInviteActivity();
                ViewEvent.getInstance().finishRecordDialog();
                writeToFile("SRVideoActivity...更新主持人.....关闭直播界面...");
                LiveSetUtil.getInstance().closeLiveDialog();
                ControlSecondSureDialogUtil.getInstance().sureCloseDialog();
            }

            // The end-or-leave dialog is refreshed so its options match the new host state.
            EndOrLeaveMeetingDialogUtil.getInstance()
                    .updateEndOrLeaveMeetingDialog(this, isPreside);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults)
    {
        log.E("RequestPermissionsUtil....onRequestPermissionsResult...requestCode:" + requestCode);
        // The result goes to both permission helpers before super. Once read and write are both
        // granted, the SDK user command is pushed; onCreate does the same when they were already
        // granted.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        RequestPermissionsUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults); //权限申请回调

        if(RequestPermissionsUtil.getInstance().isReadPermission() && RequestPermissionsUtil.getInstance().isWritePermission()) {
            SRCommonUtil.setSdkUserCmdToEngine(getApplicationContext(), meetControlPrestener);
        }
    }

	@Override
    protected void onSensorEventChange(boolean isonSensorChanged) {
		log.E("onSensorEventChange....isonSensorChanged:"+isonSensorChanged);
		if (meetControlPrestener != null) {
			meetControlPrestener.setSensorEventChange(isonSensorChanged);
		}
	}

	@Override
	protected void onHeadsetStatus(boolean isHead) {
		log.E("SRVideoActivity....onHeadsetStatus...openOrCloseSpeaker...耳机广播..isHead:"+isHead+"    isHeadsetSpeakerOn:"+ConfigureModelImpl.isHeadsetSpeakerOn);
		if (!isHead && !ConfigureModelImpl.isHeadsetSpeakerOn)
			{ConfigureModelImpl.isHeadsetSpeakerOn = true;
				return;
			}
			ConfigureModelImpl.isHeadsetSpeakerOn = true;
		if (meetControlPrestener != null) {
			meetControlPrestener.setHeadset(isHead);
		}
	}

	@Override
	protected void onBluetooth(int status) {
		log.E("SRVideoActivity......onBluetooth.......BluetoothStatusReceiver...蓝牙广播..status:"+status);
		if (meetControlPrestener != null) {
			meetControlPrestener.onBluetoothStatus(status);
		}
	}

	/**
	 * Registers the headset and Bluetooth receivers at most once, on non-box builds only.
	 * unRegisterReceiver undoes it.
	 */
	private void registerReceiver(){
		if(!PlatFormTypeUtil.isBox() && !isReceiver) {
			isReceiver = true;
			log.E("SRVideoActivity........registerReceiver....蓝牙，耳机广播......");
			HeadStatusReceiver.registerHeadSetReceiver(this);
			BluetoothStatusReceiver.registerBluetoothSetReceiver(SRVideoActivity.this);
		}
	}

	/**
	 * Integer pacing step: 1000 / 16 = 62 ms by default, 1000 / 18 = 55 ms on 3c. The counter and
	 * start time are reset so pacing restarts from the next frame.
	 */
	private void initSendDataParms() {
		if(PlatFormTypeUtil.is3c()){
			m_OutFramerate = 18;
		}
		m_OutFpsBaseTimeMs = 1000 / m_OutFramerate;
		m_OutFpsTimeCounter = 0;
		m_StartTimeMillis = 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int currentPage = mScrollLayout.getCurScreen();
		log.E("onKeyDown...."+keyCode + " currentPage: " + currentPage + " getChildCount: " + mScrollLayout.getChildCount());
		if(keyCode == KeyEvent.KEYCODE_VOLUME_UP ||keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){

		}else {
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP://上

					setTvControlVisibility(10, 10);
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN://下
					setTvControlVisibility(10, 10);
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT://向左键
					// With the foot hidden, left scrolls back once past page 2 and otherwise shows
					// the controls. With the foot visible, the press is consumed when the mute
					// button has focus, so focus does not leave it.
					if(footLayout.getVisibility() != View.VISIBLE) {
						if (currentPage > 2){
							mHandler.sendEmptyMessageDelayed(ON_KEY_DOWN_LEFT, 500);
						} else {
							setTvControlVisibility(10, 10);
						}
					}else {
						boolean focusId =mControlVideoScene.isMuteBtnFocus();
						log.E("mControlVideoScene....focusId: "+focusId);
						if(focusId){
							return true;
						}
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT://向右键
					// Right is handled 1 s later by ON_KEY_DOWN_RIGHT, which reads the foot
					// visibility at that time.
					mHandler.sendEmptyMessageDelayed(ON_KEY_DOWN_RIGHT, 1000);
					break;
				case KeyEvent.KEYCODE_F4://电脑键
					mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
					log.E("按3c遥控器电脑键.....");
					VideoControlScene.getInstance(SRVideoActivity.this).changeShareState();
					break;
				case KeyEvent.KEYCODE_F5://画中画
					mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
					log.E("按3c遥控器画中画键.....");
					ControlEvent.getInstance().changeScence();
					break;
				case KeyEvent.KEYCODE_F12://静音键
					log.E("按3c遥控器静音键.....");
					mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
					VideoControlScene.getInstance(SRVideoActivity.this).changeMuteState();
					break;
				case KeyEvent.KEYCODE_DEL://视频键
					log.E("按3c遥控器视频键.....");
					mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
					boolean isCan = VideoControlScene.getInstance(SRVideoActivity.this).getIsCanClickBtnVideo();
					if(isCan)
						VideoControlScene.getInstance(SRVideoActivity.this).changeVideoState();
					break;
				case KeyEvent.KEYCODE_F7://红色
					log.E("SRVideoActivity...按红色按钮..离开或结束会议....");
					// The red key leaves only when no reconnect overlay is showing.
					if (reconnect_layout.getVisibility() == View.GONE) {
						mHandler.sendEmptyMessage(ON_BACK_PRESS);
					}
					break;
				case KeyEvent.KEYCODE_F10:
					showAudioDialog();
					break;
				case KeyEvent.KEYCODE_F11:
					showAudioDialog();
					break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a new audio dialog on every call; the previous instance is simply replaced.
	 */
	private void showAudioDialog(){

		mAudioDialog = new AudioDialogWholeForMeeting(SRVideoActivity.this);
		mAudioDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GalmeVelSDK mGalmeVelSDK = GalmeVelSDK.getInstance();
		MeetingService mMeetingService = mGalmeVelSDK.getMeetingService();
		writeToFile("SRVideoActivity....onCreateonCreate()....meetingService:"+ getApplicationContext().getApplicationInfo().nativeLibraryDir);
		// Without a meeting service nothing can start, so the activity cleans up and finishes at
		// once.
		if (mMeetingService == null) {
			writeToFile("SRVideoActivity...onCreate....入会失败....");
			clear();
			finish();
			return;
		}
		// Keeps the display on for the whole meeting.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        RequestPermissionsUtil.getInstance().addPermissions(this);
        RequestPermissionsUtil.getInstance().initConfPermissions(this, 102);
        // File logging and the SDK command are enabled here only if read and write are already
        // granted; otherwise onRequestPermissionsResult does it later.
        if(RequestPermissionsUtil.getInstance().isReadPermission() && RequestPermissionsUtil.getInstance().isWritePermission()) {
            PubLogUtil.initWriteToFile(BaseConfiguration.isLogFile, true, "/logs/ui");//开启写文件
            SRCommonUtil.setSdkUserCmdToEngine(getApplicationContext(), meetControlPrestener);
        }

		if(PlatFormTypeUtil.isBox()) {
			View rootView = LayoutInflater.from(this).inflate(
					R.layout.tv_sr_video_main_layout, null);
			setContentView(rootView);
		} else {
			View rootView = LayoutInflater.from(this).inflate(
					R.layout.sr_video_main_layout, null);
			setContentView(rootView);
		}

		Intent intent = getIntent();
		if (intent != null) {
			confId = intent.getStringExtra("confid");
			confPwd = intent.getStringExtra("conf_pwd");
			nickName = intent.getStringExtra("nickName");
			joinType = intent.getIntExtra("join_type", 0);
			token = intent.getStringExtra("token");
			// The intent's property is replaced by getBeforeReconnectState. Since reconnect_layout
			// has not been found yet, that takes the normal branch: it keeps the intent's object,
			// clears its mSetting flag and sets the speaker flag from it.
			property = (SRConfProperty) intent.getSerializableExtra("SRConfProperty");
			property = getBeforeReconnectState();
			// Seeds the headset speaker flag from the speaker flag that was just computed;
			// onHeadsetStatus depends on it.
			ConfigureModelImpl.isHeadsetSpeakerOn = ConfigureModelImpl.isSpeakerOn;
		}

		initSendDataParms();
		writeToFile("--------------onCreate()。。。。confId："+confId+" nickName:  "+nickName+" joinType:"+joinType);

		findview();
		if (PlatFormTypeUtil.isBox()) {
			findTvWaitView();
			findTvReconnectView();
		} else {
			findMobileWaitView();
			findMobileReconnectView();
		}

		// Sets the pull-stream view size for the current screen before any video is requested;
		// updateOnConfigurationChanged repeats it on every rotation.
		ConfigureModelImpl.getInstance().setRealPullViewSize(this);//设置拉流分辨率

		mScreenW = DisplayUtil.getScreenWidthPixels(SRVideoActivity.this);
		mScreenH = DisplayUtil.getScreenHeightPixels(SRVideoActivity.this);
		density = DisplayUtil.getdensity(SRVideoActivity.this);
		int densityDpi = DisplayUtil.getdensityDpi(SRVideoActivity.this);

		// Builds head and foot for the current screen; landscape also turns on full screen.
		addControlView(mScreenW, mScreenH);

		CameraVideoUtil.getInstance().initCameraPrestener(SRVideoActivity.this,SRVideoActivity.this);
		CameraVideoUtil.getInstance().registerHdmi(SRVideoActivity.this);

		// Posts the join, possibly delayed; see startMeetingPrestener.
		startMeetingPrestener();
		writeToFile("SRVideoActivity...onCreate()....."
                + "mScreenW:" + mScreenW + "  mScreenH:" + mScreenH
                + " density: " + density + "  densityDpi:" + densityDpi
                + "  is3c: " + PlatFormTypeUtil.is3c() + "  versionNum:"
                + PubShareConfigure.versionNum);
		isrErrorCodeService = ModuleUtil.getInstance().getISRErrorCodeService(SRVideoActivity.this);

		// Box builds start the 5 s foot auto-hide right away.
		if(PlatFormTypeUtil.isBox()) {
			noActionHideFootView();
		}
	}

    /**
     * Builds the gesture listener fed by dispatchTouchEvent. Single and double taps toggle the
     * controls through setMobileControlVisibility, except that double taps are ignored in mode 4;
     * any move hides head and foot.
     */
    private void enableDClickReturn() {
		doubleClick = new onTouchEventListener(
				new onTouchEventListener.OnDoubleClickListener() {

					@Override
					public void onDoubleClick(MotionEvent event) { // 双击执行的操作
						if (currentSenceMode == 4) {
							return;
						}
						writeToFile("SRVideoActivity....onTouchEvent....onDoubleClick");
						setMobileControlVisibility(event);
					}
					@Override
					public void onSingleClick(MotionEvent event) { // 单击执行的操作
						writeToFile("SRVideoActivity....onTouchEvent....onSingleClick");
						setMobileControlVisibility(event);
					}

					@Override
					public void onMoveClick(MotionEvent event) { // 移动 执行的操作
						mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
					}
				});
	}
	

	/**
	 * If the previous meeting was left from inside a meeting and its SDK exit callback has not yet
	 * arrived, the join waits 2 s. exitConfCallBack also posts the join when it arrives while the
	 * state is still 0.
	 */
	private void startMeetingPrestener() {
		try {

			boolean isLeaveMeetMethod = PubShareUtil.getMeetLeaveMethod(getApplicationContext());
			boolean isMeetExit = PubShareUtil.getMeetExit(getApplicationContext());

			writeToFile("startMeetingPrestener.........开始入会.......isLeaveMeetMethod:"+isLeaveMeetMethod+" isMeetExit:"+isMeetExit);
			if (isLeaveMeetMethod) { //如果是会中退出则要检测退出sdk回调才能入会
				if (!isMeetExit) {
					writeToFile("startMeetingPrestener......没有收到上一次退出会议的sdk回调.....需要等待");
					mHandler.sendEmptyMessageDelayed(START_OR_JOIN_MEETING, 2000);
				} else {
					mHandler.sendEmptyMessage(START_OR_JOIN_MEETING);
				}
			} else {
				mHandler.sendEmptyMessage(START_OR_JOIN_MEETING);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	protected void onNetworkConnected(NetBean type) {
		if(type != null){
			writeToFile("onNetworkConnected.....网络连接成功....getType="+type.getType()+"  getNetType:"+type.getNetType());
		}
		updateCurrentNetWork();
		EventBusHander.getInstance().handMessageEvent("connect_ws", "");
	}

	@Override
	protected void onNetworkDisConnected() {
		writeToFile("onNetworkDisConnected....网络断开....");
	}

	@Override
	public void onBackPressed() {
		if(VideoPlugManage.getManager().isOpenDialog){
			if(PlatFormTypeUtil.isBox() && reconnect_layout.getVisibility() ==View.VISIBLE){

			}else {
				mHandler.sendEmptyMessage(ON_BACK_PRESS);
			}
		}

	}

	@Override
	public void onStart() {
        writeToFile("SRVideoActivity....onStart..."+ isStartObserver+"  getMeetingState: "+meetVideoPrestener.getMeetingState());
        initOrientationListener();
		if (!isStartObserver) {
			sharePicPrestener.start();
			ControlEvent.getInstance().addObserver(this);
			CameraEvent.getInstance().addObserver(this);
			ShareEvent.getInstance().addObserver(this);
			LabelEvent.getInstance().addObserver(this);
			ConfStateEvent.getInstance().addObserver(this);
			ChatEvent.getInstance().addObserver(this);
			UsbCameraEvent.getInstance().addObserver(this); //注册USBCamera事件管理类
			EventBus.getDefault().register(this);

			enableDClickReturn();
			isStartObserver = true;
		}else {
			writeToFile("--------------onStart...不正常:");
		}

		writeToFile("--------------onStart...end..."+"getMicState:" + meetControlPrestener.getMicState());
		super.onStart();
		if (!PlatFormTypeUtil.isBox() && !CommonUtils.isPad(getApplicationContext())) {
			ConfigureModelImpl.isHasNotchScreen = LiuhaiUtil.hasNotchScreen(SRVideoActivity.this);//是否为刘海屏幕
		}
		FloatingView.get().attach(this);

	}

    /**
     * Rebuilds head and foot for the given size. Width greater than height counts as landscape and
     * goes full screen. The cached foot and head heights feed the hit tests in
     * setTvControlVisibility.
     */
    private void addControlView(int width, int height) { // 头部和底部视图
        try {
            if (mControlVideoScene == null)
                mControlVideoScene = VideoControlScene.getInstance(SRVideoActivity.this);
            if (width > height) { // 横屏
                setWindowBarStatus(false);
                mControlVideoScene.updateHeadAndFootView(true);
            } else {
                setWindowBarStatus(true);
                mControlVideoScene.updateHeadAndFootView(false);
            }
            // The old children are removed before the scene's views are added again, so a view is
            // never attached to the same parent twice after rotation.
            if (headLayout != null) {
                headLayout.removeAllViews();
                headLayout.addView(mControlVideoScene.getHeadView());
            }
            if (footLayout != null) {
                footLayout.removeAllViews();
                footLayout.addView(mControlVideoScene.getFootView());
            }
            mfootH = mControlVideoScene.getFootHeight();
            mheadH = mControlVideoScene.getHeadHeight();
            log.E("addControlView...当前蓝牙的状态:"+meetControlPrestener.getBluetoothStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    @Override
    protected void onRestart() { 
    	super.onRestart();
    	writeToFile("SRVideoActivity.....生命周期..onRestart...");
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
		writeToFile("SRVideoActivity..生命周期..onResume...confId:"+confId);
    }








    @Override
    public void finish() {
        super.finish();
        writeToFile("SRVideoActivity..生命周期..finish..." + SRVideoActivity.this.isFinishing());
    }

    @Override
    protected void onPause() {
        super.onPause();
        writeToFile("SRVideoActivity..生命周期...onPause....."+"isFinishing:"+isFinishing());
        // When finishing, teardown runs here, before onDestroy, so the meeting is left and the
        // presenters are released as early as possible; the isDestroy guard makes the later call
        // in onDestroy do nothing.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
        writeToFile("SRVideoActivity..生命周期..onStop..." + SRVideoActivity.this.isFinishing());
    }
    @Override
    public void showLoading() {
        try {
            writeToFile("showLoading....正在进入会议界面...");
            // Shows the loading state: the scene gets the current state with host rights off until
            // UPDATE_PRESIDE recomputes them.
            if (videoSceneMgrPrestener != null) {
                videoSceneMgrPrestener.updateMeetingStatus(meetVideoPrestener.getMeetingState(), false);
            }
            mControlVideoScene.showConfId(meetVideoPrestener.getMeetingState(),meetVideoPrestener.getConfId(),meetVideoPrestener.getCurrentmMemberInfo());
            mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            isToastNetWork=false;
            saveCurrentMeetHistory(meetVideoPrestener.getCurrentMeetInfo());
            writeToFile("hideLoading.....关闭正在加入会议界面....");
            updateCurrentNetWork();
            isEndOrLeave = false;
            log.E("isEndOrLeave..SRSdkJni.....hideLoading.......000..");
            mHandler.sendEmptyMessage(MEET_LOADING_SUCCESS);
            mHandler.sendEmptyMessage(UPDATE_PRESIDE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



    private class waitExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The waiting-room cancel button hands the exit to the dialog utility together with
            // the presenter.
            EndOrLeaveMeetingDialogUtil.getInstance().exitMeetWaiting(SRVideoActivity.this,meetVideoPrestener);
        }
    }


    /**
     * Coordinate-based toggle used by the remote keys, which always pass (10, 10). Nothing happens
     * while loading, while waiting, or outside state 1. Taps inside the floating small video are
     * ignored. With the foot hidden, any on-screen point shows the controls; with the foot
     * visible, a point outside the foot band hides them.
     */
    private void setTvControlVisibility(float x, float y) {
        try {
            if (meet_loading != null && meet_loading.getVisibility() == View.VISIBLE) {
                return;
            }
            if (meet_waiting != null && meet_waiting.getVisibility() == View.VISIBLE) {
                return;
            }
            if (meetVideoPrestener!=null&&meetVideoPrestener.getMeetingState() != 1) {
                return;
            }
            toy = y;
            tox = x;
            log.E("setTvControlVisibility...........videoSceneMgrPrestener：" + videoSceneMgrPrestener+"   getMeetingState:"+meetVideoPrestener.getMeetingState());
            if (videoSceneMgrPrestener != null) {
                // Small-video rectangle: x between mScreenW minus its width and mScreenW, y
                // between its top and top plus its height. Example: on a 1920-wide screen with a
                // 320-wide small video, x must lie between 1600 and 1920.
                int widthSmallVideo = videoSceneMgrPrestener.getWidthSmallVideo();
                int heightSmallVideo = videoSceneMgrPrestener.getHeightSmallVideo();
                int smallVideoTop = videoSceneMgrPrestener.getSmallVideoTop();
                /**
                 * 该值为SurefaceView屏幕旋转为横屏时，底部虚拟按键所占的高度
                 */
                int flymeBottom = getFlymeBottom();
                int footWidth=mControlVideoScene.getFootWidth();
                log.E("setTvControlVisibility...onKeyDown.....x:" + tox + " y:" + toy + " smallX:" + widthSmallVideo + " smallY:" + heightSmallVideo+" ..smallTop:"+smallVideoTop+"   footWidth:"+footWidth);
                //包含悬浮小视频的控制
                if ((tox > mScreenW - widthSmallVideo && tox < mScreenW) && (toy > smallVideoTop && toy < smallVideoTop + heightSmallVideo)) {
                    //当前小视频不处理
                } else {
                    if (footLayout != null && footLayout.getVisibility() != View.VISIBLE) {
                        log.E("setTvControlVisibility.onKeyDown....footLayout...已经隐藏了...");
                        if (tox > 0 && tox <= mScreenW && toy > 0 && toy <= mScreenH) {
                            if (shareDialog != null && shareDialog.isShowing()) {
                                log.E("setTvControlVisibility.onKeyDown..点击了共享，隐藏foot..0000");
                                mHandler.sendEmptyMessage(HIDE_FOOT_VIEW);
                            } else if (moreSetupDialog != null && moreSetupDialog.isShowing()) {
                                log.E("setTvControlVisibility..onKeyDown.点击了更多，隐藏foot..0000");
                                mHandler.sendEmptyMessage(HIDE_FOOT_VIEW);
                            } else {
                                // On browse page 0 with labeling active, the controls are hidden
                                // instead of shown so they do not cover the labeling surface.
                                if(videoSceneMgrPrestener.getBrowseCurrentPage()==0&&labelPrestener.isLabeling()) {
                                    log.E("setTvControlVisibility..onKeyDown...标注展开时不显示foot..");
                                    mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                                }else{
                                    log.E("setTvControlVisibility..onKeyDown.显示foot..");
                                    mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
                                }
                            }
                        }
                    } else {
                        // Foot band: x greater than mheadH and y between mScreenH minus
                        // flymeBottom minus mfootH and mScreenH minus flymeBottom. A tap there
                        // only closes the control bar when the share or more popup is open. With
                        // the key coordinates (10, 10) the x test fails unless mheadH is below 10,
                        // so a key press hides the controls.
                        if ((tox > mheadH  && tox <= mScreenW) && (toy > mScreenH-flymeBottom-mfootH && toy <= mScreenH-flymeBottom)) {
                            log.E("setTvControlVisibility..onKeyDown.点击了控件");
                            if (shareDialog != null && shareDialog.isShowing()) {
                                log.E("setTvControlVisibility..onKeyDown.点击了共享，隐藏foot..0000");
                                mHandler.sendEmptyMessage(HIDE_FOOT_VIEW);
                            } else if (moreSetupDialog != null && moreSetupDialog.isShowing()) {
                                log.E("setTvControlVisibility..onKeyDown.点击了更多，隐藏foot..0000");
                                mHandler.sendEmptyMessage(HIDE_FOOT_VIEW);
                            }
                        } else {
                            log.E("setTvControlVisibility.onKeyDown..隐藏");
                            mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);

                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Touch-based show/hide decision. Taps on head or foot show the controls, unless a pad dialog
     * is open (then it hides) or labeling a share (then it hides). Taps elsewhere toggle the
     * controls according to who is sharing and whether labeling is active.
     */
    private void setMobileControlVisibility(MotionEvent event) {
        try {

            writeToFile("setMobileControlVisibility....测试当前相机的状态...."+"isCode:"+CameraEntry.CaptrueRenderCode.isCode+"    isRender:"+CameraEntry.CaptrueRenderCode.isRender+"     当前模式:"+currentSenceMode+"    footLayout:"+footLayout.getVisibility()+"    headLayout:"+headLayout.getVisibility());
            if (event == null) {
                return;
            }
            if (meet_loading != null && meet_loading.getVisibility() == View.VISIBLE) {
                writeToFile("setMobileControlVisibility........会议加载中....");
                return;
            }
            if (meet_waiting != null && meet_waiting.getVisibility() == View.VISIBLE) {
                writeToFile("setMobileControlVisibility........会议等候中....");
                return;
            }
            if (meetVideoPrestener!=null&&meetVideoPrestener.getMeetingState() != 1) {
                writeToFile("setMobileControlVisibility......当前会议不成功......");
                return;
            }
            if (mControlVideoScene != null) {
                // Both hit tests run on every tap; a tap on either bar counts as a bar tap.
                boolean isHeadHit = mControlVideoScene.getCurrentHeadFocusable(event);
                boolean isFootHit = mControlVideoScene.getCurrentFootFocusable(event);
                if (isHeadHit || isFootHit) {
                    if (CommonUtils.isPad(getApplicationContext()) && isHaveFootDialog()) {
                        writeToFile("setMobileControlVisibility...onKeyDown.......pad弹框,隐藏foot...");
                        mHandler.sendEmptyMessage(HIDE_FOOT_VIEW);
                    }else if (CommonUtils.isPad(getApplicationContext()) && isHaveDialog() && !PlatFormTypeUtil.isBox()) {
                        writeToFile("setMobileControlVisibility...onKeyDown......pad弹框,隐藏head和foot.......");
                        mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                    } else {
                        if(sharePicPrestener.isBeingShare()&&labelPrestener.isLabeling()){
                            writeToFile("setMobileControlVisibility...onKeyDown......正在标注,隐藏head和foot.......");
                            mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                        }else{
                            writeToFile("setMobileControlVisibility...onKeyDown..00....显示...isHaveFootDialog:"+isHaveFootDialog()+"   isHaveDialog:"+isHaveDialog());
                            mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
                        }
                    }
                } else {

                    //自己共享
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        writeToFile("setMobileControlVisibility...正在共享......."+"isLabeling:"+labelPrestener.isLabeling()+"    isScreenShare:"+sharePicPrestener.isScreenShare());
                        if (sharePicPrestener.isScreenShare()) {
                            if (labelPrestener.isLabeling()) {
                                writeToFile("setMobileControlVisibility...onKeyDown..11....隐藏");
                                mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                            } else {
                                if((footLayout != null && footLayout.getVisibility() != View.VISIBLE)||(headLayout!=null&&headLayout.getVisibility()!=View.VISIBLE)){
                                    writeToFile("setMobileControlVisibility...onKeyDown..111....显示");
                                    mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
                                }else{
                                    writeToFile("setMobileControlVisibility...onKeyDown...1111...隐藏.....");
                                    mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                                }
                            }
                        } else {
                            if (labelPrestener.isLabeling()) {
                                writeToFile("setMobileControlVisibility...onKeyDown..11....隐藏");
                                mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                            } else {
                                writeToFile("setMobileControlVisibility...onKeyDown..22....显示");
                                mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
                            }
                        }
                    }
                    //他人共享
                    else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare()) {
                        if (currentSenceMode == 4) {
                            if(videoSceneMgrPrestener.getBrowseCurrentPage()==0&&labelPrestener.isLabeling()) {
                                writeToFile("setMobileControlVisibility...他人共享中,正在标注..33..隐藏....");
                                mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                            }else{
                                if((footLayout != null && footLayout.getVisibility() != View.VISIBLE)||(headLayout!=null&&headLayout.getVisibility()!=View.VISIBLE)){
                                    writeToFile("setMobileControlVisibility...onKeyDown..44....显示");
                                    mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
                                }else{
                                    writeToFile("setMobileControlVisibility...onKeyDown...55...隐藏.....");
                                    mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                                }
                            }
                        } else {
                            if((footLayout != null && footLayout.getVisibility() != View.VISIBLE)||(headLayout!=null&&headLayout.getVisibility()!=View.VISIBLE)){
                                writeToFile("setMobileControlVisibility...onKeyDown..44....显示");
                                mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
                            }else{
                                writeToFile("setMobileControlVisibility...onKeyDown...55...隐藏.....");
                                mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                            }
                        }
                    }

                    else {
                        if((footLayout != null && footLayout.getVisibility() != View.VISIBLE)||(headLayout!=null&&headLayout.getVisibility()!=View.VISIBLE)){
                            writeToFile("setMobileControlVisibility...onKeyDown..66....显示");
                            mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
                        }else{
                            writeToFile("setMobileControlVisibility...onKeyDown...77...隐藏.....");
                            mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                        }
                    }
                }
            }else{
                writeToFile("setMobileControlVisibility.....mControlVideoScene  is null!!!...");
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "....setMobileControlVisibility...Exception...", e);
        }
    }

    @Override
    public void hideLoadingToWaiting() {
        try {
            isEndOrLeave = false;
            log.E("isEndOrLeave....SRSdkJni...hideLoadingToWaiting.......111..");
            requestBackFront();
            mHandler.sendEmptyMessage(DISMISS_PROGRESS);
            mHandler.sendEmptyMessage(CLOSE_ALL_DIALOG);
            mHandler.sendEmptyMessage(MEET_WAITING_LAOD);
            mHandler.sendEmptyMessage(UPDATE_WAITING_DATA);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateExclusiveConfId(String confId) {
        // Stores the exclusive conference id in login preferences for later use.
        LoginSpUtil.getInstance().setExclusiveConf(getApplicationContext(),confId);
    }

    /**
     * The box waiting view has one cancel button, which gets initial focus so the remote can press
     * it immediately.
     */
    private void findTvWaitView() {
        meet_waiting = findViewById(R.id.meet_waiting);
        confNameTv = findViewById(R.id.meet_waiting).findViewById(R.id.confNameTv);
        confIdTv = findViewById(R.id.meet_waiting).findViewById(R.id.confIdTv);
        Button mCancelWaitBtn = findViewById(R.id.meet_waiting).findViewById(R.id.mCancelWait);
        mCancelWaitBtn.requestFocus();
        mCancelWaitBtn.setOnClickListener(new waitExitClickListener());
    }

    /**
     * The mobile waiting view has portrait and landscape copies. Both cancel buttons get the same
     * listener, and UPDATE_WAITING_DATA fills both sets of labels.
     */
    private void findMobileWaitView() {
        meet_waiting = findViewById(R.id.meet_waiting);
        port_meet_waiting = findViewById(R.id.wait_port_layout);
        land_meet_waiting = findViewById(R.id.wait_land_layout);
        // Hides the waiting overlay before its children are looked up; setCurrentWaitState treats
        // 8 (View.GONE) as hide.
        setCurrentWaitState(View.GONE);
        confNameTv = findViewById(R.id.wait_port_layout).findViewById(R.id.confNameTv);
        confIdTv = findViewById(R.id.wait_port_layout).findViewById(R.id.confIdTv);
        Button mCancelWaitBtn = (Button) findViewById(R.id.wait_port_layout).findViewById(R.id.mCancelWait);
        mCancelWaitBtn.requestFocus();
        mCancelWaitBtn.setOnClickListener(new waitExitClickListener());

        land_confNameTv = findViewById(R.id.wait_land_layout).findViewById(R.id.confNameTv);
        land_confIdTv = findViewById(R.id.wait_land_layout).findViewById(R.id.confIdTv);
        Button mCancelWaitBtn_2 = (Button) findViewById(R.id.wait_land_layout).findViewById(R.id.mCancelWait);
        mCancelWaitBtn_2.requestFocus();
        mCancelWaitBtn_2.setOnClickListener(new waitExitClickListener());
    }

    /**
     * The mobile reconnect view also has portrait and landscape copies. Both exit buttons cancel
     * reconnection, and both spinners animate for as long as the view exists.
     */
    private void findMobileReconnectView() {
        reconnect_layout = findViewById(R.id.reconnect_meet);
        port_reconnect_layout = findViewById(R.id.port_layout);
        land_reconnect_layout = findViewById(R.id.land_layout);
        // Hiding the overlay here also clears PubShareConfigure.isReconnecting.
        setCurrentReconnectState(View.GONE);
        ImageView load_img = findViewById(R.id.port_layout).findViewById(R.id.reconnect_load_img);
        load_txt = findViewById(R.id.port_layout).findViewById(R.id.load_txt);
        Button onExit = findViewById(R.id.port_layout).findViewById(R.id.onExit);
        onExit.setOnClickListener(new reconnectExitClickListener());
        startLoadingAnimation(load_img);

        ImageView load_img_2 = findViewById(R.id.land_layout).findViewById(R.id.reconnect_load_img);
        land_load_txt = findViewById(R.id.land_layout).findViewById(R.id.load_txt);
        Button onExit_2 = findViewById(R.id.land_layout).findViewById(R.id.onExit);
        onExit_2.setOnClickListener(new reconnectExitClickListener());
        startLoadingAnimation(load_img_2);
    }

    /**
     * Box variant: a single reconnect view with one spinner and one exit button.
     */
    private void findTvReconnectView() {
        reconnect_layout = findViewById(R.id.reconnect_meet);
        ImageView load_img = findViewById(R.id.reconnect_load_img);
        load_txt = findViewById(R.id.load_txt);
        Button onExit = findViewById(R.id.onExit);
        setCurrentReconnectState(View.GONE);
        startLoadingAnimation(load_img);
        onExit.setOnClickListener(new reconnectExitClickListener());
    }


/**
 *    SRVideoActivity.java
 *    描述：视频会议主界面
 *    该界面涉及功能：显示视频会议通知，共享，视频
 *    涉及参与者列表加载，会议控制功能
 */



    //绑定界面控件并显示入会加载界面
    private void findview() {
        // Binds the shared views and shows the joining spinner at once, so the user sees progress
        // before the SDK answers. Box builds also bind subtitle, CPU and prompt views and apply
        // the chosen theme.
        toast_txt = (TextView) findViewById(R.id.toast_txt);
        headLayout = findViewById(R.id.headLayout);
        footLayout = findViewById(R.id.footLayout);
        mScrollLayout = findViewById(R.id.ScrollLayoutTest);

        pageControl = findViewById(R.id.pageControl);

        viewo_main_window = findViewById(R.id.viewo_main_window);
        // The share presenter needs the top window container to host its share views.
        sharePicPrestener.setTopWindowView(viewo_main_window);
        meet_loading = findViewById(R.id.meet_loading);

        meet_loading_img =  findViewById(R.id.meet_loading).findViewById(R.id.load_img);
        load_layout =  findViewById(R.id.meet_loading).findViewById(R.id.load_layout);
        if (PlatFormTypeUtil.isBox()) {
            tvSubtitle = (ScrollTextView) findViewById(R.id.tv_subtitle);
            load_circle_img = findViewById(R.id.meet_loading).findViewById(R.id.load_circle_img);
            dialog_prompt = findViewById(R.id.meet_loading).findViewById(R.id.dialog_prompt);
            tv_cpu_msg = findViewById(R.id.tv_cpu_msg);
            // The box prompt names the conference id when one was passed in, and falls back to a
            // generic loading text otherwise.
            if (StringUtil.isEmptyOrNull(confId)) {
                dialog_prompt.setText(getResources().getString(R.string.sr_meet_enter_loading));
            }else {
                dialog_prompt.setText(getResources().getString(R.string.tv_now_enter) + confId + getResources().getString(R.string.tv_meet_room));
            }

            startLoadingAnimation(meet_loading_img);
        }else {
            if (meet_loading.getVisibility()!=View.VISIBLE) {
                meet_loading.setVisibility(View.VISIBLE);
            }
            startLoadingAnimation(meet_loading_img);
        }

        btnUnLockConf =  findViewById(R.id.btnUnLockConf);
        btnMeetRecord =  findViewById(R.id.btnMeetRecord);
        btnMeetOnlive =  findViewById(R.id.btnMeetOnlive);
        btnMeetNetwork =  findViewById(R.id.btnMeetNetwork);
        // Scrolling is enabled during loading; updateMeetLoadingView turns it off once the meeting
        // is shown.
        mScrollLayout.setOnScroll(true);
        pageControl.setScroollLayout(mScrollLayout);

        btnApplySpeak = (ImageButton) findViewById(R.id.btnApplySpeak);
        btnApplySpeak.setVisibility(View.GONE);
        btnApplySpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ParticipantListViewUtil.getInstance().showParticipantListDialog(SRVideoActivity.this);
                if (CommonUtils.isPad(SRVideoActivity.this.getApplicationContext())) {
                    mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                }

            }
        });

        btnBackSpeaker = (ImageButton) findViewById(R.id.btnBackSpeaker);
        btnBackSpeaker.setVisibility(View.GONE);
        btnBackSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the stage to the large speaker view and hides the button at once;
                // CHANGE_BACK_SECOND_PAGE and hideOrShowPageNum show it again when the page
                // changes.
                videoSceneMgrPrestener.backLargeVideoScene();
                btnBackSpeaker.setVisibility(View.GONE);
            }
        });
        meetStateLayout =  findViewById(R.id.meetStateLayout);
        if (PlatFormTypeUtil.isBox() && load_circle_img != null && load_layout != null) {
            // Theme index 0 to 3 picks the spinner icon and background. Any other index keeps the
            // layout's defaults.
            int idx = MeetingSpUtil.getInstance().getMeetingBackGround(getApplicationContext());
            switch (idx) {
                case 0:
                    load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon));
                    load_layout.setBackground(getResources().getDrawable(R.drawable.tv_theme_bg_default));
                    break;
                case 1:
                    load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon1));
                    load_layout.setBackground(getResources().getDrawable(R.drawable.tv_theme_bg_one));
                    break;
                case 2:
                    load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon2));
                    load_layout.setBackgroundResource(R.drawable.tv_theme_bg_two);
                    break;
                case 3:
                    load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon3));
                    load_layout.setBackgroundColor(getResources().getColor(R.color.tv_color_setting_bg_third));
                    break;
            }

        }
    }

    //切换主界面
    private void initMeetView(boolean isUpdateView) {
        try {
            // Sets the global page layout for the meeting kind: audio meetings get one extra mode
            // with share and large pages at index 0, video meetings get two with both at index 1.
            // The speaker image is then refreshed from the speaker state.
            if (meetVideoPrestener.isAudioMeet()) {
                log.E("SRVideoActivity...initMeetView....音频会议..isBluetoothState:" + meetControlPrestener.getBluetoothStatus() + " isBeingShare:" + sharePicPrestener.isBeingShare());
                Configure.OTHER_MODE_NUM = 1;
                Configure.SencePage.SHARE_MODE_page = 0;
                Configure.SencePage.LARGE_MODE_page = 0;
                mControlVideoScene.updateView(isUpdateView, sharePicPrestener.isBeingShare());

            }else {
                log.E("SRVideoActivity...initMeetView....视频会议..isBluetoothState:" + meetControlPrestener.getBluetoothStatus());
                Configure.OTHER_MODE_NUM = 2;
                Configure.SencePage.SHARE_MODE_page = 1;
                Configure.SencePage.LARGE_MODE_page = 1;
                log.E("SRVideoActivity...initMeetView....视频会议..VideoControlScene:" +mControlVideoScene + "  :"+ sharePicPrestener);
                mControlVideoScene.updateView(isUpdateView, sharePicPrestener.isBeingShare());

            }
            log.E("SRVideoActivity...initMeetView......getSpeakState:" + meetControlPrestener.getSpeakState());
            mControlVideoScene.updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()), false);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void newTermJoin(MemberInfo member) {
        try {
            writeToFile("**********新终端入会...getTername:"+member.getTername()+" getTermid:"+member.getTermid()+"   getCameraVideoId:"+member.getCameraVideoId()+"*************");
            videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this, true, member.getTermid(), -1, meetVideoPrestener.getDuoTermId(),false);
            log.E("updateParticipantHandUpCount.........newTermJoin...55....");
            mHandler.sendEmptyMessage(UPDATE_HANDUP_COUNT);
        }catch (NullPointerException e) {
            writeToFile("**********新终端入会异常...getTername:NullPointerException");
            e.printStackTrace();
        }
    }

    /*************************************termLeave接口***************************************
     参数：leaveId 离开会议的终端id
     描述：会议中，有终端离开会议时会调用该接口
     - ***********************************************************************************/
    @Override
    public void termLeave(final int leaveId) {
        try {
            // Leave notices are broadcast first. The scene only removes other terminals, because
            // this terminal's own departure is handled by the leave flow.
            EventBusHander.getInstance().handMessageEvent("term_leave",leaveId);
            writeToFile("***********************终端离开会议...leaveId："+leaveId+" 本人: "+ meetVideoPrestener.getCurrentTermId() +"*****************");
            if (leaveId != meetVideoPrestener.getCurrentTermId()) {
                videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this, false, leaveId, -1, meetVideoPrestener.getDuoTermId(),false);
            }
            log.E("updateParticipantHandUpCount.........termLeave...44....");
            mHandler.sendEmptyMessage(UPDATE_HANDUP_COUNT);
        }catch (NullPointerException e) {
            writeToFile("***********************终端离开会议...leaveId：NullPointerException");
            e.printStackTrace();
        }
    }

    //从渲染队列取出一帧交给视频场景渲染
    private void sendVideoFrame() {
        // Renders at most one queued remote frame per call. When the scene is not ready yet, the
        // frame stays queued and a log line is written instead.
        if (videoSceneMgrPrestener != null) {
            sendVideoFrameObj = (Object[]) mRendList.poll();
            if (sendVideoFrameObj != null) {
                videoSceneMgrPrestener.onRenderCallBack((Integer)sendVideoFrameObj[0], (Integer)sendVideoFrameObj[1], (Integer)sendVideoFrameObj[2],
                        (Integer)sendVideoFrameObj[3], (byte[])sendVideoFrameObj[4], (byte[])sendVideoFrameObj[5], (byte[])sendVideoFrameObj[6],
                        (Integer)sendVideoFrameObj[7],(Integer)sendVideoFrameObj[8], (Integer)sendVideoFrameObj[9]);
            }

            sendVideoFrameObj = null;
        } else {
            writeToFile("onRenderCallBackCallBack....窗口还没有创建好 ==========");
        }
    }

    /**
     * Producer side of mRendList. It is synchronized so concurrent producers do not interleave,
     * and offer drops the frame when 50 are already queued. The array layout matches
     * ONRENDER_FRAME.
     */
    private synchronized void putRenderCallBack(int width, int height, int format, int duoId, byte[] buffer, byte[] address, byte[] version, int bufferlen, int addresslen, int versionlen) {
        try {
            queue = new Object[]{width, height, format, duoId, buffer, address, version, bufferlen, addresslen, versionlen};
            mRendList.offer(queue);
            queue = null;
        }catch (NullPointerException e) {
            log.E("putRenderCallBack....出错了");
            e.printStackTrace();
        }
    }

    @Override
    public void onRenderCallBackCallBack(int width, int height, int format, int duoId, byte[] buffer, byte[] address, byte[] version, int bufferlen, int addresslen, int versionlen) {
        // Frames are forwarded to the handler only when isCheckBack is true; otherwise this
        // callback drops them.
        if (BaseConfiguration.isCheckBack) {
            Object[] queue = new Object[]{width, height, format, duoId, buffer, address, version, bufferlen, addresslen, versionlen};
            Message msg = mHandler.obtainMessage();
            msg.what = ONRENDER_FRAME;
            msg.obj = queue;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void showNetStatus(boolean isOk) {
        log.E("网络状态...status:"+isOk);
    }

    //切换窗口类型布局
    @Override
    public void changeSenceMode(int mode) {
        try {
            // Records the new mode and refreshes everything that depends on it: the back button,
            // tips, head and foot (hidden except on box), the network and hand-raise icons, and
            // the three state icons.
            currentSenceMode = mode;
            mControlVideoScene.changeSenceMode(currentSenceMode);
            writeToFile( "SRVideoActivity...currentSenceMode:" + currentSenceMode);
            log.E( "SRVideoActivity...currentSenceMode:" + currentSenceMode);
            mHandler.sendEmptyMessage(CHANGE_BACK_SECOND_PAGE);
            onToastTxt();
            if (!PlatFormTypeUtil.isBox()) {
                mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
            }
            mHandler.sendEmptyMessage(UPDATE_NET_WORK_STATE);

            mHandler.sendEmptyMessage(UPDATE_HANDUP_COUNT);
            if (null != meetControlPrestener) {
                onLockConfIcon(meetControlPrestener.isLockConfState());
                onMeetRecordIcon(meetControlPrestener.getMeetingRecord());
                onMeetOnliveIcon(meetControlPrestener.getOnliveConfState());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showJoinTips(MemberInfo member) {
        // Join tips need both the isCheckBack flag and the join/leave message setting; they also
        // hide head and foot on non-box builds.
        if (BaseConfiguration.isCheckBack && BaseConfiguration.isJoinOrLeaveMeetingMsg) {

            if (!PlatFormTypeUtil.isBox()) {
                mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
            }

            String name = SRUtil.getCurrentFilterStr(member.getTername());
            String msg;
            // When filtering changed the name, "..." is appended to mark the cut. For example, a
            // long name that comes back shortened is shown as the short form, then "...", then the
            // join text.
            if(name.equals(member.getTername())){
                msg = name + getResources().getString(R.string.sr_joinMeeting);
            }else{
                msg = name +  "..."+ getResources().getString(R.string.sr_joinMeeting);
            }
            writeToFile("showJoinTips.......加入会议...........msg:"+msg);
            showJoinAndLeave(msg, VideoPlugManage.getManager().isOpenMessage);

        }
    }

    @Override
    public void showLeaveTips(MemberInfo member) {
        // Same rules as showJoinTips, but the head and foot are not hidden.
        if (BaseConfiguration.isCheckBack && BaseConfiguration.isJoinOrLeaveMeetingMsg) {
            String name = SRUtil.getCurrentFilterStr(member.getTername());
            String msg;
            if(name.equals(member.getTername())){
                msg = name + getResources().getString(R.string.sr_leaveMeeting);
            }else{
                msg = name +"..."+getResources().getString(R.string.sr_leaveMeeting);
            }
            writeToFile("showLeaveTips.......离开会议...........msg:"+msg);
            showJoinAndLeave(msg, VideoPlugManage.getManager().isOpenMessage);

        }
    }

    //显示会议提示信息
    @Override
    public void showMsg(final int msg) {
        try {
            String messageStr = "";
            // Codes 1 to 5 map to mute, unmute, host change, mute all and unmute all. Any other
            // code leaves the text empty and nothing is shown. Code 3 says "you" when this
            // terminal is the new host.
            switch (msg) {
                case 1://会议静音
                    messageStr = getResources().getString(R.string.sr_prestener_mute);
                    break;
                case 2://解除会议静音
                    messageStr = getResources().getString(R.string.sr_prestener_un_mute);
                    break;
                case 3:// 设置主席
                    if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                        messageStr = getResources().getString(R.string.sr_you) + getResources().getString(R.string.sr_prestener_set_master);
                    } else {
                        String preside = meetVideoPrestener.getMasterName();
                        messageStr = preside + getResources().getString(R.string.sr_prestener_set_master);
                    }
                    break;
                case 4://全员静音
                    messageStr = getResources().getString(R.string.sr_prestener_all_mute);

                    break;
                case 5://解除全员静音
                    messageStr = getResources().getString(R.string.sr_prestener_all_un_mute);
                    break;

            }
            log.E("SRVideoActivity....showView......msgFlag:"+msg + "  msg:"+messageStr);
            if (!StringUtil.isEmptyOrNull(messageStr) && BaseConfiguration.isCheckBack) {
                showToastMsgToTop(messageStr);
            }
        }catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showJoinMeetError(String errorMsg) {
        // While reconnecting, a join failure schedules the next attempt after reconnectTime until
        // the counter reaches reconnectNum. After that, the failure falls through to the
        // error-and-leave path.
        if (reconnect_layout.getVisibility() == View.VISIBLE) {
            writeToFile("SRVideoActivity....showJoinMeetError....重连会议，入会失败....reconnectTryNum="+reconnectTryNum);
            if (reconnectTryNum < BaseConfiguration.reconnectNum ) {
                reconnectTryNum++;
                mHandler.sendEmptyMessage(UPDATE_RECONNECT_NUM);
                mHandler.sendEmptyMessageDelayed(START_OR_JOIN_MEETING, BaseConfiguration.reconnectTime);
                return;
            }
        }
        writeToFile("SRVideoActivity----------showJoinMeetError....msg:" + errorMsg);
        isEndOrLeave = true;
        log.E("isEndOrLeave....SRSdkJni...showJoinMeetError.......222..");
        // Only this exact SDK text is swapped for a localized message shown before leaving; other
        // messages leave without showing one.
        if (errorMsg.equals("nickName is null")) {
            showErrorAndLeave(getResources().getString(R.string.sr_nickName_is_null), true);

        } else {
            showErrorAndLeave(errorMsg, false);
        }
    }
    @Override
    public void onMeetingError(AppError error) {
       if (error != null) {
           // Code -100 means the SDK refuses the join; the activity marks itself as leaving, shows
           // the join-failure text and leaves right away, skipping the reconnect retry.
           if (error.getCode() == -100) {
            writeToFile("SRVideoActivity...onMeetingError....sdk提示，上次入会成功了，但是没有退会...");
            isEndOrLeave = true;
            log.E("isEndOrLeave..SRSdkJni.....onMeetingError.......333..");
            String errorMsg = getResources().getString(R.string.sr_join_meet_failer);
            showMsg(errorMsg);
            endOrLeave(false, "正常退出");
            return;
           }
        }

        // Same retry rule as showJoinMeetError: while the overlay is up and the counter is below
        // reconnectNum, the counter rises and the join is posted again.
        if (reconnect_layout.getVisibility() == View.VISIBLE) {
            writeToFile("SRVideoActivity...onMeetingError....重连会议，入会失败....reconnectTryNum="+reconnectTryNum+"   reconnectNum:"+ BaseConfiguration.reconnectNum +"     error:"+ GsonUtil.gsonString(error));
            if (reconnectTryNum < BaseConfiguration.reconnectNum ) {
                reconnectTryNum++;
                mHandler.sendEmptyMessage(UPDATE_RECONNECT_NUM);
                mHandler.sendEmptyMessageDelayed(START_OR_JOIN_MEETING, BaseConfiguration.reconnectTime);
                return;
            }
        }
        String errorMsg = getResources().getString(R.string.sr_join_meet_failer);
        if (error != null) {
            writeToFile("SRVideoActivity----------onMeetingError...:" + GsonUtil.gsonString(error));
            // The text depends on the platform type. Type 1 looks up the code and falls back to
            // the reason; type 100 uses the join-message table when the code is 0; type 107 uses
            // the code; type 10000 keeps the generic text. Any other type keeps the generic text
            // without setting the leave flag.
            switch (error.getPlatformType()) {
                case 1:
                    errorMsg = getErrorMsg(error.getErrCode(),error.getPlatformType());
                    if (StringUtil.isEmptyOrNull(errorMsg)) {
                        errorMsg = getErrorMsg(error.getErrReason());
                    }
                    isEndOrLeave = true;
                    log.E("isEndOrLeave....SRSdkJni...onMeetingError.......777..");
                    break;
                case 100:
                    if (error.getErrCode() == 0) {
                        errorMsg = MessageUtil.getInstance().getJoinMeetMessage(getApplicationContext(), error.getCode());
                    }else {
                        errorMsg = getErrorMsg(error.getErrCode(),error.getPlatformType());
                    }
                    isEndOrLeave = true;
                    log.E("isEndOrLeave....SRSdkJni...onMeetingError.......666..");
                    break;
                case 107:
                    errorMsg = getErrorMsg(error.getErrCode(),error.getPlatformType());
                    isEndOrLeave = true;
                    log.E("isEndOrLeave.....SRSdkJni..onMeetingError.......555..");
                    break;
                case 10000:
                    isEndOrLeave = true;
                    log.E("isEndOrLeave...SRSdkJni....onMeetingError.......444..");
                    break;
            }
        }
        writeToFile("SRVideoActivity...onMeetingError....离开会议...getVisibility:" + reconnect_layout.getVisibility() + "  reconnectTryNum:" + reconnectTryNum + "  reconnectNum:" + BaseConfiguration.reconnectNum +  "   error:"+ GsonUtil.gsonString(error));
        // 140 is the value of LEAVE_MEETING_FINISH, so the exit runs 1 s later as if the SDK had
        // already reported back.
        showErrorAndLeave(errorMsg, 140);
    }





	@Override
	public void termList(List<MemberInfo> datas) {
		try {
			if (datas == null) {
				writeToFile("SRVideoActivity********参会人列表.....为空！！！！.........");
			} else {
				writeToFile("SRVideoActivity********参会人列表..............size:"
						+ datas.size());
			}
			mHandler.sendEmptyMessage(UPDATE_SHOW_VIEW);
			setTermMuteAudioState(datas);
			mHandler.sendEmptyMessage(UPDATE_HANDUP_COUNT);
			mHandler.sendEmptyMessage(UPDATE_PRESIDE);
			videoSceneMgrPrestener.setVideoSence(this, datas);
			mHandler.sendEmptyMessageDelayed(SELECT_REMOTE_VIDEO, 200);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示参会人 退出、加入会议的信息
	 */
	private void showJoinAndLeave(String msg, boolean isJoin) {
		// The flag is the caller's open-message setting, not a join/leave marker: when it is
		// false, neither kind of tip is shown.
		if (isJoin) {
			showToastMsgToTop(msg);
		}
	}


	/**
	 * 显示加入会议报错 并退出会议
	 */
	private void showErrorAndLeave(String msg, boolean isJoin) {
		// The flag decides whether the message is shown. Either way, a leave is posted once, 1 s
		// later, and isWillDestory stops later errors from scheduling more.
		if (!isWillDestory) {
			if (isJoin) {
				showMsg(msg);
			}
			writeToFile("SRVideoActivity...收到主持人结束会议的回调.....退出会议....");
			mHandler.sendEmptyMessageDelayed(LEAVE_MEETING_CLEAR_DATA, 1000);
			isWillDestory = true;
		}
	}

	/**
	 * Same latch as above, but the message is always shown and the caller picks the handler code
	 * that runs after 1 s.
	 */
	private void showErrorAndLeave(String msg, int state) {
		if (!isWillDestory) {
			showMsg(msg);
			mHandler.sendEmptyMessageDelayed(state, 1000);
			isWillDestory = true;
		}
	}

	@Override
	public void openOrCloseCamera(TermBean local) {
		if (local == null)
			return;
		try {
			int termid = local.getTermId();
			boolean isOpen = local.isStatus();
			log.E("openOrCloseCamera....termId: " + termid + " isOpen: " + isOpen
					+ " meetVideoPrestener.getMeetingState():" + meetVideoPrestener.getMeetingState()
					+ " meetVideoPrestener.isAudioMeet(): " + meetVideoPrestener.isAudioMeet());
			if (meetVideoPrestener.getMeetingState() == 1) {
				if (!meetVideoPrestener.isAudioMeet()) { // 音频会议不处理
					if (termid == 0 || termid == meetVideoPrestener.getCurrentTermId()) {
						if (isOpen) {
							log.E("SRVideoActivity...openOrCloseCamera..............isCameraFail:"
									+ CameraVideoUtil.getInstance().getCameraPrestener().isCameraFail() + " isMeetCameraOn:"
									+ meetVideoPrestener.isMeetCameraOn() + "  isOpen:" + isOpen);
							if (!CameraVideoUtil.getInstance().getCameraPrestener().isCameraFail()) { // 打开摄像头
								if (meetVideoPrestener.isMeetCameraOn()) {
									local.setStatus(true);
								} else {
									local.setStatus(false);
								}
							} else {
								local.setStatus(false);
							}
						} else {
							local.setStatus(false);
						}
					}
					videoSceneMgrPrestener.openOrCloseCamera(local);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 打开相册
	 */
	@Override
	public void openImagesBucket() {
		try {
			// Clears the previous photo selection, then opens the album picker; onActivityResult
			// may clear it again when the picker asks.
			sharePicPrestener.clearSelectPhoto();
			int rotation = ParamUtil.getOrientation(this);
			log.E("SRVideoActivity......打开相册.........mRotation:" + rotation);
			Intent intent = new Intent(SRVideoActivity.this,
					AlbumPhotoListActivity.class);
			intent.putExtra(Configure.ALBUM, (Serializable) sharePicPrestener
					.getImagesBucketList());
			startActivityForResult(intent, Configure.REQUESTCODE_ALBUM);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示统计信息
	 */
	private void showStreamInfos() {
		// Shows one stream-statistics popup at a time, box or mobile variant. Cancelling stops the
		// periodic send and receive queries by passing interval 0; the mobile variant only does
		// that when isStreamInfo is set.
		try {
			if (PlatFormTypeUtil.isBox()) {
				if (tvStreamInfosPopupWindow != null
						&& tvStreamInfosPopupWindow.isShowing()) {
					return;
				}
				tvStreamInfosPopupWindow = new TVStreamInfosPopupWindow(
						SRVideoActivity.this);
				tvStreamInfosPopupWindow.setTerminalInfo(
						meetVideoPrestener.getMemberInfo(meetVideoPrestener.getCurrentTermId()),
						meetVideoPrestener.getDoMain());
				tvStreamInfosPopupWindow.showPopupWindow(footLayout);
				tvStreamInfosPopupWindow
						.setClicklistener(new TVStreamInfosPopupWindow.ClickListenerInterface() {
							@Override
							public void onCancel() {
								if (BaseConfiguration.isStreamInfo){
									log.E("SRVideoActivity......关闭统计信息");
									meetControlPrestener.getSendStreamInfo(0);
									meetControlPrestener.getRecvStreamInfo(0);
								}
								tvStreamCloseDialog();
							}
						});
			} else {
				if (streamInfoPopupWindow != null
						&& streamInfoPopupWindow.isShowing()) {
					return;
				}
				streamInfoPopupWindow = new StreamInfosPopupWindow(this);
				// Pads anchor the popup to the decor view and hide the bars; phones anchor it to
				// the foot.
				if (CommonUtils.isPad(getApplicationContext())) {
					streamInfoPopupWindow
							.showPopupWindow(getWindow().getDecorView());
				}else {
					streamInfoPopupWindow.showPopupWindow(footLayout);
				}
				streamInfoPopupWindow
						.setClicklistener(new StreamInfosPopupWindow.ClickListenerInterface() {

							@Override
							public void onCancel() {
								streamCloseDialog();
								if (BaseConfiguration.isStreamInfo){
									meetControlPrestener.getSendStreamInfo(0);
									meetControlPrestener.getRecvStreamInfo(0);
								}
							}
						});
				if (CommonUtils.isPad(getApplicationContext())) {
					mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onRspSendDualVideoFailerCallBack(SRError srError) {
		// The share was refused. The timeout and any pending spinner are cancelled before the
		// failure text is shown, so the timeout toast cannot follow this one.
		mHandler.removeMessages(NO_onRspSendDualVideoCallBack);
		mHandler.removeMessages(LOADING_PROGRESS);
		mHandler.sendEmptyMessage(DISMISS_PROGRESS);
		mHandler.sendEmptyMessage(REFUSE_SHARE_APPLY);
		String failStr = getResources().getString(R.string.sr_fail_reason);
		if (srError != null) {
			writeToFile("SRVideoActivity...您的共享请求被拒绝...getCur_error:"
					+ srError.getCur_error() + "     getBrief_reason:"
					+ srError.getBrief_reason() + "      getDetail_reason:"
					+ srError.getDetail_reason());
			failStr = getErrorMsg(srError.getBrief_reason());
		} else {
			writeToFile("SRVideoActivity...您的共享请求被拒绝...");
		}
		ToastCommomShow(failStr);
	}

	@Override
	public void sendDataStreamRGB(int msgtype, int width, int height, int[] data) {
		if (meetVideoPrestener != null) {
			meetVideoPrestener.sendDataStreamRGB(msgtype, width, height, data);
		}
	}

	@Override
	public void OnRecvDualVideoCloseCallBack(int termid) {
		try {
			writeToFile(
					"-------其他终端关闭共享了---updateVideoModeSence...isNewJoin...false----OnRecvDualVideoCloseCallBack..termid:" + termid
							+ "   getDuoTermId:" + meetVideoPrestener.getDuoTermId());
			videoSceneMgrPrestener.updateVideoModeSence(this, false, termid,
					-1, meetVideoPrestener.getDuoTermId(), true);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void OnRecvDualVideoOpenCallBack(int termId) {
		// Closes local share popups first, then switches the stage 60 ms later through
		// START_OPEN_SHARE.
		Message msg;
		try {
			if (null != mHandler) {
				mHandler.sendEmptyMessage(CLOSE_SHARE_DIALOG);
				writeToFile(
						"--SRVideoActivity----其他终端开启共享了----OnRecvDualVideoOpenCallBack----termid:" + termId);
				msg = mHandler.obtainMessage(START_OPEN_SHARE, (Integer) termId);
				mHandler.sendMessageDelayed(msg, 60);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * 本地回调---外部采集数据
	 */
	@Override
	public void onPreviewCallback(byte[] data, int width, int height, int rotation) {
		// This variant only updates the clarity size; no frame is sent from it.
		if (meetVideoPrestener != null) {
			meetVideoPrestener.setCameraClarity(width, height);
		}
	}

	/**
	 * 关闭本地摄像头失败
	 */
	@Override
	public void closeCameraFailer() {
		writeToFile("SRVideoActivity.....相机关闭失败了或已经关闭相机了.....");
	}

	/**
	 * 关闭摄像头成功
	 */
	@Override
	public void closeCameraSuccess() {
		// After the camera closes, the server is told the camera is off, the scene shows this
		// terminal without video and the local video view is refreshed.
		try {
			log.E("usbCamera==SRVideoActivity...openOrCloseLocalCamera..关闭本地视频成功....."
					+ "getOpenOrCloseCamera:" + CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera());
			openOrCloseLocalCamera(false);
			openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, false));
			ControlEvent.getInstance().refreshLoalVideo(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 打开摄像头失败
	 */
	@Override
	public void openCameraFailer() {
		writeToFile("SRVideoActivity......openCameraFailer....isCode:" +
				CameraEntry.CaptrueRenderCode.isCode + "    isRender:" + CameraEntry.CaptrueRenderCode.isRender);
		cameraFailer();
	}

	/**
	 * 打开摄像头成功
	 */
	@Override
	public void openCameraSuccess() {
		// After the camera opens, the server state follows the meeting camera flag, the scene
		// shows this terminal with video and the local view is refreshed.
		try {
			log.E("openOrCloseLocalCamera....openCameraSuccess......相机打开成功.............isMeetCameraOn:"+ meetVideoPrestener.isMeetCameraOn()
					+"    isCode:" + CameraEntry.CaptrueRenderCode.isCode + "    isRender:"
					+ CameraEntry.CaptrueRenderCode.isRender);
			openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
			openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, true));
			ControlEvent.getInstance().refreshLoalVideo(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks the camera as closed in the cache, shows this terminal without video, flags the local
	 * video button and opens a one-button failure dialog that either button closes.
	 */
	private void cameraFailer() {
		try {
			log.E("SRVideoActivity...相机打开失败.....openCameraFailer.......");
			CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
			openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, false));
			if (mControlVideoScene != null) {
				mControlVideoScene.updateLoacalVideo(true);
			}
			String title = getResources().getString(R.string.sr_camera_fail);
			String submit = getResources().getString(R.string.sr_imknow);
			cameraFailDialog = new ConfirmDialog(SRVideoActivity.this,
					R.style.sr_custom_dialog, title, submit, false);
			cameraFailDialog.show();
			cameraFailDialog
					.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
						@Override
						public void doSubmit() {
							closeCameraErrorDialog();
						}

						@Override
						public void doCancel() {
							closeCameraErrorDialog();
						}
					});
			if (CommonUtils.isPad(getApplicationContext())) {
				mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPreviewCallback(byte[] data, int width, int height, boolean isRotate,
			int rotation, boolean isMirror) {

		if (meetVideoPrestener != null) {
			meetVideoPrestener.setCameraClarity(width, height);
		}
		if (meetVideoPrestener == null) {
			return;
		}
		if (meetVideoPrestener.isAudioMeet()) {
			return;
		}
		if (PlatFormTypeUtil.isBox()) {
			sendLocalData(data, null, width, height, isRotate, rotation, isMirror);
		} else {
			sendLocalData(data, null, width, height, isRotate, rotation, false);
		}
	}

	/**
	 * 本地回调---外部采集数据
	 */
	@Override
	public void onPreviewCallback(ByteBuffer buf, int width, int height,
			boolean isRotate, int rotation, boolean isMirror) {
		if (meetVideoPrestener != null) {
			meetVideoPrestener.setCameraClarity(width, height);
		}
		if (meetVideoPrestener == null) {
			return;
		}
		if (meetVideoPrestener.isAudioMeet()) {
			return;
		}
		byte[] data = new byte[buf.capacity()];
		buf.get(data);
		if (PlatFormTypeUtil.isBox()) {
			sendLocalData(data, buf, width, height, isRotate, rotation, isMirror);
		} else {
			sendLocalData(data, buf, width, height, isRotate, rotation, false);
		}
	}


	/**
	 * Two jobs. Without native preview, the frame is queued for local preview and the preview
	 * thread is started if needed. Then the frame is paced to the output rate and, if accepted,
	 * posted to the handler for sending.
	 */
	private void sendLocalData(byte[] data, ByteBuffer buf, int width,
			int height, boolean isRotate, int rotation, boolean isMirror) {
		if (!PlatFormTypeUtil.isNativePreview()) {
			putVideoFrame(data, width, height);
			if (!isCameraCapture) {
				isCameraCapture = true;
			}

			if (mFrameThread == null) {
				mFrameThread = new Thread(frameRunnable);
				mFrameThread.start();
			}
		}
		// For this one device model the rotation is forced to 1 with rotation enabled, whatever
		// the camera reported.
		if (Build.MODEL.equals("ZW02")) {
			isRotate = true;
			rotation = 1;
		}
		long nowTimeMillis = System.currentTimeMillis();
		// Pacing: the first frame only records the start time and is still sent. Later frames are
		// dropped while the counter is ahead of the elapsed time; each accepted frame moves the
		// counter forward by one step. Example at 62 ms: frames at 30, 65, 100 and 130 ms after
		// start give accept (counter 62), accept (124), drop, accept (186).
		if (m_StartTimeMillis == 0) {
			m_StartTimeMillis = nowTimeMillis;
		} else {
			// 按输出帧率丢帧
			if (m_OutFpsTimeCounter > (nowTimeMillis - m_StartTimeMillis)) {
				return;
			} else {
				m_OutFpsTimeCounter += m_OutFpsBaseTimeMs;
			}
		}
		// A new BufData is built for every frame, so each 164 message keeps its own fields.
		bufData = new BufData();
		bufData.setData(data);
		bufData.setHeight(height);
		bufData.setWidth(width);
		bufData.setMirror(isMirror);
		bufData.setRotation(rotation);
		bufData.setRotation(isRotate);
		Message msg = mHandler.obtainMessage();
		msg.obj = bufData;
		msg.what = SEND_DATA_BUFFER;
		mHandler.sendMessage(msg);
	}


	/**
	 * Stops the preview loop through the static flag and empties its queue. Nulling the thread
	 * handle lets the next preview frame start a new thread; the old one ends after its current
	 * sleep.
	 */
	private void clearDataCapture() {
		isCameraCapture = false;
		if (mFrameList != null) {
			mFrameList.clear();
		}
		mFrameThread = null;
		log.E("frameRunnable.. mFrameThread=null" + mFrameThread + "...");
	}

	/**
	 * Sends a raw frame straight to the SDK with rotation 0 and no mirroring, only in state 1.
	 */
	private void sendDataNative(byte[] data, int width, int height) {
		if (meetVideoPrestener != null
				&& meetVideoPrestener.getMeetingState() == 1) {
			meetVideoPrestener.sendDataStreamData(GalmeVel.SRVideoStreamType.kSRVideoStream.getValue(),
					data, width, height, 0, false, data.length);
		}
	}


	/**
	 * Queue entries are three-element arrays: data, boxed width, boxed height. Locking the queue
	 * keeps enqueues from different callers apart.
	 */
	private void putVideoFrame(byte[] data, int width, int height) {
		synchronized (mFrameList) {
			Object[] frame = new Object[3];
			frame[0] = data;
			frame[1] = Integer.valueOf(width);
			frame[2] = Integer.valueOf(height);
			mFrameList.offer(frame);
		}
	}

	/**
	 * Splits one queued frame into Y, U and V buffers for local preview. Y is width times height
	 * bytes and the rest alternates V then U bytes. Example at 640x480: Y is 307200 bytes, the
	 * full frame 460800, and U and V get 76800 each.
	 */
	private void onPreview() {
		try {
			previewObj = (Object[]) mFrameList.poll();
			if (null != previewObj) {
				byte[] yuv = (byte[]) previewObj[0];
				if (yuv == null){
					return;
				}
				int width = (int) previewObj[1];
				int height = (int) previewObj[2];
				int datlen = yuv.length;
				// Y 平面长度
				int yuvLength = width * height;
				// A frame shorter than width times height times 3/2 shrinks the Y length to two
				// thirds of the data, so the chroma loop stays inside the array.
				if (datlen < yuvLength * 3 / 2) {
					yuvLength = datlen * 2 / 3;
				}
				ByteBuffer y = ByteBuffer.wrap(yuv, 0, yuvLength);
				ByteBuffer u = ByteBuffer.allocate(yuvLength / 4);
				ByteBuffer v = ByteBuffer.allocate(yuvLength / 4);
				int i = yuvLength;
				for (; i < datlen;) {
					v.put(yuv[i]);
					u.put(yuv[i + 1]);
					i = i + 2;
				}
				// 本地预览
				if (videoSceneMgrPrestener != null) {
					videoSceneMgrPrestener.onRenderLocalCallBack(y, u, v, width, height);
				} else {
                    writeToFile("本地预览.....videoSceneMgrPrestener  is null..");
                }
			}
		} catch (BufferOverflowException e) {
			writeToFile("本地预览....onPreview...." + e.getMessage());
			e.printStackTrace();
		}
	}


	@Override
	public void onPreviewCallback(ByteBuffer yBuffer, ByteBuffer uBuffer,
			ByteBuffer vBuffer, int width, int height) {
		if (meetVideoPrestener != null) {
			meetVideoPrestener.setCameraClarity(width, height);
		}
		if (videoSceneMgrPrestener == null) {
			return;
		}
		videoSceneMgrPrestener.onRenderLocalCallBack(yBuffer, uBuffer, vBuffer,
				width, height);
	}

	@Override
	public void onUsbCameraCaptureListener(boolean isCapture, int error) {
		// Capture results are only shown as a top tip; nothing else reacts to them.
		showToastMsgToTop("onUsbCameraCaptureFailListener..." + isCapture + "  : " + error);
	}

	/**
	 *  发送消息给主线程显示
	 */
	private void showMsg(String msg) {
		// Thread-safe way to show text: the message is posted to SHOW_MESSAGG instead of touching
		// views directly.
		if (mHandler != null) {
			Message message = mHandler.obtainMessage();
			message.what = SHOW_MESSAGG;
			message.obj = msg;
			mHandler.sendMessage(message);
		}
	}

	/**
	 * Posts the force-mute state for the handler to refresh the mute image on its own thread.
	 */
	private void updateParticipantListViewUI(boolean isShow) {
		if (mHandler != null) {
			Message message = mHandler.obtainMessage();
			message.what = UPDATE_LIST_LIST_UI;
			message.obj = isShow;
			mHandler.sendMessage(message);
		}
	}


/**
 * 云会议的主界面页面
 */










    /**
     * 设置会场麦克风状态
     *
     * @param termInfoList
     */
    private void setTermMuteAudioState(List<MemberInfo> termInfoList) {
        // Applies the local mic policy from a new member list. A participant under force mute is
        // muted with a tip; missing audio permission mutes; otherwise the mic is muted when this
        // terminal's own entry says muted. Nothing here ever unmutes.
        try {
            // Hosts skip the force-mute check entirely.
            if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {//当前登录人是会议主持人
            } else {//当前登录人是参会人
                log.E("setTermMuteAudioState...自己是参会人...");
                if (meetControlPrestener.isForceMute()) {
                    log.E("setTermMuteAudioState...主持人设置强制静音了...111111");
                    showToastMsgToTop(getResources().getString(R.string.sr_chair_force_mute));
                    meetControlPrestener.openOrCloseLocalMicAudio(true);
                    return;
                }
            }
            if (!RequestPermissionsUtil.getInstance().isAudioPermission()) {
                log.E("setTermMuteAudioState...获取音频权限失败时，麦克风设置为静音状态....");
                meetControlPrestener.openOrCloseLocalMicAudio(true);
                return;
            }
            if (termInfoList != null && termInfoList.size() > 0) {
                int length = termInfoList.size();
                for (int i = 0; i < length; i++) {
                    MemberInfo info = termInfoList.get(i);
                    if (info != null && info.getTermid() == meetVideoPrestener.getCurrentTermId()) {
                        boolean isMute = info.isIsmuted();
                        if (isMute) {//true是静音
                            log.E("setTermMuteAudioState...麦克风状态静音...");
                            meetControlPrestener.openOrCloseLocalMicAudio(true);
                        }
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onForceMuteTips(int type) {
        switch (type) {
            case 0:
                break;
            case 1://主持人强制静音
                log.E("onForceMuteTips...主持人已强制静音...2222");
                showToastMsgToTop(getResources().getString(R.string.sr_chair_force_mute));
                updateParticipantListViewUI(true);
                break;
            case 2://取消主持人强制静音
                showToastMsgToTop(getResources().getString(R.string.sr_chair_cancel_force_mute));
                updateParticipantListViewUI(false);
                break;
            case 3://主持人同意发言申请
                showToastMsgToTop(getResources().getString(R.string.sr_master_agree_apply_speak));
                break;
            case 4://主持人拒绝发言申请
                showToastMsgToTop(getResources().getString(R.string.sr_master_refuse_apply_speak));
                break;
        }
    }

    @Override
    public void onServerError(int errCode) {
        log.E("服务器返回错误码....SRSdkJni...onServerError:" + errCode);
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = ON_SEVER_ERROR;
            message.arg1 = errCode;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onStopRecordTips() {
        try {
            // The stop-recording hint only reaches the host in state 1, and only while
            // isRecordTips is false.
            if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                if (meetVideoPrestener.getMeetingState() == 1) {
                    if (!isRecordTips) {
                        mHandler.sendEmptyMessage(UPDATE_STOP_RECORD_TIPS);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void inviteTips(AppError err) {
        try {
            // Error code 200 counts as success. Otherwise a non-zero code is looked up in the
            // error service, and an empty result falls back to the generic invite-failure text.
            if (err != null && err.getErrCode() == 200) {//200成功
                String message = getResources().getString(R.string.sr_invite_success);
                showMsg(message);
            } else {//邀请失败
                String message = getResources().getString(R.string.sr_invite_fail);
                if (err != null && err.getErrCode() != 0) {
                    message = getErrorMsg(err.getErrCode(), err.getPlatformType());
                }
                if (StringUtil.isEmptyOrNull(message)) {
                    message = getResources().getString(R.string.sr_invite_fail);
                    showMsg(message);
                } else {
                    showMsg(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordError(String errorObj) {
        // Looks up the error text and falls back to the generic no-recording message when the
        // lookup is empty.
        String message = getErrorMsg(errorObj);
        if (StringUtil.isEmptyOrNull(message)) {
            message = getResources().getString(R.string.sr_not_have_record);
            showMsg(message);
        } else {
            showMsg(message);
        }
    }

    @Override
    public void onLockConfIcon(final boolean isLock) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.arg1 = StringUtil.BooleanToInt(isLock);
            message.arg2 = 1;
            message.obj = btnUnLockConf;
            message.what = UPDATE_MEET_STATE_ICON;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onMeetRecordIcon(int state) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.arg1 = state;
            message.arg2 = 2;
            message.obj = btnMeetRecord;
            message.what = UPDATE_MEET_STATE_ICON;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onMeetOnliveIcon(int state) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.arg1 = state;
            message.arg2 = 3;
            message.obj = btnMeetOnlive;
            message.what = UPDATE_MEET_STATE_ICON;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onSubtitleInfo(final ConfInfoStatus confInfoStatus) {
        // SDK callbacks may arrive off the main thread, so the subtitle is started through
        // runOnUiThread, and only when the status says subtitles are starting.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (confInfoStatus != null && confInfoStatus.getSubtitle() != null) {
                    TerSubtitleBean subtitleBean = new TerSubtitleBean();
                    String subtitleMsg = confInfoStatus.getSubtitlemsg();
                    subtitleBean.setSubtitleInfo(confInfoStatus.getSubtitle());
                    subtitleBean.setSubtitle(subtitleMsg);
                    log.E("onSubtitleInfo:" + subtitleMsg);
                    if (confInfoStatus.issubtitlestart()) {
                        startTerSubtitle(subtitleBean);
                    }
                }
            }
        });
    }

    @Override
    public void liveError(String errorObj) {
        // Same fallback rule as recordError, with the live-start failure text.
        String message = getErrorMsg(errorObj);
        if (StringUtil.isEmptyOrNull(message)) {
            message = getResources().getString(R.string.start_live_fail);
            showMsg(message);
        } else
            showMsg(message);
    }

    @Override
    public int getFootViewH() {
        // The absolute value guards against a negative cached foot height.
        return Math.abs(mfootH);
    }

    @Override
    public void getTermListError(SRError err) {
        // A null error is ignored; otherwise the brief reason is translated and shown.
        if (err == null) {
            return;
        }
        String msg = err.getBrief_reason();
        log.E("SRVideoActivity......getTermListError......errMsg:" + msg + "    getCur_error:" + err.getCur_error());
        showMsg(getErrorMsg(err.getBrief_reason()));
    }

    @Override
    public void onLiveTips(int flag) {
        // 0 reports that the live stream stopped; any other flag reports that it started.
        if (flag == 0) {
            String msg = getResources().getString(R.string.sr_stop_onlive_success);
            ToastCommomShow(msg);
        } else {
            String msg = getResources().getString(R.string.sr_start_onlive_success);
            ToastCommomShow(msg);
        }
    }

    @Override
    public void changeToScence(final int num) {
        if (mControlVideoScene != null)
            mControlVideoScene.changeToScence(num);
    }

    @Override
    public int getFootHeight() {
        if (mControlVideoScene != null)
            return mControlVideoScene.getFootHeight();
        return 0;
    }

    @Override
    public int getHeadHeight() {
        // Returns 0 while the head is hidden. isVisibileControlLayout uses this value to move the
        // small video, so it sits at the top when there is no head.
        if (headLayout != null && headLayout.getVisibility() == View.VISIBLE)
            if (mControlVideoScene != null)
                return mControlVideoScene.getHeadHeight();
        return 0;
    }

    @Override
    public View getFootView() {
        if (mControlVideoScene != null)
            return mControlVideoScene.getFootView();
        return null;
    }

    @Override
    public void updateGalleryMicImg(Object holder, MemberInfo info) {
        if (holder == null || info == null)
            return;
        if (holder instanceof RenderEntry) {
            RenderEntry galleryHolder = (RenderEntry) holder;
            if (galleryHolder == null) {
                return;
            }
            if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {//音频设备不存在
                galleryHolder.getBtnMicAaudio().setVisibility(View.VISIBLE);
                galleryHolder.getBtnMicAaudio().setImageResource(R.drawable.m_name_unmike_icon);
            } else if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {//音频设备存在
                if (info.isIsmuted()) {
                    galleryHolder.getBtnMicAaudio().setVisibility(View.VISIBLE);
                    galleryHolder.getBtnMicAaudio().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getBtnMicAaudio().setVisibility(View.GONE);
                }
            } else {
                if (info.isIsmuted()) {
                    galleryHolder.getBtnMicAaudio().setVisibility(View.VISIBLE);
                    galleryHolder.getBtnMicAaudio().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getBtnMicAaudio().setVisibility(View.GONE);
                }
            }
            if (galleryHolder.getNoImgName() != null && !TextUtils.isEmpty(info.getTername())) {
                if (PlatFormTypeUtil.isBox())
                    galleryHolder.getNoImgName().setText("");
                else
                    galleryHolder.getNoImgName().setText(info.getTername().substring(0, 1));
            }
        } else if (holder instanceof LCameraEntry) {
            LCameraEntry galleryHolder = (LCameraEntry) holder;
            if (galleryHolder == null) {
                return;
            }
            if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {//音频设备不存在
                galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_unmike_icon);
            } else if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {//音频设备存在
                if (info.isIsmuted()) {
                    galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                    galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getMicAudioBtn().setVisibility(View.GONE);
                }
            } else {
                if (info.isIsmuted()) {
                    galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                    galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getMicAudioBtn().setVisibility(View.GONE);
                }
            }
            if (galleryHolder.getNoImgName() != null && !TextUtils.isEmpty(info.getTername())) {
                if (PlatFormTypeUtil.isBox())
                    galleryHolder.getNoImgName().setText("");
                else
                    galleryHolder.getNoImgName().setText(info.getTername().substring(0, 1));
            }
        } else if (holder instanceof UsbCameraEntry) {
            UsbCameraEntry galleryHolder = (UsbCameraEntry) holder;
            if (galleryHolder == null) {
                return;
            }
            if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {//音频设备不存在
                galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_unmike_icon);
            } else if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {//音频设备存在
                if (info.isIsmuted()) {
                    galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                    galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getMicAudioBtn().setVisibility(View.GONE);
                }
            } else {
                if (info.isIsmuted()) {
                    galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                    galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getMicAudioBtn().setVisibility(View.GONE);
                }
            }
            if (galleryHolder.getNoImgName() != null && !TextUtils.isEmpty(info.getTername())) {
                if (PlatFormTypeUtil.isBox())
                    galleryHolder.getNoImgName().setText("");
                else
                    galleryHolder.getNoImgName().setText(info.getTername().substring(0, 1));
            }
        }
    }

    @Override
    public void updateGalleryMasterBg(Object objViewHolder, MemberInfo info, SrcidMemeber member) {
        try {
            if (objViewHolder instanceof RenderEntry) {
                if (info.getTermid() == member.getTermId() && info.getCameraVideoId() == member.getSrcid()) {
                    ((RenderEntry) objViewHolder).getMasterBg().setBackgroundResource(R.drawable.m_vedio_bk);
                } else {
                    ((RenderEntry) objViewHolder).getMasterBg().setBackgroundResource(R.drawable.m_vedio_bg);
                }
                if (PlatFormTypeUtil.isBox())
                    ((RenderEntry) objViewHolder).getNoImgName().setText("");
                else
                    ((RenderEntry) objViewHolder).getNoImgName().setText(info.getTername().substring(0, 1));
            } else if (objViewHolder instanceof LCameraEntry) {
                if (info.getTermid() == member.getTermId() && info.getCameraVideoId() == member.getSrcid()) {
                    ((LCameraEntry) objViewHolder).getmLayout().setBackgroundResource(R.drawable.m_vedio_bk);
                } else {
                    ((LCameraEntry) objViewHolder).getmLayout().setBackgroundResource(R.drawable.m_vedio_bg);
                }
                if (PlatFormTypeUtil.isBox())
                    ((LCameraEntry) objViewHolder).getNoImgName().setText("");
                else
                    ((LCameraEntry) objViewHolder).getNoImgName().setText(info.getTername().substring(0, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPageControl(final int currentIndex, final int pageCount) {
        if (pageControl != null) {
            pageControl.setPageControl(currentIndex, pageCount);
        }
        if (currentIndex == 0 && pageCount == 0) {
            if (sharePicPrestener != null && sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                if (btnBackSpeaker != null)
                    btnBackSpeaker.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideFoodHeadView(boolean show) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
        }
    }

    @Override
    public void updateHandUpCount() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(UPDATE_HANDUP_COUNT);
        }
    }

    /**
     * 离开，结束会议销毁所有dialog
     */
    private void onDestroyDialog() {
        // Closes every popup, dialog and floating view this screen may own, then broadcasts
        // leave_meeting so other listeners close theirs. Used on leave, on reconnect and on
        // destroy.
        closeLoadingDialog();
        FloatingView.get().remove(null);
        ScreenShareEvent.getInstance().destroyShareFloat();
        dismissDialog();
        streamCloseDialog();
        closeShareDialog();
        closeMoreDialog();
        closeTVShareDialog();
        tvStreamCloseDialog();
        PubLogUtil.writeToFile(TAG, "onDestroyDialog...closeAllDialog..离开会议");
        EndOrLeaveMeetingDialogUtil.getInstance().closeAllDialog();
        closeOtherSharingDialog();
        joinUrlConfirmCloseDialog();
        CameraPopupWindowUtil.getInstance().closeCameraPopupWindow();
        ChatSetUtil.getInstance().closePadChatDialog();
        closeCameraErrorDialog();
        PubLogUtil.writeToFile(TAG, "onDestroyDialog.....关闭直播");
        LiveSetUtil.getInstance().closeLiveDialog();
        EventBusHander.getInstance().handMessageEvent("leave_meeting", "");
    }

    /**
     * SDK测试弹框
     */
    private void dismissDialog() {
        // Each close helper dismisses and then nulls its field, so the next open builds a fresh
        // instance and later close calls return early.
        try {
            if (dialog == null) {
                return;
            }
            if (dialog != null || dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 流信息
     */
    private void streamCloseDialog() {
        try {
            if (streamInfoPopupWindow == null) {
                return;
            }
            if (streamInfoPopupWindow != null || streamInfoPopupWindow.isShowing()) {
                streamInfoPopupWindow.dismiss();
                streamInfoPopupWindow = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入链接确认框
     */
    private void joinUrlConfirmCloseDialog() {
        try {
            if (joinUrlConfirmDialog == null) {
                return;
            }
            if (joinUrlConfirmDialog != null || joinUrlConfirmDialog.isShowing()) {
                joinUrlConfirmDialog.dismiss();
                joinUrlConfirmDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享会议
     */
    private void closeShareDialog() {
        try {
            if (shareDialog == null) {
                return;
            }
            if (shareDialog != null || shareDialog.isShowing()) {
                shareDialog.dismiss();
                shareDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更多设置弹框
     */
    private void closeMoreDialog() {
        try {
            if (moreSetupDialog == null) {
                return;
            }
            if (moreSetupDialog != null || moreSetupDialog.isShowing()) {
                moreSetupDialog.dismiss();
                moreSetupDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投影分享会议
     */
    private void closeTVShareDialog() {
        try {
            if (tvshareDialog == null) {
                return;
            }
            if (tvshareDialog != null || tvshareDialog.isShowing()) {
                tvshareDialog.dismiss();
                tvshareDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投影流信息
     */
    private void tvStreamCloseDialog() {
        try {
            if (tvStreamInfosPopupWindow == null) {
                return;
            }
            if (tvStreamInfosPopupWindow != null || tvStreamInfosPopupWindow.isShowing()) {
                tvStreamInfosPopupWindow.dismiss();
                tvStreamInfosPopupWindow = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


/**
 * 会议页面
 */


    /**
     * 关闭异常提示
     */
    private void closeTvErrorMsgDialog() {
        try {
            if (tvErrorMsgDialog == null) {
                return;
            }
            if (tvErrorMsgDialog != null
                    || tvErrorMsgDialog.isShowing()) {
                tvErrorMsgDialog.dismiss();
                tvErrorMsgDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭其他共享者提示
     */
    private void closeOtherSharingDialog() {
        try {
            if (otherSharingDialog == null) {
                return;
            }
            if (otherSharingDialog != null
                    || otherSharingDialog.isShowing()) {
                otherSharingDialog.dismiss();
                otherSharingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void chairEndConfCallBack(SRError error) {
        writeToFile("-----主持人结束会议---------chairEndConfCallBack......meetingState:" + Configure.meetingState);
        String msg = getResources().getString(R.string.sr_chair_exit_msg);
        if (error != null) {
            writeToFile("-----主持人结束会议---------chairEndConfCallBack......getBrief_reason="
                    + error.getBrief_reason());
            msg = getErrorMsg(error.getBrief_reason());
        }
        showErrorAndLeave(msg, VideoPlugManage.getManager().isOpenMessage);
    }

    @Override
    public void exitConfCallBack(String obj) {
        try {
            // This is what releases a join that startMeetingPrestener delayed because the previous
            // exit callback had not arrived yet.
            if (meetVideoPrestener.getMeetingState() == 0) {
                writeToFile("SRVideoActivity........会议正在加载中，收到退出会议后，开始入会.....");
                mHandler.sendEmptyMessage(START_OR_JOIN_MEETING);
                return;
            }
            if (reconnect_layout.getVisibility() == View.VISIBLE) {
                writeToFile("SRVideoActivity......当前是在重连中，需要重新入会.....reconnectTime:" + BaseConfiguration.reconnectTime
                        + "   reconnectTryNum:" + reconnectTryNum);
                // Each exit during reconnection moves the counter and schedules a rejoin after
                // reconnectTime. Once the counter reaches reconnectNum, the flow falls through and
                // leaves for good.
                if (reconnectTryNum < BaseConfiguration.reconnectNum) {
                    reconnectTryNum++;
                    mHandler.sendEmptyMessage(UPDATE_RECONNECT_NUM);
                    mHandler.sendEmptyMessageDelayed(START_OR_JOIN_MEETING, BaseConfiguration.reconnectTime);
                    return;
                }
            }

            writeToFile("--------------exitConfCallBack....退出会议...reason:" + obj);
            switch (obj) {
                // Moving to the waiting room stops this terminal's own share first (the screen
                // service, or the picture share), clears the scene modes, mutes the mic and shows
                // the waiting view.
                case "exit main room then to waiting room":
                    log.E("SRVideoActivity.....离开主会场，加入等候区会议.....");
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        meetVideoPrestener.requestStopSendDualVideo();
                        if (sharePicPrestener.isScreenShare()) {
                            log.E("SRVideoActivity...STOP_SHARE....本人停止桌面共享了....");
                            sharePicPrestener.setScreenShare(false);
                            stopService(new Intent(SRVideoActivity.this, ScreenCaptureService.class));
                            mHandler.sendEmptyMessage(CLEAR_ALL_MODEL_DATA);
                        } else {
                            log.E("SRVideoActivity...STOP_SHARE....本人停止图片共享了....");
                            sharePicPrestener.stopShareCallBack();
                            mHandler.sendEmptyMessage(CLEAR_ALL_MODEL_DATA);
                        }
                    } else {
                        mHandler.sendEmptyMessage(CLEAR_ALL_MODEL_DATA);
                    }
                    meetControlPrestener.openOrCloseLocalMicAudio(true);
                    hideLoadingToWaiting();
                    break;
                // This reason marks the activity as leaving before finishing, so destroy_2 will
                // not try to leave again.
                case "You really worried!":
                    isEndOrLeave = true;
                    log.E("isEndOrLeave..SRSdkJni.....exitConfCallBack.......888..");
                    mHandler.sendEmptyMessage(LEAVE_MEETING_FINISH);
                    break;
                case "正常退出":
                    mHandler.sendEmptyMessage(LEAVE_MEETING_FINISH);
                    break;
                // Unknown reasons are translated and shown, then the screen closes like a normal
                // exit.
                default:
                    showMsg(getErrorMsg(obj));
                    mHandler.sendEmptyMessage(LEAVE_MEETING_FINISH);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (doubleClick != null) {
                doubleClick.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Local cleanup without any SDK leave call. It stops the camera, cancels any pending join,
     * publishes the final meeting info, closes secondary activities, removes the orientation
     * listener, observers and receivers, and resets the registration flags.
     */
    private void clear() {
        try {
            writeToFile("SRVideoActivity------EndOrLeaveMeetingClearData--------clear清除数据...start");
            mHandler.sendEmptyMessage(STOP_CAMERA);
            SDKBackEvent.getInstance().stopJoinMeeting();
            currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
            EventBusHander.getInstance().handMessageEvent("update_conf", GsonUtil.gsonString(currentMeetInfo));
            if (PlatFormTypeUtil.isBox()) {
                DataEvent.getInstance().clearTempJoinConfid();
            }
            ViewEvent.getInstance().finishActivity();
            destroyOrientationListener();
            EventStop();
            unRegisterReceiver();
            RequestPermissionsUtil.getInstance().clearDate();
            isStartObserver = false;
            isOpenAlbum = false;
            writeToFile("SRVideoActivity--------------clear清除数据...end");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PubLogUtil.writeToFile(TAG, "SRVideoActivity-------------onDestroy()...leaveJoinUrl:" + leaveJoinUrl
                + "   isStartWait:" + isStartWait + "  isDestroy:" + isDestroy);
        ThirdEvent.getInstance().isReconnectMeeting();
        if (!StringUtil.isEmptyOrNull(leaveJoinUrl)) {
            log.E("SRVideoActivity...setUrlJoinConfWaitConfId...已经关闭之前的会议，连接入会新的会议...");
            ConfStateEvent.getInstance().openJoinUrlConf(leaveJoinUrl);
        } else {
            if (isStartWait) {
                log.E("SRVideoActivity....setUrlJoinConfWaitConfId...开始新的会议...");
                ConfStateEvent.getInstance().openJoinUrlConf("");
            }
        }
        CameraVideoUtil.getInstance().unRegisterHdmi(SRVideoActivity.this);
        destroy_2();
        PubLogUtil.writeToFile(TAG, "SRVideoActivity..生命周期..onDestroy().....end");
        if (tvErrorMsgDialog != null) {
            tvErrorMsgDialog.dismiss();
        }
    }

    private void destroy_2() {
        // Runs once. It blocks reconnect, stops rendering and leaves the meeting if nobody has
        // yet. It then closes dialogs, releases the presenters, capture and handler queue, and
        // resets the headset flag.
        try {
            if (isDestroy) {
                PubLogUtil.writeToFile(TAG, "SRVideoActivity...........已经destroy了");
                return;
            }
            isDestroy = true;
            PubLogUtil.writeToFile(TAG, "SRVideoActivity------生命周期..destroy()."
                    + "SRSdkJni..isEndOrLeave:" + isEndOrLeave
                    + "    getMeetingState:" + meetVideoPrestener.getMeetingState()
                    + "   meetingState:" + Configure.meetingState);
            //屏蔽重连
            setCurrentReconnectState(8);
            renderFrameCallback = false;
            //未主动结束或离开会议时，在此结束会议
            if (!isEndOrLeave) {
                PubLogUtil.writeToFile(TAG, "SRVideoActivity-------------生命周期..destroy()....没有主动掉退会接口....");
                mHandler.sendEmptyMessage(STOP_CAMERA);
                EndOrLeaveMeetingClearData(false, false, "正常退出");
                EventStop();
                destroyOrientationListener();
            }
            onDestroyDialog();
            isEndOrLeave = false;
            clearPrestenerDate();
            SDKBackEvent.getInstance().clear();
            clearDataCapture();
            // Removes every pending message and runnable, including the network poll and the CPU
            // refresh, so nothing posted earlier runs after teardown.
            mHandler.removeCallbacksAndMessages(null);
            if (doubleClick != null) doubleClick.clearTimer();
            doubleClick = null;
            ConfigureModelImpl.isHeadsetSpeakerOn = false;
            mControlVideoScene = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PubLogUtil.writeToFile(TAG, "SRVideoActivity-------------destroy....end");
    }

    /**
     * 清除presenter数据
     */
    private void clearPrestenerDate() {
        // Stops and drops every presenter and the shared camera presenter. After this, callbacks
        // that reach methods without null checks end in the NullPointerException catches.
        if (meetVideoPrestener != null) {
            log.E("SRVideoActivity......stop....注意啦");
            meetVideoPrestener.stop();
            meetVideoPrestener = null;
        }
        if (sharePicPrestener != null) {
            sharePicPrestener.stop();
            sharePicPrestener = null;
        }
        if (meetControlPrestener != null) {
            meetControlPrestener.clearData();
            meetControlPrestener = null;
        }
        if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
            CameraVideoUtil.getInstance().getCameraPrestener().clearCameraData();
            CameraVideoUtil.getInstance().setCameraPrestener(null);
        }
        if (mControlVideoScene != null) {
            mControlVideoScene.clearData();
            mControlVideoScene = null;
        }
        if (videoSceneMgrPrestener != null) {
            videoSceneMgrPrestener.clearData();
            videoSceneMgrPrestener = null;
        }
        if (labelPrestener != null) {
            labelPrestener.clear();
            labelPrestener = null;
        }
    }

    @Override
    public void onRspSendDualVideoCallBack() {
        try {
            writeToFile("-------可以开始共享了-------onRspSendDualVideoCallBack.."
                    + sharePicPrestener.isScreenShare());
            mHandler.sendEmptyMessage(CHANGE_BACK_SECOND_PAGE);
            mHandler.removeMessages(LOADING_PROGRESS);
            mHandler.sendEmptyMessage(DISMISS_PROGRESS);
            mHandler.removeMessages(NO_onRspSendDualVideoCallBack);
            mHandler.sendEmptyMessage(START_SHARE_IMG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消失
     */
    private void disVisibility() {
        // Hides head and foot in state 1. When this terminal shares a picture without labeling,
        // they stay visible. The page indicator is hidden while sharing own content and shown
        // otherwise.
        try {
            if (currentSenceMode == 3) {
                isVisibileControlLayout(headLayout, false);
                isVisibileControlLayout(footLayout, false);
            } else {
                if (meetVideoPrestener.getMeetingState() == 1) {
                    if (sharePicPrestener.isScreenShare()) {
                        //如果是桌面共享中，需要将页头隐藏了
                        isVisibileControlLayout(headLayout, false);
                        isVisibileControlLayout(footLayout, false);
                    } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        if (labelPrestener.isLabeling()) {
                            isVisibileControlLayout(headLayout, false);
                            isVisibileControlLayout(footLayout, false);
                        } else {
                            isVisibileControlLayout(headLayout, true);
                            isVisibileControlLayout(footLayout, true);
                        }
                    } else {
                        isVisibileControlLayout(headLayout, false);
                        isVisibileControlLayout(footLayout, false);
                    }
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        setPageControlVisibility(View.GONE);
                        updateLargeNameLayout();
                    } else {
                        setPageControlVisibility(View.VISIBLE);
                        updateLargeNameLayout();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示
     */
    private void Visibility() {
        // Shows head and foot in state 1, except in mode 3 and while this terminal labels its own
        // picture share; the large-name overlay follows.
        try {
            if (currentSenceMode == 3) {
                isVisibileControlLayout(headLayout, false);
                isVisibileControlLayout(footLayout, false);
            } else {
                if (meetVideoPrestener.getMeetingState() == 1) {
                    if (sharePicPrestener.isScreenShare()) {
                        isVisibileControlLayout(headLayout, true);
                        isVisibileControlLayout(footLayout, true);
                    } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        if (labelPrestener.isLabeling()) {
                            isVisibileControlLayout(headLayout, false);
                            isVisibileControlLayout(footLayout, false);
                        } else {
                            isVisibileControlLayout(headLayout, true);
                            isVisibileControlLayout(footLayout, true);
                        }
                    } else {
                        isVisibileControlLayout(headLayout, true);
                        isVisibileControlLayout(footLayout, true);
                    }
                    updateLargeNameLayout();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示隐藏控制头和尾布局
     */
    private void isVisibileControlLayout(FrameLayout layout, boolean bool) {
        // Toggles one bar. Hiding clears focus and shows the page indicator; showing sets focus
        // and hides it. For the head, the small video moves to 0 or to the head height in modes 1
        // and 4, so it never sits under the head.
        try {
            if (!bool) {
                if (layout != null && layout.getVisibility() != View.GONE) {
                    layout.setVisibility(View.GONE);
                    if (mControlVideoScene != null) {
                        mControlVideoScene.setHideFocus();
                    }
                }
                if (layout == headLayout && videoSceneMgrPrestener != null) {
                    if (currentSenceMode == 1) {
                        videoSceneMgrPrestener.moveSmallVideo(0);
                    } else if (currentSenceMode == 4) {
                        videoSceneMgrPrestener.moveWacthSmallVideo(0);
                    }
                }
                setPageControlVisibility(View.VISIBLE);
            } else {
                if (layout != null && layout.getVisibility() != View.VISIBLE) {
                    // Mode 3 keeps the bars hidden even when showing is requested.
                    if (currentSenceMode == 3) {
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                    }
                    if (mControlVideoScene != null) {
                        mControlVideoScene.setFocus();
                    }
                }
                if (layout == headLayout && videoSceneMgrPrestener != null) {
                    if (currentSenceMode == 1) {
                        videoSceneMgrPrestener.moveSmallVideo(getHeadHeight());
                    } else if (currentSenceMode == 4) {
                        videoSceneMgrPrestener.moveWacthSmallVideo(getHeadHeight());
                    }
                }
                setPageControlVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 大视频名字布局位置展示
     */
    private void updateLargeNameLayout() {
        // In modes 1 and 4 the name overlay and page indicator follow the foot: a visible foot
        // hides the indicator, a hidden foot shows it. On box the large-name overlay stays in its
        // raised position either way in mode 1.
        try {
            if (currentSenceMode == 1) {
                if (footLayout.getVisibility() != View.GONE) {
                    if (PlatFormTypeUtil.isBox()) {
                        videoSceneMgrPrestener.updateLargeNameLayout(true);
                    } else {
                        videoSceneMgrPrestener.updateLargeNameLayout(false);
                    }
                    setPageControlVisibility(View.GONE);
                } else {
                    videoSceneMgrPrestener.updateLargeNameLayout(true);
                    setPageControlVisibility(View.VISIBLE);
                }
            } else if (currentSenceMode == 4) {
                if (footLayout.getVisibility() != View.GONE) {
                    videoSceneMgrPrestener.updateWathShareNameLayout(false);
                    setPageControlVisibility(View.GONE);
                } else {
                    videoSceneMgrPrestener.updateWathShareNameLayout(true);
                    setPageControlVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses the observer and EventBus registration made in onStart, removing each observer;
     * EventBus is unregistered only if registered.
     */
    private void EventStop() {
        CameraEvent.getInstance().deleteObserver(this);
        ControlEvent.getInstance().deleteObserver(this);
        ShareEvent.getInstance().deleteObserver(this);
        LabelEvent.getInstance().deleteObserver(this);
        ConfStateEvent.getInstance().deleteObserver(this);
        ChatEvent.getInstance().deleteObserver(this);
        UsbCameraEvent.getInstance().deleteObserver(this);
        if (EventBus.getDefault().isRegistered(SRVideoActivity.this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onTermListRefresh() {
        // The refresh is posted so the member list is read and sorted on the handler thread.
        mHandler.sendEmptyMessage(ONTERM_LIST_REFRESH);
    }

    /**
     * 加入会议提示
     */
    private void joinPromDailog() {
        // Asks whether to leave for a link-join conference. Cancel clears the pending link and
        // waiting flags on both the activity and the presenter; confirm leaves this meeting, and
        // onDestroy then opens the pending link.
        String title = getResources().getString(R.string.sr_join_url_propt_msg);
        String btn = getResources().getString(R.string.sr_leaveMeeting);
        try {
            joinUrlConfirmCloseDialog();
            joinUrlConfirmDialog = new JoinUrlConfirmDialog(this, R.style.sr_custom_dialog, title, btn);
            joinUrlConfirmDialog.setWindowType();
            joinUrlConfirmDialog.show();
            joinUrlConfirmDialog.setClicklistener(new JoinUrlConfirmDialog.ClickListenerInterface() {
                @Override
                public void doCancel() {
                    writeToFile("------取消连接入会-------");
                    leaveJoinUrl = "";
                    isStartWait = false;
                    meetVideoPrestener.setUrlJoinConfWaitConfId("");
                    meetVideoPrestener.setStartConfWait(false);
                    joinUrlConfirmCloseDialog();
                }

                @Override
                public void doSubmit() {
                    writeToFile("------加入会议离开-------");
                    mHandler.sendEmptyMessage(LEAVE_MEETING_CLEAR_DATA);
                    joinUrlConfirmCloseDialog();
                }

                @Override
                public void onDismiss() {
                    log.E("SRVideoActivity....JoinUrlConfirmDialog.......关闭弹框.");
                    joinUrlConfirmCloseDialog();
                }
            });
            if (CommonUtils.isPad(getApplicationContext())) {
                mHandler.sendEmptyMessage(HIDE_FOOT_VIEW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }







    /**
     * Leave decision. In state 1 it asks the SDK to end or leave, and the exit callback comes back
     * later. In other states, unless the SDK already reported back or the state is 0, it asks the
     * SDK to leave; otherwise it records any pending next conference, clears up and closes the
     * screen.
     */
    private void EndOrLeaveMeetingClearData(boolean isEnd, boolean isSDKBack, String exitReason) {
        try {
            writeToFile("--------------EndOrLeaveMeetingClearData...当前会议状态:" + meetVideoPrestener.getMeetingState() + "   exitReason: " + exitReason + "    isEnd:" + isEnd + " isSDKBack:" + isSDKBack);
            if (meetVideoPrestener.getMeetingState() == 1) {
                if (isEnd) {
                    endOrLeave(true, exitReason);
                } else {
                    endOrLeave(false, exitReason);
                }
            } else {
                if (!isSDKBack && meetVideoPrestener.getMeetingState() != 0) {
                    endOrLeave(false, exitReason);
                } else {
                    log.E("SRVideoActivity...EndOrLeaveMeetingClearData...离开会议....关闭界面....getUrlJoinConfWaitConfId:" + meetVideoPrestener.getUrlJoinConfWaitConfId());
                    // With no pending link and no waiting-start request, the local server is
                    // stopped; a pending link goes to leaveJoinUrl and a waiting-start request
                    // sets isStartWait, for onDestroy to act on.
                    if (StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId()) && !meetVideoPrestener.isStartConfWait()) {
                        leaveJoinUrl = "";
                        isStartWait = false;
                        writeToFile("SRVideoActivity.....EndOrLeaveMeetingClearData...stopServer..");
                        ThirdApi.getIntance(this).stopServer(this);
                    } else {
                        if (!StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())) {
                            leaveJoinUrl = meetVideoPrestener.getUrlJoinConfWaitConfId();
                            isStartWait = false;
                        } else {
                            if (meetVideoPrestener.isStartConfWait()) {
                                isStartWait = true;
                                leaveJoinUrl = "";
                            }
                        }
                    }
                    writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData...........clear");
                    clear();
                    // On box in state 2 the screen closes 2 s later through STOP_ACTIVITY;
                    // everywhere else it finishes immediately.
                    if (PlatFormTypeUtil.isBox() && meetVideoPrestener.getMeetingState() == 2) {
                        mHandler.sendEmptyMessageDelayed(STOP_ACTIVITY, 2000);
                    } else {
                        finish();
                    }
                    writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData...finish");
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void unRegisterReceiver() {
        try {
            // Receivers are unregistered only on non-box builds while SRUtil reports the meeting
            // as connecting, and only if registered.
            if (!PlatFormTypeUtil.isBox()) {
                if (SRUtil.isMeetConnecting()) {
                    if (isReceiver) {
                        log.E("EndOrLeaveMeetingClearData.......注销广播...");
                        isReceiver = false;
                        HeadStatusReceiver.unRegisterHeadSetReceiver(this);
                        BluetoothStatusReceiver.unRegisterBluetoothSetRReceiver(this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always closes any previous loading dialog first, so at most one is showing.
     */
    private void LoadmediumDialog(boolean isShow) {
        try {
            if (!isShow) {
                closeLoadingDialog();
            } else {
                closeLoadingDialog();
                String text = getResources().getString(R.string.sr_loading);
                loadingDialog = new MyLoadingDialog(this, R.style.sr_custom_dialog, R.layout.sr_load_dialog, text, "dialog_prompt", "dialog_load_img", true);
                loadingDialog.show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void closeLoadingDialog() {
        try {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Box builds route through SHOW_MESSAGG, which may use the error dialog while loading; other
     * builds use the plain center toast.
     */
    private void ToastCommomShow(String obj) {
        if (PlatFormTypeUtil.isBox()) {
            showMsg(obj);
        } else {
            Message msg = mHandler.obtainMessage();
            msg.obj = obj;
            msg.what = TOAST_COMMOM_SHOW_MSG;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Asks the SDK to leave (isEnd false) or end for all (isEnd true). It stops rendering, marks
     * the activity as leaving, lowers any raised hand, clears stream selection and stops this
     * terminal's own share, except when moving to the waiting room.
     */
    private void endOrLeave(boolean isEnd, String exitReason) {
        log.E("SRVideoActivity.掉sdk退出接口..EndOrLeaveMeetingClearData..isEnd:" + isEnd);
        renderFrameCallback = false;
        isEndOrLeave = true;
        log.E("isEndOrLeave..SRSdkJni....endOrLeave......565656666..");
        try {
            meetControlPrestener.handUp(false);
            if (videoSceneMgrPrestener != null) {
                videoSceneMgrPrestener.closeSelectAll();
            }
            if (!StringUtil.isEmptyOrNull(exitReason)) {
                if (!exitReason.equals("exit main room then to waiting room")) {
                    log.E("SRVideoActivity.掉sdk退出接口..EndOrLeaveMeetingClearData..isBeingShare:" + sharePicPrestener.isBeingShare() + " isOwnSendShare:" + sharePicPrestener.isOwnSendShare());
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        requestStopSendShare(false, false);
                    }
                }
            }
            if (isEnd) {
                if (meetVideoPrestener != null) {
                    writeToFile("endOrLeave...结束会议(sdk)...exitReason:" + exitReason);
                    // Ending sends endMeeting(true) now and endMeeting(false) 80 ms later through
                    // END_MEETING.
                    meetVideoPrestener.endMeeting(true, exitReason);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(END_MEETING, exitReason), 80);
                }
            } else {
                if (meetVideoPrestener != null) {
                    writeToFile("endOrLeave...离开会议(sdk)...exitReason:" + exitReason);
                    meetVideoPrestener.endMeeting(false, exitReason);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



    /**
     * Debug dialog. Commands go straight to the engine, and the volume action toggles output
     * between 180 and 0.
     */
    private void openTestPopWindow() {
        try {
            if (dialog == null) {
                dialog = new SDKTestDialog(SRVideoActivity.this);
            }
            dialog.showPopupWindow();
            dialog.setClicklistener(new SDKTestDialog.ClickListenerInterface() {
                @Override
                public void onSdkTest(String[] commond) {
                    meetControlPrestener.SetUserCmdToEngine(commond);
                }

                @Override
                public void onVolume() {
                    if (currentVolume != 0) {
                        currentVolume = 0;
                        log.E("关闭音频流");
                    } else {
                        currentVolume = 180;
                        log.E("打开音频流");
                    }
                    meetControlPrestener.setOutputDeviceVolume(currentVolume);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Going to the background closes the local camera if it is open (audio meetings skip this). On
     * the older platform levels of one specific ROM, the small view in the large scene is also
     * removed.
     */
    private void onPuseCloseSelecet() {
        try {
            writeToFile("SRVideoActivity...后台..onConfigurationChanged..meet_loading=" + meet_loading.getVisibility());
            //纯音频会议不需要处理后台视频打开和关闭操作
            if (meetVideoPrestener != null &&
                    meetVideoPrestener.isAudioMeet()) {
                return;
            }
            boolean irregularLocalCamera = CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera();
            if (!irregularLocalCamera) {
                writeToFile("SRVideoActivity...后台.onConfigurationChanged...关闭本地视频:");
                CameraEvent.getInstance().colseLocalCamera(true);
            } else {
                writeToFile("SRVideoActivity...后台..onConfigurationChanged..已经关闭本地视频:");
            }
            if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                videoSceneMgrPrestener.removeLargeSenceSamllView();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back in the foreground it refreshes orientation and layout, then restores the camera to its
     * cached state. In mode 3 an open camera is closed. Finally Bluetooth audio is reset, but only
     * when no call is active.
     */
    private void onResumeOpenRemoteSelect() {
        try {
            writeToFile("SRVideoActivity...前台onConfigurationChanged...需要更新下屏幕的方向，防止变形....");
            int isSearchVideo = 0;
            ParamUtil.getScreenOrientation(this);
            updateOnConfigurationChanged();
            writeToFile("SRVideoActivity...前台onConfigurationChanged...meet_loading=" + meet_loading.getVisibility() + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
            //纯音频会议不需要处理前台视频打开和关闭操作
            if (!meetVideoPrestener.isAudioMeet() && meetVideoPrestener.getMeetingState() == 1) {
                boolean isbeforeCameraState = CameraVideoUtil.getInstance().getCameraPrestener().getCacheCameraState();
                boolean isCameraState = CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera();
                if (currentSenceMode == 3) {
                    if (!isCameraState) {
                        writeToFile("SRVideoActivity...前台onConfigurationChanged(驾驶模式)....关闭本地视频:");
                        CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
                        CameraEvent.getInstance().colseLocalCamera(true);
                    }
                } else {
                    writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....isbeforeCameraState:" + isbeforeCameraState + " isCameraState:" + isCameraState);
                    // A false cache with an open camera reopens it through the event, and a true
                    // cache closes an open camera; when both say closed and page 1 is current, the
                    // view is only refreshed.
                    if (!isbeforeCameraState) {
                        if (isCameraState) {
                            // 打开摄像头
                            writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....打开本地视频:");
                            CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(false);
                            CameraEvent.getInstance().openLocalCamera(true);
                        }
                    } else {
                        if (!isCameraState) {
                            writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....关闭本地视频:");
                            CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
                            CameraEvent.getInstance().colseLocalCamera(true);
                        } else {
                            if (mScrollLayout != null) {
                                isSearchVideo = mScrollLayout.getCurScreen();
                                writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....已经关闭本地视频了..curPage：" + isSearchVideo);
                                if (isSearchVideo == 1) {
                                    if (videoSceneMgrPrestener != null) {
                                        videoSceneMgrPrestener.updateCurrentView(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            boolean isBluetoothEnable = meetControlPrestener.getBluetoothStatus();
            BluetoothAdapter mAdapter = meetControlPrestener.getBluetoothAdapter();
            boolean isBluetooth = meetControlPrestener.getSpeakerQueue(AudioManager.MODE_IN_COMMUNICATION);
            int speakerState = meetControlPrestener.getSpeakState();
            int callState = meetControlPrestener.getCallPhone();
            writeToFile("SRVideoActivity.....返回前台时...onConfigurationChanged..蓝牙的状态..BluetoothStatusReceiver.....isBluetoothEnable:" + isBluetoothEnable + "  isBluetooth:" + isBluetooth
                    + "   speakerState:" + speakerState + "   callState:" + callState);
            // Bluetooth is reset only when idle, the speaker is not on (state 1) and a Bluetooth
            // device is connected and enabled.
            if (callState == TelephonyManager.CALL_STATE_IDLE) {
                if (speakerState != 1) {
                    if (isBluetoothEnable && isBluetooth && null != mAdapter && mAdapter.isEnabled()) {
                        log.E("SRVideoActivity...BluetoothStatusReceiver.onConfigurationChanged..返回前台...重置蓝牙....");
                        meetControlPrestener.resetBluetooth(true, false);
                    }
                }
            } else {
                log.E("SRVideoActivity...BluetoothStatusReceiver..onConfigurationChanged.返回前台...此时正在通话中，不处理....");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    /**
     * 申请共享回调
     */
    @Override
    public void onReqDualVideoProxyCallBack(MemberInfo memberInfo) {
        // Another terminal asks to share. Labeling is disabled and the app comes forward, then
        // ConfStateEvent shows the request with the member's name.
        writeToFile("-------申请共享弹框-------onReqDualVideoProxyCallBack..termid:" + memberInfo.getTermid());
        ScreenShareEvent.getInstance().isEnableLabel(false);
        requestBackFront();
        String tip = memberInfo.getTername() + "\n" + getResources().getString(R.string.sr_request_project_is_agree);
        Message msg = mHandler.obtainMessage();
        msg.obj = tip;
        msg.what = REQ_APPLY_SHARE;
        mHandler.sendMessage(msg);
    }


    /**
     * 回调扩展SDK事件
     */
    @Override
    public void onThirdCameraRotation() {
        log.E("SRVideoActivity....切换相机了....更新相机角度......");
        // Forwards the camera switch to the extension SDK with rotation value 1.
        HuiJianSDKEvent.getInstance().onUpdateCameraRotation(1);
    }

    /**
     * USB摄像头连接
     */
    @Override
    public void onUsbAttach(UsbDevice device) {
        // USB attach and detach go to CameraVideoUtil, which owns the camera list.
        CameraVideoUtil.getInstance().onUsbAttach(device);
    }


    /**
     * USB摄像头断开
     */
    @Override
    public void onUsbDettach(UsbDevice device) {
        log.E("usbCamera==相机拔出");
        CameraVideoUtil.getInstance().onUsbDettach(device);
    }


    /**
     * hide/show view
     */
    @Override
    public void hideOrShowPageNum(int PageType) {
        // Only when the browse scene is enabled: page 0 shows the page indicator and hides the
        // back button, any other page hides the indicator and shows the button (modes 1 and 4).
        try {
            if (SRUtil.isShowBrowseScene()) {
                if (PageType == 0) {
                    setPageControlVisibility(View.VISIBLE);
                    if (currentSenceMode == 1 || currentSenceMode == 4) {
                        if (btnBackSpeaker.getVisibility() != View.GONE) {
                            btnBackSpeaker.setVisibility(View.GONE);
                        }
                    }
                } else {
                    setPageControlVisibility(View.GONE);
                    if (currentSenceMode == 1 || currentSenceMode == 4) {
                        if (btnBackSpeaker.getVisibility() != View.VISIBLE) {
                            btnBackSpeaker.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        writeToFile("SRVideoActivity.....系统旋转消息.0000..onConfigurationChanged...orientation:" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        writeToFile("SRVideoActivity.....系统旋转消息..1111.onConfigurationChanged...orientation:" + newConfig.orientation);
        ParamUtil.getScreenOrientation(this);
        writeToFile("SRVideoActivity.....系统旋转消息..22222.onConfigurationChanged...getRotation:" + CameraInterface.getInstance().getRotation());
        updateOnConfigurationChanged();
    }


    /**
     * Confirms replacing someone else's share. Type 1 asks to share pictures and clears the
     * screen-share flag; type 2 starts the screen-capture permission flow. Cancel clears the photo
     * selection.
     */
    private void otherSharingDialog(final int type) {
        String msg = getResources().getString(R.string.sr_is_sure_share_projector);
        try {
            closeOtherSharingDialog();
            otherSharingDialog = new OtherSharingDialog(SRVideoActivity.this, R.style.sr_custom_dialog, msg);
            otherSharingDialog.show();
            otherSharingDialog.setClicklistener(new OtherSharingDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    mHandler.sendEmptyMessage(LOADING_PROGRESS);
                    if (type == 1) {
                        requestStartSendShare(true);
                        sharePicPrestener.setScreenShare(false);
                    } else if (type == 2) {
                        requestScreenShare();
                    }
                    closeOtherSharingDialog();
                }

                @Override
                public void onCancel() {
                    sharePicPrestener.clearSelectPhoto();
                    closeOtherSharingDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Box builds show the projection share popup; other builds show the share menu. Choosing
     * photos first requests read permission, and choosing screen share asks for confirmation when
     * another terminal is already sharing.
     */
    private void sharePicPopupWindow() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                tvshareDialog = new TVShareMeetingPopupWindow(SRVideoActivity.this, meetVideoPrestener.getConfId());
                tvshareDialog.showPopupWindow(footLayout);
            } else {
                closeShareDialog();
                shareDialog = new ShareMeetingPopupWindow(SRVideoActivity.this);
                shareDialog.showPopupWindow(footLayout);
                shareDialog.setClicklistener(new ShareMeetingPopupWindow.ClickListenerInterface() {
                    @Override
                    public void onDesktopSharing(final int type) {
                        if (type == 1) {
                            isOpenAlbum = true;
                            RequestPermissionsUtil.getInstance().initReadPermission(SRVideoActivity.this, 101, new RequestPermissionsUtil.ReadPermissionsListener() {
                                @Override
                                public void onRead() {
                                    sharePicPrestener.achieveAllPicList(SRVideoActivity.this);
                                }
                            });
                        } else if (type == 2) {
                            if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare()) {
                                log.E("SRVideoActivity....申请共享屏幕");
                                otherSharingDialog(type);
                            } else {
                                requestScreenShare();
                            }

                        }
                    }

                    @Override
                    public void onCancel() {
                        closeShareDialog();
                        updateLargeNameLayout();
                    }
                });
                if (CommonUtils.isPad(getApplicationContext())) {
                    mHandler.sendEmptyMessage(HIDE_FOOT_VIEW);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A smart-bar height is only subtracted in portrait on devices that pass
     * CommonUtils.isFlyme(); everywhere else it is 0.
     */
    private int getFlymeBottom() {
        if (CommonUtils.isFlyme()) {
            if (mScreenW > mScreenH) {
                return 0;
            } else {
                return CommonUtils.getSmartBarHeight(this);
            }
        } else {
            return 0;
        }
    }


/**
 * Video meeting activity.
 */



    @Override
    public void onScreenChange(int oldRotation, int rotation) {
        // 180-degree flips such as 90 to 270 do not switch between portrait and landscape, so
        // these branches set the camera rotation and refresh the layout explicitly. Then the new
        // rotation index 0 to 3 is mapped to the matching Surface rotation and requested
        // orientation; other values are only logged.
        try {
            writeToFile("onScreenChange...onConfigurationChanged....oldRotation:" + oldRotation
                    + "  rotation:" + rotation);
            if (oldRotation == Surface.ROTATION_270 && rotation == Surface.ROTATION_90) {
                writeToFile("onConfigurationChanged...onScreenChange....从反向的横屏直接切换成横屏...oldRotation:" + oldRotation
                        + "  rotation:" + rotation);
                CameraInterface.getInstance().setRotation(Surface.ROTATION_90);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_90 && rotation == Surface.ROTATION_270) {
                writeToFile("onConfigurationChanged...onScreenChange....从横屏直接切换成反向的横屏...oldRotation:" + oldRotation
                        + "  rotation:" + rotation);
                CameraInterface.getInstance().setRotation(Surface.ROTATION_270);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_0 && rotation == Surface.ROTATION_180) {
                writeToFile("onConfigurationChanged...onScreenChange....从竖屏直接切换成反向的竖屏...oldRotation:" + oldRotation
                        + "  rotation:" + rotation);
                CameraInterface.getInstance().setRotation(Surface.ROTATION_180);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_180 && rotation == Surface.ROTATION_0) {
                writeToFile("onConfigurationChanged...onScreenChange....从反向的竖屏直接切换成竖屏...oldRotation:" + oldRotation
                        + "  rotation:" + rotation);
                CameraInterface.getInstance().setRotation(Surface.ROTATION_0);
                updateOnConfigurationChanged();
            } else {
                writeToFile("onConfigurationChanged...onScreenChange....不直接切换.........");
            }
            if (rotation == 0) {
                writeToFile("VideoCapture.......onScreenChange........onConfigurationChanged...竖屏");
                CameraInterface.getInstance().setRotation(Surface.ROTATION_0);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (rotation == 1) {
                writeToFile("VideoCapture......onScreenChange.........onConfigurationChanged...横屏");
                CameraInterface.getInstance().setRotation(Surface.ROTATION_90);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (rotation == 2) {
                writeToFile("VideoCapture.......onScreenChange........onConfigurationChanged...反向的竖屏");
                CameraInterface.getInstance().setRotation(Surface.ROTATION_180);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (rotation == 3) {
                writeToFile("VideoCapture.....onScreenChange..........onConfigurationChanged...反向的横屏");
                CameraInterface.getInstance().setRotation(Surface.ROTATION_270);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                writeToFile("VideoCapture..onScreenChange..当前屏幕的方向异常了.........");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An apply request (true) only asks the SDK. A direct start also re-enables scrolling and arms
     * the 10 s share timeout that the success and failure callbacks cancel.
     */
    private void requestStartSendShare(boolean isApply) {
        try {
            if (isApply) {
                writeToFile("requestStartSendShare.....申请共享........");
                meetVideoPrestener.requestStartSendDualVideo();
            } else {
                writeToFile("requestStartSendShare.....开始共享........");
                mScrollLayout.setOnScroll(true);
                meetVideoPrestener.requestStartSendDualVideo();
                mHandler.sendEmptyMessageDelayed(NO_onRspSendDualVideoCallBack, 10 * 1000);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.E("SRVideoActivity....onActivityResult....requestCode:" + requestCode + " ..resultCode:" + resultCode + " data:" + data);
        try {
            // Request code 1 is the screen-capture permission. On success the share is requested
            // with a 10 s timeout and the grant is stored for the capture service; on refusal the
            // spinner is removed and an error toast is shown.
            if (requestCode == 1) {
                //获取媒体录制权限
                if (data != null && resultCode == Activity.RESULT_OK) {
                    log.E("SRVideoActivity....获取截屏权限..准备屏幕共享");
                    sharePicPrestener.setScreenShare(true);
                    meetVideoPrestener.requestStartSendDualVideo();
                    //超时 处理
                    mHandler.sendEmptyMessageDelayed(NO_onRspSendDualVideoCallBack, 10 * 1000);
                    ShotScreenUtil.getInstance().setResult(resultCode);
                    ShotScreenUtil.getInstance().setIntent(data);
                    ShotScreenUtil.getInstance().setVideoView(this);
                    log.E("SRVideoActivity....start service ScreenCaptureService...");
                } else {
                    log.E("SRVideoActivity....获取权限失败...不能屏幕共享");
                    sharePicPrestener.setScreenShare(false);
                    mHandler.removeMessages(LOADING_PROGRESS);
                    mHandler.sendEmptyMessage(DISMISS_PROGRESS);
                    Toast.makeText(this, getResources().getString(R.string.sr_screen_share_error), Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == Configure.REQUESTCODE_ALBUM) {
                // The album picker may ask for the current photo selection to be cleared.
                boolean isClear = data.getBooleanExtra(Configure.CLEAR_ALBUM, false);
                log.E("SRVideoActivity....清除相册的选择...isClear:" + isClear);
                if (isClear) {
                    sharePicPrestener.clearSelectPhoto();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启屏幕采集服务
     */
    private void startScreenShare() {
        // Screen-share start: the capture utility gets this terminal's id as both share id and
        // current id, the small video is shown, then the capture service starts.
        try {
            int currentTermId = meetVideoPrestener.getCurrentTermId();
            log.E("SRVideoActivity....开始屏幕共享了...ScreenCaptureService....currentTermId:" + currentTermId);
            ShotScreenUtil.getInstance().setShareId(currentTermId);
            ShotScreenUtil.getInstance().setCurrentTermId(currentTermId);
            videoSceneMgrPrestener.isShowOrHideSmallVideo(true);
            Intent intent = new Intent(this, ScreenCaptureService.class);
            startService(intent);
        } catch (Exception e)

        {
            e.printStackTrace();
        }

    }

    /**
     * Stops this terminal's share. Labeling permission is revoked and the SDK is told first.
     * Screen shares stop the capture service and may then accept the pending request from another
     * terminal; picture shares remove the local share scene. With isUpdateView the icons and
     * controls are restored.
     */
    private void requestStopSendShare(boolean isUpdateView, boolean isReSendShareSelf) {
        try {
            writeToFile("requestStopSendShare....STOP_SHARE....本人停止共享了....isUpdateView:" + isUpdateView + "  isRequestShare:" + isReSendShareSelf);
            meetControlPrestener.setAllowLabel(false);
            meetVideoPrestener.requestStopSendDualVideo();
            if (sharePicPrestener.isScreenShare()) {//屏幕共享
                writeToFile("requestStopSendShare....STOP_SHARE....本人停止桌面共享了....");
                videoSceneMgrPrestener.isShowOrHideSmallVideo(false);
                Intent mIntent = new Intent(this, ScreenCaptureService.class);
                stopService(mIntent);
                sharePicPrestener.setScreenShare(false);
                if (isReSendShareSelf) {
                    log.E("requestStopSendShare...停止桌面共享后，同意别人的共享.....end");
                    meetVideoPrestener.resposeSendDualVideoProxy(true);
                }
            } else {
                log.E("requestStopSendShare.....STOP_SHARE....本人停止图片共享了....");
                sharePicPrestener.stopShareCallBack();
                videoSceneMgrPrestener.removeShareOwnSence(this, isReSendShareSelf);
            }
            if (isUpdateView) {
                labelPrestener.setLabeling(false);
                log.E("requestStopSendShare.....STOP_SHARE.....更新界面");
                mControlVideoScene.updateShareIcons(false);
                sharePicPrestener.clearShareData();
                Visibility();
                isVisibleLeftLayout(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void requestScreenShare() {
        // Screen capture needs the MediaProjection API. Without it, or if the system cannot open
        // the capture screen, the spinner is cleared and an unsupported toast is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            log.E("SRVideoActivity....开始共享屏幕");
            try {
                //获取权限
                Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
                startActivityForResult(captureIntent, 1);//此处使用 startActivityForResult，回调方法 onActivityResult
                ShotScreenUtil.getInstance().setMediaProjectionManager(mediaProjectionManager);
            } catch (ActivityNotFoundException e) {
                mHandler.removeMessages(LOADING_PROGRESS);
                mHandler.sendEmptyMessage(DISMISS_PROGRESS);
                Toast.makeText(this, getResources().getString(R.string.sr_no_support_share), Toast.LENGTH_SHORT).show();
            }
        } else {
            mHandler.removeMessages(LOADING_PROGRESS);
            mHandler.sendEmptyMessage(DISMISS_PROGRESS);
            Toast.makeText(this, getResources().getString(R.string.sr_no_support_share), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only box builds and phones listen for device orientation; pads rely on system rotation
     * alone.
     */
    private void initOrientationListener() {
        try {
            if (PlatFormTypeUtil.isBox() || !CommonUtils.isPad(getApplicationContext())) {
                if (myOrientationDetector == null) {
                    myOrientationDetector = new MyOrientationDetector(getApplicationContext());
                }
                MyOrientationDetector.addOnOrientationChanged(this);
                if (myOrientationDetector.canDetectOrientation()) {
                    myOrientationDetector.enable();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same box-or-phone condition as initOrientationListener, so it only undoes what was
     * set up there.
     */
    private void destroyOrientationListener() {
        if (PlatFormTypeUtil.isBox() || !CommonUtils.isPad(getApplicationContext())) {
            if (myOrientationDetector == null) {
                return;
            }
            if (myOrientationDetector.canDetectOrientation()) {
                myOrientationDetector.disable();
            }
            MyOrientationDetector.removeOnOrientationChanged();
            myOrientationDetector = null;
        }
    }


    /**
     * Shared rotation handler. It refreshes the overlays and reopens every popup that depends on
     * the layout, then re-reads the screen size, rebuilds head and foot and tells the scene and
     * share view the new orientation. It is synchronized because it is reached from system,
     * detector and event callbacks.
     */
    synchronized private void updateOnConfigurationChanged() {
        if (reconnect_layout != null) {
            setCurrentReconnectState(reconnect_layout.getVisibility());
        }
        if (meet_waiting != null) {
            setCurrentWaitState(meet_waiting.getVisibility());
        }
        ConfigureModelImpl.getInstance().setRealPullViewSize(this);
        changeSharePicPopupWindow();//更新本地分享菜单
        changeMoreSetupPopupWindow();//更新更多的菜单
        EndOrLeaveMeetingDialogUtil.getInstance().onConfigurationChanged();//更新挂断或结束提示框
        LiveSetUtil.getInstance().onConfigurationChangedToStopLive();
        changeOtherShareDialog();//其他人分享的提示框
        changeJoinUrlDialog();//加入会议的url地址
        CameraPopupWindowUtil.getInstance().changeCameraPopupWindow(this, footLayout, headLayout, mControlVideoScene);
        changeStreamInfoPopupWindow();
        try {
            if (sharePicPrestener.isScreenShare() && sharePicPrestener.isBeingShare()) {
                ScreenShareEvent.getInstance().updateScreen();//屏幕共享转屏的时候
            }
            mScreenW = DisplayUtil.getScreenWidthPixels(this);
            mScreenH = DisplayUtil.getScreenHeightPixels(this);
            //获得屏幕密度
            density = DisplayUtil.getdensity(this);
            addControlView(mScreenW, mScreenH);
            log.E("VideoCapture....onConfigurationChanged.......mScreenW: " + mScreenW + " mScreenH:" + mScreenH);
            // Width greater than height counts as landscape. The share refresh is posted 100 ms
            // later so it runs after the scene has relaid out.
            if (mScreenW > mScreenH) {
                writeToFile("onConfigurationChanged...setRequestedOrientation..横屏..videoSceneMgrPrestener:" + videoSceneMgrPrestener);
                if (videoSceneMgrPrestener != null) {
                    videoSceneMgrPrestener.onConfigurationChanged(true, mScreenW, mScreenH);
                }
                mHandler.sendEmptyMessageDelayed(SCREEN_CHANGE_LAND, 100);
            } else {
                writeToFile("onConfigurationChanged..setRequestedOrientation...竖屏..videoSceneMgrPrestener:" + videoSceneMgrPrestener);
                if (videoSceneMgrPrestener != null) {
                    videoSceneMgrPrestener.onConfigurationChanged(false, mScreenW, mScreenH);
                }
                mHandler.sendEmptyMessageDelayed(SCREEN_CHANGE_PORT, 100);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void updateParticipantListView(boolean isforceMute) {
        // Only the mute image is refreshed; the force-mute flag is just logged.
        if (mControlVideoScene != null && meetControlPrestener != null) {
            log.E("底部菜单....updateImgMuteStatus....getMicState:" + meetControlPrestener.getMicState() + "   isforceMute:" + isforceMute);
            mControlVideoScene.updateImgMuteStatus();
        }
    }

    /**
     * Rebuilds the more-settings popup from the current option list; an empty list just closes it.
     * The camera switch option is enabled only when the scene allows it and a camera can be shown.
     */
    private void openMoreSetupDialog() {
        try {
            String[] moreSetuplists = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
            if (moreSetuplists == null || moreSetuplists.length <= 0) {
                closeMoreDialog();
                return;
            }
            closeMoreDialog();
            boolean isCanChangeCamera = false;
            if (mControlVideoScene != null && mControlVideoScene.getIsCanChangeCamera()) {
                isCanChangeCamera = CameraVideoUtil.getInstance().isViewCamera();
            }
            log.E("MoreSetupPopupWindow......isCanChangeCamera:" + isCanChangeCamera);
            moreSetupDialog = new MoreSetupPopupWindow(this, moreSetuplists, meetControlPrestener.isLockConfState(), meetControlPrestener.getMeetingRecord(), meetControlPrestener.getOnliveConfState(), SRCommonUtil.getCurrentPreside(meetVideoPrestener), isCanChangeCamera, meetControlPrestener.isAllowLabel());
            moreSetupDialog.showPopupWindow(footLayout);
            moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
            moreSetupDialog.setClicklistener(new MoreSetupPopupWindow.ClickListenerInterface() {
                @Override
                public void openStreamInfos() {
                    log.E("显示统计信息的列表");
                    if (PlatFormTypeUtil.isBox()) {
                        // Box builds always poll statistics every 2000 ms; other builds only when
                        // isStreamInfo is set.
                        meetControlPrestener.getSendStreamInfo(2000);
                        meetControlPrestener.getRecvStreamInfo(2000);
                    } else {
                        if (BaseConfiguration.isStreamInfo) {
                            meetControlPrestener.getSendStreamInfo(2000);
                            meetControlPrestener.getRecvStreamInfo(2000);
                        }
                    }
                    showStreamInfos();
                }

                @Override
                public void onCancel() {
                    SRVideoActivity.this.closeMoreDialog();
                    updateLargeNameLayout();
                }

                @Override
                public void startMeetLive() {
                    if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                        LiveSetUtil.getInstance().padStartMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener);
                        if (CommonUtils.isPad(getApplicationContext())) {
                            mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                        }
                    } else {
                        LiveSetUtil.getInstance().startMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener);
                    }
                }

                @Override
                public void stopMeetLive() {
                    LiveSetUtil.getInstance().stopMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener, (ViewGroup) findViewById(R.id.success_tips_layout));
                    if (CommonUtils.isPad(getApplicationContext())) {
                        mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                    }
                }

                @Override
                public void onChat() {
                    if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                        ChatSetUtil.getInstance().padOpenChat(SRVideoActivity.this);
                        if (CommonUtils.isPad(getApplicationContext())) {
                            mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                        }
                    } else {
                        ChatSetUtil.getInstance().mobileOpenChat(SRVideoActivity.this);
                    }
                    // Opening chat clears the chat red dot on the presenter and on the open popup.
                    if (null != moreSetupDialog) {
                        meetVideoPrestener.setChatRedIcon(false);
                        moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
                    }
                }

                @Override
                public void toChangeCamera() {
                    mControlVideoScene.changeCamera();
                }

                @Override
                public void onLockOrUnlockConf(boolean lockOrUnlock) {
                    meetControlPrestener.setlockOrUnLockConf(lockOrUnlock);
                }

                @Override
                public void onInvite() {
                    ThirdInviteActivity();
                }

                @Override
                public void onAllowLabel() {
                    boolean isBoolean = meetControlPrestener.isAllowLabel();
                    isAgreeShare(isBoolean, true);
                }
            });
            if (CommonUtils.isPad(getApplicationContext())) {
                mHandler.sendEmptyMessage(HIDE_FOOT_VIEW);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onOpenCamera(boolean isChecked) {
        try {
            writeToFile("RequestPermissionsUtil....是否打开相机..isCamera:" + isChecked + " isMeetCameraOn:" + meetVideoPrestener.isMeetCameraOn());
            if (meetVideoPrestener.isMeetCameraOn() && isChecked) {
                CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(false);
                CameraEvent.getInstance().openLocalCamera(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }














    @Override
    public void resetAudioDevice(boolean isReset) {
        try {
            log.E("RequestPermissionsUtil...重置音频...isMicState:"+meetVideoPrestener.isMeetMicState()+"    isReset:"+isReset);
            meetControlPrestener.resetAudioDevice();
            if (!meetVideoPrestener.isMeetMicState() && !isReset) {
                log.E("RequestPermissionsUtil...重置音频...getMicState:"+meetControlPrestener.getMicState()+" isAudioMeet:"+meetVideoPrestener.isAudioMeet()+"  isForceMute:"+meetControlPrestener.isForceMute());
                if (meetControlPrestener.getMicState() && !meetVideoPrestener.isAudioMeet()
                        && !meetControlPrestener.isForceMute()) {
                    meetControlPrestener.localMicAudio(this, 0);
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    @Override
    public void isOpenAlbum(boolean isRead) {
        try {
            if (isOpenAlbum) {
                log.E("RequestPermissionsUtil...相册是否要打开...isRead:"+isRead);
                if (isRead) {
                    sharePicPrestener.achieveAllPicList(this);
                } else {
                    ToastCommomShow(getResources().getString(R.string.sr_open_album_fail));
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }






    //把log写入文件中
    private void writeToFile(String mString) {
        // Posts the text for WRITE_LOG_TO_FILE, so any thread can log without touching the file
        // directly.
        Message m = mHandler.obtainMessage();
        m.what = WRITE_LOG_TO_FILE;
        m.obj = mString;
        mHandler.sendMessage(m);
    }

    /**
     * Tips are queued through SHOW_TIPS_TO_TOP, so they are added to tipList on the handler
     * thread.
     */
    private void showToastMsgToTop(String mMessage) {
        Message m = mHandler.obtainMessage();
        m.obj = mMessage;
        m.what = SHOW_TIPS_TO_TOP;
        mHandler.sendMessage(m);
    }


    /**
     * 打开或关闭本地摄像头
     *
     * @param isOpen true 打开 ，false 关闭
     */
    private void openOrCloseLocalCamera(boolean isOpen) {
        // Tells the server about this terminal's camera state together with the local camera list,
        // only in state 1.
        try {
            if (meetVideoPrestener.getMeetingState() == 1) {
                log.E("SRVideoActivity....openOrCloseLocalCamera........." + "isOpenOrClose： " + isOpen + " getCurrentTermId： " + meetVideoPrestener.getCurrentTermId()+" meetControlPrestener: "+meetControlPrestener);
                meetControlPrestener.openOrCloseLocalCamera(isOpen, meetVideoPrestener.getCurrentTermId(), CameraVideoUtil.getInstance().getCameraPrestener().getLocalCameraList());
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }




    /**
     * Opens the invite screen when proxy invites are allowed for this company id. The subject
     * falls back to the user name plus a suffix, and ids, password, members and invite URLs are
     * passed in the bundle. Otherwise a not-allowed tip is shown.
     */
    private void ThirdInviteActivity() {
        try {
            if (SRBusinessUtils.isProxyInivte(getApplicationContext(), meetVideoPrestener.getConfCompanyID())) {
                String STR = getResources().getString(R.string.com_fenratia_huijian_meeting_invitnt);
                if (!StringUtil.isEmptyOrNull(STR)) {
                    ComponentName cmpName = new ComponentName(getPackageName(), STR);
                    Intent mIntent = new Intent(STR);
                    mIntent.setComponent(cmpName);
                    Bundle mBundle = new Bundle();
                    // 会议主题名称
                    currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
                    String mSubject = currentMeetInfo.getConfName();
                    if (StringUtil.isEmptyOrNull(mSubject)) {
                        mSubject = currentMeetInfo.getUserName() + getResources().getString(R.string.sr_other_meeting);
                    }
                    mBundle.putString("extra_subject", mSubject);
                    // 会议ID
                    String meetingId = meetVideoPrestener.getProxyConfId();
                    // 会议密码
                    String meetingPwd = meetVideoPrestener.getConfPwd();
                    // 会议ID
                    mBundle.putString("extra_meeting_id", meetingId);
                    // 会议密码
                    mBundle.putString("extra_meeting_psw", meetingPwd);
                    // 会议成员列表
                    mBundle.putSerializable("extra_participant_list",
                            (Serializable) ThirdApi.getIntance(SRVideoActivity.this).getJoinParticipantList(meetVideoPrestener.getMemberInfoList()));
                    mBundle.putString("extra_confid", currentMeetInfo.getM_confId());
                    mBundle.putInt("extra_termid", meetVideoPrestener.getCurrentTermId());
                    mBundle.putString("extra_username", meetVideoPrestener.getCurrentNickName());
                    mBundle.putString("extra_invite_url",
                            SRBusinessUtils.getInviteURL(getApplicationContext()));
                    mBundle.putString("extra_proxy_invite_url",
                            SRBusinessUtils.getProxyInviteURL(getApplicationContext()));
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
            } else {
                ToastCommom.getInstance().ToastShowCenter(SRVideoActivity.this, (ViewGroup) findViewById(R.id.success_tips_layout), getResources().getString(R.string.sr_not_invite), 5);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Only the host outside mode 3 sees the apply-to-speak button, and only while at least one
     * request is pending; the mute image is refreshed afterwards.
     */
    private void updateParticipantHandUpCount() {
        try {
            log.E("SRVideoActivity....updateParticipantHandUpCount...."+"getMasterId:"+meetVideoPrestener.getMasterId()+"   getCurrentTermId:"+meetVideoPrestener.getCurrentTermId()+"   currentSenceMode:"+currentSenceMode);
            if (currentSenceMode != 3&&meetVideoPrestener.getMasterId() == meetVideoPrestener.getCurrentTermId()) {
                int count = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
                if (count > 0) {
                    if (PlatFormTypeUtil.isBox()) {
                        mControlVideoScene.setVisableApplySpeak(true);
                    } else {
                        btnApplySpeak.setVisibility(View.VISIBLE);

                    }
                } else {
                    if (PlatFormTypeUtil.isBox() && mControlVideoScene != null) {
                        mControlVideoScene.setVisableApplySpeak(false);
                    } else {
                        btnApplySpeak.setVisibility(View.GONE);

                    }
                }
            } else {
                if (PlatFormTypeUtil.isBox() && mControlVideoScene != null) {
                    mControlVideoScene.setVisableApplySpeak(false);
                } else {
                    btnApplySpeak.setVisibility(View.GONE);
                }

            }
            log.E("updateParticipantHandUpCount....updateImgMuteStatus...."+"getMicState:"+meetControlPrestener.getMicState()+"   isForceMute:"+meetControlPrestener.isForceMute());
            mControlVideoScene.updateImgMuteStatus();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }













    @Override
    public void update(Observable o, Object arg) {
        try {
            if (o instanceof CameraEvent) {
                final CameraEvent.NotifyCmd cmd = (CameraEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case LOCAL_CAMERA_OPEN:
                        // Opening with a camera presenter starts capture at the current screen
                        // size. Box builds report success right away, and so does a request to
                        // stay closed, which still updates the server and the scene.
                        final boolean isOpen = (boolean) cmd.data;
                       writeToFile("SRVideoActivity.....打开本地视频...." + "isOpen:" + isOpen + "  cameraPrestener:" + CameraVideoUtil.getInstance().getCameraPrestener());
                        if (isOpen && CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                            log.E("SRVideoActivity..打开本地视频.LOCAL_CAMERA_OPEN..."+CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType());
                            meetVideoPrestener.setMeetCameraOn(true);
                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(SRVideoActivity.this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(),mScreenW,mScreenH);
                            if (PlatFormTypeUtil.isBox()) {
                                //打开本地视频成功打开
                                openCameraSuccess();
                            }
                        } else {
                            //打开本地视频成功打开
                            openCameraSuccess();
                        }
                        break;
                    case LOCAL_CAMERA_CLOSE:
                        final boolean isCloseCamera = (boolean) cmd.data;
                       writeToFile("关闭本地视频...isCloseCamera:" + isCloseCamera);
                        // A true flag stops capture through the handler; false only reports the
                        // camera as closed.
                        if(isCloseCamera){
                            mHandler.sendEmptyMessage(STOP_CAMERA);
                        }else {
                            closeCameraSuccess();
                        }
                        break;
                    case UPDATE_LOCAL_CAMERA_STATE:
                        //主持人对我的相机进行状态控制
                        boolean toogleCamera = (boolean) cmd.data;
                        log.E("主持人操作了我的相机.....isCamera:" + toogleCamera);
                        CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(!toogleCamera);
                        CameraVideoUtil.getInstance().getCameraPrestener().setOpenOrCloseCamera(!toogleCamera);
                        break;
                    case CAMERA_CHANGE:
                        try {
                            final CamerasEntry camerasEntry = (CamerasEntry) cmd.data;
                            log.E("usbCamera==...切换相机...切换为：getCameraMode: " + camerasEntry.getCameraMode() + " getCameraType: " + camerasEntry.getCameraType() + " getCameraName: " + camerasEntry.getCameraName());
                            if (CameraVideoUtil.getInstance().getCameraPrestener() == null) {
                                log.E("usbCamera==切换相机.....空指针异常了...请注意啦....");
                            }
                            // The camera switch runs on the UI thread, because camera and view
                            // work happens there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   log.E("usbCamera==切换相机");
                                    CameraVideoUtil.getInstance().getCameraPrestener().changeCamera(SRVideoActivity.this, camerasEntry);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            log.E("切换相机出错了");
                        }

                        break;
                    case RESUME_CAMERA:
                        log.E("openOrCloseLocalCamera.........RESUME_CAMERA...");
                        // Resume restores the server camera state and restarts encoding and
                        // rendering; pause does the reverse.
                        openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                        //恢复编码和采集
                        CameraVideoUtil.getInstance().getCameraPrestener().resetCameraRender(true);
                        writeToFile("SRVideoActivity....打开本地视频...isCode:"+CameraEntry.CaptrueRenderCode.isCode+"    isRender:"+CameraEntry.CaptrueRenderCode.isRender);
                        break;
                    case PAUSE_CAMERA:
                        //Release the local camera
                        log.E("openOrCloseLocalCamera.........PAUSE_CAMERA...");
                        openOrCloseLocalCamera(false);
                        //停止编码和采集
                        CameraVideoUtil.getInstance().getCameraPrestener().resetCameraRender(false);
                        writeToFile("SRVideoActivity....关闭本地视频...isCode:"+CameraEntry.CaptrueRenderCode.isCode+"    isRender:"+CameraEntry.CaptrueRenderCode.isRender);
                        break;
                }
            } else if (o instanceof ControlEvent) {

                final ControlEvent.NotifyCmd cmd = (ControlEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case CHANGE_CAMERA_EVENT:
                        CameraPopupWindowUtil.getInstance().openCameraPopupWindow(this, footLayout, headLayout, mControlVideoScene);
                        break;
                    case UPDATE_MEMBERINFO:
                        if (cmd.data instanceof MemberInfo) {
                            if (videoSceneMgrPrestener != null) {
                                videoSceneMgrPrestener.updateLargeVideoView((MemberInfo) cmd.data);
                            }
                        }
                        break;
                    case UPDATE_CUR_SHARE_STATUS:
                        SRConfigureDualVideo curShareState = meetVideoPrestener.getCurShareState();
                        // When labeling is no longer allowed or the share is paused, labeling
                        // stops before the scene refreshes its share state.
                        if (curShareState != null && (!curShareState.isAllowMark() || curShareState.isPauseSendDualVideo())) {
                            labelPrestener.setLabeling(false);
                        }
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.updateCurShareState();
                        }
                        break;
                    case CHANGE_LARGE_SAMLL:
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.changeLarageSmall();
                        }
                        break;
                    case INVITE_JOIN_MEETING:
                        final GetSRAvtivityListener listener = (GetSRAvtivityListener) cmd.data;
                        if (listener != null) {
                            listener.onActivity(this);
                        }

                        break;
                    case OPEN_MORE_SETUP:
                        // Opens more settings only when the option list is not empty. It clears
                        // the more red dot and hides the foot first, so the popup does not overlap
                        // it.
                        if (isShowMoreSetList()) {
                            meetVideoPrestener.setMoreRedIcon(false);
                            mHandler.sendEmptyMessage(UPDATE_MORE_RED_ICON);
                            log.E("isVisibileControlLayout...更多....隐藏footLayout");
                            isVisibileControlLayout(footLayout, false);
                            openMoreSetupDialog();
                        }
                        break;
                    case UPDATE_LOCK_CONF_STATE:
                        boolean isOpenConf = (boolean) cmd.data;
                        onLockConfIcon(isOpenConf);
                        if (isOpenConf) {
                            ToastCommomShow(getResources().getString(R.string.sr_lock_meeting_tips));
                        } else {
                            ToastCommomShow(getResources().getString(R.string.sr_unlock_meeting_tips));
                        }
                        break;
                    case ACTIVE_VOICE:
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.setActiveVoice((MemberInfo) cmd.data);
                        }
                        break;
                    case START_OR_STOP_RECORDING:
                        //开始或停止录制会议回调
                        log.E("SRVideoActivity....点击录制");
                        meetControlPrestener.setStartOrStopRecordingMeet(meetVideoPrestener.getChannelid(), meetVideoPrestener.getSrMediaPScreenInfoList());
                        break;
                    case GET_RECV_STREAM_INFO:
                        if (PlatFormTypeUtil.isBox()) {
                            if (tvStreamInfosPopupWindow != null) {
                                tvStreamInfosPopupWindow.updateSRRecvStreamInfo((List) cmd.data);
                            }
                        } else {
                            if (streamInfoPopupWindow != null) {
                                streamInfoPopupWindow.updateSRRecvStreamInfo((List) cmd.data);
                            }
                        }
                        break;
                    case GET_SEND_STREAM_INFO:
                        if (PlatFormTypeUtil.isBox()) {
                            if (tvStreamInfosPopupWindow != null) {
                                tvStreamInfosPopupWindow.updateSRSendStreamInfo((List) cmd.data);
                            }
                        } else {
                            if (streamInfoPopupWindow != null) {
                                streamInfoPopupWindow.updateSRSendStreamInfo((List) cmd.data);
                            }
                        }

                        break;
                    case CHANGE_SCENCE:
                        log.E("切换模式...CHANGE_SCENCE.");
                        // Conference mode 1 blocks changing the layout and shows a tip instead.
                        if (meetVideoPrestener.getConfMode() != 1) {
                            //切换模式
                            videoSceneMgrPrestener.changeScence();
                        } else {
                            ToastCommomShow(getResources().getString(R.string.sr_meeting_start_chairman_model));
                        }
                        break;
                    case THIRD_INVITE:
                        ThirdInviteActivity();
                        break;
                    case PARTICIPANT_LIST:
                        ParticipantListViewUtil.getInstance().showParticipantListDialog(this);
                        if (CommonUtils.isPad(getApplicationContext())) {
                            mHandler.sendEmptyMessage(UPDATE_HIDE_VIEW);
                        }
                        break;
                    case UPDATE_MASTER:

                        log.E("UPDATE_MASTER....更新主持人...getMasterId:" + meetVideoPrestener.getMasterId() + "  getCurrentTermId:" + meetVideoPrestener.getCurrentTermId() + "  isHandUp:" + meetVideoPrestener.isHandUp());
                        // When host rights move away, lock is cleared and the lock and record
                        // icons refreshed. When this terminal becomes host, conference state is
                        // fetched again and any raised hand is lowered.
                        if (meetVideoPrestener.getMasterId() != meetVideoPrestener.getCurrentTermId()) {
                            meetControlPrestener.setLockConfState(false);
                            onLockConfIcon(false);
                            onMeetRecordIcon(meetControlPrestener.getMeetingRecord());
                        } else {
                            //恢复锁会的状态
                            meetVideoPrestener.getConfInfoSates(false);
                            if (meetVideoPrestener.isHandUp()) {
                                meetControlPrestener.handUp(false);
                            }
                        }
                        log.E("updateParticipantHandUpCount.........更新主持人...00....");
                        mHandler.sendEmptyMessage(UPDATE_HANDUP_COUNT);
                        mHandler.sendEmptyMessage(UPDATE_PRESIDE);
                        showMsg(3);
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.setMaster();
                        }
                        break;
                    case REMOVE_TERM:
                        writeToFile("REMOVE_TERM------退会的人是自己-------");
                        if (isShow) {
                            ToastDialog.handleHide();
                        }
                        TermLeave becalledTer = (TermLeave) cmd.data;
                        if (becalledTer == null) {
                            return;
                        }

                        // Only acts when the removed terminal is this one. A heartbeat stop in
                        // state 1 starts reconnecting; the join-twice, waiting-room and other
                        // reasons leave with that reason; a missing reason leaves normally.
                        if (becalledTer.getLeaveterid() != 0 && becalledTer.getLeaveterid() == meetVideoPrestener.getCurrentTermId()) {
                            SRError srError = becalledTer.getSrError();
                            if(srError!=null){
                                writeToFile("REMOVE_TERM------自己退会的原因-------getBrief_reason:"+srError.getBrief_reason()+"    getDetail_reason:"+srError.getDetail_reason());
                            }

                            if (srError != null && srError.getBrief_reason() != null && (srError.getBrief_reason().equals("Ter HeartBeat Stopped"))) {
                                try {
                                    writeToFile("REMOVE_TERM....自己退会的原因...提示心跳超时，重新连接....getMeetingState:" + meetVideoPrestener.getMeetingState());
                                    if (meetVideoPrestener.getMeetingState() == 1) {
                                        mHandler.sendEmptyMessage(OPEN_RECONNECTMEET_DAILOG);
                                    }
                                } catch (Exception e) {
                                    writeToFile("REMOVE_TERM-----Exception--------getMessage:" + e.getMessage());
                                    e.printStackTrace();
                                }

                                return;
                            } else if (srError != null && srError.getBrief_reason() != null && (srError.getBrief_reason().equals("ter Join Conf twice"))) {
                                writeToFile("REMOVE_TERM....自己被踢.....退出会议....reason:ter Join Conf twice");
                                EndOrLeaveMeetingClearData(false, false, srError.getBrief_reason());
                            } else if (srError != null && srError.getBrief_reason() != null && (srError.getBrief_reason().equals("exit main room then to waiting room"))) {
                                writeToFile("REMOVE_TERM....加入等候区....exit main room then to waiting room");
                                EndOrLeaveMeetingClearData(false, false, srError.getBrief_reason());
                            } else if (srError != null && srError.getBrief_reason() != null) {

                                writeToFile("REMOVE_TERM.....自己被退出会议了....getBrief_reason:" + srError.getBrief_reason());
                                EndOrLeaveMeetingClearData(false, false, srError.getBrief_reason());
                            } else {
                                //正常退出
                                writeToFile("REMOVE_TERM.....自己被退出会议了....正常退出");
                                EndOrLeaveMeetingClearData(false, false, "正常退出");
                            }


                        }
                        break;
                    case SET_POP_VIEW:
                        openTestPopWindow();
                        break;
                    case UPDATE_SUBTITLE_SHOW:
                        // Subtitle show and hide run on the UI thread, because the command may
                        // come from another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (cmd.data instanceof TerSubtitleBean) {
                                    startTerSubtitle((TerSubtitleBean) cmd.data);
                                }
                            }
                        });
                        break;
                    case UPDATE_SUBTITLE_HIDE:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopTerSubtitle();
                            }
                        });
                        break;
                    case END_OR_LEAVEMEETING:
                       writeToFile("SRVideoActivity...主动离开或结束会议.END_OR_LEAVEMEETING...");
                        mHandler.sendEmptyMessage(ON_BACK_PRESS);
                        break;
                }
            } else if (o instanceof ShareEvent) {
                final ShareEvent.NotifyCmd cmd = (ShareEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    // Accepting another terminal's request is sent to the SDK here, without
                    // changing any local share state.
                    case AGREE_REQUEST_SHARE:
                        if (meetVideoPrestener != null) {
                            meetVideoPrestener.resposeSendDualVideoProxy(true);
                        }
                        break;
                    case SURE_REQUEST_SHARE:
                        log.E("SRVideoActivity...申请共享");
                        otherSharingDialog(1);
                        break;
                    case STOP_SHARE:
                        log.E("SRVideoActivity...停止共享");
                        requestStopSendShare(true, false);//主动结束推流共享了，则也结束本地的状态
                        isVisibleLeftLayout(true);
                        break;
                    case START_SHARE:
                        //开始共享
                        requestStartSendShare(false);
                        break;
                    case SHARE_PICTURE:
                        //添加共享图片窗体
                        log.E("SRVideoActivity...共享图片弹框..isVisibileControlLayout...");
                        isVisibileControlLayout(footLayout, false);
                        sharePicPopupWindow();
                        break;
                    case START_SHOT:
                        //开始截屏

                        isVisibleShotHeadScreen = false;
                        if (headLayout != null && headLayout.getVisibility() == View.VISIBLE) {
                            //说明head布局打开了，就隐藏head布局
                            isVisibleShotHeadScreen = true;
                            headLayout.setVisibility(View.GONE);
                        }

                        isVisibleShotScreen = false;
                        if (footLayout != null && footLayout.getVisibility() == View.VISIBLE) {
                            //说明foot布局打开了，就隐藏foot布局
                            isVisibleShotScreen = true;
                            footLayout.setVisibility(View.GONE);
                        }

                        isVisibleLockConfIcon = false;
                        if (btnUnLockConf != null && btnUnLockConf.getVisibility() != View.GONE) {
                            isVisibleLockConfIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableUnLockConf(false);
                            } else {
                                btnUnLockConf.setVisibility(View.GONE);
                            }
                        }
                        isVisibleRecordMeetIcon = false;
                        if (btnMeetRecord != null && btnMeetRecord.getVisibility() != View.GONE) {
                            isVisibleRecordMeetIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetRecord(false);
                            } else {
                                btnMeetRecord.setVisibility(View.GONE);
                            }
                        }
                        isVisibleLiveMeetIcon = false;
                        if (btnMeetOnlive != null && btnMeetOnlive.getVisibility() != View.GONE) {
                            isVisibleLiveMeetIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetOnlive(false);
                            } else {
                                btnMeetOnlive.setVisibility(View.GONE);
                            }

                        }
                        isVisibleNetWorkIcon = false;
                        if (btnMeetNetwork != null && btnMeetNetwork.getVisibility() != View.GONE) {
                            isVisibleNetWorkIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetNetwork(false);
                            } else {
                                btnMeetNetwork.setVisibility(View.GONE);
                            }
                        }

                        isVisibleApplySpeakIcon = false;
                        if (btnApplySpeak != null && btnApplySpeak.getVisibility() != View.GONE) {
                            isVisibleApplySpeakIcon = true;
                            if (PlatFormTypeUtil.isBox() && mControlVideoScene != null) {
                                mControlVideoScene.setVisableApplySpeak(false);
                            } else {
                                btnApplySpeak.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case STOP_SHOT:
                        //停止截屏
                        if (isVisibleShotHeadScreen) {
                            if (headLayout != null && headLayout.getVisibility() != View.VISIBLE) {
                                headLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        if (isVisibleShotScreen) {
                            if (footLayout != null && footLayout.getVisibility() != View.VISIBLE) {
                                footLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        if (isVisibleLockConfIcon) {
                            if (btnUnLockConf != null && btnUnLockConf.getVisibility() != View.VISIBLE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableUnLockConf(true);
                                } else {
                                    btnUnLockConf.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (isVisibleRecordMeetIcon) {
                            if (btnMeetRecord != null && btnMeetRecord.getVisibility() != View.VISIBLE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableMeetRecord(true);
                                } else {
                                    btnMeetRecord.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (isVisibleLiveMeetIcon) {
                            if (btnMeetOnlive != null && btnMeetOnlive.getVisibility() != View.VISIBLE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableMeetOnlive(true);
                                } else {
                                    btnMeetOnlive.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (isVisibleNetWorkIcon) {
                            if (btnMeetNetwork != null && btnMeetNetwork.getVisibility() != View.VISIBLE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableMeetNetwork(true);
                                } else {
                                    btnMeetNetwork.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (isVisibleApplySpeakIcon) {
                            if (btnApplySpeak != null && btnApplySpeak.getVisibility() != View.VISIBLE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableApplySpeak(true);
                                } else {
                                    btnApplySpeak.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    case RESET_CONFENCE_STATUS:
                        // After a reset, labeling stops and the left icons return; head and foot
                        // are shown again only in mode 1 and not on box.
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS.....currentSenceMode=" + currentSenceMode);
                        labelPrestener.setLabeling(false);
                        isVisibleLeftLayout(true);
                        if (currentSenceMode == 1) {
                            if (!PlatFormTypeUtil.isBox()) {
                                Visibility();
                            }
                        }
                        break;
                    case REQUEST_ADD_WATCH_LABEL:
                        //接收到标注返回
                        if (sharePicPrestener.isScreenShare()) {
                            log.E("SRVideoActivity.....OnScreenDrawLabelCallBack....屏幕共享收到标注.......");
                            ScreenShareEvent.getInstance().acceptAddWatchLabel((ScreenLableAttr) cmd.data);
                        } else {
                            log.E("SRVideoActivity....OnScreenDrawLabelCallBack.....图片共享收到标注.......");
                            videoSceneMgrPrestener.acceptAddWatchLabel((ScreenLableAttr) cmd.data);
                        }
                        break;
                }
            } else if (o instanceof LabelEvent) {

                final LabelEvent.NotifyCmd cmd = (LabelEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case SHOW_LABEL_SENCE:
                        // Labeling hides the small video, head, foot and left icons so the whole
                        // stage can be drawn on.
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS...11..");
                        ShareEvent.getInstance().hideOrShowSmallVideo(false);
                        labelPrestener.setLabeling(true);
                        disVisibility();
                        isVisibleLeftLayout(false);
                        break;
                    case STOP_LABEL_SENCE:
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS...22....currentSenceMode：" + currentSenceMode);
                        // Stopping a label: mode 3 stays hidden, an own picture share shows its
                        // controls again, and when watching someone else's share the small video
                        // returns only if a watch term exists.
                        if (currentSenceMode == 3) {

                            //标注更新标注状态

                            labelPrestener.setLabeling(false);
                            disVisibility();
                            isVisibleLeftLayout(false);
                        } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                            labelPrestener.setLabeling(false);
                            Visibility();
                            isVisibleLeftLayout(true);
                        } else {
                            SrcidMemeber srcidMemeber = videoSceneMgrPrestener.getWatchSmallTermId();
                            if (srcidMemeber == null || srcidMemeber.getTermId() == 0) {
                                log.E("SRVideoActivity..........不需要更新共享小视频........无小视频.....");
                            } else {
                                //有共享小画面
                                ShareEvent.getInstance().hideOrShowSmallVideo(true);
                                SceneModeEvent.getInstance().setWatchSmallVideo();
                            }

                            labelPrestener.setLabeling(false);
                            isVisibleLeftLayout(true);
                        }

                        break;
                }

            } else if (o instanceof ConfStateEvent) {
                final ConfStateEvent.NotifyCmd cmd = (ConfStateEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case JOIN_OR_START_MEET_FAIL:

                        writeToFile("----------JOIN_OR_START_MEET_FAIL....入会失败..." + (int) cmd.data);
                        // Join failure reported by the event: shows the failure text, then runs
                        // LEAVE_MEETING_FINISH after 1 s.
                        showErrorAndLeave(getResources().getString(R.string.sr_join_meet_failer), 140);
                        break;
                    case IM_END_CONF_VIDEO:
                        //会议结束挂断电话回调
                        if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                            EndOrLeaveMeetingClearData(true, false, "正常退出");
                        } else {
                            mHandler.sendEmptyMessage(LEAVE_MEETING_CLEAR_DATA);
                        }
                        break;
                    case ENTER_SAME_MEETING:
                        ToastCommom.getInstance().showCenterText(this, getResources().getString(R.string.sr_meeting_video));
                        break;
                    case HIDE_ACTION_BAR:
                        disVisibility();
                        break;
                    case START_URL_DIFFERENT_WAIT:
                        joinPromDailog();
                        break;
                    case JOIN_URL_DIFFERENT_WAIT:
                        int reason = (int) cmd.data;
                        // Reason 14 leaves at once; any other reason asks first through the
                        // link-join dialog.
                        if (reason == 14) {
                            EndOrLeaveMeetingClearData(false, false, "正常退出");
                        } else {
                            joinPromDailog();
                        }
                        break;
                    case END_URL_CONF_VIDEO:
                        mHandler.sendEmptyMessage(ON_BACK_PRESS);
                        break;
                    case APP_CONF_RUN_FRONT:
                        //切换到前台
                        onResumeOpenRemoteSelect();
                        break;
                    case APP_CONF_RUN_BACK:
                        //切换到后台
                        onPuseCloseSelecet();
                        break;
                }

            } else if (o instanceof ChatEvent) {
                final ChatEvent.NotifyCmd cmd = (ChatEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case SEND_CONF_MESSAGE:
                        ChatModel chatModel = (ChatModel) cmd.data;
                        meetControlPrestener.sendConfMessage(chatModel.getToTermIdList(), chatModel.getContent());
                        break;
                    case ON_CONF_MESSAGE_ICON:

                        log.E("SRVideoActivity........收到消息了...是否聊天界面打开...isExistChatView=" + meetVideoPrestener.isExistChatView());

                        // With chat already open, both red dots are cleared. Otherwise chat gets a
                        // red dot, and the more button gets one only while the more popup is
                        // closed.
                        if (meetVideoPrestener.isExistChatView()) {

                            meetVideoPrestener.setChatRedIcon(false);
                            meetVideoPrestener.setMoreRedIcon(false);
                        } else {

                            if (moreSetupDialog != null) {
                               log.E("SRVideoActivity........收到消息了...更多界面打开了...");
                                meetVideoPrestener.setMoreRedIcon(false);
                            } else {
                                meetVideoPrestener.setMoreRedIcon(true);
                            }

                            meetVideoPrestener.setChatRedIcon(true);
                        }
                        mHandler.sendEmptyMessage(UPDATE_MORE_RED_ICON);
                        mHandler.sendEmptyMessage(UPDATE_SETUP_RED_ICON);
                        break;
                    case START_ONLIVE:
                        LiveSetting liveSetting = (LiveSetting) cmd.data;

                        if (liveSetting != null) {
                            // Before starting a live stream, the play and pull prefixes are copied
                            // from the current meeting info when it is available.
                            currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
                            if (currentMeetInfo != null) {
                                liveSetting.setPlayaddrprefix(currentMeetInfo.getPlayAddrPrefix());
                                liveSetting.setPulladdrprefix(currentMeetInfo.getPullAddrPrefix());
                                log.E("GET_CONFINFO_STATE_SUCCESS....开始直播....getPlayaddrprefix:" + liveSetting.getPlayaddrprefix() + "   getPulladdrprefix:" + liveSetting.getPulladdrprefix());
                            }
                            meetControlPrestener.startOrStopOnlive(liveSetting, meetVideoPrestener.getChannelid(), meetVideoPrestener.getSrMediaPScreenInfoList());
                        }

                        break;
                }
            } else if (o instanceof UsbCameraEvent) {
                final UsbCameraEvent.NotifyCmd cmd = (UsbCameraEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case USB_CAMERA_OPEN_STATUS:
                        int result = (int) cmd.data;

                        // USB open failure shows the camera failure only if a camera should be
                        // open. Success reopens the camera on the server and in the scene. A newly
                        // attached USB camera restarts capture and does the same.
                        if (result == org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraEntry.UsbCameraStatus.CAMERA_OPEN_FAILER) {
                            log.E("mOnDeviceConnectListener..usb相机打开失败...this.isOpenCamera: " + CameraVideoUtil.getInstance().isOpenCamera());
                            if (CameraVideoUtil.getInstance().isOpenCamera()) {
                                cameraFailer();
                            }

                        } else if (result == org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraEntry.UsbCameraStatus.CAMERA_OPEN_SUC) {

                            log.E("mOnDeviceConnectListener..相机打开成功2222: isOpenCamera:" + CameraVideoUtil.getInstance().isOpenCamera() + " getOpenOrCloseCamera:" + CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera() + " getCameraDeviceId:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() + " getCameraMode:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraMode() + " getCameraType:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType() + " isCameraOn：" + ConfigureModelImpl.isCameraOn);

                            if (CameraVideoUtil.getInstance().isOpenCamera() && CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                                log.E("打开本地视频.LOCAL_CAMERA_OPEN222..." + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType());
                                meetVideoPrestener.setMeetCameraOn(true);

                                //相机恢复，打开摄像
                                log.E("openOrCloseLocalCamera......00000...");
                                openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                                openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, true));
                            }
                        } else if (result == org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraEntry.UsbCameraStatus.CAMERA_OPEN_NEW_ATTCH) {
                            log.E("usbCamera==新插入usb===之前打开的是usb");
                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(SRVideoActivity.this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(),mScreenW,mScreenH);
                            //插入其他的usb相机，自动打开新的usb
                            log.E("openOrCloseLocalCamera......111111...");
                            openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                            openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, true));
                        }
                        break;
                    case USB_STOP_PREVIEW_FAILER:
                        log.E("usbCamera==停止预览卡死了===mIsPreviewing");
                        // A hung USB preview stop is handled by destroying the camera object.
                        CameraVideoUtil.getInstance().destoryCamera();
                        break;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }







    /**
     * true hides the bars and left icons, false shows them; both go through the handler.
     */
    private  void cameraHideView(boolean isShow) {
        if (isShow) {
            mHandler.sendEmptyMessage(CAMERA_HIDE_VIEW);
        } else {
            mHandler.sendEmptyMessage(CAMERA_SHOW_VIEW);
        }
    }

    /**
     * Clears any reconnect overlay, then either shows the meeting (spinner and waiting view
     * hidden, scrolling off) or the waiting room (spinner hidden, waiting view shown, icons
     * hidden).
     */
    private  void updateMeetLoadingView(boolean isShow) {
        try {
            if(reconnect_layout.getVisibility() != View.GONE){
                setCurrentReconnectState(View.GONE);
            }
            if (isShow) {
                writeToFile("SRVideoActivity...0....隐藏‘正在进入会议’转圈界面.....");
                btnBackSpeaker.setVisibility(View.GONE);
                meet_loading.setVisibility(View.GONE);
                stopLoadingAnimation(meet_loading_img);
                setCurrentWaitState(View.GONE);
                mScrollLayout.setOnScroll(false);
            } else {
                writeToFile("SRVideoActivity...1....隐藏‘正在进入会议’转圈界面.....");
                // 隐藏'正在进入会议'转圈界面
                meet_loading.setVisibility(View.GONE);
                stopLoadingAnimation(meet_loading_img);
                setCurrentWaitState(View.VISIBLE);
                // 隐藏会议控件
                hideMeetIcon();
            }
        }catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Hides head, foot, the back button and every state icon, using the scene indicators on box,
     * so nothing from the meeting shows over the reconnect or waiting views.
     */
    private void hideMeetIcon() {
        try{
            if(footLayout.getVisibility()!=View.GONE) {
                 footLayout.setVisibility(View.GONE);
            }
            if(headLayout.getVisibility()!=View.GONE) {
                 headLayout.setVisibility(View.GONE);
            }
            if(btnUnLockConf.getVisibility()!=View.GONE){
                if (PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableUnLockConf(false);
                }else {
                    btnUnLockConf.setVisibility(View.GONE);
                }
            }
            if(btnMeetRecord.getVisibility()!=View.GONE){
                if (PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetRecord(false);
                }else {
                    btnMeetRecord.setVisibility(View.GONE);
                }
            }
            if(btnMeetOnlive.getVisibility()!=View.GONE){
                if (PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetOnlive(false);
                }else {
                    btnMeetOnlive.setVisibility(View.GONE);
                }
            }
            if(btnApplySpeak.getVisibility()!=View.GONE){
                if (PlatFormTypeUtil.isBox() && mControlVideoScene!=null) {
                    mControlVideoScene.setVisableApplySpeak(false);
                }else {
                    btnApplySpeak.setVisibility(View.GONE);
                }
            }
            if(btnBackSpeaker.getVisibility()!=View.GONE){
                btnBackSpeaker.setVisibility(View.GONE);
            }
            if(btnMeetNetwork.getVisibility()!=View.GONE){
                if (PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetNetwork(false);
                }else {
                    btnMeetNetwork.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Shows or hides the column of state icons, changing it only when the visibility actually
     * differs.
     */
    private void isVisibleLeftLayout(boolean isShow) {
        try{
            if (!isShow) {
                if (meetStateLayout.getVisibility() != View.GONE) {
                    log.E("SRVideoActivity.........isVisibleLeftLayout.....隐藏左边......");
                    meetStateLayout.setVisibility(View.GONE);
                }
            } else {
                if (meetStateLayout.getVisibility() != View.VISIBLE) {
                    log.E("SRVideoActivity.........isVisibleLeftLayout.....显示左边......");
                    meetStateLayout.setVisibility(View.VISIBLE);
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Box builds play an XML rotation animation; other builds use CommonUtils' image loader, which
     * is also the only one stopLoadingAnimation stops.
     */
    private void startLoadingAnimation(ImageView view) {
        if (view == null)
            return;
        if (PlatFormTypeUtil.isBox()) {
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.tv_loading_animation);
            view.startAnimation(animation);
        } else {
            CommonUtils.startLoadImage(view);
        }
    }

    private void stopLoadingAnimation(ImageView view) {
        if (view == null)
            return;
        if (!PlatFormTypeUtil.isBox()) {
            CommonUtils.stopLoadImage(view);
        }
    }

    private void requestBackFront() {
        // Runs only when isCheckBack is false: it relaunches this activity with reorder-to-front
        // so requests and reconnects are seen.
        if (!BaseConfiguration.isCheckBack) {
            log.E("SRVideoActivity..后台收到申请....返回前台....");
            Intent tempIntent = new Intent(getApplicationContext(),
                    SRVideoActivity.class);
            tempIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            tempIntent.setAction(Intent.ACTION_MAIN);
            tempIntent
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getApplicationContext().startActivity(tempIntent);
        }
    }

    /***
     * @description 控制重新连接
     */
    private void setCurrentReconnectState(int state) {
        // Applies the visibility, then shows the landscape or portrait copy of the overlay
        // according to the current size. Hiding clears the global reconnecting flag; any other
        // value sets it and hides the waiting view.
        try {
            if (reconnect_layout != null) {
                reconnect_layout.setVisibility(state);
            }
            if (DisplayUtil.getScreenWidthPixels(this) > DisplayUtil.getScreenHeightPixels(this)) {// 横屏
                if(land_reconnect_layout != null){
                    land_reconnect_layout.setVisibility(View.VISIBLE);
                }
                if(port_reconnect_layout != null){
                    port_reconnect_layout.setVisibility(View.GONE);
                }
                log.E("setCurrentReconnectState...............横屏");
            } else {
                if(port_reconnect_layout != null){
                    port_reconnect_layout.setVisibility(View.VISIBLE);
                }
                if(land_reconnect_layout != null){
                    land_reconnect_layout.setVisibility(View.GONE);
                }
                log.E("setCurrentReconnectState...............竖屏");
            }
            if (state == View.GONE) {
                PubShareConfigure.isReconnecting = false;
            } else {
                PubShareConfigure.isReconnecting = true;
                setCurrentWaitState(View.GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /***
     * @description 获取当前网络
     */
    private void updateCurrentNetWork() {
        try {
            NetBean netBean = NetStateReceiver.getNetType();
            // Any non-wifi connection triggers the mobile-data tip, except on box.
            if (netBean != null && netBean.getType() != NetUtils.NetType.WIFI && !PlatFormTypeUtil.isBox()) {
                //非WIFI网络，提示用户
                mHandler.sendEmptyMessage(CHANGE_NETWORK_4G);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setPageControlVisibility(int visible) {
        try {
            // Showing the page indicator is allowed only on browse page 0 when the browse scene is
            // enabled; hiding always applies. Nothing happens until the scene presenter exists.
            if (videoSceneMgrPrestener != null && pageControl != null) {
                if (visible == View.VISIBLE) {
                    if (SRUtil.isShowBrowseScene()){
                        if (videoSceneMgrPrestener.getBrowseCurrentPage() == 0) {
                           pageControl.setVisibility(visible);
                        } else {
                          pageControl.setVisibility(View.GONE);
                        }
                    }else{
                        pageControl.setVisibility(visible);
                    }
                } else {
                    pageControl.setVisibility(visible);
                }
            }
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    private void setWindowBarStatus(boolean isREFULL) {
        // true clears the full-screen flag (portrait); false sets it (landscape).
        if (isREFULL) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void updateCameraSrcid(MemberInfo memberInfos) {
        // Camera source updates are forwarded to listeners of update_more_camera, such as the
        // camera popup.
        if(memberInfos ==null){
            return;
        }
        try {
            writeToFile("updateCameraSrcid.....更新某个相机源.....getTermid:"+memberInfos.getTermid());
            EventBusHander.getInstance().handMessageEvent("update_more_camera",memberInfos);
        }catch (NullPointerException e){
            writeToFile("**********updateCameraSrcid...:NullPointerException");
            e.printStackTrace();
        }
    }
    /**
     * 相机源
     *
     * @param memberInfos
     */
    @Override
    public void newJoinOrLeaveCameraSrcid(boolean isnew,MemberInfo memberInfos) {
        // Adds or removes the given camera source in the scene, then tells the camera popup
        // listeners.
        if(memberInfos ==null){
            return;
        }
        try {
            writeToFile("newJoinOrLeaveCameraSrcid...增加或者删除某个相机源.....isJoin:"+isnew+"    getTermid:"+memberInfos.getTermid());
            videoSceneMgrPrestener.updateVideoModeSence(this, isnew, memberInfos.getTermid(), memberInfos.getCameraVideoId(), meetVideoPrestener.getDuoTermId(), false);
            EventBusHander.getInstance().handMessageEvent("update_more_camera", memberInfos);
        }catch (NullPointerException e){
            writeToFile("**********newJoinOrLeaveCameraSrcid...:NullPointerException");
            e.printStackTrace();
        }
    }
    /**
     * @description 锁定相机源
     */
    @Override
    public void setLockMember(SrcidMemeber member) {
        // Locks the given terminal's camera source on the server; null members or a released
        // presenter are ignored.
        if (member != null && meetControlPrestener != null) {
            log.E("SRVideoActivity.......setLockMember....getTermId:"+member.getTermId()+"    getSrcid:"+member.getSrcid());
            meetControlPrestener.setLockVideo(member.getTermId(), member.getSrcid());
        }
    }

    /**
     * @description 更新设备信息（同名终端入会），刷新对应的相机源
     */
    @Override
    public void changeDeviceInfo(MemberInfo mMemberInfo) {
        // For a terminal that joined again under the same name, only type 1 devices are examined,
        // and each of their sources is sent to the scene as a camera change.
        if(mMemberInfo ==null){
            return;
        }
        log.E("SRVideoActivity........changeDeviceInfo(同名终端入会)....getTermid:"+mMemberInfo.getTermid());
        List<SRDeviceInfo> devinfos = mMemberInfo.getDevinfos();
        if (devinfos != null && devinfos.size() > 0) {
            int len = devinfos.size();
            for (int i = 0; i < len; i++) {
                SRDeviceInfo srDeviceInfo = devinfos.get(i);
                if (srDeviceInfo != null) {
                    if (srDeviceInfo.getType() == 1) {
                        if (srDeviceInfo.getSrSourceInfos() != null) {
                            List<SRSourceInfo> sourceInfos = srDeviceInfo.getSrSourceInfos();
                            if (sourceInfos != null) {
                                for (int j = 0; j < sourceInfos.size(); j++) {
                                    if(videoSceneMgrPrestener!=null) {
                                        videoSceneMgrPrestener.changeCamera(mMemberInfo.getTermid(), sourceInfos.get(j));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /****
     * @description 更新会议模式
     */
    @Override
    public void updateConfMode(int confmode, boolean isupdateview) {
        // Applies the conference mode to the scene. Mode 1 also shows a tip: right away when the
        // view updates and members exist, otherwise 2.5 s later.
        try {
            log.E("SRVideoActivity.......会议模式......confmode:" + confmode + "  isUpdateView:" + isupdateview);
            if (videoSceneMgrPrestener != null) {
                videoSceneMgrPrestener.updateConfMode(confmode, isupdateview);
            }
            if (confmode == 1) {//主席
                String mMessage = getResources().getString(R.string.sr_start_chairman_model);
                if (isupdateview) {
                    List<MemberInfo> memberInfoList = meetVideoPrestener.getMemberInfoList();
                    if (memberInfoList != null && memberInfoList.size() > 0) {
                        ToastCommomShow(mMessage);
                    }
                } else {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(TOAST_COMMOM_SHOW_MSG, mMessage), 2500);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 启动弹幕
     */
    public void startTerSubtitle(TerSubtitleBean bean) {
        // Box-only subtitle. Font size 1, 2 or other gives 48, 36 or 24. Position 1, 2 or other
        // puts it at y 50, half the real height, or 200 above the bottom; for a 1080-pixel-high
        // display that is 540 or 880. Without rolling, the text is paused 100 ms later.
        if (tvSubtitle != null && bean.getSubtitleInfo() != null) {
            tvSubtitle.setVisibility(View.VISIBLE);
            if (bean == null) {
                return;
            }
            if (bean != null && bean.getSubtitleInfo() != null) {
                try {
                    // Color strings the platform cannot parse throw, and the catch below skips the
                    // rest of the setup.
                    int color = Color.parseColor(bean.getSubtitleInfo().getMsgcolor());
                    int bgColor = Color.parseColor(bean.getSubtitleInfo().getMsgbgcolor());
                    int size = bean.getSubtitleInfo().getMsgfontsize();//文字大小
                    int showTime = bean.getSubtitleInfo().getDisplaytime();//显示时间
                    int speedRoll = bean.getSubtitleInfo().getRollspeed();
                    //	弹幕位置 1-上 2-中 其他-下
                    int pos = bean.getSubtitleInfo().getMsgpos();
                    //是否启用背景色
                    bean.getSubtitleInfo().isEnableMsgBg();
                    boolean isEnableMsgRoll = bean.getSubtitleInfo().isEnablemsgroll();
                    log.E("startTerSubtitle......启动弹幕控件：" + bean.getSubtitle() + " getMsgbgcolor:" + bgColor + " getMsgcolor:" + color + " getDisplaytime:" + showTime + " getMsgfontsize:" + size + " getRollspeed:" + speedRoll + " getMsgpos:" + pos + " isEnableMsgRoll:" + isEnableMsgRoll);
                    tvSubtitle.setTextColor(color);
                    tvSubtitle.setBackgroundColor(bgColor);
                    if (size==1) {
                        tvSubtitle.setTextSize(48);
                    } else if (size==2) {
                        tvSubtitle.setTextSize(36);
                    } else {
                        tvSubtitle.setTextSize(24);
                    }
                    tvSubtitle.setContent(bean.getSubtitle());
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    int widthPixel = metrics.widthPixels;
                    int heightPixel = metrics.heightPixels;
                    log.E("startTerSubtitle......widthPixel = " + widthPixel + ", heightPixel = " + heightPixel);
                    if (pos==1) {
                        tvSubtitle.setY(50);
                    } else if (pos ==2) {
                        tvSubtitle.setY(heightPixel / 2);
                    } else {
                        tvSubtitle.setY((heightPixel - 200));
                    }
                    if (isEnableMsgRoll) {
                        tvSubtitle.continueRoll();
                        log.E("startTerSubtitle......继续");
                    } else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvSubtitle.pauseRoll(widthPixel);
                                log.E("startTerSubtitle......暂停");
                            }
                        }, 100);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void stopTerSubtitle() {
        // Hides the subtitle view; its content stays for the next start.
        if (tvSubtitle == null) {
            return;
        }
        tvSubtitle.setVisibility(View.GONE);
        log.E("startTerSubtitle....隐藏弹幕控件");
    }


    /***
     * @description 获取错误码文字
     */
    private String getErrorMsg(String errorCode) {
        // Without the error service the raw code string is returned, so callers still have
        // something to show.
        if(isrErrorCodeService==null){
            return errorCode;
        }
        return isrErrorCodeService.getErrorCodeMsg(this,true, errorCode);
    }
    /**
     * Without the error service this returns an empty string, which callers test for with
     * isEmptyOrNull before falling back.
     */
    private String getErrorMsg(int svrType,int errorCode) {
        if(isrErrorCodeService==null){
            return "";
        }
        return isrErrorCodeService.getErrorCodeMsg(this,true,svrType, errorCode);
    }
    /***
     * @description 横竖屏切换共享弹窗
     */
    private void changeSharePicPopupWindow() {
        // The share menu is rebuilt after rotation only if it was open.
        if (shareDialog != null) {
            closeShareDialog();
            sharePicPopupWindow();
        }
    }

    /***
     * @description 横竖屏切换更多设置弹窗
     */
    private void changeMoreSetupPopupWindow() {
        // The more popup is rebuilt for the new layout and then told about the configuration
        // change.
        if (moreSetupDialog != null) {
            closeMoreDialog();
            openMoreSetupDialog();
            moreSetupDialog.onConfigurationChanged();
        }
    }

    /***
     * @description 横竖屏切换其它共享弹窗
     */
    private void changeOtherShareDialog() {
        if (otherSharingDialog != null) {
            otherSharingDialog.onConfigurationChanged();
        }
    }

    /***
     * @description 横竖屏切换加入会议提示弹窗
     */
    private void changeJoinUrlDialog() {
        if (joinUrlConfirmDialog != null) {
            joinUrlConfirmDialog.onConfigurationChanged();
        }
    }

    /**
     * Dismisses and drops the camera failure dialog; it is called from both dialog buttons and
     * from onDestroyDialog.
     */
    private void closeCameraErrorDialog(){
        try{
            if (cameraFailDialog == null) {
                return;
            }
            cameraFailDialog.dismiss();
            cameraFailDialog = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /***
     * @description 横竖屏切换音视频统计界面
     */
    private void changeStreamInfoPopupWindow() {
        if (streamInfoPopupWindow != null) {
            streamInfoPopupWindow.onConfigurationChanged();
        }
    }

    /**
     * Adds a non-empty tip to the queue and shows the queue head at once; the head stays on screen
     * until UPDATE_TOP_TOAST removes it.
     */
    private void addTipList(String text){
        if(!StringUtil.isEmptyOrNull(text)) {
            if (tipList == null) {
                tipList = new ArrayList<String>();
            }
            tipList.add(text);
            log.E("addTipList。。。。。。000。。。。。size："+tipList.size());
            getToastTxt();
        }
    }





    @Override
    public void onServerOk(int port) {


    }


    @Override
    protected boolean isSupportActionBar() {
        return true;
    }


    /**
     * 获取当前SDK的连网状态
     */
    private void updateCurrentSDKNetWork(int speed) {
        // Only non-box builds with isCheckBack show the network drawable; a zero drawable clears
        // the toast flag.
        if (!PlatFormTypeUtil.isBox() && BaseConfiguration.isCheckBack) {
            btnMeetNetwork.setBackgroundResource(speed);
            if (speed == 0) {
                isToastNetWork = false;
            } else if (!isToastNetWork) {
                isToastNetWork = true;

            }
        }
    }

    /**
     * A bar-attached dialog (end-or-leave, share or more) makes pad taps on the bars hide the foot
     * only.
     */
    private boolean isHaveFootDialog() {
        return EndOrLeaveMeetingDialogUtil.getInstance().isShowEndOrLeaveDialog() || shareDialog != null
                || moreSetupDialog != null;
    }

    /**
     * A pad dialog (participants, stream info, live or chat) makes pad taps on the bars hide both
     * bars.
     */
    private boolean isHaveDialog() {
        return ParticipantListViewUtil.getInstance().isPadParticipantDialogState() || streamInfoPopupWindow != null
                || LiveSetUtil.getInstance().isShowPadOnliveDialog() || ChatSetUtil.getInstance().isShowPadChatDialog();
    }

    /**
     * Shows the queue head for 2 s. Join and leave texts are limited to 32 characters and other
     * tips to 20. Mode 3 keeps the view hidden even while the queue advances.
     */
    private void getToastTxt() {
        try {
            if (tipList != null && tipList.size() > 0) {
                String message = tipList.get(0);
                log.E("addTipList。。。。。11111。。。。。size：" + tipList.size() + "   message:" + message);
                if (toast_txt != null && toast_txt.getVisibility() != View.VISIBLE) {
                    if (currentSenceMode != 3) {
                        AnimationUtil.fadeInAnimation(toast_txt);
                        toast_txt.setVisibility(View.VISIBLE);
                    } else {
                        toast_txt.setVisibility(View.GONE);
                    }
                }
                if (TextUtils.isEmpty(message) || !message.contains(getResources().getString(R.string.sr_leaveMeeting)) && !message.contains(getResources().getString(R.string.sr_joinMeeting))) {
                    InputFilter[] arrayOfInputFilter = {new InputLengthFilterUtil(20, true)};
                    toast_txt.setFilters(arrayOfInputFilter);
                } else {
                    InputFilter[] arrayOfInputFilter = {new InputLengthFilterUtil(32, true)};
                    toast_txt.setFilters(arrayOfInputFilter);
                }
                String text = "getToastTxt.....提示........message:" + message;
                writeToFile(text);
                toast_txt.setText(message);
                mHandler.sendEmptyMessageDelayed(UPDATE_TOP_TOAST, 2000);
            } else {
                if (toast_txt != null && toast_txt.getVisibility() != View.GONE) {
                    AnimationUtil.fadeOutAnimation(toast_txt);
                    toast_txt.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the tip just shown, hides the view, cancels duplicate timers and shows the next tip
     * if there is one.
     */
    private void hideToastTxt() {
        try {
            if (tipList != null && tipList.size() > 0) {
                tipList.remove(0);
            }
            if (toast_txt != null && toast_txt.getVisibility() != View.GONE) {
                AnimationUtil.fadeOutAnimation(toast_txt);
                toast_txt.setVisibility(View.GONE);
            }
            mHandler.removeMessages(UPDATE_TOP_TOAST);
            getToastTxt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onToastTxt() {
        try {
            // Entering mode 3 hides any visible tip immediately.
            if (currentSenceMode == 3) {
                toast_txt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实时获取显示CPU消息
     */
    private void showCPUMessage() {
        // Starts the CPU status refresh 1 s from now; it then repeats every 2 s.
        Message message = Message.obtain();
        message.what = CPU_MESSAGE;
        mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * 保存当前会议记录
     */
    private void saveCurrentMeetHistory(MeetingInfo mSRMeetingInfo) {
        // Only meetings that were actually joined are saved, and the history service is fetched
        // the first time one is.
        if (mSRMeetingInfo == null) {
            return;
        }
        if (!mSRMeetingInfo.isJoinMeet()) {
            return;
        }
        if (isrMeetHistoryBusinessService == null) {
            isrMeetHistoryBusinessService = ModuleUtil.getInstance().getSrMeetHistoryBusinessService(this);
        }
        isrMeetHistoryBusinessService.setMeetHistory(mSRMeetingInfo);
    }


    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        log.E("SRVideoActivity.......onMultiWindowModeChanged....isInMultiWindowMode:" + isInMultiWindowMode + "   orientation:" + newConfig.orientation);
        if (isInMultiWindowMode) {
            log.E("SRVideoActivity.......onMultiWindowModeChanged....进入分屏了....");
        } else {
            log.E("SRVideoActivity.......onMultiWindowModeChanged....退出分屏了....");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event == null) {
            return;
        }
        try {
            String type = event.getHandle();
            String message_name_space = "sr:huijian:event:message";
            if (type.equals(message_name_space)) {
                String srwsEndpoint = event.getEndpoint();
                String message = event.getMessage();
                boolean messageBoolean = event.isMessageBoolean();
                Object object = event.getObject();
                log.E("MESSAGE_NAME_SPACE.界面消息处理.srwsEndpoint: " + srwsEndpoint + " messageBoolean: " + messageBoolean + " message: " + message);
                switch (srwsEndpoint) {

                    case "initMeetView":
                        initMeetView(messageBoolean);
                        break;
                    case "openOrCloseCamera":
                        if (object != null) {
                            TermBean termBean = (TermBean) object;
                            openOrCloseCamera(termBean);
                        }
                        break;
                    case "camer_hide_view":
                        cameraHideView(messageBoolean);
                        break;
                    case "setMicState":
                        // Applies the mute chosen at join and, when muted, shows the closed-mic
                        // tip 1 s later.
                        meetControlPrestener.setMicState(ConfigureModelImpl.isMute);
                        log.E("openOrCloseSpeaker...入会成功...isMicState:" + meetControlPrestener.getMicState());
                        if (ConfigureModelImpl.isMute) {
                            mHandler.sendEmptyMessageDelayed(CLOSE_MIC_TIPS, 1000);
                        }
                        break;
                    case "dis_camera_failer_dialog":
                        if (cameraFailDialog != null && cameraFailDialog.isShowing()) {
                            log.E("isHaveHdmiCamera（）onHdmiCameraAttach  关闭打开失败弹框");
                            cameraFailDialog.dismiss();
                        }
                        break;
                    case "Camera_Presiom":
                        if (object != null) {
                            UsbDevice usbDevice = (UsbDevice) object;
                            if (usbDevice != null) {
                                log.E("usbCamera== Camera_usb_Presiom： " + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() + " usbDevice.getDeviceId()： " + usbDevice.getDeviceId());
                                // Capture restarts only when the permitted USB device is the
                                // camera currently in use.
                                if (CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() == usbDevice.getDeviceId()) {
                                    CameraVideoUtil.getInstance().getCameraPrestener().startCapture(this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                                }
                            }
                        }
                        break;
                    case "updateCameraUI":
                        if (object != null) {
                            log.E("usbCamera==刷新相机列表");
                            CameraVideoEntry cameraVideoEntry = (CameraVideoEntry) object;
                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                            CameraPopupWindowUtil.getInstance().updateCameraUI(this, cameraVideoEntry.getCameraType(), cameraVideoEntry.getCameraDeviceId());
                        }
                        break;
                    case "reply_apply_sharing":
                        // Agreeing stops this terminal's share and then accepts the other request;
                        // refusing only answers the SDK.
                        if (message.contains("Agree")) {
                            writeToFile("-------同意其他终端共享了-----..");
                            requestStopSendShare(true, true);
                        } else if (message.contains("Refused")) {
                            writeToFile("-------拒绝其他终端共享了-----..");
                            if (meetVideoPrestener != null) {
                                meetVideoPrestener.resposeSendDualVideoProxy(false);
                            }
                        } else {
                            String text = "-------申请共享-----..message：" + message;
                            writeToFile(text);
                        }
                        break;
                    case "end_or_leave_meeting":
                        // End and leave requests set the extension SDK state first, then run the
                        // matching leave path.
                        if (message.contains("EndMeeting")) {
                            writeToFile("-------结束会议-----..");
                            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_end);
                            EndOrLeaveMeetingClearData(true, false, "正常退出");
                        } else if (message.contains("LeaveMeeting")) {
                            writeToFile("-------离开会议-----..");
                            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_leave);
                            mHandler.sendEmptyMessage(LEAVE_MEETING_CLEAR_DATA);
                        } else {
                            String text = "-------离开/结束会议-----..message：" + message;
                            writeToFile(text);
                        }
                        break;
                    case "onConfigurationChanged":
                        log.E("onConfigurationChanged-------其他界面横竖屏切换了.....");
                        ParamUtil.getScreenOrientation(SRVideoActivity.this);
                        updateOnConfigurationChanged();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 8 (View.GONE) hides the waiting view and closes its dialog; any other value shows it with
     * the landscape or portrait copy chosen from the current size.
     */
    private void setCurrentWaitState(int type) {
        try {
            if (type == 8) {
                EndOrLeaveMeetingDialogUtil.getInstance().closeWaitingDialog(false);
                meet_waiting.setVisibility(View.GONE);
            } else {
                meet_waiting.setVisibility(View.VISIBLE);
                if (DisplayUtil.getScreenWidthPixels(SRVideoActivity.this) > DisplayUtil.getScreenHeightPixels(SRVideoActivity.this)) {
                    if (land_meet_waiting != null) {
                        land_meet_waiting.setVisibility(View.VISIBLE);
                    }
                    if (port_meet_waiting != null) {
                        port_meet_waiting.setVisibility(View.GONE);
                    }
                    log.E("setCurrentWaitState...............横屏");
                } else {
                    if (port_meet_waiting != null) {
                        port_meet_waiting.setVisibility(View.VISIBLE);
                    }
                    if (land_meet_waiting != null) {
                        land_meet_waiting.setVisibility(View.GONE);
                    }
                    log.E("setCurrentReconnectState...............竖屏");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更多设置列表是否有内容，没有则关闭更多弹框
     */
    private boolean isShowMoreSetList() {
        // Returns false and closes any open popup when there are no options, so OPEN_MORE_SETUP
        // does nothing.
        String[] moreSetList = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
        if (moreSetList == null || moreSetList.length <= 0) {
            closeMoreDialog();
            return false;
        }
        return true;

    }

    private void noActionHideFootView() {
        // Restarts the 5 s foot auto-hide on box, replacing any pending one.
        if (PlatFormTypeUtil.isBox()) {
            if (mHandler.hasMessages(HIDE_FOOT_VIEW)) {
                mHandler.removeMessages(HIDE_FOOT_VIEW);
            }
            mHandler.sendEmptyMessageDelayed(HIDE_FOOT_VIEW, 5000);
        }
    }

    /**
     * 盒子上按键时重置底部栏的自动隐藏
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On box, a key press cancels the auto-hide and releasing the key restarts it, so the foot
        // stays up while the user is pressing keys.
        if (PlatFormTypeUtil.isBox()) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    mHandler.removeMessages(HIDE_FOOT_VIEW);
                    break;

                case KeyEvent.ACTION_UP:
                    noActionHideFootView();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 取消重连：离开会议并关闭界面
     */
    private class reconnectExitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Cancels reconnecting. It leaves if still in state 1 or 7 and no leave is pending,
            // cancels the queued join, records any pending next conference, then clears up and
            // finishes without waiting for the SDK.
            try {
                log.E("SRVideoActivity....取消重连.....getMeetingState:" + meetVideoPrestener.getMeetingState() + " .SRSdkJni... isEndOrLeave:" + isEndOrLeave);
                if ((meetVideoPrestener.getMeetingState() == 1 || (meetVideoPrestener.getMeetingState() == 7)) && !isEndOrLeave) {
                    endOrLeave(false, "正常退出");
                }
                mHandler.removeMessages(START_OR_JOIN_MEETING);
                log.E("SRVideoActivity...取消重连...离开会议....关闭界面.." + meetVideoPrestener.getUrlJoinConfWaitConfId());
                if (StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId()) && !meetVideoPrestener.isStartConfWait()) {
                    leaveJoinUrl = "";
                    isStartWait = false;

                    writeToFile("SRVideoActivity.....reconnectExitClickListener...stopServer..");
                    ThirdApi.getIntance(SRVideoActivity.this).stopServer(SRVideoActivity.this);

                } else if (!StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())) {
                    leaveJoinUrl = meetVideoPrestener.getUrlJoinConfWaitConfId();
                    isStartWait = false;
                } else if (meetVideoPrestener.isStartConfWait()) {
                    isStartWait = true;
                    leaveJoinUrl = "";
                }
                writeToFile("SRVideoActivity...取消重连...clear");
                clear();
                finish();
                writeToFile("SRVideoActivity...取消重连...finish");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private SRConfProperty getBeforeReconnectState() {
        // While reconnecting, the current speaker, mic and camera states are stored in the
        // property with mSetting true, so the rejoin restores them. Otherwise mSetting is cleared.
        // Either way the global speaker flag is set: true for speaker state 1, and true when there
        // is no property.
        if (reconnect_layout != null && reconnect_layout.getVisibility() == View.VISIBLE) {
            int speakerState = meetControlPrestener.getSpeakState();//扬声器
            boolean micState = meetControlPrestener.getMicState();
            boolean cameraState = CameraVideoUtil.getInstance().getLocalCameraState();
            log.E("SRVideoActivity....断线重连准备入会...speakerState:" + speakerState + "  micState:" + micState + "  cameraState:" + cameraState);
            if (property == null) {
                // The camera flag passed is the inverse of the local camera state, matching how
                // setCameraOn is fed in the update branch.
                property = new SRConfProperty(speakerState, micState, !cameraState, true);
            } else {
                property.setSpeakerOn(speakerState);
                property.setMicOn(micState);
                property.setCameraOn(!cameraState);
                property.setmSetting(true);
            }
            if (speakerState == 1) {
                ConfigureModelImpl.isSpeakerOn = true;
            } else {
                ConfigureModelImpl.isSpeakerOn = false;
            }
            return property;
        } else {
            if (property != null) {
                property.setmSetting(false);
                if (property.isSpeakerOn() == 1) {
                    ConfigureModelImpl.isSpeakerOn = true;
                } else {
                    ConfigureModelImpl.isSpeakerOn = false;
                }
            } else {
                ConfigureModelImpl.isSpeakerOn = true;
            }
            log.E("SRVideoActivity....正常准备入会...isSpeakerOn:" + ConfigureModelImpl.isSpeakerOn + "   property:" + GsonUtil.gsonString(property));
            return property;
        }
    }


    /**
     * Sends a new share status with audio and pause off and marking set as requested, updates the
     * local allow-label flag and, when asked, shows a tip describing the new rule.
     */
    private void isAgreeShare(boolean isForbidLabel, boolean isHasDualLabel) {
        if (dualVideo == null) {
            dualVideo = new SRConfigureDualVideo();
        }
        dualVideo.setAvtype(0);
        dualVideo.setSharedaudio(0);
        dualVideo.setPauseSendDualVideo(false);
        if (isForbidLabel) {
            log.E("SRVideoActivity..........isAgreeShare.......禁止标注");
            meetControlPrestener.setAllowLabel(false);
            dualVideo.setAllowMark(false);
            meetControlPrestener.changeSendDualVideoStatus(dualVideo);
            if (isHasDualLabel) {
                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_forbid_share_label));
            }
        } else {
            log.E("SRVideoActivity..........isAgreeShare.......允许标注");
            meetControlPrestener.setAllowLabel(true);
            dualVideo.setAllowMark(true);
            meetControlPrestener.changeSendDualVideoStatus(dualVideo);
            if (isHasDualLabel) {
                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_allow_share_label));
            }
        }
    }

}
