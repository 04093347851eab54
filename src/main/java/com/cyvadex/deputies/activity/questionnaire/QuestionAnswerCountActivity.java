/*
 * Shows one questionnaire or vote, passed in under "questionInfo", as a header with title,
 * optional content, sponsor unit and end time. Below it is a list of per-question counts that can
 * be pulled down to reload. The int extra "PUSH_MESSAGE" picks the mode once: 0 uses request code
 * 49 and the questionnaire count call, and any other value uses code 54 and the vote count call.
 * The first load and every refresh follow that choice. Both responses share one type and are
 * handled the same way, replacing the list in place. Tapping a row opens AnswerCountActivity with
 * that row under "item".
 */
package com.cyvadex.deputies.activity.questionnaire;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetQuestionCountDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.QuestionCountDetailAdpater;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷表列表
 */
public class QuestionAnswerCountActivity extends BaseActivity {
    /**
     * Mode flag read from "PUSH_MESSAGE": 0 means questionnaire and any other value means vote. It
     * chooses both the title and the request code.
     */
    private int requestionCode;
    private TextView txt_title;
    private TextView txt_content;
    private TextView txt_unit;
    private TextView txt_time;
    private MyListView my_listview;
    private QuestionCountDetailAdpater adpater;
    private GetQuestionListRetInfo.QuestionItemInfo questionInfo;
    private List<GetQuestionCountDetailRetInfo.QuestionCountTitleInfo> questionlist;
    private DeputiesAction action;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;

    private String endTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_detail);
        initView();
    }

    //初始化控件
    private void initView() {
        // A missing extra defaults to 0, so a start without it opens in questionnaire mode.
        requestionCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        // initData and doInBackground both dereference questionInfo, so the intent must carry it.
        questionInfo = (GetQuestionListRetInfo.QuestionItemInfo) getIntent().getSerializableExtra("questionInfo");

        topBar = new TopBarViewHolder(this);
        if (requestionCode == 0) {
            topBar.setTitleContent(R.string.questionnaire_list_title);
        } else {
            topBar.setTitleContent(R.string.vote_list_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        // Only pull-down is enabled; the whole list is reloaded each time, with no paging.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Repeats the same code choice as the first load below, but the progress dialog is
                // not shown again here.
                request(requestionCode == 0 ? 49 : 54, true);
            }
        });
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_content = (TextView) findViewById(R.id.txt_content);
        txt_unit = (TextView) findViewById(R.id.txt_unit);
        txt_time = (TextView) findViewById(R.id.txt_time);
        my_listview = (MyListView) findViewById(R.id.my_listview);
        questionlist = new ArrayList<>();
        // questionlist is the instance the adapter is built with, and it is cleared and refilled
        // in place on each successful load.
        adpater = new QuestionCountDetailAdpater(this, questionlist);
        adpater.setOnQuestionCountListListener(listListener);
        my_listview.setAdapter(adpater);
        action = new DeputiesAction(this);

        // initData must run after the text views are found above, because it writes into them.
        initData();
        showProgressDialog("");
        if (requestionCode == 0) {
            request(49, true);
        } else {
            request(54, true);
        }
    }

    public void initData() {
        endTime = getString(R.string.questionaire_list_time);
        txt_title.setText(questionInfo.getTitle());
        // TextUtils.isEmpty treats null as empty, so the content view is hidden for null or "" and
        // shown otherwise. Its text is still set either way.
        if (TextUtils.isEmpty(questionInfo.getContent())) {
            txt_content.setVisibility(View.GONE);
        } else {
            txt_content.setVisibility(View.VISIBLE);
        }
        txt_content.setText(questionInfo.getContent());
        txt_unit.setText(questionInfo.getSponsorunit());
        // Every "%%" in the string resource is replaced by the end time. String.replace throws if
        // getEndtime returns null.
        txt_time.setText(endTime.replace("%%", questionInfo.getEndtime()));
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 49:
                // Both calls take the current user and the questionnaire id; only the call used
                // differs by mode.
                return action.getQuestionCountInfo(eaApp.getCurUser(), questionInfo.getWenjuanoid());
            case 54:
                return action.getVoteCountInfo(eaApp.getCurUser(), questionInfo.getWenjuanoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // The refresh indicator is released before the null check, so it stops even when the
        // result is null.
        pullToRefreshLayout.onRefreshComplete();
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 49:
                GetQuestionCountDetailRetInfo msg = (GetQuestionCountDetailRetInfo) result;
                // On success the dialog is dismissed with an empty string and the list is
                // replaced. On failure the server's message goes to dismissProgressDialog and the
                // previous rows stay.
                if (msg.isSucc()) {
                    dismissProgressDialog("");
                    questionlist.clear();
                    questionlist.addAll(msg.getQuestionlist());
                    adpater.setData(questionlist);
                    // 滑动到顶部
                    if (scrollLayout != null) {
                        scrollLayout.scrollTo(0, 0);
                        scrollLayout.smoothScrollTo(0, 0);
                    }
                } else {
                    dismissProgressDialog(msg.getMsg());
                }
                break;
            case 54:
                // The vote response is read as the same GetQuestionCountDetailRetInfo type, so
                // this branch mirrors code 49 step for step.
                GetQuestionCountDetailRetInfo msg1 = (GetQuestionCountDetailRetInfo) result;
                if (msg1.isSucc()) {
                    dismissProgressDialog("");
                    questionlist.clear();
                    questionlist.addAll(msg1.getQuestionlist());
                    adpater.setData(questionlist);
                    // 滑动到顶部
                    if (scrollLayout != null) {
                        scrollLayout.scrollTo(0, 0);
                        scrollLayout.smoothScrollTo(0, 0);
                    }
                } else {
                    dismissProgressDialog(msg1.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // A failed request only releases the refresh indicator; the list keeps its previous rows.
        pullToRefreshLayout.onRefreshComplete();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Only the left image button acts, through doFinish; the other callbacks are empty.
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

    private QuestionCountDetailAdpater.OnQuestionCountListListener listListener = new QuestionCountDetailAdpater.OnQuestionCountListListener() {
        @Override
        public void onItemClick(GetQuestionCountDetailRetInfo.QuestionCountTitleInfo item) {
            // AnswerCountActivity reads this row back under "item" and uses its questionnaire and
            // question ids to page through the text answers.
            doStartActivity(QuestionAnswerCountActivity.this, AnswerCountActivity.class, "item", item);
        }
    };
}
