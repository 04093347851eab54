/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient): an in-memory IM. One "cloud" per
 * process keeps, for every user id, that user's conversations and messages; a private message goes
 * to the sender's conversation and, counted unread, to the receiver's. connect(token) makes the
 * token's user the current one (a token is "<userId>@<anything>", as the app server hands it out).
 * Chat rooms keep their members; quiet hours are kept. Callbacks come on the main thread.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED(30001, "not connected"),
        NOT_IN_CHATROOM(23406, "not in the chat room"),
        CHATROOM_NOT_EXIST(23410, "chat room does not exist"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Told of each message that reaches the current user; left = messages still queued. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    /** user id -> (conversation key -> conversation) */
    private final Map<String, Map<String, Conversation>> conversations = new LinkedHashMap<>();
    /** user id + conversation key -> messages, oldest first */
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    /** room id -> members in joining order */
    private final Map<String, List<ChatRoomMemberInfo>> rooms = new LinkedHashMap<>();
    /** user id -> {start time, span minutes} */
    private final Map<String, Object[]> quietHours = new LinkedHashMap<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private OnReceiveMessageListener receiveListener;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, final ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    private void doConnect(String token, final ConnectCallback callback) {
        int at = token == null ? -1 : token.indexOf('@');
        if (at <= 0) {
            synchronized (this) {
                status = ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
            }
            post(new Runnable() {
                public void run() {
                    if (callback != null) callback.onTokenIncorrect();
                }
            });
            return;
        }
        final String userId = token.substring(0, at);
        synchronized (this) {
            currentUserId = userId;
            status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        }
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess(userId);
            }
        });
        changed();
    }

    public void disconnect() {
        synchronized (this) {
            for (List<ChatRoomMemberInfo> members : rooms.values()) {
                removeMember(members, currentUserId);
            }
            currentUserId = null;
            status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        }
        changed();
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The current user's conversations of the given types (all when none given), newest first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        if (currentUserId == null) {
            return list;
        }
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        for (Conversation c : box(currentUserId).values()) {
            if (wanted.isEmpty() || wanted.contains(c.getConversationType())) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation c : getConversationList(types)) {
            count += c.getUnreadMessageCount();
        }
        return count;
    }

    public void getConversation(Conversation.ConversationType type, String targetId,
                                final ResultCallback<Conversation> callback) {
        final Conversation conversation;
        synchronized (this) {
            conversation = currentUserId == null ? null : box(currentUserId).get(key(type, targetId));
        }
        post(new Runnable() {
            public void run() {
                callback.onSuccess(conversation);
            }
        });
    }

    /** The current user's messages with a target, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        if (currentUserId == null) {
            return new ArrayList<>();
        }
        List<Message> list = messages.get(currentUserId + "/" + key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Conversation c = currentUserId == null ? null : box(currentUserId).get(key(type, targetId));
            if (c == null || c.getUnreadMessageCount() == 0) {
                return;
            }
            c.clearUnread();
        }
        changed();
    }

    /**
     * Sends a message from the current user. A private message is kept in both users'
     * conversations (unread for the receiver); a chat-room message goes to the room's members.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            final ResultCallback<Message> callback) {
        final Message message;
        final ErrorCode error;
        Message received = null;
        synchronized (this) {
            if (currentUserId == null) {
                message = null;
                error = ErrorCode.NOT_CONNECTED;
            } else if (targetId == null || targetId.isEmpty() || content == null) {
                message = null;
                error = ErrorCode.PARAMETER_ERROR;
            } else if (type == Conversation.ConversationType.CHATROOM
                    && !isMember(rooms.get(targetId), currentUserId)) {
                message = null;
                error = ErrorCode.NOT_IN_CHATROOM;
            } else {
                error = null;
                message = new Message(type, targetId, currentUserId, content, System.currentTimeMillis());
                if (type != Conversation.ConversationType.CHATROOM) {
                    store(currentUserId, message, type, targetId, false);
                }
                if (type == Conversation.ConversationType.PRIVATE) {
                    Message copy = new Message(type, currentUserId, currentUserId, content, message.getSentTime());
                    store(targetId, copy, type, currentUserId, true);
                    if (targetId.equals(currentUserId)) {
                        received = copy;
                    }
                }
            }
        }
        if (error == null) {
            changed();
        }
        final Message toListener = received;
        post(new Runnable() {
            public void run() {
                if (toListener != null && receiveListener != null) {
                    receiveListener.onReceived(toListener, 0);
                }
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    public void joinChatRoom(String roomId, int defMessageCount, final OperationCallback callback) {
        final ErrorCode error;
        synchronized (this) {
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (roomId == null || roomId.isEmpty()) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                error = null;
                List<ChatRoomMemberInfo> members = rooms.get(roomId);
                if (members == null) {
                    members = new ArrayList<>();
                    rooms.put(roomId, members);
                }
                if (!isMember(members, currentUserId)) {
                    members.add(new ChatRoomMemberInfo(currentUserId, System.currentTimeMillis()));
                }
            }
        }
        operationResult(callback, error);
    }

    public void quitChatRoom(String roomId, final OperationCallback callback) {
        final ErrorCode error;
        synchronized (this) {
            List<ChatRoomMemberInfo> members = rooms.get(roomId);
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (!isMember(members, currentUserId)) {
                error = ErrorCode.NOT_IN_CHATROOM;
            } else {
                error = null;
                removeMember(members, currentUserId);
            }
        }
        operationResult(callback, error);
    }

    public void getChatRoomInfo(String roomId, int count, ChatRoomInfo.ChatRoomMemberOrder order,
                                final ResultCallback<ChatRoomInfo> callback) {
        final ChatRoomInfo info;
        synchronized (this) {
            List<ChatRoomMemberInfo> members = rooms.get(roomId);
            if (members == null) {
                info = null;
            } else {
                List<ChatRoomMemberInfo> list = new ArrayList<>(members);
                if (order == ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC) {
                    Collections.reverse(list);
                }
                info = new ChatRoomInfo(roomId, new ArrayList<>(list.subList(0, Math.min(count, list.size()))),
                        members.size());
            }
        }
        post(new Runnable() {
            public void run() {
                if (info == null) {
                    callback.onError(ErrorCode.CHATROOM_NOT_EXIST);
                } else {
                    callback.onSuccess(info);
                }
            }
        });
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (this) {
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (startTime == null || spanMinutes <= 0 || spanMinutes >= 1440) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                quietHours.put(currentUserId, new Object[]{startTime, spanMinutes});
            }
        }
        operationResult(callback, error);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        ErrorCode error = null;
        synchronized (this) {
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                quietHours.remove(currentUserId);
            }
        }
        operationResult(callback, error);
    }

    /** The quiet hours of the current user; with none set, onSuccess("", 0). */
    public void getNotificationQuietHours(final GetNotificationQuietHoursCallback callback) {
        final Object[] hours;
        final boolean connected;
        synchronized (this) {
            connected = currentUserId != null;
            hours = connected ? quietHours.get(currentUserId) : null;
        }
        post(new Runnable() {
            public void run() {
                if (!connected) {
                    callback.onError(ErrorCode.NOT_CONNECTED);
                } else if (hours == null) {
                    callback.onSuccess("", 0);
                } else {
                    callback.onSuccess((String) hours[0], (Integer) hours[1]);
                }
            }
        });
    }

    /** Runs the listener on the main thread after every change of the conversations or the user. */
    public void addConversationChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeConversationChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void store(String owner, Message message, Conversation.ConversationType type, String targetId,
                       boolean incoming) {
        String key = key(type, targetId);
        Map<String, Conversation> box = box(owner);
        Conversation conversation = box.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            box.put(key, conversation);
        }
        conversation.onMessage(message, incoming);
        List<Message> list = messages.get(owner + "/" + key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(owner + "/" + key, list);
        }
        list.add(message);
    }

    private Map<String, Conversation> box(String userId) {
        Map<String, Conversation> box = conversations.get(userId);
        if (box == null) {
            box = new LinkedHashMap<>();
            conversations.put(userId, box);
        }
        return box;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private static boolean isMember(List<ChatRoomMemberInfo> members, String userId) {
        if (members != null) {
            for (ChatRoomMemberInfo member : members) {
                if (member.getUserId().equals(userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void removeMember(List<ChatRoomMemberInfo> members, String userId) {
        for (ChatRoomMemberInfo member : new ArrayList<>(members)) {
            if (member.getUserId().equals(userId)) {
                members.remove(member);
            }
        }
    }

    private void operationResult(final OperationCallback callback, final ErrorCode error) {
        post(new Runnable() {
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    private void changed() {
        for (final Runnable listener : changeListeners) {
            post(listener);
        }
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
