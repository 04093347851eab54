/*
 * Shows a paged, pull-to-refresh list of campaign entries whose loading is handed to the host. The
 * fragment sends a code-16 message carrying the page index through mCallBack and gets the reply
 * back in onStateChanged as code 9. The refresh listener records in stateRefresh which edge was
 * pulled and picks the page, and onStateChanged reads stateRefresh to decide whether the reply
 * replaces the list or extends it. Code 10 only closes the refresh indicator, and code 11 starts a
 * first load when the list is empty. The adapter wraps the same list object that onStateChanged
 * mutates.
 */
package com.cyvadex.deputies.activity.resumption.record;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.CampaignDetailActivity;
import com.cyvadex.deputies.adapter.home.CampaignManagerAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class RecordGroupFragment extends BaseFragment {
    private View rootView;
    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView my_listview;
    private ScrollView scrollLayout;
    /**
     * Bundle key read for the list reply carried by a code-9 message.
     */
    public static final String RESULT = "news_result";
    private CampaignManagerAdapter adapter;
    private List<GetHuodongListRetInfo.HuodongListItem> groupResumptionList;
    /**
     * Page number sent with the next request; each pull gesture overwrites it, and onStateChanged
     * adjusts it after a reply.
     */
    private int pageIndex = 0;
    /**
     * Edge of the last pull, kept so the later reply in onStateChanged knows whether to replace or
     * append.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.activity_resumption_record, viewGroup, false);
        initView();
        return rootView;
    }


    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int what, String msg) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int what, Object result) {

    }

    @Override
    public void onFailure(int what, int state, Object error) {

    }

    private void initView() {
        pullToRefreshLayout = rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets pull-down and pull-up each trigger onRefresh, which tells them apart by
        // getCurrentMode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = rootView.findViewById(R.id.my_listview);
        groupResumptionList = new ArrayList<>();
        adapter = new CampaignManagerAdapter(mActivity.get(), groupResumptionList);
        adapter.setOnCampaignManagerListListener(listListener);
        my_listview.setAdapter(adapter);
        // Both the immediate and the smooth scroll target the origin, so the list opens at its
        // top.
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    private void getGroupResumptionList(boolean isShow) {
        // isShow is passed on to the host; this fragment sends true only for the code-11 first
        // load and false for pull gestures.
        Message msg = new Message();
        msg.what = 16;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        bundle.putInt("pageIndex", pageIndex);
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }

    private CampaignManagerAdapter.OnCampaignManagerListListener listListener = new CampaignManagerAdapter.OnCampaignManagerListListener() {
        @Override
        public void onItemClick(GetHuodongListRetInfo.HuodongListItem item) {
            // Opens the detail screen for a result with request code 16, passing the tapped item
            // under the key "huodong".
            mActivity.get().doStartActivityForResult(mActivity.get(), CampaignDetailActivity.class, 16, "huodong", item);
        }

        @Override
        public void onDeleteClick(GetHuodongListRetInfo.HuodongListItem item) {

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
                // Pull-up asks for the page after the full 30-item pages already held: 65 items
                // give 65 / 30 = 2, so the reply for page 2 takes the place of the 5 items of the
                // partial third page.
                pageIndex = groupResumptionList.size() / 30;
            }
            getGroupResumptionList(false);
        }
    };

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            if (msg.what == 9) {
                Bundle data = msg.getData();
                // The progress dialog is dismissed before the reply is examined, so it closes
                // whether the request succeeded or not.
                mActivity.get().dismissProgressDialog("");
                GetHuodongListRetInfo groupResumptionRetInfo = (GetHuodongListRetInfo) data.getSerializable(RESULT);
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (groupResumptionRetInfo.isSucc()) {
                        groupResumptionList.clear();
                        // A first page of fewer than 10 entries decrements pageIndex, e.g. 0
                        // becomes -1; a later code-11 load sends that value as is, while any pull
                        // gesture overwrites it first.
                        if (groupResumptionRetInfo.getDataList().size() < 10) {
                            pageIndex -= 1;
                        }
                        groupResumptionList.addAll(groupResumptionRetInfo.getDataList());
                    } else {
                        groupResumptionList.clear();
                        if (groupResumptionRetInfo != null) {
                            CommonUtils.showToast(mActivity.get(), groupResumptionRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                } else {
                    if (groupResumptionRetInfo.isSucc()) {
                        // A pull-up reply tagged page 0 is treated as a whole new list rather than
                        // an append.
                        if (groupResumptionRetInfo.getDataPageIndex() == 0) {
                            groupResumptionList.clear();
                            pageIndex = groupResumptionRetInfo.getDataPageIndex();
                            groupResumptionList.addAll(groupResumptionRetInfo.getDataList());
                        } else {
                            // drop the trailing partial page before appending the returned one
                            int size = groupResumptionList.size();
                            // With 65 items num is 5, and the loop removes indices 64, 63, 62, 61
                            // and 60, leaving 60; removing from the end keeps each precomputed
                            // size - i index valid.
                            int num = groupResumptionList.size() % 30;
                            if (num > 0) {
                                for (int i = 1; i <= num; i++) {
                                    groupResumptionList.remove(size - i);
                                }
                            }
                            pageIndex = groupResumptionRetInfo.getDataPageIndex();
                            groupResumptionList.addAll(groupResumptionRetInfo.getDataList());
                        }
                    } else {
                        if (groupResumptionRetInfo != null) {
                            pageIndex -= 1;
                            CommonUtils.showToast(mActivity.get(), groupResumptionRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // Runs for success and failure alike, so the adapter always gets the current list
                // and the pull indicator is released.
                adapter.setData(groupResumptionList);
                pullToRefreshLayout.onRefreshComplete();
            } else if (msg.what == 10) {
                pullToRefreshLayout.onRefreshComplete();
            } else if (msg.what == 11) {
                // Code 11 loads only when nothing is held yet, so repeated signals do not reload a
                // populated list.
                if (groupResumptionList.size() == 0) {
                    getGroupResumptionList(true);
                }
            }
        }
    }

}
