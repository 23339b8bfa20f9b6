package com.talritix.carmanager.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.talritix.carmanager.common.Constants
import com.talritix.carmanager.utils.LiveDataBus

/**
 * JPush's broadcasts: a custom message or a notification arriving means a new message, so the H5
 * shell is told "msg+1" and refreshes its unread count.
 */
class JPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.ACTION_NOTIFICATION_RECEIVED ->
                LiveDataBus.getInstance().with(Constants.ACTION).value = "msg+1"
        }
    }
}
