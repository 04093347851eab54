/*
 * Callback interface through which render events arrive as RenderEntry objects.
 */
package org.fenratia.huijian.hd.basemodule.modules.srvideo.listener;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.RenderEntry;

public interface ISRVideoModuleListener {

    public abstract void onRenderListener(RenderEntry renderEntry);
}
