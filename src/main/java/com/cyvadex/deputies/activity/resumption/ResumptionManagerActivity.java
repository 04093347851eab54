/*
 * Shows a paged, pull-to-refresh list of resumption records, optionally filtered by a type chosen
 * on a separate picker screen. Every load goes through request code 20. A caller first sets
 * pageIndex and stateRefresh and then calls request. doInBackground fetches that page with the
 * current type filter, and onSuccess either replaces the list (pull from start) or trims and
 * appends to it (pull from end). The list, the adapter and the pull indicator are shared by all of
 * these paths, and onActivityResult restarts loading from page 0 after a type is picked or a
 * detail screen returns OK.
 */
package com.cyvadex.deputies.activity.resumption;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.CampaignTypeActivity;
import com.cyvadex.deputies.adapter.home.ResumptionManagerAdapter;
import com.cyvadex.deputies.component.CampaignTypeHolderView;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are treated as 30 items each: both the page number computed on pull-up and the trimming in
 * onSuccess rely on that size.
 */
public class ResumptionManagerActivity extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private CampaignTypeHolderView typeHolderView;
    private MyListView listview_resumption;
    private DeputiesAction action;
    /**
     * Backing list handed to the adapter once; later loads change this same instance and pass it
     * back through setData.
     */
    private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> resumptionList;
    private ResumptionManagerAdapter adapter;
    /**
     * Zero-based page to request next; set before each request, then overwritten with the page
     * index the server reports on success.
     */
    private int pageIndex = 0 ;
    /**
     * Selected type filter; while it is null, doInBackground sends an empty type id.
     */
    private GetDisByNameRetInfo.DisListItem currType;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    /**
     * Direction of the request in flight; onSuccess and onFailure read it to choose between
     * replacing and appending, so it must be assigned before each request(20, ...).
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_manager);
        initView();
    }

    private void initView() {
        // The "title" extra is optional; without it the title falls back to the string resource.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        if (titleInfo != null){
            topBar.setTitleContent(titleInfo.getTitle());
        }else {
            topBar.setTitleContent(R.string.resumption_manager_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH enables pull-down to reload from the first page and pull-up to load the next page;
        // the listener tells them apart by getCurrentMode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        typeHolderView = new CampaignTypeHolderView(this);
        typeHolderView.setTypeName( R.string.resumption_manager_type_txt);
        typeHolderView.setOnCampaignTypeListener(typeListener);

        listview_resumption = (MyListView) findViewById(R.id.listview_campaign);
        resumptionList = new ArrayList<GetPersonalResumptionRetInfo.PersonalResumptionListItem>();
        adapter = new ResumptionManagerAdapter(this,resumptionList);
        adapter.setOnResumptionManagerListListener(listListener);
        listview_resumption.setAdapter(adapter);

        action = new DeputiesAction(this);
        showProgressDialog("");
        // The first load uses the field defaults, page 0 in pull-from-start mode; the progress
        // dialog is dismissed in onSuccess once a result arrives.
        request(20,true);
    }
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object result = null;
        switch (requestCode) {
            case 20:
                String typeID = "";
                if (currType != null){
                    typeID = currType.getCodeid();
                }
                // pageIndex and currType are read when this runs, so they must be set before
                // request is issued.
                result = action.getResumptionManagerList(eaApp.getCurUser(),pageIndex,typeID);
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;

        switch (requestCode) {
            case 20:
                dismissProgressDialog("");
                GetPersonalResumptionRetInfo resumptionListInfo = (GetPersonalResumptionRetInfo)result;
                // Pull-from-start: success replaces the whole list with the returned page; an
                // unsuccessful response empties the list and shows the server message as a toast.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (resumptionListInfo.isSucc()) {
                        resumptionList.clear();
                        // The page index reported by the server replaces the one that was
                        // requested.
                        pageIndex = resumptionListInfo.getDataPageIndex();
                        resumptionList.addAll(resumptionListInfo.getDataList());
                    } else {
                        resumptionList.clear();
                        if (resumptionListInfo != null){
                            CommonUtils.showToast(ResumptionManagerActivity.this,resumptionListInfo.getMsg(), 1);
                        }
                    }

                } else {
                    if (resumptionListInfo.isSucc()) {
                        // drop the incomplete last page before appending the newly loaded one
                        int lastCount = resumptionList.size();
                        // Example: with 45 items the listener asked for page 45/30 = 1 and
                        // lastOffset is 15, so indexes 44 down to 30 are removed and page 1 is
                        // appended in full. With 60 items lastOffset is 0 and nothing is removed.
                        // Removing from the end keeps the remaining indexes valid.
                        int lastOffset = lastCount%30 ;
                        if (lastOffset > 0){
                            for (int i = 1; i <= lastOffset; i++) {
                                resumptionList.remove(lastCount - i);
                            }
                        }
                        pageIndex = resumptionListInfo.getDataPageIndex();
                        resumptionList.addAll(resumptionListInfo.getDataList());
                    } else {
                        if (resumptionListInfo != null){
                            // An unsuccessful load-more steps pageIndex back by one and leaves the
                            // list unchanged.
                            pageIndex--;
                            CommonUtils.showToast(ResumptionManagerActivity.this,resumptionListInfo.getMsg(), 1);
                        }
                    }
                }
                // Passes the same list instance so the adapter redraws with the updated contents.
                adapter.setData(resumptionList);
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result == null) {
            // No network gives no result; the indicator is still released.
            if (requestCode == 20)
                pullToRefreshLayout.onRefreshComplete();
            return;
        }
        switch (requestCode) {
            case 20:

                // A failure stops the indicator and undoes a load-more increment. The list is left as it was.
                if (stateRefresh != PullToRefreshBase.Mode.PULL_FROM_START) {
                    pageIndex--;
                }
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }
    /**
     * Opens the type picker with the current type label and fixed extras; the choice comes back in
     * onActivityResult under request code 1.
     */
    private CampaignTypeHolderView.OnCampaignTypeListener typeListener = new CampaignTypeHolderView.OnCampaignTypeListener() {
        @Override
        public void onSelectedType() {
            String value = typeHolderView.getTypeName();
            Intent intent = new Intent(ResumptionManagerActivity.this, CampaignTypeActivity.class);
            intent.putExtra("REQUEST", value);
            intent.putExtra("isAll",true);
            intent.putExtra("typeName","cv_lztypedesc");
            startActivityForResult(intent, 1); //type页面
            setAnim(8194);
        }
    };
    /**
     * Opens the detail screen under request code 15, so a RESULT_OK return reloads the list from
     * page 0.
     */
    private ResumptionManagerAdapter.OnResumptionManagerListListener listListener = new ResumptionManagerAdapter.OnResumptionManagerListListener() {
        @Override
        public void onItemClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            doStartActivityForResult(ResumptionManagerActivity.this,ResumptionDetailActivity.class, 15,"item",item);
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase lrefreshView) {
            // Pull-down restarts at page 0. For pull-up, 30 items gives page 1 and 29 items gives
            // page 0, so a partial page is fetched again and replaced rather than skipped.
            if (lrefreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex = resumptionList.size() / 30;
            }
            request(20,true);
        }
    };

    /**
     * Only the left image button acts: it closes the screen through doFinish.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The picker returns the chosen type under the "PUSH_MESSAGE" extra; storing
                    // it in currType makes every later request use it.
                    GetDisByNameRetInfo.DisListItem typeInfo = (GetDisByNameRetInfo.DisListItem)data.getSerializableExtra("PUSH_MESSAGE");
                    currType = typeInfo;
                    typeHolderView.setTypeName(typeInfo.getCodename());
                    // Reloads from page 0 so the list matches the new filter.
                    pageIndex = 0;
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

                    showProgressDialog("");
                    request(20,true);

                    break;

                case 15:
                    // Returning from a detail screen with RESULT_OK reloads from page 0 to show
                    // any changes.
                    pageIndex = 0;
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    showProgressDialog("");
                    request(20,true);

                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
