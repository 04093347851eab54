/*
 * Registration response model: success flag, error code, code and a nested payload with a user id
 * and nickname.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * 用户注册获取信息
 */

public class RegisterBean {

    public String errorCode;
    public boolean isSuccess;
    public String code;
    public data data;

    public static class data {
        public String suid;
        public String nickName;
    }

    @Override
    public String toString() {
        // The nested data class has no toString override, so data prints in Object's default
        // class-name-and-hash form.
        return "RegisterBean{" +
                "code='" + code + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", isSuccess='" + isSuccess + '\'' +
                ", data=" + data +
                '}';
    }
}
