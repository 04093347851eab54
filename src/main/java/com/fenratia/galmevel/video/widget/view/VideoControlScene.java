/*
 * Builds and drives the top bar and bottom toolbar of the meeting video screen; the View itself
 * has no children but inflates a head layout in init and a foot layout in updateHeadAndFootView,
 * choosing box or phone/pad layouts through PlatFormTypeUtil.isBox(). Button clicks go through
 * onControlClickListener to the presenter, ControlEvent, ShareEvent or CameraEvent, while
 * notifications from ControlEvent arrive in update(), are posted to mHandler and then redraw the
 * mute, speaker and video buttons. Flags such as isVideo, isPreside, isShare, isAudioMeet and
 * isCanOpenOrCloseCamera link these paths. Head views exist after construction, but foot buttons
 * stay null until updateHeadAndFootView runs, and clearData removes the observer and drops the
 * shared instance.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.listener.OnMultiClickListener;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.impl.CameraModelImpl;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;
import com.fenratia.galmevel.video.widget.dialog.ToastDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * 视频页面 控制按钮视图
 */
public class VideoControlScene extends View implements Observer {
    /**
     * Tag for the SRLog instance and for the PubLogUtil file log in updateImgSpeak.
     */
    private final String TAG = VideoControlScene.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Set to the application context in init and cleared in clearData; anything that needs the
     * Activity resolves it from getContext() instead.
     */
    private Context mContext;
    /**
     * Head camera, head end and head speaker are bound only by findHeadView, so they stay null on
     * the box layout.
     */
    private ImageButton mBtnHeadCamera;
    private Button mBtnHeadEnd;
    private ImageButton mBtnHeadSpeaker;
    /**
     * mBtnEnd and mBtnSpeaker are bound only by findTvFootView; the phone/pad foot binds mute,
     * video, share, participant and more.
     */
    private Button mBtnEnd;
    private Button mBtnMute;
    private Button mBtnMore;
    private Button mBtnPar;
    private Button mBtnShare;
    private Button mBtnSpeaker;
    private Button mBtnTest;
    private Button mBtnVideo;
    private TextView tvLoading;
    /**
     * The tv_ status buttons are bound only by findTvHeadView, so the setVisable* setters below
     * need the box layout.
     */
    private ImageButton tv_btnUnLockConf;
    private ImageButton tv_btnMeetOnlive;
    private ImageButton tv_btnMeetRecord;
    private ImageButton tv_btnApplySpeak;
    private ImageButton tv_btnMeetNetwork;
    /**
     * Mirrors the last value passed to updateLoacalVideo, which showConfId passes as true when the
     * member's camera is off; changeVideoState hands it to setImgVideoStatus, so true leads to
     * opening the camera and false to closing it.
     */
    private boolean isVideo = false;
    /**
     * Pixel sizes from an unconstrained measure of the foot and head containers, taken before the
     * views are attached.
     */
    private int footHeight;
    private int headHeight;

