/*
 * Shows one proposal's detail as a row of tabs over a ViewPager, with one fragment per tab. On
 * start it reads the proposal from the intent, measures the screen and asks the server for the tab
 * menu. When the menu arrives, its entries drive the tab grid, the fragments and the pager. After
 * that, fragments ask for data through onChanged; doInBackground builds each request for the
 * current user and records which tab it was for. onSuccess then hands each result to that tab's
 * fragment through one of the sendMsg overloads, whose message codes match the ones onChanged
 * listens for.
 */
package com.cyvadex.deputies.activity.proposal;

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
import android.widget.TextView;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.proposal.AddProposalEvaluationInfo;
import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalDetailReplyInfo;
import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalLogInfo;
import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalMenuInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailEvaluationRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailLogRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailMenuRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailReplyRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalUnitListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.adapter.proposal.ProposalDetailTabAdapter;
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
 * Fragments call back into this activity through BaseFragment.CallBacks (onChanged). The activity
 * talks to a fragment by calling its onStateChanged directly, not through a Handler.
 */
public class ProposalDetailActivity extends BaseActivity implements BaseFragment.CallBacks {

    private DeputiesAction action;
    /**
     * Read from the "currProposal" intent extra. Its id goes into every request, and it is sent to
     * fragments with message 8.
     */
    private GetProposalListRetInfo.ProposalInfo currProposal;
    /**
     * Set from fragment messages 102, 105 and 108. doInBackground sends the unit's code as dptId,
     * or an empty string while the unit is still null.
     */
    private GetProposalUnitListRetInfo.UnitInfo currReplyUnit,currEvaluationUnit;
    /**
     * Filled only by message 108 and passed unchanged to the add-evaluation call.
     */
    private AddProposalEvaluationInfo addEvaluationInfo;

    private GridView gridView_tab;
    private ImageView img_tab;
    private HorizontalScrollView horizontalScrollView;
    private ProposalDetailTabAdapter tabAdapter;
    /**
     * Starts empty and is replaced by the menu result. Tab positions, fragment indices and
     * curIndex all index into this list.
     */
    private List<GetProposalDetailMenuRetInfo.DetailMenuInfo> tabList;
    private DisplayMetrics dm;
    /**
     * Width of one visible tab slot, screen width / tabMaxSize; for example, 1080 / 4 = 270 px.
     * switchFragment scrolls by whole slots.
     */
    private int scrollX;
    private RelativeLayout linear_tab;
    private TextView txt_title;

