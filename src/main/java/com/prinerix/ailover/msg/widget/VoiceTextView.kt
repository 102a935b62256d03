package com.prinerix.ailover.msg.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.torletor.chatbot.R

/**
 * "Hold to talk". Pressing starts a recording (status 1), moving reports 2 (recording) or 3
 * (finger slid up past [cancelDistance]: release cancels), releasing reports 5 (stop and send) or
 * 4 (cancel); a cancelled gesture reports 4. Before a recording starts, [onPermissionListener]
 * runs: returning true means the permission was missing and has been requested, so nothing is
 * recorded.
 */
class VoiceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var onPermissionListener: (() -> Boolean)? = null
    var onStatusChanged: ((Int) -> Unit)? = null

    var status: Int = STATUS_IDLE
        private set

    /** Slide-up distance in pixels after which releasing cancels. */
    var cancelDistance: Float = 50 * resources.displayMetrics.density

    private var recording = false

    init {
        if (text.isNullOrEmpty()) setText(R.string.hold_to_talk)
    }

    private fun changeStatus(newStatus: Int) {
        if (status == newStatus) return
        status = newStatus
        onStatusChanged?.invoke(newStatus)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (onPermissionListener?.invoke() == true) {
                    recording = false
                    return true
                }
                recording = true
                isPressed = true
                changeStatus(STATUS_START)
            }

            MotionEvent.ACTION_MOVE -> if (recording) {
                changeStatus(if (event.y < -cancelDistance) STATUS_WANT_CANCEL else STATUS_RECORDING)
            }

            MotionEvent.ACTION_UP -> if (recording) {
                recording = false
                isPressed = false
                val end = if (status == STATUS_WANT_CANCEL || event.y < -cancelDistance) STATUS_CANCEL else STATUS_FINISH
                changeStatus(end)
                setText(R.string.hold_to_talk)
                status = STATUS_IDLE
            }

            MotionEvent.ACTION_CANCEL -> if (recording) {
                recording = false
                isPressed = false
                changeStatus(STATUS_CANCEL)
                setText(R.string.hold_to_talk)
                status = STATUS_IDLE
            }
        }
        return true
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_START = 1
        const val STATUS_RECORDING = 2
        const val STATUS_WANT_CANCEL = 3
        const val STATUS_CANCEL = 4
        const val STATUS_FINISH = 5
    }
}
