/*
 * A custom image view whose draw step catches any exception thrown by the standard image drawing
 * and writes a fixed message to a log file, so the failure is not passed on from onDraw; its
 * lifecycle and visibility overrides only call the superclass.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import org.fenratia.pub.PubLogUtil;

public class ShareImageView extends AppCompatImageView {

    public ShareImageView(Context context) {
        super(context);

    }

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If the superclass throws partway through drawing, nothing more is drawn for this frame,
        // and the message is logged whatever the exception's type.
        try{
            super.onDraw(canvas);
        }catch (Exception e) {
            PubLogUtil.writeToFile("", "ShareImageView->onDraw() Canvas: trying to use a recycled bitmap");
        }

    }
}
