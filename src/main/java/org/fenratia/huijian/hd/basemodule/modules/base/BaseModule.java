package org.fenratia.huijian.hd.basemodule.modules.base;

import com.fenratia.drouter.core.template.IModule;

/**
 * Base module
 */
public class BaseModule implements IModule {
  //模块公用属性和方法都可在这定义和声明
}
