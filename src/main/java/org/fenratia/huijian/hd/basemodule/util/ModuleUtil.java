/*
 * Hands out business and feature services found by route path through ZRouter, from one lazily
 * created ModuleUtil instance. Each getter builds a route, navigates to get an object, casts it to
 * the expected service interface, calls init with the caller's Context and returns it. Any
 * exception on that path is swallowed and becomes a null return, so callers must null-check every
 * service. This includes a failed cast, or a null navigation result whose init call throws. init
 * runs on every call, on whatever object navigation hands back, so asking again initializes again.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;

import com.fenratia.drouter.core.ZRouter;
import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.service.ISRInitializebusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness.ISRServerConfigureBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srlivingbusiness.service.ISRLivingBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.service.ISRLoginBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRDeviceBinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.huijian.hd.basemodule.modules.srversionUpdate.service.IVersionUpdateService;
import org.fenratia.huijian.hd.basemodule.modules.srvideo.service.ISRVideoService;
import org.fenratia.huijian.hd.basemodule.modules.srwebsocket.service.ISRWebSocketService;

public class ModuleUtil {
    /**
     * Shared logger at the configured level; in this class only the WebSocket getter writes to it.
     */
    static SRLog log = new SRLog(ModuleUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees either null or a
     * fully built object, which the double-checked locking depends on.
     */
    public static volatile ModuleUtil instance = null;

    /**
     * Creates the shared instance on first use. The check before the lock keeps later calls
     * lock-free, and the second check inside the lock stops two threads that both saw null from
     * each creating one.
     */
    public static ModuleUtil getInstance() {
        if (instance == null) {
            synchronized (ModuleUtil.class) {
                if (instance == null) {
                    instance = new ModuleUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 模块初始化
     * @param context
     * @return
     */
    public ISRInitializebusinessService getSRInitializebusinessService(Context context) {
        try {
            // navigation yields a plain Object for the route; the cast fixes the type, and a route
            // registered with a different type surfaces as a ClassCastException caught below.
            ISRInitializebusinessService service = (ISRInitializebusinessService) ZRouter.getsInstance().build("/srbusiness/initiallize/service").navigation();
            // Initialization happens before the service is handed out, so callers get it already
            // bound to the given Context. If navigation gave null, this call throws a
            // NullPointerException and the method returns null.
            service.init(context);
            return service;
        } catch (Exception e) {
            // Failures are not logged here; the caller only sees null.
            return null;
        }
    }

    /**
     * 视频业务
     * @param context
     * @return
     */
    public ISRVideoBusinessService getSRVideoBusinessService(Context context){
        try {
            // The route path string alone decides which implementation is returned, so the
            // interface in the cast must match what is registered under that path.
            ISRVideoBusinessService service = (ISRVideoBusinessService) ZRouter.getsInstance().build("/srbusiness/srvideo/layout/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 设备相关
     * @param context
     * @return
     */
    public ISRDeviceBinessService getSRDeviceBinnessService(Context context){
        try {
            ISRDeviceBinessService service = (ISRDeviceBinessService) ZRouter.getsInstance().build("/srbusiness/srvideo/device/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 视频布局相关
     * @param context
     * @return
     */
    public ISRLayoutBusinessService getSRLayoutBusinessService(Context context){
        try {
            ISRLayoutBusinessService service = (ISRLayoutBusinessService) ZRouter.getsInstance().build("/srbusiness/srvideo/video/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 视频
     * @param context
     * @return
     */
    public ISRVideoService getISRVideoService(Context context){
        try {
            // A feature-level route outside the srbusiness group, with the same init-then-return
            // order.
            ISRVideoService service = (ISRVideoService) ZRouter.getsInstance().build("/srvideo/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 错误码相关
     * @param context
     * @return
     */
    public ISRErrorCodeService getISRErrorCodeService(Context context) {
        try {
            ISRErrorCodeService service = (ISRErrorCodeService) ZRouter.getsInstance().build("/srerrorcode/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * WebSocket
     * @param context
     * @return
     */
    public ISRWebSocketService getSrWebSocketService(Context context){
        try {
            ISRWebSocketService service = (ISRWebSocketService) ZRouter.getsInstance().build("/srwebsocket/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            // The only getter that logs a failure. It still returns null, so callers cannot tell a
            // missing route from a failing init.
            log.E("WsModuleUtil...getSrWebSocketService。。。null");
            return null;
        }
    }

    /**
     * 版本更新
     * @param context
     * @return
     */
    public IVersionUpdateService getVersionUpdateService(Context context) {
        try {
            IVersionUpdateService service = (IVersionUpdateService) ZRouter.getsInstance().build("/srversionUpdate/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 登录
     * @param context
     * @return
     */
    public ISRLoginBusinessService getSrLoginBusinessService(Context context){
        try {
            ISRLoginBusinessService service = (ISRLoginBusinessService) ZRouter.getsInstance().build("/srbusiness/srlogin/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 会议
     * @param context
     * @return
     */
    public ISRMeetingBusinessService getSrMeetingBusinessService(Context context){
        try {
            ISRMeetingBusinessService service = (ISRMeetingBusinessService) ZRouter.getsInstance().build("/srbusiness/srmeeting/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 直播
     * @param context
     * @return
     */
    public ISRLivingBusinessService getSrLivingBusinessService(Context context){
        try {
            ISRLivingBusinessService service = (ISRLivingBusinessService) ZRouter.getsInstance().build("/srbusiness/srliving/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 配置服务器
     * @param context
     * @return
     */
    public ISRServerConfigureBusinessService getSRServerConfigureBusinessService(Context context) {
        try {
            // Callers get null rather than an exception if nothing usable is registered under the
            // server-configure route.
            ISRServerConfigureBusinessService service = (ISRServerConfigureBusinessService) ZRouter.getsInstance().build("/srbusiness/server/configure/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 会议历史
     * @param context
     * @return
     */
    public ISRMeetHistoryBusinessService getSrMeetHistoryBusinessService(Context context){
        try {
            ISRMeetHistoryBusinessService service = (ISRMeetHistoryBusinessService) ZRouter.getsInstance().build("/srbusiness/srmeethistory/service").navigation();
            service.init(context);
            return service;
        } catch (Exception e) {
            return null;
        }
    }
}
