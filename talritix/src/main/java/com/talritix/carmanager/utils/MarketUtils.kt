/*
 * Checks whether an app is installed, through one shared instance.
 */
package com.talritix.carmanager.utils

import android.content.Context
import android.content.pm.PackageManager

class MarketUtils private constructor() {

    companion object {
        private val tools = MarketUtils()

        fun getTools(): MarketUtils = tools
    }

    /** True when the app [packageName] is installed. */
    fun isInstalled(packageName: String, context: Context): Boolean {
        return try {
            // The returned info is not used; only whether NameNotFoundException is thrown decides
            // the result.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
