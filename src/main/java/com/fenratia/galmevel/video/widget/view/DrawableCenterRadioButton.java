/*
 * Draws a radio button's compound drawable and its text as one block centred in the view, instead
 * of leaving the drawable pinned to an edge. onLayout reads the compound drawables, sets gravity
 * to push the content against the drawable's side and, for a top or bottom drawable, caches the
 * text height. onDraw then measures the drawable, padding and text together and translates the
 * canvas by half of the space left over before the normal draw. onDraw reads the array that
 * onLayout fills, so a layout pass has to run before the first draw.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 居中Drawable
 *
 */
public class DrawableCenterRadioButton extends AppCompatRadioButton {
    /**
     * Compound drawables as getCompoundDrawables returns them: left, top, right, bottom. Refreshed
     * on every layout.
     */
    private Drawable[] mDrawables;

    private float mOffSize;
    /**
     * Only updated when the layout branch for a top or bottom drawable runs.
     */
    private float mFontHeight;

    public DrawableCenterRadioButton(Context context) {
        super(context);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mDrawables = getCompoundDrawables();
        // Left and right drawables win over top and bottom. Gravity pins the content to the
        // drawable's edge, so onDraw's shift always starts from a known place.
        if (mDrawables[0] != null || mDrawables[2] != null) {
            setGravity((mDrawables[0] != null ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        } else if (mDrawables[1] != null || mDrawables[3] != null) {
            setGravity((mDrawables[1] != null ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            // Ascent is negative, so this is the full line height rounded up. For example, ascent
            // -30.2 and descent 7.9 give ceil(38.1) = 39.
            mFontHeight = (float) Math.ceil(fm.descent - fm.ascent);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int dPadding = getCompoundDrawablePadding();
        if (mDrawables[0] != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float drawableWidth = mDrawables[0].getIntrinsicWidth();
            float bodyWidth = TextUtils.isEmpty(getText()) ? drawableWidth : (textWidth + drawableWidth + dPadding);
            // Example: width 200, text 60, drawable 24, padding 8 gives a body of 92. The content
            // starts at the left edge, so shifting right by 54 centres it. With empty text, only
            // the drawable width is centred.
            mOffSize = (getWidth() - bodyWidth) / 2;
            canvas.translate(mOffSize, 0);
        } else if (mDrawables[2] != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float drawableWidth = mDrawables[2].getIntrinsicWidth();
            float bodyWidth = TextUtils.isEmpty(getText()) ? drawableWidth : (textWidth + drawableWidth + dPadding);
            // Gravity is RIGHT here, so the offset is negative. With the same numbers, (92 - 200)
            // / 2 = -54 moves the block left into the centre.
            mOffSize = (bodyWidth - getWidth()) / 2;
            canvas.translate(mOffSize, 0);
        } else if (mDrawables[1] != null) {
            float drawableWidth = mDrawables[1].getIntrinsicHeight();
            // The vertical case uses the cached font height as the text's extent along the axis.
            float bodyWidth = TextUtils.isEmpty(getText()) ? drawableWidth : (mFontHeight + drawableWidth + dPadding);
            mOffSize = (getHeight() - bodyWidth) / 2;
            canvas.translate(0, mOffSize);
        } else if (mDrawables[3] != null) {
            float drawableWidth = mDrawables[3].getIntrinsicHeight();
            float bodyWidth = TextUtils.isEmpty(getText()) ? drawableWidth : (mFontHeight + drawableWidth + dPadding);
            mOffSize = (bodyWidth - getHeight()) / 2;
            canvas.translate(0, mOffSize);
        }
        super.onDraw(canvas);
    }
}
