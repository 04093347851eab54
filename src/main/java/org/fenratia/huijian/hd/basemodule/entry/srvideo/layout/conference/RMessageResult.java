/*
 * Message result with an integer code and a description. The only constructor takes both, so every
 * instance starts with both values given.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.conference;

/**
 * 消息结果
 */
public class RMessageResult {
    private int code;
    private String des;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public RMessageResult(int code, String des) {
        this.code = code;
        this.des = des;
    }
}
