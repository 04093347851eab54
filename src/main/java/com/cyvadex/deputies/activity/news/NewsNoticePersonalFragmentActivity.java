/*
 * Hosts one NewsNoticePersonalFragment per tab, with the tabs built from parallel name and code id
 * string arrays, under a header for the news item passed in the "news" extra. The ViewPager and
 * the tab grid inside a HorizontalScrollView are kept in step through curIndex. A change from
 * either one calls switchFragment and sends message 8 to the new current fragment. A fragment asks
 * for data by calling onChanged with message 11, which starts request 82. doInBackground fetches a
 * page for the news item and the selected tab's code id, then records which tab asked. onSuccess
 * sends the result back to that tab as message 9, and onFailure sends 10 to the current tab.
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
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsNoticePersonalListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.adapter.home.NewsNoticeTabAdapter;
import com.cyvadex.deputies.component.NewsDetailTitleHolderView;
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
 * 通知
 */
public class NewsNoticePersonalFragmentActivity extends BaseActivity implements BaseFragment.CallBacks {
    /**
     * The selected tab. It supplies the codeid sent with request 82; a list result goes back to
     * the tab that was current when its request was made.
     */
    private int curIndex = 0;
    /**
     * Maps each returned result object to the tab index captured when its request ran. Identity
     * keys keep two results that compare equal from sharing an entry. It is synchronized because
     * doInBackground fills it and sendMsg empties it.
     */
    private final Map<Object, Integer> resultTabs = Collections.synchronizedMap(new IdentityHashMap<Object, Integer>());
    private ViewPager viewpager;
    private FragmentManager fragmentManager;
    private FragmentAdapter mFragmentAdapter;

    private DisplayMetrics dm;

    private GridView gridView_tab;
    private NewsNoticeTabAdapter tabAdapter;

    private List<GetDisByNameRetInfo.DisListItem> tabList;
    private List<BaseFragment> fragmentList = null;

    private HorizontalScrollView horizontalScrollView;
    private int scrollX; //标题栏一个tab的位置
    private DeputiesAction action;
    /**
     * Copied from the latest message 11 and shared by all tabs, so each request uses whichever
     * fragment asked last.
     */
    private int pageIndex = 0;
    /**
     * Number of tabs that fit across the screen; it sets both the tab width and the point where
     * the strip starts to scroll.
     */
    private int tabMaxSize = 4;
    /**
     * Read from the "news" extra; supplies the header and the table name and id sent with every
     * request 82.
     */
    private GetNewsListRetInfo.NewsListItem currNews;

