package com.prinerix.ailover.msg.beans

/** The JSON payload of an IM custom message (also what the backend's history returns). */
data class CustomMsgBean(
    var msgType: Int = TYPE_TEXT,
    var text: String? = null,
    var voiceUrl: String? = null,
    /** voice length in seconds */
    var duration: Int = 0,
    var picUrl: String? = null,
    /** TYPE_NOTICE: the notice's parts (text, colour, link) */
    var notices: List<NoticeMsgItem>? = null,
    /** TYPE_PROLOGUE: the suggested first lines */
    var options: List<String>? = null,
    /** local send state; null for messages that came from the server */
    var nativeStates: NativeStates? = null,
) {
    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_VOICE = 2
        const val TYPE_PIC = 3
        const val TYPE_NOTICE = 4
        const val TYPE_TIP = 5
        const val TYPE_PLOT = 6
        const val TYPE_PROLOGUE = 7
    }
}

/** sendState: 0 sending, 1 sent, 2 failed */
data class NativeStates(var sendState: Int = SENDING) {
    companion object {
        const val SENDING = 0
        const val SENT = 1
        const val FAILED = 2
    }
}
