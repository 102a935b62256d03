// Stand-in for the SVGAPlayer library (not served by the Maven registry here): an ImageView that
// "plays" the SVGADrawable set on it. No frames are rendered (the drawable is a placeholder); the
// view tracks the playing state and reports it through its SVGACallback: onPause on pause and
// onFinished when a started animation is stopped, or after its loops (a nominal second each). Without an SVGADrawable, startAnimation does
// nothing, as in the library. XML attributes (source, autoPlay, loopCount...) are not read.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    enum class FillMode { Backward, Forward, Clear }

    /** True between startAnimation and pauseAnimation/stopAnimation. */
    var isAnimating: Boolean = false
        private set

    /** Number of loops to play; 0 or less means forever. */
    var loops: Int = 0

    var fillMode: FillMode = FillMode.Forward

    var callback: SVGACallback? = null

    // Started and not yet stopped (playing or paused).
    private var started = false
    private val finish = Runnable { if (isAnimating) stopAnimation() }

    fun startAnimation() {
        val drawable = drawable as? SVGADrawable ?: return
        drawable.cleared = false
        started = true
        isAnimating = true
        removeCallbacks(finish)
        if (loops > 0) postDelayed(finish, 1000L * loops)
    }

    fun pauseAnimation() {
        if (!isAnimating) return
        removeCallbacks(finish)
        isAnimating = false
        callback?.onPause()
    }

    /** Stops; with FillMode.Clear the drawable is cleared as well. */
    fun stopAnimation() {
        stopAnimation(fillMode == FillMode.Clear)
    }

    fun stopAnimation(clear: Boolean) {
        isAnimating = false
        if (clear) {
            (drawable as? SVGADrawable)?.cleared = true
        }
        if (started) {
            started = false
            callback?.onFinished()
        }
    }
}
