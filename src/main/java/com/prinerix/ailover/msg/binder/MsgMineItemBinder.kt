/*
 * Builds the user's own chat rows on top of the shared bubble code. Each bind fills the content
 * through bindContent, then sets the avatar, the bubble background and the send-state mark, and
 * finally the row click. Every view state is set again on each bind because a recycled holder
 * still carries the values of the row it showed before.
 */
package com.prinerix.ailover.msg.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baselib.lib.util.ImageLoaderUtil
import com.drakeet.multitype.ItemViewBinder
import com.prinerix.ailover.ext.fullUrl
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.NativeStates
import com.torletor.chatbot.R
import userdata.UserInfo

/**
 * The user's own messages (ChatMsgBean.TYPE_MINE) with their send state: sending, or failed (a tap
 * on the mark asks [listener] to resend). [simulateUser] is set in simulate mode: the user's
 * avatar is shown. Map chat types 1 and 2 use their own bubble colour.
 */
class MsgMineItemBinder(
    private val onItemClick: () -> Unit,
    private val listener: MsgItemListener,
    private val simulateUser: UserInfo?,
    private val mapChatType: Int,
) : ItemViewBinder<ChatMsgBean, MsgBubbleHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MsgBubbleHolder =
        MsgBubbleHolder(inflater.inflate(R.layout.item_msg_mine, parent, false))

    override fun onBindViewHolder(holder: MsgBubbleHolder, item: ChatMsgBean) {
        // Own messages always pass false for playing, so their voice label always shows the
        // duration text, never the playing text.
        holder.bindContent(item, listener, false)
        if (simulateUser != null) {
            holder.avatar.visibility = View.VISIBLE
            ImageLoaderUtil.loadImage(holder.avatar, fullUrl(simulateUser.headPic))
        } else {
            holder.avatar.visibility = View.GONE
        }
        // mapChatType is fixed for the binder, so every row from one binder gets the same
        // background. It is still set on each bind so the holder's background never stays unset.
        holder.bubble.setBackgroundResource(
            if (mapChatType == 1 || mapChatType == 2) R.drawable.bg_bubble_map else R.drawable.bg_bubble_mine
        )
        // state is nullable, so a layout without tvMsgState skips this step. sendState counts a
        // message without native state as sent, and fromIm clears that state. So rows loaded from
        // the IM hide the mark.
        holder.state?.run {
            when (item.sendState) {
                NativeStates.SENDING -> {
                    visibility = View.VISIBLE
                    setText(R.string.msg_sending)
                    // Clears any resend tap left on a recycled holder that last showed a failed
                    // row.
                    setOnClickListener(null)
                }

                NativeStates.FAILED -> {
                    visibility = View.VISIBLE
                    setText(R.string.msg_failed)
                    setOnClickListener { listener.onResendClick(it, item) }
                }

                else -> visibility = View.GONE
            }
        }
        // Replaced on each bind, like every listener here.
        holder.itemView.setOnClickListener { onItemClick() }
    }
}
