package com.prinerix.ailover.util.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import adsdk.AdStandIn

/**
 * Loads a banner ad (through the ad stand-in) and shows it in a container. [onShow] gets true when
 * an ad is ready to show (the caller then calls [show]) and false when there is none.
 */
class AdBannerUtil(private val activity: Activity?, private val onShow: (Boolean) -> Unit) {
    private var adView: View? = null
    private var destroyed = false

    fun load() {
        val activity = activity ?: return
        if (destroyed || activity.isFinishing) return
        AdStandIn.loadBanner(activity, BANNER_AD_ID, object : AdStandIn.BannerListener {
            override fun onLoaded(view: View) {
                if (destroyed) return
                adView = view
                onShow(true)
            }

            override fun onFailed(code: Int, message: String) {
                if (destroyed) return
                adView = null
                onShow(false)
            }
        })
    }

    /** Puts the loaded ad into [container] (replacing what it held). */
    fun show(container: ViewGroup) {
        val view = adView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun destroy() {
        destroyed = true
        (adView?.parent as? ViewGroup)?.removeView(adView)
        adView = null
    }

    companion object {
        const val BANNER_AD_ID = "conversation_banner"
    }
}
