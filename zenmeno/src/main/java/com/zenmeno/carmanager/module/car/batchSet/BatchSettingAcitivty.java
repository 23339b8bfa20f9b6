/*
 * Lets a user set one rental configuration for many cars at once and submit it through
 * BatchSetPresenter, with this screen acting as the presenter's View callback target. Field edits,
 * pickers and sub-screen results all write into a single CarDto.SaveBatchSetRequset (bRequest),
 * which the save button validates and passes to the presenter. Car models or individual cars are
 * fetched by the presenter, parked in the public static lists, and then chosen in SetModelActivity
 * or SetNumberAcitivity. onActivityResult turns the checked entries into request strings. Only one
 * of the two selection modes is kept at a time, tracked by typeSet.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.CashierInputFilter;
import com.zenmeno.carmanager.common.utils.PickerUtils;
import com.zenmeno.carmanager.module.car.ShopBean;
import com.zenmeno.carmanager.network.dto.CarDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 车辆批量设置界面
 */
public class BatchSettingAcitivty extends BaseActivity implements BatchSetContract.View {
    /**
     * Daily rent input: its text is copied into bRequest.leasePrice on every change, and a save
     * with it empty is rejected.
     */
    EditText etRentalPrice;
    TextView textUnit;

    RelativeLayout rlRentalPrice;
    RelativeLayout rlShop;
    RelativeLayout rlModel; // 车型
    RelativeLayout rlCarNumber;

    CheckBox cbModel;
    CheckBox cbNumber;

    TextView tvCarModel;
    TextView tvCarNumber;
    TextView tvShop;

    EditText etWeekendPrice; // 周末
    RelativeLayout rlWeekendPrice;
    TextView weekendChose;

    RelativeLayout rlHolidaysPrice; // 节假日
    TextView tvHolidayChose;

    TextView monthChose; // 月租折扣

    Button btnCarRentSave;


    private Context mContext;

    /**
     * Presenter that loads the advised price, shops, models and cars, and submits the request; its
     * results come back through the View callbacks below.
     */
    private BatchSetPresenter bPresenter;
    private VehicleAdvisePriceData advisePriceData; // 建议价格
    /**
     * Request object every control writes into. It is created in initData, after initView has
     * registered the text watchers that write to it, so the order of those two calls in onCreate
     * must be kept.
     */
    private CarDto.SaveBatchSetRequset bRequest;

    /**
     * Static so the model and car lists outlive this activity's method calls while a sub-screen is
     * open; their checked flags are read back when that screen returns. They are nulled in
     * onDestroy.
     */
    public static List<BatchSetCarsData.CarsModel> carsModelList;
    public static List<BatchSetCarsData.CarsNumber> carsNumbersList;

    /**
     * Request codes that let onActivityResult tell the holiday, model and car sub-screens apart;
     * they must stay distinct.
     */
    private final int REQUESTCODE_HOLIDAY = 0x142;
    private final int REQUESTCODE_MODEL = 0x19B;
    private final int REQUESTCODE_NUMBER = 0x1A6;
    /**
     * Written only in onActivityResult (1 after a model pick, 2 after a car pick); the save branch
     * submits only when it is 1 or 2.
     */
    private int typeSet; // 设置类型  0/""：未设置  1：设置车型   2：设置车辆

