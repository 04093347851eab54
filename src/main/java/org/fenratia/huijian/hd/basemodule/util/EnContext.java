package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;

/**
 * The application context, for code that has no context at hand.
 */
public class EnContext {
    private static Context context;

    public static Context get() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                context = (Context) app;
            } catch (Exception e) {
                return null;
            }
        }
        return context;
    }
}
