/*
 * Maps any Throwable to an AppException with a code and a user-facing message, and keeps
 * e.toString() as the log text.
 */
package com.baselib.lib.network

import com.google.gson.JsonParseException
import java.io.IOException

/** Turns any failure into an AppException; isToast says whether the handler should show it. */
object ErrorConverter {
    const val NETWORK_ERROR = 1002
    const val PARSE_ERROR = 1001
    const val UNKNOWN = 1003

    /**
     * An AppException keeps its code and texts and only takes the new isToast. For example, a
     * SocketTimeoutException is an IOException, so it becomes code 1002.
     */
    fun convert(e: Throwable, isToast: Boolean): AppException = when (e) {
        is AppException -> AppException(e.errCode, e.errorMsg, e.errorLog, isToast)
        is IOException -> AppException(NETWORK_ERROR, "网络连接失败", e.toString(), isToast)
        is JsonParseException, is ClassCastException, is NullPointerException ->
            AppException(PARSE_ERROR, "数据解析错误", e.toString(), isToast)
        else -> AppException(UNKNOWN, e.message ?: "未知错误", e.toString(), isToast)
    }
}
