/*
 * Runs once a simulate mode is opened. It marks a mode unlocked in the shared SimulateConfig,
 * dismisses the dialog, then starts SettingActivity with the selected type.
 */
package com.prinerix.ailover.msg.ui

import android.app.Dialog
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.prinerix.ailover.set.SettingActivity
import config.SimulateConfig

internal class MockStartAction(
    private val confirmType: Int,
    private val simulate: SimulateConfig,
    private val dialog: Dialog,
    private val selectedType: Int,
    private val isBoy: Boolean,
    private val infoBean: SimpleAiInfoBean,
) : () -> Unit {
    override fun invoke() {
        // Only confirmType 1 unlocks firstMode, and every other value unlocks secondMode. For
        // example, 2 or 3 both set secondMode.
        if (confirmType == 1) {
            simulate.firstMode.unlocked = true
        } else {
            simulate.secondMode.unlocked = true
        }
        dialog.dismiss()
        // The activity gets selectedType, not confirmType.
        SettingActivity.start(selectedType, isBoy, infoBean.mid)
    }
}
