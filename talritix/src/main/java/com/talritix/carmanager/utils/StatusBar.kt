package com.talritix.carmanager.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Lays the page under a transparent status bar ([translucent]), with dark icons when [darkText];
 * the page pads its own bar (vBar) by the status bar height.
 */
fun setStatusBar(activity: Activity, translucent: Boolean, darkText: Boolean, root: View) {
    val window = activity.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    if (translucent) {
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }
    if (darkText) {
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    window.decorView.systemUiVisibility = flags
    root.fitsSystemWindows = false
}

@JvmName("setActivityStatusBar")
fun Activity.setStatusBar(translucent: Boolean, darkText: Boolean, root: View) {
    setStatusBar(this, translucent, darkText, root)
}
