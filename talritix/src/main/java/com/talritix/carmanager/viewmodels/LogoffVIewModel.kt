/*
 * Drives an account logoff flow through three independent repository calls: a validity check,
 * sending a verification code, and submitting the logoff with that code. Each method launches a
 * coroutine, collects the repository's flow and posts every UiState to its own LiveData; the code
 * itself enforces no call order.
 */
package com.talritix.carmanager.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talritix.carmanager.base.BaseViewModel
import com.talritix.carmanager.repositories.LogoffRepository

class LogoffVIewModel(
    private val r: LogoffRepository
) : BaseViewModel() {

    private val _logoutValidState = MutableLiveData<UiState<String>>()
    val logoutValidState: LiveData<UiState<String>> = _logoutValidState
    fun userLogoutValid() {
        launchOnUI {
            // No job is kept, so repeated calls start parallel collections whose postings can
            // interleave.
            r.userLogoutValid().collect {
                // postValue keeps only the latest value if several arrive before the main thread
                // runs.
                _logoutValidState.postValue(it)
            }
        }
    }

    private val _sendCodeState = MutableLiveData<UiState<String>>()
    val sendCodeState: LiveData<UiState<String>> = _sendCodeState
    // 发送验证码
    fun sendCode() {
        launchOnUI {
            r.sendCode().collect {
                _sendCodeState.postValue(it)
            }
        }
    }

    private val _postLogOffState = MutableLiveData<UiState<String>>()
    val postLogOffState: LiveData<UiState<String>> = _postLogOffState

    // 提交注销
    fun postLogOff(code: String) {
        launchOnUI {
            r.postLogOff(code).collect {
                _postLogOffState.postValue(it)
            }
        }
    }



}
