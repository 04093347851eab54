/*
 * Shows a two-button confirm dialog and forwards sure, cancel and dismiss events to one
 * ClickListenerInterface set by the caller. Its layout, sizing and confirm-button label differ on
 * box builds. The constructor registers the dialog as an observer of the ViewEvent singleton, and
 * the dismiss listener installed in init removes that registration. While registered, a
 * FINISH_RECORD_DIALOG command closes the dialog only if its message contains the
 * recording-meeting string, so one broadcast can close recording prompts and leave other
 * confirmations open.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.ViewEvent;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.util.rom.RomUtils;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class SecondSureDialog extends Dialog implements Observer {

    SRLog log = new SRLog(SecondSureDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private View view;
    private String msg;
    private String titleMsg;
    private ClickListenerInterface clickListener;

    /**
     * Registration with ViewEvent happens here, before onCreate, and is removed only by
     * closeDialog, which runs from the dismiss listener that init installs.
     */
    public SecondSureDialog(Context context, int themeResId, String msg, String titleMsg) {
        super(context,themeResId);
        ViewEvent.getInstance().addObserver(this);
        // Inflation and string lookups below use the application context, while the dialog window
        // itself is built from the given context and theme through super.
        mContext = context.getApplicationContext();
        this.msg = msg;
        this.titleMsg = titleMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after super.onCreate so that setContentView and getWindow act on this
        // dialog's window.
        init();
    }

    private void init() {
        // Both layouts must supply show_txt, btn_cancel and btn_sure, and the box layout must also
        // supply content; otherwise findViewById returns null and the calls below throw.
        if(PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_simple_double_dialog, null);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.sr_simple_double_dialog, null);
        }
        setContentView(view);

        TextView msgTxt = (TextView) view.findViewById(R.id.show_txt);
        Button cancle = (Button) view.findViewById(R.id.btn_cancel);
        Button sureBtn = (Button) view.findViewById(R.id.btn_sure);
        sureBtn.setFocusable(true);
        cancle.setFocusable(true);

        // Clicks are routed by view id in clickListener, and neither button dismisses the dialog,
        // so the caller's onSure or onCancel must dismiss it.
        cancle.setOnClickListener(new clickListener());
        sureBtn.setOnClickListener(new clickListener());
        // On non-box builds a non-empty titleMsg relabels the confirm button; null or empty keeps
        // the layout's own label.
        if(!PlatFormTypeUtil.isBox()) {
            if (!StringUtil.isEmptyOrNull(titleMsg)) {
                sureBtn.setText(titleMsg);
            }
        }
        msgTxt.setText(msg);
        if(PlatFormTypeUtil.isBox()) {
            TextView contentTv = (TextView) view.findViewById(R.id.content);
            // On box builds titleMsg goes to the content text instead, falling back to the
            // tv_sr_confirm string when it is null or empty.
            if (StringUtil.isEmptyOrNull(titleMsg)) {
                contentTv.setText(mContext.getString(R.string.tv_sr_confirm));
            } else {
                contentTv.setText(titleMsg);
            }

            //设置宽、高
            int width = DisplayUtil.getScreenWidthPixels(mContext);
            int height = DisplayUtil.getScreenHeightPixels(mContext);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Example: a 1920x1080 screen gives a centered 640x360 window.
            lp.width = width / 3; // 宽高可设置具体大小

            lp.height = height/3;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            // Color value 0 is fully transparent, so only the layout's own background is visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }else{
            // Non-box builds take the same sizing path that is used again after an orientation
            // change.
            onConfigurationChanged();
        }

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeDialog();
            }
        });
    }

    /**
     * The observer is removed before the caller is told, so no later ViewEvent update reaches a
     * dismissed dialog. onDismiss fires however the dialog closed, including after onSure or
     * onCancel if the caller dismisses.
     */
    private void closeDialog() {
        ViewEvent.getInstance().deleteObserver(this);
        if(clickListener!=null) {
            clickListener.onDismiss();
        }
    }

    public interface ClickListenerInterface {
        public void onSure();
        public void onCancel();
        public void onDismiss();
    }

    /**
     * The window type changes only when RomUtils.checkIsHuaweiRom is true and the SDK is KITKAT or
     * lower; in every other case the type is left unchanged.
     */
    public void setWindowType() {
        if(RomUtils.checkIsHuaweiRom()) {
            if(Build.VERSION.SDK_INT<= Build.VERSION_CODES.KITKAT){
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
                log.E("SecondSureDialog..........TYPE_SYSTEM_ERROR");
            }
        }
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.btn_sure) {
                if (clickListener != null) {
                    clickListener.onSure();
                }
            } else if (i == R.id.btn_cancel) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }

        }


    }


    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;


    }

    @Override
    public void update(Observable observable, Object data) {
        // Other observables are ignored, but data from ViewEvent is cast to NotifyCmd without a
        // check, so any other payload throws ClassCastException.
        if(observable instanceof ViewEvent){
            ViewEvent.NotifyCmd cmd = (ViewEvent.NotifyCmd) data;
            switch (cmd.type){
                case FINISH_RECORD_DIALOG:
                    //关闭录制的dialog……
                    if(!StringUtil.isEmptyOrNull(msg)) {
                        // A match anywhere in msg is enough; dismiss then runs closeDialog, which
                        // unregisters the dialog and calls the listener's onDismiss.
                        if (msg.contains(mContext.getResources().getString(R.string.sr_record_meeting))) {
                            dismiss();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 横屏竖屏适配界面
     */
    public void onConfigurationChanged() {
        // Box builds are skipped because init already sized them to a third of the screen. Phones
        // and pads get their size from ToolsVideoUtil, center gravity and a dim behind the window
        // (0.6 on pads, 0.3 on phones), and they can be cancelled by back or by an outside touch.
        if(!PlatFormTypeUtil.isBox()) {

            if (CommonUtils.isPad(mContext)) {//pad
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The params returned by ToolsVideoUtil replace lp and are the ones written back
                // to the window.
                lp = ToolsVideoUtil.getPadAlertDialogWH(mContext, lp);
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            } else {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp = ToolsVideoUtil.getMobileAlertDialogWH(mContext, lp);
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.3f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            }
        }
    }
}
