/*
 * Hosts a shared-screen viewing scene: it inflates a layout with a large share video area and a
 * small overlaid video window, and fills its renderer, surface and label fields from item-view
 * callbacks. The instance registers itself with ShareEvent at construction, and clear() is the
 * only place that unregisters it. Touches on the large area are turned into zoom and pan calls on
 * the share renderer. A drawing canvas (LabelView) and a floating toolbar are shown or removed
 * according to the stored scene mode, browse page and dual-video settings. The shared fields
 * shareType, bigStatus, smallStatus and isLabelStatus tie these paths together and are reset by
 * the remove and clear methods.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.floatview.EnFloatingView;
import com.fenratia.galmevel.video.floatview.FloatingView;
import com.fenratia.galmevel.video.floatview.FloatingViewCallBack;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.listener.onWatchShareLabelListener;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.util.ParamUtil;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;
import com.fenratia.galmevel.video.widget.sharelabel.LabelView;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * The widgets live in the inflated layout returned by getView, not inside this View itself. The
 * floating toolbar and the label canvas call back through the listener interfaces, and ShareEvent
 * reaches it through Observer.update.
 */
public class WatchShareVideoSence extends View implements EnFloatingView.FloatViewListener,onWatchShareLabelListener,Observer {
    private static final String TAG = WatchShareVideoSence.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private LayoutInflater inflater;
    private View view;
    private TextView projection_accepting_txt;
    private View smallView;
    private LinearLayout bigNameLayout, smallNameLayout;
    private TextView bigTermName, bigTermid, smallName, smallTermid, smallNoImgName;
    private FrameLayout smallview_layout;
    /**
     * Taken from smallview_layout on first use and then reused, so setWatchSmallWH and
     * moveWacthSmallView edit the same object; setWatchShareMemberInfo reads its topMargin.
     */
    private FrameLayout.LayoutParams params;
    private FrameLayout watch_share_layout;
    private FrameLayout share_watch_frame_layout;
    private LabelView labelView;
    /** 共享画布*/
    private GLFrameSurface watchShareSurface = null;
    /**
     * Filled only when BaseConfiguration.isH264 is false; in H264 mode the big view's pair is
     * watchShareH264Surface and watchShareH264Renderer, and this stays null.
     */
    private GLFrameRenderer watchShareRenderer = null;
    /**小屏内容布局*/
    private GLFrameSurface smallSurface = null;
    private GLFrameRenderer smallRender = null;
    /**
     * The small window keeps either this H264 pair or the smallSurface/smallRender pair, depending
     * on which surface the item-view callback supplies.
     */
    private GLFrameH264Render smallH264Render;
    private GLH264FrameSurface smallH264Surface;
    private GLFrameH264Render watchShareH264Renderer;
    private GLH264FrameSurface watchShareH264Surface;
    private ImageView bigMicAuto, small_mic_audio_item_btn;
    private FrameLayout smallRemoteNoImg;
    /**
     * Drives the name, id and mute indicators of the large and small views; a null value makes the
     * matching update method do nothing.
     */
    private MemberInfo watchShareMemberInfo,watchSmallMemberInfo;
    /**
     * Set in init and replaced by updateWatchVideo; width below height selects the portrait size
     * for the small window.
     */
    private int screenWidth, screenHeight;
    private float density;
    /**
     * 视频流宽高
     */
    private int shareVideoW, shareVideoH;
    /**
     * 缩放矩阵
     */
    private float oldDis;// 初始距离
    /**
     * oldDis is replaced by newDis after every scale step, so each move applies the ratio to the
     * previous move, not to where the gesture started.
     */
    private float newDis;// 移动距离
    /**
     * Holds whatever the last watchShareRenderer.matrix call returned; while true, the touch
     * handler asks ancestor views not to intercept touches.
     */
    boolean isMove = false;
    boolean isLabelTouch = false;
    private int mode = 0;
    float preScale;// 上一次的缩放比
    /**
     * Last touch position; each move takes dx and dy against it and then overwrites it, so pan
     * deltas are incremental.
     */
    private PointF startPoint = new PointF();
    private float x1, x2, y1, y2;
    /**
     * Read from ViewConfiguration in init.
     */
    int mTouchScalSlop = 0;
    /**
     * -1 means no view is attached; LARGE_IS_SHARE and SMALL_IS_REMOTE mark an attached large or
     * small child, and isLargeShare and isSmallRemote test them so a second child is not added.
     */
    private int bigStatus = -1;
    private int smallStatus = -1;
    private int LARGE_IS_SHARE = 1;
    private int SMALL_IS_REMOTE = 2;
    /**
     * 0 after reset or removal, 1 when the status text is hidden, 2 with the projection-accepting
     * text, 3 with the pause-share text; also passed to FloatingView.updateLabelLayout.
     */
    private int shareType = 0;
    private int smallW = 0;
    private int smallH = 0;
    /**
     * 顶部高
     */
    private int headHeight = 0;
    private GalleryItemView remoteView = null;
    private GalleryRemoteItemView remoteItemView = null;
    /**
     * Label tools are offered only while this equals 4; the same test appears in
     * addDrawLabelLabel, setCurrentSenceMode and isShowLabel.
     */
    private int currentSenceMode = 4;
    /**
     * Last dual-video settings received; it may be null, and the checks below then treat marking
     * as allowed and the share as not audio-only.
     */
    private SRConfigureDualVideo dualVideo;
    /**
     * True while drawing mode is on; it decides canvas visibility and keeps the small window
     * hidden when updateWatchLayout rebuilds it.
     */
    private boolean isLabelStatus = false;
    private final int CLEAR_LABEL = 1000;
    /**
     * Any non-zero page hides the label tools.
     */
    private int browsePage = 0;
    /**
     * Passed to LabelView only when the canvas is first created in createFloatingView.
     */
    private int currentTermId = 0;
    /**
     * Width that ParamUtil gave the small window's layout params.
     */
    private int smallVideoWidth = 0;

    /**
     * Stores headHeight before init runs, so the small window's first top margin is headHeight +
     * 10; the XML constructors leave it 0, giving a margin of 10.
     */
    public WatchShareVideoSence(Context context,int headHeight) {
        super(context);
        this.headHeight = headHeight;
        init(context);
    }

