/*
 * Confirms the booking of a vehicle for a rental period. It reads the vehicle ids and optional
 * start and end times from the launching intent, fills in default times, and asks BookCarPresenter
 * for the order price and the vehicle details. The presenter answers through the
 * BookCarContract.View callbacks. getOrderPricesSuccess fills the two fee labels.
 * getCarDataSuccess fills the picture, price cards, specs and pickup address, or shows a closing
 * dialog when the vehicle is unavailable. When the agreement box is ticked, pressing save sends
 * the booking, and bookSuccess opens RechargePayActivity with the order and finishes this screen.
 */
package com.zenmeno.carmanager.module.colleague.bookCar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.map.RoutePoiActivity;
import com.zenmeno.carmanager.common.pay.RechargePayActivity;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.utils.TimeUtils;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.dto.CoRentDto;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 联盟车辆预定
 */

public class BookCarActivity extends BaseActivity implements BookCarContract.View {
    @BindView(R.id.root)
    RelativeLayout      root;//跟布局
    @BindView(R.id.iv_car_image)
    ImageView           ivCarImage;
    @BindView(R.id.tv_cash_pool)
    TextView            tv1;
    @BindView(R.id.tv_cash_pool1)
    TextView            tv11;
    @BindView(R.id.tv_rental_cash_pool)
    TextView            tvStr1;//租车费用：
    @BindView(R.id.view1)
    View                v1;//分割线
    @BindView(R.id.tv_pink)
    TextView            tvFeeRent;
    @BindView(R.id.iv_line)
    ImageView           line;//左侧竖线
    @BindView(R.id.tvPrice)
    TextView            tvPrice;//租车费用
    @BindView(R.id.ll_book_car_bottom)
    LinearLayout        llb;//底部布局

    @BindView(R.id.tvRentCarInfoName)
    TextView          tvCarName;//车辆名称
    @BindView(R.id.tvRentCarInfos)
    TextView          tvCarinfos;//车身信息：
    @BindView(R.id.rv_prices)
    RecyclerView      rvPrices;//车子价格：
    @BindView(R.id.ll_car_address)
    RelativeLayout    llyCarAddress;
    @BindView(R.id.tvRentCarLoicationInfo)
    TextView          tvCarLocation;//点击导航进入地图
    @BindView(R.id.tv_take_car_location)
    TextView          tvTakeCarAddress;//取车地址
    @BindView(R.id.tv_book_car_start_time)
    TextView          tvStartTime;
    @BindView(R.id.tv_book_car_end_time)
    TextView          tvEndTime;
    @BindView(R.id.ll_rent_time)
    RelativeLayout    llyRentTime;
    @BindView(R.id.tv_rent_time)
    TextView          tvUsetime;
    @BindView(R.id.cb_book_car_agree)
    CheckBox          cbAgree;
    @BindView(R.id.tv_book_car_agreement)
    TextView          tvAgreement;//用户服务协议
    @BindView(R.id.btn_book_car_save)
    Button            btnBookCarSave;
    @BindView(R.id.sv)
    ScrollView        sv;



    private Context              mContext;
    private BookCarPresenter     presenter;
    private OrderPriceData orderpriceData;
    /**
     * The same list instance is handed to PriceCardAdapter, so regetPriceList refills it in place
     * and only has to notify the adapter.
     */
    private List<PriceBean>      priceList;
    private PriceCardAdapter     priceCardAdapter;
    private String               startTime;//车辆开始租赁时间
    private String               endTime;//车辆结束租赁时间

    private String useTimeLength;//用车时长
    /**
     * Time of the last accepted save press. Because it starts at 0, the first press always passes
     * the three-second check.
     */
    private long currentTime = 0;//点击防抖
    private String orderCostLease;

    /**
     * Stays null until getCarDataSuccess runs. The map-navigation clicks check for that.
     */
    private CarInfoData carInfoData;

    private String vehId;//车辆id

