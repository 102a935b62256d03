// Stand-in for an ad network SDK (none is served here and the app must not reach one): a banner
// request answers, on the main looper, with a plain placeholder view (a coloured box labelled
// "AD"), or with no ad when fill is turned off.
package adsdk

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView

object AdStandIn {
    private val main = Handler(Looper.getMainLooper())

    /** false: every request answers "no ad" */
    @Volatile
    var fill = true

    /** The banner requests made, by ad unit id. */
    val requests = mutableListOf<String>()

    interface BannerListener {
        fun onLoaded(view: View)
        fun onFailed(code: Int, message: String)
    }

    fun loadBanner(context: Context, adUnitId: String, listener: BannerListener) {
        requests.add(adUnitId)
        main.post {
            if (!fill) {
                listener.onFailed(3, "no fill")
                return@post
            }
            val view = TextView(context).apply {
                text = "AD"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#FF607D8B"))
                minHeight = (50 * context.resources.displayMetrics.density).toInt()
                tag = "ad_placeholder"
            }
            listener.onLoaded(view)
        }
    }
}
