/*
 * Bundles five free-form strings for one outgoing live socket message. Nothing here checks or
 * combines them, so any rule on which fields must be set lies with whoever builds or reads the
 * object.
 */
package com.cyvadex.common.library.webapi.vo.request.live;

import java.io.Serializable;

/**
 * 直播websocket发送消息
 */
public class LiveSocketInfo implements Serializable {
    private String key;
    private String data;
    private String type;
    private String category;
    /**
     * Typed as String, not boolean, so whatever flag form the sender uses passes through
     * unchanged.
     */
    private String showAudience;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getShowAudience() {
        return showAudience;
    }

    public void setShowAudience(String showAudience) {
        this.showAudience = showAudience;
    }
}
