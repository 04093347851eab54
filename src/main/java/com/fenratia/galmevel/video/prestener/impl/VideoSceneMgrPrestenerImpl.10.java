package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.os.Handler;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.ISharePicModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * 画面模式prestener 处理
 */

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private String TAG;
    private IVideoSenceModel videoSenceModel;
    private IMeetVideoModel meetVideoModel;
    private ISharePicModel sharePicModel;
    private ScrollLayout mScrollLayout;
    private SRLog log;
    private IVideoSceneMgr mControlView;
    private IVideoView videoView;
    private Handler mHandler;

    /**
     * 移出本人共享模式
     */
    @Override
    public void removeShareOwnSence(final Context context, final boolean isRequestShare) {
        PubLogUtil.writeToFile(TAG, "removeShareOwnSence....移出本人的共享模式......."
                + "isRequestShare:" + isRequestShare + "  isBeingShared:"
                + sharePicModel.isBeingShared() + "   isOwnSendShare:" + sharePicModel.isOwnSendShare());
        // Acts only while this device is the one sending the share; otherwise the call does
        // nothing, including the AgreeRequestShare step at the end.
        if (sharePicModel.isBeingShared() && sharePicModel.isOwnSendShare()) {
            // All view and layout changes below run as one Runnable on mHandler, so the scenes are
            // rebuilt in a single pass in this order.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mControlView.removeShareOwnViewSence();
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence......移出本人的共享模式.......");
                    // Every page is dropped here, so each scene needed afterwards is added again
                    // below.
                    mScrollLayout.removeAllViews();
                    sharePicModel.clearModelData();
                    // The reset comes before the read below, so the logged duoTermId is taken
                    // after the reset.
                    meetVideoModel.setDuoTermId(0);
                    int duoTermId = meetVideoModel.getDuoTermId();
                    int masterId = meetVideoModel.getMasterId();
                    int termId = meetVideoModel.getCurrentTermId();
                    int size = getAllMemberListNum(meetVideoModel.getMemberInfoList());
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence.... duoTermId:" + duoTermId
                            + " masterId:" + masterId
                            + " termId:" + termId
                            + " size: " + size);
                    if (!mControlView.isDriveModeSence()) {
                        PubLogUtil.writeToFile(TAG, "removeShareOwnSence....加入驾驶模式...");
                        addDriveSecnce(context);
                    }
                    if (SRUtil.isShowBrowseScene()) {
                        log.E("removeShareOwnSence....浏览模式.......");
                        if (mControlView.isBrowseShareSceneMode()) {
                            removeBrowseShareScene(false);
                        }
                        if (!mControlView.isBrowseSceneMode()) {
                            log.E("removeShareOwnSence....浏览主讲人模式.......");
                            addBrowseScene(context,meetVideoModel.getConfId(),meetVideoModel.getCurrentNickName(),size,true);
                        }
                        if (mControlView.isBrowseSceneMode()) {
                            // The small window is only added when the member count is above 1;
                            // with 1 there is no second video to show.
                            if (size > 1) {
                                if (!mControlView.isSmallVideo()) {
                                    addSmallVideo();
                                }
                            }
                            if (SRUtil.isAddBrowseScene(size, meetVideoModel.getBrowseMemberListSize())) {
                                if(mControlView.isBrowseSceneMode()){
                                    addBrowseSceneItem();
                                }
                            }
                        }


                    } else {
                        log.E("removeShareOwnSence....非浏览模式.......");
                        if (mControlView.isWatchShareSenceMode()) {
                            removeWatchShareSence();
                        }
                        if (!mControlView.isLargeSenceMode()) {
                            addLargeSence(context,meetVideoModel.getConfId(),meetVideoModel.getCurrentNickName(),size);
                        }

                        if (mControlView.isLargeSenceMode()) {
                            if (size > 1) {
                                if (!mControlView.isSmallVideo()) {
                                    addSmallVideo();
                                }
                            }
                        }
                    }
                    // In conference mode 1 the gallery page is always removed. Otherwise it is
                    // removed and added again once size reaches 3, for example 3 members gives a
                    // fresh gallery page and 2 gives none.
                    if (meetVideoModel.getConfMode() == 1) {
                        removeGarrayModeSence();
                    } else {
                        if (size >= 3) {
                            if (mControlView.isGarraySenceMode()) {
                                removeGarrayModeSence();
                            }
                            addGarraySence(context);
                        }
                    }


                    // The screen and page count are set only after all pages are added, so the
                    // page control matches the rebuilt layout.
                    mScrollLayout.setToScreen(Configure.SencePage.LARGE_MODE_page);
                    int pageSize = mScrollLayout.getChildCount();
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence...移出自己的共享模式后还有...."
                            + "getCurScreen=" + mScrollLayout.getCurScreen() + " page:" + pageSize);
                    videoView.setPageControl(pageSize,mScrollLayout.getCurScreen());
                    // Mode 4 is chosen when the teardown makes way for another member's share
                    // request, and mode 1 otherwise. The video view and the control view must get
                    // the same mode.
                    if (isRequestShare) {
                        videoView.changeSenceMode(4);
                        mControlView.changeSenceMode(4);
                    } else {
                        videoView.changeSenceMode(1);
                        mControlView.changeSenceMode(1);
                    }
                    // Cleared after the scene switch, so the layout still reports own sending
                    // during the rebuild.
                    mScrollLayout.setOwnSendShare(false);
                    mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());
                    mControlView.setCurConfMode(meetVideoModel.getConfMode());
                    // Agreeing comes last, after own share data and scenes are gone, so the new
                    // share starts from the rebuilt layout.
                    if (isRequestShare) {
                        log.E("SRSdkJni....removeShareOwnSence...移出自己的共享后，同意别人的共享.....end...." + meetVideoModel.getDuoTermId());
                        ShareEvent.getInstance().AgreeRequestShare();
                    }
                }
            });
        }

    }



    /**
     * 移动小窗
     */
    @Override
    public void moveWacthSmallVideo(int direction) {
        // Ignored in audio meetings.
        if (!meetVideoModel.isAudioMeet()) {
            mControlView.moveWacthSmallVideo(direction);
        }

    }

    /**
     * 更新画面模式大屏
     */
    @Override
    public void updateLargeVideoView(MemberInfo memberInfo) {
        // Updates are skipped while this device sends its own share, because its share scene is
        // shown.
        if (sharePicModel.isBeingShared() && sharePicModel.isOwnSendShare()) {
            return;
        }
        // Queued to mHandler as message 10004 rather than run on the caller's thread.
        mHandler.sendMessage(mHandler.obtainMessage(10004, memberInfo));
    }

    private void updateLargeVideoViewMsg(MemberInfo memberInfo)  {
        if (memberInfo == null) {
            return;
        }
        // The view and the model must agree on the mode: 1 is speaker, 4 is watching a share and 2
        // is gallery. A mismatch makes the update a no-op.
        if (mControlView.isLargeSenceMode() && videoSenceModel.getVideoSenceMode() == 1) {
            // Page 0 holds the large and small windows. Other pages show browse items, where this
            // device's own term is never updated.
            if (mControlView.getBrowseCurrentPage() == 0) {
                SrcidMemeber largemem = videoSenceModel.getLargeTermId();
                if (largemem != null && largemem.getTermId() == memberInfo.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新主讲人模式大屏........getTermid:" + memberInfo.getTermid()
                            + "    getTername:" + memberInfo.getTername());
                    mControlView.setLarageMemberInfo(memberInfo);
                }
                SrcidMemeber smallmem = videoSenceModel.getSmallTermId();
                if (smallmem != null && smallmem.getTermId() == memberInfo.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新主讲人模式小屏........getTermid:" + memberInfo.getTermid()
                            + "    getTername:" + memberInfo.getTername());
                    mControlView.setSmallMemberInfo(memberInfo);
                }
            } else {
                if (memberInfo.getTermid() != meetVideoModel.getCurrentTermId()) {
                    SrcidMemeber browsemem = videoSenceModel.getBrowseTermId();
                    if (browsemem != null && browsemem.getTermId() == memberInfo.getTermid()) {
                        log.E("updateLargeVideoViewMsg....更新浏览模式........getTermid:" + memberInfo.getTermid()
                                + "    getTername:" + memberInfo.getTername());
                        setBrowseVideoMember(memberInfo);
                    }
                }
            }
        } else if (mControlView.isWatchShareSenceMode() && videoSenceModel.getVideoSenceMode() == 4) {
            if (mControlView.getBrowseCurrentPage() == 0) {
                int sharememid = videoSenceModel.getWatchShareTermId();
                // A watch-share term id of 0 counts as no sharer.
                if (sharememid != 0 && sharememid == memberInfo.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新共享模式大屏........getTermid:" + memberInfo.getTermid()
                            + "    getTername:" + memberInfo.getTername());
                    mControlView.setWatchShareMemberInfo(memberInfo);
                    mControlView.pauseOrResumeWatchShareView(meetVideoModel.getCurShareState(), 0);
                }

                SrcidMemeber smallMem = videoSenceModel.getWatchSmallTermId();
                if (smallMem != null && smallMem.getTermId() == memberInfo.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新共享模式小屏........getTermid:" + memberInfo.getTermid()
                            + "    getTername:" + memberInfo.getTername());
                    mControlView.setWatchSmallMemberInfo(memberInfo);
                }

            } else {
                if (memberInfo.getTermid() != meetVideoModel.getCurrentTermId()) {
                    SrcidMemeber mem = videoSenceModel.getBrowseTermId();
                    if (mem != null && mem.getTermId() == memberInfo.getTermid()) {
                        log.E("updateLargeVideoViewMsg....更新浏览模式........getTermid:" + memberInfo.getTermid()
                                + "    getTername:" + memberInfo.getTername());
                        setBrowseVideoMember(memberInfo);
                    }
                }
            }
        } else if (mControlView.isGarraySenceMode() && videoSenceModel.getVideoSenceMode() == 2) {
            log.E("updateLargeVideoViewMsg....更新画廊模式........getTermid:" + memberInfo.getTermid()
                    + "    getTername:" + memberInfo.getTername()
                    + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
            // A change to this device's own term refreshes only the M render list. Other members
            // are re-sorted first so the refreshed gallery uses the new order.
            if (memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                updateGalleryMRenderListToHandler();
            } else {
                videoSenceModel.updateGalleryTermIdSortList(memberInfo);
                updateGalleryRenderListToHandler();
            }

        }
    }

    /**
     * 设定画面模式中的频繁说话人
     */
    @Override
    public void setActiveVoice(MemberInfo memberInfo) {
        // Queued to mHandler as message 10005.
        mHandler.sendMessage(mHandler.obtainMessage(10005, memberInfo));
    }

    private void setActiveVoiceMsg(MemberInfo memberInfo) {
        if (memberInfo == null) return;
        try {
            List<MemberInfo> memlist = meetVideoModel.getRemoveSelfMemberList();
            // The list excludes this device, so switching needs at least two other members. With
            // one or none, only the null check and the return happen.
            if (memlist == null || memlist.size() <= 0) return;

            if (memlist.size() > 1) {
                // A locked term wins over voice activation, so the active voice is cleared instead
                // of moving the speaker view.
                if (meetVideoModel.getLockTerm() == null) {
                    int speakId = memberInfo.getTermid();
                    int speakSrcid = memberInfo.getCameraVideoId();
                    PubLogUtil.writeToFile(TAG, "语音激励........." + "speakId :" + speakId + "   speakSrcid:" + speakSrcid
                            + "    speakTername:" + memberInfo.getTername() + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());

                    // This device speaking never takes the large view.
                    if (speakId != meetVideoModel.getCurrentTermId()) {
                        setLockOrSpeakSelect(speakId, speakSrcid, isAudionCamera(memberInfo));
                    }
                } else {
                    meetVideoModel.clearActiveVoice();
                }

                if (videoSenceModel.getVideoSenceMode() == 2) {
                    if (memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                        updateGalleryMRenderListToHandler();
                    } else {
                        updateGalleryRenderListToHandler();
                    }
                }
            }

        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***setActiveVoice***NullPointerException***", e);
        }
    }

    /**
     * 切换大小窗
     */
    private void setLarageSmallMember() {
        // Sends empty message 100 on mHandler; the swap happens wherever that message is handled.
        mHandler.sendEmptyMessage(100);
    }
}
