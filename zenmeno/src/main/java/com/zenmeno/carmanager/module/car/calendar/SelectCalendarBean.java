package com.zenmeno.carmanager.module.car.calendar;

import com.haibin.calendarview.Calendar;

/**
 * A calendar day with its checked state and, where the screen shows one, its price.
 */
public class SelectCalendarBean {
    private boolean check;
    private Calendar calendar;
    private String price;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
