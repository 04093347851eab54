/*
 * Draggable FrameLayout that follows a finger across the screen and remembers where it was
 * dropped. dispatchTouchEvent records the start point on down, moves the view through
 * updateViewPosition once the finger strays more than 15 px, and after a drag keeps the release
 * from its children and asks the FloatingView singleton to reset. setShareStatus supplies the
 * screen size and the collapsed or expanded state, and setMeasure supplies the label size. Both
 * feed resetLabelPosition, which puts the view at its saved drag spot or at a default spot near
 * the bottom left.
 */
package com.fenratia.galmevel.video.floatview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class FloatingMagnetView extends FrameLayout {

    /**
     * Screen bounds used to clamp drags and place the label. Only setShareStatus sets them, and a
     * null point keeps the old values.
     */
    protected int mScreenWidth;
    private int mScreenHeight;
    private float mOriginalX;//选择标签的位置变换前X
    private float mOriginalY;//选择标签的位置变化前Y
    private float mOriginalRawX;//选择标签的TouchX
    private float mOriginalRawY;//选择标签的TouchY

    SRLog log = new SRLog(FloatingMagnetView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private boolean isWatchShare = false;
    /**
     * GONE selects the collapsed layout in resetLabelPosition; any other value takes the expanded
     * branch.
     */
    private int visibility = GONE;
    private int floatX = 10;
    /**
     * Default Y for a view that was never dragged. It is recomputed only in the collapsed branch
     * of resetLabelPosition, so the expanded branch reuses the last collapsed value, which is 0
     * until then.
     */
    private int floatY = 0;
    /**
     * Label size passed to setMeasure. It can differ from getWidth(), and the expanded branch uses
     * that difference to keep the right edge in place.
     */
    private int specWidth;
    private int specHeight;
    private float mDesY = 0;
    private float mDesX;
    /**
     * mDragged means a drop spot has been saved; mDraging means the current gesture has passed the
     * drag threshold.
     */
    private boolean mDragged = false;
    private boolean mDraging=false;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both values only change where resetLabelPosition puts the view; this call does not move it.
     */
    public void setShareStatus(boolean isWatchShare, int visibility, Point point) {
        this.isWatchShare = isWatchShare;
        this.visibility = visibility;
        if (point != null) {
            mScreenWidth = point.x;
            mScreenHeight = point.y;
        }
        log.E("FloatingDraggedView..............mScreenWidth:" + mScreenWidth + "    mScreenHeight:" + mScreenHeight);
    }

    /**
     * specialCall forgets the saved drag spot, so the view goes back to the default corner. In
     * every case the view is placed again at once.
     */
    public void setMeasure(int width, int height, boolean specialCall) {
        this.specWidth = width;
        this.specHeight = height;
        log.E("FloatingDraggedView.......setMeasure...width:" + width + "    height:" + height);
        if (specialCall) {
            mDesY = 0;
            mDesX = 0;
            mDragged = false;
        }
        resetLabelPosition();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDraging = false;
                // Snapshot where the view and the finger start, so each move is measured from this
                // gesture's origin and not from the previous move event.
                changeOriginalTouchParams(ev);
                log.E("EnFloatingView......设置当前选中的线条...手指按下.....");
                break;

            case MotionEvent.ACTION_MOVE:
                log.E("FloatingView......" +
                        "dispatchTouchEvent......" +
                        "ACTION_MOVE...mOriginalRawX：" + mOriginalRawX + "  getRawX:" + ev.getRawX() + "  mOriginalRawY:" +
                        mOriginalRawY + "  getRawY:" + ev.getRawY());
                // 只要横坐标或纵坐标偏移量大于某一个值我就认为发生了滑动
                if (Math.abs(mOriginalRawX - ev.getRawX()) > 15f || Math.abs(mOriginalRawY - ev.getRawY()) > 15f) {
                    log.E("FloatingView......" +
                            "dispatchTouchEvent.....移动了....");
                    // Either axis must move more than 15 px. A 100 px horizontal swipe with 5 px
                    // vertical drift is treated as a drag.
                    mDraging = true;
                    //更新View的位置
                    updateViewPosition(ev);
                    // Returning false keeps move events away from the children while dragging, so
                    // a child does not also scroll or show as pressed.
                    return false;
                } else {
                    log.E("FloatingView......" +
                            "dispatchTouchEvent.....点击....");
                }
                break;

            case MotionEvent.ACTION_UP:
                // After a drag the release is withheld from the children so it does not count as a
                // click, and the singleton resets the floating view instead.
                if(mDraging){
                    FloatingView.get().onResetClick();
                    return false;
                }else {
                    mDraging = false;
                }
                log.E("FloatingView......设置当前选中的线条.....抬起....mDraging："+ mDraging);
                break;
            case MotionEvent.ACTION_CANCEL:
                log.E("FloatingView......设置当前选中的线条.....取消....");
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateViewPosition(MotionEvent ev) {
        // New X is the start X plus the finger's travel: a view at 100 with the finger down at 300
        // and now at 450 gives 250.
        float desX = mOriginalX + ev.getRawX() - mOriginalRawX;
        if (desX < 0) {
            desX = 0;
        }
        // Landscape with the notch flag keeps a further 120 px clear of the right edge: a 1920
        // screen and a 200-wide view cap X at 1600 instead of 1800.
        if(mScreenWidth > mScreenHeight  && ConfigureModelImpl.isHasNotchScreen){
            if (desX > mScreenWidth - getWidth() - 120) {
                desX = mScreenWidth - getWidth() - 120;
            }
        }else {
            if (desX > mScreenWidth - getWidth()) {
                desX = mScreenWidth - getWidth();
            }
        }

        setX(desX);
        // Y follows the same start-plus-travel rule and is clamped so the view stays fully on
        // screen vertically.
        float desY = mOriginalY + ev.getRawY() - mOriginalRawY;
        if (desY < 0) {
            desY = 0;
        }
        if (desY > mScreenHeight - getHeight()) {
            desY = mScreenHeight - getHeight();
        }
        setY(desY);
        // Saved for resetLabelPosition.
        mDesX = desX;
        mDesY = desY;
        mDragged = true;
    }


    //记录上次触屏的坐标，用于在滑动过程中计算偏移量
    private void changeOriginalTouchParams(MotionEvent ev) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = ev.getRawX();
        mOriginalRawY = ev.getRawY();
    }

    /**
     * Exceptions are swallowed and leave the view where it was. A view that was never dragged
     * goes to the default spot.
     */
    public void resetLabelPosition() {
        try {
            // Height of the bottom controls; it is subtracted only in portrait.
            int footHeight = VideoControlScene.getInstance(getContext()).getFootHeight();
            if (visibility == GONE) {// 合起来的位置
                // Landscape leaves 50 px below the label. Portrait also clears the foot height, so
                // a 1920 screen, a 100 label and a 150 foot give floatY 1620.
                if(mScreenWidth>mScreenHeight) {
                    floatY = mScreenHeight - specHeight - 50;
                }else {
                    floatY = mScreenHeight - specHeight - footHeight - 50;
                }
                log.E("resetLabelPosition......合起來的......floatY:" + floatY + "     specWidth;" + specWidth + "   getWidth:" + getWidth() + "     specHeight;" + specHeight + "   mDesX:" + mDesX + "  mDesY:" + mDesY + "      footHeight:" + footHeight);
                if (!mDragged) {
                    setX(10);
                    setY(floatY);
                    log.E("resetLabelPosition......合起來的.....没有移动.floatY:" + floatY);
                } else {
                    setX(mDesX);
                    setY(mDesY);
                    log.E("resetLabelPosition......合起來的.....移动后的.mDesX:" + mDesX + "  mDesY:" + mDesY);
                }
            } else {//展开来的位置
                // The expanded label fits when its full width, starting from the saved X, still
                // ends inside the screen.
                if (specWidth < mScreenWidth - mDesX) {
                    log.E("resetLabelPosition......展开的（沒有超出屏幕）......specWidth:" + specWidth + "   getWidth:" + getWidth() + "   mDesX:" + mDesX + "  mDesY:" + mDesY);
                    if (!mDragged) {
                        setX(10);
                        setY(floatY);
                        log.E("resetLabelPosition......展开的（沒有超出屏幕）......没有移动floatY:" + floatY);
                    } else {
                        setX(mDesX);
                        setY(mDesY);
                        log.E("resetLabelPosition......展开的（沒有超出屏幕）......移动后的mDesX:" + mDesX + "   mDesY:" + mDesY);
                    }
                } else {
                    log.E("resetLabelPosition......展开的（超出屏幕了）......specWidth:" + specWidth + "   getWidth:" + getWidth() + "   mDesX:" + mDesX + "  mDesY:" + mDesY + "   floatX:" + floatX);
                    if (!mDragged) {
                        setX(10);
                        setY(floatY);
                        log.E("resetLabelPosition......展开的（超出屏幕了）.....没有移动.floatY:" + floatY);
                    } else {
                        // Otherwise shift left by the amount the label grew so the right edge
                        // stays put: mDesX 900, view 100 and label 400 on a 1080 screen give 600,
                        // and the right edge is still at 1000.
                        int desX = (int) (mDesX+getWidth() - specWidth);
                        setX(desX);
                        setY(mDesY);
                        log.E("resetLabelPosition......展开的（超出屏幕了）.....移动后的.x:" + desX + "   mDesY:" + mDesY);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
