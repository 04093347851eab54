/*
 * A horizontal bar that inflates its own layout into itself. A click on send trims the text. If
 * the text is non-empty and a listener is set, the text goes to onSendClick and the box is
 * cleared.
 */
package com.cyvadex.rongcloud.chat.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvadex.rongcloud.chat.R;

/**
 * 直播间输入框: a text box and a send button; sending hands the text to the listener and
 * empties the box.
 */
public class InputPanel extends LinearLayout {

    private EditText textEditor;
    private InputPanelListener listener;

    public interface InputPanelListener {
        void onSendClick(String text);
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.rong_widget_input_panel, this);
        textEditor = (EditText) findViewById(R.id.rong_input_edit);
        findViewById(R.id.rong_input_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming sends "  hi " as "hi". Text that is only spaces is not sent and stays
                // in the box.
                String text = textEditor.getText().toString().trim();
                if (!TextUtils.isEmpty(text) && listener != null) {
                    listener.onSendClick(text);
                    // The box is cleared only after the listener returns. With no listener, the
                    // typed text stays.
                    textEditor.setText("");
                }
            }
        });
    }

    /**
     * The listener can be replaced at any time. Passing null stops sending.
     */
    public void setPanelListener(InputPanelListener listener) {
        this.listener = listener;
    }
}
