/*
 * Checks runtime permissions for a context and reports whether all requested ones are granted.
 */
package com.talritix.carmanager.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun hasSelfPermissions(context: Context, vararg permissions: String): Boolean {
        // all stops at the first denied permission, and it returns true when no permission is
        // passed.
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }
}
