// Stand-in for the Tencent IM SDK's V2TIMManager / V2TIMMessageManager: the real SDK runs on its
// native libImSDK.so, which cannot load on a JVM (Robolectric). Same names and shapes as the SDK,
// only the members the app uses. Transport: the backend stand-in's WebSocket
// ("<config.serverUrl>?PHPSESSID=<userSig>"), JSON frames:
//   app -> server  {"type":"im.login"}
//                  {"type":"im.send","seq":n,"receiver":conv,"data":"<payload>"}
//                  {"type":"im.read","seq":n,"userID":conv}
//                  {"type":"im.history","seq":n,"userID":conv,"count":n,"lastMsgID":id|null}
//   server -> app  {"type":"im.ack","seq":n,"code":0,"desc":"..","msg":{..}|"msgs":[..]}
//                  {"type":"im.msg","msg":{..}}   a new message
//                  {"type":"im.kicked"}           the account signed in elsewhere
//   msg = {"msgID","timestamp","sender","userID","isSelf","data"}
package com.tencent.imsdk.v2

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

open class V2TIMManager protected constructor() {
    private val client = OkHttpClient()
    private var config: V2TIMSDKConfig? = null
    private var sdkListener: V2TIMSDKListener? = null
    private var socket: WebSocket? = null
    private val messageManager = V2TIMMessageManager(this)
    private val seq = AtomicInteger()
    private val pending = ConcurrentHashMap<Int, (JsonObject) -> Unit>()

    @Volatile
    var loginStatus = V2TIM_STATUS_LOGOUT
        private set

    @Volatile
    var loginUser: String? = null
        private set

    /**
     * Unlike the SDK, which loads its native library and identifies the app by sdkAppID, this stub
     * ignores context and sdkAppID, only stores config and listener, and reports success just when
     * config carries a serverUrl.
     */
    fun initSDK(context: Context?, sdkAppID: Int, config: V2TIMSDKConfig?, listener: V2TIMSDKListener?): Boolean {
        this.config = config
        sdkListener = listener
        return config?.serverUrl != null
    }

    fun getMessageManager(): V2TIMMessageManager = messageManager

    /**
     * The SDK checks userSig with its own servers. This stub instead passes userSig as the
     * PHPSESSID query parameter of the WebSocket URL.
     */
    @Synchronized
    fun login(userID: String, userSig: String, callback: V2TIMCallback?) {
        val url = config?.serverUrl
        if (url == null) {
            callback?.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized")
            return
        }
        socket?.close(1000, "relogin")
        loginStatus = V2TIM_STATUS_LOGINING
        sdkListener?.onConnecting()
        val sep = if ('?' in url) '&' else '?'
        socket = client.newWebSocket(Request.Builder().url("$url${sep}PHPSESSID=$userSig").build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // login() holds the lock until socket is assigned: wait for it before comparing
                if (synchronized(this@V2TIMManager) { webSocket !== socket }) return
                loginUser = userID
                loginStatus = V2TIM_STATUS_LOGINED
                webSocket.send("""{"type":"im.login"}""")
                sdkListener?.onConnectSuccess()
                callback?.onSuccess()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (synchronized(this@V2TIMManager) { webSocket === socket }) onFrame(text)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) =
                lost(webSocket, callback, t.toString())

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
                lost(webSocket, callback, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = lost(webSocket, callback, reason)
        })
    }

    /**
     * The SDK answers logout after the server replies and can report an error. This stub closes
     * the socket, calls onSuccess at once and never calls onError.
     */
    fun logout(callback: V2TIMCallback?) {
        val s = synchronized(this) { socket.also { socket = null } }
        s?.close(1000, "logout")
        loginStatus = V2TIM_STATUS_LOGOUT
        loginUser = null
        callback?.onSuccess()
    }

    /**
     * The SDK reconnects by itself after a dropped connection. This stub does not retry:
     * loginStatus falls to logout, and a new login is needed.
     */
    private fun lost(webSocket: WebSocket, callback: V2TIMCallback?, reason: String) {
        synchronized(this) {
            if (webSocket !== socket) return
            socket = null
        }
        val wasLogging = loginStatus == V2TIM_STATUS_LOGINING
        loginStatus = V2TIM_STATUS_LOGOUT
        failPending(ERR_CONNECT, reason)
        if (wasLogging) callback?.onError(ERR_CONNECT, reason) else sdkListener?.onConnectFailed(ERR_CONNECT, reason)
    }

    private fun failPending(code: Int, desc: String) {
        val error = JsonObject().apply { addProperty("code", code); addProperty("desc", desc) }
        pending.keys.toList().forEach { key -> pending.remove(key)?.invoke(error) }
    }

    private fun onFrame(text: String) {
        val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        when (frame.get("type")?.asString) {
            "im.ack" -> pending.remove(frame.get("seq")?.asInt ?: -1)?.invoke(frame)
            "im.msg" -> frame.getAsJsonObject("msg")?.let { messageManager.dispatch(toMessage(it)) }
            "im.kicked" -> {
                val s = synchronized(this) { socket.also { socket = null } }
                loginStatus = V2TIM_STATUS_LOGOUT
                failPending(ERR_KICKED, "kicked offline")
                s?.close(1000, "kicked")
                sdkListener?.onKickedOffline()
            }
        }
    }

    /** Sends a request frame; [onAnswer] gets its im.ack (or a local error with "code"). */
    internal fun request(frame: JsonObject, onAnswer: (JsonObject) -> Unit) {
        val s = socket
        if (s == null || loginStatus != V2TIM_STATUS_LOGINED) {
            onAnswer(JsonObject().apply { addProperty("code", ERR_NOT_LOGGED_IN); addProperty("desc", "not logged in") })
            return
        }
        val n = seq.incrementAndGet()
        frame.addProperty("seq", n)
        pending[n] = onAnswer
        if (!s.send(frame.toString())) pending.remove(n)?.invoke(JsonObject().apply { addProperty("code", ERR_CONNECT) })
    }

    internal fun toMessage(json: JsonObject) = V2TIMMessage().apply {
        msgID = json.get("msgID")?.takeUnless { it.isJsonNull }?.asString
        timestamp = json.get("timestamp")?.asLong ?: 0
        sender = json.get("sender")?.takeUnless { it.isJsonNull }?.asString
        userID = json.get("userID")?.takeUnless { it.isJsonNull }?.asString
        isSelf = json.get("isSelf")?.asBoolean ?: false
        customElem.data = json.get("data")?.takeUnless { it.isJsonNull }?.asString?.toByteArray()
    }

    companion object {
        const val V2TIM_STATUS_LOGINED = 1
        const val V2TIM_STATUS_LOGINING = 2
        const val V2TIM_STATUS_LOGOUT = 3

        const val ERR_SDK_NOT_INITIALIZED = 6013
        const val ERR_NOT_LOGGED_IN = 6014
        const val ERR_CONNECT = 9501
        const val ERR_KICKED = 6208

        private val instance by lazy { object : V2TIMManager() {} }

        @JvmStatic
        fun getInstance(): V2TIMManager = instance
    }
}

