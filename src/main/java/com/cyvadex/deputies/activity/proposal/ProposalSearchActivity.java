/*
 * Searches proposals by keyword, scoped to the "companyId" intent extra, and lists the results in
 * pages of 30. Pressing the keyboard's search action calls filterInfo, which starts request 503 at
 * page 1. A pull from the top reloads page 1, and a pull from the bottom asks for the next page.
 * The stateRefresh field records which kind of request is pending, and onSuccess uses it to decide
 * whether to replace the list or append to it. Tapping a row opens the proposal detail screen, and
 * tapping its type opens the type list screen.
 */
package com.cyvadex.deputies.activity.proposal;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalListInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalDetailedListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 议案搜索
 */
public class ProposalSearchActivity extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_proposal;
    private EditText mSearchEditText;
    private RelativeLayout linear_session,linear_second;
    private TextView txt_session,txt_second;
    private ImageView mPressBackImageView;
    /**
     * The last keyword that was submitted. It starts empty and lets filterInfo skip a search for
     * text it has already searched.
     */
    private String mFilterString = "";

    private DeputiesAction action;

    /**
     * One-based page number, sent to the server as the request's start value.
     */
    private int pageIndex = 1;

    /**
     * Tells onSuccess whether the pending response should replace the list (PULL_FROM_START) or
     * extend it (PULL_FROM_END).
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    private List<GetProposalListRetInfo.ProposalInfo> currProposalList;
    private ProposalDetailedListAdapter adapter;

    private String companyId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_search);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        companyId = getIntent().getStringExtra("companyId");

        View statusBarView = findViewById(R.id.toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, statusBarView);

        mPressBackImageView = (ImageView) findViewById(R.id.ac_iv_press_back);
        mSearchEditText = (EditText) findViewById(R.id.ac_et_search);
        mSearchEditText.setHint(R.string.proposal_list_search_hint);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH allows pulls from the top and from the bottom; onRefresh tells them apart through
        // getCurrentMode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_proposal = (MyListView) findViewById(R.id.listview_proposal);
        linear_session = (RelativeLayout) findViewById(R.id.linear_session);
        txt_session = (TextView) findViewById(R.id.txt_session);
        linear_second = (RelativeLayout) findViewById(R.id.linear_second);
        txt_second = (TextView) findViewById(R.id.txt_second);

        linear_session.setOnClickListener(myOnClickListener);
        linear_second.setOnClickListener(myOnClickListener);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is handled. The keyboard is hidden before filtering,
                // and returning false lets other actions take their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                    filterInfo(String.valueOf(mSearchEditText.getText()));
                    handled = true;
                }
                return handled;
            }
        });
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A touch released near the right edge is treated as a press on the clear
                    // icon. The hit zone is twice the width of the right compound drawable (index
                    // 2). Clearing the text does not reset mFilterString or start a new search.
                    if (motionEvent.getRawX() >= (mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2].getBounds().width() * 2)) {
                        mSearchEditText.setText("");
                        mSearchEditText.clearFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        mPressBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });

        action = new DeputiesAction(this);

        currProposalList = new ArrayList<>();
        adapter = new ProposalDetailedListAdapter(this, currProposalList);
        adapter.setOnProposalDetailedListListener(listListener);
        listview_proposal.setAdapter(adapter);
        // Resets the scroll view to the top after the list is set up.
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    /**
     * 过滤条件
     *
     * @param str 搜索关键字
     */
    private void filterInfo(String str) {
        // An empty keyword is ignored, and so is one equal to the last search. A new keyword
        // resets to page 1 in top mode so that onSuccess replaces the list.
        if (!TextUtils.isEmpty(str)) {
            if (!mFilterString.equals(str)) {
                mFilterString = str;
                pageIndex = 1;
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                showProgressDialog("");
                request(503, true);
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        Object result = null;
        switch (requestCode) {
            case 503://议案列表
                GetProposalListInfo getProposalListInfo = new GetProposalListInfo();
                if (eaApp.getCurUser().getUsertype().equals("2")){
                    getProposalListInfo.setUserLogin("admin");
                }else{
                    getProposalListInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
                }
                // The page size of 30 must match the 30 used in onSuccess to trim a partial page
                // and in onRefresh to compute the next page.
                getProposalListInfo.setLimit(30);
                getProposalListInfo.setIsMy("");
                getProposalListInfo.setStart(pageIndex);
                getProposalListInfo.setQuery(mFilterString);
                getProposalListInfo.setCompanyId(companyId);
                result = action.getProposalList(getProposalListInfo);
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 503://议案列表
                dismissProgressDialog("");
                GetProposalListRetInfo getProposalListRetInfo = (GetProposalListRetInfo) result;
                // In top mode a success replaces the list, while a failure clears it and shows the
                // server message.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (getProposalListRetInfo.isSucc()) {
                        currProposalList.clear();
                        currProposalList.addAll(getProposalListRetInfo.getResult());
                    } else {
                        currProposalList.clear();
                        if (getProposalListRetInfo != null) {
                            CommonUtils.showToast(this, getProposalListRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                } else {
                    if (getProposalListRetInfo.isSucc()) {
                        // 去掉上一页不满一页的条目，避免与新加载的数据重复
                        int size = currProposalList.size();
                        // Example: with 65 rows the remainder is 5, so indices 64 down to 60 are
                        // removed, leaving 60. The rows for page 3, requested by onRefresh, are
                        // then appended.
                        int remainder = currProposalList.size() % 30;
                        if (remainder > 0) {
                            for (int i = 1; i <= remainder; i++) {
                                currProposalList.remove(size - i);
                            }
                        }
                        currProposalList.addAll(getProposalListRetInfo.getResult());
                    } else {
                        if (getProposalListRetInfo != null) {
                            // A failed append steps pageIndex back by one, undoing the page
                            // advance made before the request.
                            pageIndex--;
                            CommonUtils.showToast(this, getProposalListRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // The adapter and the pull indicator are updated after both replace and append.
                adapter.setData(currProposalList);
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case 503://议案列表
                // The pull indicator is released whether or not the failure carries a result.
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }



    /**
     * 下拉刷新监听
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // The direction of the pull decides the request: from the top reloads page 1, and from
            // the bottom asks for the page after the last full one.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 1;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Example: 65 rows give 65 / 30 + 1 = 3, and 60 rows give 3 as well. Integer
                // division counts only full pages.
                pageIndex = currProposalList.size() / 30 + 1;
            }
            request(503, true);
        }
    };

    /**
     * 点击监听
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    /**
     * 列表点击监听
     */
    private ProposalDetailedListAdapter.OnProposalDetailedListListener listListener = new ProposalDetailedListAdapter.OnProposalDetailedListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalInfo info) {
            // A row tap opens ProposalDetailActivity with the item under "currProposal", and a
            // type tap opens ProposalTypeListActivity with it under "ProposalInfo".
            doStartActivity(ProposalSearchActivity.this, ProposalDetailActivity.class, "currProposal", info);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalInfo info) {
            doStartActivity(ProposalSearchActivity.this, ProposalTypeListActivity.class, "ProposalInfo", info);
        }
    };

    @Override
    protected void initMessageHandler() {

    }
}
