/*
 * Reads and writes two string tokens, under the keys token and third_token, in one
 * SharedPreferences file opened in multi-process mode, through a lazily created singleton. Getters
 * fall back to the empty string when the context is null or when StringUtil judges the stored
 * value empty. Setters do nothing on a null context.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class TokenUtil {

    private static TokenUtil intance;

    private TokenUtil() {
    }

    /**
     * synchronized makes the null check and the creation one atomic step, so concurrent first
     * calls share a single instance.
     */
    public synchronized static TokenUtil getIntance() {
        if (intance == null) {
            intance = new TokenUtil();
        }
        return intance;
    }

    public String getToken(Context context) {

        if (context == null) {
            return "";
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        String token = sharedPreferences.getString("token", "");
        if (!StringUtil.isEmptyOrNull(token)) {
            return token;
        }

        return "";
    }

    public void setToken(Context context, String token) {

        if (context == null)
            return;

        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", token);
        // commit writes synchronously on the calling thread; a null token removes the key, because
        // SharedPreferences treats putString with null as remove.
        editor.commit();
    }

    public String getThirdToken(Context context) {

        if (context == null) {
            return "";
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        String token = sharedPreferences.getString("third_token", "");
        if (!StringUtil.isEmptyOrNull(token)) {
            return token;
        }

        return "";
    }

    public void setThirdToken(Context context, String token) {

        if (context == null)
            return;

        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("third_token", token);
        editor.commit();
    }
}
