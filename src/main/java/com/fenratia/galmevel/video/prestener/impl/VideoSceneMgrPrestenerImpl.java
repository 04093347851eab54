/*
 * Builds and tears down the pages of a horizontally paged ScrollLayout and picks which remote
 * streams to subscribe to for whichever page is showing. The pages are a drive page, a speaker
 * page (a large view or a browse view), a page for watching someone else's share, gallery pages,
 * and a single own-share page. The scene mode number is kept in VideoSenceModelImpl and is read by
 * every path: 1 is the speaker layout, 2 is gallery, 4 is watching another terminal's share, and 3
 * is set when page 0 of a video meeting, the drive page, is shown. Meeting events rebuild pages
 * through Runnables posted to one Handler, and most view updates also go through that Handler as
 * numbered messages. Stream opening and closing is delegated to SelectVideoMgrPrestenerImpl.
 * Decoded frames arriving in onRenderCallBack are routed to the renderer of the tile that
 * currently owns that term and source id.
 */
package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.ILocalControlModel;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.ISharePicModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.impl.CameraModelImpl;
import com.fenratia.galmevel.video.model.impl.LocalControlModelImpl;
import com.fenratia.galmevel.video.model.impl.MeetVideoModelImpl;
import com.fenratia.galmevel.video.model.impl.SharePicModelImpl;
import com.fenratia.galmevel.video.model.impl.VideoSenceModelImpl;
import com.fenratia.galmevel.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.ParamUtil;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import java.nio.ByteBuffer;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import com.fenratia.galmevel.video.model.entry.SelectVideo;
import android.graphics.Point;
import com.fenratia.galmevel.video.model.entry.LCameraEntry;
import com.fenratia.galmevel.video.model.entry.UsbCameraEntry;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import java.util.ArrayList;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.galmevel.entry.SRSourceInfo;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import java.util.Observable;
import org.fenratia.galmevel.entry.SRDeviceInfo;

