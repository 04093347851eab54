/*
 * Shows, for one year, how proposals split across first-level categories, as a pie chart plus a
 * clickable list built from the same data. On creation the year is set to the current one and two
 * requests start: 516 loads the category counts for currYear, and 517 loads the years the user can
 * pick. A successful 516 answer fills statisticalList and a matching colors list, and the adapter,
 * total label and chart are then rebuilt from those two lists. Picking a year in the top-bar popup
 * changes currYear and reruns 516, and pull-to-refresh reruns it too. Tapping a category opens the
 * second-level screen for that category and the current year.
 */
package com.cyvadex.deputies.activity.proposal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvadex.charting.animation.Easing;
import com.cyvadex.charting.charts.PieChart;
import com.cyvadex.charting.components.Legend;
import com.cyvadex.charting.data.Entry;
import com.cyvadex.charting.data.PieData;
import com.cyvadex.charting.data.PieDataSet;
import com.cyvadex.charting.data.PieEntry;
import com.cyvadex.charting.formatter.PercentFormatter;
import com.cyvadex.charting.highlight.Highlight;
import com.cyvadex.charting.listener.OnChartValueSelectedListener;
import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.library.util.ScreenUtil;
import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalFirstWordInfo;
import com.cyvadex.common.library.webapi.vo.request.proposal.ProposalBaseInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalFirstWordListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalYearRangeRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.HistoryChatListAdapter;
import com.cyvadex.deputies.component.ProposalYearPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史代表建议图表
 */
public class ProposalHistoryChatActivity extends BaseActivity {

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private LinearLayout linear_chat;
    private MyListView my_listview;
    private TextView txt_number;
    private Button btn_look, btn_trend;

    private PieChart mPieChart;

    private DeputiesAction action;
    private HistoryChatListAdapter adapter;
    private ProposalYearPopup popup;
    /**
     * Year sent with request 516. It starts at 0, is set to the current year in initView, is
     * replaced by the popup's choice, and is copied into a category before that category is passed
     * to the second screen.
     */
    private int currYear = 0;
    private String title;

