/*
 * Builds a confirm dialog with a message, a submit button and a cancel button, and reports clicks
 * through ClickListenerInterface. The constructor only stores the texts and the cancel flag;
 * onCreate runs init, which picks a box or non-box layout, fills it and sizes the window. On a box
 * the window is centered at a third of the screen width; on other devices onConfigurationChanged
 * docks it at the bottom with a dim behind it, using a pad or phone width.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

@SuppressWarnings("ucd")
public class ConfirmDialog extends Dialog {
    private Context mContext;
    private ClickListenerInterface clickListener;
    private String contentMsg;
    private String buttonMsg;

    /**
     * isShow controls whether the cancel button shows on non-box devices; the layout is not built
     * until onCreate.
     */
    public ConfirmDialog(Context context, int themeResId,String content,String button,boolean isShow) {
        super(context, themeResId);
        mContext = context.getApplicationContext();
        contentMsg = content;
        buttonMsg = button;
        this.isShow = isShow;

    }

    public interface ClickListenerInterface {
        public void doCancel();
        public void doSubmit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Field initializers run before the constructor body, so this false is always replaced by the
     * constructor argument.
     */
    private  boolean isShow = false;
    private void init() {
        View view = null;
        // The box check is made again in initLayout and onConfigurationChanged, and each check
        // picks the same branch.
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.tv_sr_simple_single_dialog, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.sr_simple_single_dialog, null);
        }
        setContentView(view);
        initLayout(view);
        if (PlatFormTypeUtil.isBox()) {
            int screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
            int screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            // Example: a 1920 px wide screen gives a 640 px wide dialog, with the height fitted to
            // the content.
            lp.width = screenWidth /3 ;
            lp.gravity= Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }else{
            onConfigurationChanged();
        }

    }

    private void initLayout(View view) {
        TextView mContent = (TextView) view.findViewById(R.id.mContent);
        // The message is hidden only on a box with an empty or null text; elsewhere it is set as
        // given.
        if ( PlatFormTypeUtil.isBox()&&(StringUtil.isEmptyOrNull(contentMsg)) ) {
            mContent.setVisibility(View.GONE);
        }else{
            mContent.setText(contentMsg);
        }
        TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
        btnSubmit.setText(buttonMsg);
        if (PlatFormTypeUtil.isBox()) {
            TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
            btnSubmit.setOnClickListener(new clickListener());
            btnCancel.setOnClickListener(new clickListener());
        }else{
            TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
            btnSubmit.setOnClickListener(new clickListener());
            btnCancel.setOnClickListener(new clickListener());
            // The cancel button's visibility follows isShow only on non-box devices; on a box it
            // keeps the layout's setting.
            if(!isShow){
                btnCancel.setVisibility(View.GONE);
            }else{
                btnCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Neither button dismisses the dialog here, so the callback must close it if needed; clicks do
     * nothing when no callback is set.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.btnSubmit) {
                if (clickListener != null) {
                    clickListener.doSubmit();
                }

            } else if (i == R.id.btnCancel) {
                if (clickListener != null) {
                    clickListener.doCancel();
                }

            }
        }

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * Only on a Huawei ROM at API 19 or lower is the window type switched; everywhere else this
     * does nothing.
     */
    public void setWindowType(){
        if(RomUtils.checkIsHuaweiRom()&& Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT){
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }

    /**
     * Does nothing on a box. Pads get the pad second-dialog width and 0.6 dim, phones get the
     * mobile width and 0.3 dim; both are bottom-aligned, fit their height to the content, and are
     * cancelable by back or an outside touch. Calling it again re-applies the width for the
     * current context.
     */
    public  void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                    Window dialogWindow = getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
                    lp.gravity = Gravity.BOTTOM;
                    lp.dimAmount = 0.6f;
                    dialogWindow.setAttributes(lp);
                    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    setCancelable(true);
                    setCanceledOnTouchOutside(true);
            } else {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.3f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            }
        }
    }
}
