/*
 * Stand-in for the native video SDK's display helper (no registry serves the SDK).
 */
package org.fenratia.srpass.render.util;

import android.content.Context;

public class DisplayUtil {
    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
