/*
 * Shows a paged, pull-to-refresh list of resumption records for the "dbId" extra and one category
 * item, loaded through request code 44. The refresh listener sets pageIndex and stateRefresh, and
 * doInBackground fetches that page. onSuccess replaces the list on pull-down; on pull-up it trims
 * a partial last page of 30-item paging and appends the new page. Tapping a record opens either
 * the edit screen or the detail screen, depending on its condition and creator.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.RecordPersonalAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ResumptionPersonalActivity extends BaseActivity {
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_personal;
    private DeputiesAction action;
    private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> resumptionList;
    private RecordPersonalAdapter adapter;
    private int pageIndex = 0 ;
    /**
     * Category taken from the launching intent; its codename becomes the title and its codeid is
     * sent with every request.
     */
    private GetLvzhiTongjiDBRetInfo.TongjiDBInfo dbInfo;
    /**
     * Passed unchanged to every request.
     */
    private String dbId;
    /**
     * Must be set before each request(44, ...); onSuccess uses it to choose between replacing and
     * appending.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_represent_selection);
        initView();
    }

    private void initView() {
        dbId = getIntent().getStringExtra("dbId");
        // dbInfo is used without a null check, so the launching screen must supply the "item"
        // extra.
        dbInfo = (GetLvzhiTongjiDBRetInfo.TongjiDBInfo) getIntent().getSerializableExtra("item");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(dbInfo.getCodename());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_personal = (MyListView) findViewById(R.id.listview_represent);
        resumptionList = new ArrayList<GetPersonalResumptionRetInfo.PersonalResumptionListItem>();
        adapter = new RecordPersonalAdapter(this,resumptionList);
        adapter.setOnRecordListListener(listListener);
        listview_personal.setAdapter(adapter);

        action = new DeputiesAction(this);
        showProgressDialog("");
        // The initial load uses page 0 in pull-from-start mode, both from the field defaults.
        request(44,true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object result = null;
        switch (requestCode) {
            case 44:
                // Sends the current user, dbId, the category codeid and the pageIndex that is
                // current when this runs.
                result = action.getPersonalResumptionCountList(eaApp.getCurUser(),dbId,dbInfo.getCodeid(),pageIndex);
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;

        switch (requestCode) {
            case 44:
                dismissProgressDialog("");
                GetPersonalResumptionRetInfo resumptionListInfo = (GetPersonalResumptionRetInfo)result;
                // Pull-down: success replaces the list with the returned page; an unsuccessful
                // response empties the list and shows the server message.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (resumptionListInfo.isSucc()) {
                        resumptionList.clear();
                        pageIndex = resumptionListInfo.getDataPageIndex();
                        resumptionList.addAll(resumptionListInfo.getDataList());
                    } else {
                        resumptionList.clear();
                        if (resumptionListInfo != null){
                            CommonUtils.showToast(ResumptionPersonalActivity.this,resumptionListInfo.getMsg(), 1);
                        }
                    }

                } else {
                    if (resumptionListInfo.isSucc()) {
                        // drop the incomplete last page before appending the newly loaded one
                        int lastCount = resumptionList.size();
                        // Example: with 65 items the listener requested page 65/30 = 2 and
                        // lastOffset is 5, so indexes 64 down to 60 are removed and page 2 is
                        // appended whole.
                        int lastOffset = lastCount%30 ;
                        if (lastOffset > 0){
                            for (int i = 1; i <= lastOffset; i++) {
                                resumptionList.remove(lastCount - i);
                            }
                        }
                        pageIndex = resumptionListInfo.getDataPageIndex();
                        resumptionList.addAll(resumptionListInfo.getDataList());
                    } else {
                        if (resumptionListInfo != null){
                            // An unsuccessful load-more keeps the list as it is but still adopts
                            // the page index from the response.
                            pageIndex = resumptionListInfo.getDataPageIndex();
                            CommonUtils.showToast(ResumptionPersonalActivity.this,resumptionListInfo.getMsg(), 1);
                        }
                    }
                }
                // The same list instance is passed back so the adapter shows the updated contents.
                adapter.setData(resumptionList);
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result == null) {
            // No network gives no result; the indicator is still released.
            if (requestCode == 44)
                pullToRefreshLayout.onRefreshComplete();
            return;
        }
        switch (requestCode) {
            case 44:
                // A failure that carries a result only stops the indicator; pageIndex and the list
                // stay as they were.
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    private RecordPersonalAdapter.OnRecordListListener listListener = new RecordPersonalAdapter.OnRecordListListener() {
        @Override
        public void onItemClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // Records with condition "1" or "4" that the current user created open
            // AddResumptionActivity under request code 12. All other records, including those
            // created by another user, open the detail screen.
            if (item.getCondition().equals("1") || item.getCondition().equals("4")){
                if (item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())){
                    doStartActivityForResult(ResumptionPersonalActivity.this, AddResumptionActivity.class, 12,"item",item);
                }else {
                    doStartActivity(ResumptionPersonalActivity.this,ResumptionDetailActivity.class,"item",item);
                }
            }else {
                doStartActivity(ResumptionPersonalActivity.this,ResumptionDetailActivity.class,"item",item);
            }

        }

        @Override
        public void onDeleteClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {

        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase lrefreshView) {
            // Pull-down restarts at page 0. Pull-up requests page size/30: 59 items gives page 1,
            // so the partial second page is fetched again and replaced.
            if (lrefreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex = resumptionList.size() / 30;
            }
            request(44,true);
        }
    };

    /**
     * Only the left image button acts, closing the screen through doFinish.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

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
    };


    @Override
    protected void initMessageHandler() {

    }
}
