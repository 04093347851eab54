/*
 * Shows a paged list of television meeting videos in a pull-to-refresh scroll view, and plays a
 * video when a row is tapped. The fragment fetches nothing itself. getNewsList packs the wanted
 * page into a message for mCallBack, and onStateChanged acts on incoming messages by their code:
 * it replaces the list after a top pull and appends to it after a bottom pull. Pages hold 30 rows.
 * pageIndex is worked out from the list size before each bottom pull and then taken from the
 * result. The first load runs once per created view, from whichever of onViewCreated or
 * setUserVisibleHint first sees the fragment visible.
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
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.NewsTvListAdapter;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.ui.activity.PlayVideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *电视会议视频列表
 */
public class NewsTvFragment extends BaseFragment {
    public final static String RESULT = "news_result";
    private List<GetNewsListRetInfo.NewsListItem> newsList;
    private PullToRefreshScrollView pullToRefreshLayout;//下拉刷新控件
    private MyListView my_listview;//视频列表
    private NewsTvListAdapter adapter;//视频列表适配器
    private ScrollView scrollLayout;
    /**
     * Page number sent with each request: 0 on a top pull, the list size divided by 30 on a bottom
     * pull, then the page index the successful result reports.
     */
    public int pageIndex = 0;
    /**
     * Records which end was pulled; onStateChanged reads it to choose between replacing and
     * appending, so it is set before getNewsList sends the request.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private View rootView;
    /**
     * True only between inflating the view and the first automatic load, so a visibility hint
     * before the view exists, or after it is destroyed, starts nothing.
     */
    private boolean isFirstLoad = false;// 是否第一次加载

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_news_tv_fragment, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        // If the fragment is already visible, load now and clear the flag so a later hint does not
        // load a second time.
        if (getUserVisibleHint()) {// 加载新打开的， 第一次加载
            isFirstLoad = false;
            pullToRefreshLayout.setRefreshing();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a view created while the fragment was hidden; the flag check keeps this from
        // touching pullToRefreshLayout before onCreateView has run.
        if (isFirstLoad && isVisibleToUser) {// 加载新打开的， 第一次加载
            isFirstLoad = false;
            pullToRefreshLayout.setRefreshing();
        }
    }

    private void initView() {
        pullToRefreshLayout=(PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH allows a top pull to reload and a bottom pull to fetch more; onRefreshListener
        // tells them apart by the current mode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview=(MyListView) rootView.findViewById(R.id.my_listview);
        // 获取数据，并将它显示到列表项上
        newsList = new ArrayList<>();
        // The adapter gets the same list object that onStateChanged later edits and hands back
        // through setData.
        adapter =new NewsTvListAdapter(mActivity.get(),newsList);
        adapter.setOnNewsTvListListener(tvListListener);
        my_listview.setAdapter(adapter);

        if(scrollLayout !=null){
            scrollLayout.scrollTo(0,0);
            scrollLayout.smoothScrollTo(0,0);
        }
    }

    //获取列表数据
    private void getNewsList(boolean isShow){
        // Code 11 carries the page and whether to show progress; the list is only filled when
        // onStateChanged later receives code 9 with a result under RESULT.
        Message message = new Message();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow",isShow);
        bundle.putInt("pageIndex",pageIndex);
        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    @Override
    public void onStateChanged(Message message) {
        if (message==null) return;
        if (message.what == 9) {
            Bundle data=message.getData();
            // The dialog is dismissed before the result is checked, so a failed or missing result
            // also clears it.
            mActivity.get().dismissProgressDialog("");
            GetNewsListRetInfo newsResult=(GetNewsListRetInfo)data.getSerializable(RESULT);
            // A top pull replaces everything; on failure the list is emptied, and a message is
            // shown only when there is a result to take it from.
            if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
                if(newsResult!=null && newsResult.isSucc()){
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
                if(newsResult!=null && newsResult.isSucc()){
                    // 去掉末尾不满30条的一页，再追加新数据
                    int length = newsList.size();
                    // Example: with 65 rows, last is 5, so rows 64 down to 60 are removed, leaving
                    // 60. The requested page 2 then re-supplies them. With 60 rows nothing is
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
                        // Steps back from the page the pull-up asked for; the next pull-up works
                        // out the same page again from the list.
                        pageIndex--;
                        CommonUtils.showToast(mActivity.get(), newsResult.getMsg(), 1);
                    }
                }
            }
            // Runs for success and failure alike, so the list is redrawn and the pull indicator
            // always stops after code 9.
            adapter.setData(newsList);
            pullToRefreshLayout.onRefreshComplete();
        } else if (message.what == 10) {
            // Code 10 only ends the pull animation and leaves the list as it is.
            pullToRefreshLayout.onRefreshComplete();
        }else if (message.what == 8) {
            // Code 8 loads with progress shown only while nothing is loaded yet, so a list that
            // already has rows is not fetched again.
            if(newsList.size()==0){
                getNewsList(true);
            }
        }else if (message.what == 20) {
            Bundle data = message.getData();
            GetNewsListRetInfo.NewsListItem item=(GetNewsListRetInfo.NewsListItem)data.getSerializable(RESULT);
            // Code 20 puts an updated item back at the index it carries; that index must still be
            // in range for the current list.
            newsList.set(item.getPosition(),item);
            adapter.setData(newsList);
        }
    }

    //视频单击事件
    private NewsTvListAdapter.OnNewsTvListListener tvListListener = new NewsTvListAdapter.OnNewsTvListListener() {
        @Override
        public void onItemClick(GetNewsListRetInfo.NewsListItem item, int position) {
            // The playable address is the service URL with the item's first video path appended.
            String url= mActivity.get().util.getServiceUrl() + item.getFirstvideo();
            GetMeetingVideoListRetInfo.MeetingVideoListItem result = new GetMeetingVideoListRetInfo.MeetingVideoListItem();
            result.setVodviewstring(url);
            mActivity.get().doStartActivity(mActivity.get(), PlayVideoActivity.class,"REQUEST", url);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a visibility hint after the view is gone does nothing; the next onCreateView
        // sets it again.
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

    //下拉刷新及上拉加载更多监听
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // The view allows pulls at both ends, so the current mode tells which end started this
            // refresh.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Counts only full pages: with 65 rows this asks for page 2, the page holding rows
                // 60 to 64, which onStateChanged drops before appending the fresh copy.
                pageIndex = newsList.size() / 30;
            }
            getNewsList(false);
        }
    };
}
