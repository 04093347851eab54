package com.cyvadex.rongcloud.chat.message;

import io.rong.imlib.model.MessageContent;

/**
 * 好友请求通知消息: tells a user that someone asked to be their friend; a conversation ending
 * with it opens the new-friends list.
 */
public class CustomerContactNotificationMessage extends MessageContent {
}
