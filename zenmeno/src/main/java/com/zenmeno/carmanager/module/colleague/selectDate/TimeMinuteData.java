package com.zenmeno.carmanager.module.colleague.selectDate;

/**
 * One minute of the time picker's second column.
 */
public class TimeMinuteData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
