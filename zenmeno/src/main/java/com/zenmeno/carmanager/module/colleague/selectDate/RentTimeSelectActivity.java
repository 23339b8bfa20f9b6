/*
 * Lets the user pick a rental pickup and return date-time on a month calendar that runs from the
 * current month to the same month next year, and returns both to the caller. onCreate runs
 * initView, which binds views, limits the range, shows any preset range from the intent and marks
 * unusable days, then initData, which reads the vehicle id and lead time and starts price loading.
 * A tap on an allowed day opens an hour/minute picker, and its confirmation moves
 * startDate/endDate through a three-stage selection. Every change ends in updateView, which
 * rebuilds the calendar marks from the shared maps (currentMont, moneyMont, rentDayDate and the
 * start/end maps). The save button checks the range and either returns startTime/endTime with
 * RESULT_OK or calls judgmentRentTime.
 */
package com.zenmeno.carmanager.module.colleague.selectDate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.TimeUtils;
import com.zenmeno.carmanager.module.car.calendar.SelectCalendarBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as click, date-selected and month-change listener in initView, so all user
 * input arrives through the callbacks below.
 */
public class RentTimeSelectActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnDateSelectedListener, CalendarView.OnMonthChangeListener {

    /**
     * 不可选择时间集合
     */
    private List<NoRentalTimeBean> noRentalTimeData = new ArrayList<>();

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.btn_book_car_save)
    Button btnBookCarSave;
    @BindView(R.id.tv_monthDay)
    TextView tvMonthDay;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_lunar)
    TextView tvLunar;
    @BindView(R.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R.id.fl_current)
    FrameLayout flCurrent;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_time_total)
    TextView tvTimeTotal;
    @BindView(R.id.lly_show_rent_time)
    LinearLayout llyShowRentTime;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.iv_calendar)
    ImageView ibCalendar;
    @BindView(R.id.img_to_right)
    TextView imgToRight;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_tool)
    RelativeLayout rlTool;
    /**
     * Mark colour for pickup, return and in-range days, resolved once in initView; blocked and
     * priced days use -1 instead.
     */
    private int selectedColor;
    /**
     * Current calendar year plus one; onDateSelected compares against it to detect the last month
     * of the allowed range.
     */
    private int nextYear;
    /**
     * Minute-precision pattern for the startTime/endTime extras returned on save, so two times
     * within the same minute format to equal strings.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * 不可租用的日期
     */
    private HashMap<String, SelectCalendarBean> selectNoRentBeanMap = new HashMap<>();

    /**
     * 存储显示租期内每天日期和价格的集合
     */
    private HashMap<String, SelectCalendarBean> rentDayDate = new HashMap<>();

    /**
     * 存储显示选中的开始时间和是否显示状态的集合,key="StartTime"
     */
    private HashMap<String, SelectCalendarBean> startTimeCalendarBeanMap = new HashMap<>();
    /**
     * 存储显示选中的结束时间和是否显示状态的集合,key="endTime"
     */
    private HashMap<String, SelectCalendarBean> endTimeCalendarBeanMap = new HashMap<>();

    /**
     * Pickup time as text; taken from the preset extra or rebuilt from startDate when saving.
     */
    private String startRentingTime;

    /**
     * Return time as text; taken from the preset extra or rebuilt from endDate when saving.
     */
    private String endRentingTime;

    /**
     * When non-empty, initData calls getdata instead of redrawing directly.
     */
    private String vehId;

    /**
     * Year and month of the earliest bookable moment (now plus the lead time), refreshed by
     * getNoLinkHourData on each picker opening.
     */
    private int Currentyear;
    private int Currentmonth;
    /**
     * Year and month shown in the calendar as strings, passed to getdayMoney at start and on every
     * month change.
     */
    private String myCurrentyear;
    private String myCurrentmonth;

    /**
     * Days that cannot be picked, keyed by a prefix (overTime, beforeTime, beforeTimeMo) plus the
     * day number; a repeated put for the same prefix and day replaces the earlier entry, so
     * running a blocking helper twice adds no duplicates.
     */
    private HashMap<String, SelectCalendarBean> currentMont = new HashMap<>();
    /**
     * Days that carry a price; genBean and updata copy the price from an entry on the same day,
     * and updateView draws every checked entry with a ¥ label.
     */
    private HashMap<String, SelectCalendarBean> moneyMont = new HashMap<>();

    /**
     * true：显示租期，false：不显示租期
     */
    private boolean isShowRentingDate;

    /**
     * True when pickup and return fall on the same date; reset to false whenever a new pickup is
     * chosen.
     */
    private boolean sameDayCalendar;

    /**
     * 相隔多久时间可以下单
     */
    private String rentTimeSplitMin;

    /**
     * 消息：标记一年后同月的日期不可选
     */
    private final int currentMonthCode = 1;

    /**
     * 消息：标记今天之前的日期不可选
     */
    private final int endMonthCode = 2;

    /**
     * Read from the intent; when true the save button hands the range to judgmentRentTime instead
     * of returning it directly.
     */
    private boolean timejudge = false;

    /**
     * Runs the blocking helpers later on the thread that created the activity: message 1 marks the
     * tail of next year's month, message 2 marks days before today. Returning false leaves the
     * message unconsumed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case currentMonthCode:
                    initEndCanlendar();
                    break;
                case endMonthCode:
                    initBeforeCanlendar();
                    break;
            }
            return false;
        }
    });

    /**
     * initView must run first, because it inflates and binds the layout whose calendarView
     * initData reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Failure callback from BaseActivity; this screen takes no action on it.
     */
    @Override
    public void onFailure(String url, int code, String msg) {

    }

    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, which looks up every @BindView id
        // in it.
        setContentView(R.layout.activity_corent_date);
        ButterKnife.bind(this);
        mTitleBar.setTitle("选择租车时间");
        selectedColor = ContextCompat.getColor(this, R.color.prim_blue);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnMonthChangeListener(this);
        flCurrent.setOnClickListener(this);
        btnBookCarSave.setOnClickListener(this);
        //当前日期的数字
        tvCurrentDay.setText(String.valueOf(calendarView.getCurDay()));
        // Limits navigation to the current month through the same month next year; if the current
        // month is March, the range runs from this March to next March, and the blocking helpers
        // mask the unusable days inside the two end months.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(),
                calendarView.getCurYear() + 1, calendarView.getCurMonth());

        calendarView.scrollToCurrent();

        tvMonthDay.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        nextYear = calendarView.getCurYear() + 1;

        // Optional preset range in minute form; ':00' is appended so the string carries seconds,
        // like the strings the picker builds.
        String stringStart = getIntent().getStringExtra("startTime");
        String stringEnd = getIntent().getStringExtra("endTime");

        timejudge = getIntent().getBooleanExtra("timejudge",false);

        // If parsing throws, the exception is printed and the blocking steps below still run, so
        // the screen opens without a preset.
        try {
            startDate = TimeUtils.getStringToDate(stringStart + ":00");
            endDate = TimeUtils.getStringToDate(stringEnd + ":00");

            // The preset is shown only when both ends parsed.
            if (startDate != null && endDate != null) {
                startRentingTime = stringStart;
                endRentingTime = stringEnd;

                llyShowRentTime.setVisibility(View.VISIBLE);

                tvStartTime.setText(startRentingTime);
                tvEndTime.setText(endRentingTime);

                setTimeTotalShow(true);
            }

            // Marks every day of the preset range; updata dereferences startDate, hence the same
            // guard.
            if (startDate != null && endDate != null) {
                int betweenDays = TimeUtils.getBetweenDays(startDate, endDate);
                updata(betweenDays);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //当前日之前的就都不可以选了。
        initBeforeCanlendar();
        //一年后同月当前日之后的日期不可选
        initEndCanlendar();
    }

    /**
     * Reads the remaining extras, posts the second pass of the past-day blocking, then either
     * fetches vehicle data or redraws, and requests prices for the month shown first.
     */
    protected void initData() {

        // Posted rather than called so it runs after onCreate returns, once rentTimeSplitMin below
        // has been read. The direct call in initView ran while rentTimeSplitMin was still null, so
        // its after-20:00 rule could not apply there.
        mHandler.sendEmptyMessage(endMonthCode);

        vehId = getIntent().getStringExtra("vehId");

        isShowRentingDate = getIntent().getBooleanExtra("isShowRentingDate", false);

        // Minimum lead time in minutes, defaulting to 240 when the extra is absent or empty; it
        // must be an integer string because isBeforeEarliestDay and getNoLinkHourData parse it
        // with Integer.valueOf.
        if (TextUtils.isEmpty(getIntent().getStringExtra("rentTimeSplitMin")))
            rentTimeSplitMin = "240";
        else
            rentTimeSplitMin = getIntent().getStringExtra("rentTimeSplitMin");

        if (!TextUtils.isEmpty(vehId)) {
            getdata();
        } else {
            updateView();
        }
        // onMonthChange repeats this request for each month the user scrolls to.
        myCurrentyear = calendarView.getCurYear() + "";
        myCurrentmonth = calendarView.getCurMonth() + "";
        getdayMoney(myCurrentyear, myCurrentmonth);
    }

    /**
     * 标记一年后同月当前日之后的日期不可选
     */
    private void initEndCanlendar() {

        // Works on next year's copy of the current month. The loop runs from today's day number
        // plus one to maxDay plus one; with today the 20th and a 30-day month it produces keys
        // overTime21 to overTime31. If today's number is already above maxDay, for example the
        // 29th with a 28-day month next year, nothing is added.
        int selectDay = calendarView.getCurDay();
        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();
        //一年后同月的最大天数
        int maxDay = TimeUtils.getMaxDayByYearMonth(curYear + 1, curMonth);

        for (int i = selectDay + 1; i <= maxDay + 1; i++) {

            com.haibin.calendarview.Calendar calendars = getCalendar(curYear + 1, curMonth, i);
            SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
            selectCalendarBean.setCalendar(calendars);
            selectCalendarBean.setCheck(true);
            currentMont.put("overTime" + i, selectCalendarBean);
        }
        // Redraws so the new blocked marks appear.
        updateView();
    }

    /**
     * 标记今天之前（本月及上个月）的日期不可选
     */
    private void initBeforeCanlendar() {

        int curYear = calendarView.getCurYear();
        int MonthOf = calendarView.getCurMonth();
        int selectDay = calendarView.getCurDay();
        int curMonth = calendarView.getCurMonth();
        Calendar calendar = Calendar.getInstance();
        // Hour of day on the device clock, 0 to 23.
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        //20点以后且间隔为240分钟时，今天也不可选
        if (hours >= 20 && "240".equals(rentTimeSplitMin)) {
            // At 20:00 or later, 240 minutes ahead lands at or after midnight, so today has no
            // pickup slot left. Any other lead time skips this rule, and isBeforeEarliestDay
            // handles it at tap time.
            com.haibin.calendarview.Calendar calendars = getCalendar(curYear, curMonth, selectDay);
            SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
            selectCalendarBean.setCalendar(calendars);
            selectCalendarBean.setCheck(true);
            currentMont.put("beforeTime" + selectDay, selectCalendarBean);
        }

        // Blocks day 1 up to yesterday; on the 1st the loop runs zero times.
        for (int i = 1; i < selectDay; i++) {
            com.haibin.calendarview.Calendar calendars = getCalendar(curYear, curMonth, i);
            SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
            selectCalendarBean.setCalendar(calendars);
            selectCalendarBean.setCheck(true);
            currentMont.put("beforeTime" + i, selectCalendarBean);
        }
        int maxDay;
        int prevMonth;
        // The whole previous month is blocked as well. For March, CalendarUtil.getMonthDaysCount
        // gives February's 28 or 29 days; for January, curYear is decremented first so December of
        // last year is counted.
        if (MonthOf != 1) {
            //上个月的天数
            prevMonth = MonthOf - 1;
            maxDay = CalendarUtil.getMonthDaysCount(curYear, prevMonth);
        } else {
            //一月时上个月为上一年的十二月
            curYear--;
            prevMonth = 12;
            maxDay = CalendarUtil.getMonthDaysCount(curYear, prevMonth);
        }

        // Uses the prefix beforeTimeMo so these keys never collide with the current month's
        // beforeTime keys for the same day number.
        for (int i = 1; i <= maxDay; i++) {
            com.haibin.calendarview.Calendar calendars = getCalendar(curYear, prevMonth, i);
            SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
            selectCalendarBean.setCalendar(calendars);
            selectCalendarBean.setCheck(true);
            currentMont.put("beforeTimeMo" + i, selectCalendarBean);
        }
        updateView();
    }

    /**
     * Handles the save button and the jump-to-today frame registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_book_car_save:
                // Save checks run in order: a start must exist, its default-format text must be
                // non-empty, an end must exist, and the two minute-precision strings must differ.
                // Only then is the range passed on.
                if (startDate != null) {

                    // Formatted with TimeUtils' default pattern only to test for an empty result;
                    // the minute-precision strings are rebuilt below.
                    startRentingTime = TimeUtils.getDateToString(startDate);

                    if (startRentingTime == null || startRentingTime.isEmpty()) {
                        ToastUtils.showShort("开始时间不能为空");
                    } else {
                        if (endDate == null)
                            ToastUtils.showShort("请选择结束时间");
                        else {
                            startRentingTime = TimeUtils.getDateToString(startDate, dateTimeFormat);
                            String endTime = TimeUtils.getDateToString(endDate, dateTimeFormat);
                            endRentingTime = endTime;

                            // Compares the minute-precision strings, so 10:00:20 and 10:00:50
                            // count as equal. Picker input can't reach this, since an end is only
                            // accepted after the start, so only a preset range from the intent can
                            // trigger it.
                            if (startRentingTime.equals(endRentingTime)) {
                                ToastUtils.showShort("开始时间不得等于结束时间");
                            } else {

                                if (timejudge){
                                    // Passes the default-format strings with ':00:00' appended.
                                    judgmentRentTime(TimeUtils.getDateToString(startDate)+":00:00", TimeUtils.getDateToString(endDate)+":00:00");

                                }else {
                                    // The caller reads startTime and endTime in yyyy-MM-dd HH:mm
                                    // form from this result intent.
                                    Intent intent = new Intent();
                                    intent.putExtra("startTime", startRentingTime);
                                    intent.putExtra("endTime", endRentingTime);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                            }
                        }
                    }
                } else {
                    ToastUtils.showShort("请选择开始时间");
                }
                break;
            case R.id.fl_current:
                calendarView.scrollToCurrent();
                break;
        }
    }

    /**
     * Receives the range with seconds appended; reached only from the save button when timejudge
     * is true.
     */
    private void judgmentRentTime(final String startTime, final String endTime) {


    }

    /**
     * Called by the calendar as the user scrolls; it stores the shown month and requests its
     * prices.
     */
    @Override
    public void onMonthChange(int year, int month) {
        myCurrentyear = year + "";
        myCurrentmonth = month + "";
        getdayMoney(myCurrentyear, myCurrentmonth);
    }

    /**
     * Refreshes the header on every selection. Only taps (isClick true) go on to the rent checks
     * and the time picker.
     */
    @Override
    public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        tvLunar.setVisibility(View.VISIBLE);
        tvYear.setVisibility(View.VISIBLE);
        tvMonthDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        tvYear.setText(String.valueOf(calendar.getYear()));
        tvYear.setVisibility(View.GONE);
        tvLunar.setText(calendar.getLunar());
        tvLunar.setVisibility(View.GONE);
        //选到一年后的同月时，标记之后的日期不可选
        if (calendar.getYear() == nextYear && calendar.getMonth() == calendarView.getCurMonth()) {
            // Re-marks the tail of next year's month. The handler runs it after this callback
            // returns.
            mHandler.sendEmptyMessage(currentMonthCode);
        }

        // Rebuilds the in-range marks and redraws whenever a full range exists.
        if (startDate != null && endDate != null) {
            int betweenDays = TimeUtils.getBetweenDays(startDate, endDate);
            updata(betweenDays);
        }

        Calendar cNow = Calendar.getInstance();
        // cSelectBegin keeps the current time of day from getInstance, and only its date is
        // replaced, so it differs from cNow by whole days.
        Calendar cSelectBegin = Calendar.getInstance();
        //注意：月份下标从0开始，所以设置月份要-1
        cSelectBegin.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        if (isClick) {

            // A day listed in selectNoRentBeanMap is refused. The match uses the library
            // Calendar's equals against the tapped calendar.
            for (Map.Entry<String, SelectCalendarBean> entry : selectNoRentBeanMap.entrySet()) {
                if (entry.getValue().getCalendar().equals(calendar)) {
                    ToastUtils.showShort("不可租用时间");
                    return;
                }
            }
            //时间判断，不能选择今天之前的时间
            if (TimeUtils.belongCalendar(cSelectBegin, cNow)) {
                // Only a day that carries a mark can be a blocked one. isBlockedDay matches it
                // against currentMont by year, month and day, and unmarked days go straight to the
                // picker.
                if (calendar.getScheme() != null) {
                    if (isBlockedDay(calendar)) {
                        ToastUtils.showShort(getResources().getString(R.string.the_day_has_expired));
                    } else {
                        Calendar c = Calendar.getInstance();
                        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
                        initCustomTimePicker(calendar);
                    }
                } else {
                    Calendar c = Calendar.getInstance();
                    c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
                    initCustomTimePicker(calendar);
                }
            } else {
                // Reached when TimeUtils.belongCalendar rejects the tapped day against now.
                ToastUtils.showShort(getResources().getString(R.string.the_day_has_expired));
            }
        }
    }


    /**
     * Chosen pickup moment; null until a picker confirmation or a parsed preset sets it.
     */
    private Date startDate = null;
    /**
     * Return moment. It is only taken from the picker when strictly after startDate, and it is
     * cleared when a new pickup replaces a complete range.
     */
    private Date endDate = null;
    /**
     * Last time confirmed in the picker, before it is assigned to start or end.
     */
    private Date nowSelected = null;

    /**
     * True only when both ends are set and TimeUtils.belongCalendar(startDate, endDate) holds.
     */
    public boolean timeJudgment() {
        if (startDate != null && endDate != null) {
            if (TimeUtils.belongCalendar(startDate, endDate)) {
                return true;
            }
        }
        return false;
    }

    //设置开始时间显示或者隐藏
    private void setStartShow(boolean isShow) {
        if (isShow) {
            // Needs startDate set whenever isShow is true.
            tvStartTime.setText(TimeUtils.getDateToString(startDate, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        } else
            tvStartTime.setText("");
    }

    //设置结束时间显示或者隐藏
    private void setEndShow(boolean isShow) {
        if (isShow) {
            // Needs endDate set whenever isShow is true.
            tvEndTime.setText(TimeUtils.getDateToString(endDate, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        } else
            tvEndTime.setText("");
    }

    //设置租车时长显示或者隐藏
    private void setTimeTotalShow(boolean isShow) {
        if (isShow) {
            // Both ends are cut to minutes, ':00' is appended, and the two strings go to
            // TimeUtils.getTimeDistance, whose text follows the 总计 label. Both dates must be set.
            SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String future = TimeUtils.getDateToString(startDate, datetimeformat);
            String nowTime = TimeUtils.getDateToString(endDate, datetimeformat);
            String a = TimeUtils.getTimeDistance(future + ":00", nowTime + ":00");
            tvTimeTotal.setText("总计  " + a);
        } else {
            tvTimeTotal.setText("");
        }
    }

    /**
     * Turns a Date into a checked bean for its date part only. The 0-based Calendar.MONTH becomes
     * the library's 1-based month, so MONTH 0 becomes 1. The price is copied from a moneyMont
     * entry on the same day; with several matches the last one iterated wins, and with none the
     * price stays unset.
     */
    private SelectCalendarBean genBean(Date date) {
        Calendar cal = TimeUtils.getDateToCalender(date);
        int year = cal.get(Calendar.YEAR);//年
        int month = cal.get(Calendar.MONTH);//月
        int day = cal.get(Calendar.DAY_OF_MONTH); //天
        com.haibin.calendarview.Calendar winner = new com.haibin.calendarview.Calendar();
        winner.setYear(year);
        winner.setMonth(month + 1);
        winner.setDay(day);
        SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
        selectCalendarBean.setCalendar(winner);
        selectCalendarBean.setCheck(true);

        for (Map.Entry<String, SelectCalendarBean> entry : moneyMont.entrySet()) {
            SelectCalendarBean calendarBean = entry.getValue();
            com.haibin.calendarview.Calendar myCalendar = calendarBean.getCalendar();
            if (winner.getYear() == myCalendar.getYear() && winner.getMonth() == myCalendar.getMonth() && winner.getDay() == myCalendar.getDay()) {
                selectCalendarBean.setPrice(calendarBean.getPrice());
            }
        }
        return selectCalendarBean;
    }

    /**
     * Compares year, month and day only; null on either side gives false.
     */
    private boolean isSameDay(com.haibin.calendarview.Calendar now, com.haibin.calendarview.Calendar freeDate) {
        if (now == null || freeDate == null)
            return false;
        return now.getYear() == freeDate.getYear()
                && now.getMonth() == freeDate.getMonth()
                && now.getDay() == freeDate.getDay();
    }

    /**
     * Linear scan of currentMont for a checked entry on the same day.
     */
    private boolean isBlockedDay(com.haibin.calendarview.Calendar calendar) {
        for (SelectCalendarBean bean : currentMont.values()) {
            if (bean.isCheck() && isSameDay(bean.getCalendar(), calendar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when even the day's last picker slot, 23:55, is before now plus the lead time. At 21:00
     * with 240 minutes the earliest moment is 01:00 next day, so today's 23:55 is before it and
     * today is refused.
     */
    private boolean isBeforeEarliestDay(com.haibin.calendarview.Calendar calendar) {
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.MINUTE, Integer.valueOf(rentTimeSplitMin));
        Calendar lastSlot = Calendar.getInstance();
        lastSlot.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 23, 55, 0);
        return lastSlot.before(earliest);
    }

    /**
     * Builds a fresh hour/minute picker for the tapped day each time, titles it by the current
     * selection stage, fills its options and shows it. Its confirm callback drives the start/end
     * state.
     */
    private void initCustomTimePicker(com.haibin.calendarview.Calendar calendar) {
        if (isBeforeEarliestDay(calendar)) {
            ToastUtils.showShort(getResources().getString(R.string.the_day_has_expired));
            return;
        }
        // Captured for the confirm callback; month is already 1-based, as the date string needs.
        final int year = calendar.getYear();
        final int month = calendar.getMonth();
        final int day = calendar.getDay();

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                llyShowRentTime.setVisibility(View.VISIBLE);
                // options1 indexes the hour list and option2 that hour's minute list, so the pair
                // reads back exactly the labels shown.
                String tx = options1Items.get(options1).getPickerViewText();
                String tx2 = options2Items.get(options1).get(option2);
                // Year-month-day hour:minute:00 without zero padding; day 7 at 9:05 ends in '-7
                // 9:5:00'.
                String str = year + "-" + month + "-" + day + " " + tx + ":" + tx2 + ":00";
                try {
                    nowSelected = TimeUtils.getStringToDate(str);
                    // Three stages. With nothing set, the pick becomes the pickup. With only a
                    // pickup, a later pick becomes the return and an equal or earlier one replaces
                    // the pickup. With both set, the pick starts a new range and the return is
                    // cleared.
                    if (startDate == null && endDate == null) {
                        //起租时间也就是租期开始时间（第一个时间）
                        startDate = nowSelected;
                        setStartShow(true);
                        startTimeCalendarBeanMap.clear();
                        SelectCalendarBean beanStart = genBean(startDate);
                        startTimeCalendarBeanMap.put("StartTime", beanStart);
                        setTimeTotalShow(false);

                        // Drops the in-range marks of any previous range.
                        rentDayDate.clear();
                        sameDayCalendar = false;

                    } else if (startDate != null && endDate == null) {
                        //还车时间也就是租期结束时间（第二个时间）
                        //如果选中时间在startDate之后
                        if (nowSelected.after(startDate)) {
                            endDate = nowSelected;
                            setEndShow(true);

                            endTimeCalendarBeanMap.clear();
                            SelectCalendarBean beanEnd = genBean(endDate);
                            endTimeCalendarBeanMap.put("endTime", beanEnd);

                            setTimeTotalShow(true);

                            // Flags a return on the same date as the pickup.
                            if (isSameDay(endTimeCalendarBeanMap.get("endTime").getCalendar(), startTimeCalendarBeanMap.get("StartTime").getCalendar())) {
                                sameDayCalendar = true;
                            }

                        } else {
                            startDate = nowSelected;
                            setStartShow(true);
                            startTimeCalendarBeanMap.clear();
                            SelectCalendarBean seStart = genBean(startDate);
                            startTimeCalendarBeanMap.put("StartTime", seStart);
                            setTimeTotalShow(false);
                            rentDayDate.clear();
                            sameDayCalendar = false;
                        }

                    } else if (startDate != null && endDate != null) {
                        startDate = nowSelected;
                        setStartShow(true);
                        startTimeCalendarBeanMap.clear();
                        SelectCalendarBean update = genBean(startDate);
                        startTimeCalendarBeanMap.put("StartTime", update);
                        //当选中开始时间只能选结束时间了
                        endDate = null;

                        endTimeCalendarBeanMap.clear();
                        setEndShow(false);
                        setTimeTotalShow(false);

                        rentDayDate.clear();
                        sameDayCalendar = false;
                    }

                    // Marks the days from pickup to return once both exist; updateView then
                    // redraws the calendar in every case.
                    if (startDate != null && endDate != null) {
                        int betweenDays = TimeUtils.getBetweenDays(startDate, endDate);
                        updata(betweenDays);
                    }
                    updateView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                // Points tv_title at the picker's own title view, so the stage text set after
                // build lands in the picker. From then on the field no longer refers to the bound
                // layout view.
                tv_title = (TextView) v.findViewById(R.id.tv_title);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel positions to the select listener
                        // above, then the picker closes.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing without returnData leaves the selection untouched.
                        pvOptions.dismiss();
                    }
                });
            }
        })
                .setBgColor(Color.WHITE)
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.text_gray))
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(getResources().getColor(R.color.text_black)) //设置选中项文字颜色
                .setCyclic(false, false, false)
                .isDialog(false)
                .setLabels("时", "分", null)
                .setOutSideCancelable(false)
                .build();
        // Title for the next expected pick: pickup when nothing or a full range is set, return
        // when only a pickup exists.
        if (startDate == null && endDate == null) {
            tv_title.setText(getString(R.string.os_text_taketime));
        } else if (startDate != null && endDate == null) {
            tv_title.setText(getString(R.string.os_text_returntime));
        } else if (startDate != null && endDate != null) {
            tv_title.setText(getString(R.string.os_text_taketime));
        }
        // Options are filled after build because getNoLinkHourData calls pvOptions.setPicker.
        getNoLinkHourData(calendar);
        pvOptions.show();
    }

    /**
     * Hour column; each entry also holds its own minute options.
     */
    private List<TimeHourData> options1Items = new ArrayList<>();
    /**
     * Minute labels per hour, index-aligned with options1Items as the picker's second level.
     */
    private List<List<String>> options2Items = new ArrayList<>();

    private OptionsPickerView pvOptions;

    /**
     * Reused by getNoLinkHourData to hold now plus the lead time.
     */
    private Calendar CurrentTime= Calendar.getInstance();
    private int Currentday;
    private int Currenthour;
    private int Currentminute;

    /**
     * Fills the two picker columns for the tapped day in 5-minute steps. Only the day that
     * contains the earliest bookable moment is trimmed; every later day gets all 24 hours.
     */
    private void getNoLinkHourData(com.haibin.calendarview.Calendar calendar) {

        options1Items.clear();
        options2Items.clear();
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        int minute_int = Integer.valueOf(rentTimeSplitMin);
        // Earliest bookable moment: now plus the lead time converted to milliseconds, so 240
        // minutes is 14,400,000 ms ahead.
        long currentTimeMillis = System.currentTimeMillis() + 60 * 1000 * minute_int;
        Date mydate = new Date(currentTimeMillis);
        CurrentTime.setTime(mydate);
        Currentyear = CurrentTime.get(Calendar.YEAR);
        Currentmonth = CurrentTime.get(Calendar.MONTH) + 1;
        Currentday = CurrentTime.get(Calendar.DAY_OF_MONTH);
        Currentminute = CurrentTime.get(Calendar.MINUTE);
        Currenthour = CurrentTime.get(Calendar.HOUR_OF_DAY);
        // Moves to the next hour when the minute is past 55, since no 5-minute mark is left in
        // that hour, or when the lead time has a minute part above 55 (90 qualifies, 240 does
        // not). The hour never goes past 23. With 240 minutes at 10:58 the earliest moment is
        // 14:58, which becomes hour 15.
        if (Currentminute > 55 || (minute_int > 55 && minute_int % 60 != 0)) {
            if (Currenthour < 23) {
                Currenthour += 1;
            }
        }
        if (year == Currentyear && month == Currentmonth && day == Currentday) {
            for (int h = Currenthour; h < 24; h++) {
                TimeHourData timeHourData = new TimeHourData();
                timeHourData.setName(h + "");
                List<TimeMinuteData> timeMinutes = new ArrayList<>();
                // Starting at Currentminute and keeping multiples of 5 rounds up to the next mark,
                // so minute 42 yields 45, 50 and 55. After a move to the next hour (minute above
                // 55), the first hour starts at 0.
                for (int m = (h == Currenthour && Currentminute <= 55) ? Currentminute : 0; m < 60; m++) {
                    if (m % 5 == 0) {
                        TimeMinuteData timeMinuteData = new TimeMinuteData();
                        timeMinuteData.setName(m + "");
                        timeMinutes.add(timeMinuteData);
                    }
                }
                timeHourData.setTimeMinuteData(timeMinutes);
                options1Items.add(timeHourData);
            }
            // Flattens each hour's minute objects into the label lists the picker reads.
            for (int i = 0; i < options1Items.size(); i++) {
                ArrayList<String> options2 = new ArrayList<>();
                for (int j = 0; j < options1Items.get(i).getTimeMinuteData().size(); j++) {
                    options2.add(options1Items.get(i).getTimeMinuteData().get(j).getName());
                }
                options2Items.add(options2);
            }
        } else {
            // A full day: 24 hours with 12 minute marks each, 0, 5 through 55.
            for (int h = 0; h < 24; h++) {
                TimeHourData timeHourData = new TimeHourData();
                timeHourData.setName(h + "");
                List<TimeMinuteData> timeMinutes = new ArrayList<>();
                for (int m = 0; m < 60; m++) {
                    if (m % 5 == 0) {
                        TimeMinuteData timeMinuteData = new TimeMinuteData();
                        timeMinuteData.setName(m + "");
                        timeMinutes.add(timeMinuteData);
                    }
                }
                timeHourData.setTimeMinuteData(timeMinutes);
                options1Items.add(timeHourData);
            }
            for (int i = 0; i < options1Items.size(); i++) {
                ArrayList<String> options2 = new ArrayList<>();
                for (int j = 0; j < options1Items.get(i).getTimeMinuteData().size(); j++) {
                    options2.add(options1Items.get(i).getTimeMinuteData().get(j).getName());
                }
                options2Items.add(options2);
            }
        }
        //二级联动效果
        pvOptions.setPicker(options1Items, options2Items, null);
    }

    /**
     * Ignores the argument whenever both dates exist and recomputes the count; startDate must be
     * set. Starting at local midnight of the pickup day, it adds i whole days for i from 0 to
     * betweenDays and stores a checked bean for each, keyed rentdays plus i, with any moneyMont
     * price copied. A count of 3 marks four days, the pickup day through three days later.
     */
    private void updata(int betweenDays) {
        if (startDate != null && endDate != null) {
            betweenDays = TimeUtils.getBetweenDays(startDate, endDate);
        }
        Calendar startTimeStamp = Calendar.getInstance();
        startTimeStamp.setTime(startDate);
        startTimeStamp.set(Calendar.HOUR_OF_DAY, 0);
        startTimeStamp.set(Calendar.MINUTE, 0);
        startTimeStamp.set(Calendar.SECOND, 0);
        startTimeStamp.set(Calendar.MILLISECOND, 0);
        // A count of zero or less adds no in-range days.
        if (betweenDays > 0) {
            for (int i = 0; i <= betweenDays; i++) {

                Calendar json = TimeUtils.getLongToCalendar(startTimeStamp.getTimeInMillis() + i * 24 * 60 * 60 * 1000L);
                int year = json.get(Calendar.YEAR);
                int month = json.get(Calendar.MONTH) + 1;
                int day = json.get(Calendar.DAY_OF_MONTH);
                com.haibin.calendarview.Calendar winner = new com.haibin.calendarview.Calendar();
                winner.setYear(year);
                winner.setMonth(month);
                winner.setDay(day);
                SelectCalendarBean bean = new SelectCalendarBean();
                bean.setCalendar(winner);
                bean.setCheck(true);

                for (Map.Entry<String, SelectCalendarBean> entry : moneyMont.entrySet()) {
                    SelectCalendarBean calendarBean = entry.getValue();
                    String key = entry.getKey();
                    com.haibin.calendarview.Calendar myCalendar = calendarBean.getCalendar();
                    if (winner.getYear() == myCalendar.getYear() && winner.getMonth() == myCalendar.getMonth() && winner.getDay() == myCalendar.getDay()) {
                        bean.setPrice(calendarBean.getPrice());
                    }
                }
                rentDayDate.put("rentdays" + i, bean);
            }
        }
        updateView();
    }

    /**
     * Rebuilds the full mark list and hands it to calendarView.setSchemeDate on every call. Marks
     * are added in this order: pickup, return, in-range days, blocked days, priced days. Pickup
     * and return first remove any earlier mark for their own day; the later groups are appended
     * without that check.
     */
    private void updateView() {
        // Regenerates the pickup and return beans from the dates, so a price that reached
        // moneyMont later is picked up.
        if (startDate != null) {
            SelectCalendarBean start = genBean(startDate);
            startTimeCalendarBeanMap.put("StartTime", start);
        }
        if (endDate != null) {
            SelectCalendarBean end = genBean(endDate);
            endTimeCalendarBeanMap.put("endTime", end);
        }
        //自定义Calendar集合
        List<com.haibin.calendarview.Calendar> schemeCalendarList = new ArrayList<>();

        //重新生成目标日期
        for (Map.Entry<String, SelectCalendarBean> entry : startTimeCalendarBeanMap.entrySet()) {
            SelectCalendarBean value = entry.getValue();
            String key = entry.getKey();

            if (value.isCheck()) {
                boolean flag = false;
                int b = 0;
                for (int i = 0; i < schemeCalendarList.size(); i++) {
                    if (isSameDay(schemeCalendarList.get(i), value.getCalendar())) {
                        b = i;
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    schemeCalendarList.remove(b);
                }

                // Shows ¥ and the price when one is known, otherwise an empty main label; the
                // second label is 取 either way.
                if (value.getPrice() != null) {
                    //取车日
                    schemeCalendarList.add(getSchemeCalendar(
                            value.getCalendar().getYear(), value.getCalendar().getMonth(),
                            value.getCalendar().getDay(), selectedColor,
                            "¥" + value.getPrice(), "取"));
                } else {
                    schemeCalendarList.add(getSchemeCalendar(
                            value.getCalendar().getYear(), value.getCalendar().getMonth(),
                            value.getCalendar().getDay(), selectedColor, "", "取"));
                }

            }
        }
        for (Map.Entry<String, SelectCalendarBean> entry : endTimeCalendarBeanMap.entrySet()) {
            SelectCalendarBean value = entry.getValue();
            String key = entry.getKey();

            if (value.isCheck()) {
                String str = "还";
                // Switches to 取/还 when the return is on the pickup's date. A StartTime entry
                // exists whenever endTime does, because both are refilled above from startDate and
                // endDate.
                if (isSameDay(endTimeCalendarBeanMap.get("endTime").getCalendar(), startTimeCalendarBeanMap.get("StartTime").getCalendar())) {
                    str = "取/还";
                }

                String a;
                if (value.getPrice() != null) {
                    a = "¥" + value.getPrice();
                } else {
                    a = "";
                }

                // Removes the pickup mark on the same day so the combined label replaces it.
                boolean flag = false;
                int b = 0;
                for (int i = 0; i < schemeCalendarList.size(); i++) {
                    if (isSameDay(schemeCalendarList.get(i), value.getCalendar())) {
                        b = i;
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    schemeCalendarList.remove(b);
                }
                schemeCalendarList.add(getSchemeCalendar(value.getCalendar().getYear(), value.getCalendar().getMonth(),
                        value.getCalendar().getDay(), selectedColor, a, str));
            }
        }

        //租赁期内的日期
        for (Map.Entry<String, SelectCalendarBean> entry : rentDayDate.entrySet()) {
            SelectCalendarBean value = entry.getValue();
            String key = entry.getKey();
            if (value.isCheck()) {
                String price;

                if (value.getPrice() != null) {
                    price = "¥" + value.getPrice();

                    // In-range days get a price label but no second label.
                    schemeCalendarList.add(getSchemeCalendar(
                            value.getCalendar().getYear(), value.getCalendar().getMonth(),
                            value.getCalendar().getDay(), selectedColor, price, null));
                } else {
                    schemeCalendarList.add(getSchemeCalendar(
                            value.getCalendar().getYear(), value.getCalendar().getMonth(),
                            value.getCalendar().getDay(), selectedColor, "", null));
                }

            }
        }

        //不可选的日期 ： 不
        for (Map.Entry<String, SelectCalendarBean> entry : currentMont.entrySet()) {
            SelectCalendarBean value = entry.getValue();
            String key = entry.getKey();
            if (value.isCheck()) {

                // Blocked days get colour -1 and the label 不.
                schemeCalendarList.add(getSchemeCalendar(
                        value.getCalendar().getYear(), value.getCalendar().getMonth(),
                        value.getCalendar().getDay(), -1, "不", null));
            }
        }

        for (Map.Entry<String, SelectCalendarBean> entry : moneyMont.entrySet()) {
            SelectCalendarBean value = entry.getValue();
            String key = entry.getKey();
            if (value.isCheck()) {
                // Priced days get colour -1 and a ¥ label; one of them may share a day with a mark
                // added earlier.
                schemeCalendarList.add(getSchemeCalendar(
                        value.getCalendar().getYear(), value.getCalendar().getMonth(),
                        value.getCalendar().getDay(), -1, "¥" + value.getPrice(), null));

            }
        }
        // Replaces the calendar's whole set of marks with this list.
        calendarView.setSchemeDate(schemeCalendarList);
    }

    /**
     * Builds a marked day with main text and colour, plus a second mark holding the 取/还 label when
     * other is non-null, drawn in a fixed colour value.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text, String other) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        if (other != null)
            calendar.addScheme(-821232, other);
        return calendar;
    }

    /**
     * Variant that sets only the date and mark colour, with no text.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }

    /**
     * Plain date holder used as the lookup key in beans, with no mark attached.
     */
    private com.haibin.calendarview.Calendar getCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * Called from initData when a vehicle id was supplied.
     */
    private void getdata() {
    }

    //月数据
    private void getdayMoney(String currentyear, String currentmonth) {
    }
}
