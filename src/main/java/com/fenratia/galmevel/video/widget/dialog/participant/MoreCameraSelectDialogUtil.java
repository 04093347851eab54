/*
 * Keeps at most one camera-source dialog open for a meeting member and turns a chosen source into
 * a video lock request on the control presenter. showMoreCameraSelectDialog records the member,
 * replaces any open dialog and wires its callbacks. updateCameraSrcid and isCloseDialog react to
 * member changes by terminal id, and onConfigurationChanged passes rotations on. Every close
 * through closeMoreCameraSelectDialog also drops the shared instance, so the next getInstance
 * starts empty.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.ui.dialog.DialogUtil;

import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.SRSourceInfo;

/**
 * 更多摄像机选择对话框工具类
 */

public class MoreCameraSelectDialogUtil {
    private MoreCameraSelectDialog cameraSelectDialog;
    private MemberInfo currentMemberInfo = null;

    private MoreCameraSelectDialogUtil() {
    }

    private static MoreCameraSelectDialogUtil instance = null;

    /**
     * Lazily built; the repeated check under the class lock lets a waiting thread reuse the object
     * made by the first.
     */
    public static MoreCameraSelectDialogUtil getInstance() {
        if (instance == null) {
            synchronized (MoreCameraSelectDialogUtil.class) {
                if (instance == null) {
                    instance = new MoreCameraSelectDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 显示摄像机选择对话框
     * @param activity
     * @param meetVideoPrestener
     * @param meetControlPrestener
     * @param memberInfo
     */
    public void showMoreCameraSelectDialog(Activity activity, final IMeetVideoPrestener meetVideoPrestener,
                                           final IMeetControlPrestener meetControlPrestener, MemberInfo memberInfo) {
        try {
            // Recorded before the null checks, so it is set even when no dialog opens;
            // isCloseDialog still acts only while a dialog exists.
            currentMemberInfo = memberInfo;
            if (activity == null) {
                PubLogUtil.writeToFile("", "showMoreCameraSelectDialog==" + "mActivity==null");
                return;
            }
            if (meetControlPrestener == null) {
                PubLogUtil.writeToFile("", "showMoreCameraSelectDialog==" + "meetVideoPrestener/meetControlPrestener==null");
                return;
            }
            closeDialog();
            // The video presenter supplies the current lock entry, which the dialog keeps only if
            // it belongs to this member.
            cameraSelectDialog = new MoreCameraSelectDialog(activity, DialogUtil.getDialStyle(),memberInfo, meetVideoPrestener.getLockId());
            cameraSelectDialog.setWindowType();
            cameraSelectDialog.show();
            cameraSelectDialog
                    .setClicklistener(new MoreCameraSelectDialog.ClickListenerInterface() {
                        @Override
                        public void onSelectCamera(MemberInfo memberInfo, SRSourceInfo srSourceInfo) {
                            // The dialog is closed before the lock request. The member here is the
                            // one the dialog held at tap time, which updateCameraSrcid may have
                            // replaced.
                            closeMoreCameraSelectDialog();
                            if (srSourceInfo != null) {
                                if(meetControlPrestener != null){
                                    // Locks video for the member's terminal on the chosen source
                                    // id.
                                    meetControlPrestener.setLockVideo(memberInfo.getTermid(), srSourceInfo.getSrcid());
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            closeMoreCameraSelectDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 屏幕旋转
     */
    public void onConfigurationChanged() {
        if (cameraSelectDialog != null) {
            cameraSelectDialog.onConfigurationChanged();
        }
    }

    /**
     * 更新摄像机对象
     *
     * @param memberInfo
     */
    public void updateCameraSrcid(MemberInfo memberInfo) {
        // Only the member the dialog is showing is updated; e.g. a dialog on terminal 5 ignores an
        // update for terminal 7. The argument must not be null, because its terminal id is read
        // directly.
        if (cameraSelectDialog != null) {
            //当前选择的摄像机对象
            int currentSelectTermId = cameraSelectDialog.getCurrentSelectTermId();
            if (currentSelectTermId == memberInfo.getTermid()) {
                cameraSelectDialog.updateSelectMemberInfo(memberInfo);
            }
        }
    }

    public void closeMoreCameraSelectDialog() {
        closeDialog();
        // The shared reference is dropped together with the dialog.
        instance = null;
    }


    private void closeDialog() {
        try {
            if (cameraSelectDialog == null) {
                return;
            }
            cameraSelectDialog.dismiss();
            cameraSelectDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 终端与当前成员相同时关闭对话框
     * @param termId
     */
    public void isCloseDialog(int termId){
        // Closes only when the terminal matches the member recorded at show time and a dialog is
        // open.
        if(cameraSelectDialog != null && currentMemberInfo != null){
            if(termId == currentMemberInfo.getTermid()){
                closeMoreCameraSelectDialog();
            }
        }
    }
}
