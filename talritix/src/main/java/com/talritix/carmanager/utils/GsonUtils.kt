/*
 * Serializes any object to JSON through one shared default Gson.
 */
package com.talritix.carmanager.utils

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    fun toJson(any: Any): String = gson.toJson(any)
}
