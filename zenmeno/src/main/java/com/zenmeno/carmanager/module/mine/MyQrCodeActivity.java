/*
 * Shows the steward's name, phone and avatar next to two QR codes, one for the app and one for the
 * WeChat mini program, lets the user switch between them, and saves the visible card. initView
 * reads the intent extras and starts both QR requests. Each success passes the returned URL to
 * loadQRImage, which downloads the drawable with Glide, caches it in GlobalTemp, sets its ready
 * flag and switches the selection to that code. setCurrent keeps flag, the large QR image, the
 * remark text and the two tab colours in step. Saving goes through checkPermissionPhotoAlbum and
 * only runs once the selected code's ready flag is set.
 */
package com.zenmeno.carmanager.module.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.utils.SaveScreenshotUtils;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.mine.bean.QRurl;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.MineApi;
import com.zenmeno.carmanager.network.dto.MineDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;

public class MyQrCodeActivity extends BaseActivity<BasePresenter> {


    /**
     * These view fields are filled by the generated binder during ButterKnife.bind, so they are
     * null before that call in onCreate and after unbind.
     */
    ImageView imageUserIcon;
    TextView tvUserName;
    TextView userPhone;
    ImageView imageMyQr;
    TextView tvRemark;
    Button buttonSave;
    RelativeLayout rlForsave;
    TextView tvApp;
    TextView tvWechat;
    private Context mContext;

