package com.zenmeno.carmanager.module.colleague.selectDate;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One hour of the time picker's first column, with the minutes the second column offers for it.
 */
public class TimeHourData implements IPickerViewData {
    private String name;
    private List<TimeMinuteData> timeMinuteData;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<TimeMinuteData> getTimeMinuteData() {
        return timeMinuteData;
    }

    public void setTimeMinuteData(List<TimeMinuteData> timeMinuteData) {
        this.timeMinuteData = timeMinuteData;
    }
}
