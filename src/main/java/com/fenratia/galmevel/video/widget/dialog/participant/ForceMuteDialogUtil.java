/*
 * Shows one shared dialog that lets the host switch forced mute for all participants on or off,
 * choosing its texts from the current state. Confirming flips the state through the
 * meeting-control presenter. When lifting forced mute succeeds, it also lowers raised hands, and
 * it then refreshes the participant list. Confirm, cancel and dismiss all go through
 * closeForceDialog, which closes the dialog and drops the shared instance so the next getInstance
 * makes a new one.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.widget.dialog.SecondSureDialog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.pub.PubLogUtil;

public class ForceMuteDialogUtil {
    private String TAG = ForceMuteDialogUtil.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private static ForceMuteDialogUtil instance = null;
    private SecondSureDialog secondSureDialog;

    private ForceMuteDialogUtil() {
    }

    /**
     * Creates the object at most once until closeForceDialog clears the field.
     */
    public static ForceMuteDialogUtil getInstance() {
        if (null == instance) {
            synchronized (ForceMuteDialogUtil.class) {
                if (null == instance) {
                    instance = new ForceMuteDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 显示强制静音的弹窗
     *
     * @param mActivity            当前上下文
     * @param meetControlPrestener 会议业务对象
     * @param isForceMute          当前是否为强制静音状态
     */
    public void showForceMuteDialog(final Activity mActivity, final IMeetControlPrestener meetControlPrestener, final boolean isForceMute) {
        try {
            String titleTxt = "";
            String btnTxt = "";
            // Both the activity and the presenter are required; if either is null, the method logs
            // and returns before any earlier dialog is closed.
            if (null == mActivity) {
                PubLogUtil.writeToFile("", "shoForceMuteDialog==mContext==null");
                return;
            }
            if (null == meetControlPrestener) {
                PubLogUtil.writeToFile("", "shoForceMuteDialog==meetControlPrestener==null");
                return;
            }
            // Closing the earlier dialog also clears the field checked below, so a new dialog is
            // normally built with the texts picked here.
            closeDialog();
            // isForceMute true shows the texts for lifting forced mute; false shows the texts for
            // applying it.
            if (isForceMute) {
                titleTxt = mActivity.getResources().getString(R.string.sr_cancel_force_mute_tips);
                btnTxt = mActivity.getResources().getString(R.string.sr_cancel_force_txt);
            } else {
                titleTxt = mActivity.getResources().getString(R.string.sr_force_mute_tips);
                btnTxt = mActivity.getResources().getString(R.string.tv_force_mute);
            }
            if (null == secondSureDialog) {
                secondSureDialog = new SecondSureDialog(mActivity, R.style.sr_custom_dialog, titleTxt, btnTxt);
            }
            secondSureDialog.setWindowType();
            secondSureDialog.show();
            secondSureDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    // The dialog and shared instance are gone before the presenter call runs.
                    closeForceDialog();
                    // Worked case: isForceMute true gives isForce false, so forced mute is lifted;
                    // if the presenter returns 0, putAllHandDown is then called.
                    boolean isForce = !isForceMute;
                    int result = meetControlPrestener.allMuteOrUnForceMute(isForce);
                    PubLogUtil.writeToFile("", "SRVideoActivity......主持人强制静音......isForce:" + isForce
                            + "   state:" + result);
                    if (result == 0) {
                        if (!isForce) {
                            meetControlPrestener.putAllHandDown();
                        }
                    }
                    // Runs whatever the result was and passes the presenter's reported state
                    // rather than isForce, so the list shows the state actually in effect.
                    BaseParticipantViewImpl.getInstance().updateParticipantListView(meetControlPrestener.isForceMute());
                }

                @Override
                public void onCancel() {
                    closeForceDialog();
                }

                @Override
                public void onDismiss() {
                    closeForceDialog();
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
        // Re-applies the dialog layout after a rotation, if a dialog exists.
        if (null != secondSureDialog) {
            secondSureDialog.onConfigurationChanged();
        }
    }

    /**
     * Closes the dialog and clears the shared instance; a repeated call finds the field null and
     * does nothing more.
     */
    public void closeForceDialog() {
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
}
