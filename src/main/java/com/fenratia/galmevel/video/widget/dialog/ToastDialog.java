/*
 * Shows a toast-like message as a Dialog, with at most one current dialog held in the static
 * viewdialog field. Each static show method first dismisses the current dialog if it is showing,
 * builds a new one with a chosen layout and style, sets its duration and calls showDialog.
 * showDialog posts a show runnable and, for a positive duration, a delayed hide runnable on the
 * instance's Handler. The hide runnable acts only while its own instance is still the current one,
 * so a late timer from a replaced dialog does not close its successor. dismiss clears the static
 * field when it points to this instance.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * Toast样式的提示对话框
 */
public class ToastDialog extends Dialog {

    /**
     * Durations are in milliseconds and are used as the delay before the dialog is hidden.
     */
    public static final int LENGTH_SHORT = 2000;

    public static final int LENGTH_LONG = (3500);
    private static final SRLog log = new SRLog(ToastDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so
     * construction on a thread without a looper throws.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            if (viewdialog == ToastDialog.this) {
                handleHide();
            }
        }
    };
    private final Runnable mShow = new Runnable() {
        @Override
        public void run() {
            handleShow();
        }
    };
    private int mDuration = LENGTH_SHORT;
    private int mGravity = Gravity.CENTER;
    /**
     * Being static, it keeps the held dialog, and so its context, referenced until dismiss or
     * handleHide clears it.
     */
    private static ToastDialog viewdialog = null;

    /**
     * Plain text variant: the icon is hidden and the window wraps its content.
     */
    public ToastDialog(Context context, int theme, String message) {
        super(context, theme);
        this.setContentView(R.layout.sr_toast_dialog);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        ImageView toastImg = (ImageView) findViewById(R.id.img);
        toastImg.setVisibility(View.GONE);
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.width = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        TextView txt = (TextView) findViewById(R.id.tv);
        txt.setText(message);
    }

    /**
     * Tips variant with a separate layout anchored at the bottom centre, where x and y become
     * window offsets from that anchor. The layout's background is removed, and the text size is
     * set in raw pixels from a dimension resource so it is not scaled again.
     */
    public ToastDialog(Context context, int theme, String message, int x, int y) {
        super(context, theme);
        this.setContentView(R.layout.sr_tips_layout);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.x = x;
        lp.y = y;
        dialogWindow.setAttributes(lp);
        LinearLayout tip_layout = (LinearLayout) this
                .findViewById(R.id.tipLayout);
        tip_layout.setBackgroundResource(0);
        TextView t = (TextView) findViewById(R.id.termName);
        t.setText(message);
        int txtSizeId = R.dimen.meet_control_txt;
        t.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(txtSizeId));

    }

    /**
     * flag decides only whether the icon is visible; its drawable is set either way.
     */
    public ToastDialog(Context context, int theme, String message, boolean flag) {
        super(context, theme);
        this.setContentView(R.layout.sr_toast_dialog);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        ImageView toastImg = (ImageView) findViewById(R.id.img);
        if (flag) {
            toastImg.setVisibility(View.VISIBLE);
        } else {
            toastImg.setVisibility(View.GONE);
        }

        toastImg.setBackgroundResource(R.drawable.alert_select_icon);
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.width = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        TextView txt = (TextView) findViewById(R.id.tv);

        txt.setText(message);
    }


    /**
     * A duration of zero or less posts no hide, so the dialog stays up until it is dismissed or
     * replaced by the next show call.
     */
    public static void show(Context context, String message, int mDuration, boolean isCanceledOnTouchOutside, boolean flag) {
        handleHide();
        viewdialog = new ToastDialog(context, R.style.sr_custom_dialog, message, flag);
        viewdialog.mDuration = mDuration;
        viewdialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        viewdialog.showDialog();
    }
    public static void showToGravity(Context context ,String message) {
        handleHide();
        viewdialog = new ToastDialog(context,
                R.style.sr_custom_dialog, message);
        // Fixed one-second display; touches outside the dialog do not close it.
        viewdialog.mDuration = 1000;
        viewdialog.setCanceledOnTouchOutside(false);
        viewdialog.setWindowType();
        viewdialog.showDialog();
    }
    public static void showToTop(Context context,String message ,
                                 int mDuration, boolean flag) {
        handleHide();
        viewdialog = new ToastDialog(context,
                R.style.sr_custom_dialog, message,
                flag);
        viewdialog.mDuration = mDuration;
        viewdialog.setCanceledOnTouchOutside(true);
        viewdialog.setWindowType();
        viewdialog.showDialog();
    }

    public static void showToPosition(Context context ,String message , int x, int y) {
        handleHide();
        // Chooses the box or the regular tips style by platform type; both branches use the x/y
        // constructor and the short duration.
        if (PlatFormTypeUtil.isBox()){
            viewdialog = new ToastDialog(context,R.style.sr_tips_box_dialog, message,x, y);
        }else {
            viewdialog = new ToastDialog(context,R.style.sr_tips_dialog, message,x, y);
        }

        viewdialog.mDuration = LENGTH_SHORT;
        viewdialog.setCanceledOnTouchOutside(true);
        viewdialog.setWindowType();
        viewdialog.showDialog();
    }

    /**
     * The reference is cleared only when the dialog is showing. A dialog that has not been shown
     * yet stays referenced until a show method replaces it. Errors from dismiss are printed, not thrown.
     */
    public static void handleHide() {
        try {
            if (viewdialog != null) {
                if (viewdialog.isShowing()) {
                    viewdialog.dismiss();
                    viewdialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int d) {
        mDuration = d;
    }

    public int getGravity() {
        return mGravity;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /**
     * Showing is posted to the Handler rather than done directly, e.g. a duration of 2000 posts
     * the hide two seconds after the show is queued.
     */
    public void showDialog() {
        mHandler.post(mShow);
        if (mDuration > 0) {
            mHandler.postDelayed(mHide, mDuration);
        }
    }

    /**
     * mHide dismisses the current dialog in the static field only while that dialog is this
     * instance.
     */
    @Override
    public void hide() {
        mHandler.post(mHide);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing only when this is the current dialog keeps an older instance's dismiss from
        // dropping a newer dialog's reference.
        if (viewdialog == this) {
            viewdialog = null;
        }
    }

    public void hideText(Context context) {
        // Hides whichever dialog is current, which need not be this instance.
        ToastDialog.handleHide();
    }

    private void handleShow() {
        try {
            // Acts on the current static dialog rather than this instance; if a newer dialog
            // replaced this one before the post ran, the newer one is shown when it is not already
            // showing.
            if (viewdialog != null) {
                if (!viewdialog.isShowing()) {
                    viewdialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setWindowType() {
            // Only when the ROM check passes and the API level is 19 or lower does the window
            // switch to the system error type; otherwise its type is left as it was.
            if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            }
    }
}
