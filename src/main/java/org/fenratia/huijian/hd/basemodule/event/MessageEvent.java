/*
 * Mutable payload posted on the EventBus. `handle` picks the group of receivers and `endpoint`
 * narrows it within that group. The message text, boolean, int and object fields carry the data.
 * Fields that are not set keep their defaults: null for the references, false and 0 for the
 * primitives, and "default_endpoint" for handle.
 */
package org.fenratia.huijian.hd.basemodule.event;

public class MessageEvent {
    /**
     * "default_endpoint" is also the value EventBusHander falls back to as its nameSpace, so
     * events with no recognized prefix land on this handle.
     */
    private String handle = "default_endpoint";
    private String endpoint;
    private String message;
    private boolean messageBoolean;
    private int messageInt;
    private Object object;

    public MessageEvent() {
    }

    public MessageEvent(String handle) {
        this.handle = handle;
    }

    /**
     * Sets every field at once, including handle, so a null handle passed here overrides the
     * default.
     */
    public MessageEvent(String handle, String endpoint, String message, boolean messageBoolean, int messageInt, Object object) {
        this.handle = handle;
        this.endpoint = endpoint;
        this.message = message;
        this.messageBoolean = messageBoolean;
        this.messageInt = messageInt;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isMessageBoolean() {
        return messageBoolean;
    }

    public void setMessageBoolean(boolean messageBoolean) {
        this.messageBoolean = messageBoolean;
    }

    public int getMessageInt() {
        return messageInt;
    }

    public void setMessageInt(int messageInt) {
        this.messageInt = messageInt;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    //使用事件来设置处理handle，每个页面和子页面可以自定义，方便接收事件处理
    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
