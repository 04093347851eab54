package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener;

/**
 * 设备的操作业务层 发消息 通知APP层 UI
 */
public interface ISRDeviceBusinessListener {

    /**
     * Pushes the camera mirror state from the device layer to the UI.
     */
    void setMirror(boolean isMirror);

}
