/*
 * Shows one paged news list for the table named in the intent, inside a pull-to-refresh scroll
 * view that refreshes from the top and loads more from the bottom. The first load and every pull
 * go through request 11: pageIndex gives the page, and stateRefresh records the direction so
 * onSuccess knows whether to replace or extend newsList. The code treats a page as 30 items.
 * Clicking an item opens a detail screen chosen by table name. For the generic detail screen, the
 * item keeps its list position, and the edited item returned to onActivityResult replaces the
 * entry at that position.
 */
package com.cyvadex.deputies.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.NewsListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity {
    //--UI--------------------------------------------------
    private PullToRefreshScrollView pullToRefreshLayout;/**全局刷新**/
    private ScrollView scrollLayout;
    private MyListView my_listview;
    //--Data------------------------------------------------
    private List<GetNewsListRetInfo.NewsListItem> newsList;

    private NewsListAdapter adapter;
    /**
     * Zero-based page asked for by request 11; after each successful load it is replaced by the
     * server's page index.
     */
    private int pageIndex = 0;/**刷新列表参数**/
    /**
     * Direction of the latest request; the first load counts as a refresh from the top.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;/**刷新**/

    /************接受参数**********/
    private String tableName;
    /**
     * Category from the PUSH_MESSAGE extra, -1 when absent; it is only sent for cv_inform, where
     * the default goes out as "-1".
     */
    private int typedesc = -1;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    //--Action----------------------------------------------
    private DeputiesAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graceful_list);
        initView();
    }

    /**
     * The title extra wins over the table name for the heading; cv_periodical also gets the
     * adapter built with false.
     */
    private void initView() {
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
		tableName = getIntent().getStringExtra("table");
        typedesc = getIntent().getIntExtra("PUSH_MESSAGE", -1);
        topBar = new TopBarViewHolder(NewsListActivity.this);
        if (titleInfo != null) {
            topBar.setTitleContent(titleInfo.getTitle());
        } else {
            if (tableName.equals("cv_mien")) {
                topBar.setTitleContent(R.string.graceful_list_title);
            } else if(tableName.equals("cv_inform")){
                topBar.setTitleContent(R.string.meeting_list_title);
			}else if(tableName.equals("cv_periodical")){
				topBar.setTitleContent(R.string.news_periodical_list_title);
			}
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH allows a pull from the top to refresh and a pull from the bottom to load more.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview = (MyListView) findViewById(R.id.my_listview);
        newsList = new ArrayList<>();
		if(tableName.equals("cv_periodical")) {
			adapter = new NewsListAdapter(this, newsList, false);
		}else{
			adapter = new NewsListAdapter(this, newsList);
		}
        adapter.setOnNewsListListener(newsListListener);
        my_listview.setAdapter(adapter);
        action = new DeputiesAction(this);
        showProgressDialog("");
        request(11, true);/*加载列表*/
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

	/**
	 * Routes a click by table: cv_inform opens the meeting detail, cv_periodical the PDF viewer,
	 * and any other table opens NewsDetailActivity for a result. In that last case the item is
	 * first tagged with tableName and its position so that onActivityResult can put it back.
	 */
	private NewsListAdapter.OnNewsListListener newsListListener = new NewsListAdapter.OnNewsListListener() {
		@Override
		public void onItemClick(GetNewsListRetInfo.NewsListItem info,int position) {
			if(tableName.equals("cv_inform")){
				doStartActivity(NewsListActivity.this, MeetingListDetailActivity.class, "news", info);
			}else if(tableName.equals("cv_periodical")){
				doStartActivity(NewsListActivity.this, PDFViewActivity.class, "news", info);
			}else{
				info.setTableName(tableName);
				info.setPosition(position);
				doStartActivityForResult(NewsListActivity.this, NewsDetailActivity.class, 1, "news", info);
			}
		}

		@Override
		public void onDeleteClick(GetNewsListRetInfo.NewsListItem info) {

		}
	};

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener
            = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            NewsListActivity.this.doFinish();
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // From the top, loading restarts at page 0; from the bottom it asks for the page
            // holding the next item. For example, 45 items give 45 / 30 = 1, so page 1 is fetched
            // again in full.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex = newsList.size() / 30;
            }
            request(11, true);
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object result = null;
        switch (requestCode) {
            case 11://消息获取
				// Only cv_inform filters by the pushed category; other tables send an empty code.
				String typecode="";
				if(tableName.equals("cv_inform")){
					typecode = ""+typedesc;
				}
                result = action.getNewsList(eaApp.getCurUser(), pageIndex,
                        tableName, typecode, "", "", "");
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 11://消息获取
                    dismissProgressDialog("");
                    GetNewsListRetInfo info = (GetNewsListRetInfo) result;
                    // A refresh from the top replaces the whole list; on a failed reply the list
                    // is emptied and the server message is shown as a toast.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                        if (info.isSucc()) {
                            newsList.clear();
                            pageIndex = info.getDataPageIndex();
                            newsList.addAll(info.getDataList());
                        } else {
                            newsList.clear();
                            if (info != null) {
                                CommonUtils.showToast(this, info.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    } else {
                        if (info.isSucc()) {
                            //判断分页大小
                            int size = newsList.size();
                            int pageSize = newsList.size() % 30;
                            if (pageSize > 0) {
                                for (int i = 1; i <= pageSize; i++) {
                                    newsList.remove(size - i);/*删除最后一条*/
                                }
                            }
                            pageIndex = info.getDataPageIndex();
                            newsList.addAll(info.getDataList());
                        } else {
                            if (info != null) {
                                pageIndex--;
                                CommonUtils.showToast(this, info.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // In every branch the adapter is given the list again and the pull indicator
                    // is closed.
                    adapter.setData(newsList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (requestCode == 11 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
            pageIndex--;
        }
            switch (requestCode) {
                case 11:
                    // The pull indicator is closed whether or not a result object is present.
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
    }

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is taken to carry an item with the position set in the click listener;
        // that entry is replaced and the list redrawn.
        if (resultCode == Activity.RESULT_OK) {
            GetNewsListRetInfo.NewsListItem info = (GetNewsListRetInfo.NewsListItem) data.getSerializableExtra("news");
            newsList.set(info.getPosition(), info);
            adapter.setData(newsList);
        }
    }
}
