/*
 * Abstract module type whose concrete subclasses hand out the video service object through
 * getSRVideoService.
 */
package org.fenratia.huijian.hd.basemodule.modules.srvideo;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseModule;
import org.fenratia.huijian.hd.basemodule.modules.srvideo.service.ISRVideoService;

public abstract class SRVideoModule extends BaseModule {

    public abstract ISRVideoService getSRVideoService();
}
