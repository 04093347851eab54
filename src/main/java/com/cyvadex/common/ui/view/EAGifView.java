/*
 * Shows a looping GIF or a still image taken from one resource. setMovieResource decodes the
 * resource as a Movie; if that fails, it loads the same id as a Drawable, then resets the
 * animation clock. onMeasure sizes the view to whichever of the two is present. onDraw either
 * advances the Movie by elapsed time and schedules the next frame, or stretches the still drawable
 * over the view.
 */
package com.cyvadex.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF from a raw/drawable resource, looping. A resource that is not a GIF is
 * shown as a still picture.
 */
public class EAGifView extends View {

    private Movie mMovie;
    private Drawable mStill;
    /**
     * Uptime in ms of the first drawn frame. 0 means not started, so the next onDraw starts the
     * clock.
     */
    private long mMovieStart;

    public EAGifView(Context context) {
        super(context);
    }

    public EAGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EAGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMovieResource(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            // decodeStream gives null for data it cannot read as a movie, which selects the
            // still-image path below.
            mMovie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // Drops a still left from an earlier resource.
        mStill = null;
        if (mMovie == null) {
            mStill = getResources().getDrawable(resId);
        }
        mMovieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        if (mMovie != null) {
            w = mMovie.width();
            h = mMovie.height();
        } else if (mStill != null) {
            w = mStill.getIntrinsicWidth();
            h = mStill.getIntrinsicHeight();
        }
        // With no resource both sizes are 0, and only the suggested minimums and the specs decide.
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie != null) {
            long now = SystemClock.uptimeMillis();
            if (mMovieStart == 0) {
                mMovieStart = now;
            }
            int duration = mMovie.duration();
            // Elapsed time wraps at the duration to loop: with a duration of 1000 and 2350 ms
            // since start, the frame time is 350. A duration of 0 holds frame 0.
            mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);
            int save = canvas.save();
            if (mMovie.width() > 0 && mMovie.height() > 0) {
                // Stretches the movie to the view size without keeping its aspect ratio.
                canvas.scale(getWidth() / (float) mMovie.width(), getHeight() / (float) mMovie.height());
            }
            mMovie.draw(canvas, 0, 0);
            canvas.restoreToCount(save);
            // New frames are requested only while visible and animated; a zero-duration movie is
            // drawn once per invalidate.
            if (getVisibility() == VISIBLE && duration > 0) {
                postInvalidateOnAnimation();
            }
        } else if (mStill != null) {
            mStill.setBounds(0, 0, getWidth(), getHeight());
            mStill.draw(canvas);
        }
    }
}
