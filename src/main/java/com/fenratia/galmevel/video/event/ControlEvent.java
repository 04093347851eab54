/*
 * Carries in-meeting control notifications through one shared Observable: speaking and hand-raise
 * state, participants and names, stream statistics, recording, locking, chair changes, and share
 * and subtitle updates. A caller invokes a public method, which sets the changed flag and hands a
 * newly built NotifyCmd to notifyObservers. Each registered observer then runs synchronously and
 * reads the command's type to choose how to cast its data. The data is a boxed Boolean, a model
 * object, a stream-info list, a listener or an empty string. changeScence and setMaster also write
 * a line through log.E before notifying.
 */
package com.fenratia.galmevel.video.event;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.listener.GetSRAvtivityListener;
import com.fenratia.galmevel.video.model.bean.Term;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.TerSubtitleBean;
import com.fenratia.galmevel.video.model.entry.TermLeave;

import java.util.List;
import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.galmevel.entry.SRRecvStreamInfo;
import org.fenratia.galmevel.entry.SRSendStreamInfo;

public class ControlEvent extends Observable {
    /**
     * Tagged with this class's name and the level from BaseAppConfigure; only changeScence and
     * setMaster write to it.
     */
    SRLog log = new SRLog(ControlEvent.class.getName(), BaseAppConfigure.LOG_LEVE);
    private volatile static ControlEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();

    private ControlEvent() {
    }

