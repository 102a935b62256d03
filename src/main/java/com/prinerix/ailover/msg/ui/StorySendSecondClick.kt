/*
 * Click handler that mirrors StorySendFirstClick but sends tvContent2's text as the theme, then
 * hides the story0 stub. It does nothing when the login check returns true.
 */
package com.prinerix.ailover.msg.ui

import android.view.View
import com.torletor.chatbot.databinding.FragmentConversationStory0Binding
import com.prinerix.ailover.login.ui.LoginActivity

internal class StorySendSecondClick(
    private val fragment: ConversationFragment,
    private val story0Binding: FragmentConversationStory0Binding,
) : (View) -> Unit {
    fun sendStoryText(it: View) {
        if (LoginActivity.checkLogin(fragment.context)) {
            return
        }
        fragment.viewModel.sendTheme(
            story0Binding.tvContent2.text.toString()
        )
        // The stub is hidden only after the send call, and never when the login check returns
        // early.
        fragment.binding.stubStory0.root.visibility = View.GONE
    }

    override fun invoke(it: View) {
        sendStoryText(it)
    }
}
