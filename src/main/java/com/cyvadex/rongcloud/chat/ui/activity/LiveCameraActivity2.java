/*
 * Runs a live camera broadcast and its chat room in one screen: onCreate builds a stream
 * configuration, applies it to a KSYStreamer, switches on a beauty filter, joins the chat room and
 * starts pushing video at once. The activity lifecycle drives the streamer, since resume restarts
 * the camera preview and pause stops it and swaps in dummy audio. Chat room messages reach the
 * handler through a registered listener and become chat rows and danmaku, and join or leave
 * notices can trigger a member list refresh. Member avatars come from a chain of background
 * requests, fetched one member at a time until five are shown or no members are left.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetAlertLogReadRetInfo;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.common.ui.view.opendanmaku.DanmakuItem;
import com.cyvadex.common.ui.view.opendanmaku.DanmakuView;
import com.cyvadex.rongcloud.chat.LiveKit;
import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.SealAppContext;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.listener.ListenerManager;
import com.cyvadex.rongcloud.chat.listener.UpdateUIListenner;
import com.cyvadex.rongcloud.chat.message.live.GiftMessage;
import com.cyvadex.rongcloud.chat.server.SealAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.response.GetUserInfoByIdResponse;
import com.cyvadex.rongcloud.chat.server.utils.RongGenerate;
import com.cyvadex.rongcloud.chat.ui.adapter.ChatListAdapter;
import com.cyvadex.rongcloud.chat.ui.adapter.ChatMemberListAdapter;
import com.cyvadex.rongcloud.chat.ui.animation.HeartLayout;
import com.cyvadex.rongcloud.chat.ui.fragment.live.BottomPanelFragment;
import com.cyvadex.rongcloud.chat.ui.widget.InputPanel;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Receives streamer callbacks, view clicks and permission results, and keeps the stream,
 * orientation and member list state in the fields below, all read and written through the
 * activity's own methods.
 */
