/*
 * Shows one tab's paged list of personal notice entries in a pull-to-refresh scroll view, while
 * NewsNoticePersonalFragmentActivity does the fetching. A pull sets stateRefresh and pageIndex,
 * and getNewsList sends a message with what 11 to mCallBack. The activity answers through
 * onStateChanged: 9 carries a result for this tab, 10 reports a failed request, and 8 means the
 * tab became current. The adapter holds the same newsPersonalList instance, which is changed in
 * place and pushed again with setData. Tapping an entry whose affirm value is "0" opens the dialer
 * with its mobile number.
 */
package com.cyvadex.deputies.activity.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.RegularValidUtil;
import com.cyvadex.common.library.webapi.vo.response.GetNewsNoticePersonalListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.NewsPersonalListAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class NewsNoticePersonalFragment extends BaseFragment {
    public static final String RESULT = "news_result";
    /**
     * Page sent with the next request; the activity copies it from the message and uses it for
     * request 82.
     */
    public int pageIndex = 0;

    private View rootView;
    private MyListView my_listview;
    private NewsPersonalListAdapter adapter;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    /**
     * Direction of the latest pull; it decides whether a result replaces or extends the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private List<GetNewsNoticePersonalListRetInfo.NewsPersonalListItem> newsPersonalList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_news_personal_fragment, container, false);
        // Views and the list are built as soon as the view is inflated, with no wait for
        // visibility; the activity starts the first tab's load itself.
        initView();
        return rootView;
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH enables reload from the top and load-more from the bottom.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);
        newsPersonalList = new ArrayList<>();
        adapter = new NewsPersonalListAdapter(mActivity.get(),newsPersonalList);
        adapter.setOnNewsPersonalListener(personalListener);
        my_listview.setAdapter(adapter);

        if(scrollLayout != null){
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener(){

        @Override
        public void onRefresh(PullToRefreshBase lv) {
            if (lv.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // With 47 entries, 47 / 30 = 1, so page 1 is requested; onStateChanged drops the
                // 17 partial entries before appending the reloaded page.
                pageIndex = newsPersonalList.size() / 30;
            }
            // The activity's onChanged shows a progress dialog only when isShow is true, so a pull
            // relies on the pull indicator alone.
            getNewsList(false);
        }
    };

    /**
     * Packs isShow and the current pageIndex into a message with what 11; the activity answers
     * later through onStateChanged.
     */
    private void getNewsList(boolean isShow){
        Message message = new Message();
        message.what = 11;
        Bundle data = new Bundle();
        data.putBoolean("isShow",isShow);
        data.putInt("pageIndex",pageIndex);
        message.setData(data);
        mCallBack.onChanged(message);
    }

    /**
     * The fetch runs in the activity's doInBackground for action 82, so these callbacks stay
     * empty.
     */
    @Override
    public Object doInBackground(int actionId, String actionParam) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int actionId, Object result) {
    }

    @Override
    public void onFailure(int actionId, int errorCode, Object result) {
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {
        if(message != null){
            if (message.what == 9) {
                Bundle data = message.getData();
                mActivity.get().dismissProgressDialog("");
                GetNewsNoticePersonalListRetInfo result = (GetNewsNoticePersonalListRetInfo)data.getSerializable(RESULT);

                // A reload replaces everything; a failed reload still empties the list before
                // showing the server message.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (result.isSucc()) {
                        newsPersonalList.clear();
                        pageIndex = result.getDataPageIndex();
                        newsPersonalList.addAll(result.getDataTable());
                    } else {
                        newsPersonalList.clear();
                        if (result != null) {
                            CommonUtils.showToast(mActivity.get(), result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                } else {
                    if (result.isSucc()) {
                        int total_pos = newsPersonalList.size();
                        // drop the incomplete last page (page size 30) before appending the reloaded page
                        int lastPageCount = newsPersonalList.size() % 30;
                        if (lastPageCount > 0) {
                            for (int i = 1; i <= lastPageCount; i++) {
                                // Index total_pos - i walks from the last entry backwards, so no
                                // removal shifts an entry still to be removed.
                                newsPersonalList.remove(total_pos - i);
                            }
                        }
                        pageIndex = result.getDataPageIndex();
                        newsPersonalList.addAll(result.getDataTable());
                    } else {
                        if (result != null) {
                            // A failed load-more steps pageIndex back by one.
                            pageIndex--;
                            CommonUtils.showToast(mActivity.get(), result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                adapter.setData(newsPersonalList);
                pullToRefreshLayout.onRefreshComplete();
            }else if(message.what == 10){
                // The activity sends 10 on any failed request; only a pull from the end steps the
                // page back.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                    pageIndex--;
                }
                pullToRefreshLayout.onRefreshComplete();
            }else if(message.what == 8){
                // The list is made in initView; this covers a message 8 that arrives before the
                // view has been created.
                if(newsPersonalList == null){
                    newsPersonalList = new ArrayList<>();
                }
                // Sent when this tab becomes current; an already loaded tab is not fetched again,
                // and true makes the activity show its progress dialog.
                if(newsPersonalList.size() == 0 ){
                    getNewsList(true);
                }
            }
        }
    }

    private NewsPersonalListAdapter.OnNewsPersonalListener personalListener = new NewsPersonalListAdapter.OnNewsPersonalListener() {
        @Override
        public void onItemClick(GetNewsNoticePersonalListRetInfo.NewsPersonalListItem item) {
            // Only entries whose affirm value is "0" react to a tap; the rest are ignored.
            if(item.getAffirm().equals("0")){
                String mobileNum = item.getMobilephone();
                // An empty number or one that RegularValidUtil.isMobileNO rejects shows a toast
                // and stops before any intent is built.
                if (TextUtils.isEmpty(mobileNum) || !RegularValidUtil.isMobileNO(mobileNum))
                {
                    CommonUtils.showToast(mActivity.get(), "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
                    return;
                }
                Uri uri = Uri.parse("tel:" + mobileNum);
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    };

}
