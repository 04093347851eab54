/*
 * Service contract for the video module: registering or clearing an ISRVideoModuleListener,
 * passing a RenderEntry to onRenderTest, and starting the video server.
 */
package org.fenratia.huijian.hd.basemodule.modules.srvideo.service;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.RenderEntry;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srvideo.listener.ISRVideoModuleListener;

public interface ISRVideoService extends BaseProviderService {

    /**
     * 设置监听
     *
     * @param listener
     */
    void setISRVideoModuleListener(ISRVideoModuleListener listener);

    /**
     * 移除监听
     *
     */
    void removeISRVideoModuleListener();

    public abstract void onRenderTest(RenderEntry renderEntry) ;

    public abstract void startSrVideoServer() ;


}
