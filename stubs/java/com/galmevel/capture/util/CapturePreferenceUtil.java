/*
 * Stand-in for the vendor capture library's settings helper (served by no registry): the
 * application context and the library's own preference file.
 */
package com.galmevel.capture.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CapturePreferenceUtil {
    private static final String FILE = "galmevel_capture";
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean readBooleanValue(String key, boolean defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }
}
