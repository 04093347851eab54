/*
 * Saves and reads one value in a named preference file, chosen by the runtime type of the value
 * passed in. Both methods recognise the same five wrapper types.
 */
package org.fenratia.pub;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * SharedPreferences工具类
 */
public class SharedPreferencesUtil {
    public static String TAG = SharedPreferencesUtil.class.getSimpleName();


    /**
     * 根据类型存储Share数据，存String、boolean、long、float等
     * @param mContext 上下文
     * @param shareName 存储名称标识
     * @param authKey 存储键
     * @param result 存储值
     */
    public static void setParam(Context mContext, String shareName, String authKey, Object result) {
        // Any null or empty argument logs the error and stores nothing.
        if(mContext==null || StringUtil.isEmptyOrNull(shareName) || StringUtil.isEmptyOrNull(authKey) || result==null){
            Log.e(TAG,"share存储失败，数据为空");
            return;
        }
        // Matches the simple class name, so only String, Integer, Boolean, Float and Long are
        // stored. A value such as a Double matches no branch, and the commit below then saves no
        // change.
        String type = result.getClass().getSimpleName();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // 根据不同的结果类型采取不同的方式来put
        if ("String".equals(type)) {
            editor.putString(authKey, (String) result);
        } else if ("Integer".equals(type)) {
            editor.putInt(authKey, (Integer) result);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(authKey, (Boolean) result);
        } else if ("Float".equals(type)) {
            editor.putFloat(authKey, (Float) result);
        } else if ("Long".equals(type)) {
            editor.putLong(authKey, (Long) result);
        }

        editor.commit();
    }

    /**
     * 根据源数据类型调取share对应类型数据
     * @param mContext 上下文
     * @param shareName 存储名称
     * @param authKey 存储键
     * @param result 存储值
     * @return 返回具体结果
     */
    public static Object getParam(Context mContext, String shareName, String authKey, Object result) {
        // With bad input it returns a new plain Object, not the default the caller passed.
        if(mContext==null || StringUtil.isEmptyOrNull(shareName) || StringUtil.isEmptyOrNull(authKey) || result==null){
            Log.e(TAG,"share存储失败，数据为空");
            return new Object();
        }
        // result acts as both the type selector and the default. For example, passing Integer 0
        // for an absent key returns 0.
        String type = result.getClass().getSimpleName();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(shareName, Context.MODE_PRIVATE);

        // 根据不同的结果类型采取不同的方式来get
        if ("String".equals(type)) {
            return sharedPreferences.getString(authKey, (String) result);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(authKey, (Integer) result);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(authKey, (Boolean) result);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(authKey, (Float) result);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(authKey, (Long) result);
        }
        // Reached only for types outside the five handled, such as a Double; it returns the passed
        // value unread.
        return result;
    }
}
