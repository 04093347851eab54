/*
 * Presenter that turns meeting UI actions into calls on three models: a local control model for
 * mic, speaker, headset, Bluetooth, camera, hand-up and conference commands, a meeting video model
 * that holds the member list, master id, current term id and lock state, and a camera model. Most
 * methods forward directly, while the mic, headset, speaker-routing, member-control and focus-lock
 * methods first read model state to choose which call to make. After a success code of 0 the video
 * model is updated so its view matches what the control model did. Bluetooth and headset events
 * share the bluetoothTime field, so onBluetoothStatus must run before setHeadset for that headset
 * broadcast to be skipped.
 */
package com.fenratia.galmevel.video.prestener.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.listener.onRequestAudioListener;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.ILocalControlModel;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.bean.Term;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.impl.CameraModelImpl;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.model.impl.LocalControlModelImpl;
import com.fenratia.galmevel.video.model.impl.MeetVideoModelImpl;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.util.RequestPermissionsUtil;
import com.fenratia.galmevel.video.util.SRUtil;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.galmevel.entry.LiveSetting;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.PermissionHandUp;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRMediaPScreenInfo;
import org.fenratia.galmevel.entry.SendMessageTerm;

/**
 * Every model reference is filled in the constructor, so each instance works on the models
 * returned by their getInstance methods.
 */
public class MeetControlPrestenerImpl implements IMeetControlPrestener {
    /**
     * Set to true inside the audio-permission callback of localMicAudio and never set back to
     * false in this class, so it stays true for every later call.
     */
    boolean tipMicState = false;

    private String TAG = MeetControlPrestenerImpl.class.getName();
    private ICameraModel cameraModel = null;
    /**
     * Time in milliseconds of the last onBluetoothStatus call, or 0 once setHeadset has handled a
     * broadcast outside the skip window.
     */
    private long bluetoothTime = 0;
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    ILocalControlModel meetControlModel = null;
    IMeetVideoModel meetVideoModel = null;

    public MeetControlPrestenerImpl() {
        meetControlModel = LocalControlModelImpl.getInstance();
        meetVideoModel = MeetVideoModelImpl.getInstance();
        cameraModel = CameraModelImpl.getInstance();
    }

