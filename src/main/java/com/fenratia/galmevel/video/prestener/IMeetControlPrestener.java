/*
 * Declares in-meeting controls for a presenter. These cover local camera, microphone and speaker;
 * volume; muting everyone; hand raising; recording and live streaming; locking the meeting; chat;
 * dual-video status; and Bluetooth and headset routing. Many members are setter and getter pairs
 * that keep state between calls, such as mic state, call phone and the cached mic, speaker and
 * Bluetooth values. Several calls return an int, and hand raising and its reply are documented to
 * return 0 every time.
 */
package com.fenratia.galmevel.video.prestener;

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

public interface IMeetControlPrestener {

    /***
     * meetControl 显示meet界面
     * @param activity
     */
    void meetControl(Activity activity, String tilte, MemberInfo memberInfo, boolean isTwoScreen, String term);
    /***
     * openOrCloseLocalCamera 打开或关闭本地摄像头
     * @param isOpenOrClose
     *  true:打开
     *  false:关闭
     */
    void openOrCloseLocalCamera(boolean isOpenOrClose, int deviceId, List<Integer> numbers);


    /***
     * void openOrCloseLocalMicAudio 打开关闭本地音频
     * @param isOpenOrClose
     * true：打开
     * false：关闭
     */
    void openOrCloseLocalMicAudio(boolean isOpenOrClose);

    /***
     * initAudio 初始化音频
     * @param activity
     */
    void initAudio(Activity activity, onRequestAudioListener requestAudioListener);

    void localSpeak();

    void openLocalSpeakMode(int locakMode, boolean isOpenOrClose);

    void openOrCloseLocalSpeak(int type);


    boolean getMicState();

    void setMicState(boolean isMicState);

    int getSpeakState();

    int localMicAudio(Activity activity, int mode);


    void setStreamVolme(boolean isAdd);

    /**
     * allMuteOrUnAllMute returns nothing, while allMuteOrUnForceMute returns an int. The
     * forced-mute flag itself is stored and read through setForceMute and isForceMute.
     */
    void allMuteOrUnAllMute(boolean isMute);

    int allMuteOrUnForceMute(boolean isMute);

    boolean getBluetoothStatus();

    void setHeadset(boolean isInsert);

    boolean getHeadState();

    int getOnliveConfState();

    /***
     * setRunningStatusNotify 视屏控制
     * @param type
     * 0:视屏切换到前台
     * 1:视屏切换到后台
     * @param term
     * @param displayName
     */
    void setRunningStatusNotify(int type, int term, String displayName);

    /***
     * handUp 申请发言
     * @param enable
     * 0：取消举手(ID)
     * 1：申请举手
     * @return
     * 0：统一返回0
     */
    int handUp(boolean enable);

    /***
     * 回应与会者的举手申请
     * @param
     * 1：同意举手
     * 0：拒绝举手
     * @return
     * 0：统一返回0
     */
    int rspWhoHandUp(PermissionHandUp permissionHandUp);

    int putAllHandDown();


    void getRecvStreamInfo(int isAll);

    void getSendStreamInfo(int isAll);


    void setOutputDeviceVolume(int isAll);







    boolean getSpeakerQueue(int id);

    int getFocusChange();

    int getMeetingRecord();
    //设置混屏参数
    void setStartOrStopRecordingMeet(int isStartOrStop, List<SRMediaPScreenInfo> srMediaPScreenInfos);

    //开始推流
    void startOrStopOnlive(LiveSetting setting, int isStartOrStop, List<SRMediaPScreenInfo> srMediaPScreenInfos);

    void resetAudioDevice();

    void changeName(String isAll, int id);

    String getLivePalyUrl();

    /***
     * setlockOrUnLockConf 是否锁定会议
     * @param state
     * true：锁定会议
     * false：解锁会议
     */
    void setlockOrUnLockConf(boolean state);

    /***
     * sendConfMessage 发送会议聊天消息
     * @param lists
     * 群发/私发 自己定义
     */
    void sendConfMessage(List<SendMessageTerm> lists, String mData);

    void setLockVideo(int num,int num1);

    /**
     * This flag pair is declared apart from setlockOrUnLockConf, so storing the flag and
     * requesting a lock are separate calls.
     */
    void setLockConfState(boolean lockConfState);

    boolean isLockConfState();

    void setAllowLabel(boolean allowLabel);

    boolean isAllowLabel();

    void setSensorEventChange(boolean isChange);

    void changeSendDualVideoStatus(SRConfigureDualVideo srConfigureDualVideo);

    BluetoothAdapter getBluetoothAdapter();

    void onBluetoothStatus(int status);

    void resetBluetooth(boolean bluetooth, boolean bluetoothStatus);

    void setCacheBluetooth(boolean isCacheBluetooth);

    boolean getCacheBluetooth();



    void setCallPhone(int isCallPhone);

    int getCallPhone();

    /**
     * The cache pairs for mic, speaker and Bluetooth hold values separate from getMicState,
     * getSpeakState and getBluetoothStatus. The speaker value is an int here, as in getSpeakState.
     */
    void setCacheLocalMic(boolean isMicState);

    boolean getCacheLocalMic();

    void setCacheLocalSpeak(int isSpeakState);

    int getCacheLocalSpeak();

    void clearData();

    void setForceMute(boolean isForceMute);

    boolean isForceMute();

    void SetUserCmdToEngine(String[] wParam) ;

    boolean isHandUp();
}
