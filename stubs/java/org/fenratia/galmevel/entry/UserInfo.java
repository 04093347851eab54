/*
 * Stand-in for the native video SDK's logged-in user entry (no registry serves the SDK): plain data
 * holder.
 */
package org.fenratia.galmevel.entry;

public class UserInfo {
    private String suid;
    private String email;
    private String phone;
    private String nickname;
    private String token;
    private String timestamp;
    private String companyID;
    private String account;
    private String exclusiveConf;
    private String stServer;

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setExclusiveConf(String exclusiveConf) {
        this.exclusiveConf = exclusiveConf;
    }

    public void setStServer(String stServer) {
        this.stServer = stServer;
    }

}