    private String goloVehId;//golo车辆id
    private String stewardComId;//管家公司Id
    private String status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext is assigned before super.onCreate and is later the context of the dialog in
        // showInvalidPopup.
        mContext = this;
        super.onCreate(savedInstanceState);
        // initView must run first: it creates the presenter and, through initTime, sets startTime
        // and endTime, and initData uses all three.
        initView();
        initData();
    }

    /**
     * 初始化UI
     */
    protected void initView() {
        setContentView(R.layout.activity_bookcar);
        // Binding follows setContentView because ButterKnife looks the fields up in the content
        // view just set.
        ButterKnife.bind(this);
        mTitleBar.setTitle("确认订单");
        resetCarImgSize();
        presenter = new BookCarPresenter(this, this);
        initPriceList();
        initTime();
    }

    private void initTime() {
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // When no start time arrives, the default is now plus 4 h (14,400,000 ms) plus 30 min
        // (1,800,000 ms), which is 16,200,000 ms. The product stays within int range.
        Calendar calendar = Calendar.getInstance();//创建日历对象
        //当前时间 + 4.5小时
        long milliseconds = System.currentTimeMillis() + ((4 * 60 * 60 * 1000) + (30 * 60 * 1000));
        //为日历对象calendar设置开始时间
        if (TextUtils.isEmpty(startTime)) {
            calendar.setTime(new Date(milliseconds));
            startTime = dateFormat.format(calendar.getTime());
        }
        if (TextUtils.isEmpty(endTime)) {
            calendar = Calendar.getInstance();
            // 52 h 30 min is 189,000,000 ms, still below the int maximum. The default end is
            // therefore 48 hours after the default start.
            long milliseconds1 = System.currentTimeMillis() + ((30 * 60 * 1000) + (52 * 60 * 60 * 1000));
            calendar.setTime(new Date(milliseconds1));
            endTime = dateFormat.format(calendar.getTime());
        }
        // Both strings are in yyyy-MM-dd HH:mm form here, so skipping five characters drops the
        // year and its dash and leaves MM-dd HH:mm. An intent time shorter than five characters
        // would throw here.
        tvStartTime.setText(startTime.substring(5));// 去掉年份，只显示日期时间
        tvEndTime.setText(endTime.substring(5));// 去掉年份，只显示日期时间

        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // Seconds are appended as ":00" before the span is measured. The price and booking
            // requests send the times with the same suffix.
            useTimeLength = TimeUtils.getTimeDistance(startTime + ":00", endTime + ":00");
            tvUsetime.setText(useTimeLength);
        }
    }

    /**
     * 网络请求参数
     */
    protected void initData() {
        vehId = getIntent().getStringExtra("vehId");
        goloVehId = getIntent().getStringExtra("goloVehId");
        stewardComId = getIntent().getStringExtra("stewardComId");
        // Nothing here orders the replies of the two requests; each success callback fills only
        // its own views. The price request is keyed by vehId, the car-detail request by goloVehId.
        presenter.getOrderPrices(new CoRentDto.OrderFeeRequest(startTime + ":00", endTime + ":00", Constants.USER_ID, vehId));//订单费用，请求订单价格
        presenter.getCarData(new CarDto.CarAllInfoRequest(Constants.USER_ID,goloVehId));//请求车辆详情参数
    }


    /**
     * 重新设置车子照片大小
     */
    private void resetCarImgSize() {
        // Posting defers the work until after layout, when getWidth returns the real width. The
        // height becomes three quarters of the width, so a 400 px wide image becomes 300 px tall.
        ivCarImage.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = ivCarImage.getLayoutParams();
                params.height = (int) (ivCarImage.getWidth() * 0.75);
                ivCarImage.setLayoutParams(params);
            }
        });
    }


    private void initPriceList() {
        priceList = new ArrayList<>();
        priceCardAdapter = new PriceCardAdapter(priceList, this);
        rvPrices.setAdapter(priceCardAdapter);
        // The price cards scroll horizontally, spaced by PriceCardAdapter.PriceCardDecoration.
        rvPrices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPrices.addItemDecoration(new PriceCardAdapter.PriceCardDecoration());
    }


    /**
     * 车辆除去公共端显示价格
     */
    private void regetPriceList() {
        // Clearing first means a repeated car-detail reply rebuilds the cards instead of appending
        // duplicates.
        priceList.clear();
        // The daily-price card is always added; every later card appears only when its value is
        // non-empty. Prices render as "¥" + value + "/天", so "300" shows as ¥300/天.
        PriceBean priceBean1 = new PriceBean("日租价", "¥" + carInfoData.getGeneralFraternityPrice() + "/" + "天");
        priceList.add(priceBean1);

        if (!TextUtils.isEmpty(carInfoData.getWeekendFraternityPrice())) {
            priceBean1 = new PriceBean("周末价", "¥" + carInfoData.getWeekendFraternityPrice() + "/" + "天");
            priceList.add(priceBean1);
        }
        if (!TextUtils.isEmpty(carInfoData.getSpringFraternityPrice())) {
            priceBean1 = new PriceBean("春节价", "¥" + carInfoData.getSpringFraternityPrice() + "/" + "天");
            priceList.add(priceBean1);
        }
        if (!TextUtils.isEmpty(carInfoData.getHolidayFraternityPrice())) {
            priceBean1 = new PriceBean("其他节假日", "¥" + carInfoData.getHolidayFraternityPrice() + "/" + "天");
            priceList.add(priceBean1);
        }
        if (!TextUtils.isEmpty(carInfoData.getWeekFraternityDiscount())) {
            // Discounts render as the value followed by 折, so "9" shows as 9折. The list holds at
            // most six cards.
            priceBean1 = new PriceBean("周租", carInfoData.getWeekFraternityDiscount() + "折");
            priceList.add(priceBean1);
        }
        if (!TextUtils.isEmpty(carInfoData.getMonthFraternityDiscount())) {
            priceBean1 = new PriceBean("月租", carInfoData.getMonthFraternityDiscount() + "折");
            priceList.add(priceBean1);
        }
        priceCardAdapter.notifyDataSetChanged();
    }

    /**
     * 预订成功，跳转到支付订单页面
     *
     * @param bookSuccessData
     */
    @Override
    public void bookSuccess(BookSuccessData bookSuccessData) {
        toast("预订成功");

        Intent intent = new Intent(this, RechargePayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", bookSuccessData.getOrderNo());// 订单id
        // The payment screen gets a 30-minute countdown (30 × 60 × 1000 = 1,800,000 ms) along with
        // the order number and the real cost.
        bundle.putLong("CountDownTime", 30 * 60 * 1000);// 倒计时
        bundle.putString("money", bookSuccessData.getOrderRealCost());//支付金额
        bundle.putString("activity", "BookCarActivity");//activityName
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this screen, so going back from the payment screen does not return
        // here.
        finish();

    }

    @OnClick({R.id.iv_back, R.id.tv_agreement, R.id.btn_book_car_save, R.id.tv_car_location, R.id.tv_take_car_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_agreement:
                WebUtil.H5WebAggrementService(BookCarActivity.this);
                break;
            case R.id.btn_book_car_save:
                // 防止继续点击
                if ((System.currentTimeMillis() - currentTime) < 3000) {
                    // Presses within 3000 ms of the last accepted one are ignored. With an
                    // accepted press at 10,000 ms, a press at 12,000 ms is dropped and one at
                    // 13,500 ms passes.
                    return;
                }
                // The timestamp is updated before validation, so even a press that fails the time
                // or agreement check starts a new three-second window.
                currentTime = System.currentTimeMillis();
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    toast("请选择租用时间");
                    return;
                }

                if (cbAgree.isChecked()) {
                    // The booking carries the same ":00"-suffixed times and vehId as the price
                    // request. Its reply arrives through bookSuccess or onFailure.
                    presenter.bookCar(new CoRentDto.BookRequest(startTime + ":00", endTime + ":00", Constants.USER_ID, vehId));//预订车辆接口
                } else {
                    toast("请阅读并同意《立行车管家调车合同》");
                }
                break;
            case R.id.tv_car_location://跳转到地图导航页面
            case R.id.tv_take_car_address:
                // Before the car details arrive this tap does nothing. The pickup coordinates are
                // passed on as strings.
                if (carInfoData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("endLat", carInfoData.getPickupLatitude());
                    bundle.putString("endLng", carInfoData.getPickupLongitude());
                    Intent intent = new Intent(this, RoutePoiActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getOrderPricesSuccess(OrderPriceData orderpriceData) {
        this.orderpriceData = orderpriceData;
        // The same lease cost, prefixed with "¥ " and passed through StringUtil.subZeroAndDot, is
        // shown both in the fee line and in the price field.
        setCostFormat1("¥ " + StringUtil.subZeroAndDot(orderpriceData.getOrderCostLease()), tvFeeRent);
        setCostFormat1("¥ " + StringUtil.subZeroAndDot(orderpriceData.getOrderCostLease()), tvPrice);
    }

    @Override
    public void getCarDataSuccess(CarInfoData carData) {
        carInfoData = carData;
        // A verify state of "4" combined with the INVACART rent status shows the dialog and
        // returns before any view is filled, although carInfoData is already set.
        if ("4".equals(carData.getVehVerifyState()) && CarInfoData.CarStatu.CarStatu_INVACART ==carData.getVehRentStatus_Enum()) {
                showInvalidPopup();
                return;
        }
        //上方车辆详情
        Glide.with(getApplicationContext())
                .load(carInfoData.getVehPic())
                .into(ivCarImage);
        regetPriceList();
        if (carInfoData.getVehPic() != null){
            Glide.with(getApplicationContext())
                    .load(carInfoData.getVehPic())
                    .into(ivCarImage);
        }
        String vehicleGearboxModelStr = carInfoData.getVehicleGearboxModelStr();    //变速箱类型
        String vehicleSeatNumStr = carInfoData.getVehicleSeatNumStr();  //座位数
        String carDisplacement = carInfoData.getCarDisplacement();  //排放量
        // The three spec strings are joined with bullets, so values a, b and c give "a • b • c".
        String s = vehicleGearboxModelStr + " • " + vehicleSeatNumStr + " • " + carDisplacement ;
        tvCarinfos.setText(s);
        StringUtil.setBrandText(
                carInfoData.getVehicleBrand(),
                carInfoData.getVehicleModel(),
                tvCarName
        );
        if (carInfoData.getPickupAddress() != null){
            String pickupAddress = carInfoData.getPickupAddress();
            // Every comma in the address becomes a newline, so "X,Y,Z" shows on three lines.
            if (pickupAddress.contains(",")) {
                pickupAddress = pickupAddress.replace(",","\n");
            }
            tvTakeCarAddress.setText(pickupAddress);
        }

    }

    @Override
    public void showInvalidPopup() {
        // The dialog cannot be dismissed with back or by tapping outside it; its only button
        // finishes the activity.
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle("提 示")
                .setMessage("车辆不存在或已下架")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            finish();
                    }
                })
                .show();
    }


    @Override
    public void showLoading() {
        showProgressDialog("");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onFailure(String msgCode, final String msgInfo) {
        // hideLoading runs on the calling thread. The toast goes through runOnUiThread, which runs
        // it at once when already on the UI thread and posts it otherwise.
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(msgInfo);
            }
        });
    }

    @Override
    public boolean isAlive() {
        // Alive until the activity starts finishing.
        return !isFinishing();
    }

    /**
     * Rounds to two decimal places with halves going up, so 12.345 becomes 12.35.
     */
    private BigDecimal bdFormat(BigDecimal bigDecimal){
        BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return setScale;
    }

    private void setCostFormat1(String bookCost, TextView v) {
        v.setText(bookCost);
    }


    @Override
    public void onFailure(String code, int networkStatus, String msg) {
        // Errors that arrive after the activity started finishing are dropped. Otherwise the
        // network status is ignored and the code and message go to the two-argument onFailure.
        if (!isAlive()) return;
        onFailure(code, msg);
    }
}
