/*
 * Confirm callback for the purchase dialog. It asks the view model to open the simulate mode for
 * the confirmed type and AI sex, and hands it a MockStartAction built from the same dialog,
 * config, selected type and info bean.
 */
package com.prinerix.ailover.msg.ui

import android.app.Dialog
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import config.SimulateConfig

internal class MockConfirmListener(
    private val fragment: ConversationFragment,
    private val isBoy: Boolean,
    private val simulate: SimulateConfig,
    private val selectedType: Int,
    private val infoBean: SimpleAiInfoBean,
) : (Dialog, Int) -> Unit {
    fun handleConfirm(dialog: Dialog, confirmType: Int) {
        // confirmType picks which mode MockStartAction unlocks, while selectedType is the type it
        // launches.
        fragment.viewModel.openSimulate(
            confirmType,
            aiSex = isBoy,
            onOpen = MockStartAction(confirmType, simulate, dialog, selectedType, isBoy, infoBean),
        )
    }

    override fun invoke(dialog: Dialog, confirmType: Int) {
        handleConfirm(dialog, confirmType)
    }
}
