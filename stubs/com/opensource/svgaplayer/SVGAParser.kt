// Stand-in for the SVGAPlayer library (not served by the Maven registry here): loads SVGA files
// from the app's assets or from a URL and hands them to ParseCompletion as an SVGAVideoEntity.
// The bytes are really read (URLs on a background thread); they are not decoded. Results are
// delivered on the main looper. onError() is called when the source can't be read, is empty, or
// no Context has been given (shareParser().init(context) must run first, as in the library).
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class SVGAParser(context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    @Volatile
    private var context: Context? = context?.applicationContext

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromAssets(
        name: String,
        callback: ParseCompletion?,
        playCallback: PlayCallback? = null,
    ) {
        val ctx = context
        val bytes = try {
            ctx?.assets?.open(name)?.use { it.readBytes() }
        } catch (e: IOException) {
            null
        }
        deliver(name, bytes, callback, null)
    }

    /** Returns a function that cancels the download; a cancelled load reports nothing. */
    fun decodeFromURL(
        url: URL,
        callback: ParseCompletion?,
        playCallback: PlayCallback? = null,
    ): (() -> Unit)? {
        val cancelled = AtomicBoolean(false)
        executor.execute {
            val bytes = try {
                val connection = url.openConnection()
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                try {
                    connection.getInputStream().use { it.readBytes() }
                } finally {
                    (connection as? HttpURLConnection)?.disconnect()
                }
            } catch (e: IOException) {
                null
            }
            deliver(url.toString(), bytes, callback) { cancelled.get() }
        }
        return { cancelled.set(true) }
    }

    private fun deliver(
        source: String,
        bytes: ByteArray?,
        callback: ParseCompletion?,
        isCancelled: (() -> Boolean)?,
    ) {
        mainHandler.post {
            if (isCancelled?.invoke() == true || callback == null) return@post
            if (bytes == null || bytes.isEmpty()) {
                callback.onError()
            } else {
                callback.onComplete(SVGAVideoEntity(source, bytes))
            }
        }
    }

    companion object {
        private const val TIMEOUT_MS = 15_000

        private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "SVGAParser").apply { isDaemon = true }
        }

        private val shared = SVGAParser(null)

        fun shareParser(): SVGAParser = shared
    }
}
