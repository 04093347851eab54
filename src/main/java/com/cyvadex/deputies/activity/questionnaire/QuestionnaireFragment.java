/*
 * Shows a paged list of questionnaires inside a host activity and does not fetch data itself.
 * getQuestionList sends message 11, carrying isShow and pageIndex, through mCallBack, and replies
 * come back through onStateChanged. Message 9 carries the list response under RESULT, 10 only ends
 * the pull, and 8 carries curIndex and starts the first load when the list is empty. A pull from
 * the top reloads page 0 and replaces the list, and a pull from the bottom asks for the next page,
 * worked out from the list size, and appends it. Tapping an item opens the detail screen or the
 * answer count screen, depending on the user type.
 */
package com.cyvadex.deputies.activity.questionnaire;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.QuestionaireListAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷
 *
 * @ClassName: QuestionnaireFragment
 */
public class QuestionnaireFragment extends BaseFragment {
    //列表返回结果的标识
    public static final String RESULT = "news_result";
    /**
     * Taken from message 8 and passed along when an item screen is opened.
     */
    private int curIndex;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView my_listview;
    private List<GetQuestionListRetInfo.QuestionItemInfo> questionList;
    private QuestionaireListAdapter adapter;
    /**
     * Page sent with the next request: set to 0 on a pull from the top and to size / 30 on a pull
     * from the bottom, replaced by the server's page index on success, and lowered by one when a
     * load-more fails.
     */
    private int pageIndex = 0;
    /**
     * Direction of the last pull, so onStateChanged knows whether to replace or append; it starts
     * at PULL_FROM_START, so the first load triggered by message 8 replaces.
     */
    private Mode stateRefresh = Mode.PULL_FROM_START;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_resumption_record, container, false);//关联布局文件
        initView();
        return rootView;
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);
        questionList = new ArrayList<>();

        // The adapter shares questionList, which is refilled in place, and also receives the
        // current user's type.
        adapter = new QuestionaireListAdapter(mActivity.get(), questionList, eaApp.getCurUser().getUsertype());
        adapter.setOnQuestionaireListListener(listListener);
        my_listview.setAdapter(adapter);

        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    private void getQuestionList(boolean isShow) {
        //请求问卷列表
        Message msg = new Message();
        // pageIndex must already be set, because it is copied into the bundle here.
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        bundle.putInt("pageIndex", pageIndex);
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            if (msg.what == 9) {
                Bundle bundle = msg.getData();
                mActivity.get().dismissProgressDialog("");

                GetQuestionListRetInfo questionRetInfo = (GetQuestionListRetInfo) bundle
                        .getSerializable(RESULT);
                // Replace mode: on success the whole list becomes the returned page; on failure
                // the list is emptied, and the server message is shown if a response exists.
                if (stateRefresh == Mode.PULL_FROM_START) {
                    if (questionRetInfo != null && questionRetInfo.isSucc()) {
                        questionList.clear();
                        pageIndex = questionRetInfo.getDataPageIndex();
                        questionList.addAll(questionRetInfo.getDataList());
                    } else {
                        questionList.clear();
                        if (questionRetInfo != null) {
                            CommonUtils.showToast(mActivity.get(), questionRetInfo.getMsg(),
                                    1);
                        }
                    }
                } else {

                    if (questionRetInfo != null && questionRetInfo.isSucc()) {
                        // 移除末尾不满一页的数据，避免重复
                        int size = questionList.size();
                        // With 30 as the page size: 65 items give count 5, so indexes 64 down to
                        // 60 are removed, leaving 60, and the returned page is appended. That page
                        // is the one the pull requested as 65 / 30 = 2, so the partial page is not
                        // repeated.
                        int count = questionList.size() % 30;
                        if (count > 0) {
                            for (int i = 1; i <= count; i++) {
                                questionList.remove(size - i);
                            }
                        }

                        pageIndex = questionRetInfo.getDataPageIndex();
                        questionList.addAll(questionRetInfo.getDataList());
                    } else {
                        pageIndex--;
                        if (questionRetInfo != null) {
                            CommonUtils.showToast(mActivity.get(), questionRetInfo.getMsg(),
                                    1);
                        }
                    }
                }

                // Runs after every message 9, success or failure, so the list always reflects
                // questionList.
                adapter.setData(questionList, eaApp.getCurUser().getUsertype());
                pullToRefreshLayout.onRefreshComplete();

            } else if (msg.what == 10) {
                pullToRefreshLayout.onRefreshComplete();
            } else if (msg.what == 8) {
                Bundle bundle = msg.getData();
                curIndex = bundle.getInt("curIndex");
                // Only the first message 8 with an empty list loads; later ones just update
                // curIndex.
                if (questionList.size() == 0) {
                    //请求问卷列表
                    getQuestionList(true);
                }
            }
        }
    }

    private QuestionaireListAdapter.OnQuestionaireListListener listListener = new QuestionaireListAdapter.OnQuestionaireListListener() {
        @Override
        public void onItemClick(GetQuestionListRetInfo.QuestionItemInfo item) {

            // User type "1" goes to the detail screen to answer; any other type goes to the answer
            // count screen.
            if (eaApp.getCurUser().getUsertype().equals("1")) {
                //点击item跳转至问卷详情界面
                mActivity.get().doStartActivityForResult(mActivity.get(), QuestionnaireDetailActivity.class, curIndex, "questionInfo", item);
            } else {
                //点击item跳转至答题统计界面
                mActivity.get().doStartActivityForResult(mActivity.get(), QuestionAnswerCountActivity.class, curIndex, "questionInfo", item);
            }
        }
    };

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
                // 如果是下拉更新
                stateRefresh = Mode.PULL_FROM_START;
                pageIndex = 0;

            } else {
                // 如果是上拉加载更新
                stateRefresh = Mode.PULL_FROM_END;
                // Completed pages round down: 60 items ask for page 2, and 65 items also ask for
                // page 2, whose leftover 5 items onStateChanged removes before appending.
                pageIndex = questionList.size() / 30;
            }
            getQuestionList(false);
        }
    };

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {

    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * No requests are made here; data arrives only through onStateChanged.
     */
    @Override
    public Object doInBackground(int code, String param) throws HttpException {
        return null;
    }
}
