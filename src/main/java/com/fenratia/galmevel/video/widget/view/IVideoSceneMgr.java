/*
 * Declares what a video scene manager must provide: switching between scene modes such as large,
 * gallery, browse, share, watch-share and drive, handling small windows, and exposing the GL
 * surfaces and renderers that frames are drawn into. Scene modes mostly come as add and remove
 * pairs returning Views, with is...Mode queries beside them. Two rendering pairs are exposed side
 * by side, GLFrameSurface with GLFrameRenderer and GLH264FrameSurface with GLFrameH264Render, and
 * callers choose which pair to feed. Sizes, pages, types and mode codes are plain ints whose
 * meaning is left to implementations.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.model.entry.ImageItem;
import com.fenratia.galmevel.video.model.entry.LCameraEntry;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.model.entry.UsbCameraEntry;

import java.util.List;

import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * 画面管理类接口
 */
public interface IVideoSceneMgr {
    /**
     * 显示本地视频和小画面(小画面调用）
     */
    void localRender();

    void localNoImage();

    /**
     * Takes the terminal id as an int, while addBrowseViewScene and addLargeViewSence take termId
     * as a String.
     */
    void setCurrentTermId(int id);

    /**
     * 设置大画面信息（说话状态，名字、昵称，以及视频的更新、断开连接等操作）
     *
     * @param mMemberInfo
     */
    void setLarageMemberInfo(MemberInfo mMemberInfo);

    void setSmallMemberInfo(MemberInfo config);

    void setWatchSmallMemberInfo(MemberInfo mMemberInfo);

    /**
     * 计算小画面的窗口大小
     *
     * @return
     */
    int getWidthSmallVideo();

    /**
     * 计算小画面的窗口大小
     *
     * @return
     */
    int getHeightSmallVideo();

    public int getSmallVideoTop();

    /**
     * Receives both the new and the previous MemberInfo, so an implementation can compare them
     * without keeping its own copy of the old one.
     */
    void updateWatchLayout(MemberInfo mMemberInfo, MemberInfo oldMemberInfo);

    /**
     * 更新其他画面的视频
     *
     * @param isCamera_on
     */
    void updateWatchVideo(final boolean isCamera_on, final int width, final int height);

    /**
     * 更新本地视频
     *
     * @param isCamera_on
     */
    void updateLocalVideo(boolean isCamera_on);
   /**
     * 更新当前页Gallaray视频
     *
     * @param isCamera_on
     */
    void updateGallaryVideo(boolean isCamera_on);

    /**
     * 是否有小画面（本地画面和其他画面）
     *
     * @return
     */
    boolean isSmallVideo();

    boolean isWatchSmallVideo();

    void isShowOrHideSmallVideo(boolean isShow, boolean isShareSenceMode);

    /**
     * Width and height are passed alongside the label rather than read from it.
     */
    void setAddWatchLabel(ScreenLableAttr label, int width, int height);

    /**
     * 此方法必须保证firstAttr和secondAttr的值是一样的值有可能label 消失了 把label 也调换传过来
     *
     * @param firstAttr
     * @param secondAttr
     */
    void updateLargeView(MemberInfo firstAttr, MemberInfo secondAttr);

    /**
     * 移动本地和其他画面小画面
     *
     * @param type 类型 0:本地画面 1:其他画面
     */
    void moveSmallVideo(int type);

    /**
     * Takes an int type like moveSmallVideo, but no values for it are documented here.
     */
    void moveWacthSmallVideo(int type);

    void addSmallView(int type);

    void addWatchSmallView(int type);

    void removeSmallView();

    /**
     * 将其他画面大画移到小画面上
     *
     * @param isChange
     */
    void updateWathShareNameLayout(boolean isChange);
    /**
     * 将大画面移到小画面上
     *
     * @param isChange
     */
    void updateLargeNameLayout(boolean isChange);

    void removeWatchSmallView();

    void updateWatchCanvasSize(int canWidth, int canHeight);

    /**
     * Getter block: the watch-small, large and watch-share areas each expose a GLFrame pair and an
     * H264 pair, and only the watch-small and large areas also expose a no-image FrameLayout.
     */
    GLFrameRenderer getWatchSmallRenderer();

    GLFrameSurface getWatchSmallSurface();

    GLFrameH264Render getWatchSmallH264Renderer();

    GLH264FrameSurface getWatchSmallH264Surface();

    FrameLayout getWatchSmallNoImg();

    GLFrameH264Render getLargeGlH264FrameRenderer();

    GLH264FrameSurface getLargeGlH264FrameSurface();

    GLFrameRenderer getLargeGlFrameRenderer();

    GLFrameSurface getLargeGlFrameSurface();

    FrameLayout getLargeFrameNoImg();

    /**
     * Unlike the other renderer getters this one takes a flag, so the renderer returned may depend
     * on it.
     */
    GLFrameRenderer getUsbLocalGlFrameRender(boolean isChangeLayout);

