/*
 * Shows performance-count statistics for either the signed-in user or a representative passed in
 * as the "item" extra. Request 34 loads three header totals, and request 35 loads a list filtered
 * by accepttype. The three tab rows set currIndex, and setTab maps it to accepttype before
 * reloading the list. Pull-down and tab switches both re-issue 35 only. Tapping a row opens a
 * group or personal detail screen, chosen by the row's ordernoc and given the same person id that
 * doInBackground sends.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetLvZhiTongjiHeaderRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTomgjiDBTRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.ResumptionRepresentativeCountAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:履职统计
 */
public class ResumptionRepresentativeCountActivity extends BaseActivity {

    private DeputiesAction action;
    private String title;
    /**
     * Null means the user's own statistics. Otherwise it names the representative whose name
     * titles the bar and whose contact id is sent as dbId.
     */
    private GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo dbtInfo;

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;

    private MyListView list_representative;

    private RelativeLayout linear_personal;
    private TextView txt_personal_num;
    private RelativeLayout linear_group;
    private TextView txt_group_num;
    private RelativeLayout linear_all;
    private TextView txt_all_num;

    private ResumptionRepresentativeCountAdapter adapter;
    private List<GetLvzhiTongjiDBRetInfo.TongjiDBInfo> lvzhilist;
    /**
     * Tab position 0, 1 or 2; setTab converts it to accepttype.
     */
    private int currIndex = 0;
    private String accepttype = "B";// A：活动；B：个人；C：全部

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_representative_count);
        initView();
    }

    private void initView() {
        dbtInfo = (GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo) getIntent().getSerializableExtra("item");

        topBar = new TopBarViewHolder(this);
        // Without an "item" extra, the fixed title string is used; otherwise the representative's
        // name is shown.
        if (dbtInfo == null) {
            topBar.setTitleContent(R.string.resumption_count_title);
        } else {
            topBar.setTitleContent(dbtInfo.getPersonname());
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_personal = (RelativeLayout) findViewById(R.id.linear_personal);
        txt_personal_num = (TextView) findViewById(R.id.txt_personal_num);
        linear_group = (RelativeLayout) findViewById(R.id.linear_group);
        txt_group_num = (TextView) findViewById(R.id.txt_group_num);
        linear_all = (RelativeLayout) findViewById(R.id.linear_all);
        txt_all_num = (TextView) findViewById(R.id.txt_all_num);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Pull-down only; the list is fetched whole, with no paging.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        list_representative = (MyListView) findViewById(R.id.list_representative);

        linear_personal.setOnClickListener(myOnClickListener);
        linear_group.setOnClickListener(myOnClickListener);
        linear_all.setOnClickListener(myOnClickListener);

        lvzhilist = new ArrayList<GetLvzhiTongjiDBRetInfo.TongjiDBInfo>();
        adapter = new ResumptionRepresentativeCountAdapter(this, lvzhilist);
        adapter.setOnRepresentativeCountListListener(listListener);
        list_representative.setAdapter(adapter);

        action = new DeputiesAction(this);
        showProgressDialog("");
        // 34 fetches the header totals. setTab right after it issues 35 for the default tab 0, so
        // two requests run together, and each success calls dismissProgressDialog. setTab must
        // come after the adapter exists, because the 35 result fills it.
        request(34, true);
        setTab(true);
    }

    private ResumptionRepresentativeCountAdapter.OnRepresentativeCountListListener listListener = new ResumptionRepresentativeCountAdapter.OnRepresentativeCountListListener() {

        @Override
        public void onItemClick(GetLvzhiTongjiDBRetInfo.TongjiDBInfo item) {
            String dbid;
            // The same person-id rule as in doInBackground, so detail screens receive the id whose
            // counts were listed.
            if (dbtInfo == null) {// 代表自己
                dbid = eaApp.getCurUser().getUcml_useroid();
            } else {
                dbid = dbtInfo.getUcml_contactoid();
            }

            // A row whose ordernoc contains a lowercase "a" opens the group detail, and any other
            // row opens the personal detail; both receive the row and dbId.
            if (item.getOrdernoc().contains("a")) {
                doStartActivity(ResumptionRepresentativeCountActivity.this, ResumptionGroupActivity.class, "item", item, "dbId", dbid);
            } else {
                doStartActivity(ResumptionRepresentativeCountActivity.this, ResumptionPersonalActivity.class, "item", item, "dbId", dbid);
            }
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
            doFinish();
        }
    };

    /**
     * 下拉刷新监听
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Only the list (35) is reloaded with the current accepttype; the header totals stay
            // as first loaded.
            request(35, true);
        }
    };

    /**
     * 点击切换的按钮
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linear_personal: {
                    // Each tab stores its position, and setTab then reselects the row and reloads
                    // the list.
                    currIndex = 0;
                    setTab(true);
                    break;
                }
                case R.id.linear_group: {
                    currIndex = 1;
                    setTab(true);
                    break;
                }
                case R.id.linear_all: {
                    currIndex = 2;
                    setTab(true);
                    break;
                }
            }
        }
    };

    private void setTab(boolean isShowMsg) {
        // All three rows are cleared first so that only the chosen one ends up selected; a
        // currIndex outside 0 to 2 leaves none selected and accepttype unchanged.
        linear_personal.setSelected(false);
        linear_group.setSelected(false);
        linear_all.setSelected(false);
        switch (currIndex) {
            case 0:
                linear_personal.setSelected(true);
                accepttype = "B";
                break;
            case 1:
                linear_group.setSelected(true);
                accepttype = "A";
                break;
            case 2:
                linear_all.setSelected(true);
                accepttype = "C";
                break;
        }
        // Every call in this class passes true, so each tab load shows the progress dialog.
        if (isShowMsg) {
            showProgressDialog("");
        }
        request(35, true);
    }

    @Override
    public Object doInBackground(int requstCode, String id) throws HttpException {
        // With no dbtInfo, the signed-in user's own id is sent; otherwise the representative's
        // contact id is sent.
        String dbid;
        if (dbtInfo == null) {// 代表自己
            dbid = eaApp.getCurUser().getUcml_useroid();
        } else {
            dbid = dbtInfo.getUcml_contactoid();
        }

        switch (requstCode) {
            case 34:
                return action.getLvzhiTongjiHeader(eaApp.getCurUser(), dbid);
            case 35:
                return action.getLvzhiTongjiDB(eaApp.getCurUser(), dbid, accepttype);
        }
        return null;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 34: {
                GetLvZhiTongjiHeaderRetInfo info = (GetLvZhiTongjiHeaderRetInfo) result;
                // On success, the three totals fill the tab rows; on failure, the server message
                // is passed to dismissProgressDialog instead of an empty string.
                if (info.isSucc()) {
                    dismissProgressDialog("");
                    txt_personal_num.setText(""+info.getLvzhisum());
                    txt_group_num.setText(""+info.getHuodongsum());
                    txt_all_num.setText(""+info.getLvzhiallsum());
                } else {
                    dismissProgressDialog(info.getMsg());
                }
                break;
            }
            case 35: {
                GetLvzhiTongjiDBRetInfo info = (GetLvzhiTongjiDBRetInfo) result;
                if (info.isSucc()) {
                    dismissProgressDialog("");
                    // The whole list is replaced on each tab switch or refresh, because each
                    // response holds the full set for that accepttype.
                    lvzhilist.clear();
                    lvzhilist.addAll(info.getLvzhilist());
                    adapter.setData(lvzhilist);
                } else {// 返回错误
                    dismissProgressDialog(info.getMsg());
                }
                // The pull indicator is released whether or not the server reported success.
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result == null) {
            // No network gives no result; the indicator is still released.
            if (requestCode == 35) {
                pullToRefreshLayout.onRefreshComplete();
            }
            return;
        }
        // Only 35 is tied to the pull gesture, so a failed 34 has no indicator to release here.
        switch (requestCode) {
            case 35: {
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
        }
    }

}
