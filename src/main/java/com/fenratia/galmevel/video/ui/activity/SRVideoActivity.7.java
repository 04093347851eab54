package com.fenratia.galmevel.video.ui.activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import com.fenratia.galmevel.base.error.AppError;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.SRState;
import com.fenratia.galmevel.video.event.ScreenShareEvent;
import com.fenratia.galmevel.video.floatview.FloatingView;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.model.entry.LCameraEntry;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.entry.TerSubtitleBean;
import com.fenratia.galmevel.video.model.entry.UsbCameraEntry;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.galmevel.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.JoinUrlConfirmDialog;
import com.fenratia.galmevel.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.SDKTestDialog;
import com.fenratia.galmevel.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.TVShareMeetingPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.chat.ChatSetUtil;
import com.fenratia.galmevel.video.widget.dialog.onlive.LiveSetUtil;
import com.fenratia.galmevel.video.widget.dialog.stream.StreamInfosPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.stream.TVStreamInfosPopupWindow;
import com.fenratia.galmevel.video.widget.view.PageControlView;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.ConfInfoStatus;
import org.fenratia.galmevel.entry.SRError;

/**
 * 云会议的主界面页面
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {
    private final String TAG = SRVideoActivity.class.getName();

    ISharePicPrestener sharePicPrestener;


    IMeetVideoPrestener meetVideoPrestener;

    IMeetControlPrestener meetControlPrestener;

    SDKTestDialog dialog;

    private MoreSetupPopupWindow moreSetupDialog;
    private StreamInfosPopupWindow streamInfoPopupWindow;
    private TVStreamInfosPopupWindow tvStreamInfosPopupWindow;
    private TVShareMeetingPopupWindow tvshareDialog;
    private ShareMeetingPopupWindow shareDialog;
    private JoinUrlConfirmDialog joinUrlConfirmDialog;

    VideoControlScene mControlVideoScene;
    private FrameLayout headLayout;
    private ImageButton btnBackSpeaker;
    private PageControlView pageControl;

    /**
     * Footer height. It may be stored negative, and getFootViewH reports its absolute value.
     */
    private int mfootH;//底部高度
    private ImageButton btnUnLockConf;
    private ImageButton btnMeetRecord;
    private ImageButton btnMeetOnlive;
    /**
     * When true, onStopRecordTips posts nothing.
     */
    private boolean isRecordTips;

    /**
     * Callbacks post numbered messages here instead of touching views directly.
     */
    private Handler mHandler;
    private SRLog log;

    /**
     * 设置会场麦克风状态
     *
     * @param termInfoList
     */
    private void setTermMuteAudioState(List<MemberInfo> termInfoList) {
        // Mutes the local mic when the server or permissions require it and never unmutes it.
        // Order matters: force mute for a non-presider wins first, then a missing audio
        // permission, then the user's own entry in the list.
        try {
            // A presider is not held by force mute and goes straight to the permission check.
            if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {//当前登录人是会议主持人
            } else {//当前登录人是参会人
                log.E("setTermMuteAudioState...自己是参会人...");
                if (meetControlPrestener.isForceMute()) {
                    log.E("setTermMuteAudioState...主持人设置强制静音了...111111");
                    showToastMsgToTop(getResources().getString(R.string.sr_chair_force_mute));
                    // Passing true mutes the mic. The return skips the list scan, so the mic stays
                    // muted even if the list marks this terminal unmuted.
                    meetControlPrestener.openOrCloseLocalMicAudio(true);
                    return;
                }
            }
            if (!RequestPermissionsUtil.getInstance().isAudioPermission()) {
                log.E("setTermMuteAudioState...获取音频权限失败时，麦克风设置为静音状态....");
                meetControlPrestener.openOrCloseLocalMicAudio(true);
                return;
            }
            // A null or empty list leaves the mic as it is.
            if (termInfoList != null && termInfoList.size() > 0) {
                int length = termInfoList.size();
                for (int i = 0; i < length; i++) {
                    MemberInfo info = termInfoList.get(i);
                    if (info != null && info.getTermid() == meetVideoPrestener.getCurrentTermId()) {
                        boolean isMute = info.isIsmuted();
                        // Only a muted entry changes anything. An unmuted entry does not open the
                        // mic.
                        if (isMute) {//true是静音
                            log.E("setTermMuteAudioState...麦克风状态静音...");
                            meetControlPrestener.openOrCloseLocalMicAudio(true);
                        }
                        // Only the first entry whose term id matches the current terminal counts.
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onForceMuteTips(int type) {
        // Type 0 and unknown values do nothing. Types 1 and 2 also refresh the participant list
        // with the new force-mute flag.
        switch (type) {
            case 0:
                break;
            case 1://主持人强制静音
                log.E("onForceMuteTips...主持人已强制静音...2222");
                showToastMsgToTop(getResources().getString(R.string.sr_chair_force_mute));
                updateParticipantListViewUI(true);
                break;
            case 2://取消主持人强制静音
                showToastMsgToTop(getResources().getString(R.string.sr_chair_cancel_force_mute));
                updateParticipantListViewUI(false);
                break;
            case 3://主持人同意发言申请
                showToastMsgToTop(getResources().getString(R.string.sr_master_agree_apply_speak));
                break;
            case 4://主持人拒绝发言申请
                showToastMsgToTop(getResources().getString(R.string.sr_master_refuse_apply_speak));
                break;
        }
    }

    @Override
    public void onServerError(int errCode) {
        log.E("服务器返回错误码....SRSdkJni...onServerError:" + errCode);
        // Handled in mHandler's handleMessage as code 167 with errCode in arg1. If the handler is
        // not set yet, the error is dropped.
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = 167;
            message.arg1 = errCode;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onStopRecordTips() {
        try {
            // The tip is posted only when this user is presider, the meeting state is 1 and
            // isRecordTips is false.
            if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                if (meetVideoPrestener.getMeetingState() == 1) {
                    if (!isRecordTips) {
                        mHandler.sendEmptyMessage(146);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void inviteTips(AppError err) {
        try {
            // 200 is success. A null err falls through to the failure text.
            if (err != null && err.getErrCode() == 200) {//200成功
                String message = getResources().getString(R.string.sr_invite_success);
                showMsg(message);
            } else {//邀请失败
                String message = getResources().getString(R.string.sr_invite_fail);
                // Error code 0 keeps the generic failure text. Other codes are mapped with the
                // platform type, and the code below falls back to the generic text if the mapping
                // is empty.
                if (err != null && err.getErrCode() != 0) {
                    message = getErrorMsg(err.getErrCode(), err.getPlatformType());
                }
                if (StringUtil.isEmptyOrNull(message)) {
                    message = getResources().getString(R.string.sr_invite_fail);
                    showMsg(message);
                } else {
                    showMsg(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordError(String errorObj) {
        String message = getErrorMsg(errorObj);
        // An empty or null mapped message is replaced by the no-record text.
        if (StringUtil.isEmptyOrNull(message)) {
            message = getResources().getString(R.string.sr_not_have_record);
            showMsg(message);
        } else {
            showMsg(message);
        }
    }

    @Override
    public void onLockConfIcon(final boolean isLock) {
        if (mHandler != null) {
            // All three icon updates share message code 150. arg2 selects the button (1 lock, 2
            // record, 3 onlive), obj carries that button, and arg1 its state.
            Message message = mHandler.obtainMessage();
            // The lock flag travels as an int through BooleanToInt.
            message.arg1 = StringUtil.BooleanToInt(isLock);
            message.arg2 = 1;
            message.obj = btnUnLockConf;
            message.what = 150;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onMeetRecordIcon(int state) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.arg1 = state;
            message.arg2 = 2;
            message.obj = btnMeetRecord;
            message.what = 150;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onMeetOnliveIcon(int state) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.arg1 = state;
            message.arg2 = 3;
            message.obj = btnMeetOnlive;
            message.what = 150;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onSubtitleInfo(final ConfInfoStatus confInfoStatus) {
        // Runs on the UI thread. A subtitle is started only when subtitle data is present and
        // issubtitlestart is true. A stop status does nothing here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (confInfoStatus != null && confInfoStatus.getSubtitle() != null) {
                    TerSubtitleBean subtitleBean = new TerSubtitleBean();
                    String subtitleMsg = confInfoStatus.getSubtitlemsg();
                    subtitleBean.setSubtitleInfo(confInfoStatus.getSubtitle());
                    subtitleBean.setSubtitle(subtitleMsg);
                    log.E("onSubtitleInfo:" + subtitleMsg);
                    if (confInfoStatus.issubtitlestart()) {
                        startTerSubtitle(subtitleBean);
                    }
                }
            }
        });
    }

    @Override
    public void liveError(String errorObj) {
        String message = getErrorMsg(errorObj);
        // An empty or null mapped message is replaced by the start-live-failure text.
        if (StringUtil.isEmptyOrNull(message)) {
            message = getResources().getString(R.string.start_live_fail);
            showMsg(message);
        } else
            showMsg(message);
    }

    @Override
    public int getFootViewH() {
        // Returns a non-negative height: a stored -120 is reported as 120.
        return Math.abs(mfootH);
    }

    @Override
    public void getTermListError(SRError err) {
        // A null error is ignored. Otherwise the brief reason is logged and then shown through the
        // error-message mapping.
        if (err == null) {
            return;
        }
        String msg = err.getBrief_reason();
        log.E("SRVideoActivity......getTermListError......errMsg:" + msg + "    getCur_error:" + err.getCur_error());
        showMsg(getErrorMsg(err.getBrief_reason()));
    }

    @Override
    public void onLiveTips(int flag) {
        // 0 means live streaming stopped. Any other flag is reported as started.
        if (flag == 0) {
            String msg = getResources().getString(R.string.sr_stop_onlive_success);
            ToastCommomShow(msg);
        } else {
            String msg = getResources().getString(R.string.sr_start_onlive_success);
            ToastCommomShow(msg);
        }
    }

    @Override
    public void changeToScence(final int num) {
        if (mControlVideoScene != null)
            mControlVideoScene.changeToScence(num);
    }

    @Override
    public int getFootHeight() {
        if (mControlVideoScene != null)
            return mControlVideoScene.getFootHeight();
        return 0;
    }

    @Override
    public int getHeadHeight() {
        // Reports 0 whenever the head layout is missing or not VISIBLE, even if the scene could
        // give a height.
        if (headLayout != null && headLayout.getVisibility() == View.VISIBLE)
            if (mControlVideoScene != null)
                return mControlVideoScene.getHeadHeight();
        return 0;
    }

    @Override
    public View getFootView() {
        if (mControlVideoScene != null)
            return mControlVideoScene.getFootView();
        return null;
    }

    @Override
    public void updateGalleryMicImg(Object holder, MemberInfo info) {
        if (holder == null || info == null)
            return;
        // The three holder types get the same rules; holders of any other type are ignored. A
        // missing audio device always shows the unmike icon, whatever the mute flag. Any other
        // device state shows the mike icon only when muted and hides it otherwise.
        if (holder instanceof RenderEntry) {
            RenderEntry galleryHolder = (RenderEntry) holder;
            if (galleryHolder == null) {
                return;
            }
            if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {//音频设备不存在
                galleryHolder.getBtnMicAaudio().setVisibility(View.VISIBLE);
                galleryHolder.getBtnMicAaudio().setImageResource(R.drawable.m_name_unmike_icon);
            } else if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {//音频设备存在
                if (info.isIsmuted()) {
                    galleryHolder.getBtnMicAaudio().setVisibility(View.VISIBLE);
                    galleryHolder.getBtnMicAaudio().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getBtnMicAaudio().setVisibility(View.GONE);
                }
            } else {
                if (info.isIsmuted()) {
                    galleryHolder.getBtnMicAaudio().setVisibility(View.VISIBLE);
                    galleryHolder.getBtnMicAaudio().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getBtnMicAaudio().setVisibility(View.GONE);
                }
            }
            // The name is checked non-empty first, so substring(0, 1) cannot throw. For example
            // "Room 3" shows "R". On box platforms the text is blanked instead.
            if (galleryHolder.getNoImgName() != null && !TextUtils.isEmpty(info.getTername())) {
                if (PlatFormTypeUtil.isBox())
                    galleryHolder.getNoImgName().setText("");
                else
                    galleryHolder.getNoImgName().setText(info.getTername().substring(0, 1));
            }
        } else if (holder instanceof LCameraEntry) {
            LCameraEntry galleryHolder = (LCameraEntry) holder;
            if (galleryHolder == null) {
                return;
            }
            if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {//音频设备不存在
                galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_unmike_icon);
            } else if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {//音频设备存在
                if (info.isIsmuted()) {
                    galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                    galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getMicAudioBtn().setVisibility(View.GONE);
                }
            } else {
                if (info.isIsmuted()) {
                    galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                    galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getMicAudioBtn().setVisibility(View.GONE);
                }
            }
            if (galleryHolder.getNoImgName() != null && !TextUtils.isEmpty(info.getTername())) {
                if (PlatFormTypeUtil.isBox())
                    galleryHolder.getNoImgName().setText("");
                else
                    galleryHolder.getNoImgName().setText(info.getTername().substring(0, 1));
            }
        } else if (holder instanceof UsbCameraEntry) {
            UsbCameraEntry galleryHolder = (UsbCameraEntry) holder;
            if (galleryHolder == null) {
                return;
            }
            if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {//音频设备不存在
                galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_unmike_icon);
            } else if (info.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {//音频设备存在
                if (info.isIsmuted()) {
                    galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                    galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getMicAudioBtn().setVisibility(View.GONE);
                }
            } else {
                if (info.isIsmuted()) {
                    galleryHolder.getMicAudioBtn().setVisibility(View.VISIBLE);
                    galleryHolder.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    galleryHolder.getMicAudioBtn().setVisibility(View.GONE);
                }
            }
            if (galleryHolder.getNoImgName() != null && !TextUtils.isEmpty(info.getTername())) {
                if (PlatFormTypeUtil.isBox())
                    galleryHolder.getNoImgName().setText("");
                else
                    galleryHolder.getNoImgName().setText(info.getTername().substring(0, 1));
            }
        }
    }

    @Override
    public void updateGalleryMasterBg(Object objViewHolder, MemberInfo info, SrcidMemeber member) {
        try {
            // The m_vedio_bk background is used only when both the term id and the camera video id
            // match the member; anything else gets m_vedio_bg.
            if (objViewHolder instanceof RenderEntry) {
                if (info.getTermid() == member.getTermId() && info.getCameraVideoId() == member.getSrcid()) {
                    ((RenderEntry) objViewHolder).getMasterBg().setBackgroundResource(R.drawable.m_vedio_bk);
                } else {
                    ((RenderEntry) objViewHolder).getMasterBg().setBackgroundResource(R.drawable.m_vedio_bg);
                }
                if (PlatFormTypeUtil.isBox())
                    ((RenderEntry) objViewHolder).getNoImgName().setText("");
                else
                    ((RenderEntry) objViewHolder).getNoImgName().setText(info.getTername().substring(0, 1));
            } else if (objViewHolder instanceof LCameraEntry) {
                if (info.getTermid() == member.getTermId() && info.getCameraVideoId() == member.getSrcid()) {
                    ((LCameraEntry) objViewHolder).getmLayout().setBackgroundResource(R.drawable.m_vedio_bk);
                } else {
                    ((LCameraEntry) objViewHolder).getmLayout().setBackgroundResource(R.drawable.m_vedio_bg);
                }
                if (PlatFormTypeUtil.isBox())
                    ((LCameraEntry) objViewHolder).getNoImgName().setText("");
                else
                    ((LCameraEntry) objViewHolder).getNoImgName().setText(info.getTername().substring(0, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPageControl(final int currentIndex, final int pageCount) {
        if (pageControl != null) {
            pageControl.setPageControl(currentIndex, pageCount);
        }
        // 0 and 0 means there are no pages. While this user is sending a share, the
        // back-to-speaker button is hidden. It is never shown again here.
        if (currentIndex == 0 && pageCount == 0) {
            if (sharePicPrestener != null && sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                if (btnBackSpeaker != null)
                    btnBackSpeaker.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideFoodHeadView(boolean show) {
        if (mHandler != null) {
            // Posts message code 100. Nothing happens if the handler is not set.
            mHandler.sendEmptyMessage(100);
        }
    }

    @Override
    public void updateHandUpCount() {
        if (mHandler != null) {
            // Posts message code 170. Nothing happens if the handler is not set.
            mHandler.sendEmptyMessage(170);
        }
    }

    /**
     * 离开，结束会议销毁所有dialog
     */
    private void onDestroyDialog() {
        closeLoadingDialog();
        // The order ends with the leave_meeting event, so it goes out only after every popup,
        // float view and dialog below has been closed.
        FloatingView.get().remove(null);
        ScreenShareEvent.getInstance().destroyShareFloat();
        // Each close helper sets its field to null, so running this twice does nothing the second
        // time.
        dismissDialog();
        streamCloseDialog();
        closeShareDialog();
        closeMoreDialog();
        closeTVShareDialog();
        tvStreamCloseDialog();
        PubLogUtil.writeToFile(TAG, "onDestroyDialog...closeAllDialog..离开会议");
        EndOrLeaveMeetingDialogUtil.getInstance().closeAllDialog();
        closeOtherSharingDialog();
        joinUrlConfirmCloseDialog();
        CameraPopupWindowUtil.getInstance().closeCameraPopupWindow();
        ChatSetUtil.getInstance().closePadChatDialog();
        closeCameraErrorDialog();
        PubLogUtil.writeToFile(TAG, "onDestroyDialog.....关闭直播");
        LiveSetUtil.getInstance().closeLiveDialog();
        EventBusHander.getInstance().handMessageEvent("leave_meeting", "");
    }

    /**
     * SDK测试弹框
     */
    private void dismissDialog() {
        try {
            // A null dialog returns at once. Any exception from dismiss is swallowed, so teardown
            // goes on.
            if (dialog == null) {
                return;
            }
            // Reached only with a non-null dialog, so it is dismissed whether or not it is
            // showing, then cleared.
            if (dialog != null || dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 流信息
     */
    private void streamCloseDialog() {
        try {
            if (streamInfoPopupWindow == null) {
                return;
            }
            // Same rule as the SDK test dialog: dismissed if set, then cleared.
            if (streamInfoPopupWindow != null || streamInfoPopupWindow.isShowing()) {
                streamInfoPopupWindow.dismiss();
                streamInfoPopupWindow = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入链接确认框
     */
    private void joinUrlConfirmCloseDialog() {
        try {
            if (joinUrlConfirmDialog == null) {
                return;
            }
            if (joinUrlConfirmDialog != null || joinUrlConfirmDialog.isShowing()) {
                joinUrlConfirmDialog.dismiss();
                joinUrlConfirmDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享会议
     */
    private void closeShareDialog() {
        try {
            if (shareDialog == null) {
                return;
            }
            if (shareDialog != null || shareDialog.isShowing()) {
                shareDialog.dismiss();
                shareDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更多设置弹框
     */
    private void closeMoreDialog() {
        try {
            if (moreSetupDialog == null) {
                return;
            }
            if (moreSetupDialog != null || moreSetupDialog.isShowing()) {
                moreSetupDialog.dismiss();
                moreSetupDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投影分享会议
     */
    private void closeTVShareDialog() {
        try {
            if (tvshareDialog == null) {
                return;
            }
            if (tvshareDialog != null || tvshareDialog.isShowing()) {
                tvshareDialog.dismiss();
                tvshareDialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投影流信息
     */
    private void tvStreamCloseDialog() {
        try {
            if (tvStreamInfosPopupWindow == null) {
                return;
            }
            if (tvStreamInfosPopupWindow != null || tvStreamInfosPopupWindow.isShowing()) {
                tvStreamInfosPopupWindow.dismiss();
                tvStreamInfosPopupWindow = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
