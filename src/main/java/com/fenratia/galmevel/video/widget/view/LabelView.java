/*
 * A transparent Android view that keeps annotation shapes (freehand strokes, arrows, straight
 * lines and rectangles) in an off-screen ARGB bitmap. Each committed shape is a DrawPath appended
 * to savePath. undo moves the last one into deletePath, recover moves it back, and redrawOnBitmap
 * rebuilds the bitmap from savePath in order. Touch input draws for this terminal, and
 * updateShareLabelPosition packs finished shapes into a ScreenLableAttr for the listener.
 * setWatchScreenLabel maps shapes received from other terminals through SRUtil and commits them
 * with their sender's id. When this terminal's id differs from the sharer's id, drawing is limited
 * to a region held in top and bottom, and only updateWatchCanvasSize sets those two points.
 */
package com.fenratia.galmevel.video.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.listener.onWatchShareLabelListener;
import com.fenratia.galmevel.video.model.entry.DrawPath;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.util.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.fenratia.galmevel.entry.ScreenLableAttr;

/**
 * 标注层
 */
public class LabelView extends View implements ILabelView {

    //绘画类型
    private int operateType = 1;// 1:绘制    2:撤销   3:清除
    //画笔/矩形
    private Paint mPaint;
    //他人标注画笔
    private Paint mWatchPaint;
    //Path路线
    private Path mPath;
    /**
     * The DrawPath most recently built by ACTION_DOWN or a draw method; touch_up appends it, and
     * the leave-area branch of ACTION_MOVE records it as movedOutPath.
     */
    private DrawPath dp;
    //画布
    private Canvas mCanvas;
    //界面画笔
    private static List<DrawPath> savePath;
    //删除集合（撤销列表）
    private static List<DrawPath> deletePath;
    //某个人的标注--画笔
    private static List<DrawPath> saveWatchPath;
    //画笔的起点位置
    private float mX, mY;
    /**
     * Replaced on every initCanvas call, so anything painted into it that is not in savePath, such
     * as a setCanvasBackground colour, is gone after the next redrawOnBitmap.
     */
    private Bitmap mBitmap;// 定义一个内存中的图片，该图片将作为缓冲区
    /**
     * A freehand move is recorded only when it differs by at least 4 px on either axis from the
     * last recorded point; from (10,10), a move to (12,13) is skipped and a move to (15,10) is
     * kept.
     */
    private static final float TOUCH_TOLERANCE = 4;

    /**
     * Size of the bitmap layer; updateScreen compares against these to decide whether to rebuild.
     */
    private int screenWidth, screenHeight;
    private Context mContext;

    /**
     * When false, onTouchEvent returns false, so the view does not consume the gesture.
     */
    private boolean isTounch = true;
    /**
     * True once the current shape gesture has left the allowed area and a shape was committed at
     * the last in-bounds point.
     */
    private boolean isMoveLabel = false;
    //滑出边界时已提交的图形
    private DrawPath movedOutPath;
    /**
     * Stays 1 here and is sent as the outgoing line style, except in whiteboard mode, where 3 is
     * sent instead.
     */
    private int lineType = 1;
    /**
     * When this equals shareTermId, this terminal is the sharer: isWatchAllow always passes and
     * ACTION_UP commits shapes without sending them.
     */
    private int currentTermId = 0;//自己的id
    private int shareTermId = 0;//共享方的id
    //自己的画笔的属性
    private int currentColor = Color.parseColor("#FF0000");
    /**
     * Half of the own stroke width, because setPaintStyle doubles it; 2 gives a 4 px stroke and
     * the whiteboard value 10 gives 20 px.
     */
    private int currentSize = 2;
    double sizeH = currentSize;
    double sizeL = currentSize;

    /**
     * Chosen through selectPaintStyle; value 2 switches mPaint to the DST_IN erase mode in
     * setPaintStyle.
     */
    private int currentStyle = 1;//1--画笔   2--橡皮擦   (画笔样式)
    /**
     * Value 3 makes setPanType use size 10, lowers pen alpha in setPaintStyle, and forces outgoing
     * linetype 3.
     */
    private int currentPanType = 1;//3--白板
    //画线的类型，
    private int currentLineType = 0;//0--画笔   1--箭头    2--直线    3--矩形   (画线样式)
    //画板的宽高
    private int canvasWidth, canvasHeight;

    //是否是自己的画笔
    private boolean isOwn = true;
    //自己起点位置
    float moveX, moveY, upX, upY, downX, downY;

    /**
     * Not reset on ACTION_DOWN, so until the first in-bounds move of a gesture they still hold the
     * previous gesture's point.
     */
    float endX, endY;
    //他人标注的位置（按下和结束）
    int watchDownX, watchDownY,watchMoveX, watchMoveY;


    /**
     * Chooses which remote preview onDraw paints when isOwn is false; set from the received
     * labletype.
     */
    private int currentWatchLineType = 2;//他人标注的画线样式

    /**
     * Receives each outgoing ScreenLableAttr; while it is null, updates are still built and then
     * dropped.
     */
    private onWatchShareLabelListener labelListener;
    /**
     * Created once and refilled on each outgoing update, then replaced by whatever
     * SRUtil.getShareScreenPoint returns.
     */
    private ScreenLableAttr lable;

    /**
     * False while a shape gesture is in progress, so onDraw shows the live preview; ACTION_UP and
     * each received draw set it true.
     */
    private boolean isUp;
    /**
     * False when a shape gesture started outside the allowed area; that blocks the preview, the
     * commit on leaving, and the drawing and sending branch of ACTION_UP.
     */
    private boolean isCanDraw = true;

