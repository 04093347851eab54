/*
 * Screen metrics and context helpers. Sizes and density come from a context's resources or from an
 * activity's default display. getActivity unwraps context wrappers so that getAndroidContent can
 * reach the activity's content view.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.View;

public class DisplayUtil {

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The Activity overloads query the window manager's default display into a fresh
     * DisplayMetrics, rather than using the resources' metrics.
     */
    public static int getScreenWidthPixels(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeightPixels(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input. For
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which casts to 5. 10 dp gives 15.5,
        // which casts to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getdensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getdensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The activity behind a (possibly wrapped) context, or null.
     */
    public static Activity getActivity(Context context) {
        // Checks for Activity before unwrapping, because Activity is itself a ContextWrapper.
        // Reaching a base context that is not a wrapper ends the loop and returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The content view (android.R.id.content) of the context's activity, or null.
     */
    public static View getAndroidContent(Context context) {
        Activity activity = getActivity(context);
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }
}
