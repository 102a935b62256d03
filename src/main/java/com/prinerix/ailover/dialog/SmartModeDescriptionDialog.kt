/*
 * DialogFragment that builds a plain 300dp-wide Dialog on dialog_conv_list, with the smart mode
 * title and a description read from its arguments. setData has to run before the dialog is
 * created, and without it the text is empty. One inflated option row becomes the turn-on button,
 * while the close view only dismisses.
 */
package com.prinerix.ailover.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.torletor.chatbot.R

/**
 * Explains smart mode before it is turned on: the description from the backend, "turn on" (runs
 * [onConfirm], then closes) and "cancel".
 */
class SmartModeDescriptionDialog : DialogFragment() {
    /** what "turn on" does; the conversation switches smart mode here */
    var onConfirm: (() -> Unit)? = null

    fun setData(description: String) {
        // Kept in arguments rather than a field, so the description survives the fragment being
        // recreated. onConfirm, a plain property, does not survive and is then null.
        arguments = bundleOf(KEY_DESCRIPTION to description)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext()).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_conv_list)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout((300 * context.resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tvConvDialogTitle).setText(R.string.smart_mode_title)
        findViewById<TextView>(R.id.tvConvDialogText).text = arguments?.getString(KEY_DESCRIPTION).orEmpty()
        val options = findViewById<ViewGroup>(R.id.layoutConvDialogOptions)
        LayoutInflater.from(context).inflate(R.layout.item_msg_prologue_option, options, true)
        options.getChildAt(0).run {
            id = R.id.tvSmartOpen
            (this as TextView).setText(R.string.smart_mode_open)
            setOnClickListener {
                // With onConfirm null, the button only closes the dialog.
                onConfirm?.invoke()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvConvDialogClose).setOnClickListener { dismiss() }
    }

    private companion object {
        const val KEY_DESCRIPTION = "description"
    }
}
