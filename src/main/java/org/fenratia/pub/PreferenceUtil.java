/*
 * Each call reopens the same private preferences file by name. Android caches it per name, so
 * repeated calls share one instance.
 */
package org.fenratia.pub;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int settings of the module, kept in the module's "sharedPreferences" file.
 */
public class PreferenceUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
    }

    public static void saveIntValue(Context context, String key, int value) {
        // commit writes synchronously on the calling thread, so the value is on disk before this
        // method returns.
        prefs(context).edit().putInt(key, value).commit();
    }

    public static int readIntValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
