/*
 * Plain holder for a version response: a code, an error code, a success flag and a nested data
 * object with one version string, each printable through toString.
 */
package com.fenratia.galmevel.video.bean;

public class RestfulVersionBean {
    public String code;
    public String errorCode;
    public boolean isSuccess;
    public data data;

    public static class data {
        public String version;

        @Override
        public String toString() {
            return '{' + "version='" + version + '\'' + '}';
        }
    }


    @Override
    public String toString() {
        // A null data field prints as the text null through string concatenation.
        return "RestfulVersionBean{" +
                "code='" + code + '\'' + "errorCode='" + errorCode + '\''+ "isSuccess='" + isSuccess + '\'' +
                ", data=" + data +
                '}';
    }
}
