/*
 * Shows and tears down two meeting-exit dialogs, an end-or-leave choice dialog and a confirmation
 * for leaving a waiting state, from one lazily created shared instance.
 * showEndOrLeaveMeetingDialog dismisses any earlier choice dialog and builds a new one. Its end
 * and leave buttons post an event-bus message under "end_or_leave_meeting" with payload
 * "EndMeeting" or "LeaveMeeting", and every button then closes it. isOpen records that a choice
 * dialog was requested and not yet closed, and updateEndOrLeaveMeetingDialog uses it to decide
 * whether to refresh, rebuild or ignore. The close methods clear the static instance, so the next
 * getInstance call builds a fresh object with empty state.
 */
package com.fenratia.galmevel.video.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.widget.dialog.EndMeetingDialog;
import com.fenratia.galmevel.video.widget.dialog.SecondSureDialog;

import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * 用于控制结束会议或者离开会议的弹框
 */
public class EndOrLeaveMeetingDialogUtil {
    /**
     * Cleared by the close methods and by isShowEndOrLeaveDialog, so an object a caller still
     * holds can differ from the one getInstance returns afterwards.
     */
    private static EndOrLeaveMeetingDialogUtil instance;
    private SecondSureDialog leaveWaitingDialog;
    private EndMeetingDialog endDialog;
    /**
     * Set true just before the choice dialog is built, and set false only by
     * closeEndOrLeaveDialog, closeAllDialog, or isShowEndOrLeaveDialog when no dialog exists.
     */
    private boolean isOpen = false;

    /**
     * Creates the instance on first use, checking again under the class lock so that two threads
     * racing the first call create only one.
     */
    public static EndOrLeaveMeetingDialogUtil getInstance() {
        if (instance == null) {
            synchronized (EndOrLeaveMeetingDialogUtil.class) {
                if (instance == null) {
                    instance = new EndOrLeaveMeetingDialogUtil();
                }
            }
        }

        return instance;
    }

    private EndOrLeaveMeetingDialogUtil() {

    }

    /**
     * 显示结束会议/离开会议弹框
     *
     * @param mContext
     * @param isEnd
     */
    public void showEndOrLeaveMeetingDialog(final Activity mContext, boolean isEnd) {
        try {
            // The old dialog is closed before the null check, so a null activity still removes it
            // while leaving isOpen unchanged.
            closeDialog();
            if (mContext == null) {
                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..showChangeDialog==mContext==null");
                return;
            }
            isOpen = true;
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..showEndOrLeaveMeetingDialog====结束会议/离开会议弹框show");
            // isEnd is passed to the dialog, which picks the end or leave form from it.
            endDialog = new EndMeetingDialog(mContext, DialogUtil.getDialStyle(), isEnd);
            endDialog.setWindowType();
            endDialog.show();
            if (endDialog != null) {
                // Each callback below ends in closeEndOrLeaveDialog, which also resets isOpen and
                // the shared instance.
                endDialog.setClicklistener(new EndMeetingDialog.ClickListenerInterface() {
                    @Override
                    public void onEndMeeting() {
                        // Both choices use the same event key, so receivers tell them apart only
                        // by the payload string.
                        EventBusHander.getInstance().handMessageEvent("end_or_leave_meeting", "EndMeeting");
                        PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......onEndMeeting...离开会议");
                        closeEndOrLeaveDialog();
                    }

                    @Override
                    public void onLeaveMeeting() {
                        EventBusHander.getInstance().handMessageEvent("end_or_leave_meeting", "LeaveMeeting");
                        PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......onLeaveMeeting...离开会议");
                        closeEndOrLeaveDialog();

                    }

                    @Override
                    public void onCancelMeeting() {
                        PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......onCancelMeeting...离开会议");
                        // Cancel posts no event and only closes the dialog.
                        closeEndOrLeaveDialog();
                    }
                });
            }
        } catch (Exception e) {
            // The exception is logged and swallowed; if it came after isOpen was set, isOpen stays
            // true, so a later update call finds endDialog null and rebuilds the dialog.
            e.printStackTrace();
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..showEndOrLeaveMeetingDialog====结束会议/离开会议弹框show....getMessage:" + e.getMessage());
        }
    }

