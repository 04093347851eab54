/*
 * Publishes meeting-data notifications through one shared Observable: a meeting added to history,
 * the meeting state, and a temporary conference id being saved or cleared. Each public method sets
 * the changed flag and sends a new NotifyCmd, and observers read type to know how to cast data.
 */
package com.fenratia.galmevel.video.event;

import java.util.Observable;

import org.fenratia.galmevel.entry.MeetingInfo;

public class DataEvent extends Observable {

    private volatile static DataEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();

    private DataEvent() {
    }

    /**
     * The volatile field and the second null check under the class lock let concurrent first
     * callers create only one instance.
     */
    public static DataEvent getInstance() {
        if (instance == null) {
            synchronized (DataEvent.class) {
                if (instance == null) {
                    instance = new DataEvent();
                }
            }
        }
        return instance;
    }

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
        ADD_HISTORY_MEET,
        MEETING_STATE,
        TEMP_MEET_CONFID,
        CLEAR_TERM_JOIN_CONFID,
    }

    public void addHistoryMeet(MeetingInfo meetingInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ADD_HISTORY_MEET, meetingInfo));
    }

    /**
     * Returns nothing: it boxes meetingState to an Integer and pushes it to observers as
     * MEETING_STATE.
     */
    public void getMeetingState(int meetingState) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.MEETING_STATE, meetingState));
    }

    /**
     * The confid String is the data here, while CLEAR_TERM_JOIN_CONFID sends an empty string, so
     * observers can tell saving from clearing by type alone.
     */
    public void saveTempJoinConfid(String confid) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TEMP_MEET_CONFID, confid));
    }

    public void clearTempJoinConfid() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CLEAR_TERM_JOIN_CONFID, ""));
    }

    /**
     * Each notification gets its own NotifyCmd.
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
