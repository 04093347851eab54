/*
 * Shows a popup with four line-style buttons and reports the chosen style as an integer code
 * through ClickListenerInterface. The constructor inflates and measures the layout, hides the
 * no-line button when its flag is set, and attaches click listeners. Callers set the anchor with
 * setScreenPosition and then call showPopupWindow, which places the popup below or above the
 * anchor based on the remaining screen height, or dismisses it if it is open. setCurrentSelectLine
 * marks the current style with a pressed background.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class ChooseLineDialog extends PopupWindow {
    private static final SRLog log = new SRLog(ChooseLineDialog.class.getName(), BaseAppConfigure.LOG_LEVE);


    private Context mContext;
    private int positionX;
    private int positionY;
    //默认屏幕宽高
    private int screenW = 0;
    private int screenH = 0;
    /**
     * Natural content size from getLineDialogHeight; both stay 0 if measuring threw.
     */
    private int lineWidth;
    private int lineHeight;
    private ClickListenerInterface clickListener;
    private ImageButton line_id;
    private ImageButton line_al_id;
    private ImageButton rect_id;
    private ImageButton no_line_id;


    private void getDM() {
        this.screenW = DisplayUtil.getScreenWidthPixels(mContext);
        this.screenH = DisplayUtil.getScreenHeightPixels(mContext);
    }


    /**
     * When isPadDiaoGao is true the no-line button is GONE, so code 0 cannot be chosen from the
     * popup.
     */
    public ChooseLineDialog(Context context, boolean isPadDiaoGao) {
        this.mContext = context.getApplicationContext();

        View view = LayoutInflater.from(context).inflate(
                R.layout.sr_label_set_line, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measured before any show so the placement math in showPopupWindow has a size.
        getLineDialogHeight(view);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        line_id = (ImageButton) view.findViewById(R.id.line_id);
        line_al_id = (ImageButton) view.findViewById(R.id.line_al_id);
        rect_id = (ImageButton) view.findViewById(R.id.rect_id);
        no_line_id = (ImageButton) view.findViewById(R.id.no_line_id);
        if (isPadDiaoGao)
            no_line_id.setVisibility(View.GONE);
        else
            no_line_id.setVisibility(View.VISIBLE);
        line_id.setOnClickListener(new clickListener());
        line_al_id.setOnClickListener(new clickListener());
        rect_id.setOnClickListener(new clickListener());
        no_line_id.setOnClickListener(new clickListener());
    }

    /**
     * lineType codes: 2 for line_id, 1 for line_al_id, 3 for rect_id, 0 for no_line_id;
     * setCurrentSelectLine uses the same codes.
     */
    public interface ClickListenerInterface {
        public void onChooese(int lineType);
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Clicks are dropped when no callback is registered.
            int i = view.getId();
            if (i == R.id.line_id) {
                if (clickListener != null)
                    clickListener.onChooese(2);
            } else if (i == R.id.line_al_id) {
                if (clickListener != null)
                    clickListener.onChooese(1);
            } else if (i == R.id.rect_id) {
                if (clickListener != null)
                    clickListener.onChooese(3);
            } else if (i == R.id.no_line_id) {
                if (clickListener != null)
                    clickListener.onChooese(0);
            }
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    public void getLineDialogHeight(View contentView) {
        try {
            // UNSPECIFIED specs give the content its natural, unconstrained size.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // 获取popupWindow的宽度和高度
            lineWidth = contentView.getMeasuredWidth();
            lineHeight = contentView.getMeasuredHeight();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent, int adjustViewHeight, int faceType) {

        // A second call while the popup is open dismisses it.
        if (!this.isShowing()) {
            getDM();
            //下方空间不足时显示在上方
            if (screenH - positionY < (lineHeight + adjustViewHeight + 10)) {
                if (faceType == 2) {
                    // x is positionX + lineWidth - lineWidth / 2, which rounds half the width up:
                    // width 101 gives 101 - 50 = 51.
                    this.showAtLocation(parent, Gravity.NO_GRAVITY, positionX + lineWidth - lineWidth / 2, positionY - adjustViewHeight / 2 * 3 + 10);
                } else {
                    this.showAtLocation(parent, Gravity.NO_GRAVITY, positionX + lineWidth - lineWidth / 2, positionY - lineHeight - 10);
                }
            } else {
                if (faceType == 2) {
                    this.showAtLocation(parent, Gravity.NO_GRAVITY, positionX + lineWidth - lineWidth / 2, positionY + adjustViewHeight / 2 + 20);
                } else {
                    this.showAtLocation(parent, Gravity.NO_GRAVITY, positionX + lineWidth - lineWidth / 2, positionY + adjustViewHeight * 2 / 2 + 10);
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
     * Only the matching button gets its pressed background; the others are left unchanged, and an
     * unknown code changes nothing.
     */
    public void setCurrentSelectLine(int currentSelectLine) {
        if (currentSelectLine == 2) {//线
            line_id.setBackgroundResource(R.drawable.line_press_selector);
        } else if (currentSelectLine == 1) {//箭头线
            line_al_id.setBackgroundResource(R.drawable.line_arrow_press_selector);
        } else if (currentSelectLine == 3) {// 矩形
            rect_id.setBackgroundResource(R.drawable.rect_press_selector);
        } else if (currentSelectLine == 0) {
            no_line_id.setBackgroundResource(R.drawable.no_line_press_selector);
        }
    }
}
