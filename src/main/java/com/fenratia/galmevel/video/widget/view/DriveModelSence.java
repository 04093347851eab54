/*
 * A driving-mode meeting control panel. It extends View but draws nothing itself: it inflates its
 * own layout and hands it out through getView. init creates a presenter, registers with the
 * ControlEvent observable, then binds the portrait or landscape sub-layout according to screen
 * size. Clicks go to the presenter or to ControlEvent. ControlEvent notifications arrive in update
 * and are posted to a Handler, which refreshes the mic background and the speak label. clearData
 * and resetData both unregister the observer and null the presenter and the handler.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubShareConfigure;

/**
 * 驾驶者模式
 */

public class DriveModelSence extends View implements View.OnClickListener, Observer {

    /**
     * Root of the inflated layout tree; this is what callers add to their hierarchy.
     */
    private View view;
    private LinearLayout center_layout, btn_layout;
    private int sw;
    private int sh;

    private int currentMemberid;// 当前驾驶者的自己or非自己
    private TextView audio_btn_speak;// 正在发言文字
    private TextView audio_btn_end;// 结束发言文字
    private TextView drive_head_layout;//头标题
    private Button mic_btn_speaking;//话筒
    private TextView drive_btn_end;//退出/结束按钮
    /**
     * Natural height of the header text, re-measured each time a sub-layout is bound.
     */
    private int headHeight;
    private LinearLayout port_layout;
    private LinearLayout land_layout;

    private Context mContext;
    private static final int UPDATE_MUTE_ING = 1;
    private static final int UPDATE_SPEAK_ING = 2;
    private boolean isPreside=false; //是否是主持人

    public DriveModelSence(Context context) {
        super(context);
        init(context);

    }

    /**
     * Field initializers like this one run before the constructor body, so log already exists when
     * init runs.
     */
    private SRLog log = new SRLog(DriveModelSence.class.getName(), BaseAppConfigure.LOG_LEVE);

    public DriveModelSence(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DriveModelSence(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // Layout inflation, screen size and resources use the application context. The mic click
        // instead resolves an activity from getContext().
        mContext = context.getApplicationContext();
        // Inflated with no parent, so the root's layout params apply only once a caller attaches
        // the view.
        view = LayoutInflater.from(mContext).inflate(R.layout.sr_activity_mute_layout, null);
        meetControlPrestener = new MeetControlPrestenerImpl();
        // java.util.Observable keeps a strong reference to this panel until clearData or resetData
        // removes it.
        ControlEvent.getInstance().addObserver(this);//平台与模块交互事件的监听
        findView();
    }

    private void findView() {

        drive_head_layout = (TextView) view.findViewById(R.id.drive_head_layout);
        port_layout = (LinearLayout) view.findViewById(R.id.port_layout);
        land_layout = (LinearLayout) view.findViewById(R.id.land_layout);

        // Orientation is chosen once from the screen pixel size at construction.
        // driveSenceChangeScreen can be called again later with new dimensions.
        int  swidth = DisplayUtil.getScreenWidthPixels(mContext);
        int  sheight = DisplayUtil.getScreenHeightPixels(mContext);
        driveSenceChangeScreen(swidth,sheight);

    }

    /**
     * 初始化横纵屏的驾驶者模式布局
     *
     * @param v 横屏or竖屏
     * */
    private void findDriveView(View v){
        // Every control field is rebound to the chosen sub-layout and its listeners are set again,
        // so after a switch the fields point at the visible copy.
        center_layout = (LinearLayout) v.findViewById(R.id.center_layout);
        btn_layout = (LinearLayout) v.findViewById(R.id.btn_layout);
        audio_btn_speak = (TextView) v.findViewById(R.id.audio_btn_speak);
        audio_btn_end = (TextView) v.findViewById(R.id.audio_btn_end);
        mic_btn_speaking = (Button) v.findViewById(R.id.mic_btn_speaking);

        // On a pad, the standalone end button is shown, the speak/leave row is hidden and the
        // centre layout's right margin is zeroed.
        if (CommonUtils.isPad(mContext)) {
            //pad有离开会议按钮处理
            drive_btn_end = (TextView) v.findViewById(R.id.drive_btn_end);//结束或退出按钮
            drive_btn_end.setOnClickListener(this);
            drive_btn_end.setVisibility(View.VISIBLE);
            btn_layout.setVisibility(View.GONE);//发言、离开会议布局隐藏
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) center_layout.getLayoutParams();
            params.rightMargin = 0;//pad版去掉右边距
            center_layout.setLayoutParams(params);
        } else {
            // Only the pad branch registers a listener on the end button.
            drive_btn_end = null;//非pad没有退出按钮
        }


        //初始化点击监听事件
        audio_btn_speak.setOnClickListener(this);
        audio_btn_end.setOnClickListener(this);
        mic_btn_speaking.setOnClickListener(this);

        //更新说话状态、更新麦状态
        updateImgSpeak((meetControlPrestener.getSpeakState() == 0) ? false : true);//发言状态初始化
        updateImgMuteStatus(meetControlPrestener.getMicState());//更新麦克风状态

        getHeadHeight();//获取headerView的高度

    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // On box platforms, clicks are ignored unless VideoControlScene reports that the footer is
        // shown.
        if (PlatFormTypeUtil.isBox()) {
            if (!VideoControlScene.getInstance(mContext).isGetShowFootView()) {
                return;
            }
        }
        if (id == R.id.audio_btn_end) {

            ControlEvent.getInstance().endOrLeaveMeeting();

        } else if (id == R.id.audio_btn_speak) {

            //开始发言 or结束发言
            meetControlPrestener.localSpeak();

        } else if (id == R.id.drive_btn_end) {
            ControlEvent.getInstance().endOrLeaveMeeting();

        } else if (id == R.id.mic_btn_speaking) {

            // A return value of 4 shows the sr_apply_speak_to_force toast. Whatever the result,
            // the mic image is then refreshed from getMicState, not from the return value.
            int micState = meetControlPrestener.localMicAudio(DisplayUtil.getActivity(getContext()), 3);//音频和发言
            if (micState == 4) {
                ToastCommom.getInstance().showCenterText(mContext, mContext.getResources().getString(R.string.sr_apply_speak_to_force));
            }
            updateImgMuteStatus(meetControlPrestener.getMicState());//更新麦克风状态
        }

    }

