/*
 * Lets the user pick a date and time no earlier than the "startTime" passed in the intent, and
 * returns it as the "select_time" extra. Setup fixes the calendar range to the span from today's
 * month to the same month next year. It parses the start time into the Current* fields. It then
 * marks the start month's earlier days and every day of the month before it with a "不" scheme. A
 * tap on the start day or a later day opens an hour/minute picker. Confirming the picker formats
 * the choice, sets RESULT_OK and finishes.
 */
package com.zenmeno.carmanager.module.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.DateUtil;
import com.zenmeno.carmanager.module.car.calendar.SelectCalendarBean;
import com.zenmeno.carmanager.module.colleague.selectDate.TimeHourData;
import com.zenmeno.carmanager.module.colleague.selectDate.TimeMinuteData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EndTimeSelectActivity extends BaseActivity implements CalendarView.OnDateSelectedListener,
        CalendarView.OnMonthChangeListener, View.OnClickListener {

    @BindView(R.id.ibCalendar)
    ImageView ibCalendar;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvMonthDay)
    TextView tvMonthDay;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.tvCurrentDay)
    TextView tvCurrentDay;
    @BindView(R.id.rlTool)
    RelativeLayout rlTool;
    @BindView(R.id.flCurrent)
    FrameLayout flCurrent;
    @BindView(R.id.tvLunar)
    TextView tvLunar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.imgToRight)
    TextView imgToRight;

    /**
     * Marked days, keyed "beforeTime"+day for days of the start month and "beforeTimeMo"+day for
     * the previous month, so the same day number in both months does not collide.
     */
    private HashMap<String, SelectCalendarBean> currentMont = new HashMap<>();
    /**
     * Parts of the parsed start time; the month is 1-based to match the calendar view's months.
     */
    private int Currentyear, Currentmonth, Currentday, Currenthour, Currentminute;
    private OptionsPickerView pvOptions;
    /**
     * Hour entries for the picker's first column.
     */
    private List<TimeHourData> options1Items = new ArrayList<>();
    /**
     * Runs parallel to options1Items: entry i holds the minute strings shown for hour i.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    private String rentTimeSplitMin = "1";
    public final static int END_TIME_SELECT = 0x315;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();

    }

    private void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_end_time_select);
        ButterKnife.bind(this);
        mTitleBar.setTitle("修改用车时间");
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnMonthChangeListener(this);
        flCurrent.setOnClickListener(this);

        tvCurrentDay.setText(String.valueOf(calendarView.getCurDay()));
        // The range is based on today, not on the start time. For example, today's month N of year
        // Y allows months up to N of Y+1.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurYear() + 1, calendarView.getCurMonth());
        calendarView.scrollToCurrent();

        tvMonthDay.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");

        // Runs after the range and scroll are set, so the marks land on a calendar that is already
        // configured.
        initBeforeCanlendar();
    }


    /**
     * 添加当月及上一月不可选择的日期
     */
    private void initBeforeCanlendar() {

        // Expected in "yyyy-MM-dd HH:mm" form; a parse failure is rethrown unchecked and ends the
        // activity.
        String stringExtra = getIntent().getStringExtra("startTime");

        Date startTimeDate = null;
        try {
            startTimeDate = DateUtil.convertStringToDate("yyyy-MM-dd HH:mm", stringExtra);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTimeDate);

        Currentyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month that onDateSelected
        // compares against.
        Currentmonth = calendar.get(Calendar.MONTH) + 1;
        Currentday = calendar.get(Calendar.DAY_OF_MONTH);
        Currentminute = calendar.get(Calendar.MINUTE);
        Currenthour = calendar.get(Calendar.HOUR_OF_DAY);

        //添加当月的日期
        for (int i = 1; i < Currentday; i++) {
            // Covers days 1 to Currentday-1 only. A start on the 5th marks days 1 to 4, and a
            // start on the 1st marks none.
            com.haibin.calendarview.Calendar stringHashMap = getCalendar(Currentyear, Currentmonth, i);
            SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
            selectCalendarBean.setCalendar(stringHashMap);
            selectCalendarBean.setCheck(true);
            currentMont.put("beforeTime" + i, selectCalendarBean);
        }

        //添加上一月的日期
        int cld = 0;
        int currentyear = 0;
        int lastMonth = 0;
        // January wraps to December of the year before, and December's day count is taken for that
        // year.
        if (Currentmonth != 1) {
            cld = CalendarUtil.getMonthDaysCount(Currentyear, Currentmonth - 1);
            currentyear = Currentyear;
            lastMonth = Currentmonth - 1;
        } else {
            cld = CalendarUtil.getMonthDaysCount(Currentyear - 1, 12);
            currentyear = Currentyear - 1;
            lastMonth = 12;
        }

        // Every day of the previous month is marked, whatever the start day is.
        for (int i = 1; i <= cld; i++) {
            com.haibin.calendarview.Calendar stringHashMap = getCalendar(currentyear, lastMonth, i);
            SelectCalendarBean selectCalendarBean2 = new SelectCalendarBean();
            selectCalendarBean2.setCalendar(stringHashMap);
            selectCalendarBean2.setCheck(true);
            currentMont.put("beforeTimeMo" + i, selectCalendarBean2);
        }

        // Pushes the marks to the calendar only after both months are in the map.
        updateView();

    }


    private com.haibin.calendarview.Calendar getCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }


    /**
     * Turns every checked entry into a scheme day with color -1 and the text "不". It then replaces
     * the calendar view's scheme dates with that list. HashMap iteration order is not fixed, so
     * the list order varies between runs.
     */
    private void updateView() {
        List<com.haibin.calendarview.Calendar> calendars = new ArrayList<>();
        Iterator<Map.Entry<String, SelectCalendarBean>> iter = currentMont.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, SelectCalendarBean> entry = iter.next();
            SelectCalendarBean value = entry.getValue();
            String key = entry.getKey();
            if (value.isCheck()) {
                calendars.add(getSchemeCalendar(value.getCalendar().getYear(), value.getCalendar().getMonth(), value.getCalendar().getDay(), -1, "不", null));

            }

        }

        calendarView.setSchemeDate(calendars);
    }

    /**
     * The extra scheme with a fixed color is added only when other is non-null; the one call here
     * passes null.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text, String other) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        if (null != other) {
            calendar.addScheme(0xFFF37810, other);
        }
        return calendar;
    }

    @Override
    public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Only selections made by a tap on the start day or later open the time picker.
        int selectedDay = calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay();
        // Packing the date as year*10000+month*100+day orders dates correctly because month and
        // day stay under 100. For example, month 3 day 31 gives ...0331, which is below month 4
        // day 1 at ...0401.
        if (isClick && selectedDay >= Currentyear * 10000 + Currentmonth * 100 + Currentday) {
            initCustomTimePicker(calendar);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the header label in step with the month the calendar pages to.
        tvMonthDay.setText(year + "年" + month + "月");
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.fl_current:
                calendarView.scrollToCurrent();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Builds a new picker on every qualifying tap. The hour and minute lists are refilled for the
     * tapped day before the picker is shown.
     */
    private void initCustomTimePicker(com.haibin.calendarview.Calendar calendar) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The hour list can be empty: on the start day with a start hour of 23, no later
                // hour exists. A confirm then returns without any result.
                if (options1Items.isEmpty()) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                String year_selected = calendar.getYear() + "";
                String month_selected = calendar.getMonth() + "";
                String day_selected = calendar.getDay() + "";
                // options1 indexes the hour list, and options2 indexes that hour's minute list in
                // options2Items.
                String hour_selected = options1Items.get(options1).getPickerViewText();
                String min_selected = options2Items.get(options1).get(options2);

                //分钟小于10前面加0
                min_selected = min_selected.length() == 1 ? "0" + min_selected : min_selected;
                //小时小于10前面加0
                hour_selected = hour_selected.length() == 1 ? "0" + hour_selected : hour_selected;
                //月小于10前面加0
                month_selected = month_selected.length() == 1 ? "0" + month_selected : month_selected;
                //天小于10前面加0
                day_selected = day_selected.length() == 1 ? "0" + day_selected : day_selected;


                // Every part is two digits except the year, and seconds are fixed at 00. For
                // example, day 7 of month 3 at hour 9, minute 5 becomes "<year>-03-07 09:05:00".
                String select_time = year_selected + "-" + month_selected + "-" + day_selected + " " + hour_selected + ":" + min_selected + ":00";

                Intent intent = new Intent();
                intent.putExtra("select_time", select_time);
                // The caller reads the chosen time from the "select_time" extra of the result
                // intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's finish button calls returnData to hand the current
                        // wheel positions to the select listener above, then closes the picker.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        // Reassigns the bound tv_title field to the title view inside the picker's
                        // layout.
                        tv_title = (TextView) v.findViewById(R.id.tv_title);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setBgColor(Color.WHITE)
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.text_gray))
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(getResources().getColor(R.color.text_black))
                .setCyclic(false, false, false)
                .isDialog(false)
                .setLabels("时", "分", null)
                .setOutSideCancelable(false)
                .build();



        // Must run after pvOptions is assigned, because it ends by calling setPicker on it.
        getNoLinkHourData(calendar);


        pvOptions.show();
    }

    /**
     * Refills both parallel lists for the tapped day. Minutes come in steps of five from 0 to 55,
     * which is 12 entries per hour, and the minute list does not depend on the hour.
     */
    private void getNoLinkHourData(com.haibin.calendarview.Calendar calendar) {
        options1Items.clear();
        options2Items.clear();

        //设置小时不联动分钟
        int year_selected = calendar.getYear();
        int month_selected = calendar.getMonth();
        int day_selected = calendar.getDay();
        // The start day offers only the hours after the start hour. Any other day offers all 24
        // hours.
        if (year_selected == Currentyear && month_selected == Currentmonth && day_selected == Currentday) {
            // Hours strictly after the start hour: a start at 14:30 offers 15 to 23, and a start
            // at 23:10 offers none.
            for (int i = Currenthour + 1; i < 24; i++) {
                TimeHourData timeHourData = new TimeHourData();
                timeHourData.setName(String.valueOf(i));
                List<TimeMinuteData> minsList = new ArrayList<>();

                if (i == Currenthour && Currentminute <= 55) {


                    for (int j = Currentminute; j < 60; j++) {
                        if (j % 5 == 0) {
                            TimeMinuteData timeMinuteData = new TimeMinuteData();
                            timeMinuteData.setName(String.valueOf(j));
                            minsList.add(timeMinuteData);
                        }
                    }

                } else {
                    for (int j = 0; j < 60; j++) {
                        if (j % 5 == 0) {
                            TimeMinuteData timeMinuteData = new TimeMinuteData();
                            timeMinuteData.setName(String.valueOf(j));
                            minsList.add(timeMinuteData);

                        }
                    }
                }

                timeHourData.setTimeMinuteData(minsList);
                options1Items.add(timeHourData);
            }

            // Copies each hour's minute names into a plain string list, the second-column form
            // that setPicker takes.
            for (int i = 0; i < options1Items.size(); i++) {//遍历小时
                ArrayList<String> cityList = new ArrayList<>();//该小时的分钟列表（第二级）
                for (int c = 0; c < options1Items.get(i).getTimeMinuteData().size(); c++) {//遍历该小时的所有分钟
                    String city = options1Items.get(i).getTimeMinuteData().get(c).getName();

                    cityList.add(city);
                }

                options2Items.add(cityList);

            }

        } else {
            // On days after the start day, every hour from 0 to 23 gets the same 12 minute steps.
            for (int i = 0; i < 24; i++) {
                TimeHourData timeHourData = new TimeHourData();
                timeHourData.setName(String.valueOf(i));
                List<TimeMinuteData> minsList = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    if (j % 5 == 0) {
                        TimeMinuteData timeMinuteData = new TimeMinuteData();
                        timeMinuteData.setName(String.valueOf(j));
                        minsList.add(timeMinuteData);
                    }
                }
                timeHourData.setTimeMinuteData(minsList);
                options1Items.add(timeHourData);
            }


            // Same conversion as on the start day: one list of minute strings per hour, in hour
            // order.
            for (int i = 0; i < options1Items.size(); i++) {//遍历小时
                ArrayList<String> cityList = new ArrayList<>();//该小时的分钟列表（第二级）
                for (int c = 0; c < options1Items.get(i).getTimeMinuteData().size(); c++) {//遍历该小时的所有分钟
                    String city = options1Items.get(i).getTimeMinuteData().get(c).getName();

                    cityList.add(city);
                }

                options2Items.add(cityList);

            }
        }


        //二级联动效果
        pvOptions.setPicker(options1Items, options2Items, null);
    }

    /**
     * Required by BaseActivity; this screen makes no requests, so there is nothing to handle.
     */
    @Override
    public void onFailure(final String tag, final int code, final String msg) {

    }
}
