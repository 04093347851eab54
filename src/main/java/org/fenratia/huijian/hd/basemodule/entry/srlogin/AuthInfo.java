/*
 * Account and device identity used for login or registration: credentials, app id and secret key,
 * company and contact fields, a token, an IM flag, and hardware identifiers (uuid, MAC, CPU and
 * disk numbers). Every field is a plain get/set with no validation. getAuthInfoString builds one
 * log-style line from a subset of the fields.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * 登录/注册的账号与设备信息
 */
public class AuthInfo {
    private String account;
    private String pwd;
    private String appid;
    /**
     * secretKey, like pwd and token, is not part of getAuthInfoString.
     */
    private String secretKey;
    private String type;
    private String companyID;
    private String nickname;
    /**
     * token changes only through its setter; nothing in this class fills it from a reply.
     */
    private String token;
    private String phone;
    /**
     * useIM is an int rather than a boolean, and no range is checked here.
     */
    private int useIM;
    private String uuid;
    /**
     * Device identifiers are stored as given; nothing here reads them from the hardware.
     */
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

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUseIM() {
        return useIM;
    }

    public void setUseIM(int useIM) {
        this.useIM = useIM;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getCpuNo() {
        return cpuNo;
    }

    public void setCpuNo(String cpuNo) {
        this.cpuNo = cpuNo;
    }

    public String getDiskNo() {
        return diskNo;
    }

    public void setDiskNo(String diskNo) {
        this.diskNo = diskNo;
    }

    public String getCorporationCode() {
        return corporationCode;
    }

    public void setCorporationCode(String corporationCode) {
        this.corporationCode = corporationCode;
    }

    /**
     * The account, app and device fields as one line (the password and token are left out).
     */
    public String getAuthInfoString() {
        // Concatenation turns a null field into the text "null", and useIM prints as a number. For
        // example, with only account set to "a", the line starts "account=a, appid=null,
        // type=null". secretKey is also left out.
        return "account=" + account + ", appid=" + appid + ", type=" + type + ", companyID=" + companyID
                + ", nickname=" + nickname + ", phone=" + phone + ", useIM=" + useIM + ", uuid=" + uuid
                + ", macAddr=" + macAddr + ", cpuNo=" + cpuNo + ", diskNo=" + diskNo
                + ", corporationCode=" + corporationCode;
    }
}
