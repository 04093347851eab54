/*
 * A View that draws the adapter's items as rows around its vertical centre and turns them by
 * touch. A GestureDetector passes drags to scrollWheel and starts a Scroller fling; computeScroll
 * then plays the fling through scrollWheel frame by frame. justify snaps the leftover offset when
 * a drag or fling ends. The state is currentItem plus scrollingOffset, the pixel shift of every
 * row; scrollWheel moves whole items into currentItem so the offset stays within about half an
 * item. onDraw paints the rows, then the fades, then two lines around the middle row.
 */
package com.cyvadex.common.ui.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮选择: a column of items, the middle one is the current item. Drag or fling to turn it; it
 * settles on an item. Cyclic wheels run round from the last item to the first.
 * The look: setVisibleItems (rows shown), setTextColor/setTextSize (middle item, other items),
 * setLineColor(int) (the lines around the middle), setLineColor(int[]) (the fade over the top and
 * bottom rows), setTextAlign (Gravity.LEFT / RIGHT, otherwise centred).
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    /**
     * Sets the measured height: item height times this, plus padding.
     */
    private int visibleItems = 5;
    private boolean isCyclic;

    private int valueColor = 0xff333333;
    private int itemsColor = 0xff999999;
    private int valueTextSize;
    private int itemsTextSize;
    private int lineColor = 0xffcccccc;
    /**
     * Edge colour first, then towards the middle; fewer than two colours turns the fade off.
     */
    private int[] shadowColors = {0xffffffff, 0x00ffffff, 0x00ffffff};
    private int textAlign = Gravity.CENTER_HORIZONTAL;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint shadowPaint = new Paint();

    /** The offset of the wheel from the current item, in pixels (drag and fling). */
    private int scrollingOffset;
    /**
     * The scroller's Y at the last frame, so each frame passes on only the change.
     */
    private int lastScrollY;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // 18 and 16 density-independent pixels, e.g. 36 and 32 px at density 2.
        valueTextSize = (int) (18 * density);
        itemsTextSize = (int) (16 * density);
        linePaint.setStrokeWidth(Math.max(1f, density));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch catches a running fling.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the old position minus the new one, so negating it makes a finger
                // moving down a positive delta.
                scrollWheel((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                int itemHeight = getItemHeight();
                // A non-cyclic fling can run at most the whole list, e.g. 72 px × 10 items = 720
                // px; half of Integer.MAX_VALUE keeps the cyclic bound and its negative well
                // inside int range.
                int max = isCyclic ? Integer.MAX_VALUE / 2 : itemHeight * adapterCount();
                // Starting from 0 makes getCurrY the distance since the fling began, which is why
                // lastScrollY is reset above.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -max, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter always starts at the first item, with no offset.
        currentItem = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapterCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Cyclic wheels wrap: with 10 items, -1 becomes 9 and 12 becomes 2; a non-cyclic wheel
            // ignores such an index.
            index = (index % count + count) % count;
        }
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setTextAlign(int gravity) {
        textAlign = gravity;
        invalidate();
    }

    /** Colours of the middle item and of the others; itemsTextSize is the size of the others. */
    public void setTextColor(int valueColor, int itemsColor, int itemsTextSize) {
        this.valueColor = valueColor;
        this.itemsColor = itemsColor;
        this.itemsTextSize = itemsTextSize;
        invalidate();
    }

    /** Text sizes (px) of the other items and of the middle one. */
    public void setTextSize(int itemsTextSize, int valueTextSize) {
        this.itemsTextSize = itemsTextSize;
        this.valueTextSize = valueTextSize;
        requestLayout();
        invalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    /** The fade from the top/bottom edge towards the middle. */
    public void setLineColor(int[] colors) {
        shadowColors = colors;
        invalidate();
    }

    private int adapterCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // Each row is twice the larger text size, e.g. 36 px text gives 72 px rows.
        return (int) (Math.max(valueTextSize, itemsTextSize) * 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int width = getSuggestedMinimumWidth();
        if (adapter != null) {
            textPaint.setTextSize(valueTextSize);
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                // Every item is measured at the middle-item size, so the widest item decides the
                // width.
                width = Math.max(width, (int) textPaint.measureText(adapter.getItem(i)));
            }
            // One value text size of extra width, plus the horizontal padding.
            width += valueTextSize + getPaddingLeft() + getPaddingRight();
        }
        // resolveSize fits the wanted size into what the parent allows.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is consumed but nothing turns.
        if (adapterCount() == 0) {
            return true;
        }
        if (getParent() != null) {
            // Keeps a scrolling parent from taking the drag away.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Snaps on release only when the detector did not handle it as a fling and no fling is
        // running; a fling snaps in computeScroll instead.
        if (!gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    /** Moves the wheel by delta pixels (down is positive), passing items to currentItem as it goes. */
    private void scrollWheel(int delta) {
        int itemHeight = getItemHeight();
        int count = adapterCount();
        if (itemHeight == 0 || count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Division truncates towards zero. Example: rows of 72 px and an offset of 150 give 2
        // steps, so the item moves back by 2 and the offset becomes 150 - 144 = 6.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        if (isCyclic) {
            pos = (pos % count + count) % count;
        } else if (pos < 0) {
            // Going past the first item stops at item 0 with at most half a row left. Example:
            // item 1, rows of 72, offset 200: steps becomes 1, the offset is limited to 72 + 36 =
            // 108, and after subtracting 72 it is 36.
            steps = currentItem;
            pos = 0;
            scrollingOffset = Math.min(scrollingOffset, steps * itemHeight + itemHeight / 2);
        } else if (pos >= count) {
            // The mirror case at the last item. Example: 10 items, item 8, offset -200: steps is
            // -2, pos 10 is out of range, so steps becomes -1 and pos 9; the offset is limited to
            // -108, and adding 72 leaves -36.
            steps = currentItem - count + 1;
            pos = count - 1;
            scrollingOffset = Math.max(scrollingOffset, steps * itemHeight - itemHeight / 2);
        }
        scrollingOffset -= steps * itemHeight;
        currentItem = pos;
        invalidate();
    }

    /** Settles on the nearest item. */
    private void justify() {
        int itemHeight = getItemHeight();
        // More than half a row left rolls on to the next item, less rolls back. Example: rows of
        // 72 and offset 40: scrollWheel(32) brings the offset to 72, which is one step, and the
        // offset becomes 0; an offset of 30 is simply set to 0.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            scrollWheel(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
        }
        scrollingOffset = 0;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; each call feeds one frame of the fling into
        // scrollWheel.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollWheel(y - lastScrollY);
            lastScrollY = y;
            // A non-cyclic fling stops once it reaches the first item while still heading down, or
            // the last item while still heading up.
            if (!isCyclic && ((currentItem == 0 && scroller.getFinalY() > 0)
                    || (currentItem == adapterCount() - 1 && scroller.getFinalY() < 0))) {
                scroller.forceFinished(true);
            }
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapterCount();
        int itemHeight = getItemHeight();
        int width = getWidth();
        int centerY = getHeight() / 2;
        if (count > 0) {
            // One extra row above and below the visible ones draws rows sliding in from the edge;
            // 5 visible rows draw i from -3 to 3.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (isCyclic) {
                    index = (index % count + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                boolean isValue = i == 0;
                textPaint.setTextSize(isValue ? valueTextSize : itemsTextSize);
                textPaint.setColor(isValue ? valueColor : itemsColor);
                String text = adapter.getItem(index);
                float textWidth = textPaint.measureText(text);
                float x;
                // Only the horizontal part counts; any value other than exactly LEFT or RIGHT
                // centres the text.
                int horizontal = textAlign & Gravity.HORIZONTAL_GRAVITY_MASK;
                if (horizontal == Gravity.LEFT) {
                    x = getPaddingLeft();
                } else if (horizontal == Gravity.RIGHT) {
                    x = width - getPaddingRight() - textWidth;
                } else {
                    x = (width - textWidth) / 2;
                }
                // Ascent is negative, so subtracting half of descent + ascent moves the baseline
                // down until the glyphs sit centred on the row's middle.
                float y = centerY + i * itemHeight + scrollingOffset
                        - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(text, x, y, textPaint);
            }
        }
        // Fade over the top and bottom rows.
        int fade = itemHeight * (visibleItems / 2);
        if (shadowColors != null && shadowColors.length >= 2 && fade > 0) {
            shadowPaint.setShader(new LinearGradient(0, 0, 0, fade, shadowColors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, fade, shadowPaint);
            // The bottom fade uses the colours in reverse so the edge colour sits at the bottom
            // edge.
            int[] reversed = new int[shadowColors.length];
            for (int i = 0; i < shadowColors.length; i++) {
                reversed[i] = shadowColors[shadowColors.length - 1 - i];
            }
            int bottom = getHeight();
            shadowPaint.setShader(new LinearGradient(0, bottom - fade, 0, bottom, reversed, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, bottom - fade, width, bottom, shadowPaint);
        }
        linePaint.setColor(lineColor);
        // The lines sit half a row above and below the centre, framing the middle item.
        canvas.drawLine(0, centerY - itemHeight / 2f, width, centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, width, centerY + itemHeight / 2f, linePaint);
    }
}
