/*
 * Shows one page of representative search results in a pull-to-refresh list and leaves all network
 * calls to its host activity. It learns the keyword from code-8 messages, asks for data by sending
 * code 11 with a page number through mCallBack, and receives either code 9 with the response or
 * code 10 on failure. stateRefresh records whether the pending request came from a pull at the
 * top, which replaces the list, or at the bottom, which adds a page of 30. Tapping an item opens
 * RepresentativeInfoActivity with that item.
 */
package com.cyvadex.deputies.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.RepresentativeInfoAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/***
 * 代表搜索界面
 */
public class RepresentativeSearchFragment extends BaseFragment {

    private PullToRefreshScrollView pullToRefreshLayout;//刷新控件
    private ScrollView scrollLayout; //刷新ScrollView
    private MyListView listview_info; //listview
    /**
     * Backing list handed to the adapter; pages are appended in order, 30 entries each except
     * possibly the last.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList;//人大代表信息
    private RepresentativeInfoAdapter adapter;
    private View rootView;//根view
    /**
     * Zero-based page number sent with the next request; after a success it is set from the
     * response's page index.
     */
    private int pageIndex = 0; //页码
    /**
     * Direction of the request in flight; the code-9 handler reads it to choose between replacing
     * and appending.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;//刷新状态
    /**
     * Stays empty until the first code-8 message with a new keyword, and while it is empty a pull
     * only stops the refresh indicator.
     */
    private String mFilterString = ""; // 搜索内容

    public RepresentativeSearchFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_representative_search_fragment, container, false);
        initView();
        return rootView;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int actionId, String tag) throws HttpException {
        return null;
    }

    @Override
    public void onFailure(int actionId, int errCode, Object responseData) {
    }

    @Override
    public void onSuccess(int actionId, Object responseData) {
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH allows a pull at the top to reload and a pull at the bottom to load more.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_info = (MyListView) rootView.findViewById(R.id.listview_info);

        dbxxList = new ArrayList<>();
        adapter = new RepresentativeInfoAdapter(mActivity.get(), dbxxList);
        adapter.setOnRepresentativeInfoListListener(listListener);
        listview_info.setAdapter(adapter);
    }

    /***
     * 刷新的监听
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (TextUtils.isEmpty(mFilterString)){
                pullToRefreshLayout.onRefreshComplete();
            }else{
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    pageIndex = 0;
                } else {
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                    // Re-requests the page that holds the last entry, counting 30 entries per page
                    // from page 0; e.g. with 65 entries, 65 / 30 gives page 2, and the code-9
                    // handler first drops the 5 entries of that partial page. With 60 entries it
                    // also asks for page 2 but drops nothing.
                    pageIndex = dbxxList.size() / 30;
                }
                // false: during a pull the refresh indicator is the only progress shown.
                getSearchList(false);
            }
        }
    };

    /**
     * listview 点击后查看代表详情
     */
    private RepresentativeInfoAdapter.OnRepresentativeInfoListListener listListener = new RepresentativeInfoAdapter.OnRepresentativeInfoListListener() {
        @Override
        public void onItemClick(GetRddbListDBXXRetInfo.RedDBXX item) {
            mActivity.get().doStartActivity(mActivity.get(), RepresentativeInfoActivity.class, "item", item);
        }
    };

    /***
     * 发消息给Activity 获取 代表数据
     * @param isShow  是否显示加载等待框
     */
    private void getSearchList(boolean isShow) {
        // Sends code 11 with isShow and the current pageIndex; the activity takes the page number
        // from it and runs the request for the page it is showing.
        Message obtain = new Message();
        obtain.what = 11;

        Bundle data = new Bundle();
        data.putBoolean("isShow", isShow);
        data.putInt("pageIndex", pageIndex);

        obtain.setData(data);
        mCallBack.onChanged(obtain);
    }

    /**
     * Activity返回的消息
     * @param message 消息
     */
    @Override
    public void onStateChanged(Message message) {
        if (message != null) {
            if (message.what == 9) { //搜索后返回的结果
                Bundle data = message.getData();
                mActivity.get().dismissProgressDialog("");
                GetRddbListDBXXRetInfo info = (GetRddbListDBXXRetInfo) data.getSerializable("news_result");
                // A pull at the top, or a new keyword, replaces the whole list; on failure the
                // list is emptied and the server's message is shown.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (info.isSucc()) {
                        dbxxList.clear();
                        pageIndex = info.getDataPageIndex();
                        dbxxList.addAll(info.getDataList());
                    } else {
                        dbxxList.clear();
                        if (info != null) {
                            CommonUtils.showToast(mActivity.get(), info.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                } else {
                    if (info.isSucc()) {
                        int pageSize = 30;
                        int totalNum = dbxxList.size();
                        // Removes the trailing entries of a partial last page before appending,
                        // because the request fetched that page again; e.g. 65 entries give a tail
                        // of 5, entries 64 down to 60 are removed, and the new page follows the 60
                        // that remain.
                        int tail = totalNum % pageSize;
                        if (tail > 0) {
                            for (int i = 1; i <= tail; i++) {
                                dbxxList.remove(totalNum - i);
                            }
                        }
                        pageIndex = info.getDataPageIndex();
                        dbxxList.addAll(info.getDataList());

                    } else {
                        pageIndex--;
                        if (info != null) {
                            CommonUtils.showToast(mActivity.get(), info.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // In every code-9 case the adapter gets the list again and the refresh indicator
                // stops.
                adapter.setData(dbxxList);
                pullToRefreshLayout.onRefreshComplete();// 刷新完毕
            } else if (message.what == 10) {
                pullToRefreshLayout.onRefreshComplete();// 停止刷新
            } else if (message.what == 8) {// 切换类型后
                Bundle data = message.getData();

                // The same keyword again is ignored, so switching back to a page that already
                // searched it keeps its list and sends no request.
                if (mFilterString != null && data.getString("mFilterString").equals(mFilterString))
                    return;

                mFilterString = data.getString("mFilterString");
                pageIndex = 0;
                // A new keyword is a fresh search: page 0, replacing the list, with the progress
                // dialog shown.
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

                getSearchList(true);

            }
        }
    }


}
