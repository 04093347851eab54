/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.model.ChatRoomMemberInfo): a chat-room member.
 */
package io.rong.imlib.model;

public class ChatRoomMemberInfo {
    private final String userId;
    private final long joinTime;

    public ChatRoomMemberInfo(String userId, long joinTime) {
        this.userId = userId;
        this.joinTime = joinTime;
    }

    public String getUserId() {
        return userId;
    }

}
