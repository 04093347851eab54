/*
 * Broadcasts requests to close screens to observers of one shared java.util.Observable: every
 * activity, the live page, the invite page or the record dialog. Each method sets the changed
 * flag, then notifies with a NotifyCmd whose type names the screen and whose data is an empty
 * string. Observers run synchronously on the caller's thread.
 */
package com.fenratia.galmevel.video.event;

import java.util.Observable;

/**
 * 界面事件
 */
public class ViewEvent extends Observable {
    /** 通知命令 */
    private NotifyCmd notifyCmd = new NotifyCmd();
    /** 事件通知类型 */
    public enum NotifyType {

        /** 结束当前所有activity */
        FINISH_ACTIVITY,
        /** 退出直播界面*/
        FINISH_ONLIVE_ACTIVITY,
        /** 退出邀请界面 */
        FINISH_INVITE_ACTIVITY,
        /** 退出录制对话框 */
        FINISH_RECORD_DIALOG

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
    private volatile static ViewEvent instance;
    /** 获取实例 */
    public static ViewEvent getInstance() {
        // The volatile field plus the second null check inside the class lock ensure only one
        // instance is built, even when threads race on first use.
        if (instance == null) {
            synchronized (ViewEvent.class) {
                if (instance == null) {
                    instance = new ViewEvent();
                }
            }
        }
        return instance;
    }
    /** 私有化构造器 */
    private ViewEvent() {
        super();
    }

    /**
     * 结束当前所有activity
     */
    public void finishActivity() {
        // setChanged must precede notifyObservers, which skips observers when the flag is clear
        // and clears it after delivering.
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.FINISH_ACTIVITY, ""));
    }

    /**
     * 结束直播页面
     * */
    public void finishOnliveActivity(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.FINISH_ONLIVE_ACTIVITY, ""));
    }
    /**
     * 结束邀请页面
     * */
    public void finishInviteActivity(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.FINISH_INVITE_ACTIVITY, ""));
    }
    /**
     * 结束录制对话框
     * */
    public void finishRecordDialog(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.FINISH_RECORD_DIALOG, ""));
    }

    /**
     * 获取通知命令
     * 
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        // Runs under the instance lock, so concurrent callers replace the field one at a time.
        if (this.notifyCmd == null) {
            this.notifyCmd = new NotifyCmd();
        }
        // A new NotifyCmd is created for each event; the field holds the most recent one.
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(type);
        cmd.setData(data);
        this.notifyCmd = cmd;
        return cmd;
    }
}