    //战选框左上位置
    private float px, py;
    //标注区域的点
    private PointF top, bottom;
    /**
     * Bottom corner of the allowed area in the zoomed branch of updateWatchCanvasSize.
     */
    private float bottomX, bottomY;
    //矩阵
    private float[] matrix;
    /**
     * Stored by updateWatchCanvasSize and passed untouched to SRUtil when positions are sent.
     */
    private float[] openGlVer;
    /**
     * Null until updateWatchCanvasSize gets a value from SRUtil.getCanvasRealArea; it is passed to
     * getShareScreenPoint for every outgoing update.
     */
    private Point canvasSize = null;
    SRLog log = new SRLog(LabelView.class.getName(), Configure.LOG_LEVE);

    /**
     * Uses a software layer, then builds the bitmap; the three lists are static, so constructing
     * another LabelView also empties the shape lists that earlier instances refer to.
     */
    public LabelView(Context c, int width, int height) {
        super(c);
        mContext = c;
        screenWidth = width;
        screenHeight = height;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initCanvas();

        savePath = new ArrayList<DrawPath>();
        deletePath = new ArrayList<DrawPath>();
        saveWatchPath = new ArrayList<DrawPath>();
    }

    /**
     * Line ids range from 0 to 999, so two shapes can receive the same id.
     */
    private int random() {
        return (int) (Math.random() * 1000);
    }

    /**
     * Does nothing when the size is unchanged. Otherwise it allocates a new bitmap, empties all
     * three lists and drops any stroke in progress. The final undo() then finds savePath empty and
     * returns without redrawing or invalidating.
     */
    public void updateScreen(int w, int h) {
        if (screenWidth == w && screenHeight == h) {
            return;
        }
        screenWidth = w;
        screenHeight = h;
        initCanvas();
        List<DrawPath> shareList = savePath;
        if (shareList == null) {
            savePath = new ArrayList<DrawPath>();
        } else {
            shareList.clear();
        }

        List<DrawPath> deleteList = deletePath;
        if (deleteList == null) {
            deletePath = new ArrayList<DrawPath>();
        } else {
            deleteList.clear();
        }

        List<DrawPath> watchList = saveWatchPath;
        if (watchList == null) {
            saveWatchPath = new ArrayList<DrawPath>();
        } else {
            watchList.clear();
        }

        mPath = null;
        undo();
    }

    /**
     * 初始化画布
     */
    public void initCanvas() {
        // Refreshes mPaint from the current settings, then allocates a new transparent bitmap of
        // screenWidth x screenHeight; Bitmap.createBitmap throws IllegalArgumentException when
        // either size is 0 or less.
        setPaintStyle();
        mBitmap = Bitmap.createBitmap(screenWidth, screenHeight,
                Bitmap.Config.ARGB_8888);// 背景设置透明
        mBitmap.eraseColor(Color.argb(0, 0, 0, 0));
        mCanvas = new Canvas(mBitmap);// 所有mCanvas画的东西都被保存在了mBitmap中
        mCanvas.drawColor(Color.TRANSPARENT);// 设置画布背景颜色
    }

