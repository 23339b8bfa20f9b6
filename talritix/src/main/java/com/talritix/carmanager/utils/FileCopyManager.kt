/*
 * Copies a content Uri's bytes into a file on a new background thread per call, through one
 * process-wide instance. A newer copyFromUri or a cancelCopy interrupts the running thread. The
 * field current decides whether a finishing thread reports its result or discards its file.
 */
package com.talritix.carmanager.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * Copies a content Uri to a file on a background thread, one copy at a time; the callback runs on
 * the main thread unless the copy was cancelled.
 */
class FileCopyManager private constructor() {

    companion object {
        private val instance = FileCopyManager()

        fun getInstance(): FileCopyManager = instance
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var current: Thread? = null

    fun copyFromUri(context: Context, uri: Uri, destFile: File, callback: (Boolean) -> Unit) {
        // Any running copy is interrupted first, so only the newest copy can report.
        cancelCopy()
        val resolver = context.applicationContext.contentResolver
        val thread = Thread {
            val me = Thread.currentThread()
            val ok = try {
                destFile.parentFile?.mkdirs()
                // A null stream from the resolver gives false.
                resolver.openInputStream(uri)?.use { input ->
                    destFile.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        // Interruption is checked between 64 KiB reads, so a cancel takes effect
                        // after at most one more chunk.
                        while (!me.isInterrupted) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                        }
                    }
                    // An interrupted copy counts as failed even if some bytes were written.
                    !me.isInterrupted
                } ?: false
            } catch (e: Exception) {
                false
            }
            // Only the thread that is still current reports, on the main thread. A replaced or
            // cancelled thread deletes its partial file and never calls the callback.
            if (current === me) {
                current = null
                mainHandler.post { callback(ok) }
            } else {
                destFile.delete()
            }
        }
        // current is set before start so that the thread's identity check finds itself.
        current = thread
        thread.start()
    }

    fun cancelCopy() {
        current?.interrupt()
        current = null
    }
}
