package com.fenratia.drouter.core.template;

/**
 * Module
 */
public interface IModule {

}
