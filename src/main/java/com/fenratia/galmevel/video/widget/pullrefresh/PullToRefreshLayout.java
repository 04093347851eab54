/*
 * A RelativeLayout that has only the two standard constructors and clear(), which removes all
 * child views. It adds no pull or refresh behaviour of its own.
 */
package com.fenratia.galmevel.video.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Holder of the browse scene's pages.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops every child view.
     */
    public void clear() {
        removeAllViews();
    }
}
