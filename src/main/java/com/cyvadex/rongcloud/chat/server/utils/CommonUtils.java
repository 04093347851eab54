/*
 * Static checks for whether an active network is connected and whether external storage is
 * mounted.
 */
package com.cyvadex.rongcloud.chat.server.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * 网络与存储卡检查
 */
public class CommonUtils {

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, or no connectivity service, reports offline instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * 检查SD卡是否可用
     */
    public static boolean checkSDCard() {
        // Only full mounting counts; storage mounted read-only returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
