/*
 * Click handler that opens the sweet-info dialog with the value sweetInfoLive holds at click time,
 * unless the login check stops it.
 */
package com.prinerix.ailover.msg.ui

import android.view.View
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.util.DialogFactory

internal class ShowSweetInfoClick(private val fragment: ConversationFragment) : (View) -> Unit {
    fun showSweetInfoDialog(it: View) {
        // When checkLogin returns true the click ends here, so the dialog is shown only when it
        // returns false.
        if (LoginActivity.checkLogin(fragment.context)) {
            return
        }
        DialogFactory.showSweetInfo(
            fragment.requireContext(),
            fragment.viewModel.sweetInfoLive.value
        )
    }

    override fun invoke(it: View) {
        showSweetInfoDialog(it)
    }
}
