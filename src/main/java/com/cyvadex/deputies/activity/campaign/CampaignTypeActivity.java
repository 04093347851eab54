/*
 * Lets the user pick one entry from a code list fetched from the server and returns it to the
 * caller. The typeName extra chooses both the title and which list getDisByName requests; REQUEST
 * gives the currently chosen name and isAll decides whether an "all" entry with empty ids is
 * placed first. The list loads through request code 10 on start and on each pull-down, and
 * onSuccess rebuilds it and hands it to the adapter with the chosen name. Tapping an entry
 * finishes with RESULT_OK and that entry in the PUSH_MESSAGE extra.
 */
package com.cyvadex.deputies.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.CampaignTypeAdpater;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型选择
 */
public class CampaignTypeActivity extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView listview_type;
    private CampaignTypeAdpater adpater;
    private List<GetDisByNameRetInfo.DisListItem> typeList;
    private DeputiesAction action;
    private String typeName;
    private ScrollView scrollLayout;
    /**
     * Name taken from the REQUEST extra and passed with the list to the adapter's setData on each
     * successful load.
     */
    private String selectedName ="";

    /**
     * From the isAll extra, true when absent; when true an "all" entry with empty code id and
     * value id heads the list.
     */
    private boolean isAll =true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_type);
        initView();
    }

    private void initView(){
        selectedName =  getIntent().getStringExtra("REQUEST");
        isAll = getIntent().getBooleanExtra("isAll", true);
        typeName = getIntent().getStringExtra("typeName");
        topBar = new TopBarViewHolder(this);
        // typeName is needed here: equals is called on it, so a missing extra would throw. A value
        // matching none of the three names leaves the title as the layout has it.
        if (typeName.equals("cv_hdtypedesc")){
            topBar.setTitleContent(R.string.campaign_manager_type_txt);
        }else if (typeName.equals("cv_lztypedesc")){
            topBar.setTitleContent(R.string.resumption_manager_type_txt);
        }else if (typeName.equals("u_department")){
            topBar.setTitleContent(R.string.campaign_manager_department_txt);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pull-down is enabled, since each load fetches the whole list.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_type = (MyListView) findViewById(R.id.listview_type);
        typeList = new ArrayList<>();
        // Added before the first load so the "all" entry shows while the request is pending.
        if (isAll) {
            GetDisByNameRetInfo.DisListItem t = new GetDisByNameRetInfo.DisListItem();
            t.setCodeid("");
            t.setCodename("全部");
            t.setCodevalueoid("");
            typeList.add(t);
        }
        adpater = new CampaignTypeAdpater(this, typeList);
        adpater.setOnCampaignTypeListListener(typeListListener);
        listview_type.setAdapter(adpater);
        action = new DeputiesAction(this);
        showProgressDialog("");
        request(10,true);

    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(10,true);
        }
    };

    private CampaignTypeAdpater.OnCampaignTypeListListener typeListListener = new CampaignTypeAdpater.OnCampaignTypeListListener() {
        @Override
        public void onItemClick(GetDisByNameRetInfo.DisListItem detail, int position) {
            Intent intent = new Intent();
            // The whole tapped item is returned, so the caller receives its code id, name and
            // value id together.
            intent.putExtra("PUSH_MESSAGE", detail);
            setResult(RESULT_OK, intent);
            doFinish();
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
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int code, String msg) throws HttpException {
        switch (code){
            case 10:
                // Fetches the code list named by typeName for the current user.
                return action.getDisByName(eaApp.getCurUser(),typeName);
        }
        return null;
    }

    @Override
    public void onSuccess(int code, Object result) {
        super.onSuccess(code, result);
        GetDisByNameRetInfo data =null;
        if (result != null){
            switch (code){
                case 10:
                    data = (GetDisByNameRetInfo) result;
                    if (data.isSucc()){
                        dismissProgressDialog("");
                        // The list is cleared and the "all" entry re-added on every successful
                        // load so it stays first and is never duplicated across refreshes.
                        typeList.clear();
                        if (isAll){
                            GetDisByNameRetInfo.DisListItem t = new GetDisByNameRetInfo.DisListItem();
                            t.setCodeid("");
                            t.setCodename("全部");
                            t.setCodevalueoid("");
                            typeList.add(t);
                        }
                        typeList.addAll(data.getDataList());
                        adpater.setData(typeList,selectedName);
                    }else {
                        // On failure the old list stays and the server message is passed to
                        // dismissProgressDialog.
                        dismissProgressDialog(data.getMsg());
                    }
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int code, int state, Object result) {
        super.onFailure(code, state, result);
        // The pull indicator is stopped whether or not the failure carries a result.
        switch (code){
            case 10:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }

    }
}
