package com.cyvadex.common.ui.view;

import android.view.View;

/**
 * Guards a button against quick repeated taps.
 */
public class SingleButton {

    private static final long DELAY = 500;

    /** Disables the view for a moment; call it at the start of the click. */
    public static void ondelay(final View v) {
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, DELAY);
    }
}
