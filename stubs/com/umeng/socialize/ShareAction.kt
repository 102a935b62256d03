// Stand-in for the Umeng share SDK (not served by the Maven registry here): collects what to
// share and shares it. No platform app can be installed on this machine, so share() reports the
// SDK's "not installed" error (code 2008) unless the platform is listed in installedPlatforms,
// in which case it reports success. The listener is called synchronously.
package com.umeng.socialize

import android.app.Activity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

class ShareAction(private val activity: Activity) {

    private var platform: SHARE_MEDIA? = null
    private var text: String? = null
    private var media: UMWeb? = null
    private var listener: UMShareListener? = null

    fun setPlatform(platform: SHARE_MEDIA): ShareAction = apply { this.platform = platform }

    fun withText(text: String?): ShareAction = apply { this.text = text }

    fun withMedia(web: UMWeb?): ShareAction = apply { media = web }

    fun setCallback(listener: UMShareListener?): ShareAction = apply { this.listener = listener }

    /** Does nothing when no platform has been set. */
    fun share() {
        val target = platform ?: return
        val callback = listener
        callback?.onStart(target)
        if (target in installedPlatforms) {
            callback?.onResult(target)
        } else {
            callback?.onError(target, Throwable("$ERROR_NOT_INSTALLED target app not installed"))
        }
    }

    companion object {
        /** The SDK's error code for "the platform's app is not installed". */
        private const val ERROR_NOT_INSTALLED = 2008

        /** Platforms whose app counts as installed; empty by default. */
        @JvmField
        val installedPlatforms: MutableSet<SHARE_MEDIA> = mutableSetOf()
    }
}
