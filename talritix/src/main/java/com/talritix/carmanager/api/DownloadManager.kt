/*
 * Streams one URL into a file as a cold Flow: nothing runs until it is collected, and each
 * collection sends a new request on Dispatchers.IO. It emits Loading, a Progress for each new
 * whole percent, then Success; a failed status, a missing body or a cancel ends the flow with an
 * exception, not an Error value.
 */
package com.talritix.carmanager.api

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file (the new APK) into the app's Download folder, reporting its progress.
 */
class DownloadManager(private val context: Context) {

    private val client = OkHttpClient()
    private var call: Call? = null

    fun downloadFile(url: String): Flow<DownloadStatus> = flow {
        emit(DownloadStatus.Loading)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        // The name is the URL's last path segment without its query, so one ending "/car.apk?v=3"
        // gives car.apk; an empty segment gives download.apk, and an existing file of that name is
        // overwritten.
        val file = File(dir, url.substringAfterLast('/').substringBefore('?').ifEmpty { "download.apk" })
        val newCall = client.newCall(Request.Builder().url(url).build())
        call = newCall
        newCall.execute().use { response ->
            if (!response.isSuccessful) throw IOException("下载失败：${response.code()}")
            val body = response.body() ?: throw IOException("下载失败")
            val total = body.contentLength()
            var done = 0L
            var last = -1
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // A whole percent, emitted only when it changes: a total of 1,000,000
                        // bytes with 250,000 done gives 25. An unknown length (-1) keeps it at 0,
                        // so one Progress(0) appears.
                        val progress = if (total > 0) (done * 100 / total).toInt() else 0
                        if (progress != last) {
                            last = progress
                            emit(DownloadStatus.Progress(progress))
                        }
                    }
                }
            }
        }
        emit(DownloadStatus.Success(file))
    }.flowOn(Dispatchers.IO)

    fun cancelDownload() {
        // Cancelling makes the blocking execute or read throw IOException, which ends the flow
        // being collected.
        call?.cancel()
        call = null
    }
}
