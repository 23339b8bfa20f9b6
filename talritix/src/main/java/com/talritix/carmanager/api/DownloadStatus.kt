package com.talritix.carmanager.api

import java.io.File

/**
 * What a download reports: started, a percentage, the finished file, or the error that ended it.
 */
sealed class DownloadStatus {
    object Loading : DownloadStatus()
    data class Progress(val progress: Int) : DownloadStatus()
    data class Success(val file: File) : DownloadStatus()
    data class Error(val throwable: Throwable) : DownloadStatus()
}
