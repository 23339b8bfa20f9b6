/*
 * Sets up process-wide app state at launch and exposes it through companion members. The companion
 * keeps in-memory values (storage bean, H5 version, device id) alongside settings persisted
 * through Preference delegates. init() starts Koin, configures JPush, creates the notification
 * channel, starts Bugly and restores the storage bean, in that order. JPush data collection, the
 * device-id read and Bugly all wait on privacy_policy_ok, so they stay off until the user accepts
 * the policy.
 */
package com.talritix.carmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.talritix.carmanager.base.BaseApplication
import com.talritix.carmanager.base.ext.loge
import com.talritix.carmanager.bean.StorageBean
import com.talritix.carmanager.common.Constants
import com.talritix.carmanager.di.appModel
import com.talritix.carmanager.utils.DeviceIdManager
import com.talritix.carmanager.utils.Preference
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AppApplication : BaseApplication() {

    companion object {
        const val MAIN_NOTICE_CHANNEL_ID = "app_main_notice"


        /**
         * In-memory copy of the parsed storage JSON, filled in init(); setStorageBean changes only
         * this copy, not the persisted storage string.
         */
        private var storageBean: StorageBean? = null
        fun getStorageBean(): StorageBean? {
            return storageBean
        }

        fun setStorageBean(storageBean: StorageBean?) {
            Companion.storageBean = storageBean
        }

        private var h5Version = ""
        fun getH5Version(): String {
            return h5Version
        }

        fun setH5Version(h5Version: String) {
            Companion.h5Version = h5Version
        }

        private var myDeviceId = ""

        fun getMyDeviceId(): String = myDeviceId

        fun setMyDeviceId(value: String) {
            myDeviceId = value
        }

        /**
         * Lets initBuglyIfPrivacyGranted be called again later, e.g. after consent, while Bugly is
         * initialized at most once per process.
         */
        private var buglyInitialized = false

        fun initBuglyIfPrivacyGranted(application: AppApplication) {
            if (privacy_policy_ok && !buglyInitialized) {
                CrashReport.initCrashReport(
                    application.applicationContext,
                    "YOUR_BUGLY_APP_ID", false
                )
                buglyInitialized = true
            }
        }

        /**
         * Each property reads and writes a persisted value under the given key; the second
         * argument is the default when nothing is stored yet.
         */
        var new_user by Preference("new_user", true)
        var show_notification by Preference("show_notification", false)
        var privacy_policy_ok by Preference("privacy_policy_ok", false)
        var userId by Preference("user_id", "")
        var token by Preference("token", "")
        var stewardMobilePhone by Preference("steward_mobile_phone", "")
        var stewardcomId by Preference("stewardcom_id", "")
        var storage by Preference("storage", "")
        var j_user_id by Preference("j_user_id", "")
    }


    override fun init() {
        // System.getProperty returns null when the property is not set.
        Constants.SERVER = System.getProperty("carmanager.server")

        startKoin {
            androidContext(this@AppApplication)
            modules(appModel())
        }

        initJPush()
        createMainNoticeChannel()

        initBuglyIfPrivacyGranted(this)

        // Parsed only when storage holds non-blank text; malformed JSON makes Gson throw here
        // during startup.
        if (!storage.isBlank()) {
            storageBean = Gson().fromJson(storage, StorageBean::class.java)
        }
    }



    fun initJPush() {
        JPushInterface.setDebugMode(false)

        // Without consent, collection stays off and myDeviceId is not read, so it keeps whatever
        // value it already had.
        if (!privacy_policy_ok) {
            // 隐私合规前完全不采集任何设备信息
            JCollectionAuth.setAuth(this, false)
        } else {
            // 隐私合规后：开启采集
            JCollectionAuth.setAuth(this, true)
            // 在 JPush init 之前预取设备唯一 ID
            myDeviceId = DeviceIdManager(this).getUniqueDeviceId()
        }
        JPushInterface.init(this)
    }

    private fun createMainNoticeChannel() {
        // Notification channels exist only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        val channel = NotificationChannel(
            MAIN_NOTICE_CHANNEL_ID,
            "车务服务通知",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "车务订单、服务进度、年检保险保养等重要提醒"
            enableVibration(true)
            // Waits 0 ms, vibrates 250 ms, pauses 150 ms, then vibrates 250 ms.
            vibrationPattern = longArrayOf(0, 250, 150, 250)
            setSound(soundUri, audioAttributes)
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }

        val manager = getSystemService(NotificationManager::class.java)
        // If a channel with this id already exists, Android keeps the user-facing sound and
        // vibration settings from its first creation.
        manager.createNotificationChannel(channel)
    }

    override fun onForeground() {
        // Both lifecycle callbacks only write a log line.
        loge("onForeground", msg = "ktx")
    }

    override fun onBackground() {
        loge("onBackground", msg = "ktx")
    }
}
