/*
 * Contract of the FloatingView singleton: add and remove build and drop the floating view, attach
 * and detach move it between containers, and the other methods forward updates to it.
 */
package com.fenratia.galmevel.video.floatview;

import android.app.Activity;
import android.graphics.Point;
import android.widget.FrameLayout;

public interface IFloatingView {
    /**
     * Does nothing if a view already exists.
     */
    FloatingView add(boolean isWatch, Point point, EnFloatingView.FloatViewListener clicklistener);

    FloatingView remove(FloatingViewCallBack callBack);

    EnFloatingView getView();


    /**
     * 与Activity绑定
     */
    FloatingView attach(Activity activity);

    /**
     * 与Activity绑定
     */
    FloatingView attach(FrameLayout container);

    /**
     * 与Activity解除绑定
     */
    FloatingView detach(Activity activity);

    /**
     * 与Activity解除绑定
     */
    FloatingView detach(FrameLayout container);

    void openLabelLayout();

    void updateLabelLayout(int position);

    void updateScreenChange(Point point);

    void onResetClick();

    void clear();
}
