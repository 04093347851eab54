/*
 * Shows a paged news list in a pull-to-refresh scroll view and leaves the fetching to the host. A
 * pull from either end sets pageIndex and stateRefresh, and getNewsList hands a message with what
 * 11 to mCallBack. Answers come back through onStateChanged: 9 carries a list result, 10 ends a
 * failed refresh, 8 supplies the table name and loads an empty list, and 20 replaces one edited
 * item. newsList is the same instance the adapter was built with, so it is changed in place and
 * then pushed again with adapter.setData.
 */
package com.cyvadex.deputies.activity.news;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.NewsListAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment {
    /**
     * Bundle key under which messages 9 and 20 carry their serialized payload.
     */
    public static final String RESULT = "news_result";
    /**
     * Page sent with the next request: 0 on a pull from the start, derived from the list size on a
     * pull from the end, and then overwritten by the page index the result reports.
     */
    public int pageIndex = 0;

    private View rootView;
    private MyListView my_listview;
    private NewsListAdapter adapter;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    /**
     * Direction of the latest pull; onStateChanged uses it to choose between replacing the list
     * and appending to it.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * True only between onCreateView and the first refresh it triggers, so that refresh runs once
     * per created view.
     */
    private boolean isFirstLoad = false;
    private List<GetNewsListRetInfo.NewsListItem> newsList;
    /**
     * Set by message 8 and stamped on each item opened in the detail screen.
     */
    private String tableName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_news_fragment, container, false);
        // Armed here, not at construction, so a visibility hint that arrives before the view
        // exists cannot reach the uninflated pull-to-refresh layout.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Covers a fragment that is already visible when its view is built; clearing the flag
        // first stops setUserVisibleHint from starting a second refresh.
        if(getUserVisibleHint()) {
            isFirstLoad = false;
            pullToRefreshLayout.setRefreshing();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs both a built view (the flag is only true after onCreateView) and visibility; the
        // flag is cleared first, so later hints do nothing.
        if(isFirstLoad&&isVisibleToUser) {
            isFirstLoad = false;
            pullToRefreshLayout.setRefreshing();
        }
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH allows a pull from the top, which reloads page 0, and a pull from the bottom, which
        // loads the next page.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);
        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(mActivity.get(),newsList);
        adapter.setOnNewsListListener(newsListListener);
        my_listview.setAdapter(adapter);

        if(scrollLayout != null){
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    /**
     * A click stores the table name and the list position on the item before opening
     * NewsDetailActivity with request code 1; message 20 later uses that position to put the
     * returned item back. Delete clicks are ignored.
     */
    private NewsListAdapter.OnNewsListListener newsListListener = new NewsListAdapter.OnNewsListListener(){

        @Override
        public void onItemClick(GetNewsListRetInfo.NewsListItem item, int position) {
            item.setTableName(tableName);
            item.setPosition(position);
            mActivity.get().doStartActivityForResult(mActivity.get(), NewsDetailActivity.class, 1, "news", item);
        }

        @Override
        public void onDeleteClick(GetNewsListRetInfo.NewsListItem item) {

        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener(){

        @Override
        public void onRefresh(PullToRefreshBase lv) {
            if (lv.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // This requests the page the current count falls in. With 65 items, 65 / 30 = 2,
                // the page holding items 60 to 64, which onStateChanged drops and reloads. With
                // exactly 60 items, it asks for the next full page, 2.
                pageIndex = newsList.size() / 30;
            }
            // false: a user pull passes isShow as false.
            getNewsList(false);
        }
    };

    private void getNewsList(boolean isShow){
        Message message = new Message();
        message.what = 11;
        Bundle data = new Bundle();
        data.putBoolean("isShow",isShow);
        data.putInt("pageIndex",pageIndex);
        message.setData(data);
        mCallBack.onChanged(message);
    }

    /**
     * Requests go through the host via mCallBack, so these action callbacks do nothing here.
     */
    @Override
    public Object doInBackground(int actionId, String actionParam) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int actionId, Object result) {
    }

    @Override
    public void onFailure(int actionId, int errorCode, Object result) {
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {
        if(message != null){
            if (message.what == 9) {
                Bundle data = message.getData();
                mActivity.get().dismissProgressDialog("");
                GetNewsListRetInfo result = (GetNewsListRetInfo)data.getSerializable(RESULT);

                // A pull from the start replaces the whole list; on failure the list is emptied
                // and the server message is shown.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (result.isSucc()) {
                        newsList.clear();
                        pageIndex = result.getDataPageIndex();
                        newsList.addAll(result.getDataList());
                    } else {
                        newsList.clear();
                        if (result != null) {
                            CommonUtils.showToast(mActivity.get(), result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                } else {
                    if (result.isSucc()) {
                        int total_pos = newsList.size();
                        // drop the incomplete last page (page size 30) before appending the reloaded page
                        int lastPageCount = newsList.size() % 30;
                        if (lastPageCount > 0) {
                            // Removes from the end backwards so each index is still valid; with 65
                            // items this removes indices 64 down to 60, leaving 60 before page 2
                            // is appended.
                            for (int i = 1; i <= lastPageCount; i++) {
                                newsList.remove(total_pos - i);
                            }
                        }
                        pageIndex = result.getDataPageIndex();
                        newsList.addAll(result.getDataList());
                    } else {
                        if (result != null) {
                            // After a failed load-more, pageIndex is stepped back by one.
                            pageIndex--;
                            CommonUtils.showToast(mActivity.get(), result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                adapter.setData(newsList);
                // Hides the pull indicator whatever the outcome.
                pullToRefreshLayout.onRefreshComplete();
            }else if(message.what == 10){
                // Only a pull from the end steps the page back; a failed reload leaves pageIndex
                // at 0.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                    pageIndex--;
                }
                pullToRefreshLayout.onRefreshComplete();
            }else if(message.what == 8){
                tableName = message.getData().getString("tableName");
                // Loads only when the list is empty, so returning to a loaded list keeps its
                // items; true is passed as isShow.
                if(newsList.size() == 0 ){
                    getNewsList(true);
                }
            }else if(message.what == 20){
                GetNewsListRetInfo.NewsListItem newsListItem = (GetNewsListRetInfo.NewsListItem) message.getData().getSerializable(RESULT);
                // The position stamped in onItemClick picks the slot, so the list must not have
                // changed since the item was opened.
                newsList.set(newsListItem.getPosition(),newsListItem);
                adapter.setData(newsList);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disarmed so that hints arriving before the next onCreateView cannot refresh a layout
        // that no longer exists.
        isFirstLoad = false;
    }
}
