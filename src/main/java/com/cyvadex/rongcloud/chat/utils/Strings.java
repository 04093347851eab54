/*
 * Turns a millisecond count into a clock-style time.
 */
package com.cyvadex.rongcloud.chat.utils;

import java.util.Locale;

/**
 * 文字工具
 */
public class Strings {

    /**
     * 毫秒转为 mm:ss (h:mm:ss from one hour on)
     */
    public static String millisToString(int millis) {
        // Negative input counts as 0. For example, 3,725,000 ms is 3725 s, which gives "1:02:05",
        // and 65,000 ms gives "01:05". Locale.US keeps the digits ASCII.
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