    /**
     * Sent as the company id in both QR requests; it comes straight from the intent extra and is
     * null if the caller did not supply it.
     */
    private String stewardComId;
    private String avatar;
    /**
     * Becomes true only after the app QR drawable has finished downloading and false when the
     * request fails; it gates saving while flag is 1.
     */
    private boolean isAppQRReady;
    /**
     * The same gate for the mini-program code, checked while flag is 2.
     */
    private boolean isQEReady;
    /**
     * Starts at 1, so the app tab is selected before either image arrives; it changes only through
     * setCurrent.
     */
    private int flag = 1; //1选中app，2选中微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_layout);
        // Binding has to follow setContentView and come before initView, because initView writes
        // into the bound views.
        ButterKnife.bind(this);
        mTitleBar.setTitle("我的二维码");
        mTitleBar.setVisibility(View.VISIBLE);
        mContext = this;
        initView();

    }

    private void initView() {
        tvUserName.setText(getIntent().getStringExtra("comName"));
        userPhone.setText(getIntent().getStringExtra("phone"));

        stewardComId = getIntent().getStringExtra("stewardComId");
        avatar = getIntent().getStringExtra("avatar");

        // The two requests run side by side, and whichever image finishes loading last decides the
        // selected tab, because loadQRImage calls setCurrent for its own type.
        getWechatQRImg(stewardComId);//获取微信小程序
        getAppQR(stewardComId);//获取app二维码


        // The placeholder icon stays visible until the avatar URL has loaded.
        Glide.with(this)
                .load(avatar)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_user_por))
                .into(imageUserIcon);

    }


    /**
     * Bound to the save button. Because && binds tighter than ||, this reads (flag 2 and mini
     * program ready) or (flag 1 and app ready); e.g. flag 1 with only the mini-program code loaded
     * shows the loading toast instead of saving.
     */
    public void onViewClicked() {
        if (flag == 2 && isQEReady || flag == 1 && isAppQRReady) {
            checkPermissionPhotoAlbum();
        } else
            ToastUtils.showShort("二维码载入中。。。");

    }


    private void openMiniProgram() {
        // 微信开放平台AppID
        String Appid = "YOUR_WECHAT_APP_ID";

        // The page path carries the stored steward user id as a query parameter, so the opened
        // page is scoped to that user.
        String miniProgramPath = "pages/AppEntrance/stewardCarList/stewardCarList?stewardUserId=" + PrefserHelper.getStewardUserId();
        final IWXAPI api = WXAPIFactory.createWXAPI(this, Appid);
        // The app id is registered with the WeChat SDK before any request is sent through this
        // api.
        api.registerApp(Appid);
        final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = miniProgramPath;                  //拉起小程序页面的可带参路径
        if (!AppConfigInfo.isDebug()) {          //跳转小程序类型：0 表示正式版，1 表示开发版，2 表示体验版
            req.miniprogramType = 0;
        } else {
            req.miniprogramType = 2;
        }
        api.sendReq(req);
    }


    /**
     * 权限检查
     */
    private void checkPermissionPhotoAlbum() {
        // On API 30 and above, saving needs all-files access, which is granted only from the
        // settings screen this dialog opens; the save does not rerun on return, so the user taps
        // save again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android 11及以上版本，读写权限
            if (!Environment.isExternalStorageManager()) {//是否获得所有文件的存储权限
                //若为false则提示开启权限
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("保存图片需要存储权限，请先开启权限")
                        .setCancelable(true)
                        .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                alertDialog.show();
            } else {
                // Passes the rlForsave container to SaveScreenshotUtils for saving.
                SaveScreenshotUtils.GetandSaveCurrentImage(this, rlForsave);

            }
        } else {//Android 11以下版本，读写权限
            // Below API 30 the legacy read and write storage permissions are checked together, and
            // both must already be granted for the save to run.
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getContext(), perms)) {
                SaveScreenshotUtils.GetandSaveCurrentImage(this, rlForsave);

            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("保存图片需要存储权限，请先开启权限")
                        .setCancelable(true)
                        .setPositiveButton("权限申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Request code 1 tags this permission request; the cast relies on
                                // getContext() returning this activity.
                                EasyPermissions.requestPermissions(
                                        (BaseActivity) getContext(),
                                        "保存图片" + getString(R.string.need_store),
                                        1,
                                        perms);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                alertDialog.show();
            }

        }
    }


    @Override
    protected BasePresenter newPresenter() {
        return new BasePresenter(this);
    }

    /**
     * 获取App二维码
     *
     * @param stewardComId
     */
    private void getAppQR(String stewardComId) {
        Observable observable = RetrofitWrapper.getApi(MineApi.class)
                .getAppQR(new MineDto.AppQRRequest(stewardComId).getQueryMap())
                .compose(new ApiTransformer<>());
        // A success only yields a URL, and the app code is not marked ready until loadQRImage's
        // download finishes, so a slow image still blocks saving.
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<QRurl>() {
            @Override
            public void onSuccess(QRurl response) {

                loadQRImage(response.getCodeUrl(), 1);

            }

            @Override
            public void onFailure(int code, String message) {
                // The flag stays false after a failure, so the save button keeps showing the
                // loading toast while the app tab is selected.
                isAppQRReady = false;
                ToastUtils.showShort(message);

            }
        }));

    }

    /**
     * 获取微信小程序二维码
     *
     * @param stewardComId
     */
    private void getWechatQRImg(String stewardComId) {

        Observable observable = RetrofitWrapper.getApi(MineApi.class)
                .getWxMiniCodeQR(new MineDto.WechatQRRequest(stewardComId, "pages/AppEntrance/stewardCarList/stewardCarList", "stewardRecommendCarList").getQueryMap())
                .compose(new ApiTransformer<>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<QRurl>() {
            @Override
            public void onSuccess(QRurl response) {
                loadQRImage(response.getCodeUrl(), 2);

            }

            @Override
            public void onFailure(int code, String message) {
                isQEReady = false;
                ToastUtils.showShort(message);
            }
        }));

    }

    @Override
    public void onFailure(String url, int code, String message) {

    }

    /**
     * qrType 1 APP  2 微信小程序
     *
     * @param codeUrl
     */

    private void loadQRImage(String codeUrl, final int qrType) {
        // A SimpleTarget is used instead of loading straight into imageMyQr, so the drawable can
        // be cached and its ready flag set before it is displayed.
        Glide.with(this).load(codeUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {


                // qrType selects which cache slot and ready flag to fill; any other value only
                // displays the image without marking anything ready.
                if (qrType == 2) {
                    isQEReady = true;
                    // GlobalTemp is static, so the drawable outlives this activity, and setCurrent
                    // can show it again on a tab switch without downloading it again.
                    GlobalTemp.WECHAT_QR_WECHAT = resource;
                    setCurrent(2);
                } else if (qrType == 1) {
                    isAppQRReady = true;
                    GlobalTemp.WECHAT_QR_APP = resource;
                    setCurrent(1);
                }
                // This runs after setCurrent, so the image just loaded is shown whichever branch
                // was taken.
                imageMyQr.setImageDrawable(resource);


            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }
        });
    }


    /**
     * For index 1 or 2 this sets flag, shows the cached drawable when one exists, sets the remark,
     * and colours the chosen tab blue and the other grey; any other index changes nothing.
     */
    private void setCurrent(int index) {
        if (index == 1) {  //index 1为app   2为微信
            flag = 1;
            // When nothing is cached yet, imageMyQr keeps its previous image, so a tab can show
            // the other code until its own finishes loading.
            if (GlobalTemp.WECHAT_QR_APP != null) {
                imageMyQr.setImageDrawable(GlobalTemp.WECHAT_QR_APP);
            }
            tvRemark.setText("打开立行共享车APP扫码，查看我管理的共享车");
            tvApp.setTextColor(ContextCompat.getColor(this, R.color.prim_blue));
            tvWechat.setTextColor(ContextCompat.getColor(this, R.color.text_gray));

        } else if (index == 2) {
            flag = 2;
            if (GlobalTemp.WECHAT_QR_WECHAT != null) {
                imageMyQr.setImageDrawable(GlobalTemp.WECHAT_QR_WECHAT);
            }
            tvRemark.setText(getString(R.string.qr_remark));
            tvApp.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
            tvWechat.setTextColor(ContextCompat.getColor(this, R.color.prim_blue));
        }
    }

    /**
     * Bound to both tab labels; clicks from any other view id fall through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_app:
                setCurrent(1);
                break;
            case R.id.tv_wechat:
                setCurrent(2);
                break;
        }


    }
}
