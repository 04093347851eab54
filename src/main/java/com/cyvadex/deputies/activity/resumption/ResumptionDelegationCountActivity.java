/*
 * Shows resumption statistics for one organization received as the "user" extra: a total count, a
 * list section and a grid of representatives. One request, code 36, calls getLvzhiTongjiDBT with
 * the current user and the organization's organize oid, both on open and on pull-to-refresh.
 * onSuccess refills the two lists, hides any section that came back empty and scrolls back to the
 * top. Tapping a grid item opens ResumptionRepresentativeCountActivity with that item.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTomgjiDBTRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.ResumptionDelegationCountAdapter;
import com.cyvadex.deputies.adapter.home.ResumptionDelegationPersonnelAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ResumptionDelegationCountActivity extends BaseActivity {
    /**
     * Must be present in the intent: its name titles the screen and its organize oid keys every
     * request.
     */
    private GetOrgListRetInfo.OrgListItem orgInfo;
    private LinearLayout linear_delegation, linear_personal;
    private MyListView list_delegation;
    private MyGridView gridview_delegation;
    private TextView txt_all;
    private ResumptionDelegationCountAdapter adapter;
    /**
     * Both lists are handed to their adapters at construction and are cleared and refilled in
     * place on each successful load.
     */
    private List<GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo> daibiaolist;
    private List<GetLvzhiTongjiDBRetInfo.TongjiDBInfo> lvzhilist;
    private DeputiesAction action;
    private ResumptionDelegationPersonnelAdapter personnelAdapter;
    private ScrollView scrollLayout;
    private PullToRefreshScrollView pullToRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_delegation_count);
        initView();
    }

    private void initView() {
        orgInfo = (GetOrgListRetInfo.OrgListItem) getIntent()
            .getSerializableExtra("user");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(orgInfo.getOrgname());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Pulling down from the top repeats the code 36 request.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        linear_delegation = (LinearLayout) findViewById(R.id.linear_delegation);
        list_delegation = (MyListView) findViewById(R.id.list_delegation);

        linear_personal = (LinearLayout) findViewById(R.id.linear_personal);
        gridview_delegation = (MyGridView) findViewById(R.id.gridview_delegation);

        txt_all = (TextView) findViewById(R.id.txt_all);
        lvzhilist = new ArrayList<GetLvzhiTongjiDBRetInfo.TongjiDBInfo>();
        daibiaolist = new ArrayList<GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo>();

        adapter = new ResumptionDelegationCountAdapter(this, lvzhilist);
        list_delegation.setAdapter(adapter);

        personnelAdapter = new ResumptionDelegationPersonnelAdapter(this, daibiaolist);
        personnelAdapter.setOnDelegationPersonnelListListener(personnelListListener);
        gridview_delegation.setAdapter(personnelAdapter);

        action = new DeputiesAction(this);
        showProgressDialog("");
        // The first load shows the progress dialog and uses the two-argument request form;
        // pull-to-refresh uses the one-argument form.
        request(36, true);

    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(36);
        }
    };

    private ResumptionDelegationPersonnelAdapter.OnDelegationPersonnelListListener personnelListListener = new ResumptionDelegationPersonnelAdapter.OnDelegationPersonnelListListener() {
        @Override
        public void onItemClick(GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo item) {
            // Passes the tapped representative row under the "item" extra.
            doStartActivity(ResumptionDelegationCountActivity.this,
                    ResumptionRepresentativeCountActivity.class, "item", item);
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

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public Object doInBackground(int requestCode, String requestParams)
            throws HttpException {
        switch (requestCode) {
            case 36:
                // Only code 36 is handled; any other code returns null, which onSuccess skips.
                return action.getLvzhiTongjiDBT(eaApp.getCurUser(), orgInfo.getUcml_organizeoid());
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        if (obj != null) {
            switch (requestCode) {
                case 36:
                    GetLvzhiTomgjiDBTRetInfo response = (GetLvzhiTomgjiDBTRetInfo) obj;
                    if (response.isSucc()) {
                        dismissProgressDialog("");
                        lvzhilist.clear();
                        daibiaolist.clear();
                        // Appending "" turns the total into text, so a total of 12 is shown as
                        // "12".
                        txt_all.setText(response.getLvzhiallsum() + "");
                        lvzhilist.addAll(response.getLvzhilist());
                        daibiaolist.addAll(response.getDaibiaolist());
                        // Each section hides when its list comes back empty; with 0 list rows and
                        // 3 representatives, the list section is gone and the grid is shown.
                        if (lvzhilist.size() > 0) {
                            linear_delegation.setVisibility(View.VISIBLE);
                        } else {
                            linear_delegation.setVisibility(View.GONE);
                        }
                        if (daibiaolist.size() > 0) {
                            linear_personal.setVisibility(View.VISIBLE);
                        } else {
                            linear_personal.setVisibility(View.GONE);
                        }
                        adapter.setData(lvzhilist);
                        personnelAdapter.setData(daibiaolist);
                    } else {
                        // On an unsuccessful response the server message is shown and the previous
                        // data stays on screen.
                        dismissProgressDialog(response.getMsg());
                    }
                    // Runs for any non-null response, successful or not: ends the refresh
                    // animation and jumps back to the top, both immediately and with a smooth
                    // scroll.
                    pullToRefreshLayout.onRefreshComplete();
                    if (scrollLayout != null) {
                        scrollLayout.scrollTo(0, 0);
                        scrollLayout.smoothScrollTo(0, 0);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int result,
                          Object obj) {
        // A failed load only ends the refresh animation here; the rest is left to the base class.
        super.onFailure(requestCode, result, obj);
        switch (requestCode) {
            case 36:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

}
