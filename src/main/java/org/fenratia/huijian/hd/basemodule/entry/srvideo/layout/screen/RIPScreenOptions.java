/*
 * Options of an IP screen: its address as text and a validity flag. is_valid gives the accessors
 * isIs_valid and setIs_valid.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

/**
 * IP 屏幕选项
 */
public class RIPScreenOptions {
    private String ip;
    private boolean is_valid;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isIs_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }
}
