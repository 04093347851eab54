/*
 * Hosts one MeetingItemFragment per column, with a horizontally scrolling grid of tab titles above
 * a ViewPager. On creation it requests the columns (tag 10) for tableName; a successful reply
 * builds the tab adapter, the fragments and the pager, then tells the current fragment it is
 * selected (code 8). A fragment asks for its list with code 11 through onChanged, which runs
 * request 34 for the column at curIndex. doInBackground records in listIndexes which column each
 * result object belongs to, so onSuccess can route it to that fragment even if the user changed
 * tabs meanwhile. Tab taps and page swipes both update curIndex, the tab highlight, the scroll
 * position and fragment visibility.
 */
package com.cyvadex.deputies.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDHZNListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.adapter.home.ResumptionSeeTabAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class MeetingListActivity extends BaseActivity implements BaseFragment.CallBacks {
    private HorizontalScrollView horizontalScrollView;
    private GridView gridView_tab;
    private ImageView img_tab;
    private RelativeLayout linear_tab;

    /**
     * Screen metrics filled by getScreenDen and used by setTypeValue to size the tab columns.
     */
    private DisplayMetrics dm;
    private ResumptionSeeTabAdapter tabAdapter;
    private List<BaseFragment> fragmentList = null;
    private FragmentManager fragmentManager;
    private FragmentAdapter mFragmentAdapter;
    private ViewPager viewpager;
    private DeputiesAction action;

    private List<GetDisByNameRetInfo.DisListItem> tabList;
    private GetNewsListRetInfo.NewsListItem currNews;

    private String tableName = "cv_dhzn";
    private int curIndex = 0;
    /**
     * Width of one tab slot, the screen width divided by tabMaxSize; each step of tab scrolling
     * moves by this amount.
     */
    private int scrollX;
    /**
     * At most this many tabs are visible at once; any further tabs are reached by scrolling.
     */
    private int tabMaxSize = 3;
    /**
     * Keys are compared by identity, so each result object maps to its own column index even if
     * two results compare equal; the map is synchronized because it is written in doInBackground
     * and read in onSuccess.
     */
    private final Map<Object, Integer> listIndexes = Collections.synchronizedMap(new IdentityHashMap<Object, Integer>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_see);
        initView();
    }

    /**
     * 初始化新闻网络请求
     */
    private void initView() {
        // The "news" extra supplies the newsmainoid sent with every list request.
        currNews = (GetNewsListRetInfo.NewsListItem) getIntent().getSerializableExtra("news");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.meeting_detail_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        gridView_tab = (GridView) findViewById(R.id.gridView_tab);
        img_tab = (ImageView) findViewById(R.id.img_tab);

        action = new DeputiesAction(this);
        tabList = new ArrayList<>();

        getScreenDen();


        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        //获取数据
        showProgressDialog("");
        // The dialog shown here is dismissed in onSuccess for tag 10, with the server message on
        // failure.
        request(10, true);
    }

    private void getScreenDen() {
        //分辨率的宽度
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //屏幕宽度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // For example a 1080 px wide screen gives 1080 / 3 = 360 px per tab slot.
        scrollX = width/tabMaxSize;
    }

    /**
     * 选择栏个数
     *
     * @param selectedId 默认选择某一个
     */
    private void setTypeValue(int selectedId) {
        // This local shadows the field and holds the number of visible columns, the smaller of the
        // tab count and the field: 5 columns give 3, 2 columns give 2.
        int tabMaxSize ;
        if(tabList.size() > this.tabMaxSize){
            tabMaxSize= this.tabMaxSize;
        }else{
            tabMaxSize = tabList.size();
        }

        // With no columns it returns before the division below and leaves the grid unsized.
        if (tabMaxSize == 0) {
            return;
        }
        // With 1080 px and 3 visible columns each column is 360 px, so 5 tabs make a 1800 px wide
        // grid inside the scroll view, laid out as one row of 5 columns.
        int LIEWIDTH = dm.widthPixels / tabMaxSize;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LIEWIDTH * tabAdapter.getCount(), LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView_tab.setLayoutParams(params);
        gridView_tab.setColumnWidth(dm.widthPixels / tabMaxSize);
        gridView_tab.setStretchMode(GridView.NO_STRETCH);

        tabAdapter.setData(tabList, selectedId);

        int count = tabAdapter.getCount();
        gridView_tab.setNumColumns(count);
    }

    /**
     * viewpager的监听
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The guard skips work already done: a tab tap sets curIndex before calling
            // setCurrentItem, so the resulting onPageSelected sees no change.
            if (curIndex != position) {
                curIndex = position;
                tabAdapter.setData(tabList, curIndex);

                switchFragment(curIndex);
                // Code 8 tells the newly current fragment it is selected, which loads its list if
                // it has none yet.
                sendMsg(8);
            }
        }
    };

    private void switchFragment(int checkedId) {
        // The first tabMaxSize tabs keep the strip at x = 0; a later tab scrolls it so that tab is
        // the rightmost visible one, e.g. tab 4 with 360 px slots gives 360 * (4 - 3 + 1) = 720,
        // showing tabs 2 to 4.
        if (checkedId < tabMaxSize) {
            horizontalScrollView.smoothScrollTo(0, 0);
        } else {
            int x = scrollX * (checkedId - tabMaxSize + 1);
            horizontalScrollView.smoothScrollTo(x, 0);
        }

        // img_tab is hidden once the last tab is selected, or when all tabs fit on screen.
        if(checkedId == tabList.size()-1 || tabList.size() <= tabMaxSize){
            img_tab.setVisibility(View.GONE);
        }else {
            img_tab.setVisibility(View.VISIBLE);
        }


        // Besides the pager, the fragments are shown and hidden explicitly so only the selected
        // one is visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == checkedId)
                transaction.show(fragment);
            else
                transaction.hide(fragment);
        }
        transaction.commit();
    }

    /**
     * 选择栏监听
     */
    private ResumptionSeeTabAdapter.OnSeeTabListener tabListener = new ResumptionSeeTabAdapter.OnSeeTabListener() {

        @Override
        public void onItemClick(GetDisByNameRetInfo.DisListItem typeName, int position) {
            // curIndex is set before setCurrentItem so the pager's onPageSelected finds nothing to
            // do.
            curIndex = position;
            tabAdapter.setData(tabList, curIndex);
            viewpager.setCurrentItem(curIndex);
            switchFragment(curIndex);
            sendMsg(8);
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
            MeetingListActivity.this.doFinish();
        }
    };

    @Override
    public Object doInBackground(int tag, String requestName) throws HttpException {
        // Only tags 10 and 34 make a request; any other tag returns null.
        CommonListAsyncTaskRetInfoVO newsRetInfoVO = null;
        switch (tag) {
            case 10:// 获取栏目
                newsRetInfoVO = action.getDisByName(eaApp.getCurUser(), tableName);
                break;
            case 34:// 获取当前栏目列表
                // The index is read once so the same value picks the column code and is stored
                // with the result, even if curIndex changes before onSuccess runs.
                int index = curIndex;
                newsRetInfoVO = action.GetDhznList(eaApp.getCurUser(), currNews.getNewsmainoid(), tabList.get(index).getCodeid());
                if (newsRetInfoVO != null) {
                    // The result object itself is the key that onSuccess later looks up.
                    listIndexes.put(newsRetInfoVO, index);
                }
                break;
        }
        return newsRetInfoVO;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 10:
                    GetDisByNameRetInfo tabRetInfo = (GetDisByNameRetInfo) result;
                    // On failure the dialog closes with the server message and no tabs or
                    // fragments are built, so fragmentList stays null.
                    if (tabRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        tabList.clear();
                        tabList = tabRetInfo.getDataList();

                        // curIndex is 0 on the first load, so the first tab starts selected.
                        tabAdapter = new ResumptionSeeTabAdapter(this, tabList, curIndex);
                        tabAdapter.setOnSeeTabListener(tabListener);

                        gridView_tab.setAdapter(tabAdapter);
                        setTypeValue(curIndex);

                        fragmentList = new ArrayList<>();
                        // The fragments are all alike; which column a fragment shows depends only
                        // on its position, since each list request uses curIndex.
                        for (GetDisByNameRetInfo.DisListItem item : tabList) {
                            MeetingItemFragment itemFragment = new MeetingItemFragment();
                            fragmentList.add(itemFragment);
                        }

                        // The tab strip is hidden when there is only one column.
                        if(fragmentList.size() >1){
                            linear_tab.setVisibility(View.VISIBLE);
                        }else {
                            linear_tab.setVisibility(View.GONE);
                        }

                        if(fragmentList.size() <= tabMaxSize){
                            img_tab.setVisibility(View.GONE);
                        }else {
                            img_tab.setVisibility(View.VISIBLE);
                        }

                        //联动viewpager
                        fragmentManager = getSupportFragmentManager();
                        viewpager = (ViewPager) findViewById(R.id.viewpager);

                        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
                        viewpager.setAdapter(mFragmentAdapter);
                        viewpager.setOnPageChangeListener(onPageChangeListener);

                        viewpager.setCurrentItem(curIndex);
                        // The offscreen limit equals the page count, so every fragment stays alive
                        // and keeps its list while the user swipes.
                        viewpager.setOffscreenPageLimit(fragmentList.size()); // 设置缓存页面

                        // sendMsg indexes fragmentList at curIndex, so it is called only when at
                        // least one fragment exists.
                        if (!fragmentList.isEmpty()) {
                            sendMsg(8);
                        }
                    } else {
                        dismissProgressDialog(tabRetInfo.getMsg());
                    }
                    break;

                case 34:
                    GetDHZNListRetInfo newsRetInfo = (GetDHZNListRetInfo) result;
                    // Removing the entry keeps the map from growing; if no index was recorded, the
                    // result goes to the current tab instead.
                    Integer listIndex = listIndexes.remove(result);
                    // Passed as what=9 to the fragment of the tab it was requested for.
                    sendMsg(newsRetInfo, 9, listIndex != null ? listIndex : curIndex);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
            switch (requestCode) {
                case 34:
                    // A failed list request sends code 10 to the fragment at curIndex, which stops
                    // its refresh spinner; a failed tag 10 gets nothing beyond the base class
                    // handling.
                    sendMsg(10);
                    break;
            }
    }

    /**
     * The sendMsg overloads deliver directly to a fragment, by default the one at curIndex. They need fragmentList,
     * which exists only after a successful tag 10 response.
     */
    private void sendMsg(int what) {
        // Code 8 carries tableName in the bundle; codes 8 and 10 both go to the fragment at
        // curIndex.
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("tableName", tableName);
        msg.setData(bundle);
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    /**
     * Delivers a list result to the fragment at the given index, which may differ from curIndex.
     */
    private void sendMsg(GetDHZNListRetInfo result, int what, int index) {
        Message msg = new Message();
        msg.what = what;
        Bundle data = new Bundle();
        data.putSerializable(MeetingItemFragment.RESULT, result);
        msg.setData(data);
        fragmentList.get(index).onStateChanged(msg);
    }

    @Override
    public void onChanged(Message msg) {
        // Only code 11, a fragment asking for its list, is handled; other messages are ignored.
        if(msg != null && msg.what == 11){
            boolean isShow = msg.getData().getBoolean("isShow");
            if (isShow) {
                showProgressDialog("");
            }
            // The list request always runs; isShow only decides whether a progress dialog appears
            // first.
            request(34,true);
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
