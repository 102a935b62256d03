package com.prinerix.ailover.msg.voice

import android.media.MediaRecorder
import com.baselib.lib.ext.util.logDebug
import java.io.File

/** A finished recording: its length in whole seconds and the file. */
data class RecordResult(val duration: Long, val file: File)

/** Records one voice message at a time into an AAC file with MediaRecorder. */
object VoiceRecorder {
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startedAt = 0L

    val isRecording: Boolean get() = recorder != null

    /** Starts recording into a new file in [dir]; false when the recorder could not start. */
    fun start(dir: File): Boolean {
        release()
        dir.mkdirs()
        val out = File(dir, "voice_${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        val r = MediaRecorder()
        return runCatching {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(out.absolutePath)
            r.prepare()
            r.start()
            recorder = r
            file = out
            startedAt = System.currentTimeMillis()
            true
        }.getOrElse {
            logDebug("record failed: $it", "VoiceRecorder", true)
            r.release()
            out.delete()
            false
        }
    }

    /** Stops and returns the recording (duration in seconds), or null when none was running. */
    fun stop(): RecordResult? {
        val r = recorder ?: return null
        val out = file ?: return null
        val seconds = (System.currentTimeMillis() - startedAt) / 1000
        runCatching { r.stop() }
        r.release()
        recorder = null
        file = null
        return RecordResult(seconds, out)
    }

    /** Stops and throws the recording away. */
    fun cancel() {
        stop()?.file?.delete()
    }

    fun release() = cancel()
}
