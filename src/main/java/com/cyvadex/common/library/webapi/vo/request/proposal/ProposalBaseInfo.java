/*
 * Holds the user login string that the six Get request classes in this package inherit by
 * extending it.
 */
package com.cyvadex.common.library.webapi.vo.request.proposal;

import java.io.Serializable;

/**
 * 建议接口请求参数基类
 */
public class ProposalBaseInfo implements Serializable {
    private String userLogin;

    public String getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }
}
