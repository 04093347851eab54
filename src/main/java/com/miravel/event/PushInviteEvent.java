/*
 * Process-wide Observable that announces the end of the push-invite dialog: observers register on
 * the single getInstance() object, and isFinishing wraps its flag as a boxed Boolean in a
 * NotifyCmd tagged PUSHINVITE_DIALOG_FINISH.
 */
package com.miravel.event;

import java.util.Observable;

/**
 * @Description: 呼叫通知
 */
public class PushInviteEvent extends Observable {
    private static volatile PushInviteEvent instance = null;

    private PushInviteEvent() {

    }

    public static PushInviteEvent getInstance() {
        if (instance == null) {
            synchronized (PushInviteEvent.class) {
                if (instance == null) {
                    instance = new PushInviteEvent();
                }
            }
        }
        return instance;
    }

    public enum NotifyType {


        //推入会通知dialog窗口完成
        PUSHINVITE_DIALOG_FINISH,

    }


    public class NotifyCmd {

        public NotifyType type;
        public Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }

    }



    /*******
     * 通知入会邀请弹窗结束
     *
     *
     */

    public void isFinishing(boolean finishing) {
        // Observable notifies only after setChanged, so without this call no observer would hear
        // of the dialog finishing.
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.PUSHINVITE_DIALOG_FINISH, finishing));
    }

}
