/*
 * Callback contract that ListenerManager invokes on each registered listener, with one method per
 * broadcast kind.
 */
package com.cyvadex.rongcloud.chat.listener;

import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;

import io.rong.imlib.model.MessageContent;

public interface UpdateUIListenner {
    void notifyChatActivity(MessageContent messageContent);

    /**
     * UI界面刷新广播
     */
    void notifyUIActivity(PushRetInfo pushRetInfo);
}
