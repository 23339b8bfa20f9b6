/*
 * Fetches several pieces of app data (H5 version, message count, steward message types, an STS
 * token, an app-update URL) for the UI. Each public method runs the matching repository flow in
 * launchOnUI and posts every UiState it emits into a private mutable LiveData. Views read these
 * through read-only LiveData views of the same objects. The methods share no state and can be
 * called in any order. webViewState is a separate slot the web view can use to park its state.
 */
package com.talritix.carmanager.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talritix.carmanager.base.BaseViewModel
import com.talritix.carmanager.bean.H5VersionInfo
import com.talritix.carmanager.bean.MsgCountBean
import com.talritix.carmanager.bean.MsgTypeBean
import com.talritix.carmanager.bean.StsTokenInfo
import com.talritix.carmanager.bean.UpdateUrlBean
import com.talritix.carmanager.repositories.MainRepository
import com.talritix.carmanager.utils.EventLiveData

class MainViewModel(private val repository: MainRepository) : BaseViewModel() {

    /**
     * Each LiveData keeps only its latest state, and a newly attached observer receives that value
     * at once; the EventLiveData ones (the shell observes them anew with each view) hand it only
     * to the observers there when it is set.
     */
    private val _h5VersionState = MutableLiveData<UiState<H5VersionInfo>>()
    val h5VersionState: LiveData<UiState<H5VersionInfo>> = _h5VersionState

    fun checkPVersion() {
        launchOnUI {
            repository.checkPVersion()
                .collect {
                    // postValue may be called from any thread, but when several values are posted
                    // before the main thread runs, observers get only the last one; a loading
                    // state followed quickly by success may show only success.
                    _h5VersionState.postValue(it)
                }
        }
    }

    private val _msgCount = EventLiveData<UiState<MsgCountBean>>()
    val msgCount: LiveData<UiState<MsgCountBean>> = _msgCount

    fun getMsgCount(){
        launchOnUI {
            repository.getMsgCount().collect{
                _msgCount.postValue(it)
            }
        }
    }

    private val _messageTypeContent = MutableLiveData<UiState<List<MsgTypeBean>>>()
    val messageTypeContent: LiveData<UiState<List<MsgTypeBean>>> = _messageTypeContent

    fun getStewardMessageTypes() {
        launchOnUI {
            repository.getStewardMessageTypes().collect {
                _messageTypeContent.postValue(it)
            }
        }
    }

    private val _stsToken = EventLiveData<UiState<StsTokenInfo>>()
    val stsToken: LiveData<UiState<StsTokenInfo>> = _stsToken



    fun generateStsToken() {
        launchOnUI {
            repository.generateStsToken().collect {
                _stsToken.postValue(it)
            }
        }
    }

    private val _updateState = EventLiveData<UiState<UpdateUrlBean>>()
    val updateState: LiveData<UiState<UpdateUrlBean>> = _updateState

    fun getNewVersion() {
        launchOnUI {
            repository.getNewVersion().collect {
                _updateState.postValue(it)
            }
        }
    }

    // 为webView暂存webview的状态
    var webViewState: Bundle? = null
}
