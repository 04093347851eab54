/*
 * Shows a bottom-sheet style dialog with three text buttons: copy address, stop and cancel. Each
 * button reports to a listener supplied through setClicklistener. Copy and stop fire their own
 * callback and then onCancel, while cancel fires only onCancel. Layout and window sizing run when
 * the dialog is first created. Window size and gravity come from ToolsVideoUtil and depend on
 * whether the platform is a box and whether the device is a pad. setWindowType must be called
 * separately by the host.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 复制地址 / 停止 / 取消 选择 dialog
 */
public class OnliveChangeDialog extends Dialog {

    private Context mContext;
    /**
     * Receives the button events; it stays null until setClicklistener is called, and while it is
     * null every button click is ignored.
     */
    private ClickListenerInterface clickListener;

    public OnliveChangeDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the view here rather than in the constructor means layout and window sizing are
        // applied when Dialog first creates itself, on the first show() or create().
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.sr_onlive_change_layout, null);
        setContentView(rootView);
        TextView btnCopyAddr = (TextView) rootView
                .findViewById(R.id.btnCopyAddr);
        TextView btnStop = (TextView) rootView
                .findViewById(R.id.btnStop);
        TextView btnCancel = (TextView) rootView
                .findViewById(R.id.btnCancel);
        // Each button gets its own listener instance, but all of them read the outer clickListener
        // field at click time, so a listener set after the dialog is shown still receives clicks.
        btnCopyAddr.setOnClickListener(new clickListener());
        btnStop.setOnClickListener(new clickListener());
        btnCancel.setOnClickListener(new clickListener());
        // Sizing runs once here after the content is set. The method is public so callers can run
        // it again to recompute the window size.
        onConfigurationChanged();
    }

    // 2010 = TYPE_SYSTEM_ERROR
    public void setWindowType(){
        // Only changes the window type when the ROM check passes and the device runs API 19
        // (KITKAT) or lower; every other device keeps the theme's window type. Nothing in this
        // class calls the method.
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }

    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * On box platforms nothing is changed, so the theme's size, position and cancel behaviour
     * stay. Otherwise the dialog is pinned to the bottom at WRAP_CONTENT height, with a width from
     * ToolsVideoUtil and a dim of 0.6 on pads or 0.3 on phones.
     */
    public void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window window = getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wlp.gravity = Gravity.BOTTOM;
                wlp.dimAmount = 0.6f;
                window.setAttributes(wlp);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wlp.gravity = Gravity.BOTTOM;
                wlp.dimAmount = 0.3f;
                window.setAttributes(wlp);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            }
        }
    }

    private class clickListener implements View.OnClickListener {

        public void onClick(View v) {
            int i1 = v.getId();
            // The listener's onCancel runs after every button, including copy and stop. The dialog
            // does not dismiss itself here, so closing it is left to the listener.
            if (i1 == R.id.btnCopyAddr) {
                if (clickListener != null) {
                    clickListener.onCopyAddr();
                    clickListener.onCancel();
                }

            } else if (i1 == R.id.btnStop) {
                if (clickListener != null) {
                    clickListener.onStop();
                    clickListener.onCancel();
                }

            } else if (i1 == R.id.btnCancel) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }

            }
        }
    }

    public interface ClickListenerInterface {

        public void onCopyAddr();

        public void onStop();

        void onCancel();
    }

}
