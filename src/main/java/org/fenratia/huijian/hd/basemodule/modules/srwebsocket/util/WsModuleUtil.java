/*
 * Starts a websocket connection through a provider service. It initialises the service with the
 * context, then hands it a connect request built for the websocket module's connect endpoint.
 */
package org.fenratia.huijian.hd.basemodule.modules.srwebsocket.util;

import android.content.Context;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srwebsocket.entry.RequestWebsocketEntry;
import org.fenratia.huijian.hd.basemodule.modules.srwebsocket.service.ISRWebSocketService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

public class WsModuleUtil {
    private final static String TAG = WsModuleUtil.class.getName();
    private static SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    public static void connectWs(Context context,ISRWebSocketService srWebSocketService, String wsUrl,String ctoken,String conmode){
        PubLogUtil.writeToFile(TAG,"WsModuleUtil....connectWs :" + srWebSocketService + " host: " + wsUrl + " port:" + ctoken);
        // A null service, or a null or empty URL, makes the call do nothing after the log line;
        // nothing is thrown.
        if (srWebSocketService != null && !StringUtil.isEmptyOrNull(wsUrl)) {
            // init runs before handerMessage on every call, so the service is given the context
            // before it handles the request.
            srWebSocketService.init(context);
            String id = EndPointUtil.getSRWebSocketModuleEndpoint("wsconnect");
            // The same endpoint id is used both as the message target and inside the request data,
            // which wraps the URL, ctoken and mode.
            srWebSocketService.handerMessage(id, EndPointUtil.getRequestData(id, new RequestWebsocketEntry(wsUrl,ctoken,conmode), 0));
        }
    }
}
