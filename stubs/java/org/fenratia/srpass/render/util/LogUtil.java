/*
 * Stand-in for the native video SDK's logger (no registry serves the SDK): writes to logcat unless
 * the level is 0.
 */
package org.fenratia.srpass.render.util;

import android.util.Log;

public class LogUtil {
    private final String tag;
    private final int level;

    public LogUtil(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public void E(String msg) {
        if (level > 0) {
            Log.e(tag, msg);
        }
    }
}
