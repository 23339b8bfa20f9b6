/*
 * Runs a vehicle's rental-settings screen: it reads the vehicle and shop identifiers from the
 * launching Intent, loads the car's full info, and reloads its no-rent date ranges on every
 * resume. A successful car-info load copies the colleague rental prices into the static
 * ColleagueTemp fields and starts the advice-price request. Choosing a shop in the picker sends
 * the vehicle and shop to the server right away. A date row can be deleted after a confirm dialog,
 * and the list is then fetched again. All requests share one progress dialog, and dismiss(int)
 * makes it wait for both the car-info request and the dates request.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.utils.PickerUtils;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.module.car.ShopBean;
import com.zenmeno.carmanager.module.car.batchSet.VehicleAdvisePriceData;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class RentalManagementActivity extends BaseActivity<BasePresenter> {

    private Context mContext;

    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.ll_no_rental_time)
    LinearLayout ll_no_rental_time;
    @BindView(R.id.ll_dates)
    LinearLayout llDates;

    private String vehNo;    // 车牌
    private String vehId;
    private String goloVehId;
    /**
     * Starts from the Intent, is replaced by the shop id in the car info once that loads, and
     * again by any shop picked later; SendRentalManagement sends whatever it holds at that moment.
     */
    private String shopId;
    private String shopName;

    /**
     * Built anew on each submit, so no field from an earlier submit carries over.
     */
    private CarDto.RentalManagementSetRequest rRequest;
    /**
     * Stays null until the advice request returns a non-null result, so the colleague screen can
     * be opened with null data if the title text is tapped before then.
     */
    private VehicleAdvisePriceData advisePriceData;
    private CarInfoData carInfoData;
    /**
     * Holds only entries whose type is not "0". Row i in llDates shows entry i, and the whole list
     * is sent as JSON to the calendar page.
     */
    private List<DisableTimeList.DisableTime> disableTimeList = new ArrayList<>();

    //两个请求回来才能dismiss....
    void dismiss(int i) {
        // 1 marks the car-info request and 2 the no-rent-dates request. The progress dialog closes
        // only once both have reported (car info on success or failure, dates on success). The
        // flags are never reset, so after that every call closes it at once.
        if (i == 1) {
            getDataFlag = true;
        }
        if (i == 2) {
            getDisableFlag = true;
        }
        if (getDataFlag && getDisableFlag) {
            dismissProgressDialog();
        }
    }

    /**
     * Set only by dismiss; getDataFlag stays false until its request first completes, getDisableFlag
     * until its request first succeeds.
     */
    boolean getDataFlag, getDisableFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it binds tvShop, which initData writes to straight away.
        initView();
        initData();
    }

    @Override
    protected BasePresenter newPresenter() {
        return new BasePresenter(this);
    }

    protected void initView() {
        setContentView(R.layout.activity_rental_management);
        // Binding searches the content view, so it must come after setContentView.
        ButterKnife.bind(this);
        mContext = this;
        mTitleBar.setTitle("出租管理");
        mTitleBar.setTextRight("同行出租");
        mTitleBar.setOnBarClickListener(new TitleBar.OnBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightIconClick() {
            }

            @Override
            public void onRightTextClick() {
                Intent intent = new Intent(mContext, ColleagueRentActivity.class);
                Bundle bundle = new Bundle();
                // Passes the advice data loaded so far, which may still be null.
                bundle.putSerializable("advisePriceData", advisePriceData);
                intent.putExtra("goloVehId", goloVehId);
                intent.putExtra("vehId", vehId);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onTitleClick() {

            }
        });
    }


    protected void initData() {
        vehNo = getIntent().getStringExtra("vehNo");
        vehId = getIntent().getStringExtra("vehId");
        goloVehId = getIntent().getStringExtra("goloVehId");
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");

        // Any of these extras may be missing; a missing shop name shows the placeholder until car
        // info replaces it.
        if (shopName != null) {
            tvShop.setText(shopName);
        } else {
            tvShop.setText("请选择");
        }

        LogUtils.e("vehId : " + vehId + " ; goloVehId : " + goloVehId);
        // Car info loads once per creation; the date ranges load in onResume instead.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the first resume as well as on every later return to the foreground, so ranges
        // changed on another screen appear in the list.
        getDisableTime(vehId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.rl_shop, R.id.ll_no_rental_time})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Tapping the shop row loads the shop list; picking a shop then submits it with no
            // separate save step.
            case R.id.rl_shop:
                getShops();
                break;
            case R.id.btn_car_rent_save:
                if (TextUtils.isEmpty(shopId)) {
                    toast("请选择门店");
                    return;
                }
                SendRentalManagement();
                break;
            case R.id.ll_no_rental_time:
                toH5Calendar();
                break;
        }
    }

    private void getData() {
        // This dialog closes through dismiss(1) together with the dates request.
        showProgressDialog("");
        String userId = Constants.USER_ID;
        // Keyed by the user id and goloVehId, not by vehId.
        CarDto.CarAllInfoRequest infoRequest = new CarDto.CarAllInfoRequest(userId, goloVehId);
        Observable observable = RetrofitWrapper.getApi(CarApi.class)
                .getCarAllInfo(infoRequest.getQueryMap())
                .compose(new ApiTransformer<>());

        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<CarInfoData>() {
            @Override
            public void onSuccess(CarInfoData carInfoData) {
                // Stops callbacks that arrive after the activity is gone from touching its views.
                if (!isAlive()) return;
                dismiss(1);
                // Must be assigned before getVehicleAdvisePrice runs, because that request reads
                // this field.
                RentalManagementActivity.this.carInfoData = carInfoData;

                if (carInfoData != null) {
                    // These static fields outlive this screen; the weekend price is stored in
                    // weekFraternityPrice.
                    ColleagueTemp.isFraternityRent = carInfoData.isFraternityRent;
                    ColleagueTemp.generalFraternityPrice = carInfoData.generalFraternityPrice;
                    ColleagueTemp.weekFraternityPrice = carInfoData.weekendFraternityPrice;

                    ColleagueTemp.holidayFraternityPrice = carInfoData.holidayFraternityPrice;
                    ColleagueTemp.weekFraternityDiscount = carInfoData.weekFraternityDiscount;
                    ColleagueTemp.monthFraternityDiscount = carInfoData.monthFraternityDiscount;

                    ColleagueTemp.holidayFraternityRentMin = carInfoData.holidayFraternityRentMin;
                    ColleagueTemp.springFraternityRentMin = carInfoData.springFraternityRentMin;
                    ColleagueTemp.springFraternityPrice = carInfoData.springFraternityPrice;

                    getVehicleAdvisePrice();
                    // The server's shop id replaces the one from the Intent even if the server's
                    // is null; the name is only replaced when it is non-null.
                    shopId = carInfoData.getShopId();

                    if (carInfoData.getShopName() != null) {
                        shopName = carInfoData.getShopName();
                        tvShop.setText(shopName);
                    } else {
                        tvShop.setText("请选择");
                    }
                }
            }

            @Override
            public void onFailure(int state, String errorMessage) {
                if (!isAlive()) return;
                dismiss(1);
                dismissProgressDialog();
                toast(errorMessage);
            }
        }));
    }

    private void getVehicleAdvisePrice() {

        Observable observable =
                RetrofitWrapper.getApi(CarApi.class)
                        .getAdvise(new CarDto.AdvisePriceRequest(String.valueOf(carInfoData.getVehId())
                                , carInfoData.getVehicleBrand(), carInfoData.getVehicleModel()).getQueryMap())
                        .compose(new ApiTransformer<>());

        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<VehicleAdvisePriceData>() {
            @Override
            public void onSuccess(VehicleAdvisePriceData advisePriceData) {
                if (!isAlive()) return;
                // Success closes the shared progress dialog whether or not the dates request has
                // finished; failure only shows a toast.
                dismissProgressDialog();
                if (advisePriceData != null) {
                    RentalManagementActivity.this.advisePriceData = advisePriceData;
                }
            }

            @Override
            public void onFailure(int state, String errorMessage) {
                if (!isAlive()) return;
                toast(errorMessage);
            }
        }));
    }

    public void getShops() {
        showProgressDialog("");

        CarDto.ShopRequest shopRequest = new CarDto.ShopRequest(Constants.STEWARDCOM_ID,
                "1");
        Observable observable = RetrofitWrapper.getApi(CarApi.class)
                .getShopList(shopRequest.getQueryMap())
                .compose(new ApiTransformer<>());

        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<ShopBean>() {
            @Override
            public void onSuccess(ShopBean shopBean) {
                if (!isAlive()) return;
                dismissProgressDialog();
                getShopsSuccess(shopBean);
            }

            @Override
            public void onFailure(int state, String errorMessage) {
                if (!isAlive()) return;
                dismissProgressDialog();
                toast(errorMessage);
            }
        }));
    }

    @Override
    public void onFailure(String tag, int code, String errorMessage) {
    }

    public void getShopsSuccess(ShopBean shopBean) {
        // Shows the picker only when there is at least one shop; a null bean, null data or an
        // empty list gets the toast instead.
        if (shopBean != null && shopBean.getData() != null && shopBean.getData().size() != 0) {
            showShopPicker(shopBean);
        } else {
            toast("请先在车管家后台设置门店");
        }
    }

    private void showShopPicker(ShopBean shopBean) {
        final List<ShopBean.ShopData> list = shopBean.getData();
        // Starts at item 0. The picked index is used directly on getData(), so the names must be
        // in the same order as that list.
        SinglePicker<String> picker = PickerUtils.createSinglePicker(this, shopBean.getShopNames(), 0);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Only the id and the shown name change; the shopName field keeps its earlier
                // value.
                shopId = list.get(index).getStewardShopId();
                tvShop.setText(item);
                SendRentalManagement();
            }
        });
        picker.show();
        PickerUtils.adjustWindow(picker);
    }

    /*提交出租设置*/
    private void SendRentalManagement() {
        showProgressDialog("");

        // The request carries the vehId extra and the current shopId.
        rRequest = new CarDto.RentalManagementSetRequest();
        rRequest.vehId = vehId;
        rRequest.shopId = shopId;

        Observable mObservable = RetrofitWrapper
                .getApi(CarApi.class).postRentalSet(rRequest.getQueryMap())
                .compose(new ApiTransformer<>());
        ApiSubscriber<NullResponse> mOnAction = new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse t) {
                if (!isAlive()) return;
                // Success gives no message; the dialog just closes.
                dismissProgressDialog();
            }
            @Override
            public void onFailure(int state, String errorMessage) {
                if (!isAlive()) return;
                dismissProgressDialog();
                toast("设置失败" + errorMessage);
            }
        };
        mPresenter.addSubscription(mObservable.subscribe(mOnAction));
    }

    /*获取不可日期*/
    private void getDisableTime(String vehId) {
        showProgressDialog("");

        // Keyed by the plate, the user id and the vehId passed in.
        CarDto.DisableTimeRequest request = new CarDto.DisableTimeRequest(vehNo, Constants.USER_ID, vehId);
        Observable observable = RetrofitWrapper.getApi(CarApi.class)
                .getDisableTime(request.getQueryMap())
                .compose(new ApiTransformer<>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<List<DisableTimeList.DisableTime>>() {

            @Override
            public void onSuccess(List<DisableTimeList.DisableTime> t) {
                if (!isAlive()) return;
                // Marks the dates request as done before the list is processed, so the dialog can
                // close even if building the rows fails.
                dismiss(2);
                if (t.size() > 0) {
                    disableTimeList.clear();
                    for (int i = 0; i < t.size(); i++) {
                        // Filters by type: for a result with types "0" and "1", only the "1" entry
                        // is kept and shown.
                        if (!t.get(i).type.equals("0")) {
                            disableTimeList.add(t.get(i));
                        }
                    }
                    refreshLLDates();
                } else {
                    disableTimeList.clear();
                    llDates.removeAllViews();
                }
            }

            @Override
            public void onFailure(int state, String errorMessage) {
                if (!isAlive()) return;
                dismissProgressDialog();
                toast(errorMessage);
            }
        }));
    }


    private void toH5Calendar() {
        // Sends the filtered list, the same entries shown as rows, to the calendar page.
        String data = new Gson().toJson(disableTimeList);
        /* 跳转到日历页面 */
        WebUtil.H5Calender(this, vehId, vehNo, data);
    }

    /**
     * 逗号分隔字符转化到列表
     */
    List<String> fromString(String s) {
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }
        String[] t = s.split(",");
        return new ArrayList<>(Arrays.asList(t));
    }

    /**
     * Expects two parts joined by "--", each at least three characters long, and cuts the last
     * three characters off each part. For example "X:00--Y:00" becomes "X 至 Y".
     */
    String dateFormat1(String s) {
        String[] t = s.split("--");
        return t[0].substring(0, t[0].length() - 3) + " 至 " + t[1].substring(0, t[1].length() - 3);
    }

    private void refreshLLDates() {
        // Rebuilds every row from disableTimeList, so the tag on row i always matches entry i.
        llDates.removeAllViews();
        for (int i = 0; i < disableTimeList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_date, null);
            // deleteDisableTime later splits this exact text on "至" to get the start and end back.
            final String temp = disableTimeList.get(i).disabledTimeStart + "至" + disableTimeList.get(i).disabledTimeEnd;
            ((TextView) view.findViewById(R.id.tv_date)).setText(temp);

            view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the tag when tapped; the tag is set just below, before the row can be
                    // clicked.
                    deIndex = (int) v.getTag();
                    dialogTip(temp);
                }
            });
            // Stores the row's position for the click handler.
            view.findViewById(R.id.delete).setTag(i);
            llDates.addView(view);
        }
    }

    int deIndex;

    /**
     * Only "是" goes on to deletion; "否" just closes the dialog.
     */
    void dialogTip(final String temp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提 示")
                .setMessage("清除后将不可恢复，是否确定？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteDisableTime(temp);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /*清除不可租日期*/
    private void deleteDisableTime(String temp) {
        // "S至E" splits into [S, E]. A value that itself contains "至", or has an empty end part
        // ("S至" gives [S]), fails the length check and only shows a toast.
        String[] str = temp.split("至");
        if (str.length != 2) {
            toast("日期格式异常");
            return;
        }

        showProgressDialog("");
        // Identifies the range to delete by vehId and the two halves of the row text.
        CarDto.DeleteDisableTimeRequest request = new CarDto.DeleteDisableTimeRequest(vehId, str[0], str[1]);
        Observable observable = RetrofitWrapper.getApi(CarApi.class)
                .deleteDisableTime(request.getQueryMap())
                .compose(new ApiTransformer<>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse t) {
                if (!isAlive()) return;

                // No dialog is closed here; the reload shows its own dialog and closes it through
                // dismiss(2) once car info has also reported.
                getDisableTime(vehId);
            }

            @Override
            public void onFailure(int state, String errorMessage) {
                if (!isAlive()) return;
                dismissProgressDialog();
                toast(errorMessage);
            }
        }));
    }
}
