/*
 * Declares the websocket provider contract on top of the base provider service: heartbeat start,
 * text sending, a teardown call, and status and info queries.
 */
package org.fenratia.huijian.hd.basemodule.modules.srwebsocket.service;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

public interface ISRWebSocketService  extends BaseProviderService {

    void startWsHeart(String str, int type);

    void sendWsText(String text);

    void onWebSocketDestory();

    boolean getConnstaus();

    int getWsConnectStatus();

    Object getWsInfo();
}
