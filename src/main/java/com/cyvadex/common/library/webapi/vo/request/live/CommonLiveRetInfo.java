/*
 * Holds the message type string shared by live socket replies; subclasses such as
 * LiveSocketRetInfo inherit it along with the Serializable marker.
 */
package com.cyvadex.common.library.webapi.vo.request.live;

import java.io.Serializable;

/**
 * 直播websocket消息：responseType 消息类型（login、close等）
 */
public class CommonLiveRetInfo implements Serializable {
    private String responseType;

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }
}
