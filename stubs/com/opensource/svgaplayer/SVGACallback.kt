// Stand-in for the SVGAPlayer library (not served by the Maven registry here): the playback
// callback of SVGAImageView, with the library's four methods.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}
