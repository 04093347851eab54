package com.cyvadex.common.ui.view.opendanmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * One line of text (弹幕) that runs across a DanmakuView from startX to the left.
 * textColorResId 0 gives white text; speedFactor 1 is the normal speed.
 */
public class DanmakuItem {

    private final CharSequence content;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float speed;
    private final float textWidth;
    private float x;
    private float y;

    public DanmakuItem(Context context, CharSequence content, int startX, int startY,
                       int textColorResId, float speedFactor) {
        this.content = content;
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(textColorResId == 0 ? Color.WHITE : context.getResources().getColor(textColorResId));
        paint.setTextSize(16 * density);
        paint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
        textWidth = paint.measureText(content, 0, content.length());
        speed = 2 * density * speedFactor;
        x = startX;
        y = startY;
    }

    int getHeight() {
        return (int) (paint.getFontSpacing() + 0.5f);
    }

    void setY(float y) {
        this.y = y;
    }

    float getY() {
        return y;
    }

    /** Moves one frame to the left. */
    void step() {
        x -= speed;
    }

    boolean isOut() {
        return x + textWidth < 0;
    }

    /** Whether the item's tail has left the right edge, so another may follow on its line. */
    boolean isClearOfRightEdge(int viewWidth) {
        return x + textWidth < viewWidth;
    }

    void draw(Canvas canvas) {
        canvas.drawText(content, 0, content.length(), x, y - paint.ascent(), paint);
    }
}
