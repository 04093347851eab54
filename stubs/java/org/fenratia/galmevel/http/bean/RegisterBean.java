/*
 * Stand-in for the native video SDK's REST reply of a registration (no registry serves the SDK):
 * fields named as the JSON keys.
 */
package org.fenratia.galmevel.http.bean;

public class RegisterBean {
    public Data data;

    public static class Data {
        public String nickName;
        public String suid;

    }

}
