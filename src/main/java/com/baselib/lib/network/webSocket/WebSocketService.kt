package com.baselib.lib.network.webSocket

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.baselib.lib.ext.util.logDebug
import com.baselib.lib.network.ApiHelper
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the app's WebSocket connections to the backend (one per url given to [connect]), opened
 * with ApiHelper's OkHttp client. Messages arrive on OkHttp's thread and are handed to the
 * listeners on the main looper. A socket that fails is opened again after a delay, at most
 * [MAX_RETRIES] times in a row; [connect] starts over.
 */
class WebSocketService : Service() {
    private val binder = WebSocketBinder(this)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<SocketMsgListener>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()

    /** bumped by connect/close: callbacks and retries of older connections are ignored */
    @Volatile private var generation = 0

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        close()
        listeners.clear()
        super.onDestroy()
    }

    fun addSocketListener(listener: SocketMsgListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeSocketListener(listener: SocketMsgListener) {
        listeners.remove(listener)
    }

    /** Closes the old sockets and opens one per url. */
    fun connect(vararg urls: String) {
        val gen = synchronized(this) {
            closeSockets()
            ++generation
        }
        urls.filter { it.isNotBlank() }.forEach { open(it, gen, 0) }
    }

    /** Closes every socket and cancels pending retries. */
    fun close() {
        synchronized(this) {
            generation++
            closeSockets()
        }
    }

    /** The sockets open now. */
    fun openSockets(): List<WebSocket> = sockets.toList()

    fun isConnected(): Boolean = sockets.isNotEmpty()

    /** Sends [text] on every open socket; returns how many took it. */
    fun send(text: String): Int = sockets.count { it.send(text) }

    private fun closeSockets() {
        mainHandler.removeCallbacksAndMessages(null)
        sockets.forEach { it.close(1000, "closed by client") }
        sockets.clear()
    }

    private fun open(url: String, gen: Int, attempt: Int) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            logDebug("bad ws url $url: $e", TAG, true)
            return
        }
        ApiHelper.getInstance().client.newWebSocket(request, object : WebSocketListener() {
            private fun current() = gen == generation

            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (!current()) {
                    webSocket.close(1000, "stale")
                    return
                }
                sockets.add(webSocket)
                onMain { listeners.forEach { it.onOpen(webSocket) } }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (!current()) return
                val msg = SocketMsgData.parse(text)
                onMain { if (current()) listeners.forEach { it.onMessage(webSocket, msg) } }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                sockets.remove(webSocket)
                if (current()) onMain { listeners.forEach { it.onClosed(webSocket, code, reason) } }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                val wasOpen = sockets.remove(webSocket)
                if (!current()) return
                logDebug("ws failure $url (${response?.code}): $t", TAG, true)
                onMain { listeners.forEach { it.onClosed(webSocket, response?.code ?: -1, t.toString()) } }
                // a socket that had opened starts its retry count afresh
                val next = if (wasOpen) 1 else attempt + 1
                if (next > MAX_RETRIES) return
                mainHandler.postDelayed({ if (current()) open(url, gen, next) }, RETRY_DELAY_MS * next)
            }
        })
    }

    private fun onMain(block: () -> Unit) {
        mainHandler.post(block)
    }

    companion object {
        private const val TAG = "WebSocketService"
        const val MAX_RETRIES = 3
        const val RETRY_DELAY_MS = 2000L
    }
}
