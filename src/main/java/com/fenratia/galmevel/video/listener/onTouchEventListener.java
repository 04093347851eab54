/*
 * Sorts the touch stream into moves, single taps and double taps, and keeps one copied event
 * between taps. The caller feeds every event to dispatchTouchEvent. The timer and the copy live on
 * the main looper's handler, so clearTimer must be called when the view goes away to drop a
 * pending tap.
 */
package com.fenratia.galmevel.video.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

/**
 * Tells single taps, double taps and moves apart in the touch events handed to
 * dispatchTouchEvent. A tap counts as single only when no second tap follows within
 * DOUBLE_TAP_TIME ms; clearTimer drops a single tap still waiting.
 */
public class onTouchEventListener {
    private static final int DOUBLE_TAP_TIME = 300;
    private static final float MOVE_SLOP = 20f;

    public interface OnDoubleClickListener {
        void onDoubleClick(MotionEvent event);

        void onSingleClick(MotionEvent event);

        void onMoveClick(MotionEvent event);
    }

    private final OnDoubleClickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float downX;
    private float downY;
    private boolean moved;
    private MotionEvent pendingTap;

    /**
     * This runs DOUBLE_TAP_TIME ms after a first tap if no second one came. The copied event is
     * recycled right after onSingleClick, so the listener must not keep it.
     */
    private final Runnable singleTap = new Runnable() {
        @Override
        public void run() {
            MotionEvent event = pendingTap;
            pendingTap = null;
            if (event != null) {
                listener.onSingleClick(event);
                event.recycle();
            }
        }
    };

    public onTouchEventListener(OnDoubleClickListener listener) {
        this.listener = listener;
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move is reported once per gesture, the first time the finger gets more than 20
                // px from the down point on either axis.
                if (!moved && (Math.abs(ev.getX() - downX) > MOVE_SLOP || Math.abs(ev.getY() - downY) > MOVE_SLOP)) {
                    moved = true;
                    listener.onMoveClick(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger after a move is not a tap, and any earlier single tap keeps
                // waiting.
                if (moved) {
                    break;
                }
                // A second tap within 300 ms cancels the waiting single tap and reports a double
                // tap with the live event, which is not copied.
                if (pendingTap != null) {
                    clearTimer();
                    listener.onDoubleClick(ev);
                } else {
                    // The event is copied because ev is reused once dispatch returns; the copy is
                    // released in singleTap or clearTimer.
                    pendingTap = MotionEvent.obtain(ev);
                    handler.postDelayed(singleTap, DOUBLE_TAP_TIME);
                }
                break;
            default:
                break;
        }
    }

    public void clearTimer() {
        handler.removeCallbacks(singleTap);
        if (pendingTap != null) {
            pendingTap.recycle();
            pendingTap = null;
        }
    }
}
