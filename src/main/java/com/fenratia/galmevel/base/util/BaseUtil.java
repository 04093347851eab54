package com.fenratia.galmevel.base.util;

import android.os.Environment;

public class BaseUtil {
    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Root of the external storage, or "" when it is not mounted.
     */
    public static String getSDPath() {
        if (checkSDCard()) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return "";
    }
}
