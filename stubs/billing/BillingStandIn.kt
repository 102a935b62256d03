// Stand-in for a store billing SDK (none is served here and the app must not reach a store): a
// purchase answers "not paid", unless the caller arranged a payment first with payNextPurchase()
// (a test does that). Answers come on the main looper, as a store's callbacks do.
package billing

import android.app.Activity
import android.os.Handler
import android.os.Looper

object BillingStandIn {
    private val main = Handler(Looper.getMainLooper())

    /** How many of the next purchases succeed (set by a test). */
    @Volatile
    private var paidPurchases = 0

    /** The products asked for, in order. */
    val requests = mutableListOf<String>()

    /** The next purchase succeeds. */
    fun payNextPurchase() {
        paidPurchases++
    }

    /** Starts the purchase of [productId]; [onResult] gets true when it was paid. */
    fun purchase(activity: Activity, productId: String, onResult: (paid: Boolean) -> Unit) {
        requests.add(productId)
        val paid = if (paidPurchases > 0) {
            paidPurchases--
            true
        } else {
            false
        }
        main.post { if (!activity.isFinishing) onResult(paid) }
    }
}
