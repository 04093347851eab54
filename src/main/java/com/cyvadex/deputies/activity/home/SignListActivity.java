/*
 * Lists items in pages of 30 inside a pull-to-refresh scroll view. initView builds the list and
 * its adapter and issues request 4, which doInBackground serves with DeputiesAction.getHuodongList
 * for the current user and pageIndex. onRefreshListener records in stateRefresh whether the pull
 * came from the top or the bottom and sets pageIndex. For a non-null result, onSuccess then either
 * replaces the list or trims a partial last page and appends, before handing the list to the
 * adapter and ending the refresh animation. Tapping an item opens SignDetailActivity with that
 * item under the "huodong" extra.
 */
package com.cyvadex.deputies.activity.home;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.CampaignManagerAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class SignListActivity extends BaseActivity{

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_sign;

    private CampaignManagerAdapter adapter;
    /**
     * Backing list shared with the adapter; onSuccess edits it in place and passes it back through
     * setData.
     */
    private List<GetHuodongListRetInfo.HuodongListItem> huodongList;

    private DeputiesAction action;
    /**
     * pageIndex starts at 0. A pull-down resets it, a pull-up sets it from the rows loaded, and a
     * successful response replaces it with the server's page index.
     */
    private int pageIndex = 0;

    /**
     * Direction of the last pull; it starts as PULL_FROM_START so the first load from initView
     * takes the replace branch in onSuccess.
     */
    private PullToRefreshBase.Mode stateRefresh= PullToRefreshBase.Mode.PULL_FROM_START;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_list);

        initView();
    }

    private void initView() {
        topBar=new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.sign_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout=(PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets a pull-down reload from the first page and a pull-up fetch more rows.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

        scrollLayout=pullToRefreshLayout.getRefreshableView();

        listview_sign=(MyListView)findViewById(R.id.listview_sign);
        huodongList=new ArrayList<GetHuodongListRetInfo.HuodongListItem>();
        adapter=new CampaignManagerAdapter(SignListActivity.this,huodongList);
        adapter.setOnCampaignManagerListListener(managerListListener);
        listview_sign.setAdapter(adapter);

        action = new DeputiesAction(SignListActivity.this);
        showProgressDialog("");
        // The first load uses pageIndex 0 and shows a progress dialog, which onSuccess dismisses.
        request(4,true);
    }



    @Override
    public Object doInBackground(int requestCode, String id)throws HttpException {
        switch (requestCode) {
            case 4:
                // Besides the user and page index, every argument is an empty string except the
                // fifth, which is fixed to "1".
                return action.getHuodongList(eaApp.getCurUser(), pageIndex,"","","1","","");
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode,result);
        // A null result returns early, skipping the adapter update and onRefreshComplete.
        if (result == null){
            return ;
        }
        switch (requestCode){
            case 4:
                dismissProgressDialog("");
                GetHuodongListRetInfo huodongListRetInfo=(GetHuodongListRetInfo)result;
                // The branch follows the direction recorded in onRefresh, not anything in the
                // response.
                if(stateRefresh==PullToRefreshBase.Mode.PULL_FROM_START){
                    if(huodongListRetInfo.isSucc()) {
                        // A pull-down replaces the whole list; on failure the list is cleared as
                        // well, so no rows are shown alongside the error toast.
                        huodongList.clear();
                        pageIndex = huodongListRetInfo.getDataPageIndex();
                        huodongList.addAll(huodongListRetInfo.getDataList());
                    }else{
                        huodongList.clear();
                        if(huodongListRetInfo != null) {
                            CommonUtils.showToast(SignListActivity.this, huodongListRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }else{
                    if(huodongListRetInfo.isSucc()){
                        int size = huodongList.size();
                        // Rows past the last full page of 30 are dropped before appending, because
                        // onRefresh asked again for the page that holds them. Example: with 65
                        // rows, onRefresh requested page 65 / 30 = 2; here 65 % 30 = 5, indices 64
                        // down to 60 are removed leaving 60 rows, and page 2 is appended.
                        int itemPosition = huodongList.size() % 30;//每页显示个数
                        if (itemPosition > 0) {
                            for (int j = 1; j <= itemPosition; j++) {
                                huodongList.remove(size - j);
                            }
                        }
                        // pageIndex is taken from the response, replacing the value computed in
                        // onRefresh.
                        pageIndex = huodongListRetInfo.getDataPageIndex();
                        huodongList.addAll(huodongListRetInfo.getDataList());
                    }else {
                        // A failed pull-up decrements pageIndex and leaves the loaded rows as they
                        // were.
                        pageIndex--;
                        if(huodongListRetInfo != null) {
                            CommonUtils.showToast(SignListActivity.this, huodongListRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // Reached in both directions and for both outcomes of request 4, so the adapter
                // and the refresh animation are updated even after an error toast.
                adapter.setData(huodongList);
                pullToRefreshLayout.onRefreshComplete();
                break;
        }

    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result == null){
            // No network gives no result; the pull-to-refresh animation is still ended.
            if (requestCode == 4) {
                pullToRefreshLayout.onRefreshComplete();
            }
            return ;
        }
        // With a non-null result only request 4 needs its refresh animation ended; other codes do
        // nothing.
        switch (requestCode){
            case 4:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }


    //回调函数
    private CampaignManagerAdapter.OnCampaignManagerListListener managerListListener = new
            CampaignManagerAdapter.OnCampaignManagerListListener() {

                @Override
                public void onItemClick(GetHuodongListRetInfo.HuodongListItem data) {
                    // The tapped item goes to SignDetailActivity under the "huodong" key, which
                    // that screen reads in its initView.
                    doStartActivity(SignListActivity.this,SignDetailActivity.class,"huodong",data);
                }

                @Override
                public void onDeleteClick(GetHuodongListRetInfo.HuodongListItem data) {

                }
            };

    //上下拉刷新回调函数
    private PullToRefreshBase.OnRefreshListener onRefreshListener =new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull-down restarts from page 0. Any other mode is treated as a pull-up and asks
            // for the page after the full pages of 30 already loaded.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh=PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            }else{
                stateRefresh= PullToRefreshBase.Mode.PULL_FROM_END;
                // Example: 65 rows loaded gives 65 / 30 = 2, so page 2 is requested again and
                // onSuccess trims its 5 partial rows before appending.
                pageIndex = huodongList.size() / 30;
            }
            // No progress dialog is shown here; the pull-to-refresh animation stands in for it and
            // is ended in onSuccess or onFailure.
            request(4,true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image button acts; it closes the list through doFinish.
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };
}
