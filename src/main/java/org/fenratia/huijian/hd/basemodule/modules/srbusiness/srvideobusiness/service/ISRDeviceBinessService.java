/*
 * Declares the device service that holds the camera mirror flag through a getter and setter pair.
 * It has one listener slot, set and removed by the paired methods, and a call that clears device
 * data. ISRDeviceBusinessListener declares a matching setMirror(boolean) for the UI side.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRDeviceBusinessListener;

/**
 * 设备本地的NDI设置业务层服务
 */
public interface ISRDeviceBinessService extends BaseProviderService {
    //设置回调
    void setIsrDeviceBusinessListener(ISRDeviceBusinessListener listener);
    void removeIsrDeviceBusinessListener();
    //清除数据
    void clearDeviceData();
    boolean getCameraMirror();
    void setCameraMirror(boolean isMirror);


}
