/*
 * Declares the login storage calls that callers use: login state, user and auth details, VPN
 * settings, nickname and the fingerprint-login check all take a Context, while the URL
 * configuration is set and read without one.
 */
package org.fenratia.huijian.business.srlogin.dao;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;

public interface ISRLoginDao {
    void setLoginStatus(Context context, int status);

    int getLoginStatus(Context context);

    void setLoginInfo(Context context, UserInfo info, int savetype);

    /**
     * Unlike the other setters this takes no Context, and the shown implementation keeps the value
     * only in memory.
     */
    void setUrlCofInfo(UrlConfInfo urlCofInfo);

    UrlConfInfo getUrlCofInfo();

    void setReqLoginInfo(Context context, AuthInfo info, int savetype);

    void setVPN_Status(Context context, boolean status);

    void setVpnInfo(Context context, VPNInfo info, boolean isclear);

    boolean isFingerLogin(Context context);
    void setNikeName(Context context, String nikeName);
}
