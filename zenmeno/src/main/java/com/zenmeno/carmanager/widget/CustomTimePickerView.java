/*
 * Extends PickerView's time picker. When the minutes type is on, the options' select listener is
 * replaced before the parent constructor runs, so every picked time is rounded down before it
 * reaches the caller's listener.
 */
package com.zenmeno.carmanager.widget;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * PickerView's time picker; with the minutes type the picked time is rounded down to a whole 5
 * minutes before it reaches the listener.
 */
public class CustomTimePickerView extends TimePickerView {

    CustomTimePickerView(PickerOptions pickerOptions, boolean minutesType) {
        // The swap is done in a static helper inside the super call because the parent must
        // receive the changed options when it is constructed.
        super(minutesType ? roundingMinutes(pickerOptions) : pickerOptions);
    }

    private static PickerOptions roundingMinutes(final PickerOptions pickerOptions) {
        // The caller's listener is captured before being replaced; the options object passed in is
        // changed in place.
        final OnTimeSelectListener listener = pickerOptions.timeSelectListener;
        pickerOptions.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Integer division drops the remainder: minute 37 becomes 35 and 59 becomes 55.
                // Seconds are zeroed and milliseconds are left as they are.
                calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 5 * 5);
                calendar.set(Calendar.SECOND, 0);
                listener.onTimeSelect(calendar.getTime(), v);
            }
        };
        return pickerOptions;
    }
}
