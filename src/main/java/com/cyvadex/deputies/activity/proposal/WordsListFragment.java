/*
 * Shows keyword groups and their child entries in an expandable list inside a pull-to-refresh
 * scroll view, and hands the tapped group and child back to the hosting activity as its result
 * before finishing it. The fragment does not fetch data itself: getWordList posts a Message with
 * code 11 and an isShow flag to mCallBack. The list arrives later through onStateChanged as a
 * serialized response under "news_result" with code 9. Code 8 starts the first load only while the
 * list is empty, and code 10 just releases the refresh indicator. The list instance is shared with
 * the adapter and refilled in place.
 */
package com.cyvadex.deputies.activity.proposal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetWordKeyListRetInfo;
import com.cyvadex.common.ui.view.CustomExpandableListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.WordExpandableListAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点提案列表
 */

public class WordsListFragment extends BaseFragment {

    private View rootView;
    private PullToRefreshScrollView pullToRefreshLayout;// 下拉刷新
    private ScrollView scrollLayout;
    private CustomExpandableListView expand_list;

    private WordExpandableListAdapter adapter;
    private List<GetWordKeyListRetInfo.KeyWordListInfo> wordList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_words_fragment, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pull-down is enabled, because the list is always reloaded whole and never paged.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        expand_list = (CustomExpandableListView) rootView.findViewById(R.id.expand_list);
        // wordList is the same instance the adapter is built with. Later loads clear and refill it
        // instead of replacing it, so the adapter and the child click handler index the same data.
        wordList=new ArrayList<>();
        adapter=new WordExpandableListAdapter(mActivity.get(),wordList);
        expand_list.setAdapter(adapter);
        expand_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the tap unconsumed, so the list still expands or
                // collapses the group as usual.
                return false;
            }
        });
        expand_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //返回数据
               Intent intent=new Intent();
                // groupPosition and childPosition index wordList and that group's child list
                // directly, so they match only while the adapter shows this same list.
                intent.putExtra("group",wordList.get(groupPosition));
                intent.putExtra("child",wordList.get(groupPosition).getChild().get(childPosition));
                // The result is set before doFinish so the caller receives both extras together
                // with RESULT_OK.
                mActivity.get().setResult(Activity.RESULT_OK,intent);
                mActivity.get().doFinish();
                return false;
            }
        });
    }


    // 刷新监听
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull refresh passes false, while the first load triggered by code 8 passes true.
            getWordList(false);
        }
    };

    private void getWordList(boolean isShow) {
        // The flag travels in the message bundle under "isShow"; whatever answers code 11 decides
        // what it means.
        Message msg = new Message();
        msg.what = 11;
        Bundle b = new Bundle();
        b.putBoolean("isShow", isShow);
        msg.setData(b);
        mCallBack.onChanged(msg);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {

    }

    @Override
    public void onStateChanged(Message message) {
        if (null != message) {
            if (message.what == 9) {
                Bundle data = message.getData();
                // The progress dialog is dismissed before the response is inspected, so it closes
                // on success, on failure and when no response object came back.
                mActivity.get().dismissProgressDialog("");
                GetWordKeyListRetInfo msg = (GetWordKeyListRetInfo) data.getSerializable("news_result");
                if (null != msg && msg.isSucc()) {
                    // On success the list is replaced wholesale. On failure the old entries stay
                    // and only a toast with the server message appears. With no response object at
                    // all, nothing is shown.
                    wordList.clear();
                    wordList.addAll(msg.getResult());
                } else {
                    if (null != msg) {
                        CommonUtils.showToast(mActivity.get(), msg.getMsg(), Toast.LENGTH_LONG);
                    }
                }
                // Both outcomes reach here, so the adapter is refreshed and the pull indicator
                // released even when the load failed.
                adapter.setData(wordList);
                pullToRefreshLayout.onRefreshComplete();
            }
            else if (message.what == 8) {

                //第一次进入显示进度条
                if (wordList.size() == 0) {
                    // The size check keeps a repeated code 8 from reloading a list that already
                    // has data.
                    getWordList(true);
                }

            }else if(message.what==10){
                pullToRefreshLayout.onRefreshComplete();
            }
        }
    }
}
