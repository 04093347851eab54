package com.cyvadex.rongcloud.chat.db;

/**
 * 群成员: the member's level in the group ("0" or "1").
 */
public class GroupMember {

    private String groupLevel;

    public String getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(String groupLevel) {
        this.groupLevel = groupLevel;
    }
}
