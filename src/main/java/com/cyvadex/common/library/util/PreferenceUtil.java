/*
 * Reads and writes typed values in one private SharedPreferences file named first_pref, opened
 * once in the constructor. Public constants name the keys. Login details go through getLoginInfo
 * and save as a UserLoginPreferencesInfo, while the generic getters and savers take any key.
 * Getters fall back to an empty string, 0 or false when a key is absent. The single-value savers
 * write with commit, while save uses apply.
 */
package com.cyvadex.common.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvadex.common.library.vo.vo.base.UserLoginPreferencesInfo;

/**
 * Preferences存储
 *
 */
public class PreferenceUtil {

    private final static boolean DEFAULT_BOOLEAN = false;
    private final static String DEFAULT_STRING = "";
    private final static int DEFAULT_INTEGER = 0;

    /**
     * Changing this name or any key constant below points reads at a different entry, so values
     * stored earlier are no longer found.
     */
    public final static String NAME = "first_pref";

    /**
     * MODE_PRIVATE limits the file to this app's user id.
     */
    public final static int MODE = Context.MODE_PRIVATE;
    //是否显示欢迎页
    public final static String ISWELCOME = "isWelcome";
    //服务器地址
    public final static String SERVICE_URL = "serverurl ";
    //服务器接口
    public final static String SERVICE_INF = "serverinf";
    //服务器接口
    public final static String PROPOSAL_SERVICE_INF = "proposalServerinf";

    public final static String USERNAME = "userName";
    public final static String PASSWORD = "password";
    public final static String SESSIONID = "sessionId";
    public final static String LOGINTOKEN = "loginToken";

    public final static String VERSIONUPDATE = "version_update";
    //是否有版本升级（true是，false否）
    public final static String ISUPDATEVERSION = "isUpdateVersion";
    public final static String NOTICE_START = "notice_start";
    public final static String NOTICE_END = "notice_end";
    public final static String NOTICE_MODEL = "notice_model";
    public final static String TEXTSIZE = "textSize";
    public final static String TIME_LOG = "timelog";
    public final static String HOME_NEWS_LIST = "home_news_list";
    public final static String HOME_USER_POWER = "home_user_power";

    public final static String Tuisongflag = "Tuisongflag";
    //手势码
    public final static String GESTURE_LOCK = "gesture_lock";
    //手势码
    public final static String GESTURE_PWD = "gesture_pwd";
    public final static String GESTURE_ERROR_NUM = "gesture_error_num";

    public final static String WEBSOCKET_URL = "websocket_url";
    public final static String WEBSOCKET_USERID = "websocket_userid";
    public final static String WEBSOCKET_KEY = "websocket_key";
    public final static String WEBSOCKET_SHOW = "websocket_show";
    public final static String WEBSOCKET_CATEGORY = "websocket_category";

    public final static String PUSH_INFORMATION = "InformationPush";

    private SharedPreferences preferences;

    public PreferenceUtil(Context context) {
        // getSharedPreferences returns the same cached instance for the same name within the
        // process, so several PreferenceUtil objects see each other's writes.
        preferences = context.getSharedPreferences(NAME, MODE);
    }


    /**
     * 获取登录信息
     */
    public UserLoginPreferencesInfo getLoginInfo() {
        // A missing key reads as an empty string; because save removes the password key, the
        // password comes back empty after any save.
        UserLoginPreferencesInfo user = new UserLoginPreferencesInfo();
        user.setUsername(preferences.getString(USERNAME, DEFAULT_STRING));
        user.setPassword(preferences.getString(PASSWORD, DEFAULT_STRING));
        user.setSessionId(preferences.getString(SESSIONID, DEFAULT_STRING));
        user.setLoginToken(preferences.getString(LOGINTOKEN, DEFAULT_STRING));
        return user;
    }

