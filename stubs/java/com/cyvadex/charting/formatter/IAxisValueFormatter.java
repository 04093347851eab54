/* Stand-in for the chart library the statistics screens import (no registry serves it): turns an axis position into its label. */
package com.cyvadex.charting.formatter;

import com.cyvadex.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
