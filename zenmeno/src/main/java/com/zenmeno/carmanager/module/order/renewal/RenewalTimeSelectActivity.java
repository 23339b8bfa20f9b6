/*
 * Lets the user choose the end time for renewing an order, first on a month calendar and then on
 * an hour-and-minute wheel picker. The renewal start comes from the "startTime" extra. Each tapped
 * day opens a picker, and the chosen time becomes startDate if none exists, otherwise endDate.
 * Several string-keyed maps hold beans for the start day, end day, the days between them, the
 * greyed-out days and the priced days; updateView merges them into one marker list for the
 * CalendarView. Greying runs through a Handler so it can be reposted, and saving either returns
 * the pair as a result or opens RenewalActivity.
 */
package com.zenmeno.carmanager.module.order.renewal;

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

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.TimeUtils;
import com.zenmeno.carmanager.module.car.calendar.SelectCalendarBean;
import com.zenmeno.carmanager.module.colleague.selectDate.NoRentalTimeBean;
import com.zenmeno.carmanager.module.colleague.selectDate.TimeHourData;
import com.zenmeno.carmanager.module.colleague.selectDate.TimeMinuteData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, date-selection and month-change listener, so every calendar event and
 * button tap arrives at the overridden methods below.
 */
public class RenewalTimeSelectActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnDateSelectedListener, CalendarView.OnMonthChangeListener {

    //判断是否时间重合
    private boolean timejudge = false;
    /**
     * 还车
     */
    Date startDate;
    /**
     * 取车
     */
    Date endDate;

    /**
     * Resolved in initView from prim_blue, and used as the marker color for the start, end and
     * in-between days.
     */
    private int selectedColor;

    TextView tvMonthDay;
    TextView tvYear;
    TextView tvLunar;
    RelativeLayout rlTool;
    CalendarView calendarView;
    ImageView ibCalendar;
    TextView tvCurrentDay;
    FrameLayout flCurrent;
    TextView imgToRight;
    CalendarLayout calendarLayout;
    /**
     * Boolean extra read in onCreate; when it is true, saving hands the chosen times back through
     * setResult instead of starting RenewalActivity.
     */
    public static final String INTENT_KEY_IN_START_ACTIVITY_FOR_RESULT = "start_activity_for_result";
    /**
     * 请求码-返回续租时间
     */
    public static final int REQUEST_CODE_RENEWAL_TIME = 0x85;
    /**
     * 是否用请求码启动
     */
    private boolean isStartActivityForResult = false;

    /**
     * A tapped day whose calendar equals any value in this map is rejected in onDateSelected with
     * a "不可租用时间" toast before the time picker can open.
     */
    private HashMap<String, SelectCalendarBean> selectNoRentBeanMap = new HashMap<>();
    //时间跨度内的日期
    private HashMap<String, SelectCalendarBean> rentDayDate = new HashMap<>();
    //初始还车时间
    private HashMap<String, SelectCalendarBean> startTimeCalendarBeanMap = new HashMap<>();
    //结束取车时间
    private HashMap<String, SelectCalendarBean> endTimeCalendarBeanMap = new HashMap<>();
    //选中时间的前面的时间
    private HashMap<String, SelectCalendarBean> currentMont = new HashMap<>();
    //展示价钱的时间
    private HashMap<String, SelectCalendarBean> moneyMont = new HashMap<>();

    TextView tvTimeTotal;
    TextView tvStartTime;
    TextView tvEndTime;

    /**
     * Enabled only while setTimeTotalShow(true) is in effect, which happens after both a start and
     * an end exist, so saving needs a complete pair.
     */
    Button btnBookCarSave;
    LinearLayout llyShowRentTime;

    /**
     * 是否同天
     */
    private boolean sameDayCalendar;
    /**
     * Read from the "isShowRentingDate" extra in initData.
     */
    private boolean isShowRentingDate;
    /**
     * Current year plus one, set in initView; onDateSelected compares against it to tell when the
     * last month of the one-year range is shown.
     */
    private int nextYear;
    /**
     * At first this is the "startTime" extra with its last three characters cut, so "yyyy-MM-dd
     * HH:mm:ss" becomes "yyyy-MM-dd HH:mm". On save it is rewritten from startDate.
     */
    private String startRentingTime;
    private String endRentingTime;
    /**
     * String forms of the year and month on display, handed to getdayMoney whenever the month
     * changes.
     */
    private String myCurrentyear, myCurrentmonth;
    /**
     * When non-empty, initData calls getdata; otherwise it refreshes the calendar markers directly
     * with updateView.
     */
    private String vehId;//车型id
    /**
     * Message codes for mHandler: 1 reruns initEndCanlendar and 2 reruns initBeforeCanlendar.
     * initData posts the literal 2 and onDateSelected posts 1.
     */
    private final int currentMonthCode = 1;
    private final int endMonthCode = 2;
    private String orderNo;
    private List<NoRentalTimeBean> noRentalTimeData = new ArrayList<>();
    /**
     * One shared minute-precision format. Save uses it to compare start and end, and
     * setTimeTotalShow uses it to build the duration text, so two times within the same minute
     * count as equal.
     */
    private static SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    TextView tv_title;

