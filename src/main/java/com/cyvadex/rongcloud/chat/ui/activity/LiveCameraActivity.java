/*
 * Runs a live camera broadcast and keeps a WebSocket audience channel beside it. onCreate reads
 * the video and meeting items from the intent, builds a BaseStreamConfig from fixed values plus
 * the video item's push URL, applies it to a KSYStreamer, enables a beauty filter and starts
 * pushing. Async request 92 then fetches the audience data and a WebSocket URL. On success it
 * starts and binds JWebSocketClientService and registers a receiver whose broadcasts update the
 * counts, answer logins with heartbeats, or end the activity. Leaving sends a "close" message,
 * tears down the service link and the receiver, and finishes.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.webapi.vo.request.live.CommonLiveRetInfo;
import com.cyvadex.common.library.webapi.vo.request.live.GetUserListRetInfo;
import com.cyvadex.common.library.webapi.vo.request.live.LiveSocketInfo;
import com.cyvadex.common.library.webapi.vo.request.live.LiveSocketRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.SealAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.websocket.JWebSocketClient;
import com.cyvadex.rongcloud.chat.server.websocket.JWebSocketClientService;
import com.cyvadex.rongcloud.chat.ui.adapter.LiveCameraPersonalListAdapter;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;

import java.util.ArrayList;
import java.util.List;

public class LiveCameraActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    private String TAG = "LiveCameraActivity";

    private ViewGroup background;
    private ImageView img_back;
    private XCRoundImageView img_header;
    private TextView txt_name;
    private TextView txt_num;
    private TextView txt_all_num;
    private ImageView img_personal;
    protected GLSurfaceView mGLSurfaceView;
    protected Chronometer mChronometer;
    private RelativeLayout linear_personal;
    private ListView listview;
    private ImageView img_close;

    private GetMeetingVideoListRetInfo.MeetingVideoListItem videoInfo;//开启直播用的数据
    /**
     * Taken from the "meetInfo" extra. Its broadcast main id is the room key used by the user-list
     * request and by every socket message.
     */
    private GetMeetingLiveListRetInfo.MeetingLiveListItem meetingInfo;
    private SealAction action;
    private RequestManager glideMng;

    /**
     * The adapter is built on this same list instance, so changing an item's expand flag and
     * calling setData redraws that item.
     */
    private List<LiveSocketRetInfo.PersonalInfo> personalInfoList;//直播间人员的信息列表
    private LiveCameraPersonalListAdapter adapter;

    /** WebSocket */
    private JWebSocketClientService jWebSClientService;
    /**
     * Set only once the service binds. closeSocket checks it for null and open state before
     * sending "close".
     */
    private JWebSocketClient client;
    /**
     * Kept so the service instance can be reached after binding.
     */
    private JWebSocketClientService.JWebSocketClientBinder binder;
    /** 与WebSocket通信的ServiceConnection */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "服务与活动成功断开");
        }
    };

    /**
     * Forwards to onStreamerInfo so a subclass can override the handling.
     */
    private KSYStreamer.OnInfoListener mOnInfoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int arg1, int arg2) {
            onStreamerInfo(what, arg1, arg2);
        }
    };

    /**
     * Forwards to onStreamerError, which decides between restart, encoder fallback and preview
     * stop.
     */
    private KSYStreamer.OnErrorListener mOnErrorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int arg1, int arg2) {
            onStreamerError(what, arg1, arg2);
        }
    };

    /**
     * Holds the settings that config() pushes into the streamer. Bitrates are in kbps, and the
     * resolution, facing, orientation and encode values are the integer codes used in getConfig.
     */
    public static class BaseStreamConfig {
        /** 推流url */
        public String mUrl;

        /** Camera预览的频率 */
        public float mFrameRate;
        /** Camera摄像头 前or后 */
        public int mCameraFacing;
        /** 预览分辨率 */
        public int mPreviewResolution;
        /** 编码的目标分辨率 */
        public int mTargetResolution;
        /** 采样尺寸 */
        public int mCaptureResolution;
        /** 编码视频码率 */
        public int mVideoKBitrate;
        /** 编码音频码率 */
        public int mAudioKBitrate;
        /** 摄像头的方向 横or竖 */
        public int mOrientation;
        /** 视频的编码方式 */
        public int mEncodeMethod;
        /** 是否自动开始直播 */
        public boolean mAutoStart;

        public boolean mShowDebugInfo;

        /**
         * Returns a new object parsed by Gson into the runtime class, so a subclass round-trips.
         * The receiver's own fields are left unchanged.
         */
        public BaseStreamConfig fromJson(String json) {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(json, this.getClass());
        }

        public String toJson() {
            Gson gson = new GsonBuilder().create();
            return gson.toJson(this);
        }
    }
    /**
     * Built by getConfig, which must run before config() reads it.
     */
    private BaseStreamConfig mConfig;

    /** 是否横屏 */
    protected boolean mIsLandscape;
    protected OrientationEventListener mOrientationEventListener;

    protected boolean mIsChronometerStarted;
    protected boolean mStreaming;
    protected boolean mIsFlashOpened;
    protected boolean mIsMute;

    protected KSYStreamer mStreamer;
    protected Handler mMainHandler;
    /**
     * Starts at 0 and is compared by the orientation listener, so the streamer is only re-rotated
     * when the display rotation actually changes.
     */
    protected int mLastRotation;
    /**
     * Set by handleEncodeError after a hardware encoder failure; together with the next flag it
     * picks the fallback encoder.
     */
    protected boolean mHWEncoderUnsupported;
    protected boolean mSWEncoderUnsupported;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_camera);
        ButterKnife.bind(this);
        //全屏 保持屏幕常亮
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Reads both intent extras; everything below relies on them being present.
        initView();

        mMainHandler = new Handler();
        mStreamer = new KSYStreamer(this);
        // The video item's id string serves as the push URL; when it is empty, config() skips
        // setUrl.
        getConfig(videoInfo.getVodidstringset());//初始化配置信息
        config();
        enableBeautyFilter();//美颜
        if (mConfig.mAutoStart) startStream();//开始直播
        request(92, true);//获取websocket链接
    }

    /**
     * Both extras are required. getSerializableExtra returns null when an extra is absent, and the
     * first dereference below would then throw.
     */
    private void initView() {
        videoInfo = (GetMeetingVideoListRetInfo.MeetingVideoListItem) getIntent().getSerializableExtra("videoInfo");
        meetingInfo = (GetMeetingLiveListRetInfo.MeetingLiveListItem) getIntent().getSerializableExtra("meetInfo");

        background = (ViewGroup) findViewById(R.id.linear_camera);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_header = (XCRoundImageView) findViewById(R.id.img_header);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_num = (TextView) findViewById(R.id.txt_num);
        txt_all_num = (TextView) findViewById(R.id.txt_all_num);
        img_personal = (ImageView)findViewById(R.id.img_personal);
        mGLSurfaceView = (GLSurfaceView) findViewById(R.id.gl_surface_view);
        mChronometer = (Chronometer) findViewById(R.id.chronometer);

        linear_personal = (RelativeLayout) findViewById(R.id.linear_personal);
        listview = (ListView)findViewById(R.id.listview);
        img_close = (ImageView)findViewById(R.id.img_close);

        personalInfoList = new ArrayList<>();
        adapter = new LiveCameraPersonalListAdapter(this,personalInfoList);
        adapter.setOnLiveExpandClick(new LiveCameraPersonalListAdapter.OnLiveExpandClick() {
            @Override
            public void onButtonClick(int position) {
                // Flips the tapped row's expand flag and hands the same list back to the adapter
                // to redraw.
                boolean expand = personalInfoList.get(position).isExpand();
                personalInfoList.get(position).setExpand(!expand);
                adapter.setData(personalInfoList);
            }
        });
        listview.setAdapter(adapter);

        glideMng = Glide.with(this);
        initUserInfo();
        action = new SealAction(this);

        background.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_personal.setOnClickListener(this);
        img_close.setOnClickListener(this);

        // Stores the room key, category "1" and, later, the show flag under websocket_* keys.
        // sendMes reads websocket_show back from the same store.
        util.saveStringValue("websocket_key",meetingInfo.getU_broadcast_mainoid());
        util.saveStringValue("websocket_category","1");
    }

    private void initUserInfo() {
        // TextUtils.isEmpty covers both null and "", and both fall back to the default avatar.
        String imgurl = videoInfo.getUserface();
        if(!TextUtils.isEmpty(imgurl)){
            String url = SealUserInfoManager.getPictureHeaderDir(imgurl);
            glideMng.load(url)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.header_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(img_header);
        }else{
            img_header.setImageResource(R.drawable.header_default_img);
        }
        txt_name.setText(videoInfo.getRealname());
    }

    private void getConfig(String url) {
        // Results in 15 fps, 800 kbps video, 64 kbps audio, facing 0, resolution code 4 for
        // capture, preview and target, and orientation 0, which config() treats as landscape. The
        // parseInt lines give the same numbers as the literals above them.
        mConfig = new BaseStreamConfig();
        mConfig.mFrameRate = 15.0f;
        mConfig.mVideoKBitrate = 800;
        mConfig.mAudioKBitrate = 64;
        mConfig.mUrl = url;
        mConfig.mFrameRate = Integer.parseInt("15");
        mConfig.mVideoKBitrate = Integer.parseInt("800");
        mConfig.mAudioKBitrate = Integer.parseInt("64");
        mConfig.mCameraFacing = 0;
        mConfig.mCaptureResolution = 4;
        mConfig.mPreviewResolution = 4;
        mConfig.mTargetResolution = 4;
        mConfig.mOrientation = 0;
        // encode method: 2 = hardware, 3 = software
        if (isHw264EncoderSupported()) {
            mConfig.mEncodeMethod = 2;
        } else {
            mConfig.mEncodeMethod = 3;
        }
        // Makes onCreate start pushing right after configuration.
        mConfig.mAutoStart = true;
        mConfig.mShowDebugInfo = false;
    }

    /**
     * Copies mConfig into the streamer. It must run after the streamer is created and before
     * startStream.
     */
    protected void config() {
        if (!TextUtils.isEmpty(mConfig.mUrl)) {
            mStreamer.setUrl(mConfig.mUrl);
        }

        mStreamer.setCameraCaptureResolution(mConfig.mCaptureResolution);
        mStreamer.setPreviewResolution(mConfig.mPreviewResolution);
        mStreamer.setTargetResolution(mConfig.mTargetResolution);
        mStreamer.setEncodeMethod(mConfig.mEncodeMethod);
        // The extra encode profile is applied only to the hardware encoder.
        if (mConfig.mEncodeMethod == 2)
            mStreamer.setVideoEncodeProfile(1);
        if (mConfig.mFrameRate > 0) {
            mStreamer.setPreviewFps(mConfig.mFrameRate);
            mStreamer.setTargetFps(mConfig.mFrameRate);
        }

        if (mConfig.mVideoKBitrate > 0) {
            int videoBitRate = mConfig.mVideoKBitrate;
            // Passes three quarters, all and one quarter of the configured rate. For 800 that is
            // 600, 800 and 200, using integer division.
            mStreamer.setVideoKBitrate(videoBitRate * 3 / 4, videoBitRate, videoBitRate / 4);
        }
        if (mConfig.mAudioKBitrate > 0) {
            mStreamer.setAudioKBitrate(mConfig.mAudioKBitrate);
        }

        // orientation: 0 = landscape, 1 = portrait
        if (mConfig.mOrientation == 0) {
            mIsLandscape = true;
            mStreamer.setRotateDegrees(90);
        } else if (mConfig.mOrientation == 1) {
            mIsLandscape = false;
            mStreamer.setRotateDegrees(0);
        }

        mStreamer.setCameraFacing(mConfig.mCameraFacing);
        setDisplayPreview();

        // Listeners are attached only after all settings, so callbacks reach handlers once the
        // streamer is fully set up.
        mStreamer.setOnInfoListener(mOnInfoListener);
        mStreamer.setOnErrorListener(mOnErrorListener);

        mStreamer.setEnableRepeatLastFrame(false);
    }

    protected void setDisplayPreview(){
        mStreamer.setDisplayPreview(mGLSurfaceView);
    }

    /**
     * Maps the display's Surface constant to degrees. An unknown value falls back to 0.
     */
    protected int getDisplayRotation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                break;
        }
        return 0;
    }

    protected void handleOnResume() {
        // Resumes the streamer, then starts the camera only if permissions allow, and switches
        // back from dummy to real audio capture.
        mStreamer.onResume();
        mStreamer.stopImageCapture();
        startCameraPreviewWithPermCheck();
        mStreamer.setUseDummyAudioCapture(false);
    }


    protected void handleOnPause() {
        // Stops the camera and switches the streamer to dummy audio capture while the activity is
        // in the background.
        mStreamer.onPause();
        mStreamer.stopCameraPreview();
        mStreamer.setUseDummyAudioCapture(true);
    }

    protected void startChronometer() {
        // Resetting the base makes the on-screen timer count from zero. It is started when the
        // stream opens and stopped in stopStream.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
        mIsChronometerStarted = true;
    }

    protected void stopChronometer() {
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.stop();
        mIsChronometerStarted = false;
    }

    @Override
    protected void onResume() {
        handleOnResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        handleOnPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes pending restart runnables before the handler is dropped, so no delayed
        // startStream runs on a released streamer.
        if (null != mMainHandler) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        mStreamer.release();
        // closeConnect may already have run from closeSocket. Its null checks on the fields it
        // cleared make a second call skip the unbind and unregister.
        closeConnect();
        super.onDestroy();
    }

    protected void startStream() {
        mStreamer.startStream();
        mStreaming = true;
    }

    protected void stopStream() {
        // Also resets the timer, so each restart shows a fresh duration once the stream reopens.
        mStreamer.stopStream();
        mStreaming = false;
        stopChronometer();
    }

    //美颜
    protected void enableBeautyFilter() {
        // If loading the filter fails, the listener swaps to filter id 0 in place of id 26.
        mStreamer.getImgTexFilterMgt().setOnErrorListener(new ImgFilterBase.OnErrorListener() {
            @Override
            public void onError(ImgTexFilterBase imgTexFilterBase, int what) {
                //filter load fail callback
                mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0);
            }
        });
        mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 26);
    }

    protected void onStreamerInfo(int what, int arg1, int arg2) {
        Log.d(TAG, "OnInfo: " + what + " msg1: " + arg1 + " msg2: " + arg2);
        // Code 0 marks a successfully opened stream and starts the timer. 3001 warns the user of
        // slow sending. 3002 and 3003 log arg1 divided by 1000, so 800000 is logged as 800.
        switch (what) {
            case 1000:
                Log.d(TAG, "KSY_STREAMER_CAMERA_INIT_DONE");
                break;
            case 1002:
                Log.d(TAG, "KSY_STREAMER_CAMERA_FACING_CHANGED");
                break;
            case 0:
                Log.d(TAG, "KSY_STREAMER_OPEN_STREAM_SUCCESS");
                startChronometer();
                break;
            case 3001:
                Log.d(TAG, "KSY_STREAMER_FRAME_SEND_SLOW " + arg1 + "ms");
                CommonUtils.showToast(this,"网络质量较差",Toast.LENGTH_SHORT);
                break;
            case 3002:
                Log.d(TAG, "BW raise to " + arg1 / 1000 + "kbps");
                break;
            case 3003:
                Log.d(TAG, "BW drop to " + arg1 / 1000 + "kpbs");
                break;
            default:
                break;
        }
    }

    protected void onStreamerError(int what, int arg1, int arg2) {
        Log.e(TAG, "streaming error: what=" + what + " msg1=" + arg1 + " msg2=" + arg2);
        // -1003 and -1004 switch encoder and then restart. -2003 and -2005 are ignored. -2001,
        // -2002, -2006 and -2007 stop only the camera preview, with no restart.
        switch (what) {
            case -1004:
            case -1003:
                handleEncodeError();
                reStreaming(what);
                break;
            case -2005:
            case -2003:
                break;
            case -2007:
            case -2006:
            case -2002:
            case -2001:
                mStreamer.stopCameraPreview();
                break;
            default:
                // any other error: restart streaming after a delay
                reStreaming(what);
                break;
        }
    }

    /**
     * Stops at once and starts again 3000 ms later on the main handler. Each call posts its own
     * runnable, and onDestroy removes any still pending.
     */
    protected void reStreaming(int what) {
        stopStream();
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startStream();
            }
        }, 3000);
    }

    // encode methods: 1 = software compat, 2 = hardware, 3 = software
    protected void handleEncodeError() {
        // The fallback goes one way: 2 to 3 to 1. For example, hardware fails and switches to 3;
        // if 3 then fails, both flags are set and it switches to 1. A failure while already on 1
        // changes nothing.
        int encodeMethod = mStreamer.getVideoEncodeMethod();
        if (encodeMethod == 2) {
            mHWEncoderUnsupported = true;
            // A hardware failure after a software failure goes straight to the compat mode.
            if (mSWEncoderUnsupported) {
                mStreamer.setEncodeMethod(1);
                Log.e(TAG, "Got HW encoder error, switch to SOFTWARE_COMPAT mode");
            } else {
                mStreamer.setEncodeMethod(3);
                Log.e(TAG, "Got HW encoder error, switch to SOFTWARE mode");
            }
        } else if (encodeMethod == 3) {
            mSWEncoderUnsupported = true;
            mStreamer.setEncodeMethod(1);
            Log.e(TAG, "Got SW encoder error, switch to SOFTWARE_COMPAT mode");
        }
    }

    /**
     * Ignores the sensor angle it receives and re-reads the display rotation instead. 90 and 270
     * count as landscape, since 270 % 180 = 90.
     */
    private class StdOrientationEventListener extends OrientationEventListener {
        StdOrientationEventListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int i) {
            int curRotation = getDisplayRotation();
            if (curRotation != mLastRotation) {
                mIsLandscape = (curRotation % 180 != 0);
                mStreamer.setRotateDegrees(curRotation);
                mLastRotation = curRotation;
            }
        }
    }

    /**
     * Matched in onRequestPermissionsResult to tell this request apart from others.
     */
    protected static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;

    /**
     * Starts the preview only when camera and microphone are both granted. Otherwise, on API 23
     * and later it asks for four permissions and the preview starts from the result callback;
     * below 23 it can only warn.
     */
    protected void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                }, PERMISSION_REQUEST_CAMERA_AUDIOREC);
            } else {
                Log.e(TAG, "No CAMERA or AudioRecord permission, please check");
                Toast.makeText(this, "No CAMERA or AudioRecord permission, please check",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            mStreamer.startCameraPreview();
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 92:
                return action.getUserList(eaApp.getCurUser().getUcml_contactoid(), meetingInfo.getU_broadcast_mainoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        // A null result is ignored and leaves the audience button as it is.
        if (result == null)
            return;


        switch (requestCode) {
            case 92:
                GetUserListRetInfo getUserListRetInfo = (GetUserListRetInfo)result;
                if(getUserListRetInfo.isSucc()){
                    //获取websocket链接
                    util.saveStringValue("websocket_url",getUserListRetInfo.getUrl());
                    getAllPersonCount(getUserListRetInfo.getDatalist());
                    // Started as well as bound, so by Android's rules the service keeps running
                    // after an unbind until it is stopped.
                    startJWebSClientService();//显示直播间人数，链接websocket
                    bindService();
                    // The receiver is registered only on this path. When it never runs,
                    // closeConnect finds the receiver field null and skips unregistering.
                    doRegisterReceiver();
                }else{
                    // A failed answer hides the audience button, so the panel cannot be opened.
                    img_personal.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        // A failure with a null result returns early, and the audience button stays visible.
        if (result == null)
            return;

        switch (requestCode) {
            case 92:
                img_personal.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    private void getAllPersonCount(LiveSocketRetInfo personalInfoList) {
        // A null payload, such as a message that failed to parse, leaves both counters unchanged.
        if(personalInfoList != null){
            txt_num.setText(personalInfoList.getOnlineuserCount());//本场直播间人次
            txt_all_num.setText(personalInfoList.getHot());//本场直播间人气
        }
    }

    private void getAllPersonCount(List<LiveSocketRetInfo.PersonalInfo> personalInfoList) {
    }

    @Override
    public void onBackPressed() {
        closeSocket();
    }

    //展示所有参与会议的人员信息
    private void showPersonalList(boolean flag) {
        // With flag false the panel can only be hidden; with true it toggles. Each change stores
        // websocket_show as "1" or "0" and then sends a heartbeat carrying that value.
        if (!flag) {
            if (linear_personal.getVisibility() == View.VISIBLE) {
                img_personal.setVisibility(View.VISIBLE);
                linear_personal.setVisibility(View.GONE);
                util.saveStringValue("websocket_show","0");
                sendMes();
            }
        } else {
            if (linear_personal.getVisibility() == View.VISIBLE) {
                img_personal.setVisibility(View.VISIBLE);
                linear_personal.setVisibility(View.GONE);
                util.saveStringValue("websocket_show","0");
                sendMes();
            }else{
                img_personal.setVisibility(View.GONE);
                linear_personal.setVisibility(View.VISIBLE);
                util.saveStringValue("websocket_show","1");
                sendMes();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The background and the close icon only hide the panel. The back icon acts like the back
        // key. The audience icon toggles the panel only when the list has entries.
        if (v.equals(background)) {
            showPersonalList(false);
        } else if (v.equals(img_back)) {
            closeSocket();
        } else if (v.equals(img_personal)) {
            if(personalInfoList != null && personalInfoList.size() > 0){
                showPersonalList(true);
            }
        } else if (v.equals(img_close)) {
            showPersonalList(false);
        }
    }

    /**
     * Needs a bound service, because jWebSClientService is null before onServiceConnected and
     * after closeConnect. showAudience is read back from the store just written by the caller.
     */
    private void sendMes() {
        LiveSocketInfo info = new LiveSocketInfo();
        info.setKey(meetingInfo.getU_broadcast_mainoid());
        info.setData(eaApp.getCurUser().getUcml_contactoid());
        info.setType("heartBeat");
        info.setCategory("1");
        info.setShowAudience(util.getStringValue("websocket_show", "0"));
        jWebSClientService.sendMsg(JsonUtil.writeObjectToJson(info));
    }

    private void closeSocket() {
        // Leaving takes two steps: first the panel is closed and a heartbeat sent, then a later
        // call sends "close" if the socket is open. Both branches disconnect and finish.
        if(linear_personal.getVisibility() == View.VISIBLE){
            img_personal.setVisibility(View.VISIBLE);
            linear_personal.setVisibility(View.GONE);
            util.saveStringValue("websocket_show","0");
            sendMes();
        }else{
            if(null != client && client.isOpen()){
                LiveSocketInfo info = new LiveSocketInfo();
                info.setKey(meetingInfo.getU_broadcast_mainoid());
                info.setData(eaApp.getCurUser().getUcml_contactoid());
                info.setType("close");
                info.setShowAudience("0");
                info.setCategory("1");
                jWebSClientService.sendMsg(JsonUtil.writeObjectToJson(info));
                closeConnect();
                doFinish();
            }else{
                closeConnect();
                doFinish();
            }
        }
    }

    //判断手机是否支持视频硬编码
    protected boolean isHw264EncoderSupported() {
        // True only when device info exists and reports encode_h264 equal to 1; missing info
        // counts as unsupported.
        DeviceInfo devInfo = DeviceInfoTools.getInstance().getDeviceInfo();
        if (devInfo != null) {
            Log.i(TAG, "deviceInfo:" + devInfo.printDeviceInfo());
            if (devInfo.encode_h264 == 1)
                return true;
            else
                return false;
        }
        return false;
    }

    //权限申请
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Checks only the first two results, camera and audio, in request order. Denying storage
        // or phone state does not block the preview.
        if (requestCode == PERMISSION_REQUEST_CAMERA_AUDIOREC) {
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                mStreamer.startCameraPreview();
            } else {
                Log.e(TAG, "No CAMERA or AudioRecord permission");
                Toast.makeText(this, "No CAMERA or AudioRecord permission",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 开启服务
     */
    private void startJWebSClientService() {
        Intent intent = new Intent(this, JWebSocketClientService.class);
        startService(intent);
    }

    /**
     * 绑定服务
     */
    private void bindService() {
        // BIND_AUTO_CREATE creates the service if needed. onServiceConnected fills in the binder,
        // service and client fields.
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * BroadcastReceiver->接收服务传出的信息
     */
    private ChatMessageReceiver chatMessageReceiver;

    /**
     * Listens for the action string the service broadcasts on, and keeps the receiver so
     * closeConnect can unregister it.
     */
    private void doRegisterReceiver() {
        chatMessageReceiver = new ChatMessageReceiver();
        IntentFilter filter = new IntentFilter("com.cyvadex.servicecallback.content");
        registerReceiver(chatMessageReceiver, filter);
    }

    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Parses the "message" extra into a common envelope first. A null parse is ignored.
            String message = intent.getStringExtra("message");
            CommonLiveRetInfo retInfo = JsonUtil.readObjectFromJson(message,CommonLiveRetInfo.class);
            if(retInfo != null){
                // "close" ends the activity and "login" is answered with a heartbeat. Any other
                // type is parsed again as audience counts.
                if("close".equals(retInfo.getResponseType())){
                    closeConnect();
                    doFinish();
                }else if("login".equals(retInfo.getResponseType())){
                    sendMes();
                }else{
                    LiveSocketRetInfo socketRetInfo = JsonUtil.readObjectFromJson(message,LiveSocketRetInfo.class);
                    getAllPersonCount(socketRetInfo);
                }
            }
        }
    }

    /**
     * Each step is guarded, and any exception, such as unbinding a connection that was never
     * bound, is caught and logged. The finally block clears all three fields so later calls do
     * nothing.
     */
    private void closeConnect() {
        try {
            if (null != serviceConnection) {
                unbindService(serviceConnection);
            }
            if (null != chatMessageReceiver) {
                unregisterReceiver(chatMessageReceiver);
            }
            if(jWebSClientService != null){
                // Calls the service's onDestroy directly in addition to unbinding.
                jWebSClientService.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            serviceConnection = null;
            chatMessageReceiver = null;
            jWebSClientService = null;
        }
    }
}
