/*
 * Shows a paged list of reports inside a pull-to-refresh scroll view and talks to its host only
 * through Message objects. Loads are requested by sending what 11, with isShow and pageIndex, to
 * mCallBack. Results come back in onStateChanged as what 9, carrying a GetReportListRetInfo under
 * RESULT. stateRefresh records whether the last request was a pull from the top or from the
 * bottom, and onStateChanged uses it to decide whether to replace or extend reportList. Deleting
 * goes through a confirmation popup and then sends what 14 with the chosen report.
 */
package com.cyvadex.deputies.activity.report;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetReportListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetReportListRetInfo.ReportInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.ReportListAdapter;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ReportListFragment extends BaseFragment {
    private View rootView;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView my_listview;
    private List<ReportInfo> reportList;
    private ReportListAdapter adapter;
    /**
     * Zero-based page to request next. Pages hold 30 reports, the size used both in the refresh
     * listener and in the trim in onStateChanged.
     */
    private int pageIndex = 0;
    /**
     * Mode of the request in flight. It starts as a top pull, so the first result replaces the
     * list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private AlertPopup deletePopup;
    /**
     * Set by onDeleteClick before the popup is shown and read by deleteReport when the user
     * confirms.
     */
    private ReportInfo deleteReportInfo;

    /**
     * Taken from the host's what 8 or what 11 message and passed along when a report's detail is
     * opened.
     */
    private int curIndex;

    public static final String RESULT = "news_result";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_resumption_record, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets the user pull down to reload from page 0 and pull up to load more.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);

        reportList = new ArrayList<>();

        // The adapter is built on this same list instance, so reportList is changed in place and
        // never reassigned.
        adapter = new ReportListAdapter(mActivity.get(), reportList);
        adapter.setOnReportListListener(listListener);
        my_listview.setAdapter(adapter);

        deletePopup = new AlertPopup(mActivity.get());
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(mActivity.get().onDismissListener);

        if (scrollLayout != null) {
            // 滚动到顶部
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    private ReportListAdapter.OnReportListListener listListener = new ReportListAdapter.OnReportListListener() {
        @Override
        public void onItemClick(ReportInfo data) {
            // Opens the detail screen with curIndex and passes the tapped report under the "item"
            // key.
            mActivity.get().doStartActivityForResult(mActivity.get(), ReportDetailActivity.class, curIndex, "item", data);
        }

        @Override
        public void onDeleteClick(ReportInfo data) {
            // Only reports whose getIscanedit() equals 1 open the confirmation; taps on other
            // reports do nothing.
            if (data.getIscanedit() == 1) {
                deleteReportInfo = data;
                // Dims the window before the popup appears; the popup carries the activity's
                // dismiss listener attached in initView.
                mActivity.get().setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.report_list_delete_hint));
                deletePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
    };

    /**
     * isShow is true for the loads triggered by messages 8 and 11 and false for pulls; this
     * fragment makes no network call itself.
     */
    private void getReportList(boolean isShow) {
        Message msg = new Message();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        bundle.putInt("pageIndex", pageIndex);
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull from the top restarts at page 0. Any other mode asks for the page after the full pages.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // With 65 reports this gives 65 / 30 = 2, so the partly filled third page is asked
                // for again.
                pageIndex = reportList.size() / 30;
            }
            getReportList(false);
        }
    };

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            if (msg.what == 9) {
                Bundle bundle = msg.getData();
                mActivity.get().dismissProgressDialog("");
                GetReportListRetInfo retInfo = (GetReportListRetInfo) bundle.getSerializable(RESULT);
                // A top pull replaces the list. A failed top pull still clears it and shows the
                // server message when a result object exists.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (retInfo != null && retInfo.isSucc()) {
                        reportList.clear();
                        // The page index from the response replaces the local counter.
                        pageIndex = retInfo.getDataPageIndex();
                        reportList.addAll(retInfo.getDataList());
                    } else {
                        reportList.clear();
                        if (retInfo != null) {
                            CommonUtils.showToast(mActivity.get(), retInfo.getMsg(),
                                    Toast.LENGTH_LONG);
                        }
                    }
                } else {
                    if (retInfo != null && retInfo.isSucc()) {
                        int size = reportList.size();
                        // Drops the trailing partial page before appending, since that page is
                        // being fetched again. With 65 reports, remove is 5, and indices 64 down
                        // to 60 are removed, leaving 60 before the new page is added.
                        int remove = reportList.size() % 30;
                        if (remove > 0) {
                            for (int i = 1; i <= remove; i++) {
                                reportList.remove(size - i);
                            }
                        }
                        pageIndex = retInfo.getDataPageIndex();
                        reportList.addAll(retInfo.getDataList());
                    } else {
                        // When a load-more fails, the counter is decremented and the list is left
                        // as it was.
                        pageIndex--;
                        if (retInfo != null) {
                            CommonUtils.showToast(mActivity.get(), retInfo.getMsg(),
                                    Toast.LENGTH_LONG);
                        }
                    }

                }
                // onRefreshComplete runs on success and on failure, so the header or footer
                // indicator stops in both cases.
                adapter.setData(reportList);
                pullToRefreshLayout.onRefreshComplete();
            } else if (msg.what == 10) {
                pullToRefreshLayout.onRefreshComplete();
            } else if (msg.what == 8) {
                // what 8 stores curIndex and loads only when nothing is shown yet, so coming back
                // keeps the current list.
                curIndex = msg.getData().getInt("curIndex");
                if (reportList.size() == 0) {
                    getReportList(true);
                }
            } else if (msg.what == 11) {
                // what 11 forces a reload from page 0 with the progress flag set.
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
                curIndex = msg.getData().getInt("curIndex");
                getReportList(true);
            }
        }
    }

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
    }

    @Override
    public void onFailure(int requestCode, int state, Object obj) {
    }

    @Override
    public Object doInBackground(int requestCode, String reason) throws HttpException {
        return null;
    }

    /**
     * Sends what 14 to the host, with the report chosen in onDeleteClick under "report". The local
     * list is not changed here.
     */
    private void deleteReport() {
        Message msg = new Message();
        msg.what = 14;
        Bundle data = new Bundle();
        data.putSerializable("report", deleteReportInfo);
        msg.setData(data);
        mCallBack.onChanged(msg);
    }

    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {

        @Override
        public void onOk() {
            // Closes the popup before handing off the deletion.
            deletePopup.dismiss();
            deleteReport();
        }
    };

}
