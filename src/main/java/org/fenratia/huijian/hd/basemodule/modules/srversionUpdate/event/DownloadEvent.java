/*
 * Broadcasts version-update progress to observers through one lazily created java.util.Observable
 * instance. Each public method marks the object changed, then calls notifyObservers with a
 * NotifyCmd that pairs a NotifyType with a payload. Observers register on getInstance() and
 * dispatch on cmd.type. The payload type depends on the event: a Context, an Integer percent or
 * code, an Exception, a Boolean or an empty string.
 */
package org.fenratia.huijian.hd.basemodule.modules.srversionUpdate.event;

import android.content.Context;

import java.util.Observable;

public class DownloadEvent extends Observable {

    /**
     * The field is volatile, so a thread that passes getInstance's unlocked first check sees a
     * fully built object.
     */
    private static volatile DownloadEvent instance = null;

    // 通知类型
    public enum NotifyType {
        show_download_app,//显示下载APP界面
        start_exit_app,//退出辅助版
        apk_download_complete,//下载完成
        update_notification_precent,//更新通知进度
        update_version_msgex,//已是最新版本
        e_no_sdcard,//未找到SDcard
        e_no_sdcard_space,//SDcard容量不足
        unZipError,//解压出错
        unZiping,//解压进度
        unZipComplete,//解压完成
        installing,//安装进度
        installComplete,//安装完成
        versionServerError,//升级服务器错误
        HTTP_ERROR//网络请求错误
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static DownloadEvent getInstance() {
        if (instance == null) {
            synchronized (DownloadEvent.class) {
                if (instance == null) {
                    instance = new DownloadEvent();
                }
            }
        }
        return instance;
    }

    public void exitApp(Context context) {
        // setChanged must come first. Observable.notifyObservers calls nobody unless the changed
        // flag is set, and it clears the flag afterwards, so every event repeats this pair.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.start_exit_app, context));
    }

    public void onUpdateVersionEX() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.update_version_msgex, ""));
    }

    // 下载完成
    public void onCompleteUpdate() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.apk_download_complete, ""));
    }

    // 修改通知
    public void updateNotification(int percent) {
        setChanged();
        // The percent is boxed, so observers cast data to Integer for this type.
        notifyObservers(getNotifyCmd(NotifyType.update_notification_precent, percent));
    }

    public void versionServerError(int errode){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.versionServerError, errode));
    }

    public void showNotification() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.show_download_app, ""));
    }

    // 解压失败
    public void OnUnZipError(Exception e) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.unZipError, e));
    }

    // 解压进度
    public void onUnZiping(int percent) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.unZiping, percent));
    }

    // 解压完成
    public void onUnZipComplete() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.unZipComplete, ""));
    }

    // 安装完成
    public void onInstallComplete(boolean isFinish) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.installComplete, isFinish));
    }

    // 安装中
    public void onInstalling(int percent) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.installing, percent));
    }

    // 网络请求错误
    public void onHttpError() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.HTTP_ERROR, ""));
    }

    /**
     * Each notification gets its own NotifyCmd, so a later call does not overwrite the type and
     * data that observers of an earlier notification received.
     */
    private NotifyCmd notifyCmd = new NotifyCmd();
    private synchronized  NotifyCmd getNotifyCmd(NotifyType notifyType, Object data){
        if (null == notifyCmd) {
            notifyCmd = new NotifyCmd();
        }
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(notifyType);
        cmd.setData(data);
        return cmd;
    }

    /**
     * 通知含两个元素：第一个元素为通知类型，第二个为通知数据.
     */
    public class NotifyCmd {
        /**
         * NotifyCmd is a non-static inner class, so each command also holds a reference to its
         * DownloadEvent.
         */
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
