package com.fenratia.galmevel.video.ui.activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.galmevel.capture.constant.CameraEntry;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ChatEvent;
import com.fenratia.galmevel.video.event.ConfStateEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.event.LabelEvent;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.event.ScreenShareEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.listener.GetSRAvtivityListener;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.entry.TerSubtitleBean;
import com.fenratia.galmevel.video.model.entry.TermLeave;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.prestener.ILabelPrestener;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.OtherSharingDialog;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;
import com.fenratia.galmevel.video.widget.dialog.ToastDialog;
import com.fenratia.galmevel.video.widget.dialog.participant.ParticipantListViewUtil;
import com.fenratia.galmevel.video.widget.dialog.stream.StreamInfosPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.stream.TVStreamInfosPopupWindow;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;
import com.miravel.event.UsbCameraEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraEntry;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.galmevel.entry.LiveSetting;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRError;
import org.fenratia.galmevel.entry.ScreenLableAttr;

/**
 * Meeting screen that reacts to events from several Observable sources. update() picks a branch by
 * the Observable's type and casts arg to that source's NotifyCmd, so each source must send only
 * its own command type.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer,MyOrientationDetector.onOrientationChanged,RequestPermissionsUtil.PermissionsListener{
    /**
     * 请求共享Dialog
     */
    private OtherSharingDialog otherSharingDialog;
    /**
     * 更多设置View的dialog
     */
    private MoreSetupPopupWindow moreSetupDialog;

    private SRLog log;

    VideoControlScene mControlVideoScene;
    private FrameLayout footLayout;
    private FrameLayout headLayout;

    /**
     * While set, a removal event also hides the ToastDialog.
     */
    private boolean isShow;

    private ImageButton btnApplySpeak;
    private ImageButton btnMeetOnlive;
    private ImageButton btnMeetRecord;
    private ImageButton btnUnLockConf;
    private ImageButton btnMeetNetwork;

    private StreamInfosPopupWindow streamInfoPopupWindow;
    private TVStreamInfosPopupWindow tvStreamInfosPopupWindow;

    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    ISharePicPrestener sharePicPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    ILabelPrestener labelPrestener;

    /**
     * Filled by START_SHOT and read by STOP_SHOT to restore the head and foot bars hidden for a
     * screenshot.
     */
    private boolean isVisibleShotScreen;
    private boolean isVisibleShotHeadScreen;
    private MeetingInfo currentMeetInfo;
    /**
     * Filled by START_SHOT and read by STOP_SHOT to restore the status icons hidden for a
     * screenshot.
     */
    private boolean isVisibleLockConfIcon;
    private boolean isVisibleRecordMeetIcon;
    private boolean isVisibleLiveMeetIcon;
    private boolean isVisibleNetWorkIcon;
    private boolean isVisibleApplySpeakIcon;
    /**
     * Modes 1 and 3 change how bars are restored after a reset or after labeling.
     */
    private int currentSenceMode;//当前会议模式
    /**
     * Passed as the capture size to startCapture, width first.
     */
    private int mScreenH;
    private int mScreenW;
    /**
     * Deferred UI work is posted here as numeric message codes.
     */
    private Handler mHandler;

    /**
     * Every branch runs inside one try block. Any exception, including a bad cast or a null
     * presenter, ends that event after printing a stack trace, and whatever was done before the
     * throw stays done.
     */
    @Override
    public void update(Observable o, Object arg) {
        try {
            if (o instanceof CameraEvent) {
                final CameraEvent.NotifyCmd cmd = (CameraEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case LOCAL_CAMERA_OPEN:
                        final boolean isOpen = (boolean) cmd.data;
                       writeToFile("SRVideoActivity.....打开本地视频...." + "isOpen:" + isOpen + "  cameraPrestener:" + CameraVideoUtil.getInstance().getCameraPrestener());
                        // A capture is started only when an open is requested and a camera
                        // presenter exists. It uses the screen size, width first.
                        if (isOpen && CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                            log.E("SRVideoActivity..打开本地视频.LOCAL_CAMERA_OPEN..."+CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType());
                            meetVideoPrestener.setMeetCameraOn(true);
                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(SRVideoActivity.this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(),mScreenW,mScreenH);
                            // On a box, success is reported right after startCapture. On other
                            // platforms this branch does not report success here.
                            if (PlatFormTypeUtil.isBox()) {
                                //打开本地视频成功打开
                                openCameraSuccess();
                            }
                        } else {
                            //打开本地视频成功打开
                            openCameraSuccess();
                        }
                        break;
                    case LOCAL_CAMERA_CLOSE:
                        final boolean isCloseCamera = (boolean) cmd.data;
                       writeToFile("关闭本地视频...isCloseCamera:" + isCloseCamera);
                        if(isCloseCamera){
                            // Closing is posted to mHandler as message 121 and not done inline, so
                            // it runs after update() returns, on the handler's looper.
                            mHandler.sendEmptyMessage(121);
                        }else {
                            closeCameraSuccess();
                        }
                        break;
                    case UPDATE_LOCAL_CAMERA_STATE:
                        //主持人对我的相机进行状态控制
                        boolean toogleCamera = (boolean) cmd.data;
                        log.E("主持人操作了我的相机.....isCamera:" + toogleCamera);
                        // The host's value is inverted before it is stored. For example, data true
                        // leaves both the cached and the current camera state false. Both setters
                        // are needed so the cached state agrees with the camera.
                        CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(!toogleCamera);
                        CameraVideoUtil.getInstance().getCameraPrestener().setOpenOrCloseCamera(!toogleCamera);
                        break;
                    case CAMERA_CHANGE:
                        try {
                            final CamerasEntry camerasEntry = (CamerasEntry) cmd.data;
                            log.E("usbCamera==...切换相机...切换为：getCameraMode: " + camerasEntry.getCameraMode() + " getCameraType: " + camerasEntry.getCameraType() + " getCameraName: " + camerasEntry.getCameraName());
                            // This null check only logs. It does not stop the switch from being
                            // posted.
                            if (CameraVideoUtil.getInstance().getCameraPrestener() == null) {
                                log.E("usbCamera==切换相机.....空指针异常了...请注意啦....");
                            }
                            // runOnUiThread runs the change at once if update() is already on the
                            // UI thread. Otherwise it runs later, outside this method's try
                            // blocks, and the presenter is fetched again at that time.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   log.E("usbCamera==切换相机");
                                    CameraVideoUtil.getInstance().getCameraPrestener().changeCamera(SRVideoActivity.this, camerasEntry);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            log.E("切换相机出错了");
                        }

                        break;
                    case RESUME_CAMERA:
                        log.E("openOrCloseLocalCamera.........RESUME_CAMERA...");
                        // Resume restores the camera to the meeting's saved on or off state first,
                        // then restarts encoding and rendering. Pause reverses both steps in the
                        // same order.
                        openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                        //恢复编码和采集
                        CameraVideoUtil.getInstance().getCameraPrestener().resetCameraRender(true);
                        writeToFile("SRVideoActivity....打开本地视频...isCode:"+CameraEntry.CaptrueRenderCode.isCode+"    isRender:"+CameraEntry.CaptrueRenderCode.isRender);
                        break;
                    case PAUSE_CAMERA:
                        //Release the local camera
                        log.E("openOrCloseLocalCamera.........PAUSE_CAMERA...");
                        openOrCloseLocalCamera(false);
                        //停止编码和采集
                        CameraVideoUtil.getInstance().getCameraPrestener().resetCameraRender(false);
                        writeToFile("SRVideoActivity....关闭本地视频...isCode:"+CameraEntry.CaptrueRenderCode.isCode+"    isRender:"+CameraEntry.CaptrueRenderCode.isRender);
                        break;
                }
            } else if (o instanceof ControlEvent) {

                final ControlEvent.NotifyCmd cmd = (ControlEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case CHANGE_CAMERA_EVENT:
                        CameraPopupWindowUtil.getInstance().openCameraPopupWindow(this, footLayout, headLayout, mControlVideoScene);
                        break;
                    case UPDATE_MEMBERINFO:
                        if (cmd.data instanceof MemberInfo) {
                            if (videoSceneMgrPrestener != null) {
                                videoSceneMgrPrestener.updateLargeVideoView((MemberInfo) cmd.data);
                            }
                        }
                        break;
                    case UPDATE_CUR_SHARE_STATUS:
                        SRConfigureDualVideo curShareState = meetVideoPrestener.getCurShareState();
                        // Labeling is switched off when the current share forbids marks or has
                        // paused dual video. This happens before the scene refreshes its share
                        // state.
                        if (curShareState != null && (!curShareState.isAllowMark() || curShareState.isPauseSendDualVideo())) {
                            labelPrestener.setLabeling(false);
                        }
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.updateCurShareState();
                        }
                        break;
                    case CHANGE_LARGE_SAMLL:
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.changeLarageSmall();
                        }
                        break;
                    case INVITE_JOIN_MEETING:
                        final GetSRAvtivityListener listener = (GetSRAvtivityListener) cmd.data;
                        if (listener != null) {
                            listener.onActivity(this);
                        }

                        break;
                    case OPEN_MORE_SETUP:
                        // The more dialog opens only when isShowMoreSetList() allows it. Before
                        // that, the more red dot is cleared, the refresh is posted as message 158
                        // and the foot bar is hidden.
                        if (isShowMoreSetList()) {
                            meetVideoPrestener.setMoreRedIcon(false);
                            mHandler.sendEmptyMessage(158);
                            log.E("isVisibileControlLayout...更多....隐藏footLayout");
                            isVisibileControlLayout(footLayout, false);
                            openMoreSetupDialog();
                        }
                        break;
                    case UPDATE_LOCK_CONF_STATE:
                        boolean isOpenConf = (boolean) cmd.data;
                        onLockConfIcon(isOpenConf);
                        if (isOpenConf) {
                            ToastCommomShow(getResources().getString(R.string.sr_lock_meeting_tips));
                        } else {
                            ToastCommomShow(getResources().getString(R.string.sr_unlock_meeting_tips));
                        }
                        break;
                    case ACTIVE_VOICE:
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.setActiveVoice((MemberInfo) cmd.data);
                        }
                        break;
                    case START_OR_STOP_RECORDING:
                        //开始或停止录制会议回调
                        log.E("SRVideoActivity....点击录制");
                        meetControlPrestener.setStartOrStopRecordingMeet(meetVideoPrestener.getChannelid(), meetVideoPrestener.getSrMediaPScreenInfoList());
                        break;
                    case GET_RECV_STREAM_INFO:
                        // Box builds feed the TV stream popup and other builds feed the phone
                        // popup. If the matching popup is not open, the stream list is dropped.
                        if (PlatFormTypeUtil.isBox()) {
                            if (tvStreamInfosPopupWindow != null) {
                                tvStreamInfosPopupWindow.updateSRRecvStreamInfo((List) cmd.data);
                            }
                        } else {
                            if (streamInfoPopupWindow != null) {
                                streamInfoPopupWindow.updateSRRecvStreamInfo((List) cmd.data);
                            }
                        }
                        break;
                    case GET_SEND_STREAM_INFO:
                        if (PlatFormTypeUtil.isBox()) {
                            if (tvStreamInfosPopupWindow != null) {
                                tvStreamInfosPopupWindow.updateSRSendStreamInfo((List) cmd.data);
                            }
                        } else {
                            if (streamInfoPopupWindow != null) {
                                streamInfoPopupWindow.updateSRSendStreamInfo((List) cmd.data);
                            }
                        }

                        break;
                    case CHANGE_SCENCE:
                        log.E("切换模式...CHANGE_SCENCE.");
                        // In conference mode 1 the layout cannot be switched. The user gets the
                        // chairman-mode toast.
                        if (meetVideoPrestener.getConfMode() != 1) {
                            //切换模式
                            videoSceneMgrPrestener.changeScence();
                        } else {
                            ToastCommomShow(getResources().getString(R.string.sr_meeting_start_chairman_model));
                        }
                        break;
                    case THIRD_INVITE:
                        ThirdInviteActivity();
                        break;
                    case PARTICIPANT_LIST:
                        ParticipantListViewUtil.getInstance().showParticipantListDialog(this);
                        // Only tablets post message 0x64 (100) after the participant list opens.
                        if (CommonUtils.isPad(getApplicationContext())) {
                            mHandler.sendEmptyMessage(0x64);
                        }
                        break;
                    case UPDATE_MASTER:

                        log.E("UPDATE_MASTER....更新主持人...getMasterId:" + meetVideoPrestener.getMasterId() + "  getCurrentTermId:" + meetVideoPrestener.getCurrentTermId() + "  isHandUp:" + meetVideoPrestener.isHandUp());
                        // When this terminal is not the master, the lock state and icon are
                        // cleared and the record icon is refreshed. When it is the master, the
                        // lock state is fetched again and a raised hand of its own is lowered. The
                        // messages that follow run in both cases.
                        if (meetVideoPrestener.getMasterId() != meetVideoPrestener.getCurrentTermId()) {
                            meetControlPrestener.setLockConfState(false);
                            onLockConfIcon(false);
                            onMeetRecordIcon(meetControlPrestener.getMeetingRecord());
                        } else {
                            //恢复锁会的状态
                            meetVideoPrestener.getConfInfoSates(false);
                            if (meetVideoPrestener.isHandUp()) {
                                meetControlPrestener.handUp(false);
                            }
                        }
                        log.E("updateParticipantHandUpCount.........更新主持人...00....");
                        mHandler.sendEmptyMessage(170);
                        mHandler.sendEmptyMessage(107);
                        showMsg(3);
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.setMaster();
                        }
                        break;
                    case REMOVE_TERM:
                        writeToFile("REMOVE_TERM------退会的人是自己-------");
                        // The toast is hidden before the null and identity checks, so it closes
                        // even when another member leaves.
                        if (isShow) {
                            ToastDialog.handleHide();
                        }
                        TermLeave becalledTer = (TermLeave) cmd.data;
                        if (becalledTer == null) {
                            // This return leaves update() entirely. It is the last action of this
                            // event, so nothing else is skipped.
                            return;
                        }

                        // Only this terminal's own removal is acted on. A leave id of 0 never
                        // matches.
                        if (becalledTer.getLeaveterid() != 0 && becalledTer.getLeaveterid() == meetVideoPrestener.getCurrentTermId()) {
                            SRError srError = becalledTer.getSrError();
                            if(srError!=null){
                                writeToFile("REMOVE_TERM------自己退会的原因-------getBrief_reason:"+srError.getBrief_reason()+"    getDetail_reason:"+srError.getDetail_reason());
                            }

                            // Reasons are compared as exact, case-sensitive strings. A heartbeat
                            // stop does not leave the meeting. It only posts message 118 when the
                            // meeting state is 1, then returns.
                            if (srError != null && srError.getBrief_reason() != null && (srError.getBrief_reason().equals("Ter HeartBeat Stopped"))) {
                                try {
                                    writeToFile("REMOVE_TERM....自己退会的原因...提示心跳超时，重新连接....getMeetingState:" + meetVideoPrestener.getMeetingState());
                                    if (meetVideoPrestener.getMeetingState() == 1) {
                                        mHandler.sendEmptyMessage(118);
                                    }
                                } catch (Exception e) {
                                    writeToFile("REMOVE_TERM-----Exception--------getMessage:" + e.getMessage());
                                    e.printStackTrace();
                                }

                                return;
                            } else if (srError != null && srError.getBrief_reason() != null && (srError.getBrief_reason().equals("ter Join Conf twice"))) {
                                writeToFile("REMOVE_TERM....自己被踢.....退出会议....reason:ter Join Conf twice");
                                EndOrLeaveMeetingClearData(false, false, srError.getBrief_reason());
                            } else if (srError != null && srError.getBrief_reason() != null && (srError.getBrief_reason().equals("exit main room then to waiting room"))) {
                                writeToFile("REMOVE_TERM....加入等候区....exit main room then to waiting room");
                                EndOrLeaveMeetingClearData(false, false, srError.getBrief_reason());
                            } else if (srError != null && srError.getBrief_reason() != null) {

                                writeToFile("REMOVE_TERM.....自己被退出会议了....getBrief_reason:" + srError.getBrief_reason());
                                EndOrLeaveMeetingClearData(false, false, srError.getBrief_reason());
                            } else {
                                //正常退出
                                writeToFile("REMOVE_TERM.....自己被退出会议了....正常退出");
                                EndOrLeaveMeetingClearData(false, false, "正常退出");
                            }


                        }
                        break;
                    case SET_POP_VIEW:
                        openTestPopWindow();
                        break;
                    case UPDATE_SUBTITLE_SHOW:
                        // The type check runs inside the Runnable, so data that is not a
                        // TerSubtitleBean is ignored on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (cmd.data instanceof TerSubtitleBean) {
                                    startTerSubtitle((TerSubtitleBean) cmd.data);
                                }
                            }
                        });
                        break;
                    case UPDATE_SUBTITLE_HIDE:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopTerSubtitle();
                            }
                        });
                        break;
                    case END_OR_LEAVEMEETING:
                       writeToFile("SRVideoActivity...主动离开或结束会议.END_OR_LEAVEMEETING...");
                        mHandler.sendEmptyMessage(112);
                        break;
                }
            } else if (o instanceof ShareEvent) {
                final ShareEvent.NotifyCmd cmd = (ShareEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case AGREE_REQUEST_SHARE:
                        if (meetVideoPrestener != null) {
                            meetVideoPrestener.resposeSendDualVideoProxy(true);
                        }
                        break;
                    case SURE_REQUEST_SHARE:
                        log.E("SRVideoActivity...申请共享");
                        otherSharingDialog(1);
                        break;
                    case STOP_SHARE:
                        log.E("SRVideoActivity...停止共享");
                        // Stopping the pushed share also clears the local share state, and the
                        // left layout is shown again.
                        requestStopSendShare(true, false);//主动结束推流共享了，则也结束本地的状态
                        isVisibleLeftLayout(true);
                        break;
                    case START_SHARE:
                        //开始共享
                        requestStartSendShare(false);
                        break;
                    case SHARE_PICTURE:
                        //添加共享图片窗体
                        log.E("SRVideoActivity...共享图片弹框..isVisibileControlLayout...");
                        isVisibileControlLayout(footLayout, false);
                        sharePicPopupWindow();
                        break;
                    case START_SHOT:
                        //开始截屏

                        isVisibleShotHeadScreen = false;
                        if (headLayout != null && headLayout.getVisibility() == View.VISIBLE) {
                            //说明head布局打开了，就隐藏head布局
                            isVisibleShotHeadScreen = true;
                            headLayout.setVisibility(View.GONE);
                        }

                        isVisibleShotScreen = false;
                        if (footLayout != null && footLayout.getVisibility() == View.VISIBLE) {
                            //说明foot布局打开了，就隐藏foot布局
                            isVisibleShotScreen = true;
                            footLayout.setVisibility(View.GONE);
                        }

                        isVisibleLockConfIcon = false;
                        // Anything that is not GONE counts as shown. An INVISIBLE icon is
                        // therefore recorded here and later restored as VISIBLE.
                        if (btnUnLockConf != null && btnUnLockConf.getVisibility() != View.GONE) {
                            isVisibleLockConfIcon = true;
                            // On a box the icon is hidden through mControlVideoScene, even though
                            // the visibility was read from the button.
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableUnLockConf(false);
                            } else {
                                btnUnLockConf.setVisibility(View.GONE);
                            }
                        }
                        isVisibleRecordMeetIcon = false;
                        if (btnMeetRecord != null && btnMeetRecord.getVisibility() != View.GONE) {
                            isVisibleRecordMeetIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetRecord(false);
                            } else {
                                btnMeetRecord.setVisibility(View.GONE);
                            }
                        }
                        isVisibleLiveMeetIcon = false;
                        if (btnMeetOnlive != null && btnMeetOnlive.getVisibility() != View.GONE) {
                            isVisibleLiveMeetIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetOnlive(false);
                            } else {
                                btnMeetOnlive.setVisibility(View.GONE);
                            }

                        }
                        isVisibleNetWorkIcon = false;
                        if (btnMeetNetwork != null && btnMeetNetwork.getVisibility() != View.GONE) {
                            isVisibleNetWorkIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetNetwork(false);
                            } else {
                                btnMeetNetwork.setVisibility(View.GONE);
                            }
                        }

                        isVisibleApplySpeakIcon = false;
                        if (btnApplySpeak != null && btnApplySpeak.getVisibility() != View.GONE) {
                            isVisibleApplySpeakIcon = true;
                            // For apply-speak only, a box with no control scene falls back to
                            // hiding the button itself.
                            if (PlatFormTypeUtil.isBox() && mControlVideoScene != null) {
                                mControlVideoScene.setVisableApplySpeak(false);
                            } else {
                                btnApplySpeak.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case STOP_SHOT:
                        //停止截屏
                        if (isVisibleShotHeadScreen) {
                            if (headLayout != null && headLayout.getVisibility() != View.VISIBLE) {
                                headLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        if (isVisibleShotScreen) {
                            if (footLayout != null && footLayout.getVisibility() != View.VISIBLE) {
                                footLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        if (isVisibleLockConfIcon) {
                            if (btnUnLockConf != null && btnUnLockConf.getVisibility() != View.VISIBLE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableUnLockConf(true);
                                } else {
                                    btnUnLockConf.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (isVisibleRecordMeetIcon) {
                            if (btnMeetRecord != null && btnMeetRecord.getVisibility() != View.VISIBLE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableMeetRecord(true);
                                } else {
                                    btnMeetRecord.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (isVisibleLiveMeetIcon) {
                            if (btnMeetOnlive != null && btnMeetOnlive.getVisibility() != View.VISIBLE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableMeetOnlive(true);
                                } else {
                                    btnMeetOnlive.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (isVisibleNetWorkIcon) {
                            if (btnMeetNetwork != null && btnMeetNetwork.getVisibility() != View.VISIBLE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableMeetNetwork(true);
                                } else {
                                    btnMeetNetwork.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (isVisibleApplySpeakIcon) {
                            if (btnApplySpeak != null && btnApplySpeak.getVisibility() != View.VISIBLE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableApplySpeak(true);
                                } else {
                                    btnApplySpeak.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    case RESET_CONFENCE_STATUS:
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS.....currentSenceMode=" + currentSenceMode);
                        labelPrestener.setLabeling(false);
                        isVisibleLeftLayout(true);
                        // Scene mode 1 brings the bars back, except on a box.
                        if (currentSenceMode == 1) {
                            if (!PlatFormTypeUtil.isBox()) {
                                Visibility();
                            }
                        }
                        break;
                    case REQUEST_ADD_WATCH_LABEL:
                        //接收到标注返回
                        if (sharePicPrestener.isScreenShare()) {
                            log.E("SRVideoActivity.....OnScreenDrawLabelCallBack....屏幕共享收到标注.......");
                            ScreenShareEvent.getInstance().acceptAddWatchLabel((ScreenLableAttr) cmd.data);
                        } else {
                            log.E("SRVideoActivity....OnScreenDrawLabelCallBack.....图片共享收到标注.......");
                            videoSceneMgrPrestener.acceptAddWatchLabel((ScreenLableAttr) cmd.data);
                        }
                        break;
                }
            } else if (o instanceof LabelEvent) {

                final LabelEvent.NotifyCmd cmd = (LabelEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    // Entering label mode hides the small share video and the bars and the left
                    // layout, and it sets labeling on.
                    case SHOW_LABEL_SENCE:
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS...11..");
                        ShareEvent.getInstance().hideOrShowSmallVideo(false);
                        labelPrestener.setLabeling(true);
                        disVisibility();
                        isVisibleLeftLayout(false);
                        break;
                    case STOP_LABEL_SENCE:
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS...22....currentSenceMode：" + currentSenceMode);
                        // In scene mode 3 the bars and the left layout stay hidden after labeling
                        // stops. When this terminal is sending the share, they come back.
                        // Otherwise the small video returns only if a watched term id other than 0
                        // exists.
                        if (currentSenceMode == 3) {

                            //标注更新标注状态

                            labelPrestener.setLabeling(false);
                            disVisibility();
                            isVisibleLeftLayout(false);
                        } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                            labelPrestener.setLabeling(false);
                            Visibility();
                            isVisibleLeftLayout(true);
                        } else {
                            SrcidMemeber srcidMemeber = videoSceneMgrPrestener.getWatchSmallTermId();
                            if (srcidMemeber == null || srcidMemeber.getTermId() == 0) {
                                log.E("SRVideoActivity..........不需要更新共享小视频........无小视频.....");
                            } else {
                                //有共享小画面
                                ShareEvent.getInstance().hideOrShowSmallVideo(true);
                                SceneModeEvent.getInstance().setWatchSmallVideo();
                            }

                            labelPrestener.setLabeling(false);
                            isVisibleLeftLayout(true);
                        }

                        break;
                }

            } else if (o instanceof ConfStateEvent) {
                final ConfStateEvent.NotifyCmd cmd = (ConfStateEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case JOIN_OR_START_MEET_FAIL:

                        // The int cast is only for the log. Data that is not an Integer is caught
                        // by the outer handler before the error is shown.
                        writeToFile("----------JOIN_OR_START_MEET_FAIL....入会失败..." + (int) cmd.data);
                        showErrorAndLeave(getResources().getString(R.string.sr_join_meet_failer), 140);
                        break;
                    case IM_END_CONF_VIDEO:
                        //会议结束挂断电话回调
                        if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                            EndOrLeaveMeetingClearData(true, false, "正常退出");
                        } else {
                            mHandler.sendEmptyMessage(108);
                        }
                        break;
                    case ENTER_SAME_MEETING:
                        ToastCommom.getInstance().showCenterText(this, getResources().getString(R.string.sr_meeting_video));
                        break;
                    case HIDE_ACTION_BAR:
                        disVisibility();
                        break;
                    case START_URL_DIFFERENT_WAIT:
                        joinPromDailog();
                        break;
                    case JOIN_URL_DIFFERENT_WAIT:
                        int reason = (int) cmd.data;
                        // Reason 14 leaves the meeting. Any other reason shows the join prompt.
                        if (reason == 14) {
                            EndOrLeaveMeetingClearData(false, false, "正常退出");
                        } else {
                            joinPromDailog();
                        }
                        break;
                    case END_URL_CONF_VIDEO:
                        mHandler.sendEmptyMessage(112);
                        break;
                    case APP_CONF_RUN_FRONT:
                        //切换到前台
                        onResumeOpenRemoteSelect();
                        break;
                    case APP_CONF_RUN_BACK:
                        //切换到后台
                        onPuseCloseSelecet();
                        break;
                }

            } else if (o instanceof ChatEvent) {
                final ChatEvent.NotifyCmd cmd = (ChatEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case SEND_CONF_MESSAGE:
                        ChatModel chatModel = (ChatModel) cmd.data;
                        meetControlPrestener.sendConfMessage(chatModel.getToTermIdList(), chatModel.getContent());
                        break;
                    case ON_CONF_MESSAGE_ICON:

                        log.E("SRVideoActivity........收到消息了...是否聊天界面打开...isExistChatView=" + meetVideoPrestener.isExistChatView());

                        // With the chat view open, both red dots are cleared. Otherwise the chat
                        // dot is set, and the more dot is set only while the more dialog is not
                        // shown. Messages 158 and 161 then refresh both dots in every case.
                        if (meetVideoPrestener.isExistChatView()) {

                            meetVideoPrestener.setChatRedIcon(false);
                            meetVideoPrestener.setMoreRedIcon(false);
                        } else {

                            if (moreSetupDialog != null) {
                               log.E("SRVideoActivity........收到消息了...更多界面打开了...");
                                meetVideoPrestener.setMoreRedIcon(false);
                            } else {
                                meetVideoPrestener.setMoreRedIcon(true);
                            }

                            meetVideoPrestener.setChatRedIcon(true);
                        }
                        mHandler.sendEmptyMessage(158);
                        mHandler.sendEmptyMessage(161);
                        break;
                    case START_ONLIVE:
                        LiveSetting liveSetting = (LiveSetting) cmd.data;

                        // A null setting is ignored. The play and pull prefixes are copied only
                        // when meeting info is present; otherwise the setting goes out with the
                        // prefixes it already has.
                        if (liveSetting != null) {
                            // currentMeetInfo is refreshed from the presenter on every live start.
                            currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
                            if (currentMeetInfo != null) {
                                liveSetting.setPlayaddrprefix(currentMeetInfo.getPlayAddrPrefix());
                                liveSetting.setPulladdrprefix(currentMeetInfo.getPullAddrPrefix());
                                log.E("GET_CONFINFO_STATE_SUCCESS....开始直播....getPlayaddrprefix:" + liveSetting.getPlayaddrprefix() + "   getPulladdrprefix:" + liveSetting.getPulladdrprefix());
                            }
                            meetControlPrestener.startOrStopOnlive(liveSetting, meetVideoPrestener.getChannelid(), meetVideoPrestener.getSrMediaPScreenInfoList());
                        }

                        break;
                }
            } else if (o instanceof UsbCameraEvent) {
                final UsbCameraEvent.NotifyCmd cmd = (UsbCameraEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case USB_CAMERA_OPEN_STATUS:
                        int result = (int) cmd.data;

                        // A USB open failure is reported only while the camera is meant to be
                        // open.
                        if (result == UsbCameraEntry.UsbCameraStatus.CAMERA_OPEN_FAILER) {
                            log.E("mOnDeviceConnectListener..usb相机打开失败...this.isOpenCamera: " + CameraVideoUtil.getInstance().isOpenCamera());
                            if (CameraVideoUtil.getInstance().isOpenCamera()) {
                                cameraFailer();
                            }

                        } else if (result == UsbCameraEntry.UsbCameraStatus.CAMERA_OPEN_SUC) {

                            log.E("mOnDeviceConnectListener..相机打开成功2222: isOpenCamera:" + CameraVideoUtil.getInstance().isOpenCamera() + " getOpenOrCloseCamera:" + CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera() + " getCameraDeviceId:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() + " getCameraMode:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraMode() + " getCameraType:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType() + " isCameraOn：" + ConfigureModelImpl.isCameraOn);

                            // On success, the meeting camera is marked on first, so the next call
                            // always opens the local camera before applying the local camera
                            // state.
                            if (CameraVideoUtil.getInstance().isOpenCamera() && CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                                log.E("打开本地视频.LOCAL_CAMERA_OPEN222..." + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType());
                                meetVideoPrestener.setMeetCameraOn(true);

                                //相机恢复，打开摄像
                                log.E("openOrCloseLocalCamera......00000...");
                                openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                                openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, true));
                            }
                        } else if (result == UsbCameraEntry.UsbCameraStatus.CAMERA_OPEN_NEW_ATTCH) {
                            log.E("usbCamera==新插入usb===之前打开的是usb");
                            // A newly attached USB camera restarts capture at the screen size,
                            // then applies the meeting's camera state again.
                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(SRVideoActivity.this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(),mScreenW,mScreenH);
                            //插入其他的usb相机，自动打开新的usb
                            log.E("openOrCloseLocalCamera......111111...");
                            openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                            openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, true));
                        }
                        break;
                    case USB_STOP_PREVIEW_FAILER:
                        log.E("usbCamera==停止预览卡死了===mIsPreviewing");
                        // If stopping the preview hangs, the whole camera is torn down.
                        CameraVideoUtil.getInstance().destoryCamera();
                        break;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
