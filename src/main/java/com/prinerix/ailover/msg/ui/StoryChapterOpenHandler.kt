/*
 * Handles the result of opening a story. It sets the AI info chapter to 1, then either records
 * strategy status 1 for mode 2, or hides the first story stub and returns to normal AI mode.
 */
package com.prinerix.ailover.msg.ui

import android.view.View
import com.prinerix.ailover.info.model.StoryChapterOpenBean

internal class StoryChapterOpenHandler(private val fragment: ConversationFragment) : (StoryChapterOpenBean) -> Unit {
    fun onChapterOpened(it: StoryChapterOpenBean) {
        // When aiInfo is null the chapter stays as it was, but the mode branch below still runs.
        fragment.viewModel.aiInfo?.chapter = 1
        if (it.mode == 2) {
            fragment.viewModel.strategyStatus = 1
        } else {
            fragment.binding.stubStory1.root.visibility = View.GONE
            fragment.viewModel.normalAi.value = true
        }
    }

    override fun invoke(it: StoryChapterOpenBean) {
        onChapterOpened(it)
    }
}
