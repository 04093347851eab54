/*
 * Starts from the text size set at construction and, whenever the text or the width changes, steps
 * the size down one pixel at a time until the line fits inside the padding or the 8sp floor is
 * reached.
 */
package com.cyvadex.deputies.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text size until the text fits its width.
 */
public class AutoFitTextView extends TextView {
	private static final float MIN_TEXT_SIZE = 8f;
	private float maxTextSize;
	private Paint testPaint;

	public AutoFitTextView(Context context) {
		this(context, null);
	}

	public AutoFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		testPaint = new Paint();
		testPaint.set(getPaint());
		maxTextSize = getTextSize();
		setSingleLine();
	}

	/**
	 * Only calls that pass a String reach this overload; text set through the base setText
	 * overloads is refitted only on the next width change. Before layout the width is 0, so
	 * onSizeChanged does the first fit.
	 */
	public void setText(String text) {
		super.setText(text);
		refitText(text, getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			refitText(getText().toString(), w);
		}
	}

	private void refitText(String text, int viewWidth) {
		if (text == null || viewWidth <= 0) {
			return;
		}
		int available = viewWidth - getPaddingLeft() - getPaddingRight();
		float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE,
				getResources().getDisplayMetrics());
		float size = maxTextSize;
		testPaint.setTextSize(size);
		while (size > minSize && testPaint.measureText(text) > available) {
			size -= 1;
			testPaint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
