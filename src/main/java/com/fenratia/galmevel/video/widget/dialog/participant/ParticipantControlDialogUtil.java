/*
 * Shows and manages one participant-control dialog at a time through a lazily created holder. The
 * show method checks its inputs, closes any open dialog, asks SRCommonUtil for the chosen member's
 * option list and builds the dialog from meeting state read off the two presenters. Item clicks go
 * either to a child dialog utility or to meetControl, and then the control dialog is closed. The
 * update method rebuilds the options of the open dialog for the same member. Closing drops both
 * the dialog and the shared instance, so the next getInstance call starts with a fresh holder.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.ui.dialog.ChangeNameDialogUtil;
import com.fenratia.galmevel.video.ui.dialog.DialogUtil;
import com.fenratia.galmevel.video.util.SRCommonUtil;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * 界面功能:参会人打开控制选择的dialog
 */

public class ParticipantControlDialogUtil {

    /**
     * Set back to null by closeParticipantControlDialog, and by isShowParticipantControlDialog
     * when no dialog is held, so getInstance builds a new holder afterwards.
     */
    private static ParticipantControlDialogUtil instance=null;
    /**
     * The dialog currently on screen, or null; only one is held at a time.
     */
    private PartivipantControlDialog partivipantControlView;

    private ParticipantControlDialogUtil(){

    }

