package com.prinerix.ailover.msg.voice

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import com.baselib.lib.ext.util.logDebug
import com.prinerix.ailover.net.ApiUrl
import java.io.File

/** Plays one voice message at a time; [playingUrl] is the one playing (null when idle). */
@Suppress("ClassName")
object imVoiceManager {
    val player = VoicePlayer()
    val playingUrl = MutableLiveData<String?>(null)

    /** Plays a local file path or a backend url (relative paths are on the backend); a second call with the playing url stops it. */
    fun play(url: String, isAutoPlay: Boolean = false) {
        if (!isAutoPlay && playingUrl.value == url) {
            stop()
            return
        }
        val source = if (File(url).exists() || url.startsWith("http")) url else ApiUrl.url(url)
        playingUrl.value = url
        if (!player.play(source) { if (playingUrl.value == url) playingUrl.value = null }) playingUrl.value = null
    }

    fun stop() {
        player.stop()
        playingUrl.value = null
    }
}

/** A MediaPlayer wrapper whose stop() is safe in every state. */
class VoicePlayer {
    private var mediaPlayer: MediaPlayer? = null

    val isPlaying: Boolean get() = mediaPlayer != null

    /** Starts [source]; [onDone] runs when it ends or fails. False when it could not start. */
    fun play(source: String, onDone: () -> Unit): Boolean {
        stop()
        val mp = MediaPlayer()
        return runCatching {
            mp.setDataSource(source)
            mp.setOnCompletionListener { stop(); onDone() }
            mp.setOnErrorListener { _, _, _ -> stop(); onDone(); true }
            mp.prepare()
            mp.start()
            mediaPlayer = mp
            true
        }.getOrElse {
            logDebug("play $source failed: $it", "imVoiceManager", true)
            mp.release()
            false
        }
    }

    fun stop() {
        val mp = mediaPlayer ?: return
        mediaPlayer = null
        runCatching { mp.stop() }
        mp.release()
    }
}
