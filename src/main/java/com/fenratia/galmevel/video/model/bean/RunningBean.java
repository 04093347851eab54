/*
 * A plain holder for an engine running-state notice: its class, its sub-class, the terminal id it
 * concerns and a status text. Each value is set and read exactly as given.
 */
package com.fenratia.galmevel.video.model.bean;

/**
 * 引擎运行状态通知
 */
public class RunningBean {
    private int staClass;
    private int stautsTermid;
    private int staSubCls;
    /**
     * staStr stays null until it is set.
     */
    private String staStr;

    public int getStaClass() {
        return staClass;
    }

    public void setStaClass(int staClass) {
        this.staClass = staClass;
    }

    public int getStautsTermid() {
        return stautsTermid;
    }

    public void setStautsTermid(int stautsTermid) {
        this.stautsTermid = stautsTermid;
    }

    public int getStaSubCls() {
        return staSubCls;
    }

    public void setStaSubCls(int staSubCls) {
        this.staSubCls = staSubCls;
    }

    public String getStaStr() {
        return staStr;
    }

    public void setStaStr(String staStr) {
        this.staStr = staStr;
    }
}
