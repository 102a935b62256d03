/*
 * Click handler that, when the login check returns false, asks the view model to open the story
 * and passes a StoryChapterOpenHandler to handle the result.
 */
package com.prinerix.ailover.msg.ui

import android.view.View
import com.prinerix.ailover.login.ui.LoginActivity

internal class StoryOpenClick(private val fragment: ConversationFragment) : (View) -> Unit {
    fun requestChapterOpen(it: View) {
        if (LoginActivity.checkLogin(fragment.context)) {
            return
        }
        fragment.viewModel.openStory(StoryChapterOpenHandler(fragment))
    }

    override fun invoke(it: View) {
        requestChapterOpen(it)
    }
}
