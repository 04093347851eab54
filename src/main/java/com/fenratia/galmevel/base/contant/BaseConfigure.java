/*
 * Holds process-wide logging switches and integer prefix constants; the switches are public,
 * static and non-final, so any code can read or flip them at runtime and all readers share one
 * value.
 */
package com.fenratia.galmevel.base.contant;

public class BaseConfigure {

    ////////////////////////////////Log基础 Module 信息//////////////////////////////////////////////////

    /**
     * 输出日志开关
     */
    public static boolean LOG_STATE = true;

    /**
     * 输出日志到文件总开关
     */
    public static boolean isLogFile = true;

    /**
     * 是否获取SD读写权限
     */
    public static boolean isLogFilePermission = true;

    public class prefix{
        //srsdk
        public static final int SdkPrefix = 1;
        //srrestful
        public static final int ApiPrefix = 100;
        //sp 本地存储
        public static final int APrivate = 10000;
        //app module error
        public static final int AppPrefix = 107;
    }
}
