/*
 * Plays the recorded replays of one meeting broadcast in a video player, with a grid of parts the
 * user can switch between. The meeting comes from the intent. If a video item also comes with it,
 * that single item is played at once. Otherwise request 93 goes through doInBackground to fetch
 * the replay list, and onSuccess starts playback of it. setVideoPlay builds the player controller
 * on its first call and only switches parts after that. The grid listener and the controller's
 * part-change listener both update playIndex, the title text and the grid highlight, so all three
 * stay in step.
 */
package com.cyvadex.deputies.activity.live;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.webapi.vo.request.live.CommonLiveRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingReviewListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.live.ReviewAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.websocket.JWebSocketClient;
import com.cyvadex.rongcloud.chat.server.websocket.JWebSocketClientService;
import com.xiao.nicevideoplayer.Anthology;
import com.xiao.nicevideoplayer.Clarity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

public class ReviewListActivity extends BaseActivity {
    private DeputiesAction action;
    private NiceVideoPlayer mNiceVideoPlayer;
    private TxVideoPlayerController controller;
    private MyGridView mGridViewParts;
    private ReviewAdapter adapter;
    private TextView txt_title;
    private AlertPopup alertPopup;

    private JWebSocketClient client;
    private JWebSocketClientService jWebSClientService;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private ChatMessageReceiver chatMessageReceiver;

