package com.fenratia.galmevel.video.util.rom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The overlay ("悬浮窗") permission the screen-share window needs, and MIUI's background-start
 * permission: each opens the system settings page when it is missing.
 */
public class FloatWindowManager {
    private static final FloatWindowManager instance = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return instance;
    }

    public boolean isOppoA37m() {
        return "OPPO A37m".equalsIgnoreCase(Build.MODEL);
    }

    public boolean isZTE() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("ZTE");
    }

    /**
     * True when the app may already draw over other apps; otherwise asks for it.
     */
    public boolean applyOrShowFloatWindow(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        return false;
    }

    /**
     * Opens MIUI's permission page of this app.
     */
    public void applyOrShowBackgroundStartPermission(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
