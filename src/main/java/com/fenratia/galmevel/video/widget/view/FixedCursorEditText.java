/*
 * Draws an EditText's hint right-aligned at the end of the field, instead of in its usual place.
 * init captures the hint from the attributes and clears the real one, so EditText draws none.
 * onDraw then paints the captured hint only while the hint is non-empty and the text is empty,
 * following the current hint colour state.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 光标保持不变
 *
 */

public class FixedCursorEditText extends AppCompatEditText {

    private CharSequence mHint;
    private Paint mHintPaint;
    private int mCurHintTextColor;

    public FixedCursorEditText(Context context) {
        this(context, null);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs) {
        // Uses the appcompat editTextStyle attribute as the default style, so the two-argument
        // constructor still gets standard EditText styling.
        this(context, attrs, R.attr.editTextStyle);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mHint = getHint();
        // mHint is captured only here. A hint set later through setHint is drawn by EditText
        // itself, not by onDraw.
        setHint("");
        mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mHintPaint.setTextSize(getTextSize());
        // With RIGHT alignment, the x passed to drawText marks where the hint ends.
        mHintPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(mHint) && TextUtils.isEmpty(getText())) {
            canvas.save();
            ColorStateList mHintColors = getHintTextColors();
            if (mHintColors != null) {
                final int currentHintColor = mHintColors.getColorForState(getDrawableState(), 0);
                // mCurHintTextColor starts at 0, and the paint colour is only set when the state
                // colour changes.
                if (currentHintColor != mCurHintTextColor) {
                    mCurHintTextColor = currentHintColor;
                    mHintPaint.setColor(mCurHintTextColor);
                }
            }
            Paint.FontMetricsInt fontMetrics = mHintPaint.getFontMetricsInt();
            // Centres the text box vertically. Example: height 100, top -30, bottom 8 gives (100 -
            // 8 - 30) / 2 + 30 = 61, so the glyphs span 31 to 69.
            int baseline = (getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            // Adding getScrollX keeps the hint at the visible right edge inside padding when the
            // content is scrolled.
            canvas.drawText(mHint, 0, mHint.length(), getWidth() - getPaddingRight() + getScrollX(), baseline, mHintPaint);
            canvas.restore();
        }
    }

}
