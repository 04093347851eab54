package com.fenratia.galmevel.video.prestener.impl;
import android.os.Handler;
import android.view.View;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;

import java.nio.ByteBuffer;
import java.util.Observer;
import org.fenratia.pub.PubLogUtil;

//视频场景管理
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private Handler mHandler;
    private ScrollLayout mScrollLayout;
    private IVideoSceneMgr mControlView;
    private String TAG;
    private IVideoSenceModel videoSenceModel;
    private IVideoView videoView;
    private ICameraModel cameraModel;
    private IMeetVideoModel meetVideoModel;

    /**
     * 移除场景
     *
     * @param isHide 是否彻底移除驾驶场景
     */
    private void removeAllModeSence(boolean isHide) {
        // Any exception is only printed, so a failure in one removal step skips every later step,
        // including the final reset of the layout.
        try {
            int childCount = mScrollLayout.getChildCount();
            PubLogUtil.writeToFile(TAG, "removeAllModeSence......【start】......."
                    + "getChildCount:" + childCount
                    + "   getCurScreen:" + mScrollLayout.getCurScreen()
                    + "   isClear:" + isHide);
            // This returns before any scene is removed; only the start line has been logged.
            if (null == mControlView) {
                return;
            }
            // Each active mode is torn down through its own path first, so mode-specific cleanup
            // runs (such as clearing the own-share flag) before the general sweep below.
            if (mControlView.isGarraySenceMode()) {
                removeGarrayModeSence();
            }
            if (SRUtil.isShowBrowseScene()) {
                //浏览模式
                if (mControlView.isBrowseSceneMode()) {
                    removeBrowseModeScene(true);
                }
                //观看共享浏览模式
                if (mControlView.isBrowseShareSceneMode()) {
                    removeBrowseShareScene(true);
                }
            } else {
                if (mControlView.isLargeSenceMode()) {
                    removeLarageModeSence();
                }
                if (mControlView.isWatchShareSenceMode()) {
                    removeWatchShareSence();
                }
            }
            if (mControlView.isDriveModeSence()) {
                PubLogUtil.writeToFile(TAG, "removeAllModeSence....移除驾驶----....isClear:" + isHide);
                // When isHide is true, the drive scene is removed entirely; otherwise it is only
                // reset and its returned view taken off the layout.
                if (isHide) {
                    removeDriveModeSence();
                } else {
                    View view = mControlView.resetDriveSecnce();
                    if (view != null && mScrollLayout != null) {
                        PubLogUtil.writeToFile(TAG, "removeAllModeSence...哈哈....还真是移除成功了.......");
                        mScrollLayout.removeView(view);
                    }
                }
            }
            if (mControlView.isShareOwnSenceMode()) {
                View view = mControlView.removeShareOwnViewSence();
                if (view != null && mScrollLayout != null) {
                    PubLogUtil.writeToFile(TAG, "removeAllModeSence....移除自己的共享模式.....");
                    mScrollLayout.setOwnSendShare(false);
                    mScrollLayout.removeView(view);
                }
            }
            // Any children that no mode removal claimed are cleared here, so the layout always
            // ends up empty.
            int childCount2 = mScrollLayout.getChildCount();
            if (childCount2 != 0) {
                mScrollLayout.removeAllViews();
            }
            // The screen and page indicator go back to 0 so that the next scene starts from the
            // first page.
            mScrollLayout.setToScreen(0);
            videoView.setPageControl(0, 0);
            int browsePage = mControlView.getBrowseCurrentPage();
            PubLogUtil.writeToFile(TAG, "removeAllModeSence......."
                    + "【end】.....getChildCount:" + childCount2
                    + "   getCurScreen:" + mScrollLayout.getCurScreen()
                    + "  browsePage:" + browsePage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRenderLocalCallBack(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        try {
            int openMode = videoSenceModel.getVideoSenceMode();
            // Only modes 1 and 2 render local frames; for any other mode the frame is dropped.
            if (openMode == 1) {  //大USB视频
                if (mControlView.getUsbLocalGlFrameRender(true) != null) {
                    // The renderer's size is set before the buffers are handed over for that size.
                    mControlView.getUsbLocalGlFrameRender(true).update(width, height, false);
                    mControlView.getUsbLocalGlFrameRender(true).updateBuf(y, u, v);
                }
            } else if (openMode == 2) {  //小USB视频
                if (mControlView.getUsbLocalGlFrameRender(false) != null) {
                    mControlView.getUsbLocalGlFrameRender(false).update(width, height, false);
                    mControlView.getUsbLocalGlFrameRender(false).updateBuf(y, u, v);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addWatchSmallView() {
        // In an audio-only meeting there is no video area, so nothing is added or removed.
        if (!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "加入观看者共享小屏...........addWatchSmallView");
            mControlView.addWatchSmallView(videoView.getHeadHeight());

        }
    }

    void removeWatchSmallView() {
        if (!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "移出观看者共享小屏...........removeWatchSmallView");
            mControlView.removeWatchSmallView();
        }
    }

    void addSmallVideo() {
        if (!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "加入主讲人模式中小屏...........addSmallVideo...getOpenOrCloseCamera:" + cameraModel.getOpenOrCloseCamera());
            mControlView.addSmallView(videoView.getHeadHeight());
            // The message is sent after the small view is added and carries the current camera
            // open state as a Boolean.
            mHandler.sendMessage(mHandler.obtainMessage(108, Boolean.valueOf(cameraModel.getOpenOrCloseCamera())));
        }
    }

    void removeSmallVideo() {
        if (!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "移出主讲人模式中小屏...........removeSmallVideo");
            mControlView.removeSmallView();
        }
    }
}
