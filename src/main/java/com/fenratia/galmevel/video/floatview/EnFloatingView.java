/*
 * Builds a draggable floating annotation toolbar from the sr_watch_share_label layout and turns
 * its button taps into calls on a FloatViewListener. The constructor inflates the layout, then
 * wires the main strip, the line-type panel and the color panel, in that order. The main onClick
 * handler highlights one tool button at a time, opens and closes the tool strip and its two
 * sub-panels, and forwards pen type, undo, clear and stop-share actions. The chosen line type,
 * color and transparency are kept in fields, so a reopened panel shows the last choice. Whenever
 * the strip opens, closes or the screen changes, position and size go to the FloatingMagnetView
 * base through setShareStatus and setMeasure.
 */
package com.fenratia.galmevel.video.floatview;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.LabelEvent;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

/**
 * Most tool actions take effect only after setClicklistener has supplied a listener. Until then,
 * taps on those buttons change nothing.
 */
public class EnFloatingView extends FloatingMagnetView implements View.OnClickListener {
    SRLog log =new SRLog(EnFloatingView.class.getName(),BaseAppConfigure.LOG_LEVE);
    /**
     * The five tool buttons get tag_bg_press_selector when chosen and share_bg_normal1 otherwise,
     * through onClickSelect. anno_clean_id has its own background pair, set in onClickClearBtn.
     */
    private RadioButton label_draw_btn,anno_line_type_id, anno_color_id, anno_open_id, anno_id, anno_repeal_id, anno_clean_id,btn_stop_share;
    private RelativeLayout floatingBtn;
    private LinearLayout label_util_layout;
    /**
     * Set at construction and never changed. It picks backgrounds, hides the stop-share and
     * no-line buttons, makes the default line type 2 instead of 0, and is passed to redo.
     */
    private boolean isWatchShare = false;
    /**
     * Passed to setShareStatus at construction and on every show or hide. updateScreenChange uses
     * its own argument and leaves this field unchanged.
     */
    private Point movePoint;
    /**
     * Receiver for all tool actions; null until setClicklistener is called.
     */
    private FloatViewListener clickListener;
    private LinearLayout line_layout;
    private ImageButton line_id;
    private ImageButton line_al_id;
    private ImageButton no_line_id;
    private ImageButton rect_id;
    private LinearLayout color_layout;
    private ImageButton red_color_id;
    private ImageButton yellow_color_id;
    private ImageButton blue_color_id;
    private ImageButton green_color_id;
    private ImageButton black_color_id;
    private ImageButton white_color_id;
    private Switch alpha_color_id;

    /**
     * Color code 1 to 6, mapped in ColorClickListener as red, blue, green, yellow, black, white.
     * It starts at 1, which is red.
     */
    private int currentSelectColor = 1;
    /**
     * Line-type code: 2 line, 1 line_al, 3 rect, 0 no_line. findView replaces this default with 2
     * or 0 before any panel can open.
     */
    private int currentSelectLine = 0;
    /**
     * Transparency code. 8 leaves the alpha switch off; any other value, such as 7 from the
     * switch, turns it on.
     */
    private int currentSelectAlpha = 8;
    public EnFloatingView(@NonNull Context context, boolean isWatchShare, Point movePoint) {
        super(context, null);
        this.isWatchShare = isWatchShare;
        this.movePoint = movePoint;
        // Inflating into this view must come first, because every find method below looks up
        // children with findViewById.
        LayoutInflater.from(context).inflate(R.layout.sr_watch_share_label, this);
        findView();
        findLineView();
        findColorView();
    }

