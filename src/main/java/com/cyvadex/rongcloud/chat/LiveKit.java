/*
 * Wraps RongIMClient calls for one chat room at a time, with the room kept in static fields shared
 * by every caller. joinChatRoom stores the room id only once the join succeeds, and quitChatRoom
 * and sendMessage both use whatever id was stored last, so a join must succeed before they reach a
 * room.
 */
package com.cyvadex.rongcloud.chat;

import android.util.Log;

import com.cyvadex.rongcloud.chat.listener.ListenerManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * 直播间聊天室: joins and leaves the live room's chat room and sends to it; a message sent shows
 * on this screen too (through ListenerManager, as received ones do).
 */
public class LiveKit {

    private static final String TAG = "LiveKit";
    private static String currentRoomId;
    private static UserInfo currentUser;

    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    /**
     * defMessageCount is passed straight to the SDK, and the caller's callback may be null.
     */
    public static void joinChatRoom(final String roomId, int defMessageCount, final RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The id is recorded before the caller's callback runs, so code in that onSuccess
                // can already send to the room.
                currentRoomId = roomId;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(currentRoomId, callback);
    }

    public static void sendMessage(final MessageContent content) {
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, currentRoomId, content,
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        // The local echo is raised only after the server accepts the message; a
                        // failed send is only logged, and the caller is not told.
                        ListenerManager.getInstance().sendChatBroadCast(content);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e(TAG, "sendMessage: " + errorCode.getMessage());
                    }
                });
    }
}
