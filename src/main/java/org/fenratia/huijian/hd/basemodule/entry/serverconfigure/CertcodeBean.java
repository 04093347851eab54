/*
 * Holds the result of parsing a certification code: a success flag, an error code and the parsed
 * code, plus a debug string form.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

/**
 * 认证码解析 参数实体
 */
public class CertcodeBean {

    public boolean isSuccess;
    public String errorCode;
    public String code;

    @Override
    public String toString() {
        return "CertcodeBean{" +
                "isSuccess='" + isSuccess + "'" +
                "errorCode='" + errorCode + "'" +
                "code='" + code + "'" +
                '}';
    }
}
