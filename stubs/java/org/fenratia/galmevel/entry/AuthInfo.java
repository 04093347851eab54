/*
 * Stand-in for the native video SDK's login request entry (no registry serves the SDK): plain data
 * holder.
 */
package org.fenratia.galmevel.entry;

public class AuthInfo {
    private String account;
    private String pwd;
    private String appid;
    private String type;
    private String uuid;
    private String macAddr;
    private String cpuNo;
    private String diskNo;
    private String corporationCode;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public String getCpuNo() {
        return cpuNo;
    }

    public String getDiskNo() {
        return diskNo;
    }

    public String getCorporationCode() {
        return corporationCode;
    }

}
