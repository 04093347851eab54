/*
 * Shows the current user's alert messages as a paged list, 30 entries per page, and lets the user
 * mark one message or all of them as read. All server work goes through request codes: 70 loads a
 * page and 71 marks entries read. doInBackground builds each call from the shared fields, and
 * onSuccess applies the result. Pull-down and push notifications restart from page 0 and replace
 * the list; pull-up re-requests the last, possibly partial page and appends it. After each
 * successful call, the unread count sets the visibility of the top bar's "all read" image and the
 * launcher badge.
 */
package com.cyvadex.deputies.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetAlertLogListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetAlertLogReadRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.CampaignManagerActivity;
import com.cyvadex.deputies.activity.campaign.CampaignNoticeActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionManagerActivity;
import com.cyvadex.deputies.activity.resumption.record.ResumptionRecordActivity;
import com.cyvadex.deputies.adapter.home.InformationListAdapter;
import com.cyvadex.deputies.common.BadgeUtil;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.listener.ListenerManager;
import com.cyvadex.rongcloud.chat.listener.UpdateUIListenner;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
@SuppressWarnings("unchecked")
public class InformationListActivity extends BaseActivity {

    private DeputiesAction action;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_information;
    private InformationListAdapter adapter;
    private List<GetAlertLogListRetInfo.AlertLogInfo> alertLogInfoList;
    /**
     * This is the zero-based page that request 70 asks for. After a successful load, it is taken
     * from the server's getDataPageIndex.
     */
    private int pageIndex = 0;

