/*
 * Reports whether any of the given permissions is still denied, using
 * ContextCompat.checkSelfPermission.
 */
package com.cyvadex.common.ui.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionsChecker {

    private final Context context;

    public PermissionsChecker(Context context) {
        // Keeps the application context, so a checker that outlives a screen does not hold that
        // activity.
        this.context = context.getApplicationContext();
    }

    /** true when any of the permissions is not granted. */
    public boolean lacksPermissions(String... permissions) {
        // Returns on the first denied permission. An empty list returns false, meaning nothing is
        // missing.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
