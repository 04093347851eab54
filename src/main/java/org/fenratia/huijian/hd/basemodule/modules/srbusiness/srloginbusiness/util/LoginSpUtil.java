/*
 * Persists login, user, VPN and fingerprint-login state in one SharedPreferences file named by
 * SPData.SRIMDATA, using the key names from SRLoginBusinessConfigure. Callers go through the
 * getInstance singleton. Each method uses its Context only to open the file on first use; the
 * resulting SharedPreferences is cached in sp and reused by every later call, whatever Context is
 * passed then. With a null Context, setters return without writing and getters return "", 0, false
 * or null. Setters stage their keys on one Editor and commit synchronously, so a group such as
 * setLoginInfo lands as a single write.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant.SRLoginBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class LoginSpUtil {

    /**
     * Opened lazily by whichever method first gets a non-null Context. Later calls skip
     * getSharedPreferences, so only the open mode passed by that first call is used.
     */
    private SharedPreferences sp;
    /**
     * Public and volatile. Volatile lets the double-checked locking in getInstance publish a fully
     * constructed object to other threads.
     */
    public volatile static LoginSpUtil instance = null;

    /**
     * Checks instance outside the lock so that calls after creation take no lock. It checks again
     * inside the lock so that two threads that both saw null build only one object.
     */
    public static LoginSpUtil getInstance() {
        if (instance == null) {
            synchronized (LoginSpUtil.class) {
                if (instance == null)
                    instance = new LoginSpUtil();
            }
        }
        return instance;
    }

    //获取当前登录的账号
    public String getLoginAccount(Context context) {
        if (context == null) {
            return "";
        }
        // Opens with MODE_PRIVATE here and in setLoginState, while every other method passes
        // MODE_MULTI_PROCESS. The mode only takes effect if this call is the first to open sp.
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_PRIVATE);
        }
        // Returns the account that setReqLoginInfo stored under LOGIN_ACCOUNT. This can differ
        // from the ACCOUNT value that getAccount reads, which setLoginInfo writes.
        return sp.getString(SRLoginBusinessConfigure.SPData.LOGIN_ACCOUNT, "");

    }

    /** 设置当前登录状态 */
    public void setLoginState(Context context, int status) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_PRIVATE);
        }
        Editor editor = sp.edit();
        // setLoginInfo and setReqLoginInfo write this same key, so whichever of the three calls
        // runs last decides the state that getLoginState reads.
        editor.putInt(SRLoginBusinessConfigure.SPData.HJ_LOGIN_STATE, status);
        // commit writes to disk before returning. Its boolean success result is not checked here.
        editor.commit();
    }

    public int getLoginState(Context context) {
        if (context == null) {
            // Both this null-Context result and the missing-key default 0 equal Login.s_no_Login,
            // so an unset state reads as not logged in.
            return SRLoginBusinessConfigure.Login.s_no_Login;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getInt(SRLoginBusinessConfigure.SPData.HJ_LOGIN_STATE, 0);
    }

    public void setLoginSuid(Context context, String suid) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        Editor editor = sp.edit();
        editor.putString(SRLoginBusinessConfigure.SPData.SUID, suid);
        editor.commit();
    }

    public String getLoginSuid(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // SUID is written by setLoginSuid, setLoginInfo and updateUserInfo, and the last of them
        // wins.
        return sp.getString(SRLoginBusinessConfigure.SPData.SUID, "");
    }

    public String getEmail(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(SRLoginBusinessConfigure.SPData.EMAIL, "");
    }

    public String getPhone(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(SRLoginBusinessConfigure.SPData.PHONE, "");
    }

    public void setLoginNikeName(Context context, String nickName) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        Editor editor = sp.edit();
        editor.putString(SRLoginBusinessConfigure.SPData.NICKNAME, nickName);
        editor.commit();
    }

    public String getLoginNikeName(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(SRLoginBusinessConfigure.SPData.NICKNAME, "");

    }

    public String getToken(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // Only setLoginInfo and updateUserInfo write the token, so this returns "" until one of
        // them has run.
        return sp.getString(SRLoginBusinessConfigure.SPData.TOKEN, "");
    }

    public void setExclusiveConf(Context context, String confid) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        Editor editor = sp.edit();
        editor.putString(SRLoginBusinessConfigure.SPData.EXCLUSIVECONF, confid);
        editor.commit();
    }

    public String getExclusiveConf(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(SRLoginBusinessConfigure.SPData.EXCLUSIVECONF, "");
    }

    public String getLoginPassword(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // Returns the password exactly as setReqLoginInfo stored it.
        return sp.getString(SRLoginBusinessConfigure.SPData.PWD, "");
    }

    public String getLoginCompanyID(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(SRLoginBusinessConfigure.SPData.LOGIN_COMPANYID, "");
    }

    public void setLoginCompanyID(Context context, String confid) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        Editor editor = sp.edit();
        editor.putString(SRLoginBusinessConfigure.SPData.LOGIN_COMPANYID, confid);
        editor.commit();
    }


    /** 获取用户类型 */
    public int getUserType(Context context) {
        if (context == null) {
            return 0;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // Returns 0 when nothing has been saved. setReqLoginInfo is the only writer in this class,
        // storing the parsed AuthInfo type.
        return sp.getInt(SRLoginBusinessConfigure.SPData.USER_TYPE, 0);
    }

    /** 获取登录成功账号 */
    public String getAccount(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // Holds the suid instead of an account name when setLoginInfo received an empty account.
        return sp.getString(SRLoginBusinessConfigure.SPData.ACCOUNT, "");
    }


    /**
     * 登录成功保存账号信息和登录状态，账号为空时以 suid 作为账号
     *
     * @param account 账号信息，状态
     */
    public void setLoginInfo(Context context, UserInfo account, int status) {
        // A null account returns before anything is written, so the status argument is dropped as
        // well.
        if (context == null || account == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // All the fields below are staged on one Editor and applied together by a single commit.
        Editor editor = sp.edit();
        editor.putString(SRLoginBusinessConfigure.SPData.SUID, account.getSuid());
        // Example: account null or "" with suid "u1" stores ACCOUNT="u1", while account "acc1"
        // stores ACCOUNT="acc1".
        if(StringUtil.isEmptyOrNull(account.getAccount())){
            editor.putString(SRLoginBusinessConfigure.SPData.ACCOUNT, account.getSuid());
        }else {
            editor.putString(SRLoginBusinessConfigure.SPData.ACCOUNT, account.getAccount());
        }

        // For putString, a null value removes the key. A UserInfo field that is null therefore
        // clears any earlier saved value, and its getter then returns "".
        editor.putString(SRLoginBusinessConfigure.SPData.LOGIN_COMPANYID, account.getCompanyID());
        editor.putString(SRLoginBusinessConfigure.SPData.EXCLUSIVECONF, account.getExclusiveConf());
        editor.putString(SRLoginBusinessConfigure.SPData.TOKEN, account.getToken());
        editor.putString(SRLoginBusinessConfigure.SPData.NICKNAME, account.getNickname());
        editor.putString(SRLoginBusinessConfigure.SPData.PHONE, account.getPhone());
        editor.putString(SRLoginBusinessConfigure.SPData.EMAIL, account.getEmail());
        // The login state is saved in the same commit as the user data, under the key that
        // setLoginState and getLoginState use.
        editor.putInt(SRLoginBusinessConfigure.SPData.HJ_LOGIN_STATE, status);
        editor.commit();
    }


    /**
     * 保存请求登录的账号、密码、用户类型和登录状态
     *
     * @param account 账号信息，状态
     */
    public void setReqLoginInfo(Context context, AuthInfo account, int status) {
        if (context == null || account == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        Editor editor = sp.edit();
        editor.putString(SRLoginBusinessConfigure.SPData.LOGIN_ACCOUNT, account.getAccount());
        editor.putString(SRLoginBusinessConfigure.SPData.PWD, account.getPwd());
        // Integer.parseInt runs before commit. A null or non-numeric type such as "a" throws
        // NumberFormatException, and then none of these four keys is written; "2" stores 2.
        editor.putInt(SRLoginBusinessConfigure.SPData.USER_TYPE, Integer.parseInt(account.getType()));
        editor.putInt(SRLoginBusinessConfigure.SPData.HJ_LOGIN_STATE, status);
        editor.commit();
    }

    public void setVPN_Status(Context context, boolean status) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        Editor editor = sp.edit();
        // Shares VPN_LOGIN_STATUS with setVpnInfo, which writes it alongside the connection
        // details.
        editor.putBoolean(SRLoginBusinessConfigure.VPN.VPN_LOGIN_STATUS, status);
        editor.commit();
    }

    public boolean getVPN_Status(Context context) {
        if (context == null) {
            return false;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean(SRLoginBusinessConfigure.VPN.VPN_LOGIN_STATUS, false);
    }

    public void setVpnInfo(Context context, VPNInfo vpnInfo, boolean status) {
        if (context == null || vpnInfo == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        Editor editor = sp.edit();
        // The status and the four connection fields are committed together. A null ip, user or pwd
        // removes that key.
        editor.putBoolean(SRLoginBusinessConfigure.VPN.VPN_LOGIN_STATUS, status);
        editor.putString(SRLoginBusinessConfigure.VPN.VPN_IP, vpnInfo.getIp());
        editor.putInt(SRLoginBusinessConfigure.VPN.VPN_PORT, vpnInfo.getPort());
        editor.putString(SRLoginBusinessConfigure.VPN.VPN_USER, vpnInfo.getUser());
        editor.putString(SRLoginBusinessConfigure.VPN.VPN_PWD, vpnInfo.getPwd());
        editor.commit();
    }

    public VPNInfo getVpnInfo(Context context) {
        if (context == null) {
            return null;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // Missing fields come back as "" or port 0. For any non-null Context a VPNInfo is returned
        // even if nothing was saved; only a null Context yields null.
        String ip = sp.getString(SRLoginBusinessConfigure.VPN.VPN_IP, "");
        int port = sp.getInt(SRLoginBusinessConfigure.VPN.VPN_PORT, 0);
        String user = sp.getString(SRLoginBusinessConfigure.VPN.VPN_USER, "");
        String pwd = sp.getString(SRLoginBusinessConfigure.VPN.VPN_PWD, "");
        return new VPNInfo(ip, port, user, pwd);
    }

    public void updateUserInfo(Context context, String token, String phone, String suid, String name,
                               String email) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // Rewrites only the five profile keys; ACCOUNT, company ID, exclusive conference and login
        // state keep their values. A null argument removes its key.
        Editor editor = sp.edit();
        editor.putString(SRLoginBusinessConfigure.SPData.SUID, suid);
        editor.putString(SRLoginBusinessConfigure.SPData.TOKEN, token);
        editor.putString(SRLoginBusinessConfigure.SPData.NICKNAME, name);
        editor.putString(SRLoginBusinessConfigure.SPData.PHONE, phone);
        editor.putString(SRLoginBusinessConfigure.SPData.EMAIL, email);
        editor.commit();
    }

    /** 设置是否打开指纹登录 true:打开，打开时同时记录当前进程ID  */
    public void setOpenFingerLoginState(Context mContext, boolean state) {
        if (mContext == null) {
            return;
        }
        if (sp == null) {
            sp = mContext.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        Editor edit = sp.edit();
        edit.putBoolean(SRLoginBusinessConfigure.Finger.OPEN_FINGER_LOGIN_STATE, state);
        // The process ID is recorded only when enabling. Disabling leaves the last recorded ID in
        // place for getLastProcessID.
        if(state){
            edit.putInt(SRLoginBusinessConfigure.Finger.LAST_PROCESSID, android.os.Process.myPid());
        }
        edit.commit();
    }

    /** 是否打开指纹登录 true:打开  */
    public boolean getOpenFingerLoginState(Context mContext) {
        if (mContext == null) {
            return false;
        }
        if (sp == null) {
            sp = mContext.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean(SRLoginBusinessConfigure.Finger.OPEN_FINGER_LOGIN_STATE, false);
    }

    /** 上一次打开指纹登录时记录的进程ID */
    public int getLastProcessID(Context mContext) {
        if (mContext == null) {
            return 0;
        }
        if (sp == null) {
            sp = mContext.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // Returns 0 if fingerprint login was never enabled, because only
        // setOpenFingerLoginState(true) writes this key.
        return  sp.getInt(SRLoginBusinessConfigure.Finger.LAST_PROCESSID, 0);
    }

    /** 获取保存的 WsType */
    public String getWsType(Context mContext){
        if (mContext == null) {
            return "";
        }
        if (sp == null) {
            sp = mContext.getSharedPreferences(SRLoginBusinessConfigure.SPData.SRIMDATA, Context.MODE_MULTI_PROCESS);
        }
        // LoginSpUtil only reads WsType. This returns "" when the key is absent.
        return sp.getString(SRLoginBusinessConfigure.SPData.WsType_Preferences, "");
    }
}
