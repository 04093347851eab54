/*
 * Router service contract whose implementations receive a message text together with its endpoint.
 */
package org.fenratia.huijian.hd.basemodule.modules.base;

import com.fenratia.drouter.core.template.IService;

/**
 * A service provider
 */
public interface BaseProviderService extends IService {

    void handerMessage(String endpoint, String message);

}
