/* Stand-in for the chart library the statistics screens import (no registry serves it): one data point (x, y). */
package com.cyvadex.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
