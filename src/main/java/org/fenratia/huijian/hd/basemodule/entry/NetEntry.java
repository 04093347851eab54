/*
 * Network configuration held as five strings: IP address, gateway, netmask, MAC address and DNS,
 * with plain getters and setters. Nothing here parses or validates a value, so any format the
 * caller stores comes back unchanged.
 */
package org.fenratia.huijian.hd.basemodule.entry;

/**
 * 网络配置
 */
public class NetEntry {
    /**
     * Unset fields stay null, so readers must handle null for any of the five.
     */
    private String ipAdress;
    private String gateWay;
    private String netMask;
    private String macAdress;
    private String dns;

    public String getIpAdress() {
        return ipAdress;
    }

    public void setIpAdress(String ipAdress) {
        this.ipAdress = ipAdress;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public String getNetMask() {
        return netMask;
    }

    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    public String getMacAdress() {
        return macAdress;
    }

    public void setMacAdress(String macAdress) {
        this.macAdress = macAdress;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }
}
