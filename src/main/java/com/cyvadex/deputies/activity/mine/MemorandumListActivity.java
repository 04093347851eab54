/*
 * Shows the user's memos as a paged list inside a pull-to-refresh scroll view, treating 30 items
 * as a page. Lists load through request 76 and deletes go through request 79. A pull from the top
 * reloads from page 0 and replaces the list. A pull from the bottom re-requests the page holding
 * the trailing partial block and swaps that block out. pageIndex, stateRefresh and currLetter are
 * shared between the listeners and the async callbacks. Tapping an item or the add button opens
 * MemorandumActivity, and any RESULT_OK coming back triggers a fresh first-page load.
 */
package com.cyvadex.deputies.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetLetterListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.mine.MemorandumListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 *  备忘录
 */
public class MemorandumListActivity extends BaseActivity {


    /**
     * Zero-based page to request next. It is reset to 0 for a top pull and overwritten with the
     * server's page index after each successful load.
     */
    private int pageIndex = 0;
    /**
     * Records which end started the pending load, so onSuccess and onFailure know whether to
     * replace the list or append to it.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Integer division picks the page containing the first unfilled slot. With 65
                // items, 65 / 30 = 2, so page 2 is requested again even though 5 of its items are
                // shown. With 60 items, page 2 is a new page.
                pageIndex = letterList.size() / 30;
            }
            request(76, true);
        }
    };
    private MemorandumListAdapter.OnLetterListListener listListener=new MemorandumListAdapter.OnLetterListListener() {
        @Override
        public void onItemClick(GetLetterListRetInfo.LetterInfo letterInfo) {
            // Passes 1 together with the tapped item, which MemorandumActivity reads under the
            // letterInfo key.
            doStartActivityForResult(MemorandumListActivity.this, MemorandumActivity.class, 1, "letterInfo", letterInfo);
        }

        @Override
        public void onDeleteClick(GetLetterListRetInfo.LetterInfo letterInfo) {
            // The item is stored before the confirmation appears because request 79 reads
            // currLetter later, in doInBackground. The window is dimmed to half opacity while the
            // popup is up.
            currLetter=letterInfo;
            setWindowAlpha(0.5f);
            deletePopup.setValue(getResources().getString(R.string.mine_memorandum_delete_hint));
            deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    };
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // Passes 0 and a null letterInfo, so MemorandumActivity saves with an empty letter id.
            doStartActivityForResult(MemorandumListActivity.this, MemorandumActivity.class, 0, "letterInfo", null);
        }
    };


    private AlertPopup deletePopup;
    private AlertPopup.OnAlertListener onDeleteListener=new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // The delete target is whatever currLetter held from the last delete tap.
            deletePopup.dismiss();
            showProgressDialog("");
            request(79,true);
        }
    };
    private GetLetterListRetInfo.LetterInfo currLetter;//当前某一行信息
    private List<GetLetterListRetInfo.LetterInfo> letterList;
    private MyListView my_listview;
    private MemorandumListAdapter adapter;//适配器
    private DeputiesAction action;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_count);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_memorandum);
        topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets one listener handle pulls from the top and from the bottom, told apart by
        // getCurrentMode in onRefresh.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView) findViewById(R.id.listview_resumption);
        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);
        letterList = new ArrayList<>();
        adapter = new MemorandumListAdapter(this,letterList);
        adapter.setOnLetterListListener(listListener);
        my_listview.setAdapter(adapter);
        action=new DeputiesAction(this);
        showProgressDialog("");
        request(76,true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads from page 0 without a progress dialog and replaces the whole list.
        // MemorandumActivity returns RESULT_OK on every back or left-image exit.
        if(resultCode==RESULT_OK ){ //返回时
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex= 0;
            request(76,true);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 76:
                return action.getLetterList(eaApp.getCurUser(),pageIndex);
            case 79:
                return action.deleteLetterInfo(eaApp.getCurUser(),currLetter.getLetteroid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 76:
                    dismissProgressDialog("");
                    GetLetterListRetInfo getLetterListRetInfo=(GetLetterListRetInfo)result;
                    if(stateRefresh== PullToRefreshBase.Mode.PULL_FROM_START){
                        if(getLetterListRetInfo.isSucc()){
                            // A top refresh replaces the list. On failure the list is emptied too,
                            // and the server message is toasted.
                            letterList.clear();
                            pageIndex = getLetterListRetInfo.getDataPageIndex();
                            letterList.addAll(getLetterListRetInfo.getDataTable());
                        }else{
                            letterList.clear();
                            if(getLetterListRetInfo != null){
                                CommonUtils.showToast(this,getLetterListRetInfo.getMsg(),Toast.LENGTH_LONG);
                            }
                        }
                    }else{
                        if(getLetterListRetInfo.isSucc()){//获取某数据成功
                            int size = letterList.size();
                            // Drops the trailing partial page before appending the re-requested
                            // one, so its items are not duplicated. With 65 items, num = 5, so
                            // indices 64 down to 60 are removed, leaving 60, and then page 2 is
                            // appended. Removing from the end keeps the lower indices valid during
                            // the loop.
                            int num = letterList.size()%30;
                            if(num > 0){//去掉最后一个不满30个数据
                                for(int i = 1; i<=num; i++){
                                    letterList.remove(size-i);
                                }
                            }
                            pageIndex = getLetterListRetInfo.getDataPageIndex();
                            letterList.addAll(getLetterListRetInfo.getDataTable());
                        }else{
                            if(getLetterListRetInfo != null){
                                // A failed bottom load steps pageIndex back by one. The next
                                // bottom pull recomputes it from the list size.
                                pageIndex--;
                                CommonUtils.showToast(this,getLetterListRetInfo.getMsg(),Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // The adapter is refreshed and the pull indicator is released in both modes
                    // and for both outcomes.
                    adapter.setData(letterList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                case 79:
                    dismissProgressDialog("");
                    CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO=(CommonAsyncTaskRetInfoVO)result;
                    if(commonAsyncTaskRetInfoVO.isSucc()){
                        // List.remove(Object) drops the first element equal to currLetter, so the
                        // list is updated locally without a reload.
                        letterList.remove(currLetter);
                        adapter.setData(letterList);
                    }else{
                        CommonUtils.showToast(this,commonAsyncTaskRetInfoVO.getMsg(),Toast.LENGTH_LONG);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int stateCode, Object result) {
        super.onFailure(requestCode, stateCode, result);
        switch (requestCode) {
            case 76:
                // On a request failure only a bottom pull steps pageIndex back, and the pull
                // indicator is released either way.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                    pageIndex--;
                }
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }
}
