/*
 * Shows the representatives who can second a proposal for the current proposal organisation and
 * lets the user pick from them. Picking is single-choice unless the "PUSH_MESSAGE" intent extra is
 * 2, which turns on multi-choice and a select-all button. The current selection is a list taken
 * from a serialized map, keyed by organisation id, that arrives in the intent. That same list
 * object is shared with the adapter and changed in place by item clicks and select-all. Request
 * 513 loads the list on start and again on each pull-down. Confirming puts the list back into the
 * map under the organisation id and returns the whole map as the activity result.
 */
package com.cyvadex.deputies.activity.proposal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalSecondersInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDeputiesListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalSecondersListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalRepresentativeSelectionAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择联名代表
 */
public class ProposalRepresentativeSelectionActivity extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_represent;

    private DeputiesAction action;
    /**
     * The selection is edited in place, so the adapter, the map entry and this field always refer
     * to the same list.
     */
    private ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo> selectedReddList;
    private List<GetProposalSecondersListRetInfo.ProposalSecondersInfo> reddList;
    private ProposalRepresentativeSelectionAdapter adapter;
    /**
     * True when every loaded representative is selected; it drives the checked state of the top
     * bar's right image.
     */
    private boolean isAll = false;
    /**
     * Comes from the "PUSH_MESSAGE" extra, which defaults to 0; only the value 2 means
     * multi-select.
     */
    private int requestCode;
    private HashMap<Integer, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo>> selectedHashMap;
    private GetProposalDeputiesListRetInfo.ProposalDeputiesInfo orgInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_represent_selection);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        orgInfo = eaApp.getCurrProposalOrg();
        requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        selectedHashMap = (HashMap<Integer, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo>>) getIntent().getSerializableExtra("hashMap");
        // The selection is looked up by the current organisation's id, so each organisation keeps
        // its own list in the map.
        selectedReddList = selectedHashMap.get(orgInfo.getId());

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.representative_selection_title);
        // Only multi-select mode shows the select-all image, and it starts unchecked because isAll
        // is false here.
        if (requestCode == 2) {//多选模式，显示全选按钮
            topBar.changeRightImgDrawable(R.drawable.check_all_bg);
            topBar.setRightSelectedState(isAll);
        }
        // The left text serves as the confirm button; the left image and the left text both call
        // ok().
        topBar.setLeftTextContent(R.string.representative_selection_ok);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_represent = (MyListView) findViewById(R.id.listview_represent);

        // The list starts empty and is later filled in place, so the adapter's reference to it
        // stays valid across reloads.
        reddList = new ArrayList<>();
        adapter = new ProposalRepresentativeSelectionAdapter(this, reddList, selectedReddList);
        adapter.setOnProposalRepresentativeSelectionListListener(representativeListener);
        listview_represent.setAdapter(adapter);

        action = new DeputiesAction(this);

        // onSuccess dismisses this dialog; a null result returns before reaching that call.
        showProgressDialog("");
        request(513, true);//第一次加载
    }

    /**
     * Scans the selection linearly, matching on userId, and returns the match's index or -1. For
     * example, with selected users 7 and 9 and info for user 9, it returns 1. onItemClick uses the
     * index to remove the entry.
     */
    public int getSelectedState(GetProposalSecondersListRetInfo.ProposalSecondersInfo info){
        if (selectedReddList.size() > 0){
            for (int i = 0;i < selectedReddList.size();i++){
                if (selectedReddList.get(i).getUserId() == info.getUserId()){
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        Object result = null;
        switch (requestCode) {
            case 513://获取 代表列表
                GetProposalSecondersInfo getProposalSecondersInfo = new GetProposalSecondersInfo();
                // A user of type "2" queries as "admin"; any other user queries with their own
                // login.
                if (eaApp.getCurUser().getUsertype().equals("2")){
                    getProposalSecondersInfo.setUserLogin("admin");
                }else{
                    getProposalSecondersInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
                }
                getProposalSecondersInfo.setDeputies(orgInfo.getId());

                result = action.getProposalSeconders(getProposalSecondersInfo);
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
            case 513://代表列表
                GetProposalSecondersListRetInfo proposalSecondersListRetInfo = (GetProposalSecondersListRetInfo) result;
                // On success the list's contents are replaced. Otherwise the server message is
                // shown and the previous rows stay.
                if (proposalSecondersListRetInfo.isSucc()){
                    dismissProgressDialog("");
                    reddList.clear();
                    reddList.addAll(proposalSecondersListRetInfo.getResult());
                }else{
                    dismissProgressDialog(proposalSecondersListRetInfo.getMsg());
                }
                // The adapter is refreshed in both branches so it shows the list and the current
                // selection together.
                adapter.setData(reddList, selectedReddList);
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case 513://获取 代表列表
                // The pull indicator is released whether or not the failure carries a result.
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    private void ok() {
        // Only this organisation's entry is overwritten, so selections stored for other
        // organisations in the map are returned unchanged.
        selectedHashMap.put(orgInfo.getId(), selectedReddList);

        Intent intent = new Intent();
        intent.putExtra("hashMap", selectedHashMap);
        setResult(Activity.RESULT_OK, intent);
        doFinish();
    }

    /**
     * 顶部栏按钮监听
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            ok();
        }

        @Override
        public void onLeftTxtClicked() {
            ok();
        }

        @Override
        public void onRightImgClicked() {
            // Turning select-all on copies every loaded representative into the selection, and
            // turning it off empties the selection.
            isAll = !isAll;
            topBar.setRightSelectedState(isAll);
            if (isAll) {
                selectedReddList.clear();
                selectedReddList.addAll(reddList);
            } else {
                selectedReddList.clear();
            }
            adapter.setData(reddList, selectedReddList);
        }

        @Override
        public void onRightTextClicked() {

        }
    };

    /**
     * 下拉刷新监听
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(513, true);
        }
    };

    /**
     * 联名代表列表点击监听
     */
    private ProposalRepresentativeSelectionAdapter.OnProposalRepresentativeSelectionListListener representativeListener = new ProposalRepresentativeSelectionAdapter.OnProposalRepresentativeSelectionListListener() {
        @Override
        public void onItemClick(GetProposalSecondersListRetInfo.ProposalSecondersInfo info) {
            // In multi-select a click toggles membership. isAll is then recomputed by comparing
            // sizes; for example, 5 loaded and 5 selected sets it true.
            if (requestCode == 2){//多选
                int selectedState = getSelectedState(info);
                if (selectedState != -1){
                    selectedReddList.remove(selectedState);
                }else{
                    selectedReddList.add(info);
                }
                if (selectedReddList.size() == reddList.size()){
                    isAll = true;
                }else{
                    isAll = false;
                }
                topBar.setRightSelectedState(isAll);
                adapter.setData(reddList, selectedReddList);
            }else{
                // In single-select the selection is replaced, so it holds exactly the clicked
                // item.
                selectedReddList.clear();
                selectedReddList.add(info);
                adapter.setData(reddList, selectedReddList);
            }
        }
    };

    @Override
    protected void initMessageHandler() {

    }
}
