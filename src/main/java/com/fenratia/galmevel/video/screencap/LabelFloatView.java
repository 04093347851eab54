/*
 * Shows a full-screen overlay window that hosts a LabelView drawing surface for marking up a
 * shared screen. The constructor adds the view to the WindowManager straight away. The LabelView
 * itself is created one layout pass later, once the inflated container has a size, so every public
 * method that delegates to labelView does nothing until then. The watched-terminal and sharer ids
 * come from the ShotScreenUtil singleton when the LabelView is built. Callers turn labelling on
 * and off with enableLabel or onLabelTouch, pass on tool and color picks, and call destroy to take
 * the window down.
 */
package com.fenratia.galmevel.video.screencap;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.listener.onWatchShareLabelListener;
import com.fenratia.galmevel.video.widget.sharelabel.LabelView;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.ScreenLableAttr;

/**
 * 悬浮窗view
 *
 */

public class LabelFloatView extends FrameLayout implements onWatchShareLabelListener {
    SRLog log = new SRLog(LabelFloatView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
    private FrameLayout mFlFloatLogo;
    private LabelView labelView;
    /**
     * Last size passed to updateScreen. Both start at 0, so once labelView exists the first call
     * with any nonzero size is forwarded.
     */
    private int realWidth;
    private int realHeight;

    public LabelFloatView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Only the application context is stored and later handed to LabelView and DisplayUtil.
        // The passed context is still used for the window service, the window type and inflation.
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();
        // The window type depends on API level and device and is chosen by ShotScreenUtil. It must
        // be set before addView at the end of init.
        ShotScreenUtil.getInstance().getWindowLayoutParamsType(context,mWmParams);
        mWmParams.format = PixelFormat.RGBA_8888;
        // With FLAG_NOT_FOCUSABLE, key events go to other windows, while touches inside this
        // full-screen window still reach it.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Pinned to the top-left at 0,0 and stretched to fill the screen in both directions.
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWmParams.x = 0;
        mWmParams.y = 0;
        mWmParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWmParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        View view = createView(context);
        addView(view);
        // Once this runs, the overlay is live before the constructor returns. removeFloatView is
        // the matching removal.
        mWindowManager.addView(this, mWmParams);

    }

