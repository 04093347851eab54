/*
 * Shows a two-button confirmation whose message and submit label come from the caller. init, run
 * from onCreate, fills the texts, routes both buttons through one inner listener class to the
 * host's ClickListenerInterface and sizes the window for phone or pad. Any dismissal is reported
 * separately through onDismiss, and a button click does not close the dialog by itself.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class JoinUrlConfirmDialog extends Dialog {

    private Context mContext;
    private ClickListenerInterface clickListener;
    /**
     * Message and submit label, held until onCreate puts them into the views.
     */
    private String contentMsg,buttonMsg;

    public JoinUrlConfirmDialog(Context context, int themeResId, String content,String button) {
        super(context, themeResId);
        this.mContext = context.getApplicationContext();
        this.contentMsg = content;
        this.buttonMsg = button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The layout has to contain mContent, btnSubmit and btn_cancel_btn; a missing id leaves a
        // null view and the setText or setOnClickListener call below throws.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_double_dialog, null);
        setContentView(view);

       TextView content = (TextView) view.findViewById(R.id.mContent);
        TextView submitBtn = (TextView) view.findViewById(R.id.btnSubmit);
       TextView cancelBtn = (TextView) view.findViewById(R.id.btn_cancel_btn);
        content.setText(contentMsg);
        submitBtn.setText(buttonMsg);
        submitBtn.setOnClickListener(new clickListener());
        cancelBtn.setOnClickListener(new clickListener());
        onConfigurationChanged();
        // Fires for a cancel, a back press or an outside touch, and also for any dismiss the host
        // makes after a button click.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (clickListener != null) {
                    clickListener.onDismiss();
                }
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }


    public void setWindowType() {
        // Switches to TYPE_SYSTEM_ERROR only when the RomUtils check passes on API 19 or lower;
        // everywhere else the default window type stays.
        if(RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT){
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }

    /**
     * On box devices the window keeps its theme defaults. Pads keep the dialog open on an outside
     * touch while back still cancels it; phones allow both.
     */
    public void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(false);
            } else {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.3f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            }
        }

    }

    /**
     * doSubmit and doCancel come from the two buttons, onDismiss from the dismiss listener.
     */
    public interface ClickListenerInterface {

        public void doSubmit();

        public void doCancel();

        public void onDismiss();

    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Any other view id is ignored.
            int viewId = v.getId();
            if(viewId == R.id.btnSubmit ){
                if (clickListener != null) {
                    clickListener.doSubmit();
                }
            }else if(viewId == R.id.btn_cancel_btn){
                if (clickListener != null) {
                    clickListener.doCancel();
                }
            }

        }

    }


}
