/*
 * Serializable result of a web socket connection attempt: a code, a connected flag, a URL and a
 * message. The three-argument constructor sets code, flag and message but not wsUrl, which stays
 * null until setWsUrl runs; toString prints all four.
 */
package org.fenratia.huijian.hd.basemodule.modules.srwebsocket.entry;

import java.io.Serializable;

public class ResponseWebSocketEntry implements Serializable {
    /**
     * Defaults to false, so a default-constructed entry reads as not connected with code 0.
     */
    private  boolean isWsConnect;
    private  int code;
    private  String wsUrl;
    private  String msg ;
    public ResponseWebSocketEntry(){};
    public ResponseWebSocketEntry(int code,boolean isWsConnect,String msg){
        this.msg = msg;
        this.code=code;
        this.isWsConnect = isWsConnect;
    }

    public boolean isWsConnect() {
        return isWsConnect;
    }

    public void setWsConnect(boolean wsConnect) {
        isWsConnect = wsConnect;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ResponseWebSocketEntry{" +
                "isWsConnect=" + isWsConnect +
                ", code=" + code +
                ", wsUrl='" + wsUrl + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
