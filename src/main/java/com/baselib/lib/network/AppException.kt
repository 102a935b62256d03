package com.baselib.lib.network

/**
 * An error the app shows or handles: the server's code and message, or a local failure.
 * errorLog keeps the detail for the log.
 */
class AppException(
    val errCode: Int,
    val errorMsg: String?,
    val errorLog: String? = errorMsg,
    val showToast: Boolean = true,
) : Exception(errorMsg)
