/*
 * Relays page-scroll direction notices to observers through a lazily created singleton
 * java.util.Observable. leftToRight and topToBottom each set the changed flag and then notify with
 * a new NotifyCmd whose type names the direction. The data carries no information, so observers
 * switch on type.
 */
package com.fenratia.galmevel.video.event;

import java.util.Observable;

/**onpagescrolled 通知*/
public class ScrollEvent extends Observable {
    /** 通知命令 */
    private NotifyCmd notifyCmd = new NotifyCmd();
    /** 事件通知类型 */
    public enum NotifyType {

        /** 从左向右*/
        LEFT_TO_RIGHT,
        /** 上下滑动*/
        TOP_TO_BOTTOM

    }
    /** 通知命令内部类 */
    public class NotifyCmd {
        /** 通知类型 */
        public NotifyType type;
        /** 通知数据 */
        public Object data;


        public void setType(NotifyType type) {
            this.type = type;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
    /** 单例实例 */
    private volatile static ScrollEvent instance;
    /** 获取实例 */
    public static ScrollEvent getInstance() {
        // The volatile field plus the second null check inside the class lock ensure only one
        // instance is built, even when threads race on first use.
        if (instance == null) {
            synchronized (ScrollEvent.class) {
                if (instance == null) {
                    instance = new ScrollEvent();
                }
            }
        }
        return instance;
    }
    /** 私有化构造器 */
    private ScrollEvent() {
        super();
    }

    /**
     * 从左向右
     */
    public void leftToRight() {
        // Without setChanged first, notifyObservers would return without calling any observer.
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.LEFT_TO_RIGHT, ""));
    }
    /**
     * 上下滑动
     * */
    public void topToBottom(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.TOP_TO_BOTTOM, ""));
    }

    /**
     * 获取通知命令
     * 
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        if (this.notifyCmd == null) {
            this.notifyCmd = new NotifyCmd();
        }
        // A new NotifyCmd is built for each event, so a later event cannot overwrite one still being
        // delivered.
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(type);
        cmd.setData(data);
        return cmd;
    }
}
