/*
 * Callback with no arguments that reports the current conversation's id, encoded by ConvIdUtil, to
 * EventUtil with the flag false.
 */
package com.prinerix.ailover.msg.ui

import com.baselib.lib.util.EventUtil
import com.prinerix.ailover.util.ConvIdUtil

internal class ChapterSkipAction(private val fragment: ConversationFragment) : () -> Unit {
    override fun invoke() {
        EventUtil.report(
            ConvIdUtil.encode(fragment.viewModel.convId),
            false,
        )
    }
}
