package com.prinerix.ailover.msg.binder

import android.view.ViewGroup
import com.torletor.chatbot.R

/** A tip line (ChatMsgBean.TYPE_TIP): like a notice, smaller and without a bubble. */
class MsgTipItemBinder(
    rootView: ViewGroup,
    getParameter: () -> Map<String, Any?>,
) : MsgNoticeItemBinder(rootView, getParameter) {
    override val layoutId: Int get() = R.layout.item_msg_tip
}
