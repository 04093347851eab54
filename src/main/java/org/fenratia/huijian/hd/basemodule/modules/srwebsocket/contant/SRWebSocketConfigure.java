/*
 * Empty class in the contant package; it declares no members.
 */
package org.fenratia.huijian.hd.basemodule.modules.srwebsocket.contant;

public class SRWebSocketConfigure {
}
