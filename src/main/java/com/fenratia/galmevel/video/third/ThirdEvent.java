/*
 * Broadcasts SDK-level events to java.util.Observable observers through a lazily created volatile
 * singleton. Each public method marks the state as changed and then notifies with a newly built
 * NotifyCmd that carries a NotifyType and a payload. setChanged must come first, because
 * notifyObservers does nothing otherwise.
 */
package com.fenratia.galmevel.video.third;

import java.util.Observable;

/**
 * @desc SDKEvent
 */
public class ThirdEvent extends Observable {
    private static volatile ThirdEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();

    private ThirdEvent() {
    }

    public static ThirdEvent getInstance() {
        if (instance == null) {
            synchronized (ThirdEvent.class) {
                if (instance == null) {
                    instance = new ThirdEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Observers receive the ErrCode in cmd.data, with type INIT_SDK_FAILER.
     */
    public void initSDKError(ErrCode errCode) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.INIT_SDK_FAILER, errCode));
    }


    public void isReconnectMeeting() {
        setChanged();
        // The payload is an empty string, so observers act on the type alone.
        notifyObservers(getNotifyCmd(NotifyType.IS_RECONNECT_MEETING, ""));

    }




    /**
     * Returns a new NotifyCmd for each event, so concurrent notifications do not share fields.
     * Observers must read type and
     * data during the callback.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(type);
        cmd.setData(data);
        return cmd;
    }

    public class NotifyCmd {
        public NotifyType type;
        public Object data;

        public void setType(NotifyType type) {
            this.type = type;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }

    /**
     * These are the only two event kinds this class sends. Each public method maps to exactly one.
     */
    public enum NotifyType {
        INIT_SDK_FAILER,
        IS_RECONNECT_MEETING

    }

}
