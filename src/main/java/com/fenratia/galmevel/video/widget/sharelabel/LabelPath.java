/*
 * Records a freehand stroke as a chain of quadratic curves. initPoint(x, y) starts a new path at
 * the touch point, each move call extends it, and draw paints the saved bitmap with the stroke on
 * top. This shape keeps no start or end points and no bounding box.
 */
package com.fenratia.galmevel.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class LabelPath extends BaseActionPath {
    SRLog log = new SRLog(LabelPath.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Paint mPaint;
    private Path mPath;

    /**
     * Lazily creates one shared instance, so the stroke path carries over until the next
     * initPoint(x, y).
     */
    public static LabelPath getInstance() {
        if (instance == null) {
            synchronized (LabelPath.class) {
                if (instance == null) {
                    instance = new LabelPath();
                }
            }
        }

        return instance;
    }

    private static LabelPath instance;

    @Override
    public BaseActionPath initPoint(float x, float y) {
        // A new Path replaces the old one before moveTo, so a path obtained earlier from getPath
        // keeps its own content.
        initPath();
        this.mPath.moveTo(x, y);
        return this;
    }

    @Override
    public BaseActionPath initPoint(PointF sp,PointF ep) {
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
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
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
        // The given start point is the control point and the midpoint of start and end is the
        // curve's end. For (10,0) and (20,10) the curve bends toward (10,0) and ends at (15,5),
        // which smooths the stroke between samples.
        if(mPath!=null)
            mPath.quadTo(startX,  startY,(endX+startX)/2, (endY+startY)/2); // 模拟笔迹
    }

    @Override
    public void draw(Canvas mCanvas, Bitmap mBitmap) {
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

    @Override
    public BaseActionPath drawPath(float sx, float sy, float ex, float ey) {
        return this;
    }

    /**
     * Returns null, as does getStartPointF, so callers reading endpoints from this shape must
     * check for null.
     */
    @Override
    public PointF getEndPointF() {
        return null;
    }

    @Override
    public PointF getStartPointF() {
        return null;
    }

    @Override
    public boolean isSend() {
        return true;
    }
}
