/*
 * Rolling is a Runnable that reposts itself on the view's handler and moves the scroll position
 * every 30 ms. Clearing the flag stops it, and both pauseRoll and detaching also remove any run
 * still queued.
 */
package com.fenratia.galmevel.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line subtitle text that rolls from right to left (continueRoll) or stands still
 * (pauseRoll).
 */
public class ScrollTextView extends TextView {
    private static final int STEP_PX = 3;
    private static final int FRAME_MS = 30;
    private boolean rolling;
    private int offset;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (!rolling) return;
            float textWidth = getPaint().measureText(getText().toString());
            offset += STEP_PX;
            // Wraps once the text has fully left past the left edge; for example, width 300 and
            // text 500 px reset after offset passes 800.
            if (offset > textWidth + getWidth()) {
                offset = 0;
            }
            // Scroll x is offset minus width, which starts negative so the text enters from just
            // off the right edge; for example, offset 3 in a 300 px view scrolls to -297.
            scrollTo(offset - getWidth(), 0);
            postDelayed(this, FRAME_MS);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setContent(String content) {
        setText(content);
        // Resetting offset restarts the text from the right edge without stopping a roll already
        // running.
        offset = 0;
    }

    public void continueRoll() {
        // This guard keeps a second call from posting a second Runnable, which would double the
        // speed.
        if (rolling) return;
        rolling = true;
        post(roll);
    }

    /**
     * Stops rolling and shows the text from its start, within the given width.
     */
    public void pauseRoll(int width) {
        rolling = false;
        removeCallbacks(roll);
        offset = 0;
        setMaxWidth(width);
        scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        rolling = false;
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
