/*
 * Callback with no arguments that sets the view model's showInput flag to true.
 */
package com.prinerix.ailover.msg.ui

internal class ClickThemeShowInput(private val fragment: ConversationFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.showInput.value = true
    }
}
