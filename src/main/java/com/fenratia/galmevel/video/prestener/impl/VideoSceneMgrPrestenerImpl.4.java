package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.os.Handler;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * Presenter that rebuilds the share, browse, large and gallery scenes and the page indicator when
 * a terminal joins or leaves. All view work runs on mHandler.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
	private String TAG;
	private SRLog log;
	private IMeetVideoModel meetVideoModel;
	private IVideoSenceModel videoSenceModel;
	private IVideoView videoView;
	private ScrollLayout mScrollLayout;
	private IVideoSceneMgr mControlView;
	private Handler mHandler;

    @Override
    public synchronized void updateVideoModeSence(final Context context,
                                                  final boolean isNewJoin, final int termId,
                                                  int num, final int duoTermId, final boolean isShare) {
        // With a null or empty member list nothing is posted: no scene changes, no page update and
        // no updateSelectModeRemoteVideo call.
        final List sr = meetVideoModel.getMemberInfoList();
        if (sr != null && sr.size() > 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // While the local user's own share scene is showing, the whole update is
                    // skipped. This includes setCurrentTermId, setCurConfMode and
                    // updateSelectModeRemoteVideo at the end.
                    if (mControlView.isShareOwnSenceMode()) {
                        log
                                .E("updateVideoModeSence......本人共享，不更新其他模式...isNewJoin:"
                                        + isNewJoin
                                        + " termId:"
                                        + termId
                                        + " isShare:" + isShare);
                        return;
                    }

                    // These three flags are a snapshot taken before any scene is added or removed.
                    // Where a step must see the result of an earlier add, the code asks
                    // mControlView again instead of using them.
                    boolean isGarrayMode = mControlView.isGarraySenceMode();
                    boolean isWatchShareMode = mControlView.isWatchShareSenceMode();
                    boolean isLargeMode = mControlView.isLargeSenceMode();

                    boolean isJumps = false;

                    // The page is saved before scenes change. The leave path then compares it with
                    // the page count afterwards, to restore that page or step back.
                    int currentPage = mScrollLayout.getCurScreen();
                    int size = getAllMemberListNum(sr);
                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence... size:" + size + "  isNewJoin:"
                            + isNewJoin + "  termId:" + termId + " isShare:" + isShare
                            + "  duoTermId:" + duoTermId + "    画廊:" + isGarrayMode
                            + "  观看者共享模式:" + isWatchShareMode + "  主讲人模式:" + isLargeMode
                            + "  currentPage:" + currentPage + "    当前模式:"
                            + videoSenceModel.getVideoSenceMode());

                    // A leave event for the sharing terminal (termId equals duoTermId) first
                    // closes that share, before any scene is rebuilt.
                    if (!isNewJoin && (termId == duoTermId)) {
                        closeOtherShare(duoTermId);
                    }

                    if (isNewJoin) {
                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence...isNewJoin...true...termId:" + termId
                                + " duoTermId:" + duoTermId + "    当前模式:" + videoSenceModel.getVideoSenceMode());
                        // A joining terminal equal to duoTermId is the one sharing, so the share
                        // scene takes the place of the browse or large scene.
                        if (termId == duoTermId) {
                            PubLogUtil.writeToFile(TAG, "updateVideoModeSence...isNewJoin...true...接受共享..."
                                    + "isBrowseSceneMode:" + mControlView.isBrowseSceneMode() + "   isBrowseShareSceneMode:" + mControlView.isBrowseShareSceneMode());

                            if (SRUtil.isShowBrowseScene()) {
                                if (mControlView.isBrowseSceneMode()) {
                                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence...isNewJoin...true...移除浏览模式...");
                                    removeBrowseModeScene(false);
                                }
                                if (!mControlView.isBrowseShareSceneMode()) {
                                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence...isNewJoin...true...加入共享浏览模式...size：" + size);
                                    addBrowseShareScene(context, size);
                                }
                                // This is asked again rather than taken from a snapshot, because
                                // addBrowseShareScene above may have just entered this mode. The
                                // small view needs at least two members.
                                if (mControlView.isBrowseShareSceneMode() && size > 1) {
                                    if (!mControlView.isWatchSmallVideo()) {
                                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence...isNewJoin...true...加入共享浏览模式小屏...size：" + size);
                                        addWatchSmallView();
                                    }
                                }
                            } else {
                                if (isLargeMode) {
                                    removeLarageModeSence();
                                }
                                if (!isWatchShareMode) {
                                    addWatchShareSence(context);
                                }

                                if (isWatchShareMode && size > 1) {
                                    if (!mControlView.isWatchSmallVideo()) {
                                        addWatchSmallView();
                                    }
                                }
                            }

                            // Conference mode 1 never shows the gallery. In any other mode the
                            // gallery appears only with at least 3 members.
                            int confMode = meetVideoModel.getConfMode();
                            if (confMode == 1) {
                                removeGarrayModeSence();
                            } else {
                                if (size >= 3) {
                                    if (!isGarrayMode) {
                                        addGarraySence(context);
                                    } else if (isShare) {
                                        PubLogUtil.writeToFile(TAG,
                                                "updateVideoModeSence.....有终端开启共享了，并不是新终端加入....."
                                                        + "getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
                                    } else {
                                        addGarraySenceItem();
                                    }
                                }
                            }

                        } else if (SRUtil.isShowBrowseScene()) {
                            // termId != duoTermId,本人未共享
                            if (mControlView.isBrowseShareSceneMode()) {

                                if (mControlView.isBrowseSceneMode()) {
                                    removeBrowseModeScene(false);
                                }
                                if (size > 1) {
                                    if (!mControlView.isWatchSmallVideo()) {
                                        addWatchSmallView();
                                    }
                                }

                                // SRUtil.isAddBrowseScene weighs the member count against the
                                // browse list size to decide whether another browse item is added.
                                if (SRUtil.isAddBrowseScene(size, meetVideoModel.getBrowseMemberListSize()) && mControlView.isBrowseShareSceneMode()) {
                                    addBrowseShareSceneItem();
                                }

                                int confMode = meetVideoModel.getConfMode();
                                if (confMode == 1) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarrayMode) {
                                        if (size >= 3) {
                                            addGarraySenceItem();
                                        }
                                    } else {
                                        if (size >= 3) {
                                            addGarraySence(context);
                                        }
                                    }
                                }
                            } else {
                                if (!mControlView.isBrowseSceneMode()) {
                                    addBrowseScene(context, meetVideoModel.getConfId(),
                                            meetVideoModel.getCurrentNickName(), size, true);
                                }

                                if (mControlView.isBrowseSceneMode()) {
                                    log.E("addBrowseScene。。。updateVideoModeSence ....isSmallVideo:" + mControlView.isSmallVideo());
                                    if (size > 1) {
                                        if (!mControlView.isSmallVideo()) {
                                            addSmallVideo();
                                        }
                                    }

                                    if (SRUtil.isAddBrowseScene(size, meetVideoModel.getBrowseMemberListSize()) && mControlView.isBrowseSceneMode()) {
                                        addBrowseSceneItem();
                                    }
                                }

                                int confMode = meetVideoModel.getConfMode();
                                if (confMode == 1) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarrayMode) {
                                        if (size >= 3) {
                                            log.E("updateVideoModeSence...更新画廊模式数据....");
                                            addGarraySenceItem();
                                        }
                                    } else {
                                        if (size >= 3) {
                                            addGarraySence(context);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (isWatchShareMode) {
                                if (isLargeMode) {
                                    removeLarageModeSence();
                                }
                                if (size > 1) {
                                    if (!mControlView.isWatchSmallVideo()) {
                                        addWatchSmallView();
                                    }
                                }

                                int confMode = meetVideoModel.getConfMode();
                                if (confMode == 1) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarrayMode) {
                                        if (size >= 3) {
                                            addGarraySenceItem();
                                        }
                                    } else {
                                        if (size >= 3) {
                                            addGarraySence(context);
                                        }
                                    }
                                }
                            } else {
                                if (!isLargeMode) {
                                    addLargeSence(context, meetVideoModel.getConfId(),
                                            meetVideoModel.getCurrentNickName(), size);
                                }
                                // This is checked on mControlView, not the isLargeMode snapshot,
                                // so the small video is also added right after addLargeSence has
                                // just created the scene.
                                if (mControlView.isLargeSenceMode()) {
                                    if (size > 1) {
                                        log.E("addLargeSence。。。updateVideoModeSence ....isSmallVideo:" + mControlView.isSmallVideo());
                                        if (!mControlView.isSmallVideo()) {
                                            addSmallVideo();
                                        }
                                    }
                                }

                                int confMode = meetVideoModel.getConfMode();
                                if (confMode == 1) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarrayMode) {
                                        if (size >= 3) {
                                            log.E("updateVideoModeSence...更新画廊模式数据....");
                                            addGarraySenceItem();
                                        }
                                    } else {
                                        if (size >= 3) {
                                            addGarraySence(context);
                                        }
                                    }
                                }
                            }
                        }

                        int pageCount = 0;
                        if (isShare) {
                            // In mode 3 while sharing, the page is left where it is and only the
                            // indicator is refreshed.
                            if (videoSenceModel.getVideoSenceMode() == 3) {
                                PubLogUtil.writeToFile(TAG, "setPageControl....设置滑动到哪页...77..getCurScreen=" + mScrollLayout.getCurScreen());
                                pageCount = mScrollLayout.getChildCount();
                                videoView.setPageControl(pageCount,
                                        mScrollLayout.getCurScreen());
                                isJumps = true;
                            } else {
                                pageCount = mScrollLayout.getChildCount();
                                PubLogUtil.writeToFile(TAG, "setPageControl...滑动到共享模式.....pageCount:"
                                        + pageCount + "   currentPage:" + currentPage + "   getVideoSenceMode:" + videoSenceModel
                                        .getVideoSenceMode());
                                // This jumps to the share page only when that index exists (the
                                // child count is larger than it) and the user is not already
                                // there. Otherwise no scroll happens and isJumps is set.
                                if (pageCount > Configure.SencePage.SHARE_MODE_page && currentPage != Configure.SencePage.SHARE_MODE_page) {
                                    mScrollLayout.setToScreen(Configure.SencePage.SHARE_MODE_page);
                                    videoView.setPageControl(mScrollLayout.getChildCount(),
                                            mScrollLayout.getCurScreen());
                                } else {
                                    isJumps = true;
                                }
                            }
                        } else {
                            pageCount = mScrollLayout.getChildCount();
                            PubLogUtil.writeToFile(TAG, "新终端加入时页数...pageCount:"
                                    + pageCount + "  currentPage:" + currentPage);
                            videoView.setPageControl(pageCount,
                                    mScrollLayout.getCurScreen());
                            isJumps = true;
                        }
                    } else {
                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence...isNewJoin...false..termId:" + termId
                                + " duoTermId:" + duoTermId);
                        // 离开者是共享者
                        if (termId == duoTermId) {
                            PubLogUtil.writeToFile(TAG,
                                    "updateVideoModeSence............离开的人是共享者..........getBrowseCurrentPage"
                                            + ":" + mControlView.getBrowseCurrentPage());
                            if (SRUtil.isShowBrowseScene()) {
                                if (mControlView.isBrowseShareSceneMode()) {
                                    removeBrowseShareScene(false);
                                }
                                // An existing browse scene is removed and added again so it is
                                // rebuilt for the remaining members. Either way it ends up added
                                // with the last argument false.
                                if (!mControlView.isBrowseSceneMode()) {
                                    addBrowseScene(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size, false);
                                } else {
                                    removeBrowseModeScene(false);
                                    addBrowseScene(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size, false);
                                }
                                if (mControlView.isBrowseSceneMode() && size > 1) {
                                    if (!mControlView.isSmallVideo()) {
                                        addSmallVideo();
                                    }
                                }
                            } else {
                                if (isWatchShareMode) {
                                    removeWatchShareSence();
                                }

                                // This is the same rebuild for the large scene: removed if
                                // present, then added with the current size.
                                if (!isLargeMode) {
                                    addLargeSence(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size);
                                } else {
                                    removeLarageModeSence();
                                    addLargeSence(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size);
                                }
                                if (mControlView.isLargeSenceMode() && size > 1) {
                                    if (mControlView.isSmallVideo() == false) {
                                        addSmallVideo();
                                    }
                                }
                            }

                            int confMode = meetVideoModel.getConfMode();
                            if (confMode == 1) {
                                removeGarrayModeSence();
                            } else {
                                if (isGarrayMode) {
                                    // With isShare set, the sharer ending here is a stopped share
                                    // rather than a departure. A gallery of 3 or more members
                                    // therefore keeps that terminal's item.
                                    if (isShare) {
                                        if (size < 3) {
                                            removeGarrayModeSence();
                                        } else {
                                            log.E("updateVideoModeSence....."
                                                    + "停止共享，并不是离开会议");
                                        }
                                    } else if (size < 3) {
                                        removeGarrayModeSence();
                                    } else {
                                        removeGarraySenceItem(termId);
                                    }
                                }
                            }
                        } else {
                            log.E("updateVideoModeSence............离开的人是参会人.............getBrowseCurrentPage"
                                    + ":" + mControlView.getBrowseCurrentPage());
                            if (SRUtil.isShowBrowseScene()) {
                                if (mControlView.isBrowseShareSceneMode()) {
                                    log.E("updateVideoModeSence.......浏览模式....共享模式..");
                                    // With fewer than two members there is nothing left for the
                                    // small view to show.
                                    if (size <= 1) {
                                        if (mControlView.isWatchSmallVideo()) {
                                            removeWatchSmallView();
                                        }
                                    }

                                    // Below 3 members every browse-share item is removed;
                                    // otherwise only the leaving terminal's item is.
                                    if (size < 3) {
                                        removeBrowseShareSceneAllItem();
                                    } else {
                                        removeBrowseShareSceneItem(termId, -1);
                                    }

                                    int confMode = meetVideoModel.getConfMode();
                                    if (confMode == 1) {
                                        removeGarrayModeSence();
                                    } else {
                                        if (isGarrayMode) {
                                            // In this branch the gallery is dropped only when no
                                            // member is left. With 1 or 2 members, just the
                                            // leaving terminal's item is removed.
                                            if (size < 1) {
                                                removeGarrayModeSence();
                                            } else {
                                                removeGarraySenceItem(termId);
                                            }
                                        }
                                    }
                                } else {
                                    if (mControlView.isBrowseSceneMode()) {
                                        log.E("updateVideoModeSence.......浏览模式....主讲人模式..");
                                        if (size <= 1) {
                                            if (mControlView.isSmallVideo()) {
                                                removeSmallVideo();
                                            }
                                        }

                                        // Below 3 members every browse item is removed; otherwise
                                        // only the leaving terminal's item is.
                                        if (size < 3) {
                                            removeBrowseSceneAllItem();
                                        } else {
                                            removeBrowseSceneItem(termId, -1);
                                        }
                                    }

                                    int confMode = meetVideoModel.getConfMode();
                                    if (confMode == 1) {
                                        removeGarrayModeSence();
                                    } else {
                                        if (isGarrayMode) {
                                            if (size < 3) {
                                                removeGarrayModeSence();
                                            } else {
                                                removeGarraySenceItem(termId);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (isWatchShareMode) {
                                    if (size <= 1) {
                                        if (mControlView.isWatchSmallVideo()) {
                                            removeWatchSmallView();
                                        }
                                    }

                                    int confMode = meetVideoModel.getConfMode();
                                    if (confMode == 1) {
                                        removeGarrayModeSence();
                                    } else {
                                        if (isGarrayMode) {
                                            // As with the browse-share case, the gallery is
                                            // removed only when no member is left; otherwise only
                                            // the leaving terminal's item goes.
                                            if (size < 1) {
                                                removeGarrayModeSence();
                                            } else {
                                                removeGarraySenceItem(termId);
                                            }
                                        }
                                    }
                                } else {
                                    if (isLargeMode) {
                                        if (size <= 1) {
                                            if (mControlView.isSmallVideo()) {
                                                removeSmallVideo();
                                            }
                                        }
                                    }
                                    int confMode = meetVideoModel.getConfMode();
                                    if (confMode == 1) {
                                        removeGarrayModeSence();
                                    } else {
                                        if (isGarrayMode) {
                                            if (size < 3) {
                                                removeGarrayModeSence();
                                            } else {
                                                removeGarraySenceItem(termId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // 判断移除终端后当前的页数是否需要修改
                        int pageCount = mScrollLayout.getChildCount();
                        PubLogUtil.writeToFile(TAG, "参会人离开时页数...pageCount:" + pageCount + " currentPage:" + currentPage);
                        // The saved page still exists after the removals.
                        if (currentPage < pageCount) {
                            // Still on the saved page, so no scroll is needed. While sharing in
                            // mode 2, isJumps stays false; in every other case it is set.
                            if (currentPage == mScrollLayout.getCurScreen()) {
                                log.E("updateVideoModeSence..参会人离开时页数...." +
                                        "已经在当前页了.....isShare:" + isShare + "  getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
                                if (isShare) {
                                    if (videoSenceModel.getVideoSenceMode() == 2) {

                                    } else {
                                        isJumps = true;
                                    }
                                } else {
                                    isJumps = true;
                                }
                            } else {
                                // The removals moved the scroll position, so it is put back on the
                                // saved page.
                                mScrollLayout.setToScreen(currentPage);
                                isJumps = true;
                            }
                            // On page 1 the scene mode is re-derived from what is showing. Box
                            // platforms switch through changeToScence(3). Others set mode 4 for
                            // the watch-share scene or 1 for the large scene, then push that mode
                            // to the view.
                            if (currentPage == 1) {
                                if (mControlView.isWatchShareSenceMode()) {
                                    if (PlatFormTypeUtil.isBox()) {
                                        videoView.changeToScence(3);
                                    } else {
                                        log.E("updateVideoModeSence..参会人离开时模式...共享模式..");
                                        videoSenceModel.setVideoSenceMode(4);
                                    }
                                } else if (mControlView.isLargeSenceMode()) {
                                    if (PlatFormTypeUtil.isBox()) {
                                        videoView.changeToScence(3);
                                    } else {
                                        log.E("updateVideoModeSence..参会人离开时模式...主讲人模式..");
                                        videoSenceModel.setVideoSenceMode(1);
                                    }
                                }
                                videoView.changeSenceMode(videoSenceModel.getVideoSenceMode());
                            }
                        } else {
                            // The saved page no longer exists, so the view steps back one page.
                            // For example, currentPage 2 with 2 pages left goes to page 1; on page
                            // 0 it stays put and isJumps is set.
                            int toIdx = currentPage;
                            if (currentPage > 0) {
                                toIdx--;
                                mScrollLayout.setToScreen(toIdx);
                                isJumps = false;
                            } else {
                                isJumps = true;
                            }

                            // In an audio meeting, stepping back from page 1 to page 0 fires a
                            // scene-mode change event and clears isJumps.
                            if (meetVideoModel.isAudioMeet()){
                                if (currentPage - 1 == 0) {
                                    log.E("changSenceMode.......CHANGE_VIDEO_SENCE.......000000000000000.........");
                                    SceneModeEvent.getInstance().changSenceMode();
                                    isJumps = false;
                                }
                            }
                        }

                        log.E("setPageControl....设置滑动到哪页...1111.."
                                + "getCurScreen=" + mScrollLayout.getCurScreen());
                        // pageCount was read after the removals, so the indicator matches the
                        // pages that remain.
                        videoView.setPageControl(pageCount,
                                mScrollLayout.getCurScreen());
                    }

                    mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());// 抽屉页面通手动选看时更新当前窗口正在显示的term
                    mControlView.setCurConfMode(meetVideoModel.getConfMode()); // 设置当前会议模式给控制view备用
                    PubLogUtil.writeToFile(TAG,
                            "updateSelectModeRemoteVideo.........end........."
                                    + "isNewJoin：" + isNewJoin + "   isShare:" + isShare
                                    + "   termId :" + termId
                                    + "   duoTermId :" + duoTermId
                                    + "  isSelectVideo:" + isJumps + "   getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
                    // This runs for both join and leave once scenes and page are settled. isJumps
                    // carries the page decision made above.
                    updateSelectModeRemoteVideo(isNewJoin, isShare, termId, isJumps);
                }
            });
        }
    }
}
