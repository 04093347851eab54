package com.fenratia.galmevel.video.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ChatEvent;
import com.fenratia.galmevel.video.event.ConfStateEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.event.DataEvent;
import com.fenratia.galmevel.video.event.LabelEvent;
import com.fenratia.galmevel.video.event.SDKBackEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.event.ViewEvent;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.listener.onTouchEventListener;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.prestener.ILabelPrestener;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.screencap.ScreenCaptureService;
import com.fenratia.galmevel.video.third.ThirdEvent;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.JoinUrlConfirmDialog;
import com.fenratia.galmevel.video.widget.dialog.OtherSharingDialog;
import com.fenratia.galmevel.video.widget.dialog.TvErrorMsgDialog;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;
import com.miravel.event.UsbCameraEvent;
import java.util.Observer;

import org.fenratia.eventbus.EventBus;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.SRError;

/**
 * 会议页面
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer
        , MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {
    private final String TAG = SRVideoActivity.class.getName();
    VideoControlScene mControlVideoScene;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    ILabelPrestener labelPrestener;
    onTouchEventListener doubleClick;
    private int reconnectTryNum;
    private FrameLayout headLayout;
    private FrameLayout footLayout;
    private RelativeLayout reconnect_layout;
    private SRLog log;
    private boolean isEndOrLeave;
    private boolean isStartWait;
    private String leaveJoinUrl;
    private OtherSharingDialog otherSharingDialog;
    private JoinUrlConfirmDialog joinUrlConfirmDialog;
    private boolean isStartObserver;
    private boolean isOpenAlbum;
    private boolean renderFrameCallback;
    private MeetingInfo currentMeetInfo;
    private TvErrorMsgDialog tvErrorMsgDialog;
    private Handler mHandler;
    /**
     * Guards destroy_2 so the teardown runs at most once, even if it is reached again.
     */
    private boolean isDestroy;
    /**
     * Scene mode 3 keeps the head and foot layouts hidden. Modes 1 and 4 also move the small video
     * window when the head layout changes.
     */
    private int currentSenceMode;


    /**
     * 关闭异常提示
     */
    private void closeTvErrorMsgDialog() {
        // Returns early when there is no dialog. The field is nulled after dismiss, so a repeated
        // call does nothing.
        try {
            if (tvErrorMsgDialog == null) {
                return;
            }
            if (tvErrorMsgDialog != null
                    || tvErrorMsgDialog.isShowing()) {
                tvErrorMsgDialog.dismiss();
                tvErrorMsgDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭其他共享者提示
     */
    private void closeOtherSharingDialog() {
        // Returns early when there is no dialog. The field is nulled after dismiss, so a repeated
        // call does nothing.
        try {
            if (otherSharingDialog == null) {
                return;
            }
            if (otherSharingDialog != null
                    || otherSharingDialog.isShowing()) {
                otherSharingDialog.dismiss();
                otherSharingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void chairEndConfCallBack(SRError error) {
        writeToFile("-----主持人结束会议---------chairEndConfCallBack......meetingState:" + Configure.meetingState);
        // Default text for a chair-ended meeting. A non-null error replaces it with the message
        // mapped from its brief reason.
        String msg = getResources().getString(R.string.sr_chair_exit_msg);
        if (error != null) {
            writeToFile("-----主持人结束会议---------chairEndConfCallBack......getBrief_reason="
                    + error.getBrief_reason());
            msg = getErrorMsg(error.getBrief_reason());
        }
        showErrorAndLeave(msg, VideoPlugManage.getManager().isOpenMessage);
    }

    @Override
    public void exitConfCallBack(String obj) {
        try {
            // Per the log, state 0 means the meeting is still loading. Here an exit is answered by
            // posting 101 instead of leaving.
            if (meetVideoPrestener.getMeetingState() == 0) {
                writeToFile("SRVideoActivity........会议正在加载中，收到退出会议后，开始入会.....");
                mHandler.sendEmptyMessage(101);
                return;
            }
            if (reconnect_layout.getVisibility() == View.VISIBLE) {
                writeToFile("SRVideoActivity......当前是在重连中，需要重新入会.....reconnectTime:" + BaseConfiguration.reconnectTime
                        + "   reconnectTryNum:" + reconnectTryNum);
                // While the reconnect layout is shown and tries are below reconnectNum, the exit
                // becomes a retry: 178 now, 101 after reconnectTime. For example, with
                // reconnectNum 3 and reconnectTryNum 3, it falls through to normal exit handling.
                if (reconnectTryNum < BaseConfiguration.reconnectNum) {
                    mHandler.sendEmptyMessage(178);
                    mHandler.sendEmptyMessageDelayed(101, BaseConfiguration.reconnectTime);
                    return;
                }
            }

            writeToFile("--------------exitConfCallBack....退出会议...reason:" + obj);
            // A null reason makes the String switch throw NullPointerException. The catch below
            // swallows it, so no message is posted.
            switch (obj) {
                case "exit main room then to waiting room":
                    log.E("SRVideoActivity.....离开主会场，加入等候区会议.....");
                    // Only a share sent by this user is stopped before moving to the waiting room.
                    // Message 173 is posted on every branch.
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        meetVideoPrestener.requestStopSendDualVideo();
                        if (sharePicPrestener.isScreenShare()) {
                            log.E("SRVideoActivity...STOP_SHARE....本人停止桌面共享了....");
                            sharePicPrestener.setScreenShare(false);
                            stopService(new Intent(SRVideoActivity.this, ScreenCaptureService.class));
                            mHandler.sendEmptyMessage(173);
                        } else {
                            log.E("SRVideoActivity...STOP_SHARE....本人停止图片共享了....");
                            sharePicPrestener.stopShareCallBack();
                            mHandler.sendEmptyMessage(173);
                        }
                    } else {
                        mHandler.sendEmptyMessage(173);
                    }
                    meetControlPrestener.openOrCloseLocalMicAudio(true);
                    hideLoadingToWaiting();
                    break;
                case "You really worried!":
                    // Only this reason marks the meeting as ended here, which stops destroy_2 from
                    // calling EndOrLeaveMeetingClearData again.
                    isEndOrLeave = true;
                    log.E("isEndOrLeave..SRSdkJni.....exitConfCallBack.......888..");
                    mHandler.sendEmptyMessage(140);
                    break;
                case "正常退出":
                    mHandler.sendEmptyMessage(140);
                    break;
                default:
                    // An unrecognised reason is shown to the user through getErrorMsg before the
                    // same leave message is posted.
                    showMsg(getErrorMsg(obj));
                    mHandler.sendEmptyMessage(140);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The double-click listener sees every touch before normal dispatch.
            if (doubleClick != null) {
                doubleClick.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // An IllegalArgumentException from dispatch is swallowed, and the touch is reported as
            // not consumed.
            return false;
        }
    }

    /**
     * Only NullPointerException is caught. If one occurs, every later step is skipped, including
     * observer removal and receiver unregistering.
     */
    private void clear() {
        try {
            writeToFile("SRVideoActivity------EndOrLeaveMeetingClearData--------clear清除数据...start");
            mHandler.sendEmptyMessage(121);
            SDKBackEvent.getInstance().stopJoinMeeting();
            // The meeting info is read before update_conf is broadcast, so the broadcast carries
            // the current meeting.
            currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
            EventBusHander.getInstance().handMessageEvent("update_conf", GsonUtil.gsonString(currentMeetInfo));
            if (PlatFormTypeUtil.isBox()) {
                DataEvent.getInstance().clearTempJoinConfid();
            }
            ViewEvent.getInstance().finishActivity();
            destroyOrientationListener();
            EventStop();
            unRegisterReceiver();
            RequestPermissionsUtil.getInstance().clearDate();
            isStartObserver = false;
            isOpenAlbum = false;
            writeToFile("SRVideoActivity--------------clear清除数据...end");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs after super.onDestroy. A pending join URL takes precedence over isStartWait. The
        // wait case opens a join with an empty string.
        super.onDestroy();
        PubLogUtil.writeToFile(TAG, "SRVideoActivity-------------onDestroy()...leaveJoinUrl:" + leaveJoinUrl
                + "   isStartWait:" + isStartWait + "  isDestroy:" + isDestroy);
        ThirdEvent.getInstance().isReconnectMeeting();
        if (!StringUtil.isEmptyOrNull(leaveJoinUrl)) {
            log.E("SRVideoActivity...setUrlJoinConfWaitConfId...已经关闭之前的会议，连接入会新的会议...");
            ConfStateEvent.getInstance().openJoinUrlConf(leaveJoinUrl);
        } else {
            if (isStartWait) {
                log.E("SRVideoActivity....setUrlJoinConfWaitConfId...开始新的会议...");
                ConfStateEvent.getInstance().openJoinUrlConf("");
            }
        }
        // Unregisters the HDMI listener before the presenters are torn down in destroy_2.
        CameraVideoUtil.getInstance().unRegisterHdmi(SRVideoActivity.this);
        destroy_2();
        PubLogUtil.writeToFile(TAG, "SRVideoActivity..生命周期..onDestroy().....end");
        if (tvErrorMsgDialog != null) {
            tvErrorMsgDialog.dismiss();
        }
    }

    private void destroy_2() {
        try {
            if (isDestroy) {
                PubLogUtil.writeToFile(TAG, "SRVideoActivity...........已经destroy了");
                return;
            }
            // Set before the teardown starts, so a failure part way through still prevents a
            // second attempt.
            isDestroy = true;
            PubLogUtil.writeToFile(TAG, "SRVideoActivity------生命周期..destroy()."
                    + "SRSdkJni..isEndOrLeave:" + isEndOrLeave
                    + "    getMeetingState:" + meetVideoPrestener.getMeetingState()
                    + "   meetingState:" + Configure.meetingState);
            //屏蔽重连
            setCurrentReconnectState(8);
            renderFrameCallback = false;
            //未主动结束或离开会议时，在此结束会议
            if (!isEndOrLeave) {
                PubLogUtil.writeToFile(TAG, "SRVideoActivity-------------生命周期..destroy()....没有主动掉退会接口....");
                mHandler.sendEmptyMessage(121);
                EndOrLeaveMeetingClearData(false, false, "正常退出");
            }
            onDestroyDialog();
            isEndOrLeave = false;
            clearPrestenerDate();
            SDKBackEvent.getInstance().clear();
            // Drops every pending message, including the delayed 101 from the reconnect path, so
            // none of them runs after teardown.
            mHandler.removeCallbacksAndMessages(null);
            if (doubleClick != null) doubleClick.clearTimer();
            doubleClick = null;
            // A static flag that outlives the activity, so it is reset here.
            ConfigureModelImpl.isHeadsetSpeakerOn = false;
            mControlVideoScene = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PubLogUtil.writeToFile(TAG, "SRVideoActivity-------------destroy....end");
    }

    /**
     * 清除presenter数据
     */
    private void clearPrestenerDate() {
        // Each presenter is stopped and then nulled. The null checks make a second call a no-op.
        if (meetVideoPrestener != null) {
            log.E("SRVideoActivity......stop....注意啦");
            meetVideoPrestener.stop();
            meetVideoPrestener = null;
        }
        if (sharePicPrestener != null) {
            sharePicPrestener.stop();
            sharePicPrestener = null;
        }
        if (meetControlPrestener != null) {
            meetControlPrestener.clearData();
            meetControlPrestener = null;
        }
        // The camera presenter is held by the CameraVideoUtil singleton. It is cleared and unset
        // so it does not outlive this activity.
        if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
            CameraVideoUtil.getInstance().getCameraPrestener().clearCameraData();
            CameraVideoUtil.getInstance().setCameraPrestener(null);
        }
        if (mControlVideoScene != null) {
            mControlVideoScene.clearData();
            mControlVideoScene = null;
        }
        if (videoSceneMgrPrestener != null) {
            videoSceneMgrPrestener.clearData();
            videoSceneMgrPrestener = null;
        }
        if (labelPrestener != null) {
            labelPrestener.clear();
            labelPrestener = null;
        }
    }

    @Override
    public void onRspSendDualVideoCallBack() {
        try {
            writeToFile("-------可以开始共享了-------onRspSendDualVideoCallBack.."
                    + sharePicPrestener.isScreenShare());
            // Pending 104 and 120 are removed before 105 and 153 are posted. The order of the
            // posted messages follows the send order.
            mHandler.sendEmptyMessage(171);
            mHandler.removeMessages(104);
            mHandler.sendEmptyMessage(105);
            mHandler.removeMessages(120);
            mHandler.sendEmptyMessage(153);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消失
     */
    private void disVisibility() {
        // Hides the controls, except during this user's own share without labeling, where they
        // stay visible. Scene mode 3 always hides them. Other modes act only in meeting state 1.
        try {
            if (currentSenceMode == 3) {
                isVisibileControlLayout(headLayout, false);
                isVisibileControlLayout(footLayout, false);
            } else {
                if (meetVideoPrestener.getMeetingState() == 1) {
                    if (sharePicPrestener.isScreenShare()) {
                        //如果是桌面共享中，需要将页头隐藏了
                        isVisibileControlLayout(headLayout, false);
                        isVisibileControlLayout(footLayout, false);
                    } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        if (labelPrestener.isLabeling()) {
                            isVisibileControlLayout(headLayout, false);
                            isVisibileControlLayout(footLayout, false);
                        } else {
                            isVisibileControlLayout(headLayout, true);
                            isVisibileControlLayout(footLayout, true);
                        }
                    } else {
                        isVisibileControlLayout(headLayout, false);
                        isVisibileControlLayout(footLayout, false);
                    }
                    // The page control is hidden while this user is sending a share, and shown
                    // otherwise.
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        setPageControlVisibility(View.GONE);
                        updateLargeNameLayout();
                    } else {
                        setPageControlVisibility(View.VISIBLE);
                        updateLargeNameLayout();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示
     */
    private void Visibility() {
        // Shows the controls, except during this user's own share while labeling, where they stay
        // hidden. Scene mode 3 keeps them hidden. Other modes act only in meeting state 1.
        try {
            if (currentSenceMode == 3) {
                isVisibileControlLayout(headLayout, false);
                isVisibileControlLayout(footLayout, false);
            } else {
                if (meetVideoPrestener.getMeetingState() == 1) {
                    if (sharePicPrestener.isScreenShare()) {
                        isVisibileControlLayout(headLayout, true);
                        isVisibileControlLayout(footLayout, true);
                    } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        if (labelPrestener.isLabeling()) {
                            isVisibileControlLayout(headLayout, false);
                            isVisibileControlLayout(footLayout, false);
                        } else {
                            isVisibileControlLayout(headLayout, true);
                            isVisibileControlLayout(footLayout, true);
                        }
                    } else {
                        isVisibileControlLayout(headLayout, true);
                        isVisibileControlLayout(footLayout, true);
                    }
                    updateLargeNameLayout();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示隐藏控制头和尾布局
     */
    private void isVisibileControlLayout(FrameLayout layout, boolean bool) {
        // Visibility is changed only when it differs, so focus is set or cleared once per change.
        // The page control always takes the opposite state of the layout.
        try {
            if (!bool) {
                if (layout != null && layout.getVisibility() != View.GONE) {
                    layout.setVisibility(View.GONE);
                    if (mControlVideoScene != null) {
                        mControlVideoScene.setHideFocus();
                    }
                }
                // When the head layout is hidden, the small video moves back to offset 0 (mode 1
                // or 4). When it is shown, the small video moves down by the head height.
                if (layout == headLayout && videoSceneMgrPrestener != null) {
                    if (currentSenceMode == 1) {
                        videoSceneMgrPrestener.moveSmallVideo(0);
                    } else if (currentSenceMode == 4) {
                        videoSceneMgrPrestener.moveWacthSmallVideo(0);
                    }
                }
                setPageControlVisibility(View.VISIBLE);
            } else {
                if (layout != null && layout.getVisibility() != View.VISIBLE) {
                    // Scene mode 3 never shows the layout, even when asked to. Focus is still set.
                    if (currentSenceMode == 3) {
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                    }
                    if (mControlVideoScene != null) {
                        mControlVideoScene.setFocus();
                    }
                }
                if (layout == headLayout && videoSceneMgrPrestener != null) {
                    if (currentSenceMode == 1) {
                        videoSceneMgrPrestener.moveSmallVideo(getHeadHeight());
                    } else if (currentSenceMode == 4) {
                        videoSceneMgrPrestener.moveWacthSmallVideo(getHeadHeight());
                    }
                }
                setPageControlVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 大视频名字布局位置展示
     */
    private void updateLargeNameLayout() {
        try {
            // The name layout position follows the foot layout. On a box it gets true even while
            // the foot is shown.
            if (currentSenceMode == 1) {
                if (footLayout.getVisibility() != View.GONE) {
                    if (PlatFormTypeUtil.isBox()) {
                        videoSceneMgrPrestener.updateLargeNameLayout(true);
                    } else {
                        videoSceneMgrPrestener.updateLargeNameLayout(false);
                    }
                    setPageControlVisibility(View.GONE);
                } else {
                    videoSceneMgrPrestener.updateLargeNameLayout(true);
                    setPageControlVisibility(View.VISIBLE);
                }
            } else if (currentSenceMode == 4) {
                // Mode 4 uses the watch-share name layout, with the same foot-dependent rule as
                // mode 1 but no box exception.
                if (footLayout.getVisibility() != View.GONE) {
                    videoSceneMgrPrestener.updateWathShareNameLayout(false);
                    setPageControlVisibility(View.GONE);
                } else {
                    videoSceneMgrPrestener.updateWathShareNameLayout(true);
                    setPageControlVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches this activity from every observable it listens to. EventBus is unregistered only
     * when registered.
     */
    private void EventStop() {
        CameraEvent.getInstance().deleteObserver(this);
        ControlEvent.getInstance().deleteObserver(this);
        ShareEvent.getInstance().deleteObserver(this);
        LabelEvent.getInstance().deleteObserver(this);
        ConfStateEvent.getInstance().deleteObserver(this);
        ChatEvent.getInstance().deleteObserver(this);
        UsbCameraEvent.getInstance().deleteObserver(this);
        if (EventBus.getDefault().isRegistered(SRVideoActivity.this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onTermListRefresh() {
        mHandler.sendEmptyMessage(116);
    }

    /**
     * 加入会议提示
     */
    private void joinPromDailog() {
        // Any open confirm dialog is closed before a new one is created, so at most one exists.
        String title = getResources().getString(R.string.sr_join_url_propt_msg);
        String btn = getResources().getString(R.string.sr_leaveMeeting);
        try {
            joinUrlConfirmCloseDialog();
            joinUrlConfirmDialog = new JoinUrlConfirmDialog(this, R.style.sr_custom_dialog, title, btn);
            joinUrlConfirmDialog.setWindowType();
            joinUrlConfirmDialog.show();
            joinUrlConfirmDialog.setClicklistener(new JoinUrlConfirmDialog.ClickListenerInterface() {
                @Override
                public void doCancel() {
                    writeToFile("------取消连接入会-------");
                    // Clearing leaveJoinUrl and isStartWait stops onDestroy from opening another
                    // meeting.
                    leaveJoinUrl = "";
                    isStartWait = false;
                    meetVideoPrestener.setUrlJoinConfWaitConfId("");
                    meetVideoPrestener.setStartConfWait(false);
                    joinUrlConfirmCloseDialog();
                }

                @Override
                public void doSubmit() {
                    writeToFile("------加入会议离开-------");
                    mHandler.sendEmptyMessage(108);
                    joinUrlConfirmCloseDialog();
                }

                @Override
                public void onDismiss() {
                    log.E("SRVideoActivity....JoinUrlConfirmDialog.......关闭弹框.");
                    joinUrlConfirmCloseDialog();
                }
            });
            // On a pad, message 141 is posted after the dialog is shown.
            if (CommonUtils.isPad(getApplicationContext())) {
                mHandler.sendEmptyMessage(141);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
