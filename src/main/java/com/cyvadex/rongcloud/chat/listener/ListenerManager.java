/*
 * Fans out chat messages and UI-refresh pushes to every registered UpdateUIListenner through a
 * lazily created shared instance. A listener is reached only if it registered on that same
 * instance.
 */
package com.cyvadex.rongcloud.chat.listener;

import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;

import io.rong.imlib.model.MessageContent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 刷新UI管理类
 */
public class ListenerManager {
    private List<UpdateUIListenner> iListenerList;
    public static ListenerManager listenerManager;
    public ListenerManager() {
        // Copy-on-write, so registering or unregistering during a broadcast does not disturb the
        // loop in progress.
        iListenerList = new CopyOnWriteArrayList<>();
    }

    public static ListenerManager getInstance() {
        if (listenerManager == null)
            listenerManager = new ListenerManager();
        return listenerManager;
    }

    /**
     * Duplicates are not checked, so a listener registered twice is notified twice per broadcast.
     */
    public void registerListtener(UpdateUIListenner iListener) {
        iListenerList.add(iListener);
    }

    public void unRegisterListener(UpdateUIListenner iListener) {
        if (iListenerList.contains(iListener)) {
            iListenerList.remove(iListener);
        }
    }

    /**
     * 发送广播给聊天界面
     */
    public void sendChatBroadCast(MessageContent messageContent) {
        for (UpdateUIListenner listenner : iListenerList) {
            listenner.notifyChatActivity(messageContent);
        }
    }

    /**
     * 发送广播刷新UI
     * @param pushRetInfo
     */
    public void sendUIBroadCast(PushRetInfo pushRetInfo){
        for (UpdateUIListenner listenner : iListenerList) {
            listenner.notifyUIActivity(pushRetInfo);
        }
    }
}
