/*
 * Shows the online-school course list, read from the news service's cv_school table and laid out
 * in a pull-to-refresh scroll view. The first load on create and every pull from the top both
 * issue request code 11. Its background call fetches the list, and its success handler swaps the
 * result into newsList, the list shared with NewsListAdapter. Tapping a row tags the item with the
 * table name and opens it in NewsDetailActivity.
 */
package com.cyvadex.deputies.activity.news;

import android.os.Bundle;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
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

/**
 * 网上学校: the course list (news table cv_school); a course opens in the news detail.
 */
public class OnlineSchoolActivity extends BaseActivity {
    /**
     * The table that every request and every opened item refers to; the detail screen receives it
     * through setTableName.
     */
    private static final String TABLE = "cv_school";

    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView my_listview;
    private List<GetNewsListRetInfo.NewsListItem> newsList;
    private NewsListAdapter adapter;
    private DeputiesAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graceful_list);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.online_school_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pulling down from the top is allowed, which starts a refresh; nothing is requested
        // from the bottom.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        my_listview = (MyListView) findViewById(R.id.my_listview);
        // The adapter is given this same list instance, so later updates clear and refill it
        // rather than replacing it.
        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(this, newsList);
        adapter.setOnNewsListListener(newsListListener);
        my_listview.setAdapter(adapter);
        action = new DeputiesAction(this);
        showProgressDialog("");
        request(11, true);
    }

    private NewsListAdapter.OnNewsListListener newsListListener = new NewsListAdapter.OnNewsListListener() {
        @Override
        public void onItemClick(GetNewsListRetInfo.NewsListItem info, int position) {
            // Set just before opening, so NewsDetailActivity receives the item together with the
            // table it belongs to.
            info.setTableName(TABLE);
            doStartActivity(OnlineSchoolActivity.this, NewsDetailActivity.class, "news", info);
        }

        @Override
        public void onDeleteClick(GetNewsListRetInfo.NewsListItem info) {
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(11, true);
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 11:
                // Page 0 of cv_school with the four remaining string arguments empty; the same
                // call serves both the first load and every refresh.
                return action.getNewsList(eaApp.getCurUser(), 0, TABLE, "", "", "", "");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 11:
                    dismissProgressDialog("");
                    GetNewsListRetInfo info = (GetNewsListRetInfo) result;
                    // The list is cleared before the success check, so a refused response leaves
                    // the screen empty with the server message shown as a toast, instead of
                    // keeping the old rows.
                    newsList.clear();
                    if (info.isSucc()) {
                        newsList.addAll(info.getDataList());
                    } else {
                        CommonUtils.showToast(this, info.getMsg(), Toast.LENGTH_LONG);
                    }
                    adapter.setData(newsList);
                    // The pull indicator is closed here after a response and in onFailure after an
                    // error; only a null result skips it.
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        pullToRefreshLayout.onRefreshComplete();
    }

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
    protected void initMessageHandler() {
    }
}
