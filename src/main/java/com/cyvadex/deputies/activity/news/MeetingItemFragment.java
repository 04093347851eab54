/*
 * One tab's page in MeetingListActivity: a pull-to-refresh scroll view around a list of meeting
 * items. It never fetches data itself. getTvList sends code 11 to the host through mCallBack, and
 * the host answers through onStateChanged with 9 (a list result under RESULT), 10 (the request
 * failed) or 8 (this page became current). Code 8 starts a load only while the list is empty, and
 * tapping a row opens MeetingDetailActivity with that item under "item".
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
import com.cyvadex.common.library.webapi.vo.response.GetDHZNListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.MeetingListAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MeetingItemFragment extends BaseFragment {

    /**
     * Bundle key under which the host puts the GetDHZNListRetInfo for a code 9 message.
     */
    public static final String RESULT = "news_result";

    private View rootView;

    private ScrollView scrollLayout;
    private MyListView my_listview;
    private PullToRefreshScrollView pullToRefreshLayout;
    private MeetingListAdapter adapter;

    /**
     * The same list object is handed to the adapter and is refilled in place on each result.
     */
    private List<GetDHZNListRetInfo.DHZNInfo> newsList;

    private String tableName;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_news_fragment, container, false);
        initView();

        return rootView;
    }

    /**
     * 初始化视图
     */
    private void initView() {

        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Pulling from the top only, so the page can refresh but has no pull-up load-more.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);  //设置模式

        scrollLayout = pullToRefreshLayout.getRefreshableView();


        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);

        newsList = new ArrayList<>();

        adapter = new MeetingListAdapter(mActivity.get(), newsList);

        adapter.setOnMeetingListListener(listListener);

        my_listview.setAdapter(adapter);

        // Starts the page at the first row instead of wherever the scroll view lands after layout.
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }


    private MeetingListAdapter.OnMeetingListListener listListener = new MeetingListAdapter.OnMeetingListListener() {

        @Override
        public void onItemClick(GetDHZNListRetInfo.DHZNInfo item) {
            mActivity.get().doStartActivity(mActivity.get(), MeetingDetailActivity.class, "item", item);
        }
    };

    /**
     * 下拉刷新
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull passes false so no progress dialog is shown; the pull spinner already signals
            // the load.
            getTvList(false);
        }
    };

    /**
     * isShow is carried in the message as "isShow", and the host shows a progress dialog only when
     * it is true.
     */
    private void getTvList(boolean isShow) {
        Message msg = new Message();
        msg.what = 11;// 请求宿主加载列表
        Bundle data = new Bundle();
        data.putBoolean("isShow",isShow);
        msg.setData(data);
        mCallBack.onChanged(msg);
    }

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            if (msg.what == 9) {// 列表数据返回
                Bundle data = msg.getData();

                // The progress dialog is dismissed whether the result succeeded or not.
                mActivity.get().dismissProgressDialog("");
                GetDHZNListRetInfo newsRetInfo = (GetDHZNListRetInfo) data.getSerializable(RESULT);
                // Success replaces the rows with the new data list; failure empties the list and
                // shows the server's message as a long toast.
                if (newsRetInfo.isSucc()) {
                    newsList.clear();
                    newsList.addAll(newsRetInfo.getDataList());
                }else {
                    newsList.clear();
                    if (newsRetInfo != null) {
                        CommonUtils.showToast(mActivity.get(), newsRetInfo.getMsg(), Toast.LENGTH_LONG);
                    }
                }
                // The adapter is refreshed and the spinner stopped in both cases, including loads
                // started by code 8 rather than by a pull.
                adapter.setData(newsList);
                //通知下拉刷新完成
                pullToRefreshLayout.onRefreshComplete();

            } else if(msg.what == 10){// 请求失败
                // A failed request only stops the spinner; the rows already shown stay as they
                // were.
                pullToRefreshLayout.onRefreshComplete();
            } else if (msg.what == 8) {// 切换到当前页
                tableName = msg.getData().getString("tableName");
                // Loading runs only while the list is empty: returning to a tab with 5 rows sends
                // nothing, but a tab whose last result was empty or failed reloads each time it is
                // selected.
                if (newsList.size() == 0) {//如果没有任何数据，系统自动刷新
                    getTvList(true);
                }
            }
        }
    }
}
