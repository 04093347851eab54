/*
 * Tablet dialog listing chat participants with search, with content and title setup done by the
 * helper from BaseChatViewImpl.getInstance(). onCreate fetches that helper and registers itself as
 * its keyboard callback. It then inflates the layout, applies fullscreen, hands the title, search
 * and list views to the helper and sizes the window. Closing through the back area clears the
 * helper's data and drops this dialog's reference to it, hides the keyboard, unfocuses search and
 * dismisses. Every use of the helper is null-checked.
 */
package com.fenratia.galmevel.video.widget.dialog.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.widget.view.SearchLeftView;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

public class PadChattingListDialog extends Dialog implements OnClickChatCallBackListener {

    SRLog log = new SRLog(ChattingListActivity.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Kept as the Activity, not an application context, and passed to the helper and to
     * SystemUtils.
     */
    private Activity mContext;
    /**
     * Becomes null after clearData.
     */
    private IBaseChatView baseChatViewImpl;


    public PadChattingListDialog(Activity context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is registered before init, so it already has this dialog as its keyboard
        // callback when it receives the views.
        baseChatViewImpl = BaseChatViewImpl.getInstance();
        if (baseChatViewImpl != null) {
            baseChatViewImpl.addClickChatCallBackListener(this);
        }
        init();
    }

    /**
     * Unlike the conversation dialog, this one applies pad styling and sizing without checking
     * whether the device is a pad.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_chat_list_layout, null);
        applyCompat();
        setContentView(view);
        findview(view);
        onConfigurationChanged();
    }

    private void findview(View view) {

        LinearLayout chat_view_layout = (LinearLayout) view.findViewById(R.id.chat_view_layout);
        chat_view_layout.setBackgroundResource(R.drawable.sr_server_bg);

        RelativeLayout rl_title_bar = (RelativeLayout) view.findViewById(R.id.title_layout);
        rl_title_bar.setBackgroundColor(mContext.getResources().getColor(R.color.sr_transparents));

        LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.title_layout).findViewById(R.id.backLayout);
        ImageView btnBack = (ImageView) view.findViewById(R.id.title_layout).findViewById(R.id.btnBack);
        TextView tvContent = (TextView) view.findViewById(R.id.title_layout).findViewById(R.id.tvContent);
        TextView tvBtn = (TextView) view.findViewById(R.id.title_layout).findViewById(R.id.tvBtn);
        TextView tvTxt = (TextView) view.findViewById(R.id.title_layout).findViewById(R.id.tvTxt);

        // The helper fills the left side (back icon and title text), the middle and the right
        // title views.
        if (baseChatViewImpl != null) {
            baseChatViewImpl.setTitleLeftBtn(mContext, btnBack, tvTxt);
            baseChatViewImpl.setTitleMiddleBtn(mContext, tvContent);
            baseChatViewImpl.setTitleRightBtn(mContext, tvBtn);
        }
        ListView chat_participant_list = (ListView) view.findViewById(R.id.chat_participant_list);
        chat_participant_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        TextView tv_cancel = (TextView) view.findViewById(R.id.searchTxt);
        SearchLeftView et_seach = (SearchLeftView) view.findViewById(R.id.et_seach);
        if (baseChatViewImpl != null) {
            baseChatViewImpl.setSearchAndChatAdapter(mContext, tv_cancel, et_seach, chat_participant_list, this);
        }
        // Clears the helper's data first, then hides the keyboard against this dialog, drops
        // search focus and dismisses; since the dialog can't be cancelled, this is its way to
        // close.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                SystemUtils.hideKeyboard(mContext, PadChattingListDialog.this);
                if (et_seach != null) {
                    et_seach.focusable(false);
                }
                dismiss();
            }
        });
    }


    /**
     * Sizes the window centered from ToolsVideoUtil and sets dimAmount 0.6. FLAG_DIM_BEHIND makes
     * that dim apply, and back and outside touches are disabled.
     */
    private void onConfigurationChanged() {

        Window dialogWindow = PadChattingListDialog.this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ToolsVideoUtil.getPadDialogWidth(mContext); // 宽度
        lp.height = ToolsVideoUtil.getPadDialogHeight(mContext); // 高度
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Same fullscreen rule as the conversation dialog: only non-box pads on KitKat or newer.
     */
    private void applyCompat() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return;
                } else {
                    Window win = getWindow();
                    win.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }


    /**
     * Callback from the helper; hides the keyboard for this dialog's window.
     */
    @Override
    public void hideKeyboard() {
        SystemUtils.hideKeyboard(mContext, PadChattingListDialog.this);
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(mContext);
    }

    /**
     * After this, the dialog holds no helper.
     */
    private void clearData() {
        if (baseChatViewImpl != null) {
            baseChatViewImpl.clearData();
        }
        baseChatViewImpl = null;
    }
}
