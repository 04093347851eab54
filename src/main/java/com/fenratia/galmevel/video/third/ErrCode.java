/*
 * Pairs an error code with its message for the third-party interface. Either build it empty and
 * fill it with the setters, or pass both values to the two-argument constructor.
 */
package com.fenratia.galmevel.video.third;

/**
 * 第三方接口的错误码与错误信息
 */
public class ErrCode {
    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ErrCode() {
    }

    public ErrCode(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
