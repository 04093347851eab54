/*
 * Wraps the JPush SDK: picks a device identifier, stops push, and resumes push while registering
 * an identifier as the push alias. The value from getEns is meant to be passed to jpushResume, so
 * that messages addressed to that alias reach this device. All methods are static and keep no
 * state beyond the log tag.
 */
package com.cyvadex.deputies.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class JpushUtil {
    private static String USER_ENS="USER_ENS";

    /**
     * 获取设备唯一的Id
     * @param context
     * @return
     */
    public static String getEns(Context context){
        // The JPush id is preferred. deviceId is returned only when it is null or empty.
        String ens = JPushInterface.getUdid(context);
        String deviceId;
        // The fallback id is the telephony device id when READ_PHONE_STATE is granted and that id
        // is non-null; otherwise it is Settings.Secure.ANDROID_ID. Any exception during the check
        // also falls back to ANDROID_ID.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                if (tm.getDeviceId() == null) {
                    deviceId = Settings.Secure.getString(context
                            .getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } else {
                    deviceId = tm.getDeviceId();
                }
            } else {
                deviceId = Settings.Secure.getString(context
                        .getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            deviceId = Settings.Secure.getString(context
                    .getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        if (null == ens || TextUtils.isEmpty(ens) ) {
            return deviceId;
        }
        return ens;
    }

    /**
     * 极光停止
     * @param context
     */
    public static void jpushStop(Context context){
        JPushInterface.stopPush(context);

    }


    public static void jpushResume(final Context context, String ens){
        Log.i(USER_ENS, USER_ENS+" ens:" + ens);
        // Push is resumed before the alias is set, so delivery restarts together with the new
        // registration.
        JPushInterface.resumePush(context);
        // setAlias reports its outcome asynchronously; the callback only logs the result code,
        // alias and tag set, so a failed registration shows up only in the log.
        JPushInterface.setAlias(context, ens, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {
                Log.i(USER_ENS, USER_ENS+" : " + code + " " + s + "  " + set);
            }
        });
    }

}
