/*
 * Carries screen-sharing and screenshot workflow signals from their senders to every observer of
 * one shared java.util.Observable. These signals cover start, stop, request, accept, refuse,
 * floating menu visibility, app foreground state, label requests and conference reset. Each public
 * method calls setChanged and then notifyObservers with a new NotifyCmd built by getNotifyCmd. The
 * NotifyType selects the action, and data holds the argument: boxed for int and boolean
 * parameters, or the empty string when there is none. Observers run synchronously on the sender's
 * thread, in Observable's update callback, before the method returns.
 */
package com.fenratia.galmevel.video.event;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.entry.MemberInfo;

import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.galmevel.entry.ScreenLableAttr;

/**
 * 共享事件
 */
public class ShareEvent extends Observable {
    /** 通知命令 */
    private NotifyCmd notifyCmd = new NotifyCmd();
    /**
     * Logger tagged with this class's name, at the app-wide level from BaseAppConfigure.
     */
    SRLog log = new SRLog(ShareEvent.class.getName(), BaseAppConfigure.LOG_LEVE);
    /** 事件通知类型 */
    public enum NotifyType {

        /** 共享图片 */
        SHARE_PICTURE,
        /** 开始屏幕共享 */
        START_SHARE,
        /** 停止屏幕共享 */
        STOP_SHARE,
        /** 申请共享 */
        SHARE_REQUEST,
        /** 是否申请共享 */
        SURE_REQUEST_SHARE,
        /** 接受共享 */
        ACCEPT_SHARE,
        /** 拒绝共享 */
        CLOSE_SHARE,
        /** 开始截屏 */
        START_SHOT,
        /** 停止截屏 */
        STOP_SHOT,
        /** 显示或者隐藏菜单和浮窗 */
        SHOW_OR_HIDE_FLOATVIEW,
        /** 当前桌面应用朝前或朝后*/
        IS_FORNT_OR_BACK_APP,
        /** 同意分享图片*/
        AGREE_REQUEST_SHARE,
        /**监控寻求添加标注*/
        REQUEST_ADD_WATCH_LABEL,
        /**显示/隐藏小视图*/
        SHOW_OR_HIDE_SMALLVIDEO,
        /** 重置会议状态 */
        RESET_CONFENCE_STATUS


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
    private volatile static ShareEvent instance;
    /** 获取实例 */
    public static ShareEvent getInstance() {
        // Only the first caller that finds the field null inside the class lock constructs the
        // instance; volatile lets later unlocked readers see it fully built.
        if (instance == null) {
            synchronized (ShareEvent.class) {
                if (instance == null) {
                    instance = new ShareEvent();
                }
            }
        }
        return instance;
    }
    /** 私有化构造器 */
    private ShareEvent() {
        super();
    }

    /**
     * 共享图片
     */
    public void SharePicture() {
        // setChanged is needed before each notifyObservers, which otherwise skips all observers
        // and which resets the flag after delivery.
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.SHARE_PICTURE, ""));
    }
    /**
     * 开始屏幕共享
     * */
    public void startShare(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.START_SHARE, ""));
    }

    /**
     * 停止屏幕共享
     * */
    public void stopShare(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.STOP_SHARE, ""));
    }
    /**
     * 申请屏幕共享
     * */
    public void requestShare(MemberInfo memberInfo){
        this.setChanged();
        // The requester's MemberInfo is handed to observers as data, and a null memberInfo is
        // passed through unchecked.
        this.notifyObservers(getNotifyCmd(NotifyType.SHARE_REQUEST,  memberInfo));
    }

    /**
     * 是否申请屏幕共享
     * */
    public void requestSendShare(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.SURE_REQUEST_SHARE, ""));
    }

    /**
     * 接受屏幕共享
     * */
    public void acceptShare(int flag){
        this.setChanged();
        // flag is boxed to Integer. The same kind of int reaches observers for ACCEPT_SHARE here
        // and for CLOSE_SHARE in closeShare, so they must check type before interpreting it.
        this.notifyObservers(getNotifyCmd(NotifyType.ACCEPT_SHARE, flag));
    }

    /**
     * 拒绝屏幕共享
     * */
    public void closeShare(int flag){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.CLOSE_SHARE, flag));
    }
    /**
     * 开始截屏
     * */
    public void startShotScreen(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.START_SHOT, ""));
    }
    /**
     * 停止截屏
     * */
    public void stopShotScreen(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.STOP_SHOT, ""));
    }

    /**
     * 显示或者隐藏浮窗和菜单
     * @param isShow
     * */
    public void showOrHideMenuFloatView(boolean isShow){
        this.setChanged();
        // isShow becomes a Boolean in data. Showing and hiding share the one
        // SHOW_OR_HIDE_FLOATVIEW type, so observers read data to choose between them.
        this.notifyObservers(getNotifyCmd(NotifyType.SHOW_OR_HIDE_FLOATVIEW, isShow));
    }

    /**当前桌面应用朝前或朝后*/
    public void onForntOrBackApp(boolean isFornt){
        this.setChanged();
        // isFornt is sent as a Boolean, so the same type covers both moving to front and moving to
        // back.
        this.notifyObservers(getNotifyCmd(NotifyType.IS_FORNT_OR_BACK_APP, isFornt));
    }

    /**
     * 同意
     * */
    public void AgreeRequestShare(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.AGREE_REQUEST_SHARE, ""));
    }


    /**
     * 寻求添加标注
     * */
    public void requestAddWatchLabel(ScreenLableAttr attr){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.REQUEST_ADD_WATCH_LABEL, attr));
    }
    /**显示/隐藏小视图
     * SHOW_OR_HIDE_SMALLVIDEO*/
    public void hideOrShowSmallVideo(boolean isMain){
        this.setChanged();
        // isMain is sent boxed under SHOW_OR_HIDE_SMALLVIDEO, and observers decide visibility from
        // its value.
        this.notifyObservers(getNotifyCmd(NotifyType.SHOW_OR_HIDE_SMALLVIDEO, isMain));
    }
    /**
     * 重置会议状态
     *  RESET_CONFENCE_STATUS
     */
    public void resetConfenceStatus(){
        this.setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.RESET_CONFENCE_STATUS, ""));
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
