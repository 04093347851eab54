/*
 * Shows statistics in a row of tabs, one fragment per statistic type, for an organization the user
 * can switch through a popup. On start it asks for the type list (request 72) and the organization
 * list (request 31). The type result builds the tab grid, the fragments and the ViewPager, then
 * sends message 8 with the current tab and organization to the visible fragment. Fragments reply
 * through onChanged with message 11 or 18, which start request 73 or 74, and each result goes back
 * to a fragment as message 9. The tab and message code reads curIndex, tabList, fragmentList and
 * currOrg, and sendMsg does nothing until the type list has built the fragments.
 */
package com.cyvadex.deputies.activity.resumption;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListZHRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.adapter.home.TabListAdapter;
import com.cyvadex.deputies.component.ChatListPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ResumptionChatActivity extends BaseActivity implements BaseFragment.CallBacks {
    private HorizontalScrollView horizontalScrollView;
    private DisplayMetrics dm;
    /**
     * Index of the selected tab. It picks the page and the fragment that receives messages, and
     * doInBackground reads it to choose the statistic code.
     */
    private int curIndex = 0;
    private FragmentManager fragmentManager;
    private List<BaseFragment> fragmentList = null;
    private ViewPager viewpager;
    /**
     * At most this many tabs share the screen width. More tabs scroll sideways and show the arrow
     * image.
     */
    private int tabMaxSize = 3;
    private FragmentAdapter mFragmentAdapter;
    private ImageView img_tab;
    private GridView gridView_tab;
    private TabListAdapter tabAdapter;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    private List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> tabList;

    /**
     * Scroll distance for one tab, set in getScreenDen; a 1080-pixel-wide screen gives 1080 / 3 =
     * 360.
     */
    private int scrollX;
    private RelativeLayout linear_tab;

    private DeputiesAction action;
    private ChatListPopup popup;

    private List<GetOrgListRetInfo.OrgListItem> orgDepartList;
    /**
     * Null until the user picks an organization in the popup. Until then, requests and titles use
     * the current user's own organization.
     */
    private GetOrgListRetInfo.OrgListItem currOrg;
    /**
     * Maps each result object from requests 73 and 74 to the tab index that was current when it
     * was fetched. Identity keys keep two equal results apart. The map is synchronized because
     * doInBackground writes it and onSuccess reads it.
     */
    private final Map<Object, Integer> resultIndexMap = Collections.synchronizedMap(new IdentityHashMap<Object, Integer>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_see);

        initView();
    }

    private void initView() {

        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");

        topBar = new TopBarViewHolder(this);
        topBar.setRightTitleContent(eaApp.getCurUser().getOrgjgname(), getResources().getDrawable(R.mipmap.down_img));

        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
        gridView_tab = (GridView) findViewById(R.id.gridView_tab);
        img_tab = (ImageView) findViewById(R.id.img_tab);
        popup = new ChatListPopup(this);
        popup.setOnChatListListener(listListener);
        popup.setOnDismissListener(onDismissListener);

        action = new DeputiesAction(this);

        tabList = new ArrayList<>();

        getScreenDen();
        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        orgDepartList = new ArrayList<>();
        // One dialog covers both start-up requests. The type-list result and the organization-list
        // result each dismiss it.
        showProgressDialog("");
        request(72, true);
        request(31, true);
    }

    private void getScreenDen() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        scrollX = width / tabMaxSize;
    }


    /**
     * 设置TAB的属性值
     *
     * @param position
     */
    private void setTypeValue(int position) {
        // Sizes the tab grid so that at most tabMaxSize columns fill the screen and further
        // columns run off to the right inside the scroll view. With a 1080-pixel screen and five
        // tabs, tabMaxInt is 3 and each column is 360 pixels; if the adapter holds five items, the
        // grid is 1800 pixels wide. With two tabs each column is 540. The empty check also keeps
        // tabMaxInt from being zero in the division.
        if (tabList.isEmpty()) {
            return;
        }
        int tabMaxInt = tabList.size() <= tabMaxSize ? tabList.size() : tabMaxSize;
        int typeColumnWidth = dm.widthPixels / tabMaxInt;
        int typeWidth = typeColumnWidth * (tabAdapter.getCount());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(typeWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView_tab.setLayoutParams(params);
        gridView_tab.setColumnWidth(dm.widthPixels / tabMaxInt);
        // 筛选框靠最左
        gridView_tab.setStretchMode(GridView.NO_STRETCH);
        // position marks which tab the adapter shows as selected.
        tabAdapter.setData(tabList, position);
        int mGreatGvNbr = tabAdapter.getCount();
        gridView_tab.setNumColumns(mGreatGvNbr);
    }

    /**
     * Makes the call for each request code, and onSuccess handles the same codes. Any other code
     * returns null.
     */
    @Override
    public Object doInBackground(int i, String s) throws HttpException {
        switch (i) {
            case 72:
                return action.getStatisticalTypeList(eaApp.getCurUser());
            case 73: {
                String orgCode = null;
                // Without a chosen organization, the user's own organization id is sent.
                if (currOrg == null) {
                    orgCode = eaApp.getCurUser().getUcml_organizeoid();
                } else {
                    orgCode = currOrg.getUcml_organizeoid();
                }
                // curIndex is read once, so the statistic code and the index stored in
                // resultIndexMap refer to the same tab even if the user switches tabs during the
                // call.
                int index = curIndex;
                Object result = action.getStatisticalList(eaApp.getCurUser(), orgCode, tabList.get(index).getStatisticalcode());
                resultIndexMap.put(result, index);
                return result;
            }
            case 74: {
                String orgCode = null;
                if (currOrg == null) {
                    orgCode = eaApp.getCurUser().getUcml_organizeoid();
                } else {
                    orgCode = currOrg.getUcml_organizeoid();
                }
                // Same pattern as request 73, but the combined list takes no statistic code. The
                // stored index still routes the result to the tab that asked for it.
                int index = curIndex;
                Object result = action.getStatisticalListZH(eaApp.getCurUser(), orgCode);
                resultIndexMap.put(result, index);
                return result;
            }
            case 31:
                return action.getOrgDepartList(eaApp.getCurUser());
        }
        return null;
    }

    /**
     * A null result is ignored, so nothing is dismissed or delivered for it.
     */
    @Override
    public void onSuccess(int i, Object o) {
        super.onSuccess(i, o);
        if (o != null) {
            switch (i) {
                case 72:
                    GetStatisticalTypeListRetInfo tableInfo = (GetStatisticalTypeListRetInfo) o;
                    if (tableInfo.isSucc()) {
                        dismissProgressDialog("");
                        // The old list is emptied and then replaced by the server's list, from
                        // which the new adapter and fragments are built.
                        tabList.clear();
                        tabList = tableInfo.getDataList();
                        tabAdapter = new TabListAdapter(this, tabList, curIndex);
                        tabAdapter.setOnTabListener(tabListener);
                        gridView_tab.setAdapter(tabAdapter);
                        setTypeValue(curIndex);
                        fragmentList = new ArrayList<>();
                        // Builds one fragment per tab, in tab order, so a tab index is also a
                        // fragment index. Tabs with code dbtj_90 get the detail fragment and all
                        // others get the general one.
                        for (GetStatisticalTypeListRetInfo.StatisticalTypeInfo info : tabList) {
                            if (info.getStatisticalcode().equals("dbtj_90")) {
                                ResumptionChatDetailFragment frag = new ResumptionChatDetailFragment();
                                fragmentList.add(frag);
                            } else {
                                ResumptionChatFragment frag = new ResumptionChatFragment();
                                fragmentList.add(frag);
                            }
                        }
                        // The tab strip appears only with two or more tabs. The arrow appears only
                        // when the tabs exceed tabMaxSize.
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

                        fragmentManager = getSupportFragmentManager();
                        viewpager = (ViewPager) findViewById(R.id.viewpager);
                        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);

                        viewpager.setAdapter(mFragmentAdapter);
                        viewpager.setOnPageChangeListener(onPageChangeListener);
                        viewpager.setCurrentItem(curIndex);
                        // Setting the offscreen limit to the page count keeps neighbouring pages
                        // retained instead of destroyed as the user swipes.
                        viewpager.setOffscreenPageLimit(fragmentList.size());
                        // Sends the first context message to the fragment at curIndex, which
                        // decides whether to load its data.
                        sendMsg(8);
                    } else {
                        dismissProgressDialog(tableInfo.getMsg());
                    }
                    break;
                case 74:
                    // Results go to the fragment whose tab was current when the request ran.
                    sendResult(resultIndexMap.remove(o), (GetStatisticalListZHRetInfo) o);
                    break;
                case 73:
                    sendResult(resultIndexMap.remove(o), (GetStatisticalListRetInfo) o);
                    break;
                case 31:
                    // The dialog closes whether or not the organization call succeeded.
                    dismissProgressDialog("");
                    GetOrgListRetInfo orgListRetInfo = (GetOrgListRetInfo) o;
                    if (orgListRetInfo.isSucc()) {
                        orgDepartList.clear();
                        // Filled in place. The popup receives this list each time the title is
                        // clicked.
                        orgDepartList.addAll(orgListRetInfo.getDataTable());
                    } else {
                        CommonUtils.showToast(this, orgListRetInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int i, int i1, Object o) {
        super.onFailure(i, i1, o);
    }


    private void switchFragment(int index) {
        // Tabs before tabMaxSize fit in the first screen, so the strip scrolls back to the start.
        // Otherwise it scrolls so the chosen tab is the last one visible: with scrollX 360, index
        // 4 gives endX = 360 * (4 - 3 + 1) = 720, which shows tabs 2 to 4.
        if (index < tabMaxSize) {
            horizontalScrollView.smoothScrollTo(0, 0);
        } else {
            int endX = scrollX * (index - tabMaxSize + 1);
            horizontalScrollView.smoothScrollTo(endX, 0);
        }
        // The arrow is hidden on the last tab, or when all tabs fit.
        if (index == tabList.size() - 1 || tabList.size() <= tabMaxSize) {
            img_tab.setVisibility(View.GONE);
        } else {
            img_tab.setVisibility(View.VISIBLE);
        }
        // Only the fragment at index is shown, and all others are hidden, in one committed
        // transaction.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    private void sendMsg(int what) {
        // Before the type list arrives there are no fragments, so a tab or organization change is
        // dropped here.
        if (fragmentList == null || fragmentList.isEmpty()) {
            return;
        }
        Message mes = new Message();
        mes.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("tableName", tabList.get(curIndex));
        // currOrg may be null, which stands for the user's own organization.
        bundle.putSerializable("org", currOrg);
        mes.setData(bundle);
        fragmentList.get(curIndex).onStateChanged(mes);
    }

    /**
     * Sends to the fragment at curIndex, whereas sendResult sends to the index recorded for the
     * request.
     */
    private void sendMsg(GetStatisticalListRetInfo news_result, int what) {
        Message mes = new Message();
        mes.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", news_result);
        mes.setData(bundle);
        fragmentList.get(curIndex).onStateChanged(mes);
    }

    private void sendMsg(GetStatisticalListZHRetInfo news_result, int what) {
        Message mes = new Message();
        mes.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", news_result);
        mes.setData(bundle);
        fragmentList.get(curIndex).onStateChanged(mes);
    }

    /**
     * Wraps a statistics result in message 9 for the fragment at index, the tab that was current
     * when the request ran.
     */
    private void sendResult(int index, Serializable news_result) {
        Message mes = new Message();
        mes.what = 9;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_result", news_result);
        mes.setData(bundle);
        fragmentList.get(index).onStateChanged(mes);
    }

    @Override
    public void onChanged(Message message) {
        // Message 11 starts request 73 and message 18 starts request 74. The isShow flag decides
        // whether a progress dialog appears first, so a pull-to-refresh can reload without one.
        if (message != null) {
            if (message.what == 11) {
                if (message.getData().getBoolean("isShow")) {
                    showProgressDialog("");
                }
                request(73, true);
            }else if (message.what == 18) {
                if (message.getData().getBoolean("isShow")) {
                    showProgressDialog("");
                }
                request(74, true);
            }
        }

    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // A tab click sets curIndex before calling setCurrentItem. If this callback then fires
            // for the same page, the check skips it, so message 8 is not sent twice.
            if (curIndex != arg0) {
                curIndex = arg0;
                tabAdapter.setData(tabList, curIndex);
                switchFragment(curIndex);
                sendMsg(8);
            }
        }
    };
    private TabListAdapter.OnTabListener tabListener = new TabListAdapter.OnTabListener() {
        @Override
        public void onItemClick(GetStatisticalTypeListRetInfo.StatisticalTypeInfo typeInfo, int position) {
            // curIndex must be set before setCurrentItem so that onPageSelected sees no change.
            curIndex = position;
            tabAdapter.setData(tabList, curIndex);
            viewpager.setCurrentItem(curIndex);
            switchFragment(curIndex);
            sendMsg(8);
        }
    };

    private ChatListPopup.OnChatListListener listListener = new ChatListPopup.OnChatListListener() {
        @Override
        public void onSelected(GetOrgListRetInfo.OrgListItem orgListItem) {
            // currOrg is set before dismiss because the dismiss listener reads it to write the new
            // organization name into the title bar.
            currOrg = orgListItem;
            popup.dismiss();
            // The current fragment compares the new organization with its own and reloads if it
            // differs.
            sendMsg(8);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {
            // While the popup is open, the title shows the chosen organization, or the user's own,
            // with the up arrow. The same title is passed to the popup.
            String title = null;
            if (currOrg != null) {
                title = currOrg.getOrgname();
            } else {
                title = eaApp.getCurUser().getOrgjgname();
            }
            topBar.setRightTitleContent(title, getResources().getDrawable(R.mipmap.up_img));
            popup.setData(orgDepartList, title);
            popup.showAtLocation(mContentView, Gravity.NO_GRAVITY, 0,
                    getResources().getDimensionPixelOffset(R.dimen.size_210));
        }

        @Override
        public void onRightTextClicked() {

        }
    };

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Restores window alpha to 1 and puts the title back to the down arrow with the
            // current organization name.
            setWindowAlpha(1f);
            String title = "";
            if (currOrg != null) {
                title = currOrg.getOrgname();
            } else {
                title = eaApp.getCurUser().getOrgjgname();
            }
            topBar.setRightTitleContent(title, getResources().getDrawable(R.mipmap.down_img));
        }
    };

    @Override
    protected void initMessageHandler() {

    }

}
