/*
 * Keeps at most one bottom-style control dialog open and routes its item clicks to the meeting
 * control presenter. Callers get the shared object through getInstance and open the dialog with
 * showControlDialog. After that they push control-list changes or screen rotations to it. A tap on
 * an item, or an empty control list, closes the dialog. Closing through
 * closeMasterMoreControlDialog also drops the shared reference, so the next getInstance call
 * builds a fresh object with no dialog.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;

import org.fenratia.pub.PubLogUtil;

/**
 * 显示更多控制对话框工具类
 */
public class MasterMoreControlDialogUtil {
    private MasterMoreControlDialog masterMoreControlDialog;

    private MasterMoreControlDialogUtil() {
    }

    private static MasterMoreControlDialogUtil instance = null;

    /**
     * Lazily creates the shared object; the null check is repeated inside the class lock so a
     * thread that waited on the lock reuses the object the first thread made.
     */
    public static MasterMoreControlDialogUtil getInstance() {
        if (instance == null) {
            synchronized (MasterMoreControlDialogUtil.class) {
                if (instance == null) {
                    instance = new MasterMoreControlDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 显示更多控制对话框
     */
    public void showControlDialog(Activity activity, String[] controlList,
                                  final IMeetControlPrestener meetControlPrestener) {
        try {
            if (activity == null) {
                PubLogUtil.writeToFile("", "showControlDialog==" + "mContext==null");
                return;
            }
            if (controlList == null) {
                PubLogUtil.writeToFile("", "showControlDialog==" + "controlList==null");
                return;
            }
            // Dismisses any dialog still open from an earlier call, so only one dialog is
            // referenced at a time.
            closeDialog();
            masterMoreControlDialog = new MasterMoreControlDialog(activity,
                    R.style.ActionBottomDialogStyle, controlList);
            masterMoreControlDialog.show();
            masterMoreControlDialog
                    .setOnClicklistener(new MasterMoreControlDialog.onClickListenerInterface() {
                        @Override
                        public void onClickItem(String clickTag) {
                            // Only the two tags below act; any other tag leaves the dialog open.
                            // Both paths close the dialog and reset the shared instance.
                            switch (clickTag) {
                                case "putAllHandDown":
                                    if (meetControlPrestener != null) {
                                        meetControlPrestener.putAllHandDown();
                                    } else {
                                        PubLogUtil.writeToFile("", "showControlDialog==meetControlPrestener==null");
                                    }
                                    closeMasterMoreControlDialog();
                                    break;
                                case "cancel":
                                    closeMasterMoreControlDialog();
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            // Failures while building or showing the dialog are printed and swallowed, so the
            // caller sees no error.
            e.printStackTrace();
        }
    }

    public void onConfigurationChanged() {
        // Only a dialog that is currently showing is told to lay itself out again.
        if (masterMoreControlDialog != null
                && masterMoreControlDialog.isShowing()) {
            masterMoreControlDialog.onConfigurationChanged();
        }
    }

    //控制列表发生变化
    public void isShowDialog(String[] controlList) {
        if (masterMoreControlDialog != null) {
            // A non-empty list refreshes the open dialog in place, while null or a zero-length
            // array falls to the closing branch; nothing happens when no dialog exists.
            if (controlList != null && controlList.length > 0) {
                masterMoreControlDialog.updateParticipantControl(controlList);
            } else {
                //没主持人权限的关闭掉已显示的对话框
                closeMasterMoreControlDialog();
            }
        }
    }

    /**
     * 关闭所有的对话框
     */
    public void closeMasterMoreControlDialog() {
        closeDialog();
        // Dropping the shared reference means the next getInstance returns a new, empty object.
        instance = null;
    }


    private void closeDialog() {
        try {
            if (masterMoreControlDialog == null) {
                return;
            }
            // The field is cleared only after dismiss returns; if dismiss throws, the old
            // reference is kept and the exception is printed.
            masterMoreControlDialog.dismiss();
            masterMoreControlDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
