/*
 * Holds one shared InviteMcuDialog and turns its confirm into a meeting-control call that carries
 * the typed conference string. Each show closes the previous dialog. Both confirm and cancel call
 * closeInviteMcuDialog, which dismisses the dialog and drops the shared instance.
 * onConfigurationChanged forwards a rotation to the open dialog.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;

import org.fenratia.pub.PubLogUtil;

public class InviteMcuDialogUtil {
    private static InviteMcuDialogUtil instance = null;
    private InviteMcuDialog mcuDialog;

    private InviteMcuDialogUtil() {
    }

    /**
     * Creates the object at most once until closeInviteMcuDialog clears the field.
     */
    public static InviteMcuDialogUtil getInstance() {
        if (null == instance) {
            synchronized (InviteMcuDialogUtil.class) {
                if (null == instance) {
                    instance = new InviteMcuDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 显示邀请MCU弹窗
     *
     * @param mActivity            当前上下文
     * @param meetControlPrestener 会议业务对象
     * @param contromName          控制事件名称
     * @param memberInfo           被控制人员信息
     * @param isPrestener          自己是否为主持人
     */
    public void showInviteMcuDialog(final Activity mActivity, final IMeetControlPrestener meetControlPrestener, final String contromName,
                                    final MemberInfo memberInfo, final boolean isPrestener) {
        try {
            // The activity and the presenter are both required; if either is null, the method logs
            // and returns without touching an open dialog.
            if (null == mActivity) {
                PubLogUtil.writeToFile("", "showInviteMcuDialog==mActivity==null");
                return;
            }
            if (null == meetControlPrestener) {
                PubLogUtil.writeToFile("", "showInviteMcuDialog==meetControlPrestener==null");
                return;
            }
            closeDialog();
            mcuDialog = new InviteMcuDialog(mActivity, R.style.sr_custom_dialog);
            // The window type is set before show, and the listener is attached afterwards.
            mcuDialog.setWindowType();
            mcuDialog.show();
            mcuDialog.setClicklistener(new InviteMcuDialog.ClickListenerInterface() {
                @Override
                public void InviteMcu(String info) {
                    // info goes in the last argument, which ControlSecondSureDialogUtil leaves
                    // empty; the action name and member are passed through from the caller.
                    meetControlPrestener.meetControl(mActivity, contromName, memberInfo, isPrestener,info);
                    closeInviteMcuDialog();
                }

                @Override
                public void onCancel() {
                    closeInviteMcuDialog();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 旋转屏幕后执行相应的操作
     */
    public void onConfigurationChanged() {
        if (null != mcuDialog) {
            mcuDialog.onConfigurationChanged();
        }
    }

    /**
     * Closes the dialog and clears the shared instance; a repeated call does nothing more once the
     * field is null.
     */
    public void closeInviteMcuDialog() {
        closeDialog();
        instance = null;
    }

    /**
     * Dismiss errors are caught and printed; the field is cleared only when dismiss returns
     * normally.
     */
    private void closeDialog() {
        try {
            if (null == mcuDialog) {
                return;
            }
            mcuDialog.dismiss();
            mcuDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
