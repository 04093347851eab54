/*
 * Each child gets the layout's own measure specs, and visible children are placed left to right,
 * so page N starts at N times the child width. Once a horizontal move passes the touch slop, the
 * touch is intercepted and the pages follow the finger within the scroll range. On release a page
 * is chosen by fling speed or by the nearest page, and scrollToScreen animates to it with the
 * Scroller, which computeScroll advances each frame. curScreen is the page index that all of these
 * share, and it changes as soon as a scroll starts. setToScreen and onChangeScreen move without
 * animation and without calling the listener.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager of the meeting's scenes: children sit side by side, page N at
 * scrollX = N * width. Dragging moves the pages when scrolling is on (setOnScroll) and this
 * device is not sending its own share; releasing snaps to one page and tells the
 * OnScreenChangeListener.
 */
public class ScrollLayout extends ViewGroup {
    /**
     * Fling threshold in pixels per second, because the velocity is computed over 1000 ms.
     */
    private static final int SNAP_VELOCITY = 600;
    /**
     * Length of the snap animation in milliseconds.
     */
    private static final int DURING = 250;

    public interface OnScreenChangeListener {
        void onScreenChange(int currentIndex);

        /**
         * Called on every move step that actually scrolls.
         */
        void onMoveScreen();

        /**
         * Called after every release or cancel, whether or not the page changed.
         */
        void onDefaultScreen();
    }

    private final Scroller mScroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    /**
     * Current page index; every method that sets it first clamps it to the range 0 to childCount -
     * 1.
     */
    private int curScreen;
    private float lastMotionX;
    private boolean isDragging;
    /**
     * Dragging is allowed by default; canDrag also needs isOwnSendShare to be false and at least
     * two children.
     */
    private boolean isScroll = true;
    private boolean isOwnSendShare;
    private OnScreenChangeListener listener;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScreenChangeListener(OnScreenChangeListener listener) {
        this.listener = listener;
    }

    public void setOnScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public void setOwnSendShare(boolean isOwnSendShare) {
        this.isOwnSendShare = isOwnSendShare;
    }

    public int getCurScreen() {
        return curScreen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // While no animation is running, scrollX is lined up again with the current page at the
        // new width. For example, page 2 at width 1080 gives scrollX 2160. A running animation is
        // left alone.
        if (mScroller.isFinished()) {
            scrollTo(curScreen * MeasureSpec.getSize(widthMeasureSpec), 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space, and the next child starts where the last visible one
            // ended.
            if (child.getVisibility() != View.GONE) {
                int width = child.getMeasuredWidth();
                child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
                childLeft += width;
            }
        }
    }

    /**
     * The screen width changed (rotation): keeps the current page in view.
     */
    public void onChangeScreen(int screenWidth) {
        // The animation is stopped first so it cannot move the view away from the new position.
        // requestLayout then measures again, and onMeasure keeps the same alignment.
        mScroller.forceFinished(true);
        scrollTo(curScreen * screenWidth, 0);
        requestLayout();
    }

    /**
     * Jumps to the page without animation.
     */
    public void setToScreen(int whichScreen) {
        // Clamped: with 3 children, 5 becomes 2 and -1 becomes 0. With no children, min gives -1
        // and max then gives 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        mScroller.forceFinished(true);
        curScreen = whichScreen;
        scrollTo(whichScreen * getWidth(), 0);
    }

    /**
     * Scrolls to the page and tells the listener when the page changes.
     */
    public void scrollToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        // Distance from the current scroll position. At width 1080 and scrollX 1300, page 1 gives
        // a delta of -220. When the delta is 0 no animation starts.
        int delta = whichScreen * getWidth() - getScrollX();
        if (delta != 0) {
            mScroller.startScroll(getScrollX(), 0, delta, 0, DURING);
            invalidate();
        }
        // The listener is called when the page index changes, at the start of the animation rather
        // than at its end.
        if (whichScreen != curScreen) {
            curScreen = whichScreen;
            if (listener != null) {
                listener.onScreenChange(whichScreen);
            }
        }
    }

    private void snapToDestination() {
        int width = getWidth();
        // Width 0 means no layout has happened yet, so there is nothing to snap to.
        if (width == 0) return;
        // Rounds to the nearest page. At width 1080, scrollX 1600 gives (1600 + 540) / 1080 = 1,
        // and scrollX 1700 gives 2240 / 1080 = 2.
        scrollToScreen((getScrollX() + width / 2) / width);
    }

    @Override
    public void computeScroll() {
        // true while the Scroller is animating; postInvalidate asks for another frame, which calls
        // this method again until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    private boolean canDrag() {
        // A single page, or none, is never dragged.
        return isScroll && !isOwnSendShare && getChildCount() > 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = ev.getX();
                // A touch down while the animation is running is taken at once, so the finger can
                // catch the moving page.
                isDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                    isDragging = true;
                    // lastMotionX is reset here, so the first scroll step in onTouchEvent does not
                    // include the slop distance.
                    lastMotionX = ev.getX();
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                isDragging = false;
                break;
        }
        // Returning true sends the rest of the gesture to this view's onTouchEvent.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDrag()) return false;
        // Obtained lazily, then recycled and set to null at the end of each gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the animation, so the finger takes over from the current scroll position.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // When the finger moves left, deltaX is positive and the content moves toward the
                // next page. For example, lastMotionX 500 and x 480 give scrollBy(20).
                int deltaX = (int) (lastMotionX - x);
                lastMotionX = x;
                int target = getScrollX() + deltaX;
                int max = (getChildCount() - 1) * getWidth();
                // A step that would cross either end is dropped whole rather than shortened, and
                // the snap on release settles the page.
                if (target >= 0 && target <= max) {
                    scrollBy(deltaX, 0);
                    if (listener != null) {
                        listener.onMoveScreen();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();
                // A positive velocity means the finger moved right, toward the previous page. For
                // example, 900 px/s on page 2 goes to page 1, while 300 px/s falls through to the
                // nearest-page snap.
                if (velocityX > SNAP_VELOCITY && curScreen > 0) {
                    scrollToScreen(curScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY && curScreen < getChildCount() - 1) {
                    scrollToScreen(curScreen + 1);
                } else {
                    snapToDestination();
                }
                // Cleared so the next gesture obtains a new tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                isDragging = false;
                if (listener != null) {
                    listener.onDefaultScreen();
                }
                break;
            default:
                break;
        }
        // Returns true so the rest of the gesture keeps coming here.
        return true;
    }
}
