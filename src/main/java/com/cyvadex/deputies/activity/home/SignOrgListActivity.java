/*
 * Shows how many people signed in per division for one activity and opens a division's member list
 * when its row is tapped. Request 75 fetches the divisions for the activity id taken from the
 * "detail" extra when present, or else from the "huodong" extra, along with type. onSuccess
 * replaces orgList and refreshes the adapter. A RESULT_OK from a child screen sets isRefresh and
 * reloads the list, and leaving through the top-bar back button or the back key then passes
 * RESULT_OK to the caller.
 */
package com.cyvadex.deputies.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongOrgListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.CampaignPersonalListActivity;
import com.cyvadex.deputies.adapter.home.SignOrgListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 各组签到人数页面
 */
public class SignOrgListActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;

    /**分组列表*/
    private MyListView listview_resumption;
    private SignOrgListAdapter adapter;
    /**
     * Shared with the adapter and replaced in full on each load; there is no paging here.
     */
    private List<GetHuodongOrgListRetInfo.HuodongOrgListItem> orgList;

    private DeputiesAction action;

    private GetHuodongListRetInfo.HuodongListItem curHuodong;
    /**
     * When non-null, this decides both the activity id used in the query and which screen a tap
     * opens.
     */
    private GetHuodongInfoRetInfo currDetail;

    private int type;

    /**
     * Becomes true once a child returns RESULT_OK and stays true; it decides whether leaving
     * reports RESULT_OK.
     */
    private boolean isRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_count);
        initView();
    }

    private void initView() {
        type = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        curHuodong = (GetHuodongListRetInfo.HuodongListItem) getIntent().getSerializableExtra("huodong");
        currDetail = (GetHuodongInfoRetInfo)getIntent().getSerializableExtra("detail");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.sign_org_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only a pull from the bottom refreshes, and each refresh reloads the whole list because
        // request 75 carries no page index.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_resumption = (MyListView) findViewById(R.id.listview_resumption);

        orgList = new ArrayList<>();
        adapter = new SignOrgListAdapter(this, orgList);
        adapter.setOnSignOrgListListener(selectionListListener);
        listview_resumption.setAdapter(adapter);

        action = new DeputiesAction(this);
        showProgressDialog("");
        // The first load shows a progress dialog, which onSuccess dismisses.
        request(75,true);
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(75,true);
        }
    };

    private SignOrgListAdapter.OnSignOrgListListener selectionListListener = new SignOrgListAdapter.OnSignOrgListListener() {
        @Override
        public void onItemClick(GetHuodongOrgListRetInfo.HuodongOrgListItem curOrg) {
            // With detail present, the campaign member list is opened for a result, with type as
            // the request code; onActivityResult looks only at the result code.
            if (currDetail != null) {
                Intent intent = new Intent(SignOrgListActivity.this, CampaignPersonalListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", currDetail);
                bundle.putSerializable("org", curOrg);
                intent.putExtras(bundle);
                // type is passed on so the child shows the same list variant and title.
                intent.putExtra("PUSH_MESSAGE",type);
                startActivityForResult(intent,type);
                setAnim(8194);
            } else {
                Intent intent = new Intent(SignOrgListActivity.this, SignNoListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("huodong",curHuodong);
                bundle.putSerializable("org",curOrg);
                intent.putExtras(bundle);
                intent.putExtra("PUSH_MESSAGE", type);
                // Started without a result, so nothing done on that screen sets isRefresh here.
                startActivity(intent);
                setAnim(8194);
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // RESULT_OK is reported only if a child asked for a reload during this visit.
            if (isRefresh) {
                setResult(Activity.RESULT_OK);
            }
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public Object doInBackground(int requestcode, String token)
            throws HttpException {
        switch (requestcode) {
            case 75:
                // The id from detail takes precedence over the one from curHuodong.
                if (currDetail != null) {
                    return action.getHuodongOrg(eaApp.getCurUser(),currDetail.getU_activity_mainoid(),
                            type);
                } else {
                    return action.getHuodongOrg(eaApp.getCurUser(), curHuodong.getU_activity_mainoid(),
                            type);
                }
        }
        return null;
    }

    @Override
    public void onSuccess(int requestcode, Object result) {
        super.onSuccess(requestcode, result);
        if (result != null) {
            switch (requestcode) {
                case 75:
                    GetHuodongOrgListRetInfo ret1 = (GetHuodongOrgListRetInfo) result;
                    // On success the dialog is closed and the list replaced; on failure the list
                    // is emptied and the server message goes to dismissProgressDialog.
                    if (ret1.isSucc()) {
                        dismissProgressDialog("");
                        orgList.clear();
                        orgList.addAll(ret1.getDataTable());
                    } else {
                        orgList.clear();
                        dismissProgressDialog(ret1.getMsg());
                    }
                    // The adapter is refreshed in both branches, so a failed load shows an empty
                    // list.
                    adapter.setData(orgList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestcode, int resultcode, Object result) {
        super.onFailure(requestcode, resultcode, result);
        switch (requestcode) {
            case 75:
                // A failed request only stops the pull indicator; orgList keeps its previous rows.
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the top-bar back button so both exits report the same result.
        if (isRefresh) {
            setResult(Activity.RESULT_OK);
        }
        doFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns RESULT_OK, whatever its request code, triggers a full reload and
        // marks isRefresh.
        if (resultCode == Activity.RESULT_OK) {
            isRefresh = true;
            request(75,true);
        }
    }

    @Override
    protected void initMessageHandler() {
    }
}