/**
 * Presenter that manages the video scenes (drive, presenter, browse and gallery modes)
 * and dispatches their UI updates through a handler.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener,
        Observer {
    /**
     * Logging tag, the fully qualified class name, shared by SRLog and every
     * PubLogUtil.writeToFile call.
     */
    private String TAG = VideoSceneMgrPrestenerImpl.class.getName();
    /**
     * Console logger; every log.E line below goes through it at the level set by
     * BaseAppConfigure.LOG_LEVE.
     */
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private IVideoSceneMgr mControlView;
    private IVideoView videoView;
    private ScrollLayout mScrollLayout;
    private Context context;
    /**
     * Message codes for mHandler; each value maps to exactly one case in handleMessage, so a new
     * code needs a new case there. Codes 110 to 113 carry the view to hide or show in msg.obj, and
     * the Boolean-carrying codes expect a Boolean, not null.
     */
    private static final int SET_LARGE_SMALL_MEMBER = 100;
    private static final int ISSHOW_OR_HIDE_SAMLLVIDEO = 101;
    private static final int RENDER_NOIMAGE_LARGE = 102;
    private static final int RENDER_NOIMAGE_SHARE = 103;
    private static final int UPDATE_CALLERY_RENDER_LIST = 104;
    private static final int UPDATE_GALLERY_MYRENDER_LIST = 105;
    // 普通模式，驾驶模式，主讲人模式切换
    private static final int DIRVETE_SENCE = 106;
    // 其他模式场景切换
    private static final int OTHER_MODE_SENCE_NODE = 107;
    // 更新本地画廊
    private static final int UPDATE_LOCAL_CAMERA_STATE = 108;

    // 隐藏surfaceView
    private static final int UPDATE_SURFACE_VIEW_GONE = 110;
    // 显示远端图像view
    private static final int UPDATE_REMOTE_IMG_VIEW_VISIBLE = 111;
    // 显示surfaceView
    private static final int UPDATE_SURFACE_VIEW_VISIBLE = 112;
    // 隐藏远端图像view
    private static final int UPDATE_REMOTE_IMG_VIEW_GONE = 113;
    /**
     * These later codes are instance finals rather than static, but they are sent and matched
     * exactly like the static codes above; their values must stay distinct from 100 to 113.
     */
    private final int SET_UPDATE_GALLERY_MODE_SENCE = 10003;

    private final int UPDATE_LARAGE_VIDEO_MSG = 10004;

    private final int SET_VOICE_MSG = 10005;

    private final int LOCK_VIDOE_SENCE_MSG = 10006;
    //更新视频浏览模式
    private final int UPDATE_BROWSE_VIDEO_MEMBER = 10007;
    //更新视浏览场景View
    private final int UPDATE_BROWSE_SCENE_VIEW = 10008;
    //更新gif图片View
    private final int UPDATE_BROWSE_GIF_IMAGEVIEW = 10009;
    /**
     * Label and share-state codes; REQUEST_ADD_WATCH_LABEL carries a ScreenLableAttr, and
     * UPDATE_CUR_SHARE_STATE carries an Integer loading state that is forwarded to the view.
     */
    private final int REQUEST_ADD_WATCH_LABEL = 10010;
    private final int UPDATE_WATCH_CANVAS_SIZE = 10011;
    private final int CLEAR_WATCH_LABEL = 10012;
    private final int UPDATE_CUR_SHARE_STATE = 10013;

    /**
     * Screen width and height, first set by the constructor and then replaced by
     * onConfigurationChanged. changeScreen reorders them for the orientation, and onRender uses
     * them as the full-screen render size for tiles that are not small windows.
     */
    private int sw, sh;

    /**
     * Model singletons fetched in init; the same instances are shared with the rest of the video
     * module, so clearing them in removeAllModeData or clearData affects every user.
     */
    private IVideoSenceModel videoSenceModel;

    private IMeetVideoModel meetVideoModel;

    private ILocalControlModel localControlModel;

    private ISharePicModel sharePicModel;

    private ICameraModel cameraModel;

    /**
     * Created in init with the no-argument Handler constructor, so it is bound to the Looper of
     * the thread that builds this presenter; every view change posted through it runs on that
     * thread in send order.
     */
    private Handler mHandler;

    /**
     * Renderer of the share-watching view, cached by setlandscape and setVertical so that
     * clearData can call freeRender on it.
     */
    private GLFrameRenderer watchShareRenderer;

    /**
     * Mic state captured by dirveteSence when the drive page is entered; otherModeSenceMode
     * compares it with the current state when leaving, to decide whether to turn the mic back.
     */
    boolean beforeChangeSenceMicState = false;
    /**
     * Set to true at the start of each renderShare call and cleared when the share is paused, so a
     * paused share draws no frames.
     */
    boolean isRender = true;

    /**
     * Tracks IS_MOVE_SENCE events; while true, onConfigurationChanged also asks the scroll layout
     * to re-snap to the new width.
     */
    private boolean isScroll = false;
    /**
     * True between the start and the end of a rotation, as reported by ROTATION_CHANGE_SCREEN;
     * stopOrStartRender reads it to pause or resume drawing.
     */
    private boolean isStartOrStopRender = false;

    /**
     * Does the actual stream opening and closing; clearData sets it to null, which is why every
     * wrapper below checks it first.
     */
    private ISelectVideoMgrPrestener selectVideoMgrPrestener;
    private boolean isTest = true;
    public VideoSceneMgrPrestenerImpl(IVideoView videoView,
                                      ScrollLayout mScrollLayout, IVideoSceneMgr mControlView, int sw,
                                      int sh, Context context) {
        // Created before init runs, so the select-stream wrappers can be used as soon as
        // construction ends.
        selectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
        this.videoView = videoView;
        this.mScrollLayout = mScrollLayout;
        this.mControlView = mControlView;
        this.sw = sw;
        this.sh = sh;
        PubLogUtil.writeToFile(TAG,"SRVideoActivity..VideoSceneMgrPrestenerImpl...........init.....sw:" + sw + "  sh:" + sh);
        // Must run last: it sets the context, the five models and mHandler, which the other
        // methods rely on.
        init(context);
    }

    void init(Context context) {
        this.context = context;
        // Each model is a process-wide singleton, so state set by other presenters, such as the
        // duo (sharer) id or the scene mode, is seen here directly.
        videoSenceModel = VideoSenceModelImpl.getInstance();
        meetVideoModel = MeetVideoModelImpl.getInstance();
        localControlModel = LocalControlModelImpl.getInstance();
        sharePicModel = SharePicModelImpl.getInstance();
        cameraModel = CameraModelImpl.getInstance();
        // Registers for scene events handled in update(); clearData removes the registration, so
        // this instance keeps receiving events until clearData runs.
        SceneModeEvent.getInstance().addObserver(this);
        // Single dispatcher for queued UI work; senders pick a code and a payload, and this switch
        // turns them into view calls on the handler thread.
        mHandler = new Handler() {
            // 处理接收到的消息
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A NullPointerException from any case is printed and swallowed so later messages
                // still run; a wrong payload type raises ClassCastException, which this catch does
                // not cover.
                try {
                    switch (msg.what) {

                        // Refreshes who is shown in the large and small (or share and small)
                        // windows; it is queued by setLarageSmallMember.
                        case SET_LARGE_SMALL_MEMBER:
                            setLarageSmallMemberToHandler();
                            break;
                        case ISSHOW_OR_HIDE_SAMLLVIDEO:
                            // msg.obj must be a Boolean; it is passed to the view together with
                            // the local camera-closed flag.
                            mControlView.isShowOrHideSmallVideo(((Boolean) msg.obj),
                                    cameraModel.getOpenOrCloseCamera());
                            break;
                        // true means the large remote view should show live video, false means it
                        // should show the no-image placeholder; the view also receives whether a
                        // screen share is on.
                        case RENDER_NOIMAGE_LARGE:
                            if ((Boolean) msg.obj) {
                                mControlView.setLargeRemoteRender(sharePicModel
                                        .isScreenShare());
                            } else {
                                mControlView.setLargeRemoteNoImg(sharePicModel
                                        .isScreenShare());
                            }

                            break;
                        // Same switch for the small window on the share-watching page: true shows
                        // live video, false shows the placeholder.
                        case RENDER_NOIMAGE_SHARE:
                            if ((Boolean) msg.obj) {
                                mControlView.WatchShareSmallRender();
                            } else {
                                mControlView.WatchShareSmallNoImage();
                            }
                            break;

                        // Refreshes the remote gallery tiles and the local gallery tile; senders
                        // are openOrCloseCamera and the gallery sort-list update.
                        case UPDATE_CALLERY_RENDER_LIST:
                            updateGalleryRenderListToHandler();
                            break;
                        case UPDATE_GALLERY_MYRENDER_LIST:
                            updateGalleryMRenderListToHandler();
                            break;
                        // Entered and left through update() when the pager moves onto or off the
                        // drive page.
                        case DIRVETE_SENCE:
                            dirveteSence();
                            break;
                        case OTHER_MODE_SENCE_NODE:
                            otherModeSenceMode();
                            break;
                        // msg.obj is the camera-closed flag (true means the local camera is
                        // closed, as isOpenOrCloseLocalCamera and dirveteSence show). For example,
                        // true outside a screen share shows the local placeholder, while false
                        // starts local rendering.
                        case UPDATE_LOCAL_CAMERA_STATE:
                            // 更新本地画廊存在与否的状态
                            // 获取是否关闭摄像头
                            boolean close = (boolean) msg.obj;
                            // In gallery mode the gallery view is refreshed first, so the local
                            // tile also reflects the camera state.
                            if (videoSenceModel.getVideoSenceMode() == 2) {
                                log.E("UPDATE_LOCAL_CAMERA_STATE...当前画廊模式，更新画廊...");
                                mControlView.updateGalleryView();
                            }
                            // During a screen share the local picture lives in the small window,
                            // so only that window is shown with the flag; the local render and
                            // placeholder calls are skipped.
                            if (sharePicModel.isScreenShare()) {
                                log.E("UPDATE_LOCAL_CAMERA_STATE........当前屏幕共享....." + "close:" + close);
                                mControlView.isShowOrHideSmallVideo(true, close);

                            } else {
                                log.E("UPDATE_LOCAL_CAMERA_STATE........相机....." + "close:" + close);
                                if (close) {
                                    mControlView.localNoImage();
                                } else {
                                    mControlView.localRender();
                                }
                            }
                            break;

                        // Accepts either surface class and ignores any other object. The surface
                        // is set INVISIBLE rather than GONE, so it keeps its size in the layout.
                        // Visibility is only written when it differs, so repeated messages cost
                        // nothing.
                        case UPDATE_SURFACE_VIEW_GONE:
                            if (msg.obj != null) {
                                if (msg.obj instanceof GLH264FrameSurface) {
                                    GLH264FrameSurface v = (GLH264FrameSurface) msg.obj;
                                    if (v != null && v.getVisibility() != View.INVISIBLE) {
                                        v.setVisibility(View.INVISIBLE);
                                    }
                                } else if (msg.obj instanceof GLFrameSurface) {
                                    GLFrameSurface v = (GLFrameSurface) msg.obj;
                                    if (v != null && v.getVisibility() != View.INVISIBLE) {
                                        v.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            break;
                        // Mirror of the hide case: either surface class is made VISIBLE if it is
                        // not already visible.
                        case UPDATE_SURFACE_VIEW_VISIBLE:
                            if (msg.obj != null) {
                                if (msg.obj instanceof GLH264FrameSurface) {
                                    GLH264FrameSurface v = (GLH264FrameSurface) msg.obj;
                                    if (v != null && v.getVisibility() != View.VISIBLE) {
                                        v.setVisibility(View.VISIBLE);
                                    }
                                } else if (msg.obj instanceof GLFrameSurface) {
                                    GLFrameSurface v = (GLFrameSurface) msg.obj;
                                    if (v != null && v.getVisibility() != View.VISIBLE) {
                                        v.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;

                        // Payload is the FrameLayout that holds a tile's no-image placeholder;
                        // this case removes it from layout (GONE) when live video is shown.
                        case UPDATE_REMOTE_IMG_VIEW_GONE:
                            if (msg.obj != null) {
                                if (msg.obj instanceof FrameLayout) {
                                    FrameLayout l = (FrameLayout) msg.obj;
                                    if (l != null && l.getVisibility() != View.GONE) {
                                        l.setVisibility(View.GONE);
                                    }
                                }
                            }
                            break;
                        // Brings the placeholder layout back when a tile loses its video.
                        case UPDATE_REMOTE_IMG_VIEW_VISIBLE:
                            if (msg.obj != null) {
                                if (msg.obj instanceof FrameLayout) {
                                    FrameLayout l = (FrameLayout) msg.obj;
                                    if (l != null
                                            && l.getVisibility() != View.VISIBLE) {
                                        l.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        // msg.obj says whether, after the gallery tiles are refreshed, the streams
                        // for the current gallery page should also be opened; a null payload is
                        // ignored.
                        case SET_UPDATE_GALLERY_MODE_SENCE:
                            if (msg.obj != null) {
                                setUpdateGalleryModeSenceMsg((boolean) msg.obj);
                            }
                            break;
                        // A null member is ignored here, and updateLargeVideoViewMsg also checks
                        // for null.
                        case UPDATE_LARAGE_VIDEO_MSG:
                            if (msg.obj != null) {
                                updateLargeVideoViewMsg((MemberInfo) msg.obj);
                            }
                            break;
                        case SET_VOICE_MSG:
                            if (msg.obj != null) {
                                setActiveVoiceMsg((MemberInfo) msg.obj);
                            }
                            break;
                        // Sent for LOCK_VIDEO_SENCE events, so that the focus change runs on the
                        // handler thread.
                        case LOCK_VIDOE_SENCE_MSG:
                            LockVideoSenceMsg();
                            break;
                        // Browse payloads may be null; both targets return early on null.
                        case UPDATE_BROWSE_VIDEO_MEMBER:
                            updateBrowseVideoMember((MemberInfo) msg.obj);
                            break;
                        case UPDATE_BROWSE_SCENE_VIEW:
                            updateBrowseSceneView((TermBean) msg.obj);
                            break;
                        case UPDATE_BROWSE_GIF_IMAGEVIEW:
                            if (mControlView != null) {
                                mControlView.updateGifImageView((boolean) msg.obj);
                            }
                            break;
                        // Adds a drawn label on the share-watching page, scaled against the width
                        // and height of the share bitmap held by the share model.
                        case REQUEST_ADD_WATCH_LABEL:
                            if (mControlView != null) {
                                log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..22.");
                                mControlView.setAddWatchLabel((ScreenLableAttr) msg.obj,
                                        sharePicModel.getShareSendBitmapW(), sharePicModel.getShareSendBitmapH());
                            }
                            break;
                        // Uses the share frame size stored by renderShare; it is sent for every
                        // share frame so the label canvas follows the current frame size.
                        case UPDATE_WATCH_CANVAS_SIZE:
                            if (mControlView != null) {
                                mControlView.updateWatchCanvasSize(sharePicModel.getShareVideoWidth(), sharePicModel.getShareVideoHeight());
                            }
                            break;
                        case CLEAR_WATCH_LABEL:
                            if (mControlView != null) {
                                log.E("LabelView......clearWatchLabel.....");
                                mControlView.clearWatchLabel();
                            }
                            break;
                        // The Integer is a loading state: renderShare sends 1 when data arrives
                        // and 3 when paused, and updateCurShareState sends 0.
                        case UPDATE_CUR_SHARE_STATE:
                            if (mControlView != null && meetVideoModel != null) {
                                mControlView.pauseOrResumeWatchShareView(meetVideoModel.getCurShareState(), (Integer) msg.obj);
                            }
                            break;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Rebuilds every page after joining the meeting. It clears all pages (the drive page is reset,
     * not destroyed), adds the drive page, adds either the browse or the large page, scrolls to
     * the speaker page and applies the landscape layout if needed. Any exception is printed and
     * swallowed, so a failed step leaves the pages partly built. mpass and browseTileUrl are
     * passed through unchanged as the code and name arguments of the page builders.
     */
    @Override
    public void initVideoSence(Context context, String mpass,  String browseTileUrl) {
        try {
            // 先移除全部模式场景
            int childCount = mScrollLayout.getChildCount();
            PubLogUtil.writeToFile(TAG,"会议成功....initVideoSence..."  + "isDriveModeSence:" + mControlView.isDriveModeSence() +" isBrowseSceneMode:"+ mControlView.isBrowseSceneMode() + "   isGarraySenceMode:"
                    + mControlView.isGarraySenceMode() + "...getDuoTermId:" + meetVideoModel.getDuoTermId() + "  getChildCount:"
                    + childCount + "   getCurScreen:" + mScrollLayout.getCurScreen() + "   getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() );
            // false keeps the drive page for reuse: removeAllModeSence resets it with
            // resetDriveSecnce instead of destroying it.
            removeAllModeSence(false);
            int childCount1 = mScrollLayout.getChildCount();
            // Fallback in case the view still reports pages that were not tracked, so the layout
            // starts empty.
            if(childCount1 != 0){
                PubLogUtil.writeToFile(TAG,"会议成功....initVideoSence.."  + "还没有全部移除.." +"childCount:"+childCount1);
                mScrollLayout.removeAllViews();
            }
            int s = mScrollLayout.getChildCount();
            PubLogUtil.writeToFile(TAG,"会议成功....initVideoSence...."  + "childCount:" + s);
            // 加入驾驶模式
            if (!mControlView.isDriveModeSence() ) {
                PubLogUtil.writeToFile(TAG,"会议成功....initVideoSence......加入驾驶模式...");
                // addDriveSecnce itself does nothing in audio meetings, so an audio meeting has no
                // drive page and its first page is the speaker page.
                addDriveSecnce(context);
            }
            // 网页浏览和主讲人模式只能存在一个
            if (SRUtil.isShowBrowseScene() ) {
                // Browse and large pages are alternatives chosen by SRUtil.isShowBrowseScene; only
                // one of them is built.
                if(!mControlView.isBrowseSceneMode()){
                    PubLogUtil.writeToFile(TAG,"会议成功....initVideoSence......加入浏览模式...");
                    // Member count 0 is passed because members are not known yet; true lets
                    // addBrowseScene set mode 1 unless the drive mode is current.
                    addBrowseScene(context, mpass, browseTileUrl, 0, true);
                }

            } else {
                if (!mControlView.isLargeSenceMode()) {
                    addLargeSence(context, mpass, browseTileUrl, 0);
                }

            }

                // Only jumps when not already there; setmScrollLayoutToScreen also ignores the
                // request if the layout has too few pages.
                if (mScrollLayout.getCurScreen() != Configure.SencePage.LARGE_MODE_page) {
                    log.E("setPageControl...initVideoSence......设置滑动到哪页(会议成功)..............滑动到主讲人模式...."
                            + "getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "    getCurScreen:"
                            + mScrollLayout.getCurScreen());
                    setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
                } else {
                    log.E("initVideoSence..已经在主讲人模式页.....");
                }


            // Only landscape gets a layout pass here. The larger dimension is passed as the width,
            // for example sw 1080 and sh 1920 become setlandscape(1920, 1080).
            boolean isScreenDirection = ParamUtil.getScreenOrientation(context);
            PubLogUtil.writeToFile(TAG,"initVideoSence...会议成功....当前屏幕..." + "isScreenDirection:"
                    + isScreenDirection + "  sw:" + sw + "  sh:" + sh);
            videoSenceModel.setScreenStatus(isScreenDirection);
            if (isScreenDirection) {
                if (sw > sh) {
                    setlandscape(sw, sh);
                } else {
                    setlandscape(sh, sw);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入大场景(主讲人)模式
     *
     * @param context
     */
    void addLargeSence(Context context, String mpass,   String browseTileUrl, int screenId) {
        // Adds the large speaker page. If one already exists it returns, unless the view reports
        // that the user's own share was just removed, in which case a fresh page is added. A null
        // view from the view layer means nothing is added and the mode is not touched. Exceptions
        // are printed and swallowed.
        try {
            boolean isLargeModeSence = mControlView.isLargeSenceMode();
            PubLogUtil.writeToFile(TAG,"加入主讲人模式...000.." + "isLargeModeSence:" + isLargeModeSence + "   getOpenOrCloseCamera:"
                    + cameraModel.getOpenOrCloseCamera());
            if(isLargeModeSence){
                if(!mControlView.isRemoveOwnShare()){
                    //自己共享不移除，并且已经加入主讲人模式
                    return;
                }
                log.E("移出本人的共享时加入主讲人模式......");
            }
            // The header height is passed so the view can place its content below the activity's
            // header.
            int headHeight = videoView.getHeadHeight();

            // 加入大场景模式
            View view = mControlView.addLargeViewSence(context,
                    mpass,  browseTileUrl, screenId, headHeight);
            if (view == null) {
                return;
            }
            // The view needs the local term id to tell local tiles from remote ones.
            mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());


            if (view != null && mScrollLayout != null) {
                // 设置本地画廊
                log.E("openOrCloseLocalCamera...加入主讲人模式...111.." + "getOpenOrCloseCamera:" + cameraModel.getOpenOrCloseCamera());
                // Queued, not run directly, so the local tile update happens after this method has
                // added the page; the payload is the camera-closed flag at the time of the call.
                mHandler.sendMessage(mHandler
                        .obtainMessage(UPDATE_LOCAL_CAMERA_STATE, cameraModel.getOpenOrCloseCamera()));
                log.E("VideoSceneMgrPrestenerImpl...加入主讲人模式...111.." + "isLargeModeSence:"
                        + mControlView.isLargeSenceMode());
                PubLogUtil.writeToFile(TAG,"addLargeSence....加入主讲人模式...."  + "isLargeSenceMode:" + mControlView.isLargeSenceMode());
                // With P = LARGE_MODE_page: a layout with P or fewer pages gets the view appended
                // (it lands at index P only when exactly P pages exist), and a larger layout gets
                // it inserted at P, which shifts the later pages right.
                if (mScrollLayout.getChildCount() <= Configure.SencePage.LARGE_MODE_page) {
                    PubLogUtil.writeToFile(TAG,"加入主讲人模式......111");
                    mScrollLayout.addView(view);
                } else {
                    PubLogUtil.writeToFile(TAG,"加入主讲人模式......222");
                    mScrollLayout.addView(view, Configure.SencePage.LARGE_MODE_page);
                }
                // Mode 3 belongs to the drive page and is kept, so adding the page while the user
                // is on the drive page does not change the mode.
                if (videoSenceModel.getVideoSenceMode() != 3) {
                    videoSenceModel.setVideoSenceMode(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 加入驾驶模式
     *
     * @param context
     */
    void addDriveSecnce(Context context) {
        // Video meetings only. Any existing drive page is reset and its view removed first, so a
        // second call gives one fresh drive page instead of two. The new page is inserted at index
        // 0, which shifts every other page one index right. A null view leaves the layout without
        // a drive page.
        try {
            if (!meetVideoModel.isAudioMeet()) {
                // 如果已经存在了驾驶模式，并删除
                if (mControlView.isDriveModeSence()) {
                    PubLogUtil.writeToFile(TAG,"addDriveSecnce...000..已经存在驾驶模式了..并移除....");

                    // 重置驾驶模式
                    View resetDriveModelSence = mControlView.resetDriveSecnce();
                    if (resetDriveModelSence != null) {
                        PubLogUtil.writeToFile(TAG,"addDriveSecnce...哈哈....还真是移除成功了.......");
                        mScrollLayout.removeView(resetDriveModelSence);
                    }
                }
                PubLogUtil.writeToFile(TAG,"addDriveSecnce...000..加入驾驶模式...." + "isDriveModeSence:"
                        + mControlView.isDriveModeSence());

                // 加入驾驶模式，默认加入到第0个
                View addDriModeSence = mControlView.addDriveModelSence(context,
                        meetVideoModel.getCurrentTermId());
                if (addDriModeSence == null) {
                    return;
                }
                PubLogUtil.writeToFile(TAG,"加入驾驶模式....111.." + "isDriveModeSence:"
                        + mControlView.isDriveModeSence());
                // Index 0 matters: update() and the audio-meeting paths assume page 0 is the drive
                // page in video meetings.
                mScrollLayout.addView(addDriModeSence, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    /**
     * 加入画廊模式
     */
    void addGarraySence(Context context) {
        // Appends every gallery page the view creates for the current gallery member count and the
        // page count the model derives from it. It does not check for an existing gallery, so the
        // callers remove one first when rebuilding. Exceptions are logged through StringUtil.
        try {
            boolean isGarrayModeSence = mControlView.isGarraySenceMode();
            int garraySize = meetVideoModel.getGalleryMemberListSize();
            int pageNum = meetVideoModel.getTermPageNum(garraySize);
            PubLogUtil.writeToFile(TAG, "addGarraySence..加入画廊模式......."
                    + "pageNum:" + pageNum + " garraySize:"
                    + garraySize + "  isGarrayModeSence:" + isGarrayModeSence);
            // The current member info is passed so the view can place the local tile.
            List<View> garrayUieList = mControlView.addGalleryViewSence(context,
                    meetVideoModel.getCurrentMemberInfo(), garraySize, pageNum);
            // A null list means the view did not create a gallery; nothing is added.
            if (garrayUieList == null || mScrollLayout == null) {
                return;
            }
            int num = garrayUieList.size();
            for (int i = 0; i < num; i++) {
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
        // The view forgets its large page and returns its root view, which is then taken off the
        // pager; null means there was no large page to remove.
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
            // The view hands back every gallery page view it owned, and each one is removed from
            // the pager.
            List<View> garrayUieList = mControlView.removeGalleryViewSence();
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
        // Audio meetings never get a drive page, so there is nothing to remove; this path destroys
        // the page, unlike resetDriveSecnce.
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
        // Rebuilds the pages from a full member list. A null or empty list is ignored. The work is
        // posted to the handler, so it runs later, on that thread, and reads the models at that
        // moment. Exceptions thrown inside the Runnable are not caught by the try around post.
        if (allmemberInfos == null || allmemberInfos.size() <= 0) {
            return;
        }
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Mode snapshot taken before the page changes below; the final paging step
                    // uses this value, not the mode the add methods may set.
                    int videoSeneMode = videoSenceModel.getVideoSenceMode();
                    int duoTermId = meetVideoModel.getDuoTermId();
                    int masterId = meetVideoModel.getMasterId();
                    int termId = meetVideoModel.getCurrentTermId();
                    // 全部成员人数
                    int allMemberListSize = getAllMemberListNum(allmemberInfos);
                    PubLogUtil.writeToFile(TAG, "setVideoSence....videoSeneMode:" + videoSeneMode + " duoTermId:" + duoTermId + " masterId:" + masterId + " termId:" + termId + " size: " + allMemberListSize);
                    // The drive page is restored first so it sits at index 0 before the other
                    // pages are inserted after it.
                    if (!mControlView.isDriveModeSence()) {
                        // 加入驾驶模式
                        PubLogUtil.writeToFile(TAG, "setVideoSence....加入驾驶模式...");
                        addDriveSecnce(context);
                    }
                    // 判断是否是共享
                    if (duoTermId != 0) {
                        // A non-zero duo id means a share is active. When the local terminal is
                        // the sharer nothing is changed here, because the own-share page is
                        // managed by addShareOwnSence.
                        if (duoTermId == termId) {// 本人共享
                            log.E("setVideoSence....本人共享...");
                        } else {// 他人共享
                            // Watching another terminal's share in the browse layout: the speaker
                            // browse page is replaced by the browse-share page, a small window is
                            // added when there is more than one source, and extra browse pages are
                            // added when SRUtil.isAddBrowseScene allows.
                            if (SRUtil.isShowBrowseScene()) {
                                // 浏览模式
                                if (mControlView.isBrowseSceneMode()) {// 已经存在浏览主讲模式
                                    removeBrowseModeScene(false);
                                }
                                if (!mControlView.isBrowseShareSceneMode()) {// 加入浏览共享模式
                                    addBrowseShareScene(context, allMemberListSize);
                                }
                                if (mControlView.isBrowseShareSceneMode()) {// 共享浏览模式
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
                                // Watching a share in the standard layout: the large page is
                                // replaced by the share-watching page, and a small window is added
                                // once more than one source exists.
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
                            // Conference mode 1 has no gallery. Otherwise, three or more counted
                            // sources rebuild the gallery from scratch so its page count matches
                            // the list.
                            if (meetVideoModel.getConfMode() == 1) {
                                removeGarrayModeSence();
                            } else {
                                // 判断是否加入大画廊
                                if (allMemberListSize >= 3) {
                                    // Removing first makes sure addGarraySence does not stack a
                                    // second set of gallery pages.
                                    if (mControlView.isGarraySenceMode()) {
                                        // 移除，重新加入
                                        removeGarrayModeSence();
                                    }
                                    addGarraySence(context);
                                }
                            }
                        }
                    } else {
                        // No share is active: the speaker layout (browse or large) is used, and
                        // any share-watching page is removed first.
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

                            // Removing the share-watching page also resets the duo id in
                            // removeWatchShareSence, so later checks see no share.
                            if (mControlView.isWatchShareSenceMode()) {// 已经存在观看他人共享模式
                                // 重新加入主讲人模式
                                removeWatchShareSence();
                            }
                            // The last argument is the counted source number, used by
                            // addLargeSence as the screen id.
                            if (!mControlView.isLargeSenceMode()) {// 加入大场景主讲人模式
                                addLargeSence(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(),
                                        allMemberListSize);
                            }
                            // 主讲模式，加入小视频
                            if (mControlView.isLargeSenceMode()) {
                                // A small window only makes sense when another source exists
                                // beside the local one.
                                if (allMemberListSize > 1) {
                                    if (!mControlView.isSmallVideo()) {
                                        addSmallVideo();
                                    }
                                }
                            }
                        }
                        // Same gallery rule as the share branch: no gallery in mode 1, otherwise a
                        // full rebuild with three or more sources.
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

                    // Paging uses the snapshot mode. Mode 4 jumps to the share page. Mode 1 only
                    // refreshes the page indicator. Any other mode asks for the current screen,
                    // which setmScrollLayoutToScreen treats as "already there" and does nothing.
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
                    // Pushed after the pages are rebuilt so the new views get the local term id
                    // and conference mode.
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
        // Ignores indexes that do not exist: with 2 pages a request for index 2 does nothing. It
        // also does nothing when the index is already current. Only an actual jump refreshes the
        // page indicator.
        int pageCount = mScrollLayout.getChildCount();
        PubLogUtil.writeToFile(TAG, "设置滑动到哪页...." + "pageCount:" + pageCount + "  currentScreen:" + currentScreen
                + "  VideoSenceMode:" + videoSenceModel.getVideoSenceMode() + " getCurScreen:" + mScrollLayout.getCurScreen());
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
        // Toggles between gallery and speaker or share. From mode 1 or 4 with a gallery present,
        // it jumps to index 2 and sets mode 2. Mode 1 without a gallery swaps the large and small
        // windows instead. From mode 2 it jumps back to the large or share page, sets mode 1 or 4,
        // and tells the activity view to switch to scene 3. Only NullPointerException is caught.
        try {
            int videoSenceMode = videoSenceModel.getVideoSenceMode();
            log.E("changeScence...切换模式...." + videoSenceMode + " isGarraySenceMode: "
                    + mControlView.isGarraySenceMode() + " : " + mControlView.isLargeSenceMode() + " : " + mControlView.isWatchShareSenceMode());
            if (videoSenceMode == 4 || videoSenceMode == 1) {
                // Index 2 is the first page that update() treats as gallery (any page above 1).
                if (mControlView.isGarraySenceMode()) {
                    log.E("setPageControl...设置滑动到哪页..." + "33..2");
                    // 要回到第2页
                    setmScrollLayoutToScreen(2);
                    videoSenceModel.setVideoSenceMode(2);
                    if (mControlView.isWatchShareSenceMode()) {// 画廊共享模式
                        // The activity view is told whether the page being left was a share or a
                        // large page.
                        videoView.changeToScence(Configure.SenceView.SHARE_MODE_VIEW);
                    } else {
                        videoView.changeToScence(Configure.SenceView.LARGE_MODE_VIEW);
                    }
                } else if (videoSenceMode == 1) {
                    // Mode 4 without a gallery falls through and changes nothing.
                    changeLarageSmall();
                }
            } else if (videoSenceMode == 2) {
                // The large page wins if both exist; the share page is used only when no large
                // page exists.
                if (mControlView.isLargeSenceMode()) {
                    log.E("setPageControl...设置滑动到哪页..44...1");
                    setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
                    videoSenceModel.setVideoSenceMode(1);
                } else if (mControlView.isWatchShareSenceMode()) { // 共享模式
                    log.E("setPageControl...设置滑动到哪页..55...1");
                    setmScrollLayoutToScreen(Configure.SencePage.SHARE_MODE_page);
                    videoSenceModel.setVideoSenceMode(4);
                }
                // Sent for any mode-2 call, even when neither page was found and no jump happened.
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
        // Return to the large view. From gallery (mode 2) it jumps to the large or share page and
        // sets mode 1 or 4. In modes 1 and 4 with the browse layout, it returns the browse view to
        // its page 0.
        try {
            int videoSeneMode = videoSenceModel.getVideoSenceMode();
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
                    // A browse page above 0 shows a single member; its big stream is closed before
                    // leaving unless that member is the local terminal.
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
        // Pages first, then every model's data, so no page is left pointing at cleared data; only
        // NullPointerException is caught.
        try {
            log.E("VideoSceneMgrPrestenerImpl.......removeAllModeData....清除所有的模式和数据....");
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


//视频场景管理

    /**
     * 移除场景
     *
     * @param isHide 是否彻底移除驾驶场景
     */
    private void removeAllModeSence(boolean isHide) {
        // Removes every page. isHide true destroys the drive page, false only resets it so
        // initVideoSence can use it again. The order is gallery, then browse or large and share
        // pages, then drive, then own share. Whatever remains is then removed, and the pager
        // returns to index 0 with an empty indicator. Exceptions are printed and swallowed.
        try {
            int childCount = mScrollLayout.getChildCount();
            PubLogUtil.writeToFile(TAG, "removeAllModeSence......【start】......."
                    + "getChildCount:" + childCount
                    + "   getCurScreen:" + mScrollLayout.getCurScreen()
                    + "   isClear:" + isHide);
            // mControlView is checked here, after the pager has already been read for logging.
            if (null == mControlView) {
                return;
            }
            if (mControlView.isGarraySenceMode()) {
                removeGarrayModeSence();
            }
            // Browse layout pages are removed with isRemoveShare true, so the browse view also
            // drops its share-related content.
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
                // Reset keeps the drive view alive for a later addDriveSecnce, which then finds it
                // and removes it before adding it again.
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
                    // Clears the pager's own-share flag set by addShareOwnSence before removing
                    // that page.
                    mScrollLayout.setOwnSendShare(false);
                    mScrollLayout.removeView(view);
                }
            }
            // Final sweep so the pager is empty even if a page was not tracked by the view layer.
            int childCount2 = mScrollLayout.getChildCount();
            if (childCount2 != 0) {
                mScrollLayout.removeAllViews();
            }
            // Index 0 and an empty indicator are set so the next builder starts from a clean
            // layout.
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

    /**
     * Local USB camera frames are drawn into the large local renderer in mode 1 or into the small
     * one in mode 2; frames in other modes are dropped. The size is updated before the buffers so
     * the renderer knows the plane sizes of the new frame.
     */
    @Override
    public void onRenderLocalCallBack(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        try {
            int openMode = videoSenceModel.getVideoSenceMode();
            if (openMode == 1) {  //大USB视频
                if (mControlView.getUsbLocalGlFrameRender(true) != null) {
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

    /**
     * Adds the small window on the share-watching page below the header; video meetings only.
     */
    void addWatchSmallView() {
        if (!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "加入观看者共享小屏...........addWatchSmallView");
            mControlView.addWatchSmallView(videoView.getHeadHeight());

        }
    }

    /**
     * Video meetings only, matching addWatchSmallView.
     */
    void removeWatchSmallView() {
        if (!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "移出观看者共享小屏...........removeWatchSmallView");
            mControlView.removeWatchSmallView();
        }
    }

    /**
     * Adds the small window on the speaker page, then queues a local camera refresh because that
     * window can hold the local picture.
     */
    void addSmallVideo() {
        if (!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "加入主讲人模式中小屏...........addSmallVideo...getOpenOrCloseCamera:" + cameraModel.getOpenOrCloseCamera());
            mControlView.addSmallView(videoView.getHeadHeight());
            mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, Boolean.valueOf(cameraModel.getOpenOrCloseCamera())));
        }
    }

    /**
     * Removes the speaker page's small window; video meetings only.
     */
    void removeSmallVideo() {
        if (!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "移出主讲人模式中小屏...........removeSmallVideo");
            mControlView.removeSmallView();
        }
    }


    /**
     * Handles one member joining or leaving, or one share starting or stopping. isNewJoin tells
     * arrival from departure, termId is the member concerned, duoTermId the sharer, and isShare
     * whether the event is about sharing. synchronized only covers reading the list and posting;
     * the Runnable runs later on the handler thread. It ends by closing and reselecting streams
     * through updateSelectModeRemoteVideo.
     */
    @Override
    public synchronized void updateVideoModeSence(final Context context,
                                                  final boolean isNewJoin, final int termId,
                                                  int num, final int duoTermId, final boolean isShare) {
        // No work is posted when the member list is null or empty.
        final List sr = meetVideoModel.getMemberInfoList();
        if (sr != null && sr.size() > 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // While the local terminal shows its own-share page, membership changes do not
                    // touch the layout.
                    if (mControlView.isShareOwnSenceMode()) {
                        log
                                .E("updateVideoModeSence......本人共享，不更新其他模式...isNewJoin:"
                                        + isNewJoin
                                        + " termId:"
                                        + termId
                                        + " isShare:" + isShare);
                        return;
                    }

                    // Page flags captured before any change; the later branches re-query the view
                    // where a page may have just been added.
                    boolean isGarrayMode = mControlView.isGarraySenceMode();
                    boolean isWatchShareMode = mControlView.isWatchShareSenceMode();
                    boolean isLargeMode = mControlView.isLargeSenceMode();

                    // Passed on as the "select streams" flag: true makes
                    // updateSelectModeRemoteVideo run selectModeRemoteVideo at the end.
                    boolean isJumps = false;

                    // Page index before the change, used after departures to keep the user on the
                    // same page or move back one.
                    int currentPage = mScrollLayout.getCurScreen();
                    int size = getAllMemberListNum(sr);
                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence... size:" + size + "  isNewJoin:"
                            + isNewJoin + "  termId:" + termId + " isShare:" + isShare
                            + "  duoTermId:" + duoTermId + "    画廊:" + isGarrayMode
                            + "  观看者共享模式:" + isWatchShareMode + "  主讲人模式:" + isLargeMode
                            + "  currentPage:" + currentPage + "    当前模式:"
                            + videoSenceModel.getVideoSenceMode());

                    // A departure of the sharer closes that share stream first; closeOtherShare
                    // also drops mode 4 back to 1.
                    if (!isNewJoin && (termId == duoTermId)) {
                        closeOtherShare(duoTermId);
                    }

                    if (isNewJoin) {
                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence...isNewJoin...true...termId:" + termId
                                + " duoTermId:" + duoTermId + "    当前模式:" + videoSenceModel.getVideoSenceMode());
                        // Arrival event for the sharer, meaning a share has started: the share
                        // pages replace the speaker pages.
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

                                if (mControlView.isWatchShareSenceMode() && size > 1) {
                                    if (!mControlView.isWatchSmallVideo()) {
                                        addWatchSmallView();
                                    }
                                }
                            }

                            // With three or more sources: the gallery is built if missing. If it
                            // exists and this is a share start, it is left alone because no member
                            // was added. Otherwise one gallery item is added for the newcomer.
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

                                // A member joined while the browse-share page is shown: any
                                // speaker browse page is removed, a small window is added once
                                // there are two or more sources, and a browse item is added when
                                // the browse rules allow.
                                if (mControlView.isBrowseSceneMode()) {
                                    removeBrowseModeScene(false);
                                }
                                if (size > 1) {
                                    if (!mControlView.isWatchSmallVideo()) {
                                        addWatchSmallView();
                                    }
                                }

                                if (SRUtil.isAddBrowseScene(size, meetVideoModel.getBrowseMemberListSize()) && mControlView.isBrowseShareSceneMode()) {
                                    addBrowseShareSceneItem();
                                }

                                // Gallery is updated in place (one item) when it exists, or built
                                // when the source count reaches 3.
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
                                // A member joined in the browse speaker layout: the browse page is
                                // ensured, then the small window and a browse item.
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
                            // A member joined while another terminal's share is watched in the
                            // standard layout: a large page is removed if present and the small
                            // window is added when needed.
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
                                // A member joined in the standard speaker layout: the large page
                                // is ensured and the small window added from two sources.
                                if (!isLargeMode) {
                                    addLargeSence(context, meetVideoModel.getConfId(),
                                            meetVideoModel.getCurrentNickName(), size);
                                }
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
                        // After a share starts: on the drive page (mode 3) only the indicator is
                        // refreshed and streams are reselected. In other modes the pager jumps to
                        // the share page if it exists and is not current. Streams are reselected
                        // only when no jump happened.
                        if (isShare) {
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
                                if (pageCount > Configure.SencePage.SHARE_MODE_page && currentPage != Configure.SencePage.SHARE_MODE_page) {
                                    mScrollLayout.setToScreen(Configure.SencePage.SHARE_MODE_page);
                                    videoView.setPageControl(mScrollLayout.getChildCount(),
                                            mScrollLayout.getCurScreen());
                                } else {
                                    isJumps = true;
                                }
                            }
                        } else {
                            // A plain arrival keeps the current page, refreshes the indicator and
                            // reselects streams.
                            pageCount = mScrollLayout.getChildCount();
                            PubLogUtil.writeToFile(TAG, "新终端加入时页数...pageCount:"
                                    + pageCount + "  currentPage:" + currentPage);
                            videoView.setPageControl(pageCount,
                                    mScrollLayout.getCurScreen());
                            isJumps = true;
                        }
                    } else {
                        // Departure branch: either a member left, or a share stopped (isShare).
                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence...isNewJoin...false..termId:" + termId
                                + " duoTermId:" + duoTermId);
                        // 离开者是共享者
                        if (termId == duoTermId) {
                            // The sharer left or stopped: the share pages go and the speaker page
                            // is rebuilt. An existing browse or large page is removed before
                            // adding, because the add methods return early when their page already
                            // exists.
                            PubLogUtil.writeToFile(TAG,
                                    "updateVideoModeSence............离开的人是共享者..........getBrowseCurrentPage"
                                            + ":" + mControlView.getBrowseCurrentPage());
                            if (SRUtil.isShowBrowseScene()) {
                                if (mControlView.isBrowseShareSceneMode()) {
                                    removeBrowseShareScene(false);
                                }
                                if (!mControlView.isBrowseSceneMode()) {
                                    // false keeps the current scene mode, since the paging step
                                    // below sets the mode for page 1.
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

                            // Gallery after the sharer leaves. If only the share stopped, the
                            // gallery stays unless fewer than three sources remain, because the
                            // member is still present. If the member left, the gallery goes below
                            // three sources, otherwise just that member's item is removed.
                            int confMode = meetVideoModel.getConfMode();
                            if (confMode == 1) {
                                removeGarrayModeSence();
                            } else {
                                if (isGarrayMode) {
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
                            // An ordinary participant left: the small window goes when one source
                            // or fewer remains, and browse items and gallery items are trimmed.
                            log.E("updateVideoModeSence............离开的人是参会人.............getBrowseCurrentPage"
                                    + ":" + mControlView.getBrowseCurrentPage());
                            if (SRUtil.isShowBrowseScene()) {
                                if (mControlView.isBrowseShareSceneMode()) {
                                    log.E("updateVideoModeSence.......浏览模式....共享模式..");
                                    if (size <= 1) {
                                        if (mControlView.isWatchSmallVideo()) {
                                            removeWatchSmallView();
                                        }
                                    }

                                    // Below three sources every browse item goes. Otherwise only
                                    // the leaver's items are removed, where srcid -1 means all of
                                    // that member's camera positions.
                                    if (size < 3) {
                                        removeBrowseShareSceneAllItem();
                                    } else {
                                        removeBrowseShareSceneItem(termId, -1);
                                    }

                                    int confMode = meetVideoModel.getConfMode();
                                    if (confMode == 1) {
                                        removeGarrayModeSence();
                                    } else {
                                        // In the share layouts the gallery is dropped only when
                                        // the count falls below 1; otherwise the leaver's item is
                                        // removed.
                                        if (isGarrayMode) {
                                            if (size < 1) {
                                                removeGarrayModeSence();
                                            } else {
                                                removeGarraySenceItem(termId);
                                            }
                                        }
                                    }
                                } else {
                                    // Same trimming for the browse speaker page, then the gallery
                                    // with the below-three rule.
                                    if (mControlView.isBrowseSceneMode()) {
                                        log.E("updateVideoModeSence.......浏览模式....主讲人模式..");
                                        if (size <= 1) {
                                            if (mControlView.isSmallVideo()) {
                                                removeSmallVideo();
                                            }
                                        }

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
                                // Standard share layout: small window removal and gallery trimming
                                // only; the share page itself stays.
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
                                            if (size < 1) {
                                                removeGarrayModeSence();
                                            } else {
                                                removeGarraySenceItem(termId);
                                            }
                                        }
                                    }
                                } else {
                                    // Standard speaker layout: the small window is removed at one
                                    // source or fewer.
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
                        // Restoring the page. If the old index still exists, the pager stays or
                        // jumps back to it and streams are reselected, except when a share stopped
                        // while in gallery mode. If the old index is gone, it moves back one: for
                        // example, old page 3 with only 3 pages left goes to page 2 and skips
                        // reselection. Old page 0 stays and reselects.
                        if (currentPage < pageCount) {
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
                                // The pager drifted during the rebuild, so it is put back on the
                                // old index.
                                mScrollLayout.setToScreen(currentPage);
                                isJumps = true;
                            }
                            // Back on page 1 the mode is set from whichever page exists there: 4
                            // for share, 1 for large. Box platforms instead switch the activity to
                            // scene 3 and keep the mode.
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
                            // toIdx is the previous index; it is used only when the old page
                            // disappeared.
                            int toIdx = currentPage;
                            if (currentPage > 0) {
                                toIdx--;
                                mScrollLayout.setToScreen(toIdx);
                                isJumps = false;
                            } else {
                                isJumps = true;
                            }

                            // In an audio meeting, stepping back onto page 0 raises a scene-change
                            // event and skips reselection here.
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
                        videoView.setPageControl(pageCount,
                                mScrollLayout.getCurScreen());
                    }

                    // Pushed whichever branch ran, so the view knows the local term and conference
                    // mode after the change.
                    mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());// 抽屉页面通手动选看时更新当前窗口正在显示的term
                    mControlView.setCurConfMode(meetVideoModel.getConfMode()); // 设置当前会议模式给控制view备用
                    PubLogUtil.writeToFile(TAG,
                            "updateSelectModeRemoteVideo.........end........."
                                    + "isNewJoin：" + isNewJoin + "   isShare:" + isShare
                                    + "   termId :" + termId
                                    + "   duoTermId :" + duoTermId
                                    + "  isSelectVideo:" + isJumps + "   getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
                    // Closes the departed member's or stopped share's streams, then reselects if
                    // isJumps asks for it.
                    updateSelectModeRemoteVideo(isNewJoin, isShare, termId, isJumps);
                }
            });
        }
    }

    /**
     * Handles a camera turning on or off. A term id of 0 or the local id means the local camera;
     * anything else is remote. Remote opens refresh the browse pages and reselect the stream.
     * Remote closes close each of the member's source streams and show placeholders. In gallery
     * mode the matching tiles are refreshed at the end. A null bean is ignored.
     */
    @Override
    public void openOrCloseCamera(TermBean termB) {
        if(null ==  termB) {
            return ;
        }
        int termId = termB.getTermId();
        boolean isOpen = termB.isStatus();
        log.E("VideoSceneMgrPrestenerImpl...openOrCloseCamera..isOpen:" + isOpen + " termId:" + termId + " getCurrentTermId: "+meetVideoModel.getCurrentTermId());
        if (isOpen) {//打开摄像头
            //打开本地摄像头
            if (0 == termId || termId == meetVideoModel.getCurrentTermId()) {
               // false here means "not closed": isOpenOrCloseLocalCamera stores the camera-closed
               // flag.
               isOpenOrCloseLocalCamera(false);
            } else {//打开远程摄像头
                // Browse pages depend on which members have cameras on, so they are rebuilt on the
                // handler thread.
                if(SRUtil.isShowBrowseScene()){
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_BROWSE_SCENE_VIEW, termB));
                }
                openCameraSelect(termB);
            }
        } else {////关闭摄像头
            // Remote camera off: every listed source stream is closed, so no frames arrive for it.
            if (0 != termId && termId != meetVideoModel.getCurrentTermId()) {
                //关闭视频
                List<Integer> srcids = termB.getSrcids();
                if (null != srcids) {
                    for (int i = 0; i < termB.getSrcids().size(); i++) {
                        int srcid = srcids.get(i);
                        closeRemoteVideo(termId, srcid);
                    }
                }
                // In mode 1 a placeholder is shown if the member held the large or the small slot;
                // either match queues the same RENDER_NOIMAGE_LARGE message with false.
                if (videoSenceModel.getVideoSenceMode() == 1) {//正常情况下关闭视频要同步关闭
                    SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();//大画面
                    SrcidMemeber smallTermId = videoSenceModel.getSmallTermId();//小画面

                    if (largeTermId != null && termId == largeTermId.getTermId()) {
                        log.E("VideoSceneMgrPrestenerImpl...000000....false..");
                        renderNoImageLarge(false);
                    } else if (smallTermId != null && termId == smallTermId.getTermId()) {
                        log.E("VideoSceneMgrPrestenerImpl...000000....false..");
                        renderNoImageLarge(false);
                    }

                } else if (videoSenceModel.getVideoSenceMode() == 4) {
                    // In mode 4 only the share page's small window can show this member.
                    SrcidMemeber watchSmallTermId = videoSenceModel.getWatchSmallTermId();//共享观众模式中的小流

                    if (watchSmallTermId != null &&  termId== watchSmallTermId.getTermId()) {
                        renderNoImageShare(false);
                    }
                }
                //更改菜单上视频状态
                if(SRUtil.isShowBrowseScene()){
                    // Browse pages are refreshed to drop the member's pages.
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_BROWSE_SCENE_VIEW, termB));
                }
            } else {
                //关闭本地摄像头
                isOpenOrCloseLocalCamera(true);
            }
        }
        // Gallery tiles are refreshed only in gallery mode: the local tile when the change is
        // local, the remote tiles otherwise.
        if (mControlView.isGarraySenceMode() && videoSenceModel.getVideoSenceMode() == 2) {
            if (0 == termId || termId == meetVideoModel.getCurrentTermId()) {
                mHandler.sendEmptyMessage(UPDATE_GALLERY_MYRENDER_LIST);
            } else {
                mHandler.sendEmptyMessage(UPDATE_CALLERY_RENDER_LIST);
            }
        }
    }
    /**
     * Reopens a remote camera stream in the slot that already holds that member. The first listed
     * source id is used, 0 if none are listed. Nothing happens for the local term, while the
     * own-share page is shown, or in mode 3. In modes 1 and 4 only browse page 0 counts, because
     * other browse pages show one member each.
     */
    private void openCameraSelect(TermBean termB) {
        if (termB == null) {
            return;
        }
        int termId = termB.getTermId();
        int srcid = 0;
        List<Integer> srcids = termB.getSrcids();
        if(null != srcids && termB.getSrcids().size()>0){
             srcid =     termB.getSrcids().get(0);
        }
        log.E("openCameraSelect........termId="+termId+"    srcid:"+srcid+"  isShareOwnSenceMode : "+mControlView.isShareOwnSenceMode());
        if (0 != termId && termId != meetVideoModel.getCurrentTermId() && !mControlView.isShareOwnSenceMode() && videoSenceModel.getVideoSenceMode() != 3) {
            //正常打开视频
            if (videoSenceModel.getVideoSenceMode() == 1) {
                int browsePage = mControlView.getBrowseCurrentPage();
                if(browsePage == 0){
                    log.E("openCameraSelect.....重新选看主讲人模式................");
                    SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();//大画面
                    SrcidMemeber smallTermId = videoSenceModel.getSmallTermId();//小画面

                    // The match needs both term and source id; the large slot gets the big stream
                    // type and the small slot the small type.
                    if (largeTermId != null && termId == largeTermId.getTermId() && largeTermId.getSrcid() == srcid) {
                        selectRemoteVideo(termId, srcid, BaseConfiguration.selectVideoType.videoBigType);
                    } else if (smallTermId != null && termId == smallTermId.getTermId() && smallTermId.getSrcid() == srcid) {
                        selectRemoteVideo(termId, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                    }
                }else {
                    log.E("openCameraSelect....主讲人浏览模式下................browsePage:"+browsePage);
                }

            } else if (videoSenceModel.getVideoSenceMode() == 2) {//画廊模式下选小流
                // Gallery tiles use the small stream. The list size is read once, so a list that
                // shrinks during the loop raises IndexOutOfBoundsException, which is logged.
                try {
                    if (mControlView.getRenderEntryList() != null) {
                        for (int i = 0, size = mControlView.getRenderEntryList().size(); i < size; i++) {
                            RenderEntry renderEntry = mControlView.getRenderEntryList().get(i);
                            if (renderEntry != null && renderEntry.getTermId() == termId && renderEntry.getSrcid() == srcid) {
                                selectRemoteVideo(termId, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                                break;
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    StringUtil.Exceptionex(TAG,"***画廊模式***NullPointerException",e);
                }catch (IndexOutOfBoundsException e){
                    StringUtil.Exceptionex(TAG,"***画廊模式***IndexOutOfBoundsException",e);
                }

            } else if (videoSenceModel.getVideoSenceMode() == 4) {//共享模式下选小流
                // Only when the share page's small window exists and holds this exact term and
                // source.
                if (mControlView.isWatchSmallVideo()) {
                    int browsePage = mControlView.getBrowseCurrentPage();
                    if(browsePage == 0){
                        log.E("openCameraSelect.....重新选看共享模式小流................");
                        SrcidMemeber watchSmallTermId = videoSenceModel.getWatchSmallTermId();//共享观众模式中的小流
                        if (watchSmallTermId != null  && termId == watchSmallTermId.getTermId() && srcid == watchSmallTermId.getSrcid()) {
                            selectRemoteVideo(termId, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                        }
                    }else {
                        log.E("openCameraSelect....共享浏览模式下................browsePage:"+browsePage);
                    }

                }
            }
        }
    }
    /**
     * 打开/关闭本地视频
     */
    public void isOpenOrCloseLocalCamera(boolean isOpen) {
        // Parameter true means the local camera is closed; the flag is stored in the camera model
        // and the local tiles are refreshed through the handler.
        log.E("openOrCloseLocalCamera....更新视频的相机...localCamera: "+isOpen+" .....getOpenOrCloseCamera:"+cameraModel.getOpenOrCloseCamera());
                cameraModel.setOpenOrCloseCamera(isOpen);
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE,isOpen));
    }

    /**
     * 更新画廊模式
     */
    private void setUpdateGalleryModeSence(boolean isOpen) {
        // Queues the gallery refresh; isOpen is carried to setUpdateGalleryModeSenceMsg and
        // decides whether streams are opened.
        log.E("更新画廊模式，重新选流......setUpdateGalleryModeSence...isOpen:"+isOpen);

        mHandler.sendMessage(mHandler.obtainMessage(SET_UPDATE_GALLERY_MODE_SENCE,isOpen));
    }

    /**
     * Runs on the handler thread. The model's gallery list becomes the sort list, the tiles are
     * refreshed in mode 2, and when asked the streams for the current gallery page are opened. An
     * empty or null list does nothing.
     */
    private void setUpdateGalleryModeSenceMsg(boolean isOpen) {
        List gralleryList = meetVideoModel.getGalleryMemberList();
        if (gralleryList == null || gralleryList.size() <=0) {
            return;
        }
        log.E("更新画廊模式，重新选流....setUpdateGalleryModeSenceMsg......gralleryList:"+gralleryList.size()+"  isOpen:"+isOpen+"    getVideoSenceMode:"+videoSenceModel.getVideoSenceMode());
        // The sort list must be set before the tile refresh, because
        // updateGalleryRenderListToHandler reads it.
        videoSenceModel.setGalleryTermIdSortList(gralleryList);
        if (videoSenceModel.getVideoSenceMode() == 2) {
            updateGalleryRenderListToHandler();//更新view 未订制的渲染
            updateGalleryMRenderListToHandler();
        }
        if(isOpen){
            openPageVideoList(gralleryList);
        }
    }

    /**
     * 移除观察者共享模式
     */
    private void removeWatchShareSence(){
        // Removes the share-watching page and, only if a page was actually removed, clears the
        // sharer id so other paths see no share.
        View watchShareView = mControlView.removeWatchShareSence();
        if(watchShareView != null && mScrollLayout != null){
            PubLogUtil.writeToFile(TAG,"移除观看者共享模式.....removeWatchShareSence");
            mScrollLayout.removeView(watchShareView);
            if( meetVideoModel.getDuoTermId() != 0){
                log.E("观看者共享模式被移出时，清除当前共享者....setDuoTermId:0");
                meetVideoModel.setDuoTermId(0);
            }
        }
    }


    /**
     * 选择模式的视频流
     */
    @Override
    public void selectModeRemoteVideo() {
        // Central stream selection for the current mode. It picks which member goes large or small
        // and opens the high or low stream. It also handles the browse sub-pages, the gallery page
        // and the drive mode. Callers are the scene-change event, the browse page change event and
        // updateSelectModeRemoteVideo. Exceptions after the first block are logged.
        PubLogUtil.writeToFile(TAG, "selectModeRemoteVideo..SRSdkJni.设置模式对应的选流..000000000000000000000000000000000000000000000..........getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
        // Members other than the local terminal; an empty result means the local terminal is
        // alone.
        List<MemberInfo> memberInfos = meetVideoModel.getRemoveSelfMemberList();
        if (memberInfos == null || memberInfos.size() == 0) {
            if (videoSenceModel.getVideoSenceMode() == 1) {// //主讲人模式
                log.E("selectModeRemoteVideo.....SRSdkJni.主讲人模式.......只有自己.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                // Alone in mode 1: the local terminal goes large with source 0 and the small slot
                // is cleared to term 0.
                setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                videoSenceModel.setSmallTermId(0, 0);
                setLarageSmallMember();
            } else if (videoSenceModel.getVideoSenceMode() == 4) {// 共享模式
                log.E("selectModeRemoteVideo....SRSdkJni..共享模式.......只有自己.......getDuoTermId:" + meetVideoModel.getDuoTermId());
                // Alone in mode 4: if another terminal's share is known it is opened and the small
                // slot cleared; otherwise the share is the local one.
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
            // Counted by camera source, so one remote member with two cameras gives 2 and one
            // camera device with no sources gives 0.
            int length = getAllMemberListNum(memberInfos);
            log.E("selectModeRemoteVideo..SRSdkJni.设置模式对应的选流...length="+length+"    SenceMode:"+videoSenceModel.getVideoSenceMode());
            // Remote members exist but expose no countable source: in mode 1 the local terminal is
            // shown large alone.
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
                    // Leaving gallery for mode 1, so the gallery current page is set to -1 (no
                    // gallery page active).
                    if (mControlView.isGarraySenceMode()) {
                        mControlView.changeGalaryCurItem(-1);
                    }
                    // Exactly one remote source. If the slots are swapped (the remote is small),
                    // the swap is kept and the remote gets the low stream. Otherwise the remote
                    // goes large on the high stream and the local terminal small.
                    if (length == 1) {//只有两个人开会
                        int term_Id = 0;
                        int srcid = 0;
                        // null makes lockVideoId use the remote member list, with the watch flag
                        // taken from the mode.
                        SrcidMemeber memberTerm = lockVideoId(null);
                        if (memberTerm == null) return;
                        term_Id = memberTerm.getTermId();
                        srcid = memberTerm.getSrcid();
                        log.E("selectModeRemoteVideo..SRSdkJni.只有2个人在会....term_Id：" + term_Id + "   srcid:" + srcid + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId() + "    isChangeLarageSmall:" + isChangeLarageSmall());
                        if (isChangeLarageSmall()) {//大小屏互换了
                            setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                            videoSenceModel.setSmallTermId(term_Id, srcid);
                            openLowRemoteCloseOtherVideo(term_Id, 0, srcid);
                        } else {
                            setLargeSenceTermId(term_Id, srcid);
                            videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                            openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                        }
                        setLarageSmallMember();
                    } else {
                        // Two or more remote sources. Browse page 0 shows the large and small
                        // slots; a higher browse page shows one member.
                        int currentPage = mControlView.getBrowseCurrentPage();
                        if (currentPage == 0) {//在主讲人大小屏模式下
                            // Focus comes from lock, then active speaker, then host, then the
                            // first remote.
                            SrcidMemeber memberTerm = getFocusId(memberInfos, false);
                            if (memberTerm == null) return;
                            int term_Id = memberTerm.getTermId();
                            int srcid = memberTerm.getSrcid();
                            log.E("selectModeRemoteVideo.SRSdkJni..主讲人模式下..term_Id : " + term_Id + "   srcid:" + srcid + "  length:" + length + " isChangeLarageSmall:" + isChangeLarageSmall());
                            if (isChangeLarageSmall()) {//大小屏切换了
                                // In this branch length is at least 2, so a swapped layout is
                                // reset: the focus goes large on the high stream and the local
                                // terminal small.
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
                                // Compares the focus with the stream recorded as currently
                                // selected big in the meet model; only a change of term or source
                                // closes the old big stream.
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
                                // Example: the old big is (7,1) and the focus is (9,0), so the
                                // previous large is closed. But if the large slot already holds
                                // (9,0), the close target becomes the old big (7,1), so the stream
                                // just chosen is not closed.
                                if (largeMemer != null && largeMemer.getTermId() != 0 && oldBigTermId != 0 && (term_Id != oldBigTermId || (term_Id == oldBigTermId && srcid != oldBigSrcid))) {//上次的大流关闭
                                    int closeId = largeMemer.getTermId();
                                    int closeSrcid = largeMemer.getSrcid();
                                    if (term_Id != 0 && closeId != 0) {
                                        if (term_Id == closeId && srcid == closeSrcid) {
                                            closeId = oldBigTermId;
                                            closeSrcid = oldBigSrcid;
                                        }
                                    }
                                    log.E("selectModeRemoteVideo..SRSdkJni....要关闭的大流....closeId:" + closeId + "    closeSrcid:" + closeSrcid);
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    // Camera on: the new big stream is opened with a delayed close
                                    // of the old one. Camera off: the slot is set and the old
                                    // remote stream closed, since no video will come.
                                    if (meetVideoModel.getIsCamera_on(term_Id, srcid)) {
                                        setLargeSenceTermId(term_Id, srcid);
                                        log.E("selectModeRemoteVideo..SRSdkJni........term_Id:" + term_Id + "    srcid:" + srcid + "  closeId:" + closeId + "  closeSrcid:" + closeSrcid);
                                        openAndDelayHighRemoteVideo(term_Id, srcid, closeId, closeSrcid, true);
                                    } else {//不需要打开
                                        setLargeSenceTermId(term_Id, srcid);
                                        if (closeId != meetVideoModel.getCurrentTermId()) {
                                            closeRemoteVideo(closeId, closeSrcid);
                                        }
                                    }
                                } else {
                                    // No previous large or no recorded big stream: the focus goes
                                    // large, opening its high stream and closing the others.
                                    log.E("selectModeRemoteVideo..SRSdkJni.主讲人模式下111111..term_Id : " + term_Id + "    srcid:" + srcid + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                                    setLargeSenceTermId(term_Id, srcid);
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                                }
                            }
                            log.E("LargeVideoSceneonRender..SRSdkJni...setLarageSmallMember..2262261....设置大小屏");
                            setLarageSmallMember();
                        } else {//浏览模式
                            // Browse sub-page N shows browse member N-1. A missing, offline or
                            // camera-off member returns without selection. The large or share view
                            // is told to change its sliding state first.
                            PubLogUtil.writeToFile(TAG, "selectModeRemoteVideo..SRSdkJni..切换到了预览模式.....browsePage=" + currentPage);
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
                            log.E("selectModeRemoteVideo..SRSdkJni..切换到了预览模式..000...term_Id=" + term_Id + "    srcid:" + srcid);
                            videoSenceModel.setBrowseTermId(term_Id, srcid);
                            openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                            log.E("selectModeRemoteVideo..SRSdkJni..切换到了预览模式..111...term_Id=" + term_Id + "    srcid:" + srcid);
                            setBrowseVideoMember(memberInfo);
                        }
                    }
                } else if (videoSenceModel.getVideoSenceMode() == 2) {//画廊模式
                    // Switching into gallery changes the sliding state of the page being left, and
                    // the browse view goes back to its page 0.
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
                    // Box platforms close the share stream when leaving the share page for
                    // gallery.
                    if (PlatFormTypeUtil.isBox() && mControlView.isWatchShareSenceMode()) {//盒子端从共享切换到画廊时关闭共享流
                        log.E("selectModeRemoteVideo..changeGalaryCurItem.画廊模式 关闭共享流" + meetVideoModel.getDuoTermId());
                        closeRemoteShareVideo(meetVideoModel.getDuoTermId());
                    }
                    SrcidMemeber memberTerm = getFocusId(memberInfos, false);
                    if (memberTerm == null) return;
                    term_Id = memberTerm.getTermId();
                    srcid = memberTerm.getSrcid();
                    PubLogUtil.writeToFile(TAG, "SRVideoActivity..当前画廊模式页..."+"term_Id:"+term_Id+" currentPage:"+currentPage);
                    // The large slot still gets the focus so the gallery highlight
                    // (getGrallyLockId) has a member.
                    setLargeSenceTermId(term_Id, srcid);
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                    // The gallery page index is the pager index minus OTHER_MODE_NUM, the number
                    // of pages before the gallery; a negative value means the pager is not on a
                    // gallery page and no gallery streams are opened.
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
                    // Mode 4 on browse page 0 shows the share plus the small window; higher pages
                    // show one browse member.
                    int currentPage = mControlView.getBrowseCurrentPage();
                    if (currentPage == 0) {
                        // Called even when the duo id is the local one; openRemoteShareVideo
                        // itself skips id 0.
                        openRemoteShareVideo(meetVideoModel.getDuoTermId());
                        if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId() && meetVideoModel.getDuoTermId() != 0) {
                            videoSenceModel.setWatchShareTermId(meetVideoModel.getDuoTermId());
                            int term_Id = 0;
                            int srcid = 0;
                            // true keeps the local terminal out of the small window while watching
                            // a share.
                            SrcidMemeber memberTerm = getFocusId(memberInfos, true);
                            if (memberTerm == null) return;
                            term_Id = memberTerm.getTermId();
                            srcid = memberTerm.getSrcid();
                            setWatchShareSmall(term_Id, srcid);
                            log.E("SRVideoActivity..selectModeRemoteVideo...共享模式（小屏）....smallTermId：" + term_Id + "   srcid:" + srcid + " getDuoTermId: " + meetVideoModel.getDuoTermId());
                            // Opens the small member's low stream and the share stream together
                            // and closes the rest; it also marks the share model as watching
                            // another terminal's share.
                            openLowRemoteAndShareVideoCloseOtherVideo(term_Id, srcid, meetVideoModel.getDuoTermId());
                        } else {
                            // Own share: the local id is recorded as the share owner, and the same
                            // zero and -1 arguments used in mode 3 are passed to the low-stream
                            // call.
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
                    // Drive mode: the sliding state of the large or share page is reset, browse
                    // returns to page 0, and the select presenter is called with term 0 and -1, as
                    // for the own-share case.
                    if (mControlView.isLargeSenceMode()) {
                        mControlView.changeLargeView();
                    } else if (mControlView.isWatchShareSenceMode()) {
                        mControlView.changeWatchShareView();
                    }
                    if (SRUtil.isShowBrowseScene()) {
                        mControlView.changeBrowseView(0);
                    }
                    openLowRemoteCloseOtherVideo(0, 0, -1);
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***selectModeRemoteVideo***Exception***", e);
        }
    }

    /**
     * 获取焦点id(获取term_id和srcid)
     */
    private SrcidMemeber getFocusId(List<MemberInfo> memberInfos, boolean isWatch) {
        // Picks the member to focus on. The server lock comes first, but when watching a share a
        // lock on the local terminal is replaced by the first remote member. Without a lock it
        // tries the current speaker, then the host, then the first remote member, and a local pick
        // is replaced the same way. Exceptions are logged, which can leave the result null.
        SrcidMemeber memberTerm = null;
        boolean isFindFocus=false;
        try {
            memberTerm = meetVideoModel.getLockTerm();
            if (memberTerm != null && memberTerm.getTermId() != 0) {
                log.E("getFocusId..............有焦点视频.......getTermId=" + memberTerm.getTermId() + "    getSrcid:" + memberTerm.getSrcid() + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                if (isWatch && memberTerm.getTermId() == meetVideoModel.getCurrentTermId()) {
                    memberTerm = getTermIdNoSelf(memberInfos);
                }
                // A lock was found, so the speaker and host fallbacks below are skipped.
                isFindFocus=true;
            } else {
                log.E("getFocusId......没有焦点视频.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
            }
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
                // If neither speaker nor host exists the first remote member is used; a pick that
                // is the local terminal is replaced the same way.
                if (memberTerm == null) {
                    memberTerm = getTermIdNoSelf(memberInfos);
                } else {
                    if (memberTerm.getTermId() == meetVideoModel.getCurrentTermId()) {
                        memberTerm = getTermIdNoSelf(memberInfos);
                    }
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***getFocusId***Exception***", e);
        }
        if (memberTerm != null) {
            log.E("getFocusId....."+"term_Id:" + memberTerm.getTermId() + "    getSrcid:" + memberTerm.getSrcid());
        }
        return memberTerm;
    }

    /**
     * Returns the first list entry, or the second when the first is the local terminal; null for a
     * null or empty list.
     */
    private SrcidMemeber getTermIdNoSelf(List<MemberInfo> memberInfos) {
        SrcidMemeber memberTerm = null;
        if (memberInfos != null && memberInfos.size() > 0) {
            int id = memberInfos.get(0).getTermid();
            int srcId = memberInfos.get(0).getCameraVideoId();
            if (id == meetVideoModel.getCurrentTermId()) {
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
        // Only records the small window member in the model; the view follows on the next
        // setLarageSmallMember.
        PubLogUtil.writeToFile(TAG, "setWatchShareSmall....设置共享模式小屏显示....  smallTermId: " + term_Id + "    srcid:" + srcid + "..getCurrentTermId:" + meetVideoModel.getCurrentTermId());
        videoSenceModel.setWatchSmallTermId(term_Id, srcid);
    }

    /**
     * 结束共享
     */
    @Override
    public void requestStopSendDualVideo() {
        // No sharer known means no share stream to close.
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
        // Only the drive page shows meeting status (mic, camera and the like), so nothing happens
        // without it.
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
        // The new size is stored before changeScreen reads it. The layout re-snap runs only while
        // a scroll is in progress. The orientation flag is saved in the model for the per-page
        // layout calls.
        try {
            this.sw = sw;
            this.sh = sh;
            PubLogUtil.writeToFile(TAG, "VideoCapture....onConfigurationChanged.....setRequestedOrientation...isScroll: " + isScroll + "    sw:" + this.sw + "   sh:" + this.sh + "  isScreen:" + isScreen);
            videoSenceModel.setScreenStatus(isScreen);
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
        // Applies to both the large page and the browse page, since only one of them exists at a
        // time.
        if(mControlView==null)return;
        mControlView.updateLargeNameLayout( isShow);
        mControlView.updateBrowseNameLayout( isShow);
    }



    /**
     * @param showName 显示或者隐藏
     */
    @Override
    public void updateWathShareNameLayout(boolean showName) {
        // Share page and browse page names are toggled together.
        if (mControlView == null) {
            return;
        }
        mControlView.updateWathShareNameLayout(showName);
        mControlView.updateBrowseNameLayout(showName);
    }

    @Override
    public void acceptAddWatchLabel(ScreenLableAttr attr) {
        // Queued so the view call runs on the handler thread; a null label or a missing handler
        // drops the request.
        log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel...");
        if (mHandler != null && attr != null) {
            log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..11.");
            mHandler.sendMessage(mHandler.obtainMessage(REQUEST_ADD_WATCH_LABEL, attr));
        }

    }

    @Override
    public int getBrowseCurrentPage() {
        // 0 when no view exists, the same value as "browse page 0".
        if (mControlView == null) {
            return 0;
        }
        return mControlView.getBrowseCurrentPage();
    }


    @Override
    public SrcidMemeber getWatchSmallTermId() {
        // Null once no scene model exists.
        if (videoSenceModel == null) {
            return null;
        }
        return videoSenceModel.getWatchSmallTermId();
    }

    @Override
    public void changeCamera(int tid, SRSourceInfo srSourceInfo) {
        // A terminal with the same name rejoined. A one-source TermBean is built from the new
        // source and its live flag, the selected stream is reset to the new source, and
        // openOrCloseCamera then opens or closes it like any camera change.
        if (srSourceInfo == null) {
            return;
        }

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
        if (mControlView == null) {
            return 0;
        }
        return mControlView.getSmallVideoTop();
    }

    @Override
    public void isShowOrHideSmallVideo(boolean isShowSmallShadown) {
        // Queued; the handler pairs the Boolean with the local camera-closed flag.
        mHandler.sendMessage(mHandler.obtainMessage(ISSHOW_OR_HIDE_SAMLLVIDEO, isShowSmallShadown));
    }

    @Override
    public void removeLargeSenceSamllView() {
        // Null view means nothing to remove.
        if (mControlView != null) {
            mControlView.removeLargeSenceSamllView();
        }
    }

    @Override
    public void setMaster() {
        // Only while watching a share: the small window is moved to the current focus, which is
        // never the local terminal here.
        if (mControlView.isWatchShareSenceMode()) {
            List<MemberInfo> memberList = meetVideoModel.getRemoveSelfMemberList();
            SrcidMemeber getFocusId = getFocusId(memberList, true);
            if (getFocusId == null) {
                return;
            }
            setWatchShareSmall(getFocusId.getTermId(), getFocusId.getSrcid());
        }
    }


    /**
     * Reorders the stored size to match the orientation: portrait gets the smaller side as width,
     * landscape the larger. For example, sw 1920 and sh 1080 in portrait call setVertical(1080,
     * 1920).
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
     * Relayouts every page that exists for landscape. The large page refreshes its local video,
     * the share page resizes its renderer to the real pull view size, the gallery refreshes, the
     * own-share page relayouts, and the drive page gets the new size.
     */
    private void setlandscape(int w, int h) {
        PubLogUtil.writeToFile(TAG, "setlandscape:onConfigurationChanged...... w:" + w + "   h:" + h);


        if (mControlView.isLargeSenceMode()) {
            PubLogUtil.writeToFile(TAG, "setlandscape:onConfigurationChanged.......主讲人模式.....");
            mControlView.updateLocalVideo(videoSenceModel.getScreenStatus());

        }

        if (mControlView.isWatchShareSenceMode()) {
            watchShareRenderer = mControlView.getWatchShareRenderer();
            if (watchShareRenderer != null) {
                // The share renderer is sized from the configured pull view size rather than from
                // w and h.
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

    /**
     * Portrait counterpart of setlandscape; it runs the same per-page updates, the difference
     * being the orientation flag saved in the model and the w, h passed in.
     */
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

    /**
     * Closes streams after a departure, then optionally reselects. A share stop closes that
     * terminal's share stream. A departure closes the share if the leaver was sharing, then the
     * leaver's camera stream with source 0. Arrivals skip straight to the selection step.
     */
    private void updateSelectModeRemoteVideo(boolean isNewJoin, boolean isShare, int termId, boolean isSelectVideo) {
        int duoTermId = meetVideoModel.getDuoTermId();
        log.E("更新选流..." + "updateSelectModeRemoteVideo..duoTermId:" + duoTermId + "  isShare: " + isShare
                + "  termId:" + termId + "  isNewJoin:" + isNewJoin
                + "  isWatchShareSenceMode: " + mControlView.isWatchShareSenceMode());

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
        // Only when the caller asked; after a page jump no selection is made here.
        if (isSelectVideo) {
            selectModeRemoteVideo();
        } else {
            log.E("更新选流....updateSelectModeRemoteVideo.....不需要再次选流了....");
        }

    }


    //关闭其他终端产生的辅流

    private void closeOtherShare(int termId) {
        // Closes another terminal's share stream. If the share page was the active mode (4), the
        // mode falls back to 1 so later selection uses the speaker rules.
        log.E("closeOtherShare...关闭其他终端共享流: " + termId);
        closeRemoteShareVideo(termId);
        log.E("closeOtherShare...关闭其他终端共享流时当前的模式..... " + videoSenceModel.getVideoSenceMode());
        if (videoSenceModel.getVideoSenceMode() == 4) {

            log.E("closeOtherShare...关闭其他终端共享流时设置当前的模式.....主讲人模式..... ");
            //设置当前的模式为主讲人模式
            videoSenceModel.setVideoSenceMode(1);
        }


    }


    /**
     * Refreshes the local gallery tile: name layout, mic icon, host highlight, name and id text,
     * stored term and source, and the placeholder or surface depending on the camera-closed flag.
     * USB camera platforms use a different entry type. Only NullPointerException is caught.
     */
    private void updateGalleryMRenderListToHandler() {

        try {
            if (PlatFormTypeUtil.isUsbCamera()) {

                UsbCameraEntry lalCond = mControlView.getMyUsbRenderEntryList();
                MemberInfo currentMemberInfo = meetVideoModel.getCurrentMemberInfo();

                // If the view has no local tile or the model has no local member, nothing is
                // updated.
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

                // On box platforms the nickname preference can hide the name again right after it
                // was made visible.
                if (PlatFormTypeUtil.isBox()) {
                    boolean viewMeetingNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(context);
                    if (!viewMeetingNickName) {
                        lalCond.getNameLayout().setVisibility(View.GONE);
                    }
                }

                videoView.updateGalleryMicImg(lalCond, currentMemberInfo);

                // The member to highlight comes from the current large, small or share small slot.
                SrcidMemeber srcidMemeber = getGrallyLockId();
                if (srcidMemeber != null) {

                    PubLogUtil.writeToFile(TAG, "updateGalleryMRenderListToHandler...画廊自己....getTermId:"
                            + srcidMemeber.getTermId() + "   getSrcid:"
                            + srcidMemeber.getSrcid());
                }

                videoView.updateGalleryMasterBg(lalCond, currentMemberInfo, srcidMemeber);
                // Name shown as the terminal name followed by the camera name from SRUtil.
                lalCond.getTvTermName().setText(currentMemberInfo.getTername()
                        + SRUtil.getCameraName(currentMemberInfo));
                lalCond.getTvTermId().setText(String.valueOf(currentMemberInfo.getTermid()));

                // The entry keeps term and source ids so later lookups by term and source find
                // this tile.
                lalCond.setTermId(currentMemberInfo.getTermid());
                lalCond.setTermName(currentMemberInfo.getTername());
                lalCond.setSrcid(currentMemberInfo.getCameraVideoId());

                // true means the local camera is closed: the default picture is shown and the
                // camera surface hidden.
                if (cameraModel.getOpenOrCloseCamera()) {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机关闭...");
                    if (lalCond.getDefaultPic().getVisibility() != View.VISIBLE) {
                        lalCond.getDefaultPic().setVisibility(View.VISIBLE);
                    }
                    //隐藏
                    if (!PlatFormTypeUtil.isUsbCamera()) {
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
                    if (!PlatFormTypeUtil.isUsbCamera()) {
                        if (lalCond.getCameraGLSurfaceView() != null
                                && lalCond.getCameraGLSurfaceView().getVisibility() != View.VISIBLE) {
                            lalCond.getCameraGLSurfaceView().setVisibility(View.VISIBLE);
                        }
                    }


                }


            } else {


                // Non-USB branch; the own-tile surface type depends on isUsbCamera, so both
                // surface kinds are handled.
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
        // Chooses the member the gallery highlights. While watching a share it is the lock when
        // the lock is the local terminal, otherwise the share small window member. Otherwise it is
        // the small slot when swapped, else the large slot. May return null.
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

        // Adds one gallery member. The view returns a new page only when the count needs one more
        // page, and that page is appended to the pager.
        int garraySize = meetVideoModel.getGalleryMemberListSize();
        int pageNum = meetVideoModel.getTermPageNum(garraySize);


        log.E("addGarraySenceItem....画廊模式增加参会人......."
                + "garraySize:" + garraySize + "   pageNum:" + pageNum);

        // The local member info lets the view keep the local tile in its place.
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

        // Removes one member from the gallery. Below two gallery members the whole gallery goes.
        // Otherwise, when the pager is not on its last page, the model's order is updated first so
        // a later tile moves into the leaver's place. If the view returns an emptied page, that
        // page is removed from the pager.
        try {

            log.E("updateVideoModeSence....removeGarraySenceItem...."
                    + "leaveId:" + leaveId);

            // No pager means no gallery page can be removed.
            if (mScrollLayout == null) {
                return;
            }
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


                // The view recomputes its pages from the new size and page count; a returned view
                // is a page that no longer has members.
                View view = mControlView.removeGarraySenceItem(meetVideoModel.getCurrentMemberInfo(), leaveId, garraySize, pageNum);
                if (view != null) {
                    mScrollLayout.removeView(view);
                }


            }
        } catch (Exception ex) {
            StringUtil.Exceptionex(TAG, "***removeGarraySenceItem***Exception***", ex);
        }
    }









    /**
     * Finds the leaver on the current gallery page and passes its order value and the page member
     * list to the meet model, which rearranges the order.
     */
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
            // Updates the tiles of the current gallery page. Members and render entries are paired
            // by index, so the counts must match; if they differ nothing is updated. A null member
            // or entry stops the whole loop.
            List<MemberInfo> totalsortLists = videoSenceModel.getGalleryTermIdSortList();
            if (totalsortLists == null || totalsortLists.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...totalsortLists is null.....");
                return;
            }
            // The view picks the slice of the sort list that belongs to its current page.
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
            if (memberSize != itemSize) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...当前页的item与人不相等.....");
                return;
            }
            for (int i = 0; i < memberSize; i++) {
                MemberInfo mInfo = currntPageMembers.get(i);
                RenderEntry entry = mRenderEntryList.get(i);
                if (mInfo == null || entry == null) {
                    return;
                }
                log.E("updateGalleryRenderListToHandler....updateMemberInfo。。getTermid:" + mInfo.getTermid() + " ..getTername: " + mInfo.getTername() + "   getNameLayout:" + entry.getNameLayout().getVisibility());

                // Members without a camera get the placeholder now; tiles with a camera switch to
                // video when onRender receives their frames.
                if (!isAudionCamera(mInfo)) {
                    renderGalleryNoImage(entry.getGlSurface(), entry.getGlRenderer(), entry.getGlh264Surface(), entry.getRemoteNoImg());
                }

                if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != View.VISIBLE) {
                    entry.getNameLayout().setVisibility(View.VISIBLE);
                }
                // Box platforms hide names when the nickname preference is off.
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
                // The stored term and source ids are what gelleryRender matches incoming frames
                // against.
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
        // Audio meetings have no small window to move.
        if (meetVideoModel.isAudioMeet()) {
            return;
        }
        mControlView.moveSmallVideo(terid);
    }


    /**
     * "Swapped" means the small slot holds a non-zero term other than the local one, so the remote
     * member is small and the local one large; audio meetings are never swapped.
     */
    private boolean isChangeLarageSmall() {
        if (meetVideoModel.isAudioMeet()) {
            return false;
        }
        SrcidMemeber sm = videoSenceModel.getSmallTermId();
        if (sm != null) {
            if (sm.getTermId() != 0 && sm.getTermId() != meetVideoModel.getCurrentTermId()) {
                log.E("isChangeLarageSmall...大小屏切换了..");
                return true;
            }
        }
        return false;
    }


    /**
     * With null, the remote member list is used. The focus skips the local terminal when mode 4
     * (share watching) is current.
     */
    private SrcidMemeber lockVideoId(List<MemberInfo> allList) {
        List<MemberInfo> srcids = allList;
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

    /**
     * Callers pass the source id as the third argument and 0 as the second; the three values and
     * the own-share flag are forwarded unchanged.
     */
    private void openHighRemoteCloseOtherVideo(int id, int srcid, int pageSize) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openHighRemoteCloseOtherVideo(id, srcid, pageSize, mControlView.isShareOwnSenceMode());
        }
    }

    /**
     * Opens a big stream while the old one stays open for a while. Callers pass the stream to open
     * and the one to close in this order; isDelay is not forwarded. When the presenter accepts,
     * the large slot becomes the new member, the local terminal goes small unless it is the one
     * opened, and the windows refresh. Returns the negation of the presenter's answer, and false
     * if no presenter exists.
     */
    private boolean openAndDelayHighRemoteVideo(int id, int srcid, int pageSize, int position, boolean isDelay) {
        boolean ifContinue = false;
        if (selectVideoMgrPrestener != null) {
            ifContinue = selectVideoMgrPrestener.openAndDelayHighRemoteVideo(id, srcid, pageSize, position, mControlView.isShareOwnSenceMode());
            if (ifContinue) {
                log.E("openAndDelayHighRemoteVideo....解决主讲人模式闪屏...openId:" + id + "    openSrcid:" + srcid);
                setLargeSenceTermId(id, srcid);
                if (id != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();
            } else {
                log.E("openAndDelayHighRemoteVideo.....不用更新...delay了流..");
            }
            return !ifContinue;
        }
        return ifContinue;
    }


    /**
     * Closes only the big-type selection for this source, unlike closeRemoteVideo, which closes
     * with the close type.
     */
    private void closeRemoteBigVideo(int id, int srcid) {
        if (selectVideoMgrPrestener != null) {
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

    /**
     * When a real remote sharer is given, the share model is marked as watching another terminal's
     * share before the streams are requested.
     */
    public void openLowRemoteAndShareVideoCloseOtherVideo(int id, int srcid, int shareId) {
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
        // Share id 0 means no share; a remote id sets the watching flags before opening the share
        // stream with source 0.
        if (id == 0) return;
        if (id != meetVideoModel.getCurrentTermId()) {
            sharePicModel.setBeingShared(true);
            sharePicModel.setOwnSendShare(false);
            sharePicModel.setOtherSendShare(true);
        }
        if (selectVideoMgrPrestener != null) {
            log.E("打开共享流。。。openSelectVideo: " + id);
            selectVideoMgrPrestener.openSelectVideo(id, 0, BaseConfiguration.selectVideoType.selectShareVideoType);
        }
    }

    /**
     * After closing the share stream, the sharer id is cleared only when no share-watching page
     * exists; with a page it stays until removeWatchShareSence.
     */
    public void closeRemoteShareVideo(int id) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeSelectVideo(id, 0, BaseConfiguration.selectVideoType.selectShareVideoType, BaseConfiguration.selectVideoType.closeShareVideoType);
        }

        if (!mControlView.isWatchShareSenceMode()) {
            PubLogUtil.writeToFile(TAG, "关闭共享流....setDuoTermId:0");
            meetVideoModel.setDuoTermId(0);
        }

    }

    /**
     * Returns the first entry of the meet model's selection list with the big video type, or null.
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

    /**
     * The third argument is a selection type (big, small or share), not a count.
     */
    private void selectRemoteVideo(int id, int srcid, int pagesize) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openSelectVideo(id, srcid, pagesize);
        }
    }

    /**
     * Draws one frame of another terminal's share. The frame size is stored and a label-canvas
     * resize queued for every frame. The share state switches the loading view between paused (3)
     * and receiving (1), queuing a message only when the view's state differs. Paused shares draw
     * nothing. len and format are the index and type values from onRenderCallBack.
     */
    private void renderShare(int id, int srcid, GLFrameRenderer renderer, GLFrameSurface glFrameSurface,
                             GLH264FrameSurface glh264FrameSurface, GLFrameH264Render glFrameH264Render, int width,
                             int height, byte[] yuv, byte[] uData, byte[] vData, int len, int format) {
        isRender = true;
        if (sharePicModel != null) {
            sharePicModel.setShareVideoWidth(width);
            sharePicModel.setShareVideoHeight(height);
            mHandler.sendEmptyMessage(UPDATE_WATCH_CANVAS_SIZE);
        }

        if (meetVideoModel != null && mControlView != null) {
            SRConfigureDualVideo shareVideoState = meetVideoModel.getCurShareState();
            int mShareLoadingState = mControlView.getShareLoadingState();
            if (shareVideoState != null) {//判断共享状态
                if (shareVideoState.isPauseSendDualVideo()) {//暂停共享时
                    isRender = false;
                    if (mShareLoadingState != 3) {
                        log.E("renderShare........共享暂停了......");
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_CUR_SHARE_STATE, Integer.valueOf(3)));
                    }
                } else {//正常接收共享数据中
                    if (mShareLoadingState != 1) {
                        log.E("renderShare........收到共享数据了......");
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_CUR_SHARE_STATE, Integer.valueOf(1)));
                    }
                }
            }
        }

        if (isRender) {
            // H264 builds feed the encoded buffer to the H264 renderer; others give the size and
            // then the three YUV planes to the GL renderer.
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
     * Draws one camera frame into a tile's renderer. Frames are dropped unless the select
     * presenter reports that exact term and source as open. streamType carries the source id and
     * position the data kind. In an audio meeting or with the camera off, the placeholder is
     * shown. Gallery frames use a 16 by 9 screen aspect; small windows use their parent's measured
     * size and others the full screen. Synchronized on this presenter.
     */
    private synchronized void onRender(int id, int streamType, int position, GLFrameRenderer glFrameRenderer, GLFrameSurface glFrameSurface,
                          GLH264FrameSurface glh264FrameSurface, GLFrameH264Render glFrameH264Render, FrameLayout render, int width,
                          int height, byte[] yuv, byte[] uData, byte[] vData, int len, int format) {
        try {
            SelectVideo selContains = selectVideoMgrPrestener.isCheckSelectVideoOpen(id, streamType);
            if (selContains != null && selContains.getTermId() == id && selContains.getCameraVideoId() == streamType) {
                if (BaseConfiguration.isH264) {
                    if (glFrameH264Render != null && glh264FrameSurface != null) {
                        H264(id, streamType, glh264FrameSurface, glFrameH264Render, render, width, height, yuv, len, format);
                    } else {
                        log.E("onRenderCallBackCall...null...还没有创建");
                    }
                } else {
                    // YUV path; audio meetings only get the placeholder.
                    if(meetVideoModel.isAudioMeet()){
                        renderNoImageGallery(glFrameSurface, glFrameRenderer, glh264FrameSurface, render, false);
                    }else{
                        if (glFrameRenderer != null && glFrameSurface != null) {
                            boolean mInfo = meetVideoModel.getIsCamera_on(id, streamType);
                            // Camera off for this term and source: placeholder instead of drawing.
                            if (!isAudionCamera(mInfo)) {
                                renderNoImageGallery(glFrameSurface, glFrameRenderer, glh264FrameSurface, render, false);
                            } else {
                                // Gallery: the surface is made visible and the placeholder hidden
                                // on each frame, and the renderer uses a 16 by 9 aspect when the
                                // surface is attached.
                                if (videoSenceModel.getVideoSenceMode() == 2) {
                                    renderNoImageGallery(glFrameSurface, glFrameRenderer, glh264FrameSurface, render, true);
                                    View LargeParentView = (View) glFrameSurface.getParent();
                                    if (LargeParentView != null) {
                                        glFrameRenderer.updateScreenData(16, 9);
                                    }

                                }

                                // Large and share pages: a surface that is not visible is switched
                                // back to video through the handler before drawing.
                                if (videoSenceModel.getVideoSenceMode() == 1 || videoSenceModel.getVideoSenceMode() == 4) {
                                    if (videoSenceModel.getVideoSenceMode() == 1 && glFrameSurface != null && glFrameSurface.getVisibility() != View.VISIBLE) {
                                        renderNoImageLarge(true);
                                    }
                                    if (videoSenceModel.getVideoSenceMode() == 4 && glFrameSurface != null && glFrameSurface.getVisibility() != View.VISIBLE) {
                                        renderNoImageShare(true);
                                    }

                                    SrcidMemeber smallTermId = videoSenceModel.getWatchSmallTermId();
                                    SrcidMemeber sid = videoSenceModel.getSmallTermId();
                                    // The small window of either page uses its parent's measured
                                    // size; any other tile, such as the large window, uses the
                                    // stored screen size.
                                    if ((smallTermId != null && id == smallTermId.getTermId())
                                            || (sid != null && id == sid.getTermId())) {
                                        View LargeParentView = (View) glFrameSurface.getParent();
                                        if (LargeParentView != null) {
                                            glFrameRenderer.updateScreenData(LargeParentView.getMeasuredWidth(), LargeParentView.getMeasuredHeight());
                                        }
                                    } else {
                                        glFrameRenderer.updateScreenData(sw, sh);
                                    }
                                }

                                glFrameRenderer.update(width, height, false);
                                // With shared memory on, the planes come from the model's buffer
                                // instead of the frame arrays.
                                if (Configure.isShareMemory && meetVideoModel != null && meetVideoModel.getBufData() != null)
                                    glFrameRenderer.updateBuf(meetVideoModel.getBufData().getyData(),
                                            meetVideoModel.getBufData().getuData(),
                                            meetVideoModel.getBufData().getvData());
                                else
                                    glFrameRenderer.update(yuv, uData, vData);
                            }
                        } else {
                            // A missing renderer or surface in mode 1 or 4 queues a window refresh
                            // so the view can set up its tiles again.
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

    /**
     * H264 counterpart of the YUV path in onRender. Here the small window match also checks the
     * source id, and the encoded frame goes to onFrame.
     */
    private void H264(int id, int streamType, GLH264FrameSurface glh264FrameSurface, GLFrameH264Render glFrameH264Render, FrameLayout render, int width, int height, byte[] yuv, int len, int format) {
        if(meetVideoModel.isAudioMeet()){
            renderNoImageGallery(null, null, glh264FrameSurface, render, false);
            return;
        }

        if (glFrameH264Render != null && glh264FrameSurface != null) {
            boolean mInfo = meetVideoModel.getIsCamera_on(id, streamType);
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
                    // Term and source must both match a small slot to use the parent's measured
                    // size; otherwise the full screen size is used.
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
                glFrameH264Render.onFrame(id, streamType, yuv, 0, len, width, height, format);
            }
        } else {
            log.E("onRenderCallBackCall...LargeVideoSceneonRender....setLarageSmallMember...创建主讲人/共享模式失败了");
            if (videoSenceModel.getVideoSenceMode() == 1
                    || videoSenceModel.getVideoSenceMode() == 4) {
                setLarageSmallMember();
            }
        }
    }




    /**
     * 画廊模式
     *
     */
    private void gelleryRender(int termId, int srcid, int dataKind, int width, int height, byte[] yData, byte[] uData, byte[] vData, int index, int type) {
        // Finds the gallery tile for this term and source and draws into it; a null entry ends the
        // search without drawing. The list size is read once, and list changes during the loop are
        // caught and logged.
        try {
            if (mControlView.getRenderEntryList() != null) {
                for (int i = 0, size = mControlView.getRenderEntryList().size(); i < size; i++) {
                    RenderEntry entry = mControlView.getRenderEntryList().get(i);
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

    /**
     * Entry point for decoded remote frames. In H264 builds only type 6 frames go on. The select
     * presenter is told the frame arrived first, then a pending speaker is promoted to the large
     * slot, and the frame is routed by mode: share page, speaker page, browse sub-page or gallery.
     * dataKind 4 marks share data.
     */
    @Override
    public void onRenderCallBack(int termId, int srcid, int dataKind, int type, byte[] yData, byte[] uData, byte[] vData, int width, int height, int index) {
        if (BaseConfiguration.isH264) {
            if (type != 6) {
                return;
            }
        }

        // A frame for this source means its delayed stream switch can finish.
        closeDelayVideo(termId, srcid);

        // 由小屏转到大屏时，把旧的设置回小屏,保证同一个termId不能出现在两个界面上
        SrcidMemeber speakMember = videoSenceModel.getLargeSpeakId();

        // When the pending speaker's first frame arrives and that member is not yet large, the old
        // large remote is closed (fully in mode 1, only its big stream otherwise). The speaker
        // becomes large, the local terminal small, and the pending id is cleared.
        if (speakMember != null) {
            if (speakMember.getTermId() == termId && speakMember.getSrcid() == srcid) {
                SrcidMemeber largemember = videoSenceModel.getLargeTermId();
                if (largemember != null) {
                    if (speakMember.getTermId() != largemember.getTermId() || (speakMember.getTermId() == largemember.getTermId() && speakMember.getSrcid() != largemember.getSrcid())) {
                        if (largemember.getTermId() != meetVideoModel.getCurrentTermId()) {
                            if (videoSenceModel.getVideoSenceMode() == 1) {
                                closeRemoteVideo(largemember.getTermId(), largemember.getSrcid());
                            } else {
                                closeRemoteBigVideo(largemember.getTermId(), largemember.getSrcid());
                            }
                        }
                        setLargeSenceTermId(speakMember.getTermId(), speakMember.getSrcid());
                        videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                        setLarageSmallMember();
                        videoSenceModel.setLargeSpeakId(0, 0);
                    }
                }
            }
        }
        if (meetVideoModel.getMemberInfoList() != null) {
            // Mode 4 on browse page 0: share frames (kind 4) from the share owner go to the share
            // renderer, and camera frames for the small slot member go to the small window when
            // its layout is shown.
            if (videoSenceModel.getVideoSenceMode() == 4) {// 观看共享模式
                if (mControlView.getBrowseCurrentPage() == 0) {
                    SrcidMemeber smallTermId = videoSenceModel.getWatchSmallTermId();
                    if (dataKind == 4 && videoSenceModel.getWatchShareTermId() == termId) {// 共享数据
                        renderShare(termId, srcid, mControlView.getWatchShareRenderer(), mControlView.getWatchShareSurface(), mControlView.getWatchShareH264Surface(),
                                mControlView.getWatchShareH264Renderer(), width, height, yData, uData, vData, index, type);

                    } else if (dataKind != 4 && smallTermId != null && smallTermId.getTermId() == termId && smallTermId.getSrcid() == srcid) {
                        if (mControlView.isShowShareSmallLayout()) {
                            onRender(termId, srcid, dataKind, mControlView.getWatchSmallRenderer(), mControlView.getWatchSmallSurface(), mControlView.getWatchSmallH264Surface(),
                                    mControlView.getWatchSmallH264Renderer(), mControlView.getWatchSmallNoImg(), width, height, yData, uData, vData, index, type);
                        }

                    }
                } else {
                    // Mode 4 on a browse sub-page: only camera frames are drawn, into the browse
                    // entry.
                    if (dataKind != 4) {
                        browseRender(termId, srcid, dataKind, width, height, yData, uData, vData, index, type);
                    }
                }
            } else if (videoSenceModel.getVideoSenceMode() == 1) {// 大小屏模式
                if (mControlView.getBrowseCurrentPage() == 0) {
                    SrcidMemeber largemember = videoSenceModel.getLargeTermId();
                    SrcidMemeber smallmember = videoSenceModel.getSmallTermId();
                    // Mode 1 on browse page 0: frames for the large or the small member both go
                    // through the large page's renderer set.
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
                // Gallery mode ignores share data and draws camera frames into matching tiles.
                if (dataKind != 4) {
                    gelleryRender(termId, srcid, dataKind, width, height, yData, uData, vData, index, type);
                }

            }
        }
    }


    @Override
    public int getHeightSmallVideo() {
        return mControlView.getHeightSmallVideo();

    }

    @Override
    public int getWidthSmallVideo() {

        return mControlView.getWidthSmallVideo();
    }

    /**
     * Swaps the large and small windows. This only happens in mode 1, when the local terminal is
     * not sending its own share, and when the member list holds exactly two entries. After the
     * swap, a remote member moving to large gets the high stream; otherwise a remote member moving
     * to small gets the low stream.
     */
    @Override
    public void changeLarageSmall() {
        log.E("changeLarageSmall..点击了大小屏切换了......getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "   isBeingShared:"
                + sharePicModel.isBeingShared() + "    isOwnSendShare:" + sharePicModel.isOwnSendShare());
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

                    // Swap through the setters: large gets the old small, small gets the old
                    // large; setLargeSenceTermId also clears the pending speaker id.
                    setLargeSenceTermId(smallTermId, smallSrcid);
                    videoSenceModel.setSmallTermId(largeTermId, largeSrcid);

                    SrcidMemeber largemember2 = videoSenceModel.getLargeTermId();
                    SrcidMemeber smallmember2 = videoSenceModel.getSmallTermId();
                    if (largemember2 != null)
                        log.E("changeLarageSmall....切换后大屏....getTermId=" + largemember2.getTermId() + "   getSrcid:" + largemember2.getSrcid());
                    if (smallmember2 != null)
                        log.E("changeLarageSmall....切换后小屏....getTermId=" + smallmember2.getTermId() + "   getSrcid:" + smallmember2.getSrcid());
                    setLarageSmallMember();

                    // The new slots are read back from the model so the stream request matches
                    // what was stored.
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


    /**
     * Adds the page for watching another terminal's share. Non-box platforms get a share label,
     * and the page is inserted at SHARE_MODE_page or appended as in addLargeSence. Mode becomes 4
     * unless the drive mode is current, and both views are told the mode. Exceptions are printed
     * and swallowed.
     */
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
                if (mScrollLayout.getChildCount() <= Configure.SencePage.SHARE_MODE_page) {
                    PubLogUtil.writeToFile(TAG, "加入观看者共享界面...1111");
                    mScrollLayout.addView(view);
                } else {
                    PubLogUtil.writeToFile(TAG, "加入观看者共享界面...2222");
                    mScrollLayout.addView(view, Configure.SencePage.SHARE_MODE_page);
                }
                // Box platforms switch the activity scene to 3; others forward the new mode.
                if (videoSenceModel.getVideoSenceMode() != 3) {
                    videoSenceModel.setVideoSenceMode(4);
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

    /**
     * Replaces every page with the single own-share page. It needs selected photos; with none, or
     * with a null view from the view layer, nothing changes. The drive, browse and gallery pages
     * are removed, the pager is emptied, and the share page is added as page 0. Scrolling is
     * switched off and the pager is marked as sending its own share.
     */
    @Override
    public void addShareOwnSence(Context context) {
        List bitmapList = sharePicModel.getSelectPhotos();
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
        // Label shows the local term as the share owner.
        mControlView.addShareOwnlabel(meetVideoModel.getCurrentTermId());
        PubLogUtil.writeToFile(TAG, "addShareOwnSence......removeAllViews....");
        if (mControlView != null) {
            // The drive page is only reset, not destroyed, so removeShareOwnSence can add it
            // again.
            View playdiverscene = mControlView.resetDriveSecnce();
            if (playdiverscene != null) {
                mScrollLayout.removeView(playdiverscene);
            }
            removeBrowseModeScene(true);
            removeBrowseShareScene(true);
            removeGarrayModeSence();
        }
        // Empties the pager even of pages not covered above.
        mScrollLayout.removeAllViews();
        //改变到共享页面
        mScrollLayout.setToScreen(0);
        videoView.setPageControl(0, 0);

        PubLogUtil.writeToFile(TAG, "加入自己的共享模式......");
        mScrollLayout.addView(view);
        // Scrolling is turned off so the user cannot page away from the own share.
        mScrollLayout.setOnScroll(false);
        mScrollLayout.setOwnSendShare(true);

    }


/**
 * 画面模式prestener 处理
 */

    /**
     * 移出本人共享模式
     */
    @Override
    public void removeShareOwnSence(final Context context, final boolean isRequestShare) {
        // Ends the local share and rebuilds the normal pages. It only acts while the share model
        // says the local terminal is sending a share. The work is posted to the handler.
        // Afterwards the pager sits on the speaker page, mode 4 when the user is handing over to
        // another sharer (isRequestShare) or 1 otherwise, and for a hand-over the request is then
        // accepted.
        PubLogUtil.writeToFile(TAG, "removeShareOwnSence....移出本人的共享模式......."
                + "isRequestShare:" + isRequestShare + "  isBeingShared:"
                + sharePicModel.isBeingShared() + "   isOwnSendShare:" + sharePicModel.isOwnSendShare());
        if (sharePicModel.isBeingShared() && sharePicModel.isOwnSendShare()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mControlView.removeShareOwnViewSence();
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence......移出本人的共享模式.......");
                    // Empties the pager before rebuilding; the share model is cleared and the
                    // sharer id reset, so duoTermId reads 0 below.
                    mScrollLayout.removeAllViews();
                    sharePicModel.clearModelData();
                    meetVideoModel.setDuoTermId(0);
                    int duoTermId = meetVideoModel.getDuoTermId();
                    int masterId = meetVideoModel.getMasterId();
                    int termId = meetVideoModel.getCurrentTermId();
                    int size = getAllMemberListNum(meetVideoModel.getMemberInfoList());
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence.... duoTermId:" + duoTermId
                            + " masterId:" + masterId
                            + " termId:" + termId
                            + " size: " + size);
                    // Same order as initVideoSence and setVideoSence: drive page first so it is
                    // index 0.
                    if (!mControlView.isDriveModeSence()) {
                        PubLogUtil.writeToFile(TAG, "removeShareOwnSence....加入驾驶模式...");
                        addDriveSecnce(context);
                    }
                    // Browse or standard speaker layout, with the small window from two sources
                    // and browse items when allowed.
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
                    // Gallery rule as elsewhere: none in conference mode 1, rebuilt from three
                    // sources.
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


                    // The speaker page becomes current before the indicator refresh, so the
                    // indicator shows it.
                    mScrollLayout.setToScreen(Configure.SencePage.LARGE_MODE_page);
                    int pageSize = mScrollLayout.getChildCount();
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence...移出自己的共享模式后还有...."
                            + "getCurScreen=" + mScrollLayout.getCurScreen() + " page:" + pageSize);
                    videoView.setPageControl(pageSize,mScrollLayout.getCurScreen());
                    // A hand-over starts in share mode 4 so the incoming share has its mode ready;
                    // otherwise speaker mode 1.
                    if (isRequestShare) {
                        videoView.changeSenceMode(4);
                        mControlView.changeSenceMode(4);
                    } else {
                        videoView.changeSenceMode(1);
                        mControlView.changeSenceMode(1);
                    }
                    // Undoes the own-share flag set in addShareOwnSence.
                    mScrollLayout.setOwnSendShare(false);
                    mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());
                    mControlView.setCurConfMode(meetVideoModel.getConfMode());
                    if (isRequestShare) {
                        log.E("SRSdkJni....removeShareOwnSence...移出自己的共享后，同意别人的共享.....end...." + meetVideoModel.getDuoTermId());
                        // Accepted only after the pages are rebuilt, so the share can use them.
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
        // Audio meetings have no small window.
        if (!meetVideoModel.isAudioMeet()) {
            mControlView.moveWacthSmallVideo(direction);
        }

    }

    /**
     * 更新画面模式大屏
     */
    @Override
    public void updateLargeVideoView(MemberInfo memberInfo) {
        // Ignored while the local terminal sends its own share; otherwise queued.
        if (sharePicModel.isBeingShared() && sharePicModel.isOwnSendShare()) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LARAGE_VIDEO_MSG, memberInfo));
    }

    /**
     * Updates the name and info labels of whichever tile currently shows this member. In mode 1
     * this is the large or small slot on browse page 0, or the browse entry on other pages. In
     * mode 4 it is the share owner or the small window. In gallery it is the local tile or the
     * remote tiles after the sort list is updated.
     */
    private void updateLargeVideoViewMsg(MemberInfo memberInfo)  {
        if (memberInfo == null) {
            return;
        }
        if (mControlView.isLargeSenceMode() && videoSenceModel.getVideoSenceMode() == 1) {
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
                // Browse sub-pages never show the local terminal, so local updates are skipped.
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
                if (sharememid != 0 && sharememid == memberInfo.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新共享模式大屏........getTermid:" + memberInfo.getTermid()
                            + "    getTername:" + memberInfo.getTername());
                    mControlView.setWatchShareMemberInfo(memberInfo);
                    // Refreshing the share owner's info also refreshes the pause state shown over
                    // the share.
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
            if (memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                updateGalleryMRenderListToHandler();
            } else {
                // The sort list is updated first so the tile refresh reads the new info.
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
        // Queued; a null member is ignored by the handler method.
        mHandler.sendMessage(mHandler.obtainMessage(SET_VOICE_MSG, memberInfo));
    }

    /**
     * Reacts to a new active speaker. With two or more remote entries and no server lock, a remote
     * speaker is focused; with a lock, active-voice state is cleared because the lock wins.
     * Gallery tiles are refreshed to move the highlight. Only NullPointerException is caught.
     */
    private void setActiveVoiceMsg(MemberInfo memberInfo) {
        if (memberInfo == null) return;
        try {
            List<MemberInfo> memlist = meetVideoModel.getRemoveSelfMemberList();
            if (memlist == null || memlist.size() <= 0) return;

            if (memlist.size() > 1) {
                if (meetVideoModel.getLockTerm() == null) {
                    int speakId = memberInfo.getTermid();
                    int speakSrcid = memberInfo.getCameraVideoId();
                    PubLogUtil.writeToFile(TAG, "语音激励........." + "speakId :" + speakId + "   speakSrcid:" + speakSrcid
                            + "    speakTername:" + memberInfo.getTername() + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());

                    // The local terminal speaking does not move itself into the large window.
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
        // Queues the window refresh so it runs on the handler thread after the current model
        // changes.
        mHandler.sendEmptyMessage(SET_LARGE_SMALL_MEMBER);
    }






    /**
     * Fills the large and small windows from the model. While another terminal shares, the share
     * owner and the small window member are set and a camera-off small member gets the
     * placeholder; the local terminal's own share changes nothing here. Without a share, the large
     * and small slot members are set and each is switched between video and placeholder.
     * Synchronized on this presenter.
     */
    private synchronized void setLarageSmallMemberToHandler() {
        try {
            if (meetVideoModel == null || videoSenceModel == null || mControlView == null) {
                return;
            }
            int watchDuoTermId = meetVideoModel.getDuoTermId();
            MemberInfo watchMemberInfo = null, memberInfo = null;
            if (watchDuoTermId != 0) {
                // Share owner comes from the watch-share id; the small member is looked up by term
                // id only.
                if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId()) {//共享大屏
                    watchMemberInfo = getWatchShareMemberInfo(videoSenceModel.getWatchShareTermId());

                    SrcidMemeber smallMemberInfo = videoSenceModel.getWatchSmallTermId();
                    if (smallMemberInfo != null) {
                        memberInfo = meetVideoModel.getMemberInfo(smallMemberInfo.getTermId());
                    }
                    // In an audio meeting the small member passed for the layout is null, so no
                    // small window is laid out.
                    mControlView.updateWatchLayout(watchMemberInfo, setAudioSmallMemberInfo(memberInfo));
                    mControlView.setWatchShareMemberInfo(watchMemberInfo);
                    mControlView.setWatchSmallMemberInfo(memberInfo);

                    if (watchMemberInfo != null) {
                        log.E("setLarageSmallMemberToHandler....共享大屏....getTermid:" + watchMemberInfo.getTermid() + "    getTername:" + watchMemberInfo.getTername());
                    } else {
                        log.E("setLarageSmallMemberToHandler....共享大屏.....没人");
                    }
                    if (memberInfo != null) {
                        log.E("setLarageSmallMemberToHandler....共享小屏....getTermid:" + memberInfo.getTermid() + "    getTername:" + memberInfo.getTername() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                    } else {
                        log.E("setLarageSmallMemberToHandler....共享小屏.....没人");
                    }
                    if (memberInfo != null && !isAudionCamera(memberInfo)) {
                        log.E("setLarageSmallMemberToHandler..renderNoImage..共享小屏关闭..");
                        mControlView.WatchShareSmallNoImage();
                    }
                }
            } else {//自由视频
                // Free video: the members come from the large and small slots and are looked up by
                // term id.
                SrcidMemeber srcidMemeber = videoSenceModel.getLargeTermId();
                if (srcidMemeber != null) {
                    watchMemberInfo = meetVideoModel.getMemberInfo(srcidMemeber.getTermId());
                }

                srcidMemeber = videoSenceModel.getSmallTermId();
                if (srcidMemeber != null) {
                    memberInfo = meetVideoModel.getMemberInfo(srcidMemeber.getTermId());
                }
                mControlView.updateLargeView(watchMemberInfo, memberInfo);
                mControlView.setLarageMemberInfo(watchMemberInfo);
                mControlView.setSmallMemberInfo(memberInfo);
                if (watchMemberInfo != null) {
                    log.E("setLarageSmallMemberToHandler....主讲人大屏....getTermid=" + watchMemberInfo.getTermid() +
                            "    getCameraVideoId:" + watchMemberInfo.getCameraVideoId() + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                } else {
                    log.E("setLarageSmallMemberToHandler....主讲人大屏....没人");
                }

                if (memberInfo != null) {
                    log.E("setLarageSmallMemberToHandler....主讲人小屏....getTermid=" + memberInfo.getTermid() +
                            "    getCameraVideoId:" + memberInfo.getCameraVideoId() + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                } else {
                    log.E("setLarageSmallMemberToHandler....主讲人小屏....没人");
                }

                // Empty slots. If remote members exist, local rendering is requested (payload
                // false, camera not closed). If the local terminal is alone, the placeholder is
                // requested only when its camera is closed. Nothing else follows.
                if (watchMemberInfo == null && memberInfo == null) {//没人,请求打开或者关闭本地视频
                    List<MemberInfo> memberList = meetVideoModel.getRemoveSelfMemberList();
                    if (memberList != null && memberList.size() > 0) {//除了自己还有其他人
                        log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..22");
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, false));
                    } else {
                        boolean isCamera = cameraModel.getOpenOrCloseCamera();
                        if (isCamera) {
                            log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..11");
                            mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, true));
                        }
                    }
                    return;
                }
                // Large member with its camera off: a remote one gets the remote placeholder, the
                // local one the local placeholder; a local large member with its camera on gets
                // local video.
                if (watchMemberInfo != null && !isAudionCamera(watchMemberInfo)) {
                    if (watchMemberInfo.getTermid() != meetVideoModel.getCurrentTermId()) {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage...大屏远端显示默认图片");
                        mControlView.setLargeRemoteNoImg(sharePicModel.isScreenShare());
                    } else {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage.camerastatus..大屏本地显示默认图片");
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, true));//大屏显示静态图片
                    }
                } else if (watchMemberInfo != null && watchMemberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                    log.E("setLarageSmallMemberToHandler.....localRender....大屏");
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, false));//大屏显示视频
                }

                // Same for the small member. A local small member with its camera on follows the
                // stored camera-closed flag.
                if (memberInfo != null && !isAudionCamera(memberInfo)) {
                    if (memberInfo.getTermid() != meetVideoModel.getCurrentTermId()) {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage....小屏远端显示默认图片");
                        mControlView.setLargeRemoteNoImg(sharePicModel.isScreenShare());
                    } else {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage..camerastatus..小屏本地显示默认图片");
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, true));
                    }
                } else if (memberInfo != null && memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                    log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..44");
                    boolean isCamera = cameraModel.getOpenOrCloseCamera();
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, isCamera));
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***setLarageSmallMemberToHandler***Exception***", e);
        }
    }

    /**
     * Runs when the pager reaches the drive page. It saves the mic state and calls
     * localMicAudio(true, ...) when that state is false. The drive controls are reset, and the
     * camera is turned off if it was on: the drive view is told the previous camera state, the
     * flag is set to closed, the placeholder is shown and the camera is paused.
     */
    private void dirveteSence() {
        beforeChangeSenceMicState = localControlModel.getMicState();
        log.E("dirveteSence........CHANGE_VIDEO_SENCE..驾驶模式..MicState:" + beforeChangeSenceMicState);
        if (!beforeChangeSenceMicState) {//闭麦或未做闭麦处理,则进去驾驶模式时默认处理成闭麦
            localControlModel.localMicAudio(true, meetVideoModel.getCurrentTermId(), meetVideoModel);
        }
        ControlEvent.getInstance().resetDriveSence();
        // true means the camera was already closed, so only the drive view is told.
        if (cameraModel.getOpenOrCloseCamera()) {
            log.E("dirveteSence.....openOrCloseLocalCamera..驾驶模式...相机已经关闭了");
            mControlView.updateDriveModelSence(true);
        } else {
            mControlView.updateDriveModelSence(false);
            //关闭相机
            log.E("dirveteSence.....openOrCloseLocalCamera..驾驶模式...关闭相机(sdk)");
            cameraModel.setOpenOrCloseCamera(true);
            if (mControlView != null) {
                mControlView.localNoImage();
            }
            CameraEvent.getInstance().pauseCamera();//关闭相机(sdk)
        }
    }

    /**
     * Runs when the pager leaves the drive page. If the mic state changed since entering and the
     * saved state was false, localMicAudio(false, ...) is called to undo the change. The camera is
     * then set to the cached state from the camera model: closed if it was closed, reopened and
     * resumed otherwise.
     */
    private void otherModeSenceMode() {
        log.E("otherModeSenceMode.....CHANGE_VIDEO_SENCE..驾驶模式切换到其他模式...MicState:" + beforeChangeSenceMicState + "  getMicState:" + localControlModel.getMicState());
        if (beforeChangeSenceMicState != localControlModel.getMicState()) {
            if (!beforeChangeSenceMicState) {//切换回之前的模式，如果之前没做闭麦处理做开麦处理
                localControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);
            }
        }
        ControlEvent.getInstance().resetDriveSence();
        //之前缓存的相机状态
        boolean isbeforeCameraState = cameraModel.getCacheCameraState();
        log.E("otherModeSenceMode.....openOrCloseLocalCamera....相机...isbeforeCameraState:" + isbeforeCameraState);
        // true means the camera was closed before; it is closed again only if currently open.
        if (isbeforeCameraState) {
            if (!cameraModel.getOpenOrCloseCamera()) {
                //关闭相机
                log.E("otherModeSenceMode.....openOrCloseLocalCamera....关闭相机(sdk)");
                cameraModel.setOpenOrCloseCamera(true);
                if (mControlView != null) {
                    mControlView.localNoImage();
                }
                CameraEvent.getInstance().pauseCamera();//关闭相机(sdk)
                ControlEvent.getInstance().refreshLoalVideo(true);//关闭本地视频
            } else {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera....已经关闭相机了");
            }
        } else {
            // The camera was open before: if it is currently closed, it is reopened, rendered and
            // resumed, and local video is refreshed.
            if (cameraModel.getOpenOrCloseCamera()) {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera..打开相机(sdk)..");
                cameraModel.setOpenOrCloseCamera(false);
                if (mControlView != null) {
                    mControlView.localRender();
                }
                CameraEvent.getInstance().resumeCamera();//打开相机(sdk)
                ControlEvent.getInstance().refreshLoalVideo(false);//打开本地视频
            } else {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera..已经打开相机了..");
            }
        }
    }

    /**
     * Handles SceneModeEvent notifications; other observables are ignored. The cases turn page
     * changes into scene modes and selection, forward rotation, paging, label and share-picture
     * events, and queue lock changes onto the handler.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof SceneModeEvent) {
            SceneModeEvent.NotifyCmd notifyCmd = (SceneModeEvent.NotifyCmd) data;
            switch (notifyCmd.type) {
                // The pager settled on a page: the scene mode is derived from the page index, both
                // views are told, and streams are reselected. An empty pager ignores the event.
                case CHANGE_VIDEO_SENCE:
                    try {
                        if (mScrollLayout.getChildCount() == 0) {
                            return;
                        }
                        int currentPage = mScrollLayout.getCurScreen();
                        log.E("CHANGE_VIDEO_SENCE....currentPage:" + currentPage + "  SenceMode:" + videoSenceModel.getVideoSenceMode() + "  getMeetType:" + meetVideoModel.isAudioMeet());
                        // Audio meetings have no drive page: index 0 is the speaker or share page
                        // and 1 or above is gallery.
                        if (meetVideoModel.isAudioMeet()) {//音频会议
                            if (currentPage == 0) {//主讲人模式
                                if (mControlView.isWatchShareSenceMode()) {
                                    PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到共享模式");
                                    videoSenceModel.setVideoSenceMode(4);
                                    if (PlatFormTypeUtil.isBox()) {
                                        videoView.changeToScence(3);
                                    }
                                } else {
                                    PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到主讲人模式");
                                    videoSenceModel.setVideoSenceMode(1);
                                }
                            } else if (currentPage >= 1) {//画廊模式
                                PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到画廊模式");
                                videoSenceModel.setVideoSenceMode(2);
                            }
                        } else {//画廊模式、主讲人模式、驾驶模式
                            // Video meetings: index 0 is the drive page and the drive handler is
                            // queued only on entry (mode not yet 3); leaving mode 3 queues the
                            // restore handler.
                            if (currentPage == 0) {//驾驶模式
                                if (videoSenceModel.getVideoSenceMode() != 3) {
                                    mHandler.sendEmptyMessage(DIRVETE_SENCE);
                                    PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到驾驶模式");
                                    videoSenceModel.setVideoSenceMode(3);
                                }
                            } else {
                                if (videoSenceModel.getVideoSenceMode() == 3) {
                                    mHandler.sendEmptyMessage(OTHER_MODE_SENCE_NODE);
                                }
                                // Index 1 is the share page when one exists, otherwise the speaker
                                // page; box platforms also switch the activity scene for share.
                                if (currentPage == 1) {//主讲人模式
                                    log.E("CHANGE_VIDEO_SENCE...currentPage == 1。。。。。主讲人模式或者共享模式() " + mControlView.isWatchShareSenceMode());
                                    if (mControlView.isWatchShareSenceMode()) {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到共享模式");
                                        videoSenceModel.setVideoSenceMode(4);
                                        if (PlatFormTypeUtil.isBox()) {
                                            videoView.changeToScence(3);
                                        }
                                    } else {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到主讲人模式");
                                        videoSenceModel.setVideoSenceMode(1);
                                    }
                                } else if (currentPage > 1) {
                                    PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到画廊模式");
                                    videoSenceModel.setVideoSenceMode(2);
                                }
                            }
                        }
                        log.E("setVideoSenceMode..0..设置当前的模式为...getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "    getCurScreen:" + mScrollLayout.getCurScreen());
                        videoView.changeSenceMode(videoSenceModel.getVideoSenceMode());//切换模式显示
                        mControlView.changeSenceMode(videoSenceModel.getVideoSenceMode());//切换模式显示

                        selectModeRemoteVideo();
                    } catch (Exception e) {
                        StringUtil.Exceptionex(TAG, "***CHANGE_VIDEO_SENCE***Exception***", e);
                    }
                    break;
                // Rotation start sets the pause flag and rotation end clears it; stopOrStartRender
                // then pauses or resumes drawing.
                case ROTATION_CHANGE_SCREEN:
                    try {
                        boolean isRotation = (boolean) notifyCmd.data;
                        if (isRotation) {
                            log.E("ROTATION_CHANGE_SCREEN.saveBitmap..正在旋转中");
                            isStartOrStopRender = true;
                        } else {
                            log.E("ROTATION_CHANGE_SCREEN..saveBitmap.旋转结束");
                            isStartOrStopRender = false;
                        }
                        stopOrStartRender(true);
                    } catch (Exception e) {
                        StringUtil.Exceptionex(TAG, "***ROTATION_CHANGE_SCREEN***Exception***", e);
                    }
                    break;
                // Page number events go both to the page indicator and to the view's browse page
                // tracking.
                case UPDATE_PAGE_NUM:
                    if (videoView != null) {
                        videoView.hideOrShowPageNum((int) notifyCmd.data);
                    }
                    if (mControlView != null) {
                        mControlView.browseCurrentPage((int) notifyCmd.data);
                    }
                    break;
                // Remembered for onConfigurationChanged, which re-snaps the pager only during a
                // move.
                case IS_MOVE_SENCE:
                    boolean isMove = (boolean) notifyCmd.data;
                    if (isMove) {
                        isScroll = true;
                    } else {
                        isScroll = false;
                    }
                    break;
                // Lock changes run on the handler thread.
                case LOCK_VIDEO_SENCE:
                    mHandler.sendEmptyMessage(LOCK_VIDOE_SENCE_MSG);
                    break;
                case BACK_TO_FRONT:
                    boolean select = (boolean) notifyCmd.data;
                    mControlView.backFront(select);
                    break;
                // A null label ends the whole update call; otherwise it is sent through the meet
                // model.
                case WATCH_ADD_LABEL:
                    ScreenLableAttr screenLableAttr = (ScreenLableAttr) notifyCmd.data;
                    if (screenLableAttr == null) {
                        return;
                    }
                    meetVideoModel.sendWatchScreenLabel(screenLableAttr);
                    break;
                // Screenshot mode 2 after the share pages were scrolled; CHANGE_SHARE_SENCE sets
                // mode 0 and a new current picture.
                case CHANGE_SHARE_ONPAGESSROOLED://滚动翻页过的保存截图展示
                    sharePicModel.setShotScreen(2);
                    break;
                case CHANGE_SHARE_SENCE:
                    log.E("SRVideoActivity....共享图片....当前位置:" + (int) notifyCmd.data);
                    sharePicModel.setCurrentSharePic((int) notifyCmd.data);
                    sharePicModel.setShotScreen(0);
                    break;
                case UPDATE_WATCH_SMALL_VIDEO:
                    setLarageSmallMember();
                    break;
                // Local preview layout change is applied to the speaker or gallery page, never on
                // the drive page.
                case CHANGE_LOCAL_PERVIEW:
                    int currentIdex = (int) notifyCmd.data;
                    log.E("切换本地布局----CHANGE_LOCAL_PERVIEW:  " + currentIdex);
                    if (videoSenceModel.getVideoSenceMode() != 3) {
                        if (videoSenceModel.getVideoSenceMode() == 1) {
                            mControlView.changeLargeLocalPreview(currentIdex);//切换主讲人模式的本地预览布局
                        } else if (videoSenceModel.getVideoSenceMode() == 2) {
                            mControlView.changeGalleryLocalPreview(currentIdex);//切换画廊模式的本地预览布局
                        }
                    }
                    break;
                // A browse page change needs the stream for the new member.
                case CHANGE_BROWSE_PAGE:
                    log.E("selectModeRemoteVideo..........00............CHANGE_BROWSE_PAGE..");
                    selectModeRemoteVideo();
                    break;
            }
        }
    }

    /**
     * Applies a focus lock change. A lock present focuses its member. If it is absent or 0, the
     * fallback focus (speaker, host or first remote) is used instead. Active-voice state is
     * cleared either way, and gallery tiles are refreshed to move the highlight. Exceptions are
     * logged.
     */
    private void LockVideoSenceMsg() {
        try {
            SrcidMemeber memeber = meetVideoModel.getLockTerm();//返回服务器选择的焦点视频或者取消焦点视频
            if (memeber == null || memeber.getTermId() == 0) {
                memeber = lockVideoId(null);
                if (memeber == null) {
                    return;
                }
                int lock_id = memeber.getTermId();
                int srcid = memeber.getSrcid();
                log.E("LockVideoSenceMsg....取消焦点视频  lock_Id: " + lock_id + "    srcid:" + srcid + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                // A fallback focus of 0 means nothing to select.
                if (lock_id != 0) {
                    setLockOrSpeakSelect(lock_id, srcid, meetVideoModel.getIsCamera_on(lock_id, srcid));
                }
            } else {
                int lock_id = memeber.getTermId();
                int srcid = memeber.getSrcid();
                log.E("LockVideoSenceMsg....焦点视频  lockId: " + lock_id + "    srcid:" + srcid + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                // The camera flag decides between opening the new member's high stream and only
                // closing the old one.
                setLockOrSpeakSelect(lock_id, srcid, meetVideoModel.getIsCamera_on(lock_id, srcid));
            }
            meetVideoModel.clearActiveVoice();

            if (videoSenceModel.getVideoSenceMode() == 2) {//画廊模式
                updateGalleryRenderListToHandler();
                updateGalleryMRenderListToHandler();
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***LockVideoSenceMsg***Exception***", e);
        }
    }

    /**
     * Sets the large slot and clears the pending speaker's term (its source id stays), so an older
     * pending promotion in onRenderCallBack cannot match.
     */
    private void setLargeSenceTermId(int termId, int srcid) {
        PubLogUtil.writeToFile(TAG, "setLargeSenceTermId....设置大屏的termid...termId:" + termId + "   srcid:" + srcid);
        videoSenceModel.setLarageTermId(termId, srcid);
        videoSenceModel.setLargeSpeakId(0, srcid);
    }



/**
 * 功能：数据缓存，与视屏场景(放大、收起、清除...)
 */

    // 对应数据模块

    // 对应的view模块



    private void setLockOrSpeakSelect(int openId, int openSrcid, boolean isCamera) {
        // Moves a chosen member into the large slot. In mode 1 the old large remote is replaced:
        // with the camera on a delayed high-stream switch, with the camera off just closing the
        // old stream. In modes 2 and 3 only the slots change (for the gallery highlight) and the
        // share small window follows if a share page exists. Mode 4 puts the member in the small
        // window on the low stream. It is ignored for term 0 or a browse sub-page.
        if (openId == 0) return;
        if (mControlView.getBrowseCurrentPage() != 0) {
            return;
        }
        log.E("setLockOrSpeakSelect..." + "openId：" + openId + "  openSrcid:" + openSrcid + " currentId:"
                + meetVideoModel.getCurrentTermId() + " isCamera:" + isCamera);
        // 主讲人模式
        if (videoSenceModel.getVideoSenceMode() == 1) {
            int closeId = 0;
            int closeSrcid = 0;
            SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();
            if (largeTermId != null) {
                closeId = largeTermId.getTermId();
                closeSrcid = largeTermId.getSrcid();
            }
            log.E("setLockOrSpeakSelect..closeId:" + closeId + "    closeSrcid:" + closeSrcid + " isCamera:" + isCamera);
            if (isCamera) {
                log.E("setLockOrSpeakSelect..." + "openId:" + openId + "    getCurrentTermId:"
                        + meetVideoModel.getCurrentTermId());
                // Focus on the local terminal: it goes large and remote streams are reduced
                // through the low-stream call with term 0 and -1.
                if (openId == meetVideoModel.getCurrentTermId()) {
                    setLargeSenceTermId(openId, openSrcid);
                    //switch mic (small) and carema (large) video
                    setLarageSmallMember();
                    openLowRemoteCloseOtherVideo(0, 0, -1);
                } else if (largeTermId != null && (openId != closeId || (openId == closeId && openSrcid != closeSrcid))) {
                    // A different member from the current large. isAudionCamera(isCamera) is false
                    // in audio meetings, which then take the close-only path; video meetings with
                    // the camera on take the delayed high-stream switch.
                    log.E("setLockOrSpeakSelect..........." + "openId:" + openId + "    openSrcid:" + openSrcid
                            + "  相机的状态isCamera:" + isCamera);
                    if (isAudionCamera(isCamera)) { // 是否音频会议
                        setLargeSenceTermId(openId, openSrcid);
                        //switch mic (small) and carema (large) video
                        if (openId != meetVideoModel.getCurrentTermId()) {
                            videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                        }
                        setLarageSmallMember();
                        openAndDelayHighRemoteVideo(openId, openSrcid, closeId, closeSrcid, true);
                    } else {
                        log.E("setLockOrSpeakSelect...." + "22...." + "openId:" + openId + "    openSrcid:" + openSrcid
                                + "    closeId:" + closeId + "    closeSrcid:" + closeSrcid);
                        setLargeSenceTermId(openId, openSrcid);
                        //switch mic (small) and carema (large) video
                        if (openId != meetVideoModel.getCurrentTermId()) {
                            videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                        }
                        setLarageSmallMember();

                        // The old large stream is closed unless it was the local terminal, which
                        // has no remote stream.
                        if (closeId != meetVideoModel.getCurrentTermId()) { // 大屏显示的不是自己
                            closeRemoteVideo(closeId, closeSrcid);
                        }
                    }
                } else {
                    log.E("setLockOrSpeakSelect...." + "是否异常了....");
                }
            } else {
                // Camera off: the slots change and the old large remote stream is closed, since
                // the new member sends no video.
                setLargeSenceTermId(openId, openSrcid);
                //switch mic (small) and carema (large) video
                if (openId != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();

                if (closeId != meetVideoModel.getCurrentTermId()) {
                    // 大屏显示的不是自己
                    closeRemoteVideo(closeId, closeSrcid);
                }
            }
        } else {//其他模式(为了显示绿色的标记)。。
            PubLogUtil.writeToFile(TAG, "SRVideoActivity" + "..setLockOrSpeakSelect..其他模式(为了显示绿色的标记)。。openId：" + openId);
            // Gallery and drive modes keep the slots current for the highlight; no stream is
            // opened here.
            if (videoSenceModel.getVideoSenceMode() == 3
                    || videoSenceModel.getVideoSenceMode() == 2) {
                setLargeSenceTermId(openId, openSrcid);
                //switch mic (small) and carema (large) video
                if (openId != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();

                if (mControlView.isWatchShareSenceMode()) {
                    setWatchShareSmall(openId, openSrcid);
                }
                log.E("SRVideoActivity..setLockOrSpeakSelect..." + "GALLARY_MODE");
            } else if (videoSenceModel.getVideoSenceMode() == 4) {
                // Share mode: a remote member goes into the small window on its low stream; the
                // local terminal is skipped.
                if (openId != 0 && (openId != meetVideoModel.getCurrentTermId())) {
                    setWatchShareSmall(openId, openSrcid);
                    //switch mic (small) and carema (large) video
                    setLarageSmallMember();
                    openLowRemoteCloseOtherVideo(openId, 0, openSrcid);
                }
            }

        }
    }

    /**
     * 视频停止与开始
     *
     * @param isRotating 正在旋转
     */
    private void stopOrStartRender(boolean isRotating) {

        // Pauses drawing while the screen rotates and resumes it afterwards. The large renderer
        // (mode 1), the share renderers, and the current browse entry are affected; the own-share
        // page is switched to screenshot mode 1. After rotation, a remote large member with its
        // camera off gets the placeholder again. isRotating is passed on to the renderers
        // unchanged.
        try {
            if (isStartOrStopRender) {
                if (mControlView.getLargeGlFrameRenderer() != null
                        && videoSenceModel.getVideoSenceMode() == 1) {
                    mControlView.getLargeGlFrameRenderer().stopOrStartDraw(true, isRotating);
                }
                if (mControlView.isWatchShareSenceMode()) {
                    log.E("ROTATION_CHANGE_SCREEN.." + "旋转过程中");
                    if (mControlView.getWatchShareRenderer() != null) {
                        mControlView.getWatchShareRenderer().stopOrStartDraw(true, isRotating);
                    }
                    if (mControlView.getWatchSmallRenderer() != null && mControlView.isWatchSmallVideo()) {
                        mControlView.getWatchSmallRenderer().stopOrStartDraw(true, isRotating);
                    }
                }
                if (mControlView.isShareOwnSenceMode()) {
                    sharePicModel.setShotScreen(1);
                }

                // 浏览模式
                RenderEntry currentBrowseEntry = mControlView.getCurrentBrowseEntry();
                if (currentBrowseEntry != null && currentBrowseEntry.getGlRenderer() != null) {
                    log.E("ROTATION_CHANGE_SCREEN.." + "旋转过程中...." + "浏览模式");
                    currentBrowseEntry.getGlRenderer().stopOrStartDraw(true, isRotating);
                }
            } else {
                if (mControlView.getLargeGlFrameRenderer() != null
                        && videoSenceModel.getVideoSenceMode() == 1) {
                    log.E("ROTATION_CHANGE_SCREEN.." + "旋转结束(主讲人模式下)");
                    mControlView.getLargeGlFrameRenderer().stopOrStartDraw(false, isRotating);
                    SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();
                    int termId = meetVideoModel.getCurrentTermId();
                    MemberInfo memberInfo = largeTermId != null ? meetVideoModel.getMemberInfo(largeTermId.getTermId()) : null;
                    // The placeholder is restored only for a remote large member whose camera is
                    // off.
                    if (largeTermId != null && largeTermId.getTermId() != termId && memberInfo != null
                            && memberInfo.isIscamera_on() == false) {
                        log.E("ROTATION_CHANGE_SCREEN.." + "旋转结束(主讲人模式下,大屏显示默认图片)");
                        renderNoImageLarge(false);
                    }
                }
                if (mControlView.isWatchShareSenceMode()) {
                    log.E("ROTATION_CHANGE_SCREEN.." + "旋转结束(观看者共享模式)");
                    if (mControlView.getWatchShareRenderer() != null) {
                        mControlView.getWatchShareRenderer().stopOrStartDraw(false, isRotating);
                    }
                    if (mControlView.getWatchSmallRenderer() != null && mControlView.isWatchSmallVideo()) {
                        mControlView.getWatchSmallRenderer().stopOrStartDraw(false, isRotating);
                    }
                }

                // 浏览模式
                RenderEntry currentBrowseEntry = mControlView.getCurrentBrowseEntry();
                if (currentBrowseEntry != null && currentBrowseEntry.getGlRenderer() != null) {
                    log.E("ROTATION_CHANGE_SCREEN.." + "旋转结束(浏览模式下)");
                    currentBrowseEntry.getGlRenderer().stopOrStartDraw(false, isRotating);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PubLogUtil.writeToFile(TAG, "stopOrStartRender...getMessage:" + e.getMessage());
        }

    }

    /**
     * In audio meetings no camera counts as on; otherwise the given flag is returned.
     */
    private boolean isAudionCamera(boolean isCamera) {
        if (meetVideoModel.isAudioMeet()) {
            return false;
        }
        return isCamera;

    }

    /**
     * Camera state looked up from the member's device list and its camera video id; false for
     * audio meetings and a null member.
     */
    private boolean isAudionCamera(MemberInfo memberInfo) {
        if (meetVideoModel.isAudioMeet()) {
            return false;
        }
        if (memberInfo == null) {
            return false;
        }
        return meetVideoModel.getIsCamera_on(memberInfo.getDevinfos(), memberInfo.getCameraVideoId());

    }

    /**
     * Audio meetings lay out no small member.
     */
    private MemberInfo setAudioSmallMemberInfo(MemberInfo small_mi) {
        if (meetVideoModel.isAudioMeet()) {
            return null;
        }
        return small_mi;
    }

    /**
     * Queued so the view change runs on the handler thread; true shows video, false the
     * placeholder.
     */
    private void renderNoImageLarge(boolean isCameraOn) {
        log.E("VideoSceneMgrPrestenerImpl....." + "renderNoImageLarge" + "........." + "isCameraOn:" + isCameraOn);
        mHandler.sendMessage(mHandler.obtainMessage(RENDER_NOIMAGE_LARGE, isCameraOn));
    }

    private void renderNoImageShare(boolean isCameraOn) {
        log.E("VideoSceneMgrPrestenerImpl....." + "renderNoImageShare" + "........." + "isCameraOn:" + isCameraOn);
        mHandler.sendMessage(mHandler.obtainMessage(RENDER_NOIMAGE_SHARE, isCameraOn));
    }

    /**
     * Dispatches to video or placeholder for one tile; a NullPointerException is printed.
     */
    private void renderNoImageGallery(GLFrameSurface cameraSurface, GLFrameRenderer cameraRenderer,
            GLH264FrameSurface h264Surface, FrameLayout untNameLayout, boolean isCameraOn) {


        try {
            if (isCameraOn) {
                renderGalleryRender(cameraSurface, cameraRenderer, h264Surface, untNameLayout);
            } else {
                renderGalleryNoImage(cameraSurface, cameraRenderer, h264Surface, untNameLayout);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a tile's placeholder. The H264 build hides the H264 surface; otherwise the GL renderer
     * stops drawing and its surface is hidden. The placeholder layout is made visible. Visibility
     * changes go through the handler, while the draw stop happens immediately.
     */
    private void renderGalleryNoImage(GLFrameSurface cameraSurface, GLFrameRenderer cameraRenderer,
            GLH264FrameSurface h264Surface, FrameLayout untNameLayout) {
        try {
            // The handler sets INVISIBLE, so this check against GONE stays true and a message is
            // queued on each call; the handler then finds the surface already invisible and leaves
            // it.
            if (BaseConfiguration.isH264) {
                if (h264Surface != null && h264Surface.getVisibility() != View.GONE) {
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SURFACE_VIEW_GONE, h264Surface));
                }
            } else {
                if (cameraRenderer != null) {
                    cameraRenderer.stopOrStartDraw(true, false);
                }
                if (cameraSurface != null && cameraSurface.getVisibility() != View.GONE) {
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SURFACE_VIEW_GONE, cameraSurface));
                }
            }

            // Shows the placeholder only when it is not already visible.
            if (untNameLayout != null && untNameLayout.getVisibility() != View.VISIBLE) {
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_REMOTE_IMG_VIEW_VISIBLE, untNameLayout));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a tile's video: the draw is resumed and the surface shown, and the placeholder layout
     * is removed, again through handler messages.
     */
    private void renderGalleryRender(GLFrameSurface cameraSurface, GLFrameRenderer cameraRenderer,
            GLH264FrameSurface h264Surface, FrameLayout untNameLayout) {

        try {
            if (BaseConfiguration.isH264) {
                if (h264Surface != null && h264Surface.getVisibility() != View.VISIBLE) {
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SURFACE_VIEW_VISIBLE, h264Surface));
                }
            } else {
                if (cameraRenderer != null) {
                    cameraRenderer.stopOrStartDraw(false, false);
                }
                if (cameraSurface != null && cameraSurface.getVisibility() != View.VISIBLE) {
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SURFACE_VIEW_VISIBLE, cameraSurface));
                }
            }

            if (untNameLayout != null && untNameLayout.getVisibility() != View.GONE) {
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_REMOTE_IMG_VIEW_GONE, untNameLayout));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final teardown. It stops observing scene events, clears the large camera view and the
     * models, clears and drops the select presenter (so its wrappers become no-ops), and destroys
     * every page including the drive page. It then clears the view, frees the share renderer,
     * discards queued messages and Runnables, and drops the context and activity view. Only
     * NullPointerException is caught.
     */
    @Override
    public void clearData() {

        try {
            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl.....clearData......." + "清除数据" + "【start】"
                    + "........");
            // Removed first so no scene event runs during the teardown.
            SceneModeEvent.getInstance().deleteObserver(this);

            mControlView.clearLargeCamera();
            videoSenceModel.clear();
            meetVideoModel.clear();
            cameraModel.clear();
            if (selectVideoMgrPrestener != null) {
                selectVideoMgrPrestener.clear();
            }
            // From here on every select wrapper skips its call because the field is null.
            selectVideoMgrPrestener = null;
            // 移出浏览场景模式
            removeAllModeSence(true);
            // After the pages are removed, the view clears its own data and the pager is emptied
            // once more.
            mControlView.clearData();
            mScrollLayout.removeAllViews();

            // Freed once here; setlandscape and setVertical only cache it.
            if (watchShareRenderer != null) {
                watchShareRenderer.freeRender();
                watchShareRenderer = null;
            }
            // null removes every pending message and Runnable, so queued UI updates do not run
            // after teardown.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            context = null;
            videoView = null;
            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl....." + "clearData......." + "清除数据" + "【end】" + "...");
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***clearData***NullPointerException***", e);
        }

    }

    /**
     * Opens the streams for the given members on the gallery page the pager shows.
     */
    private void openPageVideoList(List<MemberInfo> remoteMemberInfo) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openGrallyVideoList(remoteMemberInfo, mScrollLayout.getCurScreen());
        }
    }

    /**
     * Lets the select presenter finish a delayed switch once the new source sends frames.
     */
    private void closeDelayVideo(int openId, int openSrcid) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeDelayVideo(openId, openSrcid);
        }
    }

    /**
     * Looks up the share owner; term 0 gives null. If the member list has no entry, the model's
     * special-type member is used, and it is returned whether or not its term matches.
     */
    private MemberInfo getWatchShareMemberInfo(int termid) {
        if (termid == 0) return null;
        MemberInfo info = meetVideoModel.getMemberInfo(termid);
        if (info == null) {
            info = meetVideoModel.getSpecialTypeMemberInfo();
            if (info != null && info.getTermid() == termid) {

            }
        }
        return info;
    }

    /**
     * Adds the browse speaker page. If one exists it returns, unless the own share was just
     * removed. Browse sub-pages are created only when SRUtil.isAddBrowseScene accepts the online
     * and browse counts; otherwise the seat count becomes 0. The page goes to LARGE_MODE_page like
     * the large page, and mode 1 is set only when asked and not on the drive page.
     */
    private void addBrowseScene(Context context, String code, String name, int size, boolean isNotifySencemode) {
        try {
            if (mControlView.isBrowseSceneMode()) {
                if (!mControlView.isRemoveOwnShare()) {
                    return;
                }
                log.E("移出本人的共享时加入浏览模式......");
            }
            int seetSize = meetVideoModel.getBrowseMemberListSize();
            boolean isAdd = SRUtil.isAddBrowseScene(size, seetSize);
            log.E("addBrowseScene....." + "加入浏览模式......" + "onlineSize:" + size + "    size:" + seetSize
                    + "    isAdd:" + isAdd + "    getOpenOrCloseCamera:"
                    + cameraModel.getOpenOrCloseCamera());
            if (!isAdd) {
                seetSize = 0;
            }
            // v can be null; the term id is still set and the local camera refresh still queued.
            View v = mControlView.addBrowseViewScene(context, code, name, seetSize, size, videoView.getHeadHeight());
            mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());
            if (mScrollLayout != null) {
                log.E("addBrowseScene.." + "加入浏览模式....." + "getOpenOrCloseCamera:" + cameraModel.getOpenOrCloseCamera()
                        + "  size:" + seetSize);
                // Local tile update queued with the current camera-closed flag.
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE,
                        cameraModel.getOpenOrCloseCamera()));
                PubLogUtil.writeToFile(TAG, "addBrowseScene...." + "加入浏览模式...." + "isBrowseSceneMode:"
                        + mControlView.isBrowseSceneMode());
                // 判断是否已经添加
                if (mScrollLayout.getChildCount() <= Configure.SencePage.LARGE_MODE_page) {
                    // Same insertion rule as addLargeSence: appended when the pager has
                    // LARGE_MODE_page or fewer pages, inserted there otherwise.
                    PubLogUtil.writeToFile(TAG, "addBrowseScene...." + "加入浏览模式......" + "111..." + "view:" + v);
                    if (v != null) {
                        mScrollLayout.addView(v);
                    }
                } else {
                    PubLogUtil.writeToFile(TAG, "addBrowseScene...." + "加入浏览模式......" + "222..." + "view:" + v);
                    if (v != null) {
                        mScrollLayout.addView(v, Configure.SencePage.LARGE_MODE_page);
                    }
                }
                if (videoSenceModel.getVideoSenceMode() != 3 && isNotifySencemode) {
                    videoSenceModel.setVideoSenceMode(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the browse speaker page; isRemoveShare is passed to the view, which returns the page
     * view or null.
     */
    private void removeBrowseModeScene(boolean isRemoveShare) {
        View view = mControlView.removeBrowseViewScene(isRemoveShare);
        log.E(
                "VideoSceneMgrPrestenerImpl" + "..removeBrowseModeScene..." + "移除主讲人浏览模式...." + "view：" + view);
        if (view != null) {
            if (mScrollLayout != null) {
                PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl" + "..." + "移除浏览模式........" + "removeBrowseModeScene");
                mScrollLayout.removeView(view);
            }
        }
    }

    /**
     * Adds the browse page for watching a share, with sub-pages only when the browse rules allow.
     * Non-box platforms get the share label. The page goes to SHARE_MODE_page, and mode 4 is set
     * unless the drive mode is current.
     */
    private void addBrowseShareScene(Context context, int size) {
        try {
            log.E("addBrowseShareScene..................." + "onlineSize:" + size);
            int seetSize = meetVideoModel.getBrowseMemberListSize();
            if (!SRUtil.isAddBrowseScene(size, seetSize)) {
                seetSize = 0;
            }
            View viewShare = mControlView.addBrowseShareViewScene(context, seetSize, videoView.getHeadHeight());
            if (!PlatFormTypeUtil.isBox()) {
                log.E("addShareWatchlabel......" + "getCurrentTermId:" + meetVideoModel.getCurrentTermId()
                        + "  getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "   getCurShareState:"
                        + GsonUtil.gsonString(meetVideoModel.getCurShareState()));
                mControlView.addShareWatchlabel(meetVideoModel.getCurrentTermId(),
                        videoSenceModel.getVideoSenceMode(), meetVideoModel.getCurShareState());
            }

            if (mScrollLayout != null) {
                // 判断是否已经添加
                if (mScrollLayout.getChildCount() <= Configure.SencePage.SHARE_MODE_page) {
                    PubLogUtil.writeToFile(TAG,
                            "加入观看者共享浏览界面...1111...." + "view:" + viewShare);
                    if (viewShare != null) {
                        mScrollLayout.addView(viewShare);
                    }
                } else {
                    PubLogUtil.writeToFile(TAG,
                            "加入观看者共享浏览界面...2222...." + "view:" + viewShare);
                    if (viewShare != null) {
                        mScrollLayout.addView(viewShare, Configure.SencePage.SHARE_MODE_page);
                    }
                }
                // Box platforms switch the activity scene; others forward the new mode, and the
                // control view always gets it.
                if (videoSenceModel.getVideoSenceMode() != 3) {
                    videoSenceModel.setVideoSenceMode(4);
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

    /**
     * Removes the browse-share page. The sharer id is cleared and the share conference status
     * reset even if no page was returned.
     */
    private void removeBrowseShareScene(boolean isRemoveShare) {
        View view = mControlView.removeBrowseShareViewScene(isRemoveShare);
        PubLogUtil.writeToFile(TAG, "移除观看者共享浏览模式.....removeBrowseShareScene..." + "view:" + view);
        if (view != null) {
            if (mScrollLayout != null) {
                mScrollLayout.removeView(view);
            }
        }
        if (meetVideoModel.getDuoTermId() != 0) {
            log.E("VideoSceneMgrPrestenerImpl"
                    + "..."
                    + "观看者共享模式被移出时，清除当前共享者...." + "setDuoTermId:0");
            meetVideoModel.setDuoTermId(0);
        }
        ShareEvent.getInstance().resetConfenceStatus();

    }


/**
 * 会议视频场景管理器，对视频会议进行场景管理、控制
 */






	private void removeBrowseSceneAllItem() {
		// Removes all speaker browse sub-pages; false selects the speaker browse page and the zero
		// arguments mean all items.
		if (null != mControlView) {
			mControlView.removeBrowseSceneItem(0, false, 0);
		}
	}

	/**
	 * Removes a leaver's speaker browse sub-pages. srcid -1 removes every position the model lists
	 * for that term; any other srcid removes the single position of that camera. Exceptions are
	 * printed.
	 */
	private void removeBrowseSceneItem(int termid, int srcid) {
		try {
			if (srcid == -1) {
				log.E("removeBrowseShareSceneItem.....主讲人浏览模式...参会人离开.....leaveId:"
						+ termid + "    srcid:" + srcid);
				List<Integer> mBrowseShowTermList = meetVideoModel
						.getLeaveBrowseTermPositionList(termid);
				if (mBrowseShowTermList != null) {
					int size = mBrowseShowTermList.size();
					for (int i = 0; i < size; i++) {
						log.E("removeBrowseShareSceneItem.....主讲人浏览模式....leaveId="
								+ termid
								+ "  position:"
								+ mBrowseShowTermList.get(i));
						mControlView.removeBrowseSceneItem(
								meetVideoModel.getBrowseMemberListSize(), false,
								mBrowseShowTermList.get(i));
					}

				} else {
					log.E("removeBrowseShareSceneItem.....主讲人浏览模式...参会人离开异常.....leaveId:"
							+ termid + "    srcid:" + srcid);
				}
			} else {
				int position = meetVideoModel.getLeaveBrowseTermPosition(termid,
						srcid);
				log.E("removeBrowseShareSceneItem.....主讲人浏览模式..(某个相机离开)....leaveId="
						+ termid + "    srcid:" + srcid + "    position:"
						+ position);
				mControlView.removeBrowseSceneItem(
						meetVideoModel.getBrowseMemberListSize(), false,
						position);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 向共享浏览场景添加一页
	 */
	private void addBrowseShareSceneItem() {

		// true targets the share browse page; -1 leaves the position to the view.
		try {
			mControlView.addBrowseSceneItem(
					meetVideoModel.getBrowseMemberListSize(), true, -1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 向浏览场景添加一页
	 */
	private void addBrowseSceneItem() {
		// false targets the speaker browse page; -1 leaves the position to the view.
		try {
			mControlView.addBrowseSceneItem(
					meetVideoModel.getBrowseMemberListSize(), false, -1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Share-page counterpart of removeBrowseSceneAllItem.
	 */
	private void removeBrowseShareSceneAllItem() {
		if (null != mControlView) {
			mControlView.removeBrowseSceneItem(0, true, 0);
		}
	}

	/**
	 * Same as removeBrowseSceneItem but for the share browse page (true).
	 */
	private void removeBrowseShareSceneItem(int termid, int srcid) {
		try {
			if (srcid == -1) {
				log.E("removeBrowseShareSceneItem.....共享浏览模式...参会人离开.....leaveId:"
						+ termid + "    srcid:" + srcid);
				List<Integer> mBrowseShowTermList = meetVideoModel
						.getLeaveBrowseTermPositionList(termid);
				if (mBrowseShowTermList != null) {
					int size = mBrowseShowTermList.size();
					for (int i = 0; i < size; i++) {
						log.E("removeBrowseShareSceneItem.....共享浏览模式....leaveId="
								+ termid
								+ "  position:"
								+ mBrowseShowTermList.get(i));
						mControlView.removeBrowseSceneItem(
								meetVideoModel.getBrowseMemberListSize(), true,
								mBrowseShowTermList.get(i));
					}

				} else {
					log.E("removeBrowseShareSceneItem.....共享浏览模式...参会人离开异常.....leaveId:"
							+ termid + "    srcid:" + srcid);
				}
			} else {
				int position = meetVideoModel.getLeaveBrowseTermPosition(termid,
						srcid);
				log.E("removeBrowseShareSceneItem.....共享浏览模式..(某个相机离开)....leaveId="
						+ termid + "    srcid:" + srcid + "    position:"
						+ position);
				mControlView.removeBrowseSceneItem(
						meetVideoModel.getBrowseMemberListSize(), true,
						position);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取指定位置上在线且开启相机的浏览成员
	 * 
	 * @param position
	 * @return
	 */
	private MemberInfo getBrowseId(int position) {
		// Returns the browse member at this index only if it is online with its camera on; null
		// for an index past the end, an empty list, or any other member.
		try {
			List<MemberInfo> browseMemberList = meetVideoModel
					.getBrowseMemberList();
			if (browseMemberList != null && browseMemberList.size() > 0) {
				if (position >= browseMemberList.size()) {
					log.E("getPreviewId.....查找预览模式大流id.....出错啦......");
					return null;
				}
				MemberInfo member = browseMemberList.get(position);
				if(null!=member&&member.isOnline()&&member.isIscamera_on()){
					return member;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Queued so the browse entry labels are updated on the handler thread.
	 */
	private void setBrowseVideoMember(MemberInfo currentVideoMember) {
		mHandler.sendMessage(mHandler.obtainMessage(UPDATE_BROWSE_VIDEO_MEMBER,
				currentVideoMember));

	}

	/**
	 * Fills the current browse entry with the member's mic icon, name, id and ids used for frame
	 * matching; box platforms may hide the name again.
	 */
	private void updateBrowseVideoMember(MemberInfo meminfo) {
		if (meminfo == null) {
			return;
		}
		try {
			RenderEntry entry = mControlView.getCurrentBrowseEntry();
			if (entry != null) {
				videoView.updateGalleryMicImg(entry, meminfo);
				if (entry.getNameLayout() != null) {
					if (entry.getNameLayout().getVisibility() != View.VISIBLE) {
						entry.getNameLayout().setVisibility(View.VISIBLE);
					}
				}
				if(PlatFormTypeUtil.isBox()){
					boolean mViewMeetingNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(context);
					if(!mViewMeetingNickName){
						entry.getNameLayout().setVisibility(View.GONE);
					}
				}
				entry.getTvTermName().setText(
						meminfo.getTername() + SRUtil.getCameraName(meminfo));
				entry.getTvTermId().setText(String.valueOf(meminfo.getTermid()));
				entry.setTermId(meminfo.getTermid());
				entry.setTermName(meminfo.getTername());
				entry.setSrcid(meminfo.getCameraVideoId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Draws a browse sub-page frame when the current entry holds this term and source. Arguments
	 * are positional: isFirst receives the data kind, isLastFrame the width, isKeyFrame the
	 * height, uvWidth the length and uvHeight the format, and they reach onRender in that order. A
	 * visible placeholder first queues the GIF view off.
	 */
	private void browseRender(int termId, int srcId, int isFirst,
			int isLastFrame, int isKeyFrame, byte[] dy, byte[] du, byte[] dv,
			int uvWidth, int uvHeight) {

		try {
			RenderEntry entry = mControlView.getCurrentBrowseEntry();
			if (null != entry) {

				if (entry.getTermId() == termId && entry.getSrcid() == srcId) {

					if (entry.getRemoteNoImg() != null) {
						if (entry.getRemoteNoImg().getVisibility() != View.GONE) {
							mHandler.sendMessage(mHandler
									.obtainMessage(UPDATE_BROWSE_GIF_IMAGEVIEW, Boolean.valueOf(false)));
						}

					}
					onRender(termId, srcId, isFirst, entry.getGlRenderer(),
							entry.getGlSurface(), entry.getGlh264Surface(),
							entry.getGlFrameH264Render(),
							entry.getRemoteNoImg(), isLastFrame, isKeyFrame,
							dy, du, dv, uvWidth, uvHeight);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新浏览模式
	 * 
	 * @param term
	 */
	private void updateBrowseSceneView(TermBean term) {
		// Keeps the browse sub-pages in step with one member's camera change. It is skipped during
		// the local share or without the browse layout. Camera on adds a sub-page per source to
		// whichever browse page exists, or creates the speaker browse page if none does. Camera
		// off removes listed positions, or reconciles the page count with the browse list. If the
		// browse rules reject the counts, every sub-page is removed.
		if (term == null) {
			return;
		}
		boolean isShareing = sharePicModel.isOwnSendShare();
		boolean beingshared = sharePicModel.isBeingShared();
		if (isShareing && beingshared) {
			return;
		}
		if (SRUtil.isShowBrowseScene() == false) {
			return;
		}
		try {
			/**
			 * 总人数
			 */
			List<MemberInfo> mListMemberInfo = meetVideoModel.getMemberInfoList();
			if(null ==mListMemberInfo || mListMemberInfo.size()<=0){
				return ;
			}
			// Plain entry count here, not the camera-source count used elsewhere.
			int getAllMemberListNum = mListMemberInfo.size();
			int termid = term.getTermId();
			int browseSize = meetVideoModel.getBrowseMemberListSize();
			
			log.E("updateBrowseSceneView....更新浏览模式.....size:"
					+ getAllMemberListNum + "     termId:" + termid
					+ "    browseSize:" + browseSize + "    isStatus:"
					+ term.isStatus());

			if (SRUtil.isAddBrowseScene(getAllMemberListNum, browseSize)) {
				// 添加一页场景
				if (term.isStatus()) { // 相机打开
					List<Integer> srcids = term.getSrcids();
					if (srcids != null) {
						for (int i = 0; i < srcids.size(); i++) {
							int position = meetVideoModel
									.getLeaveBrowseTermPosition(termid, srcids.get(i));
							log.E("updateBrowseSceneView....相机打开..新增一页...termId:"
									+ termid + "   srcid:" + srcids.get(i)
									+ "   position:" + position);
							// With neither browse page present, the first block adds the speaker
							// browse page and the second block then finds it and adds nothing.
							if (mControlView.isBrowseSceneMode()) {
								if (!mControlView.isBrowseShareSceneMode()) {
									mControlView.addBrowseSceneItem(browseSize,	false, position);
								}
							} else {
								if (!mControlView.isBrowseShareSceneMode()) {
									addBrowseScene(context,	meetVideoModel.getConfId(),
											meetVideoModel.getCurrentNickName(),
											getAllMemberListNum, true);
								}
							}
	
							if (mControlView.isBrowseShareSceneMode()) {// 共享浏览模式
								if (!mControlView.isBrowseSceneMode()) {
									mControlView.addBrowseSceneItem(browseSize,	true, position);
								}
							} else {
								if (!mControlView.isBrowseSceneMode()) {
									addBrowseShareScene(context,	getAllMemberListNum);
								}
							}						
						}
					} else {
						log.E("updateBrowseSceneView....相机打开(相机列表为空).....termId:"
								+ termid);
					}
				} else {
					int totalPage = 0;
					List<Integer> srcids = term.getSrcids();
					if (srcids != null) {
						for (int i = 0; i < srcids.size(); i++) {
							int position = meetVideoModel
									.getLeaveBrowseTermPosition(termid, srcids.get(i));
							// -1 means the camera is not in the browse list; otherwise that
							// position's sub-page is removed.
							if (position != -1) {
								log.E("updateBrowseSceneView.....在列表中，需要删除一页....position:"
										+ position + "  srcid:"	+ srcids.get(i) + "   i:" + i);
								if (mControlView.isBrowseSceneMode()) {
									if (!mControlView.isBrowseShareSceneMode()) {
										mControlView.removeBrowseSceneItem(	browseSize, false, position);
									}
								} else {
									if (!mControlView.isBrowseShareSceneMode()) {
										addBrowseScene(context,	meetVideoModel.getConfId(),
												meetVideoModel.getCurrentNickName(),
												getAllMemberListNum, true);
									}
								}
		
								if (mControlView.isBrowseShareSceneMode()) {// 共享浏览模式
									if (!mControlView.isBrowseSceneMode()) {
										mControlView.removeBrowseSceneItem(	browseSize, true, position);
									}
								} else {
									if (!mControlView.isBrowseSceneMode()) {
										addBrowseShareScene(context, getAllMemberListNum);
									}
		
								}
							} else {
								// Sub-pages exclude the base page. For example, 5 sub-pages with 3
								// browse members remove 2, and 2 sub-pages with 3 members add 1.
								totalPage = mControlView.getBrowsePage() - 1;
								log.E("updateBrowseSceneView....相机关闭(不在参会人列表中).....termId:"	+ termid);
								if (totalPage!= browseSize) {
									int removePage = 0;
									int addPage = 0;
									log.E("updateBrowseSceneView.........浏览模式总页数与列表人数不等.......");
									if (totalPage > browseSize) {
										removePage = totalPage - browseSize;
										log.E("updateBrowseSceneView.........浏览模式总页数与列表人数不等.......減少removePage="+ removePage);
										mControlView.resetBrowseSceneItem(removePage, false);						
									} else {
										addPage = browseSize- totalPage;
										log.E("updateBrowseSceneView.........浏览模式总页数与列表人数不等.......增加addPage="+ addPage);
										mControlView.resetBrowseSceneItem(addPage, true);									
									}
								} else {
									log.E("updateBrowseSceneView.........浏览模式总页数与列表人相等.......");
								}					
							}
						}
					} else {
						log.E("updateBrowseSceneView....相机关闭(相机列表为空).....termId:"	+ termid);
					}
				}
			} else {
				// The browse rules no longer allow sub-pages, so those of the existing page are
				// removed.
				log.E("updateBrowseSceneView......移除浏览模式....");
				// 移除场景
				if (mControlView.isBrowseSceneMode()) {
					removeBrowseSceneAllItem();
				} else if (mControlView.isBrowseShareSceneMode()) {
					removeBrowseShareSceneAllItem();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 获取所有人包括终端和相机的集合数量
	 * @param list
	 * @return
	 */
	private int getAllMemberListNum(List<MemberInfo> list) {
		// Counts sources: a camera-device member adds the size of each device's source list, any
		// other member adds 1. For example, two people plus a camera device with two devices of 1
		// and 2 sources give 5. Null entries are skipped; an exception stops counting and returns
		// the partial total.
		int num = 0;
		if (list != null && list.size() > 0) {
			int size = list.size();
			MemberInfo member;
			SRDeviceInfo devinfo;
			List<SRDeviceInfo> devinfos;
			log.E("getAllMemberListNum...加入多摄像头(前)....size:" + size);
			try {
				for (int i = 0; i < size; i++) {
					member = list.get(i);
					if (member != null) {
						if (member.isCameraDevice()) {
							devinfos = member.getDevinfos();
							if (devinfos != null) {
								for (int j = 0; j < devinfos.size(); j++) {
									devinfo = devinfos.get(j);
									if (devinfo != null && devinfo.getSrSourceInfos() != null) {
										num += devinfo.getSrSourceInfos().size();
									}
								}
							}
							
						} else {
							num++;
						}
					}
				}						
			} catch (Exception e) {
				log.E("getAllMemberListNum...getMessage:"+e.getMessage());
				e.printStackTrace();
			}
			log.E("getAllMemberListNum...加入多摄像头(后)....size:" + size+"    num:"+num);

		}
		return num;
	}

	@Override
	public void updateCurrentView(boolean isVideo) {
		if (null != mControlView) {
			// 1: 浏览模式
			if (videoSenceModel != null
					&& videoSenceModel.getVideoSenceMode() == 1) {
				if (mControlView.getBrowseCurrentPage() == 0) {
					if (isVideo) {
						mControlView.localNoImage();
					}
				}

			}
		}
	}

	@Override
	public void updateCurShareState() {
		if (sharePicModel.isBeingShared()) {// 是否在共享
			if (null != mHandler) {
				mHandler.sendMessage(mHandler
						.obtainMessage(UPDATE_CUR_SHARE_STATE, Integer.valueOf(0)));
			}
		}
	}

	@Override
	public void updateConfMode(final int confmode, boolean isSend) {
		if (mControlView != null) {
			mControlView.setCurConfMode(confmode);
		}

		if (mControlView != null && mControlView.isShareOwnSenceMode()) {
			return;
		}
		if (!isSend) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (confmode == 0) {// 自由模式
						if (!mControlView.isGarraySenceMode()) {
							addGarraySence(context);
						}

						int curPage = mScrollLayout.getCurScreen();
						int totalPage = mScrollLayout.getChildCount();
						int senceMode = videoSenceModel.getVideoSenceMode();
						int curBrosePage = mControlView.getBrowseCurrentPage();
						log.E("VideoSceneMgrPrestenerImpl......."
								+ "自由模式.....curPage:" + curPage
								+ "  totalPage:" + totalPage + "  senceMode:"
								+ senceMode + "  curBrosePage:" + curBrosePage);
						videoView.setPageControl(mScrollLayout.getChildCount(),
								mScrollLayout.getCurScreen());
					} else if (confmode == 1) {// 主席模式
						if (mControlView.isGarraySenceMode()) {
							removeGarrayModeSence();
						}
						int curPage = mScrollLayout.getCurScreen();
						int totalPage = mScrollLayout.getChildCount();
						int senceMode = videoSenceModel.getVideoSenceMode();
						int curBrosePage = mControlView.getBrowseCurrentPage();
						log.E("VideoSceneMgrPrestenerImpl......."
								+ "主席模式.....curPage:" + curPage
								+ "  totalPage:" + totalPage + "  senceMode:"
								+ senceMode + "  curBrosePage:" + curBrosePage);
						if (senceMode == 2) {// 返回主讲人共享模式
							log.E("VideoSceneMgrPrestenerImpl......."
									+ "主席模式.....返回到主讲人、共享模式");
							// Index 1 is what update() maps to the speaker or share page.
							mScrollLayout.setToScreen(1);
						} else if ((senceMode == 1 && curBrosePage != 0)
								|| (senceMode == 4 && curBrosePage != 0)) {// 浏览模式或共享浏览模式
							log.E("VideoSceneMgrPrestenerImpl......."
									+ "主席模式.....浏览模式返回第0页");
							mControlView.changeBrowseView(0);
						}
						videoView.setPageControl(mScrollLayout.getChildCount(),
								mScrollLayout.getCurScreen());

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

}
