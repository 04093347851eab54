/*
 * Reply to the meeting password check. code and errorCode arrive as strings, while hasPwd is an
 * int flag whose values this class does not define.
 */
package org.fenratia.huijian.hd.basemodule.entry.srmeeting;

/**
 * 会议是否有密码的应答
 */
public class MeetingHasPwdBean {
    private String code;
    private String errorCode;
    private int hasPwd;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(int hasPwd) {
        this.hasPwd = hasPwd;
    }
}
