/*
 * Shows a paged, pull-to-refresh list of personal records and lets the current user edit or delete
 * their own entries, with loading and deleting handed to the host through mCallBack messages. Pull
 * gestures set stateRefresh and pageIndex and send a code-13 request. The code-9 reply replaces or
 * extends the list. getNewData then splits each entry's date field and flags the first entry of
 * each year before the adapter is refreshed. Deleting goes through a confirmation popup:
 * onDeleteClick remembers the item, onOk sends it with code 14, and a code-14 message back removes
 * it locally.
 */
package com.cyvadex.deputies.activity.resumption.record;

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
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.resumption.AddResumptionActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionDetailActivity;
import com.cyvadex.deputies.adapter.home.RecordPersonalAdapter2;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class RecordPersonalFragment extends BaseFragment {
    private View rootView;
    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView my_listview;
    private ScrollView scrollLayout;
    public static final String RESULT = "news_result";
    private RecordPersonalAdapter2 adapter;
    private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> personalResumptionList;
    /**
     * Page number sent with the next request; pull gestures overwrite it and onStateChanged
     * adjusts it after a reply.
     */
    private int pageIndex = 0;
    /**
     * Edge of the last pull, read when the code-9 reply arrives to choose between replacing and
     * appending.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * Confirmation popup built once in initView and reused for every delete.
     */
    private AlertPopup deletePopup;
    /**
     * Item awaiting delete confirmation, set by onDeleteClick and read by onOk and by the code-14
     * reply; a second delete click before the reply overwrites it.
     */
    private GetPersonalResumptionRetInfo.PersonalResumptionListItem deleteResumption;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.activity_record_personal, viewGroup, false);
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
        // BOTH lets pull-down and pull-up each reach onRefresh, which tells them apart by
        // getCurrentMode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = rootView.findViewById(R.id.my_listview);
        personalResumptionList = new ArrayList<>();
        adapter = new RecordPersonalAdapter2(mActivity.get(), personalResumptionList);
        adapter.setOnRecordListListener(listListener);
        my_listview.setAdapter(adapter);
        // Confirmation in the popup reaches onDeleteListener.onOk, and its dismissal goes to the
        // host activity's onDismissListener.
        deletePopup = new AlertPopup(mActivity.get());
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(mActivity.get().onDismissListener);
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    private void getPersonalResumptionList(boolean isShow) {
        // isShow is true only for the code-11 first load; pull gestures send false.
        Message msg = new Message();
        msg.what = 13;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        bundle.putInt("pageIndex", pageIndex);
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // With 29 items 29 / 30 = 0, so page 0 is requested again, and because that reply
                // is tagged page 0 it replaces the list instead of appending.
                pageIndex = personalResumptionList.size() / 30;
            }
            getPersonalResumptionList(false);
        }
    };

    private RecordPersonalAdapter2.OnRecordListListener listListener = new RecordPersonalAdapter2.OnRecordListListener() {
        @Override
        public void onItemClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // Entries in condition "1" or "4" created by the current user open the edit screen for
            // a result with request code 12. All others, including those conditions for other
            // users, open the detail screen.
            if (item.getCondition().equals("1") || item.getCondition().equals("4")) {
                if (item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                    mActivity.get().doStartActivityForResult(mActivity.get(), AddResumptionActivity.class, 12, "item", item);
                } else {
                    mActivity.get().doStartActivity(mActivity.get(), ResumptionDetailActivity.class, "item", item);
                }
            } else {
                mActivity.get().doStartActivity(mActivity.get(), ResumptionDetailActivity.class, "item", item);
            }
        }

        @Override
        public void onDeleteClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // Deletion is offered only under the same condition and ownership test as editing;
            // other items ignore the click.
            if ((item.getCondition().equals("1") || item.getCondition().equals("4")) && item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                deleteResumption = item;
                // The window is dimmed to half opacity before the popup is shown centred over
                // rootView.
                mActivity.get().setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.resumption_list_delete_hint));
                deletePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
    };

    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {

        @Override
        public void onOk() {
            // The popup closes first, then the remembered item goes out with code 14 under key
            // "item"; the list changes only when a code-14 message comes back.
            deletePopup.dismiss();
            Message msg = new Message();
            msg.what = 14;
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", deleteResumption);
            msg.setData(bundle);
            mCallBack.onChanged(msg);
        }

    };

    private void getNewData(List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> requestInfos) {
        // Items are copied into newList first because requestInfos is personalResumptionList
        // itself, which is cleared below; without the copy the entries would be lost.
        List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> newList = new ArrayList<>();
        for (GetPersonalResumptionRetInfo.PersonalResumptionListItem item : requestInfos) {
            String day = item.getTheyear();
            // Each getTheyear value must split on "-" into at least three parts, or the indexing
            // throws; for "a-b-c" the year, month and day become "a", "b" and "c".
            String[] split = day.split("-");
            String year = split[0];
            String month = split[1];
            String anotherDay = split[2];
            item.setYear(year);
            item.setMonth(month);
            item.setDay(anotherDay);
            newList.add(item);
        }
        personalResumptionList.clear();
        for (int i = 0; i < newList.size(); i++) {
            GetPersonalResumptionRetInfo.PersonalResumptionListItem item = newList.get(i);
            item.setYearStart(false);
            // The first entry and every entry whose year differs from the previous one are flagged
            // as a year start, e.g. years a, a, b give true, false, true.
            if (i == 0) {
                item.setYearStart(true);
            } else {
                // Index i - 1 is the previous item because the list was cleared and is refilled in
                // order.
                GetPersonalResumptionRetInfo.PersonalResumptionListItem item1 = personalResumptionList.get(i - 1);
                if (!item1.getYear().equals(item.getYear())) {
                    item.setYearStart(true);
                } else {
                    item.setYearStart(false);
                }
            }
            personalResumptionList.add(item);
        }
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            if (msg.what == 9) {
                Bundle data = msg.getData();
                mActivity.get().dismissProgressDialog("");
                GetPersonalResumptionRetInfo personalResumptionRetInfo = (GetPersonalResumptionRetInfo) data.getSerializable(RESULT);
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (personalResumptionRetInfo.isSucc()) {
                        personalResumptionList.clear();
                        // A first page of fewer than 10 entries decrements pageIndex, e.g. 0
                        // becomes -1; a code-11 load sends it as is, while pull gestures overwrite
                        // it.
                        if (personalResumptionRetInfo.getDataList().size() < 10) {
                            pageIndex -= 1;
                        }
                        personalResumptionList.addAll(personalResumptionRetInfo.getDataList());
                    } else {
                        personalResumptionList.clear();
                        if (personalResumptionRetInfo != null) {
                            CommonUtils.showToast(mActivity.get(), personalResumptionRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                } else {
                    if (personalResumptionRetInfo.isSucc()) {
                        // A pull-up reply tagged page 0 is taken as a fresh list rather than an
                        // append.
                        if (personalResumptionRetInfo.getDataPageIndex() == 0) {
                            personalResumptionList.clear();
                            pageIndex = personalResumptionRetInfo.getDataPageIndex();
                            personalResumptionList.addAll(personalResumptionRetInfo.getDataList());
                        } else {
                            // drop the trailing partial page before appending the returned one
                            int size = personalResumptionList.size();
                            // With 95 items num is 5 and the loop removes indices 94 down to 90,
                            // leaving 90; removing from the end keeps each size - i index valid.
                            int num = personalResumptionList.size() % 30;
                            if (num > 0) {
                                for (int i = 1; i <= num; i++) {
                                    personalResumptionList.remove(size - i);
                                }
                            }
                            pageIndex = personalResumptionRetInfo.getDataPageIndex();
                            personalResumptionList.addAll(personalResumptionRetInfo.getDataList());
                        }
                    } else {
                        if (personalResumptionRetInfo != null) {
                            pageIndex -= 1;
                            CommonUtils.showToast(mActivity.get(), personalResumptionRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // getNewData runs after every code-9 reply, success or failure, so the year fields
                // and year-start flags always match the current order.
                getNewData(personalResumptionList);
                adapter.setData(personalResumptionList);
                pullToRefreshLayout.onRefreshComplete();
            } else if (msg.what == 10) {
                pullToRefreshLayout.onRefreshComplete();
            } else if (msg.what == 14) {
                // List.remove(Object) drops the first entry equal to deleteResumption; if none
                // matches, the list is unchanged but is still handed to the adapter.
                personalResumptionList.remove(deleteResumption);
                adapter.setData(personalResumptionList);
            } else if (msg.what == 11) {
                // Code 11 loads only when the list is empty, so a populated list is not reloaded.
                if (personalResumptionList.size() == 0) {
                    getPersonalResumptionList(true);
                }
            }
        }
    }
}
