/*
 * Writes a bitmap into the shared image collection through MediaStore. When writing fails or
 * throws, the inserted row is removed so no empty entry stays behind.
 */
package com.talritix.carmanager.utils

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

/**
 * Saves [bitmap] as a JPEG in the gallery (Pictures); the new image's Uri, or null when it failed.
 */
fun saveBitmap2Gallery(activity: Activity, bitmap: Bitmap?): Uri? {
    if (bitmap == null) return null
    val values = ContentValues().apply {
        // Two saves in the same millisecond get the same display name.
        put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH is a MediaStore column only from API 29.
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    val resolver = activity.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    return try {
        // compress returns false when encoding fails, and a null stream also counts as not saved.
        val saved = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        if (saved) uri else {
            // The row inserted before writing is deleted so the gallery keeps no broken image.
            resolver.delete(uri, null, null)
            null
        }
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        null
    }
}
