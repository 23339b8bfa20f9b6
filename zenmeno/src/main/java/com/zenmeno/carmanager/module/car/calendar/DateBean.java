package com.zenmeno.carmanager.module.car.calendar;

/**
 * One no-rent day as the server lists it: year, month (1-12) and day of month.
 */
public class DateBean {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