    /**
     * Tells the 70 handler whether the result replaces the list or extends it. The default is
     * PULL_FROM_START, so the first load in initView replaces the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * Code only checks whether this equals -1. A value of -1 means "mark all read"; any other
     * value means the single entry in currInfo.
     */
    private int currIndex;
    /**
     * Holds the tapped entry. Its intid is sent by request 71, and after success it is set to "1"
     * locally and opened.
     */
    private GetAlertLogListRetInfo.AlertLogInfo currInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_list);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.information_list_title);
        topBar.changeRightImgDrawable(R.mipmap.news_all_read_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_information = (MyListView) findViewById(R.id.listview_sign);

        alertLogInfoList = new ArrayList<>();
        adapter = new InformationListAdapter(this, alertLogInfoList);
        adapter.setOnInformationListListener(listListener);
        listview_information.setAdapter(adapter);
        action = new DeputiesAction(this);
        // Registered here and unregistered in onDestroy, so push updates reach only a live screen.
        ListenerManager.getInstance().registerListtener(uiListenner);

        showProgressDialog("");
        request(70, true);
    }

    private InformationListAdapter.OnInformationListListener listListener = new InformationListAdapter.OnInformationListListener() {
        @Override
        public void onItemClick(GetAlertLogListRetInfo.AlertLogInfo alertLogInfo, int position) {
            // An unread entry ("0") is first marked read on the server, and it is opened only
            // after request 71 succeeds. An entry that is already read opens at once.
            if (alertLogInfo.getIsreaded().equals("0")) {
                currIndex = position;
                currInfo = alertLogInfo;
                showProgressDialog("");
                request(71, true);
            } else {
                goActivity(alertLogInfo);
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // For example, with 45 entries loaded this requests page 1 (45 / 30). The success
                // handler then drops the 15 trailing entries and appends page 1 again, so a
                // partial page is refreshed rather than duplicated.
                pageIndex = alertLogInfoList.size() / 30;
            }
            request(70, true);
        }
    };

    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity(PushRetInfo pushRetInfo) {
            String type = pushRetInfo.getAlerttype();
            // These three alert types are the ones goActivity can route. Any other type is
            // ignored. A match posts message 1, and the handler turns it into a full reload from
            // page 0.
            if (type.equals("1") || type.equals("2") || type.equals("7")) {
                Message message = new Message();
                message.what = 1;
                m_handler.sendMessage(message);
            }
        }

        @Override
        public void notifyChatActivity(MessageContent messageContent) {

        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // -1 makes doInBackground send "all" instead of one entry's intid.
            currIndex = -1;
            showProgressDialog("");
            request(71, true);
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 70:
                return action.getAlertLog(eaApp.getCurUser(), pageIndex);
            case 71:
                // Mark-all sends the literal "all". Otherwise the tapped entry's intid is sent.
                String intid = "";
                if (currIndex == -1) {
                    intid = "all";
                } else {
                    intid = currInfo.getIntid();
                }
                return action.setAlertLogRead(eaApp.getCurUser(), intid);
        }
        // Any other request code gives null, and onSuccess ignores a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;
        switch (requestCode) {
            case 70:
                // 我的消息列表完成
                dismissProgressDialog("");
                GetAlertLogListRetInfo alertLogInfo = (GetAlertLogListRetInfo) result;
                // A refresh from the top replaces the list. On failure the list is still cleared
                // and the server's message is shown, so a failed refresh leaves the screen empty.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (alertLogInfo.isSucc()) {
                        alertLogInfoList.clear();
                        pageIndex = alertLogInfo.getDataPageIndex();
                        alertLogInfoList.addAll(alertLogInfo.getDataList());
                    } else {
                        alertLogInfoList.clear();
                        if (alertLogInfo != null) {
                            CommonUtils.showToast(this, alertLogInfo.getMsg(),
                                    Toast.LENGTH_LONG);
                        }
                    }
                } else {
                    if (alertLogInfo.isSucc()) {
                        int pos = alertLogInfoList.size();
                        // i is the size of the trailing partial page. With 65 entries, i is 5, so
                        // entries 64 down to 60 are removed before the re-fetched page is
                        // appended. With an exact multiple of 30, nothing is removed.
                        int i = alertLogInfoList.size() % 30;
                        if (i > 0) {
                            for (int j = 1; j <= i; j++) {
                                alertLogInfoList.remove(pos - j);
                            }
                        }
                        pageIndex = alertLogInfo.getDataPageIndex();
                        alertLogInfoList.addAll(alertLogInfo.getDataList());
                    } else {
                        if (alertLogInfo != null) {
                            // On a failed pull-up, the list is kept as it is and only the page
                            // index is taken from the server reply.
                            pageIndex = alertLogInfo.getDataPageIndex();
                            CommonUtils.showToast(this, alertLogInfo.getMsg(),
                                    Toast.LENGTH_LONG);
                        }
                    }
                }
                // The "all read" image shows only while the server reports unread messages, so
                // there is never a mark-all action with nothing to mark.
                if (alertLogInfo.getSumnotread() > 0) {
                    topBar.setRightImgVisibility(View.VISIBLE);
                } else {
                    topBar.setRightImgVisibility(View.GONE);
                }
                // The unread count is saved under "InformationPush" before the launcher badge is
                // set from util.getBadgeNum(). The same order is used after request 71.
                util.saveIntegerInfo("InformationPush", alertLogInfo.getSumnotread());
                BadgeUtil.setBadgeCount(getApplicationContext(), util.getBadgeNum(), R.mipmap.ic_launcher);
                adapter.setData(alertLogInfoList);
                // Runs after both the refresh and the load-more branches, so the pull indicator is
                // released whether or not the server reported success.
                pullToRefreshLayout.onRefreshComplete();
                break;
            case 71:
                // 单条消息与全部标为已读完成
                dismissProgressDialog("");
                SetAlertLogReadRetInfo setAlertLogReadRetInfo = (SetAlertLogReadRetInfo) result;
                if (setAlertLogReadRetInfo.isSucc()) {
                    // The read flags are updated locally instead of reloading. Only entries
                    // already loaded are changed.
                    if (currIndex == -1) {
                        setAllRead();//全部设置已读
                    } else {
                        //设置该条已读
                        currInfo.setIsreaded("1");
                    }
                    adapter.setData(alertLogInfoList);
                    // getIntValue is handled like getSumnotread in request 70: it controls the
                    // image and is stored under the same key.
                    if (setAlertLogReadRetInfo.getIntValue() > 0) {
                        //消息提醒红点
                        topBar.setRightImgVisibility(View.VISIBLE);
                    } else {
                        topBar.setRightImgVisibility(View.GONE);
                    }
                    util.saveIntegerInfo("InformationPush", setAlertLogReadRetInfo.getIntValue());
                    //桌面图标红点数量显示
                    BadgeUtil.setBadgeCount(getApplicationContext(), util.getBadgeNum(), R.mipmap.ic_launcher);
                    // Navigation happens only for a single tapped entry, after it has been marked
                    // read. Mark-all stays on this screen.
                    if (currIndex != -1) {
                        goActivity(currInfo); //跳转
                    }
                } else {
                    CommonUtils.showToast(this, setAlertLogReadRetInfo.getMsg(),
                            Toast.LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * Marks every loaded entry as "1". Entries on pages not yet fetched get their state on the
     * next load.
     */
    private void setAllRead() {
        for (int i = 0; i < alertLogInfoList.size(); i++) {
            alertLogInfoList.get(i).setIsreaded("1");
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        // Only a pull-up load changes the page index here. A pull-down always restarts from 0 in
        // onRefresh.
        if (requestCode == 70 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
            pageIndex--;
        }
        if (result == null) {
            // No network gives no result; the indicator is still released.
            if (requestCode == 70)
                pullToRefreshLayout.onRefreshComplete();
            return;
        }
        switch (requestCode) {
            case 70:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no push callback reaches this activity after
        // it is destroyed.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    @Override
    protected void initMessageHandler() {
        m_handler = new MessageHandler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 1:
                        // 推送更新列表
                        showProgressDialog("");
                        // A push always resets to a top refresh from page 0, even if the user was
                        // paging further down. The reload therefore replaces the whole list.
                        stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                        pageIndex = 0;
                        request(70, true);
                        break;
                }
            }
        };
    }

    /**
     * The alert type picks the feature and the user type picks the screen. For example, type "7"
     * opens ResumptionRecordActivity for usertype "1" and ResumptionManagerActivity for any other
     * usertype. Types other than "1", "2" and "7" open nothing.
     */
    private void goActivity(GetAlertLogListRetInfo.AlertLogInfo data) {
        String type = data.getAlerttype();
        if (type.equals("1") || type.equals("2")) {
            if (eaApp.getCurUser().getUsertype().equals("1")) {
                doStartActivity(this, CampaignNoticeActivity.class);
            } else {
                doStartActivity(this, CampaignManagerActivity.class);
            }
        } else if (type.equals("7")) {
            if (eaApp.getCurUser().getUsertype().equals("1")) {
                doStartActivity(this, ResumptionRecordActivity.class);
            } else {
                doStartActivity(this, ResumptionManagerActivity.class);
            }
        }
    }
}