    /**
     * 获取头view高度
     *
     */
    private void getHeadHeight() {

        // UNSPECIFIED specs let the header measure at its natural size before any layout pass. If
        // the header is missing, headHeight keeps its previous value.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (drive_head_layout != null) {
            drive_head_layout.measure(w, h);
            headHeight = drive_head_layout.getMeasuredHeight();
        }
    }
    /**
     * 设置成员状态
     *
     * @param currentMemberid 当前的id
     */
    public void setCurrentMemberInfo(int currentMemberid) {

        this.currentMemberid = currentMemberid;

    }


    /**
     * true selects the normal mic selector; false selects the play selector.
     */
    private void updateImgMuteStatus(boolean isMic) {
        log.E("DriveModelSence.....updateImgMuteStatus......isMic:" + isMic);
        if (isMic) {
            mic_btn_speaking.setBackgroundResource(R.drawable.drive_mic_normal_selector);
        } else {
            mic_btn_speaking.setBackgroundResource(R.drawable.drive_mic_play_selector);
        }
    }

    private void updateImgSpeak(boolean isSpeak) {
        if (isSpeak) {
            audio_btn_speak.setText(getResources().getString(R.string.sr_drive_speak_open));
        } else {
            audio_btn_speak.setText(getResources().getString(R.string.sr_drive_speak_close));
        }
    }

    /**
     * The initializer runs before init in each constructor, so this null does not overwrite the
     * presenter that init creates.
     */
    private IMeetControlPrestener meetControlPrestener = null;
    /**
     * A Handler built with no Looper binds to the constructing thread's looper. Notifications from
     * any thread are therefore applied to the views on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_MUTE_ING:
                    //静音状态回调
                    updateImgMuteStatus((Boolean) msg.obj);//更新麦状态
                    break;
                case UPDATE_SPEAK_ING://更新发言状态
                    log.E("DriveModelSence.......UPDATE_SPEAK_ING.....getSpeakState:" + meetControlPrestener.getSpeakState());
                    // The speak update ignores msg.obj and re-reads the state from the presenter.
                    updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()));//发言UI变化刷新
                    break;
            }
        }
    };

    @Override
    public void update(Observable observable, Object data) {
        // If a notification arrives after teardown has set mHandler to null, the
        // NullPointerException is caught and printed.
        try {
            if (observable instanceof ControlEvent) {

                ControlEvent.NotifyCmd cmd = (ControlEvent.NotifyCmd) data;
                switch (cmd.type) {
                    case RESET_DRIVESENCE_MIC:
                        //静音状态回调
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_MUTE_ING, true));
                        break;

                    case LOACL_SPEAK_CALLBACK:
                        //开始or结束发言
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SPEAK_ING, cmd.data));
                        break;
                }

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    public void clearData() {
        ControlEvent.getInstance().deleteObserver(this);
        // While reconnecting, the presenter's own data is kept. In both cases the field is nulled.
        if (!PubShareConfigure.isReconnecting) {
            log.E("DriveModelSence......clearData....清除驾驶者模式");
            if (meetControlPrestener != null) {
                meetControlPrestener.clearData();
            }
        } else {
            log.E("DriveModelSence......clearData....移除驾驶者，但不清除逻辑层数据");
        }
        meetControlPrestener = null;

        if (mHandler != null) {
            // Pending updates are dropped so they cannot run after the presenter has been
            // released.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;

    }

    /**
     * Same teardown as clearData, except that it never calls the presenter's clearData.
     */
    public void resetData() {
        log.E("DriveModelSence......resetData...重置数据....");
        ControlEvent.getInstance().deleteObserver(this);
        meetControlPrestener = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;

    }


    /**
     * 更新当前会议按钮的状态
     *
     * @param statusDrive 会议状态
     * @param isPreside 是否是主持人
     */
    public void updateDriveMeetingStatus(int statusDrive,boolean isPreside) {
        this.isPreside=isPreside;
        //会控按钮更新
        if (statusDrive == 0) {
            if (audio_btn_end != null) audio_btn_end.setText(getResources().getString(R.string.sr_tv_leave));//离开会议
        } else if (statusDrive == 1) {
            if (audio_btn_end != null) audio_btn_end.setText(getResources().getString(R.string.sr_tv_leave));//离开会议
        }

    }

    /**
     * 横竖屏切换布局
     */
    public void driveSenceChangeScreen( int swidth,int sheight){
        try {
            // Width greater than height selects landscape; a square screen counts as portrait.
            if (swidth > sheight) {
                port_layout.setVisibility(View.GONE);
                land_layout.setVisibility(View.VISIBLE);
                findDriveView(land_layout);

            } else {
                port_layout.setVisibility(View.VISIBLE);
                land_layout.setVisibility(View.GONE);
                findDriveView(port_layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
