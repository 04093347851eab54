/*
 * Shows one person's statistics table as a list grouped by year, which can be pulled down to
 * reload. It reads dbId and a TongjiDBInfo from the intent, then runs request 69. That request
 * calls getTablePersonal2 in doInBackground and delivers the result to onSuccess. A successful
 * result clears personalList and refills it through getNewData, which splits each row's tjtime and
 * marks the first row of each year. Both success and failure stop the refresh indicator.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo.TongjiDBInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTablePersonalRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTablePersonalRetInfo.TablePersonalInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.table.PersonalResumptionAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class PersonalTreeResumptionActivity extends BaseActivity {
    private DeputiesAction action;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_resumption;
    private List<TablePersonalInfo> personalList;
    private PersonalResumptionAdapter adapter;

    private String dbId;
    /**
     * Must be present in the "item" extra, because initView reads its codeid and codename without
     * a null check.
     */
    private TongjiDBInfo dbInfo;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_tree);
        initView();
    }

    private void initView() {
        dbId = getIntent().getStringExtra("dbId");
        dbInfo = (TongjiDBInfo) getIntent().getSerializableExtra("item");

        topBar = new TopBarViewHolder(this);
        // An item with a codeid gets the fixed count title; otherwise its codename becomes the
        // title.
        if (!TextUtils.isEmpty(dbInfo.getCodeid())) {
            topBar.setTitleContent(R.string.resumption_count_title);
        } else {
            topBar.setTitleContent(dbInfo.getCodename());
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only the pull from the top is enabled, since every request reloads the whole table.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_resumption = (MyListView) findViewById(R.id.listview_resumption);

        personalList = new ArrayList<TablePersonalInfo>();
        adapter = new PersonalResumptionAdapter(this, personalList);
        listview_resumption.setAdapter(adapter);

        action = new DeputiesAction(this);

        // The dialog is dismissed in onSuccess when the result object is non-null.
        showProgressDialog("");
        request(69, true);
    }

    @Override
    public Object doInBackground(int requestCode, String reason) throws HttpException {
        switch (requestCode) {
            case 69:
                // The current user, dbId and the codeid of the passed item select the table. Any
                // other request code returns null.
                return action.getTablePersonal2(eaApp.getCurUser(), dbId, dbInfo.getCodeid());
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        // A null result skips all of the handling below.
        if (obj != null) {
            switch (requestCode) {
                case 69:
                    dismissProgressDialog("");
                    GetStatisticalTablePersonalRetInfo retInfo = (GetStatisticalTablePersonalRetInfo) obj;
                    if (retInfo.isSucc()) {
                        // The list is cleared first because getNewData compares rows against
                        // personalList by index.
                        personalList.clear();
                        getNewData(retInfo.getDataTable());
                        adapter.setData(personalList);
                    } else {
                        // When the server reports a failure, the previous rows stay on screen.
                        CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object obj) {
        super.onFailure(requestCode, state, obj);
        // The indicator is stopped whether or not the failure carries an object.
        switch (requestCode) {
            case 69:
                pullToRefreshLayout.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Expects personalList to be empty on entry. The year check reads personalList.get(i - 1),
     * which matches newTable's previous row only while both lists grow in step.
     */
    private void getNewData(List<TablePersonalInfo> dataTable) {
        List<TablePersonalInfo> newTable = new ArrayList<GetStatisticalTablePersonalRetInfo.TablePersonalInfo>();
        for (TablePersonalInfo data : dataTable) {
            // tjtime must split on "-" into at least three parts (year, month and day), or the
            // indexing below throws.
            String[] time = data.getTjtime().split("-");
            String year = time[0];
            String month = time[1];
            String day = time[2];
            data.setYear(year);
            data.setMonth(month);
            data.setDay(day);
            newTable.add(data);
        }
        for (int i = 0; i < newTable.size(); i++) {
            TablePersonalInfo table = newTable.get(i);
            table.setYearStart(false);
            // The first row always starts a year. A later row starts one when its year differs
            // from the row before, so rows with years A, A, B are flagged true, false, true.
            if (i == 0) {
                table.setYearStart(true);
            } else {
                TablePersonalInfo beforeTable = personalList.get(i - 1);
                if (!beforeTable.getYear().equals(table.getYear())) {
                    table.setYearStart(true);
                } else {
                    table.setYearStart(false);
                }
            }
            personalList.add(table);
        }

    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull repeats the same request, and onSuccess replaces the list with the result.
            request(69, true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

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
            // The left image closes the screen; the other top-bar buttons do nothing.
            doFinish();
        }

        @Override
        public void onTitleClicked() {
        }
    };
}
