package com.talritix.carmanager.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talritix.carmanager.api.DownloadManager
import com.talritix.carmanager.api.DownloadStatus
import com.talritix.carmanager.base.BaseViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch

/**
 * Cancel any earlier download first, so only one flow posts into downloadStatus at a time.
 */
class DownloadViewModel(val downloadManager: DownloadManager) : BaseViewModel() {


    private val _downloadStatus = MutableLiveData<DownloadStatus>(DownloadStatus.Loading)
    val downloadStatus: LiveData<DownloadStatus> = _downloadStatus

    private var downloadJob: Job? = null

    fun startDownload(url: String) {

        downloadJob?.cancel()
        downloadJob = launchOnUI {
            downloadManager.downloadFile(url)
                .catch { e ->
                    _downloadStatus.postValue(DownloadStatus.Error(e))
                }
                .collect { status ->
                    _downloadStatus.postValue(status)
                }
        }
    }

    fun cancelDownload() {
        if (downloadJob?.isActive != true) return
        downloadJob?.cancel()
        downloadManager.cancelDownload()
        // The cancelled job emits nothing more, so the cancellation is reported here as an Error;
        // it is posted so that it replaces any progress value still queued for the main thread.
        _downloadStatus.postValue(DownloadStatus.Error(CancellationException("取消下载")))
    }

}
