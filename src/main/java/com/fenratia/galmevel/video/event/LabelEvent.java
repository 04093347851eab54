/*
 * Tells observers to show or stop the label scene through one shared Observable; both
 * notifications carry an empty string, so observers act on the type alone.
 */
package com.fenratia.galmevel.video.event;

import java.util.Observable;

public class LabelEvent extends Observable {
    private volatile static LabelEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();

    private LabelEvent() {
    }

    /**
     * The volatile field and the second null check under the class lock let only one instance be
     * created.
     */
    public static LabelEvent getInstance() {
        if (instance == null) {
            synchronized (LabelEvent.class) {
                if (instance == null) {
                    instance = new LabelEvent();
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
        SHOW_LABEL_SENCE,
        STOP_LABEL_SENCE,
    }

    /**
     * setChanged is required first, because notifyObservers skips every observer while the changed
     * flag is clear.
     */
    public void showLabel() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHOW_LABEL_SENCE, ""));
    }

    public void stopLabel() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.STOP_LABEL_SENCE, ""));
    }

    /**
     * LabelEvent.NotifyType is the same enum as the bare NotifyType used elsewhere in this class.
     */
    private synchronized NotifyCmd getNotifyCmd(LabelEvent.NotifyType notifyType, Object data) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(notifyType);
        cmd.setData(data);
        return cmd;
    }
}
