/* Stand-in for the chart library the statistics screens import (no registry serves it): the selected point (its x index). */
package com.cyvadex.charting.highlight;

public class Highlight {

    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
