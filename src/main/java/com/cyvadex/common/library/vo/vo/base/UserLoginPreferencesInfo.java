package com.cyvadex.common.library.vo.vo.base;

/**
 * 保存在Preferences中的登录信息
 */
public class UserLoginPreferencesInfo {
    private String username;
    private String password;
    private String sessionId;
    private String loginToken;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
