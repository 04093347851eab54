package com.fenratia.galmevel.video.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.res.Configuration;
import android.hardware.usb.UsbDevice;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import com.galmevel.capture.render.CameraInterface;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.base.util.receiver.BluetoothStatusReceiver;
import com.fenratia.galmevel.base.util.receiver.HeadStatusReceiver;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ScreenShareEvent;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.third.ThirdApi;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.util.ParamUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.util.rom.RomUtils;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.OtherSharingDialog;
import com.fenratia.galmevel.video.widget.dialog.SDKTestDialog;
import com.fenratia.galmevel.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.TVShareMeetingPopupWindow;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.dialog.MyLoadingDialog;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {

    private String leaveJoinUrl;
    private boolean isStartWait;
    private MyLoadingDialog loadingDialog;
    private RelativeLayout meet_loading;
    private FrameLayout footLayout;
    private int mScreenW, mScreenH;

    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;

    SDKTestDialog dialog;
    private int currentVolume;//扬声器声音

    private boolean isEndOrLeave;
    private OtherSharingDialog otherSharingDialog;
    private ShareMeetingPopupWindow shareDialog;
    private TVShareMeetingPopupWindow tvshareDialog;
    private ScrollLayout mScrollLayout;
    private int currentSenceMode;
    private ImageButton btnBackSpeaker;
    private boolean isReceiver;
    private SRLog log;
    private boolean isOpenAlbum;
    private boolean renderFrameCallback;
    private Handler mHandler;

    private void EndOrLeaveMeetingClearData(boolean isEnd, boolean isSDKBack, String exitReason) {
        try {
            writeToFile("--------------EndOrLeaveMeetingClearData...当前会议状态:" + meetVideoPrestener.getMeetingState() + "   exitReason: " + exitReason + "    isEnd:" + isEnd + " isSDKBack:" + isSDKBack);
            if (meetVideoPrestener.getMeetingState() == 1) {
                if (isEnd) {
                    endOrLeave(true, exitReason);
                } else {
                    endOrLeave(false, exitReason);
                }
            } else {
                // A state other than 1 ends the meeting through the SDK only when the call did not
                // come from the SDK and the state is not 0. Every other case only clears local
                // data and closes the screen.
                if (!isSDKBack && meetVideoPrestener.getMeetingState() != 0) {
                    endOrLeave(false, exitReason);
                } else {
                    log.E("SRVideoActivity...EndOrLeaveMeetingClearData...离开会议....关闭界面....getUrlJoinConfWaitConfId:" + meetVideoPrestener.getUrlJoinConfWaitConfId());
                    // The server is stopped only when no URL-join wait conference is pending and
                    // no start-conference wait is pending. Otherwise the pending state is kept in
                    // leaveJoinUrl or isStartWait.
                    if (StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId()) && !meetVideoPrestener.isStartConfWait()) {
                        leaveJoinUrl = "";
                        isStartWait = false;
                        writeToFile("SRVideoActivity.....EndOrLeaveMeetingClearData...stopServer..");
                        ThirdApi.getIntance(this).stopServer(this);
                    } else {
                        // A pending URL-join wait conference takes precedence. If both are
                        // pending, leaveJoinUrl keeps the id and isStartWait stays false, so at
                        // most one of the two is ever set.
                        if (!StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())) {
                            leaveJoinUrl = meetVideoPrestener.getUrlJoinConfWaitConfId();
                            isStartWait = false;
                        } else {
                            if (meetVideoPrestener.isStartConfWait()) {
                                isStartWait = true;
                                leaveJoinUrl = "";
                            }
                        }
                    }
                    writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData...........clear");
                    clear();
                    // On a box in state 2, finish is not called here. Message 187 is posted 2000
                    // ms later instead, after clear() has already run.
                    if (PlatFormTypeUtil.isBox() && meetVideoPrestener.getMeetingState() == 2) {
                        mHandler.sendEmptyMessageDelayed(187, 2000);
                    } else {
                        finish();
                    }
                    writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData...finish");
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void unRegisterReceiver() {
        try {
            if (!PlatFormTypeUtil.isBox()) {
                if (SRUtil.isMeetConnecting()) {
                    // isReceiver is cleared before unregistering, so a second call does nothing.
                    // Receivers are touched only on non-box platforms and only while the meeting
                    // is connecting.
                    if (isReceiver) {
                        log.E("EndOrLeaveMeetingClearData.......注销广播...");
                        isReceiver = false;
                        HeadStatusReceiver.unRegisterHeadSetReceiver(this);
                        BluetoothStatusReceiver.unRegisterBluetoothSetRReceiver(this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoadmediumDialog(boolean isShow) {
        try {
            if (!isShow) {
                closeLoadingDialog();
            } else {
                closeLoadingDialog();
                String text = getResources().getString(R.string.sr_loading);
                loadingDialog = new MyLoadingDialog(this, R.style.sr_custom_dialog, R.layout.sr_load_dialog, text, "dialog_prompt", "dialog_load_img", true);
                loadingDialog.show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void closeLoadingDialog() {
        try {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
            // The field is cleared only after dismiss returns. If dismiss throws, the reference is
            // kept.
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ToastCommomShow(String obj) {
        // On a box the message is shown directly. Otherwise it is posted to the handler as message
        // 152 with the text as obj.
        if (PlatFormTypeUtil.isBox()) {
            showMsg(obj);
        } else {
            Message msg = mHandler.obtainMessage();
            msg.obj = obj;
            msg.what = 152;
            mHandler.sendMessage(msg);
        }
    }

    private void endOrLeave(boolean isEnd, String exitReason) {
        log.E("SRVideoActivity.掉sdk退出接口..EndOrLeaveMeetingClearData..isEnd:" + isEnd);
        // These two flags are set before the try block, so they still hold if a later step throws.
        renderFrameCallback = false;
        isEndOrLeave = true;
        log.E("isEndOrLeave..SRSdkJni....endOrLeave......565656666..");
        // A NullPointerException anywhere in this block is swallowed, and the steps after the
        // failing call are skipped.
        try {
            meetControlPrestener.handUp(false);
            if (videoSceneMgrPrestener != null) {
                videoSceneMgrPrestener.closeSelectAll();
            }
            // Your own share is stopped only for a non-empty exitReason other than the
            // waiting-room move. A null or empty reason, or a move to the waiting room, leaves
            // sharing running.
            if (!StringUtil.isEmptyOrNull(exitReason)) {
                if (!exitReason.equals("exit main room then to waiting room")) {
                    log.E("SRVideoActivity.掉sdk退出接口..EndOrLeaveMeetingClearData..isBeingShare:" + sharePicPrestener.isBeingShare() + " isOwnSendShare:" + sharePicPrestener.isOwnSendShare());
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        requestStopSendShare(false, false);
                    }
                }
            }
            if (isEnd) {
                if (meetVideoPrestener != null) {
                    writeToFile("endOrLeave...结束会议(sdk)...exitReason:" + exitReason);
                    meetVideoPrestener.endMeeting(true, exitReason);
                    // Only ending the meeting, not leaving it, also posts message 160 with the
                    // exit reason, 80 ms after endMeeting.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(160, exitReason), 80);
                }
            } else {
                if (meetVideoPrestener != null) {
                    writeToFile("endOrLeave...离开会议(sdk)...exitReason:" + exitReason);
                    meetVideoPrestener.endMeeting(false, exitReason);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



    private void openTestPopWindow() {
        try {
            if (dialog == null) {
                dialog = new SDKTestDialog(SRVideoActivity.this);
            }
            dialog.showPopupWindow();
            // The dialog instance is reused, but its listener is set again on every open.
            dialog.setClicklistener(new SDKTestDialog.ClickListenerInterface() {
                @Override
                public void onSdkTest(String[] commond) {
                    meetControlPrestener.SetUserCmdToEngine(commond);
                }

                @Override
                public void onVolume() {
                    // Any non-zero volume toggles to 0, and 0 toggles to 180.
                    if (currentVolume != 0) {
                        currentVolume = 0;
                        log.E("关闭音频流");
                    } else {
                        currentVolume = 180;
                        log.E("打开音频流");
                    }
                    meetControlPrestener.setOutputDeviceVolume(currentVolume);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    private void onPuseCloseSelecet() {
        try {
            writeToFile("SRVideoActivity...后台..onConfigurationChanged..meet_loading=" + meet_loading.getVisibility());
            //纯音频会议不需要处理后台视频打开和关闭操作
            if (meetVideoPrestener != null &&
                    meetVideoPrestener.isAudioMeet()) {
                return;
            }
            boolean irregularLocalCamera = CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera();
            // The local camera is closed only when the flag is false. A camera that is already
            // closed is left as it is.
            if (!irregularLocalCamera) {
                writeToFile("SRVideoActivity...后台.onConfigurationChanged...关闭本地视频:");
                CameraEvent.getInstance().colseLocalCamera(true);
            } else {
                writeToFile("SRVideoActivity...后台..onConfigurationChanged..已经关闭本地视频:");
            }
            // Only Huawei ROMs on API level 18 or lower remove the small view of the large scene.
            if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= 18) {
                videoSceneMgrPrestener.removeLargeSenceSamllView();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void onResumeOpenRemoteSelect() {
        try {
            writeToFile("SRVideoActivity...前台onConfigurationChanged...需要更新下屏幕的方向，防止变形....");
            int isSearchVideo = 0;
            // The orientation is read again before the layout is updated, so the video is laid out
            // for the current screen.
            ParamUtil.getScreenOrientation(this);
            updateOnConfigurationChanged();
            writeToFile("SRVideoActivity...前台onConfigurationChanged...meet_loading=" + meet_loading.getVisibility() + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
            //纯音频会议不需要处理前台视频打开和关闭操作
            if (!meetVideoPrestener.isAudioMeet() && meetVideoPrestener.getMeetingState() == 1) {
                boolean isbeforeCameraState = CameraVideoUtil.getInstance().getCameraPrestener().getCacheCameraState();
                // The branches treat a true value from getOpenOrCloseCamera as a closed camera.
                // False leads to closing it, and true is logged as already closed.
                boolean isCameraState = CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera();
                // In mode 3, logged as driving mode, the camera is always forced closed and the
                // cache is set to true, whatever its state was before going to the background.
                if (currentSenceMode == 3) {
                    if (!isCameraState) {
                        writeToFile("SRVideoActivity...前台onConfigurationChanged(驾驶模式)....关闭本地视频:");
                        CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
                        CameraEvent.getInstance().colseLocalCamera(true);
                    }
                } else {
                    writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....isbeforeCameraState:" + isbeforeCameraState + " isCameraState:" + isCameraState);
                    // The cached state holds the camera state from before the background. If it
                    // was open (false) and is now closed (true), the camera is reopened. If it was
                    // closed and is now open, it is closed again. If it is closed in both, only
                    // the current view is refreshed, and only on scroll page 1.
                    if (!isbeforeCameraState) {
                        if (isCameraState) {
                            // 打开摄像头
                            writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....打开本地视频:");
                            CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(false);
                            CameraEvent.getInstance().openLocalCamera(true);
                        }
                    } else {
                        if (!isCameraState) {
                            writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....关闭本地视频:");
                            CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
                            CameraEvent.getInstance().colseLocalCamera(true);
                        } else {
                            if (mScrollLayout != null) {
                                isSearchVideo = mScrollLayout.getCurScreen();
                                writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....已经关闭本地视频了..curPage：" + isSearchVideo);
                                if (isSearchVideo == 1) {
                                    if (videoSceneMgrPrestener != null) {
                                        videoSceneMgrPrestener.updateCurrentView(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            boolean isBluetoothEnable = meetControlPrestener.getBluetoothStatus();
            BluetoothAdapter mAdapter = meetControlPrestener.getBluetoothAdapter();
            boolean isBluetooth = meetControlPrestener.getSpeakerQueue(AudioManager.MODE_IN_COMMUNICATION);
            int speakerState = meetControlPrestener.getSpeakState();
            int callState = meetControlPrestener.getCallPhone();
            writeToFile("SRVideoActivity.....返回前台时...onConfigurationChanged..蓝牙的状态..BluetoothStatusReceiver.....isBluetoothEnable:" + isBluetoothEnable + "  isBluetooth:" + isBluetooth
                    + "   speakerState:" + speakerState + "   callState:" + callState);
            // Bluetooth is reset only when there is no phone call, speakerState is not 1, the
            // Bluetooth flag and the MODE_IN_COMMUNICATION speaker queue are both true, and the
            // adapter exists and is enabled.
            if (callState == TelephonyManager.CALL_STATE_IDLE) {
                if (speakerState != 1) {
                    if (isBluetoothEnable && isBluetooth && null != mAdapter && mAdapter.isEnabled()) {
                        log.E("SRVideoActivity...BluetoothStatusReceiver.onConfigurationChanged..返回前台...重置蓝牙....");
                        meetControlPrestener.resetBluetooth(true, false);
                    }
                }
            } else {
                log.E("SRVideoActivity...BluetoothStatusReceiver..onConfigurationChanged.返回前台...此时正在通话中，不处理....");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    /**
     * 申请共享回调
     */
    @Override
    public void onReqDualVideoProxyCallBack(MemberInfo memberInfo) {
        writeToFile("-------申请共享弹框-------onReqDualVideoProxyCallBack..termid:" + memberInfo.getTermid());
        ScreenShareEvent.getInstance().isEnableLabel(false);
        // Before the prompt is posted as message 154, the label is disabled and requestBackFront
        // is called. The prompt text is the terminal name, a newline, then the agree question.
        requestBackFront();
        String tip = memberInfo.getTername() + "\n" + getResources().getString(R.string.sr_request_project_is_agree);
        Message msg = mHandler.obtainMessage();
        msg.obj = tip;
        msg.what = 154;
        mHandler.sendMessage(msg);
    }


    /**
     * 回调扩展SDK事件
     */
    @Override
    public void onThirdCameraRotation() {
        log.E("SRVideoActivity....切换相机了....更新相机角度......");
        HuiJianSDKEvent.getInstance().onUpdateCameraRotation(1);
    }

    /**
     * USB摄像头连接
     */
    @Override
    public void onUsbAttach(UsbDevice device) {
        CameraVideoUtil.getInstance().onUsbAttach(device);
    }


    /**
     * USB摄像头断开
     */
    @Override
    public void onUsbDettach(UsbDevice device) {
        log.E("usbCamera==相机拔出");
        CameraVideoUtil.getInstance().onUsbDettach(device);
    }


    /**
     * hide/show view
     */
    @Override
    public void hideOrShowPageNum(int PageType) {
        try {
            if (SRUtil.isShowBrowseScene()) {
                // PageType 0 shows the page control and hides the back-speaker button. Any other
                // value does the reverse. The button changes only in modes 1 and 4, and nothing
                // changes unless the browse scene is shown.
                if (PageType == 0) {
                    setPageControlVisibility(View.VISIBLE);
                    if (currentSenceMode == 1 || currentSenceMode == 4) {
                        if (btnBackSpeaker.getVisibility() != View.GONE) {
                            btnBackSpeaker.setVisibility(View.GONE);
                        }
                    }
                } else {
                    setPageControlVisibility(View.GONE);
                    if (currentSenceMode == 1 || currentSenceMode == 4) {
                        if (btnBackSpeaker.getVisibility() != View.VISIBLE) {
                            btnBackSpeaker.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        writeToFile("SRVideoActivity.....系统旋转消息.0000..onConfigurationChanged...orientation:" + newConfig.orientation);
        // The super call comes first, then the orientation is read again before
        // updateOnConfigurationChanged uses it.
        super.onConfigurationChanged(newConfig);
        writeToFile("SRVideoActivity.....系统旋转消息..1111.onConfigurationChanged...orientation:" + newConfig.orientation);
        ParamUtil.getScreenOrientation(this);
        writeToFile("SRVideoActivity.....系统旋转消息..22222.onConfigurationChanged...getRotation:" + CameraInterface.getInstance().getRotation());
        updateOnConfigurationChanged();
    }


    private void otherSharingDialog(final int type) {
        String msg = getResources().getString(R.string.sr_is_sure_share_projector);
        try {
            // Any previous confirm dialog is closed before a new one is created.
            closeOtherSharingDialog();
            otherSharingDialog = new OtherSharingDialog(SRVideoActivity.this, R.style.sr_custom_dialog, msg);
            otherSharingDialog.show();
            otherSharingDialog.setClicklistener(new OtherSharingDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    // Message 104 is sent before sharing starts. A type other than 1 or 2 only
                    // sends it and closes the dialog.
                    mHandler.sendEmptyMessage(104);
                    if (type == 1) {
                        requestStartSendShare(true);
                        sharePicPrestener.setScreenShare(false);
                    } else if (type == 2) {
                        requestScreenShare();
                    }
                    closeOtherSharingDialog();
                }

                @Override
                public void onCancel() {
                    // Cancelling drops the photo selection made for this share.
                    sharePicPrestener.clearSelectPhoto();
                    closeOtherSharingDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sharePicPopupWindow() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                tvshareDialog = new TVShareMeetingPopupWindow(SRVideoActivity.this, meetVideoPrestener.getConfId());
                tvshareDialog.showPopupWindow(footLayout);
            } else {
                closeShareDialog();
                shareDialog = new ShareMeetingPopupWindow(SRVideoActivity.this);
                shareDialog.showPopupWindow(footLayout);
                shareDialog.setClicklistener(new ShareMeetingPopupWindow.ClickListenerInterface() {
                    @Override
                    public void onDesktopSharing(final int type) {
                        if (type == 1) {
                            // isOpenAlbum is set before the permission request with code 101.
                            // Pictures are loaded only from the granted-read callback.
                            isOpenAlbum = true;
                            RequestPermissionsUtil.getInstance().initReadPermission(SRVideoActivity.this, 101, new RequestPermissionsUtil.ReadPermissionsListener() {
                                @Override
                                public void onRead() {
                                    sharePicPrestener.achieveAllPicList(SRVideoActivity.this);
                                }
                            });
                        } else if (type == 2) {
                            // The confirm dialog appears only when someone else is sharing.
                            // Otherwise the screen share starts directly.
                            if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare()) {
                                log.E("SRVideoActivity....申请共享屏幕");
                                otherSharingDialog(type);
                            } else {
                                requestScreenShare();
                            }

                        }
                    }

                    @Override
                    public void onCancel() {
                        closeShareDialog();
                        updateLargeNameLayout();
                    }
                });
                // Only on a pad, message 141 is posted after the popup is shown.
                if (CommonUtils.isPad(getApplicationContext())) {
                    mHandler.sendEmptyMessage(141);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private int getFlymeBottom() {
        // Only Flyme in portrait or square reserves the smart bar height. For example, 1080x1920
        // returns the smart bar height and 1920x1080 returns 0. This relies on mScreenW and
        // mScreenH holding the current size.
        if (CommonUtils.isFlyme()) {
            if (mScreenW > mScreenH) {
                return 0;
            } else {
                return CommonUtils.getSmartBarHeight(this);
            }
        } else {
            return 0;
        }
    }

}
