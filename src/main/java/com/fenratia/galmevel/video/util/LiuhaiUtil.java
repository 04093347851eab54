/*
 * Answers only from the window's current insets, so it returns false while the decor view has no
 * insets yet, as well as below API 28 or for a non-activity context.
 */
package com.fenratia.galmevel.video.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Notch ("刘海") screens.
 */
public class LiuhaiUtil {
    /**
     * Whether the activity's window has a display cutout (API 28+).
     */
    public static boolean hasNotchScreen(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return false;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) return false;
        DisplayCutout cutout = insets.getDisplayCutout();
        // A cutout that has no bounding rectangles counts as no notch.
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
