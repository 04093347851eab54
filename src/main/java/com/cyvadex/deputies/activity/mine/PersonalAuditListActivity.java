/*
 * Lists the personal card changes waiting for audit, 30 entries per page, in a pull-to-refresh
 * scroll view that loads from both ends. Every load is request 85 with the page in pageIndex.
 * stateRefresh records whether the answer should replace the list or extend it. Tapping an entry
 * opens PersonalAuditFragmentActivity for a result, and an OK result reloads from page 0.
 */
package com.cyvadex.deputies.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalAuditListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.mine.PersonalAuditListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人名片审核列表
 */

public class PersonalAuditListActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout; //刷新控件
    private ScrollView scrollLayout;
    private MyListView my_listview;                      //内容展示列表
    /**
     * This is the page number sent with request 85. It is set just before each request, by
     * onRefresh, by its default of 0 for the first load, or by onActivityResult.
     */
    private int pageIndex = 0;                           //请求的页码
    /**
     * Records which end the pending load started from, and onSuccess reads it. The initial
     * PULL_FROM_START makes the first load replace the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private DeputiesAction action;
    private PersonalAuditListAdapter adapter;
    private List<GetPersonalAuditListRetInfo.PersonalAuditInfo> auditList;

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull-down reloads page 0. A pull-up asks for the page that follows the loaded
            // entries, or reloads the last page when it held fewer than 30.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Example: 60 loaded entries give 60 / 30 = 2, a new page. 65 entries also give 2,
                // so page 2 is fetched again.
                pageIndex = auditList.size() / 30;
            }
            request(85, true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_audit_list);
        initView();
    }

    private void initView(){
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_shenhe);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets the same view reload when pulled down and load more when pulled up.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview =findViewById(R.id.my_listview);

        action = new DeputiesAction(PersonalAuditListActivity.this);

        auditList = new ArrayList<>();

        adapter = new PersonalAuditListAdapter(PersonalAuditListActivity.this, auditList);
        adapter.setOnPersonalAuditListListener(listListener);
        my_listview.setAdapter(adapter);

        showProgressDialog("");
        request(85, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case 85:
                // pageIndex is read when the request runs, so the caller of request(85) must set
                // it first.
                return action.get_RddbList_daishenhe(eaApp.getCurUser(), pageIndex);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if(result==null){
            return;
        }

        switch (requestCode){
            case 85:
                GetPersonalAuditListRetInfo retInfo = (GetPersonalAuditListRetInfo)result;
                int size=0;
                dismissProgressDialog("");
                // A pull-down answer replaces the list. On failure the list is emptied too, so old
                // entries are not kept beside the error toast.
                if(stateRefresh==PullToRefreshBase.Mode.PULL_FROM_START){
                    if(retInfo.isSucc()){
                        auditList.clear();
                        pageIndex = retInfo.getDataPageIndex();
                        auditList.addAll(retInfo.getDataList());
                    }else {
                        auditList.clear();
                        if(retInfo!=null) {
                            CommonUtils.showToast(PersonalAuditListActivity.this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }else {
                    if(retInfo.isSucc()){
                        // 去掉上次不满一页(30条)的尾部数据，再追加新数据
                        size= auditList.size();
                        // The tail from a short last page is removed because that page has been
                        // fetched again. Example: 65 entries give 65 % 30 = 5, so indexes 64 down
                        // to 60 are removed and 60 remain before the refetched page is appended.
                        // With 60 entries nothing is removed.
                        int addSize = auditList.size() % 30;
                        if (addSize > 0) {
                            for (int i = 1; i <= addSize; i++) {
                                auditList.remove(size - i);
                            }
                        }
                        pageIndex = retInfo.getDataPageIndex();
                        auditList.addAll(retInfo.getDataList());
                    }else {
                        if(retInfo!=null) {
                            // A failed pull-up keeps the entries already shown and only shows the
                            // server message.
                            pageIndex = pageIndex - 1;
                            CommonUtils.showToast(PersonalAuditListActivity.this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }

                // Both directions end here, so the adapter redraws and the pull indicator is
                // released whatever the outcome.
                adapter.setData(auditList);
                pullToRefreshLayout.onRefreshComplete();
                pullToRefreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if(result==null){
            // Without a result there is nothing to read, so only the refresh indicator of request
            // 85 is released.
            if(requestCode == 85){
                pullToRefreshLayout.onRefreshComplete();
            }
            return;
        }
        switch (requestCode){
            case 85:
                // Ends the refresh animation for request 85.
                pullToRefreshLayout.onRefreshComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PersonalAuditNewFragment sets RESULT_OK after a successful approve or reject. The list
        // then reloads from page 0 as a pull-down would. The request code is not checked, so any
        // OK result reloads.
        if(resultCode==RESULT_OK){
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
            request(85, true);
        }
    }

    private PersonalAuditListAdapter.OnPersonalAuditListListener listListener = new PersonalAuditListAdapter.OnPersonalAuditListListener() {
        @Override
        public void onItemClick(GetPersonalAuditListRetInfo.PersonalAuditInfo info) {
            // Request code 100 and the key "REQUEST" pair with onActivityResult above and with the
            // extra that PersonalAuditFragmentActivity reads in initView.
            doStartActivityForResult(PersonalAuditListActivity.this, PersonalAuditFragmentActivity.class, 100, "REQUEST", info);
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

        // Only the left image in the top bar has an action: it closes the list.
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };
}
