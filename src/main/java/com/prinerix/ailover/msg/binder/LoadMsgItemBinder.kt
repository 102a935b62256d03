package com.prinerix.ailover.msg.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.prinerix.ailover.msg.beans.LoadMsgBean
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.torletor.chatbot.R

/**
 * The top row of the list (LoadMsgBean): its text, or "load more". In simulate mode ([simulateAi]
 * set) it shows the companion's intro instead.
 */
class LoadMsgItemBinder(private val simulateAi: SimpleAiInfoBean?) :
    ItemViewBinder<LoadMsgBean, LoadMsgItemBinder.Holder>() {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.tvMsgText)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_msg_load, parent, false))

    override fun onBindViewHolder(holder: Holder, item: LoadMsgBean) {
        holder.text.text = simulateAi?.intro?.takeIf { it.isNotEmpty() }
            ?: item.text?.takeIf { it.isNotEmpty() }
            ?: holder.itemView.context.getString(R.string.conv_load_more)
    }
}