    private NewsDetailTitleHolderView titleHolderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_notice_personal);
        initView();
    }

    private void initView() {
        currNews = (GetNewsListRetInfo.NewsListItem)getIntent().getSerializableExtra("news");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        titleHolderView = new NewsDetailTitleHolderView(this);

        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        gridView_tab = (GridView) findViewById(R.id.gridView_tab);

        tabList = new ArrayList<>();
        // Parallel arrays: codeId[i] pairs with name[i], so codeId must have at least as many
        // entries as name.
        String[] name = getResources().getStringArray(R.array.notice_array);
        String[] codeId = getResources().getStringArray(R.array.notice_codeid_array);
        for(int i=0;i<name.length;i++){
            GetDisByNameRetInfo.DisListItem item = new GetDisByNameRetInfo.DisListItem();
            item.setCodeid(codeId[i]);
            item.setCodename(name[i]);
            tabList.add(item);
        }

        // Must run before setTypeValue, which divides dm.widthPixels, and before switchFragment,
        // which uses scrollX.
        getScreenDen();
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        action = new DeputiesAction(this);

        initTitle();

        // The adapter must exist before setTypeValue, which reads its count.
        tabAdapter = new NewsNoticeTabAdapter(this, tabList,curIndex);
        tabAdapter.setOnNewsNoticeTabListener(tabListener);
        gridView_tab.setAdapter(tabAdapter);
        setTypeValue(curIndex);

        fragmentList = new ArrayList<>();
        // One fragment per tab in tabList order, so index i means the same tab in the grid, the
        // pager and fragmentList.
        for (GetDisByNameRetInfo.DisListItem item : tabList){
            NewsNoticePersonalFragment fragment = new NewsNoticePersonalFragment();
            fragmentList.add(fragment);
        }

        fragmentManager = this.getSupportFragmentManager();

        viewpager = (ViewPager) findViewById(R.id.viewpager);

        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        viewpager.setAdapter(mFragmentAdapter);

        viewpager.setOnPageChangeListener(onPageChangeListener);
        // A limit equal to the page count keeps every fragment alive, so each tab keeps its loaded
        // list across switches.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setCurrentItem(curIndex);

        // The first tab is loaded here because onPageSelected ignores a page equal to curIndex, so
        // setCurrentItem(0) sends no message 8.
        showProgressDialog("");
        request(82, true);
    }

    private void initTitle() {
        titleHolderView.setTitle(currNews.getTitle());
        titleHolderView.setTime(currNews.getIssuetime());
        titleHolderView.setUnit(currNews.getIssueunit());
        titleHolderView.setComfirm(currNews.getVisittimes());
    }

    private void getScreenDen() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Width of one tab in pixels; on a 1080 px wide screen this is 1080 / 4 = 270.
        scrollX = wm.getDefaultDisplay().getWidth() / tabMaxSize;
    }

    private void setTypeValue(int select) {
        int size = tabList.size();
        // Column count on screen is min(size, tabMaxSize); with 6 tabs on 1080 px each column is
        // 270 px and the grid is 1620 px wide, so it scrolls, while 3 tabs get 360 px each and
        // fill the width.
        int w = tabList.size() <= tabMaxSize ? size : tabMaxSize;
        int itemWidth = dm.widthPixels / w;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemWidth * tabAdapter.getCount(), LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView_tab.setLayoutParams(params);
        gridView_tab.setColumnWidth(dm.widthPixels / w);
        gridView_tab.setStretchMode(GridView.NO_STRETCH);
        tabAdapter.setData(tabList,select);

        int length = tabAdapter.getCount();
        gridView_tab.setNumColumns(length);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener(){

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // The guard stops a tab tap from acting twice: tabListener sets curIndex before
            // calling setCurrentItem, so the resulting page change finds it equal and does
            // nothing.
            if(curIndex != pos) {
                curIndex = pos;
                tabAdapter.setData(tabList,curIndex);
                switchFragment(curIndex);
                sendMsg(8);
            }
        }
    };

    private NewsNoticeTabAdapter.OnNewsNoticeTabListener tabListener = new NewsNoticeTabAdapter.OnNewsNoticeTabListener() {
        @Override
        public void onItemClick(GetDisByNameRetInfo.DisListItem item, int position) {
            curIndex = position;
            tabAdapter.setData(tabList,curIndex);
            viewpager.setCurrentItem(curIndex);
            switchFragment(curIndex);
            // Message 8 goes to the new current fragment, which loads only if its list is empty.
            sendMsg(8);
        }
    };

    private void switchFragment(int pos) { //表示改变标题和列表
        if (pos < tabMaxSize) {
            horizontalScrollView.smoothScrollTo(0, 0);
        } else {
            // Tabs 0 to 3 leave the strip at the start; tab 5 scrolls 270 × (5 - 4 + 1) = 540 px,
            // which makes it the last visible tab.
            int scrollWidth = scrollX * (pos - tabMaxSize + 1);
            horizontalScrollView.smoothScrollTo(scrollWidth, 0);
        }

        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();

        // Shows the chosen fragment and hides every other one in a single transaction.
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == pos) {
                beginTransaction.show(fragment);
            } else {
                beginTransaction.hide(fragment);
            }
        }
        beginTransaction.commit();
    }


    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int actionId, String actionParam) throws HttpException {
        Object object = null;
        switch (actionId) {
            case 82://获取新闻列表
                String key = currNews.getNewstablename();
                String value = currNews.getNewsmainoid();
                // The tab is captured before the fetch so the result can still reach the tab that
                // asked if the user switches tabs while it runs.
                int tab = curIndex;
                String issubtypecode = tabList.get(tab).getCodeid();
                // Uses the shared pageIndex from the last message 11.
                object = action.getNewsPersonalList(eaApp.getCurUser(),pageIndex,key,value,issubtypecode);
                if (object != null) {
                    resultTabs.put(object, tab);
                }
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int actionId, Object result) {
        super.onSuccess(actionId, result);
        // A successful result goes to the tab it was requested for as message 9.
        if (result != null) {
            switch (actionId) {
                case 82:
                    GetNewsNoticePersonalListRetInfo newsPersonalListInfo = (GetNewsNoticePersonalListRetInfo) result;
                    sendMsg(newsPersonalListInfo,9);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int actionId, int errorCode, Object result) {
        super.onFailure(actionId, errorCode, result);
        // A failure is passed on with or without a result object. Message 10 ends the
        // fragment's refresh indicator.
            switch (actionId) {
                case 82:
                    sendMsg(10);
                    break;
            }
    }

    /**
     * Always targets the current tab and carries an empty bundle.
     */
    private void sendMsg(int type){
        Message message = new Message();
        message.what = type;
        Bundle data = new Bundle();
        message.setData(data);
        fragmentList.get(curIndex).onStateChanged(message);
    }

    private void sendMsg(GetNewsNoticePersonalListRetInfo result,int type){
        Message message = new Message();
        message.what = type;
        Bundle data = new Bundle();
        data.putSerializable(NewsNoticePersonalFragment.RESULT,result);
        message.setData(data);
        // remove, not get, so each entry lives only until its result is delivered; with no
        // recorded tab the result falls back to the current tab.
        Integer tab = resultTabs.remove(result);
        fragmentList.get(tab != null ? tab : curIndex).onStateChanged(message);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Finishing the screen is the only top bar action that does anything.
            doFinish();
        }
    };

    @Override
    public void onChanged(Message message) {
        if(message!=null){
            // Only message 11 is handled: it stores the requested page, shows the progress dialog
            // when isShow is true, and starts request 82.
            if(message.what==11){
                Bundle dataBundle = message.getData();
                boolean isShow = dataBundle.getBoolean("isShow");
                pageIndex = dataBundle.getInt("pageIndex");

                if(isShow) {
                    showProgressDialog("");
                }
                request(82,true);
            }
        }
    }
}
