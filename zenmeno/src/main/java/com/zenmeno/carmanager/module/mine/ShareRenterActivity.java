/*
 * Shows a QR code fetched from the server for inviting a renter, and lets the user save it or
 * share it to WeChat. onCreate binds the views and calls initData, which requests the image
 * address. The success callback passes that address to loadQRImage, whose Glide target displays
 * the image and sets isQEReady. onViewClicked lets save and share run only once that flag is true.
 * Saving and both share targets all use getShareView's capture of the scroll view, so they send
 * what is on screen rather than the downloaded file.
 */
package com.zenmeno.carmanager.module.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.common.utils.SaveScreenshotUtils;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.MineApi;
import com.zenmeno.carmanager.network.dto.MineDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功     能： 分享邀请租客的二维码
 *
 */
public class ShareRenterActivity extends AppCompatActivity implements BaseView {
    /**
     * WeChat app id, used both to create the IWXAPI instance and to register the app before every
     * share request.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.iv_qr_share_renter)
    ImageView ivQrShareRenter;
    @BindView(R.id.ib_save)
    ImageButton ibSave;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.root)
    RelativeLayout rlRoot;

    /**
     * Set true only in the Glide callback, once the QR drawable is shown, and set false when the
     * fetch fails; save and share check it before capturing the screen.
     */
    private boolean isQEReady = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharewechat_renter);
        // Must come after setContentView so the annotated fields are found in the inflated layout;
        // initData and the click handlers rely on them.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForWindow(this, 255, StatusBarUtil.ColorResourseType.Rdrawable, R.drawable.bg_title_bar_gradient, findViewById(R.id.root));
        initData();
    }

    /**
     * 从后台获取资源
     */
    private void initData() {
        // The activity itself is passed as the BaseView, which is why it implements the BaseView
        // callbacks at the bottom; here the presenter holds the request subscription.
        BasePresenter basePresenter = new BasePresenter(this);
        basePresenter.addSubscription(
                RetrofitWrapper.getApi(MineApi.class)
                        .getInviteRenterQR(
                                new MineDto.InviteQRRequest(Constants.USER_ID)
                                        .getQueryMap())
                        .compose(new ApiTransformer<>())
                        .subscribe(new ApiSubscriber<String>() {
                            @Override
                            public void onSuccess(String ob) {
                                // The response can arrive after the screen has closed; returning
                                // then keeps Glide.with from being called on a destroyed activity,
                                // which Glide rejects.
                                if (ShareRenterActivity.this.isDestroyed() || ShareRenterActivity.this.isDestroyed()) {
                                    return;
                                }

                                // The response body is the address of the QR image, not the image
                                // itself.
                                loadQRImage(ob);
                            }

                            @Override
                            public void onFailure(int code, String ob2) {
                                isQEReady = false;
                                ToastUtils.showLong("获取二维码失败");
                            }
                        })
        );
    }

    /**
     * 使用Glide载入二维码
     *
     * @param url 图片地址
     */
    private void loadQRImage(String url) {
        // A SimpleTarget is used instead of loading straight into the ImageView so the ready flag
        // is set at the moment the drawable appears; if loading fails this callback is not reached
        // and the flag stays false.
        Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                isQEReady = true;
                ivQrShareRenter.setImageDrawable(resource);
            }
        });
    }

    /**
     * Save and share both need a displayed QR code, so until isQEReady is true either one only
     * shows a loading toast; back just finishes the activity.
     */
    @OnClick({R.id.ib_save, R.id.ib_share, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_save://保存图片
                if (isQEReady) {
                    saveImg();
                } else {
                    ToastUtils.showShort("二维码载入中");
                }
                break;
            case R.id.ib_share://分享至微信
                if (isQEReady) {
                    showPopWindow();
                } else {
                    ToastUtils.showShort("二维码载入中");
                }
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    /**
     * Opens a full-screen sheet with two targets, chat and Moments; each target shares and then
     * closes the popup, and a tap on the sheet's background closes it without sharing.
     */
    private void showPopWindow() {
        //加载布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.share_popwindow_bottom, null);
        //绑定布局
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // The root layout supplies the window to show in; with MATCH_PARENT size the popup covers
        // the whole window.
        popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        LinearLayout wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout wechatMoments = (LinearLayout) view.findViewById(R.id.ll_wechat_moments);
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
                popupWindow.dismiss();
            }
        });
        wechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWechatTimeline();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        LinearLayout ll_shareBg = (LinearLayout) view.findViewById(R.id.root_share);
        ll_shareBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 保存至系统相册
     */
    private void saveImg() {
        // Both storage permissions are required; when either is missing, the request is made with
        // code 1 and this tap saves nothing.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            SaveScreenshotUtils.save(this, getShareView());
        } else {
            EasyPermissions.requestPermissions(this, "保存图片" + getString(R.string.need_store), 1, perms);
        }
    }

    /**
     * 分享至微信
     */
    private void showShare() {
        // Shares the screen capture to a WeChat chat. The bitmap is wrapped in a WXImageObject and
        // then recycled, so it must not be used again after the image object is built.
        WXMediaMessage msg = new WXMediaMessage();

        Bitmap bmp = getShareView();
        WXImageObject imgObj = new WXImageObject(bmp);
        msg.mediaObject = imgObj;

        bmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets a fresh tag, "img" followed by the current milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = 0;//分享到微信会话SendMessageToWX.Req.WXSceneSession;分享到朋友圈SendMessageToWX.Req.WXSceneTimeline;收藏SendMessageToWX.Req.WXSceneFavorite

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        // A new IWXAPI is created for every share, and the app is registered before sendReq is
        // called.
        api.registerApp(WECHAT_APP_ID);
        api.sendReq(req);
    }

    /**
     * 分享至微信朋友圈
     */
    private void shareToWechatTimeline() {
        // Same flow as showShare except for the scene, which targets Moments instead of a chat.
        WXMediaMessage msg = new WXMediaMessage();

        Bitmap bmp = getShareView();
        WXImageObject imgObj = new WXImageObject(bmp);
        msg.mediaObject = imgObj;

        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;

        //分享到微信会话SendMessageToWX.Req.WXSceneSession;分享到朋友圈SendMessageToWX.Req.WXSceneTimeline;收藏SendMessageToWX.Req.WXSceneFavorite
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        api.registerApp(WECHAT_APP_ID);
        api.sendReq(req);
    }

    /**
     * Builds a per-request tag from the current time: at 1000 ms, "img" gives "img1000" and null
     * gives just "1000".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 获取要分享的视图（隐藏返回按钮）
     *
     */
    private Bitmap getShareView() {
        //隐藏返回按钮
        ivBack.setVisibility(View.GONE);
        // The back button is hidden only for the length of the capture and shown again at once, so
        // the bitmap is taken while it is gone and the screen looks unchanged afterwards.
        Bitmap viewBeforeShot = SaveScreenshotUtils.getViewBpScrollView(scrollView);
        //还原返回按钮
        ivBack.setVisibility(View.VISIBLE);

        return viewBeforeShot;
    }

    @Override
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * This and the remaining BaseView callbacks are empty, so a progress, alert, close or failure
     * call routed here does nothing; fetch failures are handled in initData's subscriber instead.
     */
    @Override
    public void closePage() {

    }

    @Override
    public void setProgressMessage(CharSequence message) {

    }

    @Override
    public void showProgressDialog(CharSequence message) {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void alert(CharSequence message) {

    }

    @Override
    public void alert(int messageId) {

    }

    @Override
    public void onFailure(String requestId, int code, String msg) {

    }
}
