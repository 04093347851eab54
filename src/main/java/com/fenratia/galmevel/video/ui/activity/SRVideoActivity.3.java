package com.fenratia.galmevel.video.ui.activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.fenratia.galmevel.base.NetBean;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.base.util.receiver.BluetoothStatusReceiver;
import com.fenratia.galmevel.base.util.receiver.HeadStatusReceiver;
import com.fenratia.galmevel.common.permission.AndPermission;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ChatEvent;
import com.fenratia.galmevel.video.event.ConfStateEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.event.LabelEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.event.ViewEvent;
import com.fenratia.galmevel.video.floatview.FloatingView;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.listener.onRequestAudioListener;
import com.fenratia.galmevel.video.listener.onTouchEventListener;
import com.fenratia.galmevel.video.model.bean.SRConfProperty;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.prestener.impl.VideoSceneMgrPrestenerImpl;
import com.fenratia.galmevel.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.util.LiuhaiUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.AudioDialogWholeForMeeting;
import com.fenratia.galmevel.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.onlive.LiveSetUtil;
import com.fenratia.galmevel.video.widget.dialog.participant.ControlSecondSureDialogUtil;
import com.fenratia.galmevel.video.widget.view.ScenceControl;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;
import com.miravel.event.UsbCameraEvent;
import java.util.Observer;

import org.fenratia.eventbus.EventBus;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.galmevel.sdk.MeetingService;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

