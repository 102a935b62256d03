package action

import android.content.Intent
import android.net.Uri
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.web.WebViewActivity

/**
 * Runs an "action" that arrives with an intent (a push or a link): an http(s) URL opens in
 * WebViewActivity; "tab://N" selects tab N of the main screen.
 */
object ActionRouter {
    fun handle(action: String) {
        val activity = AiApp.currentActivity() ?: return
        val uri = Uri.parse(action)
        when (uri.scheme) {
            "http", "https" -> WebViewActivity.start(activity, action)
            "tab" -> uri.host?.toIntOrNull()?.let {
                activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("tab", it))
            }
        }
    }
}
