/*
 * Shows a popup palette of six color buttons and a switch, and reports the user's choice through
 * ClickListenerInterface with a color value and a position code. The constructor inflates the
 * layout, measures its natural size and wires the buttons and the switch. Callers set the anchor
 * with setScreenPosition and then call showPopupWindow, which opens the popup below or above that
 * point depending on the screen space left, or dismisses it if it is already open.
 * setCurrentSelectColor and setCurrentAlpha mirror the current paint state into the buttons and
 * the switch.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class ChooseColorDialog extends PopupWindow {
    private static final SRLog log = new SRLog(ChooseColorDialog.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Application context, used only to read screen metrics in getDM.
     */
    private Context mContext;
    /**
     * Screen-pixel anchor set by setScreenPosition; it stays 0 until that is called, so set it
     * before showPopupWindow.
     */
    private int positionX;
    private int positionY;
    //默认屏幕宽高
    private int screenW = 0;
    /**
     * Refreshed on every open by getDM, so a rotation since the last open is picked up.
     */
    private int screenH = 0;
    /**
     * Natural size of the content view measured in the constructor; both stay 0 if measuring
     * threw.
     */
    private int colorWidth;
    private int colorHeight;
    private ImageButton red_color_id;
    private ImageButton blue_color_id;
    private ImageButton green_color_id;
    private ImageButton yellow_color_id;
    private ImageButton black_color_id;
    private ImageButton white_color_id;
    /**
     * Mirrors the switch state; the switch change listener and setCurrentAlpha both write it.
     */
    private boolean isSelect = false;
    private Switch alpha_color_id;

    private ClickListenerInterface clickListener;

    /**
     * For the buttons, color is a Configure.Label value and pos is 1 red, 2 blue, 3 green, 4
     * yellow, 5 black, 6 white; for the switch, color is a color resource id and pos is 7 when on
     * and 8 when off.
     */
    public interface ClickListenerInterface {
        public void onChooese(int color, int pos);
    }

    private void getDM() {
        this.screenW = DisplayUtil.getScreenWidthPixels(mContext);
        this.screenH = DisplayUtil.getScreenHeightPixels(mContext);
    }


    public ChooseColorDialog(Context context) {
        // The given context is still used for inflating, while the application context is kept for
        // the later screen-size lookups.
        this.mContext = context.getApplicationContext();

        View view = LayoutInflater.from(context).inflate(
                R.layout.sr_label_set_color, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measured here so colorWidth and colorHeight are known before the first showPopupWindow
        // call.
        getColorDialogHeight(view);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        red_color_id = (ImageButton) view.findViewById(R.id.red_color_id);
        blue_color_id = (ImageButton) view.findViewById(R.id.blue_color_id);
        green_color_id = (ImageButton) view.findViewById(R.id.green_color_id);
        yellow_color_id = (ImageButton) view.findViewById(R.id.yellow_color_id);
        black_color_id = (ImageButton) view.findViewById(R.id.black_color_id);
        white_color_id = (ImageButton) view.findViewById(R.id.white_color_id);
        alpha_color_id = (Switch) view.findViewById(R.id.alpha_color_id);
        // Each button gets its own listener instance; the listener decides what to report from the
        // view id.
        red_color_id.setOnClickListener(new clickListener());
        blue_color_id.setOnClickListener(new clickListener());
        green_color_id.setOnClickListener(new clickListener());
        yellow_color_id.setOnClickListener(new clickListener());
        black_color_id.setOnClickListener(new clickListener());
        white_color_id.setOnClickListener(new clickListener());

        // Set before the change listener is attached, so this initial state reports nothing to the
        // callback.
        alpha_color_id.setChecked(isSelect);
        alpha_color_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isSelect = b;
                // Setting the same state again is no change, so the listener is not re-entered.
                alpha_color_id.setChecked(isSelect);
                if (isSelect) {
                    if (clickListener != null)
                        clickListener.onChooese(R.color.sr_transparents, 7);
                } else {
                    if (clickListener != null)
                        clickListener.onChooese(R.color.sr_transparents, 8);
                }
            }
        });
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // An id that matches none of the six buttons reports nothing; with no callback
            // registered, clicks are only logged.
            int i = view.getId();
            log.E("ChooseColorDialog......onClick......i:" + i);
            if (i == R.id.red_color_id) {
                if (clickListener != null)
                    clickListener.onChooese(Configure.Label.RedColor, 1);
            } else if (i == R.id.blue_color_id) {
                if (clickListener != null)
                    clickListener.onChooese(Configure.Label.BlueColor, 2);
            } else if (i == R.id.green_color_id) {
                if (clickListener != null)
                    clickListener.onChooese(Configure.Label.GreenColor, 3);
            } else if (i == R.id.yellow_color_id) {
                if (clickListener != null)
                    clickListener.onChooese(Configure.Label.YellowColor, 4);
            } else if (i == R.id.black_color_id) {
                if (clickListener != null)
                    clickListener.onChooese(Configure.Label.BlackColor, 5);
            } else if (i == R.id.white_color_id) {
                if (clickListener != null)
                    clickListener.onChooese(Configure.Label.WhiteColor, 6);
            }
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    public void getColorDialogHeight(View contentView) {
        try {
            // UNSPECIFIED in both directions lets the layout take its full natural size, with no
            // parent limit.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // 获取popupWindow的宽度和高度
            colorWidth = contentView.getMeasuredWidth();
            colorHeight = contentView.getMeasuredHeight();

        } catch (NullPointerException e) {
            // On failure the sizes keep their old values (0 on first use), so the position math
            // then ignores the popup size.
            e.printStackTrace();
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent, int adjustViewHeight, int faceType) {

        // Calling this while the popup is open closes it instead, so the same trigger toggles it.
        if (!this.isShowing()) {
            getDM();
            //下方空间不足时显示在上方
            if (screenH - positionY < (colorHeight + adjustViewHeight + 10)) {
                if (faceType == 2) {
                    // Integer division runs first: adjustViewHeight 101 gives 50 * 3 = 150, not
                    // 151.5.
                    this.showAtLocation(parent, Gravity.NO_GRAVITY, positionX + colorWidth / 2, positionY - adjustViewHeight / 2 * 3 + 10);
                } else {
                    this.showAtLocation(parent, Gravity.NO_GRAVITY, positionX + colorWidth / 2, positionY - colorHeight - 10);
                }
            } else {
                if (faceType == 2) {
                    this.showAtLocation(parent, Gravity.NO_GRAVITY, positionX + colorWidth / 2, positionY + adjustViewHeight / 2 + 20);
                } else {
                    // adjustViewHeight * 2 / 2 equals adjustViewHeight, so the popup starts that
                    // far plus 10 px below the anchor; faceType 2 uses half the height plus 20.
                    this.showAtLocation(parent, Gravity.NO_GRAVITY, positionX + colorWidth / 2, positionY + adjustViewHeight * 2 / 2 + 10);
                }
            }
        } else {
            this.dismiss();
        }
    }

    public void setScreenPosition(int screenPositionX, int screenPositionY) {
        this.positionX = screenPositionX;
        this.positionY = screenPositionY;
    }

    /**
     * Only the button matching the value gets its pressed background; a value matching no label
     * changes nothing, and the other buttons keep their current backgrounds.
     */
    public void setCurrentSelectColor(int currentSelectColor) {
        if (currentSelectColor == Configure.Label.RedColor) {
            red_color_id.setBackgroundResource(R.drawable.color_red_press);
        } else if (currentSelectColor == Configure.Label.BlueColor) {
            blue_color_id.setBackgroundResource(R.drawable.color_blue_press);
        } else if (currentSelectColor == Configure.Label.GreenColor) {
            green_color_id.setBackgroundResource(R.drawable.color_green_press);
        } else if (currentSelectColor == Configure.Label.YellowColor) {
            yellow_color_id.setBackgroundResource(R.drawable.color_yellow_press);
        } else if (currentSelectColor == Configure.Label.BlackColor) {
            black_color_id.setBackgroundResource(R.drawable.color_black_press);
        } else if (currentSelectColor == Configure.Label.WhiteColor) {
            white_color_id.setBackgroundResource(R.drawable.color_wihte_press);
        }
    }

    public void setCurrentAlpha(int paintType) {
        log.E("ChooseColorDialog.......setCurrentAlpha........paintType:" + paintType);
        // paintType 1 turns the switch off and any other value turns it on; if this changes the
        // state, the switch listener fires and the callback receives position 7 or 8.
        if (paintType == 1) {
            isSelect = false;
        } else {
            isSelect = true;
        }
        alpha_color_id.setChecked(isSelect);
    }
}
