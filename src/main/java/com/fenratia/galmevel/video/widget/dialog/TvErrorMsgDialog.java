/*
 * Shows an error message in a dialog whose window fills its parent. The constructor applies the
 * dialog style, inflates the layout and writes the passed message into the text view only when it
 * is non-empty; otherwise the layout's own text remains. showErrorMsg can later swap the text.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class TvErrorMsgDialog extends Dialog {
    private static final SRLog log = new SRLog(TvErrorMsgDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private TextView tv_meaasge;
    private String message = "";
    private Context mContext;

    public TvErrorMsgDialog(Context context, String message) {
        super(context, R.style.tv_NewDialog);
        mContext = context;
        this.message = message;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        this.setContentView(R.layout.tv_error_msg_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tv_meaasge = (TextView) findViewById(R.id.loading_message);
        if (!StringUtil.isEmptyOrNull(message)) {
            tv_meaasge.setText(message);
        }
    }

    @Override
    public void show() {
        super.show();
        // Every show is logged at error level.
        log.E("TvErrorMsgDialog.....show");
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    public void showErrorMsg(String errMsg) {
        // Calls made before show or after dismiss, or with null or empty text, are ignored and
        // leave the current text in place.
        if (tv_meaasge != null && !TextUtils.isEmpty(errMsg) && isShowing()) {
            tv_meaasge.setText(errMsg);
        }
    }

}
