/*
 * Lays out its children as full-height pages stacked top to bottom and lets the user drag between
 * them vertically. Each page's index times the view height gives its scroll offset. A drag moves
 * the content within the first and last child's bounds. On release, the fling velocity or the
 * nearest page picks a target that the Scroller animates to, and computeScroll applies it frame by
 * frame. curScreen, isScrolling and scrollFinish are shared between the touch, measure and
 * animation paths, and the page listener is told of each snap.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.event.ScrollEvent;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class MyVerticalScrollLayout extends ViewGroup implements Pullable {

	private final static String TAG = MyVerticalScrollLayout.class.getName();
	SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
	private float startX = 0;
	private float startY = 0;
	private Scroller mScroller;
	private VelocityTracker velocityTracker;
	/**
	 * Compared against VelocityTracker output computed per 1000 ms, so the unit is pixels per
	 * second.
	 */
	private static final int SNAP_VELOCITY = 600; // 翻页所需的速度（像素/秒）
	private int defaultScreen = 0;
	private int curScreen;
	private int touchSlop; // 最小的移动距离
	private float lastMotionY; // 上次触摸事件的坐标
	private int topBorder; // 第一个子View的顶部，在onLayout中更新
	private int bottomBorder; // 最后一个子View的底部，在onLayout中更新
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	/**
	 * REST while idle; SCROLLING once onInterceptTouchEvent sees a drag past touchSlop, or a press
	 * lands during a running animation.
	 */
	private int touchState = TOUCH_STATE_REST;
	/**
	 * True while a drag or an animation is in progress; onMeasure skips re-aligning the scroll
	 * position then.
	 */
	private boolean isScrolling = false;
	/**
	 * Set by computeScroll while the Scroller is still animating; onTouchEvent ignores touches
	 * until it clears.
	 */
	private boolean scrollFinish = false;// 控制滑动事件的停止

	private long lastTouchTime = System.currentTimeMillis();
	private final int during = 250;// 滑动时间

	private boolean isLog = true;
	/**
	 * Mode 1 makes onTouchEvent consume touches without paging.
	 */
	private int confMode = 0;//0:普通模式   1:主席模式

	public MyVerticalScrollLayout(Context context) {
		this(context, null);
	}

	public MyVerticalScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyVerticalScrollLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		mScroller = new Scroller(context);
		curScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		isLog("MyVerticalScrollLayout........init.......... "
				+ " touchSlop:" + touchSlop);
	}

	@Override
	public boolean canPullDown() {
		return false;
	}

	@Override
	public boolean canPullUp() {

		// Reports the bottom as reached once the scroll offset passes the last page's top. For
		// example, three children 800 tall in an 800-tall view give 3*800-800 = 1600. Child 0's
		// height stands in for every child's height.
		if (getChildCount() == 1) {
			return false;
		} else if (getScrollY() >= getChildAt(0).getHeight() * getChildCount()
				- getMeasuredHeight()) {
			return true;
		} else {
			return false;
		}
	}

	public void setCurConfMode(int confMode){
		this.confMode = confMode;
	}
	
	public static interface OnPageChangeListener {

		public void onPageChange(int currentPage);
	}

	/**
	 * Listener notified when the selected page changes.
	 */
	private OnPageChangeListener mOnPageChangeListener;

	/**
	 * Register a callback to be invoked when a new page becomes selected.
	 * 
	 * @param onPageChangeListener
	 *            The callback that will run
	 */
	public void setOnPageChangeListener(
			OnPageChangeListener onPageChangeListener) {
		mOnPageChangeListener = onPageChangeListener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		isLog("MyVerticalScrollLayout....onLayout.."
				+ "changed：" + changed + "  l:" + l + "  t:" + t + "  r:" + r
				+ "  b:" + b);
		
		// Children are stacked at x 0, each starting where the previous visible one ended. GONE
		// children take no space, so page indices then differ from child indices.
		int childLeft = 0;
		int childTop = 0;
		for (int i = 0; i < getChildCount(); i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				childView.layout(childLeft, childTop, childLeft
								+ childView.getMeasuredWidth(), childTop
								+ childView.getMeasuredHeight());
				childTop += childView.getMeasuredHeight();
			}

		}
		
		// The scroll bounds come from the first and last child even when they are GONE.
		if (getChildAt(0) != null) {
			topBorder = getChildAt(0).getTop();
		}
		if (getChildAt(getChildCount() - 1) != null) {
			bottomBorder = getChildAt(getChildCount() - 1).getBottom();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);

		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets this view's own specs, so every page is as tall as the view itself.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		// Re-aligns to the current page after a size change, such as a rotation, so the page stays
		// whole. This is skipped mid-gesture so a drag or animation is not cut short.
		if (!isScrolling) {
			scrollTo(0, curScreen * height);
		}
	}

	public void snapToDestination() {
		final int screenHeight = getHeight();
		// Rounds to the nearest page by adding half a screen. For example, height 800 and scrollY
		// 1300 give (1300+400)/800 = 2, while scrollY 1100 gives 1500/800 = 1.
		final int whichScreen = (getScrollY() + (screenHeight / 2))
				/ screenHeight;
		
		isLog("MyVerticalScrollLayout....snapToDestination...." +
				"screenHeight:"+screenHeight+"  destScreen;"+whichScreen);
		snapToScreen(whichScreen);
	}

	public void snapToScreen(int whichScreen) {
		// Clamps the target into 0..childCount-1, so out-of-range flings stop at the first or last
		// page.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		isLog("MyVerticalScrollLayout....snapToScreen.11..."
				+ "whichScreen:" + whichScreen);
		// If the view is already exactly on the page, nothing animates and the listener is not
		// called.
		if (getScrollY() != (whichScreen * getHeight())) {
			final int delta = (whichScreen * getHeight()) - getScrollY();
			// The animation runs from the current offset over `during` ms; computeScroll then
			// drives it, and invalidate starts the first frame.
			mScroller.startScroll(0, getScrollY(), 0, delta, during);
			curScreen = whichScreen;
			isLog("MyVerticalScrollLayout....snapToScreen...."
					+ "delta:" + delta + "  curScreen:" + curScreen);
			invalidate();

			if (mOnPageChangeListener != null) {
				isLog("MyVerticalScrollLayout..snapToScreen.."
						+ "滑动到..whichScreen：" + whichScreen);
				// The listener fires when the animation starts, not when it ends.
				mOnPageChangeListener.onPageChange(whichScreen);
			}
		}
	}

	/**
	 * Jumps straight to a page with no animation, and only notifies when isNotifyListener is true.
	 * Page 0 is special-cased so it causes no callback when already shown; other pages always
	 * notify, even when unchanged.
	 */
	public void setToScreen(int whichScreen, boolean isNotifyListener) {
		if (whichScreen == 0) {
			if (curScreen != 0) {
				curScreen = whichScreen;
				scrollTo(0, 0);
				if (mOnPageChangeListener != null && isNotifyListener) {
					isLog("MyVerticalScrollLayout...."
							+ "滑动到..whichScreen：" + whichScreen);
					mOnPageChangeListener.onPageChange(0);
				}
			} else {
				isLog("MyVerticalScrollLayout...."
						+ "已经在第0页了，不需要监听onPageChange..");
			}
		} else {
			whichScreen = Math
					.max(0, Math.min(whichScreen, getChildCount() - 1));
			curScreen = whichScreen;
			scrollTo(0, whichScreen * getHeight());
			if (mOnPageChangeListener != null && isNotifyListener) {
				isLog("MyVerticalScrollLayout...."
						+ "滑动到..whichScreen：" + whichScreen);
				mOnPageChangeListener.onPageChange(whichScreen);
			}
		}
	}

	public int getCurScreen() {
		return curScreen;
	}

	@Override
	public void computeScroll() {
		// While the Scroller still has frames, each call applies its position and requests another
		// frame. Once it finishes, both flags clear so touches and re-alignment resume.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
			isScrolling = true;
			scrollFinish = true;
			isLog("MyVerticalScrollLayout....移动中。。。");
		} else {
			isScrolling = false;
			scrollFinish = false;
			isLog("MyVerticalScrollLayout....移动结束。。。");
		}
		super.computeScroll();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The grandparent is asked not to steal the gesture from the start of a press.
			getParent().getParent().requestDisallowInterceptTouchEvent(true);
			startX = (int) ev.getRawX();
			startY = (int) ev.getRawY();

			break;
		case MotionEvent.ACTION_MOVE:

			int offsetX = (int) ev.getRawX();
			int offsetY = (int) ev.getRawY();
			// Raw screen coordinates decide direction. When horizontal travel dominates, the
			// grandparent is allowed to intercept again so it can handle sideways swipes. Either
			// way a ScrollEvent notification goes out, and the event is still passed on to super.
			if (Math.abs(offsetX - startX) > Math.abs(offsetY - startY)) {
				isLog("MyVerticalScrollLayout...dispatchTouchEvent......左右滑动....");
				getParent().getParent().requestDisallowInterceptTouchEvent(
						false);
				ScrollEvent.getInstance().leftToRight();

			} else {
				isLog("MyVerticalScrollLayout...dispatchTouchEvent......上下滑动....");
				ScrollEvent.getInstance().topToBottom();
			}
			break;
		case MotionEvent.ACTION_UP:

			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Conference mode 1 swallows the touch so nothing underneath reacts. A running animation
		// instead returns false, leaving the event unconsumed.
		if(confMode == 1){
			isLog("MyVerticalScrollLayout:onTouchEvent...."
					+ "setConfMode....当前是主席模式，不能滑动翻页...");
			return true;
		}else if(scrollFinish){
			isLog("MyVerticalScrollLayout:onTouchEvent...."
					+ "上次滑动没结束，不能滑动翻页...");
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		final int action = event.getAction();
		final float y = event.getY();
		isLog("MyVerticalScrollLayout...onTouchEvent。。。。。。。。。。action=" + action);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			long now = System.currentTimeMillis();
			// A press within 200 ms of the previous one is rewritten as a cancel for later readers
			// of the event. The local action was already read, so the rest of the DOWN branch
			// still runs.
			if ((now - lastTouchTime) < 200) {
				isLog("MyVerticalScrollLayout:onTouchEvent..ACTION_DOWN.........."
						+ "滑动太频繁了......");
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
			lastTouchTime = now;

			// A new press stops any running snap at its current position so the finger takes over.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			lastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// 移动的位置
			int deltaY = (int) (lastMotionY - y);
			// 滑动的距离
			int scrollDistance = getScrollY() + deltaY;
			// A move that would pass either border pins to it and returns early without updating
			// lastMotionY. The next move's delta is therefore measured from the older point.
			if (scrollDistance < topBorder) {
				scrollTo(0, topBorder);
				isLog("MyVerticalScrollLayout....滑动到最顶部了....");
				return true;
			} else if (getScrollY() + getHeight() + deltaY > bottomBorder) {
				scrollTo(0, bottomBorder - getHeight());
				isLog("MyVerticalScrollLayout....滑动到最底部了....");
				return true;
			}
			lastMotionY = y;
			if (deltaY != 0) {
				isScrolling = true;
			}
			isLog("MyVerticalScrollLayout....onTouchEvent....ACTION_MOVE...."
					+ "ssssssssss....deltay："
					+ deltaY);
			scrollBy(0, deltaY);
			break;
		case MotionEvent.ACTION_UP:

			final VelocityTracker velocityTracker = this.velocityTracker;
			velocityTracker.computeCurrentVelocity(1000);
			int velocityY = (int) velocityTracker.getYVelocity();

			isLog("MyVerticalScrollLayout....ACTION_UP..."
					+ "onTouchEvent..ssssssssss..velocityY:"
					+ velocityY
					+ "  curScreen:"
					+ curScreen
					+ "   scrollFinish:"
					+ scrollFinish
					+ "    isScrolling:"
					+ isScrolling);
			// A downward fling faster than 600 px/s goes back one page and an upward one goes
			// forward. Anything slower settles on the nearest page.
			if (velocityY > SNAP_VELOCITY && curScreen > 0) {
				// 向上滑动
				isLog("MyVerticalScrollLayout...."
						+ "ACTION_UP..ssssssssss....onTouchEvent....向上翻页:");
				snapToScreen(curScreen - 1);
			} else if (velocityY < -SNAP_VELOCITY
					&& curScreen < getChildCount() - 1) {

				isLog("MyVerticalScrollLayout...."
						+ "ACTION_UP...ssssssssss...onTouchEvent...."
						+ "向下翻页:");
				snapToScreen(curScreen + 1);
			} else {
				isLog("MyVerticalScrollLayout...."
						+ "ACTION_UP...ssssssssss...onTouchEvent..."
						+ "惯性snapToDestination.....");
				snapToDestination();
			}
			// The tracker is recycled after every release; the next touch obtains a fresh one.
			if (this.velocityTracker != null) {
				this.velocityTracker.clear();
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			touchState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
			isLog("MyVerticalScrollLayout....ACTION_CANCEL..."
					+ "onTouchEvent....getScaleY:"
					+ getScaleY());
			break;
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		final int action = ev.getAction();
		// Once a drag has been claimed, further moves are taken without rechecking.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (touchState != TOUCH_STATE_REST)) {
			isLog("MyVerticalScrollLayout...onInterceptTouchEvent......11......");
			return true;
		}

		final float y = ev.getY();
		isLog("MyVerticalScrollLayout...onInterceptTouchEvent......11......"
				+ "action=" + action);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = y;
			// A press during a running animation is intercepted at once, so children don't get it.
			touchState = mScroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:

			final int yDiff = (int) Math.abs(lastMotionY - y);
			// Only a vertical move beyond the system touch slop turns the gesture into a page
			// drag; smaller moves stay with the child.
			if (yDiff > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = TOUCH_STATE_REST;
			break;
		}

		return touchState != TOUCH_STATE_REST;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Clearing the flag lets the next onMeasure snap back to curScreen*height for the new
		// size.
		isScrolling = false;
	}

	// 日志输出已关闭
	private void isLog(String str) {
	}
}
