/*
 * Parses and formats "yyyy-MM-dd HH:mm:ss" timestamps and turns time spans into Chinese day, hour,
 * minute and second labels. Most methods parse through the shared formatter, measure milliseconds
 * against the current clock or a second timestamp, and break the gap down by integer division.
 * Parse failures are printed and swallowed, so callers get a fallback value such as an empty
 * string, zeros, or the current time instead of an exception. The minute formatters take a minute
 * count directly, and h5Format builds a percent-encoded list of millisecond pairs.
 */
package com.zenmeno.carmanager.common.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述: 时间处理类
 */

public class DateUtils {

    /**
     * Shared full-precision formatter that every string-parsing helper here except getTimeDistance
     * relies on.
     */
    static final SimpleDateFormat SDF_DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    static final SimpleDateFormat SDF_DATETIME_mm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * Drops the seconds from a full timestamp, e.g. "2020-01-01 08:30:15" becomes "2020-01-01
     * 08:30"; a string that will not parse gives "".
     */
    public static String dealSeconds(String time) {
        try {
            Date date = SDF_DATETIME_FORMAT.parse(time);
            return SDF_DATETIME_mm.format(date.getTime()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives the absolute gap between now and the timestamp, so past and future times read alike;
     * 50 h 30 min becomes "2天2小时", with leftover minutes truncated.
     */
    public static String transfromTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "--天--小时";
        }
        int days = 0;
        int hour = 0;
        try {
            Date date = SDF_DATETIME_FORMAT.parse(time);
            Date now = Calendar.getInstance().getTime();
            Calendar nowCal = Calendar.getInstance();
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(date);
            //比较过期时间
            if (nowCal.compareTo(dateCal) > 0) {
                long l = (now.getTime() - date.getTime());
                days = (int) (l / (24 * 60 * 60 * 1000));
                hour = (int) (l / (60 * 60 * 1000) - days * 24);
            } else {
                long l = (date.getTime() - now.getTime());
                days = (int) (l / (24 * 60 * 60 * 1000));
                hour = (int) (l / (60 * 60 * 1000) - days * 24);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves both counters at zero, giving "0天0小时".
        return days + "天" + hour + "小时";
    }

    /**
     * Same gap as transfromTime, but a gap shorter than one hour (or an unparseable string) reads
     * "不足1小时" instead of "0天0小时".
     */
    public static String transfromTimeWithText(String time) {
        if (TextUtils.isEmpty(time)) {
            return "--天--小时";
        }
        int days = 0;
        int hour = 0;
        try {
            Date date = SDF_DATETIME_FORMAT.parse(time);
            Date now = Calendar.getInstance().getTime();
            Calendar nowCal = Calendar.getInstance();
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(date);
            //比较过期时间
            if (nowCal.compareTo(dateCal) > 0) {
                long l = (now.getTime() - date.getTime());
                days = (int) (l / (24 * 60 * 60 * 1000));
                hour = (int) (l / (60 * 60 * 1000) - days * 24);
            } else {
                long l = (date.getTime() - now.getTime());
                days = (int) (l / (24 * 60 * 60 * 1000));
                hour = (int) (l / (60 * 60 * 1000) - days * 24);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(days == 0 && hour == 0) {
            return "不足1小时";
        } else {
            return days + "天" + hour + "小时";
        }
    }

    /**
     * Absolute gap between two timestamps in whole days and leftover hours; if either fails to
     * parse the result is "0天0小时".
     */
    public static String transfromTime(String start, String end) {
        int days = 0;
        int hour = 0;
        try {
            Date sdate = SDF_DATETIME_FORMAT.parse(start);
            Date edate = SDF_DATETIME_FORMAT.parse(end);
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(edate);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(sdate);
            //比较过期时间
            if (nowCal.compareTo(startCal) > 0) {
                long l = (edate.getTime() - sdate.getTime());
                days = (int) (l / (24 * 60 * 60 * 1000));
                hour = (int) (l / (60 * 60 * 1000) - days * 24);
            } else {
                long l = (sdate.getTime() - edate.getTime());
                days = (int) (l / (24 * 60 * 60 * 1000));
                hour = (int) (l / (60 * 60 * 1000) - days * 24);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days + "天" + hour + "小时";
    }

    /**
     * Returns milliseconds from now until the timestamp, negative when it lies in the past, and 0
     * when parsing fails.
     */
    public static long transfromTimelong(String time) {
        long second = 0;
        try {
            Date date = SDF_DATETIME_FORMAT.parse(time);
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(date);
            Calendar dateCal = Calendar.getInstance();
            long now = dateCal.getTimeInMillis();
            second = date.getTime() - now;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return second;
    }

    /**
     * Countdown to the timestamp; a past time gives all zeros. A gap of 90,061,000 ms gives 1 day,
     * 25−24=1 hour, 1501−1440−60=1 minute, 90061−86400−3600−60=1 second, i.e. "1天1小时1分1秒".
     */
    public static String transfromTimeSecond(String time) {
        int days = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        try {
            Date date = SDF_DATETIME_FORMAT.parse(time);
            Date now = Calendar.getInstance().getTime();
            Calendar nowCal = Calendar.getInstance();
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(date);
            //比较过期时间
            if (nowCal.compareTo(dateCal) > 0) {
                return "0天0小时0分0秒";
            }
            long l = (date.getTime() - now.getTime());
            days = (int) (l / (24 * 60 * 60 * 1000));
            hour = (int) (l / (60 * 60 * 1000) - days * 24);
            minute = (int) (l / (60 * 1000) - days * 24 * 60 - hour * 60);
            second = (int) (l / 1000 - days * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days + "天" + hour + "小时" + minute + "分" + second + "秒";
    }

    /**
     * True only when date2 is non-null and date1 is strictly later; a null date2 gives false.
     */
    public static boolean afterDate(Date date1, Date date2) {
        Calendar date1cal = Calendar.getInstance();
        date1cal.setTime(date1);
        boolean after = false;
        if (date2 != null) {
            Calendar date2cal = Calendar.getInstance();
            date2cal.setTime(date2);
            after = date1cal.after(date2cal);
        }
        return after;
    }

    /**
     * Current local time in the full format, or "" if formatting throws.
     */
    public static String getCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();
        String datetime = "";
        try {
            datetime = SDF_DATETIME_FORMAT.format(calendar.getTime());
        } catch (Exception e) {
        }
        return datetime;
    }

    /**
     * Falls back to the current time when parsing fails, so callers never get null from a bad
     * string.
     */
    public static Date parseFromString(String time) {
        Date date = new Date();
        try {
            date = SDF_DATETIME_FORMAT.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Epoch milliseconds of the timestamp, or 0 when it does not parse.
     */
    public static long longFromString(String time) {
        long lData = 0;
        try {
            Date date = SDF_DATETIME_FORMAT.parse(time);
            lData = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lData;
    }

    /**
     * 计算日期相差多少天
     */
    public static String getTimeDistance(String beginTime, String endTime) {
        // Uses a local formatter; if a parse fails the unparsed dates keep their "now" defaults,
        // so the gap collapses toward zero.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date beginDate = new Date();
        Date endDate = new Date();
        try {
            beginDate = simpleDateFormat.parse(beginTime);
            endDate = simpleDateFormat.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long diff = (endDate.getTime() - beginDate.getTime()) / 1000;
        long d = diff / (24 * 60 * 60);
        long h = (diff % (24 * 60 * 60) / 3600);
        long m = ((diff % (24 * 60 * 60)) % 3600) / 60;
        long s = ((diff % (24 * 60 * 60)) % 3600) % 60 / 60;
        // Any leftover minute rounds the hour up: 1 day 5 h 10 min gives "1天6小时", while leftover
        // seconds alone round nothing.
        if (m > 0) {
            h = h + 1;
        }
        // Rounding can push hours to 24, e.g. 23 h 30 min, which carries into a day and prints
        // "1天".
        if (h == 24) {
            h = 0;
            d = d + 1;
        }

        if (h == 0) {
            return d + "天";
        }
        return d + "天" + h + "小时";
    }

    /**
     * Splits a minute count into days, hours and minutes, leaving out leading zero units; "1505"
     * gives 1 day, 65/60=1 hour, 5 minutes, "1天1小时5分钟". Non-numeric text gives "".
     */
    public static String formatMinute(String minute){
        if(TextUtils.isEmpty(minute)) {
            return "";
        }
        try {
            int temp= Integer.valueOf(minute);
            int dis_d = temp/24/60;
            int dis_h = (temp%(24*60))/60;
            int dis_m = temp%60;
            if(dis_d>0){
                return dis_d+"天"+dis_h+"小时"+dis_m+"分钟";
            }else if(dis_h>0){
                return dis_h+"小时"+dis_m+"分钟";
            }else{
                return dis_m+"分钟";
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String formatMinute(long minute){
        // Negates the argument, so it expects a negative minute count: −90 becomes 90 and prints
        // "1小时30分钟".
        long temp= -minute;
        long dis_d = temp/24/60;
        // Logs the minutes left over within the last day.
        LogUtils.d("" + (temp%(24*60)));
        long dis_h = (temp%(24*60))/60;
        long  dis_m = temp%60;
        if(dis_d>0){
            return dis_d+"天"+dis_h+"小时"+dis_m+"分钟";
        }else if(dis_h>0){
            return dis_h+"小时"+dis_m+"分钟";
        }else{
            return dis_m+"分钟";
        }
    }


    /**
     * With whole days the minutes are dropped; two or more hours round half up by minutes (150
     * gives "3小时"); anything under two hours, including 0, gives "1小时".
     */
    public static String formatHour(String minute){
        if(TextUtils.isEmpty(minute)) {
            return "";
        }
        try {
            int temp= Integer.valueOf(minute);
            int dis_d = temp/24/60;
            int dis_h = (temp%(24*60))/60;
            int dis_m = temp%60;
            if(dis_d>0){
                return dis_d+"天"+dis_h+"小时";
            }else if(dis_h > 1){
                return dis_m >= 30 ? dis_h+1 + "小时" : dis_h + "小时";
            } else {
                return "1小时";
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatHour(long minute){
        // Also negates its argument: under one hour prints minutes, otherwise days plus hours with
        // any leftover minute rounding up, so −1505 gives "1天2小时".
        long temp= -minute;
        long dis_d = temp/24/60;
        long dis_h = (temp%(24*60))/60;
        long  dis_m = temp%60;
        if(dis_d==0&&dis_h==0){
            return dis_m+"分钟";
        }else{
            return dis_d+"天"+(dis_m>0?dis_h+1:dis_h)+"小时";
        }
    }

    /**
     * Expects comma-separated "start--end" pairs, and every segment must contain "--". Each pair
     * becomes "%5B<ms>,<ms>%5D", and unparseable times turn into the current time.
     */
    public static String h5Format(String calendars){
        LogUtils.d("日历数据:"+calendars);
        if(TextUtils.isEmpty(calendars)) {
            return "";
        }
        String[] split = calendars.split(",");
        String result = "";
        for (String s : split) {
            String[] split1 = s.split("--");
            result+="%5B"+parseFromString(split1[0]).getTime()+","+parseFromString(split1[1]).getTime()+"%5D,";
        }

        // Trims the trailing comma and wraps the list, giving a percent-encoded "[[a,b],[c,d]]".
        result = "%5B"+result.substring(0,result.length()-1)+"%5D";
        LogUtils.d("日历数据result:"+result);
        return  result;
    }


}
