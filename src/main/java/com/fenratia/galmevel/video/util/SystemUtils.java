/*
 * Reads the status bar height in pixels from the platform's dimen resource, or 0 when the resource
 * isn't found. The Activity overload only casts and delegates.
 */
package com.fenratia.galmevel.video.util;

import android.app.Activity;
import android.content.Context;

public class SystemUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        return getStatusBarHeight((Context) activity);
    }
}
