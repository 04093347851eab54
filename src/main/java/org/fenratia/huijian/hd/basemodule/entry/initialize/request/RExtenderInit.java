/*
 * Request entry describing a device by uid, ip and MAC address, with its shared options nested as
 * an RExtenderOptions. It has only the implicit no-argument constructor, so callers fill it
 * through setters; as an IBaseEntry it is Serializable, and its nested options are too.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

import org.fenratia.huijian.hd.basemodule.entry.IBaseEntry;

/**
 * 设备参数
 */
public class RExtenderInit extends IBaseEntry {
    /**
     * 设备 uid
     */
    private String uid;
    /**
     * 设备ip
     */
    private String ip;
    /**
     * 设备mac地址
     */
    private String mac_addr;
    /**
     * 不同的设备为公用部分
     */
    private RExtenderOptions options;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public RExtenderOptions getOptions() {
        return options;
    }

    public void setOptions(RExtenderOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        // Appends options through their own toString, so the whole option tree is printed inline.
        return "RExtenderInit{" +
                "uid='" + uid + '\'' +
                ", ip='" + ip + '\'' +
                ", mac_addr='" + mac_addr + '\'' +
                ", options=" + options +
                '}';
    }
}
