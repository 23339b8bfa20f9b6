/*
 * Lets the user edit a spring price, spring minimum days, holiday price and holiday minimum days,
 * prefilled from the launching intent and returned as a RESULT_OK intent under the same four keys
 * plus isSetHolidayPrice. initView builds the screen and calls initNumber to fill fields and hints
 * from the extras. Each input then gets a TextWatcher that copies its text into a String field,
 * and a global-layout listener that checks that cached string against advisePriceData whenever the
 * keyboard looks hidden, resetting rejected values. finish calls checkValid to re-read every field
 * before deciding whether to close, and every path updates the shared isSetHolidayPrice flag.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.CashierInputFilter;
import com.zenmeno.carmanager.common.utils.CommonUtils;
import com.zenmeno.carmanager.module.car.batchSet.VehicleAdvisePriceData;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

public class RentalHolidayActivity extends BaseActivity {

    /**
     * Assigned by RentalHolidayActivity_ViewBinding, which is why these fields are
     * package-private; etPrice1, etDays1 and tipDays1 belong to the spring pair, and the ones
     * ending in 2 to the holiday pair.
     */
    EditText etPrice1;
    EditText etDays1;
    TextView tipDays1;
    EditText etPrice2;
    EditText etDays2;
    TextView tipDays2;

    /**
     * True once any field holds an accepted value; it starts from the caller's extra and is
     * cleared by checkValid only when all four fields are empty.
     */
    private boolean isSetHolidayPrice;
    /**
     * Latest text of each input, written by the TextWatchers and again by checkValid; they stay
     * null until a field changes or checkValid runs, because initNumber prefills the fields before
     * the watchers are attached.
     */
    private String springPrice, holidayPrice, springDays, holidayDays;
    /**
     * Supplies the day maxima, guide prices and guide days used for the hints and for resetting
     * rejected values.
     */
    private VehicleAdvisePriceData advisePriceData;
    /**
     * Values received from the caller, used only to prefill the four inputs.
     */
    private String springSetPrice;
    private String springRentMin;
    private String holidaySetPrice;
    private String holidayRentMin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Order matters: the content view and bindings must exist before initNumber touches the
     * fields, and setSelection runs after prefilling so the cursor lands at the end of any
     * restored text.
     */
    protected void initView() {
        setContentView(R.layout.activity_rental_m_holiday);
        ButterKnife.bind(this);
        mTitleBar.setTitle("节假日设置");
        initNumber();
        // One CashierInputFilter instance is shared by all four inputs, the day fields included.
        CashierInputFilter moneyInputFilter = new CashierInputFilter();
        InputFilter[] filters = {moneyInputFilter};
        etPrice1.setFilters(filters);
        etPrice1.setSelection(etPrice1.getText().length());

        etPrice2.setFilters(filters);
        etPrice2.setSelection(etPrice2.getText().length());

        etDays1.setFilters(filters);
        etDays1.setSelection(etDays1.getText().length());

        etDays2.setFilters(filters);
        etDays2.setSelection(etDays2.getText().length());

        CommonUtils.expandViewTouchDelegate(etPrice1, 20, 20, 20, 20);
        CommonUtils.expandViewTouchDelegate(etPrice2, 20, 20, 20, 20);
        CommonUtils.expandViewTouchDelegate(etDays1, 20, 20, 20, 20);
        CommonUtils.expandViewTouchDelegate(etDays2, 20, 20, 20, 20);


        // Watchers are attached after initNumber, so prefilled text does not reach springPrice and
        // the others; later setText calls made by the validators do pass through them.
        etPrice1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    springPrice = s.toString();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs on global layout passes; the keyboard counts as open when it hides more than a
        // third of the root view. Example: root height 1920 and visible bottom 1100 give a
        // difference of 820, above 640, so open; a visible bottom of 1800 gives 120, below 640, so
        // closed and the check runs.
        etPrice1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        RentalHolidayActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight = RentalHolidayActivity.this.getWindow().getDecorView().getRootView().getHeight();
                        LogUtils.i(r.bottom + "#" + screenHeight);
                        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        int heightDifference = screenHeight - r.bottom;
                        boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                        if (isKeyboardShowing) {
                            LogUtils.i("软键盘显示");
                        } else {
                            // A price that parses to zero, such as "0" or "0.00", is replaced with
                            // the guide spring rent and refocused; any other non-empty value marks
                            // the holiday price as set.
                            if (!TextUtils.isEmpty(springPrice)) {
                                if (Float.valueOf(springPrice) == 0) {
                                    toast("价格不能为0");
                                    etPrice1.setText(advisePriceData.getGuideSpringRents());
                                    etPrice1.requestFocus();
                                } else {
                                    isSetHolidayPrice = true;
                                }
                            }
                        }
                    }
                });

        etPrice2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    holidayPrice = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same keyboard test as for etPrice1, applied to the holiday price, which is reset to the
        // guide holiday rent.
        etPrice2.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        RentalHolidayActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight = RentalHolidayActivity.this.getWindow().getDecorView().getRootView().getHeight();
                        LogUtils.e(r.bottom + "#" + screenHeight);
                        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        int heightDifference = screenHeight - r.bottom;
                        boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                        if (isKeyboardShowing) {
                            LogUtils.e("软键盘显示");
                        } else {
                            if (!TextUtils.isEmpty(holidayPrice)) {
                                if (Float.valueOf(holidayPrice) == 0) {
                                    toast("价格不能为0");
                                    etPrice2.setText(advisePriceData.getGuideHolidayRents());
                                    etPrice2.requestFocus();
                                } else {
                                    isSetHolidayPrice = true;
                                }
                            }
                        }
                    }
                });

        etDays1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    springDays = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same keyboard test; here a day count above the spring maximum is reset to that maximum,
        // and no check runs when either value is empty.
        etDays1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        RentalHolidayActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight = RentalHolidayActivity.this.getWindow().getDecorView().getRootView().getHeight();
                        LogUtils.e(r.bottom + "#" + screenHeight);
                        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        int heightDifference = screenHeight - r.bottom;
                        boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                        if (isKeyboardShowing) {
                            LogUtils.e("软键盘显示");
                        } else {
                            // Example: days "10" with maximum "7" shows the toast and sets the
                            // field to "7", which through the watcher also makes springDays "7".
                            if (!TextUtils.isEmpty(springDays) && !TextUtils.isEmpty(advisePriceData.getMaxSpringRentDays())) {
                                if (Float.valueOf(springDays) > Float.valueOf(advisePriceData.getMaxSpringRentDays())) {
                                    toast("不能大于最大天数");
                                    etDays1.setText(advisePriceData.getMaxSpringRentDays());
                                    etDays1.requestFocus();
                                } else {
                                    isSetHolidayPrice = true;
                                }
                            }
                        }
                    }
                });

        etDays2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    holidayDays = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Holiday-days counterpart of the etDays1 check; an in-range value leaves
        // isSetHolidayPrice unchanged here.
        etDays2.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        RentalHolidayActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight = RentalHolidayActivity.this.getWindow().getDecorView().getRootView().getHeight();
                        LogUtils.e(r.bottom + "#" + screenHeight);
                        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        int heightDifference = screenHeight - r.bottom;
                        boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                        if (isKeyboardShowing) {
                            LogUtils.e("软键盘显示");
                        } else {
                            if (!TextUtils.isEmpty(holidayDays) && !TextUtils.isEmpty(advisePriceData.getMaxHolidayRentDays())) {
                                if (Float.valueOf(holidayDays) > Float.valueOf(advisePriceData.getMaxHolidayRentDays())) {
                                    toast("不能大于最大天数");
                                    etDays2.setText(advisePriceData.getMaxHolidayRentDays());
                                    etDays2.requestFocus();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Reads the caller's extras. With no extras it returns before anything is prefilled; otherwise
     * it fills the hint texts and copies each non-empty saved value into its input.
     */
    private void initNumber() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        advisePriceData = (VehicleAdvisePriceData) extras.getSerializable("advisePriceData");
        if (advisePriceData == null) { // no advice yet: the hints show "*" and no day maximum applies
            advisePriceData = new VehicleAdvisePriceData();
        }
        springSetPrice = extras.getString("springSetPrice");
        springRentMin = extras.getString("springRentMin");
        holidaySetPrice = extras.getString("holidaySetPrice");
        holidayRentMin = extras.getString("holidayRentMin");
        isSetHolidayPrice = extras.getBoolean("isSetHolidayPrice");

        // The hint shows the maximum and suggested days, with "*" for a missing value; a maximum
        // of 7 and a guide of 3 read "≤ 7天，建议 3天".
        tipDays1.setText(MessageFormat.format("≤ {0}天，建议 {1}天", advisePriceData.getMaxSpringRentDays() == null ? "*" : advisePriceData.getMaxSpringRentDays(),
                advisePriceData.getGuideSpringRentDays() == null ? "*" : advisePriceData.getGuideSpringRentDays()));
        tipDays2.setText(MessageFormat.format("≤ {0}天，建议 {1}天", advisePriceData.getMaxHolidayRentDays() == null ? "*" : advisePriceData.getMaxHolidayRentDays(),
                advisePriceData.getGuideHolidayRentDays() == null ? "*" : advisePriceData.getGuideHolidayRentDays()));

        // Empty or absent saved values leave the layout's own text in place.
        if (!TextUtils.isEmpty(springSetPrice)) {
            etPrice1.setText(springSetPrice);
        }
        if (!TextUtils.isEmpty(springRentMin)) {
            etDays1.setText(springRentMin);
        }
        if (!TextUtils.isEmpty(holidaySetPrice)) {
            etPrice2.setText(holidaySetPrice);
        }
        if (!TextUtils.isEmpty(holidayRentMin)) {
            etDays2.setText(holidayRentMin);
        }

    }

    /**
     * Left empty, so failures reported through this callback are ignored on this screen.
     */
    @Override
    public void onFailure(String apiName, int code, String msg) {

    }

    /**
     * Wired by the view binding to clicks on etPrice1 only; any other ID falls through the switch
     * with no effect.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.et_price1:
                etPrice1.requestFocus();
                // Selecting all lets the next keystroke replace the whole price at once.
                etPrice1.selectAll();
                etPrice1.setCursorVisible(true);
                // The keyboard request is delayed 200 ms so it follows the focus change; the Timer
                // runs the task on its own thread and is cancelled inside the task, so that thread
                // ends after one run.
                final Timer timer = new Timer() ;
                timer.schedule(new TimerTask()  {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        if(inputManager != null){
                            etPrice1.requestFocus();
                            inputManager.showSoftInput(etPrice1, 0);
                        }
                        timer.cancel();
                    }
                }, 200) ;
                break;
        }
    }

    /**
     * Re-reads all four inputs so the result reflects their current text even where no watcher
     * fired, such as unchanged prefilled values, then applies the day-maximum checks again. A
     * reset day value passes through the field's watcher, so holidayDays "12" with a maximum of
     * "10" ends as "10".
     */
    private void checkValid(){
        springPrice = etPrice1.getText().toString();
        holidayPrice = etPrice2.getText().toString();
        springDays = etDays1.getText().toString();
        holidayDays = etDays2.getText().toString();

        if (!TextUtils.isEmpty(springPrice)) {
            isSetHolidayPrice = true;
        }
        if (!TextUtils.isEmpty(holidayPrice)) {
            isSetHolidayPrice = true;
        }
        if (!TextUtils.isEmpty(springDays) && !TextUtils.isEmpty(advisePriceData.getMaxSpringRentDays())) {
            if (Float.valueOf(springDays) > Float.valueOf(advisePriceData.getMaxSpringRentDays())) {
                toast("不能大于最大天数");
                etDays1.setText(advisePriceData.getMaxSpringRentDays());
                etDays1.requestFocus();
            }else {
                isSetHolidayPrice = true;
            }
        }
        if (!TextUtils.isEmpty(holidayDays) && !TextUtils.isEmpty(advisePriceData.getMaxHolidayRentDays())) {
            if (Float.valueOf(holidayDays) > Float.valueOf(advisePriceData.getMaxHolidayRentDays())) {
                toast("不能大于最大天数");
                etDays2.setText(advisePriceData.getMaxHolidayRentDays());
                etDays2.requestFocus();
            }else {
                isSetHolidayPrice = true;
            }
        }

        // With every field empty the flag is cleared, even if the caller passed it in as true.
        if (TextUtils.isEmpty(springPrice) && TextUtils.isEmpty(holidayPrice) && TextUtils.isEmpty(springDays) && TextUtils.isEmpty(holidayDays)){
            isSetHolidayPrice = false;
        }
    }

    /**
     * Every finish request goes through validation; if a non-empty price parses to zero or less,
     * the toast is shown and super.finish is skipped, so the screen stays open.
     */
    @Override
    public void finish() {
        checkValid();

        if ((!TextUtils.isEmpty(springPrice) && Float.valueOf(springPrice)<=0) || (!TextUtils.isEmpty(holidayPrice) && Float.valueOf(holidayPrice)<=0)){
            toast("价格不能为0");
        }else {
            // Empty inputs are returned as empty strings, and the keys match those initNumber
            // reads, so the caller can pass the result back in unchanged.
            Intent intent = new Intent();
            intent.putExtra("springSetPrice", springPrice);
            intent.putExtra("springRentMin", springDays);
            intent.putExtra("holidaySetPrice", holidayPrice);
            intent.putExtra("holidayRentMin", holidayDays);
            intent.putExtra("isSetHolidayPrice", isSetHolidayPrice);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }
}
