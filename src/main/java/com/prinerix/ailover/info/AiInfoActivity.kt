package com.prinerix.ailover.info

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torletor.chatbot.R

/**
 * The companion's profile (extras "mid", "fromChannel", "aiType"). Saving answers RESULT_OK, which
 * makes the conversation reload the companion's info.
 */
class AiInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conv_page)
        findViewById<TextView>(R.id.tvPageTitle).setText(R.string.ai_info_title)
        findViewById<TextView>(R.id.tvPageInfo).text = intent.getStringExtra("mid").orEmpty()
        findViewById<TextView>(R.id.tvPageOk).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        findViewById<TextView>(R.id.tvPageClose).setOnClickListener { finish() }
    }
}