public class SRVideoActivity extends BaseActivity implements IVideoView,
		Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {

	private ScrollLayout mScrollLayout;
	private long m_StartTimeMillis;
	private MoreSetupPopupWindow moreSetupDialog;
	private long m_OutFpsTimeCounter;
	private int m_OutFramerate;
	private long m_OutFpsBaseTimeMs;
	IVideoSceneMgrPrestener videoSceneMgrPrestener;
	ISharePicPrestener sharePicPrestener;
	IMeetVideoPrestener meetVideoPrestener;
	IMeetControlPrestener meetControlPrestener;
	VideoControlScene mControlVideoScene;
	private int mScreenW;
	private int mScreenH;
	private int mfootH;
	private int mheadH;
	private RelativeLayout reconnect_layout;
	String confId;
	String confPwd;
	String nickName;
	float density;
	onTouchEventListener doubleClick;
	private boolean isInitCamera;
	private FrameLayout headLayout;
	private FrameLayout footLayout;
	private int joinType;
	private AudioDialogWholeForMeeting mAudioDialog;
	private boolean isStartObserver;
	private SRLog log;
	private int currentSenceMode;
	private String token;
	private ISRErrorCodeService isrErrorCodeService;
	private SRConfProperty property;

	private boolean isReceiver;
	private Runnable runnable;
	private Handler mHandler;

	private void initStartMeeting(boolean initCamera) {
		try {
			log.E("SRVideoActivity...initCamerastartMeeting..isInitCamera:"
					+ isInitCamera + "  initCamera:" + initCamera);
			// The scene presenter is built only on the first call; camera, audio and the handler
			// messages below run on every call.
			if (!isInitCamera) {
				isInitCamera = true;
				videoSceneMgrPrestener = new VideoSceneMgrPrestenerImpl(this,
						mScrollLayout, ScenceControl.getInstance(), mScreenW,
						mScreenH, this);
			}

			CameraVideoUtil.getInstance().initCamerastartMeeting(SRVideoActivity.this, initCamera,mScreenW,mScreenH,meetVideoPrestener);

			// Receivers are registered only once audio focus is granted, not when the meeting
			// starts.
			meetControlPrestener.initAudio(this, new onRequestAudioListener() {
				@Override
				public void onAudioFocus() {
					registerReceiver();
				}
			});

			mHandler.sendEmptyMessage(162);
			mHandler.sendEmptyMessage(115);
			mHandler.post(runnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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

            // The more-setup list is rebuilt only if that dialog has been created.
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
            // A non-host loses the live, invite, record and confirm dialogs, which are host
            // controls.
            if (!isPreside) { // 关闭直播界面
                ViewEvent.getInstance().finishOnliveActivity();
                ViewEvent.getInstance().finishInviteActivity();
                ViewEvent.getInstance().finishRecordDialog();
                writeToFile("SRVideoActivity...更新主持人.....关闭直播界面...");
                LiveSetUtil.getInstance().closeLiveDialog();
                ControlSecondSureDialogUtil.getInstance().sureCloseDialog();
            }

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
        // Results go to AndPermission and RequestPermissionsUtil before super, so their permission
        // flags are updated before the check below.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        RequestPermissionsUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults); //权限申请回调

        // The user command goes to the engine only when both read and write permission are held.
        // onCreate makes the same check for permissions that were already granted.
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
		// The first headset-removed event seen while isHeadsetSpeakerOn is false only sets the
		// flag and returns, so setHeadset is not called for it. onCreate seeds the flag from
		// isSpeakerOn, so this only happens when the speaker was off at join. After that the flag
		// stays true and every later event reaches the presenter.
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
	protected void onBluetooth(int isStatus) {
		log.E("SRVideoActivity......onBluetooth.......BluetoothStatusReceiver...蓝牙广播..status:"+isStatus);
		if (meetControlPrestener != null) {
			meetControlPrestener.onBluetoothStatus(isStatus);
		}
	}

	private void registerReceiver(){
		// isReceiver stops a second registration when audio focus is granted again. Box builds
		// never register the headset or Bluetooth receivers.
		if(!PlatFormTypeUtil.isBox() && !isReceiver) {
			isReceiver = true;
			log.E("SRVideoActivity........registerReceiver....蓝牙，耳机广播......");
			HeadStatusReceiver.registerHeadSetReceiver(this);
			BluetoothStatusReceiver.registerBluetoothSetReceiver(SRVideoActivity.this);
		}
	}

	private void initSendDataParms() {
		if(PlatFormTypeUtil.is3c()){
			m_OutFramerate = 18;
		}
		// With 18 fps the frame interval is 1000 / 18 = 55 ms, because integer division drops the
		// fraction; the time counter and start time restart from zero.
		m_OutFpsBaseTimeMs = 1000 / m_OutFramerate;
		m_OutFpsTimeCounter = 0;
		m_StartTimeMillis = 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int currentPage = mScrollLayout.getCurScreen();
		log.E("onKeyDown...."+keyCode + " currentPage: " + currentPage + " getChildCount: " + mScrollLayout.getChildCount());
		// Keys 24 and 25 skip the switch and go straight to the default handling.
		if(keyCode == 24 ||keyCode == 25){

		}else {
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP://上

					setTvControlVisibility(10, 10);
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN://下
					setTvControlVisibility(10, 10);
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT://向左键
					// With the footer hidden, pages past index 2 post a delayed message; the first
					// three pages show the controls instead.
					if(footLayout.getVisibility() != View.VISIBLE) {
						if (currentPage > 2){
							mHandler.sendEmptyMessageDelayed(182, 500);
						} else {
							setTvControlVisibility(10, 10);
						}
					}else {
						boolean focusId =mControlVideoScene.isMuteBtnFocus();
						log.E("mControlVideoScene....focusId: "+focusId);
						// Consuming the key here keeps focus on the mute button; every other path
						// still falls through to super.
						if(focusId){
							return true;
						}
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT://向右键
					mHandler.sendEmptyMessageDelayed(183, 1000);
					break;
				case 134://电脑键
					mHandler.sendEmptyMessage(103);
					log.E("按3c遥控器电脑键.....");
					VideoControlScene.getInstance(SRVideoActivity.this).changeShareState();
					break;
				case 135://画中画
					mHandler.sendEmptyMessage(103);
					log.E("按3c遥控器画中画键.....");
					ControlEvent.getInstance().changeScence();
					break;
				case 142://静音键
					log.E("按3c遥控器静音键.....");
					mHandler.sendEmptyMessage(103);
					VideoControlScene.getInstance(SRVideoActivity.this).changeMuteState();
					break;
				case 67://视频键
					log.E("按3c遥控器视频键.....");
					mHandler.sendEmptyMessage(103);
					boolean isCan = VideoControlScene.getInstance(SRVideoActivity.this).getIsCanClickBtnVideo();
					if(isCan)
						VideoControlScene.getInstance(SRVideoActivity.this).changeVideoState();
					break;
				case 137://红色
					log.E("SRVideoActivity...按红色按钮..离开或结束会议....");
					// Leave or end is offered only while the reconnect layout is hidden.
					if (reconnect_layout.getVisibility() == View.GONE) {
						mHandler.sendEmptyMessage(112);
					}
					break;
				case 140:
					showAudioDialog();
					break;
				case 141:
					showAudioDialog();
					break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showAudioDialog(){

		// Each press builds a new dialog and replaces the stored reference.
		mAudioDialog = new AudioDialogWholeForMeeting(SRVideoActivity.this);
		mAudioDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GalmeVelSDK mGalmeVelSDK = GalmeVelSDK.getInstance();
		MeetingService mMeetingService = mGalmeVelSDK.getMeetingService();
		writeToFile("SRVideoActivity....onCreateonCreate()....meetingService:"+ getApplicationContext().getApplicationInfo().nativeLibraryDir);
		// Without a meeting service the activity clears state and finishes before any layout is
		// set, so nothing below may run.
		if (mMeetingService == null) {
			writeToFile("SRVideoActivity...onCreate....入会失败....");
			clear();
			finish();
			return;
		}
		// Keeps the screen awake for as long as the meeting window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        RequestPermissionsUtil.getInstance().addPermissions(this);
        RequestPermissionsUtil.getInstance().initConfPermissions(this, 102);
        if(RequestPermissionsUtil.getInstance().isReadPermission() && RequestPermissionsUtil.getInstance().isWritePermission()) {
            PubLogUtil.initWriteToFile(BaseConfiguration.isLogFile, true, "/logs/ui");//开启写文件
            SRCommonUtil.setSdkUserCmdToEngine(getApplicationContext(), meetControlPrestener);
        }

		// Box and mobile use different layouts. The find* lookups below need the matching layout
		// set first.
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
			property = (SRConfProperty) intent.getSerializableExtra("SRConfProperty");
			// This result replaces the property just read from the intent.
			property = getBeforeReconnectState();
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

		ConfigureModelImpl.getInstance().setRealPullViewSize(this);//设置拉流分辨率

		// Screen size must be read before addControlView, which uses it to choose landscape or
		// portrait bars.
		mScreenW = DisplayUtil.getScreenWidthPixels(SRVideoActivity.this);
		mScreenH = DisplayUtil.getScreenHeightPixels(SRVideoActivity.this);
		density = DisplayUtil.getdensity(SRVideoActivity.this);
		int densityDpi = DisplayUtil.getdensityDpi(SRVideoActivity.this);

		addControlView(mScreenW, mScreenH);

		CameraVideoUtil.getInstance().initCameraPrestener(SRVideoActivity.this,SRVideoActivity.this);
		CameraVideoUtil.getInstance().registerHdmi(SRVideoActivity.this);

		startMeetingPrestener();
		writeToFile("SRVideoActivity...onCreate()....."
                + "mScreenW:" + mScreenW + "  mScreenH:" + mScreenH
                + " density: " + density + "  densityDpi:" + densityDpi
                + "  is3c: " + PlatFormTypeUtil.is3c() + "  versionNum:"
                + PubShareConfigure.versionNum);
		isrErrorCodeService = ModuleUtil.getInstance().getISRErrorCodeService(SRVideoActivity.this);

		if(PlatFormTypeUtil.isBox()) {
			noActionHideFootView();
		}
	}

    private void enableDClickReturn() {
		doubleClick = new onTouchEventListener(
				new onTouchEventListener.OnDoubleClickListener() {

					@Override
					public void onDoubleClick(MotionEvent event) { // 双击执行的操作
						// In scene mode 4, double clicks are ignored but single clicks still
						// toggle the controls.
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
						mHandler.sendEmptyMessage(100);
					}
				});
	}
	

	private void startMeetingPrestener() {
		try {

			boolean isLeaveMeetMethod = PubShareUtil.getMeetLeaveMethod(getApplicationContext());
			boolean isMeetExit = PubShareUtil.getMeetExit(getApplicationContext());

			writeToFile("startMeetingPrestener.........开始入会.......isLeaveMeetMethod:"+isLeaveMeetMethod+" isMeetExit:"+isMeetExit);
			// After an in-meeting leave, the previous exit callback must arrive before joining
			// again. If it has not arrived, message 101 is posted once after 2 s and the flag is
			// not checked again here.
			if (isLeaveMeetMethod) { //如果是会中退出则要检测退出sdk回调才能入会
				if (!isMeetExit) {
					writeToFile("startMeetingPrestener......没有收到上一次退出会议的sdk回调.....需要等待");
					mHandler.sendEmptyMessageDelayed(101, 2000);
				} else {
					mHandler.sendEmptyMessage(101);
				}
			} else {
				mHandler.sendEmptyMessage(101);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	protected void onNetworkConnected(NetBean type) {
		// A null type skips only the log; the network update and the socket reconnect event still
		// run.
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
		// Back only posts the leave or end message when the plugin reports a dialog may open.
		// super is never called, so Back never closes the activity directly. On a box, Back is
		// ignored while the reconnect layout is visible.
		if(VideoPlugManage.getManager().isOpenDialog){
			if(PlatFormTypeUtil.isBox() && reconnect_layout.getVisibility() ==View.VISIBLE){

			}else {
				mHandler.sendEmptyMessage(112);
			}
		}

	}

	@Override
	public void onStart() {
        writeToFile("SRVideoActivity....onStart..."+ isStartObserver+"  getMeetingState: "+meetVideoPrestener.getMeetingState());
        initOrientationListener();
		// Observers and the EventBus subscriber are added only on the first onStart. Later starts
		// only re-run the orientation listener, notch check and floating view attach.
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
		// The notch check runs only on phones, not on boxes or tablets.
		if (!PlatFormTypeUtil.isBox() && !CommonUtils.isPad(getApplicationContext())) {
			ConfigureModelImpl.isHasNotchScreen = LiuhaiUtil.hasNotchScreen(SRVideoActivity.this);//是否为刘海屏幕
		}
		FloatingView.get().attach(this);

	}

    private void addControlView(int width, int height) { // 头部和底部视图
        try {
            if (mControlVideoScene == null)
                mControlVideoScene = VideoControlScene.getInstance(SRVideoActivity.this);
            // A square screen counts as portrait; only width strictly greater than height uses the
            // landscape bars.
            if (width > height) { // 横屏
                setWindowBarStatus(false);
                mControlVideoScene.updateHeadAndFootView(true);
            } else {
                setWindowBarStatus(true);
                mControlVideoScene.updateHeadAndFootView(false);
            }
            // The head and foot views come from a shared scene instance, so each container is
            // emptied before the view is added again.
            if (headLayout != null) {
                headLayout.removeAllViews();
                headLayout.addView(mControlVideoScene.getHeadView());
            }
            if (footLayout != null) {
                footLayout.removeAllViews();
                footLayout.addView(mControlVideoScene.getFootView());
            }
            // Bar heights are read only after the views are placed in their containers.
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

}
