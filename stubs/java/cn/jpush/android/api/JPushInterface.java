/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface): no push service here.
 * It keeps, in the app's preferences, this install's push id, whether push is stopped, and the
 * alias; it names the broadcast actions and extras a push receiver gets.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    /** Result codes of setAlias. */
    private static final int RESULT_OK = 0;
    private static final int RESULT_INVALID_ALIAS = 6002;

    private static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Starts push for the app: gives this install its push id. */
    public static void init(Context context) {
        getUdid(context);
    }

    public static String getUdid(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString("udid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("udid", id).apply();
        }
        return id;
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final int code;
        if (TextUtils.isEmpty(alias) || alias.length() > 40) {
            code = RESULT_INVALID_ALIAS;
        } else {
            prefs(context).edit().putString("alias", alias).apply();
            code = RESULT_OK;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callback != null) callback.gotResult(code, alias, null);
            }
        });
    }
}
