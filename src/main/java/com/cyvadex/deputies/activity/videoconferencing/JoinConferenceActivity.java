/*
 * Shows the join screen for a conference that arrives in the launching intent, and passes the join
 * request to the video SDK. onCreate registers the activity as a meeting listener and builds the
 * view only when the SDK is not returning to a meeting already in progress. onDestroy removes that
 * listener again. A conference with no password joins at once; otherwise a password popup feeds
 * the same join path. The SDK's meeting-state callback only logs the meeting and participant
 * details. Camera-rotation callbacks rebuild the video plugin configuration with a new orientation
 * pair.
 */
package com.cyvadex.deputies.activity.videoconferencing;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.component.ConferenceJoinPwdPopup;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.fenratia.galmevel.video.passsdk.manages.ConferenceInfo;
import com.fenratia.galmevel.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.galmevel.video.passsdk.manages.MeetingListener;
import com.fenratia.galmevel.video.passsdk.manages.OnGetMeetingInfoListener;
import com.fenratia.galmevel.video.passsdk.manages.OnGetParticipantInfoListener;
import com.fenratia.galmevel.video.passsdk.manages.Participant;
import com.fenratia.galmevel.video.passsdk.manages.TermInfo;
import com.fenratia.galmevel.video.third.HuiJianSdk;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.plug.VideoConfiguration;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.galmevel.entry.SRError;
import org.fenratia.galmevel.sdk.GalmeVel;

/**
 * 加入会议
 */
public class JoinConferenceActivity extends BaseActivity implements MeetingListener{
    private final String TAG = JoinConferenceActivity.class.getName();
    private TextView txt_name;
    private ToggleButton mTogBtn_audio;
    private ToggleButton mTogBtn_camera;
    private Button btn_join;
    private ConferenceListRetInfo.ConferenceListInfo conferenceListInfo;
    /**
     * 会议入会密码弹窗
     */
    private ConferenceJoinPwdPopup pwdPopup;

    /**
     * These hold the conference's "0"/"1" mic and camera strings, and the toggle listeners below
     * rewrite them when the toggle state changes.
     */
    private String micAutoEnable;
    private String camaraAutoEnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event hub is initialised with the application object before this activity
        // subscribes. The listener must be removed again in onDestroy.
        HuiJianSDKEvent.getInstance().init(eaApp);
        HuiJianSDKEvent.getInstance().addMeetingListener(this);
        // When the SDK takes the user back into a running meeting, no layout is set and initView
        // is skipped, so every view field and pwdPopup stay null.
        if (!HuiJianSdk.getInstance().onBackMeeting(this)) {
            setContentView(R.layout.activity_conference_join);
            initView();
        }

