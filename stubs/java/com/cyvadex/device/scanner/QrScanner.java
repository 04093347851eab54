/*
 * Stand-in for the camera QR-code scanner (camera preview plus decoder) that the sign-in scan screen
 * uses. No camera can be had here: a code is "held in front of the camera" with present(text), and a
 * started scanner hands that text to its callback on the main thread, once, as a decoder would.
 */
package com.cyvadex.device.scanner;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class QrScanner {

    /** Gets the text of a decoded code. */
    public interface Callback {
        void onDecoded(String text);
    }

    private static String presented;
    private static QrScanner running;

    private final ViewGroup preview;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public QrScanner(ViewGroup preview, Callback callback) {
        this.preview = preview;
        this.callback = callback;
    }

    /** Puts a code in front of the camera; a running scanner reads it at once. */
    public static synchronized void present(String text) {
        presented = text;
        if (running != null) {
            running.deliver();
        }
    }

    /** Starts the preview and decoding; a code already presented is read. */
    public synchronized void start() {
        synchronized (QrScanner.class) {
            running = this;
            if (presented != null) {
                deliver();
            }
        }
    }

    /** Stops the preview; nothing is decoded until start() again. */
    public void stop() {
        synchronized (QrScanner.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    private void deliver() {
        final String text = presented;
        presented = null;
        running = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDecoded(text);
            }
        });
    }
}
