/*
 * Screen for marking the days on which one vehicle, given by the vehId extra, cannot be rented. It
 * loads the saved days from CarApi.getNoRent into selectCalendarBeanMap. The user can flip single
 * days by tapping the calendar, or flip every weekend or weekday of the shown month, and
 * updateView repaints the marks after each change. updateView also rebuilds calendarBean, which
 * transformDate turns into date strings that setNoRentDate sends with CarApi.setNoRent. Reset only
 * clears local state, and nothing reaches the server until save is pressed.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.module.car.calendar.DateBean;
import com.zenmeno.carmanager.module.car.calendar.SelectCalendarBean;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NoRentSetActivity extends BaseActivity<BasePresenter> implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener {

    TextView tvWeekendNotRentable;
    TextView tvWeekdaysNotRentable;
    TextView tvMonthDay;
    CalendarView calendarView;
    CalendarLayout calendarLayout;
    Button btnSave;

    private BasePresenter presenter;

    /**
     * Read from the launching intent's extras and sent with both the load and the save request.
     */
    private String vehId;
    //年、月
    private int mYear;
    /**
     * Both values follow the selected date through onDateSelected, and the weekend and weekday
     * actions act on every day of this month only.
     */
    private int mMonth;

    //是否一键设置周末、工作日
    private boolean IsWeekendNotRentable = false;
    /**
     * State of the two bulk actions for the current month. True means the last press marked those
     * days, so the next press unmarks them. Tapping single days never changes these flags.
     */
    private boolean IsWeekNotRentable = false;

    //以日期作为key,覆盖重复日期
    private HashMap<String, SelectCalendarBean> selectCalendarBeanMap = new HashMap<>();

    //保存传输的时间
    private List<SelectCalendarBean> calendarBean = new ArrayList<>();

    //选中的颜色
    private int selectedColor;

    private List<String> saveDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norent_time);
        // bind fills the view fields and click listeners, so it must run before initView, which
        // uses calendarView and tvMonthDay. initData comes last because its load ends in
        // updateView.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        selectedColor = ContextCompat.getColor(this, R.color.prim_blue);
        mTitleBar.setTitle("不可租时间设置");
        mTitleBar.setLeftIconVisible(true);
        mTitleBar.setTextRight("重置");
        // Paging is allowed from the current month to the same month one year later.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(),
                calendarView.getCurYear() + 1, calendarView.getCurMonth());
        calendarView.scrollToCurrent();

        // Starts on the current month, so the bulk actions have a month to act on before any date
        // is selected.
        mYear = calendarView.getCurYear();
        mMonth = calendarView.getCurMonth();
        tvMonthDay.setText(mYear + "年" + mMonth + "月");
        calendarView.setOnDateSelectedListener(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a vehId extra.
        vehId = bundle.getString("vehId");
        presenter = new BasePresenter(this);
        getdata();
    }

    /**
     * Fetches the saved not-rentable days and replaces all local marks with them. Each DateBean
     * becomes a checked entry keyed as year年month月day日. Taps and the bulk actions build the same
     * key, so a later tap on a loaded day flips that entry instead of adding a second one.
     */
    private void getdata() {
        showProgressDialog("加载中...");
        Observable<List<DateBean>> observable = RetrofitWrapper.getApi(CarApi.class)
                .getNoRent(new CarDto.NoRentDateRequest(vehId).getQueryMap())
                .compose(new ApiTransformer<>());
        // Results are observed on the main thread because the callbacks touch the dialog, toasts
        // and the calendar view.
        presenter.addSubscription(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<DateBean>>() {
                    @Override
                    public void onSuccess(List<DateBean> data) {
                        dismissProgressDialog();
                        // Clearing first drops any marks made while the request was running.
                        selectCalendarBeanMap.clear();
                        if (data != null) {
                            for (DateBean bean : data
                                    ) {
                                // A bean that fails to convert is logged and skipped, and the rest
                                // still load.
                                try {
                                    String time = bean.getYear() + "年"
                                            + bean.getMonth() + "月"
                                            + bean.getDay() + "日";
                                    SelectCalendarBean disableBean = new SelectCalendarBean();
                                    disableBean.setCheck(true);
                                    disableBean.setCalendar(getCalendar(bean.getYear(), bean.getMonth(), bean.getDay()));
                                    selectCalendarBeanMap.put(time, disableBean);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                            // When data is null the map stays cleared, but the calendar is not
                            // repainted.
                            updateView();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissProgressDialog();
                        ToastUtils.showShort(message);
                    }
                }));
    }


    /**
     * Sends vehId with the list from transformDate. That list is built from calendarBean as the
     * last updateView left it, and updateView runs after every change, so it matches the marks on
     * screen. Local state is not reloaded after success.
     */
    void setNoRentDate() {
        showProgressDialog("保存中...");
        Observable<NullResponse> observable = RetrofitWrapper.getApi(CarApi.class)
                .setNoRent(new CarDto.SetNoRentDateRequest(vehId, transformDate()).getQueryMap())
                .compose(new ApiTransformer<>());
        presenter.addSubscription(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse data) {
                        dismissProgressDialog();
                        ToastUtils.showShort("设置成功");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissProgressDialog();
                        ToastUtils.showShort(message);
                    }
                }));
    }

    @Override
    public void onFailure(String tag, int code, String msg) {

    }

    /**
     * Receives the clicks of all four bound views and dispatches on the view id. Save runs
     * baiduEvent before the request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_weekend_not_rentable:
                weekendNotRentable();
                break;
            case R.id.tv_weekdays_not_rentable:
                warkNotRentable();
                break;
            case R.id.btn_save:
                baiduEvent();
                setNoRentDate();//保存设置
                break;
            case R.id.tv_right:
                reset();
                break;
        }
    }

    private void baiduEvent() {

    }


    //周末不可租
    private void weekendNotRentable() {
        //该月的天数
        int maxDay = CalendarUtil.getMonthDaysCount(mYear, mMonth);
        //设为不可租周末
        if (!IsWeekendNotRentable) {
            // Marks every day of mYear/mMonth that CalendarUtil.isWeekend accepts, overwriting any
            // entry already there. The bound maxDay + 1 makes the loop cover day 1 through maxDay,
            // for example day 1 to 30 in a 30-day month.
            IsWeekendNotRentable = true;
            for (int day = 1; day < maxDay + 1; day++) {
                if (CalendarUtil.isWeekend(getCalendar(mYear, mMonth, day))) {
                    // The second plus is unary, so the key keeps the same year年month月day日 form
                    // used everywhere else.
                    String time = mYear + "年" + +mMonth + "月" + day + "日";
                    SelectCalendarBean disableBean = new SelectCalendarBean();
                    disableBean.setCheck(true);
                    disableBean.setCalendar(getCalendar(mYear, mMonth, day));
                    selectCalendarBeanMap.put(time, disableBean);
                }
            }
        } else {//取消设为不可租周末
            // Unmarking stores unchecked entries rather than removing them. updateView skips
            // unchecked entries, and a later tap finds the entry and flips it back on. Weekend
            // days loaded from the server are unmarked too.
            IsWeekendNotRentable = false;
            for (int day = 1; day < maxDay + 1; day++) {
                if (CalendarUtil.isWeekend(getCalendar(mYear, mMonth, day))) {
                    String time = mYear + "年" + + mMonth + "月" + day + "日";
                    SelectCalendarBean disableBean = new SelectCalendarBean();
                    disableBean.setCheck(false);
                    disableBean.setCalendar(getCalendar(mYear, mMonth, day));
                    selectCalendarBeanMap.put(time, disableBean);
                }
            }
        }
        updateView();
    }

    //工作日不可租
    private void warkNotRentable() {
        // Works like weekendNotRentable with the test inverted, so it covers the days isWeekend
        // rejects, and it keeps its own flag, IsWeekNotRentable.
        int maxDay = CalendarUtil.getMonthDaysCount(mYear, mMonth);
        //设为工作日不可租
        if (!IsWeekNotRentable) {
            IsWeekNotRentable = true;
            for (int day = 1; day < maxDay + 1; day++) {
                if (!CalendarUtil.isWeekend(getCalendar(mYear, mMonth, day))) {
                    String time = mYear + "年" + + mMonth + "月" + day + "日";
                    SelectCalendarBean disableBean = new SelectCalendarBean();
                    disableBean.setCheck(true);
                    disableBean.setCalendar(getCalendar(mYear, mMonth, day));
                    selectCalendarBeanMap.put(time, disableBean);
                }
            }
        } else {//取消设为工作日不可租
            IsWeekNotRentable = false;
            for (int day = 1; day < maxDay + 1; day++) {
                if (!CalendarUtil.isWeekend(getCalendar(mYear, mMonth, day))) {
                    String time = mYear + "年" + mMonth + "月" + day + "日";
                    SelectCalendarBean disableBean = new SelectCalendarBean();
                    disableBean.setCheck(false);
                    disableBean.setCalendar(getCalendar(mYear, mMonth, day));
                    selectCalendarBeanMap.put(time, disableBean);
                }
            }
        }
        updateView();
    }

    //重置
    private void reset() {
        // Only local marks are dropped. The server keeps its days until save sends the list, which
        // is now empty.
        selectCalendarBeanMap.clear();
        updateView();
    }

    /**
     * Rebuilds calendarBean and the mark list from checked entries only, and setSchemeDate then
     * replaces every mark on the calendar. HashMap iteration order is unspecified, so neither list
     * is sorted by date.
     */
    private void updateView() {
        calendarBean.clear();
        List<Calendar> mapList = new ArrayList<>();
        Iterator iter = selectCalendarBeanMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            SelectCalendarBean selectBean = (SelectCalendarBean) entry.getValue();
            if (selectBean.isCheck()) {
                calendarBean.add(selectBean);
                // Each mark carries selectedColor and the text 不.
                mapList.add(getSchemeCalendar(selectBean.getCalendar().getYear(),
                        selectBean.getCalendar().getMonth(),
                        selectBean.getCalendar().getDay(), selectedColor, "不"));
            }
        }
        //更新视图
        calendarView.setSchemeDate(mapList);
    }

    /**
     * Builds a date that the calendar paints with the given color and text. It is used only for
     * display marks.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Builds a bare date with no mark, used for isWeekend checks and as the date stored in map
     * entries.
     */
    private Calendar getCalendar(int year, int month, int day) {
        Calendar Calendar = new Calendar();
        Calendar.setYear(year);
        Calendar.setMonth(month);
        Calendar.setDay(day);
        return Calendar;
    }


    /**
     * Called by the calendar for each selection. Besides tracking the month, it flips the tapped
     * day when isClick is true. A tap on an unknown day adds a checked entry, and a tap on an
     * existing entry inverts its check, so tapping the same day twice unmarks it.
     */
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // When the selection moves to another month, both toggles restart, so the next press sets
        // rather than clears.
        if (mYear != calendar.getYear() || mMonth != calendar.getMonth()) {
            IsWeekendNotRentable = false;
            IsWeekNotRentable = false;
        }
        // This must come after the comparison above, which needs the previous month.
        mYear = calendar.getYear();
        mMonth = calendar.getMonth();
        tvMonthDay.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        //判断是否进行点击
        if (isClick) {
            String time = calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日";
            if (selectCalendarBeanMap.containsKey(time)) {
                SelectCalendarBean disableBean = selectCalendarBeanMap.get(time);
                disableBean.setCheck(!disableBean.isCheck());
                selectCalendarBeanMap.put(time, disableBean);
            } else {
                SelectCalendarBean disableBean = new SelectCalendarBean();
                disableBean.setCheck(true);
                disableBean.setCalendar(calendar);
                selectCalendarBeanMap.put(time, disableBean);
            }
        }
        // The repaint runs even when isClick is false, and it also refreshes calendarBean for
        // saving.
        updateView();

    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Formats each checked date as the year followed by a two-digit month and day. For example,
     * month 3 and day 7 give 03 and 07, so the entry ends in 0307, while values of 10 or more are
     * used as they are. An empty calendarBean gives an empty list.
     */
    List<String> transformDate() {
        List<String> disable = new ArrayList<>();
        for (int i = 0; i < calendarBean.size(); i++) {
            String month = calendarBean.get(i).getCalendar().getMonth() < 10 ? ("0" + calendarBean.get(i).getCalendar().getMonth()) : ("" + calendarBean.get(i).getCalendar().getMonth());
            String day = calendarBean.get(i).getCalendar().getDay() < 10 ? ("0" + calendarBean.get(i).getCalendar().getDay()) : ("" + calendarBean.get(i).getCalendar().getDay());
            String date = calendarBean.get(i).getCalendar().getYear() + month + day;
            disable.add(date);
        }
        return disable;
    }
}
