package com.fenratia.galmevel.video.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.galmevel.capture.render.CameraInterface;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ScreenShareEvent;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.prestener.ILabelPrestener;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.screencap.ScreenCaptureService;
import com.fenratia.galmevel.video.screencap.ShotScreenUtil;
import com.fenratia.galmevel.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.galmevel.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.chat.ChatSetUtil;
import com.fenratia.galmevel.video.widget.dialog.onlive.LiveSetUtil;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * Video meeting activity.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer,
        MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {

    private FrameLayout footLayout;
    private FrameLayout headLayout;
    private MyOrientationDetector myOrientationDetector;
    VideoControlScene mControlVideoScene;
    private RelativeLayout meet_waiting;
    private RelativeLayout reconnect_layout;
    private SRLog log;
    private int mScreenH, mScreenW;
    private ScrollLayout mScrollLayout;

    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    private MoreSetupPopupWindow moreSetupDialog;
    private Handler mHandler;
    ILabelPrestener labelPrestener;
    float density;

    @Override
    public void onScreenChange(int oldRotation, int rotation) {
        try {
            writeToFile("onScreenChange...onConfigurationChanged....oldRotation:" + oldRotation
                    + "  rotation:" + rotation);
            // A 180-degree flip keeps the width and height the same, so the layout refresh is run
            // here directly for each of the four flip pairs rather than waiting for a size change.
            if (oldRotation == Surface.ROTATION_270 && rotation == Surface.ROTATION_90) {
                writeToFile("onConfigurationChanged...onScreenChange....从反向的横屏直接切换成横屏...oldRotation:" + oldRotation
                        + "  rotation:" + rotation);
                CameraInterface.getInstance().setRotation(Surface.ROTATION_90);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_90 && rotation == Surface.ROTATION_270) {
                writeToFile("onConfigurationChanged...onScreenChange....从横屏直接切换成反向的横屏...oldRotation:" + oldRotation
                        + "  rotation:" + rotation);
                CameraInterface.getInstance().setRotation(Surface.ROTATION_270);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_0 && rotation == Surface.ROTATION_180) {
                writeToFile("onConfigurationChanged...onScreenChange....从竖屏直接切换成反向的竖屏...oldRotation:" + oldRotation
                        + "  rotation:" + rotation);
                CameraInterface.getInstance().setRotation(Surface.ROTATION_180);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_180 && rotation == Surface.ROTATION_0) {
                writeToFile("onConfigurationChanged...onScreenChange....从反向的竖屏直接切换成竖屏...oldRotation:" + oldRotation
                        + "  rotation:" + rotation);
                CameraInterface.getInstance().setRotation(Surface.ROTATION_0);
                updateOnConfigurationChanged();
            } else {
                writeToFile("onConfigurationChanged...onScreenChange....不直接切换.........");
            }
            // The raw rotation values 0 to 3 equal Surface.ROTATION_0 to ROTATION_270. Each one
            // sets the camera rotation and locks the requested orientation to match, so after a
            // flip the camera rotation is set twice to the same value.
            if (rotation == 0) {
                writeToFile("VideoCapture.......onScreenChange........onConfigurationChanged...竖屏");
                CameraInterface.getInstance().setRotation(Surface.ROTATION_0);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (rotation == 1) {
                writeToFile("VideoCapture......onScreenChange.........onConfigurationChanged...横屏");
                CameraInterface.getInstance().setRotation(Surface.ROTATION_90);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (rotation == 2) {
                writeToFile("VideoCapture.......onScreenChange........onConfigurationChanged...反向的竖屏");
                CameraInterface.getInstance().setRotation(Surface.ROTATION_180);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (rotation == 3) {
                writeToFile("VideoCapture.....onScreenChange..........onConfigurationChanged...反向的横屏");
                CameraInterface.getInstance().setRotation(Surface.ROTATION_270);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                writeToFile("VideoCapture..onScreenChange..当前屏幕的方向异常了.........");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requestStartSendShare(boolean isApply) {
        try {
            // When isApply is true, only the request is sent, with no scroll change and no
            // timeout. Starting a share also enables scrolling and arms the 10 s timeout message
            // 120.
            if (isApply) {
                writeToFile("requestStartSendShare.....申请共享........");
                meetVideoPrestener.requestStartSendDualVideo();
            } else {
                writeToFile("requestStartSendShare.....开始共享........");
                mScrollLayout.setOnScroll(true);
                meetVideoPrestener.requestStartSendDualVideo();
                mHandler.sendEmptyMessageDelayed(120, 10 * 1000);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.E("SRVideoActivity....onActivityResult....requestCode:" + requestCode + " ..resultCode:" + resultCode + " data:" + data);
        try {
            // For request code 1, grant and denial take different paths. Denial and a missing
            // intent are handled the same way as an unsupported device in requestScreenShare:
            // message 104 is removed, 105 is sent, and a toast is shown.
            if (requestCode == 1) {
                //获取媒体录制权限
                if (data != null && resultCode == Activity.RESULT_OK) {
                    log.E("SRVideoActivity....获取截屏权限..准备屏幕共享");
                    sharePicPrestener.setScreenShare(true);
                    meetVideoPrestener.requestStartSendDualVideo();
                    //超时 处理
                    mHandler.sendEmptyMessageDelayed(120, 10 * 1000);
                    ShotScreenUtil.getInstance().setResult(resultCode);
                    ShotScreenUtil.getInstance().setIntent(data);
                    ShotScreenUtil.getInstance().setVideoView(this);
                    log.E("SRVideoActivity....start service ScreenCaptureService...");
                } else {
                    log.E("SRVideoActivity....获取权限失败...不能屏幕共享");
                    sharePicPrestener.setScreenShare(false);
                    mHandler.removeMessages(104);
                    mHandler.sendEmptyMessage(105);
                    Toast.makeText(this, getResources().getString(R.string.sr_screen_share_error), Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == Configure.REQUESTCODE_ALBUM) {
                // A null data intent throws here, and the catch below drops the album result
                // silently.
                boolean isClear = data.getBooleanExtra(Configure.CLEAR_ALBUM, false);
                log.E("SRVideoActivity....清除相册的选择...isClear:" + isClear);
                if (isClear) {
                    sharePicPrestener.clearSelectPhoto();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启屏幕采集服务
     */
    private void startScreenShare() {
        try {
            int currentTermId = meetVideoPrestener.getCurrentTermId();
            log.E("SRVideoActivity....开始屏幕共享了...ScreenCaptureService....currentTermId:" + currentTermId);
            // The share id and the current terminal id are both set to the same value here.
            ShotScreenUtil.getInstance().setShareId(currentTermId);
            ShotScreenUtil.getInstance().setCurrentTermId(currentTermId);
            videoSceneMgrPrestener.isShowOrHideSmallVideo(true);
            Intent intent = new Intent(this, ScreenCaptureService.class);
            startService(intent);
        } catch (Exception e)

        {
            e.printStackTrace();
        }

    }

    private void requestStopSendShare(boolean isUpdateView, boolean isReSendShareSelf) {
        try {
            writeToFile("requestStopSendShare....STOP_SHARE....本人停止共享了....isUpdateView:" + isUpdateView + "  isRequestShare:" + isReSendShareSelf);
            // Label permission is revoked and the dual video stream is stopped before branching,
            // so both screen and picture sharing end the same way.
            meetControlPrestener.setAllowLabel(false);
            meetVideoPrestener.requestStopSendDualVideo();
            // Screen sharing stops the capture service and clears the flag. isReSendShareSelf then
            // accepts a pending share from someone else. For picture sharing, the same flag is
            // passed through to removeShareOwnSence.
            if (sharePicPrestener.isScreenShare()) {//屏幕共享
                writeToFile("requestStopSendShare....STOP_SHARE....本人停止桌面共享了....");
                videoSceneMgrPrestener.isShowOrHideSmallVideo(false);
                Intent mIntent = new Intent(this, ScreenCaptureService.class);
                stopService(mIntent);
                sharePicPrestener.setScreenShare(false);
                if (isReSendShareSelf) {
                    log.E("requestStopSendShare...停止桌面共享后，同意别人的共享.....end");
                    meetVideoPrestener.resposeSendDualVideoProxy(true);
                }
            } else {
                log.E("requestStopSendShare.....STOP_SHARE....本人停止图片共享了....");
                sharePicPrestener.stopShareCallBack();
                videoSceneMgrPrestener.removeShareOwnSence(this, isReSendShareSelf);
            }
            // isUpdateView resets the label state, the share icons and the share data, and shows
            // the left layout again.
            if (isUpdateView) {
                labelPrestener.setLabeling(false);
                log.E("requestStopSendShare.....STOP_SHARE.....更新界面");
                mControlVideoScene.updateShareIcons(false);
                sharePicPrestener.clearShareData();
                Visibility();
                isVisibleLeftLayout(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void requestScreenShare() {
        // MediaProjectionManager only exists from API 21 (LOLLIPOP), so older devices go straight
        // to the unsupported path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            log.E("SRVideoActivity....开始共享屏幕");
            try {
                //获取权限
                Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
                // Request code 1 must match the screen capture branch in onActivityResult, where
                // the granted result and intent are handed to ShotScreenUtil.
                startActivityForResult(captureIntent, 1);//此处使用 startActivityForResult，回调方法 onActivityResult
                ShotScreenUtil.getInstance().setMediaProjectionManager(mediaProjectionManager);
            } catch (ActivityNotFoundException e) {
                mHandler.removeMessages(104);
                mHandler.sendEmptyMessage(105);
                Toast.makeText(this, getResources().getString(R.string.sr_no_support_share), Toast.LENGTH_SHORT).show();
            }
        } else {
            mHandler.removeMessages(104);
            mHandler.sendEmptyMessage(105);
            Toast.makeText(this, getResources().getString(R.string.sr_no_support_share), Toast.LENGTH_SHORT).show();
        }
    }

    private void initOrientationListener() {
        try {
            // The orientation detector is used only on boxes and non-pad devices. Pads never
            // register a listener, and destroyOrientationListener checks the same condition.
            if (PlatFormTypeUtil.isBox() || !CommonUtils.isPad(getApplicationContext())) {
                if (myOrientationDetector == null) {
                    myOrientationDetector = new MyOrientationDetector(getApplicationContext());
                }
                // The listener is registered even when the detector cannot detect orientation;
                // only enable() is skipped in that case.
                MyOrientationDetector.addOnOrientationChanged(this);
                if (myOrientationDetector.canDetectOrientation()) {
                    myOrientationDetector.enable();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void destroyOrientationListener() {
        if (PlatFormTypeUtil.isBox() || !CommonUtils.isPad(getApplicationContext())) {
            // Returning on null makes a second destroy call harmless.
            if (myOrientationDetector == null) {
                return;
            }
            if (myOrientationDetector.canDetectOrientation()) {
                myOrientationDetector.disable();
            }
            MyOrientationDetector.removeOnOrientationChanged();
            myOrientationDetector = null;
        }
    }


    /**
     * This is synchronized because it is called both from onScreenChange and from configuration
     * changes. The visibility of the reconnect and waiting layouts is saved first so it can be
     * restored after the views are rebuilt.
     */
    synchronized private void updateOnConfigurationChanged() {
        if (reconnect_layout != null) {
            setCurrentReconnectState(reconnect_layout.getVisibility());
        }
        if (meet_waiting != null) {
            setCurrentWaitState(meet_waiting.getVisibility());
        }
        ConfigureModelImpl.getInstance().setRealPullViewSize(this);
        changeSharePicPopupWindow();//更新本地分享菜单
        changeMoreSetupPopupWindow();//更新更多的菜单
        EndOrLeaveMeetingDialogUtil.getInstance().onConfigurationChanged();//更新挂断或结束提示框
        LiveSetUtil.getInstance().onConfigurationChangedToStopLive();
        changeOtherShareDialog();//其他人分享的提示框
        changeJoinUrlDialog();//加入会议的url地址
        CameraPopupWindowUtil.getInstance().changeCameraPopupWindow(this, footLayout, headLayout, mControlVideoScene);
        changeStreamInfoPopupWindow();
        try {
            // The shared screen is only updated while screen sharing is both selected and actually
            // being sent.
            if (sharePicPrestener.isScreenShare() && sharePicPrestener.isBeingShare()) {
                ScreenShareEvent.getInstance().updateScreen();//屏幕共享转屏的时候
            }
            mScreenW = DisplayUtil.getScreenWidthPixels(this);
            mScreenH = DisplayUtil.getScreenHeightPixels(this);
            //获得屏幕密度
            density = DisplayUtil.getdensity(this);
            addControlView(mScreenW, mScreenH);
            log.E("VideoCapture....onConfigurationChanged.......mScreenW: " + mScreenW + " mScreenH:" + mScreenH);
            // Landscape means width strictly greater than height, so a square screen is treated as
            // portrait. Message 156 or 157 is posted 100 ms later to let the new layout settle.
            if (mScreenW > mScreenH) {
                writeToFile("onConfigurationChanged...setRequestedOrientation..横屏..videoSceneMgrPrestener:" + videoSceneMgrPrestener);
                if (videoSceneMgrPrestener != null) {
                    videoSceneMgrPrestener.onConfigurationChanged(true, mScreenW, mScreenH);
                }
                mHandler.sendEmptyMessageDelayed(156, 100);
            } else {
                writeToFile("onConfigurationChanged..setRequestedOrientation...竖屏..videoSceneMgrPrestener:" + videoSceneMgrPrestener);
                if (videoSceneMgrPrestener != null) {
                    videoSceneMgrPrestener.onConfigurationChanged(false, mScreenW, mScreenH);
                }
                mHandler.sendEmptyMessageDelayed(157, 100);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void updateParticipantListView(boolean isforceMute) {
        // isforceMute is only logged; the mute icon is refreshed from the scene's own state.
        if (mControlVideoScene != null && meetControlPrestener != null) {
            log.E("底部菜单....updateImgMuteStatus....getMicState:" + meetControlPrestener.getMicState() + "   isforceMute:" + isforceMute);
            mControlVideoScene.updateImgMuteStatus();
        }
    }

    private void openMoreSetupDialog() {
        try {
            String[] moreSetuplists = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
            // A null or empty menu list closes any open dialog and shows nothing. Otherwise the
            // old dialog is closed before the new one is built, so only one is open at a time.
            if (moreSetuplists == null || moreSetuplists.length <= 0) {
                closeMoreDialog();
                return;
            }
            closeMoreDialog();
            boolean isCanChangeCamera = false;
            // Camera switching is offered only when the scene allows it and the camera view is
            // currently shown.
            if (mControlVideoScene != null && mControlVideoScene.getIsCanChangeCamera()) {
                isCanChangeCamera = CameraVideoUtil.getInstance().isViewCamera();
            }
            log.E("MoreSetupPopupWindow......isCanChangeCamera:" + isCanChangeCamera);
            moreSetupDialog = new MoreSetupPopupWindow(this, moreSetuplists, meetControlPrestener.isLockConfState(), meetControlPrestener.getMeetingRecord(), meetControlPrestener.getOnliveConfState(), SRCommonUtil.getCurrentPreside(meetVideoPrestener), isCanChangeCamera, meetControlPrestener.isAllowLabel());
            moreSetupDialog.showPopupWindow(footLayout);
            moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
            moreSetupDialog.setClicklistener(new MoreSetupPopupWindow.ClickListenerInterface() {
                @Override
                public void openStreamInfos() {
                    log.E("显示统计信息的列表");
                    // Boxes always request send and receive stream statistics. Other devices
                    // request them only when BaseConfiguration.isStreamInfo is set. The list is
                    // shown either way.
                    if (PlatFormTypeUtil.isBox()) {
                        meetControlPrestener.getSendStreamInfo(2000);
                        meetControlPrestener.getRecvStreamInfo(2000);
                    } else {
                        if (BaseConfiguration.isStreamInfo) {
                            meetControlPrestener.getSendStreamInfo(2000);
                            meetControlPrestener.getRecvStreamInfo(2000);
                        }
                    }
                    showStreamInfos();
                }

                @Override
                public void onCancel() {
                    SRVideoActivity.this.closeMoreDialog();
                    updateLargeNameLayout();
                }

                @Override
                public void startMeetLive() {
                    if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                        LiveSetUtil.getInstance().padStartMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener);
                        if (CommonUtils.isPad(getApplicationContext())) {
                            mHandler.sendEmptyMessage(100);
                        }
                    } else {
                        LiveSetUtil.getInstance().startMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener);
                    }
                }

                @Override
                public void stopMeetLive() {
                    LiveSetUtil.getInstance().stopMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener, (ViewGroup) findViewById(R.id.success_tips_layout));
                    if (CommonUtils.isPad(getApplicationContext())) {
                        mHandler.sendEmptyMessage(100);
                    }
                }

                @Override
                public void onChat() {
                    if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                        ChatSetUtil.getInstance().padOpenChat(SRVideoActivity.this);
                        if (CommonUtils.isPad(getApplicationContext())) {
                            mHandler.sendEmptyMessage(100);
                        }
                    } else {
                        ChatSetUtil.getInstance().mobileOpenChat(SRVideoActivity.this);
                    }
                    if (null != moreSetupDialog) {
                        // Opening chat clears the unread red icon, and the dialog icon is
                        // refreshed from the presenter state.
                        meetVideoPrestener.setChatRedIcon(false);
                        moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
                    }
                }

                @Override
                public void toChangeCamera() {
                    mControlVideoScene.changeCamera();
                }

                @Override
                public void onLockOrUnlockConf(boolean lockOrUnlock) {
                    meetControlPrestener.setlockOrUnLockConf(lockOrUnlock);
                }

                @Override
                public void onInvite() {
                    ThirdInviteActivity();
                }

                @Override
                public void onAllowLabel() {
                    boolean isBoolean = meetControlPrestener.isAllowLabel();
                    isAgreeShare(isBoolean, true);
                }
            });
            // On pads, message 141 is posted after the dialog is shown. The live and chat actions
            // above post message 100 on pads.
            if (CommonUtils.isPad(getApplicationContext())) {
                mHandler.sendEmptyMessage(141);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onOpenCamera(boolean isChecked) {
        try {
            writeToFile("RequestPermissionsUtil....是否打开相机..isCamera:" + isChecked + " isMeetCameraOn:" + meetVideoPrestener.isMeetCameraOn());
            // The local camera is opened only when the meeting camera is on and the user checked
            // the box. The cached camera state is cleared first.
            if (meetVideoPrestener.isMeetCameraOn() && isChecked) {
                CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(false);
                CameraEvent.getInstance().openLocalCamera(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
