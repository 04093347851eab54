/*
 * Builds a home screen that shows a news banner carousel, a grouped news list, a row of counted
 * shortcut buttons and a grid of feature buttons chosen by the user's permissions. initView and
 * initData first fill these from JSON cached in PreferenceUtil under "home_news_list" and
 * "home_user_power", or from built-in resource arrays when no permission JSON is cached. After
 * that, requests 80 (permissions), 2 (banner and news) and 30 (button counts) go to the network.
 * doInBackground turns each request code into a DeputiesAction call, and onSuccess applies the
 * result and writes it back to the cache. The permission lists are shared between the grids, the
 * count updater and the click dispatcher. isFirstLoad makes sure only the first visible moment
 * after a view is created starts the initial load.
 */
package com.cyvadex.deputies.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetHomeNumRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceLoginRetInfo;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.common.ui.view.viewpagercycle.CycleViewPager;
import com.cyvadex.common.ui.view.viewpagercycle.bean.ADInfo;
import com.cyvadex.common.ui.view.viewpagercycle.utils.ViewFactory;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.CampaignManagerActivity;
import com.cyvadex.deputies.activity.campaign.CampaignNoticeActivity;
import com.cyvadex.deputies.activity.finance.FinanceActivity;
import com.cyvadex.deputies.activity.live.MeetingLiveListActivity;
import com.cyvadex.deputies.activity.login.LoginRankActivity;
import com.cyvadex.deputies.activity.news.NewsDetailActivity;
import com.cyvadex.deputies.activity.news.NewsFragmentListActivity;
import com.cyvadex.deputies.activity.news.NewsListActivity;
import com.cyvadex.deputies.activity.news.OnlineSchoolActivity;
import com.cyvadex.deputies.activity.proposal.AddProposalActivity;
import com.cyvadex.deputies.activity.proposal.ProposalReportListActivity;
import com.cyvadex.deputies.activity.questionnaire.QuestionnaireListActivity;
import com.cyvadex.deputies.activity.report.ReportListActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionChatActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionCountActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionManagerActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionRankActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionRepresentativeTableActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionTableORGActivity;
import com.cyvadex.deputies.activity.resumption.SharedSpaceActivity;
import com.cyvadex.deputies.activity.resumption.record.ResumptionRecordActivity;
import com.cyvadex.deputies.activity.videoconferencing.ConferenceListActivity;
import com.cyvadex.deputies.adapter.home.HomeModelAdapter;
import com.cyvadex.deputies.adapter.home.HomeNewsCvListAdapter;
import com.cyvadex.deputies.adapter.home.HomeRepresentativeAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * description：首页<br>
 */
public class HomeFragment extends BaseFragment {
    /**
     * Inflated layout in onCreateView; initView and initData look up every widget through it, so
     * they must run only after onCreateView.
     */
    private View rootView;
    private PullToRefreshScrollView pullToRefreshLayout;    //下拉刷新
    /**
     * Inner ScrollView of the pull-to-refresh layout, kept so the banner handler can jump back to
     * the top after new news arrives.
     */
    private ScrollView scrollLayout;

    private LinearLayout linear_adv;
    /**
     * Row that holds the counted shortcut buttons; getM4Value hides it when the shortcut list is
     * empty.
     */
    private LinearLayout linear_m4;           // m4参数
    private MyGridView gridview_representative;
    private LinearLayout linear_model;
    private MyGridView gridview_model;
    private ImageView img_new_year;
    private ImageView img_sign;
    private View line_view;
    private LinearLayout linear_news_cv;
    private MyListView listview_news_cv;

    private CycleViewPager cycleViewPager;
    /**
     * Pages for the carousel; setBannerData fills it with one more page at each end than there are
     * banner items.
     */
    private List<View> views = new ArrayList<>();
    /**
     * One ADInfo per banner item, in banner order; the carousel gets it along with views, and its
     * entries are handed back on click.
     */
    private List<ADInfo> infos = new ArrayList<>();

    /**
     * Default title and key arrays, used only when no permission JSON is cached; the key array is
     * read at the same index as the title array, so it needs at least as many entries.
     */
    private String[] m4Array = null;
    private String[] m4ValueArray = null;
    private String[] modelArray = null;
    private String[] modelValueArray = null;
    /**
     * Icon ids parallel to modelArray; it is recycled right after the default grid list is built
     * and must not be read after that.
     */
    private TypedArray modelTypeArray = null;

    private RequestManager glideMng;        //Glide管理器
    private PreferenceUtil util;
    /**
     * True only from onCreateView until the first visible load starts, and false again after
     * onDestroyView, so the three startup requests run once per created view.
     */
    private boolean isFirstLoad = false;
    /**
     * Target page for the special image; it is set only when the permission result has specialShow
     * equal to "1", which is also the only case where that image is made visible.
     */
    private String webUrl;

