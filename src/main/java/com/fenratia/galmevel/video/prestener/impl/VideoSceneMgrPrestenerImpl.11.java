package com.fenratia.galmevel.video.prestener.impl;
import android.os.Handler;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.ILocalControlModel;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.ISharePicModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.ScreenLableAttr;

/**
 * Presenter that turns SceneModeEvent notifications into scene-mode, render and lock updates on
 * the video views. Other observables are ignored.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {

    private SRLog log;
    private String TAG;
    private IVideoSceneMgr mControlView;
    private IVideoView videoView;

    private IMeetVideoModel meetVideoModel;
    private IVideoSenceModel videoSenceModel;
    private ISharePicModel sharePicModel;
    private ICameraModel cameraModel;
    private ILocalControlModel localControlModel;
    private Handler mHandler;

    private ScrollLayout mScrollLayout;

    private boolean isScroll = false;
    private boolean isStartOrStopRender = false;//true:旋转  false:旋转结束

    /**
     * Synchronized so the large and small member views are rebuilt by one caller at a time. It
     * returns silently if any model or the view is null, and exceptions are logged and swallowed.
     */
    private synchronized void setLarageSmallMemberToHandler() {
        try {
            if (meetVideoModel == null || videoSenceModel == null || mControlView == null) {
                return;
            }
            int watchDuoTermId = meetVideoModel.getDuoTermId();
            MemberInfo watchMemberInfo = null, memberInfo = null;
            // A non-zero duo term id selects the share layout. When that id is this terminal's own
            // id, nothing is updated at all.
            if (watchDuoTermId != 0) {
                if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId()) {//共享大屏
                    watchMemberInfo = getWatchShareMemberInfo(videoSenceModel.getWatchShareTermId());

                    SrcidMemeber smallMemberInfo = videoSenceModel.getWatchSmallTermId();
                    if (smallMemberInfo != null) {
                        memberInfo = meetVideoModel.getMemberInfo(smallMemberInfo.getTermId());
                    }
                    // The layout receives the small member passed through setAudioSmallMemberInfo,
                    // while setWatchSmallMemberInfo stores the raw lookup. The two may differ.
                    mControlView.updateWatchLayout(watchMemberInfo, setAudioSmallMemberInfo(memberInfo));
                    mControlView.setWatchShareMemberInfo(watchMemberInfo);
                    mControlView.setWatchSmallMemberInfo(memberInfo);

                    if (watchMemberInfo != null) {
                        log.E("setLarageSmallMemberToHandler....共享大屏....getTermid:" + watchMemberInfo.getTermid() + "    getTername:" + watchMemberInfo.getTername());
                    } else {
                        log.E("setLarageSmallMemberToHandler....共享大屏.....没人");
                    }
                    if (memberInfo != null) {
                        log.E("setLarageSmallMemberToHandler....共享小屏....getTermid:" + memberInfo.getTermid() + "    getTername:" + memberInfo.getTername() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                    } else {
                        log.E("setLarageSmallMemberToHandler....共享小屏.....没人");
                    }
                    if (memberInfo != null && !isAudionCamera(memberInfo)) {
                        log.E("setLarageSmallMemberToHandler..renderNoImage..共享小屏关闭..");
                        mControlView.WatchShareSmallNoImage();
                    }
                }
            } else {//自由视频
                SrcidMemeber srcidMemeber = videoSenceModel.getLargeTermId();
                if (srcidMemeber != null) {
                    watchMemberInfo = meetVideoModel.getMemberInfo(srcidMemeber.getTermId());
                }

                srcidMemeber = videoSenceModel.getSmallTermId();
                if (srcidMemeber != null) {
                    memberInfo = meetVideoModel.getMemberInfo(srcidMemeber.getTermId());
                }
                mControlView.updateLargeView(watchMemberInfo, memberInfo);
                mControlView.setLarageMemberInfo(watchMemberInfo);
                mControlView.setSmallMemberInfo(memberInfo);
                if (watchMemberInfo != null) {
                    log.E("setLarageSmallMemberToHandler....主讲人大屏....getTermid=" + watchMemberInfo.getTermid() +
                            "    getCameraVideoId:" + watchMemberInfo.getCameraVideoId() + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                } else {
                    log.E("setLarageSmallMemberToHandler....主讲人大屏....没人");
                }

                if (memberInfo != null) {
                    log.E("setLarageSmallMemberToHandler....主讲人小屏....getTermid=" + memberInfo.getTermid() +
                            "    getCameraVideoId:" + memberInfo.getCameraVideoId() + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                } else {
                    log.E("setLarageSmallMemberToHandler....主讲人小屏....没人");
                }

                // With neither a large nor a small member there is nothing to render. The method
                // returns after posting 108, so the render logic below is skipped.
                if (watchMemberInfo == null && memberInfo == null) {//没人,请求打开或者关闭本地视频
                    List<MemberInfo> memberList = meetVideoModel.getRemoveSelfMemberList();
                    if (memberList != null && memberList.size() > 0) {//除了自己还有其他人
                        log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..22");
                        mHandler.sendMessage(mHandler.obtainMessage(108, false));
                    } else {
                        // Alone in the meeting, 108 is posted only when the camera flag is true.
                        // With the camera open, nothing is sent.
                        boolean isCamera = cameraModel.getOpenOrCloseCamera();
                        if (isCamera) {
                            log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..11");
                            mHandler.sendMessage(mHandler.obtainMessage(108, true));
                        }
                    }
                    return;
                }
                // A remote member gets the remote no-image view, and the local terminal posts 108
                // with true. The else branch posts 108 with false only for the local terminal; a
                // remote member whose camera check passes needs nothing here.
                if (watchMemberInfo != null && !isAudionCamera(watchMemberInfo)) {
                    if (watchMemberInfo.getTermid() != meetVideoModel.getCurrentTermId()) {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage...大屏远端显示默认图片");
                        mControlView.setLargeRemoteNoImg(sharePicModel.isScreenShare());
                    } else {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage.camerastatus..大屏本地显示默认图片");
                        mHandler.sendMessage(mHandler.obtainMessage(108, true));//大屏显示静态图片
                    }
                } else if (watchMemberInfo != null && watchMemberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                    log.E("setLarageSmallMemberToHandler.....localRender....大屏");
                    mHandler.sendMessage(mHandler.obtainMessage(108, false));//大屏显示视频
                }

                if (memberInfo != null && !isAudionCamera(memberInfo)) {
                    if (memberInfo.getTermid() != meetVideoModel.getCurrentTermId()) {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage....小屏远端显示默认图片");
                        mControlView.setLargeRemoteNoImg(sharePicModel.isScreenShare());
                    } else {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage..camerastatus..小屏本地显示默认图片");
                        mHandler.sendMessage(mHandler.obtainMessage(108, true));
                    }
                } else if (memberInfo != null && memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                    log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..44");
                    boolean isCamera = cameraModel.getOpenOrCloseCamera();
                    // The local small screen forwards the camera flag as the message argument.
                    mHandler.sendMessage(mHandler.obtainMessage(108, isCamera));
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***setLarageSmallMemberToHandler***Exception***", e);
        }
    }

    /**
     * This is written by dirveteSence and read by otherModeSenceMode, so entering drive mode must
     * happen first for the restore to be meaningful.
     */
    boolean beforeChangeSenceMicState;
    private void dirveteSence() {
        beforeChangeSenceMicState = localControlModel.getMicState();
        log.E("dirveteSence........CHANGE_VIDEO_SENCE..驾驶模式..MicState:" + beforeChangeSenceMicState);
        // When the captured mic state is false, localMicAudio is called with true.
        // otherModeSenceMode later reverses this with false.
        if (!beforeChangeSenceMicState) {//闭麦或未做闭麦处理,则进去驾驶模式时默认处理成闭麦
            localControlModel.localMicAudio(true, meetVideoModel.getCurrentTermId(), meetVideoModel);
        }
        ControlEvent.getInstance().resetDriveSence();
        // A true camera flag means closed, since the else branch sets it to true right before
        // pausing the camera.
        if (cameraModel.getOpenOrCloseCamera()) {
            log.E("dirveteSence.....openOrCloseLocalCamera..驾驶模式...相机已经关闭了");
            mControlView.updateDriveModelSence(true);
        } else {
            mControlView.updateDriveModelSence(false);
            //关闭相机
            log.E("dirveteSence.....openOrCloseLocalCamera..驾驶模式...关闭相机(sdk)");
            // The flag is set before the local view and the pause, so later reads already see the
            // camera as closed.
            cameraModel.setOpenOrCloseCamera(true);
            // The view is null-checked here, though it was already used unchecked just above.
            if (mControlView != null) {
                mControlView.localNoImage();
            }
            CameraEvent.getInstance().pauseCamera();//关闭相机(sdk)
        }
    }

    private void otherModeSenceMode() {
        log.E("otherModeSenceMode.....CHANGE_VIDEO_SENCE..驾驶模式切换到其他模式...MicState:" + beforeChangeSenceMicState + "  getMicState:" + localControlModel.getMicState());
        // The mic is restored only if it still differs from the state captured on entering drive
        // mode, and only when that captured state was false. A mic the user toggled back during
        // drive mode is left as it is.
        if (beforeChangeSenceMicState != localControlModel.getMicState()) {
            if (!beforeChangeSenceMicState) {//切换回之前的模式，如果之前没做闭麦处理做开麦处理
                localControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);
            }
        }
        ControlEvent.getInstance().resetDriveSence();
        //之前缓存的相机状态
        boolean isbeforeCameraState = cameraModel.getCacheCameraState();
        log.E("otherModeSenceMode.....openOrCloseLocalCamera....相机...isbeforeCameraState:" + isbeforeCameraState);
        if (isbeforeCameraState) {
            if (!cameraModel.getOpenOrCloseCamera()) {
                //关闭相机
                log.E("otherModeSenceMode.....openOrCloseLocalCamera....关闭相机(sdk)");
                cameraModel.setOpenOrCloseCamera(true);
                if (mControlView != null) {
                    mControlView.localNoImage();
                }
                CameraEvent.getInstance().pauseCamera();//关闭相机(sdk)
                // After pausing the SDK camera, the local video refresh is requested with true to
                // match the closed state.
                ControlEvent.getInstance().refreshLoalVideo(true);//关闭本地视频
            } else {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera....已经关闭相机了");
            }
        } else {
            if (cameraModel.getOpenOrCloseCamera()) {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera..打开相机(sdk)..");
                cameraModel.setOpenOrCloseCamera(false);
                if (mControlView != null) {
                    mControlView.localRender();
                }
                // The SDK camera is resumed after the flag and the view switch back to local
                // render.
                CameraEvent.getInstance().resumeCamera();//打开相机(sdk)
                ControlEvent.getInstance().refreshLoalVideo(false);//打开本地视频
            } else {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera..已经打开相机了..");
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof SceneModeEvent) {
            // Each command carries its own data type: Boolean for rotation, move and
            // back-to-front, Integer for page number, share position and preview index, and
            // ScreenLableAttr for labels.
            SceneModeEvent.NotifyCmd notifyCmd = (SceneModeEvent.NotifyCmd) data;
            switch (notifyCmd.type) {
                case CHANGE_VIDEO_SENCE:
                    try {
                        // An empty scroll layout has no page to map, so the mode is left
                        // unchanged.
                        if (mScrollLayout.getChildCount() == 0) {
                            return;
                        }
                        int currentPage = mScrollLayout.getCurScreen();
                        log.E("CHANGE_VIDEO_SENCE....currentPage:" + currentPage + "  SenceMode:" + videoSenceModel.getVideoSenceMode() + "  getMeetType:" + meetVideoModel.isAudioMeet());
                        // Page to mode mapping: 1 speaker, 2 gallery, 3 drive, 4 share. In an
                        // audio meeting, page 0 becomes 1 or 4 and page 1 or higher becomes 2. In
                        // a video meeting, page 0 becomes 3, page 1 becomes 1 or 4, and page 2 or
                        // higher becomes 2.
                        if (meetVideoModel.isAudioMeet()) {//音频会议
                            if (currentPage == 0) {//主讲人模式
                                if (mControlView.isWatchShareSenceMode()) {
                                    PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到共享模式");
                                    videoSenceModel.setVideoSenceMode(4);
                                    // On box platforms the share mode also switches the video view
                                    // to scene 3.
                                    if (PlatFormTypeUtil.isBox()) {
                                        videoView.changeToScence(3);
                                    }
                                } else {
                                    PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到主讲人模式");
                                    videoSenceModel.setVideoSenceMode(1);
                                }
                            } else if (currentPage >= 1) {//画廊模式
                                PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到画廊模式");
                                videoSenceModel.setVideoSenceMode(2);
                            }
                        } else {//画廊模式、主讲人模式、驾驶模式
                            if (currentPage == 0) {//驾驶模式
                                // The guard keeps message 106 from being resent when page 0 is
                                // reported again while mode 3 is already set.
                                if (videoSenceModel.getVideoSenceMode() != 3) {
                                    mHandler.sendEmptyMessage(106);
                                    PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到驾驶模式");
                                    videoSenceModel.setVideoSenceMode(3);
                                }
                            } else {
                                // Message 107 is sent only when leaving drive mode, and the check
                                // must run before setVideoSenceMode below overwrites mode 3.
                                // Otherwise the exit path and the mic and camera restore would
                                // never be signalled.
                                if (videoSenceModel.getVideoSenceMode() == 3) {
                                    mHandler.sendEmptyMessage(107);
                                }
                                if (currentPage == 1) {//主讲人模式
                                    log.E("CHANGE_VIDEO_SENCE...currentPage == 1。。。。。主讲人模式或者共享模式() " + mControlView.isWatchShareSenceMode());
                                    if (mControlView.isWatchShareSenceMode()) {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到共享模式");
                                        videoSenceModel.setVideoSenceMode(4);
                                        if (PlatFormTypeUtil.isBox()) {
                                            videoView.changeToScence(3);
                                        }
                                    } else {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到主讲人模式");
                                        videoSenceModel.setVideoSenceMode(1);
                                    }
                                } else if (currentPage > 1) {
                                    PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到画廊模式");
                                    videoSenceModel.setVideoSenceMode(2);
                                }
                            }
                        }
                        log.E("setVideoSenceMode..0..设置当前的模式为...getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "    getCurScreen:" + mScrollLayout.getCurScreen());
                        // Both views get the final mode before remote video is reselected for it.
                        videoView.changeSenceMode(videoSenceModel.getVideoSenceMode());//切换模式显示
                        mControlView.changeSenceMode(videoSenceModel.getVideoSenceMode());//切换模式显示

                        selectModeRemoteVideo();
                    } catch (Exception e) {
                        StringUtil.Exceptionex(TAG, "***CHANGE_VIDEO_SENCE***Exception***", e);
                    }
                    break;
                case ROTATION_CHANGE_SCREEN:
                    try {
                        // The render is stopped or restarted on both edges of the rotation, with
                        // the flag recording which edge this is.
                        boolean isRotation = (boolean) notifyCmd.data;
                        if (isRotation) {
                            log.E("ROTATION_CHANGE_SCREEN.saveBitmap..正在旋转中");
                            isStartOrStopRender = true;
                        } else {
                            log.E("ROTATION_CHANGE_SCREEN..saveBitmap.旋转结束");
                            isStartOrStopRender = false;
                        }
                        stopOrStartRender(true);
                    } catch (Exception e) {
                        StringUtil.Exceptionex(TAG, "***ROTATION_CHANGE_SCREEN***Exception***", e);
                    }
                    break;
                case UPDATE_PAGE_NUM:
                    if (videoView != null) {
                        videoView.hideOrShowPageNum((int) notifyCmd.data);
                    }
                    if (mControlView != null) {
                        mControlView.browseCurrentPage((int) notifyCmd.data);
                    }
                    break;
                case IS_MOVE_SENCE:
                    boolean isMove = (boolean) notifyCmd.data;
                    if (isMove) {
                        isScroll = true;
                    } else {
                        isScroll = false;
                    }
                    break;
                case LOCK_VIDEO_SENCE:
                    mHandler.sendEmptyMessage(10006);
                    break;
                case BACK_TO_FRONT:
                    boolean select = (boolean) notifyCmd.data;
                    mControlView.backFront(select);
                    break;
                case WATCH_ADD_LABEL:
                    ScreenLableAttr screenLableAttr = (ScreenLableAttr) notifyCmd.data;
                    // A null label ends handling without sending anything.
                    if (screenLableAttr == null) {
                        return;
                    }
                    meetVideoModel.sendWatchScreenLabel(screenLableAttr);
                    break;
                case CHANGE_SHARE_ONPAGESSROOLED://滚动翻页过的保存截图展示
                    sharePicModel.setShotScreen(2);
                    break;
                case CHANGE_SHARE_SENCE:
                    log.E("SRVideoActivity....共享图片....当前位置:" + (int) notifyCmd.data);
                    sharePicModel.setCurrentSharePic((int) notifyCmd.data);
                    sharePicModel.setShotScreen(0);
                    break;
                case UPDATE_WATCH_SMALL_VIDEO:
                    setLarageSmallMember();
                    break;
                case CHANGE_LOCAL_PERVIEW:
                    int currentIdex = (int) notifyCmd.data;
                    log.E("切换本地布局----CHANGE_LOCAL_PERVIEW:  " + currentIdex);
                    // Only speaker (1) and gallery (2) have a local preview layout. Drive and
                    // share modes ignore the index.
                    if (videoSenceModel.getVideoSenceMode() != 3) {
                        if (videoSenceModel.getVideoSenceMode() == 1) {
                            mControlView.changeLargeLocalPreview(currentIdex);//切换主讲人模式的本地预览布局
                        } else if (videoSenceModel.getVideoSenceMode() == 2) {
                            mControlView.changeGalleryLocalPreview(currentIdex);//切换画廊模式的本地预览布局
                        }
                    }
                    break;
                case CHANGE_BROWSE_PAGE:
                    log.E("selectModeRemoteVideo..........00............CHANGE_BROWSE_PAGE..");
                    selectModeRemoteVideo();
                    break;
            }
        }
    }

    /**
     * A null lock term or a term id of 0 means the lock was cleared, and the selection falls back
     * to lockVideoId(null). If that also yields null, the method returns before active voice is
     * cleared.
     */
    private void LockVideoSenceMsg() {
        try {
            SrcidMemeber memeber = meetVideoModel.getLockTerm();//返回服务器选择的焦点视频或者取消焦点视频
            if (memeber == null || memeber.getTermId() == 0) {
                memeber = lockVideoId(null);
                if (memeber == null) {
                    return;
                }
                int lock_id = memeber.getTermId();
                int srcid = memeber.getSrcid();
                log.E("LockVideoSenceMsg....取消焦点视频  lock_Id: " + lock_id + "    srcid:" + srcid + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                // A fallback id of 0 selects nothing, but active voice is still cleared below.
                if (lock_id != 0) {
                    setLockOrSpeakSelect(lock_id, srcid, meetVideoModel.getIsCamera_on(lock_id, srcid));
                }
            } else {
                int lock_id = memeber.getTermId();
                int srcid = memeber.getSrcid();
                log.E("LockVideoSenceMsg....焦点视频  lockId: " + lock_id + "    srcid:" + srcid + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                setLockOrSpeakSelect(lock_id, srcid, meetVideoModel.getIsCamera_on(lock_id, srcid));
            }
            meetVideoModel.clearActiveVoice();

            // Gallery render lists are refreshed only in mode 2. Other modes pick up the lock
            // through setLockOrSpeakSelect.
            if (videoSenceModel.getVideoSenceMode() == 2) {//画廊模式
                updateGalleryRenderListToHandler();
                updateGalleryMRenderListToHandler();
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***LockVideoSenceMsg***Exception***", e);
        }
    }

    /**
     * Sets the large-screen terminal and resets the large speak id to 0 under the same srcid.
     */
    private void setLargeSenceTermId(int termId, int srcid) {
        PubLogUtil.writeToFile(TAG, "setLargeSenceTermId....设置大屏的termid...termId:" + termId + "   srcid:" + srcid);
        videoSenceModel.setLarageTermId(termId, srcid);
        videoSenceModel.setLargeSpeakId(0, srcid);
    }


}
