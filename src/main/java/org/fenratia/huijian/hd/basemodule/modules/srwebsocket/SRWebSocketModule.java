/*
 * Abstract module type whose concrete subclasses supply the web socket service through
 * getSRWebSocketService.
 */
package org.fenratia.huijian.hd.basemodule.modules.srwebsocket;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseModule;
import org.fenratia.huijian.hd.basemodule.modules.srwebsocket.service.ISRWebSocketService;

public abstract class SRWebSocketModule extends BaseModule {

    public abstract ISRWebSocketService getSRWebSocketService();
}
