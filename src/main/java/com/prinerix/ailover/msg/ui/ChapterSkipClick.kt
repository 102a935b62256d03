/*
 * Click handler that asks the view model to select a chapter with hasClear false, and passes a
 * ChapterSkipAction as the skip callback.
 */
package com.prinerix.ailover.msg.ui

import android.view.View

internal class ChapterSkipClick(
    private val fragment: ConversationFragment,
) : (View) -> Unit {
    fun requestChapterSkip(it: View) {
        fragment.viewModel.selectChapter(
            hasClear = false,
            onSkipSelection = ChapterSkipAction(fragment)
        )
    }

    override fun invoke(it: View) {
        requestChapterSkip(it)
    }
}