    /**
     * Double-checked lazy creation; the class lock is taken only while the instance is still null.
     */
    public static ParticipantControlDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ParticipantControlDialogUtil.class) {
                if (instance == null) {
                    instance = new ParticipantControlDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 设置参会人编辑dialog
     * @param mActivity
     * @param meetControlPrestener mcu控制功能下的控件
     * @param memberInfo
     * @param isPrestener 是否主持人
     */
    public void showParticipantControlDialog(final Activity mActivity,
                                             final IMeetVideoPrestener meetVideoPrestener,
                                             final IMeetControlPrestener meetControlPrestener,
                                             MemberInfo memberInfo,
                                             boolean isPrestener,boolean isMoreVideo){
        try {
            if(mActivity==null){
                PubLogUtil.writeToFile("","showParticipantControlDialog==mActivity==null");
                return;
            }

            if(meetVideoPrestener==null || meetControlPrestener==null){
                PubLogUtil.writeToFile("","showParticipantControlDialog==meetVideoPrestener/meetControlPrestener==null");
                return;
            }

            // Dismisses a dialog left from an earlier call so that this field never stands for two
            // windows at once.
            closeDialog();

            List<MemberInfo> memberInfoList = meetVideoPrestener.getMemberInfoList();
            // Stays 0 when the list is null or empty, otherwise takes the list size; for example,
            // a list of 5 members gives 5.
            int memberCount=0;
            if(memberInfoList!=null){
                if(memberInfoList.size()>0)
                    memberCount = memberInfoList.size();
            }

            // A null option list means nothing can be offered for this member, so the holder is
            // reset and no dialog appears.
            String[] controlText = SRCommonUtil.getPritipantControl(memberInfo,isPrestener,meetVideoPrestener,meetControlPrestener);
            if(null==controlText){
                closeParticipantControlDialog();
                return;
            }
            PubLogUtil.writeToFile("","showParticipantControlDialog====mActivity："+mActivity);
            // Lock id, force-mute flag, master id and current terminal id are read once here;
            // later changes reach the dialog only through updateParControlDialog.
            partivipantControlView = new PartivipantControlDialog(mActivity, DialogUtil.getDialStyle(), controlText,memberInfo,meetVideoPrestener.getLockId(),
                    memberCount,meetControlPrestener.isForceMute(),meetVideoPrestener.getMasterId(),
                    meetVideoPrestener.getCurrentTermId());
            partivipantControlView.setWindowType();
            partivipantControlView.show();
            // The listener is attached after show, and its clicks run later, outside this try
            // block.
            partivipantControlView.setOnClicklistener(new PartivipantControlDialog.onClickListenerInterface() {
                @Override
                public void onClickItem(String teviceInfo, MemberInfo mInfo) {
                    // "invite" opens the invite dialog only for device type 1 on platforms that
                    // are not a box; any other "invite" falls through to the switch and reaches
                    // meetControl in the default case.
                    if(teviceInfo.equals("invite") && mInfo.getDeviceType()==1 && !PlatFormTypeUtil.isBox()){
                        InviteMcuDialogUtil.getInstance().showInviteMcuDialog(mActivity,meetControlPrestener,teviceInfo,mInfo,isPrestener);
                    }else if(teviceInfo.equals("kick_out") || teviceInfo.equals("set_prestener")){
                        ControlSecondSureDialogUtil.getInstance().showSureDialog(mActivity,meetControlPrestener,teviceInfo,mInfo,isPrestener);
                    }else{
                        switch (teviceInfo) {
                            case "set_locak_video": {//固定视频
                                PubLogUtil.writeToFile("", "SRVideoActivity...........onClickItem......设置焦点视频....isMoreVideo:" + isMoreVideo);
                                // With several cameras the user first picks one; otherwise the
                                // lock request is sent at once with an empty final argument.
                                if (isMoreVideo) {
                                    MoreCameraSelectDialogUtil.getInstance().showMoreCameraSelectDialog(mActivity, meetVideoPrestener,meetControlPrestener, mInfo);
                                } else {
                                    meetControlPrestener.meetControl(mActivity,teviceInfo, mInfo, isPrestener,"");
                                }
                                break;
                            }
                            case "update_name": {//修改昵称
                                ChangeNameDialogUtil.getInstance().showChangeDialog(mActivity,meetControlPrestener,mInfo);
                                break;
                            }
                            case "cancel": {//取消
                                closeParticipantControlDialog();
                                break;
                            }
                            default: {//其余的调用接口
                                meetControlPrestener.meetControl(mActivity,teviceInfo, mInfo, isPrestener,"");
                                break;
                            }
                        }
                    }
                    // Runs after every branch, so the control dialog closes once a child dialog is
                    // open or a request has been sent; for "cancel" this second close finds a null
                    // dialog and returns early.
                    closeParticipantControlDialog();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 屏幕方向改变调用
     */
    public void onConfigurationChanged(){
        // The open dialog lays itself out again, and each child utility below gets the call even
        // when no control dialog exists.
        if(null!=partivipantControlView)
            partivipantControlView.onConfigurationChanged();

        ControlSecondSureDialogUtil.getInstance().onConfigurationChanged();
        MoreCameraSelectDialogUtil.getInstance().onConfigurationChanged();
        ChangeNameDialogUtil.getInstance().onConfigurationChanged();
        InviteMcuDialogUtil.getInstance().onConfigurationChanged();
    }

    /**
     * 更新dialog
     * @param meetVideoPrestener 会议信息
     * @param controlPrestener mcu控制功能下的控件
     * @param memberCount 总人数
     * @param isPrestener 是否主持人
     */
    public void updateParControlDialog(IMeetVideoPrestener meetVideoPrestener,IMeetControlPrestener controlPrestener,int memberCount, boolean isPrestener){
        try {
            // Rebuilds the options for the member already shown; memberCount comes from the
            // caller, not from the member list.
            if(meetVideoPrestener==null || controlPrestener==null){
                PubLogUtil.writeToFile("","showParticipantControlDialog====updateParControlDialog.....meetVideoPrestener/meetControlPrestener is null");
                return;
            }

            if(null!=partivipantControlView){
                // The member is looked up again by suid so the options reflect its latest state;
                // if that member is no longer found, the method returns and the dialog stays as it
                // was.
                MemberInfo prestenerInfo = partivipantControlView.getMemberInfo();
                if(null!=prestenerInfo){
                    prestenerInfo =  meetVideoPrestener.getMemberInfoBySuid(prestenerInfo.getSuid());
                }
                if(prestenerInfo==null){
                    return;
                }
                String[] controlText = SRCommonUtil.getPritipantControl(prestenerInfo,isPrestener,meetVideoPrestener,controlPrestener);
                if(null!=controlText){
                    partivipantControlView.updateParticipantControl(prestenerInfo,controlText,meetVideoPrestener.getLockId(),memberCount,controlPrestener.isForceMute(),meetVideoPrestener.getMasterId(),meetVideoPrestener.getCurrentTermId());
                }else{
                    // A null option list now closes the dialog and resets the holder.
                    closeParticipantControlDialog();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 关闭dialog
     */
    public void closeParticipantControlDialog(){
        // Unlike closeDialog, this also clears the shared instance.
        closeDialog();
        instance = null;
    }
    private void closeDialog(){
        try {
            // Returns early when nothing is shown, so repeated closes do nothing.
            if(partivipantControlView ==null){
                return;
            }
            partivipantControlView.dismiss();
            // Cleared after dismiss so later calls see no open dialog.
            partivipantControlView =null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateChildDialog(int childType){
        // Passes childType to the confirmation and camera-selection utilities, which decide for
        // themselves whether to close.
        ControlSecondSureDialogUtil.getInstance().isCloseDialog(childType);
        MoreCameraSelectDialogUtil.getInstance().isCloseDialog(childType);
    }

    public boolean isShowParticipantControlDialog(){
        // Reports false and also resets the shared instance when no dialog is held.
        if(partivipantControlView==null){
            instance=null;
            return false;
        }
        return true;
    }
}
