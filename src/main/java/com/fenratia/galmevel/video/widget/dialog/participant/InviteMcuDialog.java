/*
 * Dialog that collects a conference id and an optional password and hands them to a listener as
 * one string. onCreate inflates the layout and wires both buttons to one shared click handler. On
 * box platforms the window is fixed to a third of the screen. Elsewhere onConfigurationChanged
 * sizes it for pad or phone, and it can be called again after rotation. Confirm joins the fields
 * as the id, then "#" and the password when one was typed, then "@"; cancel only notifies the
 * listener.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.util.rom.RomUtils;
import com.fenratia.galmevel.video.widget.dialog.SecondSureDialog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class InviteMcuDialog extends Dialog {
    SRLog log = new SRLog(SecondSureDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private View view;
    private EditText confId_tv;
    private EditText confPwd_tv;
    private ClickListenerInterface clickListener;

    public InviteMcuDialog(Context context, int theme) {
        super(context, theme);
        // The application context, not the given one, is kept for inflating the layout and for
        // screen measurements.
        this.mContext = context.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // confId_tv and confPwd_tv are set only here, so clicks can be handled only after the
        // dialog has been created, for example by show.
        init();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.sr_mcu_invite_layout, null);
        setContentView(view);
        confId_tv = (EditText) view.findViewById(R.id.confId_tv);
        confPwd_tv = (EditText) view.findViewById(R.id.confPwd_tv);

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);

        btn_sure.setFocusable(true);
        btn_cancel.setFocusable(true);
        // Each button gets its own instance of the same handler, which tells them apart by view
        // id.
        btn_cancel.setOnClickListener(new clickListener());
        btn_sure.setOnClickListener(new clickListener());

        // Box: width and height are each a third of the screen, e.g. 1920x1080 gives 640x360,
        // centred on a transparent background.
        if (PlatFormTypeUtil.isBox()) {
            int widthScreen = DisplayUtil.getScreenWidthPixels(mContext);
            int heightScreen = DisplayUtil.getScreenHeightPixels(mContext);
            Window dialogWinddow = this.getWindow();
            WindowManager.LayoutParams params = dialogWinddow.getAttributes();
            params.width = widthScreen / 3;
            params.height = heightScreen / 3;
            params.gravity = Gravity.CENTER;
            dialogWinddow.setAttributes(params);
            dialogWinddow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            onConfigurationChanged();
        }
    }

    /**
     * On other ROMs, or on releases above API 19, this call changes nothing.
     */
    public void setWindowType() {
        if (RomUtils.checkIsHuaweiRom()) {
            // 华为低版本系统上改用系统级窗口类型
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
                log.E("SecondSureDialog..........TYPE_SYSTEM_ERROR");
            }
        }
    }

    /**
     * Does nothing on box platforms, whose size init already fixed. Pad: size from
     * getPadAlertDialogWH, dim 0.6, and the back key cancels but outside touches do not. Phone:
     * size from getMobileAlertDialogWH, dim 0.3, and the cancel settings are left as they are.
     */
    public void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWinddow = this.getWindow();
                WindowManager.LayoutParams params = dialogWinddow.getAttributes();
                params = ToolsVideoUtil.getPadAlertDialogWH(mContext, params);
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.6f;
                dialogWinddow.setAttributes(params);
                dialogWinddow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(false);
            } else {
                Window dialogWinddow = this.getWindow();
                WindowManager.LayoutParams params = dialogWinddow.getAttributes();
                params = ToolsVideoUtil.getMobileAlertDialogWH(mContext, params);
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.3f;
                dialogWinddow.setAttributes(params);
                dialogWinddow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    /**
     * 单击事件监听器
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * 点击事件监听接口
     */
    public interface ClickListenerInterface {
        /**
         * Receives the joined id, password and address string built on confirm.
         */
        void InviteMcu(String info);

        void onCancel();
    }

    /**
     * The handler class shares its name with the listener field; inside onClick, clickListener
     * refers to the field.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btn_sure) {
                if (clickListener != null) {
                    // addr is never filled, so the result always ends with "@"; e.g. id 1234 and
                    // password 99 give 1234#99@, and with no password the result is 1234@.
                    String addr = "";
                    String id = confId_tv.getText().toString();
                    String pwd = confPwd_tv.getText().toString();
                    // An empty or null id becomes empty, so the "#" and "@" parts still follow it.
                    if (StringUtil.isEmptyOrNull(id) == true) {
                        id = "";
                    }
                    if (StringUtil.isEmptyOrNull(pwd) != true) {
                        id += "#" + pwd;
                    }
                    id += "@" + addr;
                    clickListener.InviteMcu(id);
                }
            } else if (viewId == R.id.btn_cancel) {
                // The dialog is not dismissed here; the listener has to close it.
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        }
    }
}