    private View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.sr_float_window_layout, null);
        mFlFloatLogo = (FrameLayout) view.findViewById(R.id.label_float_view);
        // Measuring with UNSPECIFIED gives measured sizes only. The size actually used comes from
        // the posted runnable after layout.
        view.measure(View
                .MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // Posting defers creation until the container has been laid out in the window, so getWidth
        // returns its laid-out size. If it is still 0 by 0, createFloatView falls back to the
        // screen size.
        mFlFloatLogo.post(new Runnable() {
            @Override
            public void run() {
                log.E("LabelFloatView...." +
                        "getWidth:" + mFlFloatLogo.getWidth() + "   " +
                        " getMeasuredWidth:" + mFlFloatLogo.getMeasuredWidth());
                createFloatView(mFlFloatLogo.getWidth(),
                        mFlFloatLogo.getHeight());
            }
        });
        return view;
    }


    /**
     * 创建标注视图，宽高为0时使用屏幕宽高
     */
    private void createFloatView(int width, int height) {
        try {
            // The screen-size fallback needs both to be 0. A 0 width with a nonzero height is
            // passed to LabelView unchanged.
            if (width == 0 && height == 0) {
                width = DisplayUtil.getScreenWidthPixels(mContext);
                height = DisplayUtil.getScreenHeightPixels(mContext);
            }
            log.E("createFloatView.....init......width:" + width + "    height:" + height);
            // The LabelView is set up with both ids, graphic type 0 and this view as its listener,
            // so onPaintLabel receives its labels, before it is attached.
            labelView = new LabelView(mContext, width, height);
            labelView.setWatchTermId(ShotScreenUtil.getInstance().getCurrentTermId());
            labelView.setShareId(ShotScreenUtil.getInstance().getDuoTermId());
            labelView.drawGraphics(0);
            labelView.setAddWatchShareLabelListener(this);
            mFlFloatLogo.addView(labelView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeFloatView() {

        try {
            log.E("LabelFloatView....removeFloatView()");
            // The window is removed before the children are cleared. If removeView throws,
            // removeAllViews is skipped and the exception is only printed.
            mWindowManager.removeView(this);
            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关闭
    public void hide() {
        log.E("LabelFloatView....hide()");
        setVisibility(View.GONE);
    }

    //打开
    public void show() {
        // Guard skips the log and the visibility change when the view is already visible.
        if (getVisibility() != View.VISIBLE) {
            log.E("LabelFloatView....show()");
            setVisibility(View.VISIBLE);
        }
    }

    public void destroy() {
        log.E("LabelFloatView....destroy()");
        // Hiding first leaves the view GONE even if window removal fails.
        hide();
        removeFloatView();
    }

    /**
     * true makes both the LabelView and the overlay visible and stops two ancestor levels from
     * intercepting touches on it. false hides both and lets them intercept again.
     */
    public void onLabelTouch(final boolean isTouch) {
        log.E("LabelFloatView....onLabelTouch()..isTouch:" + isTouch);
        if (labelView == null) return;
        labelView.setOnTouch(isTouch);
        // The listener is replaced on every call and captures that call's isTouch. Returning false
        // leaves the event to LabelView's own handling.
        labelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent arg1) {
                if (isTouch) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // labelView's parent is mFlFloatLogo. The second call reaches mFlFloatLogo's
                    // parent inside the inflated layout.
                    view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    view.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        if (isTouch) {
            labelView.setVisibility(View.VISIBLE);
            show();
        } else {
            labelView.setVisibility(View.GONE);
            hide();
        }
    }

    public void setPanType(int paintType) {
        if (labelView == null) return;
        labelView.selectPaintType(paintType);
    }

    /**
     * 撤销
     */

    public void undo() {
        if (labelView == null) return;
        labelView.undo();
    }

    /**
     * 恢复撤销
     */

    public void redo(boolean isRedo) {
        if (labelView == null) return;
        labelView.redo(true);

    }

    public void updateScreen(int realWidth, int realHeight) {
        // Forwards only when the size really changes. Example: updateScreen(1920, 1080) called
        // twice reaches LabelView once, and a later (1080, 1920) reaches it again.
        if (labelView != null && (this.realWidth != realWidth || this.realHeight != realHeight)) {
            this.realWidth = realWidth;
            this.realHeight = realHeight;
            PubLogUtil.writeToFile("LabelFloatView", "LabelFloatView....updateScreen...." +
                    "realWidth:" + this.realWidth + "    realHeight:" + this.realHeight + "");
            labelView.updateScreen(this.realWidth, this.realHeight);
        }
    }

    public void setWatchScreenLabel(ScreenLableAttr screenLableAttr, int mShareBitmapW, int mShareBitmapH) {

        if (screenLableAttr == null || labelView == null) return;
        log.E("LabelView...ScreenCaptureService....setWatchScreenLabel....mShareBitmapW:" + mShareBitmapW + "  mShareBitmapH;" + mShareBitmapH);
        // Hands a received label and the share bitmap's width and height to LabelView. This path
        // always passes the two flags as true and false.
        labelView.setWatchScreenLabel(screenLableAttr, mShareBitmapW, mShareBitmapH, true, false);
    }

    /**
     * LabelView callback registered in createFloatView. Non-null labels go on to SceneModeEvent,
     * and null ones are dropped.
     */
    @Override
    public void onPaintLabel(ScreenLableAttr screenLableAttr) {
        if (screenLableAttr == null) return;
        SceneModeEvent.getInstance().onPaintLabel(screenLableAttr);
    }

    /**
     * 打开标注
     */
    public void enableLabel(final boolean isOpen, int visibility) {

        // The overlay opens only when isOpen is true and visibility equals View.VISIBLE. Every
        // other combination closes it, for example (true, View.GONE) calls onLabelTouch(false).
        try {
            log.E("ScreenCaptureService...收到申请共享时.........关闭弹框" + "....visibility:" + visibility + "  isEnable:" + isOpen);
            if (!isOpen) {
                onLabelTouch(false);
            } else {
                if (visibility == View.VISIBLE) {
                    log.E("ScreenCaptureService...收到申请共享时.........标注展开...");
                    onLabelTouch(true);
                } else {
                    log.E("ScreenCaptureService...收到申请共享时.........标注关闭...");
                    onLabelTouch(false);
                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择颜色
     */
    public void onChooese(int colorValue, int colorType) {
        // colorType 7 selects paint type 3 and colorType 8 selects paint type 1, and colorValue is
        // ignored for both. Any other colorType applies colorValue as the paint color.
        if (labelView != null) {
            if (colorType == 7) {
                labelView.selectPaintType(3);
            } else if (colorType == 8) {
                labelView.selectPaintType(1);
            } else {
                labelView.selectPaintColor(colorValue);
            }
        }
    }

    /**
     * 选择图形
     *
     * @param type
     */
    public void onChooese(int type) {
        // Selects the graphic LabelView draws next. createFloatView starts it at type 0.
        if (labelView != null) {
            labelView.drawGraphics(type);
        }
    }
}
