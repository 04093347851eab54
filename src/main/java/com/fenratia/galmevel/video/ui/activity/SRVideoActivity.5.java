package com.fenratia.galmevel.video.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenratia.galmevel.base.error.AppError;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.MessageUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.SRCommonUtil;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.ScrollTextView;
import com.fenratia.galmevel.video.widget.dialog.participant.ParticipantListViewUtil;
import com.fenratia.galmevel.video.widget.view.PageControlView;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;
import java.util.Observer;
import java.util.concurrent.BlockingQueue;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 *    SRVideoActivity.java
 *    描述：视频会议主界面
 *    该界面涉及功能：显示视频会议通知，共享，视频
 *    涉及参与者列表加载，会议控制功能
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer
        , MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {
    private ImageButton btnApplySpeak,btnBackSpeaker;
    private ImageButton btnUnLockConf;//解锁会议
    private ImageButton btnMeetRecord;//会议录制
    private ImageButton btnMeetOnlive;//会议直播
    private ImageButton btnMeetNetwork;//网络状态
    private TextView toast_txt;
    private LinearLayout meetStateLayout;
    private RelativeLayout meet_loading,reconnect_layout;
    private ImageView meet_loading_img;

    private FrameLayout headLayout;
    private FrameLayout footLayout;
    private PageControlView pageControl;
    private ScrollLayout mScrollLayout;
    private RelativeLayout viewo_main_window;
    private LinearLayout load_layout;
    private int reconnectTryNum;
    ISharePicPrestener sharePicPrestener;
    private ImageView load_circle_img;
    private TextView dialog_prompt,tv_cpu_msg;
    VideoControlScene mControlVideoScene;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener;
    private ScrollTextView tvSubtitle;
    private SRLog log;
    String confId;
    private int currentSenceMode;
    private boolean isEndOrLeave;

    private BlockingQueue<Object> mRendList;
    private Handler mHandler;

    //绑定界面控件并显示入会加载界面
    private void findview() {
        toast_txt = (TextView) findViewById(R.id.toast_txt);
        headLayout = findViewById(R.id.headLayout);
        footLayout = findViewById(R.id.footLayout);
        mScrollLayout = findViewById(R.id.ScrollLayoutTest);

        pageControl = findViewById(R.id.pageControl);

        viewo_main_window = findViewById(R.id.viewo_main_window);
        // sharePicPrestener must already exist when findview runs, because it is given the main
        // video window here.
        sharePicPrestener.setTopWindowView(viewo_main_window);
        meet_loading = findViewById(R.id.meet_loading);

        // load_img and load_layout are looked up inside meet_loading, not in the whole content
        // view.
        meet_loading_img =  findViewById(R.id.meet_loading).findViewById(R.id.load_img);
        load_layout =  findViewById(R.id.meet_loading).findViewById(R.id.load_layout);
        // tvSubtitle, load_circle_img, dialog_prompt and tv_cpu_msg are bound only on box devices
        // and stay null otherwise. The null checks at the theme switch below rely on this.
        if (PlatFormTypeUtil.isBox()) {
            tvSubtitle = (ScrollTextView) findViewById(R.id.tv_subtitle);
            load_circle_img = findViewById(R.id.meet_loading).findViewById(R.id.load_circle_img);
            dialog_prompt = findViewById(R.id.meet_loading).findViewById(R.id.dialog_prompt);
            tv_cpu_msg = findViewById(R.id.tv_cpu_msg);
            // confId must be set before findview to get the room-specific prompt; otherwise the
            // generic loading text is shown.
            if (StringUtil.isEmptyOrNull(confId)) {
                dialog_prompt.setText(getResources().getString(R.string.sr_meet_enter_loading));
            }else {
                dialog_prompt.setText(getResources().getString(R.string.tv_now_enter) + confId + getResources().getString(R.string.tv_meet_room));
            }

            startLoadingAnimation(meet_loading_img);
        }else {
            if (meet_loading.getVisibility()!=View.VISIBLE) {
                meet_loading.setVisibility(View.VISIBLE);
            }
            startLoadingAnimation(meet_loading_img);
        }

        btnUnLockConf =  findViewById(R.id.btnUnLockConf);
        btnMeetRecord =  findViewById(R.id.btnMeetRecord);
        btnMeetOnlive =  findViewById(R.id.btnMeetOnlive);
        btnMeetNetwork =  findViewById(R.id.btnMeetNetwork);
        mScrollLayout.setOnScroll(true);
        pageControl.setScroollLayout(mScrollLayout);

        btnApplySpeak = (ImageButton) findViewById(R.id.btnApplySpeak);
        // Both speaker buttons start hidden and are shown elsewhere.
        btnApplySpeak.setVisibility(View.GONE);
        btnApplySpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ParticipantListViewUtil.getInstance().showParticipantListDialog(SRVideoActivity.this);
                if (CommonUtils.isPad(SRVideoActivity.this.getApplicationContext())) {
                    // On pads, message 100 is queued after the participant dialog is opened.
                    mHandler.sendEmptyMessage(100);
                }

            }
        });

        btnBackSpeaker = (ImageButton) findViewById(R.id.btnBackSpeaker);
        btnBackSpeaker.setVisibility(View.GONE);
        btnBackSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoSceneMgrPrestener.backLargeVideoScene();
                btnBackSpeaker.setVisibility(View.GONE);
            }
        });
        meetStateLayout =  findViewById(R.id.meetStateLayout);
        if (PlatFormTypeUtil.isBox() && load_circle_img != null && load_layout != null) {
            // Only theme indexes 0 to 3 are handled. Any other value keeps the backgrounds from
            // the layout.
            int idx = MeetingSpUtil.getInstance().getMeetingBackGround(getApplicationContext());
            switch (idx) {
                case 0:
                    load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon));
                    load_layout.setBackground(getResources().getDrawable(R.drawable.tv_theme_bg_default));
                    break;
                case 1:
                    load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon1));
                    load_layout.setBackground(getResources().getDrawable(R.drawable.tv_theme_bg_one));
                    break;
                case 2:
                    load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon2));
                    load_layout.setBackgroundResource(R.drawable.tv_theme_bg_two);
                    break;
                case 3:
                    load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon3));
                    load_layout.setBackgroundColor(getResources().getColor(R.color.tv_color_setting_bg_third));
                    break;
            }

        }
    }

    //切换主界面
    private void initMeetView(boolean isUpdateView) {
        try {
            // The mode count and page indexes are global, and they are set before updateView so
            // the scene lays out with them. Audio meetings use 1 mode and page 0; video meetings
            // use 2 modes and page 1.
            if (meetVideoPrestener.isAudioMeet()) {
                log.E("SRVideoActivity...initMeetView....音频会议..isBluetoothState:" + meetControlPrestener.getBluetoothStatus() + " isBeingShare:" + sharePicPrestener.isBeingShare());
                Configure.OTHER_MODE_NUM = 1;
                Configure.SencePage.SHARE_MODE_page = 0;
                Configure.SencePage.LARGE_MODE_page = 0;
                mControlVideoScene.updateView(isUpdateView, sharePicPrestener.isBeingShare());

            }else {
                log.E("SRVideoActivity...initMeetView....视频会议..isBluetoothState:" + meetControlPrestener.getBluetoothStatus());
                Configure.OTHER_MODE_NUM = 2;
                Configure.SencePage.SHARE_MODE_page = 1;
                Configure.SencePage.LARGE_MODE_page = 1;
                log.E("SRVideoActivity...initMeetView....视频会议..VideoControlScene:" +mControlVideoScene + "  :"+ sharePicPrestener);
                mControlVideoScene.updateView(isUpdateView, sharePicPrestener.isBeingShare());

            }
            log.E("SRVideoActivity...initMeetView......getSpeakState:" + meetControlPrestener.getSpeakState());
            // The speak state is an int and is converted to a boolean. Any exception in this
            // method is swallowed, so a failure leaves the previous layout.
            mControlVideoScene.updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()), false);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void newTermJoin(MemberInfo member) {
        try {
            writeToFile("**********新终端入会...getTername:"+member.getTername()+" getTermid:"+member.getTermid()+"   getCameraVideoId:"+member.getCameraVideoId()+"*************");
            // true marks a join. Message 170 follows the scene update. Only NullPointerException
            // is caught, so other exceptions propagate.
            videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this, true, member.getTermid(), -1, meetVideoPrestener.getDuoTermId(),false);
            log.E("updateParticipantHandUpCount.........newTermJoin...55....");
            mHandler.sendEmptyMessage(170);
        }catch (NullPointerException e) {
            writeToFile("**********新终端入会异常...getTername:NullPointerException");
            e.printStackTrace();
        }
    }

    /*************************************termLeave接口***************************************
     参数：leaveId 离开会议的终端id
     描述：会议中，有终端离开会议时会调用该接口
     - ***********************************************************************************/
    @Override
    public void termLeave(final int leaveId) {
        try {
            // The leave event is published before the scene update, including when the local
            // terminal leaves.
            EventBusHander.getInstance().handMessageEvent("term_leave",leaveId);
            writeToFile("***********************终端离开会议...leaveId："+leaveId+" 本人: "+ meetVideoPrestener.getCurrentTermId() +"*****************");
            // The local terminal is not removed from the video scene; message 170 is still sent.
            if (leaveId != meetVideoPrestener.getCurrentTermId()) {
                videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this, false, leaveId, -1, meetVideoPrestener.getDuoTermId(),false);
            }
            log.E("updateParticipantHandUpCount.........termLeave...44....");
            mHandler.sendEmptyMessage(170);
        }catch (NullPointerException e) {
            writeToFile("***********************终端离开会议...leaveId：NullPointerException");
            e.printStackTrace();
        }
    }

    //从渲染队列取出一帧交给视频场景渲染
    private void sendVideoFrame() {
        if (videoSceneMgrPrestener != null) {
            // poll() returns at once with null when the queue is empty, so each call renders at
            // most one frame. The indices below must match the order the array is built in
            // putRenderCallBack: 0 width, 1 height, 2 format, 3 duoId, 4 to 6 byte arrays, 7 to 9
            // their lengths.
            sendVideoFrameObj = (Object[]) mRendList.poll();
            if (sendVideoFrameObj != null) {
                videoSceneMgrPrestener.onRenderCallBack((Integer)sendVideoFrameObj[0], (Integer)sendVideoFrameObj[1], (Integer)sendVideoFrameObj[2],
                        (Integer)sendVideoFrameObj[3], (byte[])sendVideoFrameObj[4], (byte[])sendVideoFrameObj[5], (byte[])sendVideoFrameObj[6],
                        (Integer)sendVideoFrameObj[7],(Integer)sendVideoFrameObj[8], (Integer)sendVideoFrameObj[9]);
            }

            // Cleared so the field does not keep the last frame's buffers alive.
            sendVideoFrameObj = null;
        } else {
            writeToFile("onRenderCallBackCallBack....窗口还没有创建好 ==========");
        }
    }

    Object[] sendVideoFrameObj;
    private Object[] queue;
    /**
     * Synchronized so that concurrent callers do not overwrite the shared queue field between
     * building and offering. offer() does not block: if the queue is bounded and full it returns
     * false and the frame is dropped.
     */
    private synchronized void putRenderCallBack(int width, int height, int format, int duoId, byte[] buffer, byte[] address, byte[] version, int bufferlen, int addresslen, int versionlen) {
        try {
            queue = new Object[]{width, height, format, duoId, buffer, address, version, bufferlen, addresslen, versionlen};
            mRendList.offer(queue);
            queue = null;
        }catch (NullPointerException e) {
            log.E("putRenderCallBack....出错了");
            e.printStackTrace();
        }
    }

    @Override
    public void onRenderCallBackCallBack(int width, int height, int format, int duoId, byte[] buffer, byte[] address, byte[] version, int bufferlen, int addresslen, int versionlen) {
        if (BaseConfiguration.isCheckBack) {
            // Packs the frame in the same order putRenderCallBack uses, and hands it to the
            // handler as message 169 so rendering happens on the handler's thread. Frames are
            // dropped entirely while isCheckBack is false.
            Object[] queue = new Object[]{width, height, format, duoId, buffer, address, version, bufferlen, addresslen, versionlen};
            Message msg = mHandler.obtainMessage();
            msg.what = 169;
            msg.obj = queue;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void showNetStatus(boolean isOk) {
        log.E("网络状态...status:"+isOk);
    }

    //切换窗口类型布局
    @Override
    public void changeSenceMode(int mode) {
        try {
            // The mode is stored before the scene switches. The handler messages are queued in
            // this order: 171, then 100 (not on box), then 143, then 170.
            currentSenceMode = mode;
            mControlVideoScene.changeSenceMode(currentSenceMode);
            writeToFile( "SRVideoActivity...currentSenceMode:" + currentSenceMode);
            log.E( "SRVideoActivity...currentSenceMode:" + currentSenceMode);
            mHandler.sendEmptyMessage(171);
            onToastTxt();
            if (!PlatFormTypeUtil.isBox()) {
                mHandler.sendEmptyMessage(100);
            }
            mHandler.sendEmptyMessage(143);

            mHandler.sendEmptyMessage(170);
            // The lock, record and live icons are refreshed only when the control presenter
            // exists.
            if (null != meetControlPrestener) {
                onLockConfIcon(meetControlPrestener.isLockConfState());
                onMeetRecordIcon(meetControlPrestener.getMeetingRecord());
                onMeetOnliveIcon(meetControlPrestener.getOnliveConfState());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showJoinTips(MemberInfo member) {
        if (BaseConfiguration.isCheckBack && BaseConfiguration.isJoinOrLeaveMeetingMsg) {

            if (!PlatFormTypeUtil.isBox()) {
                // Unlike showLeaveTips, a join also posts message 100 on non-box devices.
                mHandler.sendEmptyMessage(100);
            }

            String name = SRUtil.getCurrentFilterStr(member.getTername());
            String msg;
            // If filtering changed the name, "..." is appended to show it was shortened.
            if(name.equals(member.getTername())){
                msg = name + getResources().getString(R.string.sr_joinMeeting);
            }else{
                msg = name +  "..."+ getResources().getString(R.string.sr_joinMeeting);
            }
            writeToFile("showJoinTips.......加入会议...........msg:"+msg);
            showJoinAndLeave(msg, VideoPlugManage.getManager().isOpenMessage);

        }
    }

    @Override
    public void showLeaveTips(MemberInfo member) {
        if (BaseConfiguration.isCheckBack && BaseConfiguration.isJoinOrLeaveMeetingMsg) {
            String name = SRUtil.getCurrentFilterStr(member.getTername());
            String msg;
            if(name.equals(member.getTername())){
                msg = name + getResources().getString(R.string.sr_leaveMeeting);
            }else{
                msg = name +"..."+getResources().getString(R.string.sr_leaveMeeting);
            }
            writeToFile("showLeaveTips.......离开会议...........msg:"+msg);
            showJoinAndLeave(msg, VideoPlugManage.getManager().isOpenMessage);

        }
    }

    //显示会议提示信息
    @Override
    public void showMsg(final int msg) {
        try {
            String messageStr = "";
            // Only codes 1 to 5 produce text. Any other code leaves the text empty, and nothing is
            // shown.
            switch (msg) {
                case 1://会议静音
                    messageStr = getResources().getString(R.string.sr_prestener_mute);
                    break;
                case 2://解除会议静音
                    messageStr = getResources().getString(R.string.sr_prestener_un_mute);
                    break;
                case 3:// 设置主席
                    // The local user sees "you" instead of the chair's name.
                    if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                        messageStr = getResources().getString(R.string.sr_you) + getResources().getString(R.string.sr_prestener_set_master);
                    } else {
                        String preside = meetVideoPrestener.getMasterName();
                        messageStr = preside + getResources().getString(R.string.sr_prestener_set_master);
                    }
                    break;
                case 4://全员静音
                    messageStr = getResources().getString(R.string.sr_prestener_all_mute);

                    break;
                case 5://解除全员静音
                    messageStr = getResources().getString(R.string.sr_prestener_all_un_mute);
                    break;

            }
            log.E("SRVideoActivity....showView......msgFlag:"+msg + "  msg:"+messageStr);
            if (!StringUtil.isEmptyOrNull(messageStr) && BaseConfiguration.isCheckBack) {
                showToastMsgToTop(messageStr);
            }
        }catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showJoinMeetError(String errorMsg) {
        if (reconnect_layout.getVisibility() == View.VISIBLE) {
            writeToFile("SRVideoActivity....showJoinMeetError....重连会议，入会失败....reconnectTryNum="+reconnectTryNum);
            // A retry is allowed only while the reconnect layout is visible and the counter is
            // below reconnectNum. For example, with reconnectNum 3 the first three failures retry
            // and the fourth leaves the meeting.
            if (reconnectTryNum < BaseConfiguration.reconnectNum ) {
                reconnectTryNum++;
                // Message 178 is sent at once and 101 after reconnectTime. Returning here keeps
                // isEndOrLeave false during a retry.
                mHandler.sendEmptyMessage(178);
                mHandler.sendEmptyMessageDelayed(101, BaseConfiguration.reconnectTime);
                return;
            }
        }
        writeToFile("SRVideoActivity----------showJoinMeetError....msg:" + errorMsg);
        isEndOrLeave = true;
        log.E("isEndOrLeave....SRSdkJni...showJoinMeetError.......222..");
        // Only this exact SDK text is replaced by the localized nickname message. It is also the
        // only case that passes true to showErrorAndLeave.
        if (errorMsg.equals("nickName is null")) {
            showErrorAndLeave(getResources().getString(R.string.sr_nickName_is_null), true);

        } else {
            showErrorAndLeave(errorMsg, false);
        }
    }
    @Override
    public void onMeetingError(AppError error) {
       if (error != null) {
           // Code -100 is checked before the reconnect branch, so it always leaves the meeting,
           // even while the reconnect layout is showing.
           if (error.getCode() == -100) {
            writeToFile("SRVideoActivity...onMeetingError....sdk提示，上次入会成功了，但是没有退会...");
            isEndOrLeave = true;
            log.E("isEndOrLeave..SRSdkJni.....onMeetingError.......333..");
            String errorMsg = getResources().getString(R.string.sr_join_meet_failer);
            showMsg(errorMsg);
            endOrLeave(false, "正常退出");
            return;
           }
        }

        if (reconnect_layout.getVisibility() == View.VISIBLE) {
            writeToFile("SRVideoActivity...onMeetingError....重连会议，入会失败....reconnectTryNum="+reconnectTryNum+"   reconnectNum:"+ BaseConfiguration.reconnectNum +"     error:"+ GsonUtil.gsonString(error));
            // Uses the same retry rule and counter as showJoinMeetError, so failures from both
            // paths share one budget.
            if (reconnectTryNum < BaseConfiguration.reconnectNum ) {
                reconnectTryNum++;
                mHandler.sendEmptyMessage(178);
                mHandler.sendEmptyMessageDelayed(101, BaseConfiguration.reconnectTime);
                return;
            }
        }
        String errorMsg = getResources().getString(R.string.sr_join_meet_failer);
        if (error != null) {
            writeToFile("SRVideoActivity----------onMeetingError...:" + GsonUtil.gsonString(error));
            // Only platform types 1, 100, 107 and 10000 set isEndOrLeave. Any other type, or a
            // null error, still leaves with the generic join-failure text but leaves the flag
            // unchanged.
            switch (error.getPlatformType()) {
                case 1:
                    errorMsg = getErrorMsg(error.getErrCode(),error.getPlatformType());
                    if (StringUtil.isEmptyOrNull(errorMsg)) {
                        // Falls back to the text for the error reason when the error code has no
                        // message.
                        errorMsg = getErrorMsg(error.getErrReason());
                    }
                    isEndOrLeave = true;
                    log.E("isEndOrLeave....SRSdkJni...onMeetingError.......777..");
                    break;
                case 100:
                    // An errCode of 0 means the message is chosen from getCode() instead of
                    // errCode.
                    if (error.getErrCode() == 0) {
                        errorMsg = MessageUtil.getInstance().getJoinMeetMessage(getApplicationContext(), error.getCode());
                    }else {
                        errorMsg = getErrorMsg(error.getErrCode(),error.getPlatformType());
                    }
                    isEndOrLeave = true;
                    log.E("isEndOrLeave....SRSdkJni...onMeetingError.......666..");
                    break;
                case 107:
                    errorMsg = getErrorMsg(error.getErrCode(),error.getPlatformType());
                    isEndOrLeave = true;
                    log.E("isEndOrLeave.....SRSdkJni..onMeetingError.......555..");
                    break;
                // Keeps the generic join-failure text.
                case 10000:
                    isEndOrLeave = true;
                    log.E("isEndOrLeave...SRSdkJni....onMeetingError.......444..");
                    break;
            }
        }
        writeToFile("SRVideoActivity...onMeetingError....离开会议...getVisibility:" + reconnect_layout.getVisibility() + "  reconnectTryNum:" + reconnectTryNum + "  reconnectNum:" + BaseConfiguration.reconnectNum +  "   error:"+ GsonUtil.gsonString(error));
        showErrorAndLeave(errorMsg, 140);
    }


}
