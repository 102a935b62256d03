package com.prinerix.ailover.diy.ui

import com.baselib.lib.base.BaseItemViewBinder
import com.prinerix.ailover.ext.clickNoRepeat
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemDiyListBinding
import model.DiyBean

/**
 * A row of the DIY list (item_diy_list). The more button opens the item menu; the menu's choice
 * reaches [callback] as (code, item, position): 1 edit, 2 share, 3 delete.
 */
class DiyListViewBinder(val callback: (code: Int, item: DiyBean, position: Int) -> Unit) :
    BaseItemViewBinder<DiyBean, ItemDiyListBinding>(R.layout.item_diy_list) {

    override fun onBindViewHolder(holder: BaseBinderViewHolde<ItemDiyListBinding>, item: DiyBean) {
        holder.binding.setBean(item)
        holder.binding.executePendingBindings()
        holder.binding.ivMore.clickNoRepeat {
            DiyMoreClick(item, this, holder).showMorePopup(it)
        }
    }
}
