/*
 * Keeps one shared set of conference video layouts (large speaker, gallery, watching a share,
 * sharing one's own images, drive, and a browse pager) and sends each view request to whichever
 * layout is active. Each layout has a reference field and a boolean mode flag. An add call builds
 * a fresh layout object, raises its flag and returns its root view for the caller to attach. A
 * remove call lowers the flag, runs the layout's cleanup and returns the same view so the caller
 * can detach it, but keeps the reference. Most getters and setters act only while both the
 * reference is set and the flag is raised, and otherwise return null, 0 or do nothing. The browse
 * pager wraps the view of the large or watch-share layout, and clearData drops everything,
 * including the singleton itself.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.model.entry.ImageItem;
import com.fenratia.galmevel.video.model.entry.LCameraEntry;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.model.entry.UsbCameraEntry;
import com.fenratia.galmevel.video.util.SRUtil;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * Implements IVideoSceneMgr as a lazily created process-wide singleton, so each caller of
 * getInstance sees the same layout references and flags until clearData runs.
 */
public class ScenceControl implements IVideoSceneMgr{
    /**
     * Not final, because clearData overwrites it with an empty string.
     */
    private  String TAG = ScenceControl.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Set by getInstance and set back to null by clearData, so the next getInstance after a
     * clearData builds a new, empty controller.
     */
    private static ScenceControl instance;
    private BrowseVideoScene mBrowseVideoScene;
    private LargeVideoScene mLargeVideoScene;
    private GalleryVideoSence mGalleryVideoSence;
    private DriveModelSence driveModelScene;
    private WatchShareVideoSence watchShareVideoSence;
    private ShareOwnVideoScene shareOwnVideoScene;

    /**
     * Mode flags, one per layout. A raised flag means the matching layout was added and not yet
     * removed; the layout object can outlive its flag because remove calls keep the reference.
     */
    boolean isGarrayModeSence = false;
    boolean isShareOwnModeSence = false;
    boolean isWatchShareModeSence = false;
    boolean isLargeModeSence = false;
    boolean isDriveModeSence = false;
    /**
     * Raised only when a small view was actually added to an active large layout; a remove lowers
     * it only when the large layout is still active at that moment.
     */
    boolean isSmallVideo = false;
    /**
     * The two browse flags are raised by the browse add calls and lowered by the browse remove
     * calls, independently of whether the browse pager object itself is kept.
     */
    boolean isBrowseModeScene = false;
    boolean isBrowseShareModeScene = false;

    /**
     * Holds the gallery's render entries only after getRenderEntryList has copied the gallery's
     * list reference in; it can be null after clearRenderEntryList.
     */
    private List<RenderEntry> renderEntryList = new ArrayList<>();
    /**
     * Tracks whether a small view was added to the watch-share layout; WatchShareSmallNoImage and
     * WatchShareSmallRender only act while it is true.
     */
    private boolean isWatchSmallVideo = false;
    /**
     * Raised by every removeShareOwnViewSence call, even one that finds no own-share layout;
     * lowered by addLargeViewSence and clearData.
     */
    private boolean isRemoveOwnShare = false;


    /**
     * Synchronized, so two threads calling this at the same moment cannot each create an instance;
     * the other methods carry no locking.
     */
    public synchronized static ScenceControl getInstance() {

        if (instance == null) {
            instance = new ScenceControl();
        }
        return instance;
    }