        // This applies the default pair (90, 2) whichever branch ran above. onCameraRotation falls
        // back to the same pair.
        initVideoPlugin(90, 2);

    }

    private void initView() {
        // The "REQUEST" extra must hold a ConferenceListInfo, because every later step in this
        // method reads conferenceListInfo.
        conferenceListInfo = (ConferenceListRetInfo.ConferenceListInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.video_conference_list_join);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_name = (TextView) findViewById(R.id.txt_name);
        mTogBtn_audio = (ToggleButton) findViewById(R.id.mTogBtn_audio);
        mTogBtn_camera = (ToggleButton) findViewById(R.id.mTogBtn_camera);
        btn_join = (Button) findViewById(R.id.btn_join);

        txt_name.setText(conferenceListInfo.getConfName());
        camaraAutoEnable = conferenceListInfo.getCamaraAutoEnable();
        // The camera toggle is checked when the value is "0", while the mic toggle is checked when
        // the value is "1". The listeners below keep that same pairing, so the camera maps checked
        // to "0" and the mic maps checked to "1".
        mTogBtn_camera.setChecked("0".equals(camaraAutoEnable));
        micAutoEnable = conferenceListInfo.getMicAutoEnable();
        mTogBtn_audio.setChecked("1".equals(micAutoEnable));
        // Both toggles are disabled, so they only display the conference's setting and the user
        // cannot flip them.
        mTogBtn_audio.setEnabled(false);
        mTogBtn_camera.setEnabled(false);

        mTogBtn_audio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                micAutoEnable = "1";
            } else {
                micAutoEnable = "0";
            }
        });
        mTogBtn_camera.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                camaraAutoEnable = "0";
            } else {
                camaraAutoEnable = "1";
            }
        });
        // 加入会议
        btn_join.setOnClickListener(v -> {
            // A null or empty password joins directly, passing that same value through. Any other
            // value opens the popup centred over mContentView, and the popup's callback then joins
            // with whatever the user typed.
            if (TextUtils.isEmpty(conferenceListInfo.getConfPwd())) {
                joinMeeting(conferenceListInfo.getConfPwd());
            } else {
                pwdPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        });

        // The popup is created after the click listener is attached. That order works because the
        // listener only reads pwdPopup when a click happens, and by then the popup exists.
        pwdPopup = new ConferenceJoinPwdPopup(this);
        pwdPopup.setOnJoinPwdListener(pwd -> {
            joinMeeting(pwd);
        });
        pwdPopup.setOnDismissListener(onDismissListener);
    }

    /**
     * Every credential comes from the current user, and the conference key comes from
     * getThirdConfId. conferencePsd is either the stored empty password or the one entered in the
     * popup.
     */
    private void joinMeeting(String conferencePsd) {
        UserVo userVo = eaApp.getCurUser();
        String appId = userVo.getAppId();
        String secretKey = userVo.getSecretKey();
        String domain = userVo.getDoMain();
        String userId = userVo.getSuid();
        String userName = userVo.getPersonname();
        String token = userVo.getToken();
        String conferenceKey = conferenceListInfo.getThirdConfId();
        HuiJianSdk.getInstance().joinMeeting(this, appId, secretKey, domain, userId, token, userName, conferenceKey, conferencePsd);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy so the SDK stops calling back into a
        // destroyed activity.
        HuiJianSDKEvent.getInstance().removeMeetingListener(this);
        super.onDestroy();
    }

    @Override
    protected void initMessageHandler() {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image button reacts, by closing the screen; the other top-bar
            // callbacks do nothing.
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };

    /**
     * Any state change, whatever its state value, fires two asynchronous queries. Their results
     * and failures, with error code and message, are only written to the log.
     */
    @Override
    public void onMeetingState(String meetingID, int state, String message) {
        /** 获取会议信息**/
        HuiJianSdk.getInstance().getMeetingInfo(this, new OnGetMeetingInfoListener() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.e(TAG, "getMeetingInfo...onFailed...errorCode:" + errorCode + "   errorMsg:" + errorMsg);
            }

            @Override
            public void onSuccess(ConferenceInfo conferenceInfo) {
                // The null checks here and on the participant list and its items keep the logging
                // from throwing.
                if (conferenceInfo != null) {
                    Log.e(TAG, "conferenceInfo....getNikeName:" + conferenceInfo.getNikeName() + " getConfId:"
                            + conferenceInfo.getConfId()
                            + " getStartTime:" + conferenceInfo.getStartTime() + " getEndTime:" + conferenceInfo.getEndTime()
                            + " getConfSubject:" + conferenceInfo.getConfSubject());
                }
            }
        });
        /****获取与会人员列表***/
        HuiJianSdk.getInstance().getParticipantInfoList(this, new OnGetParticipantInfoListener() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.e(TAG, "getParticipantInfoList...onFailed...errorCode:" + errorCode + "   errorMsg:" + errorMsg);
            }

            @Override
            public void onSuccess(List<Participant> participant) {
                if (participant != null) {
                    for (int i = 0; i < participant.size(); i++) {
                        Participant participantItem = participant.get(i);
                        if (participantItem != null) {
                            Log.e(TAG, "participant....getNikeName:" + participantItem.getNikeName() + " getUid:" + participantItem.getUid());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNewTermJoinCallBack(String meetingId, TermInfo termInfo) {

    }

    @Override
    public void onTermLeaveCallBack(String meetingId, TermInfo termInfo, SRError srError) {

    }

    /**
     * The switch depends only on way, and angle is ignored. Each way value selects a fixed
     * (orientation, rotation) pair; for example, way 9 calls initVideoPlugin(270, 0). Any value
     * other than 0, 1, 8 or 9 falls back to (90, 2).
     */
    @Override
    public void onCameraRotation(int angle, int way) {
        if (way == 0) {
            initVideoPlugin(0, 1);
        } else if (way == 1) {
            initVideoPlugin(90, 2);
        } else if (way == 9) {
            initVideoPlugin(270, 0);
        } else if (way == 8) {
            initVideoPlugin(180, 3);
        } else {
            initVideoPlugin(90, 2);
        }
    }

    /**
     * 初始化一些配置
     */
    private void initVideoPlugin(int mDefaultOrientation, int mRotation) {
        //产品的初始适配
        VideoConfiguration configuration = new VideoConfiguration.VideoConfigBuilder(this)
                .notifyIcon(R.mipmap.ic_launcher)
                .notifAppName(getResources().getString(R.string.app_name))
                .setSRLog(true)                             //是否打开日志
                .setSRMessageAlert(true)                    //是否弹出弹幕
                .setSREndMeetingDialog(true)                //是否启动离开时对话框
                .setPlatformType(false)
                .setUsbCamera(false)                        //是否开启外接usb摄像头
                .setCameraRotation(mDefaultOrientation, mRotation)
                .setSRChat(true)                            //是否开启聊天
                .setSROnlive(true)                          //是否开启直播
                .setSRRecord(true)                          //是否开启录制
                .setSelectType(GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue(),GalmeVel.VideoType.SR_CFG_VIDEO_SIZE_180P.getValue())   //设置选择分辨率的视频
                .build();

        // Each call builds a fresh configuration and re-initialises the manager, so the most
        // recent rotation callback decides the settings in use.
        VideoPlugManage.getManager().init(configuration);
    }
}
