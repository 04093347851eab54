package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.ISharePicModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * 功能：数据缓存，与视屏场景(放大、收起、清除...)
 */

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {

    private String TAG;
    private SRLog log;
    // 对应数据模块
    private IVideoSenceModel videoSenceModel;// 当前视频场景数据
    private IMeetVideoModel meetVideoModel;// 当前会场成员视频数据
    private ICameraModel cameraModel;// 麦克风、摄像头数据
    private ISharePicModel sharePicModel;
    private ISelectVideoMgrPrestener selectVideoMgrPrestener;// 点选其他会场或相机视频列表

    // 对应的view模块
    private IVideoSceneMgr mControlView;
    private IVideoView videoView;

    private Context context;
    private ScrollLayout mScrollLayout;
    private Handler mHandler;
    private GLFrameRenderer watchShareRenderer;

    private boolean isStartOrStopRender;

    /**
     * Applies a selected terminal and source to the current scene mode. It does nothing when
     * openId is 0 or the browse view is not on page 0, so a selection made while paging leaves the
     * layout as it is.
     */
    private void setLockOrSpeakSelect(int openId, int openSrcid, boolean isCamera) {
        if (openId == 0) return;
        if (mControlView.getBrowseCurrentPage() != 0) {
            return;
        }
        log.E("setLockOrSpeakSelect..." + "openId：" + openId + "  openSrcid:" + openSrcid + " currentId:"
                + meetVideoModel.getCurrentTermId() + " isCamera:" + isCamera);
        // 主讲人模式
        if (videoSenceModel.getVideoSenceMode() == 1) {
            // These stay 0 when no large member is set. They are read before setLargeSenceTermId
            // overwrites it, so the old member can still be closed.
            int closeId = 0;
            int closeSrcid = 0;
            SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();
            if (largeTermId != null) {
                closeId = largeTermId.getTermId();
                closeSrcid = largeTermId.getSrcid();
            }
            log.E("setLockOrSpeakSelect..closeId:" + closeId + "    closeSrcid:" + closeSrcid + " isCamera:" + isCamera);
            if (isCamera) {
                log.E("setLockOrSpeakSelect..." + "openId:" + openId + "    getCurrentTermId:"
                        + meetVideoModel.getCurrentTermId());
                // The large view shows the local terminal, so no remote id is passed to the open
                // call.
                if (openId == meetVideoModel.getCurrentTermId()) {
                    setLargeSenceTermId(openId, openSrcid);
                    //switch mic (small) and carema (large) video
                    setLarageSmallMember();
                    openLowRemoteCloseOtherVideo(0, 0, -1);
                } else if (largeTermId != null && (openId != closeId || (openId == closeId && openSrcid != closeSrcid))) {
                    log.E("setLockOrSpeakSelect..........." + "openId:" + openId + "    openSrcid:" + openSrcid
                            + "  相机的状态isCamera:" + isCamera);
                    // This is false in an audio meeting, so even a camera selection takes the
                    // close-only path there.
                    if (isAudionCamera(isCamera)) { // 是否音频会议
                        setLargeSenceTermId(openId, openSrcid);
                        //switch mic (small) and carema (large) video
                        if (openId != meetVideoModel.getCurrentTermId()) {
                            videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                        }
                        setLarageSmallMember();
                        // The old large ids go to the open call together with the new ones. The
                        // previous large video is not closed here the way it is on the no-camera
                        // path below.
                        openAndDelayHighRemoteVideo(openId, openSrcid, closeId, closeSrcid, true);
                    } else {
                        log.E("setLockOrSpeakSelect...." + "22...." + "openId:" + openId + "    openSrcid:" + openSrcid
                                + "    closeId:" + closeId + "    closeSrcid:" + closeSrcid);
                        setLargeSenceTermId(openId, openSrcid);
                        //switch mic (small) and carema (large) video
                        if (openId != meetVideoModel.getCurrentTermId()) {
                            videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                        }
                        setLarageSmallMember();

                        // The local terminal's own video is never closed as a remote stream.
                        if (closeId != meetVideoModel.getCurrentTermId()) { // 大屏显示的不是自己
                            closeRemoteVideo(closeId, closeSrcid);
                        }
                    }
                } else {
                    log.E("setLockOrSpeakSelect...." + "是否异常了....");
                }
            } else {
                setLargeSenceTermId(openId, openSrcid);
                //switch mic (small) and carema (large) video
                if (openId != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();

                if (closeId != meetVideoModel.getCurrentTermId()) {
                    // 大屏显示的不是自己
                    closeRemoteVideo(closeId, closeSrcid);
                }
            }
        } else {//其他模式(为了显示绿色的标记)。。
            PubLogUtil.writeToFile(TAG, "SRVideoActivity" + "..setLockOrSpeakSelect..其他模式(为了显示绿色的标记)。。openId：" + openId);
            // Modes 2 and 3 only record the selection, logged as gallery mode. When a shared
            // screen is being watched, the selected member also goes to the small watch view.
            if (videoSenceModel.getVideoSenceMode() == 3
                    || videoSenceModel.getVideoSenceMode() == 2) {
                setLargeSenceTermId(openId, openSrcid);
                //switch mic (small) and carema (large) video
                if (openId != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();

                if (mControlView.isWatchShareSenceMode()) {
                    setWatchShareSmall(openId, openSrcid);
                }
                log.E("SRVideoActivity..setLockOrSpeakSelect..." + "GALLARY_MODE");
            } else if (videoSenceModel.getVideoSenceMode() == 4) {
                if (openId != 0 && (openId != meetVideoModel.getCurrentTermId())) {
                    setWatchShareSmall(openId, openSrcid);
                    //switch mic (small) and carema (large) video
                    setLarageSmallMember();
                    openLowRemoteCloseOtherVideo(openId, 0, openSrcid);
                }
            }

        }
    }

    /**
     * 视频停止与开始
     *
     * @param isRotating 正在旋转
     */
    private void stopOrStartRender(boolean isRotating) {

        try {
            // A true flag pauses every active renderer and a false flag resumes them, using the
            // same conditions on both sides. A renderer paused here but left out of the resume
            // branch would stay frozen after rotation. The large renderer counts only in mode 1,
            // and the small watch renderer only while it is shown.
            if (isStartOrStopRender) {
                if (mControlView.getLargeGlFrameRenderer() != null
                        && videoSenceModel.getVideoSenceMode() == 1) {
                    mControlView.getLargeGlFrameRenderer().stopOrStartDraw(true, isRotating);
                }
                if (mControlView.isWatchShareSenceMode()) {
                    log.E("ROTATION_CHANGE_SCREEN.." + "旋转过程中");
                    if (mControlView.getWatchShareRenderer() != null) {
                        mControlView.getWatchShareRenderer().stopOrStartDraw(true, isRotating);
                    }
                    if (mControlView.getWatchSmallRenderer() != null && mControlView.isWatchSmallVideo()) {
                        mControlView.getWatchSmallRenderer().stopOrStartDraw(true, isRotating);
                    }
                }
                if (mControlView.isShareOwnSenceMode()) {
                    sharePicModel.setShotScreen(1);
                }

                // 浏览模式
                RenderEntry currentBrowseEntry = mControlView.getCurrentBrowseEntry();
                if (currentBrowseEntry != null && currentBrowseEntry.getGlRenderer() != null) {
                    log.E("ROTATION_CHANGE_SCREEN.." + "旋转过程中...." + "浏览模式");
                    currentBrowseEntry.getGlRenderer().stopOrStartDraw(true, isRotating);
                }
            } else {
                if (mControlView.getLargeGlFrameRenderer() != null
                        && videoSenceModel.getVideoSenceMode() == 1) {
                    log.E("ROTATION_CHANGE_SCREEN.." + "旋转结束(主讲人模式下)");
                    mControlView.getLargeGlFrameRenderer().stopOrStartDraw(false, isRotating);
                    // After rotation ends, the no-image placeholder is posted again for a remote
                    // large member whose camera is off. The local terminal and members missing
                    // from the model are skipped.
                    SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();
                    int termId = meetVideoModel.getCurrentTermId();
                    MemberInfo memberInfo = largeTermId != null ? meetVideoModel.getMemberInfo(largeTermId.getTermId()) : null;
                    if (largeTermId != null && largeTermId.getTermId() != termId && memberInfo != null
                            && memberInfo.isIscamera_on() == false) {
                        log.E("ROTATION_CHANGE_SCREEN.." + "旋转结束(主讲人模式下,大屏显示默认图片)");
                        renderNoImageLarge(false);
                    }
                }
                if (mControlView.isWatchShareSenceMode()) {
                    log.E("ROTATION_CHANGE_SCREEN.." + "旋转结束(观看者共享模式)");
                    if (mControlView.getWatchShareRenderer() != null) {
                        mControlView.getWatchShareRenderer().stopOrStartDraw(false, isRotating);
                    }
                    if (mControlView.getWatchSmallRenderer() != null && mControlView.isWatchSmallVideo()) {
                        mControlView.getWatchSmallRenderer().stopOrStartDraw(false, isRotating);
                    }
                }

                // 浏览模式
                RenderEntry currentBrowseEntry = mControlView.getCurrentBrowseEntry();
                if (currentBrowseEntry != null && currentBrowseEntry.getGlRenderer() != null) {
                    log.E("ROTATION_CHANGE_SCREEN.." + "旋转结束(浏览模式下)");
                    currentBrowseEntry.getGlRenderer().stopOrStartDraw(false, isRotating);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PubLogUtil.writeToFile(TAG, "stopOrStartRender...getMessage:" + e.getMessage());
        }

    }

    /**
     * Returns false in an audio meeting and the given flag otherwise.
     */
    private boolean isAudionCamera(boolean isCamera) {
        if (meetVideoModel.isAudioMeet()) {
            return false;
        }
        return isCamera;

    }

    /**
     * Returns false in an audio meeting or for a null member. Otherwise the camera state is read
     * from the member's device list and camera video id.
     */
    private boolean isAudionCamera(MemberInfo memberInfo) {
        if (meetVideoModel.isAudioMeet()) {
            return false;
        }
        if (memberInfo == null) {
            return false;
        }
        boolean iscamera_on = meetVideoModel.getIsCamera_on(memberInfo.getDevinfos(), memberInfo.getCameraVideoId());
        return iscamera_on;

    }

    /**
     * Returns null in an audio meeting, so no small member is shown there.
     */
    private MemberInfo setAudioSmallMemberInfo(MemberInfo small_mi) {
        if (meetVideoModel.isAudioMeet()) {
            return null;
        }
        return small_mi;
    }

    /**
     * View changes are posted to mHandler rather than made here, with the camera flag carried as
     * the message object.
     */
    private void renderNoImageLarge(boolean isCameraOn) {
        log.E("VideoSceneMgrPrestenerImpl....." + "renderNoImageLarge" + "........." + "isCameraOn:" + isCameraOn);
        mHandler.sendMessage(mHandler.obtainMessage(102, isCameraOn));
    }

    private void renderNoImageShare(boolean isCameraOn) {
        log.E("VideoSceneMgrPrestenerImpl....." + "renderNoImageShare" + "........." + "isCameraOn:" + isCameraOn);
        mHandler.sendMessage(mHandler.obtainMessage(103, isCameraOn));
    }

    /**
     * A null argument that throws inside is swallowed, leaving the gallery cell unchanged.
     */
    private void renderNoImageGallery(GLFrameSurface cameraSurface, GLFrameRenderer cameraRenderer,
            GLH264FrameSurface h264Surface, FrameLayout untNameLayout, boolean isCameraOn) {


        try {
            if (isCameraOn) {
                renderGalleryRender(cameraSurface, cameraRenderer, h264Surface, untNameLayout);
            } else {
                renderGalleryNoImage(cameraSurface, cameraRenderer, h264Surface, untNameLayout);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * With isH264 only the H.264 surface is touched. Otherwise the GL renderer is paused before
     * its surface is posted. Each view is posted only if its visibility is not already the one
     * checked, so repeated calls post nothing new.
     */
    private void renderGalleryNoImage(GLFrameSurface cameraSurface, GLFrameRenderer cameraRenderer,
            GLH264FrameSurface h264Surface, FrameLayout untNameLayout) {
        try {
            if (BaseConfiguration.isH264) {
                if (h264Surface != null && h264Surface.getVisibility() != View.GONE) {
                    mHandler.sendMessage(mHandler.obtainMessage(110, h264Surface));
                }
            } else {
                if (cameraRenderer != null) {
                    cameraRenderer.stopOrStartDraw(true, false);
                }
                if (cameraSurface != null && cameraSurface.getVisibility() != View.GONE) {
                    mHandler.sendMessage(mHandler.obtainMessage(110, cameraSurface));
                }
            }

            if (untNameLayout != null && untNameLayout.getVisibility() != View.VISIBLE) {
                mHandler.sendMessage(mHandler.obtainMessage(111, untNameLayout));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This mirrors renderGalleryNoImage: the renderer is resumed, the surface is posted unless
     * VISIBLE, and the name layout is posted unless GONE.
     */
    private void renderGalleryRender(GLFrameSurface cameraSurface, GLFrameRenderer cameraRenderer,
            GLH264FrameSurface h264Surface, FrameLayout untNameLayout) {

        try {
            if (BaseConfiguration.isH264) {
                if (h264Surface != null && h264Surface.getVisibility() != View.VISIBLE) {
                    mHandler.sendMessage(mHandler.obtainMessage(112, h264Surface));
                }
            } else {
                if (cameraRenderer != null) {
                    cameraRenderer.stopOrStartDraw(false, false);
                }
                if (cameraSurface != null && cameraSurface.getVisibility() != View.VISIBLE) {
                    mHandler.sendMessage(mHandler.obtainMessage(112, cameraSurface));
                }
            }

            if (untNameLayout != null && untNameLayout.getVisibility() != View.GONE) {
                mHandler.sendMessage(mHandler.obtainMessage(113, untNameLayout));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearData() {

        // Teardown order: the observer goes first so no scene event arrives midway, then the
        // models, the selector and the views. Pending handler messages are dropped last. Only
        // NullPointerException is caught, and one thrown partway skips every remaining step.
        try {
            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl.....clearData......." + "清除数据" + "【start】"
                    + "........");
            SceneModeEvent.getInstance().deleteObserver(this);

            mControlView.clearLargeCamera();
            videoSenceModel.clear();
            meetVideoModel.clear();
            cameraModel.clear();
            if (selectVideoMgrPrestener != null) {
                selectVideoMgrPrestener.clear();
            }
            selectVideoMgrPrestener = null;
            // 移出浏览场景模式
            removeAllModeSence(true);
            mControlView.clearData();
            mScrollLayout.removeAllViews();

            if (watchShareRenderer != null) {
                watchShareRenderer.freeRender();
                watchShareRenderer = null;
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            context = null;
            videoView = null;
            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl....." + "clearData......." + "清除数据" + "【end】" + "...");
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***clearData***NullPointerException***", e);
        }

    }

    /**
     * Does nothing once clearData has nulled the selector. The current scroll screen is passed as
     * the page.
     */
    private void openPageVideoList(List<MemberInfo> remoteMemberInfo) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openGrallyVideoList(remoteMemberInfo, mScrollLayout.getCurScreen());
        }
    }

    private void closeDelayVideo(int openId, int openSrcid) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeDelayVideo(openId, openSrcid);
        }
    }

    /**
     * Term id 0 gives null. An id missing from the member list falls back to the special-type
     * member.
     */
    private MemberInfo getWatchShareMemberInfo(int termid) {
        if (termid == 0) return null;
        MemberInfo info = meetVideoModel.getMemberInfo(termid);
        if (info == null) {
            info = meetVideoModel.getSpecialTypeMemberInfo();
            if (info != null && info.getTermid() == termid) {

            }
        }
        return info;
    }

    /**
     * If a browse scene is already present, this returns unless the user's own share is being
     * removed. The seat count passed on becomes 0 when SRUtil.isAddBrowseScene rejects it. The
     * mode changes to 1 only when a scroll layout exists, the mode is not 3 and the caller asks
     * for it.
     */
    private void addBrowseScene(Context context, String code, String name, int size, boolean isNotifySencemode) {
        try {
            if (mControlView.isBrowseSceneMode()) {
                if (!mControlView.isRemoveOwnShare()) {
                    return;
                }
                log.E("移出本人的共享时加入浏览模式......");
            }
            int seetSize = meetVideoModel.getBrowseMemberListSize();
            boolean isAdd = SRUtil.isAddBrowseScene(size, seetSize);
            log.E("addBrowseScene....." + "加入浏览模式......" + "onlineSize:" + size + "    size:" + seetSize
                    + "    isAdd:" + isAdd + "    getOpenOrCloseCamera:"
                    + cameraModel.getOpenOrCloseCamera());
            if (!isAdd) {
                seetSize = 0;
            }
            View v = mControlView.addBrowseViewScene(context, code, name, seetSize, size, videoView.getHeadHeight());
            mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());
            if (mScrollLayout != null) {
                log.E("addBrowseScene.." + "加入浏览模式....." + "getOpenOrCloseCamera:" + cameraModel.getOpenOrCloseCamera()
                        + "  size:" + seetSize);
                mHandler.sendMessage(mHandler.obtainMessage(108,
                        cameraModel.getOpenOrCloseCamera()));
                PubLogUtil.writeToFile(TAG, "addBrowseScene...." + "加入浏览模式...." + "isBrowseSceneMode:"
                        + mControlView.isBrowseSceneMode());
                // 判断是否已经添加
                if (mScrollLayout.getChildCount() <= Configure.SencePage.LARGE_MODE_page) {
                    PubLogUtil.writeToFile(TAG, "addBrowseScene...." + "加入浏览模式......" + "111..." + "view:" + v);
                    if (v != null) {
                        mScrollLayout.addView(v);
                    }
                } else {
                    PubLogUtil.writeToFile(TAG, "addBrowseScene...." + "加入浏览模式......" + "222..." + "view:" + v);
                    if (v != null) {
                        mScrollLayout.addView(v, Configure.SencePage.LARGE_MODE_page);
                    }
                }
                if (videoSenceModel.getVideoSenceMode() != 3 && isNotifySencemode) {
                    videoSenceModel.setVideoSenceMode(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The removed view is detached only when both it and the scroll layout are present.
     */
    private void removeBrowseModeScene(boolean isRemoveShare) {
        View view = mControlView.removeBrowseViewScene(isRemoveShare);
        log.E(
                "VideoSceneMgrPrestenerImpl" + "..removeBrowseModeScene..." + "移除主讲人浏览模式...." + "view：" + view);
        if (view != null) {
            if (mScrollLayout != null) {
                PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl" + "..." + "移除浏览模式........" + "removeBrowseModeScene");
                mScrollLayout.removeView(view);
            }
        }
    }

    /**
     * This follows the same insertion rule as addBrowseScene, using SHARE_MODE_page. Box platforms
     * get no watch label and switch their view through changeToScence(3). Other platforms pass the
     * new mode to changeSenceMode. Mode 3 is never overwritten with 4.
     */
    private void addBrowseShareScene(Context context, int size) {
        try {
            log.E("addBrowseShareScene..................." + "onlineSize:" + size);
            int seetSize = meetVideoModel.getBrowseMemberListSize();
            if (!SRUtil.isAddBrowseScene(size, seetSize)) {
                seetSize = 0;
            }
            View viewShare = mControlView.addBrowseShareViewScene(context, seetSize, videoView.getHeadHeight());
            if (!PlatFormTypeUtil.isBox()) {
                log.E("addShareWatchlabel......" + "getCurrentTermId:" + meetVideoModel.getCurrentTermId()
                        + "  getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "   getCurShareState:"
                        + GsonUtil.gsonString(meetVideoModel.getCurShareState()));
                mControlView.addShareWatchlabel(meetVideoModel.getCurrentTermId(),
                        videoSenceModel.getVideoSenceMode(), meetVideoModel.getCurShareState());
            }

            if (mScrollLayout != null) {
                // 判断是否已经添加
                if (mScrollLayout.getChildCount() <= Configure.SencePage.SHARE_MODE_page) {
                    PubLogUtil.writeToFile(TAG,
                            "加入观看者共享浏览界面...1111...." + "view:" + viewShare);
                    if (viewShare != null) {
                        mScrollLayout.addView(viewShare);
                    }
                } else {
                    PubLogUtil.writeToFile(TAG,
                            "加入观看者共享浏览界面...2222...." + "view:" + viewShare);
                    if (viewShare != null) {
                        mScrollLayout.addView(viewShare, Configure.SencePage.SHARE_MODE_page);
                    }
                }
                if (videoSenceModel.getVideoSenceMode() != 3) {
                    videoSenceModel.setVideoSenceMode(4);
                    if (PlatFormTypeUtil.isBox()) {
                        videoView.changeToScence(3);
                    } else {
                        videoView.changeSenceMode(videoSenceModel.getVideoSenceMode());
                    }

                }
                mControlView.changeSenceMode(videoSenceModel.getVideoSenceMode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The duo terminal is reset to 0 and the conference share status is reset even when no view
     * was removed.
     */
    private void removeBrowseShareScene(boolean isRemoveShare) {
        View view = mControlView.removeBrowseShareViewScene(isRemoveShare);
        PubLogUtil.writeToFile(TAG, "移除观看者共享浏览模式.....removeBrowseShareScene..." + "view:" + view);
        if (view != null) {
            if (mScrollLayout != null) {
                mScrollLayout.removeView(view);
            }
        }
        if (meetVideoModel.getDuoTermId() != 0) {
            log.E("VideoSceneMgrPrestenerImpl"
                    + "..."
                    + "观看者共享模式被移出时，清除当前共享者...." + "setDuoTermId:0");
            meetVideoModel.setDuoTermId(0);
        }
        ShareEvent.getInstance().resetConfenceStatus();

    }

}
