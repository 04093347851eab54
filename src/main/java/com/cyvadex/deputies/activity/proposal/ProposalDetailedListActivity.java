/*
 * Shows a paged list of proposals that the user can sort and filter, optionally limited to one
 * unit passed in through the "countInfo" extra. Each code passed to request() has a branch in
 * doInBackground and another in onSuccess: 503 loads the list, 520 loads the filter parameters,
 * and 522 loads a page of units for the popup. Filter state lives in filterList and myFilter.
 * These are built from the 520 response when the right drawer opens and filterList is still empty,
 * and getProposalListParams reads them on every 503. Set pageIndex and stateRefresh before each
 * 503, because onSuccess uses stateRefresh to choose between replacing and appending. The page
 * size of 30 is shared by the request, the append trim and the next-page arithmetic.
 */
package com.cyvadex.deputies.activity.proposal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.request.proposal.FilterListVo;
import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalListInfo;
import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalOrgListInfo;
import com.cyvadex.common.library.webapi.vo.request.proposal.ProposalBaseInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalParamsRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.ProposalCountListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalDetailedListAdapter;
import com.cyvadex.deputies.adapter.proposal.ProposalFilterListAdapter;
import com.cyvadex.deputies.component.ProposalOrgListPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.deputies.view.progress.RangeBar;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：全部议案
 */

public class ProposalDetailedListActivity extends BaseActivity {

    /**
     * Its mode is set to BOTH in initView, so pulling from the start reloads page 1 and pulling
     * from the end loads the next page (see onRefreshListener).
     */
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private DrawerLayout drawerLayout;
    /**
     * my_listview shows proposalList through adapter, and filter_listview in the drawer shows
     * filterList through filterAdapter.
     */
    private MyListView my_listview, filter_listview;
    private LinearLayout linear_ismy;
    /**
     * linear_id and linear_data are sort headers whose selected and activated flags encode
     * ascending and descending order, and linear_selected opens the filter drawer.
     */
    private RelativeLayout linear_id, linear_data, linear_selected;
    private ImageView img_add;
    private TextView txt_title, txt_value, txt_all, txt_my;
    private TextView txt_id_value, txt_max, txt_cancel, txt_ok;
    private RangeBar rangebar;
    private ProposalDetailedListAdapter adapter;
    private ProposalFilterListAdapter filterAdapter;
    private ProposalOrgListPopup popup;

    /**
     * Comes from countInfo's name when present, otherwise from the "title" extra, and is always
     * shown followed by the total count in full-width brackets.
     */
    private String title;
    /**
     * One-based page number sent as the request's start value; reset to 1 for a fresh load and set
     * to size/30+1 for loading more.
     */
    private int pageIndex = 1;
    /**
     * PULL_FROM_START makes the next 503 result replace proposalList, and any other value makes it
     * append.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    /**
     * Total count reported by the server, shown in the title; 0 until the first successful list
     * load or after a failed first-page load.
     */
    private int allSize = 0;
    /**
     * Changed only by the two sort headers and reset to 0 by the drawer's OK button; getSortState
     * turns it into the sort string.
     */
    private int sortIndex = 0;                              //0默认 1编号升序 2编号降序 3日期升序 4日期降序
    private List<GetProposalListRetInfo.ProposalInfo> proposalList;
    /**
     * One FilterListVo per filter group, in the fixed order built by getProposalParams; the
     * filterIndex values passed by the filter adapter and the popup are positions in this list.
     */
    private List<FilterListVo> filterList;
    /**
     * The query-scope group, kept outside filterList and driven by txt_all and txt_my; it stays
     * null unless the 520 response has a non-empty isMy list, and then its value is sent as isMy.
     */
    private FilterListVo myFilter;
    /**
     * Range-bar pin indexes as strings; they stay null until the bar reports a change and are
     * passed unchanged into every list request.
     */
    private String minGn, maxGn;

    private DeputiesAction action;

    /**
     * Paging state for the unit popup, written by setOrgListIndexState; orgPageIndex is sent as
     * the start value of request 522.
     */
    private PullToRefreshBase.Mode orgStateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private int orgPageIndex = 1;

