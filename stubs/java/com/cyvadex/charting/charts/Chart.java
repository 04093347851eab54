/* Stand-in for the chart library the statistics screens import (no registry serves it): what pie and bar charts share
 * (legend, description, the animation calls, which here just redraw the final state). */
package com.cyvadex.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyvadex.charting.animation.Easing;
import com.cyvadex.charting.components.Description;
import com.cyvadex.charting.components.Legend;

public abstract class Chart extends View {

    private final Legend legend = new Legend();
    private Description description = new Description();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }
}
