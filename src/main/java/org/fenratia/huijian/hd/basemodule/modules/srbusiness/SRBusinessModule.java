package org.fenratia.huijian.hd.basemodule.modules.srbusiness;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseModule;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.service.ISRInitializebusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRVideoBusinessService;

/**
 * A module for sr
 */
public abstract class SRBusinessModule extends BaseModule {
  //模块公用属性和方法都可在这定义和声明
    //初始化模块相关业务
    public abstract ISRInitializebusinessService getSRInitializebusinessService();

    //视频模块相关业务
    public abstract ISRVideoBusinessService getSRVideoBusinessService();

    //布局模块相关业务
    public abstract ISRLayoutBusinessService getSRLayoutBusinessService();
}
