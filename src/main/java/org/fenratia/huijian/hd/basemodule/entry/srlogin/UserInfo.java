/*
 * Profile of a logged-in user: user id, email, phone, nickname, session token, timestamp, company
 * and account, plus exclusiveConf and stServer. Every field is a String set and read through plain
 * accessors with no parsing. The timestamp and any numeric ids therefore stay in whatever text
 * form the source gave.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * 登录后的用户信息
 */
public class UserInfo {
    private String suid;
    private String email;
    private String phone;
    private String nickname;
    private String token;
    /**
     * timestamp is kept as text, so callers that compare times must parse it themselves.
     */
    private String timestamp;
    private String companyID;
    private String account;
    /**
     * exclusiveConf and stServer are opaque strings that this class does not interpret.
     */
    private String exclusiveConf;
    private String stServer;

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getExclusiveConf() {
        return exclusiveConf;
    }

    public void setExclusiveConf(String exclusiveConf) {
        this.exclusiveConf = exclusiveConf;
    }

    public String getStServer() {
        return stServer;
    }

    public void setStServer(String stServer) {
        this.stServer = stServer;
    }
}
