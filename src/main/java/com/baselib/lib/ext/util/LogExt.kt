/*
 * Logging helpers that all go through LogUtil.log, under the tag "AiLover" unless another is
 * given.
 */
package com.baselib.lib.ext.util

import android.util.Log

const val TAG = "AiLover"

/** Logs through android.util.Log; debug lines only when forced. */
object LogUtil {
    fun log(msg: String, tag: String = TAG, force: Boolean = false) {
        // force selects error level; otherwise the line is logged at debug level.
        if (force) Log.e(tag, msg) else Log.d(tag, msg)
    }
}

/**
 * logE and loge always pass true, so they log at error level.
 */
fun String.logE(tag: String = TAG, force: Boolean = false) = LogUtil.log(this, tag, true)

fun String.loge(tag: String = TAG, force: Boolean = false) = LogUtil.log(this, tag, true)

/**
 * logMessage and printLog keep the default force, so they log at debug level.
 */
fun String.logMessage(tag: String = TAG) = LogUtil.log(this, tag)

fun String.logWithTag(tag: String, force: Boolean = false) = LogUtil.log(this, tag, force)

fun logDebug(msg: String, tag: String = TAG, force: Boolean = false) = LogUtil.log(msg, tag, force)

fun printLog(msg: String, tag: String = TAG) = LogUtil.log(msg, tag)
