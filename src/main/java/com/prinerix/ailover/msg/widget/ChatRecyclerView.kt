package com.prinerix.ailover.msg.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The message list. setShow(showHeight, fadeLength) limits the drawn messages to the bottom
 * showHeight pixels (so the background stays visible above them) with a fading top edge of
 * fadeLength pixels; a showHeight of 0 or less shows the whole list.
 */
class ChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    var showHeight: Float = -1f
        private set
    var fadeLength: Float = 0f
        private set

    fun setShow(showHeight: Float, fadeLength: Float) {
        this.showHeight = showHeight
        this.fadeLength = fadeLength
        isVerticalFadingEdgeEnabled = fadeLength > 0
        setFadingEdgeLength(fadeLength.toInt().coerceAtLeast(0))
        invalidate()
    }

    override fun getTopFadingEdgeStrength(): Float = if (fadeLength > 0) 1f else 0f

    override fun getBottomFadingEdgeStrength(): Float = 0f

    override fun draw(c: Canvas) {
        if (showHeight > 0 && height > showHeight) {
            val save = c.save()
            c.clipRect(0f, height - showHeight, width.toFloat(), height.toFloat())
            super.draw(c)
            c.restoreToCount(save)
        } else {
            super.draw(c)
        }
    }
}
