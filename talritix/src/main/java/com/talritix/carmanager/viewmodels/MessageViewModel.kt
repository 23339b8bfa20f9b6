/*
 * Loads message types and paged message lists through the repository and exposes each as LiveData
 * of UiState. The first two methods start a coroutine with launchOnUI, collect a repository flow
 * and post each emitted state to a private MutableLiveData; observers watch only its read-only
 * view.
 */
package com.talritix.carmanager.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talritix.carmanager.base.BaseViewModel
import com.talritix.carmanager.bean.MsgBean
import com.talritix.carmanager.bean.MsgTypeBean
import com.talritix.carmanager.repositories.MessageRepository
import kotlinx.coroutines.flow.collect

class MessageViewModel(private val r: MessageRepository) : BaseViewModel() {

    private val _messageTypeContent: MutableLiveData<UiState<List<MsgTypeBean>>> = MutableLiveData()
    val messageTypeContent: LiveData<UiState<List<MsgTypeBean>>> get() = _messageTypeContent

    private val _messageList: MutableLiveData<UiState<List<MsgBean>>> = MutableLiveData()
    val messageList: LiveData<UiState<List<MsgBean>>> get() = _messageList


    fun getStewardMessageTypes() {
        launchOnUI {
            // postValue can merge values posted in quick succession, so observers may miss
            // intermediate states.
            r.getStewardMessageTypes().collect {
                _messageTypeContent.postValue(it)
            }
        }
    }

    /**
     * Every call writes to the same _messageList, so a new page or type replaces the previous list
     * rather than being appended to it.
     */
    fun getMsgPushList(page: Int, type: String) {
        launchOnUI {
            r.getMsgPushList(page, type).collect {
                _messageList.postValue(it)
            }
        }
    }


    fun updateMessagePushForNotDetail(msgType: String) {
        launchOnUI {
            // The emitted values are not needed; collecting only runs the request.
            r.updateMessagePushForNotDetail(msgType).collect()
        }
    }
}
