/*
 * Shows a paged help list inside a pull-to-refresh scroll view: pulling down reloads from page 0
 * and pulling up loads more. Both directions go through request code 39. doInBackground fetches
 * the page at pageIndex, and onSuccess either replaces the list or trims and appends, depending on
 * stateRefresh, which the refresh listener sets before each request. The append trimming and the
 * page-index arithmetic both assume 30 items per page. Tapping an item opens HelpDetailActivity
 * with the item passed under "helpInfo".
 */
package com.cyvadex.deputies.activity.mine;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.mine.HelpListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {

    private MyListView my_listview;
    private List<GetHelpListRetInfo.HelpInfo> helpList;
    private HelpListAdapter adapter;

    /**
     * Zero-based page to fetch; the refresh listener sets it before a request, and a successful
     * reply replaces it with the page index the server returns.
     */
    private int pageIndex = 0;
    private DeputiesAction action;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    /**
     * Which pull started the pending request; it starts as PULL_FROM_START, so the first load in
     * initView replaces the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_represent_selection);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_help);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH allows pulling down to refresh and pulling up to load more.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview = (MyListView) findViewById(R.id.listview_represent);
        helpList = new ArrayList<>();
        adapter = new HelpListAdapter(this, helpList);
        adapter.setOnHelpListListener(listListener);
        my_listview.setAdapter(adapter);

        action = new DeputiesAction(this);
        showProgressDialog("");
        // This first load runs as a refresh because no pull has changed stateRefresh yet.
        request(39, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {
        if (requestCode == 39) {
            // Fetches the page at the current pageIndex for the signed-in user; other request
            // codes yield null.
            return action.getHelpList(eaApp.getCurUser(), pageIndex);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        if (obj != null) {
            if (requestCode == 39) {
                dismissProgressDialog("");
                GetHelpListRetInfo retInfo = (GetHelpListRetInfo) obj;

                // Refresh: a successful reply replaces the whole list and takes the server's page
                // index; a failed one empties the list and shows its message.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (retInfo.isSucc()) {
                        helpList.clear();
                        this.pageIndex = retInfo.getDataPageIndex();
                        helpList.addAll(retInfo.getDataList());
                    } else {
                        helpList.clear();
                        if (retInfo != null) {
                            CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                } else {
                    if (retInfo.isSucc()) {
                        int size = helpList.size();
                        // 去掉上一页不满一页的部分，再追加新数据
                        int i = helpList.size() % 30;
                        if (i > 0) {
                            // Removes from the end one at a time, indices size-1 down to size-i.
                            for (int j = 1; j <= i; j++) {
                                helpList.remove(size - j);
                            }
                        }
                        this.pageIndex = retInfo.getDataPageIndex();
                        helpList.addAll(retInfo.getDataList());
                    } else {
                        if (retInfo != null) {
                            pageIndex--;
                            CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // The adapter is refreshed and the pull indicator stopped whether the reply
                // succeeded or not.
                adapter.setData(helpList);
                pullToRefreshLayout.onRefreshComplete();
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object obj) {
        super.onFailure(requestCode, state, obj);
        if (requestCode == 39 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
            pageIndex--;
        }
        // Stops the pull indicator so the list can be pulled again after a failed request.
        if (requestCode == 39) {
            pullToRefreshLayout.onRefreshComplete();
        }
    }

    private HelpListAdapter.OnHelpListListener listListener = new HelpListAdapter.OnHelpListListener() {

        @Override
        public void onItemClick(GetHelpListRetInfo.HelpInfo _helpInfo) {
            // Passes the tapped item under "helpInfo", the key HelpDetailActivity reads.
            doStartActivity(HelpActivity.this, HelpDetailActivity.class, "helpInfo", _helpInfo);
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
                // Integer division picks the page holding the first missing item: 60 items give
                // page 2, while 45 give page 1, which onSuccess trims and refetches.
                pageIndex = helpList.size() / 30;
            }
            request(39, true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };

}
