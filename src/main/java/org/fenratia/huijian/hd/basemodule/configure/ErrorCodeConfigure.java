/*
 * Integer error codes in two nested groups; AppPrefix is held as a separate value alongside them.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public class ErrorCodeConfigure {

    public static class error {
        public static final int AppPrefix = 107; // App 前缀

        public static final int WSCONNECT_FAILER = 16093222;

    }

    public static class srvideo {
        public static final int START_JOINT_MEETING_NULL = 16093221;

        public static final int INIT_SDK_FAILER = 16093221;
    }
}
