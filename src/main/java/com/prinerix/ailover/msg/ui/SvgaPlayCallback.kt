/*
 * Receives the result of parsing an SVGA animation and shows it in the fragment's svgaSweet view,
 * or shows a toast when parsing fails.
 */
package com.prinerix.ailover.msg.ui

import com.baselib.lib.util.ToastUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.R

class SvgaPlayCallback(private val fragment: ConversationFragment) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Once the fragment's view is destroyed, this returns before binding is touched.
        if (fragment.isViewDestroyed()) return
        val drawable = SVGADrawable(videoItem)
        fragment.binding.svgaSweet.setImageDrawable(drawable)
        // The drawable is always set, but playback starts only while the fragment is resumed and
        // its userVisibleHint is true.
        if (fragment.isResumed && fragment.userVisibleHint) {
            fragment.binding.svgaSweet.startAnimation()
        }
    }

    override fun onError() {
        ToastUtil.showToast(R.string.animation_play_failed)
    }
}
