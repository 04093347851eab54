/* Stand-in for the chart library the statistics screens import (no registry serves it): the description text of a chart. */
package com.cyvadex.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
