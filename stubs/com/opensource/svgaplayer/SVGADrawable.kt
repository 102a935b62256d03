// Stand-in for the SVGAPlayer library (not served by the Maven registry here): the drawable that
// wraps an SVGAVideoEntity. It renders no SVGA frames; it is a transparent placeholder that
// SVGAImageView uses to know it has something to play. `cleared` is set when the view stops with
// clear = true.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {

    var cleared: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    override fun draw(canvas: Canvas) {
        // Placeholder: nothing is drawn for the movie's frames.
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
