package com.talritix.carmanager.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapUtils {
    /** Decodes Base64 image data (without its "data:...;base64," prefix). */
    fun convertStringToBitmap(str: String): Bitmap? {
        val bytes = Base64.decode(str, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
