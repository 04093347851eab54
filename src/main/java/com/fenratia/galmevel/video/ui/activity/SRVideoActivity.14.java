package com.fenratia.galmevel.video.ui.activity;

import android.content.res.Configuration;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.SRState;
import com.fenratia.galmevel.video.entry.CameraVideoEntry;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.model.bean.SRConfProperty;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.third.ThirdApi;
import com.fenratia.galmevel.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.galmevel.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;
import com.fenratia.galmevel.video.util.ParamUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.ConfirmDialog;
import com.fenratia.galmevel.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;
import com.fenratia.galmevel.video.widget.dialog.chat.ChatSetUtil;
import com.fenratia.galmevel.video.widget.dialog.onlive.LiveSetUtil;
import com.fenratia.galmevel.video.widget.dialog.participant.ParticipantListViewUtil;
import com.fenratia.galmevel.video.widget.dialog.stream.StreamInfosPopupWindow;
import java.util.ArrayList;
import java.util.Observer;
import org.fenratia.eventbus.Subscribe;
import org.fenratia.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;
import org.fenratia.huijian.hd.basemodule.util.AnimationUtil;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer,
        MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {

    private SRLog log;

    private SRConfProperty property;
    private ISRMeetHistoryBusinessService isrMeetHistoryBusinessService;
    private ConfirmDialog cameraFailDialog;
    private ArrayList<String> tipList;
    private ImageButton btnMeetNetwork;
    private RelativeLayout land_meet_waiting;
    private int mScreenH;
    private int mScreenW;
    private RelativeLayout meet_waiting;
    private MoreSetupPopupWindow moreSetupDialog;
    private RelativeLayout port_meet_waiting;
    private RelativeLayout reconnect_layout;
    private ShareMeetingPopupWindow shareDialog;
    private StreamInfosPopupWindow streamInfoPopupWindow;
    private TextView toast_txt;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    private int currentSenceMode;
    private String leaveJoinUrl;
    private boolean isStartWait;
    private boolean isEndOrLeave;
    private Handler mHandler;
    private boolean isToastNetWork;

    @Override
    public void onServerOk(int port) {


    }


    @Override
    protected boolean isSupportActionBar() {
        return true;
    }


    /**
     * 获取当前SDK的连网状态
     */
    private void updateCurrentSDKNetWork(int speed) {
        // speed is used directly as a background resource id. With 0 the background is removed and
        // the toast flag resets, so the next non-zero speed sets it again. Nothing changes on a
        // box or when isCheckBack is false.
        if (!PlatFormTypeUtil.isBox() && BaseConfiguration.isCheckBack) {
            btnMeetNetwork.setBackgroundResource(speed);
            if (speed == 0) {
                isToastNetWork = false;
            } else if (!isToastNetWork) {
                isToastNetWork = true;

            }
        }
    }

    private boolean isHaveFootDialog() {
        // A non-null popup field counts as an open dialog, so these fields must be set back to
        // null when their popups close.
        return EndOrLeaveMeetingDialogUtil.getInstance().isShowEndOrLeaveDialog() || shareDialog != null
                || moreSetupDialog != null;
    }

    private boolean isHaveDialog() {
        return ParticipantListViewUtil.getInstance().isPadParticipantDialogState() || streamInfoPopupWindow != null
                || LiveSetUtil.getInstance().isShowPadOnliveDialog() || ChatSetUtil.getInstance().isShowPadChatDialog();
    }

    private void getToastTxt() {
        try {
            if (tipList != null && tipList.size() > 0) {
                String message = tipList.get(0);
                log.E("addTipList。。。。。11111。。。。。size：" + tipList.size() + "   message:" + message);
                if (toast_txt != null && toast_txt.getVisibility() != View.VISIBLE) {
                    // In scene mode 3 the tip view stays hidden, but the tip is still queued and
                    // timed as usual.
                    if (currentSenceMode != 3) {
                        AnimationUtil.fadeInAnimation(toast_txt);
                        toast_txt.setVisibility(View.VISIBLE);
                    } else {
                        toast_txt.setVisibility(View.GONE);
                    }
                }
                // Because && binds tighter than ||, this reads as "empty, or mentions neither
                // leave nor join". Empty messages and ordinary tips are cut to 20 characters, and
                // join/leave notices get 32.
                if (TextUtils.isEmpty(message) || !message.contains(getResources().getString(R.string.sr_leaveMeeting)) && !message.contains(getResources().getString(R.string.sr_joinMeeting))) {
                    InputFilter[] arrayOfInputFilter = {new InputLengthFilterUtil(20, true)};
                    toast_txt.setFilters(arrayOfInputFilter);
                } else {
                    InputFilter[] arrayOfInputFilter = {new InputLengthFilterUtil(32, true)};
                    toast_txt.setFilters(arrayOfInputFilter);
                }
                String text = "getToastTxt.....提示........message:" + message;
                writeToFile(text);
                toast_txt.setText(message);
                // Each shown tip stays up for 2000 ms before message 185 is handled. Tips are
                // shown one at a time from the head of tipList.
                mHandler.sendEmptyMessageDelayed(185, 2000);
            } else {
                if (toast_txt != null && toast_txt.getVisibility() != View.GONE) {
                    AnimationUtil.fadeOutAnimation(toast_txt);
                    toast_txt.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideToastTxt() {
        try {
            if (tipList != null && tipList.size() > 0) {
                // The head of tipList is the tip currently on screen. Removing it here lets the
                // next getToastTxt call show the following entry, or hide the view when the list
                // is empty.
                tipList.remove(0);
            }
            if (toast_txt != null && toast_txt.getVisibility() != View.GONE) {
                AnimationUtil.fadeOutAnimation(toast_txt);
                toast_txt.setVisibility(View.GONE);
            }
            // Drop any pending 185 before getToastTxt posts a new one, so at most one 2-second
            // timer is queued for the tip queue.
            mHandler.removeMessages(185);
            getToastTxt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onToastTxt() {
        try {
            if (currentSenceMode == 3) {
                // Re-applies the scene-mode-3 rule so that a tip shown before the mode changed is
                // hidden.
                toast_txt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实时获取显示CPU消息
     */
    private void showCPUMessage() {
        Message message = Message.obtain();
        message.what = 186;
        // Posts a single message 186 one second from now. Each call queues one more message.
        mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * 保存当前会议记录
     */
    private void saveCurrentMeetHistory(MeetingInfo mSRMeetingInfo) {
        if (mSRMeetingInfo == null) {
            return;
        }
        // Only meetings that were actually joined are saved. The history service is fetched lazily
        // on first use and then kept.
        if (!mSRMeetingInfo.isJoinMeet()) {
            return;
        }
        if (isrMeetHistoryBusinessService == null) {
            isrMeetHistoryBusinessService = ModuleUtil.getInstance().getSrMeetHistoryBusinessService(this);
        }
        isrMeetHistoryBusinessService.setMeetHistory(mSRMeetingInfo);
    }


    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        // Entering or leaving multi-window mode is only logged; the layout is not changed here.
        log.E("SRVideoActivity.......onMultiWindowModeChanged....isInMultiWindowMode:" + isInMultiWindowMode + "   orientation:" + newConfig.orientation);
        if (isInMultiWindowMode) {
            log.E("SRVideoActivity.......onMultiWindowModeChanged....进入分屏了....");
        } else {
            log.E("SRVideoActivity.......onMultiWindowModeChanged....退出分屏了....");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event == null) {
            return;
        }
        try {
            String type = event.getHandle();
            String message_name_space = "sr:huijian:event:message";
            // Only events with this handle are processed; all others are ignored. A null handle,
            // endpoint or message throws inside the try and is swallowed by the catch below.
            if (type.equals(message_name_space)) {
                String srwsEndpoint = event.getEndpoint();
                String message = event.getMessage();
                boolean messageBoolean = event.isMessageBoolean();
                Object object = event.getObject();
                log.E("MESSAGE_NAME_SPACE.界面消息处理.srwsEndpoint: " + srwsEndpoint + " messageBoolean: " + messageBoolean + " message: " + message);
                switch (srwsEndpoint) {

                    case "initMeetView":
                        initMeetView(messageBoolean);
                        break;
                    case "openOrCloseCamera":
                        if (object != null) {
                            TermBean termBean = (TermBean) object;
                            openOrCloseCamera(termBean);
                        }
                        break;
                    case "camer_hide_view":
                        cameraHideView(messageBoolean);
                        break;
                    case "setMicState":
                        // The mic state comes from the shared ConfigureModelImpl.isMute flag. When
                        // muted, message 184 is posted one second later.
                        meetControlPrestener.setMicState(ConfigureModelImpl.isMute);
                        log.E("openOrCloseSpeaker...入会成功...isMicState:" + meetControlPrestener.getMicState());
                        if (ConfigureModelImpl.isMute) {
                            mHandler.sendEmptyMessageDelayed(184, 1000);
                        }
                        break;
                    case "dis_camera_failer_dialog":
                        if (cameraFailDialog != null && cameraFailDialog.isShowing()) {
                            log.E("isHaveHdmiCamera（）onHdmiCameraAttach  关闭打开失败弹框");
                            cameraFailDialog.dismiss();
                        }
                        break;
                    case "Camera_Presiom":
                        if (object != null) {
                            UsbDevice usbDevice = (UsbDevice) object;
                            if (usbDevice != null) {
                                log.E("usbCamera== Camera_usb_Presiom： " + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() + " usbDevice.getDeviceId()： " + usbDevice.getDeviceId());
                                // Capture restarts only when the permitted USB device is the one
                                // the camera presenter is currently using; other devices are
                                // ignored.
                                if (CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() == usbDevice.getDeviceId()) {
                                    CameraVideoUtil.getInstance().getCameraPrestener().startCapture(this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                                }
                            }
                        }
                        break;
                    case "updateCameraUI":
                        if (object != null) {
                            log.E("usbCamera==刷新相机列表");
                            CameraVideoEntry cameraVideoEntry = (CameraVideoEntry) object;
                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                            CameraPopupWindowUtil.getInstance().updateCameraUI(this, cameraVideoEntry.getCameraType(), cameraVideoEntry.getCameraDeviceId());
                        }
                        break;
                    case "reply_apply_sharing":
                        // "Agree" is tested before "Refused", so a message containing both counts
                        // as agreement. Any other text is only written to the log file.
                        if (message.contains("Agree")) {
                            writeToFile("-------同意其他终端共享了-----..");
                            requestStopSendShare(true, true);
                        } else if (message.contains("Refused")) {
                            writeToFile("-------拒绝其他终端共享了-----..");
                            if (meetVideoPrestener != null) {
                                meetVideoPrestener.resposeSendDualVideoProxy(false);
                            }
                        } else {
                            String text = "-------申请共享-----..message：" + message;
                            writeToFile(text);
                        }
                        break;
                    case "end_or_leave_meeting":
                        // "EndMeeting" is tested before "LeaveMeeting". Ending clears data at
                        // once, while leaving posts message 108 to the handler.
                        if (message.contains("EndMeeting")) {
                            writeToFile("-------结束会议-----..");
                            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_end);
                            EndOrLeaveMeetingClearData(true, false, "正常退出");
                        } else if (message.contains("LeaveMeeting")) {
                            writeToFile("-------离开会议-----..");
                            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_leave);
                            mHandler.sendEmptyMessage(108);
                        } else {
                            String text = "-------离开/结束会议-----..message：" + message;
                            writeToFile(text);
                        }
                        break;
                    case "onConfigurationChanged":
                        log.E("onConfigurationChanged-------其他界面横竖屏切换了.....");
                        // Re-read the orientation before updating the layout, because the rotation
                        // happened while another screen was in front.
                        ParamUtil.getScreenOrientation(SRVideoActivity.this);
                        updateOnConfigurationChanged();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setCurrentWaitState(int type) {
        try {
            // Type 8 hides the waiting screen and closes the waiting dialog. Every other type
            // shows it in the layout for the current orientation.
            if (type == 8) {
                EndOrLeaveMeetingDialogUtil.getInstance().closeWaitingDialog(false);
                meet_waiting.setVisibility(View.GONE);
            } else {
                meet_waiting.setVisibility(View.VISIBLE);
                // A square screen (width equal to height) gets the portrait layout.
                if (DisplayUtil.getScreenWidthPixels(SRVideoActivity.this) > DisplayUtil.getScreenHeightPixels(SRVideoActivity.this)) {
                    if (land_meet_waiting != null) {
                        land_meet_waiting.setVisibility(View.VISIBLE);
                    }
                    if (port_meet_waiting != null) {
                        port_meet_waiting.setVisibility(View.GONE);
                    }
                    log.E("setCurrentWaitState...............横屏");
                } else {
                    if (port_meet_waiting != null) {
                        port_meet_waiting.setVisibility(View.VISIBLE);
                    }
                    if (land_meet_waiting != null) {
                        land_meet_waiting.setVisibility(View.GONE);
                    }
                    log.E("setCurrentReconnectState...............竖屏");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 结束/离开等待view
     */
    private class waitExitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Leaving the waiting screen goes through EndOrLeaveMeetingDialogUtil with the current
            // meeting presenter.
            EndOrLeaveMeetingDialogUtil.getInstance().exitMeetWaiting(SRVideoActivity.this, meetVideoPrestener);
        }
    }

    /**
     * 更多设置列表是否有内容，没有则关闭更多弹框
     */
    private boolean isShowMoreSetList() {
        String[] moreSetList = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
        // A null or empty list closes the more-settings popup and reports false.
        if (moreSetList == null || moreSetList.length <= 0) {
            closeMoreDialog();
            return false;
        }
        return true;

    }

    private void noActionHideFootView() {
        if (PlatFormTypeUtil.isBox()) {
            // Removing any queued 141 first restarts the 5-second countdown instead of keeping an
            // older, earlier one.
            if (mHandler.hasMessages(141)) {
                mHandler.removeMessages(141);
            }
            mHandler.sendEmptyMessageDelayed(141, 5000);
        }
    }

    /**
     * 盒子上按键时重置底部栏的自动隐藏
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On a box, a key press cancels the footer auto-hide and the key release re-arms it.
        // Holding a key therefore keeps the footer visible.
        if (PlatFormTypeUtil.isBox()) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    mHandler.removeMessages(141);
                    break;

                case KeyEvent.ACTION_UP:
                    noActionHideFootView();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 取消重连：离开会议并关闭界面
     */
    private class reconnectExitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                log.E("SRVideoActivity....取消重连.....getMeetingState:" + meetVideoPrestener.getMeetingState() + " .SRSdkJni... isEndOrLeave:" + isEndOrLeave);
                // Only states 1 and 7 send an end/leave request. isEndOrLeave stops a second
                // request when one is already under way.
                if ((meetVideoPrestener.getMeetingState() == 1 || (meetVideoPrestener.getMeetingState() == 7)) && !isEndOrLeave) {
                    endOrLeave(false, "正常退出");
                }
                mHandler.removeMessages(101);
                log.E("SRVideoActivity...取消重连...离开会议....关闭界面.." + meetVideoPrestener.getUrlJoinConfWaitConfId());
                // These checks are exclusive. When a wait conference id is present it wins over
                // isStartConfWait. The server is stopped only when neither kind of wait is
                // pending.
                if (StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId()) && !meetVideoPrestener.isStartConfWait()) {
                    leaveJoinUrl = "";
                    isStartWait = false;

                    writeToFile("SRVideoActivity.....reconnectExitClickListener...stopServer..");
                    ThirdApi.getIntance(SRVideoActivity.this).stopServer(SRVideoActivity.this);

                } else if (!StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())) {
                    leaveJoinUrl = meetVideoPrestener.getUrlJoinConfWaitConfId();
                    isStartWait = false;
                } else if (meetVideoPrestener.isStartConfWait()) {
                    isStartWait = true;
                    leaveJoinUrl = "";
                }
                writeToFile("SRVideoActivity...取消重连...clear");
                // clear() runs before finish() so the meeting state is torn down while the
                // activity is still alive.
                clear();
                finish();
                writeToFile("SRVideoActivity...取消重连...finish");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private SRConfProperty getBeforeReconnectState() {
        // While the reconnect layout is visible, the current speaker, mic and camera states are
        // captured so the rejoin keeps them.
        if (reconnect_layout != null && reconnect_layout.getVisibility() == View.VISIBLE) {
            int speakerState = meetControlPrestener.getSpeakState();//扬声器
            boolean micState = meetControlPrestener.getMicState();
            boolean cameraState = CameraVideoUtil.getInstance().getLocalCameraState();
            log.E("SRVideoActivity....断线重连准备入会...speakerState:" + speakerState + "  micState:" + micState + "  cameraState:" + cameraState);
            // The same property object is reused and updated in place rather than replaced. Note
            // that the camera flag stored is the negation of getLocalCameraState.
            if (property == null) {
                property = new SRConfProperty(speakerState, micState, !cameraState, true);
            } else {
                property.setSpeakerOn(speakerState);
                property.setMicOn(micState);
                property.setCameraOn(!cameraState);
                property.setmSetting(true);
            }
            // ConfigureModelImpl.isSpeakerOn is true only when the speaker state is exactly 1.
            if (speakerState == 1) {
                ConfigureModelImpl.isSpeakerOn = true;
            } else {
                ConfigureModelImpl.isSpeakerOn = false;
            }
            return property;
        } else {
            // Outside reconnection this returns the previous property, or null if none was ever
            // built. The speaker defaults to on when there is nothing to restore.
            if (property != null) {
                property.setmSetting(false);
                if (property.isSpeakerOn() == 1) {
                    ConfigureModelImpl.isSpeakerOn = true;
                } else {
                    ConfigureModelImpl.isSpeakerOn = false;
                }
            } else {
                ConfigureModelImpl.isSpeakerOn = true;
            }
            log.E("SRVideoActivity....正常准备入会...isSpeakerOn:" + ConfigureModelImpl.isSpeakerOn + "   property:" + GsonUtil.gsonString(property));
            return property;
        }
    }

    private SRConfigureDualVideo dualVideo;

    private void isAgreeShare(boolean isForbidLabel, boolean isHasDualLabel) {
        if (dualVideo == null) {
            dualVideo = new SRConfigureDualVideo();
        }
        // dualVideo is reused across calls, so av type, shared audio and pause are reset to 0, 0
        // and false every time. Only the mark permission differs between the two branches.
        dualVideo.setAvtype(0);
        dualVideo.setSharedaudio(0);
        dualVideo.setPauseSendDualVideo(false);
        if (isForbidLabel) {
            log.E("SRVideoActivity..........isAgreeShare.......禁止标注");
            meetControlPrestener.setAllowLabel(false);
            dualVideo.setAllowMark(false);
            meetControlPrestener.changeSendDualVideoStatus(dualVideo);
            // The toast appears only when a dual-stream label is present; the label permission is
            // sent either way.
            if (isHasDualLabel) {
                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_forbid_share_label));
            }
        } else {
            log.E("SRVideoActivity..........isAgreeShare.......允许标注");
            meetControlPrestener.setAllowLabel(true);
            dualVideo.setAllowMark(true);
            meetControlPrestener.changeSendDualVideoStatus(dualVideo);
            if (isHasDualLabel) {
                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_allow_share_label));
            }
        }
    }

}
