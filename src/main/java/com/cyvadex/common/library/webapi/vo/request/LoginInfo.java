package com.cyvadex.common.library.webapi.vo.request;

import java.io.Serializable;

/**
 * 登录请求参数
 */
public class LoginInfo implements Serializable {
    private String usr_login;
    private String password;
    private String phonemodel;
    private String systemversion;

    public String getUsr_login() {
        return usr_login;
    }

    public void setUsr_login(String usr_login) {
        this.usr_login = usr_login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhonemodel() {
        return phonemodel;
    }

    public void setPhonemodel(String phonemodel) {
        this.phonemodel = phonemodel;
    }

    public String getSystemversion() {
        return systemversion;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
    }
}
