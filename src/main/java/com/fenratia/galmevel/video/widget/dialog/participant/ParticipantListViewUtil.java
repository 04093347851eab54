/*
 * Picks how to show the participant list. On phones that are not box platforms it starts
 * ParticipantListViewActivity; on pads and boxes it shows a ParticipantListView dialog held by a
 * lazily created singleton. When the dialog's close callback fires, the dialog is dismissed and
 * the singleton is dropped, so the next getInstance builds a fresh one.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;
import android.content.Intent;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.R;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * Description：参与人列表
 */
public class ParticipantListViewUtil {

    private static ParticipantListViewUtil instance;
    private ParticipantListView participantListView;

    private ParticipantListViewUtil() {
    }

    /**
     * Creates the instance on the first call, checking again under the class lock so two threads
     * racing here do not both create one.
     */
    public static ParticipantListViewUtil getInstance() {
        if (instance == null) {
            synchronized (ParticipantListViewUtil.class) {
                if (instance == null) {
                    instance = new ParticipantListViewUtil();
                }
            }
        }
        return instance;
    }


    public void showParticipantListDialog(Activity mActivity) {
        try {
            // A missing or finishing activity cannot host a new page or dialog, so the request is
            // only logged.
            if (mActivity == null || mActivity.isFinishing()) {
                PubLogUtil.writeToFile("", "showParticipantListDialog==mActivity==null");
                return;
            }
            if (!PlatFormTypeUtil.isBox()&&!CommonUtils.isPad(mActivity)) {
                Intent intent = new Intent(mActivity, ParticipantListViewActivity.class);
                mActivity.startActivity(intent);
            } else {
                // Dismisses any dialog still held before creating a new one, so at most one is
                // referenced.
                closeDialog();
                participantListView = new ParticipantListView(mActivity, R.style.sr_custom_dialog);
                participantListView.show();
                participantListView.setOnClicklistener(new ParticipantListView.onClickListenerInterface() {
                    @Override
                    public void close() {
                        closeParticipantDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reports whether a dialog is held; when none is held, it also drops the singleton.
     */
    public boolean isPadParticipantDialogState() {
        if (participantListView == null) {
            instance = null;
            return false;
        }
        return true;
    }

    private void closeParticipantDialog() {
        try {
            closeDialog();
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeDialog() {
        try {
            if (participantListView == null) {
                return;
            }
            participantListView.dismiss();
            // Nulling the field makes isPadParticipantDialogState report false and lets a repeated
            // close return early.
            participantListView = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