    /**
     * The volatile field and the re-check inside the class lock let concurrent first callers
     * create only one instance; after that, calls return without taking the lock.
     */
    public static ControlEvent getInstance() {
        if (instance == null) {
            synchronized (ControlEvent.class) {
                if (instance == null) {
                    instance = new ControlEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Each notification gets its own command, which observers receive as the second argument of
     * update and read through the public type and data fields.
     */
    public class NotifyCmd {

        public Object data;
        public NotifyType type;

        public void setType(NotifyType type) {
            this.type = type;
        }

        public void setData(Object object) {
            data = object;
        }
    }

    public enum NotifyType {
        END_OR_LEAVEMEETING,
        LOACL_SPEAK_CALLBACK,
        PARTICIPANT_LIST,
        LOCAL_HAND_UP,
        LOCAL_VIDEO,
        REMOVE_TERM,
        CHANGE_NAME,
        CHANGE_TERM_NAME,
        ACTIVE_VOICE,
        GET_STREAM_INFOS,
        GET_SEND_STREAM_INFO,
        GET_RECV_STREAM_INFO,
        SET_POP_VIEW,
        //打开更多设置
        OPEN_MORE_SETUP,
        //锁会议
        UPDATE_LOCK_CONF_STATE,
        //开始或停止录制会议
        START_OR_STOP_RECORDING,
        //更新主席
        UPDATE_MASTER,
        //网络状况
        MEET_NETWORK_STATE,
        //聊天-发送聊天信息
        UPDATE_SEND_MESSAGE,
        //切换视频和共享模式
        CHANGE_SCENCE,
        //第三方邀请
        THIRD_INVITE,
        //切换摄像头
        CHANGE_CAMERA_EVENT,
        RESET_DRIVESENCE_MIC,
        //改变视频大小窗口
        CHANGE_LARGE_SAMLL,
        //闭音状态
        SHOW_MIC_STATE,
        //邀请其他人加入会议
        INVITE_JOIN_MEETING,
        //更新共享状态
        UPDATE_CUR_SHARE_STATUS,
        //更新个人信息
        UPDATE_MEMBERINFO,
        //更新字幕显示
        UPDATE_SUBTITLE_SHOW,
        //更新字幕隐藏
        UPDATE_SUBTITLE_HIDE


    }

    /**
     * Like many methods here, sends an empty string rather than null as data, so observers can use
     * data for these types without a null check.
     */
    public void endOrLeaveMeeting() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_OR_LEAVEMEETING, ""));
    }

    /**
     * LOACL_SPEAK_CALLBACK, LOCAL_HAND_UP, LOCAL_VIDEO and UPDATE_LOCK_CONF_STATE carry an
     * autoboxed boolean, so observers cast data to Boolean for them.
     */
    public void localSpeakBack(boolean isSpeak) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOACL_SPEAK_CALLBACK, isSpeak));
    }

    public void localHandUp(boolean isHandUp) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_HAND_UP, isHandUp));
    }

    public void participantLiat() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.PARTICIPANT_LIST, ""));
    }

    public void removeTerm(TermLeave model) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REMOVE_TERM, model));
    }

    /**
     * CHANGE_NAME, ACTIVE_VOICE and UPDATE_MEMBERINFO all carry a MemberInfo, so only the type
     * tells these three events apart.
     */
    public void changeName(MemberInfo model) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_NAME, model));
    }

    /**
     * Carries a Term rather than a MemberInfo, which is why it uses CHANGE_TERM_NAME instead of
     * CHANGE_NAME.
     */
    public void refreshChangeName(Term model) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_TERM_NAME, model));
    }

    public void refreshLoalVideo(boolean isVideo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_VIDEO, isVideo));
    }

    public void onActiveVoice(MemberInfo model) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ACTIVE_VOICE, model));
    }

    /**
     * The list reference goes into data as it is, so observers see any later changes the caller
     * makes to that list.
     */
    public void getSendStreamInfo(List<SRSendStreamInfo> sendStreamInfos) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.GET_SEND_STREAM_INFO, sendStreamInfos));
    }

    public void getRecvStreamInfo(List<SRRecvStreamInfo> recvStreamInfos) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.GET_RECV_STREAM_INFO, recvStreamInfos));
    }


    public void setTestPop() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SET_POP_VIEW, ""));
    }

    public void openMoreSetup() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OPEN_MORE_SETUP, ""));
    }

    public void changeScence() {
        // The log line is written before notifying, so it appears even when no observer is
        // registered.
        log.E("ControlEvent.....切换模式...changeScence.");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_SCENCE, ""));
    }

    public void updateLockConfState(boolean isLock) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_LOCK_CONF_STATE, isLock));
    }

    public void startOrStopRecordingMeet() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_OR_STOP_RECORDING, ""));
    }

    public void setMaster() {
        log.E("ControlEvent.............setMaster......UPDATE_MASTER");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_MASTER, ""));
    }

    public void updateSendMessage(ChatModel model) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SEND_MESSAGE, model));
    }

    public void ThirdInvite() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.THIRD_INVITE, ""));
    }

    public void changeCameraEvent() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_CAMERA_EVENT, ""));
    }

    public void resetDriveSence() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RESET_DRIVESENCE_MIC, ""));
    }

    public void changeLarageSmall() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_LARGE_SAMLL, ""));
    }

    public void onMicState() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHOW_MIC_STATE, ""));
    }

    /**
     * The listener itself becomes the data, so an observer handling INVITE_JOIN_MEETING casts data
     * to GetSRAvtivityListener.
     */
    public void onInvite(GetSRAvtivityListener listener) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.INVITE_JOIN_MEETING, listener));
    }

    public void updateShareStatus() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_CUR_SHARE_STATUS, ""));
    }

    public void updateMemberInfo(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_MEMBERINFO, memberInfo));
    }

    /**
     * Show and hide use separate types: only the show event carries a TerSubtitleBean, and the
     * hide event carries an empty string.
     */
    public void updateSubtitle(TerSubtitleBean bean) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SUBTITLE_SHOW, bean));
    }

    public void updateHideSubtitle() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SUBTITLE_HIDE, ""));
    }

    /**
     * Each notification gets its own NotifyCmd, so one fired from inside an observer leaves the
     * type and data that observers still waiting to run will see.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType notifyType, Object data) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(notifyType);
        cmd.setData(data);
        return cmd;
    }
}
