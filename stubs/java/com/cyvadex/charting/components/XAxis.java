/* Stand-in for the chart library the statistics screens import (no registry serves it): the x axis of a bar chart; labels come from its value formatter. */
package com.cyvadex.charting.components;

import com.cyvadex.charting.formatter.IAxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean drawGridLines = true;
    private float granularity = 1f;
    private IAxisValueFormatter valueFormatter;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The label under x, from the formatter when one is set. */
    public String getFormattedLabel(float x) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(x, this) : String.valueOf((int) x);
    }
}
