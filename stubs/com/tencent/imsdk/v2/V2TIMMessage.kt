// Stand-in for the Tencent IM SDK's V2TIM API (com.tencent.imsdk:imsdk): the real SDK runs on its
// native libImSDK.so, which cannot load on a JVM (Robolectric), and without it a V2TIMMessage has
// no custom element. Only the classes and members the app uses are here, with the SDK's names.
// See V2TIMManager.kt for how messages travel (the backend stand-in's WebSocket).
package com.tencent.imsdk.v2

/** A message; the app only uses custom messages (a JSON payload in [customElem]). */
class V2TIMMessage {
    /** set by the server when the message is sent or received; null for an unsent message */
    var msgID: String? = null
        internal set

    /** seconds */
    var timestamp: Long = 0
        internal set

    /** the sender's user id */
    var sender: String? = null
        internal set

    /** the peer of a one-to-one conversation (the conversation the message belongs to) */
    var userID: String? = null
        internal set

    /** true when the signed-in user sent it */
    var isSelf: Boolean = false
        internal set

    var customElem: V2TIMCustomElem = V2TIMCustomElem()
        internal set
}

class V2TIMCustomElem {
    var data: ByteArray? = null
}

/** The SDK's result callbacks. */
interface V2TIMCallback {
    fun onSuccess()
    fun onError(code: Int, desc: String?)
}

interface V2TIMValueCallback<T> {
    fun onSuccess(t: T)
    fun onError(code: Int, desc: String?)
}

/** Connection and sign-in events. */
abstract class V2TIMSDKListener {
    open fun onConnecting() {}
    open fun onConnectSuccess() {}
    open fun onConnectFailed(code: Int, error: String?) {}

    /** the same account signed in elsewhere */
    open fun onKickedOffline() {}
}

abstract class V2TIMAdvancedMsgListener {
    open fun onRecvNewMessage(msg: V2TIMMessage) {}
}

class V2TIMSDKConfig {
    /** stand-in only: the IM server's WebSocket URL (the real SDK knows its servers) */
    var serverUrl: String? = null
}
