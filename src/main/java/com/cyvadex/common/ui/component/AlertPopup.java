/*
 * Builds the popup from popup_alert and routes both buttons' clicks to its own onClick. It sizes
 * itself to four fifths of the screen width with content height. Callers set the message, may hide
 * the cancel button, register a listener, and then show it with the PopupWindow show methods.
 */
package com.cyvadex.common.ui.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.ui.R;

/**
 * 确认提示框: a message with OK and cancel. OK notifies the listener; both buttons close it.
 */
public class AlertPopup extends PopupWindow implements View.OnClickListener {

    private TextView txtContent;
    private TextView btnOk;
    private TextView btnCancel;
    private OnAlertListener listener;

    public AlertPopup(Context context) {
        super(context);
        // Inflated with no parent, so the layout root's own size attributes are not applied; the
        // width and height set below decide the size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_alert, null);
        txtContent = (TextView) contentView.findViewById(R.id.alert_txt_content);
        btnOk = (TextView) contentView.findViewById(R.id.alert_btn_ok);
        btnCancel = (TextView) contentView.findViewById(R.id.alert_btn_cancel);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        setContentView(contentView);
        // Multiplies before dividing so integer math keeps precision: a 1080 px wide screen gives
        // 1080 * 4 / 5 = 864 px.
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Setting a background drawable, here fully transparent, lets an outside touch or back
        // dismiss the popup on older platform versions. The layout's own background still shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setValue(String content) {
        txtContent.setText(content);
    }

    /**
     * true leaves OK as the only button.
     */
    public void setCancelGone(boolean gone) {
        btnCancel.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setOnAlertListener(OnAlertListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling back, so the listener can open another popup, or this one
        // again, without it being closed right after. Cancel only dismisses, and a null listener
        // just closes.
        dismiss();
        if (v == btnOk && listener != null) {
            listener.onOk();
        }
    }

    public interface OnAlertListener {
        void onOk();
    }
}
