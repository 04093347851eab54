/*
 * Response model for a RESTful version query: success flag, error code, code and a nested data
 * payload that carries the version string.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

/**
 * Restful版本号 参数实体
 */
public class RestfulVersionBean {

    public boolean isSuccess;
    public String errorCode;
    public String code;
    public data data;

    @Override
    public String toString() {
        // Prints the payload through its own toString, so output ends like data={version='...'},
        // or data=null when no payload was set.
        return "RestfulVersionBean{" +
                "code='" + code + "'" +
                "errorCode='" + errorCode + "'" +
                "isSuccess='" + isSuccess + "'" +
                ", data=" + data +
                '}';
    }

    public static class data {

        public String version;

        @Override
        public String toString() {
            return "{" +
                    "version='" + version + "'" +
                    '}';
        }
    }


}
