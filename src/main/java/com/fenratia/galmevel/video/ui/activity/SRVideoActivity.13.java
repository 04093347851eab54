package com.fenratia.galmevel.video.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.fenratia.galmevel.base.NetBean;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.base.util.receiver.NetStateReceiver;
import com.fenratia.galmevel.base.util.receiver.NetUtils;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.entry.TerSubtitleBean;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.ScrollTextView;
import com.fenratia.galmevel.video.widget.dialog.ConfirmDialog;
import com.fenratia.galmevel.video.widget.dialog.JoinUrlConfirmDialog;
import com.fenratia.galmevel.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.OtherSharingDialog;
import com.fenratia.galmevel.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.stream.StreamInfosPopupWindow;
import com.fenratia.galmevel.video.widget.view.PageControlView;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRSourceInfo;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {
    private FrameLayout footLayout;
    private FrameLayout headLayout;
    private RelativeLayout meet_loading;
    private LinearLayout meetStateLayout;
    private RelativeLayout reconnect_layout;
    private RelativeLayout port_reconnect_layout;
    private RelativeLayout land_reconnect_layout;
    private ImageView meet_loading_img;
    private ConfirmDialog cameraFailDialog;
    private ImageButton btnUnLockConf;
    private ImageButton btnMeetRecord;
    private ImageButton btnMeetOnlive;
    private ImageButton btnApplySpeak;
    private ImageButton btnBackSpeaker;
    private ImageButton btnMeetNetwork;
    private ShareMeetingPopupWindow shareDialog;
    private OtherSharingDialog otherSharingDialog;
    private JoinUrlConfirmDialog joinUrlConfirmDialog;
    private MoreSetupPopupWindow moreSetupDialog;
    private StreamInfosPopupWindow streamInfoPopupWindow;
    VideoControlScene mControlVideoScene;
    private ScrollLayout mScrollLayout;
    private PageControlView pageControl;

    private ScrollTextView tvSubtitle;

    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;

    private SRLog log;

    private ISRErrorCodeService isrErrorCodeService;
    private ArrayList<String> tipList;

    private Handler mHandler;

    private  void cameraHideView(boolean isShow) {
        if (isShow) {
            mHandler.sendEmptyMessage(176);
        } else {
            mHandler.sendEmptyMessage(177);
        }
    }

    private  void updateMeetLoadingView(boolean isShow) {
        try {
            // The reconnect view is hidden first, which also clears
            // PubShareConfigure.isReconnecting, so neither branch below leaves it on top of the
            // meeting or wait view.
            if(reconnect_layout.getVisibility() != View.GONE){
                setCurrentReconnectState(View.GONE);
            }
            // Both branches hide the loading spinner. When true, the wait view is hidden and
            // paging scroll is turned off. When false, the wait view is shown and all meeting
            // controls are hidden.
            if (isShow) {
                writeToFile("SRVideoActivity...0....隐藏‘正在进入会议’转圈界面.....");
                btnBackSpeaker.setVisibility(View.GONE);
                meet_loading.setVisibility(View.GONE);
                stopLoadingAnimation(meet_loading_img);
                setCurrentWaitState(View.GONE);
                mScrollLayout.setOnScroll(false);
            } else {
                writeToFile("SRVideoActivity...1....隐藏‘正在进入会议’转圈界面.....");
                // 隐藏'正在进入会议'转圈界面
                meet_loading.setVisibility(View.GONE);
                stopLoadingAnimation(meet_loading_img);
                setCurrentWaitState(View.VISIBLE);
                // 隐藏会议控件
                hideMeetIcon();
            }
        }catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    private void hideMeetIcon() {
        try{
            if(footLayout.getVisibility()!=View.GONE) {
                 footLayout.setVisibility(View.GONE);
            }
            if(headLayout.getVisibility()!=View.GONE) {
                 headLayout.setVisibility(View.GONE);
            }
            if(btnUnLockConf.getVisibility()!=View.GONE){
                // On box platforms these controls are shown and hidden through mControlVideoScene,
                // not the buttons themselves. The button's own visibility still decides whether
                // any call is made.
                if (PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableUnLockConf(false);
                }else {
                    btnUnLockConf.setVisibility(View.GONE);
                }
            }
            if(btnMeetRecord.getVisibility()!=View.GONE){
                if (PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetRecord(false);
                }else {
                    btnMeetRecord.setVisibility(View.GONE);
                }
            }
            if(btnMeetOnlive.getVisibility()!=View.GONE){
                if (PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetOnlive(false);
                }else {
                    btnMeetOnlive.setVisibility(View.GONE);
                }
            }
            if(btnApplySpeak.getVisibility()!=View.GONE){
                if (PlatFormTypeUtil.isBox() && mControlVideoScene!=null) {
                    mControlVideoScene.setVisableApplySpeak(false);
                }else {
                    btnApplySpeak.setVisibility(View.GONE);
                }
            }
            if(btnBackSpeaker.getVisibility()!=View.GONE){
                btnBackSpeaker.setVisibility(View.GONE);
            }
            if(btnMeetNetwork.getVisibility()!=View.GONE){
                if (PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetNetwork(false);
                }else {
                    btnMeetNetwork.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void isVisibleLeftLayout(boolean isShow) {
        try{
            if (!isShow) {
                // Visibility changes, and their log lines, happen only when the state actually
                // differs from the requested one.
                if (meetStateLayout.getVisibility() != View.GONE) {
                    log.E("SRVideoActivity.........isVisibleLeftLayout.....隐藏左边......");
                    meetStateLayout.setVisibility(View.GONE);
                }
            } else {
                if (meetStateLayout.getVisibility() != View.VISIBLE) {
                    log.E("SRVideoActivity.........isVisibleLeftLayout.....显示左边......");
                    meetStateLayout.setVisibility(View.VISIBLE);
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    private void startLoadingAnimation(ImageView view) {
        if (view == null)
            return;
        // Box platforms play the tv_loading_animation resource, and other platforms go through
        // CommonUtils. stopLoadingAnimation only undoes the CommonUtils path.
        if (PlatFormTypeUtil.isBox()) {
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.tv_loading_animation);
            view.startAnimation(animation);
        } else {
            CommonUtils.startLoadImage(view);
        }
    }

    private void stopLoadingAnimation(ImageView view) {
        if (view == null)
            return;
        if (!PlatFormTypeUtil.isBox()) {
            CommonUtils.stopLoadImage(view);
        }
    }

    private void requestBackFront() {
        // Only runs when BaseConfiguration.isCheckBack is false. NEW_TASK is required because the
        // start comes from the application context, and REORDER_TO_FRONT brings an existing
        // SRVideoActivity forward instead of stacking a new one.
        if (!BaseConfiguration.isCheckBack) {
            log.E("SRVideoActivity..后台收到申请....返回前台....");
            Intent tempIntent = new Intent(getApplicationContext(),
                    SRVideoActivity.class);
            tempIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            tempIntent.setAction(Intent.ACTION_MAIN);
            tempIntent
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getApplicationContext().startActivity(tempIntent);
        }
    }

    /***
     * @description 控制重新连接
     */
    private void setCurrentReconnectState(int state) {
        try {
            if (reconnect_layout != null) {
                reconnect_layout.setVisibility(state);
            }
            // Orientation is taken from the current pixel size, and a square screen counts as
            // portrait. The portrait and landscape reconnect layouts are toggled even when the
            // state is GONE, because their parent reconnect_layout controls whether they are seen.
            if (DisplayUtil.getScreenWidthPixels(this) > DisplayUtil.getScreenHeightPixels(this)) {// 横屏
                if(land_reconnect_layout != null){
                    land_reconnect_layout.setVisibility(View.VISIBLE);
                }
                if(port_reconnect_layout != null){
                    port_reconnect_layout.setVisibility(View.GONE);
                }
                log.E("setCurrentReconnectState...............横屏");
            } else {
                if(port_reconnect_layout != null){
                    port_reconnect_layout.setVisibility(View.VISIBLE);
                }
                if(land_reconnect_layout != null){
                    land_reconnect_layout.setVisibility(View.GONE);
                }
                log.E("setCurrentReconnectState...............竖屏");
            }
            // PubShareConfigure.isReconnecting follows the state passed in: only GONE clears it,
            // while VISIBLE or INVISIBLE set it and also hide the wait view, so the reconnect and
            // wait views never show at the same time.
            if (state == View.GONE) {
                PubShareConfigure.isReconnecting = false;
            } else {
                PubShareConfigure.isReconnecting = true;
                setCurrentWaitState(View.GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /***
     * @description 获取当前网络
     */
    private void updateCurrentNetWork() {
        try {
            NetBean netBean = NetStateReceiver.getNetType();
            // A null network bean gives no prompt, and box platforms never prompt. Any network
            // type other than WIFI sends message 180.
            if (netBean != null && netBean.getType() != NetUtils.NetType.WIFI && !PlatFormTypeUtil.isBox()) {
                //非WIFI网络，提示用户
                mHandler.sendEmptyMessage(180);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setPageControlVisibility(int visible) {
        try {
            if (videoSceneMgrPrestener != null && pageControl != null) {
                if (visible == View.VISIBLE) {
                    // In the browse scene the page indicator may only show on page 0. A VISIBLE
                    // request on any other page becomes GONE, while GONE or INVISIBLE requests are
                    // always applied as given.
                    if (SRUtil.isShowBrowseScene()){
                        if (videoSceneMgrPrestener.getBrowseCurrentPage() == 0) {
                           pageControl.setVisibility(visible);
                        } else {
                          pageControl.setVisibility(View.GONE);
                        }
                    }else{
                        pageControl.setVisibility(visible);
                    }
                } else {
                    pageControl.setVisibility(visible);
                }
            }
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    private void setWindowBarStatus(boolean isREFULL) {
        if (isREFULL) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Clears FLAG_FULLSCREEN so the status bar shows again; the else branch sets it. The
            // flag only takes effect once setAttributes is called with the changed params.
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void updateCameraSrcid(MemberInfo memberInfos) {
        // A null member is ignored without posting any event.
        if(memberInfos ==null){
            return;
        }
        try {
            writeToFile("updateCameraSrcid.....更新某个相机源.....getTermid:"+memberInfos.getTermid());
            EventBusHander.getInstance().handMessageEvent("update_more_camera",memberInfos);
        }catch (NullPointerException e){
            writeToFile("**********updateCameraSrcid...:NullPointerException");
            e.printStackTrace();
        }
    }
    /**
     * 相机源
     *
     * @param memberInfos
     */
    @Override
    public void newJoinOrLeaveCameraSrcid(boolean isnew,MemberInfo memberInfos) {
        if(memberInfos ==null){
            return;
        }
        try {
            writeToFile("newJoinOrLeaveCameraSrcid...增加或者删除某个相机源.....isJoin:"+isnew+"    getTermid:"+memberInfos.getTermid());
            // The video scene is updated before "update_more_camera" is posted, so listeners of
            // the event see the scene already changed.
            videoSceneMgrPrestener.updateVideoModeSence(this, isnew, memberInfos.getTermid(), memberInfos.getCameraVideoId(), meetVideoPrestener.getDuoTermId(), false);
            EventBusHander.getInstance().handMessageEvent("update_more_camera", memberInfos);
        }catch (NullPointerException e){
            writeToFile("**********newJoinOrLeaveCameraSrcid...:NullPointerException");
            e.printStackTrace();
        }
    }
    /**
     * @description 锁定相机源
     */
    @Override
    public void setLockMember(SrcidMemeber member) {
        // Both the member and the control presenter must be present, or nothing happens.
        if (member != null && meetControlPrestener != null) {
            log.E("SRVideoActivity.......setLockMember....getTermId:"+member.getTermId()+"    getSrcid:"+member.getSrcid());
            meetControlPrestener.setLockVideo(member.getTermId(), member.getSrcid());
        }
    }

    /**
     * @description 更新设备信息（同名终端入会），刷新对应的相机源
     */
    @Override
    public void changeDeviceInfo(MemberInfo mMemberInfo) {
        if(mMemberInfo ==null){
            return;
        }
        log.E("SRVideoActivity........changeDeviceInfo(同名终端入会)....getTermid:"+mMemberInfo.getTermid());
        List<SRDeviceInfo> devinfos = mMemberInfo.getDevinfos();
        if (devinfos != null && devinfos.size() > 0) {
            int len = devinfos.size();
            for (int i = 0; i < len; i++) {
                SRDeviceInfo srDeviceInfo = devinfos.get(i);
                if (srDeviceInfo != null) {
                    // Only devices whose type is 1 have their sources passed on. changeCamera is
                    // called once per source, in list order, with the member's termid.
                    if (srDeviceInfo.getType() == 1) {
                        if (srDeviceInfo.getSrSourceInfos() != null) {
                            List<SRSourceInfo> sourceInfos = srDeviceInfo.getSrSourceInfos();
                            if (sourceInfos != null) {
                                for (int j = 0; j < sourceInfos.size(); j++) {
                                    if(videoSceneMgrPrestener!=null) {
                                        videoSceneMgrPrestener.changeCamera(mMemberInfo.getTermid(), sourceInfos.get(j));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /****
     * @description 更新会议模式
     */
    @Override
    public void updateConfMode(int confmode, boolean isupdateview) {
        try {
            log.E("SRVideoActivity.......会议模式......confmode:" + confmode + "  isUpdateView:" + isupdateview);
            if (videoSceneMgrPrestener != null) {
                videoSceneMgrPrestener.updateConfMode(confmode, isupdateview);
            }
            // confmode 1 is the chairman mode. With isupdateview the toast shows right away, but
            // only if the member list is non-empty. Without it, the message goes to mHandler as
            // message 152 after 2500 ms.
            if (confmode == 1) {//主席
                String mMessage = getResources().getString(R.string.sr_start_chairman_model);
                if (isupdateview) {
                    List<MemberInfo> memberInfoList = meetVideoPrestener.getMemberInfoList();
                    if (memberInfoList != null && memberInfoList.size() > 0) {
                        ToastCommomShow(mMessage);
                    }
                } else {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(152, mMessage), 2500);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 启动弹幕
     */
    public void startTerSubtitle(TerSubtitleBean bean) {
        if (tvSubtitle != null && bean.getSubtitleInfo() != null) {
            // The subtitle view is made visible before the style values are parsed. If
            // Color.parseColor throws on a bad colour string, the catch below leaves the view
            // visible with its previous styling.
            tvSubtitle.setVisibility(View.VISIBLE);
            if (bean == null) {
                return;
            }
            if (bean != null && bean.getSubtitleInfo() != null) {
                try {
                    int color = Color.parseColor(bean.getSubtitleInfo().getMsgcolor());
                    int bgColor = Color.parseColor(bean.getSubtitleInfo().getMsgbgcolor());
                    int size = bean.getSubtitleInfo().getMsgfontsize();//文字大小
                    int showTime = bean.getSubtitleInfo().getDisplaytime();//显示时间
                    int speedRoll = bean.getSubtitleInfo().getRollspeed();
                    //	弹幕位置 1-上 2-中 其他-下
                    int pos = bean.getSubtitleInfo().getMsgpos();
                    //是否启用背景色
                    bean.getSubtitleInfo().isEnableMsgBg();
                    boolean isEnableMsgRoll = bean.getSubtitleInfo().isEnablemsgroll();
                    log.E("startTerSubtitle......启动弹幕控件：" + bean.getSubtitle() + " getMsgbgcolor:" + bgColor + " getMsgcolor:" + color + " getDisplaytime:" + showTime + " getMsgfontsize:" + size + " getRollspeed:" + speedRoll + " getMsgpos:" + pos + " isEnableMsgRoll:" + isEnableMsgRoll);
                    tvSubtitle.setTextColor(color);
                    tvSubtitle.setBackgroundColor(bgColor);
                    // Font size code: 1 maps to 48, 2 maps to 36, and any other value to 24.
                    if (size==1) {
                        tvSubtitle.setTextSize(48);
                    } else if (size==2) {
                        tvSubtitle.setTextSize(36);
                    } else {
                        tvSubtitle.setTextSize(24);
                    }
                    tvSubtitle.setContent(bean.getSubtitle());
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    int widthPixel = metrics.widthPixels;
                    int heightPixel = metrics.heightPixels;
                    log.E("startTerSubtitle......widthPixel = " + widthPixel + ", heightPixel = " + heightPixel);
                    // Vertical position comes from the full display height, including system bars,
                    // because of getRealMetrics. On a 1080 px tall display: pos 1 gives y 50, pos
                    // 2 gives 540, and anything else gives 880.
                    if (pos==1) {
                        tvSubtitle.setY(50);
                    } else if (pos ==2) {
                        tvSubtitle.setY(heightPixel / 2);
                    } else {
                        tvSubtitle.setY((heightPixel - 200));
                    }
                    if (isEnableMsgRoll) {
                        tvSubtitle.continueRoll();
                        log.E("startTerSubtitle......继续");
                    } else {
                        // The pause is delayed by 100 ms on mHandler. widthPixel is captured by
                        // the Runnable, so later display changes do not affect it.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvSubtitle.pauseRoll(widthPixel);
                                log.E("startTerSubtitle......暂停");
                            }
                        }, 100);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void stopTerSubtitle() {
        if (tvSubtitle == null) {
            return;
        }
        tvSubtitle.setVisibility(View.GONE);
        log.E("startTerSubtitle....隐藏弹幕控件");
    }


    /***
     * @description 获取错误码文字
     */
    private String getErrorMsg(String errorCode) {
        // With no error code service, this overload returns the code itself, while the int
        // overload returns an empty string.
        if(isrErrorCodeService==null){
            return errorCode;
        }
        return isrErrorCodeService.getErrorCodeMsg(this,true, errorCode);
    }
    private String getErrorMsg(int svrType,int errorCode) {
        if(isrErrorCodeService==null){
            return "";
        }
        return isrErrorCodeService.getErrorCodeMsg(this,true,svrType, errorCode);
    }
    /***
     * @description 横竖屏切换共享弹窗
     */
    private void changeSharePicPopupWindow() {
        // On rotation the share popup is closed and opened again so it is rebuilt for the new
        // orientation. This only happens when one already exists.
        if (shareDialog != null) {
            closeShareDialog();
            sharePicPopupWindow();
        }
    }

    /***
     * @description 横竖屏切换更多设置弹窗
     */
    private void changeMoreSetupPopupWindow() {
        if (moreSetupDialog != null) {
            // The dialog is reopened first, and then onConfigurationChanged is called on the
            // instance held after reopening.
            closeMoreDialog();
            openMoreSetupDialog();
            moreSetupDialog.onConfigurationChanged();
        }
    }

    /***
     * @description 横竖屏切换其它共享弹窗
     */
    private void changeOtherShareDialog() {
        if (otherSharingDialog != null) {
            otherSharingDialog.onConfigurationChanged();
        }
    }

    /***
     * @description 横竖屏切换加入会议提示弹窗
     */
    private void changeJoinUrlDialog() {
        if (joinUrlConfirmDialog != null) {
            joinUrlConfirmDialog.onConfigurationChanged();
        }
    }

    private void closeCameraErrorDialog(){
        try{
            if (cameraFailDialog == null) {
                return;
            }
            cameraFailDialog.dismiss();
            // Cleared after dismiss so that repeated calls return early.
            cameraFailDialog = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /***
     * @description 横竖屏切换音视频统计界面
     */
    private void changeStreamInfoPopupWindow() {
        if (streamInfoPopupWindow != null) {
            streamInfoPopupWindow.onConfigurationChanged();
        }
    }

    /**
     * Null or empty text is ignored. The list is created on the first add, and getToastTxt runs
     * after every added entry, so the list grows until that method consumes it.
     */
    private void addTipList(String text){
        if(!StringUtil.isEmptyOrNull(text)) {
            if (tipList == null) {
                tipList = new ArrayList<String>();
            }
            tipList.add(text);
            log.E("addTipList。。。。。。000。。。。。size："+tipList.size());
            getToastTxt();
        }
    }

}
