/*
 * Shows the detail of one news item, passed as the "news" intent extra, split into tabs that come
 * from a dictionary lookup. Request 10 fetches the tab list. Its success builds the tab GridView,
 * one MeetingDetailItemFragment per tab and the ViewPager, then messages the current fragment. The
 * fragment answers through onChanged with what 11, which starts request 34 for the selected tab's
 * detail. That result reaches the fragment as what 9, or as what 10 on failure. Tab clicks and
 * page swipes both update curIndex, the tab highlight, the scroll position and the shown fragment,
 * and curIndex decides which fragment every message goes to.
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

import com.cyvadex.common.library.webapi.vo.response.GetDHZNDetailRetInfo;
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

public class MeetingListDetailActivity extends BaseActivity implements
        BaseFragment.CallBacks {

    // 顶部区域
    private GridView gridView_tab;// 获取单击Item
    /**
     * Null until request 10 succeeds, so setTypeValue and both listeners depend on that request
     * having finished.
     */
    private ResumptionSeeTabAdapter tabAdapter;// 适配器
    private HorizontalScrollView horizontalScrollView; // ScrollView
    private List<GetDisByNameRetInfo.DisListItem> tabList;// 选择内容TAB
    private RelativeLayout linear_tab;// TABLayout
    /**
     * Width of one tab slot in pixels, the screen width divided by tabMaxSize, used as the scroll
     * step in switchFragment.
     */
    private int scrollX;// 拖动值
    // Fragment
    private FragmentAdapter mFragmentAdapter; // 切换界面
    private ViewPager viewpager; // 内容Fragment
    private FragmentManager fragmentManager;
    /**
     * One fragment per entry of tabList, in the same order, so a tab index, a page index and a
     * fragment index are the same number.
     */
    private List<BaseFragment> fragmentList = null;// 当前切换的Fragment
    private DisplayMetrics dm;
    private ImageView img_tab; // 纪录view

    private DeputiesAction action;// webapi请求
    /**
     * Dictionary table name passed to getDisByName and put into every what-8 message.
     */
    private String tableName = "cv_dhzn";

    /**
     * Selected tab, page and fragment index; every sendMsg goes to fragmentList.get(curIndex), and
     * request 34 reads it to pick the tab code.
     */
    private int curIndex = 0;
    /**
     * Decides the column width, when scrolling starts and when the arrow shows.
     */
    private int tabMaxSize = 3;// 一屏最多显示的Tab数
    private GetNewsListRetInfo.NewsListItem currNews;
    // Tab index each detail result was requested for, keyed by the result object.
    private final Map<Object, Integer> detailIndexes = Collections
            .synchronizedMap(new IdentityHashMap<Object, Integer>());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_see);
        initView();

    }

    private void initView() {
        // Request 34 dereferences this, so no detail can load without the "news" extra.
        currNews = (GetNewsListRetInfo.NewsListItem) getIntent()
                .getSerializableExtra("news");

        // 获取控件
        topBar = new TopBarViewHolder(this);
        // 初始化标题
        topBar.setTitleContent(R.string.meeting_detail_list_title);
        // 点击事件
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        gridView_tab = (GridView) findViewById(R.id.gridView_tab);
        img_tab = (ImageView) findViewById(R.id.img_tab); // 菜单

        // 初始化
        action = new DeputiesAction(this);

        // Starts empty so that clear() in the request-10 success handler has a list to work on.
        tabList = new ArrayList<GetDisByNameRetInfo.DisListItem>();
        getScreenDen();
        // ScrollBar事件
        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        // 展示进度条
        showProgressDialog("");

        // Loads the tab list first; fragments and the ViewPager exist only after its success, and
        // detail requests follow from the fragments.
        request(10, true);// 获取字典服务数据
    }

    // 获得屏幕分辨率，为适配GridView而准备
    private void getScreenDen() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: on a 1080 px wide screen with tabMaxSize 3, scrollX is 360.
        scrollX = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth() / tabMaxSize;
    }

    /**
     * 设置条目类型和宽度
     */
    private void setTypeValue(int size) {
        // 这个是为了适配分辨率的度量单位是dp，但GridView宽度的属性是px，不进行转换的话在不同分辨率上效果不一样
        int length;
        // length is the number of columns visible on one screen: the tab count capped at
        // tabMaxSize, and at least 1 so the division below never divides by zero on an empty list.
        if (tabList.size() <= tabMaxSize) {
            length = Math.max(tabList.size(), 1);
        } else {
            length = tabMaxSize;
        }
        // 计算好gridView的宽度
        int columnWidth = dm.widthPixels / length;
        // 计算好总宽度
        int totalWidth = columnWidth * tabAdapter.getCount();
        // The GridView is as wide as all columns together; for example, 5 tabs on a 1080 px screen
        // give 360 px columns and an 1800 px grid, which the HorizontalScrollView then scrolls.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView_tab.setLayoutParams(params);
        // 设置参数
        gridView_tab.setColumnWidth(dm.widthPixels / length);// 设置宽度
        gridView_tab.setStretchMode(GridView.NO_STRETCH);
        tabAdapter.setData(tabList, size);
        int columnNum = tabAdapter.getCount();
        // All tabs sit in one row because the column count equals the item count.
        gridView_tab.setNumColumns(columnNum); // 列数
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int position) {
        // The first tabMaxSize tabs are visible without scrolling.
        if (position < tabMaxSize) {
            horizontalScrollView.smoothScrollTo(0, 0);
        } else {
            // 计算当前拖动值
            int pos = scrollX * (position - tabMaxSize + 1);
            // Scrolls so the selected tab is the rightmost visible one: with scrollX 360, position
            // 4 gives 360 * (4 - 3 + 1) = 720, showing tabs 2 to 4.
            horizontalScrollView.smoothScrollTo(pos, 0);
        }

        // The arrow is hidden once the last tab is selected, because no tab follows it, and
        // whenever all tabs fit on one screen.
        if (position == tabList.size() - 1 || tabList.size() <= tabMaxSize) {
            img_tab.setVisibility(View.GONE);
        } else {
            img_tab.setVisibility(View.VISIBLE);
        }

        // Shows only the fragment at position and hides every other one, in a single transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 显示选中的Fragment，隐藏其余
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == position) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();

    }

    /**
     * Fragment回调更新;Fragment使用Activity需要CallBacks回调
     */
    @Override
    public void onChanged(Message msg) {
        if (msg != null) {
            // Only what 11 is handled; it asks for the detail of the current tab, and the bundle's
            // isShow flag decides whether a progress dialog is shown first.
            if (msg.what == 11) {
                Bundle bundle = msg.getData();
                if (bundle.getBoolean("isShow")) // 是否展示进度条
                    showProgressDialog("");

                request(34, true); // 详情列表
            }
        }
    }

    // 刷新发Message给对应的Fragment;
    private void sendMsg(int what) {
        // Sends a bare code to the current fragment: 8 when the tab list is loaded or a tab
        // becomes selected, 10 when the detail request fails.
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("tableName", tableName);
        msg.setData(bundle);
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    /**
     * Delivers a detail result as what 9 under the "news_result" key, to the fragment at curIndex
     * at the time of delivery.
     */
    private void sendMsg(GetDHZNDetailRetInfo result, int what) {
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", result);
        msg.setData(bundle);
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    /**
     * 后台处理
     */
    @Override
    public Object doInBackground(int requestType, String cookieKey)
            throws HttpException {
        switch (requestType) {
            case 10:// 通过名称获取字段信息
                return action.getDisByName(eaApp.getCurUser(), tableName);
            case 34:
                // 详情数据
                int index = curIndex;
                // curIndex is copied into index before the call, so the tab this result was
                // requested for is still known if the user switches tabs while the request runs.
                Object detail = action.GetDhznDetailList(eaApp.getCurUser(),
                        currNews.getNewsmainoid(), tabList.get(index)
                                .getCodeid());
                // The result object itself is the key; IdentityHashMap compares by reference, so
                // equal results from different requests keep separate entries.
                if (detail != null)
                    detailIndexes.put(detail, index);
                return detail;
        }
        return null;

    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(int requestType, Object result) {
        super.onSuccess(requestType, result);
        // A null result is ignored for every request type.
        if (result == null)
            return;

        switch (requestType) {
            case 10:
                GetDisByNameRetInfo dis = (GetDisByNameRetInfo) result;
                if (dis.isSucc()) {
                    dismissProgressDialog("");
                    // After this, tabList is the server's list, and the adapter, fragments and
                    // ViewPager below are all built from it.
                    tabList.clear();
                    tabList = dis.getDataList();
                    // 设置适配器;
                    tabAdapter = new ResumptionSeeTabAdapter(this, tabList,
                            curIndex);
                    // 注册监听
                    tabAdapter.setOnSeeTabListener(tabListener);
                    gridView_tab.setAdapter(tabAdapter);

                    // Needs tabAdapter set just above, since it reads the adapter's count.
                    setTypeValue(curIndex);
                    // 为了Fragment与Tab一一对应，我这里就直接new了
                    fragmentList = new ArrayList<BaseFragment>();
                    // One fragment per tab; the loop variable is not used.
                    for (GetDisByNameRetInfo.DisListItem code : tabList) {
                        MeetingDetailItemFragment item = new MeetingDetailItemFragment();
                        fragmentList.add(item);
                    }
                    // 设置Tab切换的界面
                    if (fragmentList.size() > 1) {
                        linear_tab.setVisibility(View.VISIBLE);
                    } else {
                        linear_tab.setVisibility(View.GONE);
                    }
                    if (fragmentList.size() <= tabMaxSize) {
                        img_tab.setVisibility(View.GONE);
                    } else {
                        img_tab.setVisibility(View.VISIBLE);
                    }
                    // 添加适配器并更新界面
                    fragmentManager = getSupportFragmentManager();
                    viewpager = (ViewPager) findViewById(R.id.viewpager);
                    mFragmentAdapter = new FragmentAdapter(fragmentManager,
                            fragmentList);
                    viewpager.setAdapter(mFragmentAdapter);
                    viewpager.setOnPageChangeListener(onPageChangeListener);
                    viewpager.setCurrentItem(curIndex); // 设置选中当前项
                    // Keeps every page alive, so each fragment stays attached while others are
                    // shown.
                    viewpager.setOffscreenPageLimit(fragmentList.size());
                    // Skipped on an empty tab list, where fragmentList.get(curIndex) would throw.
                    if (!fragmentList.isEmpty())
                        sendMsg(8);// 给Fragment;
                } else {
                    dismissProgressDialog(dis.getMsg());
                }
                break;
            case 34:
                // 详情;
                GetDHZNDetailRetInfo info = (GetDHZNDetailRetInfo) result;
                // Removing the entry keeps the map from growing; index is null only if no entry
                // was stored for this object.
                Integer index = detailIndexes.remove(result);
                // Example: the detail is requested on tab 1 and the user moves to tab 2 before it
                // returns; index 1 differs from curIndex 2, so the result is dropped rather than
                // shown in the tab-2 fragment.
                if (index != null && index != curIndex) {
                    // The result belongs to a tab that is no longer selected.
                    break;
                }
                sendMsg(info, 9);
                break;
            default:
                break;
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(int requestType, int state, Object result) {
        super.onFailure(requestType, state, result);
        // Failures with a null result are not forwarded, so in that case the fragment receives no
        // what 10.
        if (result == null)
            return;
        switch (requestType) {
            case 34:
                // 详情;
                sendMsg(10);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * ViewPager监听事件
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // The guard matters for tab clicks: tabListener sets curIndex before calling
            // setCurrentItem, so the resulting page callback finds no change and does not send a
            // second what 8.
            if (curIndex != position) {
                curIndex = position;
                tabAdapter.setData(tabList, curIndex);
                switchFragment(curIndex);
                sendMsg(8);// 获取数据
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    // GridView---Tab事件
    private ResumptionSeeTabAdapter.OnSeeTabListener tabListener = new ResumptionSeeTabAdapter.OnSeeTabListener() {

        @Override
        public void onItemClick(GetDisByNameRetInfo.DisListItem item, int index) {
            // curIndex is updated first so the highlight, the fragment switch, the message and the
            // page callback all see the new tab.
            curIndex = index;
            tabAdapter.setData(tabList, curIndex);
            viewpager.setCurrentItem(curIndex);
            switchFragment(curIndex);
            sendMsg(8);// 获取数据
        }
    };

    //  顶部菜单事件
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        // 右侧按钮事件
        @Override
        public void onRightImgClicked() {

        }

        // 左侧文本事件
        @Override
        public void onLeftTxtClicked() {

        }

        // 左侧按钮点击事件
        @Override
        public void onLeftImgClicked() {
            // The left image button closes the activity; the other top-bar events do nothing.
            doFinish();
        }
    };


}
