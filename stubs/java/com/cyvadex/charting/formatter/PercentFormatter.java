/* Stand-in for the chart library the statistics screens import (no registry serves it): writes a slice value as a percentage with one decimal. */
package com.cyvadex.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float percent) {
        return format.format(percent) + " %";
    }
}
