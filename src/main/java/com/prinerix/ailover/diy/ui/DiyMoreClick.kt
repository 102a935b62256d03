/*
 * Opens an entry's more-actions popup below the tapped view, shifted 70dp left and 4 pixels up,
 * and hides its share action when the entry has no share url.
 */
package com.prinerix.ailover.diy.ui

import android.view.Gravity
import android.view.View
import com.baselib.lib.base.BaseItemViewBinder
import com.baselib.lib.ext.util.dp2px
import com.torletor.chatbot.databinding.ItemDiyListBinding
import model.DiyBean

internal class DiyMoreClick(private val item: DiyBean, private val binder: DiyListViewBinder, private val holder: BaseItemViewBinder.BaseBinderViewHolde<ItemDiyListBinding>) {

    internal fun showMorePopup(it: View) {
        DiyMorePopup(it.context, item.shareInfo?.url.isNullOrEmpty(), MorePopupClick(binder, item, holder)).showAsDropDown(
            it,
            (-70).dp2px(),
            -4,
            Gravity.BOTTOM
        )
    }
}