    /**
     * Number of checked models or cars, recounted by postCarsStr and postCarsNumberStr; the save
     * step requires the active mode's count to be above 0.
     */
    int checkModels = 0;
    int checkNumbers = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    protected void initView() {
        setContentView(R.layout.activity_batchset);
        ButterKnife.bind(this);

        mContext = this;
        mTitleBar.setTitle("批量出租设置");

        // 设置金额限制
        InputFilter[] rentfilters = {new CashierInputFilter()};
        // The same filter array is shared by both price fields, so both get the same amount-input
        // rules.
        etRentalPrice.setFilters(rentfilters);
        etWeekendPrice.setFilters(rentfilters);

        // 日租
        etRentalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the raw text on every edit, so bRequest.leasePrice always mirrors the
                // field, including an empty string after clearing.
                if (s != null) {
                    bRequest.leasePrice = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 界面监听，是否弹出软件盘
        etRentalPrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Estimates keyboard visibility from how much of the root view is covered: with a
                // root height of 1920 and a visible frame bottom of 1100, the gap of 820 exceeds
                // 1920 / 3 = 640, so the keyboard counts as shown.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                LogUtils.i(r.bottom + "#" + screenHeight);
                int heightDiffer = screenHeight - r.bottom;
                boolean visible = heightDiffer > screenHeight / 3; // 如果高度差超过屏幕的1/3，则可以认为键盘弹出

                if (visible) {
                    LogUtils.i("软键盘显示");
                } else {
                    // Runs on every global layout pass while the keyboard is judged hidden, not
                    // only after this field changes. A price that parses to 0 shows a toast and
                    // puts focus back on the field.
                    if (!TextUtils.isEmpty(bRequest.leasePrice)) {
                        float f = Float.valueOf(bRequest.leasePrice);
                        if (f == 0f) {
                            ToastUtils.showShort("价格不能为0");
                            etRentalPrice.requestFocus();
                        }
                    }
                }
            }
        });

        // 周末单价
        etWeekendPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    bRequest.weekendPrice = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same keyboard check as for the daily price, applied to the weekend price.
        etWeekendPrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                LogUtils.i(r.bottom + "#" + screenHeight);
                int heightDiffer = screenHeight - r.bottom;
                boolean visible = heightDiffer > screenHeight / 3; // 如果高度差超过屏幕的1/3，则可以认为键盘弹出

                if (visible) {
                    LogUtils.e("软键盘显示");
                } else {
                    if (!TextUtils.isEmpty(bRequest.weekendPrice)) {
                        float f = Float.valueOf(bRequest.weekendPrice);
                        if (f == 0f) {
                            ToastUtils.showShort("价格不能为0");
                            etWeekendPrice.requestFocus();
                        }
                    }
                }
            }
        });

    }

    /**
     * Unchecks every car in the shared list so that a later model-mode save cannot leave stale car
     * selections behind; it does nothing when the list was never loaded.
     */
    private void clearAllCheckdNumber() {
        if (carsNumbersList != null) {
            for (BatchSetCarsData.CarsNumber carsNumber : carsNumbersList) {
                carsNumber.setChecked(false);
            }
        }
    }

    /**
     * Counterpart of clearAllCheckdNumber for the model list.
     */
    private void clearAllCheckdModel() {
        if (carsModelList != null) {
            for (BatchSetCarsData.CarsModel carsModel : carsModelList) {
                carsModel.setChecked(false);
            }
        }
    }

    protected void initData() {

        bPresenter = new BatchSetPresenter(this, this);

        bRequest = new CarDto.SaveBatchSetRequset();

        // Requests the advised price early; the result is stored by adviseSuccess and passed on to
        // the holiday screen.
        bPresenter.getAdvise();

        // Row and checkbox share one listener, so tapping either one reloads the model list before
        // opening the picker screen.
        rlModel.setOnClickListener(modelListener);
        cbModel.setOnClickListener(modelListener);

        rlCarNumber.setOnClickListener(numberListener);
        cbNumber.setOnClickListener(numberListener);
    }

    View.OnClickListener modelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The loading dialog opened here is closed in carModelsSuccess, carsSuccess or
            // onFailure.
            showLoading();
            bPresenter.getBatchSetCarModels();
        }
    };

    View.OnClickListener numberListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            bPresenter.getBatchSetCars();
        }
    };

    private void showLoading() {
        showProgressDialog("");
    }

    private void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static lists so they do not outlive this screen.
        carsModelList = null;
        carsNumbersList = null;
    }

    @Override
    public void adviseSuccess(VehicleAdvisePriceData advisePriceData) {
        this.advisePriceData = advisePriceData;
    }

    /**
     * Dispatches clicks by view id; the save case validates bRequest before submitting.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.month_chose:
                showDiscount2("month");

                break;
            case R.id.rl_holidays_price: // 节假日
                toHoliday();
                break;
            // Tapping the row focuses the price field and selects all of its text, so typing
            // replaces the old value.
            case R.id.rl_rental_price: // 日租
                // 获取焦点
                etRentalPrice.requestFocus();
                etRentalPrice.selectAll();
                // 显示光标
                etRentalPrice.setCursorVisible(true);

                // 弹出键盘
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            etRentalPrice.requestFocus();
                            inputManager.showSoftInput(etRentalPrice, 0);
                        }
                        timer.cancel();
                    }
                }, 200);
                break;
            case R.id.rl_shop: // 门店
                bPresenter.getShops();
                break;

            case R.id.btn_car_rent_save: // 保存

                // Only emptiness is checked here; a typed 0 is caught by the keyboard listener
                // instead.
                if (TextUtils.isEmpty(bRequest.leasePrice)) {
                    toast("平日价格不能为0");
                    return;
                }

                if (TextUtils.isEmpty(bRequest.stewardShopId)) {
                    toast("门店必填");
                    return;
                }

                boolean submit = false;
                // In model mode the car selection is dropped and vehIds blanked, and in car mode
                // the reverse, so a request carries one selection type. If no mode is active or
                // its count is 0, nothing is submitted and a toast is shown.
                if (this.typeSet == 1) { // 车型

                    if (this.checkModels > 0) {
                        clearAllCheckdNumber();
                        bRequest.vehIds = "";
                        submit = true;
                        bPresenter.submit(bRequest);
                    }

                } else if (this.typeSet == 2) { // 车辆
                    if (this.checkNumbers > 0) {
                        clearAllCheckdModel();
                        bRequest.vehBrandModels = "";
                        submit = true;
                        bPresenter.submit(bRequest);
                    }
                }

                if (!submit) toast("请选择车型或车牌");

                break;

            case R.id.rl_weekend_price: // 周末
                // 获取焦点
                etWeekendPrice.requestFocus();
                etWeekendPrice.selectAll();
                // 显示光标
                etWeekendPrice.setCursorVisible(true);

                // 弹出键盘
                final Timer ttimer = new Timer();
                ttimer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            etWeekendPrice.requestFocus();
                            inputManager.showSoftInput(etWeekendPrice, 0);
                        }
                        ttimer.cancel();
                    }
                }, 200);
                break;
            case R.id.weekend_chose: // 周末
                showDiscount2("weekend");
                break;

            default:
                break;
        }
    }

    // 跳节假日
    private void toHoliday() {
        // Passes the current spring and holiday values plus the advised price, so the holiday
        // screen opens prefilled; the results come back under REQUESTCODE_HOLIDAY.
        Intent intent = new Intent(this, BatchSetHolidayActivity.class);

        Bundle data = new Bundle();
        data.putSerializable("advisePriceData", advisePriceData);
        data.putString("springSetPrice", bRequest.springPrice);
        data.putString("springRentMin", bRequest.springRentMin);
        data.putString("holidaySetPrice", bRequest.holidayPrice);
        data.putString("holidayRentMin", bRequest.holidayRentMin);

        intent.putExtras(data);

        startActivityForResult(intent, REQUESTCODE_HOLIDAY);
    }

    @Override
    public void getShopsSuccess(ShopBean shopBeans) {
        hideLoading();
        // A null ShopBean, null data or an empty list all lead to the same "empty" toast instead
        // of the picker.
        if (shopBeans != null && shopBeans.getData() != null && shopBeans.getData().size() != 0) {
            showShopPicker(shopBeans);
        } else {
            toast("门店为空");
        }
    }

    private void showShopPicker(final ShopBean shopBean) {
        final List<ShopBean.ShopData> list = shopBean.getData();
        // Opens the picker on the second name (index 1). The picked index is mapped back into
        // getData(), which assumes getShopNames() is in the same order as that list.
        SinglePicker<String> picker = PickerUtils.createSinglePicker(this, shopBean.getShopNames(), 1);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String s) {
                bRequest.stewardShopId = list.get(i).getStewardShopId();
                tvShop.setText(s);
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }


    @Override
    public void carsSuccess(List<BatchSetCarsData.CarsNumber> carsNumberList) {
        hideLoading();
        // Stores the fetched cars in the static list before starting the selection screen, whose
        // result is handled under REQUESTCODE_NUMBER.
        this.carsNumbersList = carsNumberList;
        Intent intent = new Intent(this, SetNumberAcitivity.class);
        startActivityForResult(intent, REQUESTCODE_NUMBER);
    }

    /**
     * 参数拼接
     */
    private String postCarsNumberStr(List<BatchSetCarsData.CarsNumber> carsNumberList) {

        // Builds a comma-terminated id list from checked cars and recounts checkNumbers. For
        // example, checked ids 7 and 9 give "7,9," with a count of 2. A null or empty list returns
        // "" early and leaves the previous count unchanged.
        if (carsNumberList == null || carsNumberList.size() == 0) return "";

        StringBuilder stringBuilder = new StringBuilder();

        checkNumbers = 0;

        for (BatchSetCarsData.CarsNumber carsNumber : carsNumberList) {
            if (carsNumber.isChecked()) {
                checkNumbers++;
                stringBuilder.append(carsNumber.getVehId());
                stringBuilder.append(",");
            }
        }

        return stringBuilder.toString();
    }

    @Override
    public void carModelsSuccess(List<BatchSetCarsData.CarsModel> carsModelList) {
        hideLoading();
        this.carsModelList = carsModelList;
        Intent intent = new Intent(this, SetModelActivity.class);
        startActivityForResult(intent, REQUESTCODE_MODEL);
    }

    /**
     * 参数拼接
     */
    private String postCarsStr(List<BatchSetCarsData.CarsModel> carsModelList) {

        // Joins each checked brand and model as "brand,model;". For example, two checked entries
        // give "A,X;B,Y;" with checkModels = 2. A null or empty list returns "" and keeps the old
        // count.
        if (carsModelList == null || carsModelList.size() == 0) return "";

        StringBuilder stringBuilder = new StringBuilder();

        checkModels = 0;

        for (BatchSetCarsData.CarsModel carsModel : carsModelList) {
            if (carsModel.isChecked()) {
                checkModels++;
                stringBuilder.append(carsModel.getVehicleBrand());
                stringBuilder.append(",");
                stringBuilder.append(carsModel.getVehicleModel());
                stringBuilder.append(";");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void onFailure(String tag, int errorCode, String msg) {
        hideLoading();
        toast(msg);
    }


    /**
     * Fixed discount table filled by the instance initializer. Each entry's id equals its
     * position, which is what lets picker indexes map to entries, and textList holds the labels in
     * the same order.
     */
    List<Discount> discounts = new ArrayList<>();
    ArrayList<String> textList = new ArrayList<>();
    {
        discounts.add(new Discount(0, "0.5", "5折"));
        discounts.add(new Discount(1, "0.6", "6折"));
        discounts.add(new Discount(2, "0.7", "7折"));
        discounts.add(new Discount(3, "0.8", "8折"));
        discounts.add(new Discount(4, "0.9", "9折"));
        discounts.add(new Discount(5, "", "无折扣"));
        for (Discount discount : discounts) {
            textList.add(discount.text);
        }
    }

    class Discount {
        int id;
        String number;
        String text;

        Discount(int id, String number, String text) {
            this.id = id;
            this.number = number;
            this.text = text;
        }
    }

    /**
     * Opens the discount picker for "weekend" or "month" and preselects the stored rate. For
     * example, a stored weekRent of "0.8" matches id 3. A value matching no entry leaves pId at 5,
     * the last entry.
     */
    private void showDiscount2(final String textChose) {

        String discount = "";
        if ("weekend".equals(textChose)) {
            if (TextUtils.isEmpty(bRequest.weekRent)) {
                discount = "";
            } else {
                discount = bRequest.weekRent;
            }
        } else if ("month".equals(textChose)) {
            if (TextUtils.isEmpty(bRequest.monthRent)) {
                discount = "";
            } else {
                discount = bRequest.monthRent;
            }
        }

        int pId = 5;
        for (Discount discount1 : discounts) {
            if (discount1.number.equals(discount)) {
                pId = discount1.id;
            }
        }

        SinglePicker<String> picker = PickerUtils.createSinglePicker(this, textList, pId);

        picker.setOnItemPickListener(new OnItemPickListener<String>() {

            private String newDisCount;

            @Override
            public void onItemPicked(int index, String item) {
                // Finds the entry whose id equals the picked index. For example, index 2 gives
                // "0.7". Any textChose other than "weekend" writes the monthly fields.
                for (Discount discount : discounts) {
                    if (discount.id == index) {
                        newDisCount = discount.number;
                    }
                }

                if (TextUtils.equals("weekend", textChose)) {
                    weekendChose.setText(textList.get(index));
                    bRequest.weekRent = newDisCount;
                } else {
                    monthChose.setText(textList.get(index));
                    bRequest.monthRent = newDisCount;
                }
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_HOLIDAY:
                // Holiday values are copied whenever data is returned, whatever the result code,
                // and replace the earlier ones even if an extra is absent.
                if (data != null) {

                    bRequest.springPrice = data.getStringExtra("springSetPrice");
                    bRequest.springRentMin = data.getStringExtra("springRentMin");
                    bRequest.holidayPrice = data.getStringExtra("holidaySetPrice");
                    bRequest.holidayRentMin = data.getStringExtra("holidayRentMin");

                    boolean isSetHolidayPrice = data.getBooleanExtra("isSetHolidayPrice", false);

                    if (isSetHolidayPrice) {
                        tvHolidayChose.setText("已设置");
                    } else {
                        tvHolidayChose.setText("待完善");
                    }
                }
                break;
            case REQUESTCODE_MODEL:
                // Accepting a model selection builds vehBrandModels, switches typeSet to model
                // mode, and resets the car row and the car checks so that only one mode stays
                // active.
                if (resultCode == RESULT_OK) {
                    bRequest.vehBrandModels = postCarsStr(carsModelList);
                    cbModel.setChecked(true);
                    tvCarModel.setText("已选择" + checkModels + "款");
                    // 其它重置
                    cbNumber.setChecked(false);
                    tvCarNumber.setText("请选择");

                    // 设置类型
                    this.typeSet = 1;

                    clearAllCheckdNumber();

                } else if (resultCode == RESULT_CANCELED) {
                    if (this.typeSet == 1) {
                        cbModel.setChecked(true);
                    } else {
                        cbModel.setChecked(false);
                    }
                }
                break;
            case REQUESTCODE_NUMBER:
                // Mirror of the model case: builds vehIds, switches to car mode and clears the
                // model checks.
                if (resultCode == RESULT_OK) {
                    bRequest.vehIds = postCarsNumberStr(carsNumbersList);
                    cbNumber.setChecked(true);
                    tvCarNumber.setText("已选择" + checkNumbers + "辆");
                    // 其它重置
                    cbModel.setChecked(false);
                    tvCarModel.setText("请选择");

                    // 设置类型
                    this.typeSet = 2;

                    clearAllCheckdModel();

                } else if (resultCode == RESULT_CANCELED) {
                    if (this.typeSet == 2) {
                        cbNumber.setChecked(true);
                    } else {
                        cbNumber.setChecked(false);
                    }
                }

                break;

            default:
                break;

        }
    }

    @Override
    public void submitSuccess() {
        toast("批量设置成功");
        finish();
    }

    @Override
    public boolean isAlive() {
        // Reports false once the activity is finishing or destroyed.
        return !isDestroyed() && !isFinishing();
    }
}
