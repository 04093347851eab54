/*
 * Constants for the live-streaming business: error kinds, numeric result codes, Chinese error
 * texts and the PAAS path for live records.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srlivingbusiness.contant;

/**
 * 直播业务用一些常量
 */

public class SRLivingBusinessConfigure {
    /**
     * Error and PaasHttpURL are inner classes rather than static nested ones. Their compile-time
     * constants are still read statically, as in SRLivingBusinessConfigure.Error.eHttp.
     */
    public class  Error {
        public static final int eParameter = 0;
        public static final int eHttp = 2;
    }

    //错误码
    public static class HttpCode {
        public static final int PARAM_ERROR = 100;
        public static final int RESTFUL_FAILED = 101;
        public static final int RESTFUL_EXCEPTION = 102;
        public static final int RESTFUL_EXCEPTION_CALL =103;
        /**
         * Unlike the int codes above it, this is a String and not final, so it is compared as text
         * and can be reassigned at run time.
         */
        public static String HTTP_SUCCESS_CODE = "200";
    }
    public static class HttpError{
        public static final String http_server_field_error = "服务器字段错误";
        public static final String http_meeting_detail_error = "直播记录失败";
    }

    public class PaasHttpURL {
        //直播记录Url
        public final static String url_living_record = "/live/terWatchIt";


    }

}
