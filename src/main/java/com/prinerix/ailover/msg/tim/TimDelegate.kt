package com.prinerix.ailover.msg.tim

import android.os.Handler
import android.os.Looper
import com.baselib.lib.ext.util.logDebug
import com.baselib.lib.network.ApiHelper
import com.baselib.lib.network.AppException
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.CustomMsgBean
import com.prinerix.ailover.net.ApiUrl
import com.prinerix.ailover.util.UserManager
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import config.AppConfigManager
import im.ImEventListener
import kotlinx.coroutines.suspendCancellableCoroutine
import userdata.userId
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The app's side of the IM: signs in with the session, sends and loads conversation messages,
 * hands new messages of the joined (open) conversations to the message listeners, keeps the total
 * unread count in appViewModel.unreadCount and reports a forced offline to the ImEventListeners.
 * Every callback reaches the app on the main thread.
 */
object TimDelegate {
    private const val TAG = "TimDelegate"
    private val main = Handler(Looper.getMainLooper())
    private val imListeners = CopyOnWriteArrayList<ImEventListener>()
    private val msgListeners = CopyOnWriteArrayList<(ChatMsgBean) -> Unit>()

    /** conversations open on screen: their new messages go to the message listeners */
    private val joined = CopyOnWriteArraySet<String>()

    private val manager get() = V2TIMManager.getInstance()

    /** the IM server signed in to */
    @Volatile
    private var imServerUrl: String? = null

    /** signed out by a sign-in elsewhere: only an explicit connect() signs in again */
    @Volatile
    private var kicked = false
    private val loginLock = Any()
    private val loginWaiters = ArrayList<(Boolean) -> Unit>()

    private val sdkListener = object : V2TIMSDKListener() {
        override fun onKickedOffline() {
            kicked = true
            main.post { imListeners.forEach { it.onForceOffline() } }
        }
    }

    private val recvListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            main.post {
                val bean = ChatMsgBean.fromIm(msg)
                if (bean != null && msg.userID in joined) msgListeners.forEach { it(bean) }
                refreshUnread()
            }
        }
    }

    /** Signs in to the IM with the session (again after a forced offline); no-op when signed out or already in. */
    fun connect() {
        if (!UserManager.isLogin()) return
        kicked = false
        val session = ApiHelper.getInstance().getCookie("PHPSESSID") ?: UserManager.loginInfo.sessionId
        val ws = AppConfigManager.instance.config?.ws?.firstOrNull()
            ?: (ApiUrl.baseUrl().replaceFirst("http", "ws") + "/ws")
        val status = manager.loginStatus
        if (ws == imServerUrl && status == V2TIMManager.V2TIM_STATUS_LOGINING) return
        if (ws == imServerUrl && status == V2TIMManager.V2TIM_STATUS_LOGINED && manager.loginUser == userId()) return
        imServerUrl = ws
        manager.initSDK(Utils.getApp(), 0, V2TIMSDKConfig().apply { serverUrl = ws }, sdkListener)
        manager.getMessageManager().addAdvancedMsgListener(recvListener)
        manager.login(userId(), session, object : V2TIMCallback {
            override fun onSuccess() {
                loginDone(true)
                main.post { refreshUnread() }
            }

            override fun onError(code: Int, desc: String?) {
                logDebug("login failed $code $desc", TAG, true)
                loginDone(false)
            }
        })
    }

    private fun loginDone(ok: Boolean) {
        val waiters = synchronized(loginLock) { loginWaiters.toList().also { loginWaiters.clear() } }
        waiters.forEach { it(ok) }
    }

    /** Signs in first when needed (not after a forced offline) and waits for it. */
    private suspend fun ensureLogin() {
        if (!kicked) connect()
        suspendCancellableCoroutine { cont ->
            val ready = synchronized(loginLock) {
                when (manager.loginStatus) {
                    V2TIMManager.V2TIM_STATUS_LOGINED -> true
                    V2TIMManager.V2TIM_STATUS_LOGINING -> {
                        loginWaiters.add { ok -> if (ok) cont.resume(Unit) else cont.resumeWithException(notConnected()) }
                        null
                    }
                    else -> false
                }
            }
            if (ready == true) cont.resume(Unit) else if (ready == false) cont.resumeWithException(notConnected())
        }
    }

    private fun notConnected() = AppException(V2TIMManager.ERR_NOT_LOGGED_IN, "消息服务未连接")

    fun addImEventListener(listener: ImEventListener) {
        if (listener !in imListeners) imListeners.add(listener)
    }

    fun removeImEventListener(listener: ImEventListener) {
        imListeners.remove(listener)
    }

    /** [listener] gets each new message of a joined conversation (imMsg.userID is its conversation). */
    fun addMessageListener(listener: (ChatMsgBean) -> Unit) {
        msgListeners.addIfAbsent(listener)
    }

    fun removeMessageListener(listener: (ChatMsgBean) -> Unit) {
        msgListeners.remove(listener)
    }

    fun joinConversations(convIds: List<String>, reason: String) {
        logDebug("join $convIds ($reason)", TAG)
        joined.addAll(convIds.filter { it.isNotEmpty() })
    }

    fun leaveConversations(convIds: List<String>, reason: String) {
        logDebug("leave $convIds ($reason)", TAG)
        joined.removeAll(convIds.toSet())
    }

    /** Marks the conversation read; the total unread is reloaded afterwards. */
    fun markMessageRead(convId: String) {
        if (convId.isEmpty()) return
        manager.getMessageManager().markC2CMessageAsRead(convId, object : V2TIMCallback {
            override fun onSuccess() {
                main.post { refreshUnread() }
            }

            override fun onError(code: Int, desc: String?) {
                logDebug("markRead $convId failed $code $desc", TAG)
            }
        })
    }

    fun markConversationRead(convId: String) = markMessageRead(convId)

    /** total unread -> appViewModel.unreadCount (the backend counts what the IM delivered) */
    private fun refreshUnread() {
        if (UserManager.isLogin()) appViewModel.loadStartupData()
    }

    /** A new, unsent message carrying [bean]. */
    fun createMessage(bean: CustomMsgBean): V2TIMMessage =
        manager.getMessageManager().createCustomMessage(GsonUtils.toJson(bean).toByteArray())

    /** Sends [msg] to [convId]; on return it has its msgID; throws AppException on failure. */
    suspend fun sendMessage(convId: String, msg: V2TIMMessage): V2TIMMessage {
        ensureLogin()
        return suspendCancellableCoroutine { cont ->
            manager.getMessageManager().sendMessage(msg, convId, null, 0, false, null, object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(t: V2TIMMessage) = cont.resume(t)
                override fun onError(code: Int, desc: String?) = cont.resumeWithException(AppException(code, desc ?: "发送失败"))
            })
        }
    }

    /** Up to [count] messages of [convId] before [last] (the newest when null), oldest first. */
    suspend fun loadMessages(convId: String, count: Int, last: V2TIMMessage?): List<ChatMsgBean> {
        ensureLogin()
        return suspendCancellableCoroutine { cont ->
            manager.getMessageManager().getC2CHistoryMessageList(convId, count, last, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(t: List<V2TIMMessage>) = cont.resume(t.mapNotNull { ChatMsgBean.fromIm(it) })
                override fun onError(code: Int, desc: String?) = cont.resumeWithException(AppException(code, desc ?: "加载失败"))
            })
        }
    }
}
