/*
 * Shows a paged list of notices in a pull-to-refresh scroll view and opens a notice's detail or
 * personal screen when a row is tapped. Loading goes through mCallBack: getNewsList sends the
 * wanted page as a message, and onStateChanged acts on incoming messages by their code, replacing
 * the list after a top pull and appending after a bottom pull. Pages hold 30 rows, and pageIndex
 * is worked out from the list size before each bottom pull. A code 8 message supplies tableName,
 * which is copied onto items before the detail screen opens. The first automatic load happens once
 * per created view.
 */
package com.cyvadex.deputies.activity.news;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.NewsNoticeListAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告列表
 */
public class NoticeNewsListFragment extends BaseFragment {
    public final static String RESULT = "news_result";
    private List<GetNewsListRetInfo.NewsListItem> newsList;
    private PullToRefreshScrollView pullToRefreshLayout;//下拉刷新控件
    private MyListView my_listview;//通知公告列表
    private NewsNoticeListAdapter adapter;//通知公告列表适配器
    private ScrollView scrollLayout;
    /**
     * Set only by a code 8 message; until then, clicked items get whatever value it holds,
     * starting as null.
     */
    private String tableName;
    /**
     * Page number sent with each request: 0 on a top pull, the list size divided by 30 on a bottom
     * pull, then the page index the successful result reports.
     */
    public int pageIndex = 0;
    /**
     * Records which end was pulled; onStateChanged uses it to choose between replacing and
     * appending.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private View rootView;
    /**
     * True only between inflating the view and the first automatic load, so hints before the view
     * exists or after it is destroyed start nothing.
     */
    private boolean isFirstLoad = false;// 是否第一次加载

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_news_fragment, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        // Already visible when the view is made, so load now and clear the flag so a later hint
        // does not repeat it.
        if (getUserVisibleHint()) {// 加载新打开的， 第一次加载
            isFirstLoad = false;
            pullToRefreshLayout.setRefreshing();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a view created while hidden; the flag keeps this from reaching
        // pullToRefreshLayout before onCreateView has run.
        if (isFirstLoad && isVisibleToUser) {// 加载新打开的， 第一次加载
            isFirstLoad = false;
            pullToRefreshLayout.setRefreshing();
        }
    }

    private void initView() {
        pullToRefreshLayout=(PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH allows a top pull to reload and a bottom pull to fetch more; onRefreshListener
        // tells them apart.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview=(MyListView) rootView.findViewById(R.id.my_listview);
        // 获取数据，并将它显示到列表项上
        newsList = new ArrayList<>();
        // The adapter also receives the current user's type alongside the list object that
        // onStateChanged edits.
        adapter =new NewsNoticeListAdapter(mActivity.get(),newsList, eaApp.getCurUser().getUsertype());
        adapter.setOnNewsNoticeListListener(newsListListener);
        my_listview.setAdapter(adapter);

        if(scrollLayout !=null){
            scrollLayout.scrollTo(0,0);
            scrollLayout.smoothScrollTo(0,0);
        }
    }

    @Override
    public void onStateChanged(Message message) {
        if (message==null) return;
        if (message.what == 9) {
            Bundle data=message.getData();
            // The dialog is dismissed before the result is looked at, so every code 9 clears it.
            mActivity.get().dismissProgressDialog("");
            GetNewsListRetInfo newsResult=(GetNewsListRetInfo)data.getSerializable(RESULT);
            // A top pull replaces the list; a failed result empties it and shows the result's
            // message.
            if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
                if(newsResult.isSucc()){
                    newsList.clear();
                    pageIndex=newsResult.getDataPageIndex();
                    newsList.addAll(newsResult.getDataList());
                }else{
                    newsList.clear();
                    if(newsResult!=null){
                        CommonUtils.showToast(mActivity.get(), newsResult.getMsg(), 1);
                    }
                }
            }else{
                if(newsResult.isSucc()){
                    // 去掉末尾不满30条的一页，再追加新数据
                    int length = newsList.size();
                    // Example: with 65 rows, last is 5, so rows 64 down to 60 are removed, leaving
                    // 60, and the requested page 2 supplies them again. With 60 rows nothing is
                    // removed.
                    int last = newsList.size()%30;
                    if(last>0){
                        for(int i=1;i<=last;i++){
                            newsList.remove(length-i);
                        }
                    }
                    pageIndex=newsResult.getDataPageIndex();
                    newsList.addAll(newsResult.getDataList());
                }else{
                    if(newsResult!=null){
                        // Steps pageIndex back after the failed pull-up.
                        pageIndex--;
                        CommonUtils.showToast(mActivity.get(), newsResult.getMsg(), 1);
                    }
                }
            }
            // Redraws and stops the pull indicator whatever the outcome of code 9.
            adapter.setData(newsList);
            pullToRefreshLayout.onRefreshComplete();
        } else if (message.what == 10) {
            // Code 10 only ends the pull animation.
            pullToRefreshLayout.onRefreshComplete();
        }else if (message.what == 8) {
            // Code 8 also carries the table name, kept for item clicks; the list is fetched only
            // if it is still empty.
            tableName = message.getData().getString("tableName");
            if(newsList.size()==0){
                getNewsList(true);
            }
        }else if (message.what == 20) {
            Bundle data = message.getData();
            GetNewsListRetInfo.NewsListItem item=(GetNewsListRetInfo.NewsListItem)data.getSerializable(RESULT);
            // Code 20 puts an edited item back at the position set on it when it was clicked; that
            // index must still fit the list.
            newsList.set(item.getPosition(),item);
            adapter.setData(newsList);
        }
    }

    //获取列表
    private void getNewsList(boolean isShow){
        // Code 11 carries the page and whether to show progress; the reply is handled in
        // onStateChanged.
        Message message = new Message();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow",isShow);
        bundle.putInt("pageIndex",pageIndex);
        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    //单击条目事件
    private NewsNoticeListAdapter.OnNewsNoticeListListener newsListListener = new NewsNoticeListAdapter.OnNewsNoticeListListener(){
        @Override
        public void onItemClick(GetNewsListRetInfo.NewsListItem item,int position) {
            // tableName and position travel with the item to NewsDetailActivity under request code
            // 3; the position is what a code 20 message later uses to put the item back.
            item.setTableName(tableName);
            item.setPosition(position);
            mActivity.get().doStartActivityForResult(mActivity.get(), NewsDetailActivity.class, 3,"news",item);
        }

        @Override
        public void onDeputiesClick(GetNewsListRetInfo.NewsListItem item,int position) {
            // User type "2" opens the personal notice screen with the item unchanged and not for a
            // result; any other type opens the same detail screen as a row click.
            if(eaApp.getCurUser().getUsertype().equals("2")){
                mActivity.get().doStartActivity(mActivity.get(), NewsNoticePersonalFragmentActivity.class,"news", item);
            }else{
                item.setTableName(tableName);
                item.setPosition(position);
                mActivity.get().doStartActivityForResult(mActivity.get(), NewsDetailActivity.class, 3,"news",item);
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a visibility hint after the view is gone does nothing; onCreateView sets it
        // again.
        isFirstLoad = false;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int action, String url) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int action, Object data) {

    }

    @Override
    public void onFailure(int action, int state, Object data) {

    }

    //下拉刷新与加载更多回调
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // The view allows pulls at both ends, so the current mode shows which end started this
            // refresh.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Counts only full pages: with 65 rows this asks for page 2, whose rows 60 to 64
                // onStateChanged drops before appending the fresh page.
                pageIndex = newsList.size() / 30;
            }
            getNewsList(false);
        }
    };
}
