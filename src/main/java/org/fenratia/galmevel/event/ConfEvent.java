package org.fenratia.galmevel.event;

import java.util.Observable;

/**
 * manage the notify events
 *
 */
public class ConfEvent extends Observable {
    public enum NotifyType {
        SDK_EXITCONF_CALLBACK,//退出会议回调
    }

    /**
     * notify data structure
     */
    public class NotifyCmd {
        public NotifyType type;// notify type
        public Object data;// notify data

        /**
         * notify data structure constructor
         */
        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * volatile lets other threads see a fully built instance through the double-checked lock
     * below.
     */
    private static volatile ConfEvent instance;

    /**
     * The singleton factory method
     *
     * @return the class instance
     */
    public static ConfEvent getInstance() {
        if (instance == null) {
            synchronized (ConfEvent.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // cannot each create one.
                if (instance == null) {
                    instance = new ConfEvent();
                }
            }
        }
        return instance;
    }

    /**
     * The class constructor
     */
    private ConfEvent() {
    }

    /**
     * normal exit meeting callback,退出会议回调
     */
    public void OnExitConfCallBack(String data) {
        // notifyObservers does nothing unless setChanged ran first, so these two calls must keep
        // this order.
        this.setChanged();
        this.notifyObservers(new NotifyCmd(NotifyType.SDK_EXITCONF_CALLBACK, data));
    }


}
