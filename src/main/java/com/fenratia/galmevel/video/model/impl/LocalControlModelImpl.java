/*
 * Keeps one participant's local audio routing and meeting-control state, and forwards meeting
 * actions to the SDK's control and meeting services. Three inputs drive the audio route: Bluetooth
 * callbacks into onBluetoothStatus, system audio-focus changes, and explicit speaker or Bluetooth
 * requests. All three meet in openOrCloseSpeaker, openOrCloseBlue and the two SCO helpers, which
 * share speakState, isBluetoothEnable, isHead, currentColume and speakerQueue. initAudio must set
 * the static AudioManager before routing calls do anything, and restAudio or clear release it
 * again. Meeting actions call the SDK, and many of them change local flags or post events only
 * when the SDK returns 0.
 */
package com.fenratia.galmevel.video.model.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.event.SDKBackEvent;
import com.fenratia.galmevel.video.listener.onRequestAudioListener;
import com.fenratia.galmevel.video.model.ILocalControlModel;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.DelParticipant;
import org.fenratia.galmevel.entry.InviteInfo;
import org.fenratia.galmevel.entry.LiveSetting;
import org.fenratia.galmevel.entry.PermissionHandUp;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRMediaPScreenInfo;
import org.fenratia.galmevel.entry.SendMessageTerm;
import org.fenratia.galmevel.sdk.MeetingControlService;
import org.fenratia.galmevel.sdk.MeetingService;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

/**
 * Singleton. getInstance creates it lazily, and clear drops it, so the next getInstance starts
 * from field defaults.
 */
public class LocalControlModelImpl implements ILocalControlModel {
    private String TAG = LocalControlModelImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Set to null by clear. Static fields such as currentColume, currentMode and defaultMode are
     * not reset with it and carry over to the next instance.
     */
    private static LocalControlModelImpl instance = null;
    /**
     * Written only by allMuteOrUnMute after the SDK returns 0, and reset to false by clear.
     */
    boolean allMuteState = false;
    /**
     * Phone-call marker set through setCallPhone. When focus is regained, the focus listener
     * changes the audio route only while this is 0.
     */
    private int call = 0;//电话状态
    /**
     * Cleared whenever Bluetooth turns off or disconnects. Otherwise it is only set and read
     * through its accessors.
     */
    private boolean cacheBluetooth = false;
    /**
     * Audio mode read right after this class applies a mode. restAudio compares it with
     * defaultMode to decide whether the pre-meeting mode must be restored.
     */
    private static int currentMode = 0;//当前模式
    /**
     * Static and shared. It is null until initAudio runs and is nulled again by restAudio and
     * clear. The routing methods check it first and do nothing while it is null.
     */
    public static AudioManager audioManager;
    /**
     * Last known volume of the meeting stream. Route switches reapply this value and then read it
     * back, so it tracks what the device actually accepted.
     */
    private static int currentColume = 3;
    /**
     * Audio mode captured once in initAudio, before setAudioMode changes it, so restAudio can
     * return the device to it.
     */
    private static int defaultMode;
    /**
     * Set of route codes with no duplicates, kept by updateSpeakerQueue. openOrCloseSpeaker adds 1
     * for loudspeaker and removes it for earpiece, and onBluetoothStatus adds or removes 3. Code 2
     * is only queried here.
     */
    private List<Integer> speakerQueue = new ArrayList<>();

    /**
     * Taken from the SDK singleton when this object is built. Each meeting action checks it for
     * null and, if it is null, does nothing or returns -1.
     */
    private MeetingControlService meetingControlService = GalmeVelSDK.getInstance().getMeetingControlService();
    ;
    private MeetingService meetingServer = GalmeVelSDK.getInstance().getMeetingService();
    ;

    /**
     * true 为静音
     */
    private boolean micStates = false;
    /**
     * 是否是连接耳机
     */
    private boolean isBluetoothEnable = false;

    /**
     * 是否使用了耳机
     */
    private boolean isHead = false;

    /**
     * 默认扬声器 为扬声器
     */
    private int speakState = 1;
    /**
     * Stored only for callers. clear resets it to 1.
     */
    private int cacheLocalSpeak = 1;//默认扬声器
    private boolean cacheLocalMic = false;
    /**
     * Reset to false by clearModelData. Otherwise it is only set and read through the accessors.
     */
    private boolean isonSensorChanged = false;//传感器
    /**
     * Changed by allMuteOrUnForceMute only when the SDK accepts the request, or directly through
     * setForceMute.
     */
    private boolean isForceMute = false;//是否强制要求静音
    /**
     * Changed by setlockOrUnLockConf only when the SDK returns 0, or directly through
     * setLockConfState.
     */
    private boolean islockconf = false;
    /**
     * Chooses the direction of setStartOrStopRecordingMeet: 0 starts a recording and any other
     * value stops it. Only setMeetingRecord changes it.
     */
    private int recstate = 0; //当前会议
    /**
     * Chooses the direction of startOrStopOnlive the same way: 0 starts the live stream and any
     * other value stops it. Only setOnliveConfState changes it.
     */
    private int livestate = 0; //会议直播状态
    private String liveplayurl = ""; //观看直播的地址
    /**
     * Reused by lockOrUnLockVideo. It is cleared on each call, so it holds exactly one source id
     * when passed to the SDK.
     */
    private ArrayList<Integer> lockSrcidList = null;//锁视频的数据
    /**
     * Last focus code delivered by the system. It starts at 1, the value of
     * AudioManager.AUDIOFOCUS_GAIN, so before any callback it reads as focus held.
     */
    private int currentFocusChange = 1;
    /**
     * 是否落地标注模式中...
     */
    private boolean isAllowLabel = false;