    /**
     * Kept index-aligned with statisticalList: entry i is the slice color for category i, because
     * setChatData adds pie entries in list order.
     */
    private ArrayList<Integer> colors;//图表配色
    private List<GetProposalFirstWordListRetInfo.FirstWordInfo> statisticalList;
    /**
     * Filled by request 517 and handed to the popup every time it opens; it stays empty if that
     * request fails or answers unsuccessfully.
     */
    private List<GetProposalYearRangeRetInfo.YearInfo> yearList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_history_chat);
        initView();
    }

    private void initView() {
        // The caller's title is shown in the top bar and passed on unchanged to the second-level
        // screen.
        title = getIntent().getStringExtra("title");
        //顶部
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        currYear = DateUtil.getYear();
        // The right-hand text shows the selected year and also opens the year popup when tapped.
        topBar.setRightTextContent(currYear + "",getResources().getDrawable(R.drawable.proposal_history_state_bg));
        topBar.setRightTextSelected(false);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        btn_look = (Button) findViewById(R.id.btn_look);
        txt_number = (TextView) findViewById(R.id.txt_number);
        btn_trend = (Button) findViewById(R.id.btn_trend);

        btn_look.setOnClickListener(onClickListener);
        btn_trend.setOnClickListener(onClickListener);

        my_listview = (MyListView) findViewById(R.id.my_listview);
        //图表内容的容器
        linear_chat = (LinearLayout) findViewById(R.id.linear_chat);
        //弹框
        popup = new ProposalYearPopup(this);
        popup.setOnProposalYearListListener(popupList);
        //消失事件
        popup.setOnDismissListener(onDismissListener);

        // The chart container is made a square four fifths of the display width; for example, a
        // 1080 px wide display gives 864 x 864.
        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 4 / 5;
        linear_chat.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, width));

        mPieChart = (PieChart) findViewById(R.id.mPieChart);
        // Slices show each category's share of the summed counts, not the raw counts; with the
        // PercentFormatter set in setData, counts of 30 and 10 read as 75% and 25%.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);

        //设置取四边的值 左、上、右、下
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        //设置 图的旋转结束减速的摩擦系数
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        //设置是否绘制中心空洞
        mPieChart.setDrawHoleEnabled(true);

        //设置图表的中间空隙区颜色
        mPieChart.setHoleColor(Color.WHITE);
        //设置半透明圆环颜色
        mPieChart.setTransparentCircleColor(Color.WHITE);

        //设置半透明圆环透明度
        mPieChart.setTransparentCircleAlpha(110);
        //设置图表中间空隙半径
        mPieChart.setHoleRadius(58f);

        // Slightly larger than the hole radius of 58, so the translucent ring shows as a thin band
        // just outside the hole.
        mPieChart.setTransparentCircleRadius(61f);

        //设置是否绘制中间文字
        mPieChart.setDrawCenterText(true);

        //设置图的开始角度
        mPieChart.setRotationAngle(0);
        // 禁止触摸旋转
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);


        //图表值改变监听
        mPieChart.setOnChartValueSelectedListener(chartValueSelectedListener);

        // The lists are created before the adapter so the adapter can be given statisticalList,
        // which it receives again through setData after each load.
        colors = new ArrayList<>();
        statisticalList = new ArrayList<>();
        yearList = new ArrayList<>();

        adapter = new HistoryChatListAdapter(this, statisticalList);
        adapter.setOnHistoryChatListListener(listListener);
        my_listview.setAdapter(adapter);


        action = new DeputiesAction(this);
        // One progress dialog covers both startup requests; in this class only the 516 handlers
        // dismiss it.
        showProgressDialog("");
        request(516, true);
        request(517, true);
    }

    /**
     * 年份弹框的显示位置：状态栏高度加顶栏高度
     */
    private int getHeight() {
        int height = 0;
        int lanBarHeight = ScreenUtil.getStatusBarHeight(this);
        // For example, a 60 px status bar and a size_120 dimension of 240 px place the popup's top
        // at y = 300.
        height = getResources().getDimensionPixelSize(R.dimen.size_120) + lanBarHeight;
        return height;
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Both requests pick the login the same way: a current user whose type is "2" queries as
        // "admin", and any other user queries with their own login.
        switch (requestCode) {
            case 516:
                GetProposalFirstWordInfo firstWordInfo = new GetProposalFirstWordInfo();
                if (eaApp.getCurUser().getUsertype().equals("2")) {
                    firstWordInfo.setUserLogin("admin");
                } else {
                    firstWordInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
                }
                // currYear is read when the request is built, so any year change must happen
                // before request(516) is called.
                firstWordInfo.setYear(currYear);
                return action.getProposalFirstWordList(firstWordInfo);
            case 517:
                ProposalBaseInfo baseInfo = new ProposalBaseInfo();
                if (eaApp.getCurUser().getUsertype().equals("2")) {
                    baseInfo.setUserLogin("admin");
                } else {
                    baseInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
                }
                return action.getProposalYearRange(baseInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        super.onSuccess(requestCode, response);
        if (response == null) {
            return;
        }
        switch (requestCode) {
            case 516:
                GetProposalFirstWordListRetInfo retInfo = (GetProposalFirstWordListRetInfo) response;
                if (retInfo.isSucc()) {
                    dismissProgressDialog("");
                    // The old rows and colors are cleared before the new result is added, so a
                    // reload replaces the data instead of appending to it, and exactly one color
                    // is added per category in the same order.
                    statisticalList.clear();
                    colors.clear();
                    statisticalList.addAll(retInfo.getResult());
                    for (GetProposalFirstWordListRetInfo.FirstWordInfo firstWordInfo : statisticalList) {
                        if (TextUtils.isEmpty(firstWordInfo.getColor())) {
                            colors.add(0);//没有配色时使用透明色
                        } else {
                            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                            // throws IllegalArgumentException on other text.
                            colors.add(Color.parseColor(firstWordInfo.getColor()));
                        }
                    }
                    txt_number.setText(retInfo.getTotal() + "件");
                    adapter.setData(statisticalList);
                    // setChatData reads both statisticalList and colors, so it must run after both
                    // have been refilled.
                    mPieChart.setCenterText(generateCenterSpannableText());

                    setChatData();
                } else {
                    // An unsuccessful answer shows the server message and empties the list, the
                    // count and the chart, so the previous year's figures are not left on screen.
                    dismissProgressDialog(retInfo.getMsg());
                    statisticalList.clear();
                    colors.clear();
                    txt_number.setText("0件");
                    adapter.setData(statisticalList);
                    mPieChart.setCenterText(generateCenterSpannableText());

                    setChatData();
                }
                // Ends the pull-to-refresh indicator whether or not the load succeeded.
                pullToRefreshLayout.onRefreshComplete();
                break;
            case 517:
                GetProposalYearRangeRetInfo rangeRetInfo = (GetProposalYearRangeRetInfo) response;
                if (rangeRetInfo.isSucc()) {
                    // Years are appended without clearing; request 517 is issued only from
                    // initView.
                    yearList.addAll(rangeRetInfo.getResult());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int httpcode, Object response) {
        super.onFailure(requestCode, httpcode, response);
        if (response == null) {
            // No network gives no result; the indicator is still released.
            if (requestCode == 516) {
                pullToRefreshLayout.onRefreshComplete();
            }
            return;
        }
        // When a response exists, a 516 failure closes both the dialog and the refresh indicator,
        // while a 517 failure leaves yearList empty.
        switch (requestCode) {
            case 516:
                dismissProgressDialog("");
                pullToRefreshLayout.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    private SpannableString generateCenterSpannableText() {
        return new SpannableString("一级分类");
    }

    private void setChatData() {
        // Builds one entry per category, using getTotalCount as the value and the keyword name as
        // the label, in list order so that entry i takes colors[i]; an empty list gives an empty
        // data set. The chart is then animated along Y over 1400 ms.
        ArrayList<PieEntry> values = new ArrayList<PieEntry>();
        if (statisticalList.size() > 0) {
            for (GetProposalFirstWordListRetInfo.FirstWordInfo firstWordInfo : statisticalList) {
                int totalCount = firstWordInfo.getTotalCount();
                values.add(new PieEntry(totalCount, firstWordInfo.getNPC_KEYWORD_NAME()));
            }
        }
        setData(values);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);// 垂直居于顶部
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);// 水平居于右边
        l.setOrientation(Legend.LegendOrientation.VERTICAL);// 垂直排列
        l.setDrawInside(false);

        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        mPieChart.getLegend().setEnabled(false);
        //设置饼块标签文字
        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setEntryLabelTextSize(10f);

    }

    // 设置Pie数据
    private void setData(ArrayList<PieEntry> values) {
        // The label is the data set's name; slices are drawn 3 apart, and a selected slice is
        // pushed outward by 5.
        PieDataSet dataSet = new PieDataSet(values, "一级分类");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        //设置饼图颜色
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Reruns only 516 with the unchanged currYear; the year list is not reloaded.
            request(516, true);
        }
    };

    private OnChartValueSelectedListener chartValueSelectedListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight highlight) {
            highlight.getX();
        }

        @Override
        public void onNothingSelected() {

        }
    };

    private HistoryChatListAdapter.OnHistoryChatListListener listListener = new HistoryChatListAdapter.OnHistoryChatListListener() {
        @Override
        public void onItemClick(int position) {
            // position is used directly as an index into statisticalList. The year is stored on
            // the item because the second screen reads its year from that item.
            GetProposalFirstWordListRetInfo.FirstWordInfo firstWordInfo = statisticalList.get(position);
            firstWordInfo.setYear(currYear);
            doStartActivity(ProposalHistoryChatActivity.this, ProposalHistorySecondActivity.class, "item", firstWordInfo,
                    "title", title);
        }
    };

    private ProposalYearPopup.OnProposalYearListListener popupList = new ProposalYearPopup.OnProposalYearListListener() {
        @Override
        public void onSelected(GetProposalYearRangeRetInfo.YearInfo item) {
            // getCode supplies the year sent to the server and getName the label shown in the top
            // bar; currYear must change before request(516) because doInBackground reads it.
            currYear = item.getCode();
            topBar.setRightTextContent(item.getName());
            showProgressDialog("");
            request(516, true);
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_look:
                    // The detailed list screen gets a fixed title, while the trend screen gets no
                    // extras.
                    doStartActivity(ProposalHistoryChatActivity.this, ProposalDetailedListActivity.class,
                                    "title", "代表建议清单");
                    break;
                case R.id.btn_trend:
                    doStartActivity(ProposalHistoryChatActivity.this, ProposalHistoryBarChart.class);
                    break;
            }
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
        public void onRightTextClicked() {
            //弹框事件
            topBar.setRightTextSelected(true);
            // The data is set on every open because yearList is filled by request 517, which may
            // answer after the popup was created; the popup's x comes from the year label's left
            // edge and its y from getHeight.
            popup.setData(yearList);
            popup.showAtLocation(mContentView, Gravity.NO_GRAVITY, topBar.getRightTextView().getLeft(),
                                 getHeight());
        }

        @Override
        public void onTitleClicked() {

        }


    };

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Resets the window to full opacity and unselects the year label, undoing what
            // onRightTextClicked set.
            setWindowAlpha(1f);
            topBar.setRightTextSelected(false);
        }
    };

    @Override
    protected void initMessageHandler() {

    }

}
