/*
 * Invite screen that shows the shared invite QR image and a company name, then on the invite
 * button posts a picture of the screen's save area to the WeChat timeline. A click checks the
 * storage permissions: if both are held the area is saved through SaveScreenshotUtils, otherwise
 * they are requested. After that branch either way, the area is captured into bmp and
 * shareToWechatTimeline builds a thumbnail, wraps the image in an SDK message and sends it. The
 * bmp field carries the capture from the click handler into the share step.
 */
package com.zenmeno.carmanager.module.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.BitmapUtils;
import com.zenmeno.carmanager.common.utils.SaveScreenshotUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_wechatqr)
    ImageView ivWechatqr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.bn_invite)
    Button bnInvite;
    @BindView(R.id.rl_forsave)
    RelativeLayout rlForsave;
    /**
     * Set by each invite click and recycled inside shareToWechatTimeline, so it holds a usable
     * bitmap only between those two steps.
     */
    private Bitmap bmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharewechat);
        ButterKnife.bind(this);
        mTitleBar.setTitle("分享到朋友圈");
        // The image comes from the shared GlobalTemp holder, not from this intent.
        ivWechatqr.setImageDrawable(GlobalTemp.WECHAT_QR_INVITE);
        // Shows the "comName" extra; the text view gets null when the extra is absent.
        tvName.setText(getIntent().getStringExtra("comName"));
    }

    @OnClick(R.id.bn_invite)
    public void onViewClicked() {
        checkPermission_save();
    }


    @Override
    public void onFailure(String url, int code, String msg) {
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    private void checkPermission_save() {
        // Both storage permissions must be held for the save branch to run.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            SaveScreenshotUtils.GetandSaveCurrentImage(this, rlForsave);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.need_store),
                    1, perms);
        }
        // Runs after the branch whatever its outcome, so sharing is attempted with or without the
        // permissions.
        bmp = SaveScreenshotUtils.getViewBp(rlForsave);
        shareToWechatTimeline();

    }

    /**
     * to wechat share
     */
    private void shareToWechatTimeline() {
        // Thumbnail is scaled to 300 by 240 pixels from bmp before bmp is recycled, since a
        // recycled bitmap cannot be read.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 300, 240, true);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage(imgObj);
        // After this call bmp cannot be drawn or scaled again; the next click captures a fresh
        // one.
        bmp.recycle();

        // Thumbnail is turned into bytes by BitmapUtils and attached as the message's thumbData.
        byte[] bmpToByteArray = BitmapUtils.bmpToByteArray(thumb, 32);
        msg.thumbData = bmpToByteArray;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction id is "img" followed by the current time in milliseconds, so two sends in
        // different milliseconds get different ids.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Timeline scene posts to the user's feed rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(ShareActivity.this, "YOUR_WECHAT_APP_ID");

        // 将应用的appId注册到微信
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // The send result is only logged; the screen shows nothing to the user either way.
        boolean wxfalg = iwxapi.sendReq(req);
        LogUtils.i("wxfalg=" + wxfalg);
    }


    /**
     * With a null type the id is just the current millisecond count; otherwise the type is put in
     * front of it.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
