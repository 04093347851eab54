/*
 * Keeps one spinner ProgressDialog per instance, created on first use and reused by each show
 * call, which replaces the message. A null or empty message falls back to the default loading
 * string.
 */
package com.cyvadex.common.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.cyvadex.common.ui.R;

/**
 * 加载提示框: one progress dialog per screen, shown with a message.
 */
public class LoadingDialog {

    private final Context context;
    private ProgressDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public ProgressDialog show(String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg == null || msg.length() == 0
                ? context.getString(R.string.loading_default) : msg);
        // Calling show while the dialog is up only changes its text.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
