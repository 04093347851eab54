/*
 * Shows a dialog with a free-text box, a save button and two ways to cancel. The constructor fixes
 * the inner block at four fifths of the screen width and wires all three buttons to onClick. Save
 * hands the typed text to the registered listener.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyvadex.deputies.R;

public class ResumptionAddRejectPopup extends PopupWindow implements View.OnClickListener {


    private OnResumptionRejectListener mListener;

    private View mContentView;
    private Context context;

    private LinearLayout linear_content;

    private EditText edit_content;
    private ImageView img_cancel;
    private Button btn_save, btn_cancel;

    public ResumptionAddRejectPopup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // 引入窗口配置文件
        mContentView = inflater.inflate(R.layout.dialog_resumption_add_reject, null);
        linear_content = (LinearLayout) mContentView.findViewById(R.id.linear_content);

        edit_content = (EditText) mContentView.findViewById(R.id.edit_content);
        img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);
        btn_save = (Button) mContentView.findViewById(R.id.btn_save);
        btn_cancel = (Button) mContentView.findViewById(R.id.btn_cancel);

        img_cancel.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // On a 1080-pixel-wide display the block is 864 pixels wide, and the window wraps it.
        int widthScreen = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthScreen * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        linear_content.setLayoutParams(layoutParams);

        // 设置窗口
        this.setContentView(mContentView);
        // 窗口大小自适应内容
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 可以动画
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 一个透明的背景颜色
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.update();
        this.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The close icon and the cancel button share one case, and both dismiss.
            case R.id.img_cancel:
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_save:
                // Empty text is ignored, but text of only spaces passes, since TextUtils.isEmpty
                // checks length alone. Save neither dismisses the dialog nor clears the box;
                // closing after a save is left to the listener. With no listener, save does
                // nothing.
                String des = edit_content.getText().toString();
                if (TextUtils.isEmpty(des)){
                    return;
                }
                if (mListener != null){
                    mListener.onSave(des);
                }
                break;
        }
    }

    public void setOnResumptionRejectListener(OnResumptionRejectListener l) {
        this.mListener = l;
    }

      public interface OnResumptionRejectListener {
        void onSave(String des);
    }
}
