/*
 * Shows the steward's invite page. It fetches the steward's spread code, asks the server for a
 * WeChat mini-program QR code built from that code, and loads the returned image URL with Glide
 * into ivWechatqr. Control runs onCreate, then initView, getInviteCode, getQRImg and loadQRImage,
 * and each network step starts the next only on success. isQEReady and the static
 * GlobalTemp.WECHAT_QR_INVITE are set only when the image arrives, and onDestroy clears the
 * static. Before that the invite button only shows a toast; after it, the button opens a bottom
 * sheet that shares a mini-program card to a WeChat chat or opens ShareActivity.
 */
package com.zenmeno.carmanager.module.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.common.utils.BitmapUtils;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.mine.bean.InviteCode;
import com.zenmeno.carmanager.module.mine.bean.QRurl;
import com.zenmeno.carmanager.module.webview.WebViewActivity;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.MineApi;
import com.zenmeno.carmanager.network.dto.MineDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;

/**
 * <P>邀请车主</P>
 *
 */
public class InviteOwnerActivity extends AppCompatActivity implements BaseView{
    /**
     * These view fields are filled by InviteOwnerActivity_ViewBinding during ButterKnife.bind and
     * are null before that call.
     */
    ImageView ivWechatqr;
    Button bnInvite;
    TextView tvInvitedCord;
    LinearLayout llRule;
    FrameLayout root;
    TextView tvName;

