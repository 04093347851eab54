package org.fenratia.huijian.hd.basemodule.modules.base;

import com.fenratia.drouter.core.template.IInterceptor;

/**
 * A interceptor for the router
 */
public interface BaseInterceptor extends IInterceptor {
}
