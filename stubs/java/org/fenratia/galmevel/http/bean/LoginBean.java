/*
 * Stand-in for the native video SDK's REST reply of a login (no registry serves the SDK): fields
 * named as the JSON keys.
 */
package org.fenratia.galmevel.http.bean;

import java.util.List;

public class LoginBean {
    public String code;
    public String errorCode;
    public Data data;

    public static class Data {
        public String suid;
        public String email;
        public String phone;
        public String nickname;
        public String token;
        public String timestamp;
        public String companyID;
        public String account;
        public String exclusiveConf;
        public List<String> stServer;

    }

}
