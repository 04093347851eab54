/*
 * Shows survey and briefing lists as two pages of a ViewPager, each a ReportListFragment, with a
 * tab grid above them. The fragments do no network work themselves: they send messages to
 * onChanged (11 to reload with a page index, 14 to delete a report), the activity runs request 55
 * or 58, and results go back through onStateChanged messages. curIndex is the shared state tying
 * the tab grid, the pager and the fragment that receives messages; list replies instead go to the
 * tab recorded when their request was made.
 */
package com.cyvadex.deputies.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetReportListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.adapter.home.ResumptionRecordTabAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 简报 / 调研 列表
 */
public class ReportListActivity extends BaseActivity implements BaseFragment.CallBacks {

    /**
     * Entry passed as the "title" extra; only its title is used, for the top bar.
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;

    private RelativeLayout linear_tab;
    private GridView gridView_tab;
    /**
     * Tab labels; tab i matches fragment i in fragmentList and list type i + 1 in request 55.
     */
    private String[] tabArray;
    private ResumptionRecordTabAdapter tabAdapter;

    private FragmentAdapter mFragmentAdapter;
    private ViewPager viewpager;
    private DisplayMetrics dm;
    /**
     * Selected tab and page; tab clicks and swipes update it, and every message without a list
     * reply goes to the fragment at this index.
     */
    private int curIndex = 0;
    private List<BaseFragment> fragmentList = null;
    private ReportListFragment surveyFragment;
    private ReportListFragment debriefingFragment;
    private FragmentManager fragmentManager;

    /**
     * Page sent with the next list load; replaced by the page index in each reload message.
     */
    private int pageIndex = 0;

    /**
     * Tab index each list reply was requested for, so the reply reaches the fragment that asked.
     */
    private final Map<Object, Integer> resultIndexMap = Collections.synchronizedMap(new IdentityHashMap<Object, Integer>());