    /**
     * Index of the selected tab. A tab click and a page swipe both set it, and sendMsg(int) and
     * doInBackground read it.
     */
    private int curIndex = 0;
    /** The tab each detail, reply, log or evaluation result was asked for. */
    private final Map<Object, Integer> resultTabs = Collections.synchronizedMap(new IdentityHashMap<Object, Integer>());
    private ViewPager viewpager;
    private FragmentManager fragmentManager;
    private List<BaseFragment> fragmentList = null;
    private FragmentAdapter mFragmentAdapter;
    /**
     * Most tabs shown at once; any extra tabs are reached by scrolling the strip sideways.
     */
    private int tabMaxSize = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_proposal_detail);

        initView();
    }

    private void initView() {

        this.currProposal = (GetProposalListRetInfo.ProposalInfo)this.getIntent().getSerializableExtra ("currProposal");
        this.topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.proposal_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        this.txt_title = (TextView) findViewById(R.id.txt_title);
        this.linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);

        this.horizontalScrollView = (HorizontalScrollView)findViewById(R.id.scrollView);
        this.gridView_tab = (GridView) findViewById(R.id.gridView_tab);
        this.img_tab = (ImageView) findViewById(R.id.img_tab);

        this.txt_title.setText(this.currProposal.getNpcProposalTitle());

        this.action = new DeputiesAction(this);
        this.tabList = new ArrayList<>();

        // Must run before setTypeValue, which divides by the display width held in dm.
        this.getScreenDen();

        horizontalScrollView.setHorizontalScrollBarEnabled(false); // 设置滚动条不显示

        // The dialog stays up until the menu answer, which dismisses it on both success and
        // failure.
        this.showProgressDialog("");
        this.request(TYPE_PROPOSAL_MENU,true);
    }

    /**
     * Fills dm with the display metrics and derives scrollX from the default display width.
     */
    private void getScreenDen(){
        dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        scrollX = windowManager.
                getDefaultDisplay().getWidth() / tabMaxSize;// 将屏幕分成tabMaxSize份，ScrollView滑动时移动一份的距离
    }

    /**
     * Sizes the tab grid so that at most tabMaxSize columns fill the screen. size = min(tab count,
     * 4). With 6 tabs on 1080 px: column 270, grid 1620, four tabs visible. With 2 tabs: column
     * 540, grid 1080. The only caller runs after a non-empty menu check, so size is never zero.
     */
    private void setTypeValue(int postion) {
        int size = tabList.size() > tabMaxSize ? tabMaxSize : tabList.size();
        //设置GirdView参数，准备给下面的HorizontalScrollView定义布局参数
        int columnWidth = (dm.widthPixels) / size;
        // The grid is as wide as all columns together, which can exceed the screen, so the
        // HorizontalScrollView has something to scroll.
        int linearWidth = columnWidth * (tabAdapter.getCount());
        //定义GirdView布局参数，宽度只要设定的刚好合适,这样才使到平分条幅宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(linearWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置好布局参数
        gridView_tab.setLayoutParams(params);
        //实际上相当于自动设置absListView中item的占宽
        gridView_tab.setColumnWidth((dm.widthPixels) / size);
        //GridView自动设置数据模式，这样定义好以上布局参数后避免了GirdView重新定义列数,规范了每一列的数值
        gridView_tab.setStretchMode(GridView.NO_STRETCH);
        // Passing the position lets the adapter mark that tab as selected.
        tabAdapter.setData(tabList, postion);
        int count = tabAdapter.getCount();
        // One column per tab keeps every tab in a single row instead of wrapping.
        gridView_tab.setNumColumns(count);
    }

    /**
     * Scrolls the tab strip, updates the more-tabs hint and shows only the fragment at index. For
     * index 5 with scrollX 270, moveSpace = 270 * (5 - 4 + 1) = 540, so tabs 2 to 5 are in view
     * and the selected tab is the last visible one. Tabs below 4 are already visible at scroll 0.
     */
    private void switchFragment(int index) {
        if (index < tabMaxSize) {
            horizontalScrollView.smoothScrollTo(0, 0);// 0为水平，0为竖直
        } else {
            int moveSpace = scrollX * (index - tabMaxSize + 1);
            horizontalScrollView.smoothScrollTo(moveSpace, 0);// 0为水平，0为竖直
        }
        // 切换到最后的时候或全部tab可见时关闭提示显示
        if (index == tabList.size() - 1 || tabList.size() <= tabMaxSize) {
            img_tab.setVisibility(View.GONE);
        } else {
                img_tab.setVisibility(View.VISIBLE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Shows and hides every fragment in one transaction, so exactly one is visible after the
        // commit.
        for (int i=0;i<fragmentList.size();i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Keeps the selected tab in step with the page the user swipes to.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // A tab click sets curIndex before calling setCurrentItem, so this check sees no
            // change and the tab is not handled twice.
            if (curIndex != position) {
                curIndex = position;
                tabAdapter.setData(tabList, curIndex);
                switchFragment(curIndex);
                // Tells the newly current fragment it is shown, passing the proposal and its menu
                // entry.
                sendMsg(8);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Selects a tab, moves the pager to its page and shows its fragment, then sends message 8 to
     * it.
     */
    private ProposalDetailTabAdapter.OnProposalTabListener tabListener = new ProposalDetailTabAdapter.OnProposalTabListener() {
        @Override
        public void onItemClick(GetProposalDetailMenuRetInfo.DetailMenuInfo tabInfo, int pos) {
            curIndex = pos;
            tabAdapter.setData(tabList, curIndex);
            viewpager.setCurrentItem(curIndex);
            switchFragment(curIndex);
            sendMsg(8);
        }
    };

    /**
     * Only the left image button acts; it closes the activity.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };

    /**
     * Request codes passed to request() and handed back to doInBackground, onSuccess and onFailure
     * to pick the branch.
     */
    private static final int TYPE_PROPOSAL_MENU = 504;
    private static final int TYPE_PROPOSAL_DETAIL = 505;
    private static final int TYPE_PROPOSAL_DETAIL_REPLY = 506;
    private static final int TYPE_PROPOSAL_DETAIL_LOG = 508;
    private static final int TYPE_PROPOSAL_DETAIL_EVALUATION = 509;
    private static final int TYPE_PROPOSAL_ADD_EVALUATION = 511;

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // curIndex is copied once, so the tab data sent and the tab recorded by askedFor stay the
        // same even if the user switches tabs during the call.
        int index = curIndex;
        switch (requestCode) {
            case TYPE_PROPOSAL_MENU:
                GetProposalMenuInfo proposalMenuInfo = new GetProposalMenuInfo();
                // Users of type "2" send the login "admin"; everyone else sends their own login.
                // Each branch below repeats this rule.
                if(this.eaApp.getCurUser().getUsertype().equals("2")) {
                    proposalMenuInfo.setUserLogin("admin");
                }else {
                    proposalMenuInfo.setUserLogin(this.eaApp.getCurUser().getUsr_login());
                }
                proposalMenuInfo.setId(this.currProposal.getId());
                return this.action.getProposalDetailMenu(proposalMenuInfo);

            case TYPE_PROPOSAL_DETAIL:
                GetProposalMenuInfo detailInfo = new GetProposalMenuInfo();
                if(this.eaApp.getCurUser().getUsertype().equals("2")) {
                    detailInfo.setUserLogin("admin");
                }else {
                    detailInfo.setUserLogin(this.eaApp.getCurUser().getUsr_login());
                }
                detailInfo.setId(this.currProposal.getId());
                // Each detail-style request also sends the current tab's menu data, and askedFor
                // tags the result with that tab.
                return this.askedFor(this.action.getProposalDetail(detailInfo,this.tabList.get(index).getData()), index);

            case TYPE_PROPOSAL_DETAIL_REPLY:
                GetProposalDetailReplyInfo detailReplyInfo = new GetProposalDetailReplyInfo();
                if(this.eaApp.getCurUser().getUsertype().equals("2")) {
                    detailReplyInfo.setUserLogin("admin");
                }else {
                    detailReplyInfo.setUserLogin(this.eaApp.getCurUser().getUsr_login());
                }
                detailReplyInfo.setId(this.currProposal.getId());
                // Uses the unit most recently chosen through message 102.
                detailReplyInfo.setDptId(this.currReplyUnit!=null ? this.currReplyUnit.getCode() : "");
                return this.askedFor(this.action.getProposalDetailReply(detailReplyInfo,this.tabList.get(index).getData()), index);

            case TYPE_PROPOSAL_DETAIL_LOG:
                GetProposalLogInfo logInfo = new GetProposalLogInfo();
                if(this.eaApp.getCurUser().getUsertype().equals("2")) {
                    logInfo.setUserLogin("admin");
                }else {
                    logInfo.setUserLogin(this.eaApp.getCurUser().getUsr_login());
                }
                // The log request puts the proposal id in an operation-id field rather than a
                // plain id.
                logInfo.setNpcOpeationId(this.currProposal.getId());
                return this.askedFor(this.action.getProposalDetailLog(logInfo,this.tabList.get(index).getData()), index);

            case TYPE_PROPOSAL_DETAIL_EVALUATION:
                GetProposalDetailReplyInfo detailEvaInfo = new GetProposalDetailReplyInfo();
                if(this.eaApp.getCurUser().getUsertype().equals("2")) {
                    detailEvaInfo.setUserLogin("admin");
                }else {
                    detailEvaInfo.setUserLogin(this.eaApp.getCurUser().getUsr_login());
                }
                detailEvaInfo.setId(this.currProposal.getId());
                detailEvaInfo.setDptId(this.currEvaluationUnit!=null ? this.currEvaluationUnit.getCode() : "");
                return this.askedFor(this.action.getProposalDetailEvaluation(detailEvaInfo,this.tabList.get(index).getData()), index);

            case TYPE_PROPOSAL_ADD_EVALUATION:
                // This result is not tagged with a tab, and its onSuccess branch does not use one.
                return this.action.addProposalEvaluation(addEvaluationInfo);

        }
        // An unknown code gives null, which onSuccess skips.
        return null;
    }

    /** Notes the tab a result was asked for, so that it goes to that tab's fragment. */
    private Object askedFor(Object result, int index) {
        if (result != null) {
            this.resultTabs.put(result, index);
        }
        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The base class runs first, before the result is routed to a fragment.
        super.onSuccess(requestCode, result);
        if(result != null) {
            GetProposalDetailMenuRetInfo menuRetInfo;
            GetProposalDetailRetInfo detailRetInfo;
            GetProposalDetailReplyRetInfo replyRetInfo;
            GetProposalDetailLogRetInfo logRetInfo;
            GetProposalDetailEvaluationRetInfo evaRetInfo;
            CommonAsyncTaskRetInfoVO retInfoVO;
            // Goes to the tab it was asked for, even after a switch to another tab.
            Integer asked = this.resultTabs.remove(result);
            // Falls back to curIndex for results that askedFor did not tag, such as the menu and
            // add-evaluation results. Removing the entry keeps the map from growing with each
            // answered request.
            int tab = asked != null ? asked : this.curIndex;

            switch (requestCode) {
                case TYPE_PROPOSAL_MENU:
                    menuRetInfo = (GetProposalDetailMenuRetInfo) result;
                    // A successful but empty menu is handled like a failure: the dialog closes
                    // with the server message and no tabs are built.
                    if(menuRetInfo.isSucc() && !menuRetInfo.getResult().isEmpty()) {
                        this.dismissProgressDialog("");

                        // Empties the old list first, then points the field at the result list.
                        this.tabList.clear();
                        this.tabList = menuRetInfo.getResult();

                        this.tabAdapter = new ProposalDetailTabAdapter(ProposalDetailActivity.this,this.tabList, curIndex);
                        this.tabAdapter.setOnProposalTabListener(tabListener);
                        this.gridView_tab.setAdapter(this.tabAdapter);
                        this.setTypeValue(this.curIndex);

                        // The tab strip is hidden when there is only one tab.
                        if(this.tabList.size() > 1) {
                            this.linear_tab.setVisibility(View.VISIBLE);
                        }else {
                            this.linear_tab.setVisibility(View.GONE);
                        }

                        this.fragmentList = new ArrayList<BaseFragment>();
                        // Codes map to fragments: 1 is detail, 2 and 3 are reply, 4 and 5 are
                        // evaluation, 6 is log. An entry with any other code adds no fragment.
                        for(GetProposalDetailMenuRetInfo.DetailMenuInfo info : this.tabList) {
                            if(info.getCode() == 1) {
                                ProposalDetailFragment fragment = new ProposalDetailFragment();
                                this.fragmentList.add(fragment);
                            }else if(info.getCode() == 2 || info.getCode() == 3) {
                                ProposalDetailReplyFragment fragment = new ProposalDetailReplyFragment();
                                this.fragmentList.add(fragment);
                            }else if(info.getCode() == 4 || info.getCode() == 5) {
                                ProposalDetailEvaluationFragment fragment = new ProposalDetailEvaluationFragment();
                                this.fragmentList.add(fragment);
                            }else if(info.getCode() == 6) {
                                ProposalDetailLogFragment fragment = new ProposalDetailLogFragment();
                                this.fragmentList.add(fragment);
                            }
                        }

                        // The hint image appears only when there are more fragments than fit on
                        // screen.
                        if (this.fragmentList.size() <= tabMaxSize) {
                            img_tab.setVisibility(View.GONE);
                        } else {
                            img_tab.setVisibility(View.VISIBLE);
                        }

                        this.fragmentManager = this.getSupportFragmentManager();

                        //初始化viewPager
                        this.viewpager = (ViewPager) findViewById(R.id.viewpager);
                        this.mFragmentAdapter = new FragmentAdapter(fragmentManager, this.fragmentList);
                        this.viewpager.setAdapter(mFragmentAdapter);
                        this.viewpager.setOnPageChangeListener(onPageChangeListener);
                        // A limit equal to the fragment count keeps every page alive, so results
                        // sent to a non-visible tab still reach a created fragment.
                        this.viewpager.setOffscreenPageLimit(this.fragmentList.size());
                        // curIndex is still 0 the first time, so onPageSelected reports no change
                        // and the first tab is shown by the calls below.
                        this.viewpager.setCurrentItem(this.curIndex);
                        this.switchFragment(this.curIndex);

                        // Tells the first shown fragment its proposal and menu entry.
                        sendMsg(8);
                    }else {
                        this.dismissProgressDialog(menuRetInfo.getMsg());
                    }
                    break;

                case TYPE_PROPOSAL_DETAIL:
                    detailRetInfo = (GetProposalDetailRetInfo) result;
                    if(detailRetInfo.isSucc()) {
                        this.dismissProgressDialog("");

                        // Message 101 carries the detail to the tab it was asked for.
                        this.sendMsg(detailRetInfo.getResult(), 101, tab);
                    }else {
                        this.dismissProgressDialog(detailRetInfo.getMsg());
                    }
                    break;

                case TYPE_PROPOSAL_DETAIL_REPLY:
                    replyRetInfo = (GetProposalDetailReplyRetInfo) result;
                    if(replyRetInfo.isSucc()) {
                        this.dismissProgressDialog("");

                        // Only the first reply is sent on; an empty list closes the dialog and
                        // sends nothing.
                        if(replyRetInfo.getResult().size() > 0) {
                            this.sendMsg(replyRetInfo.getResult().get(0), 102, tab);
                        }
                    }else {
                        this.dismissProgressDialog(replyRetInfo.getMsg());
                    }
                    break;

                case TYPE_PROPOSAL_DETAIL_LOG:
                    logRetInfo = (GetProposalDetailLogRetInfo) result;
                    if(logRetInfo.isSucc()) {
                        this.dismissProgressDialog("");

                        if(logRetInfo.getResult().size() > 0) {
                            // The whole log answer is sent, not just its first item.
                            this.sendMsg(logRetInfo, 104, tab);
                        }
                    }else {
                        this.dismissProgressDialog(logRetInfo.getMsg());
                    }
                    break;

                case TYPE_PROPOSAL_DETAIL_EVALUATION:
                    evaRetInfo = (GetProposalDetailEvaluationRetInfo) result;
                    if(evaRetInfo.isSucc()) {
                        this.dismissProgressDialog("");

                        if(evaRetInfo.getResult().size() > 0) {
                            // Like the reply case, only the first evaluation is forwarded.
                            this.sendMsg(evaRetInfo.getResult().get(0), 105, tab);
                        }
                    }else {
                        this.dismissProgressDialog(evaRetInfo.getMsg());
                    }
                    break;

                case TYPE_PROPOSAL_ADD_EVALUATION:
                    retInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    if(retInfoVO.isSucc()) {
                        // After a saved evaluation, the list is fetched again for the unit stored
                        // by message 108. The dialog stays open until that second answer closes
                        // it.
                        this.request(TYPE_PROPOSAL_DETAIL_EVALUATION,true);
                    }else {
                        this.dismissProgressDialog(retInfoVO.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        // Only a failed log request is passed on: message 10 goes to the current fragment, not to
        // a tagged tab.
        switch (requestCode) {
            case TYPE_PROPOSAL_DETAIL_LOG:
                sendMsg(10);
                break;

        }
    }

    /**
     * Builds message msgCode with the proposal and the current tab's menu entry and delivers it to
     * the current fragment. Callers must run it only after the menu has filled tabList and
     * fragmentList.
     */
    private void sendMsg(int msgCode) {
        Message message = new Message();
        message.what = msgCode;
        Bundle bundle = new Bundle();
        bundle.putSerializable("currProposal", this.currProposal);
        bundle.putSerializable("menuInfo", this.tabList.get(this.curIndex));
        message.setData(bundle);
        this.fragmentList.get(this.curIndex).onStateChanged(message);
    }

    /**
     * Each typed overload puts its payload under its own key ("detailInfo", "replyInfo",
     * "logRetInfo", "evaluationInfo") and sends it to the fragment at index.
     */
    private void sendMsg(GetProposalDetailRetInfo.ProposalDetailInfo detailInfo, int msgCode, int index) {
        Message message = new Message();
        message.what = msgCode;
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailInfo", detailInfo);
        message.setData(bundle);
        this.fragmentList.get(index).onStateChanged(message);
    }

    private void sendMsg(GetProposalDetailReplyRetInfo.ProposalDetailReplyInfo replyInfo, int msgCode, int index) {
        Message message = new Message();
        message.what = msgCode;
        Bundle bundle = new Bundle();
        bundle.putSerializable("replyInfo", replyInfo);
        message.setData(bundle);
        this.fragmentList.get(index).onStateChanged(message);
    }

    private void sendMsg(GetProposalDetailLogRetInfo logRetInfo, int msgCode, int index) {
        Message message = new Message();
        message.what = msgCode;
        Bundle bundle = new Bundle();
        bundle.putSerializable("logRetInfo", logRetInfo);
        message.setData(bundle);
        this.fragmentList.get(index).onStateChanged(message);
    }

    private void sendMsg(GetProposalDetailEvaluationRetInfo.ProposalDetailEvaluationInfo evaluationInfo, int msgCode, int index) {
        Message message = new Message();
        message.what = msgCode;
        Bundle bundle = new Bundle();
        bundle.putSerializable("evaluationInfo", evaluationInfo);
        message.setData(bundle);
        this.fragmentList.get(index).onStateChanged(message);
    }

    @Override
    protected void initMessageHandler() {
    }

    /**
     * Handles requests from fragments. 101, 102, 104 and 105 load detail, reply, log and
     * evaluation; 108 saves an evaluation. When "isShow" is false or missing, the request runs
     * without a progress dialog.
     */
    @Override
    public void onChanged(Message message) {
        if(message != null) {
            if(message.what == 101) {
                Bundle bundle = message.getData();
                boolean isShow = bundle.getBoolean("isShow");
                if(isShow) {
                    this.showProgressDialog("");
                }
                this.request(TYPE_PROPOSAL_DETAIL,true);
            }else if(message.what == 102) {
                Bundle bundle = message.getData();
                boolean isShow = bundle.getBoolean("isShow");
                // Stored before the request so doInBackground can read it when it builds dptId.
                this.currReplyUnit = (GetProposalUnitListRetInfo.UnitInfo)bundle.getSerializable("currReplyUnit");
                if(isShow) {
                    this.showProgressDialog("");
                }
                this.request(TYPE_PROPOSAL_DETAIL_REPLY,true);
            }else if(message.what == 104) {
                Bundle bundle = message.getData();
                boolean isShow = bundle.getBoolean("isShow");
                if(isShow) {
                    this.showProgressDialog("");
                }
                this.request(TYPE_PROPOSAL_DETAIL_LOG,true);
            }else if(message.what == 105) {
                Bundle bundle = message.getData();
                boolean isShow = bundle.getBoolean("isShow");
                this.currEvaluationUnit = (GetProposalUnitListRetInfo.UnitInfo)bundle.getSerializable("currEvaluationUnit");
                if(isShow) {
                    this.showProgressDialog("");
                }
                this.request(TYPE_PROPOSAL_DETAIL_EVALUATION,true);
            }else if(message.what == 108) {
                Bundle bundle = message.getData();
                boolean isShow = bundle.getBoolean("isShow");
                // Both values are stored. The add call uses the evaluation info, and the reload
                // after success uses the unit.
                this.addEvaluationInfo = (AddProposalEvaluationInfo)bundle.getSerializable("addEvaluationInfo");
                this.currEvaluationUnit = (GetProposalUnitListRetInfo.UnitInfo)bundle.getSerializable("currEvaluationUnit");
                if(isShow) {
                    this.showProgressDialog("");
                }
                this.request(TYPE_PROPOSAL_ADD_EVALUATION,true);
            }
        }
    }
}
