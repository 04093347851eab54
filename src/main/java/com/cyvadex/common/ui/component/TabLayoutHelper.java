/*
 * Watches the TabLayout's layouts while auto-adjust is on. It measures each tab at its natural
 * width and switches the strip between fixed and scrollable mode when the total crosses the width
 * available. The mode change is posted and then scrolls to the ViewPager's current page.
 * Auto-adjust is off until setAutoAdjustTabModeEnabled(true) is called.
 */
package com.cyvadex.common.ui.component;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * With auto-adjust on, the tab strip is fixed (tabs share the width) while all tabs fit, and
 * scrollable once they don't.
 */
public class TabLayoutHelper implements View.OnLayoutChangeListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private boolean autoAdjust;

    public TabLayoutHelper(TabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public void setAutoAdjustTabModeEnabled(boolean enabled) {
        // Without this guard, enabling twice would add the same listener twice and run every check
        // twice.
        if (autoAdjust == enabled) {
            return;
        }
        autoAdjust = enabled;
        if (enabled) {
            tabLayout.addOnLayoutChangeListener(this);
            // Forces a layout pass so the first check runs at once, even when the tabs are already
            // laid out.
            tabLayout.requestLayout();
        } else {
            tabLayout.removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Skips the check before tabs exist or before the layout has a width. A width of 0 would
        // make any tab look too wide and force scrollable mode.
        if (tabLayout.getChildCount() == 0 || tabLayout.getWidth() == 0) {
            return;
        }
        // Sum the tabs' own widths (measured unconstrained) and compare with the strip's width.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int total = 0;
        // UNSPECIFIED lets each tab measure at its natural width, not the share that fixed mode
        // gives it.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.measure(spec, spec);
            total += tab.getMeasuredWidth();
        }
        // For example, a width of 1080 with 24 padding on each side leaves 1032, so tabs summing
        // 1100 switch to scrollable and tabs summing 900 switch to fixed.
        int available = tabLayout.getWidth() - tabLayout.getPaddingLeft() - tabLayout.getPaddingRight();
        final int mode = total > available ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED;
        // Setting the mode lays the strip out again, which calls this method again. Comparing
        // first stops that from repeating once the mode matches.
        if (tabLayout.getTabMode() != mode) {
            // Posting runs the change after the current layout pass, not inside it.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setTabMode(mode);
                    if (mode == TabLayout.MODE_FIXED) {
                        // FILL makes fixed tabs share the full width, not sit centred at their
                        // natural widths.
                        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    }
                    // Keep the page's tab in view after the switch.
                    tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
                }
            });
        }
    }
}
