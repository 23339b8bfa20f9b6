/* Stand-in for haibin CalendarView 3.x, which no registry serves: only the members this app calls. */
package com.haibin.calendarview;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    /** Days in the month (1-12) of the year. */
    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Whether the day is a Saturday or a Sunday. */
    public static boolean isWeekend(Calendar calendar) {
        int week = dayOfWeek(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        return week == java.util.Calendar.SATURDAY || week == java.util.Calendar.SUNDAY;
    }

    static int dayOfWeek(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.get(java.util.Calendar.DAY_OF_WEEK);
    }
}