    /**
     * Acts only while isOpen is true. With no dialog object it rebuilds one. With a showing dialog
     * it switches the mode in place. With a dialog that exists but is not showing, it dismisses
     * that dialog and builds a new one with the given isEnd.
     */
    public void updateEndOrLeaveMeetingDialog(final Activity mContext, boolean isEnd) {
        if (isOpen) {
            if (endDialog == null) {
                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..updateEndOrLeaveMeetingDialog.....需要更新,重新打开弹框.....isEnd:" + isEnd);
                showEndOrLeaveMeetingDialog(mContext, isEnd);
            } else {
                if (endDialog != null && endDialog.isShowing()) {
                    PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..updateEndOrLeaveMeetingDialog.....弹框正在显示，直接更新.....isEnd:" + isEnd);
                    endDialog.updateEndOrLeaveMeetingDialog(isEnd);
                } else {
                    PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..updateEndOrLeaveMeetingDialog.....未显示弹框，且弹框未关闭.....isEnd:" + isEnd);
                    closeDialog();
                    showEndOrLeaveMeetingDialog(mContext, isEnd);
                }
            }
        }
    }


    /**
     * Forwards the change to whichever of the two dialogs currently exists.
     */
    public void onConfigurationChanged() {
        if (endDialog != null) {
            endDialog.onConfigurationChanged();
        }
        if (leaveWaitingDialog != null) {
            leaveWaitingDialog.onConfigurationChanged();
        }
    }

    /**
     * A dialog that exists but is hidden still counts as shown. When none exists, this check also
     * resets isOpen and the shared instance, so it has side effects.
     */
    public boolean isShowEndOrLeaveDialog() {
        if (endDialog == null) {
            isOpen = false;
            instance = null;
            return false;
        }
        return true;
    }


    public void closeEndOrLeaveDialog() {
        closeDialog();
        isOpen = false;
        instance = null;
    }

    private void closeDialog() {
        try {
            // Returns early on null, so the dismiss below runs only for an existing dialog. If
            // dismiss throws, the reference is kept because the assignment is skipped.
            if (endDialog == null) {
                return;
            }
            if (endDialog != null || endDialog.isShowing()) {
                endDialog.dismiss();
                endDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new confirmation each time from string resources. Confirm calls exitMeetWaiting and
     * then closes; cancel and dismiss only close. Every path passes true, so the shared instance
     * is cleared too.
     */
    public void leaveMeetingWaitingDialog(final Activity mContext, final IMeetVideoPrestener meetVideoPrestener) {
        try {
            closeWDialog();
            if (mContext == null) {
                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..leaveMeetingWaitingDialog==mContext==null");
                return;
            }
            String sr_maybe_call_you = mContext.getResources().getString(R.string.sr_leave_meeting_waiting);
            String sr_sure = mContext.getResources().getString(R.string.sr_sure_again);
            leaveWaitingDialog = new SecondSureDialog(mContext, R.style.sr_custom_dialog, sr_maybe_call_you, sr_sure);
            leaveWaitingDialog.setWindowType();
            leaveWaitingDialog.show();
            leaveWaitingDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    exitMeetWaiting(mContext, meetVideoPrestener);
                    closeWaitingDialog(true);
                }

                @Override
                public void onCancel() {
                    closeWaitingDialog(true);
                }

                @Override
                public void onDismiss() {
                    closeWaitingDialog(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the user's company id from saved login data and the conference's id from the
     * presenter, then passes both to the presenter's exitMeetWaiting. A null context or presenter
     * only logs the problem.
     */
    public void exitMeetWaiting(final Context context, final IMeetVideoPrestener meetVideoPrestener) {
        if (context == null) {
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..exitMeetWaiting==mContext==null");
            return;
        }
        if (meetVideoPrestener == null) {
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..exitMeetWaiting==meetVideoPrestener==null");
            return;
        }
        String userDomain = LoginSpUtil.getInstance().getLoginCompanyID(context);
        String confDomain = meetVideoPrestener.getConfCompanyID();
        PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil....exitMeetWaiting....退出呼叫等待....userDomain:" + userDomain + "   confDomain:" + confDomain);
        meetVideoPrestener.exitMeetWaiting(userDomain, confDomain);
    }


    /**
     * @param flag true:置空
     */
    public void closeWaitingDialog(boolean flag) {
        // Both branches dismiss the waiting dialog; true also clears the shared instance, while
        // isOpen and the choice dialog stay on the old object.
        if (!flag) {
            closeWDialog();
        } else {
            closeWDialog();
            instance = null;
        }
    }

    private void closeWDialog() {
        try {
            // Same pattern as closeDialog: a null dialog returns early, otherwise it is dismissed
            // and dropped.
            if (leaveWaitingDialog == null) {
                return;
            }
            if (leaveWaitingDialog != null || leaveWaitingDialog.isShowing()) {
                leaveWaitingDialog.dismiss();
                leaveWaitingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeAllDialog() {
        // Full teardown: dismisses both dialogs, then resets the open flag and the shared
        // instance.
        closeWDialog();
        closeDialog();
        isOpen = false;
        instance = null;
    }
}
