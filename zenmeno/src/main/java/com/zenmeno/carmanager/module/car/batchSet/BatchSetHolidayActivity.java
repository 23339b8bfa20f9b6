/*
 * Screen that edits two price and minimum-days pairs, the first named spring and the second
 * holiday, and hands them back to the caller as a result. initNumber fills the fields from intent
 * extras. Text watchers then copy each edit into a string field. Layout listeners on the two price
 * fields reject a zero price whenever the soft keyboard is hidden. finish re-reads all four
 * fields, rejects prices that are not above zero, and returns them under the same extra keys it
 * was given, along with the isSetHolidayPrice flag.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.CashierInputFilter;
import com.zenmeno.carmanager.common.utils.CommonUtils;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

public class BatchSetHolidayActivity extends BaseActivity {
    @BindView(R.id.et_price1)
    EditText etPrice1;
    @BindView(R.id.et_days1)
    EditText etDays1;
    @BindView(R.id.tip_days1)
    TextView tipDays1;
    @BindView(R.id.et_price2)
    EditText etPrice2;
    @BindView(R.id.et_days2)
    EditText etDays2;
    @BindView(R.id.tip_days2)
    TextView tipDays2;


    /**
     * Starting values from the caller's extras, used only to prefill the fields.
     */
    private String springSetPrice;
    private String springRentMin;
    private String holidaySetPrice;
    private String holidayRentMin;
    private boolean isSetHolidayPrice;//是否设置节假日

    /**
     * Supplies the tip text under each days field and the fallback price written back when a zero
     * price is rejected.
     */
    private VehicleAdvisePriceData advisePriceData;

    /**
     * Latest text of each field. Watchers update these and checkValid overwrites them; finish
     * returns them.
     */
    private String springPrice;
    private String holidayPrice;
    private String springDays;
    private String holidayDays;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    protected void initView() {
        // The layout must be set before ButterKnife.bind, because the binding looks up each view
        // by id and throws if one is missing.
        setContentView(R.layout.activity_batchset_holiday);

        ButterKnife.bind(this);

        mTitleBar.setTitle("节假日设置");
        // Runs before the watchers are added, so its setText calls do not reach them. The four
        // string fields stay null until the user edits a field or checkValid reads it.
        initNumber();

        // One filter array is shared by the price and days fields. setFilters replaces any filters
        // the fields already had.
        InputFilter[] filters = {new CashierInputFilter()};
        etPrice1.setFilters(filters);
        // Puts the cursor after any prefilled text.
        etPrice1.setSelection(etPrice1.getText().length());
        etPrice2.setFilters(filters);
        etPrice2.setSelection(etPrice2.getText().length());
        etDays1.setFilters(filters);
        etDays1.setSelection(etDays1.getText().length());
        etDays2.setFilters(filters);
        etDays2.setSelection(etDays2.getText().length());

        // Enlarges each field's touch area by 20 on every side.
        CommonUtils.expandViewTouchDelegate(etPrice1, 20, 20, 20, 20);
        CommonUtils.expandViewTouchDelegate(etPrice2, 20, 20, 20, 20);
        CommonUtils.expandViewTouchDelegate(etDays1, 20, 20, 20, 20);
        CommonUtils.expandViewTouchDelegate(etDays2, 20, 20, 20, 20);

        etPrice1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    String str = s.toString();
                    springPrice = str;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs on every layout pass of the window, whichever field has focus. The keyboard counts
        // as shown when the visible frame ends more than a third of the root height above the
        // bottom. For example, height 1920 and r.bottom 1000 gives 920 > 640, so shown; r.bottom
        // 1920 gives 0, so hidden.
        etPrice1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                LogUtils.e(r.bottom + "#" + screenHeight);
                boolean isShown = (screenHeight - r.bottom) > (screenHeight / 3);
                if (isShown) {
                    LogUtils.e("软键盘显示");
                } else {
                    // A zero price is checked only once the keyboard has closed.
                    if (!TextUtils.isEmpty(springPrice)) {
                        if (Float.valueOf(springPrice) == 0) {
                            toast("价格不能为0");
                            // setText fires the watcher, so springPrice becomes the guide value,
                            // or empty if there is no advise data. The next layout pass therefore
                            // repeats the toast only if that guide value is itself zero.
                            etPrice1.setText(advisePriceData == null ? null : advisePriceData.getGuideSpringRents());
                            etPrice1.requestFocus();
                        } else {
                            // Any nonzero price the user has typed marks holiday pricing as set.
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
                    String str = s.toString();
                    holidayPrice = str;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same keyboard test and zero check as the first price field, using the holiday guide rent
        // as the fallback.
        etPrice2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                LogUtils.e(r.bottom + "#" + screenHeight);
                boolean isShown = (screenHeight - r.bottom) > (screenHeight / 3);
                if (isShown) {
                    LogUtils.i("软键盘显示");
                } else {
                    if (!TextUtils.isEmpty(holidayPrice)) {
                        if (Float.valueOf(holidayPrice) == 0) {
                            toast("价格不能为0");
                            etPrice2.setText(advisePriceData == null ? null : advisePriceData.getGuideHolidayRents());
                            etPrice2.requestFocus();
                        } else {
                            isSetHolidayPrice = true;
                        }
                    }

                }
            }
        });


        // The days fields are only mirrored here. They have no zero check, and finish does not
        // validate them either.
        etDays1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    String str = s.toString();
                    springDays = str;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etDays2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    String str = s.toString();
                    holidayDays = str;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    /**
     * Returns early without extras, which leaves the fields and tips as the layout defines them.
     */
    private void initNumber() {

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        springSetPrice = bundle.getString("springSetPrice");
        springRentMin = bundle.getString("springRentMin");
        holidaySetPrice = bundle.getString("holidaySetPrice");
        holidayRentMin = bundle.getString("holidayRentMin");
        isSetHolidayPrice = bundle.getBoolean("isSetHolidayPrice");
        advisePriceData = (VehicleAdvisePriceData) bundle.getSerializable("advisePriceData");
        if (advisePriceData != null) {
            // A null maximum or guide value shows as "*". For example, a max of 30 with no guide
            // gives "≤ 30天，建议 *天".
            tipDays1.setText(MessageFormat.format("≤ {0}天，建议 {1}天", advisePriceData.getMaxSpringRentDays() == null ? "*" : advisePriceData.getMaxSpringRentDays(), advisePriceData.getGuideSpringRentDays() == null ? "*" : advisePriceData.getGuideSpringRentDays()));
            tipDays2.setText(MessageFormat.format("≤ {0}天，建议 {1}天", advisePriceData.getMaxHolidayRentDays() == null ? "*" : advisePriceData.getMaxHolidayRentDays(), advisePriceData.getGuideHolidayRentDays() == null ? "*" : advisePriceData.getGuideHolidayRentDays()));
        }

        // Only non-empty extras overwrite the layout's text.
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
     * Nothing in this activity issues requests, so this does nothing.
     */
    @Override
    public void onFailure(String error, int errorCode, String result) {

    }

    /**
     * The view binding sends clicks on all four edit fields here, but only the first price field
     * has a case; the other three are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_price1:
                etPrice1.requestFocus();
                etPrice1.selectAll();
                etPrice1.setCursorVisible(true);
                // Waits 200 ms before asking for the keyboard. The task runs on the Timer's own
                // thread, and cancel ends that thread after this single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            etPrice1.requestFocus();
                            inputManager.showSoftInput(etPrice1, 0);
                        }
                        timer.cancel();
                    }
                }, 200);
                break;
        }
    }

    /**
     * 检查是否设置了节假日价格
     */
    private void checkValid() {
        // Reading the fields directly also picks up prefilled text that the watchers never saw.
        // The flag becomes true when either price is non-empty and false when all four fields are
        // empty. When only a days field is filled, the flag keeps the value received from the
        // caller.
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
        if (TextUtils.isEmpty(springPrice) && TextUtils.isEmpty(holidayPrice) && TextUtils.isEmpty(springDays) && TextUtils.isEmpty(holidayDays)) {
            isSetHolidayPrice = false;
        }
    }

    @Override
    public void finish() {
        // Each call re-reads the fields, so checkValid runs before validation.
        checkValid();

        if (!TextUtils.isEmpty(springPrice)) {
            // Returning without calling super.finish keeps the screen open until the price is
            // above zero, e.g. "0" or "-1" is refused.
            if (Float.valueOf(springPrice) <= 0f) {
                toast("价格不能为0");
                return;
            }
        }
        if (!TextUtils.isEmpty(holidayPrice)) {
            if (Float.valueOf(holidayPrice) <= 0f) {
                toast("价格不能为0");
                return;
            }
        }

        // Uses the same keys initNumber reads, so the caller can pass this result straight back in
        // next time.
        Intent intent = new Intent();
        intent.putExtra("springSetPrice", springPrice);
        intent.putExtra("springRentMin", springDays);
        intent.putExtra("holidaySetPrice", holidayPrice);
        intent.putExtra("holidayRentMin", holidayDays);
        intent.putExtra("isSetHolidayPrice", isSetHolidayPrice);
        setResult(RESULT_OK, intent);
        // Runs only after setResult, so the caller always receives RESULT_OK with the extras.
        super.finish();

    }
}
