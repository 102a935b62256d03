// Stand-in for the VAP animation player (not served by the Maven registry here): a FrameLayout
// that "plays" a VAP/mp4 file. It does not decode or render video (it shows nothing); startPlay
// really opens the asset and, if it can be read, the view counts as running until stopPlay.
// The loop count and scale type are kept as set.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.IOException

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var running = false
    private var playLoop = 1
    private var scaleType = ScaleType.FIT_XY

    fun setLoop(playLoop: Int) {
        this.playLoop = playLoop
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    /** Starts playing the asset; if it can't be opened or is empty the view does not run. */
    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        running = try {
            assetManager.open(assetsPath).use { it.read() != -1 }
        } catch (e: IOException) {
            Log.e(TAG, "startPlay: cannot open asset $assetsPath", e)
            false
        }
    }

    fun stopPlay() {
        running = false
    }

    fun isRunning(): Boolean = running

    private companion object {
        const val TAG = "AnimView"
    }
}
