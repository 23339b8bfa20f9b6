package com.zenmeno.carmanager.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenmeno.carmanager.auth.AuthActivity;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.data.PrefserHelper;

/**
 * Log-out and the phone dialer.
 */
public class SystemUtils {

    /**
     * Forgets the session (preferences and the session values in Constants), closes every screen
     * and opens the login screen.
     */
    public static void loginOut() {
        PrefserHelper.clearPrefser();
        Constants.USER_ID = "";
        Constants.TOKEN = "";
        Constants.STEWARDCOM_ID = "";
        Constants.STEWARDCOM_NAME = "";
        Constants.STEWARD_MOBILE_PHONE = "";
        Constants.CHARGEUSER_ID = "";
        Context context = MyApplication.getContext();
        MyApplication.getInstance().exit(false);
        Intent intent = new Intent(context, AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
