/*
 * Turns a notice or tip message into one styled, tappable text. onBindViewHolder picks the parts
 * and reads the parameters afresh on each bind; buildNotice then appends the parts in order,
 * filling placeholders and adding colour and link spans per part. Subclasses change only layoutId,
 * so they share the holder, the link handling and the text building.
 */
package com.prinerix.ailover.msg.binder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.prinerix.ailover.ext.fullUrl
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.CreatorInfo
import com.prinerix.ailover.msg.beans.NoticeMsgItem
import com.prinerix.ailover.web.WebViewActivity
import com.torletor.chatbot.R

/**
 * A notice (ChatMsgBean.TYPE_NOTICE): its parts in their colours, a part with a url opens it.
 * [rootView] is the conversation screen's root; [getParameter] gives "creatorInfo", "aiName" and
 * "aiType", which fill the placeholders {aiName} and {creator} of the text.
 */
open class MsgNoticeItemBinder(
    protected val rootView: ViewGroup,
    protected val getParameter: () -> Map<String, Any?>,
) : ItemViewBinder<ChatMsgBean, MsgNoticeItemBinder.Holder>() {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.tvMsgText)
    }

    protected open val layoutId: Int get() = R.layout.item_msg_notice

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(layoutId, parent, false)).also {
            // Set once per holder. Without a movement method, ClickableSpans in the text never
            // receive taps.
            it.text.movementMethod = LinkMovementMethod.getInstance()
        }

    override fun onBindViewHolder(holder: Holder, item: ChatMsgBean) {
        // A notice without parts becomes one part made from its plain text, so its placeholders
        // are still filled.
        val parts = item.notices.ifEmpty { listOf(NoticeMsgItem(item.text.orEmpty())) }
        holder.text.text = buildNotice(parts, getParameter())
    }

    /** The parts as one text, placeholders filled. */
    protected fun buildNotice(parts: List<NoticeMsgItem>, params: Map<String, Any?>): CharSequence {
        // An ObservableField gives its current value and anything else its toString. A missing or
        // null name gives "", so "{aiName}" simply disappears.
        val aiName = when (val name = params["aiName"]) {
            is ObservableField<*> -> name.get()?.toString()
            else -> name?.toString()
        }.orEmpty()
        // Any value that is not a CreatorInfo yields "".
        val creator = (params["creatorInfo"] as? CreatorInfo)?.nickname.orEmpty()
        val builder = SpannableStringBuilder()
        parts.forEach { part ->
            val start = builder.length
            // start and end are taken around the replaced text, so the spans cover the text after
            // substitution. For example, at length 10 the part "Hi {aiName}" with aiName "Mia"
            // spans 10 to 16.
            builder.append(part.text.replace("{aiName}", aiName).replace("{creator}", creator))
            val end = builder.length
            part.color?.let { color ->
                runCatching { Color.parseColor(color) }.getOrNull()?.let {
                    // With exclusive bounds, text appended later for the next part does not fall
                    // inside this span.
                    builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // A null or empty url leaves the part as plain text.
            part.url?.takeIf { it.isNotEmpty() }?.let { url ->
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = WebViewActivity.start(widget.context, fullUrl(url))
                    override fun updateDrawState(ds: TextPaint) {
                        // super is not called, so the default link colour and underline are never
                        // applied, and the part keeps its own colour span.
                        ds.isUnderlineText = false
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }
}
