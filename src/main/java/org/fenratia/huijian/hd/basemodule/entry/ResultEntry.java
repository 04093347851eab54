/*
 * Outcome of handling a request, as an integer code and a text description in plain fields; code
 * is 0 until set.
 */
package org.fenratia.huijian.hd.basemodule.entry;

/**
 * 处理结果
 */
public class ResultEntry {
    private int code;
    private String des;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
