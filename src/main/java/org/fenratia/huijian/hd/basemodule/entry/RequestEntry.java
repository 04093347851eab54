/*
 * Request message that pairs a Header with a data payload kept as a raw string. Reading the
 * payload's own format is left to the caller.
 */
package org.fenratia.huijian.hd.basemodule.entry;

/**
 * 请求消息：消息头与数据
 */
public class RequestEntry {
    private Header header;
    private String data;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
