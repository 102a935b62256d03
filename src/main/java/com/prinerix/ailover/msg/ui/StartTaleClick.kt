/*
 * Click handler that calls the view model's openChallenge, but only when LoginActivity.checkLogin
 * returns false.
 */
package com.prinerix.ailover.msg.ui

import android.view.View
import com.prinerix.ailover.login.ui.LoginActivity

internal class StartTaleClick(private val fragment: ConversationFragment) : (View) -> Unit {
    fun onStartTaleClick(it: View) {
        if (LoginActivity.checkLogin(fragment.context)) {
            return
        }
        fragment.viewModel.openChallenge()
    }

    override fun invoke(it: View) {
        onStartTaleClick(it)
    }
}
