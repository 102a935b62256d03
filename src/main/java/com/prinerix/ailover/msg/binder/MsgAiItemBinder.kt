package com.prinerix.ailover.msg.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baselib.lib.util.ImageLoaderUtil
import com.drakeet.multitype.ItemViewBinder
import com.prinerix.ailover.ext.fullUrl
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.torletor.chatbot.R

/**
 * The companion's messages (ChatMsgBean.TYPE_AI). [simulateAi] is set in simulate mode only: its
 * avatar is shown next to each bubble. A tap on the row runs [onItemClick] (closes keyboard and
 * panel).
 */
class MsgAiItemBinder(
    private val onItemClick: () -> Unit,
    private val listener: MsgItemListener,
    private val simulateAi: SimpleAiInfoBean?,
    private val playingMsg: Any?,
) : ItemViewBinder<ChatMsgBean, MsgBubbleHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MsgBubbleHolder =
        MsgBubbleHolder(inflater.inflate(R.layout.item_msg_ai, parent, false))

    override fun onBindViewHolder(holder: MsgBubbleHolder, item: ChatMsgBean) {
        holder.bindContent(item, listener, isPlaying(playingMsg, item))
        if (simulateAi != null) {
            holder.avatar.visibility = View.VISIBLE
            ImageLoaderUtil.loadImage(holder.avatar, fullUrl(simulateAi.headPic))
        } else {
            holder.avatar.visibility = View.GONE
        }
        holder.itemView.setOnClickListener { onItemClick() }
    }
}