    /**
     * Entries behind the counted shortcut row; getM4Value writes their count values in place,
     * matching on each entry's key.
     */
    private List<GetUserPowerRetInfo.UserPowerInfo> userM4PowerList;
    /**
     * Entries behind the feature grid; setModelHeight sizes the grid from how many there are.
     */
    private List<GetUserPowerRetInfo.UserPowerInfo> userPowerList;
    private List<GetNewsListRetInfo.NewsListItem> bannerdata;
    /**
     * Flattened news rows built by getNewsData; the news adapter is created with this list and
     * later gets it again through setData.
     */
    private List<GetNewsListRetInfo.NewsListItem> newsCvList;

    private HomeRepresentativeAdapter representativeAdapter;
    private HomeModelAdapter adapter;
    private HomeNewsCvListAdapter newsCvAdapter;

    private PermissionsChecker mPermissionsChecker;
    private DeputiesAction action;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment framework attaches it.
        rootView = inflater.inflate(R.layout.activity_home, container, false);
        // Arms the one-time load; onViewCreated or setUserVisibleHint clears it when the fragment
        // is first seen.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView runs before any request, so cached content is on screen before network results
        // come in.
        super.onViewCreated(view, savedInstanceState);

        initView();

        /*当Fragment第一次创建时，获取不到用户可见状态的值
          这样调用getUserVisibleHint()方法时候即使可见也会返回false
          所以我们需要增加setUserVisibleHint()，当Fragment被创建时候，
          获取Fragment的用户可见状态的值*/
        if (getUserVisibleHint()) {
            isFirstLoad = false;
            // Same three requests and order as in setUserVisibleHint and on pull-to-refresh:
            // permissions, then banner and news, then counts.
            request(80, true);
            request(2, true);
            request(30, true);
        }
    }

    /**
     * 判断Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base method is called first; the load below only happens once a view has been
        // created, because isFirstLoad is false before onCreateView.
        super.setUserVisibleHint(isVisibleToUser);

        //当Fragment可见时，isFirstLoad = false,保证数据只会刷新一次
        if (isFirstLoad && isVisibleToUser) {
            isFirstLoad = false;
            request(80, true);
            request(2, true);
            request(30, true);
        }
    }

    /**
     * description：初始化控件<br>
     */
    private void initView() {
        // Glide is tied to the host activity, so the image loads for the special image follow the
        // activity's lifecycle.
        glideMng = Glide.with(mActivity.get());

        pullToRefreshLayout = rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only a pull from the top is allowed; onRefreshListener then sends the same three
        // requests as the first load.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        linear_adv = rootView.findViewById(R.id.linear_adv);
        linear_m4 = rootView.findViewById(R.id.linear_m4);
        gridview_representative = rootView.findViewById(R.id.gridview_representative);
        linear_model = rootView.findViewById(R.id.linear_model);
        gridview_model = rootView.findViewById(R.id.gridview_model);
        img_new_year = rootView.findViewById(R.id.img_new_year);
        img_sign = rootView.findViewById(R.id.img_sign);
        line_view = rootView.findViewById(R.id.line_view);
        linear_news_cv = rootView.findViewById(R.id.linear_news_cv);
        listview_news_cv = rootView.findViewById(R.id.listview_news_cv);

        WindowManager windowManager = (WindowManager) mActivity.get().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight;
        // Gives the banner a 15:8 width-to-height ratio, dividing first in integer math: a width
        // of 1080 gives 72 * 8 = 576, and a width of 1000 gives 66 * 8 = 528 instead of 533.
        screenHeight = (screenWidth / 15) * 8;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,
                screenHeight);
        linear_adv.setLayoutParams(params);

        // The carousel is looked up in the host activity's fragment manager by id, not in this
        // fragment's children, so the activity layout has to contain that fragment.
        cycleViewPager = (CycleViewPager) mActivity.get().getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);

        // The banner stays hidden until setBannerData finds at least one item, cached or from the
        // network.
        linear_adv.setVisibility(View.GONE);
        mPermissionsChecker = new PermissionsChecker(mActivity.get());
        util = new PreferenceUtil(mActivity.get());
        // initData needs the adapters' widgets, util and glideMng, so it has to come after the
        // lookups and the PreferenceUtil above.
        initData();

        img_sign.setOnClickListener(view -> {
            // User type "1" needs the camera permission before its sign screen opens, and type "2"
            // opens a sign list; any other type makes the tap do nothing.
            if (eaApp.getCurUser().getUsertype().equals("1")) {
                String[] permissions = {
                        Manifest.permission.CAMERA};
                //缺少权限是, 进入权限配置页面
                if (mPermissionsChecker.lacksPermissions(permissions)) {
                    // When the permission is missing, the activity goes to permission setup and
                    // the sign screen does not open during this tap.
                    mActivity.get().startPermissionsActivity(permissions);
                } else {
                    mActivity.get().doStartActivity(mActivity.get(), MoSaoActivity.class);
                }
            } else if (eaApp.getCurUser().getUsertype().equals("2")) {
                mActivity.get().doStartActivity(mActivity.get(), SignListActivity.class);
            }
        });
        // action is created after initData; it is used only in doInBackground, which runs after a
        // request call.
        action = new DeputiesAction(mActivity.get());
        img_new_year.setOnClickListener(view -> mActivity.get().doStartActivity(mActivity.get(),
                NewYearActivity.class, "url", webUrl));
    }

    /**
     * description: 解析json数据<br/>
     */
    private void initData() {
        bannerdata = new ArrayList<>();
        newsCvList = new ArrayList<>();

        // The news adapter is bound before the cache is read, so getNewsData can push rows into it
        // right away.
        newsCvAdapter = new HomeNewsCvListAdapter(mActivity.get(), newsCvList);
        newsCvAdapter.setOnHomeNewsCvListListener(newsListListener);
        listview_news_cv.setAdapter(newsCvAdapter);

        // Cached banner and news JSON is shown at once; when it is missing the banner stays hidden
        // and the news section keeps its layout visibility until request 2 returns.
        if (!TextUtils.isEmpty(util.getStringValue("home_news_list"))) {
            GetNewsListRetInfo getNewsListRetInfo = JsonUtil.readObjectFromJson(util.getStringValue("home_news_list"), GetNewsListRetInfo.class);
            if (getNewsListRetInfo.getDataList() != null && getNewsListRetInfo.getDataList().size() > 0) {
                bannerdata.clear();
                bannerdata.addAll(getNewsListRetInfo.getDataList());
                // setBannerData reads bannerdata, so the list is replaced before the call.
                setBannerData();
            }

            if (getNewsListRetInfo.getDataList_cv() != null && getNewsListRetInfo.getDataList_cv().size() > 0) {
                linear_news_cv.setVisibility(View.VISIBLE);

                newsCvList.clear();
                // getNewsData clears newsCvList itself as well, so the clear above is repeated
                // there.
                getNewsData(getNewsListRetInfo.getDataList_cv());
            } else {
                linear_news_cv.setVisibility(View.GONE);
            }
        }

        userM4PowerList = new ArrayList<>();
        userPowerList = new ArrayList<>();
        if (!TextUtils.isEmpty(util.getStringValue("home_user_power"))) {
            GetUserPowerRetInfo getUserPowerRetInfo = JsonUtil.readObjectFromJson(util.getStringValue("home_user_power"), GetUserPowerRetInfo.class);
            // When cached JSON is present but not marked successful, both lists stay empty and the
            // default arrays are not used, leaving both grids empty until request 80 succeeds.
            if (getUserPowerRetInfo.isSucc()) {
                userM4PowerList = getUserPowerRetInfo.getObjectmenulist1();

                userPowerList = getUserPowerRetInfo.getObjectmenulist2();

                // specialShow "1" swaps the divider line for a special image loaded from
                // specialIcon, and its tap target comes from specialURL; any other value shows the
                // line instead.
                if (getUserPowerRetInfo.getSpecialShow().equals("1")) {
                    line_view.setVisibility(View.GONE);
                    img_new_year.setVisibility(View.VISIBLE);

                    webUrl = getUserPowerRetInfo.getSpecialURL();
                    // DiskCacheStrategy.SOURCE keeps the downloaded source image in Glide's disk
                    // cache.
                    glideMng.load(getUserPowerRetInfo.getSpecialIcon()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_new_year);
                } else {
                    line_view.setVisibility(View.VISIBLE);
                    img_new_year.setVisibility(View.GONE);
                }
            }
        } else {
            // With no cached permissions, default menus are chosen by user type: type "1" gets the
            // deputy arrays, every other type gets the office arrays.
            if (eaApp.getCurUser().getUsertype().equals("1")) {
                //区别代表与办公厅工作人员（默认权限所对应的数组）
                m4Array = getResources().getStringArray(R.array.deputy_m4_array);
                m4ValueArray = getResources().getStringArray(R.array.deputy_m4_value_array);

                modelArray = getResources().getStringArray(R.array.deputy_home_array);
                modelValueArray = getResources().getStringArray(R.array.deputy_home_value_array);
                modelTypeArray = getResources().obtainTypedArray(R.array.deputy_home_res_array);
            } else {
                m4Array = getResources().getStringArray(R.array.office_m4_array);
                m4ValueArray = getResources().getStringArray(R.array.office_m4_value_array);

                modelArray = getResources().getStringArray(R.array.office_home_array);
                modelValueArray = getResources().getStringArray(R.array.office_home_value_array);
                modelTypeArray = getResources().obtainTypedArray(R.array.office_home_res_array);
            }

            // The defaults never show the special image, so the divider line stays visible.
            img_new_year.setVisibility(View.GONE);
            line_view.setVisibility(View.VISIBLE);

            // Loops over the title array and reads the value array at the same index; for example,
            // title i paired with key i makes one shortcut entry with no count yet.
            for (int i = 0; i < m4Array.length; i++) {
                GetUserPowerRetInfo.UserPowerInfo userPowerInfo = new GetUserPowerRetInfo.UserPowerInfo();
                userPowerInfo.setKey(m4ValueArray[i]);
                userPowerInfo.setTitle(m4Array[i]);

                userM4PowerList.add(userPowerInfo);
            }

            for (int i = 0; i < modelArray.length; i++) {
                GetUserPowerRetInfo.UserPowerInfo userPowerInfo = new GetUserPowerRetInfo.UserPowerInfo();
                userPowerInfo.setKey(modelValueArray[i]);
                userPowerInfo.setTitle(modelArray[i]);
                // -1 is the fallback id if the resource array has no valid entry at position i.
                userPowerInfo.setIconResource(modelTypeArray.getResourceId(i, -1));

                userPowerList.add(userPowerInfo);
            }
            // Releases the TypedArray after its last read; it is fetched again on the next
            // initData call.
            modelTypeArray.recycle();
        }

        representativeAdapter = new HomeRepresentativeAdapter(mActivity.get(), userM4PowerList);
        // Both grids use the same powerListListener, so one key switch handles taps from the
        // shortcut row and from the feature grid.
        representativeAdapter.setOnHomePowerListListener(powerListListener);
        gridview_representative.setAdapter(representativeAdapter);

        //调整gridView高度
        setModelHeight();

        // The grid height has to be set from userPowerList before this adapter is bound.
        adapter = new HomeModelAdapter(mActivity.get(), userPowerList);
        adapter.setOnHomePowerListListener(powerListListener);
        gridview_model.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        //刷新m4按钮的统计数值
        if (userM4PowerList.size() > 0 && !isFirstLoad) {
            request(30, true);
        }
    }

    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // Clicks count only while the carousel is in cycle mode, which setBannerData always
            // turns on before setData.
            if (cycleViewPager.isCycle()) {
                GetNewsListRetInfo.NewsListItem newsInfo = new GetNewsListRetInfo.NewsListItem();
                newsInfo.setTitle(info.getTitle());
                newsInfo.setIssueer(info.getIssueer());
                newsInfo.setIssuetime(info.getIssuetime());
                newsInfo.setIssueunit(info.getIssueunit());
                newsInfo.setNewstablename(info.getNewstablename());
                newsInfo.setNewsmainoid(info.getNewsmainoid());
                newsInfo.setFirstphoto(info.getFirstphoto());
                // A fresh item is built with an empty table name instead of passing the ADInfo on;
                // the detail screen receives it under the "news" key.
                newsInfo.setTableName("");
                mActivity.get().doStartActivity(mActivity.get(), NewsDetailActivity.class, "news", newsInfo);
            }
        }
    };

    /**
     * 给viewpager加载数据
     */
    private void setBannerData() {
        // Both lists are cleared before rebuilding, so repeated calls do not pile up pages.
        infos.clear();
        views.clear();
        if (bannerdata.size() > 0) {
            linear_adv.setVisibility(View.VISIBLE);
            for (int i = 0; i < bannerdata.size(); i++) {
                GetNewsListRetInfo.NewsListItem newsListItem = bannerdata.get(i);
                ADInfo info = new ADInfo();
                info.setTitle(newsListItem.getTitle());
                info.setContent(newsListItem.getContent());
                // Banner image paths are relative, so the server base URL from preferences is put
                // in front of each one.
                info.setFirstphoto(util.getServiceUrl() + newsListItem.getFirstphoto());
                info.setIssueer(newsListItem.getIssueer());
                info.setIssuetime(newsListItem.getIssuetime());
                info.setIssueunit(newsListItem.getIssueunit());
                info.setNewsmainoid(newsListItem.getNewsmainoid());
                info.setNewstablename(newsListItem.getNewstablename());
                info.setStringsource(newsListItem.getSource());
                info.setTypedesc(newsListItem.getTypedesc());
                info.setVisittimes(newsListItem.getVisittimes());
                infos.add(info);
            }

            // 将最后一个ImageView添加进来
            views.add(ViewFactory.getImageView(mActivity.get(),
                    infos.get(infos.size() - 1).getFirstphoto(), infos.get(infos.size() - 1).getTitle()));
            // The middle pages follow the banner order one to one.
            for (int i = 0; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(mActivity.get(),
                        infos.get(i).getFirstphoto(), infos.get(i).getTitle()));
            }
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(mActivity.get(),
                    infos.get(0).getFirstphoto(), infos.get(0).getTitle()));

            // 设置循环，在调用setData方法前调用
            cycleViewPager.setCycle(true);

            // 设置数据
            cycleViewPager.setData(views, infos, mAdCycleViewListener);

            //设置轮播
            cycleViewPager.setWheel(true);

            // 设置轮播时间
            cycleViewPager.setTime(3000);

            //设置圆点指示图标组居中显示
            cycleViewPager.setIndicatorCenter();
        } else {
            linear_adv.setVisibility(View.GONE);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Maps each request code to a DeputiesAction call for the current user; a code that is not
        // listed returns null, and onSuccess ignores a null result.
        switch (requestCode) {
            case 2:         //轮播图
                return action.getNewsLunbo(eaApp.getCurUser());

            case 80:        //获取按钮权限

                // Sends the timelog saved from the last permission response along with the app's
                // version name; nothing is saved under timelog until a refresh has been stored.
                return action.getUserPower(eaApp.getCurUser(), util.getStringValue
                        ("timelog"), getVersionCode());

            case 701:       //联席会议登录接口
                // Sent only from the video meeting button, when the current user has no conference
                // token or no suid yet.
                return action.fenratiaLogin(eaApp.getCurUser());

            case 30:       //获取权限统计

                return action.getHomeNum(eaApp.getCurUser());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The result is cast by request code, so each code must keep returning the type its case
        // expects.
        if (result != null) {
            switch (requestCode) {
                case 2:     //轮播图
                    GetNewsListRetInfo getNewsListRetInfo = (GetNewsListRetInfo) result;
                    if (getNewsListRetInfo.isSucc()) {
                        // The whole response is cached before it is applied, so the next initData
                        // shows the same content without the network.
                        util.saveStringValue("home_news_list", JsonUtil.writeObjectToJson(getNewsListRetInfo));
                        // An empty banner list in a successful response leaves the previous banner
                        // as it was.
                        if (getNewsListRetInfo.getDataList() != null && getNewsListRetInfo.getDataList().size() > 0) {
                            bannerdata.clear();
                            bannerdata.addAll(getNewsListRetInfo.getDataList());
                            setBannerData();
                        }

                        if (getNewsListRetInfo.getDataList_cv() != null && getNewsListRetInfo.getDataList_cv().size() > 0) {
                            linear_news_cv.setVisibility(View.VISIBLE);
                            newsCvList.clear();
                            getNewsData(getNewsListRetInfo.getDataList_cv());
                        } else {
                            linear_news_cv.setVisibility(View.GONE);
                        }

                        /*滚动到顶部显示*/
                        if (scrollLayout != null) {
                            // The jump and the smooth scroll to the top both run, so the page
                            // starts at the top right after the content is replaced.
                            scrollLayout.scrollTo(0, 0);
                            scrollLayout.smoothScrollTo(0, 0);
                        }
                    }

                    // The refresh indicator is stopped whether or not the response was successful.
                    pullToRefreshLayout.onRefreshComplete();
                    break;

                case 80:        //按钮权限
                    GetUserPowerRetInfo getUserPowerRetInfo = (GetUserPowerRetInfo) result;
                    // The cache, the timelog and the menus change only when the server marks the
                    // result successful and sets the refresh flag to "1"; any other flag leaves
                    // the current menus in place.
                    if (getUserPowerRetInfo.isSucc() && getUserPowerRetInfo.getNemurefresh().equals("1")) {
                        util.saveStringValue("home_user_power", JsonUtil.writeObjectToJson(getUserPowerRetInfo));
                        // This timelog is sent back with the next permission request.
                        util.saveStringValue("timelog", getUserPowerRetInfo.getTimelog());

                        userM4PowerList.clear();
                        userPowerList.clear();
                        // Both fields now point to the server's lists; the shortcut adapter gets
                        // the new list only through getM4Value when request 30 returns.
                        userM4PowerList = getUserPowerRetInfo.getObjectmenulist1();

                        userPowerList = getUserPowerRetInfo.getObjectmenulist2();

                        if (getUserPowerRetInfo.getSpecialShow().equals("1")) {
                            line_view.setVisibility(View.GONE);
                            img_new_year.setVisibility(View.VISIBLE);

                            webUrl = getUserPowerRetInfo.getSpecialURL();
                            glideMng.load(getUserPowerRetInfo.getSpecialIcon()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_new_year);
                        } else {
                            line_view.setVisibility(View.VISIBLE);
                            img_new_year.setVisibility(View.GONE);
                        }

                        //调整gridView高度
                        setModelHeight();

                        adapter.setData(userPowerList);
                    }
                    break;

                case 701:   //联席会议登录接口
                    // Closes the progress dialog opened by the video meeting button before the
                    // result is checked.
                    mActivity.get().dismissProgressDialog("");
                    ConferenceLoginRetInfo fenratiaAuthentication = (ConferenceLoginRetInfo) result;
                    ConferenceLoginRetInfo.LoginResultInfo data = fenratiaAuthentication.getData();
                    // Without login data nothing is stored and no screen opens; the dialog is
                    // already closed.
                    if (data == null) {
                        break;
                    }
                    eaApp.getCurUser().setSuid(data.getSuid());
                    eaApp.getCurUser().setToken(data.getToken());
                    eaApp.getCurUser().setAccount(data.getAccount());
                    eaApp.getCurUser().setAppId(data.getAppId());
                    eaApp.getCurUser().setSecretKey(data.getSecretKey());
                    // The conference credentials are stored on the current user, so the next video
                    // meeting tap finds a token and suid and skips this login.
                    eaApp.getCurUser().setDoMain(data.getBaseurl());

                    // Opens the list with the button entry that was saved when the login started.
                    mActivity.get().doStartActivity(mActivity.get(), ConferenceListActivity.class, "title", currPowerInfo);
                    break;

                case 30:       //代表信息权限统计
                    GetHomeNumRetInfo getHomeNumRetInfo = (GetHomeNumRetInfo) result;
                    if (getHomeNumRetInfo.isSucc()) {
                        // Counts are applied only on success, but the refresh indicator below is
                        // stopped either way.
                        getM4Value(getHomeNumRetInfo);
                    }

                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failed request stops the pull-to-refresh indicator; the content shown stays as it
        // was.
        pullToRefreshLayout.onRefreshComplete();
    }

    /**
     * Returns the package's versionName despite the method name, or an empty string if the package
     * lookup throws.
     */
    private String getVersionCode() {
        String versionName = "";
        try {
            versionName = mActivity.get().getPackageManager().
                    getPackageInfo(mActivity.get().getPackageName(), 0).versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    private HomeNewsCvListAdapter.OnHomeNewsCvListListener newsListListener = new HomeNewsCvListAdapter.OnHomeNewsCvListListener() {

        @Override
        public void onItemClick(GetNewsListRetInfo.NewsListItem newsInfo) {
            // Like the banner click, a new item with an empty table name is built from the tapped
            // row and passed to the detail screen.
            GetNewsListRetInfo.NewsListItem newsListItem = new GetNewsListRetInfo.NewsListItem();
            newsListItem.setTitle(newsInfo.getTitle());
            newsListItem.setIssueer(newsInfo.getIssueer());
            newsListItem.setIssuetime(newsInfo.getIssuetime());
            newsListItem.setIssueunit(newsInfo.getIssueunit());
            newsListItem.setNewstablename(newsInfo.getNewstablename());
            newsListItem.setNewsmainoid(newsInfo.getNewsmainoid());
            newsListItem.setFirstphoto(newsInfo.getFirstphoto());
            newsListItem.setTableName("");
            mActivity.get().doStartActivity(mActivity.get(), NewsDetailActivity.class, "news", newsListItem);
        }

        @Override
        public void onListClick(GetNewsListRetInfo.NewsListItem news) {
            // Switches on the tab type that getNewsData puts only on the first row of each group;
            // "cv_mien" opens a plain list, three other types open a tabbed list with their type
            // description, and any other type does nothing.
            switch (news.getTabtype()) {
                case "cv_mien":
                    mActivity.get().doStartActivity(mActivity.get(), NewsListActivity.class, "table", "cv_mien");
                    break;

                case "cv_inform":
                case "cv_iknow":
                case "cv_referto":
                    mActivity.get().doStartActivity(mActivity.get(), NewsFragmentListActivity.class,
                            "table", news.getTabtype(), "typeDesc", news.getTypedesc());
                    break;
            }
        }
    };

    /**
     * description：获取最新信息但前头部咨询4个类型数据<br>
     */
    private void getNewsData(List<GetNewsListRetInfo.NewsCVListItem> list) {
        // Flattens the grouped news into one list: for groups A with two items and B with one, the
        // rows become A0 (title row), A1, B0 (title row).
        newsCvList.clear();
        for (GetNewsListRetInfo.NewsCVListItem news : list) {

            for (int i = 0; i < news.getDataList_news().size(); i++) {
                GetNewsListRetInfo.NewsListItem newsInfo = news.getDataList_news().get(i);

                // The server's item objects are changed in place; every row gets its group's
                // display name.
                newsInfo.setTabshowname(news.getTabshowname());
                // Only the first row of a group is flagged as a title row and carries the group's
                // tabtype and typedesc.
                if (i == 0) {
                    newsInfo.setTitleCv(true);
                    newsInfo.setTabtype(news.getTabtype());
                    newsInfo.setTypedesc(news.getTypedesc());
                } else {
                    newsInfo.setTitleCv(false);
                }
                newsCvList.add(newsInfo);
            }

        }
        newsCvAdapter.setData(newsCvList);
    }

    /**
     * description：设置m4按钮的统计数值<br>
     */
    private void getM4Value(GetHomeNumRetInfo getHomeNumRetInfo) {
        // Fills counts into the existing shortcut entries; an empty list hides the whole row.
        if (userM4PowerList.size() > 0) {
            linear_m4.setVisibility(View.VISIBLE);
            for (int i = 0; i < userM4PowerList.size(); i++) {
                GetUserPowerRetInfo.UserPowerInfo powerInfo = userM4PowerList.get(i);
                // Each user_ and admin_ key pair shares one count field, for example both
                // "user_dlph" and "admin_dlph" show the login ranking value; keys that are not
                // listed keep their previous value.
                if (powerInfo.getKey().equals("user_hdqd") || powerInfo.getKey().equals("admin_dbtx")) {
                    userM4PowerList.get(i).setValue(getHomeNumRetInfo.getHuodongsum());
                } else if (powerInfo.getKey().equals("user_dlph") || powerInfo.getKey().equals("admin_dlph")) {
                    userM4PowerList.get(i).setValue(getHomeNumRetInfo.getDenglupaiming());
                } else if (powerInfo.getKey().equals("user_lztj") || powerInfo.getKey().equals("admin_lztj")) {
                    userM4PowerList.get(i).setValue(getHomeNumRetInfo.getLvzhiallsum());
                } else if (powerInfo.getKey().equals("user_lzph") || powerInfo.getKey().equals("admin_lzph")) {
                    userM4PowerList.get(i).setValue(getHomeNumRetInfo.getLvzhipaiming());
                }
            }
            // Gives the adapter the current list, which is also how a list replaced by request 80
            // reaches the shortcut row.
            representativeAdapter.setData(userM4PowerList);
        } else {
            linear_m4.setVisibility(View.GONE);
        }
    }

    /**
     * Button entry kept while the conference login of request 701 runs; onSuccess reads it to open
     * the meeting list.
     */
    private GetUserPowerRetInfo.UserPowerInfo currPowerInfo;
    /**
     * 权限按钮点击事件
     */
    private HomeRepresentativeAdapter.OnHomePowerListListener powerListListener = new
            HomeRepresentativeAdapter.OnHomePowerListListener() {
                @Override
                public void onItemClick(GetUserPowerRetInfo.UserPowerInfo powerInfo) {
                    // Sends each permission key to its screen; keys with no case do nothing, and
                    // most cases pass the button entry as "title".
                    switch (powerInfo.getKey()) {
                        case "user_hdqd":
                            // Started for a result with request code 19; result handling is left
                            // to the host activity.
                            mActivity.get().doStartActivityForResult(mActivity.get(),
                                    CampaignNoticeActivity.class, 19);
                            break;

                        case "admin_dbtx":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    TodoReminderActivity.class, "title", powerInfo);
                            break;

                        case "user_dlph":
                        case "admin_dlph":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    LoginRankActivity.class, "title", powerInfo);
                            break;

                        case "user_lztj":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    ResumptionRepresentativeTableActivity.class, "title", powerInfo);
                            break;

                        case "admin_lztj":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    ResumptionTableORGActivity.class, "title", powerInfo);
                            break;

                        case "user_lzph":
                        case "admin_lzph":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    ResumptionRankActivity.class, "title", powerInfo);
                            break;

                        case "user_tztb":
                        case "admin_tztb":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    NewsFragmentListActivity.class, "table", "cv_inform",
                                    "title", powerInfo);
                            break;

                        case "user_dhzn":
                            // Started for a result with request code 2 and the "cv_inform" table,
                            // while "user_tztb" opens the same table without waiting for a result.
                            mActivity.get().doStartActivityForResult(mActivity.get(),
                                    NewsListActivity.class, 2, "table", "cv_inform"
                                    , "title", powerInfo);
                            break;

                        case "user_dbfc":
                        case "admin_dbfc":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    NewsListActivity.class, "table", "cv_mien", "title", powerInfo);
                            break;

                        case "user_zqzz":
                        case "admin_zqzz":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    NewsFragmentListActivity.class, "table", "cv_iknow", "title"
                                    , powerInfo);
                            break;

                        case "user_lzcy":
                        case "admin_lzcy":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    NewsFragmentListActivity.class, "table", "cv_referto",
                                    "title", powerInfo);
                            break;

                        case "admin_hdgl":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    CampaignManagerActivity.class, "title", powerInfo);
                            break;

                        case "user_hdtz":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    CampaignNoticeActivity.class, "title", powerInfo);
                            break;

                        case "user_lzjl":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    ResumptionRecordActivity.class, "title", powerInfo);
                            break;

                        case "admin_lzgl":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    ResumptionManagerActivity.class, "title", powerInfo);
                            break;

                        case "admin_dbtj":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    ResumptionChatActivity.class, "table", "cv_iknow", "title",
                                    powerInfo);
                            break;

                        case "user_jyxz":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    AddProposalActivity.class);
                            break;

                        case "user_jycx":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    ProposalReportListActivity.class, "title", powerInfo);
                            break;

                        case "admin_tjfx":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    ProposalReportListActivity.class, "title", powerInfo);
                            break;

                        case "user_dbxx":
                        case "admin_dbxx":
                            // Started for a result with request code 18 and no extras.
                            mActivity.get().doStartActivityForResult(mActivity.get(),
                                    ResumptionCountActivity.class, 18);
                            break;

                        case "user_dbbg":
                        case "admin_dbbg":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    ReportListActivity.class, "title", powerInfo);
                            break;

                        case "user_wjdc":
                        case "admin_wjdc":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    QuestionnaireListActivity.class, "title", powerInfo);
                            break;

                        case "user_sphy":
                        case "admin_sphy":
                            // Goes straight to the meeting list only when both a conference token
                            // and a suid are stored; otherwise it logs in first through request
                            // 701.
                            if (!TextUtils.isEmpty(eaApp.getCurUser().getToken()) && !TextUtils.isEmpty(eaApp.getCurUser().getSuid())) {
                                mActivity.get().doStartActivity(mActivity.get(),
                                        ConferenceListActivity.class, "title", powerInfo);
                            } else {
                                currPowerInfo = powerInfo;
                                mActivity.get().showProgressDialog("");
                                request(701, true);
                            }
                            break;

                        case "user_hyzb":
                        case "admin_hyzb":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    MeetingLiveListActivity.class, "title", powerInfo);
                            break;

                        case "user_gxkj":
                        case "admin_gxkj":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    SharedSpaceActivity.class, "title", powerInfo);
                            break;

                        case "user_rdqk":
                        case "admin_rdqk":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    NewsListActivity.class, "table", "cv_periodical", "title", powerInfo);
                            break;

                        case "user_wsxt":
                        case "admin_wsxt":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    OnlineSchoolActivity.class);
                            break;

                        case "user_cjjd":
                            mActivity.get().doStartActivity(mActivity.get(),
                                    FinanceActivity.class, "title", powerInfo);
                            break;
                    }
                }
            };

    private void setModelHeight() {
        // Rounds the item count up to whole rows of four: 10 items give 2 + 1 = 3 rows, and 8
        // items give 2 rows.
        int rowCount = userPowerList.size() / 4;
        if (userPowerList.size() % 4 > 0) {
            rowCount = rowCount + 1;
        }

        WindowManager windowManager = (WindowManager) mActivity.get().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        // Adds one row height per row and one size_40 gap more than the row count, so 3 rows take
        // 3 * size_250 + 4 * size_40; an empty list still takes one gap.
        int screenHeight = rowCount * getResources().getDimensionPixelSize(R.dimen.size_250) + (rowCount +
                1) * getResources().getDimensionPixelSize(R.dimen.size_40);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,
                screenHeight);
        linear_model.setLayoutParams(params);
    }

    /**
     * A pull sends the same three requests as the first load; every response handler and onFailure
     * stop the indicator.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = refreshView -> {
        request(80, true);
        request(2, true);
        request(30, true);
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {
        // Message 30 carries a serialized count result under "numResult" and is handled like
        // request 30; message 10 only stops the refresh indicator.
        if (msg != null) {
            Bundle bundle = msg.getData();
            if (msg.what == 30) {
                GetHomeNumRetInfo getHomeNumRetInfo = (GetHomeNumRetInfo) bundle.getSerializable
                        ("numResult");
                if (getHomeNumRetInfo.isSucc()) {
                    getM4Value(getHomeNumRetInfo);
                }

                pullToRefreshLayout.onRefreshComplete();
            } else if (msg.what == 10) {
                pullToRefreshLayout.onRefreshComplete();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a later visibility change from loading into a destroyed view; the next
        // onCreateView arms the load again.
        isFirstLoad = false;
    }

}
