/*
 * Throttles clicks: onClick forwards to onMultiClick only when at least 500 ms have passed since
 * the last forwarded click, a time held in a static field and so shared by every instance.
 */
package com.fenratia.galmevel.video.listener;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    //两次点击按钮之间的点击间隔不能少于500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        // A dropped click leaves lastClickTime unchanged: clicks at 1000, 1300 and 1500 ms give
        // 1000-0, 300 and 500 ms gaps, so the first and last fire.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);

}
