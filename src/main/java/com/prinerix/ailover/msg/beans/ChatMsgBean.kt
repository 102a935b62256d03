package com.prinerix.ailover.msg.beans

import com.blankj.utilcode.util.GsonUtils
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * One row of the conversation list: the IM message and its decoded payload. [itemType] picks the
 * item binder (the order of the fragment's `register(ChatMsgBean).to(...)`).
 */
class ChatMsgBean(
    var itemType: Int,
    val imMsg: V2TIMMessage,
    var customMsgBean: CustomMsgBean? = null,
) {
    val msgId: String get() = imMsg.msgID ?: ""
    val isSelf: Boolean get() = imMsg.isSelf

    /** seconds, as the IM gives it */
    val time: Long get() = imMsg.timestamp
    val msgType: Int get() = customMsgBean?.msgType ?: CustomMsgBean.TYPE_TEXT
    val text: String? get() = customMsgBean?.text
    val voiceUrl: String? get() = customMsgBean?.voiceUrl

    /** seconds */
    val voiceDuration: Int get() = customMsgBean?.duration ?: 0
    val picUrl: String? get() = customMsgBean?.picUrl
    val notices: List<NoticeMsgItem> get() = customMsgBean?.notices.orEmpty()
    val options: List<String> get() = customMsgBean?.options.orEmpty()

    /** 0 sending, 1 sent, 2 failed; a message without native state counts as sent */
    val sendState: Int get() = customMsgBean?.nativeStates?.sendState ?: NativeStates.SENT

    /** Writes the payload back into the IM message (after a state change). */
    fun syncToIm() {
        imMsg.customElem.data = GsonUtils.toJson(customMsgBean).toByteArray()
    }

    companion object {
        const val TYPE_AI = 0
        const val TYPE_MINE = 1
        const val TYPE_PLOT = 2
        const val TYPE_NOTICE = 3
        const val TYPE_TIP = 4
        const val TYPE_PROLOGUE = 5

        /** Decodes an IM message; null when it carries no payload this app understands. */
        fun fromIm(msg: V2TIMMessage): ChatMsgBean? {
            val data = msg.customElem?.data ?: return null
            val bean = runCatching { GsonUtils.fromJson(String(data), CustomMsgBean::class.java) }.getOrNull()
                ?: return null
            // a message the IM delivered or stored was sent, whatever local state it was sent with
            bean.nativeStates = null
            return ChatMsgBean(itemTypeOf(bean, msg.isSelf), msg, bean)
        }

        fun itemTypeOf(bean: CustomMsgBean, isSelf: Boolean): Int = when (bean.msgType) {
            CustomMsgBean.TYPE_PLOT -> TYPE_PLOT
            CustomMsgBean.TYPE_NOTICE -> TYPE_NOTICE
            CustomMsgBean.TYPE_TIP -> TYPE_TIP
            CustomMsgBean.TYPE_PROLOGUE -> TYPE_PROLOGUE
            else -> if (isSelf) TYPE_MINE else TYPE_AI
        }
    }
}
