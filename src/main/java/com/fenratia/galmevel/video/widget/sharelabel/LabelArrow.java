/*
 * Draws a filled arrow label whose shaft tapers from the start point to a head at the end point,
 * confined to a bounding box. initPoint(sp, ep) stores the box and starts a fresh path, and
 * initPaint sets up a fill paint whose stroke width sizes the head. move rebuilds the arrow
 * through drawAL only when both points lie strictly inside the box, and draw paints the saved
 * bitmap with the arrow on top.
 */
package com.fenratia.galmevel.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.galmevel.capture.util.CapturePreferenceUtil;
import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class LabelArrow extends BaseActionPath {
    SRLog log = new SRLog(LabelArrow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Paint mPaint;
    private Path mPath;
    private PointF sp, ep;
    private PointF startPointF;
    private PointF endPointF;

    /**
     * Returns one lazily created instance shared by every caller, so paint, path and stored points
     * persist between uses.
     */
    public static LabelArrow getInstance() {
        if (instance == null) {
            synchronized (LabelArrow.class) {
                if (instance == null) {
                    instance = new LabelArrow();
                }
            }
        }

        return instance;
    }

    private static LabelArrow instance;

    private LabelArrow() {
    }

    @Override
    public BaseActionPath initPoint(float x, float y) {
        return this;
    }

    @Override
    public BaseActionPath initPath() {
        if (mPath != null) {
            mPath = null;
        }
        mPath = new Path();
        return this;
    }

    @Override
    public BaseActionPath initPoint(PointF sp, PointF ep) {

        // sp is the box origin; isAllowDrawLabel adds ep to it to get the far corner, so ep acts
        // as the box width and height.
        this.sp = sp;
        this.ep = ep;
        initPath();
        return this;
    }

    @Override
    public BaseActionPath initPaint(Paint mPaint, int paintColor, int paintWidth, int penType) {
        this.mPaint = mPaint;
        if (this.mPaint == null) {
            this.mPaint = new Paint();
        }
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setAntiAlias(true);//抗锯齿
        this.mPaint.setDither(true);//防抖动
        this.mPaint.setColor(paintColor);
        this.mPaint.setStrokeWidth(paintWidth);

        // 63 out of 255 is about a quarter opacity for E_PEN; every other pen type is fully
        // opaque.
        if (penType == BaseActionPath.Pen.E_PEN) {
            this.mPaint.setAlpha(63);
        } else {
            this.mPaint.setAlpha(255);
        }
        return this;
    }

    @Override
    public void move(float startX, float startY, float endX, float endY) {
        if (sp != null && ep != null) {
            boolean isAllowStartLabel = isAllowDrawLabel(startX, startY, sp, ep);
            boolean isAllowEndLabel = isAllowDrawLabel(endX, endY, sp, ep);
            // If either point leaves the box, the path and stored points keep the last accepted
            // arrow, so dragging outside freezes it in place.
            if (isAllowStartLabel && isAllowEndLabel) {
                setStartPointF(startX, startY);
                setEndPointF(endX, endY);
                drawAL(startX, startY, endX, endY);
            }
        }
    }

    @Override
    public void draw(Canvas mCanvas, Bitmap mBitmap) {
        if (mCanvas == null || mBitmap == null)
            return;
        // 将前面已经画过得显示出来
        mCanvas.drawBitmap(mBitmap, 0, 0, null);
        if (mPath != null) {
            if (mPaint != null) {
                // 实时的显示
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
     * Returns the same mutable PointF that accepted moves update in place, so a holder sees it
     * change; before any accepted move it is (0,0).
     */
    @Override
    public PointF getStartPointF() {
        if (startPointF == null) {
            startPointF = new PointF();
        }
        return startPointF;
    }

    private void setEndPointF(float endX, float endY) {
        if (endPointF == null) {
            endPointF = new PointF(endX, endY);
        } else {
            endPointF.set(endX, endY);
        }
    }

    @Override
    public PointF getEndPointF() {
        if (endPointF == null) {
            endPointF = new PointF();
        }
        return endPointF;
    }

    @Override
    public BaseActionPath drawPath(float sx, float sy, float ex, float ey) {
        drawAL(sx, sy, ex, ey);
        return this;
    }

    /**
     * 画箭头
     */
    public void drawAL(float x0, float y0, float x1, float y1) {
        // H is the head length and twice the half-width L; it comes from the paint's stroke width,
        // or 15 with no paint.
        double H ;
        if(mPaint!=null){
            H = mPaint.getStrokeWidth();
        }else{
            H = 15;
        }
        // Widths under 6 are truncated to int and passed through DisplayUtil.dip2px before use.
        if (H < 6) {
            H = DisplayUtil.dip2px(CapturePreferenceUtil.getContext(),(int)H);
        }

        // Example with H = 20 from (0,0) to (100,0): the angle is 0, backX is -20 and L is 10.
        // oneP is then (80,10) and twoP is (80,-10), a head 20 long and 20 wide ending at the tip.
        double awrad = Math.atan2(y1 - y0, x1 - x0); // 箭头角度
        double cos = Math.cos(awrad);
        double sin = Math.sin(awrad);
        double backX = -H * cos;
        double L = H / 2; // 箭头横边边长
        double sideX = L * sin;
        float leftX = (int) (backX - sideX) + x1;
        double sideY = L * cos;
        float leftY = (int) (-H * sin + sideY) + y1;
        PointF oneP = new PointF(leftX, leftY);

        double rightOffsetX = backX + sideX;
        double backY = sin * H;
        float rightY = y1 - (int) (sideY + backY);
        PointF twoP = new PointF((int) rightOffsetX + x1, rightY);

        // supH and supL are a third of the head offsets; in the example stP is (80,4) and endP is
        // (80,-4), so the shaft is 8 wide at the head and narrows to a point at (x0,y0).
        int supH = (int) (backY / 3);
        float supL = (int) (H * cos / 3);
        PointF stP = new PointF(leftX + supH, leftY - supL);
        PointF endP = new PointF((int) (rightOffsetX - supH) + x1, rightY + supL);

        if (mPath != null) {
            // The reset keeps exactly one arrow per call, traced tip, left barb, shaft edge,
            // start, shaft edge, right barb, tip.
            mPath.reset();
            mPath.moveTo(x1, y1);// 此点为多边形的起点
            mPath.lineTo(oneP.x, oneP.y);
            mPath.lineTo(stP.x, stP.y);
            mPath.lineTo(x0, y0);
            mPath.lineTo(endP.x, endP.y);
            mPath.lineTo(twoP.x, twoP.y);
            mPath.lineTo(x1, y1);
            mPath.close(); // 使这些点构成封闭的多边形
        }
    }

    private boolean isAllowDrawLabel(float startX, float startY, PointF sp, PointF ep) {
        if (sp == null || ep == null) {
            return false;
        }
        // The box spans sp to sp + ep with strict comparisons: for sp (10,20) and ep (100,50), x
        // must be in (10,110) and y in (20,70), and edge points are rejected.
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
