/*
 * Shows the prologue text and builds one tappable view per suggested line at each bind. Every
 * choice goes back through onSelect together with the row's bean.
 */
package com.prinerix.ailover.msg.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.torletor.chatbot.R

/**
 * The prologue (ChatMsgBean.TYPE_PROLOGUE): the text and the suggested first lines. Tapping a line
 * calls [onSelect] with it; "skip" calls it with null.
 */
class MsgPrologueItemBinder(
    private val onSelect: (ChatMsgBean, String?) -> Unit,
) : ItemViewBinder<ChatMsgBean, MsgPrologueItemBinder.Holder>() {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.tvMsgText)
        val options: LinearLayout = itemView.findViewById(R.id.layoutOptions)
        val skip: TextView = itemView.findViewById(R.id.tvSkip)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_msg_prologue, parent, false))

    override fun onBindViewHolder(holder: Holder, item: ChatMsgBean) {
        holder.text.text = item.text
        // An empty or missing prologue text hides the view, leaving only the options and skip.
        holder.text.visibility = if (item.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Needed because holders are recycled; without it, option views from earlier rows would
        // pile up.
        holder.options.removeAllViews()
        val inflater = LayoutInflater.from(holder.itemView.context)
        // Empty options add no views. Each view is inflated against the container for its layout
        // params but not attached, then added once.
        item.options.forEach { option ->
            val view = inflater.inflate(R.layout.item_msg_prologue_option, holder.options, false) as TextView
            view.text = option
            // The lambda captures this row's item, so a tap reports the bean it was bound to.
            view.setOnClickListener { onSelect(item, option) }
            holder.options.addView(view)
        }
        holder.skip.setOnClickListener { onSelect(item, null) }
    }
}
