/*
 * Keeps two tick indices and draws them as circles on a line, with the span between them
 * highlighted; xOf and tickAt convert between ticks and x positions. Every change, whether from
 * touch or a setter, goes through setCurrProgress, which clamps the pins, redraws and calls the
 * listener.
 */
package com.cyvadex.deputies.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with two pins on whole-number ticks from tickStart to tickEnd. Dragging a pin
 * moves it to the nearest tick (the left pin never passes the right one) and reports both pins.
 */
public class RangeBar extends View {
	private int tickStart = 0;
	private int tickEnd = 10;
	private int leftIndex = 0;
	private int rightIndex = 10;
	private boolean draggingLeft;
	private Paint barPaint;
	private Paint rangePaint;
	private Paint pinPaint;
	private float pinRadius;
	private OnRangeBarChangeListener mListener;

	public RangeBar(Context context) {
		this(context, null);
	}

	public RangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		pinRadius = 10 * density;
		barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barPaint.setColor(Color.LTGRAY);
		barPaint.setStrokeWidth(4 * density);
		rangePaint = new Paint(barPaint);
		rangePaint.setColor(0xFF2F7FD8);
		pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pinPaint.setColor(0xFF2F7FD8);
	}

	public void setTickStart(float tickStart) {
		this.tickStart = (int) tickStart;
		// Changing either end of the range resets both pins to the whole range and fires the
		// listener.
		setCurrProgress(this.tickStart, tickEnd);
	}

	public void setTickEnd(int tickEnd) {
		this.tickEnd = tickEnd;
		setCurrProgress(tickStart, tickEnd);
	}

	/**
	 * Puts the pins on these ticks (kept inside the bar and in order) and reports them.
	 */
	public void setCurrProgress(int left, int right) {
		// Example with ticks 0 to 10: (7, 3) gives left 7 and right max(7, 3) = 7, and (-2, 15)
		// gives 0 and 10. The listener fires even when nothing changed.
		leftIndex = Math.max(tickStart, Math.min(left, tickEnd));
		rightIndex = Math.max(leftIndex, Math.min(right, tickEnd));
		invalidate();
		notifyChange();
	}

	public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
		this.mListener = listener;
	}

	private float xOf(int tick) {
		// Ticks are spread over the width minus one pin radius at each end: a width of 220px with
		// radius 10 leaves 200px, so tick 3 of 0..10 sits at 10 + 200*3/10 = 70.
		float width = getWidth() - 2 * pinRadius;
		int span = Math.max(1, tickEnd - tickStart);
		return pinRadius + width * (tick - tickStart) / span;
	}

	private int tickAt(float x) {
		float width = Math.max(1, getWidth() - 2 * pinRadius);
		int span = tickEnd - tickStart;
		// This is the inverse of xOf, rounded to the nearest tick: x = 75 gives round(65 / 200 *
		// 10) = round(3.25) = 3. A zero span always yields tickStart.
		int tick = tickStart + Math.round((x - pinRadius) / width * span);
		return Math.max(tickStart, Math.min(tick, tickEnd));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSize((int) (pinRadius * 3), heightMeasureSpec);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		canvas.drawLine(pinRadius, y, getWidth() - pinRadius, y, barPaint);
		canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, rangePaint);
		canvas.drawCircle(xOf(leftIndex), y, pinRadius, pinPaint);
		canvas.drawCircle(xOf(rightIndex), y, pinRadius, pinPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int tick = tickAt(event.getX());
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The pin nearer the touch is the one dragged, and at an equal distance the right
				// pin wins. The parent is told not to intercept, so a scrolling container keeps
				// handing the move events to this bar.
				draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) < Math.abs(event.getX() - xOf(rightIndex));
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// When both pins sit on one tick, the drag direction decides which pin leaves it,
				// so the pins cannot lock together.
				if (leftIndex == rightIndex && tick != leftIndex) {
					draggingLeft = tick < leftIndex;
				}
				if (draggingLeft && tick != leftIndex && tick <= rightIndex) {
					setCurrProgress(tick, rightIndex);
				} else if (!draggingLeft && tick != rightIndex && tick >= leftIndex) {
					setCurrProgress(leftIndex, tick);
				}
				return true;
		}
		return super.onTouchEvent(event);
	}

	private void notifyChange() {
		if (mListener != null) {
			mListener.onRangeChangeListener(this, leftIndex, rightIndex, String.valueOf(leftIndex), String.valueOf(rightIndex));
		}
	}

	public interface OnRangeBarChangeListener {
		void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
	}
}