    /**
     * The four large-layout getters hand out the remote surface and renderer, either raw-frame or
     * H.264, only while the large mode is active; callers must handle null when another mode is
     * shown.
     */
    @Override
    public GLFrameSurface getLargeGlFrameSurface() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlFrameSurface();
        }
        return null;
    }

    @Override
    public GLFrameRenderer getLargeGlFrameRenderer() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlFrameRenderer();
        }
        return null;
    }

    @Override
    public GLH264FrameSurface getLargeGlH264FrameSurface() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlH264FrameSurface();
        }
        return null;
    }

    @Override
    public GLFrameH264Render getLargeGlH264FrameRenderer() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlH264FrameRenderer();
        }
        return null;
    }

    /**
     * Shows the placeholder that covers the local camera in the large layout; localRender hides it
     * again, and both do nothing outside large mode.
     */
    @Override
    public void localNoImage() {
        log.E("localNoImage........关闭相机");
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setNoImageVisible();
        }
    }

    @Override
    public void localRender() {
        log.E("localRender........打开相机");
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setNoImageDisVisible();
        }
    }

    /**
     * The line-off tip flag is passed straight to the drive layout, and only while drive mode is
     * active.
     */
    @Override
    public void updateDriveMeetingStatus(int status,boolean isLineOffTip) {
        if (driveModelScene != null && isDriveModeSence) {
            driveModelScene.updateDriveMeetingStatus(status,isLineOffTip);
        }
    }

    /**
     * Called after a rotation; isScreen goes to the large layout, which resizes its big and small
     * views. Nothing happens unless large mode is active.
     */
    @Override
    public void updateLocalVideo(boolean isScreen) {
        log.E("onConfigurationChanged..updateLocalVideo...横竖屏切换时view的更新...mLargeVideoScene:" + mLargeVideoScene + "  isLargeModeSence:" + isLargeModeSence);
        if (mLargeVideoScene != null && isLargeModeSence) {
            PubLogUtil.writeToFile(TAG,"updateLocalVideo....横竖屏切换，更新主讲人模式大小屏...isScreen:"+isScreen);
            mLargeVideoScene.updateLocalVideo(isScreen);
        }
    }

    @Override
    public void updateWatchVideo(boolean isScreen, int currentTermId, int videoSenceMode) {
        log.E("setRequestedOrientation..updateWatchVideo...横竖屏切换时view的更新.." + isScreen);
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchVideo(isScreen, currentTermId, videoSenceMode);
        }
    }

    @Override
    public void updateGallaryVideo(boolean screenStatus) {
        log.E("setRequestedOrientation..updateGallaryVideo...横竖屏切换时view的更新..screenStatus:" + screenStatus);
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            mGalleryVideoSence.updateLocalVideo(screenStatus);
        }
    }

    /**
     * Sets isRemoveOwnShare before the null check, so the flag reads true even when no own-share
     * layout was ever added. It returns the old view for detaching, or null if there is none.
     */
    @Override
    public View removeShareOwnViewSence() {
        isRemoveOwnShare = true;
        if (shareOwnVideoScene == null)
            return null;
        isShareOwnModeSence = false;
        log.I("ScenceControl..removeShareOwnViewSence...移除自己共享模式");
        shareOwnVideoScene.removeShare();

        return shareOwnVideoScene.getView();
    }

    /**
     * Always builds a new own-share layout, replacing any earlier one without cleaning it up, then
     * loads the given images before the view is returned.
     */
    @Override
    public View addShareOwnViewSence(Context context, List<ImageItem> items) {
        PubLogUtil.writeToFile(TAG,"addShareOwnViewSence......isShareOwnModeSence:"+isShareOwnModeSence);
        shareOwnVideoScene = new ShareOwnVideoScene(context);
        shareOwnVideoScene.setImageData(items);
        isShareOwnModeSence = true;
        log.I("ScenceControl..addShareOwnViewSence....加入自己共享界面");
        return shareOwnVideoScene.getView();
    }

    @Override
    public void addShareOwnlabel(int type) {
        if (shareOwnVideoScene != null && isShareOwnModeSence) {
            shareOwnVideoScene.addDrawLabelLabel(type);
        }
    }

    /**
     * The label call is logged even when it is ignored, that is, when no watch-share layout is
     * active.
     */
    @Override
    public void addShareWatchlabel(int currentTermId, int videoSenceMode,SRConfigureDualVideo configure) {
        log.E("WatchShareVideoSence.....addShareWatchlabel...currentTermId=" + currentTermId+"  videoSenceMode:"+videoSenceMode);
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.addDrawLabelLabel(currentTermId, videoSenceMode,configure);
        }
    }

    @Override
    public void updateLargeView(MemberInfo info, MemberInfo breviaryMemberInfo) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.updateLayout(info, breviaryMemberInfo);
        }
    }

    /**
     * Always builds a new large layout from the online member count and header height, names the
     * current member, and also lowers isRemoveOwnShare. The browse add calls reuse this path.
     */
    @Override
    public View addLargeViewSence(Context context, String confId, String nickName, int size, int  headHeight) {
        PubLogUtil.writeToFile(TAG,"addLargeViewSence.....isLargeModeSence:"+isLargeModeSence+
                " confId:"+confId+"    nickName:"+nickName+"    onlineSize:"+size+"   headHeight:"+headHeight);
        mLargeVideoScene = new LargeVideoScene(context, size, headHeight);
        mLargeVideoScene.setCurrentMemberInfo(confId, nickName);
        isLargeModeSence = true;
        isRemoveOwnShare = false;
        return mLargeVideoScene.getView();
    }

    @Override
    public View removeLargeViewSence() {
        // Returns null without touching any flag when no large layout was ever added.
        if (mLargeVideoScene == null)
            return null;
        // The small view goes first: removeSmallView acts only while isLargeModeSence is set.
        removeSmallView();
        isLargeModeSence = false;
        mLargeVideoScene.clearData();
        log.E("ScenceControl...VideoSceneMgrPrestenerImpl..removeLargeViewSence...移除主讲人模式");
        return mLargeVideoScene.getView();
    }


    /**
     * Always builds a new watch-share layout sized by headHeight and replaces any earlier one;
     * addBrowseShareViewScene goes through here as well.
     */
    @Override
    public View addWatchShareSence(Context context,  int headHeight) {
        PubLogUtil.writeToFile(TAG,"addWatchShareSence....isWatchShareModeSence:"+isWatchShareModeSence+"   headHeight:"+headHeight);
        watchShareVideoSence = new WatchShareVideoSence(context,  headHeight);
        isWatchShareModeSence = true;
        log.I("GLFrameH264Render...ScenceControl..addWatchShareSence");
        return watchShareVideoSence.getView();
    }

    /**
     * The mode flag drops first; this is harmless for removeWatchSmallView, which checks only the
     * reference. The small view, the big layout and the layout's data are then cleared in that
     * order before the view is returned for detaching.
     */
    @Override
    public View removeWatchShareSence() {
        if (watchShareVideoSence == null)
            return null;
        isWatchShareModeSence = false;
        removeWatchSmallView();
        watchShareVideoSence.removeWatchBigLayout();
        watchShareVideoSence.clear();
        PubLogUtil.writeToFile(TAG,"removeWatchShareSence.....移除观看者共享模式");
        return watchShareVideoSence.getView();
    }

    /**
     * Needs the watch-share layout to exist but not its flag; isWatchSmallVideo turns true only
     * when the call gets past the null check.
     */
    @Override
    public void addWatchSmallView(int  headHeight) {
        if (watchShareVideoSence == null)
            return;
        PubLogUtil.writeToFile(TAG,"WatchShareVideoSence....addWatchSmallView....ScenceControl...headHeight:"+headHeight);
        watchShareVideoSence.addShareSmallView(headHeight);
        isWatchSmallVideo = true;
    }

    /**
     * Like addWatchSmallView, it checks only the reference, which is why removeWatchShareSence can
     * call it after lowering the mode flag.
     */
    @Override
    public void removeWatchSmallView() {
        if (watchShareVideoSence == null)
            return;
        isWatchSmallVideo = false;
        watchShareVideoSence.removeShareSmallView();
        PubLogUtil.writeToFile(TAG,"ScenceControl......removeWatchSmallView");
    }

    @Override
    public boolean isWatchSmallVideo() {
        return isWatchSmallVideo;
    }

    @Override
    public GLFrameRenderer getWatchSmallRenderer() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchSmallRenderer();
        }
        return null;
    }

    @Override
    public GLFrameSurface getWatchSmallSurface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchSmallSurface();
        }
        return null;
    }

    @Override
    public GLFrameH264Render getWatchSmallH264Renderer() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getSmallH264Render();
        }
        return null;
    }

    @Override
    public GLH264FrameSurface getWatchSmallH264Surface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getSmallH264Surface();
        }
        return null;
    }

    @Override
    public GLFrameSurface getWatchShareSurface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareSurface();
        }
        return null;
    }

    @Override
    public GLFrameRenderer getWatchShareRenderer() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareRenderer();
        }
        return null;
    }

    @Override
    public GLH264FrameSurface getWatchShareH264Surface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareH264Surface();
        }
        return null;
    }

    @Override
    public GLFrameH264Render getWatchShareH264Renderer() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareH264Renderer();
        }
        return null;
    }

    @Override
    public void moveWacthSmallVideo(int videoSenMode) {
        if (watchShareVideoSence != null && isWatchShareModeSence)
            watchShareVideoSence.moveWacthSmallView(videoSenMode);
    }

    /**
     * Not a pure query: when watch-share mode is off, it also lowers isWatchSmallVideo, so asking
     * it can change what isWatchSmallVideo reports next.
     */
    @Override
    public boolean isWatchShareSenceMode() {
        if (!isWatchShareModeSence)
            isWatchSmallVideo = false;
        return isWatchShareModeSence;
    }

    @Override
    public void moveSmallVideo(int videoSenMode) {
        if (mLargeVideoScene != null && isLargeModeSence)
            mLargeVideoScene.moveSmallView(videoSenMode);
    }

    /**
     * The log line runs on every call, but the small view is added and isSmallVideo raised only in
     * large mode.
     */
    @Override
    public void addSmallView(int  headHeight) {
        PubLogUtil.writeToFile(TAG,"addSmallView....isSmallVideo:"+isSmallVideo+"   headHeight:"+headHeight);
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.addSmallView(headHeight);
            isSmallVideo = true;
        }
    }

    /**
     * Also reached from removeLargeViewSence and from setSmallMemberInfo when the member is null.
     */
    @Override
    public void removeSmallView() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.removeSmallView();
            isSmallVideo = false;
            log.I("ScenceControl.....主讲人模式小视频removeSmallView");
        }
    }

    @Override
    public boolean isShareOwnSenceMode() {
        return isShareOwnModeSence;
    }

    @Override
    public boolean isLargeSenceMode() {
        return isLargeModeSence;
    }

    @Override
    public boolean isGarraySenceMode() {
        return isGarrayModeSence;
    }

    @Override
    public boolean isSmallVideo() {
        return isSmallVideo;
    }

    /**
     * Only lowers these seven flags. No layout cleanup runs and no reference is cleared, and the
     * two browse flags and isRemoveOwnShare keep their values. Afterwards the guarded getters
     * return null or 0, and the next add call builds fresh layouts.
     */
    @Override
    public void removeAllViews() {

        isSmallVideo = false;
        isGarrayModeSence = false;
        isLargeModeSence = false;
        isWatchShareModeSence = false;
        isShareOwnModeSence = false;
        isDriveModeSence = false;
        isWatchSmallVideo = false;
    }

    /**
     * Stores the gallery's list in renderEntryList before returning it. This is what gives
     * clearRenderEntryList something to clear when the gallery is removed. It returns null outside
     * gallery mode.
     */
    @Override
    public List<RenderEntry> getRenderEntryList() {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            renderEntryList = mGalleryVideoSence.getRenderEntryList();
            return renderEntryList;
        }
        return null;
    }

    /**
     * Needs only the large layout and its small view to exist, not large mode. getWidthSmallVideo
     * also requires the flag, so the two can differ after removeLargeViewSence.
     */
    @Override
    public int getHeightSmallVideo() {
        if (mLargeVideoScene != null && mLargeVideoScene.getSmallVideo() != null)
            return mLargeVideoScene.getSmallVideo().getHeight();
        return 0;
    }


    /**
     * Returns 0 unless large mode is active and the small view exists.
     */
    @Override
    public int getWidthSmallVideo() {
        if (mLargeVideoScene != null && isLargeModeSence && mLargeVideoScene.getSmallVideo() != null)
            return mLargeVideoScene.getSmallVideo().getWidth();
        return 0;
    }

    /**
     * These two getters return the gallery's own-camera entry, for the built-in camera and for the
     * USB camera, only in gallery mode.
     */
    @Override
    public LCameraEntry getMyRenderEntryList() {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            return mGalleryVideoSence.getMyRenderEntryList();
        }
        return null;
    }

    @Override
    public UsbCameraEntry getMyUsbRenderEntryList() {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            return mGalleryVideoSence.getMyUsbRenderEntryList();
        }
        return null;
    }

    @Override
    public void setLarageMemberInfo(MemberInfo memberInfo) {
        if (mLargeVideoScene != null && isLargeModeSence)
            mLargeVideoScene.setLarageMemberInfo(memberInfo);
    }

    /**
     * A null member first removes the small view, and is then still passed on to the large layout
     * so it can drop the small member's data.
     */
    @Override
    public void setSmallMemberInfo(MemberInfo memberInfo) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            if (memberInfo == null)
                removeSmallView();
            mLargeVideoScene.setSmallMemberInfo(memberInfo);
        }
    }

    @Override
    public void setCurrentTermId(int currentTermId) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setCurrentId(currentTermId);
        }
    }

    /**
     * Builds a new gallery layout for the given page index and item count. It returns a list of
     * views, one per page view the gallery exposes, rather than a single root view.
     */
    @Override
    public List<View> addGalleryViewSence(Context context, MemberInfo memberInfo, int index, int itemCount) {
        mGalleryVideoSence = new GalleryVideoSence(context, memberInfo);
        mGalleryVideoSence.setData(memberInfo, index, itemCount);
        isGarrayModeSence = true;
        PubLogUtil.writeToFile(TAG,"ScenceControl........addGalleryViewSence....");
        return mGalleryVideoSence.getView();
    }

    /**
     * The item add and remove calls return the gallery's changed view, or null outside gallery
     * mode.
     */
    @Override
    public View addGarraySenceItem(MemberInfo samllMember, int index, int itemCount) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            View view = mGalleryVideoSence.addGarraySenceItem(samllMember, index, itemCount);
            PubLogUtil.writeToFile(TAG,"ScenceControl........addGarraySenceItem....");
            return view;
        }
        return null;
    }

    @Override
    public View removeGarraySenceItem(MemberInfo samllMember, int index, int itemCount, int curItem) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            View view = mGalleryVideoSence.removeGarraySenceItem(samllMember, index, itemCount, curItem);
            PubLogUtil.writeToFile(TAG,"ScenceControl........removeGarraySenceItem....");
            return view;
        }
        return null;
    }

    @Override
    public void changeGalaryCurItem(int curItem) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            PubLogUtil.writeToFile(TAG,"ScenceControl....addGarraySencecreateGridViewToLayout....changeGalaryCurItem....currentPage="+curItem);
            mGalleryVideoSence.changeGalaryCurItem(curItem, true);
        }
    }

    /**
     * The log line runs before the null check. The gallery's data is cleared and then the cached
     * render entry list, and the same page views come back for detaching.
     */
    @Override
    public List<View> removeGalleryViewSence() {
        PubLogUtil.writeToFile(TAG,"ScenceControl........移除画廊模式....removeGalleryViewSence...mGalleryVideoSence:"+mGalleryVideoSence);
        if (mGalleryVideoSence == null)
            return null;
        isGarrayModeSence = false;
        mGalleryVideoSence.clearGalleryData();
        clearRenderEntryList();
        PubLogUtil.writeToFile(TAG,"ScenceControl........移除画廊模式....");
        return mGalleryVideoSence.getView();
    }

    @Override
    public List<MemberInfo> getGarrayCurPageMembers(List<MemberInfo> lists) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            return mGalleryVideoSence.getCurrentPageMemberList(lists);
        }
        return null;
    }

    @Override
    public void backFront(boolean isBackFront) {

        if (mLargeVideoScene != null && isLargeModeSence)
            mLargeVideoScene.backFront(isBackFront);
    }


    @Override
    public void setWatchShareMemberInfo(MemberInfo info) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.setWatchShareMemberInfo(info);
        }
    }

    @Override
    public void setWatchSmallMemberInfo(MemberInfo info) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.setWatchSmallMemberInfo(info);
        }
    }

    @Override
    public void updateGalleryView() {

        if (mGalleryVideoSence != null && isGarrayModeSence) {
            mGalleryVideoSence.updateGalleryView();
        }
    }

    /**
     * isLargeScreen picks the source. True asks the large layout, which needs large mode; false
     * asks the gallery, which needs gallery mode. For example, (false) while only large mode is on
     * returns null.
     */
    @Override
    public GLFrameRenderer getUsbLocalGlFrameRender(boolean isLargeScreen) {
        if (isLargeScreen) {
            if (mLargeVideoScene != null && isLargeModeSence) {
                return mLargeVideoScene.getUsbLocalGlFrameRender();
            }
        } else {
            if (mGalleryVideoSence != null && isGarrayModeSence) {
                return mGalleryVideoSence.getGalleryUsbLocalGlFrameRender();
            }
        }
        return null;
    }

    @Override
    public void changeLargeLocalPreview(int statusType) {

        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.changeLargeLocalPreview(statusType);
        }
    }

    @Override
    public void changeGalleryLocalPreview(int statusType) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            mGalleryVideoSence.changeGalleryLocalPreview(statusType);
        }
    }

    /**
     * Needs a small view on the watch-share layout in addition to watch-share mode;
     * WatchShareSmallRender below uses the same three checks.
     */
    @Override
    public void WatchShareSmallNoImage() {
        if (watchShareVideoSence != null && isWatchShareModeSence && isWatchSmallVideo) {
            watchShareVideoSence.setNoImageVisible();
        }
    }

    @Override
    public void WatchShareSmallRender() {
        if (watchShareVideoSence != null && isWatchShareModeSence && isWatchSmallVideo) {
            watchShareVideoSence.setNoImageDisVisible();
        }
    }

    @Override
    public void updatShareOwnSenceMode() {
        if (shareOwnVideoScene != null && isShareOwnModeSence){
            log.E("setRequestedOrientation....updatShareOwnSenceMode...横竖屏切换时view的更新");
            shareOwnVideoScene.updateScreen();
        }
    }

    @Override
    public void changeLargeView() {
        if (mLargeVideoScene != null && isLargeModeSence){
            mLargeVideoScene.changeLargeView();
        }
    }

    @Override
    public void changeWatchShareView() {
        if (watchShareVideoSence != null && isWatchShareModeSence)
            watchShareVideoSence.changeWatchShareView();
    }

    @Override
    public void updateWatchLayout(MemberInfo watchMemberInfo, MemberInfo watchBreviaryMemberInfo) {
        if (watchShareVideoSence != null && isWatchShareModeSence)
            watchShareVideoSence.updateWatchLayout(watchMemberInfo,
                    watchBreviaryMemberInfo);
    }

    /**
     * Serializes the stream configuration to JSON only for the log line, and only when the call is
     * actually forwarded.
     */
    @Override
    public void pauseOrResumeWatchShareView(SRConfigureDualVideo stream, int type) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            log.E("pauseOrResumeWatchShareView........."+GsonUtil.gsonString(stream));
            watchShareVideoSence.pauseOrResumeWatchShareView(stream, type);
        }
    }

    @Override
    public void setLargeRemoteNoImg(boolean isLoadIng) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setLargeRemoteNoImg(isLoadIng);
        }
    }

    @Override
    public void setLargeRemoteRender(boolean isRender) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setLargeRemoteRender(isRender);
        }
    }

    @Override
    public FrameLayout getWatchSmallNoImg() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchSmallNoImg();
        }
        return null;
    }

    @Override
    public FrameLayout getLargeFrameNoImg() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getLargeFrameNoImg();
        }
        return null;
    }

    @Override
    public void clearLargeCamera() {
        if (mLargeVideoScene != null && isLargeModeSence)
            mLargeVideoScene.clearLargeCamera();
    }

    @Override
    public void updateLargeNameLayout(boolean isShow) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.updateLargeNameLayout(isShow);
        }
    }

    @Override
    public void updateWathShareNameLayout(boolean isShow) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchBigLayout(isShow);
        }
    }

    @Override
    public int getSmallVideoTop() {
        if (mLargeVideoScene != null && isLargeModeSence)
            return mLargeVideoScene.getSmallVideoTop();

        return 0;
    }

    @Override
    public void isShowOrHideSmallVideo(boolean isShow, boolean isLargeLand) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.isShowOrHideSmallVideo(isShow, isLargeLand);
        }
    }

    @Override
    public void removeLargeSenceSamllView() {
        if (mLargeVideoScene != null && isLargeModeSence)
            mLargeVideoScene.removeSmallLayout();
    }

    /**
     * Lets callers tell whether the latest own-share teardown came after the latest large layout
     * was added; see the isRemoveOwnShare field.
     */
    @Override
    public boolean isRemoveOwnShare() {
        return isRemoveOwnShare;
    }

    /**
     * Drops every layout reference and the singleton reference, sets log to null and TAG to empty,
     * without lowering any mode flag. After this call the old object must not be used again,
     * because methods that log would dereference the null log. Callers fetch a new controller
     * through getInstance.
     */
    @Override
    public void clearData() {
        instance = null;
        clearRenderEntryList();
        driveModelScene = null;
        watchShareVideoSence = null;
        mLargeVideoScene = null;
        mGalleryVideoSence = null;
        shareOwnVideoScene = null;
        isRemoveOwnShare = false;
        log = null;
        TAG = "";
    }

    /**
     * Empties and nulls the list only when it holds entries; an empty list keeps its reference. A
     * later getRenderEntryList in gallery mode assigns the field again, so the null does not last.
     */
    private void clearRenderEntryList() {
        if (renderEntryList != null && renderEntryList.size() > 0) {
            renderEntryList.clear();
            renderEntryList = null;
        }
    }

    @Override
    public boolean isBrowseSceneMode() {
        return isBrowseModeScene;
    }

    /**
     * Builds the large layout through addLargeViewSence, which raises large mode, and then the
     * browse flag. On the first call it wraps that view in a new browse pager of itemCount items
     * and returns the pager's view for attaching. On later calls the existing pager takes the new
     * large view as its first page and null comes back, since nothing new needs attaching.
     */
    @Override
    public View addBrowseViewScene(Context context,   String confId, String nickName,int itemCount, int size,   int headHeight) {
        log.E("addBrowseViewScene....BrowseVideoScene.....（updateVideoModeSence）加入浏览模式....."+
                "confId:"+confId+"    nickName:"+nickName+"   size:"+itemCount+"    onlineSize:"+size+"  headHeight :"+headHeight);
        View view = addLargeViewSence(context, confId, nickName, size,headHeight);
        isBrowseModeScene = true;
        if (mBrowseVideoScene == null) {
            log.E("addBrowseViewScene。。。。。。。。。（updateVideoModeSence）新加BrowseVideoScene。。。。。。。size："+itemCount);
            mBrowseVideoScene = new BrowseVideoScene(context, view, itemCount);
            return mBrowseVideoScene.getView();
        } else {
            log.E("addBrowseViewScene。。。。。。。。。（updateVideoModeSence）已經有了setFirstBrowsePage。。。。。。");
            mBrowseVideoScene.setFirstBrowsePage(view, false);
        }
        return null;
    }

    /**
     * Always tears down the large layout and lowers the browse flag. Only isAll=true with an
     * existing pager clears and drops the pager and returns its view for detaching. Otherwise the
     * pager survives, for reuse by the next browse add call, and null comes back.
     */
    @Override
    public View removeBrowseViewScene(boolean isAll) {
        removeLargeViewSence();
        isBrowseModeScene = false;
        log.E("removeBrowseViewScene.....BrowseVideoScene...（updateVideoModeSence）移除浏览模式...isClear:"+isAll);
        if (isAll && mBrowseVideoScene != null) {
            View view = mBrowseVideoScene.getView();
            mBrowseVideoScene.clearData();
            mBrowseVideoScene = null;
            log.E("removeBrowseViewScene.....BrowseVideoScene...（updateVideoModeSence）移除浏览模式...view:"+view);
            return view;
        }
        return null;
    }

    @Override
    public boolean isBrowseShareSceneMode() {
        return isBrowseShareModeScene;
    }

    /**
     * Works like addBrowseViewScene, but with the watch-share layout as first page and a true flag
     * to setFirstBrowsePage that marks the page as a share. It also returns null when a pager
     * already exists.
     */
    @Override
    public View addBrowseShareViewScene(Context context,int itemSize, int headHeight) {
        View view = addWatchShareSence(context,  headHeight);
        log.E("addBrowseShareViewScene......BrowseVideoScene....（updateVideoModeSence）加入共享浏览模式....size:"+itemSize+
                "   headHeight:"+headHeight+"  mBrowseVideoScene:"+mBrowseVideoScene);
        isBrowseShareModeScene = true;
        if (mBrowseVideoScene == null) {
            log.E("addBrowseShareViewScene。。。。。。。。。（updateVideoModeSence）新加BrowseVideoScene。。。。。。。size："+itemSize);
            mBrowseVideoScene = new BrowseVideoScene(context, view, itemSize);
            return mBrowseVideoScene.getView();
        } else {
            log.E("addBrowseShareViewScene。。。。。。。。。（updateVideoModeSence）已經有了setFirstBrowsePage。。。。。。");
            mBrowseVideoScene.setFirstBrowsePage(view, true);
        }
        return null;
    }
    /**
     * Always tears down the watch-share layout and lowers the share-browse flag. The pager is
     * cleared and its view returned only when isClearAll is true and a pager exists.
     */
    @Override
    public View removeBrowseShareViewScene(boolean isClearAll) {
        removeWatchShareSence();
        isBrowseShareModeScene = false;
        log.E("removeBrowseShareViewScene......BrowseVideoScene......（updateVideoModeSence）移除观看者共享浏览模式..isClear:"+isClearAll);
        if (isClearAll && mBrowseVideoScene != null) {
            View view = mBrowseVideoScene.getView();
            mBrowseVideoScene.clearData();
            mBrowseVideoScene = null;
            log.E("removeBrowseShareViewScene......BrowseVideoScene......（updateVideoModeSence）移除观看者共享浏览模式..view:"+view);
            return view;
        }
        return null;
    }

    /**
     * The browse item calls check only that a pager exists, not any mode flag, and pass the new
     * item count and position on.
     */
    @Override
    public void addBrowseSceneItem(int itemSize, boolean isADD, int position) {

        if (mBrowseVideoScene != null) {
            log.E("addBrowseSceneItem....BrowseVideoScene....加入浏览模式.....size="+itemSize+"   position:"+
                   position);
            mBrowseVideoScene.addBrowseSceneItem(itemSize, position);
        }
    }

    @Override
    public void removeBrowseSceneItem(int itemSize, boolean isRemove, int position) {
        if (mBrowseVideoScene != null) {
            log.E("removeBrowseSceneItem....BrowseVideoScene....主讲人模式下删除浏览模式.....size="+itemSize+"  position:"+position);
            mBrowseVideoScene.removeBrowseSceneItem(itemSize, position);
        }
    }

    /**
     * Also needs SRUtil.isShowBrowseScene() to be true, so it returns 0 both when browsing is not
     * shown and when no pager exists.
     */
    @Override
    public int getBrowseCurrentPage() {
        if (SRUtil.isShowBrowseScene() && mBrowseVideoScene != null) {
            return mBrowseVideoScene.getCurrentPage();
        }
        return 0;
    }

    @Override
    public RenderEntry getCurrentBrowseEntry() {
        if (mBrowseVideoScene != null) {
            return mBrowseVideoScene.getCurrentBrowseEntry();
        }
        return null;
    }

    @Override
    public void changeBrowseView(int currentPage) {
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.changeBrowseView(currentPage);
        }
    }

    @Override
    public void updateBrowseNameLayout(boolean isFull) {
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.updateBrowseNameLayout(isFull);
        }
    }
    @Override
    public void updateGifImageView(boolean isShow) {
        log.E("BrowseVideoScene......updateGifImageView....isShow:"+isShow);
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.updateGifImageView(isShow);
        }
    }

    /**
     * Forwards the label to the own-share layout and to the watch-share layout independently, so
     * when both are active both receive it.
     */
    @Override
    public void setAddWatchLabel(ScreenLableAttr attr, int viewWidth, int viewHeight) {
        if (shareOwnVideoScene != null && isShareOwnModeSence) {
            log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..33.....");
            shareOwnVideoScene.setAddWatchLabel(attr, viewWidth, viewHeight);
        }
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..44.....");
            watchShareVideoSence.setAddWatchLabel(attr, viewWidth, viewHeight);
        }
    }

    @Override
    public void clearWatchLabel() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.clearWatchLabel();
        }
    }

    @Override
    public void updateWatchCanvasSize(int width, int height) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchCanvasSize(width, height);
        }
    }

    /**
     * The watch-share layout gets the mode only while it is active, but the browse pager gets it
     * whenever it exists, whatever the flags say.
     */
    @Override
    public void changeSenceMode(int senceMode) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.setCurrentSenceMode(senceMode);
        }
        if (mBrowseVideoScene != null ) {
            mBrowseVideoScene.setCurrentSenceMode(senceMode);
        }
    }

    /**
     * Forwards the page only in share-browse mode with an active watch-share layout.
     * isShowShareSmallLayout uses the same two checks and returns false when either fails.
     */
    @Override
    public void browseCurrentPage(int currentPage) {
        log.E("ScenceControl......browseCurrentPage.....currentPage="+currentPage+"     isBrowseShareModeScene:"+isBrowseShareModeScene);
        if (mBrowseVideoScene != null && isBrowseShareModeScene) {
            if (watchShareVideoSence != null && isWatchShareModeSence) {
                watchShareVideoSence.browseCurrentPage(currentPage);
            }
        }
    }

    @Override
    public boolean isShowShareSmallLayout() {
        if (mBrowseVideoScene != null && isBrowseShareModeScene) {
            if (watchShareVideoSence != null && isWatchShareModeSence) {
                return watchShareVideoSence.isShowSmallLayout();
            }
        }
        return false;
    }

    @Override
    public int getBrowsePage() {
        if (mBrowseVideoScene != null) {
            return mBrowseVideoScene.getBrowsePage();
        }
        return 0;
    }

    @Override
    public void resetBrowseSceneItem(int size, boolean hasLocal) {
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.resetBrowseSceneItem(size,hasLocal);
        }
    }

    @Override
    public void driveSenceChangeScreen(int horizontal, int vertical) {
        if (driveModelScene != null && isDriveModeSence) {
            driveModelScene.driveSenceChangeScreen(horizontal, vertical);
        }
    }

    @Override
    public int getShareLoadingState() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.shareLoadingState();
        }
        return 0;
    }

    @Override
    public void setCurConfMode(int confMode) {
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.setCurConfMode(confMode);
        }
    }

    /**
     * Always builds a new drive layout for the given terminal id and raises drive mode; any
     * earlier drive layout is replaced without cleanup.
     */
    @Override
    public View addDriveModelSence(Context context,  int currentTermId) {
        PubLogUtil.writeToFile(TAG,"addDriveModelSence....isDriveModeSence:"+isDriveModeSence+" currentTermId:"+currentTermId+
                "  isDriveModeSence:"+isDriveModeSence);
        driveModelScene = new DriveModelSence(context);
        driveModelScene.setCurrentMemberInfo(currentTermId);
        isDriveModeSence = true;
        return driveModelScene.getView();
    }

    /**
     * Lowers drive mode and clears the layout's data before returning its view for detaching;
     * returns null if no drive layout was ever added.
     */
    @Override
    public View removeDriveModelSence() {
        if (driveModelScene == null)
            return null;
        isDriveModeSence = false;
        driveModelScene.clearData();
        PubLogUtil.writeToFile(TAG,"ScenceControl..VideoSceneMgrPrestenerImpl.removeDriveModelSence......移除驾驶模式");
        return driveModelScene.getView();
    }

    /**
     * Like removeDriveModelSence it lowers drive mode, but it calls resetData instead of clearData
     * before returning the view.
     */
    @Override
    public View resetDriveSecnce() {
        if (driveModelScene == null)
            return null;
        isDriveModeSence = false;
        driveModelScene.resetData();
        PubLogUtil.writeToFile(TAG,"ScenceControl...resetDriveSecnce......重置驾驶模式");
        return driveModelScene.getView();
    }

    /**
     * Returns the current drive view only in drive mode, and null otherwise.
     */
    @Override
    public View updateDriveModelSence(boolean isScreen) {
        if (driveModelScene != null && isDriveModeSence) {
            return  driveModelScene.getView();
        }
        return null;
    }


    @Override
    public boolean isDriveModeSence() {
        return isDriveModeSence;
    }
}
