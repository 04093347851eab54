/*
 * Lists activities for a group given by the "dbId" extra and the code of the "item" extra, with
 * pull-down refresh and pull-up paging in pages of 30. Every load is request 45: the refresh
 * listener sets stateRefresh and pageIndex, doInBackground sends them, and onSuccess either
 * replaces the list or trims the trailing partial page and appends the returned page. onFailure
 * releases the refresh indicator and steps a load-more page back. Tapping an item opens
 * CampaignDetailActivity for it.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.CampaignDetailActivity;
import com.cyvadex.deputies.adapter.home.CampaignManagerAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表小组履职活动列表
 */
public class ResumptionGroupActivity extends BaseActivity {

    private MyListView listview_group;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;

    private List<GetHuodongListRetInfo.HuodongListItem> resumptionList;
    private DeputiesAction action;
    private CampaignManagerAdapter adapter;
    /**
     * Page sent with request 45; pages hold 30 items, and after a load this is taken from the
     * response.
     */
    private int pageIndex = 0;
    /**
     * Direction of the pending load; it starts as a refresh, so the first request replaces the
     * list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private GetLvzhiTongjiDBRetInfo.TongjiDBInfo dbInfo;
    private String dbId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_represent_selection);
        initView();
    }

    private void initView() {
        dbId=getIntent().getStringExtra("dbId");
        dbInfo= (GetLvzhiTongjiDBRetInfo.TongjiDBInfo) getIntent().getSerializableExtra("item");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.resumption_representative_group_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) this.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH allows refresh from the top and loading more from the bottom.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_group = (MyListView) findViewById(R.id.listview_represent);

        resumptionList = new ArrayList<GetHuodongListRetInfo.HuodongListItem>();
        adapter = new CampaignManagerAdapter(this, resumptionList);
        adapter.setOnCampaignManagerListListener(managerListListener);
        listview_group.setAdapter(adapter);

        action = new DeputiesAction(this);
        showProgressDialog("");
        request(45, true);
    }

    @Override
    public Object doInBackground(int requestId, String action_key) throws HttpException {
        switch (requestId){
            case 45:
                // dbInfo must have been passed as "item", since its code id is read on every load.
                return action.getGroupResumptionCountList(eaApp.getCurUser(),dbId,dbInfo.getCodeid(),pageIndex);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (result == null) return;
        switch (requestId){
            case 45:
                // The dialog is dismissed for either direction and either outcome.
                dismissProgressDialog("");
                GetHuodongListRetInfo huodongListRetInfo= (GetHuodongListRetInfo) result;
                // A refresh replaces the whole list; when it fails the list is emptied and the
                // server message is shown.
                if(stateRefresh==PullToRefreshBase.Mode.PULL_FROM_START){
                    if(huodongListRetInfo.isSucc()){
                        resumptionList.clear();
                        pageIndex = huodongListRetInfo.getDataPageIndex();
                        resumptionList.addAll(huodongListRetInfo.getDataList());
                    }else{
                        resumptionList.clear();
                        if(huodongListRetInfo!=null){
                            CommonUtils.showToast(this,huodongListRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }

                    }
                }else {
                    if (huodongListRetInfo.isSucc()) {
                        // Load-more first drops the trailing partial page, because pageIndex
                        // points at that page and the response repeats it. With 45 items delNum is
                        // 15, items 44 down to 30 are removed and the fetched page 1 is appended;
                        // with 60 items nothing is removed and page 2 is fetched.
                        int listSize = resumptionList.size();
                        int delNum = resumptionList.size() % 30;
                        if (delNum > 0)
                            for (int i = 1; i <= delNum; i++)//删除当前页的数据
                            {
                                resumptionList.remove(listSize - i);
                            }

                        pageIndex = huodongListRetInfo.getDataPageIndex();
                        resumptionList.addAll(huodongListRetInfo.getDataList());
                    }else {
                        if(huodongListRetInfo!=null){
                            // Even when loading more fails, the page index follows the response
                            // and the list is kept.
                            pageIndex = huodongListRetInfo.getDataPageIndex();
                            CommonUtils.showToast(this,huodongListRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // After either branch the adapter is refreshed and the pull indicator is released.
                adapter.setData(resumptionList);
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onFailure(int requestId, int code, Object result) {
        super.onFailure(requestId, code, result);
        if (result == null) {
            // No network gives no result; the indicator is still released.
            if (requestId == 45)
                pullToRefreshLayout.onRefreshComplete();
            return;
        }
        switch (requestId){
            case 45:
                // On failure the refresh indicator is stopped and a load-more page is given back;
                // the list is left as it was.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END && pageIndex > 0) {
                    pageIndex = pageIndex - 1;
                }
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                // A refresh always asks for page 0.
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Integer division gives the page holding the next item: 30 items give page 1, and
                // 45 items also give page 1, so the partial page is fetched again.
                pageIndex = resumptionList.size() / 30;
            }
            request(45, true);
        }
    };

    @Override
    protected void initMessageHandler() {
    }

    /**
     * 给整个顶部菜单添加菜单事件,点击事件,以及出发事件等操作
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftImgClicked() {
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

    private CampaignManagerAdapter.OnCampaignManagerListListener managerListListener =new CampaignManagerAdapter.OnCampaignManagerListListener() {
        @Override
        public void onItemClick(GetHuodongListRetInfo.HuodongListItem huodongListItem) {
            // Opens the detail for the tapped item under request code 0.
            doStartActivityForResult(ResumptionGroupActivity.this,CampaignDetailActivity.class,0,"huodong",huodongListItem);
        }

        @Override
        public void onDeleteClick(GetHuodongListRetInfo.HuodongListItem huodongListItem) {

        }
    };

}
