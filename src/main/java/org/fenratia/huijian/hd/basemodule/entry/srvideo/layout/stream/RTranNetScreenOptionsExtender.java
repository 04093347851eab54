/*
 * Names one forwarding endpoint by IP string and video type; RSDKTransOptionsExtender holds a list
 * of these as its trans_options. The IP is kept exactly as given, without parsing, and the
 * no-argument constructor leaves it null and videotype at 0.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;

public class RTranNetScreenOptionsExtender implements Serializable {

    /**
     * 发送/接收端IP
     */
    private String ip;
    /**
     * 视频类型 0主流，1 辅流
     */
    private int videotype;

    public RTranNetScreenOptionsExtender() {
        super();
    }

    public RTranNetScreenOptionsExtender(String ip, int videotype) {
        super();
        this.ip = ip;
        this.videotype = videotype;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    @Override
    public String toString() {
        return "RTranNetScreenOptionsExtender{" +
                "ip='" + ip + '\'' +
                ", videotype=" + videotype +
                '}';
    }
}
