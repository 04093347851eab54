/* Stand-in for the chart library the statistics screens import (no registry serves it): one pie slice: its value and label. */
package com.cyvadex.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
