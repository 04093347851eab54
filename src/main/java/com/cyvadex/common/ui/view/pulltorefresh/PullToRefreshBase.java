/*
 * Stacks a loading view, the subclass's scrolling view and a second loading view in a vertical
 * LinearLayout, with negative padding pushing both loading views out of sight.
 * onInterceptTouchEvent decides when a vertical drag at an allowed end that the subclass reports
 * as ready becomes a pull. onTouchEvent then feeds each move to pullEvent, which scrolls this
 * layout by half the finger distance and updates the loading text. On release, a pull of at least
 * the loading height calls startRefreshing; a shorter one scrolls back. While mIsRefreshing is
 * set, both touch methods do nothing until onRefreshComplete clears it.
 */
package com.cyvadex.common.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvadex.common.ui.R;

/**
 * 下拉刷新 / 上拉加载: wraps a scrolling view T. Pulled down at its top (PULL_FROM_START) or up at
 * its end (PULL_FROM_END) far enough, a header or footer shows "refreshing" and the listener's
 * onRefresh runs; getCurrentMode() tells which end was pulled. onRefreshComplete() hides it again.
 * Views given to this layout (in XML) go into T.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls are allowed (setMode), and which one started a refresh (getCurrentMode). */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The finger moves this many times as far as the header. */
    private static final float FRICTION = 2.0f;

    /**
     * Built by the subclass hook in the constructor; it also receives every child that addView is
     * given.
     */
    private final T mRefreshableView;
    private final View mHeader;
    private final View mFooter;
    /**
     * Height of the header and footer, and the depth of the negative padding. It is also how far a
     * pull must scroll before release starts a refresh.
     */
    private final int mLoadingHeight;
    /**
     * A finger must move more than this many pixels before a gesture can become a pull.
     */
    private final int mTouchSlop;

    /**
     * Allowed pulls; only a pull from the start by default.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * The end being pulled or refreshed; pullEvent and startRefreshing pick the header or the
     * footer from it.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;

    private boolean mIsRefreshing;
    private boolean mIsBeingDragged;
    /**
     * Y of the ACTION_DOWN; pullEvent measures the whole pull from here, including the slop.
     */
    private float mInitialY;
    /**
     * Stays at the down Y until a drag starts, so the slop test measures from the touch point;
     * during a drag it follows every move.
     */
    private float mLastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = getResources().getDimensionPixelSize(R.dimen.ptr_loading_height);

        LayoutInflater inflater = LayoutInflater.from(context);
        mHeader = inflater.inflate(R.layout.pull_to_refresh_loading, this, false);
        mFooter = inflater.inflate(R.layout.pull_to_refresh_loading, this, false);
        // Runs inside this constructor, so field initialisers in the subclass have not run yet
        // when it is called.
        mRefreshableView = createRefreshableView(context, attrs);

        // super.addView skips the override below, which would otherwise put these three views
        // inside T.
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Zero height with weight 1 lets T take all the height the two loading views leave.
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Header and footer lie just outside the visible area; a pull scrolls one of them in.
        setPadding(getPaddingLeft(), -mLoadingHeight, getPaddingRight(), -mLoadingHeight);
        // Starts both loading views with their pull text and no progress bar.
        resetLoadingViews();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether T is scrolled to its top, so a pull down starts a refresh. */
    protected abstract boolean isReadyForPullStart();

    /** Whether T is scrolled to its end, so a pull up loads more. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Layout inflation adds XML children through this overload, so they end up inside T; a T
        // that is not a ViewGroup makes inflation throw.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("The refreshable view takes no children");
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getCurrentMode() {
        return mCurrentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    /** Shows the header refreshing and calls onRefresh, as a pull from the start would. */
    public void setRefreshing() {
        if (!mIsRefreshing) {
            // A programmatic refresh uses the header when pulls from the start are allowed, else
            // the footer; with mode PULL_FROM_END it shows the footer.
            mCurrentMode = mMode.permitsPullFromStart() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
            startRefreshing();
        }
    }

    /** Ends a refresh: the header or footer goes away. Does nothing when none is running. */
    public void onRefreshComplete() {
        if (mIsRefreshing) {
            mIsRefreshing = false;
            resetLoadingViews();
            // Scroll 0 puts the loading views back under the negative padding.
            scrollTo(0, 0);
        }
    }

    private void startRefreshing() {
        mIsRefreshing = true;
        boolean fromStart = mCurrentMode == Mode.PULL_FROM_START;
        setLoadingState(fromStart ? mHeader : mFooter,
                fromStart ? R.string.ptr_refreshing : R.string.ptr_loading_more, true);
        // Scrolling by exactly the loading height shows the whole header (negative) or footer
        // (positive).
        scrollTo(0, fromStart ? -mLoadingHeight : mLoadingHeight);
        // The listener runs after the state is set, so it may call onRefreshComplete at once and
        // the layout resets.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void resetLoadingViews() {
        setLoadingState(mHeader, R.string.ptr_pull_down, false);
        setLoadingState(mFooter, R.string.ptr_pull_up, false);
    }

    /**
     * The loading layout must contain a TextView ptr_text and a ProgressBar ptr_progress, or the
     * cast or call fails.
     */
    private static void setLoadingState(View loading, int textId, boolean busy) {
        ((TextView) loading.findViewById(R.id.ptr_text)).setText(textId);
        ((ProgressBar) loading.findViewById(R.id.ptr_progress)).setVisibility(busy ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, T gets every touch.
        if (mIsRefreshing) {
            return false;
        }
        int action = event.getActionMasked();
        // Release or cancel ends any drag without stealing the event.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later event is taken from the children.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Example: slop 8, down at y 100, move to y 110 gives dy 10, which passes the
                // slop; the direction then has to match an allowed and ready end.
                float dy = event.getY() - mLastY;
                if (Math.abs(dy) > mTouchSlop) {
                    // If neither end matches, the gesture stays undecided and the next move is
                    // checked again from the same mLastY.
                    if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mLastY = event.getY();
                        mIsBeingDragged = true;
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mLastY = event.getY();
                        mIsBeingDragged = true;
                    }
                }
                break;
            }
            default:
                break;
        }
        // Returning true takes the gesture away from the children, which then receive
        // ACTION_CANCEL.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Returning true for the down is what makes the following moves arrive here.
            case MotionEvent.ACTION_DOWN:
                // Nothing inside took the touch: follow it in case it becomes a pull.
                mInitialY = mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    // When no child took the down, the intercept test is reused to decide whether
                    // the move starts a pull.
                    onInterceptTouchEvent(event);
                }
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pullEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Example: loading height 60 and a finger moved 130 px give a scroll of 65, so
                    // release refreshes; a move of 100 px gives 50, so the layout scrolls back.
                    if (Math.abs(getScrollY()) >= mLoadingHeight) {
                        startRefreshing();
                    } else {
                        resetLoadingViews();
                        scrollTo(0, 0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * For a pull from the start, the scroll is the finger travel below the down point divided by
     * FRICTION, made negative and limited to the layout height. Example: down at 100, finger at
     * 250 gives min(-150, 0) / 2 = -75. A finger back above the down point gives 0. A pull from
     * the end is the mirror image, with a positive scroll.
     */
    private void pullEvent() {
        int scroll;
        View loading;
        boolean fromStart = mCurrentMode == Mode.PULL_FROM_START;
        if (fromStart) {
            scroll = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
            scroll = Math.max(scroll, -getHeight());
            loading = mHeader;
        } else {
            scroll = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
            scroll = Math.min(scroll, getHeight());
            loading = mFooter;
        }
        scrollTo(0, scroll);
        // Past the loading height the text changes to the release prompt; the progress bar stays
        // hidden until a refresh starts.
        boolean farEnough = Math.abs(scroll) >= mLoadingHeight;
        int text = farEnough ? R.string.ptr_release : fromStart ? R.string.ptr_pull_down : R.string.ptr_pull_up;
        setLoadingState(loading, text, false);
    }
}
