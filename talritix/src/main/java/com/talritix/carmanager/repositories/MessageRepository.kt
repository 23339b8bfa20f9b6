/*
 * Fetches the message categories and paged message lists for the current phone and steward
 * company, and marks messages of a category as read. Each method looks up the phone through
 * querySensitivePhone, fills a BaseRequest, sends its queryMap and reports through a cold flow, so
 * nothing is sent until the flow is collected. The two fetching methods emit a loading state
 * first, run the request on the IO dispatcher and turn thrown exceptions into an error state.
 */
package com.talritix.carmanager.repositories

import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.api.AppService
import com.talritix.carmanager.api.BaseRequest
import com.talritix.carmanager.base.BaseViewModel.UiState
import com.talritix.carmanager.bean.MsgBean
import com.talritix.carmanager.bean.MsgTypeBean
import com.talritix.carmanager.bean.doError
import com.talritix.carmanager.bean.doSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * The service is the only dependency and carries every request; the repository keeps no state
 * between calls.
 */
class MessageRepository(private val service: AppService) {

    suspend fun getStewardMessageTypes(): Flow<UiState<List<MsgTypeBean>>> {
        return flow {
            val request = BaseRequest()
            val phone = service.querySensitivePhone()
            request.dataAdd("messageRecPhone", phone.plain)
            // The company id is read from AppApplication when the flow is collected, not when the
            // method is called.
            request.dataAdd("stewardComId", AppApplication.stewardcomId)

            service.getStewardMessageTypes(request.queryMap)
                .doSuccess {
                    emit(
                        UiState(
                            data = it
                        )
                    )
                }
                .doError {
                    emit(
                        UiState(
                            error = it
                        )
                    )
                }
        }.onStart {
            // The loading state is emitted before the phone lookup, so collectors see it even when
            // the request then fails.
            emit(UiState(isLoading = true))
        }.flowOn(Dispatchers.IO)
            .catch {
                emit(
                    UiState(
                        error = it.message
                    )
                )
            }
    }

    suspend fun getMsgPushList(page: Int, type: String): Flow<UiState<List<MsgBean>>> {
        return flow {
            var request = BaseRequest()
            val phone = service.querySensitivePhone()
            request.dataAdd("messageRecPhone", phone.plain)
            request.dataAdd("stewardComId", AppApplication.stewardcomId)
            request.dataAdd("messageBusiType", type)
            // Page size is fixed at 10, and page is passed through unchanged, so page 3 sends
            // pageIndex "3".
            request.dataAdd("pageSize", "10")
            request.dataAdd("pageIndex", page.toString())

            service.getMsgPushList(request.queryMap)
                .doSuccess {
                    emit(
                        UiState(
                            data = it
                        )
                    )
                }
                .doError {
                    emit(
                        UiState(
                            error = it
                        )
                    )
                }
        }.onStart {
            emit(UiState(isLoading = true))
        }.flowOn(Dispatchers.IO)
            .catch {
                emit(
                    UiState(
                        error = it.message
                    )
                )
            }
    }

    suspend fun updateMessagePushForNotDetail(msgType: String): Flow<UiState<Any>> {
        // There is no onStart, flowOn or catch here, so the call runs on the collector's
        // dispatcher and any exception reaches the collector.
        return flow<UiState<Any>> {
            val request = BaseRequest()
            val phone = service.querySensitivePhone()
            // types "2" and "3" are marked read by phone, the others by steward company
            if (msgType == "2" || msgType == "3") {
                request.dataAdd("messageRecPhone", phone.plain)
            } else {
                request.dataAdd("stewardComId", AppApplication.stewardcomId)
            }

            service.updateMessagePushForNotDetail(request.queryMap)
        }
    }

}
