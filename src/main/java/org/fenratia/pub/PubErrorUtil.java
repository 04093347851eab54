/*
 * Routes error codes by type. With errtype 10000, the code is only written to a log file through
 * PubLogUtil. Otherwise, codes 30009 to 30012 are mapped one-to-one to 131593 to 131596, and the
 * result is shown as a toast through ToastErrUtil. The String-returning overloads look up the text
 * without showing it, and the two-argument form uses type 0.
 */
package org.fenratia.pub;

import android.content.Context;

import org.fenratia.json.util.ToastErrUtil;

public class PubErrorUtil {

    public static void onError(Context context, String tag, int errDetail, int errtype) {
        onError(context, tag, errDetail, "", errtype);
    }

    public static void onError(Context context, String tag, int errDetail, String format, int errtype) {
        if (errtype == 10000) {
            // For this type, nothing is shown to the user and the format string is not used.
            PubLogUtil.writeToFile(tag, errDetail + "");
        } else {
            // For example, 30010 becomes 131594 before the lookup, so the toast uses the entry for
            // 131594.
            if (errDetail == 30009) {
                errDetail = 131593;
            } else if (errDetail == 30010) {
                errDetail = 131594;
            } else if (errDetail == 30011) {
                errDetail = 131595;
            } else if (errDetail == 30012) {
                errDetail = 131596;
            }
            ToastErrUtil.getInstance().onError(context, errDetail, format, errtype);
        }
    }

    public static String onError(Context context, int errCode) {
        return onError(context, errCode, 0);
    }

    public static String onError(Context context, int errCode, int errtype) {
        return ToastErrUtil.getInstance().onErrorMsg(context, errCode, errtype);
    }

    public static String onError(Context context, String result) {
        return ToastErrUtil.getInstance().onError(context, result);
    }
}
