/*
 * Callback that passes a theme string and an optional background id, unchanged, to the view
 * model's sendTheme.
 */
package com.prinerix.ailover.msg.ui

internal class ImageThemeApplier(private val fragment: ConversationFragment) : (String, Int?) -> Unit {
    fun applyTheme(theme: String, backgroundId: Int?) {
        fragment.viewModel.sendTheme(theme, backgroundId)
    }

    override fun invoke(theme: String, backgroundId: Int?) {
        applyTheme(theme, backgroundId)
    }
}
