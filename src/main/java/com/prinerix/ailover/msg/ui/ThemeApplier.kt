/*
 * Callback that passes a theme and an optional background id straight to the view model's
 * sendTheme, the same as ImageThemeApplier.
 */
package com.prinerix.ailover.msg.ui

internal class ThemeApplier(private val fragment: ConversationFragment) : (String, Int?) -> Unit {
    fun applyTheme(theme: String, backgroundId: Int?) {
        fragment.viewModel.sendTheme(theme, backgroundId)
    }

    override fun invoke(theme: String, backgroundId: Int?) {
        applyTheme(theme, backgroundId)
    }
}
