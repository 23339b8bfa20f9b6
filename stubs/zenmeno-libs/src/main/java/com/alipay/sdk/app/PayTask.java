/* Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves: only the members this app calls. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The Alipay payment flow. No payment can be made here, so every order comes back unpaid, as when
 * the user leaves the cashier: resultStatus 6001.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
