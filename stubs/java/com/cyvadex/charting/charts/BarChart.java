/* Stand-in for the chart library the statistics screens import (no registry serves it): a bar chart View that keeps its
 * data set and draws plain bars from the left axis minimum, with the x labels its axis formats
 * and the values on top. */
package com.cyvadex.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cyvadex.charting.components.XAxis;
import com.cyvadex.charting.components.YAxis;
import com.cyvadex.charting.data.BarData;
import com.cyvadex.charting.data.BarEntry;

import java.util.List;

public class BarChart extends Chart {

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * This setter and the next four are ignored in this stub: onDraw draws no grid background, bar
     * shadow, highlight or border, and nothing zooms. The library's bar chart applies these
     * settings.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        List<BarEntry> entries = data.getDataSet().getEntries();
        float density = getResources().getDisplayMetrics().density;
        float labelSpace = 20 * density;
        float left = getPaddingLeft() + 8 * density;
        float right = getWidth() - getPaddingRight() - 8 * density;
        float top = getPaddingTop() + labelSpace;
        float bottom = getHeight() - getPaddingBottom() - labelSpace;
        float min = Float.isNaN(axisLeft.getAxisMinimum()) ? 0 : axisLeft.getAxisMinimum();
        float max = min;
        for (BarEntry e : entries) {
            max = Math.max(max, e.getY());
        }
        float slot = (right - left) / entries.size();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * density);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float cx = left + slot * (i + 0.5f);
            float half = slot * data.getBarWidth() / 2;
            float y = max > min ? bottom - (e.getY() - min) / (max - min) * (bottom - top) : bottom;
            paint.setColor(data.getDataSet().getColor());
            canvas.drawRect(cx - half, y, cx + half, bottom, paint);
            paint.setColor(Color.DKGRAY);
            if (data.getDataSet().isDrawValuesEnabled()) {
                canvas.drawText(String.valueOf((int) e.getY()), cx, y - 4 * density, paint);
            }
            canvas.drawText(xAxis.getFormattedLabel(e.getX()), cx, bottom + 14 * density, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }
}
