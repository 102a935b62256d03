package com.prinerix.ailover.msg.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.baselib.lib.util.ImageLoaderUtil
import com.prinerix.ailover.ext.fullUrl
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.torletor.chatbot.R

/** The views of a chat bubble row (item_msg_ai / item_msg_mine). */
class MsgBubbleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatar: ImageView = itemView.findViewById(R.id.ivMsgAvatar)
    val bubble: View = itemView.findViewById(R.id.layoutMsgBubble)
    val text: TextView = itemView.findViewById(R.id.tvMsgText)
    val voice: TextView = itemView.findViewById(R.id.tvMsgVoice)
    val pic: ImageView = itemView.findViewById(R.id.ivMsgPic)
    val state: TextView? = itemView.findViewById(R.id.tvMsgState)
}

/** Fills a bubble with the message's text, voice or picture. */
internal fun MsgBubbleHolder.bindContent(bean: ChatMsgBean, listener: MsgItemListener, playing: Boolean) {
    val hasText = !bean.text.isNullOrEmpty()
    text.visibility = if (hasText) View.VISIBLE else View.GONE
    text.text = bean.text
    val hasVoice = !bean.voiceUrl.isNullOrEmpty()
    voice.visibility = if (hasVoice) View.VISIBLE else View.GONE
    voice.text = itemView.context.getString(
        if (playing) R.string.msg_voice_playing else R.string.msg_voice_duration, bean.voiceDuration
    )
    voice.setOnClickListener { listener.onVoiceClick(it, bean) }
    val hasPic = !bean.picUrl.isNullOrEmpty()
    pic.visibility = if (hasPic) View.VISIBLE else View.GONE
    if (hasPic) ImageLoaderUtil.loadImage(pic, fullUrl(bean.picUrl))
    pic.setOnClickListener { listener.onPicClick(it, bean) }
    bubble.setOnLongClickListener { listener.onLongClick(it, bean) }
}

/**
 * Whether [bean] is the message being played: [playingMsg] is what the view model hands over (a
 * LiveData or a value; a message, its id or its voice url).
 */
internal fun isPlaying(playingMsg: Any?, bean: ChatMsgBean): Boolean {
    val value = if (playingMsg is LiveData<*>) playingMsg.value else playingMsg
    return when (value) {
        null -> false
        is ChatMsgBean -> value === bean || value.msgId == bean.msgId
        is String -> value.isNotEmpty() && (value == bean.msgId || value == bean.voiceUrl)
        else -> false
    }
}
