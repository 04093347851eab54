/*
 * Holds a group id and the display name to set in it; the getter names give the JSON keys groupId
 * and displayName.
 */
package com.cyvadex.rongcloud.chat.server.request;

/**
 * 设置群名片 (JSON body)
 */
public class SetGroupDisplayNameRequest {

    private String groupId;
    private String displayName;

    public SetGroupDisplayNameRequest(String groupId, String displayName) {
        this.groupId = groupId;
        this.displayName = displayName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
