package org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.listener;

/**
 * 提供给initialize模块 调用的事件
 */

public interface ISRInitializeModuleListener {
    //初始化成功
    void sendUboxGetInfo(boolean isConnectWs);

    //心跳接收和ws未断开重新连接
    void sendWsHeartBeat();

    //切换网络
    void changeNetScreen();

    //接收版本号
    void versionUpdateCallBack(String versionNum);

}