    /**
     * Optional unit from the intent; when present its id limits the list and the search screen,
     * and its name becomes the title.
     */
    private ProposalCountListRetInfo.ProposalCountInfo countInfo;
    /**
     * Last 520 response; getProposalParams and the reset button read maxGn from it, and the reset
     * path reaches it only after filterAdapter exists, which happens after a successful 520.
     */
    private GetProposalParamsRetInfo paramsRetInfo;

    /**
     * Sets the layout, then initView wires everything and starts the first list load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_detailed_list);

        initView();
    }

    /**
     * Empty override; this screen handles no messages here.
     */
    @Override
    protected void initMessageHandler() {

    }

    /**
     * Reads the extras, binds the views, installs listeners and adapters, then shows a progress
     * dialog and issues the first 503. allSize is still 0, so the title first reads "(0条)".
     */
    private void initView() {
        // A countInfo extra takes priority over the plain "title" extra.
        countInfo = (ProposalCountListRetInfo.ProposalCountInfo) getIntent().getSerializableExtra("countInfo");
        if (this.countInfo != null) {
            title = this.countInfo.getNpcDeputiesName();
        }
        else {
            title = getIntent().getStringExtra("title");
        }
        // The right image of the top bar opens the search screen (see onRightImgClicked).
        topBar = new TopBarViewHolder(this);
        topBar.changeRightImgDrawable(R.drawable.news_search_img);
        topBar.setTitleContent(title + "（" + allSize + "条）");
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets the user pull from either end; onRefreshListener tells the two apart by the
        // view's current mode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview = (MyListView) findViewById(R.id.listview_represent);

        drawerLayout = (DrawerLayout) findViewById(R.id.activity_na);
        linear_ismy = (LinearLayout) findViewById(R.id.linear_ismy);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_value = (TextView) findViewById(R.id.txt_value);
        txt_all = (TextView) findViewById(R.id.txt_all);
        txt_my = (TextView) findViewById(R.id.txt_my);
        txt_id_value = (TextView) findViewById(R.id.txt_id_value);
        rangebar = (RangeBar) findViewById(R.id.rangebar);
        txt_max = (TextView) findViewById(R.id.txt_max);
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        txt_ok = (TextView) findViewById(R.id.txt_ok);
        filter_listview = (MyListView) findViewById(R.id.filter_listview);
        linear_id = (RelativeLayout) findViewById(R.id.linear_id);
        linear_data = (RelativeLayout) findViewById(R.id.linear_data);
        linear_selected = (RelativeLayout) findViewById(R.id.linear_selected);
        img_add = (ImageView) findViewById(R.id.img_add);

        // Popup that pages through units; a choice comes back through orgListListener and is
        // written into filterList.
        popup = new ProposalOrgListPopup(this);
        popup.setOnProposalOrgListListener(orgListListener);
        popup.setOnDismissListener(onDismissListener);

        // The adapter is given this same proposalList instance, and onSuccess mutates it in place
        // before calling setData.
        proposalList = new ArrayList<>();
        filterList = new ArrayList<>();
        action = new DeputiesAction(this);
        adapter = new ProposalDetailedListAdapter(this, proposalList);
        adapter.setOnProposalDetailedListListener(listListener);
        my_listview.setAdapter(adapter);

        linear_id.setOnClickListener(onClickListener);
        linear_data.setOnClickListener(onClickListener);
        linear_selected.setOnClickListener(onClickListener);
        txt_cancel.setOnClickListener(onClickListener);
        txt_ok.setOnClickListener(onClickListener);
        txt_all.setOnClickListener(onClickListener);
        txt_my.setOnClickListener(onClickListener);
        img_add.setOnClickListener(onClickListener);

        // Filter parameters are loaded lazily, the first time the drawer is opened, instead of in
        // initView.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While filterList is empty, each opening requests 520. A successful response
                // fills the list in getProposalParams, so later openings skip the request. A
                // failed response leaves it empty, so the next opening tries again.
                if (null == filterList || filterList.size() == 0) {
                    showProgressDialog("");
                    request(520, true);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        //游标变化Listener
        rangebar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Stores the pin indexes rather than the pin label strings. For example, pins at
                // index 3 and 12 set minGn "3" and maxGn "12" and show "3~12". No request is made
                // here; the values take effect on the next 503.
                minGn = leftPinIndex + "";
                maxGn = rightPinIndex + "";
                txt_id_value.setText(minGn + "~" + maxGn);
            }
        });

        // Initial list load: page 1 with the default mode PULL_FROM_START.
        showProgressDialog("");
        request(503, true);
    }

    /**
     * Runs the request for a code and returns its response for onSuccess. Any code not listed
     * returns null, and onSuccess skips null results.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 503:                                                                               // 加载议案列表
                return action.getProposalList(getProposalListParams());

            case 520:                                                                               // 加载参数
                ProposalBaseInfo paramsInfo = new ProposalBaseInfo();
                // A user type of "2" queries as "admin", and every other user type queries with
                // the user's own login; the same rule appears for 522 and in
                // getProposalListParams.
                if (eaApp.getCurUser().getUsertype().equals("2")) {
                    paramsInfo.setUserLogin("admin");
                }
                else {
                    paramsInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
                }

                return action.getProposalParams(paramsInfo);

            case 522:                                                                               // 加载单位列表
                GetProposalOrgListInfo orgListInfo = new GetProposalOrgListInfo();
                if (eaApp.getCurUser().getUsertype().equals("2")) {
                    orgListInfo.setUserLogin("admin");
                }
                else {
                    orgListInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
                }
                // Units are fetched 30 at a time, starting at orgPageIndex.
                orgListInfo.setLimit(30);
                orgListInfo.setStart(orgPageIndex);

                return action.getProposalOrgList(orgListInfo);
        }
        return null;
    }

    /**
     * Handles each response by request code; a null result does nothing beyond the super call.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 503:
                    // The progress dialog is dismissed for list loads whether or not the server
                    // reports success.
                    dismissProgressDialog("");
                    GetProposalListRetInfo listRetInfo = (GetProposalListRetInfo) result;
                    // First-page load. On success the total count and the list are replaced; on
                    // failure the server message is shown, the count drops to 0 and the list is
                    // emptied.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                        if (listRetInfo.isSucc()) {
                            allSize = listRetInfo.getTotalCount();
                            topBar.setTitleContent(title + "（" + allSize + "条）");

                            proposalList.clear();
                            proposalList.addAll(listRetInfo.getResult());
                        }
                        else {
                            if (listRetInfo != null) {
                                CommonUtils.showToast(this, listRetInfo.getMsg(), Toast.LENGTH_LONG);

                                allSize = 0;
                                topBar.setTitleContent(title + "（" + allSize + "条）");

                                proposalList.clear();
                            }
                        }
                    }
                    else {
                        // Load-more path: the total count is refreshed, then the new page is
                        // appended after the trim below.
                        if (listRetInfo.isSucc()) {
                            allSize = listRetInfo.getTotalCount();
                            topBar.setTitleContent(title + "（" + allSize + "条）");

                            // Drops a partly filled last page before appending, because onRefresh
                            // asks for that page again. For example, with 65 items onRefresh
                            // requested page 65/30+1 = 3; num = 65 % 30 = 5, so indexes 64 down to
                            // 60 are removed, leaving 60, and page 3 is appended. With 60 items
                            // num is 0, nothing is removed and page 3 is appended.
                            int size = proposalList.size();
                            int num = proposalList.size() % 30;
                            if (num > 0) {
                                for (int i = 1; i <= num; i ++) {
                                    proposalList.remove(size - i);
                                }
                            }

                            proposalList.addAll(listRetInfo.getResult());
                        }
                        else {
                            if (listRetInfo != null) {
                                // Steps the page number back after a failed load-more; the list
                                // itself is left unchanged.
                                pageIndex--;
                                CommonUtils.showToast(this, listRetInfo.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // Both branches end here, pushing the list to the adapter and stopping the
                    // pull-to-refresh indicator.
                    adapter.setData(proposalList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;

                case 520:
                    // Kept in a field because getProposalParams and the reset button read it
                    // later.
                    paramsRetInfo = (GetProposalParamsRetInfo) result;
                    if (paramsRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        // Builds the filter groups and opens the drawer.
                        getProposalParams();
                    }
                    else {
                        // On failure the server message is passed to dismissProgressDialog, and
                        // filterList stays empty.
                        dismissProgressDialog(paramsRetInfo.getMsg());
                    }
                    break;

                case 522:
                    GetProposalOrgListRetInfo orgListRetInfo = (GetProposalOrgListRetInfo) result;
                    if (orgListRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        // The whole unit response is handed to the popup, which decides how to
                        // show it.
                        popup.setData(orgListRetInfo);
                    }
                    else {
                        dismissProgressDialog(orgListRetInfo.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Only list loads need special handling, to stop the pull-to-refresh indicator; other codes
     * are left to the super call.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

            switch (requestCode) {
                case 503:
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
    }

    /**
     * Reloads from page 1 with a progress dialog, using the current sort and filters; called by
     * the sort headers and the drawer's OK button.
     */
    private void refreshData() {
        stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
        pageIndex = 1;
        showProgressDialog("");
        request(503, true);
    }

    /**
     * Builds the list request from the screen's current state. It runs in doInBackground, so it
     * reads the fields as they are when the request runs.
     */
    private GetProposalListInfo getProposalListParams() {
        GetProposalListInfo listInfo = new GetProposalListInfo();
        if (eaApp.getCurUser().getUsertype().equals("2")) {
            listInfo.setUserLogin("admin");
        }
        else {
            listInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
        }

        listInfo.setLimit(30);
        // isMy is sent only when the scope group exists, that is, when the parameters have loaded
        // with isMy entries.
        if (myFilter != null) {
            listInfo.setIsMy(myFilter.getValue());
        }

        listInfo.setMinGn(minGn);
        listInfo.setMaxGn(maxGn);
        listInfo.setStart(pageIndex);
        listInfo.setQuery("");
        // countInfo's id is the default unit. The loop below replaces it when the "companyId"
        // filter group has a value.
        listInfo.setCompanyId(countInfo!=null?(countInfo.getNpcDeputiesId() + ""):"");

        listInfo.setSort(getSortState());

        // Copies each group's non-empty value into the request field named by its titleCode.
        // Multi-select values are comma-joined codes, and blnd may instead hold a "left~right"
        // range. Groups still empty keep the request's defaults.
        for (FilterListVo filterListVo : filterList) {
            String value = filterListVo.getValue();
            if (TextUtils.isEmpty(value)) {
                continue;
            }

            switch (filterListVo.getTitleCode()) {
                case "ztc":
                    listInfo.setZtc(value);
                    break;
                case "answerType":
                    listInfo.setAnswerType(value);
                    break;
                case "myd":
                    listInfo.setMyd(value);
                    break;
                case "cblx":
                    listInfo.setCblx(value);
                    break;
                case "npcIsVip":
                    listInfo.setNpcIsVip(value);
                    break;
                case "companyId":
                    listInfo.setCompanyId(value);
                    break;
                case "blnd":
                    listInfo.setBlnd(value);
                    break;
            }
        }

        listInfo.setMinGn(minGn);
        listInfo.setMaxGn(maxGn);

        return listInfo;
    }

    /**
     * Maps sortIndex 1 to 4 to a column name and direction. Index 0, or any value not listed,
     * gives an empty string, meaning default order.
     */
    private String getSortState() {
        String sort = "";
        switch (sortIndex) {
            case 1: sort = "NpcProposalGn ASC"; break;
            case 2: sort = "NpcProposalGn DESC"; break;
            case 3: sort = "CreateTime ASC"; break;
            case 4: sort = "CreateTime DESC"; break;
        }
        return sort;
    }

    /**
     * Builds the filter groups from the 520 response and appends them to filterList in a fixed
     * order: ztc, answerType, myd, cblx, npcIsVip, companyId, blnd. It then attaches a new filter
     * adapter and opens the drawer. The positions in this order are what onItemClick, onYearInput
     * and the popup index into.
     */
    private void getProposalParams() {
        // The scope row is shown only when the server sends isMy entries. Only the first two
        // entries get a label, on txt_all and txt_my respectively.
        if (paramsRetInfo.getIsMy() != null && paramsRetInfo.getIsMy().size() > 0) {       //是否我的
            linear_ismy.setVisibility(View.VISIBLE);

            myFilter = new FilterListVo();
            myFilter.setSingle(true);
            myFilter.setTitle("查询范围");
            myFilter.setTitleCode("isMy");
            myFilter.setData(new ArrayList<FilterListVo.FilterItem>());
            txt_title.setText(myFilter.getTitle());

            for (int i = 0; i < paramsRetInfo.getIsMy().size(); i ++) {
                GetProposalParamsRetInfo.ProposalParams params = paramsRetInfo.getIsMy().get(i);

                FilterListVo.FilterItem item = new FilterListVo.FilterItem();
                item.setCode(params.getCode());
                item.setName(params.getName());
                myFilter.getData().add(item);

                if (i == 0) {
                    txt_all.setText(params.getName());
                }
                else if (i == 1) {
                    txt_my.setText(params.getName());
                }
            }

            // The first scope entry is preselected, and its button is marked selected to match.
            if (myFilter.getData() != null && myFilter.getData().size() > 0) {
                myFilter.setValue(myFilter.getData().get(0).getCode());
                myFilter.setValueName(myFilter.getData().get(0).getName());
                txt_value.setText(myFilter.getValueName());
                txt_my.setSelected(false);
                txt_all.setSelected(true);
            }
        }

        // The range bar spans 0 to the server's maxGn, and txt_max shows that upper bound.
        txt_max.setText(paramsRetInfo.getMaxGn() + "");

        rangebar.setTickStart(0F);
        rangebar.setTickEnd(paramsRetInfo.getMaxGn());

        FilterListVo ztc = new FilterListVo();
        // Multi-select group: clicks toggle codes in a comma-joined value (see onItemClick).
        ztc.setSingle(false);
        ztc.setTitle("主题词");
        ztc.setTitleCode("ztc");
        ztc.setData(new ArrayList<FilterListVo.FilterItem>());

        for (GetProposalParamsRetInfo.ProposalParams params : paramsRetInfo.getZtc()) {
            FilterListVo.FilterItem item = new FilterListVo.FilterItem();
            item.setCode(params.getCode());
            item.setName(params.getName());
            ztc.getData().add(item);
        }
        filterList.add(ztc);

        FilterListVo answerType = new FilterListVo();
        answerType.setSingle(false);
        answerType.setTitle("答复类别");
        answerType.setTitleCode("answerType");
        answerType.setData(new ArrayList<FilterListVo.FilterItem>());

        for (GetProposalParamsRetInfo.ProposalParams params : paramsRetInfo.getAnswerType()) {
            FilterListVo.FilterItem item = new FilterListVo.FilterItem();
            item.setCode(params.getCode());
            item.setName(params.getName());
            answerType.getData().add(item);
        }
        filterList.add(answerType);

        FilterListVo myd = new FilterListVo();
        myd.setSingle(false);
        myd.setTitle("满意度");
        myd.setTitleCode("myd");
        myd.setData(new ArrayList<FilterListVo.FilterItem>());

        for (GetProposalParamsRetInfo.ProposalParams params : paramsRetInfo.getMyd()) {
            FilterListVo.FilterItem item = new FilterListVo.FilterItem();
            item.setCode(params.getCode());
            item.setName(params.getName());
            myd.getData().add(item);
        }
        filterList.add(myd);

        FilterListVo cblx = new FilterListVo();
        cblx.setSingle(false);
        cblx.setTitle("承办类型");
        cblx.setTitleCode("cblx");
        cblx.setData(new ArrayList<FilterListVo.FilterItem>());

        for (GetProposalParamsRetInfo.ProposalParams params : paramsRetInfo.getCblx()) {
            FilterListVo.FilterItem item = new FilterListVo.FilterItem();
            item.setCode(params.getCode());
            item.setName(params.getName());
            cblx.getData().add(item);
        }
        filterList.add(cblx);

        FilterListVo npcIsVip = new FilterListVo();
        // Single-select group. Unlike the other groups, it starts with its first entry
        // preselected.
        npcIsVip.setSingle(true);
        npcIsVip.setTitle("重点建议");
        npcIsVip.setTitleCode("npcIsVip");
        npcIsVip.setData(new ArrayList<FilterListVo.FilterItem>());

        for (GetProposalParamsRetInfo.ProposalParams params : paramsRetInfo.getNpcIsVip()) {
            FilterListVo.FilterItem item = new FilterListVo.FilterItem();
            item.setCode(params.getCode());
            item.setName(params.getName());
            npcIsVip.getData().add(item);
        }

        if (npcIsVip.getData() != null && npcIsVip.getData().size() > 0) {
            npcIsVip.setValue(npcIsVip.getData().get(0).getCode());
            npcIsVip.setValueName(npcIsVip.getData().get(0).getName());
        }
        filterList.add(npcIsVip);

        FilterListVo companyId = new FilterListVo();
        companyId.setSingle(false);
        companyId.setTitle("办理单位");
        companyId.setTitleCode("companyId");
        companyId.setData(new ArrayList<FilterListVo.FilterItem>());

        for (GetProposalParamsRetInfo.ProposalParams params : paramsRetInfo.getCompanyId()) {
            FilterListVo.FilterItem item = new FilterListVo.FilterItem();
            item.setCode(params.getCode());
            item.setName(params.getName());
            companyId.getData().add(item);
        }
        // A sentinel item with code "more" and label "更多..." is added after the server's units in
        // the companyId group.
        FilterListVo.FilterItem item = new FilterListVo.FilterItem();
        item.setCode("more");
        item.setName("更多...");
        companyId.getData().add(item);

        filterList.add(companyId);

        FilterListVo blnd = new FilterListVo();
        blnd.setSingle(false);
        blnd.setTitle("办理年度");
        blnd.setTitleCode("blnd");
        blnd.setData(new ArrayList<FilterListVo.FilterItem>());

        for (GetProposalParamsRetInfo.ProposalParams params : paramsRetInfo.getBlnd()) {
            FilterListVo.FilterItem item1 = new FilterListVo.FilterItem();
            item1.setCode(params.getCode());
            item1.setName(params.getName());
            blnd.getData().add(item1);
        }
        filterList.add(blnd);

        // The adapter is created only now, so filterAdapter stays null until the parameters load;
        // the reset button relies on that.
        filterAdapter = new ProposalFilterListAdapter(this, filterList);
        filterAdapter.setOnFilterListListener(filterListListener);
        filter_listview.setAdapter(filterAdapter);

        // Called after a drawer opening triggered the 520 request, so the drawer is shown once the
        // filters are ready.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * With isRequest true it shows a dialog and restarts at page 1; otherwise it adopts the given
     * mode and page. Either way it then loads units with 522.
     */
    public void setOrgListIndexState(PullToRefreshBase.Mode state, int index, boolean isRequest) {           // 设置单位列表下拉状态
        if (isRequest) {
            showProgressDialog("");
            orgStateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            orgPageIndex = 1;
        }
        else {
            orgStateRefresh = state;
            orgPageIndex = index;
        }

        request(522, true);                                                                     // 加载单位列表
    }

    /**
     * Returns true when the item's code equals one of the comma-separated codes in value. The
     * comparison is by whole token, so "3,12" matches code "12" but not "1". An empty value gives
     * false.
     */
    private boolean isExist(FilterListVo.FilterItem item, String value) {
        boolean isExist = false;

        if (!TextUtils.isEmpty(value)) {
            String[] str = value.split(",");
            for (String s : str) {
                if (s.equals(item.getCode())) {
                    isExist = true;
                    break;
                }
            }
        }

        return isExist;
    }

    /**
     * Handles every clickable view in the screen and drawer; only sorting and OK reload the list
     * immediately.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_add:                                                                      //添加
                    doStartActivityForResult(ProposalDetailedListActivity.this, AddProposalActivity.class, 0);

                    break;
                case R.id.linear_selected:                                                              //打开筛选
                    drawerLayout.openDrawer(Gravity.RIGHT);

                    break;
                // Cycles this header's sort and clears the other header. From neither flag it
                // becomes selected and ascending (1); from selected it becomes activated and
                // descending (2); from activated it becomes selected and ascending (1) again.
                case R.id.linear_id:                                                                    //议案编号
                    linear_data.setSelected(false);
                    linear_data.setActivated(false);

                    boolean isSelectedId = linear_id.isSelected();
                    boolean isActivatedId = linear_id.isActivated();
                    if (!isSelectedId && !isActivatedId) {
                        linear_id.setSelected(true);
                        linear_id.setActivated(false);
                        sortIndex = 1;
                    }
                    else if (isSelectedId && !isActivatedId) {
                        linear_id.setSelected(false);
                        linear_id.setActivated(true);
                        sortIndex = 2;
                    }
                    else if (!isSelectedId && isActivatedId) {
                        linear_id.setSelected(true);
                        linear_id.setActivated(false);
                        sortIndex = 1;
                    }

                    // Every sort change reloads from page 1.
                    refreshData();

                    break;
                // Same three-state cycle as the number header, using sortIndex 3 for ascending and
                // 4 for descending by date.
                case R.id.linear_data:                                                                  //提交日期
                    linear_id.setSelected(false);
                    linear_id.setActivated(false);

                    boolean isSelectedData = linear_data.isSelected();
                    boolean isActivatedData = linear_data.isActivated();
                    if (!isSelectedData && !isActivatedData) {
                        linear_data.setSelected(true);
                        linear_data.setActivated(false);
                        sortIndex = 3;
                    }
                    else if (isSelectedData && !isActivatedData) {
                        linear_data.setSelected(false);
                        linear_data.setActivated(true);
                        sortIndex = 4;
                    }
                    else if (!isSelectedData && isActivatedData) {
                        linear_data.setSelected(true);
                        linear_data.setActivated(false);
                        sortIndex = 3;
                    }

                    refreshData();

                    break;

                // Resets the scope to its first entry. The rest is skipped while the filter
                // adapter does not exist yet. Otherwise the range bar returns to its full span,
                // and every group's value is cleared, including npcIsVip's preselected entry.
                case R.id.txt_cancel:                                                                   //重置
                    if (myFilter != null && myFilter.getData() != null && myFilter.getData().size() > 0) {
                        myFilter.setValue(myFilter.getData().get(0).getCode());
                        myFilter.setValueName(myFilter.getData().get(0).getName());
                        txt_value.setText(myFilter.getValueName());
                        txt_my.setSelected(false);
                        txt_all.setSelected(true);
                    }

                    if (filterAdapter == null) {
                        break;
                    }
                    rangebar.setCurrProgress(0, paramsRetInfo.getMaxGn());

                    for (FilterListVo filterListVo : filterList) {
                        filterListVo.setValue("");
                        filterListVo.setValueName("");
                    }

                    filterAdapter.setData(filterList);

                    break;
                // Applying the filters also clears any header sort back to default before
                // reloading page 1.
                case R.id.txt_ok:                                                                       //确定
                    sortIndex = 0;
                    linear_id.setSelected(false);
                    linear_id.setActivated(false);
                    linear_data.setSelected(false);
                    linear_data.setActivated(false);
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    refreshData();

                    break;
                // Only changes the scope group and the button state; the list reloads when OK is
                // pressed.
                case R.id.txt_all:                                                                      //全部
                    if (myFilter != null) {
                        txt_my.setSelected(false);
                        txt_all.setSelected(true);

                        myFilter.setValue(myFilter.getData().get(0).getCode());
                        myFilter.setValueName(myFilter.getData().get(0).getName());
                        txt_value.setText(myFilter.getValueName());
                    }
                    break;
                case R.id.txt_my:                                                                       //我的
                    if (myFilter != null) {
                        txt_my.setSelected(true);
                        txt_all.setSelected(false);

                        // Uses the second scope entry, the one whose name was put on txt_my.
                        myFilter.setValue(myFilter.getData().get(1).getCode());
                        myFilter.setValueName(myFilter.getData().get(1).getName());
                        txt_value.setText(myFilter.getValueName());
                    }
                    break;
            }
        }
    };

    /**
     * Writes the unit chosen in the popup into the group at the given index, refreshes the drawer
     * list and closes the popup.
     */
    private ProposalOrgListPopup.OnProposalOrgListListener orgListListener = new ProposalOrgListPopup.OnProposalOrgListListener() {
        @Override
        public void onSelected(int index, FilterListVo filterListVo) {
            filterList.get(index).setValue(filterListVo.getValue());
            filterList.get(index).setValueName(filterListVo.getValueName());

            filterAdapter.setData(filterList);

            popup.dismiss();
        }
    };

    /**
     * A pull from the start reloads page 1. A pull from the end asks for page size/30+1; for
     * example, 45 items gives page 2, and onSuccess then drops the 15 items already shown from
     * page 2 before appending. No progress dialog is used here, since the pull indicator is
     * visible.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 1;
            }
            else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex = proposalList.size() / 30 + 1;
            }

            request(503, true);                                                                     // 加载议案列表
        }
    };

    /**
     * Tapping an item opens its detail with "currProposal", and tapping its type opens the type
     * list with "ProposalInfo".
     */
    private ProposalDetailedListAdapter.OnProposalDetailedListListener listListener = new ProposalDetailedListAdapter.OnProposalDetailedListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalInfo proposalInfo) {
            doStartActivity(ProposalDetailedListActivity.this, ProposalDetailActivity.class, "currProposal", proposalInfo);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalInfo proposalInfo) {
            doStartActivity(ProposalDetailedListActivity.this, ProposalTypeListActivity.class, "ProposalInfo", proposalInfo);
        }
    };

    private ProposalFilterListAdapter.OnFilterListListener filterListListener = new ProposalFilterListAdapter.OnFilterListListener() {
        @Override
        public void onItemMoreClick(int filterIndex, FilterListVo filterListVo) {
            popup.setData(filterIndex, filterListVo);
            popup.showAtLocation((View) ProposalDetailedListActivity.this.findViewById(R.id.activity_na), Gravity.RIGHT, 0, 0);
        }

        // For a single-select group the clicked item replaces the value. For a multi-select group
        // its code and name are toggled in the comma-joined value and name strings. For example,
        // value "a,b" with names "A,B": clicking b leaves "a" and "A", and clicking c gives
        // "a,b,c" and "A,B,C".
        @Override
        public void onItemClick(int filterIndex, FilterListVo filterListVo, FilterListVo.FilterItem filterItem) {
            if (filterListVo.isSingle()) {
                filterList.get(filterIndex).setValue(filterItem.getCode());
                filterList.get(filterIndex).setValueName(filterItem.getName());
            }
            else {
                String value = filterListVo.getValue();
                String valueName = filterListVo.getValueName();
                // A year range from onYearInput ("left~right") is dropped when a year item is
                // clicked, so a range and picked years are never mixed.
                if (filterListVo.getTitleCode().equals("blnd") && !TextUtils.isEmpty(value) && value.contains("~")) {
                    value = "";
                    valueName = "";
                }

                if (!TextUtils.isEmpty(value) && isExist(filterItem, value)) {
                    value = "";
                    valueName = "";
                    // Rebuilds both strings without the clicked item; names are matched by name
                    // and codes by code.
                    String[] valueTemp = filterListVo.getValue().split(",");
                    String[] valueNameTemp = filterListVo.getValueName().split(",");

                    for (String s : valueTemp) {
                        if (!TextUtils.isEmpty(s) && !s.equals(filterItem.getCode())) {
                            if (TextUtils.isEmpty(value)) {
                                value = s;
                            }
                            else {
                                value += "," + s;
                            }
                        }
                    }

                    for (String s : valueNameTemp) {
                        if (!TextUtils.isEmpty(s) && !s.equals(filterItem.getName())) {
                            if (TextUtils.isEmpty(valueName)) {
                                valueName = s;
                            }
                            else {
                                valueName += "," + s;
                            }
                        }
                    }
                }
                else {
                    // Adding to an empty value starts the list without a leading comma.
                    if (TextUtils.isEmpty(value)) {
                        value = filterItem.getCode();
                        valueName = filterItem.getName();
                    }
                    else {
                        value += "," + filterItem.getCode();
                        valueName += "," + filterItem.getName();
                    }
                }
                filterList.get(filterIndex).setValue(value);
                filterList.get(filterIndex).setValueName(valueName);
            }

            filterAdapter.setData(filterList);
        }

        // Stores "left~right" as both value and name for the group, replacing any picked years;
        // for example, inputs A and B give "A~B".
        @Override
        public void onYearInput(int filterIndex, String left, String right) {
            String value = left + "~" + right;
            filterList.get(filterIndex).setValue(value);
            filterList.get(filterIndex).setValueName(value);

            filterAdapter.setData(filterList);
        }
    };

    /**
     * Left image closes the screen; the other text and title taps do nothing.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() { }

        @Override
        public void onTitleClicked() { }

        @Override
        public void onRightImgClicked() {
            // The search screen receives countInfo's id, or an empty string when no unit was
            // passed in.
            String companyId = "";
            if (countInfo != null) {
                companyId = countInfo.getNpcDeputiesId() + "";
            }

            doStartActivity(ProposalDetailedListActivity.this, ProposalSearchActivity.class, "companyId", companyId);
        }

        @Override
        public void onRightTextClicked() { }
    };

    /**
     * Back closes an open filter drawer first, and only finishes the screen when the drawer is
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        else {
            doFinish();
        }
    }

    /**
     * Any RESULT_OK, such as from AddProposalActivity started with code 0, reloads page 1 without
     * a dialog; the request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 1;

            request(503, true);
        }
    }
}
