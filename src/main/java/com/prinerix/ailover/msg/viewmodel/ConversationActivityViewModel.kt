package com.prinerix.ailover.msg.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.ext.util.logE
import com.prinerix.ailover.net.ApiClient
import kotlinx.coroutines.launch

/** Shared by the conversation pages of one ConversationActivity. */
class ConversationActivityViewModel : BaseViewModel() {
    /** the mid of the conversation page on screen */
    val shownMid = MutableLiveData<String?>()

    /** the first conversation shown in this activity (it gets no banner ad) */
    var firstMid: String? = null
        private set

    fun onConversationShown(mid: String?) {
        if (mid.isNullOrEmpty()) return
        if (firstMid == null) firstMid = mid
        if (shownMid.value != mid) shownMid.value = mid
    }

    /** Tells the backend the user opened [mid] (it orders the conversation list by the last visit). */
    fun recordVisit(mid: String?) {
        if (mid.isNullOrEmpty()) return
        viewModelScope.launch {
            runCatching { ApiClient.post("/v1/im/visit", mapOf("mid" to mid)) }
                .onFailure { it.message?.logE(javaClass.simpleName) }
        }
    }
}
