/*
 * Draws a 3x3 grid of circles showing which pattern points a code string contains. setPath marks
 * point i as filled when the digit i+1 appears anywhere in the string, then redraws. onDraw lays
 * the grid out in the largest centred square, drawing filled points as solid dots in the selected
 * colour and the others as rings.
 */
package com.cyvadex.common.ui.view.gesture.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyvadex.common.ui.R;

/**
 * A small 3x3 picture of the pattern entered so far: the points in the path (digits 1-9) are
 * filled.
 */
public class LockIndicator extends View {

    private final boolean[] filled = new boolean[9];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int colorNormal;
    private final int colorSelected;

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        colorNormal = context.getResources().getColor(R.color.gesture_point_normal);
        colorSelected = context.getResources().getColor(R.color.gesture_point_selected);
    }

    public void setPath(String path) {
        for (int i = 0; i < 9; i++) {
            // Only membership counts, not order: "1235" and "5321" fill the same points. A null
            // string, or characters other than 1 to 9, leave points empty.
            filled[i] = path != null && path.indexOf((char) ('1' + i)) >= 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Square cells come from the shorter side: a 90x120 view gives 30px cells, with the grid
        // starting 15px from the top.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - cell * 3) / 2;
        float top = (getHeight() - cell * 3) / 2;
        float r = cell * 0.3f;
        // The stroke is at least 1px and is used only by the unfilled rings.
        paint.setStrokeWidth(Math.max(1f, cell / 15));
        for (int i = 0; i < 9; i++) {
            paint.setStyle(filled[i] ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(filled[i] ? colorSelected : colorNormal);
            canvas.drawCircle(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f), r, paint);
        }
    }
}
