/*
 * Keeps one static progress dialog. show closes any earlier one and then opens a new dialog over
 * the activity that cannot be cancelled; dismiss closes it and forgets it.
 */
package com.cyvadex.rongcloud.chat.server.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载提示: one waiting dialog at a time, over the given screen.
 */
public class LoadDialog {

    private static ProgressDialog dialog;

    public static void show(Activity activity) {
        // No dialog is opened for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss(activity);
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so the next show starts fresh.
        dialog = null;
    }
}
