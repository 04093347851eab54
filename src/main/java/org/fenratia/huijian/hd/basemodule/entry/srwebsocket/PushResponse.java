/*
 * Push message whose content is an untyped Object, which readers cast or convert themselves.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

/**
 * 推送消息
 */
public class PushResponse {
    private Object content;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
