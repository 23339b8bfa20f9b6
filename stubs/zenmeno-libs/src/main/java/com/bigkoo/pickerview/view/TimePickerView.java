/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls. */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Columns for year, month, day, hour, minute and second, each shown where its type flag is set
 * (rows read e.g. "2024年", "3月"); a hidden column keeps the value of the preset date. The time
 * handed to the listener is kept within the range.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Column[] columns = new Column[6];
    private final int[] firstValue = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        int startYear = pickerOptions.startDate != null ? pickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = pickerOptions.endDate != null ? pickerOptions.endDate.get(Calendar.YEAR) : 2100;
        int[] from = {startYear, 1, 1, 0, 0, 0};
        int[] to = {endYear, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            columns[i] = new Column();
            columns[i].setVisible(pickerOptions.type[i]);
            firstValue[i] = from[i];
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            columns[i].setLabels(range(from[i], to[i], UNITS[i]), value - from[i]);
        }
        Runnable refillDays = new Runnable() {
            @Override
            public void run() {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(value(0), value(1) - 1, 1);
                int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                columns[2].setLabels(range(1, max, UNITS[2]), Math.min(columns[2].selected, max - 1));
            }
        };
        columns[0].onSelect = refillDays;
        columns[1].onSelect = refillDays;
        refillDays.run();
    }

    private static List<String> range(int from, int to, String unit) {
        List<String> labels = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            labels.add(v + unit);
        }
        return labels;
    }

    private int value(int column) {
        return firstValue[column] + columns[column].selected;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) {
            c.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) {
            c.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView);
    }
}
