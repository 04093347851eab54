package com.cyvadex.rongcloud.chat.video;

import io.rong.imlib.model.MessageContent;

/**
 * 小视频消息 (a recorded video sent in a conversation)
 */
public class VideoMessage extends MessageContent {
}
