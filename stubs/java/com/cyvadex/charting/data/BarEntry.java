/* Stand-in for the chart library the statistics screens import (no registry serves it): one bar: its x slot and height. */
package com.cyvadex.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
