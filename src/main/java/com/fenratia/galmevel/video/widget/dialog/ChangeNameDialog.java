/*
 * Lets the user edit a member's name in a dialog, prefilled from MemberInfo.getTername. A
 * TextWatcher strips spaces as they are entered and, after each change, restyles the complete
 * button and the clear icon through setChangeBtnBg. Button clicks go through the inner
 * clickListener class to the caller's ClickListenerInterface: cancel reports onCancel, complete
 * reports onComplete with non-empty text, and the clear icon empties the field.
 * onConfigurationChanged sizes and dims the window by device type and runs once at the end of
 * init.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class ChangeNameDialog extends Dialog {
    /**
     * Stored as the application context, which is what the inflation, color lookups and device
     * checks in this dialog use.
     */
    private Context mContext;
    private Button cancel;
    private Button complete;
    private ImageView iv_clear;
    private EditText change_name_edit;
    private ClickListenerInterface clickListener;
    /**
     * May be null; the edit field then starts empty.
     */
    private MemberInfo memberInfo;

    public ChangeNameDialog(Context context, int themeResId, MemberInfo info) {
        super(context, themeResId);
        this.mContext = context.getApplicationContext();
        memberInfo = info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.sr_change_name_layout, null);
        setContentView(mContentView);
        iv_clear = (ImageView) mContentView.findViewById(R.id.iv_clear);
        cancel = (Button) mContentView.findViewById(R.id.cancel_change_name_btn);
        complete = (Button) mContentView.findViewById(R.id.complete_change_name_btn);
        change_name_edit = (EditText) mContentView.findViewById(R.id.change_name_edit);
        if (memberInfo != null) {
            change_name_edit.setText(memberInfo.getTername());
            // Puts the cursor after the last character of the prefilled name.
            change_name_edit.setSelection(change_name_edit.getText().length());
        }

        // Runs before the watcher is attached, so the prefilled name alone sets the button color
        // and the clear icon's visibility.
        setChangeBtnBg();
        change_name_edit.setHighlightColor(mContext.getResources().getColor(R.color.sr_blue_color));
        change_name_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setChangeBtnBg();
                int editStart = 0;
                editStart = change_name_edit.getSelectionStart();
                String inputStr = s.toString();
                // Removes every space, not only the one just typed; the setText below re-enters
                // this callback once, and that second pass finds no spaces and stops.
                String filteredStr = inputStr.replace(" ", "");
                if (!filteredStr.equals(s.toString())) {
                    // The cursor moves one left of where it was, as if one space were removed,
                    // clamped to the new length. For example, typing a space at position 2 in abcd
                    // gives "ab cd" with the cursor at 3; the filtered text is abcd and the cursor
                    // goes to 2.
                    change_name_edit.setText(filteredStr);
                    // 光标位置不能超出过滤后文本的范围
                    change_name_edit.setSelection(Math.max(0, Math.min(editStart - 1, filteredStr.length())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                setChangeBtnBg();

            }
        });
        // The inner class has the same name as the clickListener field: new clickListener()
        // creates the class, while clickListener inside onClick reads the outer field.
        cancel.setOnClickListener(new clickListener());
        complete.setOnClickListener(new clickListener());
        iv_clear.setOnClickListener(new clickListener());

        onConfigurationChanged();
    }

    public void setClicklistener(ClickListenerInterface clicklistener) {
        this.clickListener = clicklistener;
    }

    public interface ClickListenerInterface {
        /**
         * 完成
         */
        public void onComplete(String newName);

        /**
         * 取消
         */
        public void onCancel();
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Cancel and complete only notify; the dialog never dismisses itself, so the listener
            // has to close it.
            if (id == R.id.cancel_change_name_btn) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            } else if (id == R.id.complete_change_name_btn) {
                String editStr = change_name_edit.getText().toString();
                // Empty text is ignored even though the button stays clickable; only its text
                // color shows the state.
                if (clickListener != null && !TextUtils.isEmpty(editStr)) {
                    clickListener.onComplete(editStr);
                }
            } else if (id == R.id.iv_clear) {
                if (change_name_edit != null) {
                    // Clearing fires the watcher, which hides the clear icon and switches the
                    // complete text to the disabled color.
                    change_name_edit.setText("");
                }
            }
        }
    }

    private void setChangeBtnBg() {
        // Any exception here is printed and swallowed, leaving the previous styling in place.
        try {
            if (isEable()) {
                complete.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
                iv_clear.setVisibility(View.VISIBLE);
            } else {
                complete.setTextColor(mContext.getResources().getColor(R.color.sr_btn_disable_color));
                iv_clear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the field holds at least one character; the repeated checks give the
     * same result.
     */
    private boolean isEable() {
        if (change_name_edit.getText() == null) {
            return false;
        }
        if (change_name_edit.getText() == null) {
            return false;
        }
        if (!TextUtils.isEmpty(change_name_edit.getText().toString()) && !TextUtils.isEmpty(change_name_edit.getText().toString())) {
            return true;

        } else {
            return false;
        }

    }

    /**
     * Being public, callers can run it again to reapply the window size and dim.
     */
    public void onConfigurationChanged() {
        // Box platforms keep the theme's window settings.
        if (PlatFormTypeUtil.isBox()) {
            //不做处理
        } else {
            // Pads use getPadChangeNameW and a 0.6 dim, phones use getMobileChangeNameW and a
            // lighter 0.3 dim; both centre the window, wrap its height and allow cancelling by
            // back or by an outside touch.
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = ChangeNameDialog.this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getPadChangeNameW(mContext); // 宽度
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            } else {
                Window dialogWindow = ChangeNameDialog.this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getMobileChangeNameW(mContext); // 宽度
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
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
