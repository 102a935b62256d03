package com.prinerix.ailover.msg.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torletor.chatbot.R

/**
 * The voice call with the companion (extras "mid", "aiName"). It leaves its outcome in [callResult]
 * for the conversation to pick up on resume: 1 show the smart mode dialog, 2 turn smart mode on.
 */
class CallActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conv_page)
        findViewById<TextView>(R.id.tvPageTitle).text = intent.getStringExtra("aiName") ?: getString(R.string.call_title)
        findViewById<TextView>(R.id.tvPageInfo).setText(R.string.call_title)
        findViewById<TextView>(R.id.tvPageOk).run {
            setText(R.string.call_smart)
            setOnClickListener { callResult = 2; finish() }
        }
        findViewById<TextView>(R.id.tvPageClose).run {
            setText(R.string.call_hang_up)
            setOnClickListener { callResult = 1; finish() }
        }
    }

    companion object {
        /** -1 nothing pending; 1 show the smart mode dialog; 2 turn smart mode on */
        @JvmStatic
        var callResult = -1
    }
}
