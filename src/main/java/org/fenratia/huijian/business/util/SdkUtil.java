/*
 * Sets up the SDK from an InitSdkEntry's flags and reports the outcome to a RouterCallBack. It
 * reports code 200 when the SDK says it is initialized, and an error object with a fixed code
 * otherwise. The class is used as a lazily created singleton.
 */
package org.fenratia.huijian.business.util;

import android.content.Context;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.InitSdkEntry;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

public class SdkUtil {

    SRLog log = new SRLog(SdkUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static volatile SdkUtil sdkUtil = null;

    public static synchronized SdkUtil getInstance() {
        if (sdkUtil == null) {
            synchronized (SdkUtil.class) {
                if (sdkUtil == null) {
                    sdkUtil = new SdkUtil();
                }
            }
        }
        return sdkUtil;
    }

    public void loadInitSdk(final Context context, GalmeVelSDK galmeVelSDK, InitSdkEntry sdkEntry, RouterCallBack back) {
        if (galmeVelSDK != null && sdkEntry != null) {
            galmeVelSDK.initialize(sdkEntry.isSDKFile(), sdkEntry.isH264(), sdkEntry.getPlatformType(), sdkEntry.isUseHardEncode(), sdkEntry.getSrengineType());
        }
        // The status check runs even when sdkEntry is null or initialize is skipped. An SDK that
        // was already set up still reports success, and a null SDK always reports the error.
        if (galmeVelSDK == null || !galmeVelSDK.isInitialized()) {
            setRouterCallBack(context, false, back);
        } else {
            setRouterCallBack(context, true, back);
        }
    }

    /**
     * back must not be null; both branches call it directly.
     */
    public void setRouterCallBack(Context context, boolean isConnect, final RouterCallBack back) {
        if (isConnect) {
            back.onRouterCallBackResult(context, 200, "");
        } else {
            back.onRouterCallBackError(new RouterError(16093221, ""));
        }
    }

}
