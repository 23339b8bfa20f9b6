/*
 * Builds cold Kotlin flows around calls on the injected AppService, most of them turning a
 * response into UiState values for a collector. Each method fills a BaseRequest with key-value
 * pairs and passes its queryMap to the service. doSuccess emits UiState(data), and some methods
 * also emit UiState(error) through doError. Several emit a loading state first via onStart, run
 * upstream work on Dispatchers.IO, and turn thrown exceptions into an error UiState in catch. No
 * request is sent until a collector subscribes, and each collection repeats the requests.
 */
package com.talritix.carmanager.repositories

import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.api.AppService
import com.talritix.carmanager.api.BaseRequest
import com.talritix.carmanager.base.BaseApplication
import com.talritix.carmanager.base.BaseViewModel.UiState
import com.talritix.carmanager.base.ext.loge
import com.talritix.carmanager.bean.doError
import com.talritix.carmanager.bean.doSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class MainRepository(val service: AppService) {

    suspend fun checkPVersion() = flow {
        val request = BaseRequest()
        // Sends fixed operating system and business type codes, and no doError branch is attached
        // to this call.
        request.dataAdd("operatorSystem", "C")
        request.dataAdd("productBusiType", "3")
        service.checkPVersion(request.queryMap).doSuccess {
            emit(UiState(data = it))
        }
    }.onStart {
        emit(UiState(isLoading = true))
    }.flowOn(Dispatchers.IO).catch {
        it.message?.loge("HttpError:")
        emit(UiState(error = it.message))
    }

    suspend fun getMsgCount() = flow {
        val request = BaseRequest()
        // The phone is fetched through a separate service call before the count request, so a
        // failure there also ends in the catch branch.
        request.dataAdd(
            "messageRecPhone",
            service.querySensitivePhone().plain
        )
        request.dataAdd("stewardComId", AppApplication.stewardcomId)
        request.dataAdd("loginUserId", AppApplication.userId)

        service.getMsgCount(request.queryMap).doSuccess {
            emit(UiState(data = it))
        }
    }.flowOn(Dispatchers.IO).catch {
        it.message?.loge("HttpError:")
        emit(UiState(error = it.message))
    }

    suspend fun getStewardMessageTypes() = flow {
        val request = BaseRequest()
        request.dataAdd(
            "messageRecPhone",
            service.querySensitivePhone().plain
        )
        request.dataAdd("stewardComId", AppApplication.stewardcomId)
        service.getStewardMessageTypes(request.queryMap).doSuccess {
            emit(UiState(data = it))
        }.doError {
            emit(UiState(error = it))
        }

    }.onStart {
        emit(UiState(isLoading = true))
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState(error = it.message))
    }

    suspend fun getMsgPushList(page:Int, type:String) = flow {
        val request = BaseRequest()
        request.dataAdd(
            "messageRecPhone",
            service.querySensitivePhone().plain
        )
        request.dataAdd("stewardComId", AppApplication.stewardcomId)
        request.dataAdd("messageBusiType", type)
        // Pages hold ten items, and the page number is sent as given, so page 2 becomes pageIndex
        // "2".
        request.dataAdd("pageSize", "10")
        request.dataAdd("pageIndex", page.toString())

        service.getMsgPushList(request.queryMap).doSuccess {
            emit(UiState(data = it))
        }.doError {
            emit(UiState(error = it))
        }

    }.onStart {
        emit(UiState(isLoading = true))
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState(error = it.message))
    }

    suspend fun updateMessagePushForNotDetail(msgType:String) = flow<UiState<Any>> {
        val request = BaseRequest()
        // Type "2" sends only the phone, and every other type sends only the company id.
        when(msgType){
            "2"->{
                request.dataAdd(
                    "messageRecPhone",
                    service.querySensitivePhone().plain
                )
            }
            else->{
                request.dataAdd("stewardComId", AppApplication.stewardcomId)
            }
        }

        // The service result is not emitted, so collectors receive no values, and with no catch
        // any exception reaches the collector.
        service.updateMessagePushForNotDetail(request.queryMap)
    }

    suspend fun generateStsToken() = flow {
        val request = BaseRequest()
        service.generateStsToken(request.queryMap).doSuccess {
            emit(UiState(data = it))
        }.doError {
            emit(UiState(error = it))
        }
    }.flowOn(Dispatchers.IO).catch {
        emit(UiState(error = it.message))
    }
    /**
     * 检查是否有新版本
     */
    suspend fun getNewVersion() = flow{
        // Unlike checkPVersion, this sends operating system "A" and has no dispatcher, loading
        // state or catch, so it runs on the collector's context and exceptions propagate.
        val request = BaseRequest()
        request.dataAdd("operatorSystem","A")
        request.dataAdd("currentVersion",BaseApplication.appVersion)
        request.dataAdd("userId",AppApplication.userId)
        service.getNewVersion(request.queryMap).doSuccess {
            emit(UiState(data = it))
        }
    }
}
