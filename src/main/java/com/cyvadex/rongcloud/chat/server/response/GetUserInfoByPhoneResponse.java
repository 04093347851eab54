/*
 * Carries one user's username, realname and userface as flat fields on the reply itself, without a
 * data list. Any field the reply does not set is left null.
 */
package com.cyvadex.rongcloud.chat.server.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

/**
 * 按手机号或用户名查到的用户
 */
public class GetUserInfoByPhoneResponse extends CommonAsyncTaskRetInfoVO {

    private String username;
    private String realname;
    private String userface;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }
}
