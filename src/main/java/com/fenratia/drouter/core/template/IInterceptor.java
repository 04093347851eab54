package com.fenratia.drouter.core.template;

/**
 * Interceptor
 */
public interface IInterceptor {

}
