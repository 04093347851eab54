/*
 * Shows one tab's paged finance list inside a pull-to-refresh scroll view and loads its first page
 * lazily, the first time the tab becomes visible. Every load goes through request code 85. Pulling
 * down, or changing the year or category, resets to page 0 and replaces the list; pulling up
 * increments pageIndex and appends, and failures undo that increment. The host must call
 * setTabInfo before the view is built, because initView and doInBackground read tabInfo and
 * titleInfo. Year and category changes arrive through setCurrYear and onStateChanged, while
 * category taps go up through mCallBack.
 */
package com.cyvadex.deputies.activity.finance;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceDicRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.finance.FinanceListAdapter;
import com.cyvadex.deputies.component.CampaignTypeHolderView;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class FinanceListFragment extends BaseFragment {

    /**
     * This code is used for both directions: the fragment sends it up on a category tap, and the
     * activity sends it back with the chosen category.
     */
    public static final int MSG_FINANCE_TYPE = 23;  //点击分类

    /**
     * Refreshing sets this to 0, loading more increments it before the request, and a successful
     * refresh replaces it with the page index the server returns.
     */
    public int pageIndex = 0;   //当前页
    private View rootView;
    private MyListView my_listview;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private CampaignTypeHolderView typeHolderView;
    private LinearLayout linear_type;
    /**
     * Records which gesture started the pending request, so onSuccess knows whether to replace or
     * append and onFailure knows whether to undo the page increment.
     */
    private Mode stateRefresh = Mode.PULL_FROM_START; // 刷新或加载更多状态 默认下拉刷新
    /**
     * Set true each time the view is created and cleared by whichever of onViewCreated or
     * setUserVisibleHint issues the first load, so that load happens once per view.
     */
    private boolean isFirstLoad = false; //是否第一次请求

    private GetFinanceDicRetInfo.DisTabItemInfo tabInfo;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;  //标题信息
    private List<GetFinanceListRetInfo.FinanceListItem> financeList;
    private FinanceListAdapter adapter;
    private DeputiesAction action;
    /**
     * Stays null until a category is chosen; a null value sends an empty category code.
     */
    private GetFinanceDicRetInfo.DisTabItemInfo currType;

    /**
     * An empty string means no year filter; setCurrYear replaces it.
     */
    private String currYear = "";

    private FinanceListAdapter.OnFinanceListListener listListener = item -> {
        //点击item
        mActivity.get().doStartActivity(mActivity.get(),FinanceDetailActivity.class,"finance", item);
    };

    private OnRefreshListener onRefreshListener = refreshView -> {
        // Pulling down restarts from page 0. Pulling up asks for the next page, and the failure
        // paths decrement pageIndex again.
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            stateRefresh = Mode.PULL_FROM_START;
            pageIndex = 0;
        } else {
            stateRefresh = Mode.PULL_FROM_END;
            pageIndex++;
        }
        request(85,true);
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_france_fragment, container,false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Covers the tab that is already visible when its view is built; tabs that become visible
        // later load in setUserVisibleHint instead.
        if (getUserVisibleHint()) { // 初始化默认被选中的fragment
            isFirstLoad = false;
            stateRefresh = Mode.PULL_FROM_START;
            pageIndex = 0;
            request(85,true);
        }
    }

    private void initView(){
        pullToRefreshLayout = (PullToRefreshScrollView)rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Mode BOTH enables pull-down refresh and pull-up load-more on the same list.
        pullToRefreshLayout.setMode(Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView)rootView.findViewById(R.id.my_listview);
        linear_type = (LinearLayout)rootView.findViewById(R.id.linear_type);
        typeHolderView = new CampaignTypeHolderView(mActivity.get(), rootView);
        typeHolderView.setTypeName("分类");
        financeList = new ArrayList<>();
        adapter = new FinanceListAdapter(mActivity.get(),financeList);
        adapter.setOnFinanceListListener(listListener);
        my_listview.setAdapter(adapter);
        action = new DeputiesAction(mActivity.get());
        // A category tap sends the label currently shown, under "REQUEST", to the activity, which
        // opens the category picker.
        typeHolderView.setOnCampaignTypeListener(()->{
            //点击分类
            String codeType = typeHolderView.getTypeName();
            Message newState = new Message();
            newState.what = MSG_FINANCE_TYPE;
            Bundle bundle = new Bundle();
            bundle.putString("REQUEST", codeType);
            newState.setData(bundle);
            mCallBack.onChanged(newState);
        });
        // The category bar is shown only when this tab has child categories.
        if(tabInfo.getChildlist()!=null && tabInfo.getChildlist().size()>0){
            linear_type.setVisibility(View.VISIBLE);
        }else {
            linear_type.setVisibility(View.GONE);
        }
        // The view is scrolled to the top twice: once instantly and once with a smooth scroll.
        if (scrollLayout!=null){
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    @Override // 懒加载
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: the view must exist and this must be the first time the tab
        // becomes visible. A hint arriving before onCreateView finds isFirstLoad false and does
        // nothing.
        if (isFirstLoad && isVisibleToUser) { // 初始化默认被选中的fragment
            isFirstLoad = false;
            stateRefresh = Mode.PULL_FROM_START;
            pageIndex = 0;
            request(85,true);
        }
    }

    public void setTabInfo(GetFinanceDicRetInfo.DisTabItemInfo tabInfo, GetUserPowerRetInfo.UserPowerInfo titleInfo){
        this.tabInfo = tabInfo;
        this.titleInfo = titleInfo;
    }

    /**
     *          选择年份的方法
     */
    public void setCurrYear(String year){
        currYear = year;
        //下拉刷新
        stateRefresh = Mode.PULL_FROM_START;
        pageIndex = 0;
        request(85,true);

    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case 85:
                String codeType = "";
                // Sends an empty category code until a category has been chosen. The keyword
                // argument is always empty here; FinanceSearchActivity is the caller that fills
                // it.
                if(currType != null){
                    codeType = currType.getCodeid();
                }
                return action.getFinanceList(eaApp.getCurUser(),pageIndex
                        ,titleInfo.getKey(),tabInfo.getCodeid(),"",currYear,codeType);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if(result != null){
            switch (requestCode){
                case 85:
                    GetFinanceListRetInfo listRet = (GetFinanceListRetInfo) result;
                    // A refresh replaces the list. A failed refresh clears it and leaves pageIndex
                    // as it was.
                    if(stateRefresh == Mode.PULL_FROM_START){
                        if(listRet.isSucc()){
                            //下拉刷新
                            financeList.clear();
                            // Takes the page index from the server, so the next pull-up increments
                            // from the page the server actually returned.
                            pageIndex = listRet.getDataPageIndex();
                            financeList.addAll(listRet.getDataList());
                        }else {
                            financeList.clear();
                        }
                    }else {
                        if(listRet.isSucc()){
                            //上拉加载更多
                            int size = financeList.size();
                            // If the list size is not a multiple of 30, the trailing partial group
                            // is removed before the new page is appended. For example, with 45
                            // items, 45 % 30 = 15, so items 44 down to 30 are removed and the new
                            // page follows item 29. This is skipped when the new page is empty.
                            int res = financeList.size()%30;
                            if(res > 0 && !listRet.getDataList().isEmpty()){
                                for(int i=1;i<=res;i++){
                                    financeList.remove(size - i);
                                }
                            }
                            pageIndex = listRet.getDataPageIndex();
                            financeList.addAll(listRet.getDataList());
                        }else {
                            if(listRet != null){
                                // An unsuccessful load-more takes back the increment made in
                                // onRefreshListener.
                                pageIndex --;
                            }
                        }
                    }
                    // The adapter is reset and the spinner stopped for both refresh and load-more.
                    adapter.setData(financeList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        if(requestCode == 85 && stateRefresh == Mode.PULL_FROM_END){
            // Only load-more advanced pageIndex, so only that case is rolled back; a failed
            // refresh keeps page 0.
            pageIndex --;
        }
        switch (requestCode){
            case 85:
                // Completes the refresh even on failure so the pull indicator stops.
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onStateChanged(Message newState) {
        if (newState != null) {
            Bundle bundle = newState.getData();
            switch (newState.what) {
                case MSG_FINANCE_TYPE:
                    // Stores the chosen category for later requests, shows its name in the
                    // category bar, and reloads from page 0.
                    currType = (GetFinanceDicRetInfo.DisTabItemInfo)bundle.getSerializable("PARAM");
                    typeHolderView.setTypeName(currType.getCodename());
                    //下拉刷新
                    stateRefresh = Mode.PULL_FROM_START;
                    pageIndex = 0;
                    request(85,true);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag here means a hint arriving after the view is destroyed does not start
        // a load.
        isFirstLoad = false;
    }
}
