package com.cyvadex.common.ui.view.gesture.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.cyvadex.common.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing surface of the pattern lock: nine points in a 3x3 grid, numbered 1 to 9 row by row.
 * A finger that runs over the points joins them with a line; on lifting, the points in order make
 * the code ("1235"). In verify mode the code is compared with the stored one (checkedSuccess /
 * checkedFail), otherwise it is handed on as it is (onGestureCodeInput). The path stays drawn
 * until clearDrawlineState: at once, or shown as wrong (red) for a while first.
 */
public class GestureDrawline extends View {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_SELECTED = 1;
    private static final int STATE_WRONG = 2;

    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;

    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private final int[] pointState = new int[9];
    private float radius;

    /** Indexes (0-8) of the points joined so far, in order. */
    private final List<Integer> path = new ArrayList<>();
    private float fingerX;
    private float fingerY;
    private boolean isDrawing;
    /** false while a wrong path is being shown. */
    private boolean isDrawEnable = true;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int colorNormal;
    private final int colorSelected;
    private final int colorWrong;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPath();
            isDrawEnable = true;
        }
    };

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        colorNormal = context.getResources().getColor(R.color.gesture_point_normal);
        colorSelected = context.getResources().getColor(R.color.gesture_point_selected);
        colorWrong = context.getResources().getColor(R.color.gesture_point_wrong);
        ringPaint.setStyle(Paint.Style.STROKE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            centerX[i] = left + cell * (i % 3 + 0.5f);
            centerY[i] = top + cell * (i / 3 + 0.5f);
        }
        radius = cell * 0.3f;
        ringPaint.setStrokeWidth(Math.max(2f, cell / 40));
        linePaint.setStrokeWidth(Math.max(3f, cell / 20));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawEnable) {
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearRunnable);
                clearPath();
                isDrawing = true;
                addPointAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrawing) {
                    addPointAt(fingerX, fingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrawing) {
                    isDrawing = false;
                    addPointAt(fingerX, fingerY);
                    finishInput();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isDrawing = false;
                clearPath();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addPointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX[i];
            float dy = y - centerY[i];
            if (pointState[i] == STATE_NORMAL && dx * dx + dy * dy <= radius * radius * 1.4f) {
                if (!path.isEmpty()) {
                    // A straight run over a point between two others (1 to 3 over 2) takes it in.
                    int last = path.get(path.size() - 1);
                    if ((last % 3 + i % 3) % 2 == 0 && (last / 3 + i / 3) % 2 == 0) {
                        int middle = (last + i) / 2;
                        if (pointState[middle] == STATE_NORMAL) {
                            select(middle);
                        }
                    }
                }
                select(i);
                return;
            }
        }
    }

    private void select(int index) {
        pointState[index] = STATE_SELECTED;
        path.add(index);
    }

    private void finishInput() {
        if (path.isEmpty()) {
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int index : path) {
            code.append(index + 1);
        }
        if (isVerify) {
            if (code.toString().equals(passWord)) {
                callBack.checkedSuccess();
            } else {
                callBack.checkedFail();
            }
        } else {
            callBack.onGestureCodeInput(code.toString());
        }
    }

    /**
     * Clears the drawn path. With a delay the path is first shown as wrong and no new drawing is
     * taken until it is gone.
     */
    public void clearDrawlineState(long delayTime) {
        removeCallbacks(clearRunnable);
        if (delayTime > 0) {
            isDrawEnable = false;
            for (int index : path) {
                pointState[index] = STATE_WRONG;
            }
            invalidate();
            postDelayed(clearRunnable, delayTime);
        } else {
            clearRunnable.run();
        }
    }

    private void clearPath() {
        path.clear();
        for (int i = 0; i < 9; i++) {
            pointState[i] = STATE_NORMAL;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clearRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean wrong = !isDrawEnable;
        int pathColor = wrong ? colorWrong : colorSelected;
        if (!path.isEmpty()) {
            linePaint.setColor(pathColor);
            for (int i = 1; i < path.size(); i++) {
                int a = path.get(i - 1);
                int b = path.get(i);
                canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], linePaint);
            }
            if (isDrawing) {
                int last = path.get(path.size() - 1);
                canvas.drawLine(centerX[last], centerY[last], fingerX, fingerY, linePaint);
            }
        }
        for (int i = 0; i < 9; i++) {
            int color = pointState[i] == STATE_WRONG ? colorWrong
                    : pointState[i] == STATE_SELECTED ? colorSelected : colorNormal;
            ringPaint.setColor(color);
            canvas.drawCircle(centerX[i], centerY[i], radius, ringPaint);
            if (pointState[i] != STATE_NORMAL) {
                dotPaint.setColor(color);
                canvas.drawCircle(centerX[i], centerY[i], radius / 3, dotPaint);
            }
        }
    }

    public interface GestureCallBack {
        /** The finished pattern, as the numbers (1-9) of its points in order. */
        void onGestureCodeInput(String inputCode);

        /** Verify mode: the pattern matched. */
        void checkedSuccess();

        /** Verify mode: the pattern did not match. */
        void checkedFail();
    }
}
