/*
 * A Kotlin property delegate that stores Boolean, String, Int or Long values in the carmanager
 * preferences file. The runtime type of default picks the getter, and the type of the written
 * value picks the putter; any other type throws IllegalArgumentException. Each access fetches the
 * preferences from BaseApplication.instance, so that instance must be set first.
 */
package com.talritix.carmanager.utils

import android.content.Context
import android.content.SharedPreferences
import com.talritix.carmanager.base.BaseApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's shared preferences under [key]; [default] until first written.
 */
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        const val FILE_NAME = "carmanager"
    }

    private val prefs: SharedPreferences
        get() = BaseApplication.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // A null default matches none of the handled types, so reading it throws.
        when (default) {
            is Boolean -> getBoolean(key, default)
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            else -> throw IllegalArgumentException("unsupported preference type")
        } as T
    }

    /**
     * Writing null also throws, because null matches no branch.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The edit is committed with apply: it is visible in memory at once and reaches disk
        // asynchronously.
        with(prefs.edit()) {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                else -> throw IllegalArgumentException("unsupported preference type")
            }
        }.apply()
    }
}
