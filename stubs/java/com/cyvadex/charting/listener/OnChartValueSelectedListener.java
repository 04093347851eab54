/* Stand-in for the chart library the statistics screens import (no registry serves it): told when a tap selects a value or nothing. */
package com.cyvadex.charting.listener;

import com.cyvadex.charting.data.Entry;
import com.cyvadex.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
