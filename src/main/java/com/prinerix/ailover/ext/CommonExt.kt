package com.prinerix.ailover.ext

import android.os.SystemClock
import android.view.View
import com.prinerix.ailover.net.ApiUrl

/**
 * A click listener that ignores clicks coming within [interval] ms of the last one it handled
 * (double taps open a page or a dialog once).
 */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < interval) return@setOnClickListener
        lastClick = now
        action(it)
    }
}

/**
 * A backend path as an absolute URL: null or blank gives "", absolute URLs (http, https) pass
 * through, a relative path ("upload/a.png" or "/upload/a.png") is put under the backend's base URL.
 */
fun String?.toFullUrl(): String {
    if (isNullOrBlank()) return ""
    if (startsWith("http://") || startsWith("https://")) return this
    return ApiUrl.url(if (startsWith("/")) this else "/$this")
}

/** [toFullUrl] as a function. */
fun fullUrl(path: String?): String = path.toFullUrl()
