/*
 * A singleton that shows a ChangeNameDialog for one member and passes the entered name to
 * IMeetControlPrestener.changeName together with that member's term id. Completing or cancelling
 * closes the dialog and drops the singleton, so the next getInstance builds a new helper.
 */
package com.fenratia.galmevel.video.ui.dialog;

import android.app.Activity;

import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.widget.dialog.ChangeNameDialog;

import org.fenratia.pub.PubLogUtil;

public class ChangeNameDialogUtil {
    private static ChangeNameDialogUtil instance;
    private ChangeNameDialog changeNameDialog = null;


    private ChangeNameDialogUtil() {
    }

    public static ChangeNameDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ChangeNameDialogUtil.class) {
                if (instance == null) {
                    instance = new ChangeNameDialogUtil();
                }
            }
        }
        return instance;
    }


    /**
     * A null member returns before anything is closed. Otherwise the open dialog is closed first,
     * and because closeDialog sets the field to null, a new dialog is normally built for
     * memberInfo1.
     */
    public void showChangeDialog(final Activity mContext, final IMeetControlPrestener meetControlPrestener, final MemberInfo memberInfo1) {
        if (memberInfo1 == null) {
            return;
        }
        try {

            closeDialog();

            if (mContext == null) {
                // A null activity writes a note to the log file and shows nothing.
                PubLogUtil.writeToFile("", "showChangeDialog==mContext==null");
                return;
            }
            if (changeNameDialog == null) {
                changeNameDialog = new ChangeNameDialog(mContext, R.style.sr_custom_dialog, memberInfo1);
            }
            changeNameDialog.show();

            changeNameDialog.setClicklistener(new ChangeNameDialog.ClickListenerInterface() {
                @Override
                public void onComplete(String nameStr) {
                    meetControlPrestener.changeName(nameStr, memberInfo1.getTermid());
                    closeChangeNameDialog();
                }

                @Override
                public void onCancel() {
                    closeChangeNameDialog();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Passes configuration changes to the dialog if one exists, and does nothing otherwise.
     */
    public void onConfigurationChanged() {
        if (changeNameDialog != null) {
            changeNameDialog.onConfigurationChanged();
        }
    }


    public void closeChangeNameDialog() {
        closeDialog();
        // Later getInstance calls create a fresh helper; any caller still holding the old
        // reference keeps using the old one.
        instance = null;
    }

    private void closeDialog() {
        try {
            if (changeNameDialog == null) {
                return;
            }
            if (changeNameDialog != null || changeNameDialog.isShowing()) {
                changeNameDialog.dismiss();
                changeNameDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
