/*
 * Relays conference lifecycle notifications through one shared Observable: the app moving to front
 * or back, joining or starting a meeting from a URL, join errors and meetings ending. Each public
 * method sets the changed flag and calls notifyObservers with a new NotifyCmd, so observers run on
 * the caller's thread before the method returns. Observers read the type field to learn which
 * class the data field holds.
 */
package com.fenratia.galmevel.video.event;

import java.util.Observable;

public class ConfStateEvent extends Observable {

    private volatile static ConfStateEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();

    private ConfStateEvent() {
    }

    /**
     * The volatile field plus the second null check inside the class lock let racing first callers
     * build only one instance, and later calls skip the lock entirely.
     */
    public static ConfStateEvent getInstance() {
        if (instance == null) {
            synchronized (ConfStateEvent.class) {
                if (instance == null) {
                    instance = new ConfStateEvent();
                }
            }
        }
        return instance;
    }

    /**
     * A non-static inner class, so each command also keeps a reference to the singleton; it has no
     * getters, and observers read its public fields directly.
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
        APP_CONF_RUN_FRONT,
        APP_CONF_RUN_BACK,
        JOIN_URL_CONF_ERROR,
        RETUNR_CORRENT_CONF,
        OPEN_URL_JOIN_CONF,
        JOIN_URL_DIFFERENT_CONF,
        JOIN_URL_DIFFERENT_WAIT,
        JOIN_OR_START_MEET_FAIL,
        START_URL_DIFFERENT_CONF,
        START_URL_DIFFERENT_WAIT,
        END_URL_CONF,
        END_URL_CONF_VIDEO,
        END_IM_MEETING,
        IM_END_CONF_VIDEO,
        //进入同一个会议
        ENTER_SAME_MEETING,
        HIDE_ACTION_BAR,
        REQ_APPLY_SHARE,
    }

    public void runFront() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.APP_CONF_RUN_FRONT, ""));
    }

    public void runBack() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.APP_CONF_RUN_BACK, ""));
    }

    /**
     * JOIN_URL_CONF_ERROR and JOIN_OR_START_MEET_FAIL carry a boxed Integer error code, and
     * JOIN_URL_DIFFERENT_WAIT carries a boxed Integer meeting type, so observers cast data to
     * Integer for these.
     */
    public void joinUrlConfIdError(int err) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_URL_CONF_ERROR, err));
    }

    public void reTurnCurrentConf() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RETUNR_CORRENT_CONF, ""));
    }

    /**
     * JOIN_URL_DIFFERENT_CONF, OPEN_URL_JOIN_CONF, END_URL_CONF, END_IM_MEETING and
     * REQ_APPLY_SHARE carry the caller's String. The other types carry an empty string, so data is
     * null only when a caller passes null to one of these five.
     */
    public void joinUrlDifferentConf(String confId) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_URL_DIFFERENT_CONF, confId));
    }
    public void startUrlDifferentConf() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_URL_DIFFERENT_CONF, ""));
    }
    public void openJoinUrlConf(String urlConfModel) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OPEN_URL_JOIN_CONF, urlConfModel));
    }

    public void endUrlConf(String model) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_URL_CONF, model));
    }

    public void joinUrlDifferentConfWait(int meettype) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_URL_DIFFERENT_WAIT, meettype));
    }

    public void endUrlConfVideo() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_URL_CONF_VIDEO, ""));
    }

    public void imEndConfVideo() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.IM_END_CONF_VIDEO, ""));
    }

    public void startUrlDifferentConfWait() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_URL_DIFFERENT_WAIT, ""));
    }

    public void onMeetingFail(int err) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_OR_START_MEET_FAIL, err));
    }

    public void imEndMeeting(String model) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_IM_MEETING, model));
    }

    public void sameMeetingMsg() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ENTER_SAME_MEETING, ""));
    }

    public void hideActionBar() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.HIDE_ACTION_BAR, ""));
    }

    public void reqApplyShare(String info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REQ_APPLY_SHARE, info));
    }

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
