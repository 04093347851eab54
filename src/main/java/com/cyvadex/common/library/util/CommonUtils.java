/*
 * Collects static helpers used across the app: a single shared toast that replaces the previous
 * one, a global click-rate limiter, typed reads from maps that tolerate nulls and are built on
 * getMapValue, and date formatting from epoch milliseconds. The toast and click helpers keep
 * static state that all callers share.
 */
package com.cyvadex.common.library.util;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 公共工具类
 *
 */
public class CommonUtils {

    /**
     * 全局toast。为避免重复弹出，显示新的之前先取消旧的
     */
    private static WeakReference<Toast> globalToast = null;

    /**
     * Cancels the toast still reachable through the weak reference before showing the new one, so
     * repeated calls replace messages rather than queue them; any exception is printed and
     * swallowed.
     */
    public static void showToast(Context context, CharSequence text, int duration) {
        try {
            if (globalToast != null && null != globalToast.get()) {
                globalToast.get().cancel();
                globalToast = null;
            }

            globalToast = new WeakReference<Toast>(Toast.makeText(context, text, duration));
            globalToast.get().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 两次点击按钮之间的点击间隔不能少于500毫秒
    private static long mLastClickTime;

    private static final int MIN_DELAY = 500;

    /**
     * Rejects a click that comes 1 to 499 ms after the last accepted one, and does not move
     * mLastClickTime. For example, after a click accepted at 1000, a click at 1300 gives a gap of
     * 300 and returns true; a click at 1600 gives 600, returns false and becomes the new mark. A
     * zero or negative gap also counts as accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (0 < timeD && timeD < MIN_DELAY) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * 获取Map的值,为null则返回null
     */
    public static <K, V> V getMapValue(Map<K, V> map, K k) {
        // Returns null alike for a null map, a missing key or a key mapped to null.
        return (null != map && map.containsKey(k)) ? map.get(k) : null;
    }

    /**
     * 获取Map的值,为null则返回null
     */
    public static <K, V> String getMapStringValue(Map<K, V> map, K k) {
        V v = getMapValue(map, k);
        if (null != v) {
            return String.valueOf(v);
        } else {
            return null;
        }
    }

    /**
     * 获取Map的值,为null则返回null
     */
    public static <K, V> List<Map<String, Object>> getMapListValue(Map<K, V> map, K k) {
        // The cast is checked only against List and not against the element types; a value that is
        // not a List throws ClassCastException.
        return (List) getMapValue(map, k);
    }

    /**
     * 获取Map的值,为null则返回null
     */
    public static <K, V> Integer getMapIntegerValue(Map<K, V> map, K k) {
        // Parses the value's string form, so an Integer 5 gives 5, but a Double 3.0 gives "3.0"
        // and parseInt throws NumberFormatException, which is not caught here.
        String value = getMapStringValue(map, k);
        if (null == value) {
            return null;
        }
        return Integer.parseInt(value);
    }

    /**
     * 获取Map的值,为null则返回null
     */
    public static <K, V> Long getMapLongValue(Map<K, V> map, K k) {
        String value = getMapStringValue(map, k);
        if (null == value) {
            return null;
        }
        return Long.parseLong(value);
    }

    /**
     * 获取Map的值,为null则返回null
     */
    public static <K, V> Double getMapDoubleValue(Map<K, V> map, K k) {
        String value = getMapStringValue(map, k);
        if (null == value) {
            return null;
        }
        return Double.parseDouble(value);
    }

    /**
     * 获取Map的值,为null则返回null
     */
    public static <K, V> Boolean getMapBooleanValue(Map<K, V> map, K k) {
        String value = getMapStringValue(map, k);
        if (null == value) {
            return null;
        }
        // Yields true only for "true" in any letter case; any other text, such as "1", gives
        // false.
        return Boolean.parseBoolean(value);
    }

    /**
     * 格式化日期，变成yyyy-MM-dd形式
     *
     * @param timeInMillis 毫秒
     * @return yyyy-MM-dd
     */
    public static String formatedDate(Long timeInMillis) {
        if (null == timeInMillis) {
            return "";
        }
        // Formats in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(calendar.getTime());
    }

    /**
     * 格式化日期，变成yyyy-MM-dd HH:mm形式
     *
     * @param timeInMillis 毫秒
     * @return yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(Long timeInMillis) {
        if (null == timeInMillis) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(timeInMillis));
    }
}
