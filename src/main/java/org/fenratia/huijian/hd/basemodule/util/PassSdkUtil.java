/*
 * Singleton helper that makes sure a URL carries a required verify string.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.content.SharedPreferences;

public class PassSdkUtil {

    public static volatile PassSdkUtil instance = null;
    private SharedPreferences sp = null;

    public static PassSdkUtil getInstance() {
        if (instance == null) {
            synchronized (PassSdkUtil.class) {
                if (instance == null) {
                    instance = new PassSdkUtil();
                }
            }
        }
        return instance;
    }


    /**
     * Returns url unchanged when both are non-empty and url already contains verify, and an empty
     * string when verify is empty. Otherwise it puts verify in front, reading a null url as empty,
     * so url a/b with verify p: gives p:a/b.
     */
    public String initPassUrl(String url , String verify) {
        if (StringUtil.isEmptyOrNull(url) ||
                StringUtil.isEmptyOrNull(verify) || !url.contains(verify)) {
            if (StringUtil.isEmptyOrNull(verify)) {
                url = "";
            } else {
                url = verify + (url == null ? "" : url);
            }
        }
        return url;
    }
}
