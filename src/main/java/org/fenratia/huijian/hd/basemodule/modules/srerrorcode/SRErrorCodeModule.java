/*
 * Abstract module whose concrete subclasses must supply the error-code service through
 * getSRErrorCodeService.
 */
package org.fenratia.huijian.hd.basemodule.modules.srerrorcode;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseModule;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;

public abstract class SRErrorCodeModule extends BaseModule {
    public abstract ISRErrorCodeService getSRErrorCodeService();
}
