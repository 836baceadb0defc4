/*
 * Static helpers that format the current time with fixed SimpleDateFormat patterns, parse
 * yyyy-MM-dd text into a Date, and shift a Date by whole days. Each call builds its own formatter,
 * so no formatter state is shared between calls or threads.
 */
package com.daldevan.mydatepicker;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // Parsing through a ParsePosition returns null instead of throwing when the text does not
        // match, and any text after the date is ignored.
        return formatter.parse(strDate, pos);
    }

    public static Date getNow() {
        return new Date();
    }

    /**
     * 日期+时间 转换成字符串
     */
    public static String getStringToday2s() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyyMMdd HHmmss");
        return formatter.format(currentTime);
    }

    /**
     * 日期
     */
    public static String getStringToday() {
        Date currentTime = new Date();
        // M and d are not zero-padded, so the fifth day of the third month prints as yyyy-3-5,
        // unlike the padded yyyy-MM-dd form strToDate expects.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-M-d");
        return formatter.format(currentTime);
    }

    /**
     * 年份
     */
    public static String getStringYear() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy");
        return formatter.format(currentTime);
    }

    public static String getStringOnlyMonth() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "M");
        return formatter.format(currentTime);
    }

    /**
     * 年月
     */
    public static String getStringMonth() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-M");
        return formatter.format(currentTime);
    }

    /**
     * 年月
     */
    public static String getStringMonthMM() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM");
        return formatter.format(currentTime);
    }

    /**
     * 时间:小时
     */
    public static String getHour() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        // In yyyy-MM-dd HH:mm:ss, indexes 11 and 12 hold the two-digit 24-hour hour.
        return dateString.substring(11, 13);
    }

    /**
     * 时间:分钟
     */
    public static String getTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        // Indexes 14 and 15 of the same pattern hold the two-digit minute.
        return dateString.substring(14, 16);
    }

    /**
     * 获取指定日期的后一天,当前date时间增加dayNum天
     *
     * @param date
     */
    public static String getNextDay(Date date, int dayNum) {
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-M-d");
        // Works in whole seconds, so the input's milliseconds are dropped; dayNum*24*60*60 is int
        // arithmetic and stays exact only for dayNum within about ±24855, and a negative dayNum
        // moves backwards.
        long myTime = (date.getTime() / 1000) + dayNum * 24 * 60 * 60;
        // The caller's Date is changed in place, so it also ends up dayNum days later.
        date.setTime(myTime * 1000);
        return dt.format(date);
    }
}
