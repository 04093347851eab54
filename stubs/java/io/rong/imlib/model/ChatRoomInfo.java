/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.model.ChatRoomInfo): a chat room's members (as
 * many as asked for, in the asked order) and its total member count.
 */
package io.rong.imlib.model;

import java.util.List;

public class ChatRoomInfo {

    public enum ChatRoomMemberOrder {
        RC_CHAT_ROOM_MEMBER_ASC, RC_CHAT_ROOM_MEMBER_DESC
    }

    private final String chatRoomId;
    private final List<ChatRoomMemberInfo> memberInfo;
    private final int totalMemberCount;

    public ChatRoomInfo(String chatRoomId, List<ChatRoomMemberInfo> memberInfo, int totalMemberCount) {
        this.chatRoomId = chatRoomId;
        this.memberInfo = memberInfo;
        this.totalMemberCount = totalMemberCount;
    }

    public List<ChatRoomMemberInfo> getMemberInfo() {
        return memberInfo;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }
}
