/*
 * Builds and shows a 300dp-wide message dialog on the dialog_normal layout. Builder collects the
 * content, its gravity, the button texts, the click listeners and the two cancel flags. build
 * hands the builder itself to the private constructor, so the dialog reads those fields only in
 * onCreate, when it is first shown. Each button runs its listener if there is one and then
 * dismisses. A null button text falls back to the cancel or confirm string.
 */
package com.prinerix.ailover.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.baselib.lib.ext.util.dp2px
import com.torletor.chatbot.R

/**
 * The app's plain message dialog (dialog_normal): a message, a cancel (negative) and a confirm
 * (positive) button; each button runs its listener and closes the dialog. Made by [Builder].
 */
class NormalDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_normal)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // dp2px turns 300dp into pixels for the width, and the height wraps the content.
            setLayout(300.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<TextView>(R.id.tvContent).run {
            text = builder.content
            gravity = builder.contentGravity
        }
        findViewById<TextView>(R.id.tvNegative).run {
            text = builder.negativeText ?: context.getString(R.string.normal_dialog_cancel)
            setOnClickListener { view ->
                builder.onNegative?.invoke(view)
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvPositive).run {
            text = builder.positiveText ?: context.getString(R.string.normal_dialog_confirm)
            setOnClickListener { view ->
                builder.onPositive?.invoke(view)
                dismiss()
            }
        }
    }

    /**
     * Every setter returns the builder for chaining. The dialog keeps this builder, so changes
     * made to content, texts or listeners after build, but before the dialog is first shown, still
     * reach it.
     */
    class Builder(private val context: Context) {
        internal var content: CharSequence? = null
        internal var contentGravity: Int = Gravity.CENTER
        internal var positiveText: CharSequence? = null
        internal var negativeText: CharSequence? = null
        internal var onPositive: ((View) -> Unit)? = null
        internal var onNegative: ((View) -> Unit)? = null
        /**
         * These two are applied once in build, unlike the other fields, so changing them later
         * does not affect a dialog that is already built.
         */
        private var cancelable = true
        private var canceledOnTouchOutside = true

        fun setContent(content: CharSequence?) = apply { this.content = content }

        /** [setContent] from a string resource. */
        fun setMessage(resId: Int) = setContent(context.getString(resId))

        fun setContentGravity(gravity: Int) = apply { contentGravity = gravity }

        fun setConfirmText(text: CharSequence?) = apply { positiveText = text }

        /** [setConfirmText] from a string resource. */
        fun setPositiveText(resId: Int) = setConfirmText(context.getString(resId))

        fun setNegativeText(resId: Int) = apply { negativeText = context.getString(resId) }

        /** Runs when the confirm button is clicked (before the dialog closes). */
        fun setOnConfirmListener(listener: () -> Unit) = apply { onPositive = { listener() } }

        /** [setOnConfirmListener] with the clicked view. */
        fun setOnPositiveClick(listener: (View) -> Unit) = apply { onPositive = listener }

        fun setOnNegativeClick(listener: (View) -> Unit) = apply { onNegative = listener }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }

        fun build(): NormalDialog = NormalDialog(context, this).apply {
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }

        /** [build] under its other name. */
        fun create(): NormalDialog = build()
    }
}
