/*
 * Stand-in for UVCCamera's UI-thread helper (the library is served by no registry): runs the task
 * on the main thread, at once when already there.
 */
package com.serenegiant.utils;

import android.os.Handler;
import android.os.Looper;

public class UIThreadHelper {
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
