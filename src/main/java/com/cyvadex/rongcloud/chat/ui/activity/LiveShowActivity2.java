/*
 * Plays a video stream from the "videoInfo" intent extra in a KSY texture view while joining the
 * chat room named by that item's target id. Chat room messages show in a list and as danmaku, and
 * up to five member avatars fill a grid. onCreate runs initView first, which reads the extras,
 * binds views, registers the UI listener, joins the chat room and stamps startTime. It then calls
 * startLiveShow, which needs the video view and videoInfo set by initView. Incoming messages go
 * from uiListenner through m_handler to the chat list and danmaku. Join and leave notices may
 * trigger a member refresh, gated by isRefresh. Exiting goes through videoPlayEnd, which reports
 * the viewing span from startTime to the server, releases the player and finishes.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetAlertLogReadRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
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
import com.cyvadex.rongcloud.chat.play.listener.ChangeOrientationHandler;
import com.cyvadex.rongcloud.chat.play.listener.OrientationSensorListener;
import com.cyvadex.rongcloud.chat.play.record.KSYPlayerRecord;
import com.cyvadex.rongcloud.chat.play.util.NetStateUtil;
import com.cyvadex.rongcloud.chat.server.SealAction;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.response.GetUserInfoByIdResponse;
import com.cyvadex.rongcloud.chat.server.utils.RongGenerate;
import com.cyvadex.rongcloud.chat.ui.adapter.ChatListAdapter;
import com.cyvadex.rongcloud.chat.ui.adapter.ChatMemberListAdapter;
import com.cyvadex.rongcloud.chat.ui.animation.HeartLayout;
import com.cyvadex.rongcloud.chat.ui.fragment.live.BottomPanelFragment;
import com.cyvadex.rongcloud.chat.ui.widget.InputPanel;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class LiveShowActivity2 extends BaseActivity implements View.OnClickListener{
    public static final int UPDATE_QOSMESS = 2;
    /**
     * The "what" code uiListenner puts on each forwarded chat message; the handler only acts on
     * this code.
     */
    private static final int NOTIFY_CHATFRAGMENT = 1;
    private String TAG = "LiveShowActivity";
    private ViewGroup background;
    private ImageView img_back;
    private XCRoundImageView img_header;
    private TextView txt_name;
    private TextView txt_num;
    private TextView txt_all_num;
    private MyGridView grid_view;

    private ListView chatListView;

    private BottomPanelFragment bottomPanel;
    private ImageView btnGift;
    private ImageView btnHeart;
    private ImageView switch_cam, flash,mute;
    private Random random = new Random();
    private HeartLayout heartLayout;
    private DanmakuView mDanmakuView;
    private RequestManager glideMng;

    /**
     * Set from videoInfo.getTargetId() in initView and used for the join and for both
     * getChatRoomInfo queries.
     */
    private String roomId = "";
    private ChatListAdapter chatListAdapter;
    /**
     * The logged-in user built from the "config" preferences; it stays null when no login id is
     * stored, and then no join or leave notice is sent.
     */
    private UserInfo userInfo = null;

    private KSYTextureView mVideoView = null;
    private String mDataSource;
    /**
     * Both stay zero until onPrepared, so the size-change listener ignores changes reported before
     * preparation.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Non-host members whose profiles have not been loaded yet; each PROFILE_HTTP_GET request
     * fetches the entry at currMemberIndex.
     */
    private List<ChatRoomMemberInfo> chatMemberList;
    /**
     * Profiles shown in the grid; the adapter holds this same list, and the profile chain stops
     * adding at five.
     */
    private List<UserInfo> memberList;
    /**
     * Every profile loaded so far; it is not cleared here, so a refresh can re-show known members
     * without new requests.
     */
    private List<UserInfo> oldMemberList;
    private ChatMemberListAdapter adapter;
    private AlertPopup alertPopup;
    private SensorManager sm;
    private Sensor sensor;
    private OrientationSensorListener listener;
    private ChangeOrientationHandler changeOrientationHandler;

    protected int personalNum;
    /**
     * True only while no profile chain is running; join and leave notices refresh the members only
     * when it is true. It is set false before a chain starts so that two chains never advance
     * currMemberIndex at once.
     */
    private boolean isRefresh = false;
    private GetMeetingVideoListRetInfo.MeetingVideoListItem videoInfo;
    private GetMeetingLiveListRetInfo.MeetingLiveListItem meetingInfo;
    /**
     * Formatted time taken at the end of initView; the minute report sends it as the start of the
     * viewing span.
     */
    private String startTime;

    /**
     * The only place playback is started: preparation finishes, the size is recorded and the view
     * starts playing.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            Log.d("VideoPlayer", "OnPrepared");

            mVideoWidth = mVideoView.getVideoWidth();
            mVideoHeight = mVideoView.getVideoHeight();
            mVideoView.setVideoScalingMode(1);
            mVideoView.start();
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    long buffer = mVideoView.getDuration() * percent / 100;
                }
            };

    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {

                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                    // A size change is handled only after onPrepared stored a non-zero size and
                    // only when the new size differs; the size is then re-read from the player and
                    // the scaling mode is applied again.
                    if (mVideoWidth > 0 && mVideoHeight > 0) {
                        if (width != mVideoWidth || height != mVideoHeight) {
                            mVideoWidth = mp.getVideoWidth();
                            mVideoHeight = mp.getVideoHeight();
                            if (mVideoView != null)
                                mVideoView.setVideoScalingMode(1);
                        }
                    }
                }
            };

    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompletedListener =
            new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mp) {
                    Log.d(TAG, "onSeekComplete...............");
                }
            };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                public void onCompletion(IMediaPlayer mp) {
                    // When the stream ends, the window is dimmed and the popup shows the no-exit
                    // hint with cancel hidden. Its confirm calls onAlertListener, and that ends
                    // the page through videoPlayEnd.
                    Log.d(TAG, "OnCompletionListener, play complete.");
                    setWindowAlpha(0.5f);
                    alertPopup.setValue(getResources().getString(R.string.live_noexit_hint));
                    alertPopup.setCancelGone(true);
                    alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                }
            };

    private IMediaPlayer.OnErrorListener mOnErrorListener =
            new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // Shows a load-failure toast and ends the page through videoPlayEnd. Returning
                    // true marks the error as handled. startLiveShow also calls this method
                    // directly with a null player, so the body must not use mp.
                    Log.e(TAG, "OnErrorListener, Error:" + what + ",extra:" + extra);
                    CommonUtils.showToast(LiveShowActivity2.this,"直播加载失败，请重新加载",Toast.LENGTH_SHORT);
                    videoPlayEnd();
                    return true;
                }
            };

    public IMediaPlayer.OnInfoListener mOnInfoListener =
            new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    // Each case only logs, and false is returned for every code.
                    switch (what) {
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                            Log.d(TAG, "Buffering Start.");
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                            Log.d(TAG, "Buffering End.");
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            Log.d(TAG, "Video Rendering Start.");
                            break;
                        case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                            Log.d(TAG, "Audio Rendering Start.");
                            break;
                        // PlayerReload open onInfo.
                        case 50001:
                            Log.d(TAG, "Succeed to mPlayerReload video.");
                            break;
                    }
                    return false;
                }
            };

    private IMediaPlayer.OnMessageListener mOnMessageListener =
            new IMediaPlayer.OnMessageListener() {
                @Override
                public void onMessage(IMediaPlayer iMediaPlayer, String name, String info,
                                      final double number) {
                    Log.d(TAG, "name:" + name + ",info:" + info + ",number:" + number);
                }
            };

    /**
     * Sets the data source and all player listeners, then starts asynchronous preparation. It must
     * run after initView, because it dereferences videoInfo and mVideoView, which are both
     * assigned there.
     */
    private void startLiveShow() {
        mDataSource = videoInfo.getVodidstringget();

        // 设置事件监听器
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

        // The recorder receives raw video frames and PCM audio from the player through the two
        // capture listeners registered below.
        KSYPlayerRecord record = new KSYPlayerRecord(this);
        record.setEncodeMethod(3);
        record.setTargetFps(15.0f);
        mVideoView.setOption(4, "overlay-format", 842094169L);
        mVideoView.setVideoRawDataListener(record.getPlayerCapture());
        mVideoView.setOnAudioPCMAvailableListener(record.getPlayerCapture());
        mVideoView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE);

        try {
            mVideoView.setDataSource(mDataSource);
        } catch (IOException e) {
            e.printStackTrace();
            mOnErrorListener.onError(null, IMediaPlayer.MEDIA_ERROR_IO, 0);
            return;
        }
        // Preparation is asynchronous and playback only begins in mOnPreparedListener. A failed
        // setDataSource goes to the error listener, and prepareAsync is then skipped.
        mVideoView.prepareAsync();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Goes full screen and keeps the screen on, inflates the layout, and then starts playback
        // only after initView has wired views and state.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_show2);
        initView();

        startLiveShow();
    }

    private void initView(){
        // videoInfo is dereferenced at once and meetingInfo is used by the alert-log and minute
        // reports, so both extras must be present.
        videoInfo = (GetMeetingVideoListRetInfo.MeetingVideoListItem)getIntent().getSerializableExtra("videoInfo");
        meetingInfo = (GetMeetingLiveListRetInfo.MeetingLiveListItem)getIntent().getSerializableExtra("meetInfo");
        roomId = videoInfo.getTargetId();

        background = (ViewGroup) findViewById(R.id.linear_live);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_header = (XCRoundImageView) findViewById(R.id.img_header);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_num = (TextView) findViewById(R.id.txt_num);
        txt_all_num = (TextView) findViewById(R.id.txt_all_num);

        grid_view = (MyGridView) findViewById(R.id.grid_view);

        chatListView = (ListView) findViewById(R.id.chat_listview);
        bottomPanel = (BottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_bar);
        // Both buttons live inside the bottom panel fragment's view, which comes from the layout
        // inflated in onCreate.
        btnGift = (ImageView) bottomPanel.getView().findViewById(R.id.btn_gift);
        btnHeart = (ImageView) bottomPanel.getView().findViewById(R.id.btn_heart);
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);
        mDanmakuView = (DanmakuView) findViewById(R.id.danmakuView);

        flash = (ImageView) findViewById(R.id.img_flash);
        switch_cam = (ImageView) findViewById(R.id.img_switch);
        mute = (ImageView) findViewById(R.id.img_mute);
        // The gift, heart, flash, camera-switch and mute controls are hidden on this screen; gift
        // and heart still get click listeners below.
        btnGift.setVisibility(View.GONE);
        btnHeart.setVisibility(View.GONE);
        heartLayout.setVisibility(View.GONE);
        flash.setVisibility(View.GONE);
        switch_cam.setVisibility(View.GONE);
        mute.setVisibility(View.GONE);
        // initUserInfo loads the host portrait through glideMng, so glideMng must be assigned
        // first.
        glideMng = Glide.with(this);

        // Registered before the chat room is joined so that no message is missed; onDestroy
        // unregisters it.
        ListenerManager.getInstance().registerListtener(uiListenner);

        initUserInfo();
        action = new SealAction(this);
        memberList = new ArrayList<>();
        oldMemberList = new ArrayList<>();

        // The adapter and the profile chain share memberList; setMember then sizes the grid before
        // it is attached.
        adapter = new ChatMemberListAdapter(this, memberList);
        setMember();
        grid_view.setAdapter(adapter);

        // 初始化聊天室消息列表
        chatListAdapter = new ChatListAdapter();
        chatListView.setAdapter(chatListAdapter);

        background.setOnClickListener(this);
        img_back.setOnClickListener(this);
        btnGift.setOnClickListener(this);
        btnHeart.setOnClickListener(this);

        SharedPreferences sp = SealAppContext.getInstance().getContext().getSharedPreferences("config",MODE_PRIVATE);
        String userId = sp.getString("loginid", "");
        String nickName = sp.getString("loginnickname", "");
        String userPortrait = sp.getString("loginPortrait", "");
        // With no stored login id, userInfo stays null and LiveKit's current user is set to null.
        if (!TextUtils.isEmpty(userId))
            userInfo = new UserInfo(userId, nickName, Uri.parse(userPortrait));

        LiveKit.setCurrentUser(userInfo);

        bottomPanel.setInputPanelListener(new InputPanel.InputPanelListener() {

            @Override
            public void onSendClick(String message) {
                TextMessage textMessage = TextMessage.obtain(message);
                LiveKit.sendMessage(textMessage);
            }
        });

        mVideoView = (KSYTextureView) findViewById(R.id.texture_view);
        mVideoView.setKeepScreenOn(true);

        // 通过setVolumeControlStream指定使用音乐音量控制
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // 初始化手机方向改变回调, 重力感应, 监听回调填充到changeOrientationHandler当中
        changeOrientationHandler = new ChangeOrientationHandler(
                LiveShowActivity2.this);
        // Accelerometer readings drive the orientation handler; onPause unregisters the listener
        // and onResume registers it again.
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener(changeOrientationHandler);
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);

        img_header.setImageResource(R.drawable.rc_default_portrait);
        alertPopup = new AlertPopup(this);
        alertPopup.setOnAlertListener(onAlertListener);
        alertPopup.setOnDismissListener(onDismissListener);

        // Joining starts the member-count, avatar and alert-log requests once the room is entered.
        joinChatRoom();

        startTime = DateUtil.getFormatTime(new Date());
    }

    /**
     * Shows the host's portrait and real name from videoInfo, with the default header image when
     * the portrait field is empty.
     */
    private void initUserInfo(){
        String portrait = videoInfo.getUserface();
        if (!TextUtils.isEmpty(portrait)) {//头像
            String userFace = SealUserInfoManager.getPictureHeaderDir(portrait);
            glideMng.load(userFace).asBitmap().centerCrop().placeholder(R.drawable.header_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_header);
        } else {
            img_header.setImageResource(R.drawable.header_default_img);
        }
        txt_name.setText(videoInfo.getRealname());
    }

    /**
     * Joins the room and, on success, announces the current user and queries the room info, asking
     * for 6 members in descending order. It removes the host by rongyunid and starts the avatar
     * chain when any members remain; otherwise it allows refreshes. The alert-log request runs
     * only after the room info succeeds.
     */
    private void joinChatRoom() {
        LiveKit.joinChatRoom(roomId, 1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (userInfo != null)
                    LiveKit.sendMessage(InformationNotificationMessage.obtain(userInfo.getName() + "进入了直播间"));
                //获取聊天室信息
                RongIMClient.getInstance().getChatRoomInfo(roomId, 6, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {

                    @Override
                    public void onSuccess(ChatRoomInfo chatRoomInfo) {
                        personalNum = chatRoomInfo.getTotalMemberCount();
                        txt_num.setText(personalNum + "人");
                        List<ChatRoomMemberInfo> remove = new ArrayList<>();
                        chatMemberList = chatRoomInfo.getMemberInfo();
                        //排除主播
                        for (ChatRoomMemberInfo chatRoomMemberInfo : chatMemberList) {
                            if (chatRoomMemberInfo.getUserId().equals(videoInfo.getRongyunid())) {
                                remove.add(chatRoomMemberInfo);
                            }
                        }
                        for (ChatRoomMemberInfo chatRoomMemberInfo : remove) {
                            chatMemberList.remove(chatRoomMemberInfo);
                        }

                        // For example, with host plus A and B in the room, A and B remain, so the
                        // chain starts at index 0 with isRefresh false; with only the host
                        // present, refresh is enabled and no profile request is made.
                        if (chatMemberList.size() > 0) {
                            isRefresh = false;
                            currMemberIndex = 0;
                            request(PROFILE_HTTP_GET, true);
                        } else {
                            isRefresh = true;
                        }
                        request(SET_ALERLOG, true);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e(TAG, "getChatRoomInfo, Error:" + errorCode.getMessage());
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed join only shows a toast; playback continues and nothing retries the
                // join.
                CommonUtils.showToast(LiveShowActivity2.this, "直播间加入失败! errorCode = " + errorCode, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Sends the viewing-minute report; here it is only reached from videoPlayEnd.
     */
    private void timedRefresh() {
        request(SET_BROADCASTMINUTEONLINE, true);
    }

    private SealAction action;
    /**
     * Request codes shared by doInBackground and onSuccess; each response is matched to its
     * request by this code.
     */
    private static final int SET_ALERLOG = 84;
    private static final int SET_BROADCASTMINUTEONLINE = 91;
    private static final int PROFILE_HTTP_GET = 10;

    private int currMemberIndex;

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object obj;
        switch (requestCode) {
            case SET_ALERLOG:
                obj = action.set_ShipinhuiyiLog(eaApp.getCurUser(), meetingInfo.getU_broadcast_mainoid());
                return obj;
            case PROFILE_HTTP_GET:
                // Fetches the profile of the member at currMemberIndex; callers keep the index
                // inside chatMemberList.
                obj = action.getUserInfoById(chatMemberList.get(currMemberIndex).getUserId());
                return obj;
            case SET_BROADCASTMINUTEONLINE:
                // The end time is taken when the request is built, so the span runs from the end
                // of initView until the report is made.
                String endTime = DateUtil.getFormatTime(new Date());
                obj = action.setShipinhuiyiMinute(eaApp.getCurUser(), meetingInfo.getU_broadcast_mainoid(), startTime, endTime);
                return obj;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Null results of any request code are skipped without changing isRefresh.
        if (result != null) {
            switch (requestCode) {
                case SET_ALERLOG:
                    SetAlertLogReadRetInfo setAlertLogReadRetInfo = (SetAlertLogReadRetInfo)result;
                    // On success the server's integer value is shown as the all-time count.
                    if (setAlertLogReadRetInfo.isSucc()){
                        String personalnum = setAlertLogReadRetInfo.getIntValue() + "";
                        txt_all_num.setText(personalnum);
                    }
                    break;
                case PROFILE_HTTP_GET:  //获取用户头像
                    GetUserInfoByIdResponse userInfoByIdResponse = (GetUserInfoByIdResponse) result;
                    if (userInfoByIdResponse.isSucc()) {
                        String url;
                        // With no portrait on the server, a default avatar is generated from the
                        // real name and username.
                        if (TextUtils.isEmpty(userInfoByIdResponse.getUserface())) {
                            url = RongGenerate.generateDefaultAvatar(userInfoByIdResponse.getRealname(), userInfoByIdResponse.getUsername());
                        } else {
                            url = SealUserInfoManager.getPictureHeaderDir(userInfoByIdResponse.getUserface());
                        }
                        UserInfo userInfo = new UserInfo(userInfoByIdResponse.getUsername(), userInfoByIdResponse.getRealname(), Uri.parse(url));
                        if (!memberList.contains(userInfo)) {
                            memberList.add(userInfo);
                            oldMemberList.add(userInfo);
                        }
                        // Continues the chain while chatMemberList has members after
                        // currMemberIndex and fewer than 5 are shown. With 3 non-host members it stops
                        // after 3 profiles; with 6 it stops at 5, matching the 5-column grid.
                        if (currMemberIndex + 1 < chatMemberList.size() && memberList.size() < 5) {
                            currMemberIndex++;
                            request(PROFILE_HTTP_GET, true);
                        } else {
                            isRefresh = true;
                        }
                        // The grid is updated after each profile, so avatars appear one at a time
                        // as the chain advances.
                        adapter.setData(memberList);
                    } else {
                        // A failed profile ends the chain and re-enables refreshes, and the
                        // server's message is passed to dismissProgressDialog.
                        isRefresh = true;
                        dismissProgressDialog(userInfoByIdResponse.getMsg());
                    }
                    break;
                case SET_BROADCASTMINUTEONLINE:
                    CollectionRetInfo setBroadcastminuteonlineRetInfo = (CollectionRetInfo)result;
                    break;
            }
        }
    }

    /**
     * Fixes the grid to five columns, each size_160 wide; if that dimension resolved to 160 px,
     * the grid would be 5 × 160 = 800 px wide.
     */
    private void setMember() {
        //设置GridView的宽度，最多5列用来显示
        int gridViewSize = 5;
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.size_160);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewSize * itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        grid_view.setLayoutParams(params);
        grid_view.setNumColumns(5);
        adapter.setData(memberList);
    }

    @Override
    public void onBackPressed() {
        // The bottom panel gets the back press first; only when it does not consume it does the
        // exit popup appear, with cancel visible.
        if (!bottomPanel.onBackAction()) {
            setWindowAlpha(0.5f);
            alertPopup.setValue(getResources().getString(R.string.live_exit_hint));
            alertPopup.setCancelGone(false);
            alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the background passes a back action to the bottom panel, and its result is
        // ignored.
        if (v.equals(background)) {
            bottomPanel.onBackAction();
        } else if (v.equals(btnGift)) {
            // The gift button only sends a GiftMessage; the heart button also plays a local heart
            // animation.
            LiveKit.sendMessage(new GiftMessage("2", "送您一个礼物"));
        } else if (v.equals(btnHeart)) {
            heartLayout.post(new Runnable() {
                @Override
                public void run() {
                    // nextInt(255) yields 0 to 254, so each channel stays in the range 0 to 254.
                    int rgb = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                    heartLayout.addHeart(rgb);
                }
            });
            LiveKit.sendMessage(new GiftMessage("1", "为您点赞"));
        } else if (v.equals(img_back)){
            setWindowAlpha(0.5f);
            alertPopup.setValue(getResources().getString(R.string.live_exit_hint));
            alertPopup.setCancelGone(false);
            alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void initMessageHandler() {
        // Handles chat messages forwarded by uiListenner. Each one is added to the chat list and
        // shown as danmaku. A join or leave notice also rebuilds the member grid when isRefresh
        // allows it.
        m_handler = new MessageHandler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                MessageContent content = (MessageContent) msg.obj;
                switch (what) {
                    case NOTIFY_CHATFRAGMENT:
                        chatListAdapter.addMessage(content);
                        chatListAdapter.notifyDataSetChanged();
                        if (content instanceof InformationNotificationMessage) {
                            InformationNotificationMessage message = (InformationNotificationMessage) content;
                            addDanmaku(message.getMessage());

                            if (isRefresh) {
                                // The texts matched here are the same suffixes appended to the
                                // user's name in joinChatRoom and onDestroy.
                                if (message.getMessage().contains("进入了直播间") || message.getMessage().contains("退出了直播间")) {

                                    //获取聊天室信息
                                    RongIMClient.getInstance().getChatRoomInfo(roomId, 6, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {

                                        @Override
                                        public void onSuccess(ChatRoomInfo chatRoomInfo) {
                                            personalNum = chatRoomInfo.getTotalMemberCount();
                                            txt_num.setText(personalNum + "人");
                                            // Rebuilds the grid from the fresh room info. The host
                                            // is dropped, and members already in oldMemberList are
                                            // re-added from the cache and dropped from
                                            // chatMemberList, so only unknown members are left to
                                            // fetch. For example, with host, A, B and C present
                                            // and A and B cached, the grid gets A and B, and the
                                            // chain fetches C.
                                            memberList.clear();
                                            List<ChatRoomMemberInfo> remove = new ArrayList<>();
                                            chatMemberList = chatRoomInfo.getMemberInfo();
                                            for (ChatRoomMemberInfo member : chatMemberList) {
                                                if (member.getUserId().equals(videoInfo.getRongyunid())){
                                                    remove.add(member);
                                                }else{
                                                    for (UserInfo userInfo:oldMemberList){
                                                        if (userInfo.getUserId().equals(member.getUserId())){
                                                            remove.add(member);
                                                            if (!memberList.contains(userInfo)) {
                                                                memberList.add(userInfo);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            for (ChatRoomMemberInfo member:remove){
                                                chatMemberList.remove(member);
                                            }
                                            currMemberIndex = 0;
                                            // A chain starts only when unknown members remain and
                                            // the grid has room; otherwise isRefresh stays true
                                            // for the next notice.
                                            if (chatMemberList.size() > 0 && memberList.size() < 5) {
                                                isRefresh = false;
                                                request(PROFILE_HTTP_GET, true);
                                            }
                                            adapter.setData(memberList);
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            Log.e(TAG, "getChatRoomInfo, Error:" + errorCode.getMessage());
                                        }
                                    });

                                }
                            }
                        } else if (content instanceof TextMessage) {
                            // Text and gift messages also become danmaku, but never trigger a
                            // member refresh.
                            TextMessage text = (TextMessage) content;
                            addDanmaku(text.getContent());
                        } else if (content instanceof GiftMessage) {
                            GiftMessage heart = (GiftMessage) content;
                            addDanmaku(heart.getContent());
                        }
                        break;
                }
            }
        };
    }

    private void addDanmaku(String content) {
        // Each message is put at the head of the danmaku view's queue.
        DanmakuItem danmaku = new DanmakuItem(this, new SpannableString(content), mDanmakuView.getWidth(), 0, 0, 1);
        mDanmakuView.addItemToHead(danmaku);
    }

    @Override
    public void onDestroy() {
        mDanmakuView.clear();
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
        if (mVideoView != null) {
            mVideoView.release();
        }
        mVideoView = null;
        ListenerManager.getInstance().unRegisterListener(uiListenner);
        NetStateUtil.unregisterNetState(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Hides danmaku, stops the orientation sensor and moves the player to background mode
        // while paused. The network listener is registered here and unregistered in onDestroy.
        mDanmakuView.hide();
        sm.unregisterListener(listener);
        if (mVideoView != null) {
            mVideoView.runInBackground(true);
        }
        NetStateUtil.registerNetState(this, netChangeListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Mirrors onPause: danmaku, sensor and foreground playback are restored.
        mDanmakuView.show();
        sm.registerListener(listener, sensor,
                SensorManager.SENSOR_DELAY_UI);
        if (mVideoView != null)
            mVideoView.runInForeground();
        super.onResume();
    }

    private NetStateUtil.NetChangeListener netChangeListener = new NetStateUtil.NetChangeListener() {
        @Override
        public void onNetStateChange(int netState) {
            // Only the no-network state gives feedback; every other state is ignored.
            switch (netState) {
                // 无网络
                case NetStateUtil.NET_NONE:
                    CommonUtils.showToast(LiveShowActivity2.this, "没有监测到网络,请检查网络连接", Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
    };

    private UpdateUIListenner uiListenner = new UpdateUIListenner(){
        @Override
        public void notifyChatActivity(MessageContent messageContent) {
            // Chat callbacks are posted to m_handler with NOTIFY_CHATFRAGMENT, and the handler
            // does all the list and grid updates.
            Message message = new Message();
            message.obj = messageContent;
            message.what = NOTIFY_CHATFRAGMENT;
            m_handler.sendMessage(message);
        }

        @Override
        public void notifyUIActivity(PushRetInfo pushRetInfo) {
            // For a push whose alert type equals "9", the alert count replaces the all-time count
            // shown.
            if (pushRetInfo.getAlerttype().equals("9")){
                txt_all_num.setText(pushRetInfo.getAlertcount());
            }
        }
    };

    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // Confirming either popup, the exit hint or the end-of-stream hint, ends the page.
            videoPlayEnd();
        }
    };

    /**
     * Sends the minute report first, while startTime is still valid. It then releases the player
     * and nulls it so that onDestroy skips a second release, and finally calls doFinish.
     */
    private void videoPlayEnd(){
        timedRefresh();
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
        doFinish();
    }

}
