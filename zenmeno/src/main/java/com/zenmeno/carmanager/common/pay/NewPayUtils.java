/*
 * Starts an Alipay payment on a new thread and reports the SDK's result map back through the
 * caller's Handler. The message has what = 1, which RechargePayActivity's handler matches as
 * SDK_PAY_FLAG. One shared instance is exposed through getNewPayUtils, although aliPay itself is
 * static.
 */
package com.zenmeno.carmanager.common.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * content: 支付接口
 */
public class NewPayUtils {

    private NewPayUtils(){}
    private static final NewPayUtils payUtils = new NewPayUtils();
     private String notifyUrl;
     private String total_fee;
     private String subject;
     private String body;
     private String out_trade_no;
     private Activity activity;


    public static NewPayUtils getNewPayUtils(){
        return payUtils;
    }

    public static void wxPay(Activity activity,WXMap map){
        wxPay(activity,map,"");
    }

    public static void wxPay(final Activity activity, WXMap map,String activity1) {
    }

    //支付宝支付
    public static void aliPay( final Activity activity,final String orderInfo, final Handler mHandler){
        // The SDK call runs on the separate thread started below. Its result reaches the caller
        // only as a message sent to mHandler, never as a return value.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                // what = 1 must equal the receiver's SDK_PAY_FLAG. obj carries the raw result map,
                // which PayResult parses on the receiving side.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };


        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


}
