/* Stand-in for the chart library the statistics screens import (no registry serves it): the easing curves that chart animations name. */
package com.cyvadex.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseInOutQuad
    }
}
