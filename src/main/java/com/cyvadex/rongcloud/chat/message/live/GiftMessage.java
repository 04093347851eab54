package com.cyvadex.rongcloud.chat.message.live;

import io.rong.imlib.model.MessageContent;

/**
 * 直播间礼物/点赞消息: type "1" is a like, "2" a gift; content is the text shown.
 */
public class GiftMessage extends MessageContent {

    private String type;
    private String content;

    public GiftMessage(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
