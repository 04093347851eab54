package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.view.View;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.ISharePicModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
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

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {

    private IMeetVideoModel meetVideoModel;
    private ISharePicModel sharePicModel;
    private IVideoSenceModel videoSenceModel;
    private String TAG;
    private SRLog log;
    private IVideoView videoView;
    private ScrollLayout mScrollLayout;
    private IVideoSceneMgr mControlView;

    /**
     * 画廊模式
     *
     */
    private void gelleryRender(int termId, int srcid, int dataKind, int width, int height, byte[] yData, byte[] uData, byte[] vData, int index, int type) {
        // Looks up the rendering entry whose termId and srcid both match the frame, and draws the
        // frame there. Only the first match is drawn.
        try {
            if (mControlView.getRenderEntryList() != null) {
                // The size is read once before the loop. If the list shrinks while the loop runs,
                // get(i) throws IndexOutOfBoundsException, which is caught and logged below, so
                // the frame is dropped.
                for (int i = 0, size = mControlView.getRenderEntryList().size(); i < size; i++) {
                    RenderEntry entry = (RenderEntry) mControlView.getRenderEntryList().get(i);
                    // A null entry ends the whole search, not just this step, so entries after it
                    // get no frame.
                    if (entry == null) {
                        return;
                    }
                    if (entry.getTermId() == termId && entry.getSrcid() == srcid) {
                        onRender(termId, srcid, dataKind, entry.getGlRenderer(), entry.getGlSurface(), entry.getGlh264Surface(), entry.getGlFrameH264Render(), entry.getRemoteNoImg(), width, height, yData,
                                uData, vData, index, type);
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***gelleryRender***NullPointerException", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***gelleryRender***IndexOutOfBoundsException", e);
        }
    }

    @Override
    public void onRenderCallBack(int termId, int srcid, int dataKind, int type, byte[] yData, byte[] uData, byte[] vData, int width, int height, int index) {
        // With BaseConfiguration.isH264 set, only frames of type 6 go on; every other type is
        // dropped before any scene state is touched.
        if (BaseConfiguration.isH264) {
            if (type != 6) {
                return;
            }
        }

        // This runs for every frame that passes the type check, before the frame is routed to a
        // view.
        closeDelayVideo(termId, srcid);

        // 由小屏转到大屏时，把旧的设置回小屏,保证同一个termId不能出现在两个界面上
        SrcidMemeber speakMember = videoSenceModel.getLargeSpeakId();

        if (speakMember != null) {
            // A frame has arrived from the member waiting to become the large speaker. The large
            // slot is switched to it before routing, so this same frame is already drawn in the
            // large view.
            if (speakMember.getTermId() == termId && speakMember.getSrcid() == srcid) {
                SrcidMemeber largemember = videoSenceModel.getLargeTermId();
                if (largemember != null) {
                    // The same as "the pair differs from the current large member". If the speaker
                    // already holds the large slot, nothing changes.
                    if (speakMember.getTermId() != largemember.getTermId() || (speakMember.getTermId() == largemember.getTermId() && speakMember.getSrcid() != largemember.getSrcid())) {
                        // The local terminal's own stream is never closed here; only a remote
                        // previous large member has its stream closed.
                        if (largemember.getTermId() != meetVideoModel.getCurrentTermId()) {
                            if (videoSenceModel.getVideoSenceMode() == 1) {
                                closeRemoteVideo(largemember.getTermId(), largemember.getSrcid());
                            } else {
                                closeRemoteBigVideo(largemember.getTermId(), largemember.getSrcid());
                            }
                        }
                        setLargeSenceTermId(speakMember.getTermId(), speakMember.getSrcid());
                        // The local terminal takes the small slot with srcid 0.
                        videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                        setLarageSmallMember();
                        // Resetting to 0,0 makes the swap happen only once per speaker change;
                        // later frames from that member skip this block.
                        videoSenceModel.setLargeSpeakId(0, 0);
                    }
                }
            }
        }
        // With no member list, no frame is rendered in any mode.
        if (meetVideoModel.getMemberInfoList() != null) {
            if (videoSenceModel.getVideoSenceMode() == 4) {// 观看共享模式
                // Page 0 holds the share view and its small window. Other pages are browse pages,
                // which never show share data (dataKind 4).
                if (mControlView.getBrowseCurrentPage() == 0) {
                    SrcidMemeber smallTermId = videoSenceModel.getWatchSmallTermId();
                    // Share data is drawn only when it comes from the terminal being watched;
                    // share data from any other terminal is dropped.
                    if (dataKind == 4 && videoSenceModel.getWatchShareTermId() == termId) {// 共享数据
                        renderShare(termId, srcid, mControlView.getWatchShareRenderer(), mControlView.getWatchShareSurface(), mControlView.getWatchShareH264Surface(),
                                mControlView.getWatchShareH264Renderer(), width, height, yData, uData, vData, index, type);

                    } else if (dataKind != 4 && smallTermId != null && smallTermId.getTermId() == termId && smallTermId.getSrcid() == srcid) {
                        // The small window gets frames only while it is shown; otherwise its
                        // frames are dropped.
                        if (mControlView.isShowShareSmallLayout()) {
                            onRender(termId, srcid, dataKind, mControlView.getWatchSmallRenderer(), mControlView.getWatchSmallSurface(), mControlView.getWatchSmallH264Surface(),
                                    mControlView.getWatchSmallH264Renderer(), mControlView.getWatchSmallNoImg(), width, height, yData, uData, vData, index, type);
                        }

                    }
                } else {
                    if (dataKind != 4) {
                        browseRender(termId, srcid, dataKind, width, height, yData, uData, vData, index, type);
                    }
                }
            } else if (videoSenceModel.getVideoSenceMode() == 1) {// 大小屏模式
                if (mControlView.getBrowseCurrentPage() == 0) {
                    SrcidMemeber largemember = videoSenceModel.getLargeTermId();
                    SrcidMemeber smallmember = videoSenceModel.getSmallTermId();
                    if (largemember != null && termId == largemember.getTermId() && srcid == largemember.getSrcid()) {
                        onRender(termId, srcid, dataKind, mControlView.getLargeGlFrameRenderer(), mControlView.getLargeGlFrameSurface(), mControlView.getLargeGlH264FrameSurface(),
                                mControlView.getLargeGlH264FrameRenderer(), mControlView.getLargeFrameNoImg(), width, height, yData, uData, vData, index, type);
                    } else if (smallmember != null && termId == smallmember.getTermId() && srcid == smallmember.getSrcid()) {
                        onRender(termId, srcid, dataKind, mControlView.getLargeGlFrameRenderer(), mControlView.getLargeGlFrameSurface(), mControlView.getLargeGlH264FrameSurface(),
                                mControlView.getLargeGlH264FrameRenderer(), mControlView.getLargeFrameNoImg(), width, height, yData, uData, vData, index, type);
                    }
                } else {
                    if (dataKind != 4) {
                        browseRender(termId, srcid, dataKind, width, height, yData, uData, vData, index, type);
                    }

                }

            } else if (videoSenceModel.getVideoSenceMode() == 2) {// 画廊模式
                // The gallery never shows share data.
                if (dataKind != 4) {
                    gelleryRender(termId, srcid, dataKind, width, height, yData, uData, vData, index, type);
                }

            }
        }
    }


    @Override
    public int getHeightSmallVideo() {
        int height = mControlView.getHeightSmallVideo();
        return height;

    }

    @Override
    public int getWidthSmallVideo() {

        int with = mControlView.getWidthSmallVideo();
        return with;
    }

    @Override
    public void changeLarageSmall() {
        log.E("changeLarageSmall..点击了大小屏切换了......getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "   isBeingShared:"
                + sharePicModel.isBeingShared() + "    isOwnSendShare:" + sharePicModel.isOwnSendShare());
        // While this device is sending its own share, the large and small views are locked.
        if (sharePicModel.isBeingShared() && sharePicModel.isOwnSendShare()) {// 自己发送共享时不能切换大小屏
            return;
        }

        if (videoSenceModel.getVideoSenceMode() != 1) {// 只有大小屏才处理
            return;
        }
        List memberList = meetVideoModel.getMemberInfoList();
        if (memberList != null) {

            // 是2个人通话时进入大小屏显示，所以在进行大小屏切换时只用于只有2个人进行互相的切换
            if (memberList.size() > 0 && memberList.size() < 3) {
                if (memberList.size() > 1) {
                    log.E("changeLarageSmall..点击了大小屏切换了:" + memberList.size() + "   getCurrentTermId：" + meetVideoModel.getCurrentTermId());
                    SrcidMemeber smallmember = videoSenceModel.getSmallTermId();
                    int smallTermId = 0;
                    int smallSrcid = 0;
                    // A missing member counts as termId 0 and srcid 0, so the swap still puts 0,0
                    // into the other slot.
                    if (smallmember != null) {
                        smallTermId = smallmember.getTermId();
                        smallSrcid = smallmember.getSrcid();
                        log.E("changeLarageSmall....切换前小屏....getTermId=" + smallTermId + "   getSrcid:" + smallSrcid);
                    }
                    SrcidMemeber largemember = videoSenceModel.getLargeTermId();
                    int largeTermId = 0;
                    int largeSrcid = 0;
                    if (largemember != null) {
                        largeTermId = largemember.getTermId();
                        largeSrcid = largemember.getSrcid();

                        log.E("changeLarageSmall....切换前大屏....getTermId=" + largeTermId + "   getSrcid:" + largeSrcid);
                    }

                    // Swap: the old small member becomes large and the old large member becomes
                    // small.
                    setLargeSenceTermId(smallTermId, smallSrcid);
                    videoSenceModel.setSmallTermId(largeTermId, largeSrcid);

                    // Read again after setting, so the stream choice below uses the stored
                    // members.
                    SrcidMemeber largemember2 = videoSenceModel.getLargeTermId();
                    SrcidMemeber smallmember2 = videoSenceModel.getSmallTermId();
                    if (largemember2 != null)
                        log.E("changeLarageSmall....切换后大屏....getTermId=" + largemember2.getTermId() + "   getSrcid:" + largemember2.getSrcid());
                    if (smallmember2 != null)
                        log.E("changeLarageSmall....切换后小屏....getTermId=" + smallmember2.getTermId() + "   getSrcid:" + smallmember2.getSrcid());
                    setLarageSmallMember();

                    // Only one stream request is made. The new large member, if remote, gets the
                    // high stream. Otherwise the new small member, if remote, gets the low stream.
                    // The local terminal never has a stream opened.
                    if (largemember2 != null && largemember2.getTermId() != meetVideoModel.getCurrentTermId()) {// 由小屏手动切换到大屏要选看大流
                        log.E("changeLarageSmall......点击了大小屏切换了......选看大流....getTermId=" + largemember2.getTermId() + "   getSrcid:" + largemember2.getSrcid());

                        openHighRemoteCloseOtherVideo(largemember2.getTermId(), 0, largemember2.getSrcid());
                    } else if (smallmember2 != null && smallmember2.getTermId() != meetVideoModel.getCurrentTermId()) {// 由大屏手动切换到小屏要选看小流
                        log.E("changeLarageSmall......点击了大小屏切换了......选看小流....getTermId=" + smallmember2.getTermId() + "   getSrcid:" + smallmember2.getSrcid());

                        openLowRemoteCloseOtherVideo(smallmember2.getTermId(), 0, smallmember2.getSrcid());
                    }

                }
            }
        }
    }


    private void addWatchShareSence(Context context) {
        try {
            View view = mControlView.addWatchShareSence(context, videoView.getHeadHeight());
            if (view == null) {
                return;
            }
            log.E("addWatchShareSence.............");
            if (!PlatFormTypeUtil.isBox()) {
                log.E("addShareWatchlabel....getCurrentTermId:" + meetVideoModel.getCurrentTermId() + "     getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "   getCurShareState:" + GsonUtil.gsonString(meetVideoModel.getCurShareState()));
                mControlView.addShareWatchlabel(meetVideoModel.getCurrentTermId(), videoSenceModel.getVideoSenceMode(), meetVideoModel.getCurShareState());
            }
            if (mScrollLayout != null) {
                // With no more than SHARE_MODE_page children, the view is appended at the end.
                // Otherwise it is put at index SHARE_MODE_page, so it sits at the same page
                // position whatever pages follow.
                if (mScrollLayout.getChildCount() <= Configure.SencePage.SHARE_MODE_page) {
                    PubLogUtil.writeToFile(TAG, "加入观看者共享界面...1111");
                    mScrollLayout.addView(view);
                } else {
                    PubLogUtil.writeToFile(TAG, "加入观看者共享界面...2222");
                    mScrollLayout.addView(view, Configure.SencePage.SHARE_MODE_page);
                }
                // Mode 3 is kept as it is; any other mode becomes 4. The control view is then told
                // the resulting mode in both cases.
                if (videoSenceModel.getVideoSenceMode() != 3) {
                    videoSenceModel.setVideoSenceMode(4);
                    // Box devices switch with changeToScence(3); other devices pass the new mode
                    // to changeSenceMode.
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

    @Override
    public void addShareOwnSence(Context context) {
        List bitmapList = sharePicModel.getSelectPhotos();
        // With no selected photos, nothing is removed or added and the current layout stays.
        if (bitmapList == null || bitmapList.size() <= 0) {
            log.E("addShareOwnSence......开始共享失败....bitmapList is null");
            return;
        }
        log.E("addShareOwnSence......开始共享.....size:" + bitmapList.size());
        View view = mControlView.addShareOwnViewSence(context, bitmapList);
        if (view == null) {
            return;
        }
        log.E("SRVideoActivity...addShareOwnlabel..........getCurrentTermId:" + meetVideoModel.getCurrentTermId());
        mControlView.addShareOwnlabel(meetVideoModel.getCurrentTermId());
        PubLogUtil.writeToFile(TAG, "addShareOwnSence......removeAllViews....");
        if (mControlView != null) {
            // The other scenes are taken out one by one before removeAllViews clears whatever is
            // left.
            View playdiverscene = mControlView.resetDriveSecnce();
            if (playdiverscene != null) {
                mScrollLayout.removeView(playdiverscene);
            }
            removeBrowseModeScene(true);
            removeBrowseShareScene(true);
            removeGarrayModeSence();
        }
        mScrollLayout.removeAllViews();
        //改变到共享页面
        mScrollLayout.setToScreen(0);
        videoView.setPageControl(0, 0);

        PubLogUtil.writeToFile(TAG, "加入自己的共享模式......");
        mScrollLayout.addView(view);
        // Scrolling is turned off because there is no other page while this device is sending.
        mScrollLayout.setOnScroll(false);
        mScrollLayout.setOwnSendShare(true);

    }

}
