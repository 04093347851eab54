/*
 * Plays a meeting video stream full-screen in a KSY player and keeps the viewer's presence on a
 * websocket. onCreate reads the "videoInfo" and "meetInfo" extras, starts preparing the stream and
 * issues request 92. When that request succeeds, the returned URL is stored, the audience list is
 * filled, and the websocket service is started and bound while a broadcast receiver is registered.
 * Broadcasts then update the online count, the heat and the audience list, or end the session on
 * "close". Opening or closing the audience panel stores "websocket_show" and sends a heartBeat
 * carrying that flag. Playback errors, confirmed exit popups and a server close all end in
 * videoPlayEnd.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.webapi.vo.request.live.CommonLiveRetInfo;
import com.cyvadex.common.library.webapi.vo.request.live.GetUserListRetInfo;
import com.cyvadex.common.library.webapi.vo.request.live.LiveSocketInfo;
import com.cyvadex.common.library.webapi.vo.request.live.LiveSocketRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.play.record.KSYPlayerRecord;
import com.cyvadex.rongcloud.chat.play.util.NetStateUtil;
import com.cyvadex.rongcloud.chat.server.SealAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.websocket.JWebSocketClient;
import com.cyvadex.rongcloud.chat.server.websocket.JWebSocketClientService;
import com.cyvadex.rongcloud.chat.ui.adapter.LiveCameraPersonalListAdapter;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */
public class LiveShowActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "LiveShowActivity";

    public static final int UPDATE_QOSMESS = 2;

    private ViewGroup background;//背景布局
    private ImageView img_back;
    private XCRoundImageView img_header;
    private TextView txt_name;
    private TextView txt_num;
    private TextView txt_all_num;
    private ImageView img_personal;
    private RelativeLayout linear_personal;
    private ListView listview;
    private ImageView img_close;
    private LiveCameraPersonalListAdapter adapter;
    private AlertPopup alertPopup;
    private SealAction action;
    /**
     * Replaced as a whole whenever the server sends a new list. Expand flags are copied across by
     * index, so an open row stays open after a refresh.
     */
    private List<LiveSocketRetInfo.PersonalInfo> personalInfoList;//人员列表
    /**
     * socket 连接服务
     */
    private JWebSocketClientService.JWebSocketClientBinder binder;
    /**
     * Stays null until onServiceConnected runs, which happens only after request 92 succeeds.
     * closeConnect sets it back to null.
     */
    private JWebSocketClientService jWebSClientService;
    /**
     * Read once from the service when binding. closeSocket uses it only to decide whether a
     * "close" message can still be sent.
     */
    private JWebSocketClient client;
    private ChatMessageReceiver chatMessageReceiver;
    private GetMeetingLiveListRetInfo.MeetingLiveListItem meetingInfo;//组织会议数据
    private GetMeetingVideoListRetInfo.MeetingVideoListItem videoInfo;
    private RequestManager glideMng;

    private String mDataSource;
    private KSYTextureView mVideoView = null;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    /**
     * 服务与活动绑定
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "服务与活动成功绑定");
            // The binder returned by JWebSocketClientService is cast to its own binder type so the
            // service object and its client can be reached.
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "服务与活动成功断开");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕常亮
        setContentView(R.layout.activity_live_show);
        // initView must run first, because startLiveShow uses videoInfo and mVideoView, both of
        // which it sets. Request 92 is answered through doInBackground and then onSuccess or
        // onFailure below.
        initView();
        startLiveShow();
        request(92, true);
    }

    private void initView() {
        // Both extras are read before anything else. initUserInfo and startLiveShow read
        // videoInfo, and the websocket key and request 92 use meetingInfo's broadcast id.
        videoInfo = (GetMeetingVideoListRetInfo.MeetingVideoListItem) getIntent().getSerializableExtra("videoInfo");
        meetingInfo = (GetMeetingLiveListRetInfo.MeetingLiveListItem) getIntent().getSerializableExtra("meetInfo");
        background = findViewById(R.id.linear_live);
        img_back = findViewById(R.id.img_back);
        img_header = findViewById(R.id.img_header);
        txt_name = findViewById(R.id.txt_name);
        txt_num = findViewById(R.id.txt_num);
        txt_all_num = findViewById(R.id.txt_all_num);
        img_personal = findViewById(R.id.img_personal);
        linear_personal = findViewById(R.id.linear_personal);
        listview = findViewById(R.id.listview);
        img_close = findViewById(R.id.img_close);
        personalInfoList = new ArrayList<>();
        adapter = new LiveCameraPersonalListAdapter(this, personalInfoList);
        adapter.setOnLiveExpandClick(new LiveCameraPersonalListAdapter.OnLiveExpandClick() {
            @Override
            public void onButtonClick(int position) {
                // Flips the tapped row's expand flag in place, then hands the list back to the
                // adapter so the row is redrawn.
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
        mVideoView = (KSYTextureView) findViewById(R.id.texture_view);
        mVideoView.setKeepScreenOn(true);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        img_header.setImageResource(R.drawable.header_default_round_img);

        alertPopup = new AlertPopup(this);
        alertPopup.setOnAlertListener(onAlertListener);
        alertPopup.setOnDismissListener(onDismissListener);

        // The meeting's broadcast id and category "1" are stored here. These are the same key and
        // category put into every heartBeat and close message.
        util.saveStringValue("websocket_key", meetingInfo.getU_broadcast_mainoid());
        util.saveStringValue("websocket_category", "1");
    }

    private void initUserInfo() {
        // A non-empty face value is turned into a full picture path by getPictureHeaderDir and
        // loaded with Glide, with the default round image as placeholder. An empty value shows
        // only the default image.
        String headerImage = videoInfo.getUserface();

        if (!TextUtils.isEmpty(headerImage)) {
            headerImage = SealUserInfoManager.getPictureHeaderDir(headerImage);
            glideMng
                    .load(headerImage)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.header_default_round_img)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(img_header);
        } else {
            img_header.setImageResource(R.drawable.header_default_round_img);
        }
        txt_name.setText(videoInfo.getRealname());
    }

    //开始直播
    private void startLiveShow() {
        // The stream address comes from the video item. All listeners are attached before
        // setDataSource and prepareAsync, so no prepare or error callback can arrive while a
        // listener is still missing.
        mDataSource = videoInfo.getVodidstringget();
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnSeekCompleteListener(mOnSeekCompletedListener);
        mVideoView.setOnMessageListener(mOnMessageListener);
        mVideoView.setScreenOnWhilePlaying(true);
        mVideoView.setTimeout(5, 30);

        // The recorder's capture object is registered for both raw video frames and PCM audio, so
        // it receives the decoded output of this player.
        KSYPlayerRecord record = new KSYPlayerRecord(this);
        record.setEncodeMethod(3);
        record.setTargetFps(15f);
        mVideoView.setOption(4, "overlay-format", 842094169L);
        mVideoView.setVideoRawDataListener(record.getPlayerCapture());
        mVideoView.setOnAudioPCMAvailableListener(record.getPlayerCapture());
        mVideoView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE);
        try {
            // An IOException is passed by hand to mOnErrorListener as MEDIA_ERROR_IO, and the
            // return skips prepareAsync. At this point the socket client is still null, so
            // closeSocket goes straight to videoPlayEnd and the screen closes.
            mVideoView.setDataSource(mDataSource);
        } catch (IOException e) {
            e.printStackTrace();
            mOnErrorListener.onError(null, IMediaPlayer.MEDIA_ERROR_IO, 0);
            return;
        }
        // Preparation runs asynchronously. Playback itself starts only in mOnPreparedListener.
        mVideoView.prepareAsync();

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 92://获取websocket连接地址
                // Fetches the audience list and socket URL using the current user's contact id and
                // the meeting's broadcast id. Any other request code returns null.
                return action.getUserList(eaApp.getCurUser().getUcml_contactoid(), meetingInfo.getU_broadcast_mainoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 92:
                    GetUserListRetInfo retInfo = (GetUserListRetInfo) result;
                    // On success the URL is saved first, then the list is filled, the service
                    // started and bound, and the receiver registered. A failed result hides the
                    // audience button and leaves the socket side unset.
                    if (retInfo.isSucc()) {
                        util.saveStringValue("websocket_url", retInfo.getUrl());
                        getAllPersonCount(retInfo.getDatalist());
                        startJWebSClientService();
                        bindService();
                        doRegisterReceiver();
                    } else {
                        img_personal.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only a non-null failure result hides the button. A null result leaves the view
        // unchanged.
        if (result != null) {
            switch (requestCode) {
                case 92:
                    img_personal.setVisibility(View.GONE);
                    break;
            }
        }
    }


    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            Log.d(TAG, "OnPrepared");
            // Records the first video size, which mOnVideoSizeChangeListener uses as its baseline.
            // If videoPlayEnd has already released and cleared the view, the session is closed
            // instead of starting playback.
            if (mVideoView != null) {
                mVideoWidth = mVideoView.getVideoWidth();
                mVideoHeight = mVideoView.getVideoHeight();
                mVideoView.setVideoScalingMode(1);
                mVideoView.start();
            } else {
                closeSocket();
            }

        }
    };

    //缓冲进度改变事件
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        }
    };

    //播放尺寸改变事件
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(IMediaPlayer mp, int preWidth,
                                       int preHeight, int sarNum, int sarDen) {
            // Does nothing until onPrepared has stored a non-zero size. Example: with 1280x720
            // stored and a report of 640x360, the size is read again from the player and the
            // scaling mode is reapplied. A report of 1280x720 changes nothing.
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                if (preWidth != mVideoWidth || preHeight != mVideoHeight) {
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    if (mVideoView != null) {
                        mVideoView.setVideoScalingMode(1);
                    }
                }
            }
        }
    };

    //Seek是否完成事件
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompletedListener = new IMediaPlayer.OnSeekCompleteListener() {
        public void onSeekComplete(IMediaPlayer mp) {
            Log.d(TAG, "onSeekComplete...............");
        }
    };

    //播放完成事件
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer mp) {
            Log.d(TAG, "OnCompletionListener, play complete.");
            // Dims the window and shows the popup when the stream ends. Confirming it runs
            // onAlertListener.onOk, which calls closeSocket.
            setWindowAlpha(0.5f);
            alertPopup.setValue(getResources().getString(R.string.live_noexit_hint));
            alertPopup.setCancelGone(true);
            alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    };

    //播放错误事件
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.e(TAG, "OnErrorListener, Error:" + what + ",extra:" + extra);
            closeSocket();//关闭socket连接跟接口调用，再关闭页面
            CommonUtils.showToast(LiveShowActivity.this, "直播加载失败，请重新进入观看", Toast.LENGTH_SHORT);
            // Returning true marks the error as handled. Before the toast, closeSocket has already
            // released the player and started finishing the screen.
            return true;
        }
    };


    //监听messageInfo回调，在这里可以获取一些回调信息
    private IMediaPlayer.OnMessageListener mOnMessageListener = new IMediaPlayer.OnMessageListener() {
        @Override
        public void onMessage(IMediaPlayer iMediaPlayer, String name, String info, double number) {
            Log.d(TAG, "name:" + name + ",info:" + info + ",number:" + number);
        }
    };

    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        // Logs only. Returning false leaves every info event to the player's default handling.
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.d(TAG, "Buffering Start.");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.d(TAG, "Buffering End.");
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.d(TAG, "Audio Rendering Start.");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Log.d(TAG, "Video Rendering Start.");
                    break;
                case 50001:
                    Log.d(TAG, "Succeed to mPlayerReload video.");
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Handles the list that comes back from request 92. For example, if the old list is [expanded,
     * collapsed] and the new one has three items, items 0 and 1 take those flags and item 2 keeps
     * its own. The audience button is shown only when the new list is non-empty.
     */
    private void getAllPersonCount(List<LiveSocketRetInfo.PersonalInfo> data) {

        for (int i = 0; i < data.size(); i++) {
            if (personalInfoList.size() > i && personalInfoList.get(i) != null) {
                data.get(i).setExpand(personalInfoList.get(i).isExpand());
            }
        }
        personalInfoList = data;

        if (personalInfoList.size() > 0) {
            img_personal.setVisibility(View.VISIBLE);
            adapter.setData(personalInfoList);
        } else {
            img_personal.setVisibility(View.GONE);
        }
    }

    /**
     * Handles lists pushed over the socket. Counts are always updated, but an empty or null
     * datalist keeps the previous list, and button visibility is left unchanged.
     */
    private void getAllPersonCount(LiveSocketRetInfo socketRetInfo) {

        if (socketRetInfo != null) {
            txt_num.setText(socketRetInfo.getOnlineuserCount());
            txt_all_num.setText(socketRetInfo.getHot());

            if (socketRetInfo.getDatalist() != null && socketRetInfo.getDatalist().size() > 0) {
                for (int i = 0; i < socketRetInfo.getDatalist().size(); i++) {
                    if (personalInfoList.size() > i && personalInfoList.get(i) != null) {
                        socketRetInfo.getDatalist().get(i).setExpand(personalInfoList.get(i).isExpand());
                    }
                }
                personalInfoList = socketRetInfo.getDatalist();
                adapter.setData(personalInfoList);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open audience panel and tells the server about it. Only when the
        // panel is closed does back show the exit confirmation.
        if (linear_personal.getVisibility() == View.VISIBLE) {
            img_personal.setVisibility(View.VISIBLE);
            linear_personal.setVisibility(View.GONE);
            util.saveStringValue("websocket_show","0");
            sendMes();
        } else {
            setWindowAlpha(0.5f);
            alertPopup.setValue(getResources().getString(R.string.live_exit_hint));
            alertPopup.setCancelGone(false);
            alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Passing false only closes the panel, and only if it is open. Passing true toggles it. Every
     * real change stores websocket_show ("1" when open, "0" when closed) before sendMes reads it
     * back.
     */
    private void showPersonalList(boolean isOpen) {
        if (!isOpen) {
            //关闭侧拉栏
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
            } else {
                img_personal.setVisibility(View.GONE);
                linear_personal.setVisibility(View.VISIBLE);
                util.saveStringValue("websocket_show","1");
                sendMes();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the video background closes the panel. The audience button opens it only when
        // there is at least one person in the list.
        if (v.equals(background)) {
            showPersonalList(false);
        } else if (v.equals(img_back)) {
            setWindowAlpha(0.5f);
            alertPopup.setValue(getResources().getString(R.string.live_exit_hint));
            alertPopup.setCancelGone(false);
            alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        } else if (v.equals(img_personal)) {
            if (personalInfoList != null && personalInfoList.size() > 0) {
                showPersonalList(true);
            }
        } else if (v.equals(img_close)) {
            showPersonalList(false);
        }
    }

    /**
     * OK on either popup, the exit one or the end-of-stream one, ends the session through
     * closeSocket.
     */
    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            closeSocket();
        }
    };

    /**
     * Builds a heartBeat message from the meeting key, the current user's contact id and category
     * "1". showAudience is taken from the saved websocket_show, which defaults to "0". This needs
     * jWebSClientService, which is set only after the service connects.
     */
    private void sendMes() {
        LiveSocketInfo socketInfo = new LiveSocketInfo();
        socketInfo.setKey(meetingInfo.getU_broadcast_mainoid());
        socketInfo.setData(eaApp.getCurUser().getUcml_contactoid());
        socketInfo.setType("heartBeat");
        socketInfo.setCategory("1");
        socketInfo.setShowAudience(util.getStringValue("websocket_show","0"));
        jWebSClientService.sendMsg(JsonUtil.writeObjectToJson(socketInfo));
    }


    /**
     * When the socket is open, a "close" message with showAudience "0" is sent before teardown.
     * Otherwise teardown happens at once. Both branches end in videoPlayEnd.
     */
    private void closeSocket() {
        if (client == null || !client.isOpen()) {
            videoPlayEnd();
        } else {
            LiveSocketInfo socketInfo2 = new LiveSocketInfo();
            socketInfo2.setKey(meetingInfo.getU_broadcast_mainoid());
            socketInfo2.setData(eaApp.getCurUser().getUcml_contactoid());
            socketInfo2.setType("close");
            socketInfo2.setCategory("1");
            socketInfo2.setShowAudience("0");
            jWebSClientService.sendMsg(JsonUtil.writeObjectToJson(socketInfo2));
            videoPlayEnd();
        }
    }

    /**
     * Each broadcast's JSON is parsed once as CommonLiveRetInfo to read responseType. "close" ends
     * the session. "login" updates the counts and answers with a heartBeat. Any other type is
     * parsed again as LiveSocketRetInfo and refreshes the counts and list. Messages that fail to
     * parse are ignored.
     */
    private class ChatMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String message = intent.getStringExtra("message");
            CommonLiveRetInfo commonInfo = JsonUtil.readObjectFromJson(message, CommonLiveRetInfo.class);
            if (commonInfo != null) {
                if ("close".equals(commonInfo.getResponseType())) {
                    videoPlayEnd();
                } else if ("login".equals(commonInfo.getResponseType())) {
                    LiveSocketRetInfo socketRetInfo = JsonUtil.readObjectFromJson(message, LiveSocketRetInfo.class);
                    if (socketRetInfo != null) {
                        txt_num.setText(socketRetInfo.getOnlineuserCount());
                        txt_all_num.setText(socketRetInfo.getHot());
                    }
                    sendMes();
                } else {
                    LiveSocketRetInfo socketRetInfo = JsonUtil.readObjectFromJson(message, LiveSocketRetInfo.class);
                    getAllPersonCount(socketRetInfo);
                }
            }
        }
    }

    /**
     * The view is released and set to null, so onPrepared, onPause, onResume and onDestroy all
     * skip it afterwards. Connections are then torn down before the screen finishes.
     */
    private void videoPlayEnd() {
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
        closeConnect();
        doFinish();
    }

    @Override
    protected void onPause() {
        if (mVideoView != null) {
            // Pauses playback when the screen leaves the foreground. The network listener
            // registered here is unregistered in onDestroy.
            mVideoView.runInBackground(false);
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        }
        NetStateUtil.registerNetState(this, netChangeListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mVideoView != null) {
            // Brings the player back to the foreground and restarts it if it was paused.
            mVideoView.runInForeground();
            if (!mVideoView.isPlaying()) {
                mVideoView.start();
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the player only if videoPlayEnd has not already done so. Calling closeConnect a
        // second time is harmless, because its fields were set to null the first time.
        if (mVideoView != null) {
            mVideoView.release();
        }
        mVideoView = null;
        NetStateUtil.unregisterNetState(this);
        closeConnect();
        super.onDestroy();
    }

    private NetStateUtil.NetChangeListener netChangeListener = new NetStateUtil.NetChangeListener() {
        @Override
        public void onNetStateChange(int netState) {
            // Only the no-network state is acted on, with a toast. Other states are ignored.
            switch (netState) {
                case NetStateUtil.NET_NONE://无网络
                    CommonUtils.showToast(LiveShowActivity.this, "没有监测到网络,请检查网络连接", Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * 开启服务
     */
    private void startJWebSClientService() {
        Intent intent = new Intent(LiveShowActivity.this, JWebSocketClientService.class);
        startService(intent);
    }

    /**
     * 绑定服务
     */
    private void bindService() {
        Intent bindIntent = new Intent(LiveShowActivity.this, JWebSocketClientService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 注册广播
     */
    private void doRegisterReceiver() {
        chatMessageReceiver = new ChatMessageReceiver();
        // Receives the broadcasts sent on this action string. ChatMessageReceiver reads their
        // "message" extra.
        IntentFilter filter = new IntentFilter("com.cyvadex.servicecallback.content");
        registerReceiver(chatMessageReceiver, filter);
    }

    /**
     * Any exception during teardown is caught and printed. For example, unbindService throws
     * IllegalArgumentException when the connection was never bound. The finally block sets all
     * three fields to null, so later calls skip every step.
     */
    private void closeConnect() {
        try {
            if (null != serviceConnection) {
                unbindService(serviceConnection);//解除绑定服务
            }
            if (null != chatMessageReceiver) {
                unregisterReceiver(chatMessageReceiver);//取消广播注册
            }
            if (jWebSClientService != null) {
                jWebSClientService.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            serviceConnection = null;
            chatMessageReceiver = null;
            jWebSClientService = null;
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
