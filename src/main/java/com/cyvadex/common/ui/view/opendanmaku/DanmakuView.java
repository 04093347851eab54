/*
 * Moves text items leftward across the view in horizontal lines. Items wait in a queue. On each
 * onDraw, every running item moves one step left and is dropped once it is fully past the left
 * edge. Then at most one waiting item is placed on the first line where every running item already
 * has its tail inside the view. Drawing keeps requesting frames while anything runs or waits, so a
 * single invalidate starts the loop.
 */
package com.cyvadex.common.ui.view.opendanmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs DanmakuItems across the view in lines. New items wait in a queue (the head is next) until a
 * line is free. hide() stops drawing; clear() drops everything.
 */
public class DanmakuView extends View {

    private final LinkedList<DanmakuItem> waiting = new LinkedList<>();
    private final List<DanmakuItem> running = new ArrayList<>();
    private boolean isShowing = true;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addItemToHead(DanmakuItem item) {
        // The item goes to the front, so it enters before items already waiting.
        waiting.addFirst(item);
        invalidate();
    }

    public void show() {
        isShowing = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        // onDraw returns at once while hidden, so items stop moving and no frames are requested;
        // show() resumes them where they stopped.
        isShowing = false;
        setVisibility(INVISIBLE);
    }

    public void clear() {
        waiting.clear();
        running.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isShowing) {
            return;
        }
        Iterator<DanmakuItem> it = running.iterator();
        while (it.hasNext()) {
            DanmakuItem item = it.next();
            item.step();
            if (item.isOut()) {
                it.remove();
            } else {
                item.draw(canvas);
            }
        }
        if (!waiting.isEmpty()) {
            // Only the head is tried, at most one per frame, so items enter in queue order.
            int line = freeLine(waiting.getFirst().getHeight());
            if (line >= 0) {
                DanmakuItem item = waiting.removeFirst();
                item.setY(line * item.getHeight());
                running.add(item);
            }
        }
        if (!running.isEmpty() || !waiting.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    /** The first line whose last item has fully entered the view, or -1. */
    private int freeLine(int lineHeight) {
        // A view shorter than one line takes no items, and they stay queued.
        if (lineHeight <= 0 || getHeight() < lineHeight) {
            return -1;
        }
        // Whole lines only: a height of 130 with 40px lines gives 3 lines.
        int lines = getHeight() / lineHeight;
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (DanmakuItem item : running) {
                if ((int) item.getY() == line * lineHeight && !item.isClearOfRightEdge(getWidth())) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return -1;
    }
}
