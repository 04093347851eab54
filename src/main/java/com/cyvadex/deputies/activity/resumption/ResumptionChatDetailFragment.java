/*
 * Shows the combined statistics as a pull-to-refresh list under a period and total heading. It
 * makes no network call of its own: getList sends message 18 to the host through mCallBack, and
 * the host answers with message 9 holding the result. Message 8 carries the selected tab and
 * organization. The fragment loads only when it has no rows yet or the organization has changed.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListZHRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.ResumptionChatDetailListAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ResumptionChatDetailFragment extends BaseFragment {
    private View rootView;
    private TextView txt_jiebie,txt_all;
    private MyListView my_listview;
    private ResumptionChatDetailListAdapter adapter;
    private List<GetStatisticalListZHRetInfo.StatisticalItemInfo> statisticalList;
    private GetStatisticalTypeListRetInfo.StatisticalTypeInfo tabInfo;
    /**
     * Organization from the last message 8, kept to detect a change.
     */
    private GetOrgListRetInfo.OrgListItem currOrg;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_resumption_chat_detail, container, false);

        initView();

        return rootView;
    }


    private void initView(){
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pulling from the top starts a refresh.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        txt_jiebie = (TextView) rootView.findViewById(R.id.txt_jiebie);
        txt_all = (TextView) rootView.findViewById(R.id.txt_all);
        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);

        statisticalList = new ArrayList<>();
        adapter = new ResumptionChatDetailListAdapter(mActivity.get(),statisticalList);
        my_listview.setAdapter(adapter);
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Reloads without a progress dialog. The refresh indicator closes right after sending
            // and again when message 9 arrives.
            getList(false);
            pullToRefreshLayout.onRefreshComplete();
        }
    };


    private void getList(boolean isShow){
        Message message = new Message();
        message.what = 18;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    @Override
    public Object doInBackground(int i, String s) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int i, Object o) {

    }

    @Override
    public void onFailure(int i, int i1, Object o) {

    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {
        if(message == null){
            return;
        }
        if (message.what == 9) {
            Bundle data = message.getData();
            // The dialog closes whether or not the result reports success. On failure the rows and
            // headings keep their old values.
            mActivity.get().dismissProgressDialog("");
            GetStatisticalListZHRetInfo news_result = (GetStatisticalListZHRetInfo) data.getSerializable("news_result");
            if(news_result.isSucc()){
                txt_jiebie.setText(news_result.getPeriod());
                txt_all.setText(news_result.getSumtotal());
                statisticalList.clear();
                // Flattens the groups into one row list. Each row gets its group's code, and only
                // a group's first row gets the group title; a group with three items gives three
                // rows, and only the first carries the title.
                for (GetStatisticalListZHRetInfo.StatisticalZHInfo info :news_result.getDataList()){
                    for (int i =0;i<info.getDataListb().size();i++) {
                        GetStatisticalListZHRetInfo.StatisticalItemInfo infob = info.getDataListb().get(i);
                        if (i == 0) {
                            infob.setStatisticaltitle(info.getStatisticaltitle());
                            infob.setStatisticalcode(info.getStatisticalcode());
                            statisticalList.add(infob);
                        } else {
                            infob.setStatisticalcode(info.getStatisticalcode());
                            statisticalList.add(infob);
                        }
                    }
                }

                adapter.setData(statisticalList);

            }
            pullToRefreshLayout.onRefreshComplete();
        } else if(message.what == 8){
            Bundle data = message.getData();
            tabInfo = (GetStatisticalTypeListRetInfo.StatisticalTypeInfo) data.getSerializable("tableName");
            GetOrgListRetInfo.OrgListItem org = (GetOrgListRetInfo.OrgListItem) data.getSerializable("org");
            boolean isOrgChange = false;
            // A change counts when the new id differs from the stored organization's, or when an
            // organization arrives where none was stored. Going from an organization to null does
            // not count.
            if (currOrg != null && org != null ){
                if(!currOrg.getUcml_organizeoid().equals(org.getUcml_organizeoid())){
                    isOrgChange = true;
                }
            } else if (currOrg == null && org != null){
                isOrgChange = true;
            }
            currOrg = org;

            // The first message 8 always loads, since the list starts empty. Later returns to this
            // tab reuse the rows unless the organization changed.
            if(statisticalList.size() == 0 || isOrgChange) {
                getList(true);
            }
        }
    }
}
