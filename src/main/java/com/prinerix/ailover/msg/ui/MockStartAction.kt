package com.prinerix.ailover.msg.ui

import android.app.Dialog
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.prinerix.ailover.set.SettingActivity
import config.SimulateConfig
import kotlin.jvm.internal.Ref

internal class MockStartAction(
    private val confirmType: Int,
    private val simulate: SimulateConfig,
    private val dialog: Dialog,
    private val selectedType: Int,
    private val isBoy: Ref.BooleanRef,
    private val infoBean: SimpleAiInfoBean,
) : () -> Unit {
    override fun invoke() {
        // Any confirmType other than 1 unlocks the second mode, not only 2.
        if (confirmType == 1) {
            simulate.firstMode.unlocked = true
        } else {
            simulate.secondMode.unlocked = true
        }
        dialog.dismiss()
        // isBoy is read when this runs, so later changes to the shared Ref are seen.
        SettingActivity.start(selectedType, isBoy.element, infoBean.mid)
    }
}