    /**
     * 设置画笔属性
     */
    private void setPaintStyle() {
        // mPaint is one shared object; saved shapes hold copies made with new Paint(mPaint), so
        // changes here affect only shapes made later.
        if (mPaint == null) {
            mPaint = new Paint();
        }
        mPaint.setStrokeJoin(Paint.Join.ROUND);// 设置外边缘
        mPaint.setStrokeCap(Paint.Cap.ROUND);// 形状
        mPaint.setAntiAlias(true);// 是否消除锯齿
        mPaint.setDither(true);// 防止抖动
        // currentStyle 1 is the pen; any other value configures the eraser.
        if (currentStyle == 1) {
            mPaint.setColor(currentColor);
            if (currentPanType == 3) {//白板模式
                //0和自己的颜色要进行区分
                if (currentTermId != shareTermId) {
                    mPaint.setAlpha(63);//63(25%颜色透明度)    //127（50%颜色透明度）
                } else {
                    mPaint.setAlpha(127);//63(25%颜色透明度)    //127（50%颜色透明度）
                }
            }
            // Width is twice currentSize, e.g. size 2 gives 4 px.
            mPaint.setStrokeWidth(currentSize * 2);// 画笔宽度
        } else {
            // With DST_IN the result keeps the destination scaled by the source alpha, so a source
            // alpha of 0 turns every pixel under the 50 px stroke transparent.
            mPaint.setAlpha(0);
            mPaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.DST_IN));
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setStrokeWidth(50);
        }
    }

    /**
     * 接收到其他人标注，进行参数配置
     *
     * @param operateType  人为操作 1:绘制    2:撤销操作  3:清除操作（全部删除）
     * @param currentColor //共享方的画笔颜色
     * @param currentSize  //共享方的画笔的宽细值
     * @param lineStylt    //共享方的画线类型
     */
    private Paint setWatchPaintStyle(int operateType, int currentColor, int currentSize, int lineStylt) {
        // Reuses mWatchPaint, which the draw methods may have made the same object as mPaint, in
        // which case these settings also change the own paint. operateType 6 selects erase mode;
        // otherwise the received size is used as the stroke width without doubling.
        if (mWatchPaint == null) {
            mWatchPaint = new Paint();
        }
        mWatchPaint.setStrokeJoin(Paint.Join.ROUND);// 设置外边缘
        mWatchPaint.setStrokeCap(Paint.Cap.ROUND);// 形状
        mWatchPaint.setAntiAlias(true);// 是否消除锯齿
        mWatchPaint.setDither(true);// 防止抖动
        if (operateType != 6) {
            mWatchPaint.setColor(SRUtil.changeColor(currentColor));
            // Linetype 3 is what a whiteboard-mode sender transmits, so such shapes are drawn at
            // alpha 63.
            if (lineStylt == 3) {
                mWatchPaint.setAlpha(63);//63(25%颜色透明度)    //127（50%颜色透明度）
            }
            mWatchPaint.setStrokeWidth(currentSize);// 画笔宽度
        } else {
            mWatchPaint.setAlpha(0);
            mWatchPaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.DST_IN));
            mWatchPaint.setColor(Color.TRANSPARENT);
            mWatchPaint.setStrokeWidth(50);
        }
        return mWatchPaint;
    }

    /*****************************************标注层方案*********************************************/
    private void touch_start(float moveX, float moveY, int lineType) {
        if (mPath != null) {
            mPath.moveTo(moveX, moveY);
        }
        mX = moveX;
        mY = moveY;
    }

    /**
     * Each accepted point ends a quadratic segment at the midpoint between it and the previous
     * point, with the previous point as control; from (0,0) a move to (10,4) curves to (5,2), and
     * (10,4) becomes the new control point. Skipped points leave mX and mY unchanged, so small
     * moves add up until one reaches the tolerance.
     */
    private void touch_move(float moveX, float moveY, int lineType) {
        float dx = Math.abs(moveX - mX);
        float dy = Math.abs(mY - moveY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            if (mPath != null) {
                mPath.quadTo(mX, mY, (moveX + mX) / 2, (moveY + mY) / 2);
            }
            mX = moveX;
            mY = moveY;
        }
    }

    /**
     * Closes the stroke at the last recorded point, paints it into the bitmap and appends dp;
     * clearing mPath stops onDraw from painting it again as a preview. A NullPointerException in
     * these steps is caught and printed, and the steps after it are skipped.
     */
    private void touch_up(int lineType) {
        try {
            if (mPath != null) {
                mPath.lineTo(mX, mY);
            }
            mCanvas.drawPath(mPath, mPaint);
            savePath.add(dp);
            mPath = null;// 重新置空
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Freehand (line type 0) builds its Path live from every move. Arrows (1), lines (2) and
     * rectangles (3) keep only down, move and up coordinates and become a DrawPath when committed.
     * isOwn is set for every event so onDraw previews local input instead of remote shapes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTounch) {
            return false;
        }
        isOwn = true;
        float x = event.getX();
        float y = event.getY();
        // Every touch marks the stored operation as draw, which updateShareLabelPosition later
        // sends.
        operateType = 1;
        // getAction keeps the pointer-index bits, so secondary-pointer events match no case and
        // only the moveX/moveY update after the switch runs.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (currentLineType != 0) {
                    downX = event.getX();
                    downY = event.getY();
                    isMoveLabel = false;
                    movedOutPath = null;
                    // A shape gesture may draw only if it starts inside the allowed area.
                    if (isWatchAllow(downX, downY)) {
                        isCanDraw = true;
                        isUp = false;
                        invalidate();
                    } else {
                        isCanDraw = false;
                    }
                } else {
                    // The new DrawPath stores a copy of mPaint, so later colour or width changes
                    // do not alter this stroke.
                    mPath = new Path();
                    dp = new DrawPath();
                    dp.setPath(mPath);
                    mPaint.setStyle(Paint.Style.STROKE);
                    dp.setPaint(new Paint(mPaint));
                    dp.setOwn(true);
                    dp.setLineId(random());
                    dp.setTermId(currentTermId);
                    touch_start(x, y, currentLineType);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentLineType == 0) {
                    touch_move(x, y, currentLineType);
                    invalidate();
                } else {
                    moveX = event.getX();
                    moveY = event.getY();
                    // endX and endY track the last in-bounds point. The first move that leaves the
                    // area commits the shape up to that point once; when the pointer comes back
                    // inside, that committed shape is withdrawn and isMoveLabel resets.
                    if (isWatchAllow(moveX, moveY)) {
                        endX = event.getX();
                        endY = event.getY();
                        // The shape committed when leaving is already in the bitmap, so after
                        // removing it from savePath the bitmap must be rebuilt.
                        if (isMoveLabel && movedOutPath != null) {
                            savePath.remove(movedOutPath);
                            movedOutPath = null;
                            redrawOnBitmap();
                        }
                        isMoveLabel = false;
                        invalidate();
                    } else {
                        // Commits the shape once per exit, up to the last in-bounds point, and
                        // remembers it so that coming back inside can withdraw it.
                        if (!isMoveLabel && isCanDraw) {
                            if (currentLineType == 2) {
                                drawLine(downX, downY, endX, endY, currentTermId);
                            } else if (currentLineType == 3) {
                                drawRect(downX, downY, endX, endY, currentTermId);
                            } else if (currentLineType == 1) {
                                drawArrow(downX, downY, endX, endY, currentTermId,currentSize);
                            }
                            movedOutPath = dp;
                            isMoveLabel = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentLineType == 0) {
                    touch_up(currentLineType);
                    invalidate();
                } else {
                    isUp = true;
                    upX = event.getX();
                    upY = event.getY();
                    // For a non-sharer with an allowed start, the shape is drawn here only if the
                    // finger is lifted inside. If it is lifted outside, the shape was already
                    // committed while moving, and the send uses endX/endY: down (100,100), last
                    // inside (300,200), up outside sends (100,100)-(300,200).
                    if (isCanDraw && shareTermId != currentTermId) {
                        //如果没有滑出边界
                        if (isWatchAllow(upX, upY)) {
                            if (currentLineType == 2) {//直线
                                drawLine(downX, downY, upX, upY, currentTermId);
                            } else if (currentLineType == 3) {//矩形
                                drawRect(downX, downY, upX, upY, currentTermId);
                            } else if (currentLineType == 1) {//箭头
                                drawArrow(downX, downY, upX, upY, currentTermId,currentSize);
                            }
                        }
                        if (isWatchAllow(upX, upY)) {
                            updateShareLabelPosition(operateType, currentLineType, currentSize, currentColor, lineType, downX, downY, upX, upY);
                        } else {
                            updateShareLabelPosition(operateType, currentLineType, currentSize, currentColor, lineType, downX, downY, endX, endY);
                        }
                    } else {
                        // The sharer commits at the lift point with no area check and sends
                        // nothing from here; a non-sharer whose gesture started outside does
                        // neither.
                        if (shareTermId == currentTermId) {
                            if (currentLineType == 2) {//直线
                                drawLine(downX, downY, upX, upY, currentTermId);
                            } else if (currentLineType == 3) {//矩形
                                drawRect(downX, downY, upX, upY, currentTermId);
                            } else if (currentLineType == 1) {//箭头
                                drawArrow(downX, downY, upX, upY, currentTermId,currentSize);
                            }
                        }
                    }
                }
                break;
        }
        // Runs after every event, including ACTION_UP, so onDraw previews against the latest
        // point.
        moveX = event.getX();
        moveY = event.getY();
        return true;
    }


    /**
     * The sharer may draw anywhere; others are checked by SRUtil.isAllowDrawLabel against top and
     * bottom.
     */
    private boolean isWatchAllow(float ex, float ey) {
        if (shareTermId != currentTermId) {
            return SRUtil.isAllowDrawLabel(ex, ey, top, bottom);
        }
        return true;
    }

    /**
     * Paints the committed bitmap first and then any in-progress preview on top of it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            log.E("LabelView......onDraw...........getStrokeWidth:" + mPaint.getStrokeWidth());
            canvas.drawBitmap(mBitmap, 0, 0, null);
            if (isOwn) {//作为绘制
                if (currentLineType == 0) {
                    if (mPath != null) {
                        canvas.drawPath(mPath, mPaint);
                    }
                } else {
                    // Shape previews appear only during an allowed gesture; outside the area they
                    // freeze at endX/endY.
                    if (!isUp && isCanDraw) {
                        if (currentLineType == 2) {//直线
                            if (isWatchAllow(moveX, moveY)) {
                                canvas.drawLine(downX, downY, moveX, moveY, mPaint);
                            } else {
                                canvas.drawLine(downX, downY, endX, endY, mPaint);
                            }
                        } else if (currentLineType == 3) {//矩形
                            if (isWatchAllow(moveX, moveY)) {
                                mPaint.setStyle(Paint.Style.STROKE);
                                canvas.drawRect(downX, downY, moveX, moveY, mPaint);
                            } else {
                                mPaint.setStyle(Paint.Style.STROKE);
                                canvas.drawRect(downX, downY, endX, endY, mPaint);
                            }
                        } else if (currentLineType == 1) {//箭头
                            // The draw methods null mPath after committing, so the arrow preview
                            // paints only when mPath has been set.
                            if (mPath != null) {
                                canvas.drawPath(mPath, mPaint);
                            }
                        } else {//画笔
                            if (mPath != null) {
                                canvas.drawPath(mPath, mPaint);
                            }
                        }
                    }
                }
            } else {//作为参阅-接收
                if (!isUp) {
                    if (currentWatchLineType == 2) {//直线
                        canvas.drawLine(watchDownX, watchDownY, watchMoveX, watchMoveY,
                                mWatchPaint);
                    } else if (currentWatchLineType == 3) {//矩形
                        mWatchPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(watchDownX, watchDownY, watchMoveX, watchMoveY,
                                mWatchPaint);
                    } else if (currentWatchLineType == 1) {//箭头
                        if (mPath != null) {
                            canvas.drawPath(mPath, mWatchPaint);
                        }
                    } else {//画笔
                        if (mPath != null) {
                            canvas.drawPath(mPath, mWatchPaint);
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as PNG to a timestamp-named file under a relative "sdcard" path, resolved
     * against the process working directory. PNG is lossless, so the quality argument has no
     * effect. Errors are printed, and the stream is closed in finally whether or not writing
     * succeeded.
     */
    @SuppressLint("WrongThread")
    @Override
    public void saveToSDCard() {
        String name = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date(System.currentTimeMillis()))
                + "paint.png";
        File file = new File("sdcard" + "/"
                + name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (null != mBitmap) {
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);// 转换成功了
                fos.flush();
                log.E("图片已保存");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A termId other than this terminal's uses the watch paint. If that paint is not yet created,
     * it becomes the same object as mPaint, so its style change also changes the own paint.
     */
    public void drawLine(float fromX, float fromY, float toX, float toY, int termId) {
        // Builds a two-point path, stores it with a paint copy, and paints it into the bitmap at
        // once, so it persists without any preview. dp is left pointing at the new shape, which
        // onTouchEvent reads as movedOutPath.
        try {
            log.E("LabelView.........drawLine....toX:" + toX + "   toY:" + toY + "   termId:" + termId);
            mPath = new Path();
            dp = new DrawPath();
            dp.setPath(mPath);
            if (currentTermId == termId) {
                mPaint.setStyle(Paint.Style.STROKE);
                dp.setPaint(new Paint(mPaint));
                dp.setOwn(true);
            } else {
                if (mWatchPaint == null) {
                    mWatchPaint = mPaint;
                }
                mWatchPaint.setStyle(Paint.Style.STROKE);
                dp.setPaint(new Paint(mWatchPaint));
                dp.setOwn(false);
            }
            dp.setLineId(random());
            dp.setTermId(termId);
            mPath.moveTo(fromX, fromY);
            mPath.lineTo(toX, toY);
            savePath.add(dp);
            if (mCanvas != null) {
                mCanvas.drawPath(dp.getPath(), dp.getPaint());
            }
            mPath = null;// 重新置空
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Corners are visited as start, (fromX,toY), end, (toX,fromY) and then closed, so any drag
     * direction gives the same outline; STROKE draws only the border.
     */
    public void drawRect(float fromX, float fromY, float toX, float toY, int termId) {
        try {
            mPath = new Path();
            dp = new DrawPath();
            dp.setPath(mPath);
            if (currentTermId == termId) {
                mPaint.setStyle(Paint.Style.STROKE);
                dp.setPaint(new Paint(mPaint));
                dp.setOwn(true);
            } else {
                if (mWatchPaint == null) {
                    mWatchPaint = mPaint;
                }
                mWatchPaint.setStyle(Paint.Style.STROKE);
                dp.setPaint(new Paint(mWatchPaint));
                dp.setOwn(false);
            }
            dp.setLineId(random());
            dp.setTermId(termId);
            mPath.moveTo(fromX, fromY);
            mPath.lineTo(fromX, toY);
            mPath.lineTo(toX, toY);
            mPath.lineTo(toX, fromY);
            mPath.close();
            savePath.add(dp);
            if (mCanvas != null) {
                mCanvas.drawPath(dp.getPath(), dp.getPaint());
            }
            mPath = null;// 重新置空
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arrow head length is the pen size in dp, except size 2, which is tripled to 6 dp. The barb
     * ends sit one head length back from the tip and half a length to each side, and their inner
     * joints are pulled a third of a length toward the shaft. For (0,0) to (100,0) with length 30:
     * barbs at (70,15) and (70,-15), offsetY 10, joints (70,5) and (70,-5), so the shaft tapers
     * from 10 px wide to the start point.
     */
    private void drawArrow(float fromX, float fromY, float toX, float toY, int termId, int pan) {
        try {
            //箭头的长度（自适应密度）
            double arrawLength;
            if (pan == 2) {
                arrawLength = SystemUtils.dp2px(getContext(), pan * 3);
            } else {
                arrawLength = SystemUtils.dp2px(getContext(), pan);
            }
            double angle = Math.atan2(toY - fromY, toX - fromX);
            double sin = Math.sin(angle);
            double cosin = Math.cos(angle);
            //箭头左线的端点
            PointF point1 = new PointF((int) (-arrawLength * cosin - arrawLength / 2 * sin) + toX,
                    (int) (-arrawLength * sin + arrawLength / 2 * cosin) + toY);
            //箭头右线的端点
            PointF point2 = new PointF((int) (-arrawLength * cosin + arrawLength / 2 * sin) + toX,
                    toY - (int) (arrawLength / 2 * cosin + arrawLength * sin));
            //箭头内收的偏移量
            int offsetX = (int) (arrawLength * sin / 3);
            int offsetY = (int) (arrawLength * cosin / 3);
            //箭身与左线的连接点
            PointF point4 = new PointF(point1.x + offsetX, point1.y - offsetY);
            //箭身与右线的连接点
            PointF centerRightPoint = new PointF((int) (-arrawLength * cosin + arrawLength / 2 * sin - offsetX) + toX,
                    point2.y + offsetY);
            if (mPath != null) {
                mPath = null;
            }
            mPath = new Path();
            dp = new DrawPath();
            dp.setPath(mPath);
            if (currentTermId == termId) {
                // FILL makes the head and shaft solid; the style stays on mPaint until a later
                // call sets STROKE again.
                mPaint.setStyle(Paint.Style.FILL);
                dp.setPaint(new Paint(mPaint));
                dp.setOwn(true);
            } else {
                if (mWatchPaint == null) {
                    mWatchPaint = mPaint;
                }
                mWatchPaint.setStyle(Paint.Style.FILL);
                dp.setPaint(new Paint(mWatchPaint));
                dp.setOwn(false);
            }
            dp.setLineId(random());
            dp.setTermId(termId);

            //箭头顶点
            mPath.moveTo(toX, toY);
            mPath.lineTo(point1.x, point1.y);
            mPath.lineTo(point4.x, point4.y);
            //起点
            mPath.lineTo(fromX, fromY);
            mPath.lineTo(centerRightPoint.x, centerRightPoint.y);
            mPath.lineTo(point2.x, point2.y);
            mPath.lineTo(toX, toY);
            mPath.close();
            savePath.add(dp);
            if (mCanvas != null) {
                mCanvas.drawPath(dp.getPath(), dp.getPaint());
            }
            mPath = null;// 重新置空
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**************************************************自己的标注同步共享方****************************************************/
    @Override
    public void setOnTouch(boolean isTounch) {
        // Lets the host turn touch drawing on or off without affecting received shapes.
        this.isTounch = isTounch;
    }

    @Override
    public void setCanvasBackground(int color) {
        // Covers the bitmap, including committed strokes, with the colour; savePath is untouched,
        // and the next redrawOnBitmap starts from transparent again.
        if (mBitmap != null) {
            mBitmap.eraseColor(color);
        }
    }

    /**
     * @param style 设置画笔样式
     */
    private void selectPaintStyle(int style) {
        // 0 selects the pen and 1 the eraser; any other value leaves the style unchanged.
        if (style == 0) {
            currentStyle = 1;
            setPaintStyle();
        }

        if (style == 1) {
            currentStyle = 2;
            setPaintStyle();
        }
    }


    //橡皮擦
    @Override
    public void eraser() {
        selectPaintStyle(1);
    }

    //设置颜色
    @Override
    public void setPaintColor(int color) {
        // Only shapes made later use the new colour, because saved shapes keep their own paint
        // copies.
        currentColor = color;
        setPaintStyle();
    }

    //获取颜色
    @Override
    public int getPaintColor() {
        return currentColor;
    }

    //设置样式
    @Override
    public void setPanType(int type) {
        // Resets the pen size, to 10 for whiteboard and 2 otherwise, discarding any other size.
        currentPanType = type;
        if (currentPanType == 3) {//白板
            currentSize = 10;

        } else {
            currentSize = 2;
        }
        setPaintStyle();
    }

    //设置画笔样式
    @Override
    public void setLineType(int type) {
        // Takes effect at the next ACTION_DOWN; the paint is not changed here.
        currentLineType = type;
    }

    //获取当前画笔样式
    @Override
    public int getLineType() {
        return currentLineType;
    }

    //撤销
    @Override
    public void undo() {
        // Only the topmost shape can be undone, and only if it belongs to this terminal: with [own
        // A, remote B], undo does nothing. The undo is not sent to other terminals.
        if (savePath != null && savePath.size() > 0) {
            DrawPath drawPath = savePath.get(savePath.size() - 1);
            if (drawPath.getTermId() == currentTermId) {//当前标注才能删除
                operateType = 2;//撤销操作
                deletePath.add(drawPath);
                savePath.remove(savePath.size() - 1);
                redrawOnBitmap();
            }
        }
    }

    //设置共享方的id
    @Override
    public void setShareId(int termId) {
        this.shareTermId = termId;
    }

    //设置自己的id
    @Override
    public void setWatchTermId(int termId) {
        log.E("LabelView..........setWatchTermId.....termId:" + termId);
        this.currentTermId = termId;

    }

    //恢复
    @Override
    public void recover() {
        // Restores the most recently removed shape and paints it over the current bitmap without a
        // full rebuild; there is no terminal check, and deletePath keeps its entries while new
        // shapes are drawn.
        if (deletePath.size() > 0) {
            DrawPath dp = deletePath.get(deletePath.size() - 1);
            savePath.add(dp);
            if (mCanvas != null) {
                mCanvas.drawPath(dp.getPath(), dp.getPaint());
            }
            deletePath.remove(deletePath.size() - 1);
            invalidate();
        }
    }

    //清空某些内容
    @Override
    public void cleanOwnOrOther(boolean isOwn) {
        // Collects matches first and removes them after the loop, because removing from an
        // ArrayList inside a for-each loop throws ConcurrentModificationException. Removed shapes
        // go to deletePath in list order, so recover brings them back last-first.
        if (savePath != null && savePath.size() > 0) {
            List<DrawPath> tmpList = new ArrayList<>();
            for (DrawPath drawPath : savePath) {
                if (drawPath != null) {
                    if (isOwn) {
                        if (drawPath.isOwn()) {
                            deletePath.add(drawPath);
                            tmpList.add(drawPath);
                        }
                    } else {
                        if (!drawPath.isOwn()) {
                            deletePath.add(drawPath);
                            tmpList.add(drawPath);
                        }
                    }
                }
            }
            if (tmpList.size() > 0 && savePath != null) {
                for (DrawPath dp : tmpList) {
                    savePath.remove(dp);
                }
            }
            redrawOnBitmap();
        }
    }

    //清空全部内容
    @Override
    public void redo(boolean isOwn) {
        // Clears savePath without filling deletePath, so cleared shapes cannot be recovered. A
        // clear is sent only by a non-sharer with isOwn true; updateWatchCanvasSize and
        // setShareScreenLabel pass false, so their clears stay local.
        log.E("LabelView......redo....清除...00..");
        operateType = 3;
        if (savePath != null && savePath.size() > 0) {
            log.E("LabelView......redo....清除...11..");
            savePath.clear();
            dp = null;
            redrawOnBitmap();
        }

        if (shareTermId != currentTermId) {
            if (isOwn) {
                log.E("LabelView......redo....清除...发送清除了.......");
                updateShareLabelPosition(operateType, 0, 0, 0, 0, 0, 0, 0, 0);
            }
        }
    }

    //重新绘制到bitmap上
    private void redrawOnBitmap() {
        // Starts from a fresh transparent bitmap and replays shapes in order; the order matters
        // because an eraser path removes only what was drawn before it.
        try {
            initCanvas();
            for (DrawPath dp : savePath) {
                if (mCanvas != null) {
                    mCanvas.drawPath(dp.getPath(), dp.getPaint());
                }
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAddWatchShareLabelListener(onWatchShareLabelListener labelListener) {
        this.labelListener = labelListener;
    }

    /**
     * 计算，矩形左上和右下、画线起点和终点、箭头 所占渲染窗口的百分比。去同步参阅客户端
     *
     * @param operateType  人为操作 1:绘制    2:撤销操作  3:清除操作（全部删除）
     * @param currentType  //画线样式(画笔、直角、箭头、直线..)
     * @param currentSize  //画笔的宽细值
     * @param currentColor //画笔颜色
     * @param lineStyle    //画线类型
     */
    private void updateShareLabelPosition(int operateType, int currentType, int currentSize, int currentColor, int lineStyle, float x1, float y1, float x2, float y2) {
        // Nothing is sent until this terminal's id is set to non-zero. Coordinates are cut to int,
        // and the resolution fields carry canvasWidth/Height from updateWatchCanvasSize, which
        // stay 0 until that runs.
        try {
            log.E("LabelView.....updateShareLabelPosition...............shareTermId:" + shareTermId + "  currentTermId:" + currentTermId + "   operateType:" + operateType + "  currentLineType:" + currentType + "  currentSize:" + currentSize + "  currentColor:" + currentColor + "  lineType:" + lineStyle);
            if (currentTermId == 0) {
                return;
            }
            if (lable == null) {
                lable = new ScreenLableAttr();
            }
            lable.setLabelterid(currentTermId);
            lable.setOperatetype(operateType);
            lable.setLabletype(currentType);
            lable.setLablesize(currentSize);
            lable.setLablecolor(currentColor);
            if (currentPanType == 3) {//白板
                lable.setLinetype(3);
            } else {
                lable.setLinetype(lineStyle);
            }

            lable.setLeftuppoints_x((int) x1);
            lable.setLeftuppoints_y((int) y1);
            lable.setRightdownpoints_x((int) x2);
            lable.setRightdownpoints_y((int) y2);
            lable.setResolution_x(canvasWidth);
            lable.setResolution_y(canvasHeight);
            //这个是容器坐标和点（0，有矩阵放大变换的值）
            lable = SRUtil.getShareScreenPoint(lable, canvasSize,
                    screenWidth,
                    screenHeight,
                    matrix,
                    openGlVer);
            if (labelListener != null) {
                labelListener.onPaintLabel(lable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //设置参会人的标注
    @Override
    public void setWatchScreenLabel(ScreenLableAttr watchLable, int shareVideoWidth, int shareVideoHeight, int sw, int sh, boolean mIsSensorLock) {
        // Only draw (1) and clear (3) are handled; any other operation type is ignored.
        if (watchLable == null) {
            return;
        }
        log.E("LabelView...收到参会人的标注....getLabelterid:" + watchLable.getLabelterid() +
                "   getOperatetype:" + watchLable.getOperatetype() +
                "     mShareBitmapW:" + shareVideoWidth +
                "     mShareBitmapH:" + shareVideoHeight +
                "     getResolution_x:" + watchLable.getResolution_x() +
                "     getResolution_y:" + watchLable.getResolution_y() +
                "     sw:" + sw +
                "    sh:" + sh +
                "  getLablecolor;" + watchLable.getLablecolor() +
                "   getLinetype:" + watchLable.getLinetype() +
                "    getLabletype:" + watchLable.getLabletype());
        switch (watchLable.getOperatetype()) {
            case 1://触发绘制
                // isUp true keeps the remote preview branch of onDraw idle, and isOwn false keeps
                // the local preview from drawing over it.
                isUp = true;
                isOwn = false;
                currentWatchLineType = watchLable.getLabletype();
                ScreenLableAttr shareLable;
                // Without sensor lock the position is mapped from the sender's video size to this
                // screen; with it, status-bar and virtual-bar heights are passed in as well.
                if (!mIsSensorLock) {
                    shareLable = SRUtil.getRealPosition(watchLable, shareVideoWidth, shareVideoHeight, sw, sh);
                } else {
                    shareLable = SRUtil.getScreenRealPosition(watchLable, shareVideoWidth, shareVideoHeight, sw, sh, SystemUtils.getStatusBarHeight(mContext), ConfigureModelImpl.getInstance().getVirtualBarHeight());
                }
                watchDownX = shareLable.getLeftuppoints_x();
                watchDownY = shareLable.getLeftuppoints_y();
                watchMoveX = shareLable.getRightdownpoints_x();
                watchMoveY = shareLable.getRightdownpoints_y();
                // Must run before the draw call, because drawLine, drawRect and drawArrow copy
                // mWatchPaint when the sender's id differs from this terminal's.
                mWatchPaint = setWatchPaintStyle(shareLable.getOperatetype(),
                        shareLable.getLablecolor(),
                        shareLable.getLablesize(),
                        shareLable.getLinetype());

                if (shareLable.getLabletype() == 2) {//直线
                    drawLine(watchDownX, watchDownY, watchMoveX, watchMoveY, shareLable.getLabelterid());
                } else if (shareLable.getLabletype() == 1) {//箭头
                    drawArrow(watchDownX, watchDownY, watchMoveX, watchMoveY, shareLable.getLabelterid(), shareLable.getLablesize());
                } else if (shareLable.getLabletype() == 3) {//矩形
                    drawRect(watchDownX, watchDownY, watchMoveX, watchMoveY, shareLable.getLabelterid());
                }
                break;
            case 3://触发清除
                log.E("LabelView.........全部删除..........getLabelterid:" + watchLable.getLabelterid() +
                        "  currentTermId:" + currentTermId +
                        "   shareTermId:" + shareTermId);
                // redo(true) sends a clear only when this terminal is not the sharer; for the
                // sharer, the following send goes out with operateType 3 set by redo, so in both
                // cases one clear is sent.
                redo(true);
                if (currentTermId == shareTermId) {
                    updateShareLabelPosition(operateType, 0, 0, 0, 0, 0, 0, 0, 0);
                }
                break;

        }
    }

    //设置共享方的标注
    @Override
    public void setShareScreenLabel(ScreenLableAttr watchLable, int shareVideoWidth, int shareVideoHeight, int sw, int sh) {
        if (watchLable == null) {
            return;
        }
        log.E("LabelView...收到共享方的标注....getLabelterid:" + watchLable.getLabelterid() +
                "   getOperatetype:" + watchLable.getOperatetype() +
                "     mShareBitmapW:" + shareVideoWidth +
                "     mShareBitmapH:" + shareVideoHeight +
                "     getResolution_x:" + watchLable.getResolution_x() +
                "     getResolution_y:" + watchLable.getResolution_y() +
                "     sw:" + sw +
                "    sh:" + sh +
                "  getLablecolor;" + watchLable.getLablecolor() +
                "   getLinetype:" + watchLable.getLinetype());
        // Draw messages from the sharer are ignored here; a clear empties local shapes without
        // sending anything.
        switch (watchLable.getOperatetype()) {
            case 1://触发绘制
                break;
            case 3://触发清除
                redo(false);//清除
                break;

        }
    }

    //更新画布的位置和尺寸
    @Override
    public void updateWatchCanvasSize(int shareVideoWidth, int shareVideoHeight, int sw, int sh
            , float[] matrix, float[] openGlVer) {
        // matrix and openGlVer are stored before the null check, so they are kept even when no
        // canvas area is found. matrix[0] and matrix[5] act here as horizontal and vertical scale.
        this.openGlVer = openGlVer;
        this.matrix = matrix;
        canvasSize = SRUtil.getCanvasRealArea(shareVideoWidth, shareVideoHeight, sw, sh);
        if (canvasSize == null) {
            return;
        }
        if (matrix[0] <= 1) {
            // Recomputes the area only when the canvas size changes, clearing all local shapes
            // without sending. px and py centre the canvas using int division, e.g. sw 1080, sh
            // 1920, canvas 1080x608 gives px 0, py 656 and bottom (1080,608).
            if (this.canvasWidth != canvasSize.x
                    || this.canvasHeight != canvasSize.y) {
                //清除
                redo(false);
                //渲染窗口顶点和长度、宽度变化
                px = (sw - canvasSize.x) / 2;
                py = (sh - canvasSize.y) / 2;
                canvasWidth = canvasSize.x;
                canvasHeight = canvasSize.y;
                if (top == null) {
                    top = new PointF(px, py);
                } else {
                    top.set(px, py);
                }

                if (bottom == null) {
                    bottom = new PointF(canvasWidth, canvasHeight);
                } else {
                    bottom.set(canvasWidth, canvasHeight);
                }
                log.E("LabelView...updateWatchCanvasSize....onTouchEvent..可以画线的区域...." +
                        "px:" + px +
                        "   py:" + py +
                        "   canvasWidth:" + canvasWidth +
                        "   canvasHeight:" + canvasHeight +
                        "    shareVideoWidth:" + shareVideoWidth +
                        "    shareVideoHeight:" + shareVideoHeight);
            }
        } else {//使用矩阵的变化
            // The zoomed branch clips each axis to the screen. For a 1080x608 canvas at scale 1.5
            // on 1080x1920, the width 1620 exceeds 1080, giving px 0 and bottomX 1080; the height
            // 912 fits, giving py 504 minus the SRUtil top offset and bottomY 912.
            if (this.canvasWidth != (int) (canvasSize.x * matrix[0])
                    || this.canvasHeight != (int) (canvasSize.y * matrix[5])) {
                //清除
                redo(false);
                float sjModel = SRUtil.getTopOffset(matrix, openGlVer, (canvasSize.y * matrix[5]));
                //有放大效果（以矩阵为准）
                //（1）x轴的点的位置
                if (canvasSize.x * matrix[0] <= sw) {//放大后的宽没有屏幕宽大（0）
                    //放大后的比例的坐标点(0，是没有矩阵变换的（渲染窗口的坐标点）)
                    px = (sw - canvasSize.x * matrix[0]) / 2;
                    //无矩阵下
                    bottomX = canvasSize.x * matrix[0];
                } else {//放大后的宽比屏幕宽大
                    px = 0;
                    //无矩阵下
                    bottomX = sw;
                }

                //(2)y轴的点的位置
                if (canvasSize.y * matrix[5] <= sh) {//放大后的高没有屏幕高大（0）
                    //无矩阵下
                    py = (sh - canvasSize.y * matrix[5]) / 2 - sjModel;
                    bottomY = canvasSize.y * matrix[5];
                } else {//放大后的高比屏幕高大
                    py = 0;
                    //无矩阵下
                    bottomY = sh;
                }
                //(3)渲染窗口新宽高
                canvasWidth = (int) (canvasSize.x * matrix[0]);
                canvasHeight = (int) (canvasSize.y * matrix[5]);
                //(4)角标位置
                if (top == null) {
                    top = new PointF(px, py);
                } else {
                    top.set(px, py);
                }

                if (bottom == null) {
                    bottom = new PointF(bottomX, bottomY);
                } else {
                    bottom.set(bottomX, bottomY);
                }
                log.E("LabelView...updateWatchCanvasSize..onTouchEvent....放大后可画线的区域..canvasWidth:" + canvasWidth + "   canvasHeight:" + canvasHeight + "  px:" + px + "  py:" + py + "   sw:" + sw + "    sh:" + sh);
            }
        }
    }

    //清除标注
    @Override
    public void clearAllLabel() {
        // Sends the last stored operateType (1 after a touch, 2 after undo, 3 after redo) with all
        // shape fields 0; local shapes are not touched.
        updateShareLabelPosition(operateType, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
