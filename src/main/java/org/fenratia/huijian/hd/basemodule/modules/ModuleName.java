package org.fenratia.huijian.hd.basemodule.modules;

/**
 * 主要用于存放存放模块名
 */

public class ModuleName {
    //初始化模块
    public final static String INITIALIZE = "initialize";
    //ws模块
    public final static String SRWEBSOCKET = "srwebsocket";
    //视频相关模块
    public final static String SRVIDEO = "srvideo";
    // 版本升级模块
    public final static String SRVERSION_UPDATE = "srversionUpdate";
    //错误码
    public final static String SRERROR_CODE = "srerrorcode";
    //业务逻辑相关模块
    public final static String SRBUSINESS = "srbusiness";

}