    /**
     * Binds the main strip and starts it collapsed. Applies watch-share or share styling, marks
     * the line-type button as the selected tool, and reports the first size to the base class with
     * isMove true.
     */
    private void findView() {
        this.floatingBtn = (RelativeLayout) findViewById(R.id.menu_view);
        this.label_util_layout = (LinearLayout) findViewById(R.id.label_util_layout);
        this.anno_open_id = (RadioButton) findViewById(R.id.anno_open_id);
        this.anno_id = (RadioButton) findViewById(R.id.anno_id);
        this.anno_color_id = (RadioButton) findViewById(R.id.anno_color_id);
        this.anno_repeal_id = (RadioButton) findViewById(R.id.anno_repeal_id);
        this.anno_clean_id = (RadioButton) findViewById(R.id.anno_clean_id);
        this.anno_line_type_id = (RadioButton) findViewById(R.id.anno_line_type_id);
        this.label_draw_btn = (RadioButton) findViewById(R.id.label_draw_btn);
        this.btn_stop_share = (RadioButton) findViewById(R.id.stop_share_id);

        this.label_draw_btn.setOnClickListener(this);
        this.anno_line_type_id.setOnClickListener(this);
        this.anno_color_id.setOnClickListener(this);
        this.anno_open_id.setOnClickListener(this);
        this.anno_id.setOnClickListener(this);
        this.anno_repeal_id.setOnClickListener(this);
        this.anno_clean_id.setOnClickListener(this);
        this.btn_stop_share.setOnClickListener(this);

        // The strip starts hidden, so the first tap on label_draw_btn goes through
        // showLabelLayout.
        label_util_layout.setVisibility(GONE);
        if (isWatchShare) {
            label_draw_btn.setBackgroundResource(R.drawable.wshare_left_selector);
            btn_stop_share.setVisibility(View.GONE);
            // Watch-share mode starts on the plain line (2) because its no_line button is hidden
            // in findLineView.
            currentSelectLine = 2;

        } else {
            label_draw_btn.setBackgroundResource(R.drawable.share_left_selector);
            btn_stop_share.setVisibility(View.VISIBLE);
            currentSelectLine = 0;

        }

        // Same highlight set as a label_draw_btn tap: the line-type button is selected, and the
        // other tools and the clear button show their normal look.
        onClickSelect(anno_line_type_id, true);
        onClickSelect(anno_color_id, false);
        onClickSelect(anno_open_id, false);
        onClickSelect(anno_id, false);
        onClickSelect(anno_repeal_id, false);
        onClickClearBtn(false);

        // Runs after the strip is hidden, so the base class receives GONE as the visibility.
        setShareStatus(isWatchShare, label_util_layout.getVisibility(), movePoint);
        updateMeasure(true);
    }
    /**
     * Binds the four line-type buttons inside line_layout and routes their taps to
     * LineClickListener. This must run before setCurrentSelectLine or onResetClick, which set
     * these buttons' backgrounds directly.
     */
    private void findLineView() {
        line_layout = (LinearLayout) findViewById(R.id.line_layout);
        no_line_id = (ImageButton) findViewById(R.id.no_line_id);
        line_id= (ImageButton) findViewById(R.id.line_id);
        line_al_id = (ImageButton) findViewById(R.id.line_al_id);
        rect_id = (ImageButton) findViewById(R.id.rect_id);
        // In watch-share mode the no_line option is not offered, which matches the default line
        // type of 2.
        if (isWatchShare) {
            no_line_id.setVisibility(View.GONE);
        } else {
            no_line_id.setVisibility(View.VISIBLE);
        }
        // Each button gets its own LineClickListener instance. Every instance picks its case by
        // view id and writes the outer class's fields.
        no_line_id.setOnClickListener(new EnFloatingView.LineClickListener());
        line_id.setOnClickListener(new EnFloatingView.LineClickListener());
        line_al_id.setOnClickListener(new EnFloatingView.LineClickListener());
        rect_id.setOnClickListener(new EnFloatingView.LineClickListener());
    }
    /**
     * Binds the six color swatches and the alpha switch. Swatch taps go to ColorClickListener; the
     * switch reports the alpha code directly.
     */
    private void findColorView(){
        color_layout  = (LinearLayout) findViewById(R.id.color_layout);
        red_color_id= (ImageButton) findViewById(R.id.red_color_id);
        yellow_color_id= (ImageButton) findViewById(R.id.yellow_color_id);
        blue_color_id= (ImageButton) findViewById(R.id.blue_color_id);
        green_color_id= (ImageButton) findViewById(R.id.green_color_id);
        black_color_id = (ImageButton) findViewById(R.id.black_color_id);
        white_color_id= (ImageButton) findViewById(R.id.white_color_id);
        alpha_color_id = (Switch) findViewById(R.id.alpha_color_id);
        red_color_id.setOnClickListener(new EnFloatingView.ColorClickListener());
        yellow_color_id.setOnClickListener(new EnFloatingView.ColorClickListener());
        blue_color_id.setOnClickListener(new EnFloatingView.ColorClickListener());
        green_color_id.setOnClickListener(new EnFloatingView.ColorClickListener());
        black_color_id.setOnClickListener(new EnFloatingView.ColorClickListener());
        white_color_id.setOnClickListener(new EnFloatingView.ColorClickListener());
        // Sets the switch to the starting value 8 before the change listener is attached below, so
        // no onChooese call fires during construction.
        updateAlpha(currentSelectAlpha);
        alpha_color_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked sends alpha code 7 and unchecked sends 8, both with the sr_transparents
                // color resource instead of a color code. updateAlpha then calls setChecked with
                // the state the switch already has, which CompoundButton ignores, so this listener
                // does not run again.
                if(isChecked){

                    if (EnFloatingView.this.clickListener != null) {
                        updateAlpha(7);
                        EnFloatingView.this.clickListener.onChooese(R.color.sr_transparents, 7);
                    }

                }else{
                    if (EnFloatingView.this.clickListener != null) {
                        updateAlpha(8);
                        EnFloatingView.this.clickListener.onChooese(R.color.sr_transparents, 8);
                    }
                }


            }
        });


    }

    /**
     * Handles taps on the main strip, choosing the case by view id. Each tool case first resets
     * highlights so that at most one tool, or the clear button, looks selected, then acts. Apart
     * from label_draw_btn and stop_share_id, the cases do nothing while clickListener is null.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.stop_share_id) {
            // Stopping the share closes both sub-panels, even when no listener is set.
            line_layout.setVisibility(View.GONE);
            color_layout.setVisibility(View.GONE);
            if (clickListener != null) {
                clickListener.stopScreenShare();
            }

        } else if (i == R.id.label_draw_btn) {
            // Every label_draw_btn tap highlights the line-type tool, then toggles the strip: it
            // opens the strip if it is not VISIBLE and closes it otherwise.
            onClickSelect(anno_line_type_id, true);
            onClickSelect(anno_color_id, false);
            onClickSelect(anno_open_id, false);
            onClickSelect(anno_id, false);
            onClickSelect(anno_repeal_id, false);
            onClickClearBtn(false);
            if (label_util_layout != null && label_util_layout.getVisibility() != View.VISIBLE) {
                showLabelLayout();

            } else {
                hideLabelLayout();

            }
        } else if (i == R.id.anno_open_id) {
            if (clickListener != null) {
                onClickSelect(anno_line_type_id, false);
                onClickSelect(anno_color_id, false);
                onClickSelect(anno_open_id, true);
                onClickSelect(anno_id, false);
                onClickSelect(anno_repeal_id, false);
                onClickClearBtn(false);
                // Pen type 1 for anno_open_id; the anno_id case below sends 3.
                clickListener.setPanType(1);
            }

        } else if (i == R.id.anno_id) {
            if (clickListener != null) {
                onClickSelect(anno_line_type_id, false);
                onClickSelect(anno_color_id, false);
                onClickSelect(anno_open_id, false);
                onClickSelect(anno_id, true);
                onClickSelect(anno_repeal_id, false);
                onClickClearBtn(false);
                clickListener.setPanType(3);

            }
        } else if (i == R.id.anno_color_id) {
            if (clickListener != null) {
                onClickSelect(anno_line_type_id, false);
                onClickSelect(anno_color_id, true);
                onClickSelect(anno_open_id, false);
                onClickSelect(anno_id, false);
                onClickSelect(anno_repeal_id, false);
                onClickClearBtn(false);
                // A second tap on the color button closes its panel. Opening it first closes the
                // line panel, so only one sub-panel shows. It then redraws the stored color and
                // alpha choices.
                if (color_layout.getVisibility() != View.VISIBLE) {
                    color_layout.setVisibility(View.VISIBLE);
                    line_layout.setVisibility(GONE);
                    setCurrentSelectColor(currentSelectColor);
                    updateAlpha(currentSelectAlpha);

                    // Must run after the panel is set VISIBLE, because setColorViewPosition
                    // returns at once for a panel that is not visible.
                    setColorViewPosition();
                } else {
                    color_layout.setVisibility(GONE);
                }


            }
        } else if (i == R.id.anno_repeal_id) {
            if (clickListener != null) {
                onClickSelect(anno_line_type_id, false);
                onClickSelect(anno_color_id, false);
                onClickSelect(anno_open_id, false);
                onClickSelect(anno_id, false);
                onClickSelect(anno_repeal_id, true);
                onClickClearBtn(false);
                // This is the only place undo is called. The highlight stays on the repeal button
                // afterwards.
                clickListener.undo();

            }

        } else if (i == R.id.anno_clean_id) {
            if (clickListener != null) {
                // Clearing closes both sub-panels and leaves only the clear button highlighted,
                // then calls redo with the share mode.
                line_layout.setVisibility(GONE);
                color_layout.setVisibility(GONE);
                onClickSelect(anno_line_type_id, false);
                onClickSelect(anno_color_id, false);
                onClickSelect(anno_open_id, false);
                onClickSelect(anno_id, false);
                onClickSelect(anno_repeal_id, false);
                onClickClearBtn(true);
                clickListener.redo(isWatchShare);
            }


        } else if (i == R.id.anno_line_type_id) {
            if (clickListener != null) {
                onClickSelect(anno_line_type_id, true);
                onClickSelect(anno_color_id, false);
                onClickSelect(anno_open_id, false);
                onClickSelect(anno_id, false);
                onClickSelect(anno_repeal_id, false);
                onClickClearBtn(false);

                // Same toggle as the color panel: opening the line panel hides the color panel,
                // redraws the stored line type, then checks the position while the panel is
                // VISIBLE.
                if (line_layout.getVisibility() != View.VISIBLE) {
                    line_layout.setVisibility(View.VISIBLE);
                    color_layout.setVisibility(GONE);
                    setCurrentSelectLine(currentSelectLine);
                    setLineViewPosition();
                } else {
                    line_layout.setVisibility(View.GONE);
                }
            }

        }
    }




    /**
     * Opens the tool strip, starts labelling through LabelEvent and switches the button text to
     * the pack-up string. It then reports the new visibility and size, and tells the listener that
     * touches now go to labelling. It returns early if the strip is already VISIBLE. A null strip
     * gets past the guard and throws at setVisibility, and the NullPointerException catch absorbs
     * it.
     */
    public void showLabelLayout(){
        try{
            if(label_util_layout!=null && label_util_layout.getVisibility() == View.VISIBLE){
                log.E("LabelView.....EnFloatingView....标注已经打开了.....");
                return;
            }else{
                log.E("LabelView.....EnFloatingView....显示标注.");
            }

            label_util_layout.setVisibility(View.VISIBLE);
            LabelEvent.getInstance().showLabel();
            label_draw_btn.setText(getResources().getString(R.string.sr_pack_up_label));
            if (isWatchShare) {
                // Both modes give label_draw_btn share_left_selector while the strip is open; they
                // differ only in the strip background.
                label_draw_btn.setBackgroundResource(R.drawable.share_left_selector);
                label_util_layout.setBackgroundResource(R.drawable.share_bg_2);
            } else {
                label_draw_btn.setBackgroundResource(R.drawable.share_left_selector);
                label_util_layout.setBackgroundResource(R.drawable.share_bg_1);
            }
            setShareStatus(isWatchShare, label_util_layout.getVisibility(), movePoint);
            // isMove is false here. The constructor and updateScreenChange pass true.
            updateMeasure(false);
            if (clickListener != null) {
                clickListener.onLabelTouch(true);
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Closes the strip and both sub-panels, stops labelling, restores the open-tag text, and
     * reports GONE and the new size before telling the listener that touches are released. It
     * returns early if the strip is already GONE. Any exception, including one from a null strip,
     * is caught and printed.
     */
    public void hideLabelLayout(){

        try{
            if(label_util_layout!=null && label_util_layout.getVisibility() == View.GONE){
                log.E("LabelView.....EnFloatingView....标注已经关闭了..........");
                return;
            }else{
                log.E("LabelView.....EnFloatingView....隐藏标注.");
            }

            // Restores the closed look; in watch-share mode the button goes back to
            // wshare_left_selector.
            if (isWatchShare) {
                label_draw_btn.setBackgroundResource(R.drawable.wshare_left_selector);
                label_util_layout.setBackgroundResource(R.drawable.share_bg_2);
            } else {
                label_draw_btn.setBackgroundResource(R.drawable.share_left_selector);
                label_util_layout.setBackgroundResource(R.drawable.share_bg_1);
            }

            // Hiding the strip also hides both sub-panels, so none is left showing on its own.
            label_util_layout.setVisibility(GONE);
            line_layout.setVisibility(GONE);
            color_layout.setVisibility(GONE);
            LabelEvent.getInstance().stopLabel();
            label_draw_btn.setText(getResources().getString(R.string.sr_open_tag));
            setShareStatus(isWatchShare, label_util_layout.getVisibility(), movePoint);
            updateMeasure(false);
            if (clickListener != null) {
                clickListener.onLabelTouch(false);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Measures menu_view with UNSPECIFIED specs, so it reports its natural content size rather
     * than a size set by a parent. It passes width, height and the isMove flag to the base class's
     * setMeasure. Callers change visibility first, so the measured size matches what is shown.
     */
    private void updateMeasure(boolean isMove) {
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        floatingBtn.measure(w, h);
        setMeasure(floatingBtn.getMeasuredWidth(), floatingBtn.getMeasuredHeight(), isMove);
    }

    /**
     * State 3 disables label_draw_btn and closes the strip. Any other value enables the button
     * again but does not reopen the strip.
     */
    public void setEnabledBtn(int naState) {
        if (naState == 3) {
            label_draw_btn.setEnabled(false);
            hideLabelLayout();
        } else {
            label_draw_btn.setEnabled(true);
        }
    }

    /**
     * Closes the strip, then reports the given point with the GONE visibility and remeasures with
     * isMove true. The point is used only in this call; movePoint keeps the constructor's value
     * for later show and hide calls.
     */
    public void updateScreenChange(Point point) {
        hideLabelLayout();
        setShareStatus(isWatchShare, label_util_layout.getVisibility(), point);
        updateMeasure(true);
    }

    /**
     * A null button is skipped; otherwise it gets the pressed or the normal tool background.
     */
    private void onClickSelect(RadioButton btn, boolean isSelect) {
        if (btn == null)
            return;
        if (isSelect) {
            btn.setBackgroundResource(R.drawable.tag_bg_press_selector);
        } else {
            btn.setBackgroundResource(R.drawable.share_bg_normal1);
        }
    }

    /**
     * Watch-share mode uses share_b_range_press and tag_bg_click_right_selector for the clear
     * button; share mode uses the same pair as the other tools.
     */
    private void onClickClearBtn(boolean isSelect) {
        if (anno_clean_id != null) {
            if (isWatchShare) {
                if (isSelect) {
                    anno_clean_id.setBackgroundResource(R.drawable.share_b_range_press);
                } else {
                    anno_clean_id.setBackgroundResource(R.drawable.tag_bg_click_right_selector);
                }
            } else {
                if (isSelect) {
                    anno_clean_id.setBackgroundResource(R.drawable.tag_bg_press_selector);
                } else {
                    anno_clean_id.setBackgroundResource(R.drawable.share_bg_normal1);
                }


            }
        }
    }

    /**
     * Tells the listener that touches are no longer for labelling. It changes no view state.
     */
    public void clearTouch() {
        if (clickListener != null) {
            clickListener.onLabelTouch(false);
        }
    }

    /**
     * Stops labelling and releases touch to the listener, but leaves the visibility of the strip
     * and panels as it is.
     */
    public void clear() {
        LabelEvent.getInstance().stopLabel();
        clearTouch();
    }

    public void setClicklistener(FloatViewListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Maps each line button to its code, redraws the highlight and sends the code through the
     * one-argument onChooese. With no listener, the tap is ignored and the stored type stays the
     * same.
     */
    private class LineClickListener implements OnClickListener {


        public LineClickListener() {
        }

        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.line_id) {
                if (clickListener != null) {
                    setCurrentSelectLine(2);
                    clickListener.onChooese(2);
                }

            } else if (i == R.id.line_al_id) {
                if (clickListener != null) {
                    setCurrentSelectLine(1);
                    clickListener.onChooese(1);
                }

            } else if (i == R.id.rect_id) {
                if (clickListener != null) {
                    setCurrentSelectLine(3);
                    clickListener.onChooese(3);
                }

            } else if (i == R.id.no_line_id) {
                if (clickListener != null) {
                    setCurrentSelectLine(0);
                    clickListener.onChooese(0);
                }

            }
        }
    }

    /**
     * Maps red to 1, blue to 2, green to 3, yellow to 4, black to 5 and white to 6. Each tap
     * stores the code, redraws the swatches and passes the matching Configure.Label color together
     * with the code. Alpha is not sent here; only the switch sends it.
     */
    private class ColorClickListener implements OnClickListener {


        public ColorClickListener() {
        }

        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.red_color_id) {
                if (clickListener != null) {
                    setCurrentSelectColor(1);
                    clickListener.onChooese(Configure.Label.RedColor, 1);
                }

            } else if (i == R.id.blue_color_id) {
                if (clickListener != null) {
                    setCurrentSelectColor(2);
                    clickListener.onChooese(Configure.Label.BlueColor, 2);
                }

            } else if (i == R.id.green_color_id) {
                if (clickListener != null) {
                    setCurrentSelectColor(3);
                    clickListener.onChooese(Configure.Label.GreenColor, 3);
                }


            } else if (i == R.id.yellow_color_id) {
                if (clickListener != null) {
                    setCurrentSelectColor(4);
                    clickListener.onChooese(Configure.Label.YellowColor, 4);
                }

            } else if (i == R.id.black_color_id) {
                if (clickListener != null) {
                    setCurrentSelectColor(5);
                    clickListener.onChooese(Configure.Label.BlackColor, 5);
                }

            }else if (i == R.id.white_color_id) {
                if (clickListener != null) {
                    setCurrentSelectColor(6);
                    clickListener.onChooese(Configure.Label.WhiteColor, 6);
                }

            }
        }
    }


    /**
     * Stores the code, gives its swatch the press drawable and gives the other five the normal
     * one. A value outside 1 to 6 is still stored but leaves every background unchanged. Because
     * it sets the swatches directly, findColorView must have run first.
     */
    public void setCurrentSelectColor(int colorType){
        this.currentSelectColor =colorType;
        if ( currentSelectColor == 1) {
            red_color_id.setBackgroundResource(R.drawable.color_red_press);
            blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
            green_color_id.setBackgroundResource(R.drawable.color_green_normal);
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
            black_color_id.setBackgroundResource(R.drawable.color_black_normal);
            white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);

        } else if (currentSelectColor == 2) {
            blue_color_id.setBackgroundResource(R.drawable.color_blue_press);
            red_color_id.setBackgroundResource(R.drawable.color_red_normal);
            green_color_id.setBackgroundResource(R.drawable.color_green_normal);
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
            black_color_id.setBackgroundResource(R.drawable.color_black_normal);
            white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
        } else if (currentSelectColor == 3) {
            green_color_id.setBackgroundResource(R.drawable.color_green_press);
            blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
            red_color_id.setBackgroundResource(R.drawable.color_red_normal);
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
            black_color_id.setBackgroundResource(R.drawable.color_black_normal);
            white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
        } else if (currentSelectColor == 4) {
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_press);
            green_color_id.setBackgroundResource(R.drawable.color_green_normal);
            blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
            red_color_id.setBackgroundResource(R.drawable.color_red_normal);
            black_color_id.setBackgroundResource(R.drawable.color_black_normal);
            white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
        } else if (currentSelectColor == 5) {
            black_color_id.setBackgroundResource(R.drawable.color_black_press);
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
            green_color_id.setBackgroundResource(R.drawable.color_green_normal);
            blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
            red_color_id.setBackgroundResource(R.drawable.color_red_normal);
            white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
        } else if (currentSelectColor == 6) {
            white_color_id.setBackgroundResource(R.drawable.color_wihte_press);
            black_color_id.setBackgroundResource(R.drawable.color_black_normal);
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
            green_color_id.setBackgroundResource(R.drawable.color_green_normal);
            blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
            red_color_id.setBackgroundResource(R.drawable.color_red_normal);
        }

    }
    /**
     * Stores the line code, gives its button the press selector and gives the other three their
     * normal selectors. A value outside 0 to 3 is stored but redraws nothing. The no_line button
     * is redrawn even when watch-share mode hides it.
     */
    public void setCurrentSelectLine(int currentSelectLine){

        this.currentSelectLine = currentSelectLine;
        log.E("EnFloatingView......设置当前选中的线条...........lineType:"+currentSelectLine);
        if( currentSelectLine ==2) {

            line_id.setBackgroundResource(R.drawable.line_press_selector);
            line_al_id.setBackgroundResource(R.drawable.line_arrow_normal_selector);
            rect_id.setBackgroundResource(R.drawable.rect_normal_selector);
            no_line_id.setBackgroundResource(R.drawable.no_line_normal_selector);
        }else if(currentSelectLine ==1) {

            line_al_id.setBackgroundResource(R.drawable.line_arrow_press_selector);
            line_id.setBackgroundResource(R.drawable.line_normal_selector);
            rect_id.setBackgroundResource(R.drawable.rect_normal_selector);
            no_line_id.setBackgroundResource(R.drawable.no_line_normal_selector);
        }else if(currentSelectLine ==3) {

            rect_id.setBackgroundResource(R.drawable.rect_press_selector);
            line_al_id.setBackgroundResource(R.drawable.line_arrow_normal_selector);
            line_id.setBackgroundResource(R.drawable.line_normal_selector);
            no_line_id.setBackgroundResource(R.drawable.no_line_normal_selector);
        }else if(currentSelectLine ==0) {

            rect_id.setBackgroundResource(R.drawable.rect_normal_selector);
            line_al_id.setBackgroundResource(R.drawable.line_arrow_normal_selector);
            line_id.setBackgroundResource(R.drawable.line_normal_selector);
            no_line_id.setBackgroundResource(R.drawable.no_line_press_selector);
        }

    }
    /**
     * Stores the alpha code and moves the switch to match: only 8 turns it off.
     */
    private void updateAlpha(int alpha){
        currentSelectAlpha = alpha;
        if(currentSelectAlpha == 8){
            alpha_color_id.setChecked(false);
        }else{
            alpha_color_id.setChecked(true);
        }


    }

    /**
     * Highlights the stored line type again without changing it or calling the listener. Unlike
     * setCurrentSelectLine, it gives the unselected buttons the shape_*_unfocus drawables instead
     * of the normal selectors.
     */
    public void onResetClick(){
        log.E("EnFloatingView......设置当前选中的线条...onResetClick...........currentSelectLine:"+ currentSelectLine);

        if(currentSelectLine ==2) {

            line_id.setBackgroundResource(R.drawable.line_press_selector);
            line_al_id.setBackgroundResource(R.drawable.shape_arrow_unfocus);
            rect_id.setBackgroundResource(R.drawable.shape_rectangle_unfocus);
            no_line_id.setBackgroundResource(R.drawable.shape_curve_unfocus);
        }else if(currentSelectLine ==1) {

            line_al_id.setBackgroundResource(R.drawable.line_arrow_press_selector);
            line_id.setBackgroundResource(R.drawable.shape_line_unfocus);
            rect_id.setBackgroundResource(R.drawable.shape_rectangle_unfocus);
            no_line_id.setBackgroundResource(R.drawable.shape_curve_unfocus);
        }else if(currentSelectLine  ==3) {

            rect_id.setBackgroundResource(R.drawable.rect_press_selector);
            line_al_id.setBackgroundResource(R.drawable.shape_arrow_unfocus);
            line_id.setBackgroundResource(R.drawable.shape_line_unfocus);
            no_line_id.setBackgroundResource(R.drawable.shape_curve_unfocus);
        }else if(currentSelectLine ==0) {

            no_line_id.setBackgroundResource(R.drawable.no_line_press_selector);
            rect_id.setBackgroundResource(R.drawable.shape_rectangle_unfocus);
            line_al_id.setBackgroundResource(R.drawable.shape_arrow_unfocus);
            line_id.setBackgroundResource(R.drawable.shape_line_unfocus);
        }

    }
    /**
     * Moves the whole floating view when the color panel would spill off screen. Worked case:
     * screen width 1080, color button at x 900, panel width 300. 1080 − 900 = 180 is less than
     * 300, so setX puts the view's left edge at 1080 minus the toolbar width labelW. Only the
     * panel's width is tested; its height is measured but the vertical test uses the toolbar
     * height.
     */
    private void setColorViewPosition(){
        if( color_layout !=null && color_layout.getVisibility() == View.VISIBLE){
            int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            color_layout.measure(w,h);
            int colorViewWidth = color_layout.getMeasuredWidth();
            int colorViewHeight = color_layout.getMeasuredHeight();

            int w2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            floatingBtn.measure(w2,h2);
            int labelW = floatingBtn.getMeasuredWidth();
            int labelH =floatingBtn.getMeasuredHeight();

            // Screen coordinates of the color button, which is where the panel opens.
            int[]  location = new int[2];
            anno_color_id.getLocationOnScreen(location);
            int x = location[0];//获取横坐标
            int y = location[1];//获取纵坐标
            int sw = DisplayUtil.getScreenWidthPixels(getContext());
            int sh = DisplayUtil.getScreenHeightPixels(getContext());
            log.E("EnFloatingView....setColorViewPosition..colorViewWidth:"+colorViewWidth +"  colorViewHeight:"+colorViewHeight +"  labelW:"+labelW +"  labelH:"+labelH +" sw:"+sw +"  sh:"+sh);
            if(( sw - x) >= colorViewWidth){//宽在屏幕内
                log.E("EnFloatingView....setColorViewPosition...宽屏幕内..x:"+x +"  y:"+y);

            }else{//宽超出屏幕
                log.E("EnFloatingView....setColorViewPosition...宽超出屏幕..x:"+x +"  y:"+y);
                setX(sw -labelW);
            }

            // Vertical example: sh 1920, y 1800, labelH 200. 120 is less than 200, so in portrait
            // (sw ≤ sh) setY(1920 − 200 − 80) = 1640; in landscape the view goes to sh − labelH.
            if(( sh - y) >= labelH){//高在屏幕内
                log.E("EnFloatingView....setLineViewPosition...高屏幕内..x:"+x +"  y:"+y);
            }else{//高超出屏幕
                log.E("EnFloatingView....setLineViewPosition...高超出屏幕..x:"+x +"  y:"+y);
                if( sw > sh){
                    setY(sh -labelH);
                }else{
                    setY(sh -labelH -80);
                }

            }
        }

    }
    /**
     * Uses the same rule as setColorViewPosition, but tests the line panel's width from the
     * line-type button's screen position. It returns at once unless the line panel is VISIBLE.
     */
    private void setLineViewPosition(){
        if( line_layout !=null && line_layout.getVisibility() == View.VISIBLE){
            int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            line_layout.measure(w,h);
            int lineViewWidth = line_layout.getMeasuredWidth();
            int lineViewHeight = line_layout.getMeasuredHeight();

            int w2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            floatingBtn.measure(w2,h2);
            int labelW = floatingBtn.getMeasuredWidth();
            int labelH =floatingBtn.getMeasuredHeight();

            int[]  location = new int[2];
            anno_line_type_id.getLocationOnScreen(location);
            int x = location[0];//获取横坐标
            int y = location[1];//获取纵坐标
            int sw = DisplayUtil.getScreenWidthPixels(getContext());
            int sh = DisplayUtil.getScreenHeightPixels(getContext());
            log.E("EnFloatingView....setLineViewPosition..lineViewWidth:"+lineViewWidth +"  lineViewHeight:"+lineViewHeight +"  labelW:"+labelW +"  labelH:"+labelH +" sw:"+sw +"  sh:"+sh);
            // Example: sw 1920, x 1700, panel width 400. 220 is less than 400, so the view moves
            // to x = 1920 − labelW.
            if(( sw - x) >= lineViewWidth){//宽在屏幕内
                log.E("EnFloatingView....setColorViewPosition...宽屏幕内..x:"+x +"  y:"+y);

            }else{//宽超出屏幕
                log.E("EnFloatingView....setColorViewPosition...宽超出屏幕..x:"+x +"  y:"+y);
                setX(sw -labelW);
            }

            if(( sh - y) >= labelH){//高在屏幕内
                log.E("EnFloatingView....setLineViewPosition...高屏幕内..x:"+x +"  y:"+y);
            }else{//高超出屏幕
                log.E("EnFloatingView....setLineViewPosition...高超出屏幕..x:"+x +"  y:"+y);
                if( sw > sh){
                    setY(sh -labelH);
                }else{
                    setY(sh -labelH -80);
                }

            }
        }


    }

    /**
     * Callback contract for the owner of the toolbar. setPanType receives 1 or 3. onChooese(int)
     * receives line codes 0 to 3. onChooese(int,int) receives either a Configure.Label color with
     * code 1 to 6, or the sr_transparents resource with alpha code 7 or 8.
     */
    public interface FloatViewListener {
        void setPanType(int panType);

        void undo();

        /**
         * Called by the clear button, with the share mode.
         */
        void redo(boolean isWatchShare);

        /**
         * true when the strip opens; false when it closes, and from clearTouch and clear.
         */
        void onLabelTouch(boolean isLabelTouch);

        void stopScreenShare();

        void onChooese(int line);
        void onChooese(int colorType, int currentAlpha);
    }



}
