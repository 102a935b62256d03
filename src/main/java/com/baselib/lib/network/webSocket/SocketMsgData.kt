package com.baselib.lib.network.webSocket

import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * One message from the backend's WebSocket: {"type":"...","data":...}. [data] is the payload as
 * Gson reads it into Any (LinkedTreeMap, ArrayList, Double, String, Boolean) or null; a text that
 * is not a JSON object arrives with an empty [type] and the text as [data]. [raw] is the text as
 * received.
 */
data class SocketMsgData(
    val type: String = "",
    val data: Any? = null,
    val raw: String = "",
) {
    /** The payload as JSON text ("null" when there is none). */
    fun dataJson(): String = gson.toJson(data)

    /** The payload read as [cls], or null when there is none or it does not fit. */
    fun <T> dataAs(cls: Class<T>): T? = data?.let { runCatching { gson.fromJson(dataJson(), cls) }.getOrNull() }

    companion object {
        private val gson = Gson()

        fun parse(text: String): SocketMsgData {
            val obj = runCatching { JsonParser.parseString(text) }.getOrNull()
                ?.takeIf { it.isJsonObject }?.asJsonObject
                ?: return SocketMsgData("", text, text)
            val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
            val data = obj.get("data")?.takeUnless { it.isJsonNull }?.let { gson.fromJson(it, Any::class.java) }
            return SocketMsgData(type, data, text)
        }
    }
}
