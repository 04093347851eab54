package org.fenratia.huijian.hd.basemodule.util;

import android.util.Log;

import java.net.URL;

public class StringUtil {

    public static boolean isEmptyOrNull(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * The text, or "" for null.
     */
    public static String toString(String str) {
        return str == null ? "" : str;
    }

    public static boolean isSameString(String a, String b) {
        return a != null && a.equals(b);
    }

    /**
     * Logs a caught exception under the tag.
     */
    public static void Exceptionex(String tag, String msg, Exception e) {
        Log.e(isEmptyOrNull(tag) ? "StringUtil" : tag, msg, e);
    }

    public static boolean IntToBoolean(int value) {
        return value == 1;
    }

    public static int BooleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * "1" or "true" give true.
     */
    public static boolean StringToBoolean(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * Whether the server address is a usable http(s) URL whose host (an IP or a domain) has no
     * special characters.
     */
    public static boolean isIP(String url) {
        if (isEmptyOrNull(url)) return false;
        try {
            URL u = new URL(url.trim());
            String protocol = u.getProtocol();
            return ("http".equals(protocol) || "https".equals(protocol))
                    && u.getHost().matches("[A-Za-z0-9.\\-]+");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The part of str before the separator, or str when there is none.
     */
    public static String getSplitStr(String str, String separator) {
        if (isEmptyOrNull(str) || !str.contains(separator)) return str;
        return str.substring(0, str.indexOf(separator));
    }

    /**
     * The conference id typed by a user: the part before "@" (the company id follows it).
     */
    public static String getConfId(String confId) {
        return getSplitStr(confId, "@");
    }

    /**
     * Whether the service (a version such as "v3" or a server address ending in "/api/v3") is a
     * v3 one.
     */
    public static boolean isV3Service(String service) {
        return !isEmptyOrNull(service) && service.toLowerCase().contains("v3");
    }

    /**
     * The items joined by the separator; "" for none.
     */
    public static String getArrayStr(String[] items, String separator) {
        if (items == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (sb.length() > 0) sb.append(separator);
            sb.append(item);
        }
        return sb.toString();
    }
}
