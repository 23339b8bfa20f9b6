package com.zenmeno.carmanager.widget;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds a CustomTimePickerView: PickerView's time picker with the app's title bar texts and
 * colours, chained like TimePickerBuilder.
 */
public class CustomTimePickerBuilder {
    private final PickerOptions mPickerOptions = new PickerOptions();
    private boolean minutesType;

    public CustomTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    /** Which of year, month, day, hour, minute and second have a column. */
    public CustomTimePickerBuilder setType(boolean[] type) {
        mPickerOptions.type = type;
        return this;
    }

    public CustomTimePickerBuilder isDialog(boolean isDialog) {
        mPickerOptions.isDialog = isDialog;
        return this;
    }

    /** The columns scroll and show as many rows as fit. */
    public CustomTimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /** The rows have a fixed padding. */
    public CustomTimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    /** The outer rows show in the outer colour. */
    public CustomTimePickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        return this;
    }

    public CustomTimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    public CustomTimePickerBuilder setDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    /** true: the minute the user picks is rounded down to a whole 5 minutes. */
    public CustomTimePickerBuilder setMinutesType(boolean minutesType) {
        this.minutesType = minutesType;
        return this;
    }

    public CustomTimePickerBuilder setTitleText(String title) {
        mPickerOptions.textContentTitle = title;
        return this;
    }

    public CustomTimePickerBuilder setSubmitText(String submit) {
        mPickerOptions.textContentConfirm = submit;
        return this;
    }

    public CustomTimePickerBuilder setSubmitColor(int color) {
        mPickerOptions.textColorConfirm = color;
        return this;
    }

    public CustomTimePickerBuilder setCancelColor(int color) {
        mPickerOptions.textColorCancel = color;
        return this;
    }

    public CustomTimePickerBuilder setTitleSize(int size) {
        mPickerOptions.textSizeTitle = size;
        return this;
    }

    public CustomTimePickerView build() {
        return new CustomTimePickerView(mPickerOptions, minutesType);
    }
}