    /**
     * Toggles the local mic and returns a code: 1 when muting, 0 when unmuting and tipMicState is
     * already true, 2 or 3 when a force-muted non-master raises or lowers the hand instead, 4 for
     * such a member when termId is 3, and -1 otherwise or on NullPointerException.
     */
    @Override
    public int localMicAudio(final Activity mContext, int termId) {
        try {
            boolean micState = meetControlModel.getMicState();
            log.I("localMicAudio.......当前mic状态：" + micState);
            int state = -1;
            // A true mic state goes with muting: the else branch below sets it to true and sends
            // the mute call.
            if (micState) {
                log.I("SRVideoActivity...localMicAudio......isForceMute:" + meetControlModel.isForceMute()
                        + " getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                // A member force-muted by someone other than itself as master cannot unmute, so
                // the button toggles the hand-up state instead; the master is exempt because its
                // own id equals the current term id.
                if (meetControlModel.isForceMute() && meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {
                    if (termId == 3) {
                        state = 4;
                    } else {
                        if (meetVideoModel.isHandUp()) {
                            state = 3;
                            meetControlModel.handUp(false);
                        } else {
                            state = 2;
                            meetControlModel.handUp(true);
                        }
                    }
                } else {
                    // The unmute runs only after audio permission is granted, and it also stores a
                    // false mic state.
                    RequestPermissionsUtil.getInstance().initAudioPermission(mContext, 103, new RequestPermissionsUtil.AudioPermissionsListener() {
                        @Override
                        public void onAudio() {
                            tipMicState = true;
                            meetControlModel.setMicState(false);
                            openOrCloseLocalMicAudio(false);
                        }
                    });
                    // This check runs straight after the permission request, so the result is 0
                    // only if tipMicState was already true at this point; otherwise it stays -1.
                    if (tipMicState) {
                        state = 0;
                    }
                }
            } else {// 开启静音(sdk)
                state = 1;
                meetControlModel.setMicState(true);
                openOrCloseLocalMicAudio(true);
            }

            return state;

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void openOrCloseLocalMicAudio(boolean isOpen) {
        if (isOpen) {
            log.E("SRVideoActivity...localMicAudio...设置静音(sdk)");
            meetControlModel.localMicAudio(true, meetVideoModel.getCurrentTermId(), meetVideoModel);
        } else {
            // Same forced-mute rule as localMicAudio: when the current term is not the master, the
            // unmute is skipped and only logged.
            if (meetControlModel.isForceMute() && meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {
                log.E("被主持人强制静音了，不能取消静音.......openOrCloseLocalMicAudio.............");
            } else {
                log.E("SRVideoActivity...localMicAudio...设置取消静音(sdk)");
                meetControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);
            }
        }
    }

    @Override
    public void allMuteOrUnAllMute(boolean isStateOn) {
        int state = meetControlModel.allMuteOrUnMute(isStateOn);
        if (state == 0) {
            if (!isStateOn) {
                meetControlModel.setMicState(isStateOn);
            }
            meetVideoModel.updateTermListAllMute(isStateOn);
        }
    }

    @Override
    public void initAudio(Activity mContext, final onRequestAudioListener audioListener) {
        meetControlModel.initAudio(mContext, audioListener);
        if (meetControlModel.getBluetoothStatus()) {
            log.E("BluetoothStatusReceiver.....initAudio....openOrCloseSpeaker....已经连上蓝牙了.");
            ControlEvent.getInstance().localSpeakBack(true);
        } else {
            if (meetControlModel.getHeadState()) {
                log.E("BluetoothStatusReceiver.....initAudio....openOrCloseSpeaker....已经连上耳机了.");
                ControlEvent.getInstance().localSpeakBack(true);
            } else {
                int speakState = meetControlModel.getSpeakerState();
                log.E("BluetoothStatusReceiver....initAudio......openOrCloseSpeaker.....speakState：" + speakState + "   isSpeakerOn:" + ConfigureModelImpl.isSpeakerOn);
                // Any speaker state other than 1 routes to 0.
                if (speakState == 1) {
                    if (CommonUtils.isPad(mContext.getApplicationContext())) {
                        log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..006");
                        meetControlModel.openOrCloseSpeaker(1, true);
                    } else {
                        if (ConfigureModelImpl.isSpeakerOn) {
                            log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..005");
                            meetControlModel.openOrCloseSpeaker(1, true);
                        } else {
                            log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..004");
                            meetControlModel.openOrCloseSpeaker(0, true);
                        }
                    }
                } else {
                    log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..003");
                    meetControlModel.openOrCloseSpeaker(0, true);
                }
            }
        }
    }

    @Override
    public boolean getMicState() {
        return meetControlModel.getMicState();
    }

    @Override
    public void setMicState(boolean micState) {
        meetControlModel.setMicState(micState);
    }

    @Override
    public int getSpeakState() {
        return meetControlModel.getSpeakerState();
    }

    @Override
    public void setHeadset(boolean status) {
        // The headset state is recorded in the speaker queue before the early return below, so it
        // is stored even when the broadcast is skipped.
        meetControlModel.updateSpeakerQueue(2, status);
        // A headset event within 2 seconds of a Bluetooth event is dropped while Bluetooth is
        // connected. The seconds come from integer division, so 2999 ms gives 2 and is skipped,
        // while 3000 ms gives 3 and is handled.
        if (bluetoothTime > 0 && meetControlModel.getBluetoothStatus() && ((System.currentTimeMillis() - bluetoothTime) / 1000) <= 2) {
            log.E("setHeadset...openOrCloseSpeaker...同时收到蓝牙和耳机消息时，忽略耳机广播.....");
            return;
        }
        // Clearing the timestamp means the skip window applies only until the first headset event
        // that gets past it.
        bluetoothTime = 0;
        // Queue type 3 is queried here, while type 2 was just updated with the headset state.
        boolean isQueue = meetControlModel.getSpeakerQueue(3);
        if (status) {
            if (isQueue) {
                // On plug-in, resetBluetooth is called with false when the type-3 queue entry is
                // set, and the speaker switches to 0 only if a headset was not already recorded.
                meetControlModel.resetBluetooth(false, false);
            }
            if (!meetControlModel.getHeadState()) {
                log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..002");
                meetControlModel.openOrCloseSpeaker(0, false);
            } else {
                log.E("setHeadset...openOrCloseSpeaker...已经连上耳机了..0.....");
            }
        } else {
            if (isQueue) {
                // On unplug, resetBluetooth is called with true when the type-3 queue entry is
                // set; otherwise the speaker is switched on only if its state is 0.
                meetControlModel.resetBluetooth(true, false);
            } else {
                log.E("setHeadset...openOrCloseSpeaker...是否打开扬声器.......getSpeakerState:" + meetControlModel.getSpeakerState());
                if (meetControlModel.getSpeakerState() == 0) {
                    log.E("BluetoothStatusReceiver.....openOrCloseSpeaker..001");
                    meetControlModel.openOrCloseSpeaker(1, false);
                }
            }
        }
        meetControlModel.setHeadState(status);
    }

    @Override
    public boolean getHeadState() {
        return meetControlModel.getHeadState();
    }

    @Override
    public void onBluetoothStatus(int state) {
        // The timestamp is stored before the event is forwarded, so a headset broadcast handled
        // right after it falls into the 2-second skip window in setHeadset.
        bluetoothTime = System.currentTimeMillis();
        meetControlModel.onBluetoothStatus(state);
    }

    @Override
    public void setSensorEventChange(boolean flag) {
        meetControlModel.setSensorEventStatus(flag);
    }

    @Override
    public void openOrCloseLocalCamera(boolean isCameraOn, int termId, List<Integer> masterVideos) {
        log.E("openOrCloseLocalCamera....相机...isCamera:" + isCameraOn + " termId:" + termId);
        meetControlModel.openOrCloseLocalCamera(isCameraOn, termId, masterVideos);
        if (isCameraOn) {
            meetVideoModel.updateLocalCameraState(true, masterVideos);
        } else {
            meetVideoModel.updateLocalCameraState(false, masterVideos);
        }
    }

    @Override
    public void setStreamVolme(boolean budle) {
        meetControlModel.setStreamVolme(budle);
    }

    @Override
    public void clearData() {
        meetControlModel.clear();
        meetVideoModel.clear();
        cameraModel.clear();
    }

    /**
     * Runs one member-list command picked by orderType; a string that matches no case does
     * nothing. A NullPointerException inside the switch is caught and printed, so the command is
     * then dropped part way.
     */
    @Override
    public void meetControl(final Activity mContext, String orderType, final MemberInfo memberInfo, boolean isVidoMute, String mDatakey) {
        log.E("MeetControlPrestenerImpl....meetControl : " + orderType + " getTername: " + memberInfo.getTername() + " getTermid: " + memberInfo.getTermid() + "  getSuid:" + memberInfo.getSuid() + " callOption:" + mDatakey);
        try {
            switch (orderType) {
                case "meet_control_hand_up"://举手
                    log.E("MeetControlPrestenerImpl..meetControl..举手 : " + meetVideoModel.isHandUp());
                    if (meetVideoModel.isHandUp()) {
                        meetControlModel.handUp(false);
                    } else {
                        meetControlModel.handUp(true);
                    }
                    break;
                case "mute_control":// 麦克风控制
                    // The mic command works on the local mic when the member is the current term,
                    // and on the remote member otherwise.
                    if (memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                        log.E("MeetControlPrestenerImpl..meetControl....麦克风控制....isIsmuted= " + memberInfo.isIsmuted() + " isForceMute:" + meetControlModel.isForceMute());
                        // A muted local member that is force-muted and not master toggles its
                        // hand. Any other muted local member is unmuted after audio permission is
                        // granted. An unmuted local member is muted at once.
                        if (memberInfo.isIsmuted()) {//false:ismuted=false即可以说话;true:ismuted= true不可以说话，被主持人禁言了
                            if (meetControlModel.isForceMute() && meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {// isForceMute 为true说明被主持人强制静音了
                                if (meetVideoModel.isHandUp()) {
                                    meetControlModel.handUp(false);
                                } else {
                                    meetControlModel.handUp(true);
                                }
                            } else {
                                RequestPermissionsUtil.getInstance().initAudioPermission(mContext, 103, new RequestPermissionsUtil.AudioPermissionsListener() {
                                    @Override
                                    public void onAudio() {
                                        meetControlModel.localMicAudio(false, memberInfo.getTermid(), meetVideoModel);
                                        //取消被主持人禁言
                                    }
                                });
                            }
                        } else {
                            meetControlModel.localMicAudio(true, memberInfo.getTermid(), meetVideoModel);
                        }
                    } else {
                        log.E("MeetControlPrestenerImpl..meetControl ....静音操作...isIsmuted=" + memberInfo.isIsmuted() + " getTermid:" + memberInfo.getTermid() + " isIshandup:" + memberInfo.isIshandup() + "  isForceMute:" + meetControlModel.isForceMute());
                        // For a remote muted member, a raised hand while force mute is on is
                        // answered with a true PermissionHandUp instead of a plain unmute.
                        if (memberInfo.isIsmuted()) {
                            if (meetControlModel.isForceMute() && memberInfo.isIshandup()) {//当前主持人给某个成员禁言；并且同意了举手;
                                PermissionHandUp who = new PermissionHandUp(memberInfo.getTermid(), true);
                                meetControlModel.rspWhoHandUp(who);
                            } else {
                                meetControlModel.mute(false, memberInfo.getTermid(), meetVideoModel);
                            }
                        } else {// 由某人禁言
                            meetControlModel.mute(true, memberInfo.getTermid(), meetVideoModel);
                        }
                    }
                    break;
                case "video_control":// 视频控制
                    // Only the local member's camera can be toggled, and only when the permission
                    // callback reports true. The cached camera state keeps the pre-toggle value:
                    // true before closing, false before opening.
                    if (memberInfo.getTermid() == meetVideoModel.getCurrentTermId()) {
                        RequestPermissionsUtil.getInstance().initCameraPermission(mContext, 104, new RequestPermissionsUtil.CameraPermissionsListener() {
                            @Override
                            public void onOpenOrCloseCamera(boolean isOpne) {
                                if (isOpne) {
                                    if (memberInfo.isIscamera_on()) {
                                        cameraModel.setCacheCameraState(true);
                                        CameraEvent.getInstance().colseLocalCamera(true);
                                    } else {
                                        cameraModel.setCacheCameraState(false);
                                        CameraEvent.getInstance().openLocalCamera(true);
                                    }
                                }
                            }
                        });
                    }
                    break;
                case "kick_out":// 删除成员
                    meetControlModel.delParticipants(memberInfo.getSuid());
                    break;
                case "invite"://邀请
                    // Uses invite type 0 when isOwnInvite is set; otherwise it fires the
                    // third-party invite event only when the plugin manager's isInvite is set, and
                    // does nothing if neither holds.
                    if (BaseConfiguration.isOwnInvite) {//标明sdk自己实现邀请功能
                        meetingInviteRequest(memberInfo, 0, mDatakey);
                    } else {
                        if (VideoPlugManage.getManager().isInvite) {
                            ControlEvent.getInstance().ThirdInvite();
                        }
                    }
                    break;
                case "email_invite"://邮箱
                    //发送到服务器进行邮件邀请
                    meetingInviteRequest(memberInfo, 2, mDatakey);
                    break;
                case "sms_invite"://短信
                    //发送到服务器进行短信邀请
                    meetingInviteRequest(memberInfo, 1, mDatakey);
                    break;
                case "apply_speak":// 申请发言
                    // Same condition as the remote raised-hand case in mute_control, but the
                    // answer carries false instead of true.
                    if (meetControlModel.isForceMute() && memberInfo != null && memberInfo.isIsmuted()
                            && memberInfo.isIshandup()) {//当前主持人给某个成员禁言；并且同意了举手;
                        PermissionHandUp who = new PermissionHandUp(memberInfo.getTermid(), false);
                        meetControlModel.rspWhoHandUp(who);
                    }
                    break;
                case "set_prestener"://主持人
                    //只是做了改变主持人的动作
                    log.E("MeetControlPrestenerImpl..meetControl...切换主持人......" + memberInfo.getTermid() + "  isIshandup:" + memberInfo.isIshandup());
                    // Only the control model is told the new master id; the video model is not
                    // updated here.
                    meetControlModel.setMasterId(memberInfo.getTermid());
                    break;
                case "update_name":// 修改名称
                    ControlEvent.getInstance().changeName(memberInfo);
                    break;
                case "set_locak_video":// 锁定焦点视屏
                    // Passes the member's camera video id as the source id, so the focus is set or
                    // cleared for that member and source pair.
                    setLockVideo(memberInfo.getTermid(), memberInfo.getCameraVideoId());
                    break;
                case "set_lock_conf":
                    // Toggles the conference lock by sending the opposite of the stored lock
                    // state.
                    meetControlModel.setlockOrUnLockConf(!meetControlModel.isLockConfState());
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //mweteing_type: 0:sdk,1:短信，2：邮箱
    private void meetingInviteRequest(MemberInfo memberInfo, int mweteing_type, String mDatakey) {
        // Builds and sends an invite with the caller's token, term id and nickname. The conference
        // id comes from the current MeetingInfo when there is one, and from the model's stored
        // conf id otherwise. A NullPointerException is caught and printed.
        try {
            String confid = "";
            MeetingInfo meetingInfo = meetVideoModel.getCurrentMeetInfo();
            if (meetingInfo != null) {
                confid = meetingInfo.getM_confId();
            } else {
                confid = meetVideoModel.getConfId();
            }
            log.E("setMeetingInvite----meetingInviteRequest===getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId());
            meetControlModel.setMeetingInvite(memberInfo, meetVideoModel.getToken(), meetVideoModel.getCurrentTermId(), meetVideoModel.getCurrentNickName(), confid, mweteing_type, mDatakey, meetVideoModel.getConfCompanyID());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeName(String newNameStr, int mTermId) {
        // A null or empty name is ignored. On status 0 a Term carrying the new name and the given
        // term id is posted, so listeners can refresh that member.
        if (!TextUtils.isEmpty(newNameStr)) {
            int status = meetControlModel.changeName(newNameStr);
            log.E("changeName ...修改名称：" + status + "  newName..." + newNameStr);
            if (status == 0) {//返回0成功
                Term newinfo = new Term();
                newinfo.setTermName(newNameStr);
                newinfo.setTermId(mTermId);
                ControlEvent.getInstance().refreshChangeName(newinfo);
            }
        }
    }

    @Override
    public void getSendStreamInfo(int type) {
        meetControlModel.getSendStreamInfo(type);
    }

    @Override
    public void getRecvStreamInfo(int type) {
        meetControlModel.getRecvStreamInfo(type);
    }

    @Override
    public void SetUserCmdToEngine(String[] strMsg) {
        meetControlModel.SetUserCmdToEngine(strMsg);
    }

    @Override
    public int handUp(boolean handup) {
        return meetControlModel.handUp(handup);
    }

    @Override
    public int rspWhoHandUp(PermissionHandUp who) {
        return meetControlModel.rspWhoHandUp(who);
    }

    @Override
    public int putAllHandDown() {
        return meetControlModel.putAllHandDown();
    }

    //通知引擎状态值
    @Override
    public void setRunningStatusNotify(int settingType, int politicMesureType, String content) {
        // Does nothing while the model is null or no meeting is connecting.
        if (meetControlModel == null) {
            return;
        }
        if (!SRUtil.isMeetConnecting()) {
            return;
        }
        meetControlModel.setRunningStatusNotify(settingType, politicMesureType, content);
    }

    // 设置输出音量
    @Override
    public void setOutputDeviceVolume(int volume) {
        if (meetControlModel == null) {
            return;
        }
        if (!SRUtil.isMeetConnecting()) {
            return;
        }
        meetControlModel.setOutputDeviceVolume(volume);
    }

    //全体禁言或取消全体禁言
    @Override
    public int allMuteOrUnForceMute(boolean state) {
        // Returns -1 without a call when the control model is null, and otherwise returns the
        // model's result.
        if (meetControlModel == null) {
            return -1;
        }
        return meetControlModel.allMuteOrUnForceMute(state);
    }

    // 是否强制静音了
    @Override
    public boolean isForceMute() {
        return meetControlModel.isForceMute();
    }

    //设置强制静音状态
    @Override
    public void setForceMute(boolean flag) {
        meetControlModel.setForceMute(flag);
    }

    @Override
    public boolean isLockConfState() {
        return meetControlModel.isLockConfState();
    }

    @Override
    public void setLockConfState(boolean state) {
        meetControlModel.setLockConfState(state);
    }

    @Override
    public void resetAudioDevice() {
        meetControlModel.resetAudioDevice();
    }

    @Override
    public void setStartOrStopRecordingMeet(int handState, List<SRMediaPScreenInfo> videoInfo) {
        meetControlModel.setStartOrStopRecordingMeet(handState, videoInfo);
    }

    @Override
    public int getMeetingRecord() {
        return meetControlModel.getMeetingRecord();
    }

    @Override
    public void startOrStopOnlive(LiveSetting liveset, int isstop, List<SRMediaPScreenInfo> videos) {
        meetControlModel.startOrStopOnlive(liveset, isstop, videos);
    }

    @Override
    public int getOnliveConfState() {
        return meetControlModel.getOnliveConfState();
    }

    @Override
    public void sendConfMessage(List<SendMessageTerm> mSMTerm, String message) {
        meetControlModel.sendConfMessage(mSMTerm, message);
    }

    @Override
    public String getLivePalyUrl() {
        return meetControlModel.getLivePalyUrl();
    }

    @Override
    public boolean getBluetoothStatus() {
        return meetControlModel.getBluetoothStatus();
    }

    @Override
    public boolean isHandUp() {
        return meetVideoModel.isHandUp();
    }

    @Override
    public void setlockOrUnLockConf(boolean isLock) {
        meetControlModel.setlockOrUnLockConf(isLock);
    }

    @Override
    public void localSpeak() {
        if (meetControlModel.getSpeakerState() == 1) {
            log.E("localSpeak....BluetoothStatusReceiver..openOrCloseSpeaker..关闭...");
            meetControlModel.openOrCloseSpeaker(0, false);
        } else {
            log.E("localSpeak..BluetoothStatusReceiver....openOrCloseSpeaker..打开...");
            meetControlModel.openOrCloseSpeaker(1, false);
        }
    }

    @Override
    public void openOrCloseLocalSpeak(int flag) {
        // Does nothing without a model or a connecting meeting; only flag values 1 and 0 have an
        // effect, and others are ignored.
        if (meetControlModel == null) {
            return;
        }
        if (!SRUtil.isMeetConnecting()) {
            return;
        }
        if (flag == 1) {
            log.E("openOrCloseLocalSpeak......BluetoothStatusReceiver..21...");
            meetControlModel.openOrCloseSpeaker(1, false);
        } else if (flag == 0) {
            log.E("openOrCloseLocalSpeak....BluetoothStatusReceiver....22...");
            meetControlModel.openOrCloseSpeaker(0, false);
        }
    }

    @Override
    public void openLocalSpeakMode(int flag, boolean isRestart) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        log.E("openLocalSpeakMode.....BluetoothStatusReceiver......挂断电话,重置音频模式......500...isReset:" + isRestart);
        if (isRestart) {
            meetControlModel.resetAudioMode();
        }
        openOrCloseLocalSpeak(flag);
    }

    @Override
    public int getCacheLocalSpeak() {
        return meetControlModel.getCacheLocalSpeak();
    }

    @Override
    public void setCacheLocalSpeak(int enable) {
        meetControlModel.setCacheLocalSpeak(enable);
    }

    @Override
    public boolean getCacheLocalMic() {
        return meetControlModel.getCacheLocalMic();
    }

    @Override
    public void setCacheLocalMic(boolean cacheLocalMic) {
        meetControlModel.setCacheLocalMic(cacheLocalMic);
    }

    @Override
    public void setLockVideo(int setLockId, int setLockSrcid) {
        log.E("MeetControlPrestenerImpl..setLockVideo......设置焦点视频......setLockId=" + setLockId + "      setLockSrcid:" + setLockSrcid);
        //查看内存中有没有焦点视频
        boolean isLock = true;
        SrcidMemeber srcMember = meetVideoModel.getLockTerm();
        if (srcMember != null) {
            log.E("MeetControlPrestenerImpl..setLockVideo......设置焦点视频......已经存在焦点视频.....getTermId=" + srcMember.getTermId() + "    getSrcid:" + srcMember.getSrcid());
            if (srcMember.getTermId() == setLockId && srcMember.getSrcid() == setLockSrcid) {//取消焦点
                isLock = false;
            } else {
                isLock = true;
            }
        }
        int state = meetControlModel.lockOrUnLockVideo(setLockId, isLock, setLockSrcid);//锁定或解锁
        log.E("MeetControlPrestenerImpl..setLockVideo..焦点视频....setLockId:" + setLockId + "  isLock:" + isLock + "   setLockSrcid:" + setLockSrcid + "  lockStatus:" + state);
        if (state == 0) {
            if (isLock) {
                meetVideoModel.setLockTerm(setLockId, setLockSrcid);
            } else {
                meetVideoModel.setLockTerm(0, 0);
            }
        }
    }

    @Override
    public void setCallPhone(int callPhone) {
        meetControlModel.setCallPhone(callPhone);
    }

    @Override
    public int getCallPhone() {
        return meetControlModel.getCallPhone();
    }

    @Override
    public void setCacheBluetooth(boolean cacheBluetooth) {
        meetControlModel.setCacheBluetooth(cacheBluetooth);
    }

    @Override
    public boolean getCacheBluetooth() {
        return meetControlModel.getCacheBluetooth();
    }

    @Override
    public void resetBluetooth(boolean state, boolean isAdd) {
        meetControlModel.resetBluetooth(state, isAdd);
    }

    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return meetControlModel.getBluetoothAdapter();
    }

    @Override
    public boolean getSpeakerQueue(int type) {
        return meetControlModel.getSpeakerQueue(type);
    }

    @Override
    public int getFocusChange() {
        return meetControlModel.getFocusChange();
    }

    @Override
    public boolean isAllowLabel() {
        return meetControlModel.isAllowLabel();
    }

    @Override
    public void setAllowLabel(boolean allowLabel) {
        meetControlModel.setAllowLabel(allowLabel);
    }

    @Override
    public void changeSendDualVideoStatus(SRConfigureDualVideo duanCon) {
        meetControlModel.changeSendDualVideoStatus(duanCon);
    }

}
