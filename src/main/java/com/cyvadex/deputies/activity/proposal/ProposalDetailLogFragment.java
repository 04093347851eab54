/*
 * Shows a proposal's processing log as a pull-to-refresh list, but never fetches the log itself.
 * To load, getDetailLog sends a code 104 message through mCallBack, and the result comes back into
 * onStateChanged as a code 104 message carrying a GetProposalDetailLogRetInfo under "logRetInfo".
 * Message 8 starts the first load only while the list is still empty, and message 10 only stops
 * the refresh indicator. logList is the single list shared with the adapter and is refilled in
 * place.
 */
package com.cyvadex.deputies.activity.proposal;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailLogRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalLogAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ProposalDetailLogFragment extends BaseFragment {
    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView my_listview;
    private List<GetProposalDetailLogRetInfo.ProposalDetailLogInfo> logList;
    private ProposalLogAdapter adapter;
    private View rootView;
    private ScrollView scrollLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.proposal_detail_log,container,false);
        initView();
        return rootView;
    }

    private void initView(){
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView)rootView.findViewById(R.id.my_listview);

        // This list instance is handed to the adapter below and is later cleared and refilled,
        // never replaced.
        logList = new ArrayList<>();

        adapter = new ProposalLogAdapter(mActivity.get(),logList);
        my_listview.setAdapter(adapter);
        // Resets the scroll position to the top, both at once and through a smooth scroll.
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0,0);
            scrollLayout.smoothScrollTo(0,0);
        }
    }

    /**
     * Packs the isShow flag (true for the first load, false for a pull refresh) into a code 104
     * message for the host. The code 104 branch of onStateChanged reads the answer.
     */
    private void getDetailLog(boolean isShow){
        Message message = new Message();
        message.what = 104;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow",isShow);
        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            // Loads only while the list is empty, so repeated code 8 messages do not refetch. If a
            // fetch fails the list stays empty, and the next code 8 message tries again.
            if (msg.what == 8) {
                if (logList.size() == 0)
                    getDetailLog(true);
            }else if (msg.what == 104){
                Bundle bundle = msg.getData();
                mActivity.get().dismissProgressDialog("");
                GetProposalDetailLogRetInfo result = (GetProposalDetailLogRetInfo) bundle.getSerializable("logRetInfo");
                // On a failed result the previous entries stay. The adapter is still refreshed and
                // the pull indicator still ends.
                if (result.isSucc()){
                    logList.clear();
                    logList.addAll(result.getResult());
                }
                adapter.setData(logList);
                pullToRefreshLayout.onRefreshComplete();

            }else if (msg.what == 10){
                pullToRefreshLayout.onRefreshComplete();
            }
        }
    }


    /**
     * The mode is PULL_FROM_START, so only a pull at the top triggers a reload, without the isShow
     * flag.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener  = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            getDetailLog(false);
        }
    };

    /**
     * Returns null because this fragment starts no requests of its own; all its data arrives
     * through onStateChanged messages.
     */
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
    protected void initMessageHandler() {

    }
}