    /**
     * Read from preferences in initView and sent as the key of the invite-code request.
     */
    private String stewardUserId;
    /**
     * Taken from the launching intent's "comName" extra, shown in tvName and forwarded to
     * ShareActivity.
     */
    private String comName;
    BasePresenter mPresenter;
    /**
     * Set from the invite-code response and null until then; it goes into both the QR scene and
     * the shared mini-program path.
     */
    private String spreadCode;
    /**
     * Becomes true only in the Glide callback and false again on a QR request failure; it decides
     * whether the invite button opens the share popup.
     */
    private boolean isQEReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in the application's activity list; onDestroy removes it again.
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_invite_owner);
        // Must follow setContentView, because the binding looks up views in the decor view;
        // initView reads tvName, so it must run after this line.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initTitle() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Makes the status bar translucent and paints it with the title-bar gradient drawable,
        // passing the page's root view.
        StatusBarUtil.setTranslucentForWindow(this, 255, StatusBarUtil.ColorResourseType.Rdrawable, R.drawable.bg_title_bar_gradient, findViewById(R.id.root));

    }

    private void initView() {
        stewardUserId = PrefserHelper.getStewardUserId();
        // The presenter must exist before getInviteCode, because both network subscriptions are
        // added to it.
        mPresenter = new BasePresenter(this);
        comName = getIntent().getStringExtra("comName");
        tvName.setText(comName);
        getInviteCode();
    }

    private void getInviteCode() {
        // First of two chained requests; the QR request needs the spread code that this one
        // returns.
        Observable<InviteCode> inviteCodeObservable = RetrofitWrapper.getApi(MineApi.class)
                .getInviteCode(new MineDto.InviteCodeRequest(stewardUserId).getQueryMap())
                .compose(new ApiTransformer<InviteCode>());
        // On failure a toast is shown and isQEReady stays false, so the invite button keeps
        // answering with the loading toast.
        mPresenter.addSubscription(inviteCodeObservable.subscribe(new ApiSubscriber<InviteCode>() {
            @Override
            public void onFailure(int resultCode, String message) {
                ToastUtils.showLong("获取邀请码失败");
            }

            @Override
            public void onSuccess(InviteCode inviteCode) {
                spreadCode = inviteCode.getSpreadCode();
                getQRImg(spreadCode);

            }
        }));
    }

    private void getQRImg(String spreadCode) {
        // Requests a QR code for the mini-program page pages/inviteRegist/inviteRegist with the
        // scene "c=" plus the spread code, so code AB12 gives the scene "c=AB12"; the response
        // carries an image URL, not the image itself.
        Observable<QRurl> inviteCodeObservable = RetrofitWrapper.getApi(MineApi.class)
                .getWxMiniCodeQR(new MineDto.WechatQRRequest("c=" + spreadCode, "pages/inviteRegist/inviteRegist", "stewardShareRegist").getQueryMap())
                .compose(new ApiTransformer<QRurl>());
        mPresenter.addSubscription(inviteCodeObservable.subscribe(new ApiSubscriber<QRurl>() {
            @Override
            public void onFailure(int resultCode, String message) {
                // Leaves the button in its loading state, so taps keep showing the loading toast.
                isQEReady = false;
                ToastUtils.showLong("获取微信二维码失败");
            }

            @Override
            public void onSuccess(QRurl qRurl) {
                // The response can arrive after the page is closed, and Glide refuses to start a
                // load for a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                loadQRImage(qRurl.getCodeUrl());

            }
        }));
    }

    private void loadQRImage(String codeUrl) {
        // A SimpleTarget is used instead of into(ImageView) so that one callback can set the ready
        // flag, publish the drawable and fill the view.
        Glide.with(this).load(codeUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                isQEReady = true;
                // The static copy stays set until this activity's onDestroy clears it.
                GlobalTemp.WECHAT_QR_INVITE = resource;
                if (ivWechatqr != null) {
                    ivWechatqr.setImageDrawable(resource);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
        // Clears the shared static drawable so it is not kept after this page is gone.
        GlobalTemp.WECHAT_QR_INVITE = null;
    }

    /**
     * The BaseView callbacks below do nothing on this page, so presenter messages and progress
     * requests have no visible effect here.
     */
    @Override
    public void alert(int messageId) {

    }

    @Override
    public void alert(CharSequence message) {

    }

    @Override
    public void showProgressDialog(CharSequence message) {

    }

    @Override
    public void onFailure(String msg, int showType, @Nullable String url) {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void setProgressMessage(CharSequence msg) {

    }

    @Override
    public void closePage() {

    }

    /**
     * Reports the page as alive only while it is neither finishing nor destroyed.
     */
    @Override
    public boolean isAlive() {
        return !this.isFinishing() && !this.isDestroyed();
    }

    /**
     * Click handler for bn_invite and tv_invited_cord; the view binding wires both views to it
     * through debouncing listeners.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_invite:
                if (isQEReady) {
                    showPopWindow();
                } else {
                    ToastUtils.showShort("二维码载入中");
                }

                break;
            case R.id.tv_invited_cord:
                // Builds the invited-record page URL from the JSP path plus H5 parameters made
                // from the stored phone, token and user id, then resolves it with
                // APIURL.returnUrl.
                final String url = APIURL.returnUrl("/views/pub/jsp/stewardInviteList.jsp" + Constants.getH5urlParam(PrefserHelper.getStewardMobilePhone(), PrefserHelper.getStewardUserToken(), PrefserHelper.getStewardUserId()));
                final boolean needSharePage = true;
                final String pageType = "PAGE_INVITED_RECORD";
                final String title = "邀请记录";
                startTo(url, title, needSharePage, pageType);
                break;
        }
    }

    /**
     * Opens WebViewActivity with the extras url, title, pageType and question_mask; question_mask
     * carries the needSharePage flag.
     */
    private void startTo(String url, String title, boolean needSharePage, String pageType) {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("question_mask", needSharePage);
        intent.putExtra("pageType", pageType);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void showPopWindow() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.share_popwindow_bottom, null);
        //设置PopupWindow弹出窗体的宽高
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable with a background drawable lets the popup take touches and lets the back
        // key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Anchored to the bound root view at the bottom, so root must already be bound when this
        // runs.
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        //微信好友
        LinearLayout llWechat = contentView.findViewById(R.id.ll_wechat);
        //微信朋友圈
        LinearLayout llWechatMoments = contentView.findViewById(R.id.ll_wechat_moments);
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share option starts its share first and then closes the sheet.
                showShare();
                popupWindow.dismiss();
            }
        });

        llWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share2wechatSpace();
                popupWindow.dismiss();

            }
        });
        //popupwindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        // Tapping the sheet's outer area closes it without sharing.
        LinearLayout llShare = contentView.findViewById(R.id.root_share);
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Moments sharing is handed to ShareActivity, which receives only comName.
     */
    private void share2wechatSpace() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("comName", comName);
        startActivity(intent);
    }

    private void showShare() {
        // With code AB12 the path is
        // /pages/inviteRegist/inviteRegist?spreadSecretCode=AB12&spreadSecretCodeShort=AB12, with
        // the same code in both parameters.
        String path = "/pages/inviteRegist/inviteRegist?spreadSecretCode=" + spreadCode + "&spreadSecretCodeShort=" + spreadCode;
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "www.qq.com"; // 网页链接
        // Release builds share the release mini-program, and debug builds share the preview
        // version.
        if (!AppConfigInfo.isDebug()) {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
        } else {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;//正式版:0，测试版:1，体验版:2
        }
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "邀请您注册获得我的专属服务";                    // 小程序消息title
        msg.description = "邀请您注册获得我的专属服务";               // 小程序消息desc
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.car_share_icon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 300, 240, true);

        // The original is recycled only after the 300x240 thumbnail has been made from its pixels.
        bmp.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, 32);  // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type plus the current time gives each request its own transaction id.
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // WXSceneSession sends the card to a chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The app id is registered with WeChat before sendReq so that the request is accepted.
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Returns the type followed by the current milliseconds, for example "miniProgram" plus
        // the millisecond count; a null type gives only the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
