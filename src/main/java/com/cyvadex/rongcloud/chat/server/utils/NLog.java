/*
 * Error-level logging that writes the text null when the message is null.
 */
package com.cyvadex.rongcloud.chat.server.utils;

import android.util.Log;

/**
 * 日志
 */
public class NLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
