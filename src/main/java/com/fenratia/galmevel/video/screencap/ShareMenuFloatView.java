/*
 * Shows a draggable floating toolbar for a screen share, added directly to the WindowManager, with
 * annotation tools and a stop-share button. The constructor builds the window parameters, inflates
 * the layout, attaches the window and moves it to the lower left. Touches on the window drag it,
 * and button taps go out through FloatViewListener as pen type, undo, redo, line-type, color and
 * stop-share calls. The fields currentSelectColor, currentSelectLine and currentSelectAlpha keep
 * the user's choices so the line and color panels show the right highlight each time they reopen.
 * The mDraging field stops a drag release from also counting as a click, and destroy() detaches
 * the window.
 */
package com.fenratia.galmevel.video.screencap;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.LabelEvent;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class ShareMenuFloatView extends FrameLayout implements View.OnClickListener {
    SRLog log = new SRLog(ShareMenuFloatView.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Finger position inside this view at ACTION_DOWN, in view-local pixels. It is subtracted from
     * the raw screen position so the window's top-left corner keeps the same offset from the
     * finger while dragging.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private WindowManager mWindowManager;
    /**
     * The one LayoutParams object used for addView and for every updateViewLayout call. Because
     * gravity is LEFT|TOP, its x and y are offsets of the window's top-left corner from the
     * screen's top-left corner.
     */
    private WindowManager.LayoutParams mWmParams;
    private FrameLayout mShareTagView;//悬浮窗view
    private ShareMenuFloatView.FloatViewListener clickListener;
    /**
     * Natural size of the tag view, refreshed by getShareTagWH. The height is what resetPosition
     * subtracts to keep the window on screen.
     */
    private int mShareTagWidth = 0;
    private int mShareTagHeight = 0;
    /**
     * Screen location of the tag view, recorded when a touch ends without a drag.
     * updateFloatViewLayout later puts the window's x back to positionX, which stays 0 until the
     * first such tap.
     */
    private int positionX = 0;
    private int positionY = 0;
    private LinearLayout label_util_layout;//标注UI组件直接的布局文件
    private RadioButton anno_open_id;//打开或者关闭批注
    private RadioButton anno_id;//批注画笔
    private RadioButton anno_color_id;//批注颜色
    private RadioButton anno_repeal_id;//撤销
    private RadioButton anno_clean_id;//恢复
    private RadioButton btn_stop_share;//停止分享
    /**
     * Set once a move passes the drag threshold and cleared only on the next ACTION_DOWN, so
     * onClick can ignore any click that the release would fire.
     */
    private boolean mDraging;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * While true, dispatchTouchEvent returns false at once, so the window takes no touch input at
     * all.
     */
    private boolean isScrolling = false;
    private RadioButton anno_line_type_id;
    private RadioButton label_draw_btn;//画图

    //线型
    private LinearLayout line_layout;
    private ImageButton no_line_id, line_id, line_al_id, rect_id;

    //颜色
    private LinearLayout color_layout;
    private ImageButton red_color_id, yellow_color_id, blue_color_id;
    private ImageButton green_color_id, black_color_id, white_color_id;
    private Switch alpha_color_id;

    private int smallVideoWidth = 0;

    /**
     * Builds the window and attaches it right away. If context is null, init returns early and
     * leaves the window manager, params and child views unset.
     */
    public ShareMenuFloatView(Context context, boolean hasDocument, int smallVideoWidth) {
        super(context);
        this.smallVideoWidth = smallVideoWidth;
        init(context);
    }

    /**
     * The WindowManager comes from the application context. ShotScreenUtil fills in the window
     * type on mWmParams before the other fields are set. FLAG_NOT_FOCUSABLE lets key input keep
     * going to whatever window is behind the toolbar.
     */
    private void init(Context context) {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        mWindowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);

        mWmParams = new WindowManager.LayoutParams();
        ShotScreenUtil.getInstance().getWindowLayoutParamsType(applicationContext, mWmParams);
        mWmParams.format = PixelFormat.RGBA_8888;
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        mScreenWidth = DisplayUtil.getScreenWidthPixels(applicationContext);
        mScreenHeight = DisplayUtil.getScreenHeightPixels(applicationContext);

        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The content must be added and measured before the window is attached. resetPosition must
        // come after mWindowManager.addView, because updateViewLayout throws
        // IllegalArgumentException for a view that is not attached.
        addView(createView(applicationContext));
        mWindowManager.addView(this, mWmParams);
        resetPosition(mScreenWidth, mScreenHeight);
    }

    private View createView(Context context) {
        // Inflating with a null parent and measuring with UNSPECIFIED gives the root its natural
        // content size before the window has laid it out.
        View root = LayoutInflater.from(context).inflate(R.layout.sr_float_share_menu, null);
        mShareTagView = (FrameLayout) root.findViewById(R.id.tag_float_view);
        findView(root);
        findLineView(root);
        findColorView(root);
        root.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return root;
    }

    private void findView(View view) {
        // Each widget is looked up inside tag_float_menu. This method wires all eight menu buttons
        // to onClick, starts with the annotation tool row hidden and measures the tag view so that
        // mShareTagHeight is valid before init calls resetPosition.
        label_util_layout = (LinearLayout) view.findViewById(R.id.tag_float_menu).findViewById(R.id.label_util_layout);
        anno_open_id = (RadioButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_open_id);
        anno_id = (RadioButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_id);
        anno_color_id = (RadioButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_color_id);
        anno_repeal_id = (RadioButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_repeal_id);
        anno_clean_id = (RadioButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_clean_id);
        anno_line_type_id = (RadioButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_line_type_id);

        label_draw_btn = (RadioButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.label_draw_btn);
        btn_stop_share = (RadioButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.stop_share_id);

        label_draw_btn.setOnClickListener(this);
        anno_line_type_id.setOnClickListener(this);
        anno_color_id.setOnClickListener(this);
        anno_open_id.setOnClickListener(this);
        anno_id.setOnClickListener(this);
        anno_repeal_id.setOnClickListener(this);
        anno_clean_id.setOnClickListener(this);
        btn_stop_share.setOnClickListener(this);

        label_util_layout.setVisibility(GONE);
        label_draw_btn.setBackgroundResource(R.drawable.share_left_selector);
        btn_stop_share.setVisibility(VISIBLE);

        // Start with only the line-type button highlighted, the same state the draw button
        // restores when it toggles the tool row.
        onClickSelect(anno_line_type_id, true);
        onClickSelect(anno_color_id, false);
        onClickSelect(anno_open_id, false);
        onClickSelect(anno_id, false);
        onClickSelect(anno_repeal_id, false);
        onClickSelect(anno_clean_id, false);
        getShareTagWH();
    }

    private void findLineView(View view) {
        // Each line button gets its own LineClickListener, and the listener works out which shape
        // was tapped from the view id.
        line_layout = (LinearLayout) view.findViewById(R.id.tag_float_menu).findViewById(R.id.line_layout);
        no_line_id = (ImageButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.no_line_id);
        line_id = (ImageButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.line_id);
        line_al_id = (ImageButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.line_al_id);
        rect_id = (ImageButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.rect_id);

        no_line_id.setVisibility(VISIBLE);
        no_line_id.setOnClickListener(new LineClickListener());
        line_id.setOnClickListener(new LineClickListener());
        line_al_id.setOnClickListener(new LineClickListener());
        rect_id.setOnClickListener(new LineClickListener());
    }

    private void findColorView(View view) {
        color_layout = (LinearLayout) view.findViewById(R.id.tag_float_menu).findViewById(R.id.color_layout);
        red_color_id = (ImageButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.red_color_id);
        yellow_color_id = (ImageButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.yellow_color_id);
        blue_color_id = (ImageButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.blue_color_id);
        green_color_id = (ImageButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.green_color_id);
        black_color_id = (ImageButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.black_color_id);
        white_color_id = (ImageButton) view.findViewById(R.id.tag_float_menu).findViewById(R.id.white_color_id);
        alpha_color_id = (Switch) view.findViewById(R.id.tag_float_menu).findViewById(R.id.alpha_color_id);
        red_color_id.setOnClickListener(new ColorClickListener());
        yellow_color_id.setOnClickListener(new ColorClickListener());
        blue_color_id.setOnClickListener(new ColorClickListener());
        green_color_id.setOnClickListener(new ColorClickListener());
        black_color_id.setOnClickListener(new ColorClickListener());
        white_color_id.setOnClickListener(new ColorClickListener());
        // This runs before the change listener below is attached, so the initial
        // setChecked(false), taken from the field's starting value of 8, sends nothing to
        // clickListener.
        updateAlpha(currentSelectAlpha);

        // The switch sends transparency mapping 7 when checked and 8 when unchecked, together with
        // the sr_transparents color resource. With no listener set, currentSelectAlpha is left as
        // it was. The updateAlpha call inside sets the state the switch already has, and
        // setChecked only notifies on a real change, so this does not loop.
        alpha_color_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (clickListener != null) {
                        updateAlpha(7);
                        clickListener.onChooese(R.color.sr_transparents, 7);
                    }
                } else {
                    if (clickListener != null) {
                        updateAlpha(8);
                        clickListener.onChooese(R.color.sr_transparents, 8);
                    }

                }
            }
        });
    }

    /**
     * 颜色事件
     */
    private class ColorClickListener implements View.OnClickListener {
        /**
         * Maps each swatch to a mapping number: red 1, blue 2, green 3, yellow 4, black 5, white
         * 6. That number is passed with the matching Configure.Label color. The highlight changes
         * only when a listener is set, so with no listener a tap shows nothing.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.red_color_id) {//红色
                if (clickListener != null) {
                    setCurrentSelectColor(1);
                    clickListener.onChooese(Configure.Label.RedColor, 1);
                }
            } else if (id == R.id.blue_color_id) {//蓝色
                if (clickListener != null) {
                    setCurrentSelectColor(2);
                    clickListener.onChooese(Configure.Label.BlueColor, 2);
                }
            } else if (id == R.id.green_color_id) {//绿色
                if (clickListener != null) {
                    setCurrentSelectColor(3);
                    clickListener.onChooese(Configure.Label.GreenColor, 3);
                }
            } else if (id == R.id.yellow_color_id) {//黄色
                if (clickListener != null) {
                    setCurrentSelectColor(4);
                    clickListener.onChooese(Configure.Label.YellowColor, 4);
                }
            } else if (id == R.id.black_color_id) {//黑色
                if (clickListener != null) {
                    setCurrentSelectColor(5);
                    clickListener.onChooese(Configure.Label.BlackColor, 5);
                }
            } else if (id == R.id.white_color_id) {//白色
                if (clickListener != null) {
                    setCurrentSelectColor(6);
                    clickListener.onChooese(Configure.Label.WhiteColor, 6);
                }
            }
        }
    }


    /**
     * 线型事件
     */
    private class LineClickListener implements View.OnClickListener {
        /**
         * Maps each shape button to a code: line_id 2, line_al_id 1, rect_id 3, no_line_id 0.
         * These are the codes that setCurrentSelectLine and onResetClick branch on, and they are
         * sent through the one-argument onChooese.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.line_id) {
                if (clickListener != null) {
                    setCurrentSelectLine(2);
                    clickListener.onChooese(2);
                }
            } else if (id == R.id.line_al_id) {
                if (clickListener != null) {
                    setCurrentSelectLine(1);
                    clickListener.onChooese(1);
                }
            } else if (id == R.id.rect_id) {
                if (clickListener != null) {
                    setCurrentSelectLine(3);
                    clickListener.onChooese(3);
                }
            } else if (id == R.id.no_line_id) {
                if (clickListener != null) {
                    setCurrentSelectLine(0);
                    clickListener.onChooese(0);
                }
            }
        }
    }

    /**
     * 整个View的移动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Example drag: ACTION_DOWN at local (40,20), then a move seen at local (60,40) with
            // raw (500,300). Both axes moved 20, which is more than 15, so the window goes to
            // x=460, y=280. A move of more than 15 px on only one axis does not start a drag.
            if (isScrolling) return false;
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchStartX = event.getX();
                    mTouchStartY = event.getY();
                    mDraging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float mMoveStartX = event.getX();
                    float mMoveStartY = event.getY();
                    if ((Math.abs(mTouchStartX - mMoveStartX) > 15) && (Math.abs(mTouchStartY - mMoveStartY) > 15)) {
                        mDraging = true;
                        mWmParams.x = (int) (rawX - mTouchStartX);
                        mWmParams.y = (int) (rawY - mTouchStartY);
                        mWindowManager.updateViewLayout(this, mWmParams);
                        // Returning false without calling super keeps the move from reaching the
                        // child buttons while the window is being dragged.
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDraging) {
                        // After a drag the release is consumed here and never reaches the buttons.
                        // onResetClick redraws the line-type buttons.
                        onResetClick();
                        return false;
                    } else {
                        // A release without a drag records the tag view's screen position for
                        // updateFloatViewLayout. It then falls through to default and to super, so
                        // the button under the finger still gets its click.
                        mTouchStartX = mTouchStartY = 0;
                        mDraging = false;

                        int[] location = new int[2];
                        mShareTagView.getLocationOnScreen(location);
                        positionX = location[0];
                        positionY = location[1];

                    }
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // updateViewLayout throws IllegalArgumentException once the view is detached, for
            // example after removeFloatView, so that touch is dropped.
            return false;
        }
    }


    /**
     * Activity destory时，需要调用该方法销毁floatwindow
     */
    private void removeFloatView() {
        try {
            // Removing the window and then the children means this instance cannot be shown again.
            // Failures such as a second removal are caught and only logged.
            mWindowManager.removeView(this);
            this.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        // Only hides the view; the window stays attached and show() brings it back.
        this.setVisibility(GONE);
    }

    public void show() {
        if (this.getVisibility() != VISIBLE) {
            this.setVisibility(VISIBLE);
        }
    }

    public void getShareTagWH() {
        try {
            // UNSPECIFIED specs measure the tag view at the size its content wants, whatever the
            // screen size. The NPE catch covers the case where init returned early and the tag
            // view was never inflated.
            int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

            mShareTagView.measure(w, h);
            mShareTagWidth = mShareTagView.getMeasuredWidth();
            mShareTagHeight = mShareTagView.getMeasuredHeight();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    public void destroy() {
        // Hides the window first and then detaches it. After this, touch updates on the window
        // fail with the exception that dispatchTouchEvent catches.
        hide();
        removeFloatView();
    }

    public void setClicklistener(ShareMenuFloatView.FloatViewListener l) {
        // Nearly every button action depends on this listener. Without it, only the draw button
        // still opens and closes the tool row, and it skips the onLabelTouch callback.
        this.clickListener = l;
    }


    /**
     * 显示标注
     */
    public void showLabelLayout() {
        try {
            // The early return when the row is already open makes LabelEvent.showLabel and
            // onLabelTouch(true) fire once per opening. If the layout is null, the next line
            // throws an NPE, which the catch swallows.
            if (label_util_layout != null && label_util_layout.getVisibility() == VISIBLE) {
                log.E("LabelView.....EnFloatingView....标注已经打开了.....");
                return;
            }

            log.E("LabelView.....EnFloatingView....显示标注.");
            label_util_layout.setVisibility(VISIBLE);
            LabelEvent.getInstance().showLabel();
            label_draw_btn.setText(getResources().getString(R.string.sr_pack_up_label));
            label_draw_btn.setBackgroundResource(R.drawable.share_left_selector);
            anno_line_type_id.setBackgroundResource(R.drawable.tag_bg_press_selector);
            anno_clean_id.setBackgroundResource(R.drawable.tag_bg_click_selector);
            label_util_layout.setBackgroundResource(R.drawable.share_bg_1);
            if (clickListener != null) {
                clickListener.onLabelTouch(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏标注
     */
    public void hideLabelLayout() {
        try {
            // Mirrors showLabelLayout, and also collapses the line and color sub-panels.
            // showLabelLayout does not touch those panels, so reopening the row shows it with both
            // panels closed.
            if (label_util_layout != null && label_util_layout.getVisibility() == GONE) {
                log.E("LabelView.....EnFloatingView....标注已经关闭了..........");
                return;
            }
            log.E("LabelView.....EnFloatingView....隐藏标注.");
            label_util_layout.setVisibility(GONE);
            line_layout.setVisibility(GONE);
            color_layout.setVisibility(GONE);

            label_draw_btn.setBackgroundResource(R.drawable.share_left_selector);
            label_util_layout.setBackgroundResource(R.drawable.share_bg_1);
            LabelEvent.getInstance().stopLabel();
            label_draw_btn.setText(getResources().getString(R.string.sr_open_tag));
            if (clickListener != null) {
                clickListener.onLabelTouch(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        //如果悬浮窗刚被拖动完的时候，释放后 会触发这里的方法，所以解决这个问题
        if (mDraging) {
            return;
        }
        int id = v.getId();
        if (id == R.id.stop_share_id) {//停止共享
            if (clickListener != null) {
                clickListener.stopScreenShare();
            }
        } else if (id == R.id.label_draw_btn) {//画图
            // The draw button first resets the highlight to the line-type button and then toggles
            // the tool row. The window changes size when the row opens or closes, so the tag view
            // is measured again and the window's x goes back to the last recorded positionX.
            onClickSelect(anno_line_type_id, true);
            onClickSelect(anno_color_id, false);
            onClickSelect(anno_open_id, false);
            onClickSelect(anno_id, false);
            onClickSelect(anno_repeal_id, false);
            onClickSelect(anno_clean_id, false);
            if (label_util_layout != null && label_util_layout.getVisibility() != VISIBLE) {
                showLabelLayout();
            } else {
                hideLabelLayout();
            }
            getShareTagWH();
            updateFloatViewLayout();
        } else if (id == R.id.anno_open_id) {//打开或者关闭批注
            if (clickListener != null) {
                // Each tool branch gives a radio-style highlight by hand: it marks its own button
                // and clears the other five. Pen type 1 is sent here and pen type 3 from the next
                // branch.
                onClickSelect(anno_open_id, true);
                onClickSelect(anno_id, false);
                onClickSelect(anno_color_id, false);
                onClickSelect(anno_repeal_id, false);
                onClickSelect(anno_clean_id, false);
                onClickSelect(anno_line_type_id, false);
                clickListener.setPanType(1);
            }
        } else if (id == R.id.anno_id) {//批注画笔
            if (clickListener != null) {
                onClickSelect(anno_open_id, false);
                onClickSelect(anno_id, true);
                onClickSelect(anno_color_id, false);
                onClickSelect(anno_repeal_id, false);
                onClickSelect(anno_clean_id, false);
                onClickSelect(anno_line_type_id, false);
                clickListener.setPanType(3);
            }
        } else if (id == R.id.anno_color_id) {//批注颜色
            if (clickListener != null) {
                onClickSelect(anno_open_id, false);
                onClickSelect(anno_id, false);
                onClickSelect(anno_color_id, true);
                onClickSelect(anno_repeal_id, false);
                onClickSelect(anno_clean_id, false);
                onClickSelect(anno_line_type_id, false);
                //批注颜色点击事件
                if (color_layout.getVisibility() != View.VISIBLE) {
                    color_layout.setVisibility(View.VISIBLE);
                    line_layout.setVisibility(View.GONE);

                    setCurrentSelectColor(currentSelectColor);
                    updateAlpha(currentSelectAlpha);
                } else {
                    color_layout.setVisibility(View.GONE);
                }

            }
        } else if (id == R.id.anno_repeal_id) {//撤销
            if (clickListener != null) {
                onClickSelect(anno_open_id, false);
                onClickSelect(anno_id, false);
                onClickSelect(anno_color_id, false);
                onClickSelect(anno_repeal_id, true);
                onClickSelect(anno_clean_id, false);
                onClickSelect(anno_line_type_id, false);
                clickListener.undo();
            }
        } else if (id == R.id.anno_clean_id) {//恢复
            if (clickListener != null) {
                // This branch closes both sub-panels before it highlights itself, and it always
                // calls redo with false.
                line_layout.setVisibility(View.GONE);
                color_layout.setVisibility(View.GONE);
                onClickSelect(anno_open_id, false);
                onClickSelect(anno_id, false);
                onClickSelect(anno_color_id, false);
                onClickSelect(anno_repeal_id, false);
                onClickSelect(anno_clean_id, true);
                onClickSelect(anno_line_type_id, false);
                clickListener.redo(false);
            }
        } else if (id == R.id.anno_line_type_id) {//线型

            if (clickListener != null) {
                onClickSelect(anno_open_id, false);
                onClickSelect(anno_id, false);
                onClickSelect(anno_color_id, false);
                onClickSelect(anno_repeal_id, false);
                onClickSelect(anno_clean_id, false);
                onClickSelect(anno_line_type_id, true);
                //线型点击事件
                if (line_layout.getVisibility() != View.VISIBLE) {
                    line_layout.setVisibility(View.VISIBLE);
                    color_layout.setVisibility(View.GONE);

                    setCurrentSelectLine(currentSelectLine);
                } else {
                    line_layout.setVisibility(View.GONE);
                }

            }
        }
    }

    private void updateFloatViewLayout() {
        try {
            // Only x is reset; the window keeps whatever y it had after a drag or after
            // resetPosition.
            mWmParams.x = positionX;
            mWindowManager.updateViewLayout(this, mWmParams);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标注布局未展开时展开
     */
    public void openLabelLayout() {
        // Same open path as the draw button, but it leaves the tool highlights alone and never
        // closes an open row.
        if (label_util_layout != null && label_util_layout.getVisibility() != VISIBLE) {
            showLabelLayout();
            getShareTagWH();
            updateFloatViewLayout();
        }
    }

    public int getLabelVisibility() {
        // Reports GONE when the views were never built, for example after a null context.
        if (label_util_layout == null) {
            return GONE;
        }
        return label_util_layout.getVisibility();
    }

    /**
     * The second argument is stored as the screen height. Example in landscape, 1920x1080 with a
     * tag height of 120: x=10 and y=1080-120-50=910. In portrait, 1080x1920 with a tag height of
     * 120 and a foot height of 300 from VideoControlScene: y=1920-120-300-100=1400. The window
     * must already be attached, because this ends with updateViewLayout.
     */
    public void resetPosition(int screenWidth, int screenWight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenWight;
        try {
            // The tag view is measured first so that its height matches the current screen
            // orientation before it is used in the y value.
            getShareTagWH();//横竖屏切换完以后 获取下宽高
            if (mScreenWidth > mScreenHeight) {//横屏
                mWmParams.x = 10;
                mWmParams.y = (mScreenHeight - mShareTagHeight) - 50;
            } else {//竖屏
                int videoHeight = VideoControlScene.getInstance(getContext()).getFootHeight();
                mWmParams.x = 10;
                mWmParams.y =  (mScreenHeight - mShareTagHeight) - videoHeight - 100;
            }
            mWindowManager.updateViewLayout(this, mWmParams);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void resetCapPosition(int screenWidth, int screenHeight) {
        // Delegates directly to resetPosition with the same arguments.
        resetPosition(screenWidth, screenHeight);
    }


    /**
     * update the tag button selected status
     *
     * @param isSelected
     */
    private void onClickSelect(RadioButton mTagButton, boolean isSelected) {
        // Null buttons are skipped, so calls made before the views exist do nothing.
        if (mTagButton == null) {
            return;
        }
        if (isSelected) {
            mTagButton.setBackgroundResource(R.drawable.tag_bg_press_selector);
        } else {
            mTagButton.setBackgroundResource(R.drawable.share_bg_normal1);
        }
    }


    /**
     * The callbacks the host gets from this toolbar. The one-argument onChooese receives line
     * codes 0 to 3. The two-argument one receives a color resource with mapping 1 to 6, or the
     * transparency resource with 7 or 8.
     */
    public interface FloatViewListener {
        public void setPanType(int type);

        public void undo();

        public void redo(boolean all);

        public void onChooese(int state);

        public void onChooese(int colorRes, int colorMapping);

        public void onLabelTouch(boolean isTouch);

        public void stopScreenShare();
    }


    /**
     * 设置标注按钮是否可操作
     *
     * @param isEnable
     */
    public void enableMenu(boolean isEnable) {
        try {
            // Enables or disables all eight menu buttons, including stop share. The line buttons,
            // color swatches and transparency switch are left as they are. Failures, such as views
            // that were never built, are caught and logged.
            log.E("ScreenCaptureService...收到申请共享时......标注...isEnable：" + isEnable);
            anno_open_id.setEnabled(isEnable);
            anno_id.setEnabled(isEnable);
            anno_color_id.setEnabled(isEnable);
            anno_repeal_id.setEnabled(isEnable);
            anno_clean_id.setEnabled(isEnable);
            anno_line_type_id.setEnabled(isEnable);
            label_draw_btn.setEnabled(isEnable);
            btn_stop_share.setEnabled(isEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saved color mapping, starting at 1 (red). It outlives the color panel being closed, so
     * reopening the panel shows the same swatch highlighted.
     */
    private int currentSelectColor = 1;

    public void setCurrentSelectColor(int color) {
        // The value is stored even when it is outside 1 to 6, but then no backgrounds change.
        // Nothing here is caught, so the swatch views must already exist.
        currentSelectColor = color;
        if (color == 1) {
            red_color_id.setBackgroundResource(R.drawable.color_red_press);
            blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
            green_color_id.setBackgroundResource(R.drawable.color_green_normal);
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
            black_color_id.setBackgroundResource(R.drawable.color_black_normal);
            white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
        } else if (color == 2) {
            blue_color_id.setBackgroundResource(R.drawable.color_blue_press);
            red_color_id.setBackgroundResource(R.drawable.color_red_normal);
            green_color_id.setBackgroundResource(R.drawable.color_green_normal);
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
            black_color_id.setBackgroundResource(R.drawable.color_black_normal);
            white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
        } else if (color == 3) {
            green_color_id.setBackgroundResource(R.drawable.color_green_press);
            blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
            red_color_id.setBackgroundResource(R.drawable.color_red_normal);
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
            black_color_id.setBackgroundResource(R.drawable.color_black_normal);
            white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
        } else if (color == 4) {
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_press);
            green_color_id.setBackgroundResource(R.drawable.color_green_normal);
            blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
            red_color_id.setBackgroundResource(R.drawable.color_red_normal);
            black_color_id.setBackgroundResource(R.drawable.color_black_normal);
            white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
        } else if (color == 5) {
            black_color_id.setBackgroundResource(R.drawable.color_black_press);
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
            green_color_id.setBackgroundResource(R.drawable.color_green_normal);
            blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
            red_color_id.setBackgroundResource(R.drawable.color_red_normal);
            white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
        } else if (color == 6) {
            white_color_id.setBackgroundResource(R.drawable.color_wihte_press);
            black_color_id.setBackgroundResource(R.drawable.color_black_normal);
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
            green_color_id.setBackgroundResource(R.drawable.color_green_normal);
            blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
            red_color_id.setBackgroundResource(R.drawable.color_red_normal);
        }
    }


    /**
     * Saved shape code, starting at 0. It is read when the line panel reopens and when a drag
     * ends.
     */
    private int currentSelectLine = 0;

    public void setCurrentSelectLine(int line) {
        // Highlights the chosen shape with its press selector and gives the other three their
        // normal selectors. Codes other than 0 to 3 are stored but change no backgrounds.
        currentSelectLine = line;
        if (line == 2) {//直线
            line_id.setBackgroundResource(R.drawable.line_press_selector);
            line_al_id.setBackgroundResource(R.drawable.line_arrow_normal_selector);
            rect_id.setBackgroundResource(R.drawable.rect_normal_selector);
            no_line_id.setBackgroundResource(R.drawable.no_line_normal_selector);
        } else if (line == 1) {//箭头
            line_al_id.setBackgroundResource(R.drawable.line_arrow_press_selector);
            line_id.setBackgroundResource(R.drawable.line_normal_selector);
            rect_id.setBackgroundResource(R.drawable.rect_normal_selector);
            no_line_id.setBackgroundResource(R.drawable.no_line_normal_selector);
        } else if (line == 3) {//矩形
            rect_id.setBackgroundResource(R.drawable.rect_press_selector);
            line_al_id.setBackgroundResource(R.drawable.line_arrow_normal_selector);
            line_id.setBackgroundResource(R.drawable.line_normal_selector);
            no_line_id.setBackgroundResource(R.drawable.no_line_normal_selector);
        } else if (line == 0) {//无划线
            rect_id.setBackgroundResource(R.drawable.rect_normal_selector);
            line_al_id.setBackgroundResource(R.drawable.line_arrow_normal_selector);
            line_id.setBackgroundResource(R.drawable.line_normal_selector);
            no_line_id.setBackgroundResource(R.drawable.no_line_press_selector);
        }
    }


    /**
     * Saved transparency mapping. The value 8 means the switch is off and any other value means it
     * is on.
     */
    private int currentSelectAlpha = 8;

    private void updateAlpha(int colorMapping) {
        // Only the value 8 unchecks the switch. setChecked notifies the change listener only when
        // the state really flips.
        currentSelectAlpha = colorMapping;
        if (colorMapping == 8) {
            alpha_color_id.setChecked(false);
        } else {
            alpha_color_id.setChecked(true);
        }
    }

    /**
     * 拖动结束后还原线型按钮背景
     */
    public void onResetClick() {
        // Runs when a drag ends. It keeps the same press selector for the chosen shape but gives
        // the other shapes the shape_*_unfocus drawables, not the normal selectors that
        // setCurrentSelectLine uses.
        log.E("EnFloatingView......设置当前选中的线条...onResetClick...........currentSelectLine:" + currentSelectLine);
        if (currentSelectLine == 2) {//直线
            line_id.setBackgroundResource(R.drawable.line_press_selector);
            line_al_id.setBackgroundResource(R.drawable.shape_arrow_unfocus);
            rect_id.setBackgroundResource(R.drawable.shape_rectangle_unfocus);
            no_line_id.setBackgroundResource(R.drawable.shape_curve_unfocus);
        } else if (currentSelectLine == 1) {//箭头
            line_al_id.setBackgroundResource(R.drawable.line_arrow_press_selector);
            line_id.setBackgroundResource(R.drawable.shape_line_unfocus);
            rect_id.setBackgroundResource(R.drawable.shape_rectangle_unfocus);
            no_line_id.setBackgroundResource(R.drawable.shape_curve_unfocus);
        } else if (currentSelectLine == 3) {//矩形
            rect_id.setBackgroundResource(R.drawable.rect_press_selector);
            line_al_id.setBackgroundResource(R.drawable.shape_arrow_unfocus);
            line_id.setBackgroundResource(R.drawable.shape_line_unfocus);
            no_line_id.setBackgroundResource(R.drawable.shape_curve_unfocus);
        } else if (currentSelectLine == 0) {//曲线
            no_line_id.setBackgroundResource(R.drawable.no_line_press_selector);
            rect_id.setBackgroundResource(R.drawable.shape_rectangle_unfocus);
            line_al_id.setBackgroundResource(R.drawable.shape_arrow_unfocus);
            line_id.setBackgroundResource(R.drawable.shape_line_unfocus);
        }
    }
}
