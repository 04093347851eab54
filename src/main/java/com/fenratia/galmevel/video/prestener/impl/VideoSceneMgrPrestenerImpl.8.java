package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.ISharePicModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.model.entry.SelectVideo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * Presenter that connects the video scene views to the meeting, share and scene models and routes
 * stream open/close requests to the select-video presenter. Frame callbacks end up in onRender or
 * renderShare.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private Context context;
    private String TAG;
    private SRLog log;

    private Handler mHandler;
    private IVideoSceneMgr mControlView;
    private IVideoView videoView;//显示画面view

    private IMeetVideoModel meetVideoModel;//数据层
    private ISharePicModel sharePicModel;//共享
    private IVideoSenceModel videoSenceModel;//模式
    private ISelectVideoMgrPrestener selectVideoMgrPrestener;//拉流

    boolean isRender;

    private int sw;
    private int sh;


    private void updateCurrentGalleryLeavId(int termid) {
        try {
            List<MemberInfo> totalsortLists = videoSenceModel.getGalleryTermIdSortList();
            if (totalsortLists != null && totalsortLists.size() > 0) {
                List<MemberInfo> currntPageMembers = mControlView.getGarrayCurPageMembers(totalsortLists);
                if (currntPageMembers != null) {
                    for (int i = 0, size = currntPageMembers.size(); i < size; i++) {
                        MemberInfo mInfo = currntPageMembers.get(i);
                        if (mInfo != null) {
                            log.E("updateCurrentGalleryLeavId.....当前显示的参会人...getTername:" + mInfo.getTername() + "    getTermid:" + mInfo.getTermid());
                            // Only the first member with this termid on the current page is used.
                            // With no match nothing is updated.
                            if (termid == mInfo.getTermid()) {
                                Integer order = mInfo.getOrder();
                                meetVideoModel.updateOrderLeaveId(order, currntPageMembers);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***updateCurrentGalleryLeavId***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***updateCurrentGalleryLeavId***IndexOutOfBoundsException***", e);
        }

    }


    private void updateGalleryRenderListToHandler() {
        try {
            List<MemberInfo> totalsortLists = videoSenceModel.getGalleryTermIdSortList();
            if (totalsortLists == null || totalsortLists.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...totalsortLists is null.....");
                return;
            }
            List<MemberInfo> currntPageMembers = mControlView.getGarrayCurPageMembers(totalsortLists);
            if (currntPageMembers == null || currntPageMembers.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...currntPageMembers is null.....");
                return;
            }

            List<RenderEntry> mRenderEntryList = mControlView.getRenderEntryList();
            if (mRenderEntryList == null || mRenderEntryList.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...RenderEntryList is null.....");
                return;
            }
            int memberSize = currntPageMembers.size();
            int itemSize = mRenderEntryList.size();
            log.E("....updateGalleryRenderListToHandler。。当前页item：" + itemSize + "  当前参会人size: " + memberSize);
            // Members and render entries are paired by index, so the whole update is skipped when
            // the counts differ. For example, 4 members and 3 entries change nothing.
            if (memberSize != itemSize) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...当前页的item与人不相等.....");
                return;
            }
            for (int i = 0; i < memberSize; i++) {
                MemberInfo mInfo = currntPageMembers.get(i);
                RenderEntry entry = mRenderEntryList.get(i);
                if (mInfo == null || entry == null) {
                    // A null member or entry ends the update for all later entries. Entries before
                    // it have already been changed.
                    return;
                }
                log.E("updateGalleryRenderListToHandler....updateMemberInfo。。getTermid:" + mInfo.getTermid() + " ..getTername: " + mInfo.getTername() + "   getNameLayout:" + entry.getNameLayout().getVisibility());

                if (!isAudionCamera(mInfo)) {
                    renderGalleryNoImage(entry.getGlSurface(), entry.getGlRenderer(), entry.getGlh264Surface(), entry.getRemoteNoImg());
                }

                if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != View.VISIBLE) {
                    entry.getNameLayout().setVisibility(View.VISIBLE);
                }
                // On box platforms the name bar, just made visible, is hidden again when the
                // nickname setting is off.
                if (PlatFormTypeUtil.isBox()) {
                    if (!MeetingSpUtil.getInstance().getViewMeetingNickName(context)) {
                        entry.getNameLayout().setVisibility(View.GONE);
                    }
                }

                videoView.updateGalleryMicImg(entry, mInfo);


                SrcidMemeber galleryTerm = getGrallyLockId();
                if (galleryTerm != null) {
                    PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...画廊非自己.....getTermId:" + galleryTerm.getTermId() + "    getSrcid:" + galleryTerm.getSrcid());
                }
                videoView.updateGalleryMasterBg(entry, mInfo, galleryTerm);

                entry.getTvTermName().setText(mInfo.getTername() + SRUtil.getCameraName(mInfo));
                entry.getTvTermId().setText(String.valueOf(mInfo.getTermid()));
                // Term id, name and srcid are stored on the entry so the window can later be
                // matched to its member.
                entry.setTermId(mInfo.getTermid());
                entry.setTermName(mInfo.getTername());
                entry.setSrcid(mInfo.getCameraVideoId());
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***updateGalleryRenderList***Exception***", e);
        }

    }


    @Override
    public void moveSmallVideo(int terid) {
        // Ignored in audio meetings, where no video windows are moved.
        if (meetVideoModel.isAudioMeet()) {
            return;
        }
        mControlView.moveSmallVideo(terid);
    }


    private boolean isChangeLarageSmall() {
        if (meetVideoModel.isAudioMeet()) {
            return false;
        }
        SrcidMemeber sm = videoSenceModel.getSmallTermId();
        if (sm != null) {
            // A small term id of 0 counts as no small view. Self in the small view also counts as
            // no switch.
            if (sm.getTermId() != 0 && sm.getTermId() != meetVideoModel.getCurrentTermId()) {
                log.E("isChangeLarageSmall...大小屏切换了..");
                return true;
            }
        }
        return false;
    }


    private SrcidMemeber lockVideoId(List<MemberInfo> allList) {
        List<MemberInfo> srcids = allList;
        // A null list falls back to the member list without self. The focus lookup gets true only
        // in scene mode 4.
        if (null == srcids) {
            srcids = meetVideoModel.getRemoveSelfMemberList();
        }
        return getFocusId(srcids, videoSenceModel.getVideoSenceMode() == 4);
    }

    @Override
    public void closeSelectAll() {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeSelectAll();
        }
    }

    private void openHighRemoteCloseOtherVideo(int id, int srcid, int pageSize) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openHighRemoteCloseOtherVideo(id, srcid, pageSize, mControlView.isShareOwnSenceMode());
        }
    }

    private boolean openAndDelayHighRemoteVideo(int id, int srcid, int pageSize, int position, boolean isDelay) {
        boolean ifContinue = false;
        if (selectVideoMgrPrestener != null) {
            ifContinue = selectVideoMgrPrestener.openAndDelayHighRemoteVideo(id, srcid, pageSize, position, mControlView.isShareOwnSenceMode());
            if (ifContinue) {
                log.E("openAndDelayHighRemoteVideo....解决主讲人模式闪屏...openId:" + id + "    openSrcid:" + srcid);
                // On continue the opened member becomes the large view. If that member is not
                // self, self moves to the small view with srcid 0.
                setLargeSenceTermId(id, srcid);
                if (id != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();
            } else {
                log.E("openAndDelayHighRemoteVideo.....不用更新...delay了流..");
            }
            // Returns the inverse of the select presenter's answer: true means it did not continue
            // and the stream was delayed. With no select presenter this returns false.
            return !ifContinue;
        }
        return ifContinue;
    }


    private void closeRemoteBigVideo(int id, int srcid) {
        if (selectVideoMgrPrestener != null) {
            // Differs from closeRemoteVideo only in the first type argument, which marks the
            // stream as big.
            selectVideoMgrPrestener.closeSelectVideo(id, srcid, BaseConfiguration.selectVideoType.videoBigType, BaseConfiguration.selectVideoType.closeType);
        }
    }

    private void closeRemoteVideo(int id, int srcid) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeSelectVideo(id, srcid, BaseConfiguration.selectVideoType.closeType, BaseConfiguration.selectVideoType.closeType);
        }
    }

    private void openLowRemoteCloseOtherVideo(int id, int srcid, int pageSize) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openLowRemoteCloseOtherVideo(id, srcid, pageSize, mControlView.isShareOwnSenceMode());
        }
    }

    public void openLowRemoteAndShareVideoCloseOtherVideo(int id, int srcid, int shareId) {
        // The share flags are set only for a nonzero id that is not self. They are set even when
        // there is no select presenter.
        if (shareId != 0 && shareId != meetVideoModel.getCurrentTermId()) {
            sharePicModel.setBeingShared(true);
            sharePicModel.setOwnSendShare(false);
            sharePicModel.setOtherSendShare(true);
        }
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openLowRemoteAndShareVideoCloseOtherVideo(id, srcid, shareId);
        }
    }

    public void openRemoteShareVideo(int id) {
        // Id 0 is ignored, and no share flags change.
        if (id == 0) return;
        if (id != meetVideoModel.getCurrentTermId()) {
            sharePicModel.setBeingShared(true);
            sharePicModel.setOwnSendShare(false);
            sharePicModel.setOtherSendShare(true);
        }
        if (selectVideoMgrPrestener != null) {
            log.E("打开共享流。。。openSelectVideo: " + id);
            // Share streams are opened with srcid 0.
            selectVideoMgrPrestener.openSelectVideo(id, 0, BaseConfiguration.selectVideoType.selectShareVideoType);
        }
    }

    public void closeRemoteShareVideo(int id) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeSelectVideo(id, 0, BaseConfiguration.selectVideoType.selectShareVideoType, BaseConfiguration.selectVideoType.closeShareVideoType);
        }

        // The duo term id is reset only when the watch-share scene is not active.
        if (!mControlView.isWatchShareSenceMode()) {
            PubLogUtil.writeToFile(TAG, "关闭共享流....setDuoTermId:0");
            meetVideoModel.setDuoTermId(0);
        }

    }

    /**
     * Returns the first selected entry of the big type, or null when the list is null or has none.
     */
    private SelectVideo getselectBigVideo() {
        List<SelectVideo> selectList = meetVideoModel.getSelectVideoList();
        if (selectList == null) return null;
        for (SelectVideo selectVideo : selectList) {
            if (selectVideo != null) {
                if (selectVideo.getVideoType() == BaseConfiguration.selectVideoType.videoBigType) {
                    return selectVideo;
                }
            }
        }
        return null;
    }

    private void selectRemoteVideo(int id, int srcid, int pagesize) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openSelectVideo(id, srcid, pagesize);
        }
    }

    private void renderShare(int id, int srcid, GLFrameRenderer renderer, GLFrameSurface glFrameSurface,
                             GLH264FrameSurface glh264FrameSurface, GLFrameH264Render glFrameH264Render, int width,
                             int height, byte[] yuv, byte[] uData, byte[] vData, int len, int format) {
        // Cleared again below while sharing is paused, so no share frame is drawn during a pause.
        // If either model or view is null, it stays true and the frame is drawn.
        isRender = true;
        if (sharePicModel != null) {
            sharePicModel.setShareVideoWidth(width);
            sharePicModel.setShareVideoHeight(height);
            // Posted on every share frame, after the frame size has been stored in the share
            // model.
            mHandler.sendEmptyMessage(10011);
        }

        if (meetVideoModel != null && mControlView != null) {
            SRConfigureDualVideo shareVideoState = meetVideoModel.getCurShareState();
            int mShareLoadingState = mControlView.getShareLoadingState();
            if (shareVideoState != null) {//判断共享状态
                if (shareVideoState.isPauseSendDualVideo()) {//暂停共享时
                    isRender = false;
                    // The 10013 message is sent only when the loading state differs from the
                    // target, 3 when paused and 1 when receiving. This avoids posting one message
                    // per frame.
                    if (mShareLoadingState != 3) {
                        log.E("renderShare........共享暂停了......");
                        mHandler.sendMessage(mHandler.obtainMessage(10013, Integer.valueOf(3)));
                    }
                } else {//正常接收共享数据中
                    if (mShareLoadingState != 1) {
                        log.E("renderShare........收到共享数据了......");
                        mHandler.sendMessage(mHandler.obtainMessage(10013, Integer.valueOf(1)));
                    }
                }
            }
        }

        if (isRender) {
            if (BaseConfiguration.isH264) {
                if (glFrameH264Render != null)
                    glFrameH264Render.onFrame(id, srcid, yuv, 0, len, width, height, format);
            } else {
                if (renderer != null) {
                    renderer.update(width, height, false);
                    renderer.update(yuv, uData, vData);
                }
            }
        }
    }

    /**
     * Synchronized so frame callbacks for different windows draw one at a time on this instance.
     * The H264 path runs under the same lock.
     */
    private synchronized void onRender(int id, int streamType, int position, GLFrameRenderer glFrameRenderer, GLFrameSurface glFrameSurface,
                          GLH264FrameSurface glh264FrameSurface, GLFrameH264Render glFrameH264Render, FrameLayout render, int width,
                          int height, byte[] yuv, byte[] uData, byte[] vData, int len, int format) {
        try {
            SelectVideo selContains = selectVideoMgrPrestener.isCheckSelectVideoOpen(id, streamType);
            // A frame is drawn only while a matching selected stream is open, with both term id
            // and camera id equal. Frames for streams not selected are logged and dropped.
            if (selContains != null && selContains.getTermId() == id && selContains.getCameraVideoId() == streamType) {
                if (BaseConfiguration.isH264) {
                    if (glFrameH264Render != null && glh264FrameSurface != null) {
                        H264(id, streamType, glh264FrameSurface, glFrameH264Render, render, width, height, yuv, len, format);
                    } else {
                        log.E("onRenderCallBackCall...null...还没有创建");
                    }
                } else {
                    // In an audio meeting the placeholder is shown and no frame is ever drawn.
                    if(meetVideoModel.isAudioMeet()){
                        renderNoImageGallery(glFrameSurface, glFrameRenderer, glh264FrameSurface, render, false);
                    }else{
                        if (glFrameRenderer != null && glFrameSurface != null) {
                            MemberInfo mInfo = meetVideoModel.getIsCamera_on(id, streamType);
                            if (!isAudionCamera(mInfo)) {
                                renderNoImageGallery(glFrameSurface, glFrameRenderer, glh264FrameSurface, render, false);
                            } else {
                                // This mode calls updateScreenData with the fixed values 16 and 9,
                                // not a measured size, and only while the surface has a parent.
                                if (videoSenceModel.getVideoSenceMode() == 2) {
                                    renderNoImageGallery(glFrameSurface, glFrameRenderer, glh264FrameSurface, render, true);
                                    View LargeParentView = (View) glFrameSurface.getParent();
                                    if (LargeParentView != null) {
                                        glFrameRenderer.updateScreenData(16, 9);
                                    }

                                }

                                if (videoSenceModel.getVideoSenceMode() == 1 || videoSenceModel.getVideoSenceMode() == 4) {
                                    if (videoSenceModel.getVideoSenceMode() == 1 && glFrameSurface != null && glFrameSurface.getVisibility() != View.VISIBLE) {
                                        renderNoImageLarge(true);
                                    }
                                    if (videoSenceModel.getVideoSenceMode() == 4 && glFrameSurface != null && glFrameSurface.getVisibility() != View.VISIBLE) {
                                        renderNoImageShare(true);
                                    }

                                    SrcidMemeber smallTermId = videoSenceModel.getWatchSmallTermId();
                                    SrcidMemeber sid = videoSenceModel.getSmallTermId();
                                    // Only the term id is compared here. Any stream of the watched
                                    // or small member therefore gets the parent's measured size,
                                    // while the H264 path also compares srcid.
                                    if ((smallTermId != null && id == smallTermId.getTermId())
                                            || (sid != null && id == sid.getTermId())) {
                                        View LargeParentView = (View) glFrameSurface.getParent();
                                        if (LargeParentView != null) {
                                            glFrameRenderer.updateScreenData(LargeParentView.getMeasuredWidth(), LargeParentView.getMeasuredHeight());
                                        }
                                    } else {
                                        // Every window other than the small one is given sw by sh
                                        // as its target size.
                                        glFrameRenderer.updateScreenData(sw, sh);
                                    }
                                }

                                glFrameRenderer.update(width, height, false);
                                // The shared-memory buffer is used only when the flag is set and a
                                // buffer exists. Otherwise the planes passed with the callback are
                                // drawn.
                                if (Configure.isShareMemory && meetVideoModel != null && meetVideoModel.getBufData() != null)
                                    glFrameRenderer.updateBuf(meetVideoModel.getBufData().getyData(),
                                            meetVideoModel.getBufData().getuData(),
                                            meetVideoModel.getBufData().getvData());
                                else
                                    glFrameRenderer.update(yuv, uData, vData);
                            }
                        } else {
                            // If a renderer or surface is missing in mode 1 or 4, the large/small
                            // layout is rebuilt. In other modes the frame is just dropped.
                            if (videoSenceModel.getVideoSenceMode() == 1
                                    || videoSenceModel.getVideoSenceMode() == 4) {
                                log.E("LargeVideoSceneonRender....setLarageSmallMember...创建主讲人/共享模式失败了");
                                setLarageSmallMember();
                            }
                        }
                    }
                }
            } else {
                log.E("onRenderCallBackCall...GLFrameH264Render....没有选流....id: " + id);
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***onRender***Exception***", e);
        }
    }

    private void H264(int id, int streamType, GLH264FrameSurface glh264FrameSurface, GLFrameH264Render glFrameH264Render, FrameLayout render, int width, int height, byte[] yuv, int len, int format) {
        if(meetVideoModel.isAudioMeet()){
            renderNoImageGallery(null, null, glh264FrameSurface, render, false);
            return;
        }

        if (glFrameH264Render != null && glh264FrameSurface != null) {
            MemberInfo mInfo = meetVideoModel.getIsCamera_on(id, streamType);
            if (!isAudionCamera(mInfo)) {
                log.E("onRenderCallBackCall..H264..onFrame.....renderNoImageGallery :" + id);
                renderNoImageGallery(null, null, glh264FrameSurface, render, false);
            } else {

                if (videoSenceModel.getVideoSenceMode() == 2) {
                    renderNoImageGallery(null, null, glh264FrameSurface, render, true);
                    View LargeParentView = (View) glh264FrameSurface.getParent();
                    if (LargeParentView != null) {
                        glFrameH264Render.updateScreenData(16, 9);
                    }

                }

                if (videoSenceModel.getVideoSenceMode() == 1
                        || videoSenceModel.getVideoSenceMode() == 4) {
                    if (videoSenceModel.getVideoSenceMode() == 1
                            && glh264FrameSurface != null && glh264FrameSurface.getVisibility() != View.VISIBLE) {
                        renderNoImageLarge(true);
                    }
                    if (videoSenceModel.getVideoSenceMode() == 4
                            && glh264FrameSurface != null && glh264FrameSurface.getVisibility() != View.VISIBLE) {
                        renderNoImageShare(true);
                    }

                    SrcidMemeber smallTermId = videoSenceModel.getWatchSmallTermId();
                    SrcidMemeber sid = videoSenceModel.getSmallTermId();
                    // Matches on both term id and srcid, so only the exact small-window stream is
                    // sized to its parent.
                    if ((smallTermId != null && id == smallTermId.getTermId() && streamType == smallTermId.getSrcid())
                            || (sid != null && id == sid.getTermId() && streamType == sid.getSrcid())) {
                        View LargeParentView = (View) glh264FrameSurface.getParent();
                        if (LargeParentView != null) {
                            glFrameH264Render.updateScreenData(LargeParentView.getMeasuredWidth(), LargeParentView.getMeasuredHeight());
                        }
                    } else {
                        glFrameH264Render.updateScreenData(sw, sh);
                    }
                }
                // The frame is passed on whatever the scene mode, with offset 0 and length len.
                glFrameH264Render.onFrame(id, streamType, yuv, 0, len, width, height, format);
            }
        } else {
            // A missing renderer or surface rebuilds the large/small layout only in mode 1 or 4.
            log.E("onRenderCallBackCall...LargeVideoSceneonRender....setLarageSmallMember...创建主讲人/共享模式失败了");
            if (videoSenceModel.getVideoSenceMode() == 1
                    || videoSenceModel.getVideoSenceMode() == 4) {
                setLarageSmallMember();
            }
        }
    }

}
