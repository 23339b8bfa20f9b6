/*
 * Shows a card for one car and sends a screenshot of it to the WeChat timeline. onCreate reads the
 * CarInfoData extra. It starts two requests: one for a mini-program QR code keyed by the car's
 * goloVehId, and one for the car's fuller record. It then fills the card views from the extra.
 * qrAlready turns true only once the QR image has loaded into ivQR, and until then the share
 * button only shows a toast. Sharing captures the content scroll view into bmp, which
 * shareToWechatTimeline scales into a thumbnail and sends.
 */
package com.zenmeno.carmanager.module.car;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.utils.BitmapUtils;
import com.zenmeno.carmanager.common.utils.SaveScreenshotUtils;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.mine.bean.QRurl;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.api.MineApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.dto.MineDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;

public class CarShareActivity extends BaseActivity<BasePresenter> {

    TextView tvCarname;
    TextView tvCarnumber;
    TextView tvYear;
    TextView tvCarSeatNumber;
    TextView tvOilType;
    TextView tvBoxModel;
    ImageView ivCar;
    TextView tvCarRentprice;
    TextView tvCarAddress;
    ImageView ivQR;
    Button bnSaveshare;
    RelativeLayout rlSavecontent;
    ScrollView sVsavecontent;

    /**
     * Captured afresh on each share from sVsavecontent; shareToWechatTimeline recycles it after
     * wrapping it, so it holds usable pixels only during one share.
     */
    private Bitmap bmp;//保存的图片
    private String goloVehId;
    /**
     * Becomes true only when the QR drawable has loaded, and a failed QR request sets it false;
     * onViewClicked checks it before sharing.
     */
    private boolean qrAlready;

    private CarInfoData carInfoData;

    /**
     * Reads carInfoData, so it must run after initData; it sets the layout and binds the views
     * with ButterKnife before any view field is touched.
     */
    protected void initView() {
        setContentView(R.layout.activit_sharecar);
        ButterKnife.bind(this);
        mTitleBar.setTitle("分享车辆");

        if (carInfoData != null) {

            // An empty or null price leaves the layout text; "200" shows as "200元/天".
            if (!TextUtils.isEmpty(carInfoData.getLeasePrice())) {
                tvCarRentprice.setText(carInfoData.getLeasePrice() + "元/天");
            }

            // Picture order is picPath first, then the first carIMG entry, with the default
            // picture when that list is empty, then the first picArrList entry if non-empty; with
            // none of these, ivCar keeps its layout image.
            if (carInfoData.getPicPath() != null) {
                Glide.with(this).load(carInfoData.getPicPath()).into(this.ivCar);
            } else if (carInfoData.getCarIMG() != null) {
                if (carInfoData.getCarIMG().size() <= 0) {
                    this.ivCar.setImageResource(R.mipmap.vehicle_details_default_picture);
                } else {
                    Glide.with(this).load(carInfoData.getCarIMG().get(0).getPicPath()).into(this.ivCar);
                }
            } else if (carInfoData.getPicArrList() != null && carInfoData.getPicArrList().length > 0
                    && !TextUtils.isEmpty(carInfoData.getPicArrList()[0])) {
                Glide.with(this).load(carInfoData.getPicArrList()[0]).into(this.ivCar);
            }

            // String concatenation turns a null brand or model into the text null, for example
            // "null X5".
            String carTitle = carInfoData.getVehicleBrand()+" "+carInfoData.getVehicleModel();
            this.tvCarname.setText(carTitle);
            this.tvCarnumber.setText(StringUtil.carNumberEncryptionDisplay(carInfoData.getVehNo()));

            if (carInfoData.getCarProducingYear() != null) {
                this.tvYear.setText(carInfoData.getCarProducingYear() + "年款");
            }

            if (carInfoData.getVehicleGasolineModel() != null) {
                // Codes 1 to 5 each map to a fuel label; any other non-null code gets the same
                // label as 1, and only a null code shows unknown.
                switch (carInfoData.getVehicleGasolineModel()) {
                    case "1":
                        this.tvOilType.setText("92(93)号汽油");
                        break;
                    case "2":
                        this.tvOilType.setText("95(97)号汽油");
                        break;
                    case "3":
                        this.tvOilType.setText("98号汽油");
                        break;
                    case "4":
                        this.tvOilType.setText("柴油");
                        break;
                    case "5":
                        this.tvOilType.setText("纯电动");
                        break;
                    default:
                        this.tvOilType.setText("92(93)号汽油");
                        break;
                }
            } else {
                this.tvOilType.setText("未知");
            }

            if (carInfoData.getVehicleGearboxModel() != null) {
                //车辆变速箱型号：1-手动挡，2-自动挡
                switch (carInfoData.getVehicleGearboxModel()) {
                    case "1":
                        this.tvBoxModel.setText("手动挡");
                        break;
                    case "2":
                        this.tvBoxModel.setText("自动挡");
                        break;
                    default:
                        this.tvBoxModel.setText("未知");
                        break;
                }
            } else {
                this.tvBoxModel.setText("未知");
            }

            if (carInfoData.getVehicleSeatNum() != null) {
                //车辆座位数：1-其它座位数，其余值即为座位数
                switch (carInfoData.getVehicleSeatNum()) {
                    case "1":
                        this.tvCarSeatNumber.setText("其它座位数");
                        break;
                    default:
                        this.tvCarSeatNumber.setText(carInfoData.getVehicleSeatNum() + "座");
                        break;
                }
            } else {
                this.tvCarSeatNumber.setText("其它座位数");
            }

            if (carInfoData.getPickupAddress()!=null) {
                tvCarAddress.setText(carInfoData.getPickupAddress());
            }
        }
        resetViewSize();
    }

