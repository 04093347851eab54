package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.LCameraEntry;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.entry.UsbCameraEntry;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.SRSourceInfo;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;

/**
 * Presenter between the meeting and scene models and the scene view. Most methods only act on the
 * view after a null check, and it reacts to model changes as an Observer.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private Context context;
    private Handler mHandler;
    private IMeetVideoModel meetVideoModel;
    private IVideoSenceModel videoSenceModel;
    private String TAG;
    private SRLog log;
    private IVideoView videoView;
    private ScrollLayout mScrollLayout;
    private IVideoSceneMgr mControlView;
    private int sw;
    private int sh;

    /**
     * @param showName 显示或者隐藏
     */
    @Override
    public void updateWathShareNameLayout(boolean showName) {
        // With no view nothing happens. Otherwise the watch-share and browse name layouts always
        // get the same flag.
        if (mControlView == null) {
            return;
        }
        mControlView.updateWathShareNameLayout(showName);
        mControlView.updateBrowseNameLayout(showName);
    }

    @Override
    public void acceptAddWatchLabel(ScreenLableAttr attr) {
        log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel...");
        if (mHandler != null && attr != null) {
            log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..11.");
            // The label is not applied here. It goes to the handler as message 10010 with attr as
            // its object, and it is only sent when both the handler and attr are non-null.
            mHandler.sendMessage(mHandler.obtainMessage(10010, attr));
        }

    }

    @Override
    public int getBrowseCurrentPage() {
        if (mControlView == null) {
            // Returns page 0 when there is no view.
            return 0;
        }
        int currentPage = mControlView.getBrowseCurrentPage();
        return currentPage;
    }


    @Override
    public SrcidMemeber getWatchSmallTermId() {
        if (videoSenceModel == null) {
            // Returns null when there is no scene model.
            return null;
        }
        SrcidMemeber srcidMemeberSmall = videoSenceModel.getWatchSmallTermId();
        return srcidMemeberSmall;
    }

    @Override
    public void changeCamera(int tid, SRSourceInfo srSourceInfo) {
        // Without a source, neither the selection nor the camera state is touched.
        if (srSourceInfo == null) {
            return;
        }

        // The bean carries exactly one srcid, and its status is the source's live flag.
        TermBean termBean = new TermBean();
        termBean.setTermId(tid);
        List<Integer> srcids = new ArrayList<>();
        srcids.add(srSourceInfo.getSrcid());
        termBean.setSrcids(srcids);
        termBean.setStatus(srSourceInfo.getIsOnLive());

        log.E("changeCamera.........同名终端入会了........termId:" + tid + "   getSrcid:"
                + srSourceInfo.getSrcid() + "   getIsOnLive:" + srSourceInfo.getIsOnLive());

        //重置画面源
        selectVideoMgrPrestener.resetCurrentSelectVideo(tid, srSourceInfo);
        openOrCloseCamera(termBean);
    }

    @Override
    public int getSmallVideoTop() {
        // Returns 0 when there is no view.
        if (mControlView == null) {
            return 0;
        }
        return mControlView.getSmallVideoTop();
    }

    @Override
    public void isShowOrHideSmallVideo(boolean isShowSmallShadown) {
        // The flag travels boxed as the message object of message 101.
        mHandler.sendMessage(mHandler.obtainMessage(101, isShowSmallShadown));
    }

    @Override
    public void removeLargeSenceSamllView() {
        if (mControlView != null) {
            mControlView.removeLargeSenceSamllView();
        }
    }

    @Override
    public void setMaster() {
        // This only acts in watch-share mode. If no focus member is found among the members other
        // than self, nothing changes.
        if (mControlView.isWatchShareSenceMode()) {
            List<MemberInfo> memberList = meetVideoModel.getRemoveSelfMemberList();
            // The second argument is true when asking for the focus.
            SrcidMemeber getFocusId = getFocusId(memberList, true);
            if (getFocusId == null) {
                return;
            }
            setWatchShareSmall(getFocusId.getTermId(), getFocusId.getSrcid());
        }
    }

    private ICameraModel cameraModel;

    /**
     * A true screen flag means landscape. The sides are sorted so landscape gets the longer side
     * first and portrait the shorter. For example, sw=1080 and sh=1920 give setlandscape(1920,
     * 1080) or setVertical(1080, 1920).
     */
    private void changeScreen(boolean screen) {
        log.E("VideoCapture..onConfigurationChanged(changeScreen)...:" + screen);
        if (!screen) {
            //vertical
            if (sw < sh) {
                setVertical(sw, sh);
            } else {
                setVertical(sh, sw);
            }
        } else {
            //Landscape
            if (sw > sh) {
                setlandscape(sw, sh);
            } else {
                setlandscape(sh, sw);
            }
        }
    }

    /**
     * Each scene check is independent, so every mode flag that is true gets its own update.
     * setVertical runs the same sequence.
     */
    private void setlandscape(int w, int h) {
        PubLogUtil.writeToFile(TAG, "setlandscape:onConfigurationChanged...... w:" + w + "   h:" + h);


        if (mControlView.isLargeSenceMode()) {
            PubLogUtil.writeToFile(TAG, "setlandscape:onConfigurationChanged.......主讲人模式.....");
            mControlView.updateLocalVideo(videoSenceModel.getScreenStatus());

        }

        if (mControlView.isWatchShareSenceMode()) {
            // The cached renderer is replaced on every call. It is given the real pull view size
            // before updateWatchVideo receives w and h.
            watchShareRenderer = mControlView.getWatchShareRenderer();
            if (watchShareRenderer != null) {
                Point realPullViewSize = ConfigureModelImpl.getInstance().getRealPullViewSize();
                watchShareRenderer.updateScreenData(realPullViewSize.x, realPullViewSize.y);
            }


            mControlView.updateWatchVideo(videoSenceModel.getScreenStatus(), w, h);
        }

        if (mControlView.isGarraySenceMode()) {
            mControlView.updateGallaryVideo(videoSenceModel.getScreenStatus());
        }
        if (mControlView.isShareOwnSenceMode()) {
            mControlView.updatShareOwnSenceMode();
        }
        if (mControlView.isDriveModeSence()) {
            mControlView.driveSenceChangeScreen(w, h);
        }

    }

    private void setVertical(int w, int h) {
        PubLogUtil.writeToFile(TAG, "setVertical:onConfigurationChanged...w: " + w + "   h: " + h);


        if (mControlView.isLargeSenceMode()) {
            PubLogUtil.writeToFile(TAG, "setVertical:onConfigurationChanged.......主讲人模式.....");

            mControlView.updateLocalVideo(videoSenceModel.getScreenStatus());

        }

        if (mControlView.isWatchShareSenceMode()) {
            watchShareRenderer = mControlView.getWatchShareRenderer();
            if (watchShareRenderer != null) {
                Point realPullViewSize = ConfigureModelImpl.getInstance().getRealPullViewSize();
                watchShareRenderer.updateScreenData(realPullViewSize.x, realPullViewSize.y);
            }


            mControlView.updateWatchVideo(videoSenceModel.getScreenStatus(), w, h);
        }

        if (mControlView.isGarraySenceMode()) {
            mControlView.updateGallaryVideo(videoSenceModel.getScreenStatus());
        }
        if (mControlView.isShareOwnSenceMode()) {
            mControlView.updatShareOwnSenceMode();
        }
        if (mControlView.isDriveModeSence()) {
            mControlView.driveSenceChangeScreen(w, h);
        }

    }

    private void updateSelectModeRemoteVideo(boolean isNewJoin, boolean isShare, int termId, boolean isSelectVideo) {
        int duoTermId = meetVideoModel.getDuoTermId();
        log.E("更新选流..." + "updateSelectModeRemoteVideo..duoTermId:" + duoTermId + "  isShare: " + isShare
                + "  termId:" + termId + "  isNewJoin:" + isNewJoin
                + "  isWatchShareSenceMode: " + mControlView.isWatchShareSenceMode());

        // A call that is not a new join means the share or online state changed. When isShare is
        // true, only the share stream of termId is closed. Otherwise the duo share is closed if
        // termId owns it, and then the camera stream 0 is closed too.
        if (!isNewJoin) {
            //说明是共享在线状态发生了变化 需要关闭视频
            if (isShare) {
                closeOtherShare(termId);
            } else {
                if (duoTermId == termId) {
                    closeOtherShare(termId);
                }
                //再关闭相机
                closeRemoteVideo(termId, 0);

            }


        }

        log.E("更新选流.....updateSelectModeRemoteVideo......isSelectVideo:" + isSelectVideo);
        // Reselection runs only when asked, even after streams were closed above.
        if (isSelectVideo) {
            selectModeRemoteVideo();
        } else {
            log.E("更新选流....updateSelectModeRemoteVideo.....不需要再次选流了....");
        }

    }


    //关闭其他终端产生的辅流

    private void closeOtherShare(int termId) {
        log.E("closeOtherShare...关闭其他终端共享流: " + termId);
        closeRemoteShareVideo(termId);
        log.E("closeOtherShare...关闭其他终端共享流时当前的模式..... " + videoSenceModel.getVideoSenceMode());
        // Only mode 4 is switched to mode 1 once the remote share is closed. Every other mode is
        // left as it is.
        if (videoSenceModel.getVideoSenceMode() == 4) {

            log.E("closeOtherShare...关闭其他终端共享流时设置当前的模式.....主讲人模式..... ");
            //设置当前的模式为主讲人模式
            videoSenceModel.setVideoSenceMode(1);
        }


    }

    private ISelectVideoMgrPrestener selectVideoMgrPrestener;
    private GLFrameRenderer watchShareRenderer;

    /**
     * Fills the local gallery tile from the current member. The USB platform uses UsbCameraEntry
     * and the others use LCameraEntry. If either the entry or the member is null, nothing changes.
     */
    private void updateGalleryMRenderListToHandler() {

        try {
            if (PlatFormTypeUtil.isUsbCamera()) {

                UsbCameraEntry lalCond = mControlView.getMyUsbRenderEntryList();
                MemberInfo currentMemberInfo = meetVideoModel.getCurrentMemberInfo();

                if (currentMemberInfo == null || lalCond == null) {
                    PubLogUtil.writeToFile(TAG, "updateGalleryMRenderListToHandler......is null.....");
                    return;
                }


                log.E("updateGalleryMRenderListToHandler...画廊usb本地.......getTermid:" + currentMemberInfo.getTermid()
                        + "     getTername:" + currentMemberInfo.getTername() + "    getCameraVideoId:" + currentMemberInfo.getCameraVideoId());


                if (lalCond.getNameLayout() != null
                        && lalCond.getNameLayout().getVisibility() != View.VISIBLE) {
                    lalCond.getNameLayout().setVisibility(View.VISIBLE);
                }

                // On a box, a false nickname setting hides the name layout again right after it
                // was made visible.
                if (PlatFormTypeUtil.isBox()) {
                    boolean viewMeetingNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(context);
                    if (!viewMeetingNickName) {
                        lalCond.getNameLayout().setVisibility(View.GONE);
                    }
                }

                videoView.updateGalleryMicImg(lalCond, currentMemberInfo);

                SrcidMemeber srcidMemeber = getGrallyLockId();
                if (srcidMemeber != null) {

                    PubLogUtil.writeToFile(TAG, "updateGalleryMRenderListToHandler...画廊自己....getTermId:"
                            + srcidMemeber.getTermId() + "   getSrcid:"
                            + srcidMemeber.getSrcid());
                }

                videoView.updateGalleryMasterBg(lalCond, currentMemberInfo, srcidMemeber);
                // The shown name is the terminal name followed by the camera name from SRUtil.
                lalCond.getTvTermName().setText(currentMemberInfo.getTername()
                        + SRUtil.getCameraName(currentMemberInfo));
                lalCond.getTvTermId().setText(String.valueOf(currentMemberInfo.getTermid()));

                lalCond.setTermId(currentMemberInfo.getTermid());
                lalCond.setTermName(currentMemberInfo.getTername());
                lalCond.setSrcid(currentMemberInfo.getCameraVideoId());

                // A true value shows the default picture and hides the video surface. The log
                // calls this state camera closed.
                if (cameraModel.getOpenOrCloseCamera()) {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机关闭...");
                    if (lalCond.getDefaultPic().getVisibility() != View.VISIBLE) {
                        lalCond.getDefaultPic().setVisibility(View.VISIBLE);
                    }
                    //隐藏
                    if (!PlatFormTypeUtil.isUsbCamera()) {
                        if (lalCond.getCameraGLSurfaceView() != null
                                && lalCond.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                            // INVISIBLE keeps the surface's layout space, while the default
                            // picture is switched between VISIBLE and GONE.
                            lalCond.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                        }
                    }

                } else {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机打开...");
                    if (lalCond.getDefaultPic().getVisibility() != View.GONE) {
                        lalCond.getDefaultPic().setVisibility(View.GONE);
                    }

                    //显示
                    if (!PlatFormTypeUtil.isUsbCamera()) {
                        if (lalCond.getCameraGLSurfaceView() != null
                                && lalCond.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                            lalCond.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                        }
                    }


                }


            } else {


                LCameraEntry lalCond = mControlView.getMyRenderEntryList();
                MemberInfo currentMemberInfo = meetVideoModel.getCurrentMemberInfo();

                if (currentMemberInfo == null || lalCond == null) {
                    PubLogUtil.writeToFile(TAG, "updateGalleryMRenderListToHandler......is null.....");
                    return;
                }


                log.E("updateGalleryMRenderListToHandler...画廊本地.......getTermid:" + currentMemberInfo.getTermid()
                        + "     getTername:" + currentMemberInfo.getTername() + "    getCameraVideoId:" + currentMemberInfo.getCameraVideoId());


                if (lalCond.getNameLayout() != null
                        && lalCond.getNameLayout().getVisibility() != View.VISIBLE) {
                    lalCond.getNameLayout().setVisibility(View.VISIBLE);
                }

                if (PlatFormTypeUtil.isBox()) {
                    boolean viewMeetingNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(context);
                    if (!viewMeetingNickName) {
                        lalCond.getNameLayout().setVisibility(View.GONE);
                    }
                }


                videoView.updateGalleryMicImg(lalCond, currentMemberInfo);

                SrcidMemeber srcidMemeber = getGrallyLockId();
                if (srcidMemeber != null) {

                    PubLogUtil.writeToFile(TAG, "updateGalleryMRenderListToHandler...画廊自己....getTermId:"
                            + srcidMemeber.getTermId() + "   getSrcid:"
                            + srcidMemeber.getSrcid());
                }

                videoView.updateGalleryMasterBg(lalCond, currentMemberInfo, srcidMemeber);
                lalCond.getTvTermName().setText(currentMemberInfo.getTername()
                        + SRUtil.getCameraName(currentMemberInfo));
                lalCond.getTvTermId().setText(String.valueOf(currentMemberInfo.getTermid()));

                lalCond.setTermId(currentMemberInfo.getTermid());
                lalCond.setTermName(currentMemberInfo.getTername());
                lalCond.setSrcid(currentMemberInfo.getCameraVideoId());

                if (cameraModel.getOpenOrCloseCamera()) {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机关闭...");
                    if (lalCond.getDefaultPic().getVisibility() != View.VISIBLE) {
                        lalCond.getDefaultPic().setVisibility(View.VISIBLE);
                    }
                    //隐藏
                    if (PlatFormTypeUtil.isUsbCamera()) {
                        if (lalCond.getGlSurfaceView() != null
                                && lalCond.getGlSurfaceView().getVisibility() != View.INVISIBLE) {
                            lalCond.getGlSurfaceView().setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (lalCond.getCameraGLSurfaceView() != null
                                && lalCond.getCameraGLSurfaceView().getVisibility() != View.INVISIBLE) {
                            lalCond.getCameraGLSurfaceView().setVisibility(View.INVISIBLE);
                        }
                    }

                } else {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机打开...");
                    if (lalCond.getDefaultPic().getVisibility() != View.GONE) {
                        lalCond.getDefaultPic().setVisibility(View.GONE);
                    }

                    //显示
                    if (PlatFormTypeUtil.isUsbCamera()) {
                        if (lalCond.getGlSurfaceView() != null
                                && lalCond.getGlSurfaceView().getVisibility() != View.VISIBLE) {
                            lalCond.getGlSurfaceView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (lalCond.getCameraGLSurfaceView() != null
                                && lalCond.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                            lalCond.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                        }
                    }

                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /***
     * 画廊模式下获取锁视频终端信息
     */
    private SrcidMemeber getGrallyLockId() {
        SrcidMemeber watchShareSmallTermBean = null;
        if (mControlView.isWatchShareSenceMode()) {
            SrcidMemeber lockTerm = meetVideoModel.getLockTerm();
            int currentTermId = meetVideoModel.getCurrentTermId();
            if (lockTerm != null && currentTermId != 0
                    && lockTerm.getTermId() == currentTermId) {
                watchShareSmallTermBean = lockTerm;
            } else {
                watchShareSmallTermBean = videoSenceModel.getWatchSmallTermId();
            }
        } else {
            SrcidMemeber srcidMemeber;
            if (isChangeLarageSmall()) {
                srcidMemeber = videoSenceModel.getSmallTermId();
            } else {
                srcidMemeber = videoSenceModel.getLargeTermId();
            }
            watchShareSmallTermBean = srcidMemeber;
        }
        if (watchShareSmallTermBean != null) {
            log.E("SRVideoActivity...getGrallyLockId..."
                    + "getTermId:" + watchShareSmallTermBean.getTermId() + "    getSrcid:"
                    + watchShareSmallTermBean.getSrcid() + " isWatchShareSenceMode: "
                    + mControlView.isWatchShareSenceMode() + " isChangeLarageSmall():"
                    + isChangeLarageSmall());
        }

        return watchShareSmallTermBean;
    }


    /****
     * 画廊模式增加终端
     */
    private void addGarraySenceItem() {

        // The page count is derived from the gallery size. The view only gets added when the
        // control view returns one.
        int garraySize = meetVideoModel.getGalleryMemberListSize();
        int pageNum = meetVideoModel.getTermPageNum(garraySize);


        log.E("addGarraySenceItem....画廊模式增加参会人......."
                + "garraySize:" + garraySize + "   pageNum:" + pageNum);

        View view = mControlView.addGarraySenceItem(meetVideoModel.getCurrentMemberInfo(), garraySize, pageNum);
        if (view != null) {
            mScrollLayout.addView(view);
        }


    }

    /***
     * 关闭或者移除画廊数据
     * @param leaveId
     */
    private void removeGarraySenceItem(int leaveId) {

        try {

            log.E("updateVideoModeSence....removeGarraySenceItem...."
                    + "leaveId:" + leaveId);

            if (mScrollLayout == null) {
                return;
            }
            // The size is read once and used for both the teardown check and the page count.
            final int garraySize = meetVideoModel.getGalleryMemberListSize();

            log.E("updateVideoModeSence....removeGarraySenceItem...."
                    + "size:" + garraySize);

            mControlView.isWatchShareSenceMode();
            final int pageNum;

            //当关闭画廊的时候，要彻底释放该View
            if (garraySize < 2) {
                removeGarrayModeSence();
            } else {
                pageNum = meetVideoModel.getTermPageNum(garraySize);
                PubLogUtil.writeToFile(TAG, "....removeGarraySenceItem..."
                        + "leaveId:" + leaveId + " size: " + garraySize + " pageNum:" + pageNum);

                /* 画廊模式下 当前页面不是最后一页 并且退出的是当前放大参会人时 要将父容器中的lockId替换为后续画面的ID*/
                if (mScrollLayout.getCurScreen() != (mScrollLayout.getChildCount() - 1)) {
                    PubLogUtil.writeToFile(TAG, "....removeGarraySenceItem..不是最后一页");
                    updateCurrentGalleryLeavId(leaveId);
                }


                View view = mControlView.removeGarraySenceItem(meetVideoModel.getCurrentMemberInfo(), leaveId, garraySize, pageNum);
                if (view != null) {
                    mScrollLayout.removeView(view);
                }


            }
        } catch (Exception ex) {
            StringUtil.Exceptionex(TAG, "***removeGarraySenceItem***Exception***", ex);
        }
    }


}
