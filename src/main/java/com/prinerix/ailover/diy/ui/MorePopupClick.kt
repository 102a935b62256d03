package com.prinerix.ailover.diy.ui

import com.baselib.lib.base.BaseItemViewBinder
import com.torletor.chatbot.databinding.ItemDiyListBinding
import model.DiyBean

/** The item menu's choice (1 edit, 2 share, 3 delete), handed to the row binder's callback. */
internal class MorePopupClick(
    private val binder: DiyListViewBinder,
    private val item: DiyBean,
    private val holder: BaseItemViewBinder.BaseBinderViewHolde<ItemDiyListBinding>,
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        binder.callback(code, item, holder.bindingAdapterPosition)
    }
}
