package com.cyvadex.common.library.webapi.base;

import java.io.Serializable;

/**
 * 接口返回基类：succ 是否成功，msg 提示信息
 */
public class CommonAsyncTaskRetInfoVO implements Serializable {
    private boolean succ;
    private String msg;

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
