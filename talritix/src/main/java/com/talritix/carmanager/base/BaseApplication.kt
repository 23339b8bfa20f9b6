/*
 * Keeps a count of started activities, shared by the two lifecycle callbacks, to tell when the app
 * comes to the foreground and when it leaves it; subclasses do their setup in init and may
 * override the two hooks.
 */
package com.talritix.carmanager.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Sets [instance] and [appVersion] before [init], then reports when the first activity starts
 * ([onForeground]) and when the last one stops ([onBackground]).
 */
abstract class BaseApplication : Application() {

    companion object {
        lateinit var instance: Context
        var appVersion: String = ""
    }

    /**
     * Number of activities between onStart and onStop; only the callbacks below change it, and the
     * platform calls them on the main thread.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Going from activity A to B starts B before A stops, so the count moves 1, 2, 1
                // and neither hook fires; only 0 to 1 calls onForeground and only 1 to 0 calls
                // onBackground.
                if (startedActivities++ == 0) onForeground()
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) onBackground()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        init()
    }

    abstract fun init()

    open fun onForeground() {}

    open fun onBackground() {}
}
