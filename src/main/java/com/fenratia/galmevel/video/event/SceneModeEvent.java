/*
 * Broadcasts video-scene layout changes to every registered observer through one process-wide
 * java.util.Observable. These changes cover scene switches, share paging, preview swaps, page
 * counts and watch labels. Each public method marks the object changed and then calls
 * notifyObservers with a fresh NotifyCmd: its type tells the observer which action occurred, and
 * its data carries that action's argument, boxed to Object. Observers receive it in
 * update(Observable, Object) on the caller's thread and finish before the public method returns,
 * so a slow observer delays the sender. Listeners must be added to the instance returned by
 * getInstance, because the constructor is private.
 */
package com.fenratia.galmevel.video.event;

import java.util.Observable;

import org.fenratia.galmevel.entry.ScreenLableAttr;

/**
 * 视频场景模式更改事件
 */
public class SceneModeEvent extends Observable {
    /** 通知命令 */
    private NotifyCmd notifyCmd = new NotifyCmd();
    /** 事件通知类型 */
    public enum NotifyType {

        /** 变更视频模式场景 */
        CHANGE_VIDEO_SENCE,
        /** 变更共享模式场景*/
        CHANGE_SHARE_SENCE,
        /**判断当前movelayout是否移动 */
        IS_MOVE_SENCE,
        /**锁定视频*/
        LOCK_VIDEO_SENCE,
        /**右边全屏布局移动  变小屏*/
        ROTATION_CHANGE_SCREEN,
        /** 从全屏页面回到主界面 */
        BACK_TO_FRONT,
        /** 滑动共享图标 */
        CHANGE_SHARE_ONPAGESSROOLED,
        /** 交换视频大小屏 */
        CHANGE_LOCAL_PERVIEW,
        /** 切换浏览模式 */
        CHANGE_BROWSE_PAGE,
        /** 更新页数 */
        UPDATE_PAGE_NUM,
        /** 监控观看添加标注*/
        WATCH_ADD_LABEL,
        /** 监控刷新小视图*/
        UPDATE_WATCH_SMALL_VIDEO,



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
    private volatile static SceneModeEvent instance;
    /** 获取实例 */
    public static SceneModeEvent getInstance() {
        // Double-checked locking. The unlocked read skips synchronization once the instance
        // exists. The locked second check stops two threads that both saw null from each building
        // one. The volatile field makes the fully constructed object visible to other threads.
        if (instance == null) {
            synchronized (SceneModeEvent.class) {
                if (instance == null) {
                    instance = new SceneModeEvent();
                }
            }
        }
        return instance;
    }
    /** 私有化构造器 */
    private SceneModeEvent() {
        super();
    }

    /**
     * 变更场景模式
     */
    public void changSenceMode() {
        // setChanged must come first: Observable.notifyObservers does nothing unless the changed
        // flag is set, and it clears the flag again after notifying, so each call needs its own
        // setChanged.
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEO_SENCE, ""));
    }
    /**
     * 变更共享场景模式
     */
    public void changShareSenceMode(int position) {
        this.setChanged();
        // position is autoboxed to Integer, so observers read it by casting data to Integer.
        this.notifyObservers(getNotifyCmd(NotifyType.CHANGE_SHARE_SENCE, position));
    }
    /**
     * 滑动共享图标
     */
    public void changShareonPageScrolled() {
        this.setChanged();
        // The data here is always the boxed value 0, whatever the scroll state, so observers can
        // only act on the type.
        this.notifyObservers(getNotifyCmd(NotifyType.CHANGE_SHARE_ONPAGESSROOLED, 0));
    }
    /**
     * 判断当前movelayout是否移动
     */
    public void isMoveSenceMode(boolean isMove) {
        this.setChanged();
        // isMove is autoboxed, so observers cast data to Boolean to learn whether the layout
        // moved.
        this.notifyObservers(getNotifyCmd(NotifyType.IS_MOVE_SENCE, isMove));
    }
    /**
     * 锁定视频
     * */
    public void refreshLockVideo(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.LOCK_VIDEO_SENCE, ""));
    }

    /**
     * 右边全屏布局移动 变小屏
     * ROTATION_CHANGE_SCREEN
     */
    public void rotationChange(boolean hasTowScreen){
        this.setChanged();
        // hasTowScreen travels as a Boolean in data under ROTATION_CHANGE_SCREEN.
        this.notifyObservers(getNotifyCmd(NotifyType.ROTATION_CHANGE_SCREEN, hasTowScreen));
    }

    /**
     * 切换本地小视图大小屏
     * CHANGE_LOCAL_PERVIEW
     */
    public void changeLocalPreview(int nChangeFlag){
        this.setChanged();
        // nChangeFlag is boxed to Integer, and observers must interpret its value themselves.
        this.notifyObservers(getNotifyCmd(NotifyType.CHANGE_LOCAL_PERVIEW, nChangeFlag));
    }

    /**
     * 切换浏览模式
     */
    public void changeBrowsePage(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.CHANGE_BROWSE_PAGE, ""));
    }

    /**
     * 更新页数
     * @param pageNum
     */
    public void updatePageNum(int pageNum){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.UPDATE_PAGE_NUM, pageNum));
    }

    /**
     * 监控观看添加标注
     * WATCH_ADD_LABEL
     * */
    public void onPaintLabel(ScreenLableAttr attr){
        this.setChanged();
        // The ScreenLableAttr reference is passed as is, so observers see the same object the
        // caller holds.
        this.notifyObservers(getNotifyCmd(NotifyType.WATCH_ADD_LABEL, attr));
    }
    /**
    * 监控刷新小视图
    * */
    public void setWatchSmallVideo(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.UPDATE_WATCH_SMALL_VIDEO, ""));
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
