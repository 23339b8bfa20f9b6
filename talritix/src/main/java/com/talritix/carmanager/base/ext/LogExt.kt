/*
 * Two error-level logging helpers: one with a String receiver and one taking a tag and a message.
 */
package com.talritix.carmanager.base.ext

import android.util.Log

fun String.loge(tag: String = "ktx") {
    Log.e(tag, this)
}

@JvmName("logeTagMsg")
fun loge(tag: String, msg: String) {
    Log.e(tag, msg)
}
