package com.baselib.lib.network.webSocket

import android.os.Binder

/** What [WebSocketService.onBind] hands out (in-process only). */
class WebSocketBinder(private val service: WebSocketService) : Binder() {
    fun getService(): WebSocketService = service

    /** Closes the old sockets and opens one per url. */
    fun connect(vararg urls: String) = service.connect(*urls)
}
