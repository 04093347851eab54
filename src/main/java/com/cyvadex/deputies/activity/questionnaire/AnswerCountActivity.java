/*
 * Shows the text answers given to one questionnaire question, passed in under "item", as a paged
 * list of 30 rows per page. The list can be pulled down to reload from the first page or pulled up
 * to load more. Every load goes through request code 50, whose doInBackground call reads
 * pageIndex, so the refresh listener sets stateRefresh and pageIndex before calling request.
 * onSuccess then uses stateRefresh to decide whether the response replaces the list or is appended
 * to it. Failures step pageIndex back on a pull-up and release the refresh indicator.
 */
package com.cyvadex.deputies.activity.questionnaire;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionCountDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionTextListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.QuestionAnswerTypeAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷表详情
 */
public class AnswerCountActivity extends BaseActivity {
    private TextView txt_type;
    private TextView txt_title;
    private MyListView my_listview;
    private QuestionAnswerTypeAdapter adapter;
    private GetQuestionCountDetailRetInfo.QuestionCountTitleInfo itemInfo;
    private List<GetQuestionTextListRetInfo.TextListItem> textListList;
    private DeputiesAction action;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    /**
     * Zero-based page number sent with each request; page n covers rows n*30 onward.
     */
    private int pageIndex = 0;// 当前页数
    /**
     * Starts as PULL_FROM_START so the first load from initView is handled as a full reload rather
     * than an append.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_count);
        initView();
    }

    private void initView() {
        // The header text and every request read itemInfo, so the starting intent must carry
        // "item".
        itemInfo = (GetQuestionCountDetailRetInfo.QuestionCountTitleInfo) getIntent().getSerializableExtra("item");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.questionnaire_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        // BOTH enables pull-down reload and pull-up paging; onRefreshListener tells them apart by
        // the current mode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        txt_type = (TextView) findViewById(R.id.txt_type);
        txt_title = (TextView) findViewById(R.id.txt_title);
        my_listview = (MyListView) findViewById(R.id.my_listview);

        txt_type.setText(getResources().getString(R.string.question_type_three));
        txt_title.setText(itemInfo.getQuestionconcent());

        textListList = new ArrayList<>();
        adapter = new QuestionAnswerTypeAdapter(this, textListList);
        my_listview.setAdapter(adapter);
        action = new DeputiesAction(this);

        // The first load runs with the progress dialog shown and pageIndex still 0.
        showProgressDialog("");
        request(50, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 50:
                // Sends the current user, questionnaire id, question id and page number. The value
                // pageIndex holds when this runs decides which page is fetched.
                return action.getQuestionTextListInfo(eaApp.getCurUser(), itemInfo.getWenjuanoid(), itemInfo.getQuestionid(), pageIndex);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result leaves the list untouched.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 50:
                GetQuestionTextListRetInfo msg = (GetQuestionTextListRetInfo) result;
                dismissProgressDialog("");
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {// 下拉刷新
                    if (msg.isSucc()) {
                        // A successful reload drops all rows and keeps only the page that came
                        // back.
                        textListList.clear();
                        // The page index comes from the server.
                        pageIndex = msg.getDataPageIndex();
                        textListList.addAll(msg.getDataTable());
                    } else {
                        // A failed reload also empties the list, so stale rows are not shown
                        // beside the error toast.
                        textListList.clear();
                        if (null != msg) {
                            CommonUtils.showToast(this, msg.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                    // 滑动到顶部
                    if (scrollLayout != null) {
                        scrollLayout.scrollTo(0, 0);
                        scrollLayout.smoothScrollTo(0, 0);
                    }
                } else {// 上拉加载
                    if (msg.isSucc()) {
                        /**
                         * 1.判断当前数据项除以30（每页加载30）是否有余数 2.如果有余数，去除最后的不完整页的所有数据 3.根据数据接口返回的当前页来加载数据项
                         */
                        int sie = textListList.size();
                        // Example: with 65 rows, the listener set pageIndex to 65/30 = 2, so page
                        // 2 (rows 60 to 89) was requested. temp is 5, so rows 64 down to 60 are
                        // removed and the fresh page takes their place without duplicates. With
                        // exactly 60 rows, temp is 0 and nothing is removed.
                        int temp = textListList.size() % 30;
                        if (temp > 0) {
                            // Removing from the last index downward keeps each index sie - i valid
                            // as the list shrinks.
                            for (int i = 1; i <= temp; i++) {
                                textListList.remove(sie - i);
                            }
                        }
                        pageIndex = msg.getDataPageIndex();
                        textListList.addAll(msg.getDataTable());
                    } else {
                        if (null != msg) {
                            // Even on a failed load-more, the page number follows the value the
                            // server reports.
                            pageIndex = msg.getDataPageIndex();
                            CommonUtils.showToast(this, msg.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // The adapter is refreshed and the pull indicator released for both pull
                // directions and both outcomes.
                adapter.setData(textListList);
                pullToRefreshLayout.onRefreshComplete();
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, int error, Object msg) {
        super.onFailure(requestCode, error, msg);
        if (requestCode == 50 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
            // A failed pull-up steps the page number back by one.
            pageIndex--;
        }
        if (msg == null) {
            // No network gives no result; the indicator is still released.
            if (requestCode == 50) {
                pullToRefreshLayout.onRefreshComplete();
            }
            return;
        }
        // With a non-null error result, code 50 likewise only ends the refresh; other codes are
        // not handled.
        switch (requestCode) {
            case 50:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    // 刷新监听
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Integer division gives the page holding the next row: 60 rows give page 2, and
                // 65 rows also give page 2. In the second case the incomplete page is re-fetched,
                // and onSuccess trims it first.
                pageIndex = textListList.size() / 30;
            }
            request(50, true);
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Only the left image button has an action; every other top bar callback is left empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {


        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };
}
