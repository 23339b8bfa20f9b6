/*
 * Looks up the signed-in user's mobile number through a sensitive-user query, decrypts and checks
 * it, then uses it in three account-closure requests. Each repository method returns a cold flow
 * that repeats that lookup and then sends its own request. Each flow first emits a loading state,
 * then a data or error state. The requests run on the IO dispatcher. Any exception, including
 * those thrown by the lookup, ends in the catch block as an error state.
 */
package com.talritix.carmanager.repositories

import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.api.AppService
import com.talritix.carmanager.api.BaseRequest
import com.talritix.carmanager.base.BaseViewModel.UiState
import com.talritix.carmanager.base.ext.loge
import com.talritix.carmanager.bean.SensitivePhone
import com.talritix.carmanager.bean.SensitiveStewardUserQueryItem
import com.talritix.carmanager.bean.doError
import com.talritix.carmanager.bean.doSuccess
import com.talritix.carmanager.utils.AesCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

suspend fun AppService.querySensitivePhone(): SensitivePhone {
    // The id comes from j_user_id first, then from stored user info. A missing or non-numeric
    // value falls through to the next source, and the lookup throws if neither parses.
    val userId = AppApplication.j_user_id.toLongOrNull()
        ?: AppApplication.getStorageBean()?.userInfo?.userId?.toLongOrNull()
        ?: throw IllegalStateException("用户信息无效，请重新登录")

    val requestBody = BaseRequest().apply {
        dataAdd(
            "requests",
            listOf(
                SensitiveStewardUserQueryItem("stewardAppUser", listOf(userId))
            )
        )
    }
    val response = querySensitiveStewardUser(requestBody.queryMap)
    // Both codes must be zero; if either is nonzero, the lookup throws with the server message, or
    // with a default text when that message is null.
    if (response.retcode != 0 || response.errcode != 0) {

        throw IllegalStateException(response.message ?: "查询手机号失败")
    }

    // Only stewardAppUser groups are kept, and a null records list counts as empty.
    val stewardUsers = response.data
        ?.filter { data -> data.businessType == "stewardAppUser" }
        ?.flatMap { data -> data.records.orEmpty() }

    // The record must match the same userId used in the request, and an empty phone is treated as
    // not found.
    val mobilePhone = stewardUsers
        ?.firstOrNull { user -> user.suId == userId }
        ?.mobilePhone
        ?.takeIf { phone -> phone.isNotEmpty() }
        ?: throw IllegalStateException("未查询到当前用户手机号")
    // A null decrypt result becomes empty, so the length check below rejects it.
    val phone = AesCipher.decrypt(mobilePhone).orEmpty()

    // Exactly 11 characters, all ASCII digits, are required; a 10-digit result or one containing a
    // space is rejected.
    if (phone.length != 11 || phone.any { it !in '0'..'9' }) {
        throw IllegalStateException("查询返回的手机号格式错误")
    }
    // Both forms are kept because requests need different ones.
    return SensitivePhone(mobilePhone, phone)
}

class LogoffRepository(private val service:AppService) {

    suspend fun userLogoutValid() = flow<UiState<String>> {
        val phone = service.querySensitivePhone()
        val baseRequest = BaseRequest()
        // This request and postLogOff send the plain number, while sendCode sends the encrypted
        // one.
        baseRequest.dataAdd("mobileAccount",phone.plain)
        baseRequest.dataAdd("clientType","2")
        service.userLogoutValid(baseRequest.queryMap).doSuccess {d->
            emit(UiState(data = phone.plain))
        }.doError {
            e->
            emit(UiState(error = e))
        }
    }.onStart {
        //先发射初始值
        emit(UiState(isLoading = true))
    }.flowOn(Dispatchers.IO).catch {
        // The catch sits after flowOn, so it also receives lookup exceptions thrown upstream and
        // turns them into an error state.
        it.message?.loge("HttpError:")
        emit(UiState(error = it.message))
    }

    suspend fun sendCode() = flow<UiState<String>> {
        val phone = service.querySensitivePhone()
        val baseRequest = BaseRequest()
        baseRequest.dataAdd("mobileAccount",phone.cipher)
        baseRequest.dataAdd("codeType","3")
        service.sendCode(baseRequest.queryMap).doSuccess { d ->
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

    /**
     * The code argument is forwarded unchanged as validateCode.
     */
    suspend fun postLogOff(code: String) = flow<UiState<String>> {
        val phone = service.querySensitivePhone()
        val baseRequest = BaseRequest()
        baseRequest.dataAdd("mobileAccount",phone.plain)
        baseRequest.dataAdd("clientType","2")
        baseRequest.dataAdd("validateCode",code)
        service.postLogOff(baseRequest.queryMap).doSuccess { d ->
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
