package com.talritix.carmanager.utils

import android.content.Context
import java.util.UUID

/**
 * A device id made once (a random UUID) and kept in the app's preferences, so it stays the same for
 * the installation without reading any hardware identifier.
 */
class DeviceIdManager(private val context: Context) {
    fun getUniqueDeviceId(): String {
        val prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        return prefs.getString("unique_device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("unique_device_id", it).apply()
        }
    }
}
