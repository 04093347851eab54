/*
 * Keeps one shared confirmation dialog for a host action on a member, either removing them or
 * making them presenter, and runs the action through the meeting-control presenter only when the
 * user confirms. Each show closes any earlier dialog first. Confirm, cancel and dismiss all end in
 * sureCloseDialog, which also drops the shared instance. The member and action kept from the last
 * show let isCloseDialog close a pending presenter prompt when that member leaves the meeting.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.widget.dialog.SecondSureDialog;

import org.fenratia.pub.PubLogUtil;

public class ControlSecondSureDialogUtil {
    /**
     * Created lazily by getInstance and set back to null by sureCloseDialog, so each
     * confirm-or-close cycle normally starts from a fresh object.
     */
    private static ControlSecondSureDialogUtil instance = null;
    private SecondSureDialog secondSureDialog = null;
    private SecondSureDialog leaveWaitingDialog = null;
    /**
     * Member and action name from the latest showSureDialog call, which isCloseDialog compares
     * against.
     */
    private MemberInfo currentMemberInfo = null;
    private String controlName = "";

    private ControlSecondSureDialogUtil() {
    }

    /**
     * Creates the object at most once until sureCloseDialog clears the field; later calls return
     * the same object.
     */
    public static ControlSecondSureDialogUtil getInstance() {
        if (null == instance) {
            synchronized (ControlSecondSureDialogUtil.class) {
                if (null == instance) {
                    instance = new ControlSecondSureDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 显示二次控制确认弹窗
     *
     * @param mContext             当前上下文context对象
     * @param meetControlPrestener 会议控制层
     * @param contro               控制事件标识
     * @param memberInfo           被控制的人员信息
     * @param isPrestener          自己是否为主持人
     */
    public void showSureDialog(final Activity mContext, final IMeetControlPrestener meetControlPrestener, final String contro,
                               final MemberInfo memberInfo, final boolean isPrestener) {
        // Stored before the context check, so they are updated even when no dialog ends up shown.
        currentMemberInfo = memberInfo;
        controlName = contro;
        // Dismisses any dialog still open from an earlier call, so only one is visible at a time.
        closeDialog();
        String msg = "";
        PubLogUtil.writeToFile("", "showSureDialog====mContext=" + mContext);
        if (null == mContext) {
            PubLogUtil.writeToFile("", "showSureDialog==mContext==null");
            return;
        }
        // Only kick_out and set_prestener get a message, built as the string resource plus the
        // member's name plus "?"; any other action leaves msg empty. For these two cases
        // memberInfo must be non-null because its name is read.
        switch (contro) {
            case "kick_out":
                msg = mContext.getResources().getString(R.string.sr_sure_remove_out) + memberInfo.getTername() + "?";
                break;
            case "set_prestener":
                msg = mContext.getResources().getString(R.string.sr_second_sure_set_presenter) + memberInfo.getTername() + "?";
                break;
        }

        try {
            PubLogUtil.writeToFile("", "showSureDialog====msg=" + msg + "    mContext:" + mContext);
            secondSureDialog = new SecondSureDialog(mContext, R.style.sr_custom_dialog, msg, "");
            secondSureDialog.setWindowType();
            secondSureDialog.show();
            secondSureDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    if (null == meetControlPrestener) {
                        PubLogUtil.writeToFile("", "setClicklistener====onSure===meetControlPrestener  is null......");
                    } else {
                        // The trailing empty string fills the same slot that InviteMcuDialogUtil
                        // fills with the text typed into InviteMcuDialog.
                        meetControlPrestener.meetControl(mContext, contro, memberInfo, isPrestener, "");
                    }
                    // Runs whether or not the presenter was null, so confirming closes the dialog
                    // either way.
                    sureCloseDialog();
                }

                @Override
                public void onCancel() {
                    sureCloseDialog();
                }

                @Override
                public void onDismiss() {
                    sureCloseDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the dialog and clears the shared instance; a repeated call is harmless because
     * closeDialog returns early once the field is null.
     */
    public void sureCloseDialog() {
        closeDialog();
        instance = null;
    }

    /**
     * Dismiss errors are caught and printed; the field is cleared only when dismiss returns
     * normally.
     */
    private void closeDialog() {
        try {
            if (null == secondSureDialog) {
                return;
            }
            secondSureDialog.dismiss();
            secondSureDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 旋转屏幕后执行相应的操作
     */
    public void onConfigurationChanged() {
        // Re-applies the layout of whichever dialogs exist after a rotation.
        if (null != secondSureDialog) {
            secondSureDialog.onConfigurationChanged();
        }
        if (null != leaveWaitingDialog) {
            leaveWaitingDialog.onConfigurationChanged();
        }
    }

    /**
     * 当此人员离开会议时，若此人的设置主持人窗口还存在，则关闭窗口
     *
     * @param termId 人员id
     */
    public void isCloseDialog(int termId) {
        // Closes only a presenter prompt, and only for the member it names; e.g. a pending
        // set_prestener prompt for termid 7 closes on isCloseDialog(7), while a kick_out prompt
        // for the same member stays open.
        if (null != secondSureDialog) {
            if (null != currentMemberInfo) {
                if (termId == currentMemberInfo.getTermid() && controlName.equals("set_prestener")) {
                    sureCloseDialog();
                }
            }
        }
    }
}
