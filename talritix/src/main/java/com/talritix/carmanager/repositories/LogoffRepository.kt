package com.talritix.carmanager.repositories

import com.talritix.carmanager.api.AppService
import com.talritix.carmanager.api.BaseRequest
import com.talritix.carmanager.base.BaseViewModel.UiState
import com.talritix.carmanager.base.ext.loge
import com.talritix.carmanager.bean.doError
import com.talritix.carmanager.bean.doSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Each flow emits a loading state first, from onStart, and then a data or error state.
 */
class LogoffRepository(private val service:AppService) {

    suspend fun userLogoutValid() = flow<UiState<String>> {
        val phone = service.querySensitivePhone()
        val baseRequest = BaseRequest()
        baseRequest.dataAdd("mobileAccount",phone.plain)
        baseRequest.dataAdd("clientType","2")
        // On success the emitted data is the plain phone number, not the response body.
        service.userLogoutValid(baseRequest.getQueryMap()).doSuccess {d->
            emit(UiState(data = phone.plain))
        }.doError {
            e->
            emit(UiState(error = e))
        }
    }.onStart {
        //先发射初始值
        emit(UiState(isLoading = true))
    }.flowOn(Dispatchers.IO).catch {
        // This catch sits after flowOn, so it receives exceptions from querySensitivePhone and the
        // service call. The error state is still emitted when message is null; only the log is
        // skipped.
        it.message?.loge("HttpError:")
        emit(UiState(error = it.message))
    }

    suspend fun sendCode() = flow<UiState<String>> {
        val phone = service.querySensitivePhone()
        val baseRequest = BaseRequest()
        // Only this request sends the cipher form of the phone; userLogoutValid and postLogOff
        // send the plain form.
        baseRequest.dataAdd("mobileAccount",phone.cipher)
        baseRequest.dataAdd("codeType","3")
        service.sendCode(baseRequest.getQueryMap()).doSuccess { d ->
            emit(UiState(data = "success"))
        }.doError {
            e->
            emit(UiState(error = e))
        }
    }.onStart {
        emit(UiState(isLoading = true))
    }.flowOn(Dispatchers.IO).catch {
        it.message?.loge("HttpError:")
        emit(UiState(error = it.message))
    }

    suspend fun postLogOff(code: String) = flow<UiState<String>> {
        val phone = service.querySensitivePhone()
        val baseRequest = BaseRequest()
        baseRequest.dataAdd("mobileAccount",phone.plain)
        baseRequest.dataAdd("clientType","2")
        baseRequest.dataAdd("validateCode",code)
        service.postLogOff(baseRequest.getQueryMap()).doSuccess { d ->
            emit(UiState(data = "success"))
        }.doError {
            e->
            emit(UiState(error = e))
        }
    }.onStart {
        emit(UiState(isLoading = true))
    }.flowOn(Dispatchers.IO).catch {
        it.message?.loge("HttpError:")
        emit(UiState(error = it.message))
    }

}
