/*
 * Shows a centered white label on a panel background while a hold-to-talk recording is in
 * progress. setStatus takes the status number, keeps it in status, and picks the label text and
 * visibility from it.
 */
package com.prinerix.ailover.msg.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torletor.chatbot.R

/**
 * The recording panel. It follows VoiceTextView's status: 1 and 2 recording, 3 "release to
 * cancel", anything else (0 idle, 4 cancelled, 5 sent) hides it.
 */
class VoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var status: Int = 0
        private set

    private val label = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        textSize = 14f
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bg_voice_panel)
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // At runtime the panel starts hidden until setStatus shows it; the layout editor still
        // draws it, so it can be previewed.
        if (!isInEditMode) visibility = GONE
    }

    fun setStatus(status: Int) {
        this.status = status
        // For example, 2 shows the recording text, 3 shows the cancel text, and 5 hides the panel
        // while leaving the last label text in place.
        when (status) {
            1, 2 -> {
                label.setText(R.string.voice_recording)
                visibility = VISIBLE
            }

            3 -> {
                label.setText(R.string.voice_release_to_cancel)
                visibility = VISIBLE
            }

            else -> visibility = GONE
        }
    }
}
