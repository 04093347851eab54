/*
 * Lets the user choose a delegation, while carrying a map from delegation id to the seconders
 * selected for it. The map arrives in the "hashMap" extra and goes with the chosen delegation to
 * ProposalRepresentativeSelectionActivity. It is replaced from that screen's result and returned
 * to the caller when the user leaves. Request 512 loads the delegation list on start and again on
 * each pull-to-refresh. Every load makes sure each listed delegation has an entry in the map.
 */
package com.cyvadex.deputies.activity.proposal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.request.proposal.ProposalBaseInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDeputiesListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalSecondersListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalDelegationSelectionAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 议案代表团选择页面
 */
public class ProposalDelegationSelectionActivity extends BaseActivity {

    private ScrollView scrollLayout;
    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView listview_type;
    private ProposalDelegationSelectionAdapter adapter;
    /**
     * Delegations shown in the list; the adapter was built over this list and is refreshed with
     * setData after each load.
     */
    private List<GetProposalDeputiesListRetInfo.ProposalDeputiesInfo> orgList;

    /**
     * Selections keyed by delegation id; it is passed to the representative screen, replaced by
     * its result and returned to the caller.
     */
    private HashMap<Integer, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo>> selectedHashMap;

    private DeputiesAction action;

    /**
     * Read from the PUSH_MESSAGE extra, default 0, and used as the request code when opening the
     * representative screen; it is separate from the requestCode parameters of the callbacks.
     */
    private int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_campaign_type);

        initView();
    }

    private void initView() {
        requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        // This is null when the caller sent no map, and onSuccess then creates one.
        selectedHashMap = (HashMap) getIntent().getSerializableExtra("hashMap");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.delegation_selection_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only a pull from the top triggers a refresh, and the refresh repeats request 512.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_type = (MyListView) findViewById(R.id.listview_type);

        orgList = new ArrayList<>();
        adapter = new ProposalDelegationSelectionAdapter(this, true, orgList, null);
        adapter.setOnProposalDelegationSelectionListListener(selectionListListener);
        listview_type.setAdapter(adapter);

        action = new DeputiesAction(this);

        showProgressDialog("");
        request(512, true);
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        Object result = null;
        switch (requestCode) {
            case 512:
                ProposalBaseInfo baseInfo = new ProposalBaseInfo();
                // Users whose type is "2" query as "admin"; everyone else uses their own login.
                if (this.eaApp.getCurUser().getUsertype().equals("2")) {
                    baseInfo.setUserLogin("admin");
                } else {
                    baseInfo.setUserLogin(this.eaApp.getCurUser().getUsr_login());
                }
                result = action.getProposalDeputies(baseInfo);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (null == result)
            return;

        switch (requestCode) {
            case 512:
                GetProposalDeputiesListRetInfo retInfo = (GetProposalDeputiesListRetInfo) result;
                if (retInfo.isSucc()) {
                    // On success the dialog closes with no text; on failure the else branch closes
                    // it with the server message.
                    this.dismissProgressDialog("");
                    orgList.clear();
                    orgList.addAll(retInfo.getResult());
                    if (selectedHashMap == null) {
                        selectedHashMap = new HashMap<>();
                    }

                    // A delegation without an entry gets an empty list, entries already present
                    // keep their selections, and ids no longer listed stay in the map.
                    for (GetProposalDeputiesListRetInfo.ProposalDeputiesInfo deputiesInfo : orgList) {
                        if (selectedHashMap.get(deputiesInfo.getId()) == null) {
                            selectedHashMap.put(deputiesInfo.getId(), new ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo>());
                        }
                    }
                } else {
                    this.dismissProgressDialog(retInfo.getMsg());
                }
                // The adapter is refreshed and the pull indicator released on both outcomes, so a
                // failed refresh still ends.
                adapter.setData(orgList, selectedHashMap);
                pullToRefreshLayout.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (null == result) {
            // No network gives no result; the indicator is still released.
            if (requestCode == 512)
                pullToRefreshLayout.onRefreshComplete();
            return;
        }

        // When a result is present, request 512 likewise only releases the refresh indicator.
        switch (requestCode) {
            case 512:
                pullToRefreshLayout.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initMessageHandler() {
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(512, true);
        }
    };
    private ProposalDelegationSelectionAdapter.OnProposalDelegationSelectionListListener selectionListListener = new ProposalDelegationSelectionAdapter.OnProposalDelegationSelectionListListener() {
        @Override
        public void onItemClick(GetProposalDeputiesListRetInfo.ProposalDeputiesInfo orgInfo) {
            // The chosen delegation is stored on the application object before the next screen
            // opens, and the whole selection map goes with it under "hashMap".
            eaApp.setCurrProposalOrg(orgInfo);
            doStartActivityForResult(ProposalDelegationSelectionActivity.this, ProposalRepresentativeSelectionActivity.class, requestCode, "hashMap", selectedHashMap);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {
        }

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
            // The left button reports RESULT_OK with the current map, the same as the back key.
            Intent intent = new Intent();
            intent.putExtra("hashMap", selectedHashMap);
            setResult(RESULT_OK, intent);
            doFinish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replaces the map, whatever request code came back, and the list is then
        // redrawn with the new selections.
        if (resultCode == RESULT_OK) {
            selectedHashMap = (HashMap) data.getSerializableExtra("hashMap");
            adapter.setData(orgList, selectedHashMap);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never cancels: the caller always gets RESULT_OK and the map as it stands, even when
        // nothing changed.
        Intent intent = new Intent();
        intent.putExtra("hashMap", selectedHashMap);
        setResult(RESULT_OK, intent);
        doFinish();
    }
}
