/*
 * Holds the response data as an untyped Object, so readers must cast it.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

/**
 * 推送的通用应答
 */
public class CommonResponse {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
