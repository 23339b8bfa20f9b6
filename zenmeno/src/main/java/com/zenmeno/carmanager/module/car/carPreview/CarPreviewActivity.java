/*
 * Shows a read-only preview of one rental car, filled from a single presenter request. onCreate
 * sets the layout, hides the title bar and makes the status bar translucent with dark text. It
 * then calls initView, which registers the fee-row click, stores the context and sizes the picture
 * pager, and initData, which reads "userId" and "goloVehId" from the launching intent and asks the
 * presenter for the car's details. The presenter answers through getCarAllInfoSuccess, which fills
 * the bound views, or through onFailure. Tapping the platform guarantee fee row opens an
 * explanatory page in WebViewActivity via startTo.
 */
package com.zenmeno.carmanager.module.car.carPreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.relex.circleindicator.CircleIndicator;

public class CarPreviewActivity extends BaseActivity implements View.OnClickListener, CarPreviewContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.car_preview_ciSplash)
    CircleIndicator ciSplash;
    @BindView(R.id.vehicle_picture_pages)
    ViewPager vehiclePicturePages;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.iv_car_image)
    ImageView ivCarImage;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_mileage_interval)
    TextView tvCarMileageInterval;


    @BindView(R.id.lly_weekly_rent)
    LinearLayout llyWeeklyRent;
    @BindView(R.id.lly_monthly_rent)
    LinearLayout llyMonthlyRent;


    @BindView(R.id.tv_deposit_price)
    TextView tvDepositPrice;
    @BindView(R.id.tv_rent_car_price)
    TextView tvRentCarPrice;
    @BindView(R.id.tv_rent_car_hour_price)
    TextView tvRentCarHourPrice;
    @BindView(R.id.tv_weekly_rent_price)
    TextView tvWeeklyRentPrice;
    @BindView(R.id.tv_monthly_rent_price)
    TextView tvMonthlyRentPrice;
    @BindView(R.id.tv_car_location)
    TextView tvCarLocation;

    @BindView(R.id.tv_lease_time)
    TextView tvLeaseTime;
    @BindView(R.id.rly_car_address)
    RelativeLayout llyCarAddress;

    @BindView(R.id.tv_take_car_address)
    TextView tvTakeCarAddress;
    @BindView(R.id.tv_take_car_address_title)
    TextView tvTakeCarAddressTitle;

    @BindView(R.id.lly_platform_guarantee_fee)
    LinearLayout llyPlatformGuaranteeFee;
    @BindView(R.id.tv_platform_guarantee_fee)
    TextView tvPlatformGuaranteeFee;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;

    @BindView(R.id.lly_price_empty)
    LinearLayout llyPriceEmpty;
    @BindView(R.id.tv_empty_price)
    TextView tvEmptyPrice;
    @BindView(R.id.ll_holidayprice)
    LinearLayout ll_holidayprice;

    @BindView(R.id.tv_credit_level)
    TextView tvCreditLevel;

    @BindView(R.id.tv_drive_level)
    TextView tvDriveLevel;

    @BindView(R.id.lly_mileage_producing_year)
    LinearLayout llyMileageIntervalProducingYear;
    @BindView(R.id.tv_car_producing_year)
    TextView tvCarProducingYear;
    @BindView(R.id.enclosureRange)
    TextView enclosureRange;
    @BindView(R.id.lly_car_num)
    LinearLayout layoutCarNum;

    @BindView(R.id.tv_oilType)
    TextView tvOilType;
    @BindView(R.id.tv_boxModel)
    TextView tvBoxModel;
    @BindView(R.id.tv_carSeatNumber)
    TextView tvCarSeatNumber;
    @BindView(R.id.tv_power_type)
    TextView tvPowerType;
    @BindView(R.id.tv_ifOnlyFriendShare)
    TextView tvIfOnlyFriendShare;
    /**
     * Assigned in initView; the image views built in getCarAllInfoSuccess and the intent in
     * startTo both use it, so initView must run before either.
     */
    private Context mContext;

    /**
     * Assigned only inside newPresenter; initData calls it directly, so newPresenter must already
     * have run by the time onCreate reaches initData.
     */
    private CarPreviewPresenter carPreviewPresenter;
    /**
     * Holds the most recent successful response; replaced on every call to getCarAllInfoSuccess.
     */
    private CarInfoData carInfoData;

    private String userId;

    private String goloVehId;

    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Placeholder image views handed to the pager adapter, built from the car image list minus
     * entries with sortNo 6.
     */
    private List<ImageView> pageViews = new ArrayList<>();

    private String deviceId;

    /**
     * Always reset to false in getCarAllInfoSuccess, so only ifShowProducingYear decides whether
     * the mileage/producing-year row appears.
     */
    private boolean ifShowmileageInterval = false;

    private boolean ifShowProducingYear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_preview);
        // Order matters here: the views must be initialised before initData sends the request,
        // because the response writes into them.
        showTitleBarVisible(false);
        StatusBarUtil.setTranslucentForWindow(this, 0xff, StatusBarUtil.ColorResourseType.Rcolor,
                ContextCompat.getColor(this, R.color.transparent), null);
        StatusBarUtil.setStatusBarDarkText(this);
        initView();
        initData();
    }

    private void initView() {
        llyPlatformGuaranteeFee.setOnClickListener(this);
        mContext = this;
        resetViewPagerSize();
    }

    private void initData() {
        // Both ids are passed to the presenter as they are; a missing extra yields null.
        userId = getIntent().getStringExtra("userId");
        goloVehId = getIntent().getStringExtra("goloVehId");
        carPreviewPresenter.getCarAllInfo(userId, goloVehId);
    }

    private void resetViewPagerSize() {
        // Posting defers the resize until after layout, when getWidth returns the real width
        // instead of 0.
        vehiclePicturePages.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = vehiclePicturePages.getLayoutParams();
                // Height becomes three quarters of the width, so a 1080 px wide pager becomes 810
                // px tall.
                layoutParams.height = (int) (vehiclePicturePages.getWidth() * 0.75);
                vehiclePicturePages.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected BasePresenter newPresenter() {
        carPreviewPresenter = new CarPreviewPresenter(this);
        return carPreviewPresenter;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lly_platform_guarantee_fee:
                // Opens the base service fee explanation page with the question-mask option
                // enabled; the full address comes from APIURL.returnUrl.
                startTo(APIURL.returnUrl("api/pub/freePage/apiConfigPage.do?configKey=app_gxqc_order_platform_guarantee_gfee_detail"), "基础服务费说明", true);
                break;
        }
    }

    @Override
    public void onFailure(int what, String msg) {
        // Shows the presenter's message as a toast; the tagged overload below ignores its
        // failures.
        toast(msg);
    }

    @Override
    public void onFailure(String tag, int what, String msg) {

    }

    @Override
    public void getCarAllInfoSuccess(CarInfoData carInfoData) {
        // A null response returns early and leaves every view as it was.
        if (carInfoData == null) {
            return;
        }
        this.carInfoData = carInfoData;
        if (carInfoData != null) {

            deviceId = carInfoData.getVehDeviceId();

            // A null or empty device id shows the unlimited-range label; any other value shows the
            // restricted-range label.
            if (deviceId == null || TextUtils.equals("", deviceId)) {
                enclosureRange.setText("不限范围");
            } else {
                enclosureRange.setText("限行范围");
            }

            if (this.carInfoData.getGasolineModelName() != null) {
                tvPowerType.setText(this.carInfoData.getGasolineModelName());
            }

            String nick = this.carInfoData.getVehicleBrand() + " " + this.carInfoData.getVehicleModel();
            if (nick != null && !nick.isEmpty()) {
                tvCarName.setText(nick);
            }

            List<CarInfoData.CarIMGBean> carIMGBTempList = carInfoData.getCarIMG();
            if (carIMGBTempList != null) {
                // Cleared first so a repeated response doesn't add placeholders on top of the
                // previous set.
                pageViews.clear();
                // An empty image list shows the single fallback image and hides the pager and its
                // indicator, just as a null list does below.
                if (carInfoData.getCarIMG().size() == 0) {
                    ivCarImage.setVisibility(View.VISIBLE);
                    vehiclePicturePages.setVisibility(View.GONE);
                    ciSplash.setVisibility(View.GONE);
                } else {
                    ivCarImage.setVisibility(View.GONE);
                    vehiclePicturePages.setVisibility(View.VISIBLE);
                    ciSplash.setVisibility(View.VISIBLE);
                    int s = -1;
                    // Entries with sortNo 6 get no page view; every other entry gets a FIT_XY
                    // placeholder. For example, four images with sortNo 6 at index 2 yield three
                    // views and s = 2.
                    for (int i = 0; i < carInfoData.getCarIMG().size(); i++) {
                        if (carInfoData.getCarIMG().get(i).getSortNo() == 6) {
                            s = i;
                        } else {
                            ImageView iv = new ImageView(mContext);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setBackground(getResources().getDrawable(R.mipmap.vehicle_details_default_picture));
                            pageViews.add(iv);
                        }
                    }
                    // The removal happens after the loop so that the indices stay valid while
                    // iterating. If several entries have sortNo 6, s holds only the last of them.
                    if (s != -1) {
                        carInfoData.getCarIMG().remove(s);
                    }

                    VehiclePictureAdapter adapter = new VehiclePictureAdapter(pageViews, carInfoData.getCarIMG(), mContext);
                    vehiclePicturePages.setAdapter(adapter);
                    // The indicator is attached only after the adapter is set, so it can read the
                    // page count.
                    ciSplash.setViewPager(vehiclePicturePages);
                }
            } else {
                ivCarImage.setVisibility(View.VISIBLE);
                vehiclePicturePages.setVisibility(View.GONE);
                ciSplash.setVisibility(View.GONE);
            }

            // The mileage interval is always hidden here, whatever the response contains.
            tvCarMileageInterval.setVisibility(View.GONE);
            ifShowmileageInterval = false;

            if (carInfoData.getPlatformGuaranteeFee() != null) {
                // Uses the 14 dp variant; the yen sign and a space are prefixed so the first
                // character can be drawn smaller.
                setCostTotal1("\u00A5 " + StringUtil.subZeroAndDot(carInfoData.getPlatformGuaranteeFee()) + "/天",tvPlatformGuaranteeFee);
            }


            if (carInfoData.getCarProducingYear() != null && !TextUtils.isEmpty(carInfoData.getCarProducingYear())) {
                tvCarProducingYear.setText(carInfoData.getCarProducingYear() + "年款");
                tvCarProducingYear.setVisibility(View.VISIBLE);
                ifShowProducingYear = true;
            } else {
                tvCarProducingYear.setVisibility(View.GONE);
                ifShowProducingYear = false;
            }

            // The combined row stays visible while either of its parts is shown. Because the
            // mileage flag is always false, this reduces to whether a producing year exists.
            if (ifShowmileageInterval || ifShowProducingYear) {
                llyMileageIntervalProducingYear.setVisibility(View.VISIBLE);
            } else {
                llyMileageIntervalProducingYear.setVisibility(View.GONE);
            }

            if (carInfoData.getVehNo() != null) {
                // The plate is shown through StringUtil.carNumberEncryptionDisplay rather than as
                // received.
                tvCarNumber.setText(StringUtil.carNumberEncryptionDisplay(carInfoData.getVehNo()));
            }
            if (carInfoData.getDeposit() != null) {
                tvDepositPrice.setText("押金:" + carInfoData.getDeposit() + "元");
            }
            if (carInfoData.getLeasePrice() != null) {
                setCostTotal("\u00A5 " + StringUtil.subZeroAndDot(carInfoData.getLeasePrice()) + "/天",tvRentCarPrice);
            }
            // When there is no holiday price, the whole holiday row is hidden rather than left
            // with stale text.
            if (carInfoData.getHolidaySetPrice() != null) {
                setCostTotal("\u00A5 " + StringUtil.subZeroAndDot(carInfoData.getHolidaySetPrice()) + "/天",tvRentCarHourPrice);
            }else {
                ll_holidayprice.setVisibility(View.GONE);
            }


            boolean flag = false;
            boolean monthFlag = false;

            //周租
            if (carInfoData.getWeekDiscount() != null && !TextUtils.isEmpty(carInfoData.getWeekDiscount())) {
                llyWeeklyRent.setVisibility(View.VISIBLE);
                tvWeeklyRentPrice.setText(carInfoData.getWeekDiscount()+ "折");
                flag = true;
            } else {
                // INVISIBLE rather than GONE keeps the slot's space, so the weekly and monthly
                // columns stay aligned.
                llyWeeklyRent.setVisibility(View.INVISIBLE);
            }

            //月租
            if (carInfoData.getMonthDiscount() != null && !TextUtils.isEmpty(carInfoData.getMonthDiscount())) {
                llyMonthlyRent.setVisibility(View.VISIBLE);
                tvMonthlyRentPrice.setText(carInfoData.getMonthDiscount()+ "折");
                monthFlag = true;
            } else {
                llyMonthlyRent.setVisibility(View.INVISIBLE);
            }

            //对齐
            if (!flag && monthFlag){
                llyPriceEmpty.setVisibility(View.INVISIBLE);
                llyWeeklyRent.setVisibility(View.GONE);
            }

            if (carInfoData.getPickupAddress() != null) {
                // The first comma-separated segment becomes the title and each later segment
                // overwrites the address text. For example, "A,B,C" shows title A and address C.
                // An address with no comma sets only the title.
                String[] allAddress = carInfoData.getPickupAddress().split(",");
                for (int i = 0; i < allAddress.length; i++) {
                    if (i == 0) {
                        tvTakeCarAddressTitle.setText(allAddress[i]);
                    } else {
                        tvTakeCarAddress.setText(allAddress[i]);
                    }
                }
            }


            if (carInfoData.getVehicleGasolineModel() != null) {
                // Maps the fuel code to a label: "1" to 92(93) petrol, "2" to 95(97) petrol, "3"
                // to 98 petrol, "4" to diesel and "5" to pure electric. Any other code, or null,
                // shows "unknown".
                switch (carInfoData.getVehicleGasolineModel()) {
                    case "1":
                        tvOilType.setText("92(93)号汽油");
                        break;
                    case "2":
                        tvOilType.setText("95(97)号汽油");
                        break;
                    case "3":
                        tvOilType.setText("98号汽油");
                        break;
                    case "4":
                        tvOilType.setText("柴油");
                        break;
                    case "5":
                        tvOilType.setText("纯电动");
                        break;
                    default:
                        tvOilType.setText("未知");
                        break;

                }
            } else {
                tvOilType.setText("未知");
            }

            if (carInfoData.getVehicleGearboxModel() != null) {
                // Code "1" means manual and "2" means automatic; anything else, including null,
                // shows "unknown".
                switch (carInfoData.getVehicleGearboxModel()) {
                    case "1":
                        tvBoxModel.setText("手动挡");
                        break;
                    case "2":
                        tvBoxModel.setText("自动挡");
                        break;
                    default:
                        tvBoxModel.setText("未知");
                        break;
                }
            } else {
                tvBoxModel.setText("未知");
            }

            if (carInfoData.getVehicleSeatNum() != null) {
                // Code "1" shows the "other seat count" label; any other value is shown with the
                // seat suffix, so "5" becomes "5座".
                switch (carInfoData.getVehicleSeatNum()) {
                    case "1":
                        tvCarSeatNumber.setText("其它座位数");
                        break;
                    default:
                        tvCarSeatNumber.setText(carInfoData.getVehicleSeatNum() + "座");
                        break;
                }
            } else {
                tvCarSeatNumber.setText("其它座位数");
            }

        } else {
            ToastUtils.showLong("车辆信息为空");
        }
    }

    /**
     * Draws the first character, the yen sign, at 10 dp and the rest at 15 dp, with sizes given in
     * dip because the flag is true. The string must be non-empty, or the 0-to-1 span would exceed
     * its length and setSpan would throw.
     */
    private void setCostTotal(String total, TextView textView) {
        Spannable costTotalSpan = new SpannableString(total);
        costTotalSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        costTotalSpan.setSpan(new AbsoluteSizeSpan(15, true), 1, total.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(costTotalSpan);
    }

    /**
     * Same as setCostTotal except that the remainder is drawn at 14 dp; it is used only for the
     * platform guarantee fee.
     */
    private void setCostTotal1(String total, TextView textView) {
        Spannable costTotalSpan = new SpannableString(total);
        costTotalSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        costTotalSpan.setSpan(new AbsoluteSizeSpan(14, true), 1, total.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(costTotalSpan);
    }

    /**
     * Launches WebViewActivity with the url, title and question-mask flag, and always sets
     * "showBut" to false.
     */
    private void startTo(String url, String title, boolean questionMaskEnable) {
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("question_mask", questionMaskEnable);
        intent.putExtra("showBut", false);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
