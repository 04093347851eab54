/*
 * Publishes screen-share events to observers of a single java.util.Observable instance: incoming
 * watch labels, share float teardown, screen orientation updates and label enable toggles. Each
 * public method sets the changed flag and immediately notifies with a new NotifyCmd pairing a
 * NotifyType with its argument. Delivery is synchronous on the calling thread.
 */
package com.fenratia.galmevel.video.event;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.galmevel.entry.ScreenLableAttr;

/**
 * 屏幕共享事件
 */
public class ScreenShareEvent extends Observable {
    /** 通知命令 */
    private NotifyCmd notifyCmd = new NotifyCmd();
    /**
     * Created once per instance with this class's name and the app-wide log level from
     * BaseAppConfigure.
     */
    SRLog log = new SRLog(ScreenShareEvent.class.getName(), BaseAppConfigure.LOG_LEVE);
    /** 事件通知类型 */
    public enum NotifyType {
        /** 标注*/
        ACCEPT_WATCH_LABEL,
        /** 界面销毁*/
        DESTROY_SHARE_FLOAT,
        /** 更新屏幕方向*/
        UPDATE_SRCEEN_DIRECTION,
        /** 标注开启关闭*/
        SHARE_ENABLE_LABEL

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
    private volatile static ScreenShareEvent instance;
    /** 获取实例 */
    public static ScreenShareEvent getInstance() {
        // The volatile field plus the second null check inside the class lock ensure only one
        // instance is built, even when threads race on first use.
        if (instance == null) {
            synchronized (ScreenShareEvent.class) {
                if (instance == null) {
                    instance = new ScreenShareEvent();
                }
            }
        }
        return instance;
    }
    /** 私有化构造器 */
    private ScreenShareEvent() {
        super();
    }

    /**
     * 被标注
     * */
    public void acceptAddWatchLabel(ScreenLableAttr attr){
        // The log call runs before notification, so it is written even when no observer is
        // registered.
        log.E("ShareEvent....acceptAddWatchLabel......共享屏幕收到标注......");
        // setChanged must precede notifyObservers, which skips all observers when the flag is
        // clear and clears it after delivering.
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ACCEPT_WATCH_LABEL, attr));
    }

    public void destroyShareFloat(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.DESTROY_SHARE_FLOAT, ""));
    }

    public void updateScreen(){
        this.setChanged();
        // No payload: data is an empty string, so observers branch on type alone.
        this.notifyObservers(getNotifyCmd(NotifyType.UPDATE_SRCEEN_DIRECTION, ""));
    }

    public void isEnableLabel(boolean isEnable){
        this.setChanged();
        // isEnable is autoboxed, and observers cast data to Boolean to read the toggle.
        this.notifyObservers(getNotifyCmd(NotifyType.SHARE_ENABLE_LABEL, isEnable));
    }

    /**
     * 获取通知命令
     *
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        if (this.notifyCmd == null) {
            this.notifyCmd = new NotifyCmd();
        }
        // Each event gets its own NotifyCmd, so concurrent events do not overwrite each other.
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(type);
        cmd.setData(data);
        return cmd;
    }
}
