/*
 * Window and input helpers: status and navigation bar heights, SIM state, screen rotation, and
 * whether the soft keyboard is up. The two hideKeyboard overloads each pick a window token. Both
 * then route through the private hide, which asks the InputMethodManager to close the keyboard for
 * that window.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class SystemUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name. If that resource is
        // absent, the id is 0 and the height falls back to 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        return getStatusBarHeight((Context) activity);
    }

    /**
     * Height of the navigation bar: the real screen height less the usable one.
     */
    public static int getVirtualBarHeight(Activity activity) {
        Point real = new Point();
        Point usable = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        activity.getWindowManager().getDefaultDisplay().getSize(usable);
        // Takes the larger of the height and width differences, so a bar at the side in landscape
        // also counts. For example, real 1920x1080 with usable 1794x1080 gives 126. The outer max
        // keeps the result from going negative.
        return Math.max(0, Math.max(real.y - usable.y, real.x - usable.x));
    }

    public static boolean hasSimCard(TelephonyManager telephonyManager) {
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Surface.ROTATION_* of the screen.
     */
    public static int getScreenRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getRotation();
    }

    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int screenHeight = decor.getHeight();
        android.graphics.Rect rect = new android.graphics.Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        // Treats the keyboard as shown when more than a quarter of the decor height lies below the
        // visible frame. For example, a height of 2000 with a visible bottom of 1200 leaves 800,
        // which is more than 500, so the result is true.
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view it falls back to the decor view's token, so the call still targets
        // this window.
        hide(activity, focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken());
    }

    /**
     * Hides the keyboard of a dialog shown over the context.
     */
    public static void hideKeyboard(Context context, Dialog dialog) {
        View focus = dialog.getCurrentFocus();
        hide(context, focus != null ? focus.getWindowToken() : dialog.getWindow().getDecorView().getWindowToken());
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles rather than shows, so calling this while the keyboard is up may
        // close it.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private static void hide(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && token != null) imm.hideSoftInputFromWindow(token, 0);
    }
}
