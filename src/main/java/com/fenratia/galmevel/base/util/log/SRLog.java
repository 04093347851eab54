package com.fenratia.galmevel.base.util.log;

import android.util.Log;

/**
 * Log of one class: E/I write to the Android log under the tag while logging is on
 * (DebugType.setSRLog). The level the callers pass (BaseAppConfigure.LOG_LEVE) is read before
 * the configuration is loaded, so the switch decides.
 */
public class SRLog {
    private final String tag;

    public SRLog(String tag) {
        this.tag = tag;
    }

    public SRLog(String tag, int level) {
        this.tag = tag;
    }

    private boolean isOn() {
        return DebugType.isOpen;
    }

    public void E(String msg) {
        if (isOn()) Log.e(tag, String.valueOf(msg));
    }

    public void I(String msg) {
        if (isOn()) Log.i(tag, String.valueOf(msg));
    }

    public static class DebugType {
        static volatile boolean isOpen = true;

        public static void setSRLog(boolean open) {
            isOpen = open;
        }
    }
}