    /**
     * Required: initView reads its broadcast id without a null check.
     */
    private GetMeetingLiveListRetInfo.MeetingLiveListItem meetingInfo;        //直播
    /**
     * Optional; whether it is null decides between playing it directly and fetching the replay
     * list.
     */
    private GetMeetingVideoListRetInfo.MeetingVideoListItem videoInfo;        //选择
    /**
     * Single source for both the grid and the controller's part list, so an index into it is also
     * an index into each of them.
     */
    private List<GetMeetingReviewListRetInfo.MeetingReviewListItem> reviewList;
    private String TAG = "ReviewListActivity";
    /**
     * Index of the part being played; it starts at 0, so the first part in the list plays first.
     */
    private int playIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_review_list);
        initView();
    }

    private void initView() {
        meetingInfo = (GetMeetingLiveListRetInfo.MeetingLiveListItem) getIntent().getSerializableExtra("meetingInfo");
        videoInfo = (GetMeetingVideoListRetInfo.MeetingVideoListItem)getIntent().getSerializableExtra("videoInfo");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.live_broadcast_state_btn4);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        txt_title = (TextView)findViewById(R.id.txt_title);
        mGridViewParts = (MyGridView)findViewById(R.id.gridview_parts);
        // The player gets the full display width and a height of width / 15 * 8 with integer
        // division: a width of 1080 gives 72 * 8 = 576, and a width of 1000 gives 66 * 8 = 528.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = width  / 15 * 8;
        mNiceVideoPlayer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mNiceVideoPlayer.setPlayerType(222);
        reviewList = new ArrayList<>();
        adapter = new ReviewAdapter(this,reviewList);
        adapter.setOnReviewListListener(listListener);
        mGridViewParts.setAdapter(adapter);


        action = new DeputiesAction(this);
        alertPopup = new AlertPopup(this);
        alertPopup.setOnDismissListener(onDismissListener);
        alertPopup.setOnAlertListener(() -> doFinish());

        // Stores the broadcast's main id and a category value in shared storage before playback or
        // any request starts.
        util.saveStringValue("websocket_key" , meetingInfo.getU_broadcast_mainoid());
        util.saveStringValue("websocket_category" , "2");

        // WatchLiveListActivity passes a video item with a non-empty replay string, so that route
        // skips the network request.
        if(videoInfo == null){
            showProgressDialog("");
            request(93);
        }else{
            // Wraps the passed video in a one-item list, with the meeting's title and the video's
            // replay string as its URL, so setVideoPlay can treat both routes alike.
            GetMeetingReviewListRetInfo.MeetingReviewListItem item = new GetMeetingReviewListRetInfo.MeetingReviewListItem();
            item.setTitle(meetingInfo.getTitle());
            item.setVideourl(videoInfo.getVodviewstring());
            reviewList.add(item);
            setVideoPlay(playIndex);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player held by the manager, so playback does not go on once the screen is
        // no longer visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first; the activity only handles it when the
        // manager does not consume it.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 93:
                return action.getVideoInfoList(eaApp.getCurUser(), meetingInfo.getU_broadcast_mainoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;
        switch (requestCode) {
            case 93:
                GetMeetingReviewListRetInfo reviewListRetInfo = (GetMeetingReviewListRetInfo)result;
                // The list replaces reviewList as a new object rather than being copied into it,
                // so setVideoPlay has to hand it to the adapter again.
                if(reviewListRetInfo.isSucc()){
                    dismissProgressDialog("");
                    if(reviewListRetInfo.getDatalist() != null && reviewListRetInfo.getDatalist().size() > 0) {
                        reviewList = reviewListRetInfo.getDatalist();
                        setVideoPlay(playIndex);
                    }else{
                        // An empty or missing list dims the window to half alpha and shows a
                        // centred alert saying the replay list is not ready yet. The alert has no
                        // cancel button, and confirming it finishes the activity.
                        setWindowAlpha(0.5f);
                        alertPopup.setValue("直播回看列表暂未生成，请稍后");
                        alertPopup.setCancelGone(true);
                        alertPopup.showAtLocation(mContentView, Gravity.CENTER,0,0);
                    }
                }else {
                    dismissProgressDialog(reviewListRetInfo.getMsg());
                }
                break;
        }
    }

    private void setVideoPlay(int playIndex){
        // The parameter hides the field. Every caller passes the field, so both hold the same
        // index.
        String title = reviewList.get(playIndex).getTitle();
        txt_title.setText(title);
        // The controller and its part list are built only on the first call. Later calls just
        // switch the part, so the part list keeps the contents reviewList had at that first call.
        if(controller == null){
            controller = new TxVideoPlayerController(this);
            controller.setTitle(title);
            controller.setLenght(117000);
            controller.setAnthologies(getAnthologies(),0);
            controller.setOnPlayAnthologyChangeListener(changeListener);
            Glide.with(this)
                    .load("")
                    .placeholder(R.drawable.viewpager_default_img)
                    .crossFade()
                    .into(controller.imageView());

            mNiceVideoPlayer.setController(controller);
            controller.setAnthologyChange(playIndex,0);//设置初始播放列表item位置和清晰度
        }else{
            controller.setAnthologyChange(playIndex,0);//设置初始播放列表item位置和清晰度
        }
        // Refreshes the grid with the current list and marks the playing index.
        adapter.setData(reviewList,this.playIndex);
    }

    /**
     * Builds one part per review item, in list order, so part index j matches reviewList index j.
     * Each part has exactly one clarity, standard definition, which points at the item's video
     * URL; index 0 is therefore the only clarity.
     */
    public List<Anthology> getAnthologies(){
        List<Anthology> anthologyList = new ArrayList<>();
        for(int j = 0;j<reviewList.size();j++){
            GetMeetingReviewListRetInfo.MeetingReviewListItem item = reviewList.get(j);
            Anthology meetAnthology = new Anthology();
            meetAnthology.setTitle(item.getTitle());
            List<Clarity> ClaritieList = meetAnthology.getClaritieList();
            ClaritieList.add(new Clarity("标清", "270P", item.getVideourl()));
            anthologyList.add(meetAnthology);
        }
        return anthologyList;
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
    }

    /**
     * When the service binds, keeps the binder, the service and the service's client for later
     * use. A disconnect is only logged.
     */
    private  ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.e(TAG, "服务与活动成功断开");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }
    };

    private void startJWebSClientService(){
        Intent intent = new Intent(this, JWebSocketClientService.class);
        startService(intent);
    }

    private void bindService() {
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void doRegisterReceiver() {
        chatMessageReceiver = new ChatMessageReceiver();
        IntentFilter filter = new IntentFilter("com.cyvadex.servicecallback.content");
        registerReceiver(chatMessageReceiver,filter);
    }

    /**
     * Reads the "message" extra as JSON. A "close" response type closes the connection and
     * finishes the activity; JSON that fails to parse (null) or any other type is ignored.
     */
    private class ChatMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            CommonLiveRetInfo commonLiveRetInfo =JsonUtil.readObjectFromJson(message,CommonLiveRetInfo.class);
            if(commonLiveRetInfo != null){
                String type = commonLiveRetInfo.getResponseType();
                if("close".equals(type)) {
                    closeConnect();
                    doFinish();
                }
            }
        }
    }

    /**
     * The top bar's left image goes through here, and the result is that the activity finishes.
     */
    private void closeSocket(){
        doFinish();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void closeConnect() {
    }


    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            closeSocket();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public void onDestroy() {
        // Closes the connection before the base class tears down.
        closeConnect();
        super.onDestroy();
    }

    /**
     * Tapping the part that is already playing is ignored, so it does not restart. Any other index
     * becomes current and is played through setVideoPlay.
     */
    private   ReviewAdapter.OnReviewListListener listListener = index->{
        if(playIndex != index){
            playIndex = index;
            setVideoPlay(playIndex);
        }
    };

    /**
     * Called when the part is changed from inside the controller. The controller has already
     * switched, so only the index, the title and the grid highlight are brought into line, without
     * calling setVideoPlay.
     */
    private TxVideoPlayerController.OnPlayAnthologyChangeListener changeListener = new TxVideoPlayerController.OnPlayAnthologyChangeListener() {
            @Override
            public void onItemClick(int poaition) {
                playIndex = poaition;
                String title = reviewList.get(playIndex).getTitle();
                txt_title.setText(title);
                adapter.setData(reviewList, playIndex);
            }
    };
}
