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

/**
 * Besides the IVideoView callbacks, this activity receives java.util.Observer notifications
 * through update(), orientation changes from MyOrientationDetector and permission results from
 * RequestPermissionsUtil.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView,
        Observer, MyOrientationDetector.onOrientationChanged,
        RequestPermissionsUtil.PermissionsListener {
    /**
     * Per-instance tag built from getName(), so it holds the fully qualified name and log lines
     * carry the package as well as the class.
     */
    private final String TAG = SRVideoActivity.class.getName();
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    onTouchEventListener doubleClick;
    float density;
    float toy;
    float tox;
    IMeetVideoPrestener meetVideoPrestener;
    private SRLog log;
    private MyOrientationDetector myOrientationDetector;
    IMeetControlPrestener meetControlPrestener;
    VideoControlScene mControlVideoScene;
    private MyLoadingDialog loadingDialog;
    private AudioDialogWholeForMeeting mAudioDialog;
    private ScrollLayout mScrollLayout;
    private PageControlView pageControl;
    private LinearLayout load_layout;
    private TextView load_txt;
    private ImageView load_circle_img;
    private RelativeLayout reconnect_layout, port_reconnect_layout;
    private RelativeLayout meet_waiting, meet_loading, port_meet_waiting, viewo_main_window;
    private RelativeLayout land_meet_waiting, land_reconnect_layout;
    private FrameLayout headLayout, footLayout;
    private LinearLayout meetStateLayout;
    private ImageButton btnApplySpeak, btnUnLockConf, btnMeetOnlive, btnBackSpeaker, btnMeetRecord,
            btnMeetNetwork;
    private TextView confNameTv, confIdTv, land_confNameTv, land_confIdTv;
    private ImageView meet_loading_img;
    ISharePicPrestener sharePicPrestener;
    ILabelPrestener labelPrestener;
    private ConfirmDialog cameraFailDialog;
    SDKTestDialog dialog;
    private MoreSetupPopupWindow moreSetupDialog;
    private ShareMeetingPopupWindow shareDialog;
    private StreamInfosPopupWindow streamInfoPopupWindow;
    private TVStreamInfosPopupWindow tvStreamInfosPopupWindow;
    private OtherSharingDialog otherSharingDialog;
    private TVShareMeetingPopupWindow tvshareDialog;
    private TextView toast_txt, land_load_txt, dialog_prompt, tv_cpu_msg;
    private NetWorkStatus netWorkStatus;
    // Message codes handled by mHandler
    private final int UPDATE_HIDE_VIEW;
    private final int START_OR_JOIN_MEETING;
    private final int UPDATE_SHOW_VIEW;
    private final int LOADING_PROGRESS;
    private final int DISMISS_PROGRESS;
    private final int UPDATE_PRESIDE;
    private final int LEAVE_MEETING_CLEAR_DATA;
    private final int SHOW_MESSAGG;
    private final int WRITE_LOG_TO_FILE;
    private final int ON_BACK_PRESS;
    private final int NET_CONNECT_NOTIF;
    private final int NET_DISCONNRCT_NOTIF;
    private final int ON_MEETING_SUCCESS;
    private final int ONTERM_LIST_REFRESH;
    private final int OPEN_RECONNECTMEET_DAILOG;
    private final int NO_onRspSendDualVideoCallBack;
    private final int STOP_CAMERA;
    private final int LEAVE_MEETING_FINISH;
    private final int HIDE_FOOT_VIEW;
    private final int UPDATE_NET_WORK_STATE;
    private final int MEET_LOADING_SUCCESS;
    private final int UPDATE_STOP_RECORD_TIPS;
    private final int SHOW_TIPS_TO_TOP;
    private final int UPDATE_MEET_STATE_ICON;
    private final int SHOW_HANDUP_MSG;
    private final int TOAST_COMMOM_SHOW_MSG;
    private final int START_SHARE_IMG;
    private final int REQ_APPLY_SHARE;
    private final int REFUSE_SHARE_APPLY;
    private final int SCREEN_CHANGE_LAND;
    private final int SCREEN_CHANGE_PORT;
    private final int UPDATE_MORE_RED_ICON;
    private final int SELECT_REMOTE_VIDEO;
    private final int END_MEETING;// 结束会议
    private final int UPDATE_SETUP_RED_ICON;
    private final int INIT_VIDEO_SENCE;
    private final int ININT_CAMERA;
    private final int SEND_DATA_BUFFER;
    private final int SEND_DATA_BUFFER_BUF;
    private final int UPDATE_LIST_LIST_UI;
    private final int ON_SEVER_ERROR;
    private final int START_OPEN_SHARE;
    private final int ONRENDER_FRAME;
    private final int UPDATE_HANDUP_COUNT;
    private final int CHANGE_BACK_SECOND_PAGE;
    private final int MEET_WAITING_LAOD;
    private final int CLEAR_ALL_MODEL_DATA;
    private final int UPDATE_WAITING_DATA;
    private final int CLOSE_ALL_DIALOG;
    private final int CAMERA_HIDE_VIEW;
    private final int CAMERA_SHOW_VIEW;
    private final int UPDATE_RECONNECT_NUM;
    private final int CHANGE_NETWORK_4G;
    private final int CLOSE_SHARE_DIALOG;
    private final int ON_KEY_DOWN_LEFT;
    private final int ON_KEY_DOWN_RIGHT;
    private final int CLOSE_MIC_TIPS;
    private final int UPDATE_TOP_TOAST;
    private final int CPU_MESSAGE;
    private final int STOP_ACTIVITY;
    private int mScreenW, mScreenH, mfootH, mheadH;
    String confId, confPwd;
    private ScrollTextView tvSubtitle;
    TimerTask mTimerTask;

    private JoinUrlConfirmDialog joinUrlConfirmDialog;
    private ISRMeetHistoryBusinessService isrMeetHistoryBusinessService;


    private TvErrorMsgDialog tvErrorMsgDialog;
    private SRConfigureDualVideo dualVideo;
    private int reconnectTryNum;

    private boolean isInitCamera;

    private boolean isVisibleShotScreen;

    private boolean isVisibleShotHeadScreen;

    String nickName;
    private int joinType;

    private boolean isStartObserver;
    private boolean isWillDestory;

    /**
     * Static, so this flag is shared by every instance and outlives a single activity; an activity
     * recreated after rotation or relaunch sees the value the previous one left.
     */
    private static boolean isCameraCapture = false;

    private MeetingInfo currentMeetInfo;
    private int currentSenceMode;
    private boolean isShow;
    private String leaveJoinUrl;

    private boolean isStartWait;

    private boolean isOpenAlbum;
    private int currentVolume;
    private boolean isVisibleLockConfIcon;

    private boolean isVisibleRecordMeetIcon;

    private boolean isRecordTips;

    private boolean isEndOrLeave;

    private String token;

    private boolean isVisibleLiveMeetIcon;

    private boolean isVisibleNetWorkIcon;
    private boolean isVisibleApplySpeakIcon;

    private int timeout = 0;


    BufData bufData;
    BufData sendBufData;


    private static final int REQUEST_CODE = 1;

    /**
     * Static like isCameraCapture: a thread stored here by one instance stays referenced after
     * that instance is destroyed, and a new instance overwrites the same slot.
     */
    private static Thread mFrameThread;
    private int m_OutFramerate;
    private long m_OutFpsBaseTimeMs;
    private long m_OutFpsTimeCounter;
    /**
     * Static default of 25 frames per second, which is one frame every 40 ms; changing it affects
     * all instances, not just this one.
     */
    private static int mfps = 25;
    private long m_StartTimeMillis;

    int renderFps;
    private long renderFrameDelta;
    /**
     * BlockingQueue implementations are thread-safe, so one thread can put items while another
     * takes them without extra locking; take() waits on an empty queue instead of returning null.
     */
    private BlockingQueue<Object> mRendList;
    private boolean renderFrameCallback;
    Thread renderThread;
    private boolean isDestroy;

    private ISRErrorCodeService isrErrorCodeService;

    private SRConfProperty property;


    private ArrayList<String> tipList;
    private boolean isReceiver;
    /**
     * java.util.Timer runs every scheduled task on its own single background thread, so a task
     * must not change views directly; Android allows view changes only on the main thread.
     */
    Timer mTimeTimer;

    Runnable renderRunnable;
    private Object[] rendData;
    private Runnable runnable;
    /**
     * A Handler delivers messages and runnables on the thread of the Looper it was created with,
     * which is how work from other threads can reach the views.
     */
    private Handler mHandler;

    Object[] sendVideoFrameObj;
    private Object[] queue;
    /**
     * Same thread-safe hand-off as mRendList.
     */
    private BlockingQueue<Object> mFrameList;
    Runnable frameRunnable;

    Object[] previewObj;

    private boolean isToastNetWork;

}
