/* Stand-in for the chart library the statistics screens import (no registry serves it): a y axis of a bar chart. */
package com.cyvadex.charting.components;

public class YAxis extends AxisBase {

    private float axisMinimum = Float.NaN;

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
