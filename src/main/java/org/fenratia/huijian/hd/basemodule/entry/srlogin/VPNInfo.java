/*
 * VPN connection details: server IP, port, user name and password. The only constructor takes all
 * four values, so no instance starts empty. Each setter can still change a field later.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * VPN 信息
 */
public class VPNInfo {
    private String ip;
    private int port;
    private String user;
    private String pwd;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * No check is made on the port range or on null strings; the values are stored as given.
     */
    public VPNInfo(String ip, int port, String user, String pwd) {
        this.ip = ip;
        this.port = port;
        this.user = user;
        this.pwd = pwd;
    }
}
