/*
 * Shows a bottom popup with three actions: share pictures, share the screen, or cancel. The choice
 * goes to ClickListenerInterface as onDesktopSharing(1) for pictures or onDesktopSharing(2) for
 * the screen, always followed by onCancel. Content and size come from the initContentView,
 * initWidth and initHeight overrides of BasePopupWindow. The screen entry is hidden when the
 * system media-projection permission activity can't be resolved, and its click first checks
 * background-start and floating-window permissions. Since dismissal also calls onCancel, a
 * listener can receive it both from a button and from closing.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.util.rom.FloatWindowManager;
import com.fenratia.galmevel.video.util.rom.MiuiUtils;
import com.fenratia.galmevel.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class ShareMeetingPopupWindow extends BasePopupWindow {

    private static final SRLog log = new SRLog(ShareMeetingPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ClickListenerInterface clickListener;
    /**
     * This Intent is created on the first call of isSupportScreenShare and reused after that.
     */
    private Intent intent;

    public ShareMeetingPopupWindow(Activity mActivity) {
        super(mActivity);
        // 获取焦点
        if (CommonUtils.isPad(mActivity)) {
            this.setFocusable(true);
            this.setOutsideTouchable(true);
        } else {
            this.setFocusable(true);
            this.setOutsideTouchable(true);
        }
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.ActionBottomDialogAnimation);
        // onCancel fires on every dismissal, including one that follows a button's own onCancel.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    @Override
    protected View initContentView() {
        // activity is the base class's field; the view is inflated without a parent and made
        // focusable in touch mode.
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_share_meeting_dialog, null, false);
        view.setFocusableInTouchMode(true);
        findview(view);
        return view;
    }

    @Override
    protected int initHeight() {
        // Height is WRAP_CONTENT in every case.
        if(PlatFormTypeUtil.isBox()){
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (CommonUtils.isPad(activity)) {
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int initWidth() {
        // Box builds wrap their content, while pads and phones take their widths from
        // ToolsVideoUtil.
        if(PlatFormTypeUtil.isBox()) {
            return  ViewGroup.LayoutParams.WRAP_CONTENT;

        }
        if (CommonUtils.isPad(activity)) {
            return ToolsVideoUtil.getPadSecondDialogWidth(activity);
        } else {
            return ToolsVideoUtil.getMobileDialogWidth(activity);
        }
    }

    private void findview(View mMenuView) {
        TextView text1 = (TextView) mMenuView.findViewById(R.id.share_pic_layout);
        TextView cancel = (TextView) mMenuView.findViewById(R.id.cancel_layout);
        TextView shareScreen = (TextView) mMenuView.findViewById(R.id.share_screen_layout);
        text1.setOnClickListener(new clickListener());
        cancel.setOnClickListener(new clickListener());
        shareScreen.setOnClickListener(new clickListener());
        // Whether the screen entry is visible is decided once, when the content view is built.
        if (isSupportScreenShare()) {
            shareScreen.setVisibility(View.VISIBLE);
        } else {
            shareScreen.setVisibility(View.GONE);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.share_pic_layout) {
                // 图片按钮监听
                if (clickListener != null) {
                    clickListener.onDesktopSharing(1);
                    clickListener.onCancel();
                }
            } else if (v.getId() == R.id.cancel_layout) {
                //取消按钮监听
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            } else if (v.getId() == R.id.share_screen_layout) {
                if (clickListener != null) {
                    // The background-start permission is read before the ROM check, on every ROM.
                    boolean isBM = MiuiUtils.hasBackgroundStartPermissionInMIUI(activity);
                    // On a ROM where checkIsMiuiRom is true and the permission is missing, the
                    // permission screen is opened and onCancel fires without sharing, so the user
                    // must press again after granting.
                    if (RomUtils.checkIsMiuiRom()
                            && !isBM) {
                        FloatWindowManager.getInstance().applyOrShowBackgroundStartPermission(activity);
                        clickListener.onCancel();
                    } else {
                        // Type 2 is reported only when applyOrShowFloatWindow returns true, while
                        // onCancel fires either way.
                        boolean isFW = FloatWindowManager.getInstance().applyOrShowFloatWindow(activity);
                        if (isFW) {
                            clickListener.onDesktopSharing(2);
                        }
                        clickListener.onCancel();
                    }
                }
            }

        }

    }

    /**
     * Toggles the popup: it is shown at the bottom of the window that holds view, or dismissed if
     * it is already showing.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 判断是否支持屏幕共享
     */
    private boolean isSupportScreenShare() {
        // The intent names the system UI media-projection permission activity explicitly. A null
        // resolveActivity result hides the screen entry, while a null activity skips the check and
        // returns true.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClassName("com.android.systemui", "com.android.systemui.media.MediaProjectionPermissionActivity");
        if (activity != null && activity.getPackageManager().resolveActivity(intent, 0) == null) {
            log.E("SRVideoActivity....不支持屏幕共享...");
            return false;
        }
        return true;
    }

    public interface ClickListenerInterface {
        void onCancel();

        void onDesktopSharing(int sharetype);
    }
}
