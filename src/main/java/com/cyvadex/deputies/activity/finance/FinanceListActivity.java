/*
 * Shows finance records as one tab per category fetched from the server, with a year filter and a
 * search button in the top bar. On creation it issues two background requests: code 92 loads the
 * tabs and builds the pager, and code 90 fills the year list for the popup. A year picked in the
 * popup is pushed to the fragment of each tab, and each of those fragments reloads. A category tap
 * inside a fragment arrives in onChanged, which opens FinanceTypeActivity for a result; the chosen
 * category is then forwarded only to the fragment on the current page.
 */
package com.cyvadex.deputies.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvadex.common.library.util.ScreenUtil;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceDicRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceYearListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalYearRangeRetInfo;
import com.cyvadex.common.ui.component.TabLayoutHelper;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.finance.FinanceTabListAdapter;
import com.cyvadex.deputies.component.ProposalYearPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the fragment callback so that the category click sent through mCallBack in
 * FinanceListFragment reaches onChanged here.
 */
public class FinanceListActivity extends BaseActivity implements BaseFragment.CallBacks{

    private View line;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabLayoutHelper mTabLayoutHelper;
    private FinanceTabListAdapter mTabListAdapter;

    private DeputiesAction action;
    /**
     * Starts empty and is replaced by the server list on a successful code 92 response; pager
     * positions index into it.
     */
    private List<GetFinanceDicRetInfo.DisTabItemInfo> tabList;
    /**
     * Appended to by getYear and handed to the popup each time it opens, so years that arrive
     * after creation still show up.
     */
    private List<GetProposalYearRangeRetInfo.YearInfo> yearList;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;  //标题信息

    private ProposalYearPopup popup;
    /**
     * An empty value means no year is selected; the top bar then shows "全部" instead of a year.
     */
    private String currYear = "";
    /**
     * Holds the last category returned by FinanceTypeActivity; it is forwarded to the current
     * tab's fragment only, so each tab keeps its own category.
     */
    private GetFinanceDicRetInfo.DisTabItemInfo currType;

