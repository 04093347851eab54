package com.cyvadex.rongcloud.chat.db;

/**
 * 群成员: level "0" is the group manager, "1" an ordinary member.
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
