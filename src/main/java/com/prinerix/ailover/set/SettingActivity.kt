/*
 * Builds a page from its intent extras: a title, an info text and OK and close buttons. The two
 * start functions in the companion write those extras. The first starts from an Activity for an
 * existing conversation. The second starts from whatever activity is current, or from the
 * application, for love master mode. A simulate type above 0 changes the title, adds a mode line
 * and a sex line to the info, and wires OK to appViewModel.startSimulate. startSimulate closes the
 * page through its callback. Otherwise OK is hidden. The aiType extra is written but never read
 * here.
 */
package com.prinerix.ailover.set

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.aiApp
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.msg.beans.CreatorInfo
import com.torletor.chatbot.R

/**
 * The chat settings of one companion: its name, creator and type. Started in love master mode
 * (simulate type, the user's sex) it is where a simulate conversation is set up: its OK starts it.
 */
class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conv_page)
        // Defaults to 0 when the extra is absent, and the first start function never sets it, so
        // it always opens in settings mode.
        val simulateType = intent.getIntExtra(EXTRA_SIMULATE_TYPE, 0)
        findViewById<TextView>(R.id.tvPageTitle).setText(
            if (simulateType > 0) R.string.love_master_title else R.string.setting_title
        )
        val lines = buildList {
            intent.getStringExtra(EXTRA_AI_NAME)?.let { add(it) }
            // An empty or missing nickname is left out; any other nickname is shown with an @
            // prefix.
            intent.getStringExtra(EXTRA_CREATOR)?.takeIf { it.isNotEmpty() }?.let { add("@$it") }
            if (simulateType > 0) {
                // Any type other than 1, for example 2 or 7, gets the mode 2 text.
                add(getString(if (simulateType == 1) R.string.love_master_mode_1 else R.string.love_master_mode_2))
                add(getString(if (intent.getBooleanExtra(EXTRA_IS_BOY, false)) R.string.love_master_boy else R.string.love_master_girl))
            }
        }
        // For example, name "Ann", creator "bob", type 1 and a boy give four lines: Ann, @bob, the
        // mode 1 text and the boy text.
        findViewById<TextView>(R.id.tvPageInfo).text = lines.joinToString("\n")
        findViewById<TextView>(R.id.tvPageOk).run {
            if (simulateType > 0) setOnClickListener {
                // mid falls back to "" when it is absent, and the page finishes only when
                // startSimulate invokes the callback.
                appViewModel.startSimulate(simulateType, intent.getBooleanExtra(EXTRA_IS_BOY, false), intent.getStringExtra(EXTRA_MID) ?: "") { finish() }
            } else visibility = android.view.View.GONE
        }
        findViewById<TextView>(R.id.tvPageClose).setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_MID = "mid"
        const val EXTRA_AI_NAME = "aiName"
        const val EXTRA_CREATOR = "creator"
        const val EXTRA_AI_TYPE = "aiType"
        const val EXTRA_SIMULATE_TYPE = "simulateType"
        const val EXTRA_IS_BOY = "isBoy"

        /** The settings of the conversation with [mid]. */
        fun start(activity: Activity, mid: String?, aiName: String?, creatorInfo: CreatorInfo?, aiType: Int) {
            activity.startActivity(
                Intent(activity, SettingActivity::class.java)
                    .putExtra(EXTRA_MID, mid)
                    .putExtra(EXTRA_AI_NAME, aiName)
                    .putExtra(EXTRA_CREATOR, creatorInfo?.nickname)
                    .putExtra(EXTRA_AI_TYPE, aiType)
            )
        }

        /** Love master: sets up simulate mode [type] with [mid], the user being a boy or not. */
        fun start(type: Int, isBoy: Boolean, mid: String) {
            // With no current activity, the application context is used instead.
            val context: Context = AiApp.currentActivity() ?: aiApp()
            val intent = Intent(context, SettingActivity::class.java)
                .putExtra(EXTRA_MID, mid)
                .putExtra(EXTRA_SIMULATE_TYPE, type)
                .putExtra(EXTRA_IS_BOY, isBoy)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
