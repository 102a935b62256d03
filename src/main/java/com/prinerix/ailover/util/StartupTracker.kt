package com.prinerix.ailover.util

import android.os.SystemClock
import com.baselib.lib.ext.util.LogUtil

/** Logs how long the app took from process start to the main screen. */
object StartupTracker {
    fun onMainCreate() {
        LogUtil.log("main screen after ${SystemClock.uptimeMillis() - android.os.Process.getStartUptimeMillis()} ms", "Startup")
    }
}
