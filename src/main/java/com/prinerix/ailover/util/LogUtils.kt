package com.prinerix.ailover.util

import com.baselib.lib.ext.util.LogUtil

/** App-side log helpers taking the tag first (the conversation screen logs through these). */
fun logDebug(tag: String, msg: String) = LogUtil.log(msg, tag)

fun logInfo(tag: String, msg: String) = LogUtil.log(msg, tag)
