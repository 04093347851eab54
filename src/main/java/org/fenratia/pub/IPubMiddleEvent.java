/*
 * Sends app-wide events through a singleton java.util.Observable. onWsDisConnect marks the state
 * changed and notifies every registered Observer. The notification is a new NotifyCmd whose type
 * is DIS_WS_CONNECT and whose data is an empty string. Observers are called on the thread that
 * calls onWsDisConnect and receive the command as the Object argument.
 */
package org.fenratia.pub;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.Observable;

public class IPubMiddleEvent extends Observable {
    private static IPubMiddleEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();
    private final static SRLog log = new SRLog(IPubMiddleEvent.class.getName());

    public enum NotifyType {
        DIS_WS_CONNECT,
    }

    public static synchronized IPubMiddleEvent getInstance() {
        if (instance == null) {
            synchronized (IPubMiddleEvent.class) {
                if (instance == null) {
                    instance = new IPubMiddleEvent();
                }
            }
        }
        return instance;
    }

    public void onWsDisConnect() {
        // notifyObservers does nothing unless setChanged was called first, and it clears the flag
        // afterward, so each disconnect needs its own call.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.DIS_WS_CONNECT, ""));
    }

    /**
     * Returns a new command on every call, so observers never share or see a changed object.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(type);
        cmd.setData(data);
        return cmd;
    }

    /**
     * An inner, non-static class, so each command holds a reference to its IPubMiddleEvent
     * instance.
     */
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

}
