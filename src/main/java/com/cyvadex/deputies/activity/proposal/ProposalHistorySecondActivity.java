/*
 * Lists the second-level categories under one first-level category chosen on the chart screen. The
 * category arrives as the serializable extra "item", already carrying the year set by the caller,
 * and its year and KEY_CODE build request 518. initView starts that request behind a progress
 * dialog, and pull-to-refresh repeats it. A successful answer replaces the list handed to the
 * adapter, while failures only close the dialog and the refresh indicator.
 */
package com.cyvadex.deputies.activity.proposal;

import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalSecondWordInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalFirstWordListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalSecondWordListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalHistorySecondListAdatper;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类列表
 */
public class ProposalHistorySecondActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView my_listview;

    private ProposalHistorySecondListAdatper adatper;
    private DeputiesAction action;
    /**
     * Set from the intent in initView before the first request; doInBackground reads its year and
     * key code on every load.
     */
    private GetProposalFirstWordListRetInfo.FirstWordInfo firstWordInfo;
    private List<GetProposalSecondWordListRetInfo.SecondWordInfo> statisticalList;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_history_second);
        initView();
    }

    private void initView() {
        // Must be read before request(518) is issued at the end of initView.
        firstWordInfo = (GetProposalFirstWordListRetInfo.FirstWordInfo) getIntent().getSerializableExtra("item");
        title = getIntent().getStringExtra("title");
        //顶部
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);


        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pulling down from the top triggers a refresh.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview = (MyListView) findViewById(R.id.my_listview);

        statisticalList = new ArrayList<>();

        adatper = new ProposalHistorySecondListAdatper(this, statisticalList);

        my_listview.setAdapter(adatper);

        action = new DeputiesAction(this);
        showProgressDialog("");
        request(518, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 518:
                GetProposalSecondWordInfo wordInfo = new GetProposalSecondWordInfo();
                // Same login rule as the chart screen: a user of type "2" queries as "admin", and
                // anyone else queries with their own login.
                if (eaApp.getCurUser().getUsertype().equals("2")){
                    wordInfo.setUserLogin("admin");
                }else{
                    wordInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
                }
                // The year comes from the item rather than the current date, so this list matches
                // the year that was selected on the chart screen.
                wordInfo.setYear(firstWordInfo.getYear());
                wordInfo.setCode(firstWordInfo.getKEY_CODE());
                return action.getProposalSecondWordList(wordInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        super.onSuccess(requestCode, response);
        if (response == null) {
            return;
        }
        switch (requestCode) {
            case 518:
                GetProposalSecondWordListRetInfo retInfo = (GetProposalSecondWordListRetInfo) response;
                if (retInfo.isSucc()) {
                    dismissProgressDialog("");
                    // Clearing before adding makes a refresh replace the rows instead of appending
                    // to them.
                    statisticalList.clear();
                    statisticalList.addAll(retInfo.getResult());
                    adatper.setData(statisticalList);
                } else {
                    // An unsuccessful answer shows the server message but keeps the rows loaded
                    // earlier.
                    dismissProgressDialog(retInfo.getMsg());
                }
                // Ends the pull-to-refresh indicator in both branches.
                pullToRefreshLayout.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int httpcode, Object response) {
        super.onFailure(requestCode, httpcode, response);
        if (response == null) {
            // No network gives no result; the indicator is still released.
            if (requestCode == 518) {
                pullToRefreshLayout.onRefreshComplete();
            }
            return;
        }
        // When a response exists, only request 518 closes the dialog and the refresh indicator.
        switch (requestCode) {
            case 518:
                dismissProgressDialog("");
                pullToRefreshLayout.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A refresh reuses the same item, so it reloads the same category and year.
            request(518, true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // The back button closes this screen and returns to the chart screen.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };


    @Override
    protected void initMessageHandler() {

    }
}