class V2TIMMessageManager internal constructor(private val manager: V2TIMManager) {
    private val listeners = CopyOnWriteArrayList<V2TIMAdvancedMsgListener>()

    fun addAdvancedMsgListener(listener: V2TIMAdvancedMsgListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeAdvancedMsgListener(listener: V2TIMAdvancedMsgListener) {
        listeners.remove(listener)
    }

    internal fun dispatch(msg: V2TIMMessage) = listeners.forEach { it.onRecvNewMessage(msg) }

    fun createCustomMessage(data: ByteArray): V2TIMMessage = V2TIMMessage().apply {
        customElem.data = data
        isSelf = true
        sender = manager.loginUser
        timestamp = System.currentTimeMillis() / 1000
    }

    /** Sends to a one-to-one conversation ([receiver]); on success the message has its msgID and server time. */
    fun sendMessage(
        message: V2TIMMessage, receiver: String?, groupID: String?, priority: Int,
        onlineUserOnly: Boolean, offlinePushInfo: Any?, callback: V2TIMValueCallback<V2TIMMessage>?,
    ) {
        // Unlike the SDK, groupID, priority, onlineUserOnly and offlinePushInfo are ignored here.
        // Only receiver and the custom element's bytes, decoded as a string in the platform
        // charset, are sent.
        val frame = JsonObject().apply {
            addProperty("type", "im.send")
            addProperty("receiver", receiver)
            addProperty("data", message.customElem.data?.let { String(it) })
        }
        manager.request(frame) { ack ->
            val code = ack.get("code")?.asInt ?: 0
            val sent = ack.getAsJsonObject("msg")
            if (code != 0 || sent == null) {
                callback?.onError(code, ack.get("desc")?.takeUnless { it.isJsonNull }?.asString)
            } else {
                val answer = manager.toMessage(sent)
                message.msgID = answer.msgID
                message.timestamp = answer.timestamp
                message.sender = answer.sender
                message.userID = receiver
                callback?.onSuccess(message)
            }
        }
    }

    fun markC2CMessageAsRead(userID: String, callback: V2TIMCallback?) {
        manager.request(JsonObject().apply { addProperty("type", "im.read"); addProperty("userID", userID) }) { ack ->
            val code = ack.get("code")?.asInt ?: 0
            if (code == 0) callback?.onSuccess() else callback?.onError(code, ack.get("desc")?.takeUnless { it.isJsonNull }?.asString)
        }
    }

    /** Up to [count] messages before [lastMsg] (the newest when null), oldest first. */
    fun getC2CHistoryMessageList(userID: String, count: Int, lastMsg: V2TIMMessage?, callback: V2TIMValueCallback<List<V2TIMMessage>>) {
        val frame = JsonObject().apply {
            addProperty("type", "im.history")
            addProperty("userID", userID)
            addProperty("count", count)
            addProperty("lastMsgID", lastMsg?.msgID)
        }
        manager.request(frame) { ack ->
            val code = ack.get("code")?.asInt ?: 0
            val list = ack.getAsJsonArray("msgs")
            if (code != 0 || list == null) callback.onError(code, ack.get("desc")?.takeUnless { it.isJsonNull }?.asString)
            else callback.onSuccess(list.map { manager.toMessage(it.asJsonObject) })
        }
    }
}
