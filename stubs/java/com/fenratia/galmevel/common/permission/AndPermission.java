/*
 * Stand-in for AndPermission (relocated copy of the library, served by no registry): runtime
 * permission checks and requests through the platform API.
 */
package com.fenratia.galmevel.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AndPermission {
    /** Permissions this process has already asked the system for. */
    private static final Set<String> requested = new HashSet<>();

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when one of the permissions was asked for before, is still refused, and the system will
     * not show its dialog again ("don't ask again"), so only the settings screen can grant it.
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> permissions) {
        for (String p : permissions) {
            boolean askedBefore;
            synchronized (requested) {
                askedBefore = requested.contains(p);
            }
            if (askedBefore && !hasPermission(activity, p) && !activity.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;
    }

    public static RationaleDialog rationaleDialog(Context context, Rationale rationale) {
        return new RationaleDialog(context, rationale);
    }

    /**
     * The module reads the results itself; no result listener is registered through this
     * stand-in, so there is nothing to pass them on to.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    static void markRequested(List<String> permissions) {
        synchronized (requested) {
            requested.addAll(permissions);
        }
    }
}
