/* Stand-in for the chart library the statistics screens import (no registry serves it): an axis: whether it is drawn. */
package com.cyvadex.charting.components;

public class AxisBase {

    protected boolean enabled = true;
    protected boolean drawAxisLine = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }
}
