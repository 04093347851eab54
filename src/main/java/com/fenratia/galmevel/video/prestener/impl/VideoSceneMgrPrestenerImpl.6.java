package com.fenratia.galmevel.video.prestener.impl;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SelectVideo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * Presenter that picks which remote video streams to open or close for each scene mode. Mode 1 is
 * speaker, 2 gallery, 3 focus and 4 share. It records the chosen large, small, browse and share
 * members in the scene model.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private SRLog log;
    private int                     sw;
    private int                     sh;
    private String                  TAG;
    private IMeetVideoModel         meetVideoModel;
    private IVideoSenceModel        videoSenceModel;
    private ScrollLayout            mScrollLayout;
    private boolean                 isScroll;
    private IVideoSceneMgr mControlView;

    /**
     * 选择模式的视频流
     */
    @Override
    public void selectModeRemoteVideo() {
        PubLogUtil.writeToFile(TAG, "selectModeRemoteVideo..SRSdkJni.设置模式对应的选流..000000000000000000000000000000000000000000000..........getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
        List<MemberInfo> memberInfos = meetVideoModel.getRemoveSelfMemberList();
        if (memberInfos == null || memberInfos.size() == 0) {
            // With no other members, only the speaker and share modes set up views. Other modes
            // just log.
            if (videoSenceModel.getVideoSenceMode() == 1) {// //主讲人模式
                log.E("selectModeRemoteVideo.....SRSdkJni.主讲人模式.......只有自己.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                videoSenceModel.setSmallTermId(0, 0);
                setLarageSmallMember();
            } else if (videoSenceModel.getVideoSenceMode() == 4) {// 共享模式
                log.E("selectModeRemoteVideo....SRSdkJni..共享模式.......只有自己.......getDuoTermId:" + meetVideoModel.getDuoTermId());
                // A remote share is watched only when the sharing terminal id is non-zero and not
                // the local terminal. Otherwise the local terminal is recorded as the sharer.
                if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId() && meetVideoModel.getDuoTermId() != 0) {
                    openRemoteShareVideo(meetVideoModel.getDuoTermId());
                    videoSenceModel.setWatchShareTermId(meetVideoModel.getDuoTermId());
                    setWatchShareSmall(0, 0);
                } else {
                    videoSenceModel.setOwnShareTermId(meetVideoModel.getCurrentTermId());
                }
                setLarageSmallMember();
            } else {
                log.E("selectModeRemoteVideo....SRSdkJni...其他模式......只有自己.......getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
            }
            return;
        }
        //**************打开一般视频流*******************
        try {
            // The count covers the other members only. Below 1 is treated as being alone, 1 as a
            // two-party meeting, and 2 or more as a multi-party meeting.
            int length = getAllMemberListNum(memberInfos);
            log.E("selectModeRemoteVideo..SRSdkJni.设置模式对应的选流...length="+length+"    SenceMode:"+videoSenceModel.getVideoSenceMode());
            if (length < 1) {
                if (videoSenceModel.getVideoSenceMode() == 1) {// //主讲人模式
                    setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                    videoSenceModel.setSmallTermId(0, 0);
                    setLarageSmallMember();
                } else {
                    log.E("selectModeRemoteVideo...SRSdkJni.只有自己，不在主讲人模式.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                }
            } else {//至少2个人
                if (videoSenceModel.getVideoSenceMode() == 1) {// //主讲人模式
                    // Passing -1 takes the gallery off any current page when leaving it.
                    if (mControlView.isGarraySenceMode()) {
                        mControlView.changeGalaryCurItem(-1);
                    }
                    if (length == 1) {//只有两个人开会
                        int term_Id = 0;
                        int srcid = 0;
                        SrcidMemeber memberTerm = lockVideoId(null);
                        // Returning here skips setLarageSmallMember, so the views keep their
                        // previous members.
                        if (memberTerm == null) return;
                        term_Id = memberTerm.getTermId();
                        srcid = memberTerm.getSrcid();
                        log.E("selectModeRemoteVideo..SRSdkJni.只有2个人在会....term_Id：" + term_Id + "   srcid:" + srcid + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId() + "    isChangeLarageSmall:" + isChangeLarageSmall());
                        // When large and small are swapped, the local terminal takes the large
                        // view. The remote member then goes small and gets the low-quality stream.
                        if (isChangeLarageSmall()) {//大小屏互换了
                            setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                            videoSenceModel.setSmallTermId(term_Id, srcid);
                            openLowRemoteCloseOtherVideo(term_Id, 0, srcid);
                        } else {
                            // Default two-party layout: the remote member is large at high quality
                            // and the local terminal is small.
                            setLargeSenceTermId(term_Id, srcid);
                            videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                            openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                        }
                        setLarageSmallMember();
                    } else {
                        int currentPage = mControlView.getBrowseCurrentPage();
                        // Browse page 0 means the speaker large/small view is showing. Any other
                        // page shows a single member full-screen.
                        if (currentPage == 0) {//在主讲人大小屏模式下
                            // In multi-party speaker mode the large view follows the focus chosen
                            // by getFocusId.
                            SrcidMemeber memberTerm = getFocusId(memberInfos, false);
                            if (memberTerm == null) return;
                            int term_Id = memberTerm.getTermId();
                            int srcid = memberTerm.getSrcid();
                            log.E("selectModeRemoteVideo.SRSdkJni..主讲人模式下..term_Id : " + term_Id + "   srcid:" + srcid + "  length:" + length + " isChangeLarageSmall:" + isChangeLarageSmall());
                            if (isChangeLarageSmall()) {//大小屏切换了
                                if (length >= 2) {
                                    log.E("selectModeRemoteVideo..SRSdkJni...大小屏切换了....需要重置大小屏....");
                                    setLargeSenceTermId(term_Id, srcid);
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                                } else {
                                    setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                                    videoSenceModel.setSmallTermId(term_Id, srcid);
                                    openLowRemoteCloseOtherVideo(term_Id, 0, srcid);
                                }
                            } else {//没有切换，正常逻辑
                                int oldBigTermId = 0;
                                int oldBigSrcid = 0;
                                SelectVideo oldSelectVideo = getselectBigVideo();
                                if (oldSelectVideo != null) {
                                    oldBigTermId = oldSelectVideo.getTermId();
                                    oldBigSrcid = oldSelectVideo.getCameraVideoId();
                                    log.E("selectModeRemoteVideo..SRSdkJni.....oldBigTermId:" + oldBigTermId + "    oldBigSrcid:" + oldBigSrcid);
                                }else{
                                    log.E("selectModeRemoteVideo..SRSdkJni.....oldBigSelectVideo is null!!!");
                                }
                                SrcidMemeber largeMemer = videoSenceModel.getLargeTermId();
                                // Close the previous large stream only when one was recorded (term
                                // id non-zero) and the new focus differs from it in either term id
                                // or source id. Otherwise the large view is simply re-pointed and
                                // reopened at high quality.
                                if (largeMemer != null && largeMemer.getTermId() != 0 && oldBigTermId != 0 && (term_Id != oldBigTermId || (term_Id == oldBigTermId && srcid != oldBigSrcid))) {//上次的大流关闭
                                    int closeId = largeMemer.getTermId();
                                    int closeSrcid = largeMemer.getSrcid();
                                    if (term_Id != 0 && closeId != 0) {
                                        // If the large scene already records the new focus,
                                        // closing that id would close the stream being opened. In
                                        // that case the previously selected big stream is closed
                                        // instead.
                                        if (term_Id == closeId && srcid == closeSrcid) {
                                            closeId = oldBigTermId;
                                            closeSrcid = oldBigSrcid;
                                        }
                                    }
                                    log.E("selectModeRemoteVideo..SRSdkJni....要关闭的大流....closeId:" + closeId + "    closeSrcid:" + closeSrcid);
                                    // The local terminal always becomes the small view before the
                                    // large stream is switched.
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    // A high stream is opened only when the new focus has its
                                    // camera on. Otherwise the large slot is still set, but only
                                    // the old stream is closed.
                                    if (meetVideoModel.getIsCamera_on(term_Id, srcid)) {
                                        setLargeSenceTermId(term_Id, srcid);
                                        log.E("selectModeRemoteVideo..SRSdkJni........term_Id:" + term_Id + "    srcid:" + srcid + "  closeId:" + closeId + "  closeSrcid:" + closeSrcid);
                                        openAndDelayHighRemoteVideo(term_Id, srcid, closeId, closeSrcid, true);
                                    } else {//不需要打开
                                        setLargeSenceTermId(term_Id, srcid);
                                        // The local terminal's own video is never closed here, so
                                        // a self id left in the large slot is kept.
                                        if (closeId != meetVideoModel.getCurrentTermId()) {
                                            closeRemoteVideo(closeId, closeSrcid);
                                        }
                                    }
                                } else {
                                    log.E("selectModeRemoteVideo..SRSdkJni.主讲人模式下111111..term_Id : " + term_Id + "    srcid:" + srcid + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                                    setLargeSenceTermId(term_Id, srcid);
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                                }
                            }
                            log.E("LargeVideoSceneonRender..SRSdkJni...setLarageSmallMember..2262261....设置大小屏");
                            setLarageSmallMember();
                        } else {//浏览模式
                            PubLogUtil.writeToFile(TAG, "selectModeRemoteVideo..SRSdkJni..切换到了预览模式.....browsePage=" + currentPage);
                            if (mControlView.isLargeSenceMode()) {
                                mControlView.changeLargeView();
                            } else if (mControlView.isWatchShareSenceMode()) {
                                mControlView.changeWatchShareView();
                            }
                            // Browse page 0 is the speaker large/small view, so browse page n
                            // shows member n-1. Pages below 1 return without selecting anything.
                            int curPage = (currentPage - 1);
                            if (curPage < 0) return;
                            MemberInfo memberInfo = getBrowseId(curPage);
                            if (memberInfo == null) return;
                            int term_Id = memberInfo.getTermid();
                            int srcid = memberInfo.getCameraVideoId();
                            log.E("selectModeRemoteVideo..SRSdkJni..切换到了预览模式..000...term_Id=" + term_Id + "    srcid:" + srcid);
                            videoSenceModel.setBrowseTermId(term_Id, srcid);
                            openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                            log.E("selectModeRemoteVideo..SRSdkJni..切换到了预览模式..111...term_Id=" + term_Id + "    srcid:" + srcid);
                            setBrowseVideoMember(memberInfo);
                        }
                    }
                } else if (videoSenceModel.getVideoSenceMode() == 2) {//画廊模式
                    // Leaving large/small or share view first switches the view back, so the
                    // gallery's sliding works.
                    if (mControlView.isLargeSenceMode()) {//大小屏切换为画廊，需要切换画廊的滑动
                        mControlView.changeLargeView();
                    } else if (mControlView.isWatchShareSenceMode()) {//共享切换为画廊，需要切换画廊的滑动
                        mControlView.changeWatchShareView();
                    }
                    if (SRUtil.isShowBrowseScene()) {
                        mControlView.changeBrowseView(0);
                    }
                    int term_Id = 0;
                    int srcid = 0;
                    int currentPage = mScrollLayout.getCurScreen();
                    log.E("addGarraySencecreateGridViewToLayout..selectModeRemoteVideo..changeGalaryCurItem.画廊模式 currentPage：" + currentPage + " isWatchShareSenceMode: " + mControlView.isWatchShareSenceMode());
                    // On box platforms, leaving share for the gallery closes the share stream.
                    // Other platforms keep it open.
                    if (PlatFormTypeUtil.isBox() && mControlView.isWatchShareSenceMode()) {//盒子端从共享切换到画廊时关闭共享流
                        log.E("selectModeRemoteVideo..changeGalaryCurItem.画廊模式 关闭共享流" + meetVideoModel.getDuoTermId());
                        closeRemoteShareVideo(meetVideoModel.getDuoTermId());
                    }
                    SrcidMemeber memberTerm = getFocusId(memberInfos, false);
                    if (memberTerm == null) return;
                    term_Id = memberTerm.getTermId();
                    srcid = memberTerm.getSrcid();
                    PubLogUtil.writeToFile(TAG, "SRVideoActivity..当前画廊模式页..."+"term_Id:"+term_Id+" currentPage:"+currentPage);
                    setLargeSenceTermId(term_Id, srcid);
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                    // The scroll layout puts other modes before the gallery pages, so the offset
                    // is subtracted. For example, screen 3 with an offset of 2 gives gallery page
                    // 1. A negative result means a non-gallery screen is showing, and then streams
                    // are not reselected.
                    currentPage = currentPage - Configure.OTHER_MODE_NUM;
                    PubLogUtil.writeToFile(TAG, "SRVideoActivity..当前画廊模式页...gallaryCurPage:"+currentPage);
                    mControlView.changeGalaryCurItem(currentPage);
                    if (currentPage >= 0) {
                        log.E("更新画廊模式，重新选流......setUpdateGalleryModeSence......gallaryCurPage:" + currentPage);
                        setUpdateGalleryModeSence(true);
                    }
                } else if (videoSenceModel.getVideoSenceMode() == 4) {// 共享模式
                    if (mControlView.isGarraySenceMode()) {//画廊切换为共享，需要切换画廊的滑动
                        mControlView.changeGalaryCurItem(-1);
                    }
                    int currentPage = mControlView.getBrowseCurrentPage();
                    if (currentPage == 0) {
                        openRemoteShareVideo(meetVideoModel.getDuoTermId());
                        // Same rule as the alone case. A remote sharer gets the share stream plus
                        // a low stream for the small window, while a local sharer only keeps low
                        // streams.
                        if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId() && meetVideoModel.getDuoTermId() != 0) {
                            videoSenceModel.setWatchShareTermId(meetVideoModel.getDuoTermId());
                            int term_Id = 0;
                            int srcid = 0;
                            SrcidMemeber memberTerm = getFocusId(memberInfos, true);
                            if (memberTerm == null) return;
                            term_Id = memberTerm.getTermId();
                            srcid = memberTerm.getSrcid();
                            setWatchShareSmall(term_Id, srcid);
                            log.E("SRVideoActivity..selectModeRemoteVideo...共享模式（小屏）....smallTermId：" + term_Id + "   srcid:" + srcid + " getDuoTermId: " + meetVideoModel.getDuoTermId());
                            openLowRemoteAndShareVideoCloseOtherVideo(term_Id, srcid, meetVideoModel.getDuoTermId());
                        } else {
                            videoSenceModel.setOwnShareTermId(meetVideoModel.getCurrentTermId());
                            openLowRemoteCloseOtherVideo(0, 0, -1);
                        }
                        setLarageSmallMember();
                    } else {
                        log.E("selectModeRemoteVideo....切换到了浏览模式.....browsePage=" + currentPage);
                        if (mControlView.isLargeSenceMode()) {
                            mControlView.changeLargeView();
                        } else if (mControlView.isWatchShareSenceMode()) {
                            mControlView.changeWatchShareView();
                        }
                        int curPage = (currentPage - 1);
                        if (curPage < 0) return;
                        MemberInfo memberInfo = getBrowseId(curPage);
                        if (memberInfo == null) return;
                        int term_Id = memberInfo.getTermid();
                        int srcid = memberInfo.getCameraVideoId();
                        videoSenceModel.setBrowseTermId(term_Id, srcid);
                        openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                        setBrowseVideoMember(memberInfo);
                    }
                } else if (videoSenceModel.getVideoSenceMode() == 3) {// 焦点模式
                    if (mControlView.isLargeSenceMode()) {
                        mControlView.changeLargeView();
                    } else if (mControlView.isWatchShareSenceMode()) {
                        mControlView.changeWatchShareView();
                    }
                    // Focus mode resets browsing to page 0 when browsing is shown.
                    if (SRUtil.isShowBrowseScene()) {
                        mControlView.changeBrowseView(0);
                    }
                    openLowRemoteCloseOtherVideo(0, 0, -1);
                }
            }
        } catch (Exception e) {
            // Any failure during selection is logged and swallowed, so the scene may be left
            // partially updated.
            StringUtil.Exceptionex(TAG, "***selectModeRemoteVideo***Exception***", e);
        }
    }

    /**
     * 获取焦点id(获取term_id和srcid)
     */
    private SrcidMemeber getFocusId(List<MemberInfo> memberInfos, boolean isWatch) {
        SrcidMemeber memberTerm = null;
        boolean isFindFocus=false;
        try {
            memberTerm = meetVideoModel.getLockTerm();
            if (memberTerm != null && memberTerm.getTermId() != 0) {
                log.E("getFocusId..............有焦点视频.......getTermId=" + memberTerm.getTermId() + "    getSrcid:" + memberTerm.getSrcid() + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                // While watching a share, the small window must show someone remote. A lock on the
                // local terminal is therefore replaced by another member.
                if (isWatch && memberTerm.getTermId() == meetVideoModel.getCurrentTermId()) {
                    memberTerm = getTermIdNoSelf(memberInfos);
                }
                isFindFocus=true;
            } else {
                log.E("getFocusId......没有焦点视频.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
            }
            // Fallback order when nothing is locked: the current voice-activated speaker, then the
            // host, then the first non-self member. Any candidate equal to the local terminal is
            // replaced, so this path never returns self while another member is listed.
            if(!isFindFocus){
                MemberInfo mem= meetVideoModel.getCurrentSpeakInfo();
                if(mem!=null&&mem.getTermid()!=0){
                    log.E("getFocusId......没有焦点视频...有语音激励...." + "getTermid:" + mem.getTermid() + "  getCameraVideoId:" + mem.getCameraVideoId() + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                    memberTerm = new SrcidMemeber(mem.getTermid(), mem.getCameraVideoId());
                }else {
                    if (meetVideoModel.getMasterId() != 0){
                        MemberInfo info=meetVideoModel.getMemberInfo(meetVideoModel.getMasterId());
                        if(info!=null){
                            log.E("getFocusId......没有焦点视频...有主持人...." + "getTermid:" + info.getTermid() + "  getCameraVideoId:" + info.getCameraVideoId() + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                            memberTerm = new SrcidMemeber(info.getTermid(), info.getCameraVideoId());
                        }
                    }
                }
                if (memberTerm == null) {
                    memberTerm = getTermIdNoSelf(memberInfos);
                } else {
                    if (memberTerm.getTermId() == meetVideoModel.getCurrentTermId()) {
                        memberTerm = getTermIdNoSelf(memberInfos);
                    }
                }
            }
        } catch (Exception e) {
            // On an exception the method still returns whatever candidate had been found so far,
            // which may be null.
            StringUtil.Exceptionex(TAG, "***getFocusId***Exception***", e);
        }
        if (memberTerm != null) {
            log.E("getFocusId....."+"term_Id:" + memberTerm.getTermId() + "    getSrcid:" + memberTerm.getSrcid());
        }
        return memberTerm;
    }

    private SrcidMemeber getTermIdNoSelf(List<MemberInfo> memberInfos) {
        SrcidMemeber memberTerm = null;
        if (memberInfos != null && memberInfos.size() > 0) {
            int id = memberInfos.get(0).getTermid();
            int srcId = memberInfos.get(0).getCameraVideoId();
            if (id == meetVideoModel.getCurrentTermId()) {
                // When the first entry is the local terminal, the second entry is taken. This
                // relies on the list having at least two entries in that case.
                id = memberInfos.get(1).getTermid();
                srcId = memberInfos.get(1).getCameraVideoId();
            }
            memberTerm = new SrcidMemeber(id, srcId);
        }
        if (memberTerm != null) {
            log.E("getTermIdNoSelf....."+"term_Id:" + memberTerm.getTermId() + "   getSrcid;" + memberTerm.getSrcid());
        }
        return memberTerm;
    }

    /**
     * 共享模式显示小屏视频
     */
    private void setWatchShareSmall(int term_Id, int srcid) {
        // The share-mode small window may hold 0, 0 when no remote member is available.
        PubLogUtil.writeToFile(TAG, "setWatchShareSmall....设置共享模式小屏显示....  smallTermId: " + term_Id + "    srcid:" + srcid + "..getCurrentTermId:" + meetVideoModel.getCurrentTermId());
        videoSenceModel.setWatchSmallTermId(term_Id, srcid);
    }

    /**
     * 结束共享
     */
    @Override
    public void requestStopSendDualVideo() {
        // A sharer id of 0 means no share is active, so there is nothing to close.
        if (meetVideoModel.getDuoTermId() == 0) {
            return;
        }
        closeRemoteShareVideo(meetVideoModel.getDuoTermId());
    }

    /**
     * 更新会议界面状态
     *
     * @param type   状态
     * @param isOpen 是否打开状态
     */
    @Override
    public void updateMeetingStatus(int type, boolean isOpen) {
        // Status updates apply only to the drive-mode scene and are dropped otherwise.
        if (mControlView.isDriveModeSence()) {
            mControlView.updateDriveMeetingStatus(type, isOpen);
        }
    }

    /**
     * configuration 改变handler
     *
     * @param isScreen 是否屏幕改变
     */
    @Override
    public void onConfigurationChanged(boolean isScreen, int sw, int sh) {
        try {
            this.sw = sw;
            this.sh = sh;
            PubLogUtil.writeToFile(TAG, "VideoCapture....onConfigurationChanged.....setRequestedOrientation...isScroll: " + isScroll + "    sw:" + this.sw + "   sh:" + this.sh + "  isScreen:" + isScreen);
            // The new size is stored before the scroll layout and scene react, so both see the
            // current width and height.
            videoSenceModel.setScreenStatus(isScreen);
            // The scroll layout is resized only while scrolling is enabled.
            if (isScroll) {
                mScrollLayout.onChangeScreen(sw);
            }
            changeScreen(isScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void updateLargeNameLayout(boolean isShow) {
        // Does nothing until a control view is attached.
        if(mControlView==null)return;
        mControlView.updateLargeNameLayout( isShow);
        mControlView.updateBrowseNameLayout( isShow);
    }

}
