package com.prinerix.ailover.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.callback.livedata.EventLiveData
import com.blankj.utilcode.util.DeviceUtils
import com.prinerix.ailover.aiApp
import com.prinerix.ailover.config.UserBaseConfig
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.net.ApiClient
import com.prinerix.ailover.util.UserManager
import config.AppInfo
import config.AppState
import kotlinx.coroutines.launch
import userdata.LoginInfo

/** App-wide state and events, shared by every screen (see AiApp.appViewModel). */
class AppViewModel : BaseViewModel() {
    /** total unread IM messages, shown on the chat tab */
    val unreadCount = EventLiveData<Int>()
    val tabSwitchEvent = EventLiveData<Int>()
    val refreshDiyEvent = EventLiveData<Boolean>()

    /** the id (as a string) of a deleted DIY companion */
    val deleteDiyEvent = EventLiveData<String>()
    val refreshMsgEvent = EventLiveData<Boolean>()
    val msgUpdateEvent = EventLiveData<ChatMsgBean>()

    /** a new chat background (url) for the open conversation */
    val chatBgEvent = EventLiveData<String?>()

    /** the conversation id that has a new outfit */
    val newDressEvent = EventLiveData<String>()
    val vipChangeEvent = EventLiveData<Boolean>()
    val userInfoEvent = EventLiveData<LoginInfo>()
    val configEvent = EventLiveData<UserBaseConfig>()

    /** the mid of a conversation that changed */
    val conversationEvent = EventLiveData<String>()
    val showAdIcon = MutableLiveData(true)

    /** Reloads the user (and VIP state) from /v1/user/info. */
    fun refreshUserInfo() {
        viewModelScope.launch {
            runCatching { ApiClient.get<LoginInfo>("/v1/user/info") }.onSuccess { response ->
                if (!response.isSuccess()) return@onSuccess
                val old = UserManager.loginInfo
                val info = response.responseData ?: return@onSuccess
                UserManager.save(info.copy(sessionId = old.sessionId))
                userInfoEvent.value = UserManager.loginInfo
                if (old.vip?.isVip != info.vip?.isVip) vipChangeEvent.value = info.vip?.isVip == true
            }
        }
    }

    /** Love master: starts simulate mode [type] with [mid] on the backend; that conversation reloads. */
    fun startSimulate(type: Int, isBoy: Boolean, mid: String, onDone: () -> Unit) {
        viewModelScope.launch {
            runCatching { ApiClient.post("/v1/simulate/start", mapOf("type" to type, "isBoy" to isBoy, "mid" to mid)) }
                .onSuccess { if (it.isSuccess()) { conversationEvent.value = mid; onDone() } else it.showMsg() }
        }
    }

    /** Loads the startup config (simulate modes) into AiApp.appState. */
    fun loadStartupConfig() {
        viewModelScope.launch {
            runCatching { ApiClient.get<AppState>("/v1/app/startupConfig") }.onSuccess {
                if (it.isSuccess()) aiApp().appState.value = it.responseData
            }
        }
    }

    /** Loads the startup data: the unread count. */
    fun loadStartupData() {
        viewModelScope.launch {
            runCatching { ApiClient.get<Double>("/v1/im/unreadCount") }.onSuccess {
                if (it.isSuccess()) unreadCount.value = it.responseData?.toInt() ?: 0
            }
        }
    }

    fun reportDevice() {
        viewModelScope.launch {
            runCatching {
                ApiClient.post("/v1/app/reportDevice", mapOf("client" to AppInfo.clientInfo(), "model" to DeviceUtils.getModel()))
            }
        }
    }

    fun uploadPushId(pushId: String) {
        viewModelScope.launch {
            runCatching { ApiClient.post("/v1/app/uploadPushId", mapOf("pushId" to pushId)) }
        }
    }
}
