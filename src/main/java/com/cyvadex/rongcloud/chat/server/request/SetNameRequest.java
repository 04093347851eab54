/*
 * Holds one nickname; its getter gives the single JSON key nickname.
 */
package com.cyvadex.rongcloud.chat.server.request;

/**
 * 设置昵称 (JSON body)
 */
public class SetNameRequest {

    private String nickname;

    public SetNameRequest(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
