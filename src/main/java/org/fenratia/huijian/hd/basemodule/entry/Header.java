/*
 * Message header carried by RequestEntry: an endpoint string naming the target, an integer action
 * code, and from/to identifiers. All are plain get/set fields with no checks, so action starts at
 * 0 and the strings start as null.
 */
package org.fenratia.huijian.hd.basemodule.entry;

/**
 * 消息头
 */
public class Header {
    private String endpoint;
    private int action;
    private String from;
    private String to;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
