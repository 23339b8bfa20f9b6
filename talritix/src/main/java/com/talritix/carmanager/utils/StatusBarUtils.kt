package com.talritix.carmanager.utils

import android.content.Context

object StatusBarUtils {
    /** The status bar height in px (the framework's status_bar_height). */
    fun getHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
