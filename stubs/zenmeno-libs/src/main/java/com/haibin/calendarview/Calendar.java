/* Stand-in for haibin CalendarView 3.x, which no registry serves: only the members this app calls. */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One day (month 1-12), optionally marked with a scheme text and colour and further small marks. */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    final List<Integer> extraColors = new ArrayList<>();
    final List<String> extraTexts = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void addScheme(int schemeColor, String scheme) {
        extraColors.add(schemeColor);
        extraTexts.add(scheme);
    }

    /** No lunar calendar is computed here: the text is empty. */
    public String getLunar() {
        return "";
    }

    /** Copies the marks of another day onto this one. */
    void copySchemes(Calendar other) {
        scheme = other.scheme;
        schemeColor = other.schemeColor;
        extraColors.clear();
        extraColors.addAll(other.extraColors);
        extraTexts.clear();
        extraTexts.addAll(other.extraTexts);
    }

    /** Two days are equal when year, month and day agree, whatever their marks. */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Calendar) {
            Calendar c = (Calendar) o;
            return c.year == year && c.month == month && c.day == day;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
