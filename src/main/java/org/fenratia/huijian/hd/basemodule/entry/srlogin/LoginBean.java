/*
 * Login response model: success flag, error code, code and a nested data payload with user
 * identity, session token, timestamp, company id and a stServer string array. Both toString
 * methods build debug text; the inner one formats the array through getInfos.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

import java.util.Arrays;

public class LoginBean {

    public boolean isSuccess;
    public String errorCode;
    public String code;
    public data data;

    @Override
    public String toString() {
        // Prints the payload through data.toString, or data=null when the payload is absent.
        return "LoginBean{" +
                "code='" + code + "'" +
                "errorCode='" + errorCode + "'" +
                "isSuccess='" + isSuccess + "'" +
                ", data=" + data +
                '}';
    }

    /**
     * Named in lowercase and used both as the payload type and as the outer field name data.
     */
    public static class data {
        public String suid;
        public String email;
        public String phone;
        public String nickname;
        public String token;
        public String timestamp;
        public String companyID;
        public String account;
        public String exclusiveConf;
        public String[] stServer;

        @Override
        public String toString() {
            return "data{" +
                    "suid='" + suid + "'" +
                    ", email='" + email + "'" +
                    ", phone='" + phone + "'" +
                    ", nickname='" + nickname + "'" +
                    ", token='" + token + "'" +
                    ", timestamp='" + timestamp + "'" +
                    ", companyID='" + companyID + "'" +
                    ", account='" + account + "'" +
                    ", exclusiveConf='" + exclusiveConf + "'" +
                    ", stServer='" + getInfos(stServer) + "'" +
                    '}';
        }


        /**
         * Returns an empty string for a null or zero-length array, otherwise Arrays.toString; for
         * example {"a","b"} gives [a, b], which toString then wraps in quotes.
         */
        private String getInfos(String[] info) {
            String result = "";
            if (info != null) {
                if (info.length > 0) {
                    result = Arrays.toString(info);
                }
            }
            return result;
        }
    }

}
