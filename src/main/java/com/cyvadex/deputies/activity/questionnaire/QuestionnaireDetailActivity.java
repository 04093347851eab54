/*
 * Shows one questionnaire or vote passed in through the intent, loads its questions from the
 * server, lets the user pick options and sends the answers back. initView reads the intent extras,
 * builds the views and the adapter, and calls initData to fill the header from the list item. It
 * then requests the detail, and onSuccess refills questionlist and redraws the adapter. The
 * adapter's listener changes the isselected flags of the options held in questionlist, and
 * saveAnswer reads those flags into answerList before submitting. requestionCode picks the
 * questionnaire pair of request codes (47 detail, 48 submit) or the vote pair (52, 53), and each
 * code has a matching case in doInBackground and onSuccess.
 */
package com.cyvadex.deputies.activity.questionnaire;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.QuestionAnswerInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.QuestionnaireDetailAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷详情界面
 * @ClassName: QuestionnaireDetailActivity
 */
public class QuestionnaireDetailActivity extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    /**
     * Mode switch from the "PUSH_MESSAGE" extra: 0 means questionnaire (title and codes 47/48),
     * and any other value means vote (codes 52/53).
     */
    private int requestionCode;
    private TextView txt_title, txt_content, txt_unit, txt_time;
    private MyListView my_listview;
    private Button btn_ok;
    /**
     * List item from the "questionInfo" extra; it supplies the header text, the initial answered
     * and istimeinner flags, and the wenjuanoid sent with every request, so it must not be null.
     */
    private GetQuestionListRetInfo.QuestionItemInfo questionInfo;

    // 是否回答
    private int answered = 0;
    private String endTime;
    //是否在时间内
    private int istimeinner = 0;
    private DeputiesAction action;
    private QuestionnaireDetailAdapter adapter;
    /**
     * The adapter is built with this same instance, so it is refilled in place with clear/addAll
     * and never reassigned; the listener and saveAnswer both read it.
     */
    private List<GetQuestionDetailRetInfo.QuestionTitleInfo> questionlist;
    /**
     * Built by saveAnswer just before a submit request and read by doInBackground, which receives
     * only a code and an id.
     */
    private List<QuestionAnswerInfo> answerList;

    /**
     * Edits are taken only while answered is 0. For answer type "1" the tapped option, matched by
     * optionoid, becomes "1" and every other option becomes "0": with A, B, C and B tapped, the
     * flags end as 0,1,0. For type "2" only the tapped option flips between "1" and "0".
     */
    private QuestionnaireDetailAdapter.OnQuestionListener listener = new QuestionnaireDetailAdapter.OnQuestionListener() {
        @Override
        public void setCheckAnswer(GetQuestionDetailRetInfo.QuestionTitleInfo item, GetQuestionDetailRetInfo.QuestionOptionInfo optionValue, int index) {
            // 已回答 不可修改
            if (answered == 0) {
                if (item.getAnswertype().equals("1")) {
                    // 1为单选
                        List<GetQuestionDetailRetInfo.QuestionOptionInfo> question = item.getOptionlist();
                        for (GetQuestionDetailRetInfo.QuestionOptionInfo questionOptionInfo : question) {
                            if (questionOptionInfo.getOptionoid().equals(optionValue.getOptionoid())) {
                                // 当前点击项内容
                                questionOptionInfo.setIsselected("1");
                            } else {
                                // 其他选项
                                questionOptionInfo.setIsselected("0");
                            }
                        }
                        // index comes from the adapter and picks the entry in questionlist that
                        // receives the updated options.
                        questionlist.get(index).setOptionlist(question);
                  } else if (item.getAnswertype().equals("2")) {
                    // 2为多选
                    List<GetQuestionDetailRetInfo.QuestionOptionInfo> question = item.getOptionlist();
                    for (GetQuestionDetailRetInfo.QuestionOptionInfo questionOptionInfo : question) {
                        if (questionOptionInfo.getOptionoid().equals(optionValue.getOptionoid())) {
                            // 当前点击项内容
                            if (questionOptionInfo.getIsselected().equals("1")) {
                                questionOptionInfo.setIsselected("0");
                            } else {
                                questionOptionInfo.setIsselected("1");
                            }
                        }
                    }
                    questionlist.get(index).setOptionlist(question);
                }
                // Redraws with the current answered flag so the new selection shows; this also
                // runs for types other than "1" and "2", even though nothing changed for them.
                adapter.setData(questionlist, answered);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_detail);
        initView();
    }

    private void initView() {
        // With the extra absent the default of 0 selects questionnaire mode.
        requestionCode = getIntent().getIntExtra("PUSH_MESSAGE",0);
        questionInfo = (GetQuestionListRetInfo.QuestionItemInfo) getIntent().getSerializableExtra("questionInfo");
        topBar = new TopBarViewHolder(this);
        if (requestionCode == 0) {
            topBar.setTitleContent(R.string.questionnaire_list_title);

        } else {
            topBar.setTitleContent(R.string.vote_list_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull reloads with the same detail code as the first load; onSuccess then
                // replaces questionlist with the server's data, so selections not yet submitted
                // are dropped.
                request(requestionCode == 0 ? 47 : 52, true);
            }
        });
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_content = (TextView) findViewById(R.id.txt_content);
        txt_unit = (TextView) findViewById(R.id.txt_unit);
        txt_time = (TextView) findViewById(R.id.txt_time);

        my_listview = (MyListView) findViewById(R.id.my_listview);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 保存答案
                saveAnswer();
            }
        });
        // Created before the adapter and before any request, so the listener and onSuccess always
        // find a list.
        questionlist = new ArrayList<>();
        adapter = new QuestionnaireDetailAdapter(this, questionlist);
        adapter.setOnQuestionListener(listener);
        my_listview.setAdapter(adapter);
        action = new DeputiesAction(this);
        // Has to run after the views are found because it writes to them; it runs before the
        // request so the header and button state show while the detail loads.
        initData();
        showProgressDialog("");
        if (requestionCode == 0) {
            // 调用接口
            request(47, true);

        } else {
            request(52, true);
        }
    }

    public void initData() {
        // answered is later overwritten by the detail response, which then hides the button if the
        // server reports it as answered.
        answered = questionInfo.getAnswered();
        // Starts as the list item's flag; 0 here keeps the submit button hidden.
        istimeinner = questionInfo.getIstimeinner();

        endTime = getString(R.string.questionaire_list_time);
        txt_title.setText(questionInfo.getTitle());
        if (TextUtils.isEmpty(questionInfo.getContent())) {
           txt_content.setVisibility(View.GONE);

        } else {
           txt_content.setVisibility(View.VISIBLE);
        }
        txt_content.setText(questionInfo.getContent());
        txt_unit.setText(questionInfo.getSponsorunit());
        // Every "%%" in the template string is replaced by the item's end time.
        txt_time.setText(endTime.replace("%%", questionInfo.getEndtime()));
        //已回答或不在时间内，提交按钮隐藏
        if (answered == 1 || istimeinner == 0) {
            btn_ok.setVisibility(View.GONE);

        } else {
            btn_ok.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {
        // Codes 47 and 52 fetch the detail, and 48 and 53 submit answerList; all of them use the
        // current user and the wenjuanoid. Any other code returns null, which onSuccess skips.
        switch (requestCode) {
            //问卷详情
            case 47:
                return action.getQuestionInfo(eaApp.getCurUser(), questionInfo.getWenjuanoid());

            case 48:
                return action.setQuestionAnswer(eaApp.getCurUser(), questionInfo.getWenjuanoid(), answerList);

            case 52:
                return action.getVoteInfo(eaApp.getCurUser(), questionInfo.getWenjuanoid());
            case 53:
                return action.setVoteAnswer(eaApp.getCurUser(), questionInfo.getWenjuanoid(), answerList);

        }
        return null;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // Runs for every response, submits included, so a pending pull indicator always stops.
        pullToRefreshLayout.onRefreshComplete();
        if (result != null) {
            switch (requestCode) {
                case 47:
                    GetQuestionDetailRetInfo questionDetailRetInfo = (GetQuestionDetailRetInfo) result;
                    // On success the progress dialog closes with an empty message; on failure it
                    // closes with the server's message.
                    if (questionDetailRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        questionlist.clear();
                        questionlist.addAll(questionDetailRetInfo.getQuestionlist());
                        // The server's flag replaces the one from the list item; 1 hides the
                        // button, and passing it on to the adapter and the listener blocks further
                        // edits.
                        answered = questionDetailRetInfo.getAnswered();
                        if (answered == 1) {
                            btn_ok.setVisibility(View.GONE);
                        }
                        adapter.setData(questionlist, answered);
                        if (scrollLayout != null) {
                            // The immediate scroll and the smooth scroll both go to the top, so
                            // the screen starts at the header after the list grows.
                            scrollLayout.scrollTo(0, 0);
                            scrollLayout.smoothScrollTo(0, 0);
                        }

                    } else {
                        dismissProgressDialog(questionDetailRetInfo.getMsg());
                    }
                    break;
                case 48:
                    CommonAsyncTaskRetInfoVO taskRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    if (taskRetInfoVO.isSucc()) {
                        dismissProgressDialog(taskRetInfoVO.getMsg());
                        // RESULT_OK tells the screen that opened this one, through
                        // doStartActivityForResult in the fragment, that answers were stored.
                        setResult(Activity.RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(taskRetInfoVO.getMsg());
                    }
                    break;
                case 52:
                    // Vote detail uses the same response type and the same handling as case 47.
                    GetQuestionDetailRetInfo voteDetailInfo = (GetQuestionDetailRetInfo) result;
                    if (voteDetailInfo.isSucc()) {
                        dismissProgressDialog("");
                        questionlist.clear();
                        questionlist.addAll(voteDetailInfo.getQuestionlist());
                        answered = voteDetailInfo.getAnswered();
                        if (answered == 1) {
                            btn_ok.setVisibility(View.GONE);
                        }
                        adapter.setData(questionlist, answered);
                        if (scrollLayout != null) {
                            scrollLayout.scrollTo(0, 0);
                            scrollLayout.smoothScrollTo(0, 0);
                        }

                    } else {
                        dismissProgressDialog(voteDetailInfo.getMsg());
                    }
                    break;
                case 53:
                    CommonAsyncTaskRetInfoVO voteRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    if (voteRetInfoVO.isSucc()) {
                        dismissProgressDialog(voteRetInfoVO.getMsg());
                        setResult(Activity.RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(voteRetInfoVO.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        // On failure questionlist and the adapter stay as they were; only the pull indicator is
        // stopped.
        pullToRefreshLayout.onRefreshComplete();
    }

    /**
     * Builds one answer per question, in list order. For type "1" it sends the optionoid of the
     * selected option, the last one if several are flagged, or "" if none. For type "2" it sends
     * the selected ids joined by commas in option order: with A unselected and B, C selected it
     * sends "B,C". Any other type sends the item's answertext with an empty option list.
     */
    private void saveAnswer() {
        answerList = new ArrayList<>();
        for (GetQuestionDetailRetInfo.QuestionTitleInfo item : questionlist) {
            QuestionAnswerInfo answerInfo = new QuestionAnswerInfo();
            String anserType = item.getAnswertype();
            answerInfo.setAnswertype(anserType);
            answerInfo.setQuestionid(item.getQuestionid());
            if (anserType.equals("1")) {
                // 1为单选
                String optionoid = "";
                List<GetQuestionDetailRetInfo.QuestionOptionInfo> options = item.getOptionlist();
                for (GetQuestionDetailRetInfo.QuestionOptionInfo option : options) {
                    if (option.getIsselected().equals("1")) {
                        optionoid = option.getOptionoid();
                    }
                }
                answerInfo.setOptionlist(optionoid);
                answerInfo.setAnswertext("");
            } else if (anserType.equals("2")) {
                // 2为多选
                String optionoid = "";
                List<GetQuestionDetailRetInfo.QuestionOptionInfo> options = item.getOptionlist();
                for (GetQuestionDetailRetInfo.QuestionOptionInfo option : options) {
                    if (option.getIsselected().equals("1")) {
                        if (TextUtils.isEmpty(optionoid)) {
                            optionoid = option.getOptionoid();
                        } else {
                            optionoid += "," + option.getOptionoid();
                        }
                    }
                }
                answerInfo.setOptionlist(optionoid);
                answerInfo.setAnswertext("");

            } else {
                answerInfo.setAnswertext(item.getAnswertext());
                answerInfo.setOptionlist("");
            }
            answerList.add(answerInfo);
        }
        // answerList is fully built before the request, so doInBackground reads a complete list.
        showProgressDialog("");
        if (requestionCode == 0) {
            // 提交问卷答案
            request(48, true);
        } else {
            //提交投票答案
            request(53, true);
        }
    }

    /**
     * Only the left image does anything: it finishes the screen without setting a result.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }
    };
}
