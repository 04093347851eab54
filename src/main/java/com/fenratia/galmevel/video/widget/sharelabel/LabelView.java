/*
 * Provides a transparent annotation layer that sits over a shared video or screen. Touch gestures
 * build a free line, arrow, straight line or rectangle through a BaseActionPath chosen by
 * currentDrawGraphics. On release, each shape is painted into an offscreen bitmap and recorded in
 * savePath. When this terminal is not the sharer, the shape's endpoints are converted to share
 * coordinates and handed to the listener. Shapes from other terminals arrive through
 * setWatchScreenLabel and are kept apart in receivePath. undo, recover and the private repaint
 * rebuild the bitmap from both lists, and updateWatchCanvasSize must run first to fix the drawable
 * area and matrices that sending relies on.
 */
package com.fenratia.galmevel.video.widget.sharelabel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.listener.onWatchShareLabelListener;
import com.fenratia.galmevel.video.util.SRUtil;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.ScreenLableAttr;

public class LabelView extends View {
    SRLog log = new SRLog(LabelView.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Minimum movement in pixels, on either axis, before a move event changes the shape.
     */
    private final float TOUCH_TOLERANCE = 4;
    private float mX, mY;//上次的触控位置
    private int currentColor = Configure.Label.RedColor;//默认颜色为红色
    private int currentSize = 4;//默认画笔大小为4
    /**
     * 0 free line, 1 arrow, 2 straight line, 3 rectangle, matching the cases in touch_start.
     */
    private int currentDrawGraphics = 0;//默认是绘制自由线
    private Context context;
    private int screenWidth;
    private int screenHeight;
    /**
     * Record for the stroke in progress; touch_start creates it and touch_up appends it to
     * savePath.
     */
    private DrawPath dp;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint drawPaint;
    /**
     * Locally drawn strokes in drawing order; undo removes from the end.
     */
    private List<DrawPath> savePath;
    /**
     * Strokes taken off by undo, waiting for recover; only updateScreen and clear empty it.
     */
    private List<DrawPath> deletePath;
    /**
     * Shapes received from other terminals; undo and recover never move them, and redo empties
     * them.
     */
    private List<DrawPath> receivePath;
    private BaseActionPath myActionPath = null;
    private int paintType = BaseActionPath.Pen.PEN;
    /**
     * Starts true and is only set false, on the first move past TOUCH_TOLERANCE, so the clearing
     * of savePath on finger-up happens only before that.
     */
    private boolean isEmpty = true;
    /**
     * When it equals currentTermId, this terminal is the sharer: the whole view is drawable and
     * nothing is sent.
     */
    private int shareTermId = 0;
    private int currentTermId = 0;
    private boolean isTounch = true;
    private Point canvasSize = null;
    /**
     * Top-left (px, py) and end point (bottomX, bottomY) of the drawable video area, set by
     * updateWatchCanvasSize and used by the start and end point getters when this terminal is a
     * viewer.
     */
    private float px, py, bottomX, bottomY;
    private PointF startPoint;
    private PointF endPoint;
    private float startX, startY;
    /**
     * Reused outgoing message; updateShareLabelPosition overwrites every field and then replaces
     * it with the converted copy.
     */
    private ScreenLableAttr lable;
    private onWatchShareLabelListener labelListener;
    /**
     * Last computed drawable size; it is compared to detect changes and sent as the label
     * resolution.
     */
    private int canvasWidth;
    private int canvasHeight;
    private float[] openGlVer;
    private float[] matrix;

    public LabelView(Context context, int width, int height) {
        super(context);
        // The application context is kept so the view does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.screenWidth = width;
        this.screenHeight = height;
        drawPaint = new Paint();
        log.E("LabelView.....init.....screenWidth:" + screenWidth + "  screenHeight:" + screenHeight);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // The bitmap needs positive width and height, because Bitmap.createBitmap rejects zero
        // sizes.
        initCanvas();
        savePath = new ArrayList<DrawPath>();
        deletePath = new ArrayList<DrawPath>();
        receivePath = new ArrayList<DrawPath>();
    }

    public void setAddWatchShareLabelListener(onWatchShareLabelListener listener) {
        labelListener = listener;
    }

    public void initCanvas() {
        mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // Color 0 is fully transparent ARGB, so the video below shows through.
        mCanvas.drawColor(0);//背景透明
    }

    @Override
    public void onDraw(Canvas canvas) {
        // After clear() has released the bitmap, nothing is drawn.
        if (mBitmap == null) {
            return;
        }
        if (myActionPath != null) {
            // Rendering is delegated to the current shape together with the baked bitmap; before
            // the first shape exists, nothing is drawn.
            myActionPath.draw(canvas, mBitmap);
        }
        super.onDraw(canvas);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass to views below while annotation is turned off.
        if (!isTounch) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is the fixed anchor that arrow, line and rectangle drags
                // stretch from.
                startX = event.getX();
                startY = event.getY();
                touch_start(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                if (isEmpty) {
                    // A tap with no real movement empties savePath, so undo has nothing left to
                    // take.
                    savePath.clear();
                }
                break;
        }
        invalidate();//通知onDraw
        // Returning true for every action keeps the move and up events of this gesture coming to
        // this view.
        return true;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    //初始化画笔路径（0:自由线 1:箭头 2:直线 3:矩形）
    private void touch_start(float x, float y) {
        switch (currentDrawGraphics) {
            case 0:
                // The free line starts at the touch point, and mX/mY become its last accepted
                // point; the stroke width is given in dp and converted to pixels.
                myActionPath = LabelPath.getInstance().initPoint(x, y)
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                mX = x;
                mY = y;
                break;
            case 1:
                // Shapes ignore the touch point and are initialised with the drawable area's start
                // and end points instead.
                myActionPath = LabelArrow.getInstance().initPoint(getStartPoint(), getEndPoint())
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                break;
            case 2:
                myActionPath = LabelLine.getInstance().initPoint(getStartPoint(), getEndPoint())
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                break;
            case 3:
                myActionPath = LabelRect.getInstance().initPoint(getStartPoint(), getEndPoint())
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                break;
        }
        dp = new DrawPath();
        dp.path = myActionPath.getPath();
        // The paint is copied, so later colour or width changes on the shared drawPaint do not
        // alter this saved stroke when it is repainted.
        dp.paint = new Paint(drawPaint);
        dp.termId = currentTermId;
        dp.lineId = random();
    }

    //路径移动
    private void touch_move(float x, float y) {
        // Example: last point (100, 50), event (102, 53) gives dx 2 and dy 3, both under 4, so it
        // is ignored and mX/mY stay put; small moves add up until one axis reaches 4.
        float dx = Math.abs(x - mX);
        float dy = Math.abs(mY - y);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            if (currentDrawGraphics == 0) {
                if (myActionPath != null) {
                    // The free line extends from the previous accepted point, which then moves
                    // forward.
                    myActionPath.move(mX, mY, x, y);
                }
                mX = x;
                mY = y;
            } else {
                if (myActionPath != null) {
                    // Shapes always span from the down anchor to the current finger, so the shape
                    // follows the drag.
                    myActionPath.move(startX, startY, x, y);
                }
            }
            isEmpty = false;
        }
    }

    private void touch_up() {
        try {
            if (currentDrawGraphics == 0 && myActionPath != null && myActionPath.getPath() != null) {
                // Closes the free line at its last accepted point before it is baked in.
                myActionPath.getPath().lineTo(mX, mY);
            }
            if (myActionPath != null && myActionPath.getPath() != null) {
                // The finished shape is painted permanently into the bitmap with the paint that
                // initPaint configured.
                mCanvas.drawPath(myActionPath.getPath(), drawPaint);
            }
            savePath.add(dp);
            if (myActionPath != null) {
                myActionPath.setPath(null);
            }

            //发送标注
            if (currentTermId != shareTermId) {
                // Only a viewer sends; the shape decides through isSend whether it is worth
                // sending.
                boolean isSend = myActionPath.isSend();
                log.E("LabelView......参会人发送标注............currentSize:" + currentSize + "  isSend:" + isSend);
                if (isSend) {
                    PointF spf = myActionPath.getStartPointF();
                    PointF endpf = myActionPath.getEndPointF();
                    // The size sent is the dp value currentSize, not the pixel width.
                    updateShareLabelPosition(1, currentDrawGraphics, currentSize,
                            currentColor, paintType, spf.x, spf.y, endpf.x, endpf.y);
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so a problem while sending never escapes the touch
            // handler.
            e.printStackTrace();
        }
    }


    //获取可绘制区域的起点
    private PointF getStartPoint() {
        // The sharer may draw over the whole view, while a viewer is limited to the video area. A
        // single PointF is reused, so every call returns the same object with new values.
        if (currentTermId == shareTermId) {
            if (startPoint == null) {
                startPoint = new PointF(0, 0);
            } else {
                startPoint.set(0, 0);
            }
        } else {
            if (startPoint == null) {
                startPoint = new PointF(px, py);
            } else {
                startPoint.set(px, py);
            }
        }

        return startPoint;
    }

    //获取可绘制区域的终点
    private PointF getEndPoint() {
        if (currentTermId == shareTermId) {
            if (endPoint == null) {
                // The whole view's bottom-right corner, matching the (0, 0) start above.
                endPoint = new PointF(screenWidth, screenHeight);
            } else {
                endPoint.set(screenWidth, screenHeight);
            }
        } else {
            if (endPoint == null) {
                endPoint = new PointF(bottomX, bottomY);
            } else {
                endPoint.set(bottomX, bottomY);
            }
        }
        return endPoint;
    }

    //1:箭头 2:直线 3:矩形
    private void onDrawGraphics(int type, int color, int size, int linetype, float sx, float sy, float tox, float toy) {
        log.E("LabelView.......onDrawGraphics......size:" + size);
        switch (type) {
            case 1:
                // Received shapes are built directly from their endpoints; the size is used as
                // given without dp conversion, and the colour goes through SRUtil.changeColor.
                myActionPath = LabelArrow.getInstance().initPath()
                        .initPaint(drawPaint, SRUtil.changeColor(color), size, linetype)
                        .drawPath(sx, sy, tox, toy);
                break;
            case 2:
                myActionPath = LabelLine.getInstance().initPath()
                        .initPaint(drawPaint, SRUtil.changeColor(color), size, linetype)
                        .drawPath(sx, sy, tox, toy);
                break;
            case 3:
                myActionPath = LabelRect.getInstance().initPath()
                        .initPaint(drawPaint, SRUtil.changeColor(color), size, linetype)
                        .drawPath(sx, sy, tox, toy);
                break;

        }
        // A received shape is baked into the bitmap and kept in receivePath, so a later undo or
        // recover repaint (resetdrawOnBitmap) replays it without undo taking it.
        mCanvas.drawPath(myActionPath.getPath(), drawPaint);
        DrawPath received = new DrawPath();
        received.path = myActionPath.getPath();
        received.paint = new Paint(drawPaint);
        // Received records keep the default termId of 0; lineId is random like local strokes.
        received.lineId = random();
        receivePath.add(received);
        myActionPath.setPath(null);
        invalidate();
    }

    //画布尺寸变化后重建画布并清除标注
    public void updateScreen(int width, int height) {
        // A zero size is written to the log file and ignored, keeping the current bitmap.
        if (width == 0 || height == 0) {
            //创建画布大小失败了
            PubLogUtil.writeToFile("LabelView", "LabelView..创建画布大小失败了..w:" + width + "  h:" + height);
            return;
        }
        if (screenWidth == width && screenHeight == height) {
            return;
        }
        // The old bitmap is recycled before the new one is made, so two full-size ARGB buffers are
        // not held at once.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
            System.gc();//回收bitmap空间
        }
        screenWidth = width;
        screenHeight = height;
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (mCanvas != null) {
            // An existing canvas is pointed at the new bitmap instead of being recreated.
            mCanvas.setBitmap(mBitmap);
        } else {
            mCanvas = new Canvas(mBitmap);
        }
        mCanvas.drawColor(0);//背景透明

        // After a resize every annotation is dropped: undone strokes here, then saved and received
        // ones in redo(false), which sends nothing.
        if (deletePath == null) {
            deletePath = new ArrayList<DrawPath>();
        } else {
            deletePath.clear();
        }
        redo(false);

    }

    //  设置画笔线条类型
    public void selectPaintType(int type) {
        // Choosing a pen also resets the stroke size: 10 for E_PEN and 4 otherwise.
        paintType = type;
        if (paintType == BaseActionPath.Pen.E_PEN) {
            currentSize = 10;
        } else {
            currentSize = 4;
        }

    }

    //获取画笔线条类型
    public int getPaintType() {
        return paintType;
    }

    //选择画笔颜色
    public void selectPaintColor(int color) {
        currentColor = color;
    }

    public int getPaintColor() {
        return currentColor;
    }

    //绘制图形类型
    public void drawGraphics(int type) {
        currentDrawGraphics = type;
    }

    public int getDrawGraphics() {
        return currentDrawGraphics;
    }

    public void setOnTouch(boolean b) {
        isTounch = b;
    }

    public void setShareId(int shareTermId) {
        this.shareTermId = shareTermId;
    }

    public void setWatchTermId(int termId) {
        this.currentTermId = termId;
    }

    /**
     * 新的视频分享画面计算
     *
     * @param viewX            视频左上角点X
     * @param viewY            视频左上角点Y
     * @param videoWidth       视频宽
     * @param videoHeight      视频高
     * @param mShareArrayY     视频帧矩阵
     * @param mShareInitArrayY OpenGl的宽高设置
     */
    public void updateWatchCanvasSize(int viewX, int viewY, int videoWidth, int videoHeight, float[] mShareArrayY, float[] mShareInitArrayY) {
        // The arrays are stored before the null check, so sending uses them even when the area
        // cannot be computed.
        openGlVer = mShareInitArrayY;
        matrix = mShareArrayY;
        canvasSize = SRUtil.getCanvasRealArea(viewX, viewY, videoWidth, videoHeight);
        if (canvasSize == null) {
            return;
        }
        // Entries 0 and 5 of the matrix act here as horizontal and vertical scale factors; at 1 or
        // below, the unscaled area is used.
        if (mShareArrayY[0] <= 1) {
            if (canvasWidth != canvasSize.x || canvasHeight != canvasSize.y) {
                // The area only changes when its size does, and each change wipes existing
                // annotations without sending a clear.
                redo(false);
                // Example: a 1920x1080 view with a 1440x1080 canvas gives px 240, py 0, end (1440,
                // 1080). The int division drops odd halves, so 1921 gives px 240.
                px = (videoWidth - canvasSize.x) / 2;
                py = (videoHeight - canvasSize.y) / 2;
                canvasWidth = canvasSize.x;
                canvasHeight = canvasSize.y;
                bottomX = canvasWidth;
                bottomY = canvasHeight;
                log.E("LabelView...updateWatchCanvasSize....onTouchEvent..可以画线的区域....canvasWidth:" + canvasWidth +
                        "   canvasHeight:" + canvasHeight + "  px:" + px + "  py:" + py + "    bottomX:" + bottomX +
                        "     bottomY:" + bottomY + "   sw:" + videoWidth + "    sh:" + videoHeight);
            }
        } else {
            if (canvasWidth != (int) (canvasSize.x * mShareArrayY[0]) || canvasHeight != (int) (canvasSize.y * mShareArrayY[5])) {
                redo(false);
                // The vertical offset from SRUtil.getTopOffset shifts the scaled area up when it
                // fits vertically.
                float offsetY = SRUtil.getTopOffset(mShareArrayY, mShareInitArrayY, canvasSize.y * mShareArrayY[5]);
                // Example: scale 2 on a 960x540 canvas in a 1920x1080 view gives 1920 ≤ 1920, so
                // px 0 and bottomX 1920. A larger scaled width is clamped to the full view width.
                if (canvasSize.x * mShareArrayY[0] <= videoWidth) {
                    px = (videoWidth - canvasSize.x * mShareArrayY[0]) / 2;
                    bottomX = canvasSize.x * mShareArrayY[0];
                } else {
                    px = 0;
                    bottomX = videoWidth;
                }
                if (canvasSize.y * mShareArrayY[5] <= videoHeight) {
                    py = (videoHeight - canvasSize.y * mShareArrayY[5]) / 2 - offsetY;
                    bottomY = canvasSize.y * mShareArrayY[5];
                } else {
                    py = 0;
                    bottomY = videoHeight;
                }

                canvasWidth = (int) (canvasSize.x * mShareArrayY[0]);
                canvasHeight = (int) (canvasSize.y * mShareArrayY[5]);
                log.E("LabelView...updateWatchCanvasSize..onTouchEvent....放大后可画线的区域..canvasWidth:" + canvasWidth +
                        "   canvasHeight:" + canvasHeight + "  px:" + px + "  py:" + py + "    bottomX:" + bottomX +
                        "     bottomY:" + bottomY + "   sw:" + videoWidth + "    sh:" + videoHeight);

            }
        }
    }


    //接收标注或全部删除（操作类型 1:添加 3:全部删除）
    public void setWatchScreenLabel(ScreenLableAttr label, int mShareBitmapW, int mShareBitmapH, boolean isScreenShare, boolean isShareParty) {
        // A null label is ignored.
        if (label == null) {
            return;
        }
        // Labels from viewers are drawn here; from the sharing party, only a delete-all is acted
        // on.
        if (!isShareParty) {
            log.E("LabelView...收到参会方标注....getLabelterid:" + label.getLabelterid() + "   getOperatetype:" + label.getOperatetype() +
                    "     mShareBitmapW:" + mShareBitmapW + "     mShareBitmapH:" + mShareBitmapH +"  isScreenShare:"+isScreenShare+
                    "     getResolution_x:" + label.getResolution_x() + "     getResolution_y:" + label.getResolution_y()+"     screenWidth:"+screenWidth+
                    "    screenHeight:"+screenHeight+"  getLablecolor;"+label.getLablecolor()+"   getLinetype:"+label.getLinetype()+
                    "    getLabletype:"+label.getLabletype()+"  isShareParty:"+isShareParty);
            switch (label.getOperatetype()) {
                case 1:
                   ScreenLableAttr lable;
                   if(!isScreenShare){
                       // Coordinates are mapped into this view's size, with separate conversion
                       // for camera video and screen sharing.
                       lable = SRUtil.getRealPosition(label, mShareBitmapW, mShareBitmapH,screenWidth, screenHeight);
                   }else{
                       lable = SRUtil.getScreenRealPosition(context,label, mShareBitmapW, mShareBitmapH,screenWidth, screenHeight);
                   }

                    int lableSize = lable.getLablesize();
                    // Small sizes are doubled, for example 1 becomes 2 and 2 becomes 4, while 3
                    // and above stay as they are.
                    lableSize = lableSize <= 2 ? lableSize * 2 : lableSize;
                    onDrawGraphics(lable.getLabletype(), lable.getLablecolor(), lableSize, lable.getLinetype(),
                            lable.getLeftuppoints_x(), lable.getLeftuppoints_y(),
                            lable.getRightdownpoints_x(), lable.getRightdownpoints_y());
                    break;
                case 3:
                    log.E("LabelView.........全部删除..........getLabelterid:"+label.getLabelterid()+"  currentTermId:"+currentTermId+"   shareTermId:"+shareTermId);
                     // This clears locally and also sends an operate-type 3 message, provided
                     // currentTermId is not 0.
                     redo(true);
                    break;
            }
        } else {
            log.E("LabelView...收到共享方的标注....getLabelterid:" + label.getLabelterid() + "   getOperatetype:" + label.getOperatetype() +
                    "     mShareBitmapW:" + mShareBitmapW + "     mShareBitmapH:" + mShareBitmapH+
                    "     getResolution_x:" + label.getResolution_x() + "     getResolution_y:" + label.getResolution_y()+"     screenWidth:"+screenWidth+
                    "    screenHeight:"+screenHeight+"  getLablecolor;"+label.getLablecolor()+"   getLinetype:"+label.getLinetype());

            if (label.getOperatetype() == 3) {
                // A delete-all from the sharing party clears locally without sending anything.
                redo(false);
            }
        }
    }


    private void updateShareLabelPosition(int operateType, int currentLineType, int currentSize, int currentColor,
                                          int lineType, float sx, float sy, float tox, float toy) {
        try {
            log.E("LabelView.....updateShareLabelPosition........发送标注.......shareTermId:" + shareTermId +
                    "  currentTermId:" + currentTermId + "   operateType:" + operateType + "  currentLineType:" + currentLineType +
                    "  currentSize:" + currentSize + "   currentColor:" + currentColor +
                    "  lineType:" + lineType + "    paintType:" + paintType + "    sX:" + sx + "    sY:" + sy + "    toX:" + tox + "    toY:" + toy);
            // Without a terminal id set, nothing is sent.
            if (currentTermId == 0) {
                return;
            }
            // An add with all-zero coordinates is dropped; the all-zero clear message from
            // redo(true) still passes, because this check is limited to operate type 1.
            if (operateType == 1 && sx == 0 && sy == 0 && tox == 0 && toy == 0) {
                log.E("LabelView.....updateShareLabelPosition........发送的标注为空...");
                return;
            }
            if (lable == null) {
                lable = new ScreenLableAttr();
            }
            lable.setLabelterid(currentTermId);
            lable.setOperatetype(operateType);
            lable.setLabletype(currentLineType);
            lable.setLablesize(currentSize);
            lable.setLablecolor(currentColor);
            // E_PEN overrides the line type passed in.
            if (paintType == BaseActionPath.Pen.E_PEN) {
                lable.setLinetype(BaseActionPath.Pen.E_PEN);
            } else {
                lable.setLinetype(lineType);
            }
            lable.setLeftuppoints_x(sx);
            lable.setLeftuppoints_y(sy);
            lable.setRightdownpoints_x(tox);
            lable.setRightdownpoints_y(toy);

            lable.setResolution_x(canvasWidth);
            lable.setResolution_y(canvasHeight);

            //换算成共享时的实际位置
            lable = SRUtil.getShareScreenPoint(lable, canvasSize, screenWidth, screenHeight, matrix, openGlVer);

            // Without a listener, the converted label is built but goes nowhere.
            if (labelListener != null) {
                labelListener.onPaintLabel(lable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void undo() {
        try {
            if (savePath != null && savePath.size() > 0) {
                // The newest local stroke moves to deletePath, and the bitmap is rebuilt without
                // it; received shapes stay.
                DrawPath drawPath = savePath.get(savePath.size() - 1);
                deletePath.add(drawPath);
                savePath.remove(savePath.size() - 1);
                resetdrawOnBitmap();
                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void redo(boolean isShare) {
        try {
            if (savePath != null && savePath.size() > 0) {
                // Only savePath and receivePath are emptied, so strokes in deletePath can still be
                // brought back by recover.
                savePath.clear();
            }
            receivePath.clear();
            if (myActionPath != null && myActionPath.getPath() != null) {
                myActionPath.getPath().reset();
            }
            // CLEAR mode wipes every pixel to transparent, unlike the plain drawColor(0) used at
            // creation.
            mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            invalidate();
            if (isShare) {
                log.E("LabelView......redo....清除...发送清除了.......");
                updateShareLabelPosition(3, 0, 0, 0, 0, 0, 0, 0, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recover() {
        // The newest undone stroke goes back to savePath before the repaint, so the rebuilt bitmap
        // includes it.
        if (deletePath.size() > 0) {
            DrawPath drawPath = deletePath.get(deletePath.size() - 1);
            savePath.add(drawPath);
            resetdrawOnBitmap();
            deletePath.remove(deletePath.size() - 1);
            invalidate();
        }
    }

    //清空画布后重绘savePath中的所有路径
    private void resetdrawOnBitmap() {//重置数据
        try {
            if (myActionPath != null && myActionPath.getPath() != null) {
                myActionPath.getPath().reset();
            }
            // Received shapes are painted first and local strokes after, so local strokes end up
            // on top.
            mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            for (DrawPath drawPath : receivePath) {
                mCanvas.drawPath(drawPath.path, drawPath.paint);
            }
            for (DrawPath drawPath : savePath) {
                mCanvas.drawPath(drawPath.path, drawPath.paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //随机生成一个数
    private int random() {
        // Math.random() is in [0, 1), so the result is 0 to 999; for example 0.4567 gives 456.
        // Values can repeat.
        return (int) (Math.random() * 1000);
    }

    public void clear() {
        // Releases the bitmap and drops the canvas, paint and current shape; after this, onDraw
        // draws nothing. receivePath is not emptied.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
            System.gc();//回收bitmap空间
        }
        if (savePath != null) {
            savePath.clear();
        }
        if (deletePath != null) {
            deletePath.clear();
        }
        drawPaint = null;
        dp = null;
        mCanvas = null;
        myActionPath = null;
    }

    /**
     * One recorded shape: its path and a snapshot of the paint used to repaint it, plus the
     * terminal id and random line id.
     */
    private class DrawPath {
        public Paint paint;//画笔
        public Path path;//路径
        public int termId;
        public int lineId;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