    /**
     * Created during field initialization on the activity's thread, so posted messages run there
     * later. This lets greying run again after initData has set rentTimeSplitMin.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case currentMonthCode:
                    initEndCanlendar();
                    break;
                case endMonthCode:
                    initBeforeCanlendar();
                    break;
            }

            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    /**
     * Minutes between now and the earliest pickable time, kept as a string. It defaults to "240"
     * when the extra is empty and is parsed with Integer.valueOf in getNoLinkHourData.
     */
    private String rentTimeSplitMin;

    /**
     * Failure callback required by the base class; it does nothing here.
     */
    @Override
    public void onFailure(String methodTag, int failType, String requestMsg) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order number, forwarded unchanged in the intent built on save.
        orderNo = getIntent().getStringExtra("order_no");
        //是否以 startActivityForResult 方式启动
        isStartActivityForResult = getIntent().getBooleanExtra(INTENT_KEY_IN_START_ACTIVITY_FOR_RESULT, false);

        // initView runs before initData, so the first greying pass in initView still sees
        // rentTimeSplitMin as null.
        initView();
        initData();

    }

    protected void initView() {
        // The layout must be set before ButterKnife.bind and before any view field is used.
        setContentView(R.layout.activity_corent_date);
        ButterKnife.bind(this);

        //初始化标题栏信息
        mTitleBar.setTitle("选择续租时间");

        selectedColor = ContextCompat.getColor(this, R.color.prim_blue);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnMonthChangeListener(this);
        flCurrent.setOnClickListener(this);
        btnBookCarSave.setOnClickListener(this);
        // The "jump to today" button shows today's day-of-month number.
        tvCurrentDay.setText(String.valueOf(calendarView.getCurDay()));
        //可选范围：从当前月到一年后的同一月
        calendarView.setRange(calendarView.getCurYear(),
                calendarView.getCurMonth(),
                calendarView.getCurYear() + 1,
                calendarView.getCurMonth());

        // Opens the calendar on the current month, the first month of the range set just above.
        calendarView.scrollToCurrent();


        tvMonthDay.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        // Kept so onDateSelected can spot the final month of the range, which is this month one
        // year ahead.
        nextYear = calendarView.getCurYear() + 1;

        // The renewal start, also read by timejudge's companion extra below. If
        // TimeUtils.getStringToDate throws, the stack trace is printed and startDate stays null,
        // so the first picked time then becomes the start.
        String startTime = getIntent().getStringExtra("startTime");
        timejudge = getIntent().getBooleanExtra("timejudge", false);
        try {
            //初始化时间
            startDate = TimeUtils.getStringToDate(startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops the seconds part for display, for example ":00" off "HH:mm:00".
        startRentingTime = startTime.substring(0, startTime.length() - 3);
        llyShowRentTime.setVisibility(View.VISIBLE);

        tvStartTime.setText(startRentingTime);
        tvEndTime.setText(endRentingTime);
        // No end has been picked yet, so the duration text is cleared and the save button starts
        // disabled.
        setTimeTotalShow(false);
        // The span between start and end is drawn only when both dates already exist.
        if (startDate!=null&&endDate!=null){
            updata(TimeUtils.getBetweenDays(startDate, endDate));
        }
        // Greys out the days before today and the days after the range end, then refreshes the
        // markers.
        initBeforeCanlendar();
        initEndCanlendar();

    }

    protected void initData() {
        // Posts code 2, so initBeforeCanlendar runs again after this method has set
        // rentTimeSplitMin. Only that later pass can grey today after 20:00, because the check
        // needs the value "240".
        mHandler.sendEmptyMessage(2);

        vehId = getIntent().getStringExtra("vehId");
        isShowRentingDate = getIntent().getBooleanExtra("isShowRentingDate", false);
        // An empty or missing extra falls back to 240 minutes.
        if (TextUtils.isEmpty(getIntent().getStringExtra("rentTimeSplitMin"))) {
            rentTimeSplitMin = "240";
        } else {
            rentTimeSplitMin = getIntent().getStringExtra("rentTimeSplitMin");
        }

        // 车型Id不为空时获取数据，否则直接刷新日历
        if (!TextUtils.isEmpty(vehId)) {
            getdata();
        } else {
            updateView();
        }

        //当前的年月
        myCurrentyear = calendarView.getCurYear() + "";
        myCurrentmonth = calendarView.getCurMonth() + "";
        getdayMoney(myCurrentyear, myCurrentmonth);


    }

    /**
     * Greys out the days after today's day number in the same month next year, the month where the
     * selectable range ends. For example, if today is the 20th and that month has 30 days, days 21
     * to 30 are marked; on the month's last day the loop adds nothing. Keys are "overTime" plus
     * the day, so repeated runs overwrite entries instead of adding more.
     */
    private void initEndCanlendar() {

        int day = calendarView.getCurDay();
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        int year_ = year + 1;
        int daysCount = TimeUtils.getMaxDayByYearMonth(year_,month);
        for (int i = day + 1; i <= daysCount; i++) {
            com.haibin.calendarview.Calendar calendar = getCalendar(year_, month, i);
            SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
            selectCalendarBean.setCalendar(calendar);
            selectCalendarBean.setCheck(true);
            currentMont.put("overTime" + i, selectCalendarBean);
        }
        // Redraws so the new greyed days appear at once.
        updateView();
    }


    /**
     * Fills currentMont with every day that must show as unavailable before the range. That is
     * each day of this month before today, today itself after 20:00 when the split is "240", and
     * every day of the previous month. Keys "beforeTime" and "beforeTimeMo" plus the day keep
     * reruns from growing the map.
     */
    private void initBeforeCanlendar() {
        //当前日历月为最后一个月、需要置灰上一个月时续租月天数以及多余的天为不可选日期
        int month = calendarView.getCurMonth();

        int day = calendarView.getCurDay();
        int year = calendarView.getCurYear();
        int daysCount;
        Calendar CurrentTime = Calendar.getInstance();
        int Currentyear = CurrentTime.get(Calendar.YEAR); //获取年
        int Currentmonth = CurrentTime.get(Calendar.MONTH) + 1; //月从0开始计算
        int Currentday = CurrentTime.get(Calendar.DATE); //日
        int Currenthour = CurrentTime.get(Calendar.HOUR_OF_DAY); // 时
        int Currentminute = CurrentTime.get(Calendar.MINUTE); //分
        // Hour comes from the device clock, not from the calendar view.
        if (Currenthour >= 20) {
            //当前时间大于等于20点置灰当天
            if ("240".equals(rentTimeSplitMin)) {
                final com.haibin.calendarview.Calendar calendar = getCalendar(year, month, day);
                SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
                selectCalendarBean.setCalendar(calendar);
                selectCalendarBean.setCheck(true);
                currentMont.put("beforeTime" + day, selectCalendarBean);
            }
        }

        //当前日历月天数
        for (int i = 1; i < day; i++) {
            final com.haibin.calendarview.Calendar calendar = getCalendar(year, month, i);
            SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
            selectCalendarBean.setCalendar(calendar);
            selectCalendarBean.setCheck(true);
            currentMont.put("beforeTime" + i, selectCalendarBean);
        }

        //上一个月的天数
        if (month != 1) {
            daysCount = CalendarUtil.getMonthDaysCount(year, month - 1);
        } else {
            year--;
            daysCount = CalendarUtil.getMonthDaysCount(year, 12);
        }

        for (int i = 1; i <= daysCount; i++) {
            com.haibin.calendarview.Calendar calendar = getCalendar(year, month != 1 ? month - 1 : 12, i);
            SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
            selectCalendarBean.setCalendar(calendar);
            selectCalendarBean.setCheck(true);
            currentMont.put("beforeTimeMo" + i, selectCalendarBean);
        }
        // Redraws so the greyed days show right away.
        updateView();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_current:
                calendarView.scrollToCurrent();
                break;
            // 提交续租时间
            case R.id.btn_book_car_save:
                // Save needs a start; without one a toast is shown and nothing else happens.
                if (startDate != null) {
                    startRentingTime = TimeUtils.getDateToString(startDate);
                } else {
                    ToastUtils.showShort("请选择开始时间");
                    return;
                }
                if (startRentingTime == null || startRentingTime.isEmpty()) {
                    ToastUtils.showShort("开始时间不能为空");
                } else {
                    if (endDate == null) {
                        ToastUtils.showShort("请选择结束时间");
                    } else {
                        // Both times are reformatted to minute precision. An equal start and end
                        // are then refused, even though the picker only accepts an end strictly
                        // after the start.
                        startRentingTime = TimeUtils.getDateToString(startDate, sp);
                        endRentingTime = TimeUtils.getDateToString(endDate, sp);
                        if (startRentingTime.equals(endRentingTime)) {
                            ToastUtils.showShort("开始时间不得等于结束时间");
                        } else {

                            // When the "timejudge" extra was true, the pair goes to
                            // judgmentRentTime instead of being returned. Each time is the default
                            // TimeUtils string with ":00:00" appended.
                            if (timejudge){
                                judgmentRentTime(TimeUtils.getDateToString(startDate)+":00:00",TimeUtils.getDateToString(endDate)+":00:00");
                            }else {
                                // The times carried here use the minute-precision sp format,
                                // together with the order number and a flag that the renewal time
                                // may still be changed.
                                Intent mIntent = new Intent(this, RenewalActivity.class);
                                mIntent.putExtra("startTime", startRentingTime);
                                mIntent.putExtra("endTime", endRentingTime);
                                mIntent.putExtra("order_no", orderNo);
                                mIntent.putExtra("renewal_time_modifiable", true);
                                // Opened for a result, the intent becomes the result; otherwise
                                // RenewalActivity is started with it. In both cases this screen
                                // then finishes.
                                if (isStartActivityForResult) {
                                    setResult(RESULT_OK, mIntent);
                                } else {
                                    startActivity(mIntent);
                                }
                                finish();
                            }
                        }
                    }
                }

                break;
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        myCurrentyear = year + "";
        myCurrentmonth = month + "";
        getdayMoney(myCurrentyear, myCurrentmonth);
    }

    @Override
    public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        tvLunar.setVisibility(View.VISIBLE);
        tvYear.setVisibility(View.VISIBLE);
        tvMonthDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        tvYear.setText(String.valueOf(calendar.getYear()));
        tvYear.setVisibility(View.GONE);
        tvLunar.setText(calendar.getLunar());
        tvLunar.setVisibility(View.GONE);
        //如果选择的是明年的当前月，则给该月的日历添加不可选日期
        if (calendar.getYear() == nextYear && calendar.getMonth() == calendarView.getCurMonth()) {
            mHandler.sendEmptyMessage(1);
        }
        if (startDate != null && endDate != null) {
            updata(TimeUtils.getBetweenDays(startDate, endDate));
        }
        // cal is now. calendar_ is the tapped day with the current time of day, with its month
        // lowered by one because java.util.Calendar counts months from 0 while the calendar
        // library counts from 1.
        Calendar cal = Calendar.getInstance();
        Calendar calendar_ = Calendar.getInstance();
        calendar_.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        if (isClick) {
            // Days held as not rentable stop here, before any expiry check.
            for (Map.Entry<String, SelectCalendarBean> stringSelectCalendarBeanList : selectNoRentBeanMap.entrySet()) {
                SelectCalendarBean selectCalendarBean = stringSelectCalendarBeanList.getValue();
                com.haibin.calendarview.Calendar calendar1 = selectCalendarBean.getCalendar();
                if (calendar1.equals(calendar)) {
                    ToastUtils.showShort("不可租用时间");
                    return;
                }
            }
            // When TimeUtils.belongCalendar fails for the tapped day against now, the day is
            // treated as expired and a toast is shown.
            if (TimeUtils.belongCalendar(calendar_, cal)) {
                // A day that carries a marker may be a greyed one, so it is checked against
                // currentMont by date; unmarked days go straight to the picker.
                if (calendar.getScheme() != null) {
                    boolean unavailable = false;
                    for (SelectCalendarBean bean : currentMont.values()) {
                        if (isSameDay(bean.getCalendar(), calendar)) {
                            unavailable = true;
                            break;
                        }
                    }
                    if (unavailable) {
                        ToastUtils.showShort(getResources().getString(R.string.the_day_has_expired));
                    } else {
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
                        initCustomTimePicker(calendar);//加载时间选择器
                    }
                } else {
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
                    initCustomTimePicker(calendar);//加载时间选择器
                }
            } else {
                ToastUtils.showShort(getResources().getString(R.string.the_day_has_expired));

            }
        }

    }

    //判断时间是否合理
    public boolean timeJudgment() {
        if (startDate != null && endDate != null) {
            if (TimeUtils.belongCalendar(startDate, endDate)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Shows startDate to the minute, or clears the text; true must only be passed while startDate
     * is non-null.
     */
    private void setStartShow(boolean isShow) {
        if (isShow) {
            tvStartTime.setText(TimeUtils.getDateToString(startDate, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        } else {
            tvStartTime.setText("");
        }
    }

    private void setEndShow(boolean isShow) {
        if (isShow) {
            tvEndTime.setText(TimeUtils.getDateToString(endDate, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        } else {
            tvEndTime.setText("");
        }
    }

    /**
     * Passing true needs both dates set. It appends ":00" to the sp strings so getTimeDistance
     * gets seconds, and it enables saving; false clears the total and disables saving.
     */
    private void setTimeTotalShow(boolean isShow) {
        if (isShow) {
            String startSting = TimeUtils.getDateToString(startDate, sp);
            String endSting = TimeUtils.getDateToString(endDate, sp);
            tvTimeTotal.setText("总计  " + TimeUtils.getTimeDistance(startSting + ":00", endSting + ":00"));
            btnBookCarSave.setEnabled(true);
        } else {
            tvTimeTotal.setText("");
            btnBookCarSave.setEnabled(false);
        }

    }

    /**
     * Converts a Date into a library calendar day, adding one to the 0-based month, marked as
     * checked. It copies the price of a moneyMont entry for the same day; if several match, the
     * last one iterated wins.
     */
    private SelectCalendarBean genBean(Date date) {
        Calendar dateToCalender = TimeUtils.getDateToCalender(date);
        int startYear = dateToCalender.get(Calendar.YEAR);
        int startMooth = dateToCalender.get(Calendar.MONTH);
        int startDay = dateToCalender.get(Calendar.DAY_OF_MONTH);
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(startYear);
        calendar.setMonth(startMooth + 1);
        calendar.setDay(startDay);
        SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
        selectCalendarBean.setCalendar(calendar);
        selectCalendarBean.setCheck(true);
        for (Map.Entry<String, SelectCalendarBean> stringSelectCalendarBeanList : moneyMont.entrySet()) {
            SelectCalendarBean stringBeanEntry = stringSelectCalendarBeanList.getValue();
            com.haibin.calendarview.Calendar calendarKey = stringBeanEntry.getCalendar();
            if (calendar.getYear() == calendarKey.getYear() && calendar.getMonth() == calendarKey.getMonth() && calendar.getDay() == calendarKey.getDay()) {
                selectCalendarBean.setPrice(stringBeanEntry.getPrice());
            }
        }
        return selectCalendarBean;
    }

    /**
     * 同一天
     */
    private boolean isSameDay(com.haibin.calendarview.Calendar calendar1, com.haibin.calendarview.Calendar calendar2) {
        if (calendar1 == null || calendar2 == null) {
            return false;
        }
        if (calendar1.getYear() == calendar2.getYear()) {
            if (calendar1.getMonth() == calendar2.getMonth()) {
                if (calendar1.getDay() == calendar2.getDay()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 特殊时间控制区域
     **/
    Date nowSelected = null;
    /**
     * A new picker is built on every tap; the field lets the finish and cancel buttons in its
     * custom layout reach it.
     */
    private OptionsPickerView pvOptions;
    /**
     * Hour entries and, at the same index, that hour's minute strings; getNoLinkHourData rebuilds
     * both before each show.
     */
    private List<TimeHourData> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();

    /***
     * 弹出时间精确到分的选择框
     *
     * @param calendar
     */
    private void initCustomTimePicker(com.haibin.calendarview.Calendar calendar) {

        // Copied into finals so the anonymous listener can build the full timestamp later.
        final int year = calendar.getYear();
        final int month = calendar.getMonth();
        final int day = calendar.getDay();
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                llyShowRentTime.setVisibility(View.VISIBLE);
                //时间选择日期 ： 小时 ： 分钟
                String hour = options1Items.get(options1).getPickerViewText();
                String min = options2Items.get(options1).get(options2);
                //日期意义： 选择的日期 + 选择的小时 + 选择的分钟
                String selectTime = year + "-" + month + "-" + day + " " + hour + ":" + min + ":00";
                LogUtils.e("selecttime：" + selectTime);
                try {
                    nowSelected = TimeUtils.getStringToDate(selectTime);
                    // Reached only when no start could be parsed from the intent. It sets the
                    // start and clears any span, end total and same-day flag.
                    if (startDate == null && endDate == null) {
                        startDate = nowSelected;
                        setStartShow(true);
                        startTimeCalendarBeanMap.clear();
                        SelectCalendarBean selectCalendarBean = genBean(startDate);
                        startTimeCalendarBeanMap.put("StartTime", selectCalendarBean);
                        setTimeTotalShow(false);
                        rentDayDate.clear();
                        sameDayCalendar = false;
                    } else if (startDate != null && endDate == null) {
                        if (nowSelected.after(startDate)) {
                            endDate = nowSelected;
                            setEndShow(true);
                            endTimeCalendarBeanMap.clear();
                            SelectCalendarBean selectCalendarBean = genBean(endDate);
                            endTimeCalendarBeanMap.put("endTime", selectCalendarBean);
                            setTimeTotalShow(true);
                            // Marks that the end falls on the start's day, which updateView shows
                            // as "取/还".
                            if (isSameDay(endTimeCalendarBeanMap.get("endTime").getCalendar(), startTimeCalendarBeanMap.get("StartTime").getCalendar())) {
                                sameDayCalendar = true;
                            }
                        } else {
                            LogUtils.e("nowSelected.before(startDate)：1");
                            ToastUtils.showShort("续租时间不能早于订单初始还车时间");
                        }

                    } else if (startDate != null && endDate != null) {
                        if (nowSelected.after(startDate)) {

                            endDate = null;
                            endTimeCalendarBeanMap.clear();
                            setEndShow(false);
                            setTimeTotalShow(false);
                            rentDayDate.clear();
                            sameDayCalendar = false;
                            endDate = nowSelected;
                            setEndShow(true);
                            endTimeCalendarBeanMap.clear();
                            SelectCalendarBean selectCalendarBean = genBean(endDate);
                            endTimeCalendarBeanMap.put("endTime", selectCalendarBean);
                            setTimeTotalShow(true);
                            if (isSameDay(endTimeCalendarBeanMap.get("endTime").getCalendar(), startTimeCalendarBeanMap.get("StartTime").getCalendar())) {
                                sameDayCalendar = true;
                            }
                        } else {
                            LogUtils.e("nowSelected.before(startDate)：2");
                            ToastUtils.showShort("续租时间不能早于订单初始还车时间");
                        }
                    }
                    // With both dates known, the span days are rebuilt; updateView then redraws
                    // every marker.
                    if (startDate != null && endDate != null) {
                        updata(TimeUtils.getBetweenDays(startDate, endDate));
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
                tv_title = (TextView) v.findViewById(R.id.tv_title);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData sends the current wheel positions to onOptionsSelect before
                        // the dialog closes.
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
                .setDividerColor(getResources().getColor(R.color.text_gray))//设置分割线的颜色
                .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                .setTextColorCenter(getResources().getColor(R.color.text_black))
                .setCyclic(false, false, false)
                .isDialog(false)
                .setLabels("时", "分", null)
                .setOutSideCancelable(false)
                .build();

        // The title asks for a pick-up time only when no start exists; in every other case it asks
        // for the return time.
        if (startDate == null && endDate == null) {
            tv_title.setText(getString(R.string.os_text_taketime));

        } else if (startDate != null && endDate == null) {
            tv_title.setText(getString(R.string.os_text_returntime));

        } else if (startDate != null && endDate != null) {
            tv_title.setText(getString(R.string.os_text_returntime));

        }

        // The wheels must be filled before the picker is shown.
        getNoLinkHourData(calendar);
        pvOptions.show();

    }


    /**
     * Scratch state rewritten on every getNoLinkHourData call; it holds the earliest selectable
     * moment, not the current time.
     */
    private Calendar CurrentTime = Calendar.getInstance();
    private int Currentyear;
    private int Currentmonth;
    private int Currentday;
    private int Currenthour;
    private int Currentminute;

    /**
     * 联动数据分
     *
     * @param calendar
     */
    private void getNoLinkHourData(com.haibin.calendarview.Calendar calendar) {
        options1Items.clear();
        options2Items.clear();
        final int year = calendar.getYear();
        final int month = calendar.getMonth();
        final int day = calendar.getDay();
        //最早可选时间为当前时间加上间隔分钟数
        int addTime = Integer.valueOf(rentTimeSplitMin);
        // Minutes become milliseconds and are added to the current clock; with the default 240
        // this is four hours ahead.
        Date date = new Date(addTime * 60 * 1000 + System.currentTimeMillis());
        CurrentTime.setTime(date);
        Currentyear = CurrentTime.get(Calendar.YEAR); //获取年
        Currentmonth = CurrentTime.get(Calendar.MONTH) + 1; //月从0开始计算
        Currentday = CurrentTime.get(Calendar.DATE); //日
        Currentminute = CurrentTime.get(Calendar.MINUTE); //分
        Currenthour = CurrentTime.get(Calendar.HOUR_OF_DAY); // 时
        // The first offered hour moves forward by one, capped at 23, when the earliest minute is
        // over 55, since no five-minute step remains in that hour.
        if (Currentminute > 55) {
            if (Currenthour < 23) {
                Currenthour = Currenthour + 1;
            }
        }
        // Only the day that contains the earliest moment is cut short; other days get the full
        // list.
        if (year == Currentyear && month == Currentmonth && day == Currentday) {
            for (int i = Currenthour; i < 24; i++) {
                TimeHourData timeHourData = new TimeHourData();
                timeHourData.setName(String.valueOf(i));
                List<TimeMinuteData> timeMinuteDataList = new ArrayList<>();
                // A first minute above 55 has already moved the hour on, so that hour gets the
                // full 0 to 55 list from the else branch.
                if (i == Currenthour && Currentminute <= 55) {
                    for (int a = Currentminute; a < 60; a++) {
                        if (a % 5 == 0) {
                            TimeMinuteData timeMinuteData = new TimeMinuteData();
                            timeMinuteData.setName(String.valueOf(a));
                            timeMinuteDataList.add(timeMinuteData);
                        }
                    }
                } else {
                    for (int n = 0; n < 60; n++) {
                        if (n % 5 == 0) {
                            TimeMinuteData timeMinuteData = new TimeMinuteData();
                            timeMinuteData.setName(String.valueOf(n));
                            timeMinuteDataList.add(timeMinuteData);
                        }
                    }
                }


                timeHourData.setTimeMinuteData(timeMinuteDataList);
                options1Items.add(timeHourData);
            }

            // Copies each hour's minute names into a plain string list at the same index, the form
            // the second wheel needs.
            for (int j = 0; j < options1Items.size(); j++) {
                ArrayList<String> list = new ArrayList<>();
                for (int k = 0; k < options1Items.get(j).getTimeMinuteData().size(); k++) {
                    String name = options1Items.get(j).getTimeMinuteData().get(k).getName();
                    list.add(name);
                }
                options2Items.add(list);
            }
        } else {
            // 24 hours with 12 minute steps each, 0 through 55.
            for (int i = 0; i < 24; i++) {
                TimeHourData timeHourData = new TimeHourData();
                timeHourData.setName(String.valueOf(i));
                List<TimeMinuteData> timeMinuteDataList = new ArrayList<>();
                for (int n = 0; n < 60; n++) {
                    if (n % 5 == 0) {
                        TimeMinuteData timeMinuteData = new TimeMinuteData();
                        timeMinuteData.setName(String.valueOf(n));
                        timeMinuteDataList.add(timeMinuteData);
                    }
                }
                timeHourData.setTimeMinuteData(timeMinuteDataList);
                options1Items.add(timeHourData);
            }

            for (int j = 0; j < options1Items.size(); j++) {
                ArrayList<String> list = new ArrayList<>();
                for (int k = 0; k < options1Items.get(j).getTimeMinuteData().size(); k++) {
                    String name = options1Items.get(j).getTimeMinuteData().get(k).getName();
                    list.add(name);
                }
                options2Items.add(list);
            }
        }

        // No third wheel, so the third list is null.
        pvOptions.setPicker(options1Items, options2Items, null);
    }

    /**
     * 跨度天数
     *
     * @param mdays
     */
    private void updata(int mdays) {
        if (startDate != null && endDate != null) {
            mdays = TimeUtils.getBetweenDays(startDate, endDate);
        }

        // Starting from midnight of the start day means adding whole days lands on each following
        // date.
        Calendar c = java.util.Calendar.getInstance();
        c.setTime(startDate);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (mdays > 0) {
            for (int i = 0; i <= mdays; i++) {
                // The long literal keeps the day arithmetic from overflowing int once i is large.
                Calendar calendar = TimeUtils.getLongToCalendar(c.getTimeInMillis() + (24 * 3600 * 1000L * i)); //毫秒
                int mYear = calendar.get(Calendar.YEAR); //获取年
                int mMonth = calendar.get(Calendar.MONTH) + 1; //月从0开始计算
                int mDay = calendar.get(Calendar.DATE); //日
                com.haibin.calendarview.Calendar calendar1 = new com.haibin.calendarview.Calendar();
                calendar1.setYear(mYear);
                calendar1.setMonth(mMonth);
                calendar1.setDay(mDay);
                SelectCalendarBean selectCalendarBean = new SelectCalendarBean();
                selectCalendarBean.setCalendar(calendar1);
                selectCalendarBean.setCheck(true);
                // Copies that day's price from moneyMont so the span marker can show it.
                for (Map.Entry<String, SelectCalendarBean> stringSelectCalendarBeanList : moneyMont.entrySet()) {
                    SelectCalendarBean moneyBean = stringSelectCalendarBeanList.getValue();
                    String moneyString = stringSelectCalendarBeanList.getKey();
                    com.haibin.calendarview.Calendar moneyCalendar = moneyBean.getCalendar();
                    if (calendar1.getYear() == moneyCalendar.getYear() && calendar1.getMonth() == moneyCalendar.getMonth() && calendar1.getDay() == moneyCalendar.getDay()) {
                        selectCalendarBean.setPrice(moneyBean.getPrice());
                    }
                }

                rentDayDate.put("rentdays" + i, selectCalendarBean);
            }
        }

        //更新日历信息
        updateView();
    }

    /**
     * Rebuilds the whole marker list and hands it to setSchemeDate, which replaces all earlier
     * markers. The order is start, end, span days, greyed days, then priced days. Start and end
     * first drop any same-day entry already in the list, so an end on the start's day replaces the
     * start marker with one labelled "取/还".
     */
    private void updateView() {

        // Beans are regenerated on every call, so prices loaded since the last redraw are picked
        // up.
        if (startDate != null) {
            SelectCalendarBean selectCalendarBean = genBean(startDate);
            startTimeCalendarBeanMap.put("StartTime", selectCalendarBean);
        }
        if (endDate != null) {
            SelectCalendarBean selectCalendarBean = genBean(endDate);
            endTimeCalendarBeanMap.put("endTime", selectCalendarBean);
        }

        List<com.haibin.calendarview.Calendar> calendarList = new ArrayList<>();
        for (Map.Entry<String, SelectCalendarBean> stringSelectCalendarBeanList : startTimeCalendarBeanMap.entrySet()) {
            SelectCalendarBean stringBeanEntry1 = stringSelectCalendarBeanList.getValue();
            String keyEntry1 = stringSelectCalendarBeanList.getKey();
            if (stringBeanEntry1.isCheck()) {
                boolean contains = false;
                int poCon = 0;
                for (int i = 0; i < calendarList.size(); i++) {
                    if (isSameDay(calendarList.get(i), stringBeanEntry1.getCalendar())) {
                        contains = true;
                        poCon = i;
                        break;
                    }
                }
                if (contains) {
                    calendarList.remove(poCon);
                }
                com.haibin.calendarview.Calendar schemeCalendar;
                if (stringBeanEntry1.getPrice() != null) {
                    schemeCalendar = getSchemeCalendar(stringBeanEntry1.getCalendar().getYear(), stringBeanEntry1.getCalendar().getMonth(), stringBeanEntry1.getCalendar().getDay(), selectedColor, "¥" + stringBeanEntry1.getPrice(), "取");
                } else {
                    schemeCalendar = getSchemeCalendar(stringBeanEntry1.getCalendar().getYear(), stringBeanEntry1.getCalendar().getMonth(), stringBeanEntry1.getCalendar().getDay(), selectedColor, "", "取");
                }
                calendarList.add(schemeCalendar);
            }
        }


        for (Map.Entry<String, SelectCalendarBean> stringSelectCalendarBeanList : endTimeCalendarBeanMap.entrySet()) {
            SelectCalendarBean stringBeanEntry1 = stringSelectCalendarBeanList.getValue();
            String keyEntry1 = stringSelectCalendarBeanList.getKey();

            if (stringBeanEntry1.isCheck()) {
                String stringcur = "还";
                // Both start and end beans are looked up here, so this path expects the start map
                // to hold "StartTime" whenever an end exists.
                if (isSameDay(endTimeCalendarBeanMap.get("endTime").getCalendar(),
                        startTimeCalendarBeanMap.get("StartTime").getCalendar()))
                    stringcur = "取/还";
                boolean contains = false;
                int poCon = 0;
                String scheme = "";
                if (stringBeanEntry1.getPrice() != null) {
                    scheme = "¥" + stringBeanEntry1.getPrice();
                }
                for (int i = 0; i < calendarList.size(); i++) {
                    if (isSameDay(calendarList.get(i), stringBeanEntry1.getCalendar())) {
                        contains = true;
                        poCon = i;
                        break;
                    }
                }
                if (contains) {
                    calendarList.remove(poCon);
                }
                com.haibin.calendarview.Calendar schemeCalendar = getSchemeCalendar(stringBeanEntry1.getCalendar().getYear(), stringBeanEntry1.getCalendar().getMonth(), stringBeanEntry1.getCalendar().getDay(), selectedColor, scheme, stringcur);
                calendarList.add(schemeCalendar);
            }
        }


        for (Map.Entry<String, SelectCalendarBean> stringSelectCalendarBeanList : rentDayDate.entrySet()) {
            SelectCalendarBean stringBeanEntry1 = stringSelectCalendarBeanList.getValue();
            String keyEntry1 = stringSelectCalendarBeanList.getKey();

            if (stringBeanEntry1.isCheck()) {

                com.haibin.calendarview.Calendar schemeCalendar;
                if (stringBeanEntry1.getPrice() != null) {
                    schemeCalendar = getSchemeCalendar(stringBeanEntry1.getCalendar().getYear(), stringBeanEntry1.getCalendar().getMonth(), stringBeanEntry1.getCalendar().getDay(), selectedColor, "¥" + stringBeanEntry1.getPrice(), null);
                } else {
                    schemeCalendar = getSchemeCalendar(stringBeanEntry1.getCalendar().getYear(), stringBeanEntry1.getCalendar().getMonth(), stringBeanEntry1.getCalendar().getDay(), selectedColor, "", null);
                }
                calendarList.add(schemeCalendar);
            }
        }


        for (Map.Entry<String, SelectCalendarBean> stringSelectCalendarBeanList : currentMont.entrySet()) {
            SelectCalendarBean stringBeanEntry1 = stringSelectCalendarBeanList.getValue();
            String keyEntry1 = stringSelectCalendarBeanList.getKey();

            if (stringBeanEntry1.isCheck()) {
                // Greyed days are labelled "不" with a fixed marker color and no second label.
                com.haibin.calendarview.Calendar schemeCalendar = getSchemeCalendar(stringBeanEntry1.getCalendar().getYear(), stringBeanEntry1.getCalendar().getMonth(), stringBeanEntry1.getCalendar().getDay(), 0xFFFFFFFF, "不", null);
                calendarList.add(schemeCalendar);
            }
        }

        for (Map.Entry<String, SelectCalendarBean> stringSelectCalendarBeanList : moneyMont.entrySet()) {
            SelectCalendarBean stringBeanEntry1 = stringSelectCalendarBeanList.getValue();
            String keyEntry1 = stringSelectCalendarBeanList.getKey();

            if (stringBeanEntry1.isCheck()) {
                // Priced days show "¥" and the price in a fixed marker color.
                com.haibin.calendarview.Calendar schemeCalendar = getSchemeCalendar(stringBeanEntry1.getCalendar().getYear(), stringBeanEntry1.getCalendar().getMonth(), stringBeanEntry1.getCalendar().getDay(), 0xFFFFFFFF, "¥" + stringBeanEntry1.getPrice(), null);
                calendarList.add(schemeCalendar);
            }
        }

        calendarView.setSchemeDate(calendarList);

    }


    /**
     * 获取一个带标记的日历对象
     *
     * @param year  年份
     * @param month 月份
     * @param day   日期
     * @return calendar
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text, String t_time) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        if (t_time != null) {
            calendar.addScheme(0xFFF37810, t_time);
        }
        return calendar;
    }

    /**
     * Variant that sets only the date and the marker color, with no text.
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
     * An unmarked day used for the greyed-out entries; its look comes from updateView, not from
     * here.
     */
    private com.haibin.calendarview.Calendar getCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * Called from initData only when a vehicle type id was passed.
     */
    private void getdata() {
    }


    /**
     * Called from initData with the current year and month and from onMonthChange with each newly
     * shown month, both as strings.
     */
    private void getdayMoney(String currentyear, String currentmonth) {
    }

    /**
     * Called from save only when the "timejudge" extra was true, with the start and end times,
     * each ending in ":00:00".
     */
    private void judgmentRentTime(String returnfgoodTime, String pickUpCarTime) {
    }

}
