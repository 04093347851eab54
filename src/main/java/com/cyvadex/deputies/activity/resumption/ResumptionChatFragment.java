/*
 * Shows a statistics breakdown as a donut pie chart above a list, inside a pull-to-refresh scroll
 * view, but never fetches data itself. getChatList sends the host a message with what 11 through
 * mCallBack, and the host answers through onStateChanged. A what 8 message supplies the statistics
 * type (tabInfo) and the organization; if the organization changed or no rows are loaded yet, the
 * chart is reset and a load is requested. A what 9 message carries the result, which refills
 * statisticalList for the list and statisticalDrawList for the slices and redraws both. The
 * BaseFragment request callbacks are left empty.
 */
package com.cyvadex.deputies.activity.resumption;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import com.cyvadex.charting.utils.ColorTemplate;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.ResumptionChatListAdapter;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ResumptionChatFragment extends BaseFragment {
    private View rootView;
    private TextView txt_title_one, txt_title_two, txt_title_three,
        txt_title_four;
    private LinearLayout linear_chat;
    private PieChart mPieChart;
    /**
     * One palette is handed both to the pie data set and to the list adapter, so chart and list
     * draw from the same ordered colors.
     */
    private ArrayList<Integer> colors;
    private MyListView my_listview;
    private ResumptionChatListAdapter adapter;
    /**
     * Set only by what 8 messages; its title is used both as the chart's center text and as the
     * data set label, or an empty string while it is null.
     */
    private GetStatisticalTypeListRetInfo.StatisticalTypeInfo tabInfo;
    /**
     * statisticalList feeds the list rows and statisticalDrawList feeds the pie slices; both are
     * cleared and refilled in place rather than reassigned, and the adapter was built with the
     * statisticalList object.
     */
    private List<GetStatisticalListRetInfo.StatisticalInfo> statisticalList,
        statisticalDrawList;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    /**
     * Last organization received in a what 8 message, compared by getUcml_organizeoid to detect a
     * switch of organization.
     */
    private GetOrgListRetInfo.OrgListItem currOrg;
    /**
     * Row chosen in the list, or -1 for none; it is passed to every adapter.setData call.
     */
    private int selectedIndex;

    public ResumptionChatFragment() {
        // Starting at -1 means the first click on any row, including position 0, counts as a new
        // selection.
        selectedIndex = -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_resumption_chat,
            container, false);

        initView();

        return rootView;
    }

    /**
     * Runs once per view creation: binds views, configures the chart and palette, wires the
     * adapter, then draws an empty chart because both lists are still empty here.
     */
    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView
            .findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);
        txt_title_one = (TextView) rootView.findViewById(R.id.txt_title_one);
        txt_title_two = (TextView) rootView.findViewById(R.id.txt_title_two);
        txt_title_three = (TextView) rootView.findViewById(R.id.txt_title_three);
        txt_title_four = (TextView) rootView.findViewById(R.id.txt_title_four);
        // Starts the content at the top, both immediately and with a smooth scroll to the same
        // position.
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }

        linear_chat = (LinearLayout) rootView.findViewById(R.id.linear_chat);
        WindowManager mWm = (WindowManager) mActivity.get().getSystemService(
            mActivity.get().WINDOW_SERVICE);
        // Screen width in pixels, used for both sides of the chart container so it stays square.
        int width = mWm.getDefaultDisplay().getWidth();

        // square chart area as wide as the screen
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
            width, width);
        linear_chat.setLayoutParams(mLayoutParams);
        mPieChart = (PieChart) rootView.findViewById(R.id.mPieChart);

        // Slices show each value's share of the total, formatted by the PercentFormatter set in
        // setData; values 3 and 1 are drawn as 75% and 25%.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // no rotation of the chart by touch
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);

        // Palette order is the five templates in sequence, then holo blue; slice colors follow
        // this list in order.
        colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        statisticalList = new ArrayList<GetStatisticalListRetInfo.StatisticalInfo>();
        statisticalDrawList = new ArrayList<GetStatisticalListRetInfo.StatisticalInfo>();
        mPieChart.setOnChartValueSelectedListener(chartValueSelectedListener);
        adapter = new ResumptionChatListAdapter(mActivity.get(),
            colors, statisticalList);
        adapter.setOnResumptionChatListListener(chatListListener);
        my_listview.setAdapter(adapter);
        initData();
    }

    /**
     * Refreshes the center text from the current tabInfo and redraws from whatever
     * statisticalDrawList holds now.
     */
    private void initData() {
        // setting data
        mPieChart.setCenterText(generateCenterSpannableText());
        setChatData();
    }

    /**
     * Asks the host to load the statistics with a what 11 message; the "isShow" flag is true for
     * the first load or an organization change and false for pull-to-refresh.
     */
    private void getChatList(boolean isShow) {
        Message msgModel = new Message();
        msgModel.what = 11;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        msgModel.setData(bundle);
        mCallBack.onChanged(msgModel);
    }


    /**
     * Builds one slice per draw row, its value from Integer.parseInt of getStatisticalvalue and
     * its label from getStatisticalname; "12" becomes a slice of 12. A value that is not an
     * integer string throws NumberFormatException, and an empty draw list yields a data set with
     * no entries.
     */
    private void setChatData() {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        if (statisticalDrawList.size() > 0) {
            for (GetStatisticalListRetInfo.StatisticalInfo statisticalInfo : statisticalDrawList) {
                int value = Integer.parseInt(statisticalInfo.getStatisticalvalue());
                entries.add(new PieEntry(value, statisticalInfo.getStatisticalname()));
            }
        }
        setData(entries);

        // The 1400 ms vertical animation replays on every redraw, including each refresh.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        // Legend placement is configured above but the legend is then disabled, so only the slice
        // labels name the entries.
        mPieChart.getLegend().setEnabled(false);

        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setEntryLabelTextSize(10f);
    }

    /**
     * Center text is the title of the current tabInfo, or empty before any what 8 message has
     * arrived.
     */
    private SpannableString generateCenterSpannableText() {
        String sumStr = "";
        if (tabInfo != null) {
            sumStr = tabInfo.getStatisticaltitle();
        }

        return new SpannableString(sumStr);
    }

    /**
     * Wraps the entries in a data set labelled with the tabInfo title, applies spacing, palette
     * and percent formatting, and installs it on the chart.
     */
    private void setData(ArrayList<PieEntry> entries) {
        String name = "";
        if (tabInfo != null) {
            name = tabInfo.getStatisticaltitle();
        }
        PieDataSet dataSet = new PieDataSet(entries, name);

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);

        // Forces a redraw so the new data is shown without waiting for another layout pass.
        mPieChart.invalidate();
    }

    /**
     * Requests a reload without the flag and ends the refresh animation right away instead of
     * waiting for the what 9 reply, which also ends it.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            getChatList(false);
            pullToRefreshLayout.onRefreshComplete();
        }
    };

    private OnChartValueSelectedListener chartValueSelectedListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
        }

        @Override
        public void onNothingSelected() {
        }
    };

    /**
     * Only a click on a different row changes the selection and rebinds the adapter; clicking the
     * selected row again does nothing.
     */
    private ResumptionChatListAdapter.OnResumptionChatListListener chatListListener = new ResumptionChatListAdapter.OnResumptionChatListListener() {
        @Override
        public void onItemClick(int position) {
            if (selectedIndex != position) {
                selectedIndex = position;
                adapter.setData(selectedIndex, statisticalList);
            }
        }
    };

    @Override
    public Object doInBackground(int requestCode, String requestParams)
        throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
    }

    @Override
    public void onFailure(int requestCode, int result,
                          Object obj) {
    }

    @Override
    protected void initMessageHandler() {
    }

    /**
     * Dispatches host messages: what 9 delivers loaded data, what 8 delivers the type and
     * organization; any other code and null messages are ignored.
     */
    @Override
    public void onStateChanged(Message msgModel) {
        if (msgModel != null) {
            if (msgModel.what == 9) {
                Bundle bundle = msgModel.getData();
                // The progress dialog is dismissed before the result is checked, so it closes on
                // both success and failure.
                mActivity.get().dismissProgressDialog("");
                GetStatisticalListRetInfo result = (GetStatisticalListRetInfo) bundle
                    .getSerializable("news_result");
                // On failure the previous lists and chart stay as they were.
                if (result.isSucc()) {
                    statisticalList.clear();
                    statisticalDrawList.clear();
                    statisticalList.addAll(result.getDataList());
                    statisticalDrawList.addAll(result.getDataListdraw());

                    txt_title_two.setText(result.getStatisticaltitlev1());
                    txt_title_three.setText(result.getStatisticaltitlev2());

                    setChatData();
                    // The third argument is true when the list and the slices have the same number
                    // of rows.
                    adapter.setData(selectedIndex, statisticalList,statisticalList.size()==statisticalDrawList.size());
                }
                // Ends the pull-to-refresh animation whether or not the load succeeded.
                pullToRefreshLayout.onRefreshComplete();
            } else if (msgModel.what == 8) {
                Bundle bundle = msgModel.getData();
                tabInfo = (GetStatisticalTypeListRetInfo.StatisticalTypeInfo) bundle
                    .getSerializable("tableName");
                GetOrgListRetInfo.OrgListItem org = (GetOrgListRetInfo.OrgListItem) bundle
                    .getSerializable("org");
                // A change is a different organize oid, or a first organization arriving while
                // none was held. A null org never counts: null to A is true, A to A is false, A to
                // null is false.
                boolean isDiffOrg = false;
                if (currOrg != null && org != null) {
                    isDiffOrg = !currOrg.getUcml_organizeoid().equals(
                        org.getUcml_organizeoid());
                } else if (currOrg == null && org != null) {
                    isDiffOrg = true;
                }
                currOrg = org;
                // Reloads only when nothing is loaded yet or the organization changed; a new
                // tabInfo for the same organization with data already present is stored but does
                // not trigger a reload.
                if (statisticalList.size() == 0 || isDiffOrg) {
                    mPieChart.setCenterText(generateCenterSpannableText());
                    initData();
                    getChatList(true);
                }
            }
        }

    }
}
