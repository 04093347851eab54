/*
 * Short toasts from a string or a resource id; a null context shows nothing.
 */
package com.cyvadex.rongcloud.chat.server.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示
 */
public class NToast {

    public static void shortToast(Context context, String text) {
        // A null or empty string is skipped too, so no blank toast appears.
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void shortToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
