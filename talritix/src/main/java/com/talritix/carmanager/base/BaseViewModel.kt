package com.talritix.carmanager.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talritix.carmanager.base.ext.loge
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * Runs [block] on the main thread in the view model's scope; an error it throws is logged, not
     * rethrown.
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                "${e.message}".loge("launchOnUI")
            }
        }
    }

    /**
     * One state of a request: loading, its data, or its error message.
     */
    class UiState<T>(
        val isLoading: Boolean = false,
        val data: T? = null,
        val error: String? = null
    ) {
        fun isSuccess(): T? = data

        fun isError(): String? = error
    }
}
