package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.ILocalControlModel;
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
 * Presenter that keeps the drive, presenter, share, browse and gallery scenes as pages of one
 * ScrollLayout and keeps the scene mode and page position in step.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private IVideoSceneMgr mControlView;
    private ScrollLayout mScrollLayout;
    private IVideoView videoView;
    private Handler mHandler;
    private SRLog log;
    private String TAG;
    private IMeetVideoModel meetVideoModel;
    private IVideoSenceModel videoSenceModel;
    private ILocalControlModel localControlModel;
    private ICameraModel cameraModel;
    private ISharePicModel sharePicModel;

    /**
     * 加入画廊模式
     */
    void addGarraySence(Context context) {
        try {
            // This flag and the page number are used here only for logging and for the call below.
            boolean isGarrayModeSence = mControlView.isGarraySenceMode();
            int garraySize = meetVideoModel.getGalleryMemberListSize();
            int pageNum = meetVideoModel.getTermPageNum(garraySize);
            PubLogUtil.writeToFile(TAG, "addGarraySence..加入画廊模式......."
                    + "pageNum:" + pageNum + " garraySize:"
                    + garraySize + "  isGarrayModeSence:" + isGarrayModeSence);
            List<View> garrayUieList = mControlView.addGalleryViewSence(context,
                    meetVideoModel.getCurrentMemberInfo(), garraySize, pageNum);
            // With no view list or no scroll layout, nothing is attached to the layout.
            if (garrayUieList == null || mScrollLayout == null) {
                return;
            }
            int num = garrayUieList.size();
            for (int i = 0; i < num; i++) {
                // Views are added in list order, so the pages follow that order. Views added
                // before an exception stay in the layout.
                mScrollLayout.addView(garrayUieList.get(i));
                log.E("addGarraySence....加入画廊模式...end.."
                        + "i:" + i + "  size:" + num);
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***addGarraySence***Exception", e);
        }
    }

    /**
     * 移除主讲模式
     */
    void removeLarageModeSence() {
        // Not wrapped in a try, so exceptions from the control view reach the caller.
        View larageUi = mControlView.removeLargeViewSence();
        if (larageUi != null && mScrollLayout != null) {
            PubLogUtil.writeToFile(TAG, "移除主讲模式........" + "removeLarageModeSence");
            mScrollLayout.removeView(larageUi);
        }
    }

    /**
     * 移除画廊模式
     */
    void removeGarrayModeSence() {
        try {
            List<View> garrayUieList = mControlView.removeGalleryViewSence();
            // Views are removed from the layout only when both the list and the layout exist.
            // Exceptions are logged and swallowed.
            if (garrayUieList != null && mScrollLayout != null) {
                int num = garrayUieList.size();
                log.E("VideoSceneMgrPrestenerImpl....."
                        + "移除画廊模式........" + "个数size:" + num);
                for (int i = 0; i < num; i++) {
                    mScrollLayout.removeView(garrayUieList.get(i));
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***removeGarrayModeSence***Exception", e);
        }
    }

    /**
     * 移除驾驶模式
     */
    void removeDriveModeSence() {
        // In an audio meeting the drive scene is left in place.
        if (!meetVideoModel.isAudioMeet()) {
            View driveSence = mControlView.removeDriveModelSence();
            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl..removeDriveModeSence...移除驾驶模式模式........"
                    + "driveSence:" + driveSence);
            if (driveSence != null && mScrollLayout != null) {
                PubLogUtil.writeToFile(TAG,
                        "VideoSceneMgrPrestenerImpl..removeDriveModeSence...移除驾驶模式模式........");
                mScrollLayout.removeView(driveSence);
            }
        }
    }

    /**
     * 设置主页面的视频组件
     */
    @Override
    public void setVideoSence(final Context context, final List<MemberInfo> allmemberInfos) {
        // A null or empty member list returns before anything is posted, so the layout is left
        // untouched.
        if (allmemberInfos == null || allmemberInfos.size() <= 0) {
            return;
        }
        try {
            // Only the posting is inside this try; anything thrown later inside run() on the
            // handler's thread is not caught by the catch below.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int videoSeneMode = videoSenceModel.getVideoSenceMode();
                    int duoTermId = meetVideoModel.getDuoTermId();
                    int masterId = meetVideoModel.getMasterId();
                    int termId = meetVideoModel.getCurrentTermId();
                    // 全部成员人数
                    int allMemberListSize = getAllMemberListNum(allmemberInfos);
                    PubLogUtil.writeToFile(TAG, "setVideoSence....videoSeneMode:" + videoSeneMode + " duoTermId:" + duoTermId + " masterId:" + masterId + " termId:" + termId + " size: " + allMemberListSize);
                    // The drive scene is added only when missing, so repeated calls never stack a
                    // second one.
                    if (!mControlView.isDriveModeSence()) {
                        // 加入驾驶模式
                        PubLogUtil.writeToFile(TAG, "setVideoSence....加入驾驶模式...");
                        addDriveSecnce(context);
                    }
                    // 判断是否是共享
                    if (duoTermId != 0) {
                        if (duoTermId == termId) {// 本人共享
                            log.E("setVideoSence....本人共享...");
                        } else {// 他人共享
                            if (SRUtil.isShowBrowseScene()) {
                                // 浏览模式
                                if (mControlView.isBrowseSceneMode()) {// 已经存在浏览主讲模式
                                    // The browse presenter scene and the browse share scene are
                                    // not kept together, so the presenter one is removed before
                                    // the share one is added.
                                    removeBrowseModeScene(false);
                                }
                                if (!mControlView.isBrowseShareSceneMode()) {// 加入浏览共享模式
                                    addBrowseShareScene(context, allMemberListSize);
                                }
                                // Checked again because the add above may not have produced the
                                // scene. Small videos are only added once it exists.
                                if (mControlView.isBrowseShareSceneMode()) {// 共享浏览模式
                                    // Small videos need more than one member; a lone member gets
                                    // none.
                                    if (allMemberListSize > 1 && !mControlView.isWatchSmallVideo()) {// 加入小视频
                                        addWatchSmallView();
                                    }
                                    if (SRUtil.isAddBrowseScene(allMemberListSize, meetVideoModel.getBrowseMemberListSize())) {// 加入浏览模式小视频
                                        if (mControlView.isBrowseShareSceneMode()) {
                                            addBrowseShareSceneItem();
                                        }
                                    }
                                }
                            } else {
                                if (mControlView.isLargeSenceMode()) {// 已经存在主讲人模式
                                    removeLarageModeSence();
                                }
                                if (!mControlView.isWatchShareSenceMode()) {// 加入观看共享画面
                                    addWatchShareSence(context);
                                }
                                if (mControlView.isWatchShareSenceMode()) {// 共享模式
                                    if (allMemberListSize > 1) {// 加入小视频
                                        if (!mControlView.isWatchSmallVideo()) {
                                            addWatchSmallView();
                                        }
                                    }
                                }
                            }
                            // Conference mode 1 always drops the gallery. Otherwise, at 3 or more
                            // members the gallery is removed and rebuilt so its pages follow the
                            // current member count. With 1 or 2 members an existing gallery is
                            // left unchanged.
                            if (meetVideoModel.getConfMode() == 1) {
                                removeGarrayModeSence();
                            } else {
                                // 判断是否加入大画廊
                                if (allMemberListSize >= 3) {
                                    if (mControlView.isGarraySenceMode()) {
                                        // 移除，重新加入
                                        removeGarrayModeSence();
                                    }
                                    addGarraySence(context);
                                }
                            }
                        }
                    } else {
                        if (SRUtil.isShowBrowseScene()) {
                            // 浏览模式
                            log.E("setVideoSence....浏览模式.......");
                            if (mControlView.isBrowseShareSceneMode()) {// 已经存在浏览观看他人共享模式
                                removeBrowseShareScene(false);
                            }
                            if (!mControlView.isBrowseSceneMode()) {// 加入浏览主讲人模式
                                log.E("setVideoSence....浏览主讲人模式.......");
                                addBrowseScene(context, meetVideoModel.getConfId(),
                                        meetVideoModel.getCurrentNickName(), allMemberListSize, true);
                            } else {
                                log.E("setVideoSence....已经有了浏览主讲人模式.......");
                            }
                            if (mControlView.isBrowseSceneMode()) {// 主讲和已加入浏览
                                if (allMemberListSize > 1) {// 加入小视频
                                    if (!mControlView.isSmallVideo()) {
                                        addSmallVideo();
                                    }
                                }
                                if (SRUtil.isAddBrowseScene(allMemberListSize, meetVideoModel.getBrowseMemberListSize())) {// 加入浏览模式小视频
                                    if (mControlView.isBrowseSceneMode()) {
                                        addBrowseSceneItem();
                                    }
                                }
                            }
                        } else {
                            log.E("setVideoSence....非浏览模式.......");

                            if (mControlView.isWatchShareSenceMode()) {// 已经存在观看他人共享模式
                                // 重新加入主讲人模式
                                removeWatchShareSence();
                            }
                            if (!mControlView.isLargeSenceMode()) {// 加入大场景主讲人模式
                                addLargeSence(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(),
                                        allMemberListSize);
                            }
                            // 主讲模式，加入小视频
                            if (mControlView.isLargeSenceMode()) {
                                if (allMemberListSize > 1) {
                                    if (!mControlView.isSmallVideo()) {
                                        addSmallVideo();
                                    }
                                }
                            }
                        }
                        if (meetVideoModel.getConfMode() == 1) {
                            removeGarrayModeSence();
                        } else {
                            // 判断是否加入大画廊
                            if (allMemberListSize >= 3) {
                                if (mControlView.isGarraySenceMode()) {
                                    removeGarrayModeSence();
                                }
                                addGarraySence(context);
                            }
                        }
                    }

                    // Mode 4 jumps to the share page, and mode 1 only refreshes the page control.
                    // Any other mode passes the current screen, so setmScrollLayoutToScreen just
                    // logs and the position is kept.
                    if (videoSeneMode == 4) {// 共享模式
                        log.E("setVideoSence.....setPageControl....当前共享模式....设置滑动到哪页。22。。。currentScreen=1");
                        setmScrollLayoutToScreen(Configure.SencePage.SHARE_MODE_page);
                    } else if (videoSeneMode == 1) {
                        log.E("setVideoSence.....setPageControl...当前主讲人模式....设置滑动到哪页...99.."
                                + "getCurScreen=" + mScrollLayout.getCurScreen()
                                + "  getChildCount:" + mScrollLayout.getChildCount());
                        videoView.setPageControl(mScrollLayout.getChildCount(), mScrollLayout.getCurScreen());
                    } else {// 画廊模式
                        int currentScreen = mScrollLayout.getCurScreen();
                        log.E("setVideoSence.....setPageControl...设置滑动到哪页。11。。。currentScreen:"
                                + currentScreen);
                        setmScrollLayoutToScreen(currentScreen);
                    }
                    int pageCount = mScrollLayout.getChildCount();
                    PubLogUtil.writeToFile(TAG, "setVideoSence.....入会成功后显示的视频模式（初始化）...end....." + "page:" + pageCount);
                    // Own term id and conference mode are handed to the view only after the pages
                    // are rebuilt.
                    mControlView.setCurrentTermId(termId);// 设置自己的termId
                    mControlView.setCurConfMode(meetVideoModel.getConfMode());
                }
            });
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***setVideoSence***Exception***", e);
        }
    }

    /**
     * 设置滑动到哪页
     */
    @Override
    public void setmScrollLayoutToScreen(int currentScreen) {
        int pageCount = mScrollLayout.getChildCount();
        PubLogUtil.writeToFile(TAG, "设置滑动到哪页...." + "pageCount:" + pageCount + "  currentScreen:" + currentScreen
                + "  VideoSenceMode:" + videoSenceModel.getVideoSenceMode() + " getCurScreen:" + mScrollLayout.getCurScreen());
        // A target past the last page is ignored; with 3 pages, screen 3 does nothing. Asking for
        // the screen already shown neither scrolls nor refreshes the page control.
        if (pageCount > currentScreen) {
            if (currentScreen != mScrollLayout.getCurScreen()) {
                log.E("setPageControl...设置滑动到哪页...currentScreen:" + currentScreen);
                mScrollLayout.setToScreen(currentScreen);
                videoView.setPageControl(mScrollLayout.getChildCount(), mScrollLayout.getCurScreen());
            } else {
                log.E("setPageControl...已经在当前页了，不需要再次滑动..");
            }
        }
    }

    /**
     * 切换场景
     */
    @Override
    public void changeScence() {
        try {
            int videoSenceMode = videoSenceModel.getVideoSenceMode();
            log.E("changeScence...切换模式...." + videoSenceMode + " isGarraySenceMode: "
                    + mControlView.isGarraySenceMode() + " : " + mControlView.isLargeSenceMode() + " : " + mControlView.isWatchShareSenceMode());
            // Modes 1 and 4 switch to the gallery when one exists: page 2, mode 2, and the view is
            // told which of share or large to use. Mode 4 without a gallery does nothing.
            if (videoSenceMode == 4 || videoSenceMode == 1) {
                if (mControlView.isGarraySenceMode()) {
                    log.E("setPageControl...设置滑动到哪页..." + "33..2");
                    // 要回到第2页
                    setmScrollLayoutToScreen(2);
                    videoSenceModel.setVideoSenceMode(2);
                    if (mControlView.isWatchShareSenceMode()) {// 画廊共享模式
                        videoView.changeToScence(Configure.SenceView.SHARE_MODE_VIEW);
                    } else {
                        videoView.changeToScence(Configure.SenceView.LARGE_MODE_VIEW);
                    }
                } else if (videoSenceMode == 1) {
                    changeLarageSmall();
                }
            } else if (videoSenceMode == 2) {
                if (mControlView.isLargeSenceMode()) {
                    log.E("setPageControl...设置滑动到哪页..44...1");
                    setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
                    videoSenceModel.setVideoSenceMode(1);
                } else if (mControlView.isWatchShareSenceMode()) { // 共享模式
                    log.E("setPageControl...设置滑动到哪页..55...1");
                    setmScrollLayoutToScreen(Configure.SencePage.SHARE_MODE_page);
                    videoSenceModel.setVideoSenceMode(4);
                }
                videoView.changeToScence(3);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回大场景
     */
    @Override
    public void backLargeVideoScene() {
        try {
            int videoSeneMode = videoSenceModel.getVideoSenceMode();
            // Going back from the gallery mirrors the mode-2 branch of changeScence, without
            // calling changeToScence.
            if (videoSeneMode == 2) {
                if (mControlView.isLargeSenceMode()) {
                    log.E("backLargeVideoScene...设置滑动到主讲人模式.....");
                    setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
                    videoSenceModel.setVideoSenceMode(1);

                } else if (mControlView.isWatchShareSenceMode()) {
                    log.E("backLargeVideoScene...设置滑动到共享模式.....");
                    setmScrollLayoutToScreen(Configure.SencePage.SHARE_MODE_page);
                    videoSenceModel.setVideoSenceMode(4);
                }
            } else if (videoSeneMode == 1 || videoSeneMode == 4) {// 主讲和共享
                if (SRUtil.isShowBrowseScene()) {// 此是浏览模式返回大场景
                    int browseCurrentPage = mControlView.getBrowseCurrentPage();
                    if (browseCurrentPage != 0) {// 浏览小视频
                        SrcidMemeber videoMember = videoSenceModel.getBrowseTermId();
                        if (videoMember != null) {
                            int termId = videoMember.getTermId();
                            if (termId != meetVideoModel.getCurrentTermId()) {// 关闭远程主讲视频
                                log.E("backLargeVideoScene...关闭当前选看的视频流....."
                                        + "browseCurrentPage：" + browseCurrentPage + "  getTermId:" + videoMember.getTermId() + "   getSrcid:" + videoMember.getSrcid());
                                closeRemoteBigVideo(videoMember.getTermId(), videoMember.getSrcid());
                            }
                        }
                    }
                    log.E("backLargeVideoScene...浏览模式下返回第0页.....");
                    mControlView.changeBrowseView(0);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除所有的模式和数据
     */
    @Override
    public void removeAllModeData() {
        try {
            log.E("VideoSceneMgrPrestenerImpl.......removeAllModeData....清除所有的模式和数据....");
            // Scenes are removed before the models are cleared. One try covers every step, so a
            // NullPointerException in any step skips all the clears after it.
            removeAllModeSence(false);
            meetVideoModel.clearModelData();
            videoSenceModel.clearModelData();
            cameraModel.clearModelData();
            localControlModel.clearModelData();
            sharePicModel.clearModelData();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
