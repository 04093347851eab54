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

/**
 * Presenter that manages the video scenes (drive, presenter, browse and gallery modes)
 * and dispatches their UI updates through a handler.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener,
        Observer {
    private String TAG = VideoSceneMgrPrestenerImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private IVideoSceneMgr mControlView;
    private IVideoView videoView;
    private ScrollLayout mScrollLayout;
    private Context context;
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
    private final int REQUEST_ADD_WATCH_LABEL = 10010;
    private final int UPDATE_WATCH_CANVAS_SIZE = 10011;
    private final int CLEAR_WATCH_LABEL = 10012;
    private final int UPDATE_CUR_SHARE_STATE = 10013;

    private int sw, sh;

    private IVideoSenceModel videoSenceModel;

    private IMeetVideoModel meetVideoModel;

    private ILocalControlModel localControlModel;

    private ISharePicModel sharePicModel;

    private ICameraModel cameraModel;

    private Handler mHandler;

    private GLFrameRenderer watchShareRenderer;

    boolean beforeChangeSenceMicState = false;
    boolean isRender = true;

    private boolean isScroll = false;
    private boolean isStartOrStopRender = false;

    private ISelectVideoMgrPrestener selectVideoMgrPrestener;
    private boolean isTest = true;
    public VideoSceneMgrPrestenerImpl(IVideoView videoView,
                                      ScrollLayout mScrollLayout, IVideoSceneMgr mControlView, int sw,
                                      int sh, Context context) {
        // Both this presenter and the scene views are set up here; sw and sh must be assigned
        // before init, because initVideoSence later reads them.
        selectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
        this.videoView = videoView;
        this.mScrollLayout = mScrollLayout;
        this.mControlView = mControlView;
        this.sw = sw;
        this.sh = sh;
        PubLogUtil.writeToFile(TAG,"SRVideoActivity..VideoSceneMgrPrestenerImpl...........init.....sw:" + sw + "  sh:" + sh);
        init(context);
    }

    void init(Context context) {
        this.context = context;
        videoSenceModel = VideoSenceModelImpl.getInstance();
        meetVideoModel = MeetVideoModelImpl.getInstance();
        localControlModel = LocalControlModelImpl.getInstance();
        sharePicModel = SharePicModelImpl.getInstance();
        cameraModel = CameraModelImpl.getInstance();
        // Registers this presenter with the scene mode event singleton, which from here on holds a
        // reference to it.
        SceneModeEvent.getInstance().addObserver(this);
        // The no-argument Handler binds to the Looper of the thread that runs this constructor, so
        // the presenter must be built on the UI thread for the view calls below to run there; a
        // thread with no Looper makes this throw.
        mHandler = new Handler() {
            // 处理接收到的消息
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {

                        case SET_LARGE_SMALL_MEMBER:
                            setLarageSmallMemberToHandler();
                            break;
                        case ISSHOW_OR_HIDE_SAMLLVIDEO:
                            mControlView.isShowOrHideSmallVideo(((Boolean) msg.obj),
                                    cameraModel.getOpenOrCloseCamera());
                            break;
                        case RENDER_NOIMAGE_LARGE:
                            if ((Boolean) msg.obj) {
                                mControlView.setLargeRemoteRender(sharePicModel
                                        .isScreenShare());
                            } else {
                                mControlView.setLargeRemoteNoImg(sharePicModel
                                        .isScreenShare());
                            }

                            break;
                        case RENDER_NOIMAGE_SHARE:
                            if ((Boolean) msg.obj) {
                                mControlView.WatchShareSmallRender();
                            } else {
                                mControlView.WatchShareSmallNoImage();
                            }
                            break;

                        case UPDATE_CALLERY_RENDER_LIST:
                            updateGalleryRenderListToHandler();
                            break;
                        case UPDATE_GALLERY_MYRENDER_LIST:
                            updateGalleryMRenderListToHandler();
                            break;
                        case DIRVETE_SENCE:
                            dirveteSence();
                            break;
                        case OTHER_MODE_SENCE_NODE:
                            otherModeSenceMode();
                            break;
                        case UPDATE_LOCAL_CAMERA_STATE:
                            // 更新本地画廊存在与否的状态
                            // 获取是否关闭摄像头
                            boolean close = (boolean) msg.obj;
                            // When the scene mode is 2 the gallery view is refreshed first, and
                            // then the local preview is updated as well.
                            if (videoSenceModel.getVideoSenceMode() == 2) {
                                log.E("UPDATE_LOCAL_CAMERA_STATE...当前画廊模式，更新画廊...");
                                mControlView.updateGalleryView();
                            }
                            // During a screen share the local video is shown as the small window,
                            // with the close flag passed along. Otherwise the flag chooses between
                            // the no-image placeholder and live local rendering.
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

                        case UPDATE_SURFACE_VIEW_GONE:
                            // Surfaces are hidden with INVISIBLE, so they keep their layout space,
                            // while the remote image FrameLayout below uses GONE. Objects of other
                            // types are ignored, and the visibility check skips calls that would
                            // change nothing.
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
                        // Same type dispatch as the hide case: only GLH264FrameSurface or
                        // GLFrameSurface payloads are made visible.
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
                        // The payload must be a Boolean; a null payload is skipped rather than
                        // unboxed.
                        case SET_UPDATE_GALLERY_MODE_SENCE:
                            if (msg.obj != null) {
                                setUpdateGalleryModeSenceMsg((boolean) msg.obj);
                            }
                            break;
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
                        case LOCK_VIDOE_SENCE_MSG:
                            LockVideoSenceMsg();
                            break;
                        case UPDATE_BROWSE_VIDEO_MEMBER:
                            // There is no null check here, so a null payload is passed straight to
                            // updateBrowseVideoMember.
                            updateBrowseVideoMember((MemberInfo) msg.obj);
                            break;
                        case UPDATE_BROWSE_SCENE_VIEW:
                            // The payload is cast to TermBean without a null check.
                            updateBrowseSceneView((TermBean) msg.obj);
                            break;
                        case UPDATE_BROWSE_GIF_IMAGEVIEW:
                            if (mControlView != null) {
                                // Unboxing a null payload throws and is absorbed by the
                                // NullPointerException catch.
                                mControlView.updateGifImageView((boolean) msg.obj);
                            }
                            break;
                        case REQUEST_ADD_WATCH_LABEL:
                            if (mControlView != null) {
                                log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..22.");
                                mControlView.setAddWatchLabel((ScreenLableAttr) msg.obj,
                                        sharePicModel.getShareSendBitmapW(), sharePicModel.getShareSendBitmapH());
                            }
                            break;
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
                        case UPDATE_CUR_SHARE_STATE:
                            if (mControlView != null && meetVideoModel != null) {
                                // The payload is an Integer, passed unchanged as the second
                                // argument together with the model's current share state.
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

    @Override
    public void initVideoSence(Context context, String mpass,  String browseTileUrl) {
        try {
            // 先移除全部模式场景
            int childCount = mScrollLayout.getChildCount();
            PubLogUtil.writeToFile(TAG,"会议成功....initVideoSence..."  + "isDriveModeSence:" + mControlView.isDriveModeSence() +" isBrowseSceneMode:"+ mControlView.isBrowseSceneMode() + "   isGarraySenceMode:"
                    + mControlView.isGarraySenceMode() + "...getDuoTermId:" + meetVideoModel.getDuoTermId() + "  getChildCount:"
                    + childCount + "   getCurScreen:" + mScrollLayout.getCurScreen() + "   getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() );
            // Clears every scene page first. If any children remain, removeAllViews forces the
            // layout empty, so the pages below are always added to an empty container.
            removeAllModeSence(false);
            int childCount1 = mScrollLayout.getChildCount();
            if(childCount1 != 0){
                PubLogUtil.writeToFile(TAG,"会议成功....initVideoSence.."  + "还没有全部移除.." +"childCount:"+childCount1);
                mScrollLayout.removeAllViews();
            }
            int s = mScrollLayout.getChildCount();
            PubLogUtil.writeToFile(TAG,"会议成功....initVideoSence...."  + "childCount:" + s);
            // 加入驾驶模式
            if (!mControlView.isDriveModeSence() ) {
                PubLogUtil.writeToFile(TAG,"会议成功....initVideoSence......加入驾驶模式...");
                addDriveSecnce(context);
            }
            // 网页浏览和主讲人模式只能存在一个
            if (SRUtil.isShowBrowseScene() ) {
                if(!mControlView.isBrowseSceneMode()){
                    PubLogUtil.writeToFile(TAG,"会议成功....initVideoSence......加入浏览模式...");
                    addBrowseScene(context, mpass, browseTileUrl, 0, true);
                }

            } else {
                if (!mControlView.isLargeSenceMode()) {
                    addLargeSence(context, mpass, browseTileUrl, 0);
                }

            }

                // Scrolls only when the layout is not already on the presenter page, which avoids
                // a redundant page change.
                if (mScrollLayout.getCurScreen() != Configure.SencePage.LARGE_MODE_page) {
                    log.E("setPageControl...initVideoSence......设置滑动到哪页(会议成功)..............滑动到主讲人模式...."
                            + "getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "    getCurScreen:"
                            + mScrollLayout.getCurScreen());
                    setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
                } else {
                    log.E("initVideoSence..已经在主讲人模式页.....");
                }


            boolean isScreenDirection = ParamUtil.getScreenOrientation(context);
            PubLogUtil.writeToFile(TAG,"initVideoSence...会议成功....当前屏幕..." + "isScreenDirection:"
                    + isScreenDirection + "  sw:" + sw + "  sh:" + sh);
            videoSenceModel.setScreenStatus(isScreenDirection);
            // setlandscape always receives the longer side first. For example, sw=1080 and sh=1920
            // give setlandscape(1920, 1080). Nothing is called when getScreenOrientation returns
            // false.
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
        try {
            boolean isLargeModeSence = mControlView.isLargeSenceMode();
            PubLogUtil.writeToFile(TAG,"加入主讲人模式...000.." + "isLargeModeSence:" + isLargeModeSence + "   getOpenOrCloseCamera:"
                    + cameraModel.getOpenOrCloseCamera());
            // Once the presenter scene exists, it is rebuilt only when isRemoveOwnShare() is true.
            // Otherwise the method returns with no change.
            if(isLargeModeSence){
                if(!mControlView.isRemoveOwnShare()){
                    //自己共享不移除，并且已经加入主讲人模式
                    return;
                }
                log.E("移出本人的共享时加入主讲人模式......");
            }
            int headHeight = videoView.getHeadHeight();

            // 加入大场景模式
            View view = mControlView.addLargeViewSence(context,
                    mpass,  browseTileUrl, screenId, headHeight);
            // A null view leaves the layout and the scene mode unchanged.
            if (view == null) {
                return;
            }
            mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());


            // If mScrollLayout is null, nothing is added, including the camera state update.
            if (view != null && mScrollLayout != null) {
                // 设置本地画廊
                log.E("openOrCloseLocalCamera...加入主讲人模式...111.." + "getOpenOrCloseCamera:" + cameraModel.getOpenOrCloseCamera());
                // The camera state is posted rather than applied directly, so the handler updates
                // the local preview after this method returns. The handler reads the value as its
                // close flag.
                mHandler.sendMessage(mHandler
                        .obtainMessage(UPDATE_LOCAL_CAMERA_STATE, cameraModel.getOpenOrCloseCamera()));
                log.E("VideoSceneMgrPrestenerImpl...加入主讲人模式...111.." + "isLargeModeSence:"
                        + mControlView.isLargeSenceMode());
                PubLogUtil.writeToFile(TAG,"addLargeSence....加入主讲人模式...."  + "isLargeSenceMode:" + mControlView.isLargeSenceMode());
                // ViewGroup.addView with an index larger than the child count throws
                // IndexOutOfBoundsException. So when the layout has LARGE_MODE_page children or
                // fewer, the view is appended, and otherwise it is inserted exactly at
                // LARGE_MODE_page.
                if (mScrollLayout.getChildCount() <= Configure.SencePage.LARGE_MODE_page) {
                    PubLogUtil.writeToFile(TAG,"加入主讲人模式......111");
                    mScrollLayout.addView(view);
                } else {
                    PubLogUtil.writeToFile(TAG,"加入主讲人模式......222");
                    mScrollLayout.addView(view, Configure.SencePage.LARGE_MODE_page);
                }
                // Scene mode 3 is kept as it is; any other mode becomes 1 once the presenter page
                // is added.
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
        try {
            // Audio-only meetings never get a drive scene.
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
                // When no view is returned, the layout is left without a drive page.
                if (addDriModeSence == null) {
                    return;
                }
                PubLogUtil.writeToFile(TAG,"加入驾驶模式....111.." + "isDriveModeSence:"
                        + mControlView.isDriveModeSence());
                // Index 0 keeps the drive page as the first screen, ahead of the presenter or
                // browse page.
                mScrollLayout.addView(addDriModeSence, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
