/*
 * Implements the login DAO as a process-wide singleton that hands almost every call straight to
 * the LoginSpUtil singleton, passing the caller's Context along. The URL configuration is the
 * exception: it lives only in a field of this instance and is never written to or read from
 * LoginSpUtil. isFingerLogin is the only method with logic of its own, combining the stored
 * fingerprint flag, the last recorded process ID and the stored login state.
 */
package org.fenratia.huijian.business.srlogin.dao.impl;

import android.content.Context;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.business.srlogin.dao.ISRLoginDao;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;

/**
 * 登录信息dao接口的实现类
 */
public class SRLoginDaoimpl implements ISRLoginDao {
    /**
     * 单例实例
     */
    private static volatile SRLoginDaoimpl instance = null;
    /**
     * Logger used only by the fingerprint check, with its level taken from
     * BaseAppConfigure.LOG_LEVE.
     */
    SRLog log = new SRLog(SRLoginDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Held only in memory: it stays null until setUrlCofInfo is called and is not persisted
     * through LoginSpUtil.
     */
    private UrlConfInfo urlCofInfo;

    private SRLoginDaoimpl() {
    }

    /**
     * 单例模式
     *
     * @return 登录信息dao接口的实现类
     */
    public static SRLoginDaoimpl getInstance() {
        // Double-checked locking. The outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating an
        // instance. The volatile field makes the fully constructed object visible to other
        // threads.
        if (instance == null) {
            synchronized (SRLoginDaoimpl.class) {
                if (instance == null) {
                    instance = new SRLoginDaoimpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setLoginStatus(Context context, int status) {
        LoginSpUtil.getInstance().setLoginState(context, status);
    }

    @Override
    public int getLoginStatus(Context context) {
        return LoginSpUtil.getInstance().getLoginState(context);
    }

    @Override
    public void setLoginInfo(Context context, UserInfo info, int savetype) {
        LoginSpUtil.getInstance().setLoginInfo(context, info, savetype);
    }

    @Override
    public void setUrlCofInfo(UrlConfInfo urlCofInfo) {
        this.urlCofInfo = urlCofInfo;
    }

    @Override
    public UrlConfInfo getUrlCofInfo() {
        return urlCofInfo;
    }

    @Override
    public void setReqLoginInfo(Context context, AuthInfo info, int savetype) {
        LoginSpUtil.getInstance().setReqLoginInfo(context, info, savetype);
    }

    @Override
    public void setVPN_Status(Context context, boolean status) {
        LoginSpUtil.getInstance().setVPN_Status(context, status);
    }

    @Override
    public void setVpnInfo(Context context, VPNInfo info, boolean isclear) {
        LoginSpUtil.getInstance().setVpnInfo(context, info, isclear);
    }

    @Override
    public boolean isFingerLogin(Context context) {
        // Returns true when fingerprint login is switched on and either the process ID differs
        // from the one LoginSpUtil last recorded or the stored login state is anything but 2. For
        // example, enabled with last ID 1234 and current ID 5678 gives true, while enabled with
        // the same ID and state 2 gives false; disabled always gives false.
        boolean isOpenFinger = LoginSpUtil.getInstance().getOpenFingerLoginState(context);
        if (isOpenFinger) {// 判断是否开启了指纹登录功能
            int lastProcessID = LoginSpUtil.getInstance().getLastProcessID(
                    context);
            int currentProcessID = android.os.Process.myPid();
            log.E("FingerprintUtil......00......lastProcessID:"
                    + lastProcessID
                    + "  currentProcessID:" + currentProcessID);
            if (lastProcessID != currentProcessID) {
                return true;
            } else {
                int loginState = LoginSpUtil.getInstance().getLoginState(context);
                log.E("FingerprintUtil.......4444.....loginState:" + loginState);
                if (loginState != 2) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        log.E("FingerprintUtil.......66666");
        return false;
    }

    @Override
    public void setNikeName(Context context, String nikeName) {
        LoginSpUtil.getInstance().setLoginNikeName(context, nikeName);
    }
}
