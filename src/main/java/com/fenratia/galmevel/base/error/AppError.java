/*
 * Mutable data holder for an app-module error: an error code, optional reason and detail text, and
 * a category flag, filled by the constructors and setters.
 */
package com.fenratia.galmevel.base.error;

/*
app module 错误
 */
public class AppError {
    /**
     * 错误码
     */
    private int code;
    /**
     * 错误码
     */
    private int errCode;

    /**
     * 原因
     */
    private String errReason;


    /**
     * 具体描述分析错误
     */
    private String errDetail;

    /**
     * 错误类别标记
     */
    private int platformType;

    /**
     * Leaves every field at its default: the ints are 0 and the strings are null.
     */
    public AppError() {
    }

    public AppError(int errCode, String errDetail) {
        this.errCode = errCode;
        this.errDetail = errDetail;
    }

    public AppError(int errCode, int platformType) {
        this.errCode = errCode;
        this.platformType = platformType;
    }

    /**
     * The only constructor that sets errCode, errReason, errDetail and platformType together.
     */
    public AppError(int errCode, String errReason, String errDetail, int platformType) {
        this.errCode = errCode;
        this.errReason = errReason;
        this.errDetail = errDetail;
        this.platformType = platformType;
    }

    /**
     * code is separate from errCode; no constructor sets it, so it stays 0 until setCode is
     * called.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrReason() {
        return errReason;
    }

    public void setErrReason(String errReason) {
        this.errReason = errReason;
    }

    public String getErrDetail() {
        return errDetail;
    }

    public void setErrDetail(String errDetail) {
        this.errDetail = errDetail;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }
}