    /**
     * Runs when a year is picked in the popup: it relabels the top bar and makes every tab reload
     * with that year.
     */
    private ProposalYearPopup.OnProposalYearListListener popupList = item -> {
        currYear = item.getName();
        if(TextUtils.isEmpty(currYear)){
            topBar.setRightTextContent("全部");
        }else {
            topBar.setRightTextContent(currYear);
        }
        //选择年份，刷新数据
        for(int i=0;i<tabList.size();i++){
            mTabListAdapter.fragments.get(i).setCurrYear(currYear);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // The right text stays selected until onDismissListener clears it. The popup is placed
            // at the left edge of that text, at a vertical offset of the header height from
            // getHeight.
            topBar.setRightTextSelected(true);
            popup.setData(yearList);
            popup.showAtLocation(mContentView, Gravity.NO_GRAVITY, topBar.getRightTextView().getLeft() ,getHeight());
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // With no tabs loaded there is no current tab to pass, so the search screen is not
            // opened.
            if (tabList.isEmpty()) {
                return;
            }
            // FinanceSearchActivity reads titleInfo back under "REQUEST" and the current tab under
            // "PARAM".
            doStartActivity(FinanceListActivity.this,FinanceSearchActivity.class,
                    "REQUEST", titleInfo, "PARAM",(Serializable) tabList.get(mViewPager.getCurrentItem()));
        }
    };

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Puts the window alpha back to fully opaque and unselects the right text, whichever
            // way the popup was closed.
            setWindowAlpha(1.0f);
            topBar.setRightTextSelected(false);
        }
    };

    /**
     *  获取状态栏与title和年份的头部高度
     */
    private int getHeight(){
        // Adds the status bar height to the size_120 dimension, which gives the y offset used to
        // drop the year popup just below the header.
        return ScreenUtil.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.size_120);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);

        initView();

    }

    private void initView(){
        // The "title" extra has to be present, because its title fills the top bar and its key is
        // sent with both requests.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo)getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.changeRightImgDrawable(R.drawable.news_search_img);
        topBar.setRightTextContent("全部",getResources().getDrawable(R.drawable.proposal_history_state_bg));
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tableLayout);
        line = findViewById(R.id.line);
        popup = new ProposalYearPopup(this);
        popup.setOnProposalYearListListener(popupList);
        popup.setOnDismissListener(onDismissListener);
        tabList = new ArrayList<>();
        yearList = new ArrayList<>();
        action = new DeputiesAction(this);
        // The progress dialog is dismissed only in the code 92 branch of onSuccess, whether that
        // request succeeds or not.
        showProgressDialog("");
        request(92,true); //获取财政经济类型的tab
        request(90);    //年份
    }

    /**
     *      添加tab标签
     */
    private void addTab() {
        // Nothing is built for an empty tab list, so the pager stays without an adapter.
        if (tabList.size() > 0) {
            // The tab strip and its divider are shown only when there is more than one tab; with a
            // single tab only the pager content is visible.
            if(tabList.size()>1){
                mTabLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            mTabListAdapter = new FinanceTabListAdapter(this, tabList,titleInfo);
            mViewPager.setAdapter(mTabListAdapter);
            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            mTabLayout.setupWithViewPager(mViewPager);
            // Setting the offscreen limit to the tab count keeps every tab's fragment alive, so
            // the year loop can reach all of them.
            mViewPager.setOffscreenPageLimit(tabList.size());
            mViewPager.setCurrentItem(0); // 默认第一个
        }
    }

    @Override
    public Object doInBackground(int requstCode, String id) throws HttpException {
        // Runs off the main thread; the returned object comes back to onSuccess with the same
        // code, and any other code yields null.
        switch (requstCode){
            case 92:
                //获取财政经济类型
                return action.get_CZJD_DIC(eaApp.getCurUser(),titleInfo.getKey());
            case 90:
                //年份
                return action.getFinanceYearList(eaApp.getCurUser(),titleInfo.getKey());
        }
        return null;
    }

    @Override
    public void onSuccess(int i, Object result) {
        super.onSuccess(i, result);
        // A null result is ignored, so the dialog for code 92 would stay open.
        if(result != null){
            switch (i){
                case 92:
                    GetFinanceDicRetInfo tabRet = (GetFinanceDicRetInfo) result;
                    if(tabRet.isSucc()){
                        dismissProgressDialog("");
                        // Replaces the list instead of appending to it, then builds the pager from
                        // the new list.
                        tabList = tabRet.getDataList();
                        //加载列表
                        addTab();
                    }else {
                        dismissProgressDialog(tabRet.getMsg());
                    }
                    break;
                case 90:
                    //年份
                    GetFinanceYearListRetInfo ret = (GetFinanceYearListRetInfo) result;
                    // The list returned by getYear is not used here; the call matters because it
                    // appends to yearList.
                    getYear(ret.getDataList());
                    break;
            }
        }
    }

    @Override
    public void onFailure(int i, int i1, Object result) {
        super.onFailure(i, i1, result);
    }

    /**
     *          获取年份的列表
     */

    private List<GetProposalYearRangeRetInfo.YearInfo> getYear(List<String> data){
        // Wraps each year string in a YearInfo and appends it in server order. Calling it twice
        // adds the same years again.
        for(int i=0;i<data.size();i++){
            GetProposalYearRangeRetInfo.YearInfo info = new GetProposalYearRangeRetInfo.YearInfo();
            info.setName(data.get(i));
            yearList.add(info);
        }
        return yearList;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message newState) {
        if (newState != null) {
            Bundle bundle = newState.getData();
            switch (newState.what) {
                // The fragment sends its current category label under "REQUEST". The tab on the
                // current page goes along as "tabInfo", and request code 0 is matched in
                // onActivityResult.
                case FinanceListFragment.MSG_FINANCE_TYPE:
                    String codeType = bundle.getString("REQUEST");
                    //点击分类
                    Intent typeIntent = new Intent(this,FinanceTypeActivity.class);
                    typeIntent.putExtra("REQUEST", codeType);
                    typeIntent.putExtra("tabInfo", tabList.get(mViewPager.getCurrentItem()));
                    startActivityForResult(typeIntent, 0);
                    setAnim(8194);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 0 is handled, so backing out of the category screen
        // leaves the current category unchanged.
        if(resultCode == RESULT_OK){
            if(requestCode == 0){
                // 分类
                currType = (GetFinanceDicRetInfo.DisTabItemInfo)data.getSerializableExtra("PUSH_MESSAGE");
                Message newState = new Message();
                newState.what = FinanceListFragment.MSG_FINANCE_TYPE;
                Bundle bundle = new Bundle();
                bundle.putSerializable("PARAM", currType);
                newState.setData(bundle);
                // The fragment is picked by the pager position at the time the result returns, so
                // the category applies to the tab that was open when it was chosen.
                FinanceListFragment fragment = mTabListAdapter.fragments.get(mViewPager.getCurrentItem());
                fragment.onStateChanged(newState);
            }
        }
    }
}
