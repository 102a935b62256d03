/*
 * Shows the narration text of a plot message in its own centred layout. No listeners are set, so
 * the row does not react to taps. Each bind only copies the text.
 */
package com.prinerix.ailover.msg.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.torletor.chatbot.R

/** A story narration line (ChatMsgBean.TYPE_PLOT), centred across the list. */
class MsgPlotItemBinder : ItemViewBinder<ChatMsgBean, MsgPlotItemBinder.Holder>() {
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.tvMsgText)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_msg_plot, parent, false))

    override fun onBindViewHolder(holder: Holder, item: ChatMsgBean) {
        // A null text shows as an empty line rather than keeping a recycled value.
        holder.text.text = item.text
    }
}