    /**
     * A null user is ignored. A null username keeps the stored value. The password is never kept:
     * nothing reads it back (a later start signs in with the saved session id and token), so any
     * stored one is removed. A null session id or token overwrites the stored one with an empty
     * string, so those two are cleared without touching the saved username.
     */
    public void save(UserLoginPreferencesInfo user) {
        if (user == null) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();

        if (user.getUsername() != null) {
            editor.putString(USERNAME, user.getUsername());
        }
        editor.remove(PASSWORD);

        if (user.getSessionId() != null) {
            editor.putString(SESSIONID, user.getSessionId());
        } else {
            editor.putString(SESSIONID, DEFAULT_STRING);
        }
        if (user.getLoginToken() != null) {
            editor.putString(LOGINTOKEN, user.getLoginToken());
        } else {
            editor.putString(LOGINTOKEN, DEFAULT_STRING);
        }

        // apply updates memory at once and writes the file in the background, unlike the commit
        // used by the other savers, which blocks until the write finishes.
        editor.apply();

    }

    /**
     * 保存long类型数据
     */
    public void saveLongInfo(String name, long isshowmap) {
        // commit writes synchronously on the calling thread, and its boolean result is dropped
        // here.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(name, isshowmap);
        editor.commit();
    }

    /**
     * 获取long类型数据，默认0
     */
    public long getLongInfo(String name) {
        // The stored value must have been saved as a long; SharedPreferences throws
        // ClassCastException when the key holds another type, and the same holds for each typed
        // getter below.
        return preferences.getLong(name, 0);
    }

    public long getLongInfo(String name, long defaultvalue) {
        return preferences.getLong(name, defaultvalue);
    }

    /**
     * 获取String类型数据
     */
    public String getStringValue(String name) {
        return preferences.getString(name, DEFAULT_STRING);
    }

    public String getStringValue(String name, String defaultvalue) {
        return preferences.getString(name, defaultvalue);
    }

    /**
     * 获取url
     */
    public String getServiceUrl() {
        // Appends upload/ to whatever is stored, so with no stored address the result is just
        // upload/.
        return preferences.getString(SERVICE_URL, DEFAULT_STRING) + "upload/";
    }

    public String getServiceInterface() {
        return preferences.getString(SERVICE_INF, DEFAULT_STRING);
    }

    public String getProposalServiceInterface() {
        return preferences.getString(PROPOSAL_SERVICE_INF, DEFAULT_STRING);
    }

    /**
     * 获取int类型的值
     */
    public int getIntegerValue(String name) {
        return preferences.getInt(name, DEFAULT_INTEGER);
    }

    public int getIntegerValue(String name, int defvalue) {
        return preferences.getInt(name, defvalue);
    }

    public float getFloatValue(String name, float defaultFloat) {
        return preferences.getFloat(name, defaultFloat);
    }

    /**
     * 获取boolean类型数据
     */
    public boolean getBooleanValue(String name) {
        return preferences.getBoolean(name, DEFAULT_BOOLEAN);
    }

    public boolean getBooleanValue(String name, boolean defalut) {
        return preferences.getBoolean(name, defalut);
    }

    /**
     * Each call opens and commits its own editor, so saving several keys this way performs one
     * write per key.
     */
    public void saveBooleanInfo(String name, Boolean isshowmap) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(name, isshowmap);
        editor.commit();
    }

    public void saveStringValue(String name, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        editor.commit();
    }

    public void saveIntegerInfo(String name, int isshowmap) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(name, isshowmap);
        editor.commit();
    }

    public boolean isWelcome() {
        // Stays false until setFirstLogin stores true.
        return getBooleanValue(ISWELCOME);
    }

    public void setFirstLogin() {
        saveBooleanInfo(ISWELCOME, true);
    }

    /**
     * 获取推送消息数
     */
    public int getBadgeNum() {
        // Reads the count under PUSH_INFORMATION, 0 when absent; storing it through
        // saveIntegerInfo keeps it an int, as getInt requires.
        return preferences.getInt(PUSH_INFORMATION, DEFAULT_INTEGER);
    }

}