    public WatchShareVideoSence(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WatchShareVideoSence(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the inflated view and the screen size must exist before findview, which adds
     * the large view and sizes the small window. Any exception is printed and swallowed, so fields
     * after the failing step stay null; most later methods null-check them.
     */
    private void init(Context context) {
        try {
            ShareEvent.getInstance().addObserver(this);
            // Views, resources and the label canvas are created from the application context
            // rather than the context passed in.
            mContext = context.getApplicationContext();
            screenWidth = DisplayUtil.getScreenWidthPixels(context);
            screenHeight = DisplayUtil.getScreenHeightPixels(context);
            density = DisplayUtil.getdensity(context);
            inflater = LayoutInflater.from(mContext);
            // Inflated with no parent; the caller attaches the result obtained from getView.
            view = inflater.inflate(R.layout.sr_watch_share_layout, null);
            share_watch_frame_layout = (FrameLayout) view.findViewById(R.id.share_watch_frame_layout);
            findview();
            ViewConfiguration configuration = ViewConfiguration.get(mContext);
            mTouchScalSlop = configuration.getScaledTouchSlop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once from init. The large share view is attached at once, so bigStatus starts as
     * LARGE_IS_SHARE.
     */
    private void findview() {
        projection_accepting_txt = (TextView) view.findViewById(R.id.projection_accepting_txt);
        watch_share_layout = (FrameLayout) view.findViewById(R.id.watch_share_layout);
        smallview_layout = (FrameLayout) view.findViewById(R.id.smallview_layout);
        // On the isBox platform the small window loses its background.
        if(PlatFormTypeUtil.isBox()){
            smallview_layout.setBackground(null);
        }
        watch_share_layout.addView(addWatchLargeView());
        bigStatus = LARGE_IS_SHARE;
        // This listener feeds onShareTouch, which does the zoom and pan.
        watch_share_layout.setOnTouchListener(new touchListener());
        if (screenWidth < screenHeight) {
            setWatchSmallWH(false);
        } else {
            setWatchSmallWH(true);
        }
        // Brought to the front after the large view is added, so the small window is drawn above
        // it.
        watch_share_layout.bringChildToFront(smallview_layout);
    }

    public View getView() {
        return view;
    }


    /**
     * These getters return null until the item-view callbacks fill the fields, and again after
     * removeWatchBigLayout or removeWatchSmallLayout clears them.
     */
    public GLFrameSurface getWatchShareSurface() {
        return watchShareSurface;
    }

    public GLFrameRenderer getWatchShareRenderer() {
        return watchShareRenderer;
    }

    public GLFrameSurface getWatchSmallSurface() {
        return smallSurface;
    }

    public GLFrameRenderer getWatchSmallRenderer() {
        return smallRender;
    }

    /**
     * Only one of the small pairs is set at a time, so the other getters return null for the same
     * window.
     */
    public GLFrameH264Render getSmallH264Render() {
        return smallH264Render;
    }

    public GLH264FrameSurface getSmallH264Surface() {
        return smallH264Surface;
    }

    public GLH264FrameSurface getWatchShareH264Surface() {
        return watchShareH264Surface;
    }

    public GLFrameH264Render getWatchShareH264Renderer() {
        return watchShareH264Renderer;
    }

    /**
     * 显示小屏
     */
    public void addShareSmallView(int headHeight) {
        // Recomputes the small window size with the new header height. A child is added only when
        // none is marked remote; smallStatus becomes SMALL_IS_REMOTE even when addWatchSmallView
        // returned null because mContext was missing.
        try {
            this.headHeight = headHeight;
            if (screenWidth < screenHeight) {
                setWatchSmallWH(false);
            } else {
                setWatchSmallWH(true);
            }
            if (smallview_layout != null) {
                // This local shadows the smallView field, which this method leaves untouched.
                View smallView = isSmallRemote() ? null : addWatchSmallView();
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....addShareSmallView...smallView:"+smallView);
                if (smallView != null) {
                    smallview_layout.addView(smallView);
                }
                smallview_layout.setVisibility(VISIBLE);
                smallStatus = SMALL_IS_REMOTE;
            }else{
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....addShareSmallView...smallview_layout is null!!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移出显示小屏
     */
    public void removeShareSmallView() {
        // Same teardown as removeWatchSmallLayout, which also resets shareType to 0.
        removeWatchSmallLayout();
    }

    public void setWatchShareMemberInfo(MemberInfo watchShareMemberInfo) {
        // The canvas gets the sharer's term id so it can tell its labels apart.
        this.watchShareMemberInfo = watchShareMemberInfo;
        if(labelView!=null&&watchShareMemberInfo!=null){
            labelView.setShareId(watchShareMemberInfo.getTermid());
        }
        // Small-window margins are headHeight + 10, so 10 means a zero header: with headHeight 0
        // the name bar is shown, with headHeight 60 (margin 70) it is hidden.
        if(params!=null&&params.topMargin==10){
            updateWatchBigLayout(true);
        }else{
            updateWatchBigLayout(false);
        }

    }

    public void setWatchSmallMemberInfo(MemberInfo watchSmallMemberInfo) {
        this.watchSmallMemberInfo = watchSmallMemberInfo;
        // Refreshes the small window's name, id, placeholder letter and mute indicator at once.
        updateWatchSmallLayout();
    }
    /**
     * true shows the name bar and sets the mic icon from the mute flag; false hides the bar.
     * Either way the name and term id are rewritten whenever member info is present.
     */
    public void updateWatchBigLayout(boolean isOPvisibility) {
        if (watchShareMemberInfo != null) {
            if (isOPvisibility) {
                if(bigNameLayout!=null&&bigNameLayout.getVisibility() != VISIBLE){
                    bigNameLayout.setVisibility(VISIBLE);
                    // On the isBox platform the bar is made visible and then hidden again when the
                    // nickname setting is off; this runs only when the bar was not already
                    // visible.
                    if(PlatFormTypeUtil.isBox()&&!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())){
                        bigNameLayout.setVisibility(GONE);
                    }
                }
                if (watchShareMemberInfo.isIsmuted()) {
                    if(bigMicAuto!=null&&bigMicAuto.getVisibility() != VISIBLE){
                        bigMicAuto.setVisibility(VISIBLE);
                    }
                    // Members of the special type never show the mic icon, even when muted.
                    if(watchShareMemberInfo.getSpecialtype()== ConfigureModelImpl.Special.SPECIALTYPE){
                        log.E("WatchShareVideoSence......投屏终端不显示麦克风的状态..........");
                        bigMicAuto.setVisibility(GONE);
                    }else{
                        bigMicAuto.setImageResource(R.drawable.m_name_mike_icon);
                    }

                } else {
                    if(bigMicAuto!=null&&bigMicAuto.getVisibility() != GONE){
                        bigMicAuto.setVisibility(GONE);
                    }
                }

            } else {
               if(bigNameLayout!=null&&bigNameLayout.getVisibility() != GONE){
                   bigNameLayout.setVisibility(GONE);
               }
            }
            if(bigTermName!=null&&bigTermName.getVisibility() != VISIBLE){
                bigTermName.setVisibility(VISIBLE);
            }
            // Displayed name is the terminal name followed by the camera-name suffix that SRUtil
            // returns.
            bigTermName.setText(watchShareMemberInfo.getTername() + SRUtil.getCameraName(watchShareMemberInfo));
            if(bigTermid!=null){
                bigTermid.setText(String.valueOf(watchShareMemberInfo.getTermid()));
            }

        }
    }

    private void updateWatchSmallLayout() {
        if (watchSmallMemberInfo != null) {
            if (smallName != null) {
                // Each text view is null-checked because they exist only after addWatchSmallView's
                // callback has run.
                smallName.setText(watchSmallMemberInfo.getTername() + SRUtil.getCameraName(watchSmallMemberInfo));
            }
            if (smallTermid != null) {
                smallTermid.setText(String.valueOf(watchSmallMemberInfo.getTermid()));
            }
            if (smallNoImgName != null) {
                if(PlatFormTypeUtil.isBox()){
                    smallNoImgName.setText("");
                }else{
                    // Takes the first character of the name. An empty name leaves the text empty.
                    String smallTername = watchSmallMemberInfo.getTername();
                    smallNoImgName.setText(smallTername.isEmpty() ? "" : smallTername.substring(0, 1));
                }
            }
            // The mute flag alone decides whether the small window's name bar is shown.
            updateImgMuteStatus(watchSmallMemberInfo.isIsmuted());
        }
    }

    /**
     * When muted, the bar is shown with the mic icon and the name text hidden, so only the icon
     * and term id remain; when not muted, the whole bar and icon are hidden.
     */
    private void updateImgMuteStatus(boolean isMuted) {
        if (small_mic_audio_item_btn != null && smallNameLayout != null) {
            log.E("WatchShareVideoSence...updateImgMuteStatus..isMute:" + isMuted);
            if (isMuted) {
                if(smallNameLayout!=null&&smallNameLayout.getVisibility() != VISIBLE){
                    smallNameLayout.setVisibility(VISIBLE);
                }
                // Same rule as the large view: on the isBox platform the bar stays hidden while
                // the nickname setting is off.
                if(PlatFormTypeUtil.isBox()&&!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())){
                    smallNameLayout.setVisibility(GONE);
                }
                if(small_mic_audio_item_btn!=null){
                    if(small_mic_audio_item_btn.getVisibility() != VISIBLE){
                        small_mic_audio_item_btn.setVisibility(VISIBLE);
                    }
                    small_mic_audio_item_btn.setImageResource(R.drawable.m_name_mike_icon);
                }
                if(smallName!=null&&smallName.getVisibility()!=GONE){
                    smallName.setVisibility(GONE);
                }

            } else {
               if(smallNameLayout!=null&&smallNameLayout.getVisibility() != GONE){
                   smallNameLayout.setVisibility(GONE);
               }
                if(small_mic_audio_item_btn!=null&&small_mic_audio_item_btn.getVisibility() != GONE){
                    small_mic_audio_item_btn.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 移动小屏到置顶布局下边
     *
     * @param headHeight 标题高度
     */
    public void moveWacthSmallView(int headHeight) {
        // The field keeps the raw header height, and only the local copy is clamped. For example,
        // -5 gives a top margin of 10 here, but a later setWatchSmallWH would use -5 + 10 = 5.
        // Nothing moves unless a small child is marked remote.
        try {
            this.headHeight = headHeight;
            if (smallview_layout != null && isSmallRemote()) {
                if (headHeight <= 0) {
                    headHeight = 0;
                }
                if (params == null) {
                    params = (FrameLayout.LayoutParams) smallview_layout.getLayoutParams();
                }
                params.topMargin = 10+headHeight;
                smallview_layout.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 触碰两点间距离
    public float distance(MotionEvent event) {
        // Distance between pointer indexes 0 and 1, e.g. (0,0) and (30,40) give 50. If getX(1)
        // throws IllegalArgumentException, 0 is returned, and the move handler treats 0 as having
        // no baseline, so it skips scaling.
        try {
            float x = event.getX() - event.getX(1);
            float y = event.getY() - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置共享状态
     *
     * @param dualVideo         共享流的信息
     * @param currentSceneState 当前流的状态
     */
    public void pauseOrResumeWatchShareView(SRConfigureDualVideo dualVideo, int currentSceneState) {
        // Stores dualVideo even when null; a null value only resets shareType to 0. When marking
        // is allowed, the status text is updated, the label tools are shown and the wipe timer
        // started. Otherwise the text is updated, a toast is shown if the canvas is visible, the
        // tools are hidden and wiped, the timer is stopped and the zoom is reset.
        try {
            this.dualVideo = dualVideo;
            if (dualVideo == null) {
                log.E("WatchShareVideoSence...pauseOrResumeWatchShareView...dualVideo is null!!!");
                shareType = 0;
                return;
            }
            log.E("WatchShareVideoSence...pauseOrResumeWatchShareView..." + GsonUtil.gsonString(dualVideo) + "  当前流的状态:" + currentSceneState);
            if (dualVideo.isAllowMark()) {
                setProjectionAcceptingTxt(dualVideo.isPauseSendDualVideo(), currentSceneState);
                isShowLabel();
                if (!isCreateHandler) {
                    createHandler();
                }
            } else {
                setProjectionAcceptingTxt(dualVideo.isPauseSendDualVideo(), currentSceneState);
                //如果画布存在
                if (labelView != null && labelView.getVisibility() == VISIBLE) {
                    // The toast goes through mHandler, so it runs on that handler's looper.
                    mHandler.sendEmptyMessage(FORBID_LABEL_MSG);
                }
                //悬浮窗隐藏
                isHideLabel(true);
                removeHandler();
                if (watchShareRenderer != null) {/////禁止画布标签
                    // matrix(0, 0, 0.0f) is used throughout as the zoom reset, and its result
                    // becomes the new isMove.
                    isMove = watchShareRenderer.matrix(0, 0, 0.0f);//重置下
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the state changes, so repeated calls do not reset the text. Pause always
     * gives 3. With no pause, scene state 1 gives 1, and other states give 2 unless the current
     * value is already 1 or 2. For example, with shareType 1 and scene state 2 the value stays 1
     * and the text stays hidden, while 3 becomes 2 with the accepting text.
     */
    private void setProjectionAcceptingTxt(boolean pauseSendDualVideo, int currentSceneState) {
        if (pauseSendDualVideo) {
            if (shareType != 3) {
                shareType = 3;
                if (projection_accepting_txt != null) {
                    projection_accepting_txt.setVisibility(VISIBLE);
                    projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_pause_share));
                }
            }
        } else if (currentSceneState == 1) {
            if (shareType != 1) {
                shareType = 1;
                if (projection_accepting_txt != null) {
                    projection_accepting_txt.setVisibility(GONE);
                }
            }
        } else {
            if (shareType != 1 && shareType != 2) {
                shareType = 2;
                if (projection_accepting_txt != null) {
                    projection_accepting_txt.setVisibility(VISIBLE);
                    projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_projection_accepting));
                }
            }
        }
    }

    /**
     * Exposes shareType unchanged.
     */
    public int shareLoadingState() {
        return shareType;
    }

    /**
     * 中间状态提示
     *
     * @param currentSceneState 共享状态，3代表暂停
     */
    private void initLoadShareTxt(int currentSceneState) {
        // Always makes the status text visible. A value of 3 shows the pause-share text; any other
        // value, including 0, shows the projection-accepting text.
        try {
            if (projection_accepting_txt != null && currentSceneState == 3) {
                projection_accepting_txt.setVisibility(VISIBLE);
                projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_pause_share));
            } else if (projection_accepting_txt != null) {
                projection_accepting_txt.setVisibility(VISIBLE);
                projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_projection_accepting));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private final int FORBID_LABEL_MSG = 1001;
    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs this
     * object, and both the toast message and the wipe task run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FORBID_LABEL_MSG:
                    if (mContext != null) {
                        ToastCommom.getInstance().showCenterText(mContext, getResources().getString(R.string.sr_forbid_label));
                    }
                    break;
            }
        }
    };
    /**
     * Each run wipes the canvas with redo(false) and then reposts itself after
     * ScreenLabelRemoveAllTimer milliseconds. For example, 60000 wipes once a minute until
     * removeHandler cancels it or the timer becomes 0.
     */
    private Runnable task = new Runnable() {//当前会议的标签定时删除
        @Override
        public void run() {
            log.E("WatchShareVideoSence.......Runnable.....redo.....ScreenLabelRemoveAllTimer:" + BaseConfiguration.ScreenLabelRemoveAllTimer);
            if (labelView != null) {
                labelView.redo(false);
            }
            if (BaseConfiguration.ScreenLabelRemoveAllTimer != 0) {
                mHandler.postDelayed(this, BaseConfiguration.ScreenLabelRemoveAllTimer);
            }
        }
    };
    /**
     * Prevents posting the wipe task twice; createHandler sets it and removeHandler clears it.
     */
    private boolean isCreateHandler = false;

    public void addDrawLabelLabel(int currentTermId, int currentSenceMode, SRConfigureDualVideo dualVideo) {
        // Records the term id, scene mode and settings and shows the status text first. It returns
        // without label tools when avtype or sharedaudio is 1, when marking is not allowed, or
        // when the scene mode is not 4. Only NullPointerException is caught here.
        try {
            log.E("LabelView......addDrawLabelLabel..... currentTermId:" + currentTermId + "  videoSenceMode:" + currentSenceMode + "   dualVideo:" + GsonUtil.gsonString(dualVideo));
            this.currentTermId = currentTermId;
            this.currentSenceMode = currentSenceMode;
            this.dualVideo = dualVideo;
            // With a null dualVideo, getCurrentShareState keeps the previous shareType.
            shareType = getCurrentShareState(dualVideo);
            //中间状态
            initLoadShareTxt(shareType);
            if (dualVideo != null && (dualVideo.getAvtype() == 1 || dualVideo.getSharedaudio() == 1)) {
                return;
            }
            if (dualVideo != null && !dualVideo.isAllowMark()) {
                return;
            }
            if(currentSenceMode!=4){
                return;
            }
            // The floating toolbar is shown again only from the completion callback, after the old
            // one has been removed.
            FloatingView.get().remove(new FloatingViewCallBack() {
                @Override
                public void onComplete() {
                    isShowLabel();
                }
            });
            if (!isCreateHandler) {
                createHandler();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 小屏大小
     *
     * @param isLandSpeace
     */
    private void setWatchSmallWH(boolean isLandSpeace) {
        // ParamUtil sets the width and height from orientation and density, then the top margin
        // becomes headHeight + 10. For example, headHeight 50 gives 60.
        try {
            if (smallview_layout != null) {
                if (params == null) {
                    params = (FrameLayout.LayoutParams) smallview_layout.getLayoutParams();
                }
                if (params != null) {
                    ParamUtil.setParamWH(mContext, params, isLandSpeace, density);
                    params.topMargin = headHeight+10;
                    // Stored after ParamUtil has filled the params.
                    smallVideoWidth = params.width;
                    smallview_layout.setLayoutParams(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变了横竖屏
     */
    public void updateWatchVideo(boolean isLandspeace, int screenWidth, int screenHeight) {
        // Stores the new screen size, resizes the small window, drops any zoom and passes the new
        // small size to its renderer. If a canvas exists, it is hidden, and its size is recomputed
        // in a posted Runnable, which reads watch_share_layout's width and height only when the
        // view's queue runs.
        try {
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            setWatchSmallWH(isLandspeace);
            clearScale();
            if (smallRender != null) {
                // Gives the small renderer the width and height now in the small window's layout
                // params.
                smallRender.updateScreenData(smallview_layout.getLayoutParams().width, smallview_layout.getLayoutParams().height);
            }
            if (labelView != null) {
                labelView.setVisibility(GONE);
                watch_share_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        viewP = getCurrentLabelSize(watch_share_layout.getWidth(), watch_share_layout.getHeight());
                        FloatingView.get().updateScreenChange(viewP);
                        if (viewP != null) {
                            log.E("updateWatchVideo.....横竖屏切换了..更新画布的宽高.....viewP.x:"+viewP.x+"....viewP.y:"+viewP.y);
                            labelView.updateScreen(viewP.x, viewP.y);
                        }
                    }
                });
                // The share renderer's matrix is reset here only when a canvas exists; clearScale
                // above has already called clearScale on the renderer.
                if (watchShareRenderer!=null) {
                    PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....横竖屏切换,重置共享...");
                    isMove = watchShareRenderer.matrix(0, 0, 0.0f);//重置下
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes the pinch state, so the next gesture does not divide by a stale oldDis.
     */
    private void clearScale() {
        isMove = false;
        oldDis = 0;// 初始距离
        newDis = 0;// 移动距离
        mode = 0;
        if(watchShareRenderer!=null){
            watchShareRenderer.clearScale();
        }

    }

    /**
     * 改变了共享视图
     */
    public void changeWatchShareView() {
        // The label tools are hidden and wiped before both video views are torn down.
        log.E("WatchShareVideoSence....changeWatchShareView......FloatingView.......");
        isHideLabel(true);
        removeWatchBigLayout();
        removeWatchSmallLayout();
    }

    public void removeWatchBigLayout() {
        // Removes every child of the share area, shows the status text and releases both renderer
        // pairs through ToolsVideoUtil.clearRender. It then nulls them, so the getters return null
        // until a new large view is added. Resetting bigStatus lets updateWatchLayout add the view
        // again.
        try {
            log.E("WatchShareVideoSence....removeWatchBigLayout..........");
            if (watch_share_layout != null) {
                if (watch_share_layout.getChildAt(0) != null) {
                    watch_share_layout.removeAllViews();
                }
            }
            if (projection_accepting_txt != null) {
                projection_accepting_txt.setVisibility(VISIBLE);
            }
            ToolsVideoUtil.clearRender(watchShareSurface, watchShareRenderer);
            watchShareSurface = null;
            watchShareRenderer = null;
            log.E("WatchShareVideoSence...removeWatchBigLayout.GLFrameH264Render.移出共享中的大屏...WatchShareVIdeoSence..clearRender");
            ToolsVideoUtil.clearRender(watchShareH264Surface, watchShareH264Renderer);
            watchShareH264Renderer = null;
            watchShareH264Surface = null;
            bigStatus = -1;
            shareType = 0;
            log.E("WatchShareVideoSence...removeWatchBigLayout...移出共享中的大屏");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeWatchSmallLayout() {
        // Mirrors the large-view teardown for the small window; resetting smallStatus lets
        // addShareSmallView or updateWatchLayout attach a new child, and shareType also returns to
        // 0.
        try {
            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...removeWatchSmallLayout..start.");
            if (smallview_layout != null) {
                if (smallview_layout.getChildAt(0) != null) {
                    smallview_layout.removeAllViews();
                }
            }
            ToolsVideoUtil.clearRender(smallSurface, smallRender);
            smallSurface = null;
            smallRender = null;
            ToolsVideoUtil.clearRender(smallH264Surface, smallH264Render);
            smallH264Surface = null;
            smallH264Render = null;
            smallStatus = -1;
            shareType = 0;
            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...removeWatchSmallLayout..end.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View addWatchLargeView() {
        // The callback hands over the surfaces and name widgets of the new item view, and the
        // fields are filled whenever it runs. Keeping the surface off the media-overlay layer lets
        // the small window's surface, which asks to be on top, stack above it.
        remoteView = new GalleryItemView(mContext);
        remoteView.addItemView(new GalleryItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer watchShareRenderer, GLFrameH264Render glFrameH264Render, GLFrameSurface watchShareSurface, GLH264FrameSurface glh264FrameSurface, LinearLayout bigNameLayout, TextView bigTermName, TextView bigTermid, ImageView bigMicAuto, FrameLayout imgLayout, FrameLayout noImgLayout, TextView bigNoImgName) {
                PubLogUtil.writeToFile(TAG, "GLFrameH264Render...addWatchView..WatchShareVIdeoSence..加入共享的大屏");
                if (BaseConfiguration.isH264) {
                    glh264FrameSurface.setZOrderMediaOverlay(false);
                    watchShareH264Surface = glh264FrameSurface;
                    watchShareH264Renderer = glFrameH264Render;
                } else {
                    watchShareSurface.setZOrderMediaOverlay(false);
                    // The qualified this is needed because the callback parameters shadow these
                    // fields.
                    WatchShareVideoSence.this.watchShareSurface = watchShareSurface;
                    WatchShareVideoSence.this.watchShareRenderer = watchShareRenderer;
                }
                WatchShareVideoSence.this.bigNameLayout = bigNameLayout;
                WatchShareVideoSence.this.bigTermName = bigTermName;
                WatchShareVideoSence.this.bigTermid = bigTermid;
                WatchShareVideoSence.this.bigMicAuto = bigMicAuto;
            }
        });
        return remoteView.getView();
    }

    public View addWatchSmallView() {
        // With no context nothing is built and null is returned, which callers check before adding
        // a child.
        if (mContext == null) {
            PubLogUtil.writeToFile(TAG, "addWatchView....加入共享的小屏....mContext is null!!!");
            return null;
        }
        remoteItemView = new GalleryRemoteItemView(mContext);
        remoteItemView.addItemView(new GalleryRemoteItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer smallRender, GLFrameSurface smallSurface, GLH264FrameSurface glH264FrameSurface, GLFrameH264Render glFrameH264Render, LinearLayout smallNameLayout, TextView smallName, TextView smallTermid, ImageView small_mic_audio_item_btn, FrameLayout smallImgLayout, FrameLayout smallNoImgLayout, TextView smallNoImgName) {
                PubLogUtil.writeToFile(TAG, "addWatchView....加入共享的小屏");
                // The YUV surface wins when present; the H264 pair is kept only if it is null.
                // Either way the surface is placed on top and on the media-overlay layer, so it
                // draws above the large share video.
                if (smallSurface != null) {
                    smallSurface.setZOrderOnTop(true);
                    smallSurface.setZOrderMediaOverlay(true);
                    WatchShareVideoSence.this.smallRender = smallRender;
                    WatchShareVideoSence.this.smallSurface = smallSurface;
                    PubLogUtil.writeToFile(TAG, "addWatchView....加入共享的小屏.....smallSurface:"+WatchShareVideoSence.this.smallSurface
                            +"  smallRender:"+WatchShareVideoSence.this.smallRender);
                } else if (glH264FrameSurface != null) {
                    glH264FrameSurface.setZOrderOnTop(true);
                    glH264FrameSurface.setZOrderMediaOverlay(true);
                    WatchShareVideoSence.this.smallH264Render = glFrameH264Render;
                    WatchShareVideoSence.this.smallH264Surface = glH264FrameSurface;
                }
                WatchShareVideoSence.this.smallNameLayout = smallNameLayout;
                WatchShareVideoSence.this.smallName = smallName;
                WatchShareVideoSence.this.smallNoImgName = smallNoImgName;
                WatchShareVideoSence.this.small_mic_audio_item_btn = small_mic_audio_item_btn;
                WatchShareVideoSence.this.smallTermid = smallTermid;
                WatchShareVideoSence.this.smallRemoteNoImg = smallNoImgLayout;
                // Off the isBox platform the placeholder gets a background and a text size from
                // resources.
                if (!PlatFormTypeUtil.isBox()) {
                    smallNoImgName.setBackgroundResource(R.drawable.small_no_head_img);
                    smallNoImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_small_video_name_txt));
                }
            }
        });
        PubLogUtil.writeToFile(TAG, "addWatchView....加入共享的小屏.....remoteItemView:"+remoteItemView);
        return remoteItemView.getView();
    }

    public void updateWatchLayout(MemberInfo shareInfo, MemberInfo smallInfo) {
        // Adds only the views that are missing, judged by isLargeShare and isSmallRemote, and then
        // re-evaluates the label tools.
        try {
            if (shareInfo != null && !isLargeShare()) {
                watch_share_layout.addView(addWatchLargeView());
                bigStatus = LARGE_IS_SHARE;
                log.E("SREngineRunningStatusNotifyCallBack。。。。更新共享大屏。。。。。。。getState：" + shareInfo.getState());
            }
            PubLogUtil.writeToFile(TAG,"WatchShareVideoSence...updateWatchLayout...smallInfo:"+GsonUtil.gsonString(smallInfo)
                    +"   isSmallRemote:"+isSmallRemote());
            if (smallInfo != null && !isSmallRemote()) {
                View smallView = addWatchSmallView();
                PubLogUtil.writeToFile(TAG,"WatchShareVideoSence...updateWatchLayout...smallView:"+smallView);
                if (smallView != null) {
                    smallview_layout.addView(smallView);
                }
               // In drawing mode a rebuilt small window stays hidden so it does not cover the
               // canvas.
               if(isLabelStatus){
                   smallview_layout.setVisibility(GONE);
               }else{
                   smallview_layout.setVisibility(VISIBLE);
               }
                smallStatus = SMALL_IS_REMOTE;
            }
            isShowLabel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLargeShare() {
        // True only after a large view has been attached and before removeWatchBigLayout resets
        // bigStatus.
        if (bigStatus == LARGE_IS_SHARE) {
            return true;
        }
        return false;
    }

    public boolean isSmallRemote() {
        // True from addShareSmallView or updateWatchLayout until removeWatchSmallLayout resets
        // smallStatus.
        if (smallStatus == SMALL_IS_REMOTE) {
            return true;
        }
        return false;
    }

    /**
     * 小屏隐藏视频，显示无头像
     */
    public void setNoImageVisible() {
        // In H264 mode only the surface is hidden. Otherwise drawing is stopped with
        // stopOrStartDraw(true, false) before the surface is hidden. Visibility is changed only
        // when it differs, which also keeps the log lines to real changes.
        if (BaseConfiguration.isH264) {
            if (smallH264Surface != null) {
                if (smallH264Surface.getVisibility() != INVISIBLE) {
                    smallH264Surface.setVisibility(INVISIBLE);
                }
            }
        } else {
            if (smallRender != null) {
                smallRender.stopOrStartDraw(true, false);
            }
            if (smallSurface != null) {
                if (smallSurface.getVisibility() != INVISIBLE) {
                    PubLogUtil.writeToFile(TAG, "观看者共享模式下，小屏...smallSurface...INVISIBLE");
                    smallSurface.setVisibility(INVISIBLE);
                }
            }
        }
        // The placeholder is shown whichever renderer type is in use.
        if (smallRemoteNoImg != null) {
            if (smallRemoteNoImg.getVisibility() != VISIBLE) {
                PubLogUtil.writeToFile(TAG, "观看者共享模式下，小屏无头像...");
                smallRemoteNoImg.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * 小屏显示视频，隐藏无头像
     */
    public void setNoImageDisVisible() {
        // Reverses setNoImageVisible: drawing restarts with a first flag of false, the surface
        // becomes visible and the placeholder is removed with GONE.
        if (BaseConfiguration.isH264) {
            if (smallH264Surface != null) {
                if (smallH264Surface.getVisibility() != VISIBLE) {
                    smallH264Surface.setVisibility(VISIBLE);
                }
            }
        } else {
            if (smallRender != null) {
                smallRender.stopOrStartDraw(false, false);
            }
            if (smallSurface != null) {
                if (smallSurface.getVisibility() != VISIBLE) {
                    PubLogUtil.writeToFile(TAG, "观看者共享模式下，小屏render显示...VISIBLE");
                    smallSurface.setVisibility(VISIBLE);
                }
            }
        }
        if (smallRemoteNoImg != null) {
            if (smallRemoteNoImg.getVisibility() != GONE) {
                PubLogUtil.writeToFile(TAG, "观看者共享模式下，小屏无头像隐藏...");
                smallRemoteNoImg.setVisibility(GONE);
            }
        }

    }

    /**
     * 获取远端无头像
     */
    public FrameLayout getWatchSmallNoImg() {
        // Null until addWatchSmallView's callback has run.
        return smallRemoteNoImg;
    }

    /**
     * Always returns true, so the listener keeps receiving the move and up events that follow a
     * down. On the isBox platform every touch is consumed without any zoom or pan.
     */
    private class touchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if(PlatFormTypeUtil.isBox()){
                return true;
            }
            if (view.getId() == R.id.watch_share_layout) {
                onShareTouch(view, event);
            }
            return true;
        }

    }

    /**
     * Re-derives shareType from the stored settings. Any mode other than 4 hides and wipes the
     * label tools, stops the wipe timer and resets the zoom; mode 4 shows the tools and starts the
     * timer if needed.
     */
    public void setCurrentSenceMode(int senceMode) {
        currentSenceMode = senceMode;
        shareType = getCurrentShareState(dualVideo);
        log.E("LabelView...FloatingView....WatchShareVideoSence....senceMode："+senceMode+"  dualVideo:"+GsonUtil.gsonString(dualVideo)
                +"    shareType:"+shareType);
        if(senceMode!=4){
            //悬浮窗隐藏
            isHideLabel(true);
            removeHandler();
            if (watchShareRenderer != null) {/////禁止画布标签
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....不在共享模式,重置共享...");
                isMove = watchShareRenderer.matrix(0, 0, 0.0f);//重置下
            }
        }else{
            isShowLabel();
            if (!isCreateHandler) {
                createHandler();
            }
        }
    }
    public void browseCurrentPage(int currentPage) {
        // Unlike setCurrentSenceMode, leaving page 0 hides and wipes the tools and resets the zoom
        // but leaves the wipe timer running.
        browsePage = currentPage;
        shareType = getCurrentShareState(dualVideo);
        log.E("LabelView....FloatingView.......browseCurrentPage....browsePage:"+currentPage+"   dualVideo:"+GsonUtil.gsonString(dualVideo)+"  shareType:"+shareType);
        if(currentPage!=0){
            //悬浮窗隐藏
            isHideLabel(true);
            if (watchShareRenderer != null) {/////禁止画布标签
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....浏览模式下不在共享界面,重置共享...");
                isMove = watchShareRenderer.matrix(0, 0, 0.0f);//重置下
            }
        }else{
            isShowLabel();
        }
    }
    /**
     * Never returns 1. For example, shareType 1 with an unpaused dualVideo becomes 2 here, while a
     * null dualVideo keeps whatever shareType already holds.
     */
    private int getCurrentShareState(SRConfigureDualVideo dualVideo) {
        if(dualVideo==null){
            return shareType;
        }
        if(dualVideo.isPauseSendDualVideo()){
            log.E("LabelView.......getCurrentShareState......共享暂停中.");
            return 3;
        }
        log.E("LabelView.......getCurrentShareState......共享接收中....");
        return 2;

    }

    /**
     * A down records the start point, and the second finger's down sets the distance baseline.
     * Each move pans and scales through watchShareRenderer.matrix, and an up with scale below 1
     * resets the zoom. Any exception is printed and that event is dropped.
     */
    private void onShareTouch(View view, MotionEvent event) {
        log.E("shareTouch.....MotionEvent.......isMove:" + isMove);
        try {
            int action = event.getActionMasked();//多点触控
            switch (action) {
                case MotionEvent.ACTION_DOWN: // 主点按下
                    // 实现普通的拖拽图片的效果
                    x1 = event.getX();
                    y1 = event.getY();
                    // The three ancestor levels above the share area are told not to intercept
                    // only while the renderer reports a movable zoom.
                    if (isMove) {
                        // 请求父布局不要拦截该控件Touch事件
                        view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        view.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        view.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    startPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP: // 主点离开

                    // A release below the initial scale snaps back through the reset call.
                    if (watchShareRenderer.getCurScale() < 1) {//恢复到初始比例后,再去拖动
                        preScale = 0.0f;
                        PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....缩放小于1,重置共享...");
                        isMove = watchShareRenderer.matrix(0, 0, 0.0f);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP: // 副点离开
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_MOVE:
                    log.E("wwww-MM-scale-------onTouchEvent::isMove:" + isMove);
                    x2 = event.getX();// 坐标
                    y2 = event.getY();
                    float dx = 0.0f;
                    float dy = 0.0f;
                    float scale = 0.0f;
                    // While not zoomed, ancestors may intercept again, so a plain drag can reach
                    // parent views.
                    if (isMove) {
                        // 请求父布局不要拦截该控件Touch事件
                        view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        view.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        view.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // 允许父布局拦截该控件Touch事件
                        view.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        view.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        view.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    float curScale = watchShareRenderer.getCurScale();
                    float x = event.getX();
                    float y = event.getY();
                    dx = x - startPoint.x;// 得到x轴的移动距离
                    dy = y - startPoint.y;// 得到y轴的移动距离
                    // 用移动后的坐标点重置startPoint
                    startPoint.set(x, y);
                    if (event.getPointerCount() > 1) {
                        float x_1 = 0.0f;
                        float x_2 = 0.0f;
                        float y_1 = 0.0f;
                        float y_2 = 0.0f;
                        int mPoint = 0;
                        for (int i = 0; i < event.getPointerCount(); i++) {
                            // Pointer ids rather than indexes pick the two fingers. mPoint is 2
                            // only when id 1 is the last of ids 0 and 1 found in index order, and
                            // only then is newDis computed.
                            if (event.getPointerId(i) == 0) {
                                mPoint = 1;
                                x_1 = event.getX(i);
                                y_1 = event.getY(i);
                            }
                            if (event.getPointerId(i) == 1) {
                                mPoint = 2;
                                x_2 = event.getX(i);
                                y_2 = event.getY(i);
                            }
                        }
                        // 两个手指才需要计算
                        if (mPoint == 2) {
                            newDis = (float) Math.sqrt((x_1 - x_2) * (x_1 - x_2) + (y_1 - y_2) * (y_1 - y_2));// 移动距离
                        } else {
                            newDis = 0;
                        }
                        // With a baseline, scale is the ratio to the previous move. For example,
                        // oldDis 100 and newDis 110 pass 1.1, then newDis 121 passes 1.1 again.
                        // Pan deltas go along only when already zoomed above 1.
                        if (newDis != 0 && oldDis != 0) {
                            // 当前比例和初始比例的比值
                            scale = newDis / oldDis;
                            if (curScale > 1) {
                                // 按照比例作用于矩阵
                                isMove = watchShareRenderer.matrix(scale, dx, dy);
                            } else {
                                isMove = watchShareRenderer.matrix(scale, 0, 0);
                            }
                            oldDis = newDis;
                            preScale = scale;
                        } else {
                            // Without a baseline, a zoomed view still pans at scale 1.
                            if (curScale > 1) {
                                isMove = watchShareRenderer.matrix(1, dx, dy);
                            }
                        }
                    } else {// 只有一点面触碰
                        // One finger pans only when zoomed above 1; at scale 1 or less a drag
                        // changes nothing here.
                        if (curScale > 1) {
                            isMove = watchShareRenderer.matrix(1, dx, dy);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 判断它们的距离
                    // 请求父布局不要拦截该控件Touch事件
                    view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    view.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    view.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    // Baseline for the first scale step; 0 if the second pointer could not be
                    // read.
                    oldDis = distance(event);// 初始距离
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Enters or leaves drawing mode. A new touch listener replaces the old one each call: while
     * drawing it stops four ancestor levels from intercepting, and it returns false so LabelView
     * still handles the touch itself. The canvas is visible only while drawing.
     */
    @Override
    public void onLabelTouch(boolean isTouch) {
        if (labelView == null) {
            return;
        }
        isLabelStatus = isTouch;
        labelView.setOnTouch(isTouch);
        log.E("WatchShareVideoSence....onLabelTouch.......isTouch:"+isTouch);
        labelView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isTouch) {
                	v.getParent().requestDisallowInterceptTouchEvent(true);
                	v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                	v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                	v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                	
                } else {
                	v.getParent().requestDisallowInterceptTouchEvent(false);
                	v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                	v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                	v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        if (isTouch) {
            labelView.setVisibility(VISIBLE);
        } else {
            labelView.setVisibility(GONE);
        }
    }

    @Override
    public void setPanType(int type) {
        if (labelView != null) {
            // Each toolbar action is forwarded to the canvas and ignored while no canvas exists.
            labelView.selectPaintType(type);
        }
    }

    @Override
    public void undo() {
        if (labelView != null) {
            labelView.undo();
        }
    }

    @Override
    public void redo(boolean isAll) {
        if (labelView != null) {
            // Forwards to the canvas with true.
            labelView.redo(true);
        }
    }

    @Override
    public void onChooese(int indexColor, int type) {
        if (labelView != null) {
            // Types 7 and 8 become paint types 3 and 1; any other type treats indexColor as a
            // colour choice.
            if (type == 7) {//橡皮
                labelView.selectPaintType(3);
            } else if (type == 8) {//清理画布
                labelView.selectPaintType(1);
            } else {
                labelView.selectPaintColor(indexColor);
            }
        }
    }

    @Override
    public void onChooese(int type) {
        if (labelView != null) {
            // Forwards the shape type to the canvas.
            labelView.drawGraphics(type);
        }
    }

    @Override
    public void stopScreenShare() {

    }

    @Override
    public void onPaintLabel(ScreenLableAttr label) {
        // Labels drawn locally are passed on to SceneModeEvent; null is dropped.
        if(label==null){
            return;
        }
        SceneModeEvent.getInstance().onPaintLabel(label);
    }

    private void removeHandler() {
        // Cancels only the pending wipe task; a queued forbid toast message is left in place.
        if (mHandler != null) {
            log.E("LabelView.....CLEAR_LABEL.......11111...ScreenLabelRemoveAllTimer=" + BaseConfiguration.ScreenLabelRemoveAllTimer);
            isCreateHandler = false;
            mHandler.removeCallbacks(task);
        }
    }

    private void createHandler() {
        // A timer of 0 means no periodic wipe. Audio-only or avtype 1 shares cancel it instead.
        // Otherwise the first wipe runs one full period after this call, e.g. 30000 ms later.
        log.E("LabelView...........createHandler.......ScreenLabelRemoveAllTimer:" + BaseConfiguration.ScreenLabelRemoveAllTimer);
        if (BaseConfiguration.ScreenLabelRemoveAllTimer != 0) {
            if(dualVideo!=null&&(dualVideo.getAvtype() == 1 || dualVideo.getSharedaudio() == 1)){
                removeHandler();
                return;
            }
            log.E("LabelView...........createHandler.......");
            isCreateHandler = true;
            mHandler.postDelayed(task, BaseConfiguration.ScreenLabelRemoveAllTimer);

        }
    }


    /**
     * Teardown: the only place that unregisters from ShareEvent. It forgets the settings and
     * clears the canvas, floating toolbar and wipe timer, but leaves the renderers to the remove
     * methods.
     */
    public void clear() {
        log.E("LabelView........【start】......clear...shareType："+shareType);
        ShareEvent.getInstance().deleteObserver(this);
        dualVideo = null;
        shareType = 0;
        if (labelView != null) {
            labelView.clear();
        }
        FloatingView.get().clear();
        removeHandler();
        log.E("LabelView........【end】......clear...shareType："+shareType);
    }
    public void clearWatchLabel(){
        if(labelView!=null){
            //删除画布上之前画的
            labelView.redo(false);
        }
    }

    public void updateWatchCanvasSize(int watchVideoWidth, int watchVideoHeight) {
        // A change in stream size resets the zoom, e.g. 1280x720 to 1920x1080. The canvas is then
        // mapped onto the share area using the renderer's matrices. Mapping is skipped while the
        // area has no size (both 0) or watchShareRenderer is null, which includes H264 mode.
        try {
            if (labelView != null) {
                if (shareVideoW != watchVideoWidth || shareVideoH != watchVideoHeight) {//流的宽高变化了，需要重置
                    PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....流的宽高变化了,重置共享...");
                    if (watchShareRenderer != null) {
                        isMove = watchShareRenderer.matrix(0, 0, 0.0f);//重置下
                    }
                }
                shareVideoW = watchVideoWidth;
                shareVideoH = watchVideoHeight;
                int blackboardWith = 0, blackboardHeight = 0;
                if (watch_share_layout != null) {
                    blackboardWith = watch_share_layout.getWidth();
                    blackboardHeight = watch_share_layout.getHeight();
                }
                if (watchShareRenderer != null && (blackboardWith != 0 || blackboardHeight != 0)) {
                    labelView.updateWatchCanvasSize(watchVideoWidth, watchVideoHeight, blackboardWith, blackboardHeight, watchShareRenderer.getMMatrix(), watchShareRenderer.getOpenGlPm());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Created once by getCurrentLabelSize and then changed in place with set; the same object is
     * handed to FloatingView and used for the canvas size.
     */
    private Point viewP;
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ShareEvent) {
            ShareEvent.NotifyCmd notifyCmd = (ShareEvent.NotifyCmd) arg;
            switch (notifyCmd.type) {
                case SHOW_OR_HIDE_SMALLVIDEO:
                    boolean isSmall = ((Boolean)notifyCmd.data).booleanValue();
                    log.E("WatchShareVideoSence.......update....isSmall:"+isSmall);
                    if (isSmall){
                        if(smallview_layout!=null&&smallview_layout.getVisibility() !=VISIBLE){
                            smallview_layout.setVisibility(VISIBLE);
                        }
                        addShareSmallView(headHeight);
                    }else {
                        if(smallview_layout!=null&&smallview_layout.getVisibility() !=GONE){
                            smallview_layout.setVisibility(GONE);
                        }
                        removeWatchSmallLayout();
                    }
                    break;
            }
        }
    }

    public boolean isShowSmallLayout() {
        if(smallview_layout==null){
            return false;
        }
        // False when the layout was never found.
        return smallview_layout.getVisibility()==VISIBLE;
    }

    private void isShowLabel() {
        // Does nothing on the isBox platform. It removes the floating toolbar when the scene mode
        // is not 4, the page is not 0, the share is audio-only or avtype 1, or marking is not
        // allowed. Otherwise creation is posted so it reads the share area's width and height when
        // the view's queue runs.
        try {
            if(PlatFormTypeUtil.isBox()){
                return;
            }
            if (currentSenceMode!=4){
                FloatingView.get().remove(null);
                return;
            }
            if (browsePage!=0){
                FloatingView.get().remove(null);
                return;
            }
            if (dualVideo != null && (dualVideo.getAvtype() == 1 || dualVideo.getSharedaudio() == 1)) {
                FloatingView.get().remove(null);
                return;
            }
            if (dualVideo != null && !dualVideo.isAllowMark()) {
                FloatingView.get().remove(null);
                return;
            }
            watch_share_layout.post(new Runnable() {
                @Override
                public void run() {
                    createFloatingView(watch_share_layout.getWidth(), watch_share_layout.getHeight());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createFloatingView(int blackboardWith, int blackboardHeight) {

        try {
            // Sizes the toolbar and canvas from the share area and tags the toolbar with the
            // current shareType. The canvas is built only once with drawGraphics(2); later calls
            // reuse it, and size changes reach it through updateWatchVideo. Its visibility follows
            // drawing mode.
            viewP = getCurrentLabelSize(blackboardWith, blackboardHeight);
            FloatingView.get().add(true, viewP,this);
            log.E("LabelView.......createFloatingView......width:"+blackboardWith+"   height:"+blackboardHeight+"  shareType:"+shareType);
            FloatingView.get().updateLabelLayout(shareType);
            if (labelView == null) {
                if(viewP==null){
                    PubLogUtil.writeToFile("WatchShareVideoSence", "WatchShareVideoSence..创建画布大小失败了.....");
                    return;
                }
                labelView = new LabelView(mContext, viewP.x, viewP.y);
                labelView.setWatchTermId(currentTermId);
                labelView.drawGraphics(2);
                labelView.setAddWatchShareLabelListener(this);
                // The canvas goes into share_watch_frame_layout, the root-level frame found in
                // init, and is not a child of the share area.
                share_watch_frame_layout.addView(labelView);
            }
            if (isLabelStatus) {
                labelView.setVisibility(VISIBLE);
            } else {
                labelView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isHideLabel(boolean isRedo) {
        // Does nothing on the isBox platform. Otherwise it removes the toolbar, hides the canvas
        // and leaves drawing mode; with isRedo it also wipes the canvas content.
        try {
            if(PlatFormTypeUtil.isBox()){
                return;
            }
            FloatingView.get().remove(null);
            if (labelView != null) {
                labelView.setVisibility(GONE);
            }
            isLabelStatus = false;
            if (isRedo && labelView != null) {
                labelView.redo(false);
                labelView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加标签到画布
     */
    public void setAddWatchLabel(ScreenLableAttr label, int type, int tid) {
        // Adds a label received from elsewhere to the canvas; it is dropped when the label is null
        // or no canvas exists yet.
        if (label == null) {
            return;
        }
        if (labelView != null) {
            labelView.setWatchScreenLabel(label, type, tid, false, true);
        }

    }

    private Point getCurrentLabelSize(int width, int height) {
        // When both sizes are 0, the area has not been laid out, so the size of the content view
        // from DisplayUtil is used. If that view is null the size stays 0x0. One zero dimension
        // alone, such as 0x800, is kept as given.
        if (width == 0 && height == 0) {
            View view = DisplayUtil.getAndroidContent(getContext());
            if(view!=null){
                width = view.getWidth();
                height = view.getHeight();
            }
            PubLogUtil.writeToFile("WatchShareVideoSence", "WatchShareVideoSence....createFloatingView...异常...width:"+width+"  height:"+height);
        }else{
            PubLogUtil.writeToFile("WatchShareVideoSence", "WatchShareVideoSence...createFloatingView...正常....width:"+width+"  height:"+height);
        }
        // Always returns a Point; later calls update the same object instead of creating a new
        // one.
        if(viewP==null){
            viewP = new Point(width, height);
        }else{
            viewP.set(width, height);
        }
        return  viewP;
    }
}