    private void resetViewSize() {
        // Posting defers the resize until after layout, when getWidth returns the measured width;
        // read earlier, it would be 0. Height becomes three quarters of width, so 1080 px wide
        // gives 810 px high.
        ivCar.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = ivCar.getLayoutParams();
                layoutParams.height = (int) (ivCar.getWidth() * 0.75);
                ivCar.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The caller must pass the car under "carInfoData"; without that extra, getGoloVehId throws
     * NullPointerException. The presenter is created before both requests because each one
     * registers its subscription with it.
     */
    protected void initData() {
        carInfoData = (CarInfoData) getIntent().getSerializableExtra("carInfoData");
        goloVehId = carInfoData.getGoloVehId();

        mPresenter = new BasePresenter<>(this);
        getWechatQR();

        getCarAllInfo(PrefserHelper.getStewardUserId(), goloVehId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_sharecar);
        // initData comes before initView so that carInfoData is set when the views are filled; the
        // views that the two responses update are bound in initView within this same call.
        initData();
        initView();
    }

    //截屏保存到相册，并分享到微信朋友圈
    private void checkPermissionForSave() {
        //加载动画
        showProgressDialog("保存中。。");

        //动态获取存储权限
        String perms[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With both storage permissions, the screenshot of rlSavecontent is saved to a file;
        // otherwise a request with code 1 is made and nothing is saved on this tap.
        if (EasyPermissions.hasPermissions(this, perms)) {
            //调用截屏，保存截屏到文件
            SaveScreenshotUtils.GetandSaveCurrentImage(this, rlSavecontent);

        } else {
            EasyPermissions.requestPermissions(this,
                    "保存图片" + getString(R.string.need_store), 1, perms);
        }
        // Runs whether or not permission was granted, so the scroll view is always captured and
        // shared right away.
        bmp = SaveScreenshotUtils.getViewBp(sVsavecontent);

        shareToWechatTimeline();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the dialog opened by checkPermissionForSave whenever this screen returns to the
        // foreground.
        dismissProgressDialog();
    }

    private void shareToWechatTimeline() {
        // The thumbnail is scaled before bmp.recycle below, because a recycled bitmap can no
        // longer be read; it is always 500 by 400, whatever the source's aspect ratio.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 500, 400, true);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        bmp.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is the type followed by the current milliseconds, so "img" and 123456 give
        // "img123456".
        req.transaction = buildTransaction("img");
        req.message = msg;

        // Targets the timeline scene rather than a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onFailure(String message, int code, String details) {

    }

    private void getWechatQR() {
        // The car's goloVehId is passed as "mark=<id>" along with the mini-program page path,
        // which ties the code to this car.
        String params = "mark=" + goloVehId;
        Observable<QRurl> observable = RetrofitWrapper.getApi(MineApi.class)
                .getWxMiniCodeQR(new MineDto.WechatQRRequest(params, "pages/Car/carInfo/carInfo", "stewardShareCarInfo").getQueryMap())
                .compose(new ApiTransformer<QRurl>());
        // On success the image URL goes to showQR; qrAlready stays false until that image finishes
        // loading.
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<QRurl>() {
            @Override
            public void onSuccess(QRurl result) {
                showQR(result.getCodeUrl());
            }
            @Override
            public void onFailure(int code, String msg) {
                qrAlready = false;
                ToastUtils.showLong("获取微信二维码失败");
            }
        }));
    }

    private void showQR(String url) {
        // Glide refuses to start a load for a destroyed activity, and this response can arrive
        // after the screen has closed.
        if (isDestroyed()) return;

        Glide.with(this)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        qrAlready = true;

                        // Kept in the static GlobalTemp.WECHAT_QR_INVITE, so other code can reuse
                        // the last loaded QR drawable.
                        GlobalTemp.WECHAT_QR_INVITE = resource;

                        ivQR.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed load only shows a toast and leaves qrAlready as it was, so
                        // sharing stays blocked if no QR ever loaded.
                        onQRFailed("载入二维码失败");
                    }
                });
    }

    private void onQRFailed(String reason) {
        ToastUtils.showLong("分享失败请重试:" + reason);
    }

    /**
     * Wired to bn_saveshare by the view binding; a tap before the QR loads only shows a loading
     * toast.
     */
    public void onViewClicked() {
        if (qrAlready) {
            checkPermissionForSave();
        }else{
            ToastUtils.showShort("二维码载入中");
        }
    }

    private void getCarAllInfo(String userId, String goloVehId) {
        Observable<CarInfoData> observable = RetrofitWrapper.getApi(CarApi.class)
                .getCarAllInfo(new CarDto.CarAllInfoRequest(userId, goloVehId).getQueryMap())
                .compose(new ApiTransformer<CarInfoData>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<CarInfoData>() {
            @Override
            public void onSuccess(CarInfoData result) {
                getCarAllInfoSuccess(result);
            }

            // Errors are ignored, and the values filled in from the intent extra stay.
            @Override
            public void onFailure(int code, String msg) {
            }
        }));
    }

    /**
     * Takes only the production year from the fuller record; the other fields keep the values from
     * the intent extra.
     */
    private void getCarAllInfoSuccess(CarInfoData carInfoData) {
        if (carInfoData.getCarProducingYear() != null) {
            this.tvYear.setText(carInfoData.getCarProducingYear() + "年款");
        }
    }
}
