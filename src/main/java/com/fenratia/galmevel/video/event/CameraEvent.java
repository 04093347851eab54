/*
 * Broadcasts camera notifications (a camera change, the local camera opening, closing or changing
 * state, and pause or resume) through one shared Observable. Each public method sets the changed
 * flag, then calls notifyObservers with a newly built NotifyCmd, so each observer's update gets
 * that command and branches on its type. The payload is a CamerasEntry, a boxed Boolean or an
 * empty string, depending on the type.
 */
package com.fenratia.galmevel.video.event;

import com.fenratia.galmevel.video.model.entry.CamerasEntry;

import java.util.Observable;

public class CameraEvent extends Observable {

    private volatile static CameraEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();

    private CameraEvent() {
    }

    /**
     * The volatile field and the second null check under the class lock mean concurrent first
     * callers create only one instance; once it is set, callers return without locking.
     */
    public static CameraEvent getInstance() {
        if (instance == null) {
            synchronized (CameraEvent.class) {
                if (instance == null) {
                    instance = new CameraEvent();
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
        CAMERA_CHANGE,
        //打开关闭摄像头
        LOCAL_CAMERA_CLOSE,
        LOCAL_CAMERA_OPEN,
        //更新摄像头状态
        UPDATE_LOCAL_CAMERA_STATE,
        //恢复摄像头
        RESUME_CAMERA,
        //禁用摄像头
        PAUSE_CAMERA,
    }


    public void changeCamera(CamerasEntry model) {
        // setChanged must come first, because notifyObservers does nothing unless the changed flag
        // is set, and it clears that flag before calling observers.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CAMERA_CHANGE, model));
    }
    
    public void colseLocalCamera(boolean isOpened) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_CAMERA_CLOSE, isOpened));
    }

    public void openLocalCamera(boolean isClosed) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_CAMERA_OPEN, isClosed));
    }

    public void updateLocalCameraState(boolean isOpen) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_LOCAL_CAMERA_STATE, isOpen));
    }
    
    public void resumeCamera() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RESUME_CAMERA, ""));
    }

    public void pauseCamera() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.PAUSE_CAMERA, ""));
    }

    private synchronized NotifyCmd getNotifyCmd(NotifyType notifyType, Object data) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(notifyType);
        cmd.setData(data);
        return cmd;
    }
}
