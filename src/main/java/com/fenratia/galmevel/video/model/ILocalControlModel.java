/*
 * Contract for the local endpoint's controls in a meeting: audio setup and devices, microphone,
 * speaker, camera, Bluetooth, hand raising, muting, locking, recording, live streaming and
 * messaging. Most operations are either void commands or methods returning an int whose meaning is
 * not defined here. Alongside them sit getter and setter pairs for cached state. localMicAudio and
 * mute take an IMeetVideoModel, so these controls act with the meeting model passed in rather than
 * on their own.
 */
package com.fenratia.galmevel.video.model;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.fenratia.galmevel.video.listener.onRequestAudioListener;
import com.fenratia.galmevel.video.model.entry.MemberInfo;

import java.util.List;

import org.fenratia.galmevel.entry.LiveSetting;
import org.fenratia.galmevel.entry.PermissionHandUp;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRMediaPScreenInfo;
import org.fenratia.galmevel.entry.SendMessageTerm;

public interface ILocalControlModel {
    void initAudio(Activity meetActivity, onRequestAudioListener audioListener);

    void restAudio();

    /**
     * Takes the meeting model as an argument, so a caller needs an IMeetVideoModel in hand before
     * changing local mic or mute state.
     */
    void localMicAudio(boolean status, int masterID, IMeetVideoModel meetVideoModel);

    void mute(boolean isMute, int currentID, IMeetVideoModel meetVideoModel);

    void delParticipants(int currentID);

    void openOrCloseLocalCamera(boolean open, int termId, List<Integer> list);

    void setMicState(boolean state);

    boolean getMicState();

    int setMasterId(int termId);

    int allMuteOrUnMute(boolean mute);

    int removeTerminal(int termId);

    int allMuteOrUnForceMute(boolean mute);

    int getSpeakerState();

    void openOrCloseSpeaker(int currentId, boolean open);

    int lockOrUnLockVideo(int termID, boolean open, int type);

    int changeName(String nickname);

    int handUp(boolean isHandUp);

    int rspWhoHandUp(PermissionHandUp permissionHandUp);


    int putAllHandDown();

    void sendConfMessage(List<SendMessageTerm> list, String str);

    BluetoothAdapter getBluetoothAdapter();

    void setBluetoothStatus(boolean connectBluetooth);

    boolean getBluetoothStatus();

    void onBluetoothStatus(int status);

    void SetUserCmdToEngine(String[] permission);
    void setForceMute(boolean isForceMute);

    boolean isForceMute();

    /**
     * setlockOrUnLockConf and setLockConfState are separate methods differing in case; only
     * isLockConfState reads a lock value back.
     */
    void setlockOrUnLockConf(boolean isLock);

    void setLockConfState(boolean isLock);

    boolean isLockConfState();

    int getOnliveConfState();

    void setOnliveConfState(int confState);

    int  getMeetingRecord();
    void setMeetingRecord(int confState);

     int getCallPhone();
     void setCallPhone(int confState);

     void setMeetingInvite(MemberInfo memberInfo, String mEntCode,int dialType, String phoneName, String phoneNumber,int sipproto,String mPassword,String mDomain);

    void setHeadState(boolean headState);

    boolean getHeadState();

    void setRunningStatusNotify(int camerawrong,int camerastop,String packageName);
    int getFocusChange();

    void resetAudioMode();

    void setStreamVolme(boolean mode);

    void setCacheLocalMic(boolean open);

    boolean getCacheLocalMic();

    /**
     * The speaker cache is an int, while the mic and Bluetooth caches are booleans, and
     * openOrCloseSpeaker takes a boolean.
     */
    void setCacheLocalSpeak(int open);

    int getCacheLocalSpeak();

    void setCacheBluetooth(boolean open);

    boolean getCacheBluetooth();

    boolean getSensorEventStatus();

    void setSensorEventStatus(boolean status);

    void setStartOrStopRecordingMeet(int recordingType, List<SRMediaPScreenInfo> list);

    void updateSpeakerQueue(int termId, boolean isAddSpeaker);

    boolean getSpeakerQueue(int termId);

    /**
     * clear and clearModelData are declared side by side, as in ICameraModel and IMeetVideoModel.
     */
    void clear();

    void clearModelData();

    void startOrStopOnlive(LiveSetting setting, int interactive, List<SRMediaPScreenInfo> list);

    String getLivePalyUrl();

    void setLivePalyUrl(String livePalyUrl);

    /**
     * Both return void, so stream info never comes back through these calls.
     */
    void getSendStreamInfo(int streamType);
    void getRecvStreamInfo(int streamType);

    void changeSendDualVideoStatus(SRConfigureDualVideo configureDualVideo);
    void setAllowLabel(boolean isAllowLabel);
    boolean isAllowLabel();

    void resetBluetooth(boolean res, boolean isHeadPhone);

    void resetAudioDevice();

    void setOutputDeviceVolume(int volume);
}
