package com.cyvadex.common.library.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "deputies";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
