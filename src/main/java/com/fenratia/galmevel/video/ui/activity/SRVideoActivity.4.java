package com.fenratia.galmevel.video.ui.activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmevel.capture.constant.CameraEntry;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.floatview.FloatingView;
import com.fenratia.galmevel.video.listener.MyOrientationDetector;
import com.fenratia.galmevel.video.prestener.ILabelPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * Meeting video screen. It combines the presenters for scene, labeling, sharing and meeting state.
 * It shows loading, waiting and reconnect overlays, and toggles the head and foot control bars on
 * touch through mHandler messages.
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer ,MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener {
   private final String TAG = SRVideoActivity.class.getName();

   IVideoSceneMgrPrestener videoSceneMgrPrestener;

   VideoControlScene mControlVideoScene;

    ILabelPrestener labelPrestener;

    IMeetVideoPrestener meetVideoPrestener;

    ISharePicPrestener sharePicPrestener;

    float toy;
    float tox;
    private SRLog log;
    private int currentSenceMode;
    private boolean isEndOrLeave;
    @Override
    public void finish() {
        super.finish();
        writeToFile("SRVideoActivity..生命周期..finish..." + SRVideoActivity.this.isFinishing());
    }

    @Override
    protected void onPause() {
        super.onPause();
        writeToFile("SRVideoActivity..生命周期...onPause....."+"isFinishing:"+isFinishing());
        // Teardown runs here rather than in a later callback, so it starts as soon as a finishing
        // activity is paused. A pause that is not finishing leaves the meeting intact.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The floating view is detached on every stop, not only when finishing.
        FloatingView.get().detach(this);
        writeToFile("SRVideoActivity..生命周期..onStop..." + SRVideoActivity.this.isFinishing());
    }
    @Override
    public void showLoading() {
        // A null presenter or control scene ends this method through the catch, and message 100 is
        // then not queued.
        try {
            writeToFile("showLoading....正在进入会议界面...");
            if (videoSceneMgrPrestener != null) {
                videoSceneMgrPrestener.updateMeetingStatus(meetVideoPrestener.getMeetingState(), false);
            }
            mControlVideoScene.showConfId(meetVideoPrestener.getMeetingState(),meetVideoPrestener.getConfId(),meetVideoPrestener.getCurrentmMemberInfo());
            mHandler.sendEmptyMessage(100);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            // The network toast flag is cleared before updateCurrentNetWork() runs.
            isToastNetWork=false;
            saveCurrentMeetHistory(meetVideoPrestener.getCurrentMeetInfo());
            writeToFile("hideLoading.....关闭正在加入会议界面....");
            updateCurrentNetWork();
            // isEndOrLeave is reset on every successful entry, both here and when moving to the
            // waiting screen.
            isEndOrLeave = false;
            log.E("isEndOrLeave..SRSdkJni.....hideLoading.......000..");
            // Messages are queued in this order, 144 before 107, and the handler processes them in
            // that order.
            mHandler.sendEmptyMessage(144);
            mHandler.sendEmptyMessage(107);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    private int mfootH;
    private int mheadH;
    private int mScreenH;
    private int mScreenW;
    private RelativeLayout meet_loading;
    private RelativeLayout meet_waiting;
    private TextView confNameTv, confIdTv;
    private RelativeLayout port_meet_waiting;
    private RelativeLayout land_meet_waiting;
    private RelativeLayout reconnect_layout;
    private RelativeLayout port_reconnect_layout;
    private RelativeLayout land_reconnect_layout;
    private TextView load_txt;
    private TextView land_load_txt;
    private TextView land_confNameTv;
    private TextView land_confIdTv;
    private FrameLayout headLayout;
    private FrameLayout footLayout;
    private MoreSetupPopupWindow moreSetupDialog;
    private ShareMeetingPopupWindow shareDialog;
    private Handler mHandler;

    /**
     * Shared by every cancel button on the waiting screens. Each click hands the exit decision to
     * EndOrLeaveMeetingDialogUtil together with the meeting presenter.
     */
    private class waitExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            EndOrLeaveMeetingDialogUtil.getInstance().exitMeetWaiting(SRVideoActivity.this,meetVideoPrestener);
        }
    }

    private boolean isToastNetWork;

    /**
     * Decides from a raw tap position whether the head and foot bars should be shown or hidden.
     * All changes go through mHandler messages. A null member ends the method in the catch with
     * nothing sent.
     */
    private void setTvControlVisibility(float x, float y) {
        try {
            // Taps are ignored while the loading or waiting screen is visible, and whenever the
            // meeting state is anything other than 1.
            if (meet_loading != null && meet_loading.getVisibility() == View.VISIBLE) {
                return;
            }
            if (meet_waiting != null && meet_waiting.getVisibility() == View.VISIBLE) {
                return;
            }
            if (meetVideoPrestener!=null&&meetVideoPrestener.getMeetingState() != 1) {
                return;
            }
            // The last accepted tap position is kept in these fields even when it lands on the
            // small video.
            toy = y;
            tox = x;
            log.E("setTvControlVisibility...........videoSceneMgrPrestener：" + videoSceneMgrPrestener+"   getMeetingState:"+meetVideoPrestener.getMeetingState());
            if (videoSceneMgrPrestener != null) {
                int widthSmallVideo = videoSceneMgrPrestener.getWidthSmallVideo();
                int heightSmallVideo = videoSceneMgrPrestener.getHeightSmallVideo();
                int smallVideoTop = videoSceneMgrPrestener.getSmallVideoTop();
                /**
                 * 该值为SurefaceView屏幕旋转为横屏时，底部虚拟按键所占的高度
                 */
                int flymeBottom = getFlymeBottom();
                int footWidth=mControlVideoScene.getFootWidth();
                log.E("setTvControlVisibility...onKeyDown.....x:" + tox + " y:" + toy + " smallX:" + widthSmallVideo + " smallY:" + heightSmallVideo+" ..smallTop:"+smallVideoTop+"   footWidth:"+footWidth);
                //包含悬浮小视频的控制
                if ((tox > mScreenW - widthSmallVideo && tox < mScreenW) && (toy > smallVideoTop && toy < smallVideoTop + heightSmallVideo)) {
                    //当前小视频不处理
                } else {
                    if (footLayout != null && footLayout.getVisibility() != View.VISIBLE) {
                        log.E("setTvControlVisibility.onKeyDown....footLayout...已经隐藏了...");
                        // With the foot hidden, only taps inside the screen bounds (x in (0,
                        // mScreenW], y in (0, mScreenH]) are acted on.
                        if (tox > 0 && tox <= mScreenW && toy > 0 && toy <= mScreenH) {
                            if (shareDialog != null && shareDialog.isShowing()) {
                                log.E("setTvControlVisibility.onKeyDown..点击了共享，隐藏foot..0000");
                                mHandler.sendEmptyMessage(141);
                            } else if (moreSetupDialog != null && moreSetupDialog.isShowing()) {
                                log.E("setTvControlVisibility..onKeyDown.点击了更多，隐藏foot..0000");
                                mHandler.sendEmptyMessage(141);
                            } else {
                                // While labeling on browse page 0, a tap keeps the foot hidden
                                // (100) instead of showing it.
                                if(videoSceneMgrPrestener.getBrowseCurrentPage()==0&&labelPrestener.isLabeling()) {
                                    log.E("setTvControlVisibility..onKeyDown...标注展开时不显示foot..");
                                    mHandler.sendEmptyMessage(100);
                                }else{
                                    log.E("setTvControlVisibility..onKeyDown.显示foot..");
                                    mHandler.sendEmptyMessage(103);
                                }
                            }
                        }
                    } else {
                        // While the foot bar is shown, a tap counts as a control hit only inside
                        // the band above the bottom inset. For example, mScreenH 1080, flymeBottom
                        // 0 and mfootH 120 give y in (960, 1080]. Any tap outside that band hides
                        // the bars with message 100. A hit inside it sends nothing unless a share
                        // or "more" popup is open.
                        if ((tox > mheadH  && tox <= mScreenW) && (toy > mScreenH-flymeBottom-mfootH && toy <= mScreenH-flymeBottom)) {
                            log.E("setTvControlVisibility..onKeyDown.点击了控件");
                            if (shareDialog != null && shareDialog.isShowing()) {
                                log.E("setTvControlVisibility..onKeyDown.点击了共享，隐藏foot..0000");
                                mHandler.sendEmptyMessage(141);
                            } else if (moreSetupDialog != null && moreSetupDialog.isShowing()) {
                                log.E("setTvControlVisibility..onKeyDown.点击了更多，隐藏foot..0000");
                                mHandler.sendEmptyMessage(141);
                            }
                        } else {
                            log.E("setTvControlVisibility.onKeyDown..隐藏");
                            mHandler.sendEmptyMessage(100);

                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Touch variant of the visibility logic. It asks the control scene whether the event hit the
     * head or foot instead of comparing coordinates. Any exception, including a null view or
     * presenter, is logged and no message is sent.
     */
    private void setMobileControlVisibility(MotionEvent event) {
        try {

            // This log line reads footLayout and headLayout before the null-event check, so it
            // depends on both being bound.
            writeToFile("setMobileControlVisibility....测试当前相机的状态...."+"isCode:"+CameraEntry.CaptrueRenderCode.isCode+"    isRender:"+CameraEntry.CaptrueRenderCode.isRender+"     当前模式:"+currentSenceMode+"    footLayout:"+footLayout.getVisibility()+"    headLayout:"+headLayout.getVisibility());
            if (event == null) {
                return;
            }
            if (meet_loading != null && meet_loading.getVisibility() == View.VISIBLE) {
                writeToFile("setMobileControlVisibility........会议加载中....");
                return;
            }
            if (meet_waiting != null && meet_waiting.getVisibility() == View.VISIBLE) {
                writeToFile("setMobileControlVisibility........会议等候中....");
                return;
            }
            if (meetVideoPrestener!=null&&meetVideoPrestener.getMeetingState() != 1) {
                writeToFile("setMobileControlVisibility......当前会议不成功......");
                return;
            }
            if (mControlVideoScene != null) {
                boolean isHeadHit = mControlVideoScene.getCurrentHeadFocusable(event);
                boolean isFootHit = mControlVideoScene.getCurrentFootFocusable(event);
                if (isHeadHit || isFootHit) {
                    // Order matters here. A foot popup on a pad is checked first and sends 141.
                    // Only after that does any other dialog on a non-box pad send 100.
                    if (CommonUtils.isPad(getApplicationContext()) && isHaveFootDialog()) {
                        writeToFile("setMobileControlVisibility...onKeyDown.......pad弹框,隐藏foot...");
                        mHandler.sendEmptyMessage(141);
                    }else if (CommonUtils.isPad(getApplicationContext()) && isHaveDialog() && !PlatFormTypeUtil.isBox()) {
                        writeToFile("setMobileControlVisibility...onKeyDown......pad弹框,隐藏head和foot.......");
                        mHandler.sendEmptyMessage(100);
                    } else {
                        if(sharePicPrestener.isBeingShare()&&labelPrestener.isLabeling()){
                            writeToFile("setMobileControlVisibility...onKeyDown......正在标注,隐藏head和foot.......");
                            mHandler.sendEmptyMessage(100);
                        }else{
                            writeToFile("setMobileControlVisibility...onKeyDown..00....显示...isHaveFootDialog:"+isHaveFootDialog()+"   isHaveDialog:"+isHaveDialog());
                            mHandler.sendEmptyMessage(103);
                        }
                    }
                } else {

                    //自己共享
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        writeToFile("setMobileControlVisibility...正在共享......."+"isLabeling:"+labelPrestener.isLabeling()+"    isScreenShare:"+sharePicPrestener.isScreenShare());
                        if (sharePicPrestener.isScreenShare()) {
                            if (labelPrestener.isLabeling()) {
                                writeToFile("setMobileControlVisibility...onKeyDown..11....隐藏");
                                mHandler.sendEmptyMessage(100);
                            } else {
                                if((footLayout != null && footLayout.getVisibility() != View.VISIBLE)||(headLayout!=null&&headLayout.getVisibility()!=View.VISIBLE)){
                                    writeToFile("setMobileControlVisibility...onKeyDown..111....显示");
                                    mHandler.sendEmptyMessage(103);
                                }else{
                                    writeToFile("setMobileControlVisibility...onKeyDown...1111...隐藏.....");
                                    mHandler.sendEmptyMessage(100);
                                }
                            }
                        } else {
                            if (labelPrestener.isLabeling()) {
                                writeToFile("setMobileControlVisibility...onKeyDown..11....隐藏");
                                mHandler.sendEmptyMessage(100);
                            } else {
                                writeToFile("setMobileControlVisibility...onKeyDown..22....显示");
                                mHandler.sendEmptyMessage(103);
                            }
                        }
                    }
                    //他人共享
                    else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare()) {
                        // In scene mode 4, labeling hides the bars only while the browse page is
                        // 0. On other pages the normal toggle applies.
                        if (currentSenceMode == 4) {
                            if(videoSceneMgrPrestener.getBrowseCurrentPage()==0&&labelPrestener.isLabeling()) {
                                writeToFile("setMobileControlVisibility...他人共享中,正在标注..33..隐藏....");
                                mHandler.sendEmptyMessage(100);
                            }else{
                                if((footLayout != null && footLayout.getVisibility() != View.VISIBLE)||(headLayout!=null&&headLayout.getVisibility()!=View.VISIBLE)){
                                    writeToFile("setMobileControlVisibility...onKeyDown..44....显示");
                                    mHandler.sendEmptyMessage(103);
                                }else{
                                    writeToFile("setMobileControlVisibility...onKeyDown...55...隐藏.....");
                                    mHandler.sendEmptyMessage(100);
                                }
                            }
                        } else {
                            if((footLayout != null && footLayout.getVisibility() != View.VISIBLE)||(headLayout!=null&&headLayout.getVisibility()!=View.VISIBLE)){
                                writeToFile("setMobileControlVisibility...onKeyDown..44....显示");
                                mHandler.sendEmptyMessage(103);
                            }else{
                                writeToFile("setMobileControlVisibility...onKeyDown...55...隐藏.....");
                                mHandler.sendEmptyMessage(100);
                            }
                        }
                    }

                    else {
                        // This is the toggle rule used in every non-hit branch: if either bar is
                        // hidden, both are shown with 103; only when both are visible does the tap
                        // hide them with 100.
                        if((footLayout != null && footLayout.getVisibility() != View.VISIBLE)||(headLayout!=null&&headLayout.getVisibility()!=View.VISIBLE)){
                            writeToFile("setMobileControlVisibility...onKeyDown..66....显示");
                            mHandler.sendEmptyMessage(103);
                        }else{
                            writeToFile("setMobileControlVisibility...onKeyDown...77...隐藏.....");
                            mHandler.sendEmptyMessage(100);
                        }
                    }
                }
            }else{
                writeToFile("setMobileControlVisibility.....mControlVideoScene  is null!!!...");
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "....setMobileControlVisibility...Exception...", e);
        }
    }

    @Override
    public void hideLoadingToWaiting() {
        try {
            isEndOrLeave = false;
            log.E("isEndOrLeave....SRSdkJni...hideLoadingToWaiting.......111..");
            requestBackFront();
            // The four messages are queued in order and handled in that order after
            // requestBackFront() has run.
            mHandler.sendEmptyMessage(105);
            mHandler.sendEmptyMessage(175);
            mHandler.sendEmptyMessage(172);
            mHandler.sendEmptyMessage(174);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateExclusiveConfId(String confId) {
        // Persists the exclusive conference id through LoginSpUtil in the application context, so
        // it is stored outside this activity.
        LoginSpUtil.getInstance().setExclusiveConf(getApplicationContext(),confId);
    }

    private void findTvWaitView() {
        meet_waiting = findViewById(R.id.meet_waiting);
        confNameTv = findViewById(R.id.meet_waiting).findViewById(R.id.confNameTv);
        confIdTv = findViewById(R.id.meet_waiting).findViewById(R.id.confIdTv);
        Button mCancelWaitBtn = findViewById(R.id.meet_waiting).findViewById(R.id.mCancelWait);
        // The cancel button takes initial focus so that key input lands on it.
        mCancelWaitBtn.requestFocus();
        mCancelWaitBtn.setOnClickListener(new waitExitClickListener());
    }

    private void findMobileWaitView() {
        meet_waiting = findViewById(R.id.meet_waiting);
        port_meet_waiting = findViewById(R.id.wait_port_layout);
        land_meet_waiting = findViewById(R.id.wait_land_layout);
        // The waiting views start hidden. Each orientation's cancel button gets the same exit
        // listener.
        setCurrentWaitState(View.GONE);
        // The portrait and landscape wait layouts reuse the same child ids, so every lookup is
        // scoped to its parent. A plain findViewById would return whichever copy comes first, and
        // the other orientation's views would never be bound.
        confNameTv = findViewById(R.id.wait_port_layout).findViewById(R.id.confNameTv);
        confIdTv = findViewById(R.id.wait_port_layout).findViewById(R.id.confIdTv);
        Button mCancelWaitBtn = (Button) findViewById(R.id.wait_port_layout).findViewById(R.id.mCancelWait);
        mCancelWaitBtn.requestFocus();
        mCancelWaitBtn.setOnClickListener(new waitExitClickListener());

        land_confNameTv = findViewById(R.id.wait_land_layout).findViewById(R.id.confNameTv);
        land_confIdTv = findViewById(R.id.wait_land_layout).findViewById(R.id.confIdTv);
        Button mCancelWaitBtn_2 = (Button) findViewById(R.id.wait_land_layout).findViewById(R.id.mCancelWait);
        mCancelWaitBtn_2.requestFocus();
        mCancelWaitBtn_2.setOnClickListener(new waitExitClickListener());
    }

    private void findMobileReconnectView() {
        reconnect_layout = findViewById(R.id.reconnect_meet);
        port_reconnect_layout = findViewById(R.id.port_layout);
        land_reconnect_layout = findViewById(R.id.land_layout);
        // Reconnect views start hidden. The loading animations are started on both orientation
        // copies even though neither is shown yet.
        setCurrentReconnectState(View.GONE);
        // The same scoping applies here: port_layout and land_layout each hold their own
        // reconnect_load_img, load_txt and onExit.
        ImageView load_img = findViewById(R.id.port_layout).findViewById(R.id.reconnect_load_img);
        load_txt = findViewById(R.id.port_layout).findViewById(R.id.load_txt);
        Button onExit = findViewById(R.id.port_layout).findViewById(R.id.onExit);
        onExit.setOnClickListener(new reconnectExitClickListener());
        startLoadingAnimation(load_img);

        ImageView load_img_2 = findViewById(R.id.land_layout).findViewById(R.id.reconnect_load_img);
        land_load_txt = findViewById(R.id.land_layout).findViewById(R.id.load_txt);
        Button onExit_2 = findViewById(R.id.land_layout).findViewById(R.id.onExit);
        onExit_2.setOnClickListener(new reconnectExitClickListener());
        startLoadingAnimation(load_img_2);
    }

    private void findTvReconnectView() {
        reconnect_layout = findViewById(R.id.reconnect_meet);
        // These lookups are unscoped, so each returns the first view with that id in the content
        // view.
        ImageView load_img = findViewById(R.id.reconnect_load_img);
        load_txt = findViewById(R.id.load_txt);
        Button onExit = findViewById(R.id.onExit);
        setCurrentReconnectState(View.GONE);
        startLoadingAnimation(load_img);
        onExit.setOnClickListener(new reconnectExitClickListener());
    }

}
