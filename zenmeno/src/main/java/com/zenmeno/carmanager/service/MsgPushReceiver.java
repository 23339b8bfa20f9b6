/*
 * Reacts to JPush broadcasts by branching on intent.getAction(). Registration and custom-message
 * actions are only logged, and an arriving notification posts a "msg+1" event on the default
 * EventBus. An opened notification launches a screen chosen from its extras JSON. When
 * businessType is "findCar" a web page is opened with the session values from Constants; any other
 * or absent businessType opens MessageTypeActivity with the original bundle. Actions not listed
 * fall through to a log line.
 */
package com.zenmeno.carmanager.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.home.message.MessageTypeActivity;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class MsgPushReceiver extends BroadcastReceiver {

    private static final String TAG = "MsgReceiver";

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The notification manager is fetched on the first broadcast this instance receives and
        // reused afterwards.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        Log.i(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle);

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.i(TAG, "JPush 用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.i(TAG, "接收到推送下来的自定义消息");

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.i(TAG, "接收到推送下来的通知");

            receivingNotification(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i(TAG, "用户点击打开了通知");
            // Gson returns null for a null extras string, which the null check below covers along
            // with a missing businessType.
            String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
            ExtrasInfo extrasInfo = new Gson().fromJson(extraJson,ExtrasInfo.class);
            if(extrasInfo != null && extrasInfo.businessType!= null && extrasInfo.businessType.equals("findCar")){
                Intent i = new Intent();
                i.setClass(context,WebViewActivity.class);
                // The steward name is URI-encoded because it may contain spaces, '&' or non-ASCII
                // text that would break the query string; the other values are appended as they
                // are.
                String url = "h5Page/dist/index.html#/findCar/findCar" + "?token=" + Constants.TOKEN +
                        "&stewardComId=" + Constants.STEWARDCOM_ID +
                        "&loginUserId=" + Constants.USER_ID +
                        "&partner=3000001" + "&clientVersion=" + AppConfigInfo.app_version
                        + "&stewardComName=" + Uri.encode(PrefserHelper.getStewardNickName());

                i.putExtra("url", APIURL.returnUrl(url));
                i.putExtra("title", "找车");
                i.putExtra("noCache", true);
                i.putExtra("pageType", "PAGE_FIND_CAR");
                // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP
                // reuses an existing instance by closing the activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }else{
                // 打开自定义的 Activity
                Intent i = new Intent(context, MessageTypeActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else {
            Log.i(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        Log.d(TAG, "title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        Log.d(TAG, "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        Log.d(TAG, "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        // Any subscriber to String events on the default bus receives this marker; the
        // notification fields above are only logged.
        EventBus.getDefault().post("msg+1");

    }


}
