/*
 * Serializable holder for a web socket connection request: server URL, port and company id. It is
 * built either empty and filled through setters, or all at once by the three-argument constructor;
 * toString prints all three, showing null for any unset one.
 */
package org.fenratia.huijian.hd.basemodule.modules.srwebsocket.entry;

import java.io.Serializable;

public class RequestWebsocketEntry implements Serializable {
    private String wsUrl;
    /**
     * Kept as a String, so no numeric port range is checked here.
     */
    private String wsPort;
    private String companyId;

    public  RequestWebsocketEntry(){

    }

    public RequestWebsocketEntry(String wsUrl, String wsPort, String companyId) {
        this.wsUrl = wsUrl;
        this.wsPort = wsPort;
        this.companyId = companyId;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    public String getWsPort() {
        return wsPort;
    }

    public void setWsPort(String wsPort) {
        this.wsPort = wsPort;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public String toString() {
        return "RequestWebsocketEntry{" +
                "wsUrl='" + wsUrl + '\'' +
                ", wsPort='" + wsPort + '\'' +
                ", companyId='" + companyId + '\'' +
                '}';
    }
}
