/*
 * Router service for the initialize business. Callers can register and remove an
 * ISRInitializeModuleListener, and read the UUID, version number, extender init info and module
 * id. Like every BaseProviderService, it also accepts endpoint messages through handerMessage.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.service;

import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.listener.ISRInitializeModuleListener;

/**
 * A service provider
 */
public interface ISRInitializebusinessService extends BaseProviderService {

    //保存业务模块的初始化实列
    void setISRInitializeModuleListener(ISRInitializeModuleListener isrInitializeModuleListener);
    void removeISRInitializeModuleListener();
    //获取UUID
    String getUUID();

    String getVersionNum();

    RExtenderInitInfo getInitInfo();

    int getModId();

}
