package com.prinerix.ailover.util

/** Conversation ids in analytics events. */
object ConvIdUtil {
    /** The event name for a conversation: "conv_" + the id's URL-safe Base64 (no padding). */
    fun encode(convId: String): String =
        "conv_" + android.util.Base64.encodeToString(convId.toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP)
}
