/*
 * Lists the organizations available to the current user and opens a per-organization screen when
 * one is tapped. The intent extra "REQUEST" picks the mode: 18 shows the representative-info title
 * and a search icon, and taps open RepresentativeInfoListActivity; any other value shows the
 * resumption-count title, and taps open ResumptionDelegationCountActivity. Loading goes through
 * BaseActivity's request with code 5: doInBackground calls DeputiesAction.getOrgList, and
 * onSuccess or onFailure then update the list and end the refresh.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.home.RepresentativeInfoListActivity;
import com.cyvadex.deputies.activity.home.RepresentativeSearchActivity;
import com.cyvadex.deputies.adapter.home.DelegationSelectionAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ResumptionCountActivity extends BaseActivity {
    private ScrollView scrollLayout;
    private MyListView listview_resumption;
    private DelegationSelectionAdapter adapter;
    /**
     * Screen mode read from the intent, defaulting to 0 when the extra is absent; it is separate
     * from the request codes passed to request(), and doInBackground's parameter of the same name
     * shadows it.
     */
    private int requestCode;
    private DeputiesAction action;
    /**
     * Shared with the adapter and refilled in place on each successful load.
     */
    private List<GetOrgListRetInfo.OrgListItem> orgList;
    private PullToRefreshScrollView pullToRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_count);
        initView();
    }

    private void initView() {
        requestCode = getIntent().getIntExtra("REQUEST", 0);
        topBar = new TopBarViewHolder(this);
        if (requestCode == 18) {
            topBar.setTitleContent(R.string.representative_info_list_title);
            topBar.changeRightImgDrawable(R.drawable.news_search_img);
        } else {
            topBar.setTitleContent(R.string.resumption_count_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Pulling up from the bottom reloads the whole list with the same code 5 request; it does
        // not page.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_resumption = (MyListView) findViewById(R.id.listview_resumption);
        orgList = new ArrayList<GetOrgListRetInfo.OrgListItem>();
        adapter = new DelegationSelectionAdapter(this, false, orgList,
            null);
        adapter.setOnDelegationSelectionListListener(selectionListListener);

        listview_resumption.setAdapter(adapter);
        action = new DeputiesAction(this);
        // The dialog opened here is closed in onSuccess, showing the server message when the
        // response is not successful.
        showProgressDialog("");
        request(5, true);
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(5, true);
        }
    };

    private DelegationSelectionAdapter.OnDelegationSelectionListListener selectionListListener = new DelegationSelectionAdapter.OnDelegationSelectionListListener() {
        @Override
        public void onItemClick(GetOrgListRetInfo.OrgListItem item) {
            // The tapped item goes out under the "user" extra with request code 18 or 4;
            // ResumptionDelegationCountActivity reads the same key.
            if (requestCode == 18) {
                doStartActivityForResult(ResumptionCountActivity.this,
                    RepresentativeInfoListActivity.class,
                    18, "user", item);
            } else {
                doStartActivityForResult(ResumptionCountActivity.this,
                    ResumptionDelegationCountActivity.class,
                    4, "user", item);
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {
            // Opens the search screen in either mode, though only mode 18 sets the search icon.
            doStartActivity(ResumptionCountActivity.this,
                RepresentativeSearchActivity.class);
        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public Object doInBackground(int requestCode, String requestParams)
        throws HttpException {
        // Only code 5 is handled; any other code yields null, which onSuccess skips.
        switch (requestCode) {
            case 5:
                return action.getOrgList(eaApp.getCurUser());
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        if (obj != null) {
            switch (requestCode) {
                case 5:
                    GetOrgListRetInfo response = (GetOrgListRetInfo) obj;
                    // On an unsuccessful response the old list is kept and the server message is
                    // shown in place of a silent dismissal.
                    if (response.isSucc()) {
                        dismissProgressDialog("");
                        orgList.clear();
                        orgList.addAll(response.getDataTable());
                    } else {
                        dismissProgressDialog(response.getMsg());
                    }
                    // The adapter is rebound in both branches, with null as the second argument as
                    // in its constructor.
                    adapter.setData(orgList, null);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int result,
                          Object obj) {
        super.onFailure(requestCode, result, obj);
        // Ends the refresh animation for a failed load; other failure handling is left to the base
        // class.
        switch (requestCode) {
            case 5:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