    /**
     * Registered by requestAudioFoucs and unregistered by restAudio or by a permanent focus loss.
     * It mutes the meeting stream while focus is lost and restores volume and route when focus
     * comes back.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            log.E("BluetoothStatusReceiver....onAudioFocusChange....focusChange:" + focusChange + "    call:" + call);
            currentFocusChange = focusChange;
            if (audioManager != null) {
                log.E("BluetoothStatusReceiver....onAudioFocusChange....focusChange:" + focusChange + "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
                // On transient loss the stream is set to 0 and currentColume is read back. For
                // example, volume 7 becomes 0, and currentColume becomes 0 as well.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {// 暂时失去focus
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 0, 0);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..暂时失去音频焦点时取消音量end...currentColume：" + currentColume + "   getMode:" + audioManager.getMode() + "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn());
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {//获取到
                    // The volume is read again from the device rather than taken from the saved
                    // value. After a transient loss this is usually the 0 written above.
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..获取音频焦点end..getMode:" + audioManager.getMode() + "  当前音量:" + currentColume);
                    // A nonzero volume is written back with a sound. A zero volume falls to the
                    // branch below and becomes 3, so a loss followed by a gain ends at 3 rather
                    // than at the earlier level.
                    if (currentColume != 0) {
                        audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);//在恢复之前获取到焦点之前的音量
                        log.E("BluetoothStatusReceiver....onAudioFocusChange....获取音频焦点恢复音量....00....getMode:" + audioManager.getMode());
                    } else {
                        audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 3, AudioManager.FLAG_PLAY_SOUND);
                        log.E("BluetoothStatusReceiver....onAudioFocusChange....获取音频焦点恢复音量....11....getMode:" + audioManager.getMode());
                    }

                    PubLogUtil.writeToFile(TAG, "BluetoothStatusReceiver...获取音频焦点恢复音量...isBluetoothEnable:" + isBluetoothEnable + "    speakState:" + speakState + "  isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "    当前模式getMode:" + audioManager.getMode());
                    //未在通话中
                    if (call == 0) {
                        // If Bluetooth is up and the loudspeaker is off, openOrCloseBlue(true)
                        // reconnects SCO. Otherwise, if speakState says loudspeaker but the phone
                        // turned it off, it is switched back on.
                        if (isBluetoothEnable && !audioManager.isSpeakerphoneOn()) {
                            log.E("BluetoothStatusReceiver.....openOrCloseBlue...蓝牙连接着，并且是听筒模式...");
                            openOrCloseBlue(true);
                        } else if (speakState == 1 && !audioManager.isSpeakerphoneOn()) {
                            log.E("BluetoothStatusReceiver....onAudioFocusChange..获取音频焦点恢复音量...恢复外放模式......");
                            audioManager.setSpeakerphoneOn(true);//恢复外放模式
                        }
                    } else {
                        log.E("BluetoothStatusReceiver....onAudioFocusChange...获取到音频焦点，此时正在通话中，不处理...........");
                    }

                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    // A permanent loss abandons focus, so no further callbacks arrive until
                    // requestAudioFoucs runs again.
                    audioManager.abandonAudioFocus(afChangeListener);
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..失去音频焦点end...currentColume：" + currentColume + "   getMode:" + audioManager.getMode());
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {//  ---3
                    log.E("BluetoothStatusReceiver....onAudioFocusChange..共用音频焦点了");
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                    // A duckable loss is handled like a transient loss: the stream is fully
                    // zeroed, not lowered.
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 0, 0);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("BluetoothStatusReceiver....onAudioFocusChange...允许后台播放音乐end。。。currentColume：" + currentColume + "  getMode:" + audioManager.getMode());
                } else {
                    log.E("BluetoothStatusReceiver....onAudioFocusChange....else.");
                }
            }
        }
    };

    private LocalControlModelImpl() {

    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized LocalControlModelImpl getInstance() {
        if (instance == null) {
            instance = new LocalControlModelImpl();
        }
        return instance;
    }

    @Override
    public boolean getMicState() {
        log.E("获取本地静音状态....micStates:" + micStates);
        return micStates;
    }

    @Override
    public void setMicState(boolean states) {
        this.micStates = states;
        log.E("设置本地麦克风.....setMicState....isMicState:" + micStates);
    }

    @Override
    public int getSpeakerState() {
        return speakState;
    }

    @Override
    public void onBluetoothStatus(int status) {
//      蓝牙的连接状态：
//      10-- 已经关闭
//      11-- 正在打开
//      12-- 已经打开
        switch (status) {
            case BluetoothAdapter.STATE_OFF:
                log.E("LocalControlModelImpl.......蓝牙已经关闭..BluetoothStatusReceiver...status.." + status);
                // Code 3 is dropped first, so later queue checks no longer see a Bluetooth
                // connection.
                updateSpeakerQueue(3, false);
                log.E("LocalControlModelImpl..蓝牙已经关闭00..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                // If Bluetooth was routed, openOrCloseBlue(false) moves to the earpiece or the
                // loudspeaker. If not, and code 2 is present while on loudspeaker, the earpiece is
                // chosen. Otherwise nothing changes.
                if (isBluetoothEnable) {//切换到扬声器的模式
                    log.E("BluetoothStatusReceiver.....openOrCloseBlue...false000000...");
                    openOrCloseBlue(false);
                } else if (getSpeakerQueue(2) && speakState == 1) {
                    openOrCloseSpeaker(0, false);
                } else {
                    log.E("BluetoothStatusReceiver..onBluetoothStatus..蓝牙已经关闭66666.");
                }
                // Cleared only after the branch above, because that branch is chosen from the old
                // value.
                isBluetoothEnable = false;
                log.E("LocalControlModelImpl..蓝牙已经关闭11..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                cacheBluetooth = false;
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                log.E("LocalControlModelImpl.......蓝牙正在打开..BluetoothStatusReceiver..." + "status.." + status);

                break;
            case BluetoothAdapter.STATE_ON:
                log.E("LocalControlModelImpl.......蓝牙已经打开...BluetoothStatusReceiver.." + "status.." + status);
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                log.E("LocalControlModelImpl.......蓝牙正在关闭..BluetoothStatusReceiver..." + "status.." + status);
                break;
            case BluetoothProfile.STATE_CONNECTED:
                // Code 3 is recorded before routing, so the queue reflects the connection even
                // when the adapter turns out to be disabled.
                updateSpeakerQueue(3, true); //已经连接
                // The flag follows whether the adapter is enabled, not only the connection event.
                // A connection reported while the adapter is disabled leaves the route unchanged.
                isBluetoothEnable = getBluetoothAdapter().isEnabled();//用这个来判断是否关闭
                log.E("LocalControlModelImpl..蓝牙已链接...openOrCloseSpeaker..BluetoothStatusReceiver.isBluetoothEnable:" + isBluetoothEnable);
                if (isBluetoothEnable) {
                    log.E("BluetoothStatusReceiver.....openOrCloseBlue...true111111...");
                    openOrCloseBlue(true);
                }
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                // Same handling as STATE_OFF: drop code 3, choose a fallback route, then clear
                // both Bluetooth flags.
                updateSpeakerQueue(3, false); //断开连接
                log.E("LocalControlModelImpl..蓝牙已断开00..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                if (isBluetoothEnable) {//切换到扬声器的模式
                    log.E("BluetoothStatusReceiver.....openOrCloseBlue...false2222222...");
                    openOrCloseBlue(false);
                } else if (getSpeakerQueue(2) && speakState == 1) {
                    openOrCloseSpeaker(0, false);
                } else {
                    log.E("BluetoothStatusReceiver..openOrCloseSpeaker..66666.");
                }
                isBluetoothEnable = false;
                log.E("LocalControlModelImpl..蓝牙已断开11..BluetoothStatusReceiver..openOrCloseSpeaker..isBluetoothEnable:" + isBluetoothEnable);
                cacheBluetooth = false;
                break;
            default:
                log.E("LocalControlModelImpl.......蓝牙default.....BluetoothStatusReceiver..." + "status.." + status);
                break;
        }
    }

    @Override
    public boolean getHeadState() {
        return isHead;
    }

    @Override
    public void setHeadState(boolean isHead) {
        this.isHead = isHead;
        log.E("setHeadState。。。。耳机模式。。isHead：" + isHead);
    }

    @Override
    public void initAudio(Activity activity, onRequestAudioListener onRequestAudioListener) {
        if (activity != null) {
            if (audioManager==null) {
                audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                // Read before requestAudioFoucs calls setAudioMode, so it holds the mode the
                // device had before the meeting.
                defaultMode = audioManager.getMode(); //保存默认的音频模式
                /*==================================会议前默认的音频模式====================================================*/
                log.E("LocalControlModelImpl...会议前音频模式...BluetoothStatusReceiver....defaultMode:" + defaultMode);
                requestAudioFoucs(activity, onRequestAudioListener);
            }
        } else {
            PubLogUtil.writeToFile(TAG,"initAudio.....activity is null");
        }
    }

    /**
     * Asks for transient, duckable focus on the meeting stream. If focus is not granted, nothing
     * is changed and the listener is not called. Any exception is printed and swallowed.
     */
    public void requestAudioFoucs(Activity activity, onRequestAudioListener onRequestAudioListener) {
        try {
            if (audioManager!=null){
                int result = audioManager.requestAudioFocus(afChangeListener, ConfigureModelImpl.AudioStreamModel.STREAM_Model, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                log.E("LocalControlModelImpl....requestAudioFoucs....result:" + result);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // The mode is applied first and then read back into currentMode, which
                    // restAudio later compares with defaultMode.
                    setAudioMode();
                    currentMode = audioManager.getMode();
                    log.E("LocalControlModelImpl..requestAudioFoucs...获取音频焦点.....currentMode:" + currentMode);

                    if (activity!=null) {
                        // Hardware volume keys then adjust the meeting stream while this activity
                        // is in front.
                        activity.setVolumeControlStream(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    }
                    int maxVolume = audioManager.getStreamMaxVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    // A box keeps its current volume. Other devices start at half the maximum plus
                    // one. For example, a maximum of 15 gives 15 / 2 = 7 by integer division, plus
                    // 1, which is 8.
                    if (PlatFormTypeUtil.isBox()) {
                        currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    } else {
                        currentColume = (maxVolume / 2) + 1;
                    }
                    log.E("LocalControlModelImpl...requestAudioFoucs...音频申请成功..BluetoothStatusReceiver...requestAudioFoucs....currentColume:" + currentColume + "...maxVolume:" + maxVolume + " isBluetoothEnable : " + isBluetoothEnable + "    speakState:" + speakState);
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                    PubLogUtil.writeToFile(TAG, "LocalControlModelImpl...音频申请成功....isBluetoothEnable : " + isBluetoothEnable + "    speakState:" + speakState);
                    // SCO is reconnected only when Bluetooth is known to be up and the earpiece
                    // route is selected. With the default speakState of 1, this branch does not
                    // run.
                    if (isBluetoothEnable && speakState == 0) {
                        log.E("requestAudioFoucs..openOrCloseBlue...BluetoothStatusReceiver...音频申请成功,重连蓝牙....");
                        openOrCloseBlue(true);
                    }
                    // Called only on the granted path, after the volume and route are set.
                    if (onRequestAudioListener != null) {
                        onRequestAudioListener.onAudioFocus();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOutputDeviceVolume(int streamVolume) {
        try {
            meetingControlService.SetOutputDeviceVolume(streamVolume);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void localMicAudio(boolean states, int suid, IMeetVideoModel meetModel) {
        if (meetingControlService == null) {
            return;
        }
        // Stays -1 if neither SDK call runs, which counts as failure below.
        int status = -1;
        if (states) {
            log.E("LocalControlModelImpl...updateImgMuteStatus..localMicAudio(sdk)。。静音");
            status = meetingControlService.muteAudio(suid);
        } else {
            log.E("LocalControlModelImpl...updateImgMuteStatus..localMicAudio(sdk)。。取消静音");
            status = meetingControlService.unMuteAudio(suid);
        }
        if (status == 0) {
            this.micStates = states;
            log.E("LocalControlModelImpl.....设置本地麦克风的状态..updateImgMuteStatus...micStates:" + this.micStates);
            if (null != meetModel) {
                meetModel.updateLocalMicState(states, suid);
            }
        }
    }

    @Override
    public void mute(boolean mute, int suid, IMeetVideoModel videoModel) {
        if (meetingControlService == null) {
            return;
        }
        int status = -1;
        if (mute) {
            log.E("主持人对参会人(sdk)....静音");
            status = meetingControlService.muteAudio(suid);
        } else {
            log.E("主持人对参会人(sdk)....取消静音");
            status = meetingControlService.unMuteAudio(suid);
        }
        log.E("主持人对参会人  status: " + status + " isMute: " + mute);
        if (status == 0 && null != videoModel) {
            videoModel.updateLocalMicState(mute, suid);
        }
    }

    @Override
    public int allMuteOrUnForceMute(boolean forceMute) {//true 为强制静音
        int status = -1;
        if (meetingControlService != null) {
            log.E("主持人强制静音.....allMuteOrUnForceMute(sdk)....isforcemute:" + forceMute);
            status = meetingControlService.setForceMuteAudio(forceMute);
            if (status == 0) {
                isForceMute = forceMute;
            }
        }
        return status;
    }


    @Override
    public boolean isForceMute() {
        return isForceMute;
    }

    @Override
    public void setForceMute(boolean isforcemute) {
        isForceMute = isforcemute;
    }

    @Override
    public void setlockOrUnLockConf(boolean lockOrUnLockConf) {
        if (meetingControlService != null) {
            log.E("主持人锁定会议(sdk).......islockconf:" + lockOrUnLockConf);
            int status = meetingControlService.setLockOrUnLockConf(lockOrUnLockConf);
            if (status == 0) {
                islockconf = lockOrUnLockConf;
                ControlEvent.getInstance().updateLockConfState(islockconf);
                log.E("更新当前会议锁定的状态.......islockconf:" + islockconf);
            }
        }
    }

    @Override
    public boolean isLockConfState() {
        return islockconf;
    }

    @Override
    public void setLockConfState(boolean islockconf) {
        this.islockconf = islockconf;
    }

    @Override
    public void delParticipants(int suid) {
        if (meetingControlService != null) {
            List<DelParticipant> delParticipants = new ArrayList<DelParticipant>();
            DelParticipant participant = new DelParticipant();
            participant.setSuid(suid);
            delParticipants.add(participant);
            log.E("锁定会议主持人移除参会人(sdk).....suid:" + suid);
            meetingControlService.delParticipants(delParticipants);
        }
    }

    @Override
    public void resetAudioDevice() {
        if (meetingControlService != null) {
            int status = meetingControlService.resetAudioDevice();
            if (status == 0) {
                log.E("重新音频设备（sdk）.....成功");
            }
        }
    }

    @Override
    public void setStartOrStopRecordingMeet(int ispushout, List<SRMediaPScreenInfo> sRMediaPScreenInfo) {
        if (meetingControlService != null) {
            if (recstate == 0) {//开始录制
                log.E("开始会议录制(sdk).....");
                meetingControlService.startMeetingRecord(ispushout, sRMediaPScreenInfo);
            } else {
                log.E("结束会议录制(sdk).....");
                meetingControlService.stopMeetingRecord(ispushout, sRMediaPScreenInfo);
            }
        }
    }

    @Override
    public int getMeetingRecord() {
        return recstate;
    }

    @Override
    public void setMeetingRecord(int recstate) {
        this.recstate = recstate;
    }


    @Override
    public void setMeetingInvite(MemberInfo model, String token, int termID, String termName, String confId, int msgType, String callOption, String companyID) {
        if (model != null && termID != 0 && !TextUtils.isEmpty(termName) && !TextUtils.isEmpty(confId) && !StringUtil.isEmptyOrNull(token)) {
            try {
                String mMsgType = "";
                InviteInfo inviteInfo = new InviteInfo();
                inviteInfo.setConfId(confId);//设置会议ID
                inviteInfo.setTermName(termName);//邀请人的名字
                // A usertype of 2 puts the suid in the rooms field. Any other type puts it in the
                // participants field.
                if (model.getUsertype() == 2) {//标识会场
                    inviteInfo.setRooms(String.valueOf(model.getSuid()));//被邀请的人或者会场
                } else {
                    inviteInfo.setParticipants(String.valueOf(model.getSuid()));
                }
                // A msgType of 0 is sent as an empty string. Any other value is sent as its
                // decimal text, so 3 becomes "3".
                if (msgType != 0) {
                    mMsgType = String.valueOf(msgType);
                }
                inviteInfo.setMsgType(mMsgType);//邀请类型
                inviteInfo.setTermId(termID);//邀请人的ID
                inviteInfo.setToken(token);
                inviteInfo.setCallOption(callOption);//呼叫类型
                inviteInfo.setCompanyID(companyID);
                log.E("setMeetingInvite邀请: " + GalmeVelSDK.getInstance().getPassUrl() + "/conference/inviteOnline?appId=YOUR_APP_ID&secretKey=YOUR_SECRET_KEY&token=***" + "&terName=" + termName + "&terId=" + termID + "&confId=" + confId + "&companyID=" + companyID + "&participant=" + (inviteInfo.getParticipants()) + "&rooms=" + inviteInfo.getRooms() + "&msgType=" + mMsgType + "&callOption=" + callOption + "&companyID=" + companyID);
                // NullPointerException is caught around the whole build-and-send step, so a
                // missing value inside the model ends the invite quietly.
                meetingServer.meetingInvite(inviteInfo);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void startOrStopOnlive(LiveSetting liveSetting, int ispushout, List<SRMediaPScreenInfo> sRMediaPScreenInfo) {
        if (meetingControlService != null) {
            if (livestate == 0) { //开始直播
                log.E("开始直播....(sdk)");
                meetingControlService.startMeetingLive(liveSetting, ispushout, sRMediaPScreenInfo);
            } else {
                log.E("停止直播....(sdk)");
                meetingControlService.stopMeetingLive(ispushout, sRMediaPScreenInfo);
            }
        }
    }

    @Override
    public int getOnliveConfState() {
        return livestate;
    }

    @Override
    public void setOnliveConfState(int livestate) {
        this.livestate = livestate;
    }


    @Override
    public void sendConfMessage(List<SendMessageTerm> sendMessageTerms, String message) {
        if (meetingControlService != null) {
            int status = meetingControlService.sendConfMessage(sendMessageTerms, message);
            if (status == 0) {
                PubLogUtil.writeToFile(TAG, "发送聊天消息(sdk)...chatMessage.......发送成功..termIdList:" + GsonUtil.gsonString(sendMessageTerms) + "   message:" + message);
                ChatModel model = new ChatModel();
                model.setToTermIdList(sendMessageTerms);
                model.setContent(message);
                ControlEvent.getInstance().updateSendMessage(model);
            }
        }
    }

    @Override
    public String getLivePalyUrl() {
        return liveplayurl;
    }

    @Override
    public void setLivePalyUrl(String liveplayurl) {
        this.liveplayurl = liveplayurl;
    }

    @Override
    public void setStreamVolme(boolean speakerflag) {
    }

    @Override
    public void restAudio() {
        if (audioManager != null) {
            log.E("LocalControlModelImpl...1111....restAudio。。setMode。defaultMode:" + defaultMode + " getMode： " + audioManager.getMode());
            // The mode is restored only if the meeting changed it.
            if (currentMode != defaultMode) {
                audioManager.setMode(defaultMode);
                log.E("LocalControlModelImpl...222..BluetoothStatusReceiver...restAudio。。setMode。defaultMode:" + defaultMode + " getMode： " + audioManager.getMode() + "   isBluetoothEnable:" + isBluetoothEnable);
                // changeCloseBluetooth calls setAudioMode, which changes the mode again, so
                // defaultMode is applied a second time after closing SCO.
                if (isBluetoothEnable) {
                    changeCloseBluetooth();
                    audioManager.setMode(defaultMode);
                }
            }
            if (afChangeListener != null) {
                audioManager.abandonAudioFocus(afChangeListener);
            }
            log.E("LocalControlModelImpl。。。restAudio。。。。currentColume：" + currentColume);
        }
        // Nulled even if it was already null. Later routing calls then return early, and the next
        // initAudio builds a fresh manager.
        audioManager = null;
    }

    @Override
    public void openOrCloseSpeaker(int speakMode, boolean isPrompt) {
        // speakMode: 0 听筒, 1 扬声器
        if(audioManager==null){
            return;
        }
        log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..扬声器start..speakMode:" + speakMode + "  ..isBluetoothEnable=" + isBluetoothEnable + "     isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "     isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "   currentMode:" + currentMode + "     currentColume:" + currentColume);
        try {
            speakState = speakMode;
            if (meetingServer != null) {
                meetingServer.setSpeakerMode(speakState);
            }
            // Choosing the earpiece removes code 1, and choosing the loudspeaker adds it, so the
            // queue records the user's last speaker choice.
            if (speakState == 0) { //现在是听筒模式，所以就设置蓝牙的队列
                updateSpeakerQueue(1, false);
                if (isBluetoothEnable) {
                    log.E("LocalControlModelImpl....openOrCloseSpeaker.BluetoothStatusReceiver...听筒模式,连接蓝牙...");
                    // With Bluetooth up, the earpiece means the headset. Passing true makes
                    // changeOpenBluetooth stop and restart SCO even when it is already on.
                    changeOpenBluetooth(true);
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    currentMode = audioManager.getMode();
                    // The saved volume is reapplied and then read back, so currentColume holds
                    // whatever the device accepted for this route.
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    audioManager.setSpeakerphoneOn(false);
                    log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..听筒模式...currentColume:" + currentColume + "   currentMode:" + currentMode);
                }
            } else { //现在是外放模式，设置蓝牙的队列 用来判断是否需要连接蓝牙
                updateSpeakerQueue(1, true);
                if (isBluetoothEnable) {
                    // SCO is stopped, and the calling thread then sleeps one second before the
                    // loudspeaker is turned on. A call from the UI thread blocks it for that
                    // second.
                    changeCloseBluetooth();// 断开蓝牙
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    audioManager.setSpeakerphoneOn(true);
                    // The mode is read after the loudspeaker change, so currentMode reflects the
                    // final state.
                    currentMode = audioManager.getMode();
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..外放模式,断开蓝牙...currentColume:" + currentColume + "   currentMode:" + currentMode + "    isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() + "   isBluetoothScoOn:" + audioManager.isBluetoothScoOn());
                } else {
                    audioManager.setSpeakerphoneOn(true);
                    currentMode = audioManager.getMode();
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, currentColume, AudioManager.FLAG_PLAY_SOUND);
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("LocalControlModelImpl....openOrCloseSpeaker..BluetoothStatusReceiver..外放模式...currentColume：" + currentColume + "   currentMode:" + currentMode + "    isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn());
                }
            }
            log.E("LocalControlModelImpl...openOrCloseSpeaker....扬声器..BluetoothStatusReceiver...... isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() + "   isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + " ....currentColume：" + currentColume + "   isToast:" + isPrompt + "    getMode:" + audioManager.getMode());
            ControlEvent.getInstance().localSpeakBack(isPrompt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getBluetoothStatus() {
        log.E("LocalControlModelImpl....BluetoothStatusReceiver..... isBluetoothEnable:" + isBluetoothEnable);
        return isBluetoothEnable;
    }

    @Override
    public void setBluetoothStatus(boolean isBluetoothenable) {
        this.isBluetoothEnable = isBluetoothenable;
    }

    /**
     * 设置音频模式
     */
    public void setAudioMode() {
        if (audioManager==null){
            return;
        }
        log.E("BluetoothStatusReceiver..setAudioMode...SDK_INT:" + Build.VERSION.SDK_INT + " getMode： " + audioManager.getMode() + " ： " + PlatFormTypeUtil.isBox());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String model = Build.MODEL;
            log.E("BluetoothStatusReceiver..当前手机的型号...model:" + model);
            if (!StringUtil.isEmptyOrNull(model.toString()) && model.toString().equals("SM-G5700")) {
                log.E("BluetoothStatusReceiver..............setAudioMode....00........AUDIO_MODEL_0:");
                audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL_0);
            } else if (PlatFormTypeUtil.is3c()) {
                log.E("BluetoothStatusReceiver..............setAudioMode....11........AUDIO_MODEL_0:");
                audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL_0);
            } else {
                log.E("BluetoothStatusReceiver..............setAudioMode....22........AUDIO_MODEL:");
                audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL);
            }
        } else {
            log.E("BluetoothStatusReceiver..............setAudioMode....33........AUDIO_MODEL_0:");
            audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL_0);
        }
        log.E("BluetoothStatusReceiver...setAudioMode....getMode:" + audioManager.getMode());
    }

    @Override
    public void updateSpeakerQueue(int type, boolean isPut) {
        try {
            if (speakerQueue == null) {
                speakerQueue = new ArrayList<>();
            }
            // An add on an empty list goes straight to the final else. Every remove, and every add
            // on a non-empty list, goes through the duplicate scan.
            if (speakerQueue.size() > 0 || !isPut) {
                boolean isCache = false;
                if (isPut) {//添加
                    for (int i = 0; i < speakerQueue.size(); i++) {
                        // The Integer element is unboxed against the int type, so the values are
                        // compared rather than the references.
                        if (speakerQueue.get(i) == type) { //已存在
                            isCache = true;
                            break;
                        }
                    }
                    if (isCache == false) {
                        speakerQueue.add(type);
                    }
                } else { //删除
                    for (int i = 0; i < speakerQueue.size(); i++) {
                        if (speakerQueue.get(i) == type) {
                            isCache = true;
                            // The loop breaks right after removing, so index shifting after the
                            // removal is never reached.
                            speakerQueue.remove(i);
                            break;
                        }
                    }
                }
            } else {
                speakerQueue.add(type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCallPhone(int call) {
        this.call = call;
    }

    @Override
    public int getCallPhone() {
        return call;
    }

    @Override
    public void setCacheBluetooth(boolean isBluetooth) {
        this.cacheBluetooth = isBluetooth;
    }

    @Override
    public boolean getCacheBluetooth() {
        return cacheBluetooth;
    }

    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public int getFocusChange() {
        return currentFocusChange;
    }

    @Override
    public void resetAudioMode() {
        try {
            log.E("BluetoothStatusReceiver.....resetAudioMode......挂断电话,重置音频模式..........getMode:" + audioManager.getMode());
            setAudioMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAllowLabel() {
        return isAllowLabel;
    }

    @Override
    public void setAllowLabel(boolean isLable) {
        this.isAllowLabel = isLable;
    }

    @Override
    public void changeSendDualVideoStatus(SRConfigureDualVideo configureDualVideo) {
        if (this.meetingControlService!=null){
            this.meetingControlService.ChangeSendDualVideoStatus(configureDualVideo);
        }
    }

    @Override
    public boolean getSpeakerQueue(int type) {
        try {
            if (speakerQueue != null && speakerQueue.size() > 0) {
                for (int i = 0; i < speakerQueue.size(); i++) {
                    if (speakerQueue.get(i) == type) { //已存在
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void resetBluetooth(boolean isBluetoothEnabled, boolean isBTreset) {
        log.E("resetBluetooth....BluetoothStatusReceiver...........isBluetooth：" + isBluetoothEnabled+"  isBluetoothEnable:"+isBluetoothEnable);
        if (!isBluetoothEnabled) { // 主动断开
            if (audioManager==null){
                return;
            }
            log.E("resetBluetooth....BluetoothStatusReceiver....断开蓝牙.......");
            changeCloseBluetooth();
            isBluetoothEnable = false;
        } else {
            if (!isBluetoothEnable) { //未连接，此时则主动切换到听筒模式
                log.E("resetBluetooth....BluetoothStatusReceiver....听筒模式..00.....");
                // The flag is set before openOrCloseSpeaker runs. That call then sees Bluetooth as
                // up and routes the earpiece to SCO through changeOpenBluetooth(true).
                isBluetoothEnable = true;
                openOrCloseSpeaker(0, false);
            } else if (speakState == 1) {
                log.E("resetBluetooth....BluetoothStatusReceiver....听筒模式...11....");
                openOrCloseSpeaker(0, false);
            } else {
                log.E("resetBluetooth........BluetoothStatusReceiver....连接蓝牙....isReset:" + isBTreset);
                // Already on Bluetooth with the earpiece selected, so only SCO is refreshed.
                // isBTreset decides whether it is stopped and restarted first.
                changeOpenBluetooth(isBTreset);
            }
        }
    }


    /**
     * Opening routes audio to SCO without a forced restart, sets speakState to 0 and posts a
     * speaker event. Closing depends on code 2 and isHead: it may switch to the earpiece, do
     * nothing, or fall back to the loudspeaker.
     */
    private void openOrCloseBlue(boolean openBule) {
        if (audioManager==null){
            return;
        }
        boolean isHaveBlueQueue = getSpeakerQueue(2);
        if (openBule) { //打开了蓝牙，切换到听筒模式
            if (isHaveBlueQueue) {
                // When code 2 is present and Bluetooth takes over, isHead is cleared. A later
                // close then takes the switch-to-earpiece path instead of the do-nothing path.
                isHead = false;
            }
            if (audioManager != null) {
                log.E("LocalControlModelImpl..打开蓝牙start...BluetoothStatusReceiver...isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
                changeOpenBluetooth(false);
                speakState = 0;//现在是听筒模式 切换蓝牙
                ControlEvent.getInstance().localSpeakBack(false);
                log.E("LocalControlModelImpl..打开蓝牙end...BluetoothStatusReceiver..isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
            }
        } else {
            if (isHaveBlueQueue) {
                // The first close with code 2 present marks isHead, closes SCO and selects the
                // earpiece. A second close while isHead is true only logs.
                if (!isHead) {
                    isHead = true;
                    if (audioManager != null) {
                        log.E("openOrCloseBlue....BluetoothStatusReceiver...关闭蓝牙.......");
                        changeCloseBluetooth();
                    }
                    openOrCloseSpeaker(0, false);
                } else {
                    log.E("openOrCloseBlue....BluetoothStatusReceiver...耳机已经连接了..");
                }
            } else { //关闭了蓝牙
                if (audioManager != null) {
                    log.E("LocalControlModelImpl...关闭蓝牙start...BluetoothStatusReceiver..isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
                    changeCloseBluetooth();
                    // The speaker event is posted only when the loudspeaker actually had to be
                    // switched on. speakState becomes 1 in both cases.
                    if (!audioManager.isSpeakerphoneOn()) {//开启外放
                        log.E("openOrCloseBlue....BluetoothStatusReceiver...打开扬声器...");
                        audioManager.setSpeakerphoneOn(true);
                        ControlEvent.getInstance().localSpeakBack(false);
                    } else {
                        log.E("openOrCloseBlue....BluetoothStatusReceiver...关闭蓝牙时扬声器已经打开了");
                    }
                    speakState = 1;//现在是扬声器模式 关闭蓝牙
                    log.E("openOrCloseBlue....BluetoothStatusReceiver...关闭蓝牙end.....isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + " isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
                }
            }
        }
    }

    @Override
    public int getCacheLocalSpeak() {
        return cacheLocalSpeak;
    }

    @Override
    public void setCacheLocalSpeak(int speak) {
        this.cacheLocalSpeak = speak;
    }

    @Override
    public boolean getCacheLocalMic() {
        return cacheLocalMic;
    }

    @Override
    public void setCacheLocalMic(boolean localMicState) {
        this.cacheLocalMic = localMicState;
    }

    @Override
    public int allMuteOrUnMute(boolean isMute) {
        int status = -1;
        if (meetingControlService != null) {
            status = meetingControlService.muteAllAudio(isMute);
        }
        if (status == 0) {
            allMuteState = isMute;
        }
        return status;
    }

    @Override
    public int handUp(boolean handUp) {
        log.E("LocalControlModelImpl....isHandUp: " + handUp);
        int status = -1;
        if (meetingControlService != null) {
            status = meetingControlService.handUp(handUp);
            log.E("LocalControlModelImpl....isHandUp: " + handUp+" handUp:"+status);
        }
        if (status == 0) {
            ControlEvent.getInstance().localHandUp(handUp);
        }
        return status;
    }

    @Override
    public int rspWhoHandUp( PermissionHandUp permissionHandUp) {
        int status = -1;
        if (meetingControlService != null) {
            status = meetingControlService.rspWhoHandUp(permissionHandUp);
            log.E("LocalControlModelImpl....rspWhoHandUp: " + permissionHandUp.isIspermission()+" handUp:"+status);
        }
        return status;
    }

    @Override
    public int putAllHandDown() {
        int status = -1;
        if (meetingControlService != null) {
            status = meetingControlService.putAllHandDown();
            log.E("LocalControlModelImpl.....putAllHandDown:" + status);
        }
        return status;
    }

    @Override
    public int removeTerminal(int termid) {
        int status = -1;
        if (meetingControlService != null) {
            status = meetingControlService.removeTerminal(termid);
        }
        return status;
    }

    @Override
    public int setMasterId(int termId) {
        int status = -1;
        if (meetingControlService != null) {
            status = meetingControlService.setMasterId(termId);
        }
        log.E("LocalControlModelImpl.....setMasterId.....setMaster=" + status);
        if (status == 0) {
            SDKBackEvent.getInstance().onMasterTransferCallBack(termId);
        }
        return status;
    }

    @Override
    public int changeName(String name) {
        int status = -1;
        if (meetingControlService != null) {
            status = meetingControlService.changeName(name);
        }
        return status;
    }


    @Override
    public void getSendStreamInfo(int id) {
        if (meetingControlService!=null){
            meetingControlService.getSendStreamInfo(id);
        }
    }

    @Override
    public void getRecvStreamInfo(int id) {
        if (meetingControlService!=null){
            meetingControlService.getRecvStreamInfo(id);
        }
    }

    @Override
    public int lockOrUnLockVideo(int lock_id, boolean islock, int setLockSrcid) {
        int status = -1;
        if (meetingControlService != null) {
            if (lockSrcidList == null) {
                lockSrcidList = new ArrayList<Integer>();
            } else {
                lockSrcidList.clear();
            }
            lockSrcidList.add(setLockSrcid); // 要锁定的id
            log.E("lockOrUnLockVideo.....焦点视频（sdk）.........lock_id:" + lock_id+"    setLockSrcid:"+setLockSrcid+"    isLock:"+islock);
            status = meetingControlService.lockOrUnLock(lock_id, lockSrcidList, islock);
        }
        return status;
    }

    @Override
    public void SetUserCmdToEngine(String[] params) {
        if (meetingControlService!=null){
            meetingControlService.SetUserCmdToEngine(params);
        }

    }

    @Override
    public void setRunningStatusNotify(int timeDout, int type, String reason) {
        if (meetingServer!=null){
            meetingServer.setRunningStatusNotify(timeDout,type,reason);
        }
    }

    @Override
    public void clear() {
        restAudio();
        clearModelData();
        if (speakerQueue!=null) {
            speakerQueue.clear();
        }
        speakerQueue = null;
        isHead = false;
        isBluetoothEnable = false;
        speakState = 1;
        cacheLocalSpeak = 1;//默认扬声器
        allMuteState = false;
        cacheLocalMic = false;
        micStates = false;
        // After this, getInstance builds a new object with default instance fields. The static
        // volume and mode values remain.
        instance = null;
        audioManager = null;
    }

    @Override
    public void clearModelData() {
        // Releases the audio setup and resets the sensor flag, but keeps the speaker, Bluetooth
        // and meeting state.
        restAudio();
        isonSensorChanged = false;
        log.E("LocalControlModelImpl...openOrCloseSpeaker...clearModelData........BluetoothStatusReceiver...speakState:" + speakState);
    }

    @Override
    public boolean getSensorEventStatus() {
        return isonSensorChanged;
    }

    @Override
    public void setSensorEventStatus(boolean isonsensorchanged) {
        this.isonSensorChanged = isonsensorchanged;
    }

    @Override
    public void openOrCloseLocalCamera(boolean isOpen, int suid, List<Integer> cameraList) {
        if (meetingServer == null) {
            return;
        }
        if (isOpen) {
            log.E("openOrCloseLocalCamera...打开本地相机(sdk)..." + suid + " cameraList： " + cameraList.toString());
            meetingServer.openCamera(suid, cameraList);
        } else {
            log.E("openOrCloseLocalCamera....关闭本地相机(sdk)..");
            meetingServer.closeCamera(suid, cameraList);
        }
    }


    /**
     * Starts Bluetooth SCO with the loudspeaker off. If SCO is off, isReset first stops it and
     * waits one second. If SCO is already on, isReset false only refreshes currentColume, while
     * true runs the full restart.
     */
    private void changeOpenBluetooth(boolean isReset) {
        if (audioManager!=null) {
            log.E("changeOpenBluetooth.....BluetoothStatusReceiver..........isSleep:" + isReset + "   isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
            if (!audioManager.isBluetoothScoOn()) {
                log.E("changeOpenBluetooth......BluetoothStatusReceiver...start连接蓝牙.......isSleep:" + isReset);
                if (isReset) {
                    audioManager.stopBluetoothSco();//先断开蓝牙
                    // 断开蓝牙后，不能马上去连接
                    try {
                        // Blocks the calling thread for one second between stopping and starting
                        // SCO.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);//连接蓝牙前的音量
                // The communication mode is set before SCO starts, and the loudspeaker is turned
                // off after it.
                audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL);
                audioManager.startBluetoothSco();//再打开蓝牙
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
                // A volume of 0 is raised to 5 so the headset is audible. For example, 0 read
                // before connecting becomes 5, and currentColume then reads 5.
                if (currentColume == 0) {
                    audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 5, AudioManager.FLAG_PLAY_SOUND);
                }
                currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                log.E("changeOpenBluetooth........AudioManager..end连接蓝牙....BluetoothStatusReceiver...isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "   currentColume:" + currentColume + "   isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
            } else {
                if (!isReset) {
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("changeOpenBluetooth.........BluetoothStatusReceiver.蓝牙已经连接成功了.......    isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "    isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() + "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "    currentColume:" + currentColume + "   getMode:" + audioManager.getMode());
                } else { //需要断开重新连接
                    log.E("changeOpenBluetooth......BluetoothStatusReceiver...需要断开重新连接.......isSleep:" + isReset);
                    audioManager.stopBluetoothSco();//先断开蓝牙
                    // 断开蓝牙后，不能马上去连接
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);//连接蓝牙前的音量
                    audioManager.setMode(ConfigureModelImpl.AudioStreamModel.AUDIO_MODEL);
                    audioManager.startBluetoothSco();//再打开蓝牙
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setSpeakerphoneOn(false);
                    if (currentColume == 0) {
                        audioManager.setStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model, 5, AudioManager.FLAG_PLAY_SOUND);
                    }
                    currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                    log.E("changeOpenBluetooth.........BluetoothStatusReceiver.....end连接蓝牙1111111.......    isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "    isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn() + "    isBluetoothScoOn:" + audioManager.isBluetoothScoOn() + "    currentColume:" + currentColume + "   getMode:" + audioManager.getMode());
                }
            }
        }
    }

    /**
     * setAudioMode runs first, so the mode is reapplied even when SCO is already off. If SCO is
     * on, it is stopped and switched off without rereading the volume. If SCO is off, only
     * currentColume is refreshed.
     */
    private void changeCloseBluetooth() {
        if (audioManager!=null) {
            setAudioMode();
            if (audioManager.isBluetoothScoOn()) {
                log.E("LocalControlModelImpl....changeCloseBluetooth..BluetoothStatusReceiver...断开蓝牙....");
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                log.E("LocalControlModelImpl....changeCloseBluetooth...BluetoothStatusReceiver..断开蓝牙后的音頻....currentColume:" + currentColume + "    currentColume:" + currentColume);
            } else {
                currentColume = audioManager.getStreamVolume(ConfigureModelImpl.AudioStreamModel.STREAM_Model);
                int mode = audioManager.getMode();
                log.E("LocalControlModelImpl....changeCloseBluetooth..BluetoothStatusReceiver..蓝牙已经断开了.......   isSpeakerphoneOn:" + audioManager.isSpeakerphoneOn() + "    currentColume:" + currentColume + "    mode:" + mode);
            }
        }
    }
}
