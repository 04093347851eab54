/*
 * Draws a straight line label between two points confined to a bounding box. initPoint(sp, ep)
 * stores the box and starts a new path, and initPaint sets up a rounded stroke paint. move checks
 * both points against the box before replacing the path with a single segment through drawPath.
 * draw then paints the saved bitmap with the current line over it.
 */
package com.fenratia.galmevel.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class LabelLine extends BaseActionPath {
    SRLog log = new SRLog(LabelLine.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Paint mPaint;
    private Path mPath;
    private PointF sp,ep;
    private PointF startPointF;
    private PointF endPointF;

    /**
     * A single shared instance holds the path, paint and points for every caller.
     */
    public static LabelLine getInstance() {
        if (instance == null) {
            synchronized (LabelLine.class) {
                if (instance == null) {
                    instance = new LabelLine();
                }
            }
        }

        return instance;
    }

    private static LabelLine instance;

    private LabelLine() {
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
        return this;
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
        // STROKE with round caps and joins gives the segment rounded ends; the width comes
        // straight from paintWidth.
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setAntiAlias(true);//抗锯齿
        this.mPaint.setDither(true);//防抖动
        this.mPaint.setStrokeWidth(paintWidth);
        this.mPaint.setColor(paintColor);

        // E_PEN gets alpha 63, about 25% opacity; any other type is opaque.
        if (penType == BaseActionPath.Pen.E_PEN) {
            this.mPaint.setAlpha(63);
        } else {
            this.mPaint.setAlpha(255);
        }
        return this;
    }

    @Override
    public void move(float startX, float startY, float endX, float endY) {
        if(sp!=null&&ep!=null){
            boolean isAllowStartLabel = isAllowDrawLabel(startX,startY,sp,ep);
            boolean isAllowEndLabel = isAllowDrawLabel(endX,endY,sp,ep);
            // Both ends must be inside the box; otherwise the previous line and stored points stay
            // unchanged.
            if(isAllowStartLabel&&isAllowEndLabel){
                setStartPointF(startX, startY);
                setEndPointF(endX, endY);
                drawPath(startX, startY, endX, endY);
            }
        }
    }

    @Override
    public void draw(Canvas mCanvas, Bitmap mBitmap) {
        // Nothing is drawn unless canvas and bitmap are both given; the bitmap goes first at the
        // origin so the live line appears above it.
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
     * Gives the live PointF updated by accepted moves, or (0,0) if none has been accepted yet.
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
    public BaseActionPath drawPath(float sx, float sy, float ex, float ey) {

        // Resetting first leaves only the latest segment, so repeated moves replace the line
        // instead of adding to it; with no path from initPoint or initPath nothing happens.
        if(mPath!=null){
            mPath.reset();
            mPath.moveTo(sx, sy);
            mPath.lineTo(ex, ey);
        }
        return this;
    }

    private boolean isAllowDrawLabel(float startX,float startY,PointF sp,PointF ep) {
        if(sp==null||ep==null){
            return false;
        }
        // ep is added to sp to find the far corner, and the checks are strict, so a point exactly
        // on an edge counts as outside.
        float endX = sp.x + ep.x;
        float endY = sp.y + ep.y;
        if (startY > sp.y && startY < endY && startX > sp.x && startX < endX) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSend() {
        return true;
    }
}
