/* Stand-in for haibin CalendarView 3.x, which no registry serves: only the members this app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month grid (week bar and six rows of days). Tapping a day in the range selects it; a horizontal
 * fling shows the next or previous month within the range and selects its first day (today in the
 * current month). Marked days (setSchemeDate) show their scheme texts under the day number.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_BACKGROUND = 0xFFD6E6FF;

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final TextView[] cells = new TextView[42];
    private final Calendar[] cellDays = new Calendar[42];
    private final Map<Calendar, Calendar> schemes = new HashMap<>();
    private final GestureDetector gestureDetector;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangeListener monthChangeListener;
    private int minYear = 1971, minMonth = 1, maxYear = 2055, maxMonth = 12;
    private int shownYear, shownMonth;
    private Calendar selected;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = newCell(context);
            tv.setText(w);
            tv.setTextColor(Color.GRAY);
            weekBar.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final int index = row * 7 + col;
                TextView tv = newCell(context);
                tv.setMinHeight(minHeight);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(index);
                    }
                });
                cells[index] = tv;
                line.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // A horizontal fling redraws the grid for the next or previous month at once. The library
        // instead pages between months in a swiping pager with animation, which follows the
        // finger.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                return moveMonth(velocityX < 0 ? 1 : -1);
            }
        });
        shownYear = getCurYear();
        shownMonth = getCurMonth();
        selected = day(shownYear, shownMonth, getCurDay());
        render();
    }

    private static TextView newCell(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** Limits the months that can be shown and selected. */
    public void setRange(int minYear, int minYearMonth, int maxYear, int maxYearMonth) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.maxYear = maxYear;
        this.maxMonth = maxYearMonth;
        render();
    }

    /** Shows the current month and selects today. */
    public void scrollToCurrent() {
        showMonth(getCurYear(), getCurMonth(), getCurDay());
    }

    /** Marks the given days; days not in the list lose their marks. */
    public void setSchemeDate(List<Calendar> mSchemeDate) {
        schemes.clear();
        if (mSchemeDate != null) {
            for (Calendar c : mSchemeDate) {
                schemes.put(c, c);
            }
        }
        if (selected != null) {
            selected = day(selected.getYear(), selected.getMonth(), selected.getDay());
        }
        render();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector.onTouchEvent(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean moveMonth(int delta) {
        int index = shownYear * 12 + shownMonth - 1 + delta;
        int year = index / 12, month = index % 12 + 1;
        if (!inRange(year, month)) {
            return false;
        }
        boolean current = year == getCurYear() && month == getCurMonth();
        showMonth(year, month, current ? getCurDay() : 1);
        return true;
    }

    private void showMonth(int year, int month, int dayOfMonth) {
        boolean monthChanged = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        selected = day(year, month, dayOfMonth);
        render();
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(selected, false);
        }
    }

    private void onDayClicked(int index) {
        Calendar c = cellDays[index];
        if (c == null || !inRange(c.getYear(), c.getMonth())) {
            return;
        }
        selected = c;
        render();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(c, true);
        }
    }

    private boolean inRange(int year, int month) {
        int index = year * 12 + month;
        return index >= minYear * 12 + minMonth && index <= maxYear * 12 + maxMonth;
    }

    /** A new day object carrying the marks set for that date. */
    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(dayOfMonth);
        Calendar scheme = schemes.get(c);
        if (scheme != null) {
            c.copySchemes(scheme);
        }
        return c;
    }

    /**
     * Every day is drawn as a plain TextView, with its number and the scheme texts set as coloured
     * spans. The library draws days through the MonthView class named in the layout, whose drawing
     * methods decide how a day and its marks look.
     */
    private void render() {
        int offset = CalendarUtil.dayOfWeek(shownYear, shownMonth, 1) - java.util.Calendar.SUNDAY;
        int count = CalendarUtil.getMonthDaysCount(shownYear, shownMonth);
        boolean shownIsCurrent = shownYear == getCurYear() && shownMonth == getCurMonth();
        boolean enabled = inRange(shownYear, shownMonth);
        for (int i = 0; i < cells.length; i++) {
            int dayOfMonth = i - offset + 1;
            TextView tv = cells[i];
            // Cells before the 1st and after the month's last day stay blank and cannot be tapped
            // here. The library can fill them with the days of the neighbouring months.
            if (dayOfMonth < 1 || dayOfMonth > count) {
                cellDays[i] = null;
                tv.setText("");
                tv.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar c = day(shownYear, shownMonth, dayOfMonth);
            cellDays[i] = c;
            SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(dayOfMonth));
            if (c.getScheme() != null) {
                appendMark(text, c.getScheme(), c.getSchemeColor());
            }
            for (int k = 0; k < c.extraTexts.size(); k++) {
                if (c.extraTexts.get(k) != null) {
                    text.append("\n");
                    int start = text.length();
                    text.append(c.extraTexts.get(k));
                    text.setSpan(new ForegroundColorSpan(c.extraColors.get(k)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(text);
            tv.setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
            tv.setTypeface(null, shownIsCurrent && dayOfMonth == getCurDay() ? Typeface.BOLD : Typeface.NORMAL);
            tv.setBackgroundColor(c.equals(selected) ? SELECTED_BACKGROUND : Color.TRANSPARENT);
        }
    }

    /** The scheme text on its scheme colour, in white or dark grey, whichever reads on that colour. */
    private static void appendMark(SpannableStringBuilder text, String mark, int color) {
        text.append("\n");
        int start = text.length();
        text.append(" ").append(mark).append(" ");
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        int textColor = luminance < 0.6 && Color.alpha(color) > 127 ? Color.WHITE : Color.DKGRAY;
        text.setSpan(new BackgroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(textColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
