package com.cyvadex.common.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvadex.common.ui.view.gesture.weiget.GestureContentView;
import com.cyvadex.common.ui.view.gesture.weiget.GestureDrawline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The pattern lock as the gesture screens use it: a 900px square, points 1-9 at the centres of its
 * 300px cells.
 */
// A plain Application: these widgets need nothing from the app's own.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GestureContentViewTest {

    private final List<String> calls = new ArrayList<>();
    private GestureContentView content;

    private GestureContentView lock(boolean isVerify, String passWord) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(900, 900));
        content = new GestureContentView(activity, isVerify, passWord, new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                calls.add("input:" + inputCode);
            }

            @Override
            public void checkedSuccess() {
                calls.add("success");
            }

            @Override
            public void checkedFail() {
                calls.add("fail");
            }
        });
        content.setParentView(container);
        shadowOf(Looper.getMainLooper()).idle();
        return content;
    }

    /** Draws through the given points (1-9) with one finger. */
    private void draw(int... points) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = 150 + 300 * ((points[i] - 1) % 3);
            float y = 150 + 300 * ((points[i] - 1) / 3);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            content.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, x, y, 0));
            if (i == points.length - 1) {
                content.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void patternIsHandedOverInDrawingOrder() {
        lock(false, "");
        draw(1, 5, 9, 8);
        // Too short for the screens (fewer than 3 points), but still handed over for them to judge.
        draw(2, 3);
        // A straight run from 1 to 3 takes in 2 on the way.
        draw(1, 3);
        assertEquals("[input:1598, input:23, input:123]", calls.toString());
    }

    @Test
    public void verifyModeTellsRightFromWrong() {
        lock(true, "1235");
        draw(1, 2, 3, 6);
        draw(1, 2, 3, 5);
        assertEquals("[fail, success]", calls.toString());
    }

    @Test
    public void wrongPatternStaysShownUntilTheDelayEnds() {
        lock(false, "");
        draw(1, 2, 3);
        content.clearDrawlineState(1500L);
        // While the wrong pattern shows, drawing is not taken.
        draw(4, 5, 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        draw(7, 8, 9);
        assertEquals("[input:123, input:789]", calls.toString());
    }
}
