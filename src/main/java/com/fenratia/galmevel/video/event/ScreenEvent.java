/*
 * Broadcasts screen-orientation changes to java.util.Observable observers through one lazily
 * created instance. updateScreen marks the observable changed and passes observers a single reused
 * NotifyCmd, so each call overwrites the type and data seen by earlier receivers.
 */
package com.fenratia.galmevel.video.event;

import java.util.Observable;

public class ScreenEvent extends Observable {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile ScreenEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();

    private ScreenEvent() {
    }

    public static ScreenEvent getInstance() {
        if (instance == null) {
            synchronized (ScreenEvent.class) {
                if (instance == null) {
                    instance = new ScreenEvent();
                }
            }
        }
        return instance;
    }


    /**
     * 切换手机方向
     *
     */
    public void updateScreen() {
        // Without setChanged, notifyObservers returns without calling any observer.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SRCEEN_DIRECTION, ""));
    }


    public enum NotifyType {
        UPDATE_SRCEEN_DIRECTION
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
     * Synchronized so two concurrent calls can't interleave their writes to the shared command
     * object.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        notifyCmd.setType(type);
        notifyCmd.setData(data);
        return notifyCmd;
    }
}
