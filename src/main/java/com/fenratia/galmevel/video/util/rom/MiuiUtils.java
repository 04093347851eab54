/*
 * The check runs through reflection, using the calling uid and this app's package.
 */
package com.fenratia.galmevel.video.util.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Method;

/**
 * MIUI's own "start in background" permission (app-op 10021).
 */
public class MiuiUtils {
    public static boolean hasBackgroundStartPermissionInMIUI(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // checkOpNoThrow taking an int op is not public API, so it is looked up and called by
            // reflection.
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object result = check.invoke(ops, 10021, Binder.getCallingUid(), context.getPackageName());
            // A non-integer result, or any mode other than MODE_ALLOWED, counts as denied.
            return result instanceof Integer && (Integer) result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Any failure to look up or call the method counts as permission granted.
            return true;
        }
    }
}