    private DeputiesAction action;
    /**
     * Report named by the most recent message 14; read when request 58 runs.
     */
    private GetReportListRetInfo.ReportInfo deleteReportInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_see);
        initView();
    }

    @Override
    protected void initMessageHandler() {
    }

    private void initView() {

        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);


        linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
        HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        gridView_tab = (GridView) findViewById(R.id.gridView_tab);

        // Has to run before setTypeValue, which divides the screen width taken from dm.
        getScreenDen();

        scrollView.setHorizontalScrollBarEnabled(false);

        tabArray = getResources().getStringArray(R.array.report_array);
        // With a single tab the tab bar keeps its layout visibility; two or more make it visible.
        if (tabArray.length > 1) {
            linear_tab.setVisibility(View.VISIBLE);
        }
        tabAdapter = new ResumptionRecordTabAdapter(this, tabArray, curIndex);
        tabAdapter.setOnRecordTabListener(tabListener);
        gridView_tab.setAdapter(tabAdapter);


        setTypeValue(curIndex);

        fragmentList = new ArrayList<>();

        surveyFragment = new ReportListFragment();//调研
        debriefingFragment = new ReportListFragment();//简报

        fragmentList.add(surveyFragment);
        fragmentList.add(debriefingFragment);

        fragmentManager = getSupportFragmentManager();
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        viewpager.setAdapter(mFragmentAdapter);
        viewpager.setOnPageChangeListener(onPageChangeListener);
        viewpager.setCurrentItem(curIndex);
        // The limit equals the page count, so both list fragments stay alive off screen and keep
        // their loaded lists.
        viewpager.setOffscreenPageLimit(fragmentList.size());//所有页都缓存起来

        action = new DeputiesAction(this);

        showProgressDialog("");
        // First load is for tab 0 with pageIndex 0.
        request(55, true);

    }

    private void getScreenDen() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    private void setTypeValue(int index) {

        // At most four tabs share the screen width, and the grid is made as wide as all tabs
        // together, so extra tabs scroll in the HorizontalScrollView. Example: a 1080 px screen
        // with 2 tabs gives 540 px per tab and a 1080 px grid; with 6 tabs, 270 px each and a 1620
        // px grid.
        int num = tabArray.length > 4 ? 4 : tabArray.length;
        int width = (dm.widthPixels / (num));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabAdapter.getCount() * width, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView_tab.setLayoutParams(params);

        gridView_tab.setColumnWidth(dm.widthPixels / (num));
        gridView_tab.setStretchMode(GridView.NO_STRETCH);

        tabAdapter.setData(tabArray, index);

        int count = tabAdapter.getCount();
        // One column per tab keeps every tab in a single row.
        gridView_tab.setNumColumns(count);

    }

    private void switchFragment(int index) {
        // Each fragment is shown or hidden in one transaction, so only the one at index ends up
        // visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == index) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
    }


    @Override
    public Object doInBackground(int requestType, String tag) throws HttpException {
        Object obj = null;
        switch (requestType) {
            case 55:
                // The tab is captured before the call; the type sent is index + 1 as text, so tab
                // 0 asks for type "1" and tab 1 for "2".
                int index = curIndex;
                int type = index + 1;
                obj = action.getReportList(eaApp.getCurUser(), pageIndex, "", type + "");
                // The map compares keys by identity, so each reply object leads back to the tab
                // that asked even if the user switches tabs before it arrives; a null reply is
                // stored under the null key.
                resultIndexMap.put(obj, index);
                break;
            case 58:
                // Uses the report stored by the latest message 14.
                obj = action.deleteReportInfo(eaApp.getCurUser(), deleteReportInfo.getU_inv_mainoid());
                break;
        }
        return obj;
    }

    @Override
    public void onFailure(int requestType, int state, Object result) {
        super.onFailure(requestType, state, result);
        if (result == null) {
            // No network gives no result; the fragment still ends its refresh.
            if (requestType == 55) {
                sendMsg(10);
            }
        } else {
            switch (requestType) {
                // Only a failed list load is reported, as message 10, to the current fragment.
                case 55:
                    sendMsg(10);
                    break;
            }

        }
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        super.onSuccess(requestType, result);
        if (result == null) {
        } else {
            switch (requestType) {
                case 55:
                    GetReportListRetInfo reportListRetInfo = (GetReportListRetInfo) result;
                    // The list reply goes to the fragment that requested it, which may not be the
                    // one now shown.
                    sendMsg(reportListRetInfo, 9);
                    break;

                case 58:
                    CommonAsyncTaskRetInfoVO fileHttpResult = (CommonAsyncTaskRetInfoVO) result;
                    if (fileHttpResult.isSucc()) {
                        dismissProgressDialog("");
                        // After a successful delete the current fragment is told to reload.
                        sendMsg(11);
                    } else {
                        dismissProgressDialog(fileHttpResult.getMsg());
                    }
                    break;
            }
        }
    }


    /**
     * Goes to the current fragment (list replies: see below). The what codes (8 tab switch,
     * 9 list data, 10 load failure, 11 reload) must match what ReportListFragment handles.
     */
    private void sendMsg(int state) {
        Message msg = new Message();
        msg.what = state;
        Bundle bundle = new Bundle();
        // The bundle carries only the current index.
        bundle.putInt("curIndex", curIndex);
        msg.setData(bundle);
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    private void sendMsg(GetReportListRetInfo result, int state) {
        Message msg = new Message();
        msg.what = state;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", result);
        msg.setData(bundle);
        // remove both finds the tab recorded for this reply and drops the entry, so the map holds
        // only replies still awaited; the Integer is unboxed to pick the fragment.
        fragmentList.get(resultIndexMap.remove(result)).onStateChanged(msg);
    }

    private ResumptionRecordTabAdapter.OnRecordTabListener tabListener = new ResumptionRecordTabAdapter.OnRecordTabListener() {
        @Override
        public void onItemClick(String item, int position) {
            //点击tab
            curIndex = position;
            // curIndex is set before setCurrentItem, so onPageSelected then sees no change and the
            // switch and message 8 happen only once.
            tabAdapter.setData(tabArray, curIndex);
            viewpager.setCurrentItem(curIndex);

            switchFragment(curIndex);
            sendMsg(8);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Skips a page that is already selected, including one a tab click just set.
            if (curIndex != position) {
                curIndex = position;
                tabAdapter.setData(tabArray, curIndex);
                switchFragment(curIndex);
                sendMsg(8);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onChanged(Message message) {

        if (message == null) {
        } else {

            switch (message.what) {
                case 11://刷新列表
                    Bundle bundle = message.getData();
                    // isShow decides whether a progress dialog covers the load, and pageIndex
                    // replaces the stored page before request 55 reads it.
                    boolean isShow = bundle.getBoolean("isShow");
                    pageIndex = bundle.getInt("pageIndex");
                    if (isShow) {
                        showProgressDialog("");
                    }
                    request(55, true);
                    break;
                case 14:
                    // Kept in a field because doInBackground reads it when request 58 runs.
                    deleteReportInfo = (GetReportListRetInfo.ReportInfo) message.getData().getSerializable("report");
                    request(58, true);
                    break;

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child screen returning RESULT_OK, whatever its request code, makes the current
        // fragment reload.
        if (resultCode == RESULT_OK) {
            sendMsg(11);
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        // The add screen is started with curIndex as its request code; its RESULT_OK arrives in
        // onActivityResult and triggers a reload.
        @Override
        public void onRightImgClicked() {
            //右边按钮

            doStartActivityForResult(ReportListActivity.this, AddReportActivity.class, curIndex);
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };
}