public class LiveCameraActivity2 extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    private String TAG = "LiveCameraActivity";
    protected static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;
    private RequestManager glideMng;

    /**
     * Holds the streaming settings that getConfig fills and config pushes into mStreamer;
     * mShowDebugInfo and mAutoStart are read by the activity, not by the streamer.
     */
    public static class BaseStreamConfig {

        public int mAudioKBitrate;
        public int mCaptureResolution;
        public int mCameraFacing;
        public int mEncodeMethod;
        public int mOrientation;
        public int mPreviewResolution;
        public int mTargetResolution;
        public int mVideoKBitrate;

        public String mUrl;
        public float mFrameRate;

        public boolean mShowDebugInfo;
        public boolean mAutoStart;

        /**
         * Returns a new object parsed by Gson into the runtime class of this instance, so a
         * subclass round-trips as itself; this instance is left unchanged.
         */
        public BaseStreamConfig fromJson(String json) {
            return new GsonBuilder().create().fromJson(json, getClass());
        }

        public String toJson() {
            return new GsonBuilder().create().toJson(this);
        }
    }

    /**
     * Set by handleEncodeError once hardware or software encoding has failed, so a later failure
     * can go straight to the software compatible mode.
     */
    protected boolean mHWEncoderUnsupported;
    protected boolean mSWEncoderUnsupported;
    private BaseStreamConfig mConfig;
    protected KSYStreamer mStreamer;
    protected Handler mMainHandler;
    protected boolean mIsFlashOpened;
    protected boolean mIsMute;
    protected GLSurfaceView mGLSurfaceView;

    protected Chronometer mChronometer;
    protected boolean mIsChronometerStarted;

    /**
     * Last rotation in degrees given to the streamer; both handleOnResume and the orientation
     * listener compare against it so the streamer is only re-rotated when the display actually
     * turns.
     */
    protected int mLastRotation;
    protected boolean mIsLandscape;
    protected OrientationEventListener mOrientationEventListener;

    private ViewGroup background;
    private DanmakuView mDanmakuView;

    private ImageView btnGift;
    private ImageView btnHeart;
    private ImageView flash;
    private ImageView switch_cam;
    private ImageView mute;
    private Random random = new Random();
    private MyGridView grid_view;
    private ChatListAdapter chatListAdapter;
    private ListView chatListView;
    /**
     * Becomes true as soon as startStream is called, before the streamer reports that the
     * connection opened.
     */
    protected boolean mStreaming;

    private BottomPanelFragment bottomPanel;
    private ChatMemberListAdapter adapter;
    private ImageView img_back;
    private XCRoundImageView img_header;
    private TextView txt_name;
    private TextView txt_num;
    private TextView txt_all_num;
    private SealAction action;
    /**
     * Members currently shown in grid_view, the broadcaster excluded; the fetch chain stops adding
     * once it holds five.
     */
    private List<UserInfo> memberList;
    protected int personalNum;
    /**
     * Chat room members whose user info still has to be fetched; request code 10 reads the entry
     * at currMemberIndex from this list.
     */
    private List<ChatRoomMemberInfo> chatMemberList;
    private int currMemberIndex;
    private String roomId = "";
    private GetMeetingVideoListRetInfo.MeetingVideoListItem videoInfo;
    private GetMeetingLiveListRetInfo.MeetingLiveListItem meetingInfo;
    private UserInfo userInfo = null;
    /**
     * Every UserInfo fetched so far. It is never cleared, so a room refresh can reuse these
     * entries instead of requesting them again.
     */
    private List<UserInfo> oldMemberList;
    /**
     * Gates room refreshes: it is true only while no member fetch chain is running, so join and
     * leave notices start a new room query only when nothing is pending.
     */
    private boolean isRefresh=false;

    /**
     * Both streamer listeners just forward to the protected onStreamerInfo and onStreamerError, so
     * a subclass can change the handling without replacing the listeners.
     */
    private KSYStreamer.OnInfoListener mOnInfoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            onStreamerInfo(what, msg1, msg2);
        }
    };

    private KSYStreamer.OnErrorListener mOnErrorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            onStreamerError(what, msg1, msg2);
        }
    };

    protected void setDisplayPreview() {
        mStreamer.setDisplayPreview(mGLSurfaceView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_camera2);

        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        mMainHandler = new Handler();
        mStreamer = new KSYStreamer(this);
        getConfig(videoInfo.getVodidstringset());
        config();
        enableBeautyFilter();
        joinChatRoom();
        // getConfig always sets mAutoStart to true, so the stream starts and the start-of-watch
        // record (request 65) is sent on every create.
        if (mConfig.mAutoStart) {
            startStream();
            request(65, true);
        }
    }

    private void initView() {
        // Both extras must be present; videoInfo is dereferenced right away and meetingInfo is
        // dereferenced by request 84.
        videoInfo = (GetMeetingVideoListRetInfo.MeetingVideoListItem) getIntent().getSerializableExtra("videoInfo");
        meetingInfo = (GetMeetingLiveListRetInfo.MeetingLiveListItem) getIntent().getSerializableExtra("meetInfo");
        roomId = videoInfo.getTargetId();

        background = (ViewGroup) findViewById(R.id.linear_camera);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_header = (XCRoundImageView) findViewById(R.id.img_header);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_num = (TextView) findViewById(R.id.txt_num);
        txt_all_num = (TextView) findViewById(R.id.txt_all_num);
        mGLSurfaceView = (GLSurfaceView) findViewById(R.id.gl_surface_view);
        grid_view = (MyGridView) findViewById(R.id.grid_view);
        chatListView = (ListView) findViewById(R.id.chat_listview);

        // The bottom bar fragment must already be attached with a view, because its buttons are
        // looked up through getView straight away.
        bottomPanel = (BottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_bar);
        btnGift = (ImageView) bottomPanel.getView().findViewById(R.id.btn_gift);
        btnHeart = (ImageView) bottomPanel.getView().findViewById(R.id.btn_heart);
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);
        flash = (ImageView) findViewById(R.id.img_flash);
        switch_cam = (ImageView) findViewById(R.id.img_switch);
        mute = (ImageView) findViewById(R.id.img_mute);
        mDanmakuView = (DanmakuView) findViewById(R.id.danmakuView);

        mChronometer = (Chronometer) findViewById(R.id.chronometer);

        btnGift.setVisibility(View.GONE);
        btnHeart.setVisibility(View.GONE);
        heartLayout.setVisibility(View.GONE);
        // glideMng has to be assigned before initUserInfo runs, because that method loads the
        // header image through it.
        glideMng = Glide.with(this);
        //注册观察者
        ListenerManager.getInstance().registerListtener(uiListenner);
        initUserInfo();

        action = new SealAction(this);
        memberList = new ArrayList<>();
        oldMemberList=new ArrayList<>();
        adapter = new ChatMemberListAdapter(this, memberList);
        grid_view.setAdapter(adapter);

        chatListAdapter = new ChatListAdapter();
        chatListView.setAdapter(chatListAdapter);

        background.setOnClickListener(this);
        img_back.setOnClickListener(this);
        btnGift.setOnClickListener(this);
        btnHeart.setOnClickListener(this);
        flash.setOnClickListener(this);
        switch_cam.setOnClickListener(this);
        mute.setOnClickListener(this);

        // Builds the current user from saved login fields; when loginid is empty userInfo stays
        // null, and the join and leave notices are then not sent.
        SharedPreferences sharedPre = SealAppContext.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        String loginid = sharedPre.getString("loginid", "");
        String loginnickname = sharedPre.getString("loginnickname", "");
        String loginPortrait = sharedPre.getString("loginPortrait", "");
        if (!TextUtils.isEmpty(loginid)) {
            userInfo = new UserInfo(loginid, loginnickname, Uri.parse(loginPortrait));
        }
        LiveKit.setCurrentUser(userInfo);

        // Text typed into the bottom panel is wrapped in a TextMessage and sent to the room
        // through LiveKit.
        bottomPanel.setInputPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String text) {
                TextMessage textMsg = TextMessage.obtain(text);
                LiveKit.sendMessage(textMsg);
            }
        });
    }

    private void initUserInfo() {
        // Loads the broadcaster's avatar with a center crop and the default image as placeholder;
        // an empty face URL shows the default image directly.
        String headerUrl = videoInfo.getUserface();
        if (!TextUtils.isEmpty(headerUrl)) {
            String HeaderDir = SealUserInfoManager.getPictureHeaderDir(headerUrl);
            glideMng.load(HeaderDir).asBitmap().centerCrop().placeholder(R.drawable.header_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_header);
        } else {
            img_header.setImageResource(R.drawable.header_default_img);
        }
        txt_name.setText(videoInfo.getRealname());
    }

    /**
     * Fills a fresh BaseStreamConfig with fixed values; mUrl is the push address taken from
     * videoInfo.
     */
    private void getConfig(String mUrl) {
        mConfig = new BaseStreamConfig();
        /**
         * 配置直播参数
         */
        mConfig.mFrameRate = 15;
        mConfig.mVideoKBitrate = 800;
        mConfig.mAudioKBitrate = 64;
        mConfig.mUrl = mUrl;

        // The parsed strings equal the literals assigned above, so the fields end at 15 fps, 800
        // kbps video and 64 kbps audio.
        mConfig.mFrameRate = Integer.parseInt("15");
        mConfig.mVideoKBitrate = Integer.parseInt("800");
        mConfig.mAudioKBitrate = Integer.parseInt("64");

        mConfig.mCameraFacing = 0;
        mConfig.mCaptureResolution = 4;
        mConfig.mPreviewResolution = 4;
        mConfig.mTargetResolution = 4;

        // 10: 随传感器自动旋转
        mConfig.mOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;

        // 2: 硬编，3: 软编
        if (isHw264EncoderSupported()) {
            mConfig.mEncodeMethod = 2;
        } else {
            mConfig.mEncodeMethod = 3;
        }

        mConfig.mAutoStart = true;
        mConfig.mShowDebugInfo = false;
    }

    /**
     * Copies mConfig into mStreamer. It has to run after getConfig and before any start call,
     * because the URL, resolutions, encoder and listeners are set only here.
     */
    protected void config() {
        // With an empty URL no push address is set on the streamer.
        if (!TextUtils.isEmpty(mConfig.mUrl)) {
            mStreamer.setUrl(mConfig.mUrl);
        }

        // 设置采集分辨率
        mStreamer.setCameraCaptureResolution(mConfig.mCaptureResolution);
        // 设置预览分辨率
        mStreamer.setPreviewResolution(mConfig.mPreviewResolution);
        // 设置推流分辨率
        mStreamer.setTargetResolution(mConfig.mTargetResolution);

        // 设置视频编码模式
        mStreamer.setEncodeMethod(mConfig.mEncodeMethod);
        // The AVC baseline profile is applied only for hardware encoding.
        if (mConfig.mEncodeMethod == 2) {
            mStreamer.setVideoEncodeProfile(MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
        }
        // 设置采集帧率
        if (mConfig.mFrameRate > 0) {
            mStreamer.setPreviewFps(mConfig.mFrameRate);
            // 设置目标帧率
            mStreamer.setTargetFps(mConfig.mFrameRate);
        }
        // 设置视频码率
        int maxVBitrate = mConfig.mVideoKBitrate;
        // Derives the bitrate range from the configured maximum: for 800 kbps the start is 800*3/4
        // = 600, the maximum 800 and the minimum 800/4 = 200.
        if (maxVBitrate > 0) {
            // 设置初始/最大/最小视频码率
            mStreamer.setVideoKBitrate(maxVBitrate * 3 / 4, maxVBitrate, maxVBitrate / 4);
        }
        // 设置音频码率
        if (mConfig.mAudioKBitrate > 0) {
            mStreamer.setAudioKBitrate(mConfig.mAudioKBitrate);
        }

        // 设置视频的方向，横屏/竖屏/自动
        if (mConfig.mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mIsLandscape = true;
            mStreamer.setRotateDegrees(90);
        } else if (mConfig.mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mIsLandscape = false;
            mStreamer.setRotateDegrees(0);
        } else if (mConfig.mOrientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
            mOrientationEventListener = new StdOrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // 设置摄像头朝向
        mStreamer.setCameraFacing(mConfig.mCameraFacing);
        // 设置预览View
        setDisplayPreview();
        // 设置直播事件回调和异常回调
        mStreamer.setOnInfoListener(mOnInfoListener);
        mStreamer.setOnErrorListener(mOnErrorListener);
        // 功能开关设置
        mStreamer.setEnableRepeatLastFrame(false);
    }

    /**
     * Maps the display's Surface rotation constant to degrees; any value outside the four
     * constants gives 0.
     */
    protected int getDisplayRotation() {
        int rotation = getWindowManager().getDefaultDisplay()
                .getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    /**
     * Re-applies rotation, resumes the streamer and restarts the camera preview; the preview only
     * starts if the permission check passes.
     */
    protected void handleOnResume() {
        if (mOrientationEventListener != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            // check if the orientation listener can detect Orientation
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            }
            int rotation = getDisplayRotation();
            // A rotation of 90 or 270 leaves a remainder of 90 and counts as landscape; 0 or 180
            // leave 0 and count as portrait.
            mIsLandscape = (0 != rotation % 180);
            mStreamer.setRotateDegrees(rotation);
            mLastRotation = rotation;
        }
        mStreamer.onResume();
        mStreamer.stopImageCapture();
        startCameraPreviewWithPermCheck();
        // Returns to real microphone capture after handleOnPause switched to dummy audio.
        mStreamer.setUseDummyAudioCapture(false);
    }

    /**
     * Stops sensor updates and the camera preview; the push itself is not stopped here.
     */
    protected void handleOnPause() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }

        mStreamer.onPause();
        mStreamer.stopCameraPreview();

        // 设置使用dummy audio capture进行音频推流
        mStreamer.setUseDummyAudioCapture(true);
    }

    protected void startChronometer() {
        // Resetting the base to the current elapsed time makes the chronometer count from zero.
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
        // The danmaku view is shown before the streamer resumes and hidden again in onPause.
        mDanmakuView.show();
        handleOnResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mDanmakuView.hide();
        handleOnPause();

        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Pending delayed work such as a scheduled reconnect is dropped before the streamer is
        // released.
        mDanmakuView.clear();
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        mStreamer.release();
        ListenerManager.getInstance().unRegisterListener(uiListenner);
        // Leaving the room is asynchronous; the leave notice is sent only after the quit succeeds
        // and only when a login user exists.
        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (userInfo != null)
                    LiveKit.sendMessage(InformationNotificationMessage.obtain(userInfo.getName() + "退出了直播间"));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        super.onDestroy();
    }

    protected void startStream() {
        // The chronometer is not started here; it starts when the streamer reports an opened
        // stream in onStreamerInfo.
        mStreamer.startStream();
        mStreaming = true;
    }

    protected void stopStream() {
        mStreamer.stopStream();
        mStreaming = false;
        stopChronometer();
    }

    /**
     * Turns on the image filter selected by the value passed below and registers an error listener
     * that replaces it with the selection 0 if the filter manager reports an error.
     */
    protected void enableBeautyFilter() {
        /**
         * 为ImgTexFilterMgt设置错误回调，出错时关闭滤镜
         */
        mStreamer.getImgTexFilterMgt().setOnErrorListener(new ImgFilterBase.OnErrorListener() {
            @Override
            public void onError(ImgTexFilterBase filter, int errno) {
                mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(),
                        0);
            }
        });
        mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(),
                26);
    }

    /**
     * Logs every info event. Only an opened stream (0) starts the chronometer and only slow frame
     * sending (3001) shows a toast; the other codes are only logged.
     */
    protected void onStreamerInfo(int what, int msg1, int msg2) {
        Log.d(TAG, "OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
        switch (what) {
            case 1000:
                Log.d(TAG, "KSY_STREAMER_CAMERA_INIT_DONE");
                break;
            case 0:
                Log.d(TAG, "KSY_STREAMER_OPEN_STREAM_SUCCESS");
                startChronometer();
                break;
            case 3001:
                Log.d(TAG, "KSY_STREAMER_FRAME_SEND_SLOW " + msg1 + "ms");
                CommonUtils.showToast(this, "网络质量较差", Toast.LENGTH_SHORT);
                break;
            case 3002:
                // msg1 is divided by 1000 for the log, so 1200000 is printed as 1200.
                Log.d(TAG, "BW raise to " + msg1 / 1000 + "kbps");
                break;
            case 3003:
                Log.d(TAG, "BW drop to " + msg1 / 1000 + "kpbs");
                break;
            case 1002:
                Log.d(TAG, "KSY_STREAMER_CAMERA_FACING_CHANGED");
                break;
            default:
                break;
        }
    }

    /**
     * Ignores -2005 and -2003. For -1004 and -1003 it switches the encoder and then carries on
     * into the default branch, so the stream is restarted with the new method. Codes -2007, -2006,
     * -2002 and -2001 only stop the camera preview, and every other code restarts the stream.
     */
    protected void onStreamerError(int what, int msg1, int msg2) {
        Log.e(TAG, "streaming error: what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
        switch (what) {
            case -2005:
                return;
            case -2003:
                return;
            // 编码错误：切换编码方式后重新推流
            case -1004:
            case -1003:
                handleEncodeError();
            default:
                reStreaming(what);
                break;
            case -2007:
            case -2006:
            case -2002:
            case -2001:
                mStreamer.stopCameraPreview();
        }
    }

    /**
     * Stops the push (which also resets the chronometer) and posts a start 3000 ms later on
     * mMainHandler.
     */
    protected void reStreaming(int what) {
        // reconnect for a recoverable state
        stopStream();
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startStream();
            }
        }, 3000);
    }

    /**
     * Moves down the encoder chain: a hardware failure goes to software, or straight to software
     * compatible mode if software has already failed; a software failure goes to compatible mode.
     * Any other current method is left unchanged.
     */
    protected void handleEncodeError() {
        // 2: 硬编，3: 软编，1: 兼容软编
        int encodeMethod = mStreamer.getVideoEncodeMethod();
        if (encodeMethod == 2) {
            mHWEncoderUnsupported = true;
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
     * The preview starts only when both CAMERA and RECORD_AUDIO are granted. On Android M and
     * later the missing permissions are requested and the preview is started from
     * onRequestPermissionsResult; on older versions a missing permission is only logged and shown
     * as a toast.
     */
    protected void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // CAMERA and RECORD_AUDIO are listed first and second because
                // onRequestPermissionsResult checks result indexes 0 and 1.
                ActivityCompat.requestPermissions(this, new String[]{
                                android.Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE},
                        PERMISSION_REQUEST_CAMERA_AUDIOREC);
            } else {
                Log.e(TAG, "No CAMERA or AudioRecord permission, please check");
                Toast.makeText(this, "No CAMERA or AudioRecord permission, please check", Toast.LENGTH_LONG).show();
            }
        } else {
            mStreamer.startCameraPreview();
        }
    }

    /**
     * Joins the room, announces the user, loads the room's member info and starts the avatar fetch
     * chain; request 84 is sent on any successful join, whatever the room info result.
     */
    private void joinChatRoom() {
        LiveKit.joinChatRoom(roomId, 3, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (userInfo != null)
                    LiveKit.sendMessage(InformationNotificationMessage.obtain(userInfo.getName() + "进入了直播间"));

                // personalNum shows the room's total count, while the member list from this call
                // is the one that feeds the avatar chain.
                RongIMClient.getInstance().getChatRoomInfo(roomId, 6, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
                    @Override
                    public void onSuccess(ChatRoomInfo chatRoomInfo) {
                        // 获取聊天室信息成功处理
                        personalNum = chatRoomInfo.getTotalMemberCount();
                        txt_num.setText(personalNum + "人");
                        List<ChatRoomMemberInfo> noDirectorList = new ArrayList<>();
                        chatMemberList = chatRoomInfo.getMemberInfo();
                        // Matches on the broadcaster are only collected in this loop and removed
                        // afterwards, because removing from chatMemberList while iterating over it
                        // with for-each would throw ConcurrentModificationException.
                        for (ChatRoomMemberInfo member : chatMemberList) {
                            if (member.getUserId().equals(videoInfo.getRongyunid())) {
                                noDirectorList.add(member);
                            }
                        }
                        for (ChatRoomMemberInfo member : noDirectorList) {
                            chatMemberList.remove(member);
                        }
                        int size = chatMemberList.size();
                        // With no other member there is nothing to fetch, so isRefresh turns true
                        // at once and the next join or leave notice reloads the room.
                        if (size > 0) {
                            isRefresh=false;
                            currMemberIndex = 0;
                            request(10, true);
                        }else {
                            isRefresh=true;
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // 获取聊天室信息失败处理
                        Log.e(TAG, "getChatRoomInfo, Error:" + errorCode.getMessage());
                    }
                });
                request(84, true);
            }

            // When joining fails the end-of-watch record (66) is sent and the activity finishes.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                CommonUtils.showToast(LiveCameraActivity2.this, "直播间加入失败！", Toast.LENGTH_SHORT);
                showProgressDialog("");
                //更新用户结束观看记录
                request(66, true);
                doFinish();
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        Object obj = null;
        switch (requestCode) {
            case 10:
                //根据融云ID获取对应的头像信息和名字
                obj = action.getUserInfoById(chatMemberList.get(currMemberIndex).getUserId());
                break;
            case 65:
                //更新用户观看记录
                obj = action.setMeetingWatchState(eaApp.getCurUser(), videoInfo.getIntid(), 2);
                break;
            case 66:
                //更新用户结束观看记录
                obj = action.setMeetingWatchState(eaApp.getCurUser(), videoInfo.getIntid(), 1);
                break;
            case 84:
                //观看视频观看次数+1
                obj = action.set_ShipinhuiyiLog(eaApp.getCurUser(), meetingInfo.getU_broadcast_mainoid());
                break;
        }

        return obj;
    }

    @Override
    public void onSuccess(int type, Object response) {
        super.onSuccess(type, response);
        if (response == null)
            return;
        switch (type) {
            case 10: {
                GetUserInfoByIdResponse mRetInfo = (GetUserInfoByIdResponse) response;
                if (mRetInfo.isSucc()) {
                    String headerUrl;
                    if (TextUtils.isEmpty(mRetInfo.getUserface())) {
                        headerUrl = RongGenerate.generateDefaultAvatar(mRetInfo.getRealname(), mRetInfo.getUsername());
                    } else {
                        headerUrl = SealUserInfoManager.getPictureHeaderDir(mRetInfo.getUserface());
                    }
                    // A missing face URL is replaced by a generated default avatar built from the
                    // real name and user name.
                    UserInfo info = new UserInfo(mRetInfo.getUsername(), mRetInfo.getRealname(), Uri.parse(headerUrl));
                    if (!memberList.contains(info)) {
                        memberList.add(info);
                        // Every fetched user also goes into oldMemberList, which the room refresh
                        // later reuses.
                        oldMemberList.add(info);
                    }
                    // Members are fetched one request at a time. Each success advances
                    // currMemberIndex and asks for the next, while chatMemberList has members after
                    // currMemberIndex and fewer than five are shown. isRefresh stays false during the
                    // chain, so join and leave notices do not start a second room query meanwhile.
                    if (currMemberIndex + 1 < chatMemberList.size() && memberList.size() < 5) {
                        currMemberIndex += 1;
                        request(10, true);
                    } else {
                        isRefresh=true;
                    }
                    // Redraws the grid after each fetched member, so avatars appear one at a time
                    // as the chain advances.
                    setMember();
                } else {
                    // A failed lookup ends the chain and re-enables room refreshes.
                    isRefresh=true;
                    dismissProgressDialog(mRetInfo.getMsg());
                }
                break;
            }
            case 84: {
                //直播次数记录反馈
                SetAlertLogReadRetInfo mRetInfo = (SetAlertLogReadRetInfo) response;
                if (mRetInfo.isSucc()) {
                    int keycount = mRetInfo.getIntValue();
                    txt_all_num.setText(keycount + "");
                }
                break;
            }
            case 65: {
                //开始播放记录返回
                CommonAsyncTaskRetInfoVO mRetInfo = (CommonAsyncTaskRetInfoVO) response;
                if (!mRetInfo.isSucc()) {
                    CommonUtils.showToast(this, mRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            }
            // The end-of-watch result always dismisses the dialog and calls doFinish, whatever the
            // response holds.
            case 66: {
                dismissProgressDialog("");
                doFinish();
                break;
            }
        }
    }

    /**
     * Sizes the grid to one column per member and widens it to match: three members give three
     * columns and a width of three times size_160; an empty list gives zero width.
     */
    private void setMember() {
        int width = getResources().getDimensionPixelSize(R.dimen.size_160);
        int size = memberList.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size * width, ViewGroup.LayoutParams.WRAP_CONTENT);
        grid_view.setLayoutParams(params);
        grid_view.setNumColumns(size);
        adapter.setData(memberList);
    }

    @Override
    public void onBackPressed() {
        // Leaves only when the bottom panel does not consume the back press, and then first sends
        // the end-of-watch record (66).
        boolean result = bottomPanel.onBackAction();
        if (!result) {
            showProgressDialog("");
            //更新用户结束观看记录
            request(66, true);
            doFinish();
        }
    }

    //UI数据更新监听器
    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyChatActivity(MessageContent content) {
            Message msg = new Message();
            msg.obj = content;
            msg.what = 1;
            m_handler.sendMessage(msg);
        }

        @Override
        public void notifyUIActivity(PushRetInfo info) {
            if (info.getAlerttype().equals("9")) {
                txt_all_num.setText(info.getAlertcount());
            }
        }
    };

    @Override
    protected void initMessageHandler() {
        m_handler = new MessageHandler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                MessageContent content = (MessageContent) msg.obj;
                if (what != 1)
                    return;
                chatListAdapter.addMessage(content);
                chatListAdapter.notifyDataSetChanged();
                if (content instanceof InformationNotificationMessage) {
                    InformationNotificationMessage message = (InformationNotificationMessage) content;
                    addDanmaku(message.getMessage());
                    //同步人数列表
                    if (isRefresh){
                        // Reacts only to notices that contain the join or leave text this activity
                        // itself sends in joinChatRoom and onDestroy.
                        if (message.getMessage().contains("进入了直播间") || message.getMessage().contains("退出了直播间")) {
                            RongIMClient.getInstance().getChatRoomInfo(roomId, 6, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
                                @Override
                                public void onSuccess(ChatRoomInfo chatRoomInfo) {
                                    // 获取聊天室信息成功处理
                                    personalNum = chatRoomInfo.getTotalMemberCount();
                                    txt_num.setText(personalNum + "人");
                                    // Rebuilds the shown list from scratch: members already in
                                    // oldMemberList are re-added without a request and collected
                                    // for removal together with the broadcaster, so only unknown
                                    // members are left in chatMemberList to fetch.
                                    memberList.clear();
                                    List<ChatRoomMemberInfo> noDirectorList = new ArrayList<>();
                                    chatMemberList = chatRoomInfo.getMemberInfo();
                                    for (ChatRoomMemberInfo member : chatMemberList) {
                                        if (member.getUserId().equals(videoInfo.getRongyunid())) {
                                            noDirectorList.add(member);
                                        }else {
                                            // 已获取过信息的成员直接复用
                                            for (UserInfo user:oldMemberList){
                                                if (user.getUserId().equals(member.getUserId())){
                                                    noDirectorList.add(member);
                                                    if (!memberList.contains(user))
                                                    memberList.add(user);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    for (ChatRoomMemberInfo member : noDirectorList) {
                                        chatMemberList.remove(member);
                                    }
                                    setMember();
                                    currMemberIndex = 0;
                                    // Starts a new fetch chain from index 0 only if unknown
                                    // members remain and fewer than five are shown; otherwise
                                    // isRefresh stays true.
                                    if (chatMemberList.size() > 0&& memberList.size() < 5) {
                                        isRefresh=false;
                                        request(10, true);
                                    }
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    // 获取聊天室信息失败处理
                                    Log.e(TAG, "getChatRoomInfo, Error:" + errorCode.getMessage());
                                }
                            });
                        }
                    }
                } else if (content instanceof TextMessage) {
                    TextMessage message = (TextMessage) content;
                    addDanmaku(message.getContent());
                } else if (content instanceof GiftMessage) {
                    GiftMessage message = (GiftMessage) content;
                    addDanmaku(message.getContent());
                }
            }
        };
    }

    private void addDanmaku(String danmakuText) {
        // Uses the view's current width, so an item added before layout gets a width of 0; each
        // new item goes to the head of the view.
        DanmakuItem danmakuItem = new DanmakuItem(this, new SpannableString(danmakuText), mDanmakuView.getWidth(), 0, 0, 1f);
        mDanmakuView.addItemToHead(danmakuItem);
    }

    private HeartLayout heartLayout;

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view; a tap on the background only closes the bottom panel's
        // input.
        if (v.equals(background)) {
            //隐藏键盘
            bottomPanel.onBackAction();
        } else if (v.equals(img_back)) {
            // Leaving by the back icon sends the same end-of-watch record as onBackPressed before
            // finishing.
            showProgressDialog("");
            //更新用户结束观看记录
            request(66, true);
            doFinish();
        } else if (v.equals(btnGift)) {
            //赠送礼物
            LiveKit.sendMessage(new GiftMessage("2", "送您一个礼物"));
        } else if (v.equals(btnHeart)) {
            //点赞
            heartLayout.post(new Runnable() {
                @Override
                public void run() {
                    // nextInt(255) yields 0 to 254 for each channel, so the heart gets a random,
                    // almost full-range color.
                    int color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                    heartLayout.addHeart(color);
                }
            });
            LiveKit.sendMessage(new GiftMessage("1", "为您点赞"));
        } else if (v.equals(flash)) {
            // The torch state lives only in mIsFlashOpened, and the icon's selected state is kept
            // in line with it.
            if (mIsFlashOpened) {
                mStreamer.toggleTorch(false);
                mIsFlashOpened = false;
            } else {
                mStreamer.toggleTorch(true);
                mIsFlashOpened = true;
            }

            flash.setSelected(mIsFlashOpened);
        } else if (v.equals(switch_cam)) {
            mStreamer.switchCamera();
        } else if (v.equals(mute)) {
            // Flips mIsMute and applies it to the streamer's audio and to the icon's selected
            // state.
            if (mIsMute) {
                mIsMute = false;
            } else {
                mIsMute = true;
            }
            mStreamer.setMuteAudio(mIsMute);
            mute.setSelected(mIsMute);
        }
    }

    /**
     * Returns true only when device info is available and reports encode_h264 as 1; with no device
     * info it returns false and software encoding is chosen.
     */
    protected boolean isHw264EncoderSupported() {
        DeviceInfo info = DeviceInfoTools.getInstance().getDeviceInfo();
        if (info != null) {
            Log.i(TAG, "deviceInfo:" + info.printDeviceInfo());
            if (info.encode_h264 == 1)
                return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CAMERA_AUDIOREC) {
            // Both the CAMERA and RECORD_AUDIO results must be granted to start the preview.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                mStreamer.startCameraPreview();
            } else {
                Log.e(TAG, "No CAMERA or AudioRecord permission");
                Toast.makeText(this, "No CAMERA or AudioRecord permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Ignores the raw sensor angle and reads the display rotation instead, re-rotating the
     * streamer and updating mIsLandscape only when that rotation differs from mLastRotation.
     */
    private class StdOrientationEventListener extends OrientationEventListener {

        StdOrientationEventListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int rotation = getDisplayRotation();
            if (rotation != mLastRotation) {
                mIsLandscape = (0 != rotation % 180);
                mStreamer.setRotateDegrees(rotation);
                mLastRotation = rotation;
            }
        }
    }

}
