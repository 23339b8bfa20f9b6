package com.zenmeno.carmanager.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the rent calendars and order screens. Server times are "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MS = 24 * 3600 * 1000L;

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Now, "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentTimeSnap() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    /**
     * Two days from now, "yyyy-MM-dd HH:mm".
     */
    public static String getTwoDaysAfterTimeSnap() {
        return format("yyyy-MM-dd HH:mm", new Date(System.currentTimeMillis() + 2 * DAY_MS));
    }

    /**
     * A server time as "MM-dd HH:mm".
     */
    public static String getMDHMStringToString(String time) throws ParseException {
        return format("MM-dd HH:mm", getStringToDate(time));
    }

    /**
     * The rent length between two server times, e.g. "2天3小时".
     */
    public static String getTimeDistance(String beginTime, String endTime) {
        return DateUtils.getTimeDistance(beginTime, endTime);
    }

    public static Date getStringToDate(String time) throws ParseException {
        return new SimpleDateFormat(FULL, Locale.CHINA).parse(time);
    }

    /**
     * Whole days from start to end; a started day counts as a day.
     */
    public static int getBetweenDays(Date start, Date end) {
        long ms = end.getTime() - start.getTime();
        return (int) ((ms + DAY_MS - 1) / DAY_MS);
    }

    /**
     * The number of days of month (1-12) in year.
     */
    public static int getMaxDayByYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy-MM-dd HH" (callers add the minutes and seconds).
     */
    public static String getDateToString(Date date) {
        return format("yyyy-MM-dd HH", date);
    }

    public static String getDateToString(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * Whether the first time is not before the second.
     */
    public static boolean belongCalendar(Calendar time, Calendar than) {
        return !time.before(than);
    }

    public static boolean belongCalendar(Date time, Date than) {
        return time.before(than);
    }

    public static Calendar getDateToCalender(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    public static Calendar getLongToCalendar(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c;
    }

    /**
     * A server time without its seconds, "yyyy-MM-dd HH:mm".
     */
    public static String getDateHm(String time) {
        return DateUtils.dealSeconds(time);
    }

    /**
     * A server time as "MM月dd日 HH:mm"; "" when it cannot be read.
     */
    public static String getDateTimeToString(String time) {
        try {
            return format("MM月dd日 HH:mm", getStringToDate(time));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * The weekday of a time starting "yyyy-MM-dd", e.g. "周一 ".
     */
    public static String getDayofweek(String time) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
        String[] days = {"周日 ", "周一 ", "周二 ", "周三 ", "周四 ", "周五 ", "周六 "};
        return days[getDateToCalender(date).get(Calendar.DAY_OF_WEEK) - 1];
    }
}
