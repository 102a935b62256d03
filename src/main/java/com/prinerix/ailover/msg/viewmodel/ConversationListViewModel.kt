/*
 * Fetches the conversation list from PATH and publishes it through conversations, with refreshing
 * true while a load runs. The answer's data may arrive as untyped Gson maps, so it is written back
 * to JSON and parsed as a list of ConversationItemBean. Null data gives an empty list. On failure
 * the previous list stays, and the error is handled only when showError is set.
 */
package com.prinerix.ailover.msg.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.callback.livedata.BooleanLiveData
import com.baselib.lib.network.AppException
import com.baselib.lib.network.ErrorConverter
import com.google.gson.reflect.TypeToken
import com.prinerix.ailover.msg.beans.ConversationItemBean
import com.prinerix.ailover.net.ApiClient
import com.prinerix.ailover.util.ErrorUtils
import kotlinx.coroutines.launch

/** The chat tab: the user's conversations (GET [PATH]). */
class ConversationListViewModel : BaseViewModel() {
    val conversations = MutableLiveData<List<ConversationItemBean>>(emptyList())
    val refreshing = BooleanLiveData()

    fun load(showError: Boolean = true) {
        refreshing.value = true
        viewModelScope.launch {
            runCatching {
                val response = ApiClient.get<Any>(PATH)
                // A non-success code is turned into an exception, so it goes down the same failure
                // path as a network error.
                if (!response.isSuccess()) throw AppException(response.getResponseCode(), response.getResponseMsg())
                val json = ApiClient.gson.toJson(response.getResponseData() ?: emptyList<Any>())
                ApiClient.gson.fromJson<List<ConversationItemBean>>(json, object : TypeToken<List<ConversationItemBean>>() {}.type)
            }.onSuccess {
                conversations.value = it.orEmpty()
            }.onFailure {
                if (showError) ErrorUtils.handleError(ErrorConverter.convert(it, true), null)
            }
            // This runs after both success and failure, so the spinner always stops.
            refreshing.value = false
        }
    }

    companion object {
        const val PATH = "/v1/im/conversationList"
    }
}
