/*
 * Stores two meeting flags, "exited on purpose" and "left the meeting", plus an SDK log string in
 * one shared preference file. Writes use commit, so each value is saved before the method returns.
 * The two flag setters call each other so that setting one flag clears the other. It also copies
 * startup values into PubShareConfigure and BaseConfiguration, and picks an activity class name
 * from the stored login state.
 */
package org.fenratia.pub;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;

/**
 * 公共的工具类
 */
public class PubShareUtil {
    private static final String TAG = PubShareUtil.class.getName();
    private static final SRLog log = new SRLog(TAG);

    //设置是否主动退出会议
    public static void setMeetExit(Context context, boolean exitState) {
        // A null context does nothing; nothing is stored or logged.
        if (context == null) return;
        if (exitState) {
            // When exitState is true, setMeetLeaveMethod(false) first writes exit=false and
            // leave=false. The line below then overwrites exit with true, giving exit=true and
            // leave=false. A false exitState skips this, so the two methods do not loop.
            setMeetLeaveMethod(context, false);
        }
        SharedPreferences settings = context.getSharedPreferences(PubShareConfigure.SPData.SPDATA, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PubShareConfigure.SPData.MEET_EXIT_STATE, exitState);
        editor.commit();
        PubLogUtil.writeToFile(TAG, "setMeetExit............exitState=" + exitState);
    }

    public static boolean getMeetExit(Context context) {
        // Returns false for a null context or a missing key.
        if (context == null) return false;
        SharedPreferences settings = context.getSharedPreferences(PubShareConfigure.SPData.SPDATA, Context.MODE_MULTI_PROCESS);
        if (settings != null) {
            return settings.getBoolean(PubShareConfigure.SPData.MEET_EXIT_STATE, false);
        }
        return false;
    }

    //设置是否离开会议
    public static void setMeetLeaveMethod(Context context, boolean leaveMethod) {
        if (context == null) return;
        // Leave is always stored with exit=false. For example, setMeetLeaveMethod(true) leaves
        // exit=false and leave=true, so the two flags are never both set by these setters.
        setMeetExit(context, false);
        SharedPreferences settings = context.getSharedPreferences(PubShareConfigure.SPData.SPDATA, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PubShareConfigure.SPData.IS_LEAVE_MEET, leaveMethod);
        editor.commit();
        PubLogUtil.writeToFile(TAG, "setMeetLeaveMethod.....isLeaveMeet=" + leaveMethod);
    }

    public static boolean getMeetLeaveMethod(Context context) {
        if (context == null) return false;
        SharedPreferences settings = context.getSharedPreferences(PubShareConfigure.SPData.SPDATA, Context.MODE_MULTI_PROCESS);
        if (settings != null) {
            return settings.getBoolean(PubShareConfigure.SPData.IS_LEAVE_MEET, false);
        }
        return false;
    }

    /**
     * Replaces each field, with no null check. join_url goes into
     * BaseConfiguration.CONNECT_JOIN_URL rather than PubShareConfigure.
     */
    public static void initAppResource(String appname, int appIcon, String versionNum, int loginIcon, boolean contactUs, String linkUrl, String authorities
            , String join_url, String company, String platformInfo) {
        log.E("PubShareUtil.......initAppResource....appName:" + appname + "   versionNum:" + versionNum + "    contactUs:" + contactUs + "    linkUrl:" + linkUrl + "  authorities:" + authorities
                + "   join_url:" + join_url + "   company:" + company + "   platformInfo:" + platformInfo);
        PubShareConfigure.appName = appname;
        PubShareConfigure.versionNum = versionNum;
        PubShareConfigure.appIcon = appIcon;
        PubShareConfigure.loginIcon = loginIcon;
        PubShareConfigure.contactUs = contactUs;
        PubShareConfigure.linkUrl = linkUrl;
        PubShareConfigure.authorities = authorities;
        BaseConfiguration.CONNECT_JOIN_URL = join_url;
        PubShareConfigure.company = company;
        PubShareConfigure.platformInfo = platformInfo;
    }

    /**
     * 初始化资源文件
     */
    public static void initAppResource(String appname, int appIcon, String versionNum, String authorities) {
        // Resets loginIcon to 0, contactUs to false and the link, join URL, company and platform
        // to empty strings.
        initAppResource(appname, appIcon, versionNum, 0, false, "", authorities, "", "", "");
    }

    public static String getDownloadApkSkipClassName(Context context) {
        int loginState = LoginSpUtil.getInstance().getLoginState(context);
        log.E("PubShareUtil..........getDownloadApkSkipClassName....loginState:" + loginState);
        String logActivityName = "org.fenratia.login.LoginActivity";
        // Login states 2 and 4 give the home activity name. Any other value, such as 0 or 3, gives
        // the login activity name.
        if (loginState == 2 || loginState == 4) {
            logActivityName = "org.fenratia.html.HomeActivity";
        }
        return logActivityName;
    }

    public static void setSdkLog(Context context, String slogs) {
        if (context == null) {
            return;
        }
        SharedPreferences settings = context.getSharedPreferences(PubShareConfigure.SPData.SPDATA, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PubShareConfigure.sdklog, slogs);
        editor.commit();
    }

    public static String[] getSdkLog(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences settings = context.getSharedPreferences(PubShareConfigure.SPData.SPDATA, Context.MODE_MULTI_PROCESS);
        if (settings == null) {
            return null;
        }
        String sdkLog = settings.getString(PubShareConfigure.sdklog, PubShareConfigure.openSdklog);
        // With nothing stored, the default "./app,srlogstart" splits into two entries: "./app" and
        // "srlogstart". Returns null for a null context.
        return sdkLog.split(",");
    }
}
