package com.baselib.lib.network.webSocket

import okhttp3.WebSocket

/** Listens to the sockets of [WebSocketService]; every call comes on the main looper. */
open class SocketMsgListener {
    open fun onMessage(webSocket: WebSocket, msgData: SocketMsgData) {}

    open fun onOpen(webSocket: WebSocket) {}

    /** The socket is gone (closed or failed); the service may retry failed ones. */
    open fun onClosed(webSocket: WebSocket, code: Int, reason: String) {}
}
