/*
 * Sends a bitmap as an image message through the WeChat Open SDK, either to a single chat or to
 * Moments. Both methods wrap a WXMediaMessage in a SendMessageToWX.Req with a time-stamped
 * transaction id, register the app id and send the request. They differ only in req.scene.
 */
package com.zenmeno.carmanager.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享工具类
 *
 */
public class SharePlatformUtils {

    /**
     * 分享到好友会话
     * @param context 领取Context
     * @param bitmap 需要分享的bitmap图片
     */
    public static void shareToFriend(Context context, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage();
        // The image object is built before recycle. After either method returns, the caller's
        // bitmap is recycled and must not be drawn or reused.
        msg.mediaObject = new WXImageObject(bitmap);
        bitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // WXSceneSession sends to one chat, while shareToTimeline uses WXSceneTimeline for the
        // Moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // registerApp runs before sendReq so the SDK associates the request with this app id.
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    /**
     * 分享到朋友圈
     * @param context 领取Context
     * @param bitmap 需要分享的bitmap图片
     */
    public static void shareToTimeline(Context context, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(bitmap);
        bitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    public static String buildTransaction(String s) {
        // Appends the current time in milliseconds to the prefix. For example, "img" at 1234 ms
        // gives "img1234", and a null prefix yields just the number.
        return (s == null) ? String.valueOf(System.currentTimeMillis()) :
                s + System.currentTimeMillis();
    }
}
