/*
 * Static date helpers. Each call builds its own SimpleDateFormat with the default locale, so no
 * formatter is shared between threads.
 */
package com.cyvadex.rongcloud.chat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 按格式解析时间, null when the text does not fit the format
     */
    public static Date stringToDate(String text, String format) {
        try {
            // parse reads from the start of the text and may ignore anything after a match. With
            // the format "HH:mm", "09:30x" parses as 09:30.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static Date addMinutes(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A negative count moves the date back. Calendar carries the change over hours and days.
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    /**
     * 两个时间相差的分钟数 (first minus second)
     */
    public static long compareMin(Date first, Date second) {
        // Integer division drops the partial minute toward zero: 90 seconds gives 1, and -90
        // seconds gives -1.
        return (first.getTime() - second.getTime()) / (60 * 1000);
    }
}
