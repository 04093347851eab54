/*
 * Searches one tab's finance records by keyword and shows them in the same paged pull-to-refresh
 * list that the tab fragment uses. The title info and tab come from the launching intent under
 * "REQUEST" and "PARAM". Pressing the keyboard's search action hides the keyboard and, through
 * filterInfo, reloads page 0 with the new keyword. Pull-down and pull-up reuse request code 85
 * with the stored keyword, and tapping an item opens FinanceDetailActivity.
 */
package com.cyvadex.deputies.activity.finance;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceDicRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceListRetInfo;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.finance.FinanceListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class FinanceSearchActivity extends BaseActivity {

    private ImageView mPressBackImageView;
    private EditText mSearchEditText;
    /**
     * Holds the last keyword actually searched; it starts empty, so pulling the list before any
     * search sends an empty keyword.
     */
    private String mFilterString = "";  //搜索关键字
    private MyListView listview_finance;
    private ScrollView scrollLayout;
    private PullToRefreshScrollView pullToRefreshLayout;
    private Mode stateRefresh = Mode.PULL_FROM_START; // 刷新或加载更多状态 默认下拉刷新
    /**
     * Refreshing resets this to 0 and loading more increments it. Unlike the tab fragment, it is
     * never replaced from the server response.
     */
    private int pageIndex = 0;   //当前页

    private GetFinanceDicRetInfo.DisTabItemInfo tabInfo;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;  //标题信息
    private List<GetFinanceListRetInfo.FinanceListItem> financeList;
    private FinanceListAdapter adapter;
    private DeputiesAction action;

    private FinanceListAdapter.OnFinanceListListener listListener = item -> {
        //点击item
        doStartActivity(this,FinanceDetailActivity.class,"finance", item);
    };

    private OnRefreshListener onRefreshListener = refreshView -> {
        // Pulling down restarts from page 0; pulling up increments pageIndex before the request,
        // and failures decrement it again.
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            stateRefresh = Mode.PULL_FROM_START;
            pageIndex = 0;
        } else {
            stateRefresh = Mode.PULL_FROM_END;
            pageIndex++;
        }
        request(85,true);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_search);

        initView();
    }

    private void initView(){
        // Both extras are read without checks; titleInfo and tabInfo supply the key and tab code
        // for every request.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo)getIntent().getSerializableExtra("REQUEST");
        tabInfo = (GetFinanceDicRetInfo.DisTabItemInfo)getIntent().getSerializableExtra("PARAM");
        View toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        mPressBackImageView = (ImageView) findViewById(R.id.ac_iv_press_back);
        mSearchEditText = (EditText) findViewById(R.id.ac_et_search);
        mSearchEditText.setHint(R.string.finance_search_hint);
        pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_finance = (MyListView) findViewById(R.id.listview_finance);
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
        // Only the IME search action is consumed. The keyboard is hidden first, then the current
        // text is passed to filterInfo.
        mSearchEditText.setOnEditorActionListener((v1, actionId, event) -> {
            // 当按了搜索之后关闭软键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        mSearchEditText.getWindowToken(),
                        0);
                filterInfo(String.valueOf(mSearchEditText.getText()));
                return true;
            }
            return false;
        });
        mSearchEditText.setOnTouchListener((v12, event) -> {
            // An ACTION_UP whose raw x falls within twice the width of the right compound
            // drawable, measured from the field's right edge, clears the text and focus and
            // consumes the touch. Clearing leaves mFilterString and the list unchanged.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() >= (mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2].getBounds().width()*2)) {
                    mSearchEditText.setText("");
                    mSearchEditText.clearFocus();
                    return true;
                }
            }
            return false;
        });
        mPressBackImageView.setOnClickListener(v -> doFinish());
        action = new DeputiesAction(this);
        financeList = new ArrayList<>();
        adapter = new FinanceListAdapter(this,financeList);
        adapter.setOnFinanceListListener(listListener);
        listview_finance.setAdapter(adapter);
        if (scrollLayout!=null){
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    private void filterInfo(String s) {
        // Empty text, or the same keyword as the last search, does not trigger a request, so
        // searching the same word twice does not reload.
        if (!TextUtils.isEmpty(s) && !mFilterString.equals(s)) {
            mFilterString = s;
            // 新关键字从第一页重新加载
            stateRefresh = Mode.PULL_FROM_START;
            pageIndex = 0;
            showProgressDialog("");
            request(85,true);
        }
    }

    @Override
    protected void initMessageHandler() {}

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case 85:
                // Sends the stored keyword with empty year and category values, unlike the tab
                // fragment, which sends its year and category and no keyword.
                return action.getFinanceList(eaApp.getCurUser(),pageIndex
                        ,titleInfo.getKey(),tabInfo.getCodeid(),mFilterString,"","");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if(result != null){
            switch (requestCode){
                case 85:
                    // Dismisses the progress dialog from filterInfo for any non-null result; pull
                    // gestures show no dialog of their own.
                    dismissProgressDialog("");
                    GetFinanceListRetInfo listRet = (GetFinanceListRetInfo) result;
                    // A refresh replaces the list; a failed refresh clears it and shows the server
                    // message.
                    if(stateRefresh == Mode.PULL_FROM_START){
                        if(listRet.isSucc()){
                            //下拉刷新
                            financeList.clear();
                            financeList.addAll(listRet.getDataList());
                        }else {
                            financeList.clear();
                            if(listRet != null){
                                CommonUtils.showToast(this,listRet.getMsg(),Toast.LENGTH_LONG);
                            }
                        }
                    }else {
                        if(listRet.isSucc()){
                            //上拉加载更多
                            int size = financeList.size();
                            // If the list size is not a multiple of 30, the trailing partial group
                            // is dropped before the new page is appended. For example, with 70
                            // items, 70 % 30 = 10, so the last 10 are removed. This is skipped
                            // when the new page is empty.
                            int res = financeList.size()%30;
                            if(res > 0 && !listRet.getDataList().isEmpty()){
                                for(int i=1;i<=res;i++){
                                    financeList.remove(size - i);
                                }
                            }
                            financeList.addAll(listRet.getDataList());
                        }else {
                            if(listRet != null){
                                // An unsuccessful load-more takes back the increment from
                                // onRefreshListener and shows the server message.
                                pageIndex --;
                                CommonUtils.showToast(this,listRet.getMsg(),Toast.LENGTH_LONG);
                            }
                        }
                    }
                    adapter.setData(financeList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only load-more advanced pageIndex, so only that case is rolled back.
        if(requestCode == 85 && stateRefresh == Mode.PULL_FROM_END){
            pageIndex --;
        }
        switch (requestCode){
            case 85:
                // Completes the refresh even on failure so the pull indicator stops.
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }
}
