package com.prinerix.ailover.msg.ui

import androidx.fragment.app.FragmentActivity
import com.baselib.lib.util.PackageUtils
import com.prinerix.ailover.aiApp
import com.prinerix.ailover.dialog.LoveMasterPurchaseDialog
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.prinerix.ailover.set.SettingActivity

internal class MockSelectionListener(
    private val isBoy: Boolean,
    private val infoBean: SimpleAiInfoBean,
    private val activity: FragmentActivity,
    private val fragment: ConversationFragment,
) : (Int) -> Unit {
    fun handleSelection(type: Int) {
        // With no app state or simulate config, the selection is dropped without any message.
        val simulate = aiApp().appState.value?.simulate ?: return
        // Only types 1 and 2 can open directly; any other type goes through the purchase dialog.
        val isLocked = when (type) {
            // On a VIP package, either mode opens without checking its unlock flag.
            1 -> !PackageUtils.isVipPackage() && !simulate.firstMode.unlocked
            2 -> !PackageUtils.isVipPackage() && !simulate.secondMode.unlocked
            else -> true
        }
        if (isLocked) {
            // The dialog gets the same type and isBoy, so the confirm path starts SettingActivity
            // with the chosen type.
            LoveMasterPurchaseDialog(
                activity,
                type,
                isBoy,
                MockConfirmListener(fragment, isBoy, simulate, type, infoBean),
            ).show()
        } else {
            SettingActivity.start(type, isBoy, infoBean.mid)
        }
    }

    override fun invoke(type: Int) {
        handleSelection(type)
    }
}