    /**
     * Sets the mode as a single int; the browse methods instead receive conf_mode with each call.
     */
    void setCurConfMode(int type);

    /**
     * 浏览场景开始
     */
    void addBrowseSceneItem(int width, boolean vertical, int conf_mode);

    /**
     * 浏览场景结束
     */
    void removeBrowseSceneItem(int width, boolean vertical, int conf_mode);

    /**
     * 浏览场景重新初始化顺序
     */
    void resetBrowseSceneItem(int width, boolean vertical);


    boolean isBrowseSceneMode();

    void changeBrowseView(int width);

    RenderEntry getCurrentBrowseEntry();

    List<RenderEntry> getRenderEntryList();


    /**
     * Returns a list of Views, whereas the other add methods return a single View or nothing.
     */
    public List<View> addGalleryViewSence(Context mContext, MemberInfo firstAttr, int width, int height);

    public List<View> removeGalleryViewSence();

    void updateGalleryView();

    void browseCurrentPage(int curPage);

    void updatShareOwnSenceMode();

    /**
     * 改变场景模式
     *
     * @param sence
     */
    void changeSenceMode(int sence);

    View addGarraySenceItem(MemberInfo item, int width, int height);

    boolean isGarraySenceMode();

    /**
     * Takes a scene mode int that its counterpart addGarraySenceItem does not.
     */
    View removeGarraySenceItem(MemberInfo item, int width, int height, int senceMode);

    int getBrowsePage();

    void clearData();

    int getBrowseCurrentPage();

    /**
     * Takes a member list and returns one; whether the result is a new list or the argument itself
     * is left to the implementation.
     */
    List<MemberInfo> getGarrayCurPageMembers(List<MemberInfo> memberInfoList);

    void changeGalaryCurItem(int item);

    boolean isRemoveOwnShare();

    //结束大屏带不全后 再次移除大屏所有子view
    void removeAllViews();

    void changeGalleryLocalPreview(int height);

    void changeLargeLocalPreview(int height);

    void updateGifImageView(boolean isAnim);

    void updateBrowseNameLayout(boolean isChange);

    UsbCameraEntry getMyUsbRenderEntryList();

    LCameraEntry getMyRenderEntryList();


    //小于1  使用canvas  大于1 surfaceview  不管关闭or打开操作
    int getShareLoadingState();

    /**
     * The only method here that receives ImageItem data.
     */
    View addShareOwnViewSence(Context mContext, List<ImageItem> imgDatas);

    View removeShareOwnViewSence();

    boolean isShareOwnSenceMode();

    void addShareOwnlabel(int type);

    View addWatchShareSence(Context mContext, int width);

    View removeWatchShareSence();

    void addShareWatchlabel(int width, int height, SRConfigureDualVideo sConfigure);

    View addBrowseShareViewScene(Context mContext, int width, int conf_mode);

    /**
     * This and removeBrowseViewScene take a boolean result, which no other remove method takes.
     */
    View removeBrowseShareViewScene(boolean result);

    View addBrowseViewScene(Context mContext, String name, String termId, int pageNo, int totalPage, int width);

    View removeBrowseViewScene(boolean result);

    View addLargeViewSence(Context mContext, String name, String termId, int width, int height);

    View removeLargeViewSence();

    boolean isLargeSenceMode();

    void changeLargeView();

    boolean isWatchShareSenceMode();

    boolean isBrowseShareSceneMode();

    /**
     * Takes the dual-video configuration with an int state whose values this interface does not
     * define.
     */
    void pauseOrResumeWatchShareView(SRConfigureDualVideo sConfigure, int state);

    GLFrameH264Render getWatchShareH264Renderer();

    GLFrameRenderer getWatchShareRenderer();

    GLH264FrameSurface getWatchShareH264Surface();

    GLFrameSurface getWatchShareSurface();

    void changeWatchShareView();

    void WatchShareSmallNoImage();

    void WatchShareSmallRender();

    boolean isShowShareSmallLayout();

    void setWatchShareMemberInfo(MemberInfo mMemberInfo);

    /**
     * The drive scene methods pass sizes, a page number or a flag, and most of them return the
     * View they affect.
     */
    void driveSenceChangeScreen(int width, int height);

    View updateDriveModelSence(boolean isChange);

    View addDriveModelSence(Context mContext, int driveModelSencePage);

    View removeDriveModelSence();

    boolean isDriveModeSence();

    View resetDriveSecnce();

    void updateDriveMeetingStatus(int surfaceHeight, boolean isVisibility);

    void backFront(boolean isBack);

    void clearWatchLabel();

    void clearLargeCamera();

    void removeLargeSenceSamllView();

    void setLargeRemoteNoImg(boolean isChange);

    void setLargeRemoteRender(boolean isRender);
}