    private View headView;
    private View footView;
    private LayoutInflater inflater;
    /**
     * Created in init and set to null in clearData; most callers check it for null first.
     */
    private IMeetControlPrestener meetControlPrestener = null;
    private ICameraModel cameraModel = null;
    /**
     * isPreside comes from the MemberInfo given to showConfId and decides the end-button label and
     * the more-button state.
     */
    private boolean isPreside = false, isShare = false, isAudioMeet = false;
    /**
     * Kept so updateBtnMore can reapply the red dot after it re-enables the more button.
     */
    private boolean isShowRedIcon = false;
    /**
     * What codes for mHandler; the matching ControlEvent commands are posted in update().
     */
    private static final int UPDATE_MUTE_ING = 1;
    private static final int UPDATE_SPEAK_ING = 2;
    private static final int UPDATE_VIDEO_ING = 3;
    private static final int SHOW_MIC_STATE = 4;
    /**
     * Cleared by setHideFocus; while false on the box, onControlClickListener ignores every click.
     */
    private boolean isShowFootView = true;
    //相机是否可以打开 关闭
    private boolean isCanOpenOrCloseCamera = true;
    //是否可点击 切换摄像头
    private boolean isCanChangeCamera = true;
    /**
     * Turned off when a granted video click is handled on the box and back on when the delayed
     * UPDATE_VIDEO_ING message is handled.
     */
    private boolean isCanClickBtnVideo = true;
    /**
     * Reused by the hit tests so each touch check does not allocate a new Rect.
     */
    private Rect headRect, footRect;
    private LinearLayout foot, head;
    /**
     * Only the box foot layout binds this button, so on phone/pad it stays null and changeToScence
     * does nothing.
     */
    private Button btn_change_scence;
    /**
     * Starts at 1; when it is 3, updateImgSpeak shows no speaker tip.
     */
    private int currentSenceMode = 1;
    private Drawable drawable_2;
    /**
     * Fixed drawable bounds used by setChangeImageView on small screens; rect2 is the larger size
     * for the mute button in portrait.
     */
    Rect rect = new Rect(0, 0, 85, 85);
    Rect rect2 = new Rect(0, 0, 105, 105);
    /**
     * Stays 0 until updateHeadAndFootView lays out the phone/pad foot in landscape.
     */
    private int footWidth = 0;
    /**
     * Last camera list given to setSwitchCamera; updateLoacalVideo and updateView pass it back in
     * when they only change the enabled look.
     */
    private List<CamerasEntry> cameraEntrys;
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds the
     * view; update() posts here so button redraws happen on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception while redrawing is printed and dropped, so one bad message does not
            // stop later ones.
            try {
                switch (msg.what) {
                    case UPDATE_MUTE_ING:
                        updateImgMuteStatus();
                        break;

                    case UPDATE_SPEAK_ING:
                        // For speaker updates msg.obj carries the Boolean that decides whether a
                        // tip is shown.
                        updateImgSpeak(StringUtil
                                .IntToBoolean(meetControlPrestener.getSpeakState()), (Boolean) msg.obj);
                        break;

                    case UPDATE_VIDEO_ING:
                        log.E("VideoControlScene...updateLoacalVideo....(boolean) msg.obj:" + (boolean) msg.obj);
                        updateLoacalVideo((Boolean) msg.obj);
                        // Pairs with changeVideoState, which disables the video button on the box
                        // until this update lands.
                        if (PlatFormTypeUtil.isBox()) {
                            mBtnVideo.setClickable(true);
                            isCanClickBtnVideo = true;
                        }
                        break;

                    case SHOW_MIC_STATE:
                        // Runs one second after a SHOW_MIC_STATE notification, because update()
                        // posts it with a delay.
                        resetMicState();
                        break;

                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Each constructor ends in init, so every instance inflates and binds its head layout at once.
     */
    public VideoControlScene(Context context) {
        super(context);
        init(context);
    }

    public VideoControlScene(Context context, AttributeSet attr) {
        super(context, attr);
        this.init(context);
    }

    public VideoControlScene(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.init(context);
    }


    /**
     * Shared instance returned by getInstance; clearData sets it back to null.
     */
    static VideoControlScene instatnce;

    /**
     * Only the first call's context is used; later calls return the same view whatever context
     * they pass, until clearData resets it.
     */
    public synchronized static VideoControlScene getInstance(Context context) {
        if (instatnce == null) {
            instatnce = new VideoControlScene(context);
        }
        return instatnce;
    }

    /**
     * Builds the head side only; the foot is inflated later by updateHeadAndFootView. The
     * ControlEvent observer added here stays registered until clearData removes it.
     */
    private void init(Context context) {
        log.E("VideoControlScene...............init()");
        mContext = context.getApplicationContext();
        // The inflater uses the passed context, not the stored application context, so layouts
        // inflate with the caller's context.
        inflater = LayoutInflater.from(context);
        if (PlatFormTypeUtil.isBox()) {
            headView = inflater.inflate(R.layout.tv_sr_meet_video_head_layout, null);
            findTvHeadView();
        } else {
            headView = inflater.inflate(R.layout.sr_meet_video_head_layout, null);
            findHeadView();
        }
        meetControlPrestener = new MeetControlPrestenerImpl();
        cameraModel = CameraModelImpl.getInstance();
        ControlEvent.getInstance().addObserver(this);
        // Runs the head lookup a second time, now with the presenter and camera model in place; it
        // rebinds the same views and measures the head again.
        if (PlatFormTypeUtil.isBox()) {
            findTvHeadView();
        } else {
            findHeadView();
        }
    }

    /**
     * TV 顶部布局初始化
     */
    private void findTvHeadView() {
        // Any NullPointerException from a missing view id skips the remaining steps, including the
        // head measurement.
        try {
            head = (LinearLayout) headView.findViewById(R.id.head);
            mBtnTest = (Button) headView.findViewById(R.id.btnTest);
            tvLoading = (TextView) headView.findViewById(R.id.tvLoading);
            tv_btnMeetNetwork = (ImageButton) headView.findViewById(R.id.tv_btnMeetNetwork);
            tv_btnMeetRecord = (ImageButton) headView.findViewById(R.id.tv_btnMeetRecord);
            tv_btnMeetOnlive = (ImageButton) headView.findViewById(R.id.tv_btnMeetOnlive);
            tv_btnUnLockConf = (ImageButton) headView.findViewById(R.id.tv_btnUnLockConf);
            tv_btnApplySpeak = (ImageButton) headView.findViewById(R.id.tv_btnApplySpeak);

            // Configure.isTest shows the debug button; it is hidden otherwise but keeps its
            // listener.
            if (Configure.isTest) {
                mBtnTest.setVisibility(View.VISIBLE);
            } else {
                mBtnTest.setVisibility(View.GONE);
            }

            // On the box only the test button gets a listener here; the box head layout has no
            // camera, speaker or end buttons.
            mBtnTest.setOnClickListener(new onControlClickListener());
            getheadHeight();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * phone，pad 顶部布局初始化
     */
    private void findHeadView() {
        // Besides the test button, binds the head camera, speaker and end buttons that phone/pad
        // use instead of the box foot buttons.
        try {
            head = (LinearLayout) headView.findViewById(R.id.head);
            mBtnTest = (Button) headView.findViewById(R.id.btnTest);
            tvLoading = (TextView) headView.findViewById(R.id.tvLoading);
            mBtnHeadCamera = (ImageButton) headView.findViewById(R.id.btnHeadCamera);
            mBtnHeadSpeaker = (ImageButton) headView.findViewById(R.id.btnHeadSpeaker);
            mBtnHeadEnd = (Button) headView.findViewById(R.id.btnHeadEnd);

            if (Configure.isTest) {
                mBtnTest.setVisibility(View.VISIBLE);
            } else {
                mBtnTest.setVisibility(View.GONE);
            }

            mBtnTest.setOnClickListener(new onControlClickListener());
            mBtnHeadCamera.setOnClickListener(new onControlClickListener());
            mBtnHeadSpeaker.setOnClickListener(new onControlClickListener());
            mBtnHeadEnd.setOnClickListener(new onControlClickListener());
            getheadHeight();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * TV 布局初始化
     */
    private void findTvFootView() {
        // Binds the freshly inflated box foot, then brings the new buttons in line with current
        // state: mute from the presenter, speaker without a tip, audio/share flags, camera state
        // unless in an audio meeting, and the more button. A NullPointerException stops the rest
        // of these steps.
        try {
            foot = (LinearLayout) footView.findViewById(R.id.foot);
            mBtnSpeaker = (Button) footView.findViewById(R.id.btnSpeaker);
            mBtnMute = (Button) footView.findViewById(R.id.btnMute);
            mBtnVideo = (Button) footView.findViewById(R.id.btnVideo);
            mBtnShare = (Button) footView.findViewById(R.id.btnShare);
            mBtnPar = (Button) footView.findViewById(R.id.btnParticipant);
            mBtnMore = (Button) footView.findViewById(R.id.btnMore);
            mBtnEnd = (Button) footView.findViewById(R.id.btnEnd);
            btn_change_scence = (Button) footView.findViewById(R.id.btn_change_scence);
            btn_change_scence.setOnClickListener(new onControlClickListener());
            mBtnSpeaker.setOnClickListener(new onControlClickListener());
            mBtnMute.setOnClickListener(new onControlClickListener());
            mBtnVideo.setOnClickListener(new onControlClickListener());
            mBtnShare.setOnClickListener(new onControlClickListener());
            mBtnPar.setOnClickListener(new onControlClickListener());
            mBtnMore.setOnClickListener(new onControlClickListener());
            mBtnEnd.setOnClickListener(new onControlClickListener());
            // Measured before the state updates because showTextPrompt places its box toast using
            // footHeight.
            getfootHeight();
            if (meetControlPrestener != null) {
                log.E("底部菜单....updateImgMuteStatus....33.." + meetControlPrestener.getMicState());
                updateImgMuteStatus();
            }
            if (meetControlPrestener != null) {
                updateImgSpeak(StringUtil
                        .IntToBoolean(meetControlPrestener.getSpeakState()), false);
            }
            // The cached isAudioMeet and isShare are reapplied because every inflate creates new
            // button objects.
            updateView(isAudioMeet, isShare);
            if (!isAudioMeet && cameraModel != null) {
                log.E("VideoControlScene...updateLoacalVideo....初始化界面时更新视频......."
                        + "CameraOn:" + cameraModel.getOpenOrCloseCamera());
                // The camera model's value is passed as isOpen, the same flag updateLoacalVideo
                // uses to pick the camera-off look.
                updateLoacalVideo(cameraModel.getOpenOrCloseCamera());
            }
            updateBtnMore();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * phone，pad 布局初始化
     */
    private void findFootView() {
        // Phone/pad version of the foot binding; it has no speaker, end or scene buttons, and it
        // catches any Exception rather than only NullPointerException.
        try {
            foot = (LinearLayout) footView.findViewById(R.id.foot);
            mBtnMute = (Button) footView.findViewById(R.id.btnMute);
            mBtnVideo = (Button) footView.findViewById(R.id.btnVideo);
            mBtnShare = (Button) footView.findViewById(R.id.btnShare);
            mBtnPar = (Button) footView.findViewById(R.id.btnParticipant);
            mBtnMore = (Button) footView.findViewById(R.id.btnMore);

            mBtnMute.setOnClickListener(new onControlClickListener());
            mBtnVideo.setOnClickListener(new onControlClickListener());
            mBtnShare.setOnClickListener(new onControlClickListener());
            mBtnPar.setOnClickListener(new onControlClickListener());
            mBtnMore.setOnClickListener(new onControlClickListener());
            getfootHeight();
            if (meetControlPrestener != null) {
                log.E("底部菜单....updateImgMuteStatus....33.." + meetControlPrestener.getMicState());
                updateImgMuteStatus();
            }
            if (meetControlPrestener != null) {
                updateImgSpeak(StringUtil
                        .IntToBoolean(meetControlPrestener.getSpeakState()), false);
            }
            updateView(isAudioMeet, isShare);
            if (!isAudioMeet && cameraModel != null) {
                log.E("VideoControlScene...updateLoacalVideo....初始化界面时更新视频......."
                        + "CameraOn:" + cameraModel.getOpenOrCloseCamera());
                updateLoacalVideo(cameraModel.getOpenOrCloseCamera());
            }
            updateBtnMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制
     * @param isVisable
     */
    public void setVisableMeetRecord(boolean isVisable){
        if(isVisable){
            tv_btnMeetRecord.setVisibility(View.VISIBLE);
        }else{
            tv_btnMeetRecord.setVisibility(View.GONE);
        }
    }

    /**
     * 直播
     * @param isVisable
     */
    public void setVisableMeetOnlive(boolean isVisable){
        if(isVisable){
            tv_btnMeetOnlive.setVisibility(View.VISIBLE);
        }else{
            tv_btnMeetOnlive.setVisibility(View.GONE);
        }
    }
    /**
     * 解锁会议
     * @param isVisable
     */
    public void setVisableUnLockConf(boolean isVisable){
        if(isVisable){
            tv_btnUnLockConf.setVisibility(View.VISIBLE);
        }else{
            tv_btnUnLockConf.setVisibility(View.GONE);
        }
    }

    /**
     * 申请发言
     * @param isVisable
     */
    public void setVisableApplySpeak(boolean isVisable){
        if(isVisable){
            tv_btnApplySpeak.setVisibility(View.VISIBLE);
        }else{
            tv_btnApplySpeak.setVisibility(View.GONE);
        }
    }

    /**
     * 网络质量
     * @param isVisable
     */
    public void setVisableMeetNetwork(boolean isVisable){
        if(isVisable){
            tv_btnMeetNetwork.setVisibility(View.VISIBLE);
        }else{
            tv_btnMeetNetwork.setVisibility(View.GONE);
        }
    }

    /**
     * Head view, inflated once in init.
     */
    public View getHeadView() {
        return headView;
    }

    /**
     * Returns null until updateHeadAndFootView runs, and a new view after each later call, so
     * callers must attach the current one again.
     */
    public View getFootView() {
        return footView;
    }

    /**
     * Marks the foot as shown so clicks work again; on the box it also moves focus to the mute
     * button.
     */
    public void setFocus() {
        isShowFootView = true;
        if (PlatFormTypeUtil.isBox()) {
            if (mBtnMute != null) {
                mBtnMute.setFocusable(true);
                mBtnMute.requestFocus();
            }
        }
    }

    public void setHideFocus() {
        isShowFootView = false;
    }

    public boolean isGetShowFootView() {
        return isShowFootView;
    }

    /**
     * True only when the view holding focus inside the foot has the btnMute id; false when no foot
     * exists or nothing in it has focus.
     */
    public boolean isMuteBtnFocus() {
        if (footView != null && footView.findFocus() != null && footView.findFocus().getId() == R.id.btnMute) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * LARGE_MODE_VIEW and SHARE_MODE_VIEW both show the large-view label and icon, 3 shows the
     * gallery label, and any other value leaves the button as it is.
     */
    public void changeToScence(int type) {
        log.E("changeToScence: ..." + PlatFormTypeUtil.isBox() + " : " + btn_change_scence);
        if (btn_change_scence != null) {
            if (type == Configure.SenceView.LARGE_MODE_VIEW//大画面模式
                    || type == Configure.SenceView.SHARE_MODE_VIEW) {
                if (PlatFormTypeUtil.isBox()) {
                    btn_change_scence.setText(getResources().getString(R.string.sr_tv_large_scence));
                }else {
                    btn_change_scence.setText(getResources().getString(R.string.sr_large_scence));
                }
                setChangeImageView(btn_change_scence, R.drawable.tv_change_large_selector);
            } else if (type == 3) {//平铺模式
                if (PlatFormTypeUtil.isBox()) {
                    btn_change_scence.setText(getResources().getString(R.string.sr_tv_gallery_scence));
                }else {
                    btn_change_scence.setText(getResources().getString(R.string.sr_gallery_scence));
                }
                setChangeImageView(btn_change_scence, R.drawable.tv_change_gallery_selector);
            }
        }
    }

    /**
     * Zero until the foot has been inflated and measured.
     */
    public int getFootHeight() {
        return footHeight;
    }

    public int getHeadHeight() {
        return headHeight;
    }

    /**
     * Holds the inverse of the last isOpen given to updateLoacalVideo.
     */
    public boolean getIsCanChangeCamera() {
        return isCanChangeCamera;
    }

    /**
     * False while a box video toggle is waiting for its delayed UI update.
     */
    public boolean getIsCanClickBtnVideo() {
        return isCanClickBtnVideo;
    }

    /**
     * 返回底部宽度
     *
     * @return
     */
    public int getFootWidth() {
        return footWidth;
    }


    /**
     * Asks for camera permission with request code 104. When permission is granted the switch
     * event fires in every case; the box condition only adds a log line first. When it is denied
     * nothing happens.
     */
    public void changeCamera() {
        RequestPermissionsUtil.getInstance().initCameraPermission(DisplayUtil.getActivity(getContext()),
                104,
                new RequestPermissionsUtil.CameraPermissionsListener() {
                    @Override
                    public void onOpenOrCloseCamera(boolean isPermission) {
                        if (isPermission) {
                            if (PlatFormTypeUtil.isBox() && isCanOpenOrCloseCamera && !isVideo) {
                                log.E("VideoControlScene...现在摄像头  可以切换相机");
                                ControlEvent.getInstance().changeCameraEvent();
                                return;
                            }
                            ControlEvent.getInstance().changeCameraEvent();
                        }
                    }
                });
    }

    /**
     * localMicAudio returns a state code that drives the tip: 0 mic opened, 1 mic closed, 2
     * speaking request sent, 3 request cancelled, and -1 means no tip. The button image is redrawn
     * later through ControlEvent, not here.
     */
    public void changeMuteState() {
        if (meetControlPrestener != null) {
            int type = meetControlPrestener.localMicAudio(DisplayUtil.getActivity(getContext()), 0);
            if(type!=-1) {
                showTextPrompt("mute", type);
            }
        }
    }

    /**
     * After permission is granted, isVideo picks open or close; on the box the video button is
     * then disabled until the delayed UPDATE_VIDEO_ING message re-enables it.
     */
    public void changeVideoState() {
        RequestPermissionsUtil.getInstance().initCameraPermission(DisplayUtil.getActivity(getContext()),
                104,
                new RequestPermissionsUtil.CameraPermissionsListener() {
                    @Override
                    public void onOpenOrCloseCamera(boolean isPermission) {
                        log.E("RequestPermissionsUtil.......onOpenOrCloseCamera..isPermission:"
                                + isPermission);
                        if (isPermission) {
                            setImgVideoStatus(isVideo);
                            if (PlatFormTypeUtil.isBox()) {
                                mBtnVideo.setClickable(false);
                                isCanClickBtnVideo = false;
                            }
                        }
                    }
                });
    }

    /**
     * isShare is set only in updateShareIcons, and only off the box, so on the box it keeps its
     * starting value unless that path runs.
     */
    public void changeShareState() {
        if (!isShare) {
            log.E("VideoControlScene...点击共享");
            ShareEvent.getInstance().SharePicture();
        } else {
            log.E("VideoControlScene...点击停止共享");
            ShareEvent.getInstance().stopShare();
        }
    }

    /**
     * One dispatcher shared by every head and foot button, chosen by view id; the box foot and the
     * phone head send the speaker and end actions to the same handlers.
     */
    private class onControlClickListener extends OnMultiClickListener {
        @Override
        public void onMultiClick(View v) {
            int id = v.getId();
            // TV 底部菜单隐藏时不响应点击
            if (!isShowFootView && PlatFormTypeUtil.isBox()) {
                return;
            }
            if (id == R.id.btnVideo) {
                changeVideoState();
            } else if (id == R.id.btnSpeaker || id == R.id.btnHeadSpeaker) {
                log.E("VideoControlScene...点击了....扬声器......");
                if (meetControlPrestener != null) {
                    // Only asks the presenter to toggle; the speaker icon changes when the
                    // LOACL_SPEAK_CALLBACK notification reaches updateImgSpeak.
                    meetControlPrestener.localSpeak();
                }
            } else if (id == R.id.btnShare) {
                changeShareState();
            } else if (id == R.id.btnParticipant) {
                ControlEvent.getInstance().participantLiat();
            } else if (id == R.id.btnEnd || id == R.id.btnHeadEnd) {
                ControlEvent.getInstance().endOrLeaveMeeting();
            } else if (id == R.id.btnTest) {
                log.E("测试按钮");
                ControlEvent.getInstance().setTestPop();
            } else if (id == R.id.btnMore) {
                ControlEvent.getInstance().openMoreSetup();
            } else if (id == R.id.btnMute) {
                changeMuteState();
            } else if (id == R.id.btnHeadCamera) {
                changeCamera();
            } else if (id == R.id.btn_change_scence) {
                log.E("切换模式....");
                ControlEvent.getInstance().changeScence();
            }
        }
    }

    /**
     * 测量底部高度
     */
    private void getfootHeight() {
        // An UNSPECIFIED spec with size 0 lets the container report the size it wants even though
        // it is not yet attached; without this the height would read 0.
        int mh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int ms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (foot != null) {
            foot.measure(mh, ms);
            footHeight = foot.getMeasuredHeight();
            // The width is only logged; the footWidth field is set in updateHeadAndFootView.
            int footWidth = foot.getMeasuredWidth();
            log.E("VideoControlScene....getfootHeight...height:" + footHeight + "  width:" + footWidth);
        }
    }

    /**
     * 测量顶部高度
     */
    private void getheadHeight() {
        int mh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int ms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (head != null) {
            head.measure(mh, ms);
            headHeight = head.getMeasuredHeight();
            int headWidth = head.getMeasuredWidth();
            log.E("VideoControlScene....getheadHeight...height:" + headHeight + "  width:" + headWidth);
        }
    }

    /**
     * 显示 会议ID
     */
    public void showConfId(int type, String subject, MemberInfo meminfo) {
        try {
            if (meminfo != null) {
                isPreside = meminfo.isPreside();
            } else {
                isPreside = false;
            }
            if (type == 0) {
                tvLoading.setText(getResources().getString(R.string.sr_loadingMeet));
                log.E("VideoControlScene.....会议正在加载中.....");
                if (PlatFormTypeUtil.isBox()) {
                    mBtnEnd.setText(getResources().getString(R.string.sr_tv_leave));
                } else {
                    updateBtnEnd(getResources().getString(R.string.sr_tv_leave));
                }
            } else if(type == 1){
                if (PlatFormTypeUtil.isBox()) {
                    // The box shows the bare subject, while phone/pad put the meeting id label and
                    // a newline in front of it.
                    tvLoading.setText(subject);
                } else {
                    tvLoading.setText(mContext.getResources().getString(R.string.sr_confid) + "\n"
                            + subject);
                }
                log.E("VideoControlScene.....会议成功...subject:" + subject);
                // Only the box lets the host end the meeting here; for example, a presiding member
                // on the box sees sr_end, while phone/pad always show the leave label.
                if (PlatFormTypeUtil.isBox()) {
                    if (isPreside) {
                        updateBtnEnd(getResources().getString(R.string.sr_end));
                    } else {
                        updateBtnEnd(getResources().getString(R.string.sr_tv_leave));
                    }
                } else {
                    updateBtnEnd(getResources().getString(R.string.sr_tv_leave));
                }
                updateBtnMore();
                if (meminfo != null) {
                    log.E("VideoControlScene...updateLoacalVideo....updateImgMuteStatus....44.."
                            + " isIscamera_on:" + meminfo.isIscamera_on());
                    updateImgMuteStatus();
                    // Negated so that true means the camera is off, matching what
                    // updateLoacalVideo expects.
                    updateLoacalVideo(!meminfo.isIscamera_on());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //更新静音/取消举手状态
    public void updateImgMuteStatus() {
        try {
            boolean isMic = meetControlPrestener.getMicState();
            boolean isForceMute = meetControlPrestener.isForceMute();
            boolean isHandUp = meetControlPrestener.isHandUp();
            log.E("VideoControlScene...updateImgMuteStatus...isMic:" + isMic + "   isForceMute:" + isForceMute
                    + "    isPreside:" + isPreside + "    isHandUp:" + isHandUp);
            if (PlatFormTypeUtil.isBox()) {
                if (isMic) {
                    if (isForceMute && !isPreside) {
                        if (isHandUp) {
                            mBtnMute.setText(getResources().getString(R.string.sr_hand_down));
                            setChangeImageView(mBtnMute, R.drawable.tv_cancel_apply_hand_selector);
                        } else {
                            mBtnMute.setText(getResources().getString(R.string.sr_hand_up));
                            setChangeImageView(mBtnMute, R.drawable.tv_apply_hand_selector);
                        }
                    } else {
                        setChangeImageView(mBtnMute, R.drawable.tv_on_mute_selector);
                        mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                    }
                } else {
                    setChangeImageView(mBtnMute, R.drawable.tv_un_mute_selector);
                    mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                }
            } else {
                if (isMic) {

                    if (isForceMute && !isPreside) {
                        if (isHandUp) {
                            mBtnMute.setText(getResources().getString(R.string.sr_hand_down));
                            setChangeImageView(mBtnMute, R.drawable.tab_hand_up_icon);
                        } else {
                            mBtnMute.setText(getResources().getString(R.string.sr_hand_up));
                            setChangeImageView(mBtnMute, R.drawable.tab_hand_icon);
                        }
                    } else {
                        setChangeImageView(mBtnMute, R.drawable.tab_mike_close_icon);
                        mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                    }
                } else {
                    setChangeImageView(mBtnMute, R.drawable.tab_mike_open_icon);
                    mBtnMute.setText(getResources().getString(R.string.sr_mic_state));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the speaker control: the box uses the foot mBtnSpeaker, phone/pad use the head image
     * button. On a pad the control is disabled and shows headset, then Bluetooth, then speaker,
     * whatever isSpeak says; elsewhere isSpeak is checked first and then the same order. A tip
     * shows only off the box, only when isShowTips is true and the scene mode is not 3.
     */
    public void updateImgSpeak(boolean isSpeak, boolean isShowTips) {
        try {
            PubLogUtil.writeToFile(TAG, "LocalControlModelImpl...VideoControlScene...更新扬声器状态..BluetoothStatusReceiver..isSpeak:" + isSpeak + "  isShowTips:" + isShowTips
                    + "    getBluetoothStatus:" + meetControlPrestener.getBluetoothStatus() + "    getHeadState:" + meetControlPrestener.getHeadState()
                    + "   currentSenceMode:" + currentSenceMode);
            if (PlatFormTypeUtil.isBox()) {
                if (CommonUtils.isPad(mContext)) {
                    mBtnSpeaker.setEnabled(false);
                    if (meetControlPrestener.getHeadState()) {//耳机
                        setChangeImageView(mBtnSpeaker, R.drawable.m_earphone_disabled);
                    } else if (meetControlPrestener.getBluetoothStatus()) {
                        setChangeImageView(mBtnSpeaker, R.drawable.m_bearphone_disabled);
                    } else {
                        setChangeImageView(mBtnSpeaker, R.drawable.m_speaker_open_disabled);
                    }
                } else {
                    mBtnSpeaker.setEnabled(true);
                    if (isSpeak) {
                        setChangeImageView(mBtnSpeaker, R.drawable.open_speaker_selector);
                    } else if (meetControlPrestener.getHeadState()) {//耳机
                        setChangeImageView(mBtnSpeaker, R.drawable.m_speaker_open_normal);
                    } else if (meetControlPrestener.getBluetoothStatus()) {
                        setChangeImageView(mBtnSpeaker, R.drawable.m_speaker_open_normal);
                    } else {
                        setChangeImageView(mBtnSpeaker, R.drawable.close_speaker_selector);
                    }
                }
            } else {
                if (CommonUtils.isPad(mContext)) {
                    mBtnHeadSpeaker.setEnabled(false);
                    if (meetControlPrestener.getHeadState()) {//耳机
                        mBtnHeadSpeaker.setImageResource(R.drawable.m_earphone_disabled);
                    } else if (meetControlPrestener.getBluetoothStatus()) {
                        mBtnHeadSpeaker.setImageResource(R.drawable.m_bearphone_disabled);
                    } else {
                        mBtnHeadSpeaker.setImageResource(R.drawable.m_speaker_open_disabled);
                    }
                } else {
                    mBtnHeadSpeaker.setEnabled(true);
                    if (isSpeak) {
                        mBtnHeadSpeaker.setImageResource(R.drawable.open_speaker_selector);
                    } else if (meetControlPrestener.getHeadState()) {//耳机
                        mBtnHeadSpeaker.setImageResource(R.drawable.earphone_selector);
                    } else if (meetControlPrestener.getBluetoothStatus()) {
                        mBtnHeadSpeaker.setImageResource(R.drawable.bearphone_selector);
                    } else {
                        mBtnHeadSpeaker.setImageResource(R.drawable.close_speaker_selector);
                    }
                }
            }
            if (isShowTips && currentSenceMode != 3) {
                log.E("VideoControlScene...更新扬声器状态..openOrCloseSpeaker..........提示了.........");
                if (!PlatFormTypeUtil.isBox()) {
                    showTextPrompt("speaker", meetControlPrestener.getSpeakState());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当前视频状态
     *
     * @param isClick
     */
    public void setImgVideoStatus(boolean isClick) {
        try {
            if (PlatFormTypeUtil.isBox()) {
                if (!isCanOpenOrCloseCamera) {
                    log.E("VideoControlScene...isClick:现在摄像头 不能开关");
                    return;
                }

                log.E("VideoControlScene...isClick:现在摄像头 可以开关");
                isCanOpenOrCloseCamera = false;
            }
            if (!isClick) {
                log.E("VideoControlScene...RequestPermissionsUtil.....关闭相机");
                cameraModel.setCacheCameraState(true);
                CameraEvent.getInstance().colseLocalCamera(true);
            } else {
                log.E("VideoControlScene...RequestPermissionsUtil.....打开相机");
                cameraModel.setCacheCameraState(false);
                CameraEvent.getInstance().openLocalCamera(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the video button for the given state, where true is the camera-off case. It also
     * updates isCanChangeCamera and isVideo and, off the box, the head camera icon. On a 3c device
     * a true value leaves the camera icon as it is. On the box it reopens the gate that
     * setImgVideoStatus closed.
     */
    public void updateLoacalVideo(final boolean isOpen) {
        isCanChangeCamera = !isOpen;
        log.E("openOrCloseLocalCamera...VideoControlScene..更新本地视频...界面 isopen:" + isOpen);
        if (PlatFormTypeUtil.isBox()) {
            if (isOpen) {
                setChangeImageView(mBtnVideo, R.drawable.tv_close_camera_selector);
                mBtnVideo.setText(mContext.getString(R.string.sr_openVideo));
            } else {
                setChangeImageView(mBtnVideo, R.drawable.tv_open_camera_selector);
                mBtnVideo.setText(mContext.getString(R.string.sr_tv_close_video));
            }
        } else {
            if (isOpen) {
                setChangeImageView(mBtnVideo, R.drawable.tab_video_close_icon);
            } else {
                setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
            }
        }
        if (isOpen) {
            // The head camera switch looks disabled while the camera is off on phones.
            if (!PlatFormTypeUtil.is3c() && !PlatFormTypeUtil.isBox()) {//手机
                setSwitchCamera(cameraEntrys, false);
            }
            isVideo = true;
        } else {
            if (!PlatFormTypeUtil.isBox()) {
                setSwitchCamera(cameraEntrys, true);
            }
            isVideo = false;
        }
        if (PlatFormTypeUtil.isBox()) {
            isCanOpenOrCloseCamera = true;
        }
    }

    /**
     * Only ControlEvent notifications are handled, and each is moved onto mHandler so button
     * redraws run on the handler's thread. On the box LOCAL_VIDEO is debounced: pending updates
     * are removed and the newest runs after 1000 ms, so a burst leaves only the last state. After
     * clearData mHandler is null, and the resulting NullPointerException is caught here.
     */
    @Override
    public void update(Observable observable, Object data) {
        try {
            if (observable instanceof ControlEvent) {
                ControlEvent.NotifyCmd cmd = (ControlEvent.NotifyCmd) data;
                switch (cmd.type) {
                    case LOACL_SPEAK_CALLBACK:
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SPEAK_ING, cmd.data));
                        break;
                    case LOCAL_VIDEO:
                        if (PlatFormTypeUtil.isBox()) {
                            mHandler.removeMessages(UPDATE_VIDEO_ING);
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_VIDEO_ING, cmd.data), 1000);
                        } else {
                            log.E("VideoControlScene.....Observable....更新本地视频.......");
                            mHandler.sendMessage(mHandler.obtainMessage(UPDATE_VIDEO_ING, cmd.data));
                        }
                        break;

                    // Delayed one second before resetMicState checks the mic and may show a toast.
                    case SHOW_MIC_STATE:
                        mHandler.sendEmptyMessageDelayed(SHOW_MIC_STATE, 1000);
                        break;

                    default:
                        break;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * 更新更多按钮小红点
     *
     * @param isShow
     */
    public void updateBtnMoreIcon(boolean isShow) {
        isShowRedIcon = isShow;
        updateMoreIcon();
    }

    /**
     * Changes the icon only while the more button is enabled and only off the box; otherwise the
     * dot state waits in isShowRedIcon.
     */
    private void updateMoreIcon() {
        try {
            if (mBtnMore.isEnabled()) {
                if (!PlatFormTypeUtil.isBox()) {
                    if (isShowRedIcon) {
                        log.E("VideoControlScene.....出现小红点....");
                        setChangeImageView(mBtnMore, R.drawable.tab_more_dot_icon);
                    } else {
                        log.E("VideoControlScene.....隐藏小红点....");
                        setChangeImageView(mBtnMore, R.drawable.tab_more_icon);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新共享按钮图片
     *
     * @param isShow
     */
    public void updateShareIcons(boolean isShow) {
        log.E("VideoControlScene...共享的状态.....isUpdate:" + isShow);
        try {
            if (!PlatFormTypeUtil.isBox()) {
                if (isShow) {
                    setChangeImageView(mBtnShare, R.drawable.tab_share_stop_icon);
                    isShare = true;
                } else {
                    setChangeImageView(mBtnShare, R.drawable.tab_share_icon);
                    isShare = false;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the observer first so no new notifications arrive, then releases the presenter and
     * camera model, drops pending messages, and clears the handler, context and shared instance so
     * the next getInstance builds a new view.
     */
    public void clearData() {
        ControlEvent.getInstance().deleteObserver(this);
        if (meetControlPrestener != null) {
            meetControlPrestener.clearData();
        }
        meetControlPrestener = null;
        if (cameraModel != null) {
            cameraModel.clear();
        }
        cameraModel = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mContext = null;
        instatnce = null;
    }

    /**
     * @param isAudioMeet 是否音频会议
     * @param isShare     是否共享
     */
    public void updateView(boolean isAudioMeet, boolean isShare) {
        try {
            this.isAudioMeet = isAudioMeet;
            if (PlatFormTypeUtil.isBox()) {
                if (isAudioMeet) {
                    log.E("VideoControlScene....updateView...音频会议,设置foot界面");
                    setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
                    mBtnVideo.setEnabled(false);
                } else {
                    mBtnVideo.setEnabled(true);
                    log.E("VideoControlScene....updateView...视频会议,设置foot界面....相机打开的");
                }
            } else {
                if (isAudioMeet) {
                    setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
                    mBtnVideo.setEnabled(false);
                    setSwitchCamera(cameraEntrys, false);
                } else {
                    setChangeImageView(mBtnVideo, R.drawable.tab_video_open_icon);
                    mBtnVideo.setEnabled(true);
                    setSwitchCamera(cameraEntrys, true);
                }
            }
            updateShareIcons(isShare);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the button's top drawable with bounds chosen by screen size; setCompoundDrawables needs
     * bounds already set. Example: portrait 1080x1920 has limit 800, 1920 > 800, so the intrinsic
     * size is used; landscape 800x480 has limit 480, 480 is not greater, so 85x85 is used.
     */
    private void setChangeImageView(Button btn, int source) {
        if (btn == null) {
            return;
        }
        drawable_2 = getResources().getDrawable(source);
        int screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
        int screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
        int maxHeight = 0;
        if (screenWidth < screenHeight) {
            maxHeight = 800;
        } else {
            maxHeight = 480;
        }

        if (screenHeight > maxHeight) {
            int minWidth = drawable_2.getMinimumWidth();
            int minHeight = drawable_2.getMinimumHeight();
            drawable_2.setBounds(0, 0, minWidth, minHeight);
        } else {
            if (screenWidth < screenHeight) {
                // Only on small portrait screens does the mute button get the 105x105 bounds;
                // every other button gets 85x85.
                if (btn == mBtnMute) {
                    drawable_2.setBounds(rect2);
                } else {
                    drawable_2.setBounds(rect);
                }
            } else {
                drawable_2.setBounds(rect);
            }
        }
        btn.setCompoundDrawables(null, drawable_2, null, null);
    }


    /**
     * 显示提示文字
     *
     * @param type  "mute" 静音    "speaker" 扬声器
     * @param state 点击后状态 打开 或 关闭
     */
    private void showTextPrompt(String type, int state) {
        String str = "";
        switch (type) {
            case "mute"://点击静音
                if (state == 0) {
                    str = getResources().getString(R.string.sr_open_mic);
                } else if (state == 1) {
                    str = getResources().getString(R.string.sr_close_mic);
                } else if (state == 2) {
                    str = getResources().getString(R.string.sr_already_apply_speak);
                } else if (state == 3) {
                    str = getResources().getString(R.string.sr_already_cancel_apply);
                }
                break;
            case "speaker"://更新扬声器
                // State 1 means the speaker is on; otherwise the tip names the headset, then
                // Bluetooth, before falling back to speaker off.
                if (state == 1) {
                    str = getResources().getString(R.string.sr_open_speaker);
                } else if (meetControlPrestener.getHeadState()) {//耳机
                    str = getResources().getString(R.string.sr_headset_linking);
                } else if (meetControlPrestener.getBluetoothStatus()) {
                    str = getResources().getString(R.string.sr_bluetooth_linking);
                } else {
                    str = getResources().getString(R.string.sr_close_speaker);
                }
                break;

        }
        log.E("VideoControlScene...showTextPrompt.......state:" + state + " msg:" + str);
        int height = 0;
        if (CommonUtils.isFlyme()) {
            height = footHeight + CommonUtils.getSmartBarHeight(mContext)/3;
        } else {
            height = footHeight + 10;
        }
        if(!DisplayUtil.getActivity(getContext()).isFinishing()) {
            if(PlatFormTypeUtil.isBox()) {
                ToastDialog.showToPosition(mContext, str, 0, height);
            }else{
                ToastCommom.getInstance().showCenterText(mContext,str);
            }
        }
    }

    /**
     * Inflates a new foot on each call, replacing the previous footView and rebinding every foot
     * button. In phone/pad landscape the foot width is a share of the screen width: a pad at 2560
     * px gets 2560 / 2.15 = 1190 px, centred, and a phone at 1920 px gets 1920 / 1.77 = 1084 px.
     * Portrait uses match_parent and leaves footWidth unchanged.
     */
    public void updateHeadAndFootView(boolean isLandscape) {
        log.E("VideoControlScene.....updateHeadAndFootView...横竖屏切换时更新布局:" + isLandscape + " isAudioMeet:" + isAudioMeet);
        try {
            // The inflater is created again from the stored context if it is missing.
            if (inflater == null) {
                inflater = LayoutInflater.from(mContext);
            }
            if (PlatFormTypeUtil.isBox()) {
                footView = inflater.inflate(R.layout.sr_tv_foot_layout, null);
                findTvFootView();
            } else {
                footView = inflater.inflate(R.layout.sr_foot_layout, null);
                findFootView();
                if (isLandscape) {
                    int footWidth = 0;
                    if (CommonUtils.isPad(mContext)) {
                        double myfootWidth = DisplayUtil.getScreenWidthPixels(mContext) / 2.15;
                        footWidth = (int) myfootWidth;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(footWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER;
                        footView.setLayoutParams(params);
                    } else {
                        double myfootWidth = DisplayUtil.getScreenWidthPixels(mContext) / 1.77;
                        footWidth = (int) myfootWidth;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(footWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        footView.setLayoutParams(params);
                    }
                    this.footWidth = footWidth;
                    log.E("VideoControlScene.....updateHeadAndFootView...横竖屏切换时更新布局footWidth:" + footWidth);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    footView.setLayoutParams(params);
                }

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The host always gets the more menu; other members get it only when
     * BaseConfiguration.isStreamInfo or isChat is set, and otherwise the button is disabled with
     * the plain icon. Enabled paths go through updateMoreIcon so the red dot is kept.
     */
    private void updateBtnMore() {
        try {
            if (mBtnMore == null) {
                return;
            }
            log.I("VideoControlScene.....更新更多按钮的状态...isPreside:" + isPreside + " isStreamInfo:" + BaseConfiguration.isStreamInfo);
            if (isPreside) {
                mBtnMore.setEnabled(true);
                updateMoreIcon();
            } else {
                if (BaseConfiguration.isStreamInfo || BaseConfiguration.isChat) {
                    mBtnMore.setEnabled(true);
                    updateMoreIcon();
                } else {
                    mBtnMore.setEnabled(false);
                    if (PlatFormTypeUtil.isBox()) {
                        setChangeImageView(mBtnMore, R.drawable.tv_foot_more_selector);
                    } else {
                        setChangeImageView(mBtnMore, R.drawable.tab_more_icon);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the scene mode; only updateImgSpeak reads it, to hide speaker tips in mode 3.
     */
    public void changeSenceMode(int currentSenceMode) {
        this.currentSenceMode = currentSenceMode;
    }

    /**
     * Shows the mic-closed toast only when the presenter still reports the mic flag as true and
     * the view has not been cleared.
     */
    private void resetMicState() {
        if (meetControlPrestener != null && mContext != null && meetControlPrestener.getMicState()) {
            ToastCommom.getInstance().showCenterText(mContext, mContext.getResources().getString(R.string.sr_mic_close));
        }
    }

    /**
     * The end control lives in the foot on the box and in the head on phone/pad, so the matching
     * layout must be bound.
     */
    private void updateBtnEnd(String msg) {
        if (PlatFormTypeUtil.isBox()) {
            mBtnEnd.setText(msg);
        } else {
            mBtnHeadEnd.setText(msg);
        }
    }

    /**
     * Always caches the list, but redraws only off the box. More than two cameras picks the
     * multi-camera icon, while two, fewer or a null list picks the single-switch icon. Example:
     * three cameras with isOpen false shows m_camera_2_disabled. Only the image changes; the
     * button stays clickable.
     */
    public void setSwitchCamera(List<CamerasEntry> cameras, boolean isOpen) {
        cameraEntrys = cameras;
        if (!PlatFormTypeUtil.isBox()) {
            if (cameras != null) {
                log.E("VideoControlScene........setSwitchCamera.....size:" + cameras.size() + "   isEnabled:" + isOpen);
            }
            if (isOpen) {
                if (cameras != null && cameras.size() > 2) {
                    mBtnHeadCamera.setImageResource(R.drawable.more_camera_selector);
                } else {
                    mBtnHeadCamera.setImageResource(R.drawable.switch_camera_selector);
                }
            } else {
                if (cameras != null && cameras.size() > 2) {
                    mBtnHeadCamera.setImageResource(R.drawable.m_camera_2_disabled);
                } else {
                    mBtnHeadCamera.setImageResource(R.drawable.m_camera_1_disabled);
                }

            }
        }
    }

    /**
     * Null on the box, where the head layout has no camera button.
     */
    public View getHeadCameraBtn() {
        return mBtnHeadCamera;
    }

    /**
     * @param e
     * @return 当前 headview点击范围
     */
    public boolean getCurrentHeadFocusable(MotionEvent e) {
        if (head == null) {
            return false;
        }
        boolean isRange = false;
        int[] location = {0, 0};
        head.getLocationInWindow(location);
        int x1 = location[0];//获取x坐标值
        int y1 = location[1];//获取y坐标值

        int x2 = x1 + head.getWidth();
        int y2 = y1 + head.getHeight();

        float mxX = e.getX();
        float mxY = e.getY();

        if (headRect == null) {
            headRect = new Rect(x1, y1, x2, y2);
        } else {
            headRect.set(x1, y1, x2, y2);
        }

        isRange = headRect.contains((int) mxX, (int) mxY);
        log.E("VideoControlScene....getCurrentFocusable...2222....isRange:" + isRange);
        return isRange;
    }

    /**
     * Same test for the foot container. It returns false until the foot is inflated, and the
     * bounds follow the latest inflated foot.
     */
    public boolean getCurrentFootFocusable(MotionEvent e) {
        if (foot == null) {
            return false;
        }
        boolean isRange = false;
        int[] location = {0, 0};
        foot.getLocationInWindow(location);
        int x1 = location[0];//获取x坐标值
        int y1 = location[1];//获取y坐标值

        int x2 = x1 + foot.getWidth();
        int y2 = y1 + foot.getHeight();

        float mxX = e.getX();
        float mxY = e.getY();

        if (footRect == null) {
            footRect = new Rect(x1, y1, x2, y2);
        } else {
            footRect.set(x1, y1, x2, y2);
        }

        isRange = footRect.contains((int) mxX, (int) mxY);
        log.E("VideoControlScene....getCurrentFocusable...33333....isRange:" + isRange);
        return isRange;
    }
}
