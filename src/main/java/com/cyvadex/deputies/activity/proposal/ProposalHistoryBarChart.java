/*
 * Loads the number of proposals per year and draws them as a bar chart. onCreate configures the
 * top bar and the chart, then starts request 519. doInBackground builds the query from the current
 * user and calls DeputiesAction.getProposalCountByYear. onSuccess refills dateValueList and
 * rebuilds the chart data. The same list feeds both the bar heights and the x-axis formatter,
 * which turns a bar index back into its year. The top bar's right text repeats the request.
 */
package com.cyvadex.deputies.activity.proposal;

import android.graphics.Color;
import android.os.Bundle;

import com.cyvadex.charting.animation.Easing;
import com.cyvadex.charting.charts.BarChart;
import com.cyvadex.charting.components.AxisBase;
import com.cyvadex.charting.components.Description;
import com.cyvadex.charting.components.Legend;
import com.cyvadex.charting.components.LimitLine;
import com.cyvadex.charting.components.XAxis;
import com.cyvadex.charting.components.YAxis;
import com.cyvadex.charting.data.BarData;
import com.cyvadex.charting.data.BarDataSet;
import com.cyvadex.charting.data.BarEntry;
import com.cyvadex.charting.formatter.IAxisValueFormatter;
import com.cyvadex.common.library.webapi.vo.request.proposal.ProposalBaseInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalCountByYearRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ProposalHistoryBarChart extends BaseActivity{
    private BarChart barChart;
    private Legend legend;
    private XAxis xAxis;                //X轴
    private YAxis leftAxis;             //左侧Y轴
    private YAxis rightAxis;            //右侧Y轴
    private LimitLine limitLine;
    private DeputiesAction action;
    /**
     * Shared with the x-axis formatter and refilled in place, so the formatter always reads the
     * latest years.
     */
    private List<GetProposalCountByYearRetInfo.CountByYearInfo> dateValueList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_history_barchart);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(getResources().getString(R.string.proposal_history_chat_trend));
        topBar.setRightTextContent(R.string.proposal_history_chat_right);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        barChart = (BarChart) findViewById(R.id.barchart);
        initBarChart(barChart);

        dateValueList = new ArrayList<>();
        action = new DeputiesAction(this);

        // onSuccess closes this dialog on both outcomes of a non-null result, with the server
        // message when the request did not succeed.
        showProgressDialog("");
        request(519,true);
    }

    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {
        // Only request 519 is handled here; any other code returns null.
        switch (requestCode) {
            case 519:
                ProposalBaseInfo baseInfo = new ProposalBaseInfo();
                // Users of type "2" query as "admin"; everyone else queries with their own login.
                if (eaApp.getCurUser().getUsertype().equals("2"))
                    baseInfo.setUserLogin("admin");
                else
                    baseInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
                return action.getProposalCountByYear(baseInfo);
        }
        return null;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result is ignored, so the chart keeps whatever it showed before.
        if (result == null)
            return;
        switch (requestCode) {
            case 519:
                GetProposalCountByYearRetInfo retInfo = (GetProposalCountByYearRetInfo) result;
                // On success the years are replaced and the chart is rebuilt in the theme color;
                // on failure only the dialog closes, showing the returned message.
                if (retInfo.isSucc()) {
                    dismissProgressDialog("");
                    dateValueList.clear();
                    dateValueList.addAll(retInfo.getResult());
                    showBarChart(dateValueList, getResources().getColor(R.color.bg_theme));
                } else
                    dismissProgressDialog(retInfo.getMsg());
                break;

        }
    }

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

        // Reloads the yearly counts with the same request used at start-up.
        @Override
        public void onRightTextClicked() {
            showProgressDialog("");
            request(519,true);
        }

        @Override
        public void onTitleClicked() {

        }
    };

    private void initBarChart(BarChart barChart1) {
        /***图表设置***/
        //背景颜色
        barChart1.setBackgroundColor(Color.WHITE);
        //网格
        barChart1.setDrawGridBackground(false);
        barChart1.setDrawBarShadow(false);
        barChart1.setHighlightFullBarEnabled(false);
        //显示边框
        barChart1.setDrawBorders(false);
        //设置动画效果
        Description description = new Description();
        description.setEnabled(false);
        barChart1.setDescription(description);
        // Both axes animate over 1000 ms with linear easing.
        barChart1.animateY(1000, Easing.EasingOption.Linear);
        barChart1.animateX(1000, Easing.EasingOption.Linear);
        //背景网格
        barChart1.setDrawGridBackground(false);
        //X、Y轴同时缩放
        barChart1.setPinchZoom(true);
        /***XY轴的设置***/
        xAxis = barChart1.getXAxis();
        //X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps x labels on whole indexes, one per bar.
        xAxis.setGranularity(1f);
        leftAxis = barChart1.getAxisLeft();
        rightAxis = barChart1.getAxisRight();
        //保证Y轴从0开始，不然会上移一点
        leftAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        // Only the left axis is drawn; the right axis is disabled entirely.
        rightAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);

        /***柱状图图例 标签 设置***/
        legend = barChart1.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(11f);
        //显示位置 左下方
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        //是否绘制在图表里面
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (dateValueList.isEmpty())
                    return "";
                // The axis value is cast to an index and taken modulo the list size to stay in
                // range, e.g. with three years a value of 4.0 gives 4 % 3 = 1, the second year. An
                // empty list gives an empty label.
                return "" + dateValueList.get((int) value % dateValueList.size()).getPROPOSAL_YEAR();
            }
        });
    }

    /**
     * Each bar's x is its list index i and its height is that year's count, so bar i lines up with
     * formatter index i.
     */
    public void showBarChart(List<GetProposalCountByYearRetInfo.CountByYearInfo> dateValueList, int color) {
        //柱体数据
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        BarDataSet barDataSet;
        for (int i = 0; i < dateValueList.size(); i++) {
            BarEntry entry = new BarEntry(i, dateValueList.get(i).getPROPOSAL_COUNT());
            barEntries.add(entry);
        }
        //建立数据集
        barDataSet = new BarDataSet(barEntries, "建议总数");
        initBarDataSet(barDataSet, color);
        BarData barData = new BarData(barDataSet);
        // Bars are 0.5 x-units wide, half the distance of 1 between neighbouring indexes.
        barData.setBarWidth(0.5f);
        // The new data replaces the previous data set, and invalidate forces a redraw.
        barChart.setData(barData);
        barChart.invalidate();
    }

    /**
     * 初始化BarDataSet
     *
     * @param barDataSet 需要处理的数据结合
     * @param color      柱体的颜色
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        // One color is used for every bar and for the legend square.
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setDrawValues(true);
    }

}
