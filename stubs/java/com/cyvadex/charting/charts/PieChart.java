/* Stand-in for the chart library the statistics screens import (no registry serves it): a pie chart View that keeps its
 * data set, draws plain slices (with percentages when asked) around an optional hole with the
 * centre text, and tells its listener which slice a tap hits. */
package com.cyvadex.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyvadex.charting.data.PieData;
import com.cyvadex.charting.data.PieDataSet;
import com.cyvadex.charting.data.PieEntry;
import com.cyvadex.charting.highlight.Highlight;
import com.cyvadex.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends Chart {

    private PieData data;
    private CharSequence centerText;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private boolean usePercentValues;
    private boolean highlightPerTap = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private int highlighted = -1;
    private OnChartValueSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
    }

    public PieData getData() {
        return data;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /**
     * This setter, the next two, setDragDecelerationFrictionCoef and setRotationEnabled are
     * ignored in this stub. No transparent circle is drawn and dragging never spins the chart,
     * unlike the library's pie chart, which supports both.
     */
    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the given slices (only the first counts here); null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    private float total() {
        return data == null ? 0 : data.getYValueSum();
    }

    /** The slice at the angle (degrees, clockwise from the x axis), or -1. */
    private int sliceAt(float angle) {
        float total = total();
        if (total <= 0) {
            return -1;
        }
        List<PieEntry> entries = data.getDataSet().getEntries();
        float a = ((angle - rotationAngle) % 360 + 360) % 360;
        float start = 0;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            if (a >= start && a < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || !highlightPerTap || data == null) {
            return true;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int slice = Math.sqrt(dx * dx + dy * dy) <= radius
                ? sliceAt((float) Math.toDegrees(Math.atan2(dy, dx))) : -1;
        if (slice < 0 || slice == highlighted) {
            highlighted = -1;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            highlighted = slice;
            if (listener != null) {
                listener.onValueSelected(data.getDataSet().getEntries().get(slice), new Highlight(slice));
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float total = total();
        if (total > 0) {
            PieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float start = rotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = entries.get(i).getValue() / total * 360f;
                float r = i == highlighted ? radius : radius * 0.95f;
                oval.set(cx - r, cy - r, cx + r, cy + r);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, start, Math.max(0, sweep - set.getSliceSpace()), true, paint);
                double mid = Math.toRadians(start + sweep / 2);
                float lx = cx + (float) Math.cos(mid) * r * 0.78f;
                float ly = cy + (float) Math.sin(mid) * r * 0.78f;
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * getResources().getDisplayMetrics().density);
                String label = entries.get(i).getLabel();
                if (label != null) {
                    canvas.drawText(label, lx, ly, paint);
                }
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
                float value = usePercentValues ? entries.get(i).getValue() / total * 100f : entries.get(i).getValue();
                String text = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value)
                        : String.valueOf(value);
                canvas.drawText(text, lx, ly + paint.getTextSize(), paint);
                start += sweep;
            }
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
            canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3, paint);
        }
    }
}
