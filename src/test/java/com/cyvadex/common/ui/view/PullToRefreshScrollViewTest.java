/*
 * Puts a PullToRefreshScrollView into a Robolectric activity, gives it one child much taller than
 * itself, and records the mode reported by each onRefresh call. Each test sets a Mode and then
 * either drags with synthetic touch events or calls setRefreshing. It then checks the recorded
 * modes, isRefreshing and getScrollY, where a negative scroll means the header is pulled into
 * view.
 */
package com.cyvadex.common.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulls on a PullToRefreshScrollView 800px high holding 2000px of content (header 56px at mdpi).
 */
// A plain Application: these widgets need nothing from the app's own.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshScrollViewTest {

    private PullToRefreshScrollView ptr;
    /**
     * Gets one entry per onRefresh call, holding the mode at that moment. Tests compare its
     * toString, for example "[PULL_FROM_START]".
     */
    private final List<PullToRefreshBase.Mode> refreshes = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ptr = new PullToRefreshScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        // A 2000px child inside an 800px high view leaves content to scroll, so the test at the
        // end can reach a bottom position.
        content.addView(new View(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        ptr.addView(content);
        activity.setContentView(ptr, new ViewGroup.LayoutParams(480, 800));
        // Lets layout run before any touch arrives, so the views have their sizes.
        shadowOf(Looper.getMainLooper()).idle();
        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshes.add(refreshView.getCurrentMode());
            }
        });
    }

    /**
     * Sends DOWN at fromY, then ten MOVEs evenly spaced 16ms apart, then UP at 200ms. For example,
     * drag(100, 400) moves through 130, 160, ... 400 in 30px steps.
     */
    private void drag(float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 240, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 240, toY, 0));
    }

    @Test
    public void pullDownRefreshesUntilComplete() {
        ptr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals("the child went into the scroll view", 1, ptr.getRefreshableView().getChildCount());
        // A 300px downward pull, well beyond the 56px header.
        drag(100, 400);
        assertEquals("[PULL_FROM_START]", refreshes.toString());
        assertTrue(ptr.isRefreshing());
        assertTrue("header shown", ptr.getScrollY() < 0);

        ptr.onRefreshComplete();
        assertFalse(ptr.isRefreshing());
        // Completing the refresh hides the header again, so the scroll returns to 0.
        assertEquals(0, ptr.getScrollY());
    }

    @Test
    public void shortPullSpringsBackWithoutRefresh() {
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        // An 80px pull (8px per move) is expected to stay under the refresh threshold even though
        // both directions are allowed.
        drag(100, 180);
        assertEquals("[]", refreshes.toString());
        assertEquals(0, ptr.getScrollY());
    }

    @Test
    public void pullUpAtTheEndLoadsMoreOnlyWhenTheModeAllowsIt() {
        // Scrolls the inner ScrollView to its bottom, so an upward drag is a pull from the end.
        ptr.getRefreshableView().scrollTo(0, 2000);
        ptr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // An upward 300px drag at the bottom is ignored while only pulls from the start are
        // allowed.
        drag(600, 300);
        assertEquals("[]", refreshes.toString());

        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        drag(600, 300);
        assertEquals("[PULL_FROM_END]", refreshes.toString());
    }

    @Test
    public void setRefreshingStartsARefreshFromTheStart() {
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        // With BOTH allowed, a refresh started from code is still reported as PULL_FROM_START.
        ptr.setRefreshing();
        assertEquals("[PULL_FROM_START]", refreshes.toString());
        assertTrue(ptr.isRefreshing());
    }
}
