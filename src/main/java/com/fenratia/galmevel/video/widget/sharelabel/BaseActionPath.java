/*
 * Defines the shared contract for the drawable label shapes in this package. A caller sets a
 * paint, seeds a path with initPoint, updates it through move or drawPath, then renders it over a
 * bitmap with draw. Subclasses each keep one Path, exposed through getPath and setPath.
 */
package com.fenratia.galmevel.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

abstract class BaseActionPath {

    public static class Pen {
        /** 笔 */
        public static int PEN = 1;
        /**
         * These are the pen types compared by initPaint in the subclasses; E_PEN gets an alpha of
         * 63.
         */
        public static int E_PEN = 3;
    }

    public abstract BaseActionPath initPath();

    public abstract BaseActionPath initPoint(PointF sp,PointF ep);
    public abstract BaseActionPath initPoint(float x,float y);

    public abstract BaseActionPath initPaint(Paint mPaint, int paintColor, int paintWidth, int penType);

    public abstract void move (float startX,float startY,float endX,float endY);

    public abstract BaseActionPath drawPath(float sx,float sy,float ex,float ey);

    public abstract void draw(Canvas mCanvas,Bitmap bitmap);
    public abstract Path getPath ();
    public abstract void setPath (Path mPath);
    public abstract PointF getStartPointF  ();
    public abstract PointF getEndPointF  ();

    public abstract boolean isSend();
}
