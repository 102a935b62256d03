/*
 * Click handler that hides the third story stub and switches the chat to normal AI mode. It shows
 * the next-chapter background on the story button, hides input, and reports the encoded
 * conversation id.
 */
package com.prinerix.ailover.msg.ui

import android.view.View
import com.baselib.lib.util.EventUtil
import com.torletor.chatbot.R
import com.prinerix.ailover.util.ConvIdUtil

internal class NextChapterClick(private val fragment: ConversationFragment) : (View) -> Unit {
    fun onNextChapterClick(it: View) {
        fragment.binding.stubStory3.root.visibility = View.GONE
        fragment.viewModel.normalAi.value = true
        fragment.binding.storyButton.setBackgroundResource(R.drawable.ic_tale_next_chapter)
        fragment.viewModel.showInput.value = false
        // This is the same report as ChapterSkipAction, with the same flag false.
        EventUtil.report(
            ConvIdUtil.encode(fragment.viewModel.convId),
            false
        )
    }

    override fun invoke(it: View) {
        onNextChapterClick(it)
    }
}
