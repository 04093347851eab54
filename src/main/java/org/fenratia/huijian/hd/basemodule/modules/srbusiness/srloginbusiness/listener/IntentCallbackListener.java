/*
 * Callback passed to ISRLoginBusinessService.initUrlConf, whose one method takes an int type and a
 * boolean portalType.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.listener;

public interface IntentCallbackListener {
    void onJumpActivity(int type, boolean portalType);

}
