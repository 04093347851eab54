/*
 * Shows the video streams of one meeting broadcast in a pull-to-refresh list and opens the right
 * screen for a tapped stream. Request 62 fetches the streams in doInBackground, and onSuccess
 * replaces the list contents. The same request runs again on a pull-down, and also when a push
 * with alert type "4" or "5" arrives through ListenerManager; that push is handed to m_handler as
 * message 1. The push listener is registered in initView and unregistered in onDestroy. A tap is
 * routed by the configured service interface, the meeting's condition, the stream's presenter flag
 * and its sign-in condition.
 */
package com.cyvadex.deputies.activity.live;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.live.WatchLiveListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.listener.ListenerManager;
import com.cyvadex.rongcloud.chat.listener.UpdateUIListenner;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.ui.activity.LiveCameraActivity;
import com.cyvadex.rongcloud.chat.ui.activity.LiveCameraActivity2;
import com.cyvadex.rongcloud.chat.ui.activity.LiveShowActivity;
import com.cyvadex.rongcloud.chat.ui.activity.LiveShowActivity2;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class WatchLiveListActivity extends BaseActivity {

    private DeputiesAction action;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_live;
    private WatchLiveListAdapter adapter;
    private List<GetMeetingVideoListRetInfo.MeetingVideoListItem> videoList;
    /**
     * Required: its condition feeds the adapter and the tap routing, and its broadcast id feeds
     * the request. None of these reads checks for null.
     */
    private GetMeetingLiveListRetInfo.MeetingLiveListItem meetingInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_represent_selection);
        initView();
    }

    private void initView() {

        meetingInfo = (GetMeetingLiveListRetInfo.MeetingLiveListItem) getIntent().getSerializableExtra("meetingInfo");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.live_broadcast_titile);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_live = (MyListView) findViewById(R.id.listview_represent);
        videoList = new ArrayList<>();
        // The adapter also gets the meeting's condition, the same value the tap routing uses to
        // pick the replay route.
        adapter = new WatchLiveListAdapter(this, videoList,meetingInfo.getCondition());
        adapter.setOnWatchLiveListListener(watchLiveListListener);
        listview_live.setAdapter(adapter);

        action = new DeputiesAction(this);
        // Must be paired with the unregister in onDestroy, or the manager goes on calling back
        // into a destroyed activity.
        ListenerManager.getInstance().registerListtener(uiListenner);
        showProgressDialog("");
        // Shows a progress dialog and starts the first load, request 62; onSuccess or onFailure
        // always ends it.
        request(62, true);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 62:
                return action.getMeetingVideo(eaApp.getCurUser(), meetingInfo.getU_broadcast_mainoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;
        switch (requestCode) {
            case 62:
                GetMeetingVideoListRetInfo meetingListRetInfo = (GetMeetingVideoListRetInfo) result;
                if (meetingListRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    // Clears and refills the same list object the adapter was built with, and then
                    // passes it in again so the adapter redraws.
                    videoList.clear();
                    videoList.addAll(meetingListRetInfo.getDataList());
                    adapter.setData(videoList);
                } else {
                    dismissProgressDialog(meetingListRetInfo.getMsg());
                }
                // Ends the pull-down indicator on both the success and the error branch, and also
                // for a load that did not start from a pull.
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result == null) {
            // No network gives no result; the indicator is still released.
            if (requestCode == 62)
                pullToRefreshLayout.onRefreshComplete();
            return;
        }
        switch (requestCode) {
            case 62:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity(PushRetInfo pushRetInfo) {
            // Only alert types "4" and "5" cause a reload. The reload is posted as message 1 to
            // m_handler instead of calling request here.
            if(pushRetInfo.getAlerttype().equals("4") || pushRetInfo.getAlerttype().equals("5")){
                Message msg = new Message();
                msg.what = 1;
                m_handler.sendMessage(msg);
            }
        }

        @Override
        public void notifyChatActivity(MessageContent messageContent) {

        }
    };

    @Override
    protected void initMessageHandler() {
        // Message 1 repeats the initial load: a progress dialog followed by request 62.
        m_handler = new MessageHandler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        showProgressDialog("");
                        request(62, true);
                        break;
                }
            }
        };
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(62, true);
        }
    };

    private WatchLiveListAdapter.OnWatchLiveListListener watchLiveListListener = new WatchLiveListAdapter.OnWatchLiveListListener() {

        @Override
        public void onItemClick(GetMeetingVideoListRetInfo.MeetingVideoListItem item) {
            // The stream's presenter flag and sign-in condition, together with the meeting's
            // condition, choose the target screen. A viewer whose sign-in condition is not "2"
            // gets no screen at all.
            String signincondition = item.getSignincondition();
            int ismaster = item.getIsmaster();
            String condition = meetingInfo.getCondition();

            //兼容旧版的直播接口
            if(util.getServiceInterface().equals("http://legacy-live.example:8097/")){
                if(ismaster == 1){        //主讲人
                    // The live screens take the meeting under the key "meetInfo", while
                    // ReviewListActivity reads "meetingInfo". Each key has to match what its
                    // target reads.
                    doStartActivity(WatchLiveListActivity.this,LiveCameraActivity.class,"videoInfo",item,"meetInfo",meetingInfo);
                }else{
                    if(signincondition.equals("2")){
                        doStartActivity(WatchLiveListActivity.this,LiveShowActivity.class,"videoInfo",item,"meetInfo",meetingInfo);
                    }
                }
            }else{
                //直播回放
                if(condition.equals("3")){
                    // Only a stream with a non-empty replay string opens the replay screen, which
                    // then plays that stream directly rather than fetching a list.
                    if(!TextUtils.isEmpty(item.getVodviewstring())){
                        doStartActivity(WatchLiveListActivity.this, ReviewListActivity.class, "videoInfo", item, "meetingInfo", meetingInfo);
                    }
                }else{
                    if(ismaster == 1){        //主讲人
                        // A stream whose presenter flag is 1 opens the camera screen; any other
                        // value falls through to the viewer check.
                        doStartActivity(WatchLiveListActivity.this, LiveCameraActivity2.class, "videoInfo", item, "meetInfo", meetingInfo);
                    }else{
                        if(signincondition.equals("2")){
                            doStartActivity(WatchLiveListActivity.this,LiveShowActivity2.class,"videoInfo",item,"meetInfo",meetingInfo);
                        }
                    }
                }
            }
        }
    };


    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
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
        super.onDestroy();
        // Unregisters after the base teardown, so no more pushes reach this activity.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }
}
