/*
 * Starts in FIT_CENTER. The first pinch step copies the fitted image matrix and switches to
 * MATRIX, and every step after that post-scales that matrix around the pinch focus. scale is
 * tracked separately from the matrix, so each step applies target / scale. After a pinch brings
 * scale back to 1, the next touch restores FIT_CENTER.
 */
package com.fenratia.galmevel.video.widget.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture that can be pinched to zoom (1x to 4x) round the fingers.
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Example: at scale 3.5 a pinch factor of 1.5 gives target min(4, 5.25) = 4, so
                // the applied factor is 4 / 3.5, about 1.14. At scale 1, a factor of 0.8 gives
                // target 1 and factor 1, so nothing changes.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                if (getScaleType() != ScaleType.MATRIX) {
                    // Copying the current matrix makes the zoom start from the fitted picture
                    // instead of the identity matrix.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                zoomMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Back at 1x, returning to FIT_CENTER fits the picture again, and the next pinch copies
        // that new fit.
        if (scale == 1f && getScaleType() == ScaleType.MATRIX) {
            setScaleType(ScaleType.FIT_CENTER);
        }
        // Every touch is consumed, whether or not it is part of a pinch.
        return true;
    }
}
