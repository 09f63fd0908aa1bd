/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings and epoch milliseconds using one shared static
 * SimpleDateFormat. It also turns such strings into relative labels and formats second counts as
 * clock or minute-second text. getShortTime parses the string and picks a label using isSameYear
 * and calculateDayStatus. secToTime pads each part through unitFormat. SimpleDateFormat is not
 * synchronized, so concurrent callers share one parser state.
 */
package com.selmetec.wen.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 60000 ms per minute, 3600000 per hour, 86400000 per day.
     */
    public final static long ONE_MINUTE_MILLIONS = 1 * 60 * 1000;
    public final static long ONE_HOUR_MILLIONS = 60 * ONE_MINUTE_MILLIONS;
    public final static long ONE_DAY_MILLIONS = 24 * ONE_HOUR_MILLIONS;
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd" + " " +
            "HH:mm" + ":ss");

    /**
     * 获取短时间  (相对时间)：刚刚，
     * 多少分钟前，
     * 多少小时前，
     * 昨天，
     * 日期（更早）
     *
     * @param sdate：时间字符串
     */
    public static String getShortTime(String sdate) {

        try {
            // A parse failure skips everything below and returns the input string unchanged.
            Date time = DEFAULT_FORMAT.parse(sdate);
            long delta = new Date().getTime() - time.getTime();
            // The day difference is used only within the same year; otherwise MIN_VALUE sends the
            // time to the full-date branch. For example, day 100 against today's day 101 gives -1,
            // which means yesterday.
            int dayStatus = isSameYear(time, new Date()) ? calculateDayStatus(time, new Date()) : Integer.MIN_VALUE;
            // The checks run in order. Up to 10 minutes, including any future time whose delta is
            // negative, gives "刚刚". A delta of 25 minutes gives "25分钟前", and 3 h 40 min earlier
            // the same day gives "3小时前".
            if (delta <= ONE_MINUTE_MILLIONS * 10) {
                return "刚刚";
            } else if (delta < 60L * ONE_MINUTE_MILLIONS) {
                long minutes = delta / ONE_MINUTE_MILLIONS;
                return minutes + "分钟前";
            } else if (dayStatus == 0) {
                long hours = delta / ONE_HOUR_MILLIONS;
                return hours + "小时前";
            } else if (dayStatus == -1) {
                return "昨天" + android.text.format.DateFormat.format("HH:mm", time);
            } else {
                return android.text.format.DateFormat.format("yyyy-MM-dd", time).toString();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdate;
    }

    /**
     * Compares only the calendar year in the default time zone.
     */
    public static boolean isSameYear(Date time, Date otherTime) {
        Calendar a = Calendar.getInstance();
        a.setTime(time);
        int yearA = a.get(Calendar.YEAR);

        Calendar b = Calendar.getInstance();
        b.setTime(otherTime);
        int yearB = b.get(Calendar.YEAR);

        return yearA == yearB;
    }

    /**
     * Subtracts DAY_OF_YEAR values, which means something only for two dates in the same year.
     */
    public static int calculateDayStatus(Date time, Date otherTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        int dayOfTime = calendar.get(Calendar.DAY_OF_YEAR);
        calendar = Calendar.getInstance();
        calendar.setTime(otherTime);
        int dayOfOtherTime = calendar.get(Calendar.DAY_OF_YEAR);
        return dayOfTime - dayOfOtherTime;
    }

    /**
     * For example 125 gives minute 2, second 5, so "02:05"; 3725 gives minute 62, so hour 1,
     * minute 2, second 5, "01:02:05". Values of 360000 seconds or more hit the "99:59:59" cap, and
     * zero or negative input gives "00:00".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";

                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; negative values and values of 10 or more are printed as they are.
     */
    public static String unitFormat(int i) {
        String retStr;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    /**
     * 时间戳转时间字符串
     *
     * @param value：要转的时间戳
     * @return 格式化之后的时间字符串
     */
    public static String timestamp2string(long value) {
        Date date = new Date();
        date.setTime(value);
        // Formats in the default time zone, in the same pattern that string2timestamp2 parses.
        return DEFAULT_FORMAT.format(date);
    }

    /**
     * 时间字符串转时间戳
     *
     * @param value：要转的时间字符串
     * @return 时间戳
     */
    public static long string2timestamp2(String value) {
        try {
            Date date = DEFAULT_FORMAT.parse(value);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure this fixed constant is returned instead of throwing.
        return 1533206733;
    }


    /**
     * 秒转   分钟：秒
     *
     * @param seconds  秒
     */
    public static String second2String(int seconds) {
        // For example 125 gives "02分05秒". Minutes are not capped, so 6000 gives "100分00秒", and
        // zero or negative input gives "00分00秒".
        String str;
        if (seconds > 0) {
            int minutes = seconds / 60;
            seconds = seconds % 60;
            if (minutes < 10) {
                str = "0" + minutes + "分";
            } else {
                str = minutes + "分";
            }
            if (seconds < 10) {
                str += ("0" + seconds + "秒");
            } else {
                str = str + seconds + "秒";
            }
        } else {
            str = "00分00秒";
        }
        return str;
    }
}
