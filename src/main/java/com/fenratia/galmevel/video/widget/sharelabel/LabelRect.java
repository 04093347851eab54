/*
 * Draws an outlined rectangle label between a start and end point inside a bounding box.
 * initPoint(sp, ep) stores the box and a new path, and initPaint sets a square-cornered stroke
 * paint. move clears the path and rebuilds it through drawPath; when either point falls outside
 * the box, the rectangle runs from the new start to the last accepted end. draw paints the saved
 * bitmap and then the rectangle.
 */
package com.fenratia.galmevel.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class LabelRect extends BaseActionPath {
    SRLog log = new SRLog(LabelRect.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Paint mPaint;
    private Path mPath;
    private PointF sp,ep;
    private PointF startPointF;
    private PointF endPointF;

    public static LabelRect getInstance() {
        if (instance == null) {
            synchronized (LabelRect.class) {
                if (instance == null) {
                    instance = new LabelRect();
                }
            }
        }

        return instance;
    }

    private static LabelRect instance;

    /**
     * The path is created up front, so getPath returns a Path even before initPoint or initPath is
     * called.
     */
    private LabelRect() {
        this.mPath = new Path();
    }

    @Override
    public BaseActionPath initPoint(float x, float y) {
        return this;
    }

    @Override
    public BaseActionPath initPoint(PointF sp,PointF ep) {

        this.sp = sp;
        this.ep = ep;
        initPath();
        return this ;
    }

    @Override
    public BaseActionPath initPath() {
        if(mPath!=null){
            mPath = null;
        }
        mPath = new Path();
        return this;
    }

    @Override
    public BaseActionPath initPaint(Paint mPaint, int paintColor, int paintWidth, int penType) {
        this.mPaint = mPaint;
        if(this.mPaint==null){
            this.mPaint = new Paint();
        }
        this.mPaint.setStyle(Paint.Style.STROKE);
        // MITER joins with BUTT caps keep the rectangle corners square.
        this.mPaint.setStrokeJoin(Paint.Join.MITER);
        this.mPaint.setStrokeCap(Paint.Cap.BUTT);
        this.mPaint.setAntiAlias(true);//抗锯齿
        this.mPaint.setDither(true);//防抖动
        this.mPaint.setStrokeWidth(paintWidth);
        this.mPaint.setColor(paintColor);

        if (penType == BaseActionPath.Pen.E_PEN) {
            this.mPaint.setAlpha(63);
        } else {
            this.mPaint.setAlpha(255);
        }
        return this;
    }

    @Override
    public void move(float startX,float startY,float endX,float endY) {
        if(mPath!=null){
            // The reset happens before any check, so every move starts from an empty path. If no
            // end has been accepted yet and the points are out of bounds, the path stays empty.
            mPath.reset();
            if(sp!=null&&ep!=null){
                boolean isAllowStartLabel = isAllowDrawLabel(startX,startY,sp,ep);
                boolean isAllowEndLabel = isAllowDrawLabel(endX,endY,sp,ep);
                if(isAllowStartLabel&&isAllowEndLabel){
                    setStartPointF(startX, startY);
                    setEndPointF(endX, endY);
                    drawPath(startX, startY, endX, endY);
                }else{
                    // Falls back to the last accepted end point, keeping the rectangle anchored
                    // there while the start point still follows the caller.
                    if(endPointF!=null){
                        drawPath(startX, startY, endPointF.x, endPointF.y);
                    }
                }
            }
        }
    }


    @Override
    public void draw(Canvas mCanvas,Bitmap mBitmap) {
        if(mCanvas==null||mBitmap==null)
            return;
        // 将前面已经画过得显示出来
        mCanvas.drawBitmap(mBitmap, 0, 0, null);

        if (mPath != null) {
            if (mPaint != null) {
                //实时的显示
                mCanvas.drawPath(mPath, mPaint);
            }
        }
    }

    @Override
    public Path getPath() {
        return mPath;
    }

    @Override
    public void setPath(Path mPath) {
        this.mPath = mPath;
    }

    private void setStartPointF(float startX, float startY) {
        if (startPointF == null) {
            startPointF = new PointF(startX, startY);
        } else {
            startPointF.set(startX, startY);
        }
    }

    /**
     * Returns the live PointF updated in place by accepted moves, or (0,0) before the first one.
     */
    @Override
    public PointF getStartPointF() {
        if(startPointF==null){
            startPointF = new PointF();
        }
        return startPointF;
    }

    private void setEndPointF(float endX, float endY) {
        if (endPointF == null) {
            endPointF = new PointF(endX, endY);
        } else {
            endPointF.set( endX, endY);
        }
    }

    @Override
    public PointF getEndPointF() {
        if(endPointF==null){
            endPointF = new PointF();
        }
        return endPointF;
    }

    @Override
    public BaseActionPath drawPath(float sx,float sy,float ex,float ey) {
        // The rectangle is added without clearing the path, so direct calls accumulate rectangles;
        // move resets the path before calling this.
        if(mPath!=null){
            // The branches order the coordinates so addRect always gets left, top, right, bottom;
            // start (50,10) and end (20,40) add (20,10,50,40). Equal x values take the else
            // branch.
            if (sx < ex) {
                if (sy < ey) {
                    mPath.addRect(sx, sy, ex, ey, Path.Direction.CCW);
                } else {
                    mPath.addRect(sx, ey, ex, sy, Path.Direction.CCW);
                }

            } else {
                if (sy < ey) {
                    mPath.addRect(ex, sy, sx, ey, Path.Direction.CCW);
                } else {
                    mPath.addRect(ex, ey, sx, sy, Path.Direction.CCW);
                }
            }
        }

        return this;
    }

    private boolean isAllowDrawLabel(float startX,float startY,PointF sp,PointF ep) {
        if(sp==null||ep==null){
            return false;
        }
        // sp + ep gives the far corner of the box; the comparisons are strict, so points on the
        // border are rejected.
        float endX = sp.x + ep.x;
        float endY = sp.y + ep.y;
        if (startY > sp.y && startY < endY && startX > sp.x && startX < endX) {
            return true;
        }
        return false;
    }

    private boolean isAllowEndLabel(float endX,float endY,PointF sp,PointF ep) {
        if(sp==null||ep==null){
            return false;
        }
        float x = sp.x + ep.x-2;
        float y = sp.y + ep.y-2;
        if (endY > sp.y && endY < y && endX > sp.x && endX < x) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSend() {
        return true;
    }
}
