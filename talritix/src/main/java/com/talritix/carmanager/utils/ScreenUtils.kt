/*
 * Converts px to dp, rounded: 301 px at density 2.0 gives 151.
 */
package com.talritix.carmanager.utils

import android.content.Context

object ScreenUtils {
    fun px2dip(context: Context, px: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (px / scale + 0.5f).toInt()
    }
}
