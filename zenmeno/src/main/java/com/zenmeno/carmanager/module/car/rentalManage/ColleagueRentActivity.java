/*
 * Shows and saves one vehicle's peer-rental settings: daily and weekend prices, weekend and
 * monthly discounts, holiday pricing edited in RentalHolidayActivity, and an on/off switch. The
 * price and discount values live in the static fields of ColleagueTemp. getData2 fills the screen
 * from them, the text watchers and the picker update them as the user edits, and
 * SendRentalManagement copies them into the request. onCreate must run initView before initData,
 * because getData2 writes into the views bound there. Pressing save validates the values, posts
 * them, and on success finishes with RESULT_OK.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.utils.CashierInputFilter;
import com.zenmeno.carmanager.common.utils.PickerUtils;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;

public class ColleagueRentActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.et_rental_price)
    EditText etRentalPrice;
    @BindView(R.id.rl_rental_price)
    RelativeLayout rlRentalPrice;
    @BindView(R.id.et_weekend_price)
    EditText etWeekendPrice;
    @BindView(R.id.rl_weekend_price)
    RelativeLayout rlWeekendPrice;
    @BindView(R.id.tv_holiday_chose)
    TextView tvHolidayChose;
    @BindView(R.id.rl_holidays_price)
    RelativeLayout rlHolidaysPrice;
    @BindView(R.id.weekend_chose)
    TextView weekendChose;
    @BindView(R.id.month_chose)
    TextView monthChose;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.btn_car_rent_save)
    Button btnCarRentSave;
    @BindView(R.id.sw_allow)
    Switch swAllow;
    private Activity mContext;
    /**
     * Built once in initData with the vehicle ids; on each save SendRentalManagement fills the
     * rest of it from ColleagueTemp and the switch.
     */
    private CarDto.ColleagueRentSetRequest request;
    private String vehId;
    private String goloVehId;
    /**
     * The launching intent's extras, reused as the extras for RentalHolidayActivity, so that
     * screen gets the same keys plus the current holiday values.
     */
    private Bundle adviseDataBundle;
    /**
     * Matched in onActivityResult to recognise the holiday screen's result.
     */
    private final int REQUESTCODE_HOLIDAY = 22;
    private boolean isSetHolidayPrice;//是否已设置节假日出租价格信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
        initData();
    }

    @Override
    protected BasePresenter newPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void onFailure(String TAG, int errorCode, String message) {

    }

    /**
     * 初始化数据。
     */
    protected void initData() {
        request = new CarDto.ColleagueRentSetRequest();
        // Start value only; ColleagueTemp.setRequest and then the switch overwrite it before each
        // send.
        request.isFraternityRent = "1";
        vehId = getIntent().getStringExtra("vehId");
        goloVehId = getIntent().getStringExtra("goloVehId");
        adviseDataBundle = getIntent().getExtras();
        request.goloVehId = goloVehId;
        request.vehId = vehId;
        getData2();
    }

    protected void initView() {
        setContentView(R.layout.activity_colleague_rent);
        ButterKnife.bind(this);
        mContext = this;
        mTitleBar.setTitle("同行出租");

        InputFilter[] filters = {new CashierInputFilter()};
        etRentalPrice.setFilters(filters);
        etWeekendPrice.setFilters(filters);

        etRentalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (null != charSequence) {
                    //当前输入框价格
                    ColleagueTemp.generalFraternityPrice = charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs on every layout pass of the window, not only when this field changes; it detects
        // the soft keyboard closing.
        etRentalPrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                LogUtils.i(rect.bottom + "#" + screenHeight);
                // The keyboard counts as shown when more than a third of the root height lies
                // below the visible frame: with a 1920 px root and a visible bottom of 1000, the
                // gap of 920 exceeds 640.
                boolean isKeyBoardShow = (screenHeight - rect.bottom) > (screenHeight / 3);
                if (isKeyBoardShow) {
                    LogUtils.i("软键盘显示");
                } else {

                    // Once the keyboard is gone, a daily price that parses to zero, such as "0" or
                    // "0.00", is rejected: the shared value and the field are cleared and focus
                    // returns to the field.
                    if (!TextUtils.isEmpty(ColleagueTemp.generalFraternityPrice) &&
                            Float.valueOf(ColleagueTemp.generalFraternityPrice) == 0) {
                        toast("价格不能为0");
                        ColleagueTemp.generalFraternityPrice = "";
                        etRentalPrice.setText("");
                        etRentalPrice.requestFocus();
                    }
                }
            }
        });


        etWeekendPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != s) {
                    // The weekend price reaches the request only through this shared value; the
                    // save path never reads etWeekendPrice itself.
                    ColleagueTemp.weekFraternityPrice = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same keyboard check and zero rejection as for the daily price, applied to the weekend
        // field.
        etWeekendPrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                LogUtils.i(r.bottom + "#" + screenHeight);
                boolean isKeyBoardShow = (screenHeight - r.bottom) > (screenHeight / 3);
                if (isKeyBoardShow) {
                    LogUtils.i("软键盘显示");
                } else {
                    if (!TextUtils.isEmpty(ColleagueTemp.weekFraternityPrice) &&
                            Float.valueOf(ColleagueTemp.weekFraternityPrice) == 0) {
                        toast("价格不能为0");
                        ColleagueTemp.weekFraternityPrice = "";
                        etWeekendPrice.setText("");
                        etWeekendPrice.requestFocus();
                    }

                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked, so any return that carries an Intent overwrites all four
        // holiday values, with null for any key the result lacks.
        if (requestCode == REQUESTCODE_HOLIDAY && null != data) {
            ColleagueTemp.springFraternityPrice = data.getStringExtra("springSetPrice");
            ColleagueTemp.springFraternityRentMin = data.getStringExtra("springRentMin");
            ColleagueTemp.holidayFraternityPrice = data.getStringExtra("holidaySetPrice");
            ColleagueTemp.holidayFraternityRentMin = data.getStringExtra("holidayRentMin");
            isSetHolidayPrice = data.getBooleanExtra("isSetHolidayPrice", false);
            if (isSetHolidayPrice) {
                tvHolidayChose.setText("已设置");
            } else {
                tvHolidayChose.setText("待完善");
            }
        }
    }

    @OnClick({R.id.tv_right, R.id.btn_car_rent_save, R.id.rl_rental_price,
            R.id.rl_weekend_price, R.id.rl_holidays_price,
            R.id.weekend_chose, R.id.month_chose
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_car_rent_save:
                // The weekend, spring and holiday prices are checked from ColleagueTemp and only
                // when present, so an empty one passes. The daily price is read from the field and
                // must be present and above zero.
                String priceStr = etRentalPrice.getText().toString().trim();
                //校验输入为空和0
                if (!TextUtils.isEmpty(ColleagueTemp.weekFraternityPrice)) {
                    if (Float.parseFloat(ColleagueTemp.weekFraternityPrice) <= 0) {
                        toast("周末价格不能为0");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(ColleagueTemp.springFraternityPrice)) {
                    if ((Float.parseFloat(ColleagueTemp.springFraternityPrice)) <= 0) {
                        toast("春节价格不能为0");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(ColleagueTemp.holidayFraternityPrice)) {
                    if ((Float.parseFloat(ColleagueTemp.holidayFraternityPrice)) <= 0) {
                        toast("其他节假日价格不能为0");
                        return;
                    }
                }

                if (priceStr.isEmpty()) {
                    toast("请填写出租价格");
                } else if ((Float.parseFloat(priceStr)) <= 0) {
                    toast("日租价格不能为0");
                } else {
                    // Stores the trimmed text, because the watcher stored it with any surrounding
                    // spaces.
                    ColleagueTemp.generalFraternityPrice = etRentalPrice.getText().toString().trim();
                    SendRentalManagement();
                }
                break;
            case R.id.rl_rental_price:
                etRentalPrice.requestFocus();
                etRentalPrice.selectAll();
                etRentalPrice.setCursorVisible(true);
                //延迟弹起软键盘
                final Timer timer1 = new Timer();
                timer1.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer1.cancel();
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            etRentalPrice.requestFocus();
                            imm.showSoftInput(etRentalPrice, 0);
                        }
                    }
                }, 200);
                break;
            case R.id.rl_weekend_price:
                // Same focus, select-all and delayed-keyboard steps as the daily price row,
                // applied to the weekend field.
                etWeekendPrice.requestFocus();
                etWeekendPrice.selectAll();
                etWeekendPrice.setCursorVisible(true);
                //延迟弹起软键盘
                final Timer timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer2.cancel();
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            etWeekendPrice.requestFocus();
                            imm.showSoftInput(etWeekendPrice, 0);
                        }
                    }
                }, 200);
                break;
            case R.id.rl_holidays_price:
                Intent intent = new Intent(this, RentalHolidayActivity.class);
                // Puts the current holiday values into the launch extras so the holiday screen
                // opens with them; its result comes back under the same keys in onActivityResult.
                adviseDataBundle.putString("springSetPrice", ColleagueTemp.springFraternityPrice);
                adviseDataBundle.putString("springRentMin", ColleagueTemp.springFraternityRentMin);
                adviseDataBundle.putString("holidaySetPrice", ColleagueTemp.holidayFraternityPrice);
                adviseDataBundle.putString("holidayRentMin", ColleagueTemp.holidayFraternityRentMin);
                adviseDataBundle.putBoolean("isSetHolidayPrice", isSetHolidayPrice);
                intent.putExtras(adviseDataBundle);
                startActivityForResult(intent, REQUESTCODE_HOLIDAY);
                break;
            case R.id.weekend_chose:
                // Both discount rows share one picker; the string decides which ColleagueTemp
                // discount and which label it edits.
                showDiscount2("weekend");
                break;
            case R.id.month_chose:
                showDiscount2("month");
                break;
            default:
                break;
        }
    }

    private void SendRentalManagement() {
        showProgressDialog("");
        // setRequest copies every ColleagueTemp value, including isFraternityRent. The switch
        // state must therefore be written after it, or the switch would be ignored. vehId and
        // goloVehId, set in initData, are left as they were.
        ColleagueTemp.setRequest(request);
        request.isFraternityRent = swAllow.isChecked() ? "1" : "2";
        Observable<NullResponse> o = RetrofitWrapper.getApi(CarApi.class)
                .postColleagueSet(request.getQueryMap())
                .compose(new ApiTransformer<>());

        mPresenter.addSubscription(
                o.subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse data) {
                        // A response can arrive after the screen has closed; this check keeps it
                        // from touching the dialog or calling finish then.
                        if (!isAlive()) {
                            return;
                        }
                        dismissProgressDialog();
                        toast("同行出租设置保存成功");
                        // RESULT_OK tells the caller that the settings were saved.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isAlive()) {
                            return;
                        }
                        dismissProgressDialog();
                        toast(message);
                    }
                })
        );

    }

    /**
     * 选择周末或月租折扣。
     */
    private void showDiscount2(final String textChose) {
        // The list order matters: positions 0 to 4 match the codes "0.5" to "0.9", and position 5
        // matches the empty code for no discount.
        final ArrayList<String> list = new ArrayList<>();
        list.add("5折");
        list.add("6折");
        list.add("7折");
        list.add("8折");
        list.add("9折");
        list.add("无折扣");
        String typeDisCount;
        if ("weekend".equals(textChose)) {
            typeDisCount = !TextUtils.isEmpty(ColleagueTemp.weekFraternityDiscount) ? ColleagueTemp.weekFraternityDiscount : "";
        } else if ("month".equals(textChose)) {//月租
            typeDisCount = !TextUtils.isEmpty(ColleagueTemp.monthFraternityDiscount) ? ColleagueTemp.monthFraternityDiscount : "";
        } else {
            typeDisCount = "";
        }
        int defaultSelection = 4;
        // Maps the stored code back to a list position; for example, "0.7" selects index 2 (7折).
        // An empty code, or any other value, selects index 5, no discount.
        switch (typeDisCount) {
            case "0.5":
                defaultSelection = 0;
                break;
            case "0.6":
                defaultSelection = 1;
                break;
            case "0.7":
                defaultSelection = 2;
                break;
            case "0.8":
                defaultSelection = 3;
                break;
            case "0.9":
                defaultSelection = 4;
                break;
            case "":
            default:
                defaultSelection = 5;
                break;
        }

        SinglePicker<String> picker = PickerUtils.createSinglePicker(ColleagueRentActivity.this, list, defaultSelection);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            private String newDisCount;

            @Override
            public void onItemPicked(int index, String item) {
                // Turns the picked position back into the code kept in ColleagueTemp; for example,
                // index 3 gives "0.8".
                switch (index) {
                    case 0:
                        newDisCount = "0.5";
                        break;
                    case 1:
                        newDisCount = "0.6";
                        break;
                    case 2:
                        newDisCount = "0.7";
                        break;
                    case 3:
                        newDisCount = "0.8";
                        break;
                    case 4:
                        newDisCount = "0.9";
                        break;
                    case 5:
                        newDisCount = "";
                        break;
                    default:
                        break;
                }

                // Any caller value other than "weekend" updates the monthly discount.
                if (TextUtils.equals("weekend", textChose)) {
                    weekendChose.setText(list.get(index));
                    ColleagueTemp.weekFraternityDiscount = newDisCount;
                } else {//月租
                    monthChose.setText(list.get(index));
                    ColleagueTemp.monthFraternityDiscount = newDisCount;
                }
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    /**
     * 获取数据。
     */
    private void getData2() {
        // The switch is on only when the stored flag is exactly "1".
        swAllow.setChecked("1".equals(ColleagueTemp.isFraternityRent));
        //日租金额
        String rentStr, rentPrice;
        try {
            // Only the integer part of each stored price is shown: "199.50" becomes "199". A
            // weekend price whose integer part is "0" leaves the weekend field empty.
            rentStr = ColleagueTemp.generalFraternityPrice.split("\\.")[0];
            rentPrice = ColleagueTemp.weekFraternityPrice.split("\\.")[0];
            // Setting the text fires the watcher, so ColleagueTemp.generalFraternityPrice is
            // replaced by the integer part shown.
            etRentalPrice.setText(rentStr);
            if (!"0".equals(rentPrice)) {
                etWeekendPrice.setText(ColleagueTemp.weekFraternityPrice.split("\\.")[0]);
            }
        } catch (Exception e) {
            // A null stored price makes split throw, so the raw stored strings are shown instead.
            etRentalPrice.setText(ColleagueTemp.generalFraternityPrice);
            etWeekendPrice.setText(ColleagueTemp.weekFraternityPrice);
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(ColleagueTemp.weekFraternityDiscount)) {
            try {
                request.weekFraternityDiscount = (Integer.valueOf(request.weekFraternityDiscount) * (0.1f)) + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The stored code is a fraction, so it is scaled by ten for the label: "0.8" becomes
            // "8折".
            String weekFraternityDiscount=new DecimalFormat("0").format(Double.parseDouble(ColleagueTemp.weekFraternityDiscount) * 10);
            weekendChose.setText(weekFraternityDiscount + "折");
        }
        if (!TextUtils.isEmpty(ColleagueTemp.monthFraternityDiscount)) {
            try {
                request.monthFraternityDiscount = (Integer.valueOf(request.monthFraternityDiscount) * (0.1f)) + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            String monthFraternityDiscount=new DecimalFormat("0").format(Double.parseDouble(ColleagueTemp.monthFraternityDiscount) * 10);
            monthChose.setText( monthFraternityDiscount+ "折");
        }
        // Holiday pricing counts as set when any one of the four holiday values is non-empty; the
        // label and the flag passed to the holiday screen follow from this.
        if (TextUtils.isEmpty(ColleagueTemp.springFraternityPrice) &&
                TextUtils.isEmpty(ColleagueTemp.springFraternityRentMin) &&
                TextUtils.isEmpty(ColleagueTemp.holidayFraternityPrice) &&
                TextUtils.isEmpty(ColleagueTemp.holidayFraternityRentMin)) {
            isSetHolidayPrice = false;
            tvHolidayChose.setText("待完善");
        } else {
            isSetHolidayPrice = true;
            tvHolidayChose.setText("已设置");
        }

    }
}
