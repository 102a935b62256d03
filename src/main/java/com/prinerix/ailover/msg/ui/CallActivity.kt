package com.prinerix.ailover.msg.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torletor.chatbot.R

/**
 * The voice call with the companion (extras "mid", "aiName"). It leaves its outcome in [callResult]
 * for the conversation to pick up on resume: 1 show the smart mode dialog, 2 turn smart mode on.
 */
class CallActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call)
        title = intent.getStringExtra("aiName") ?: getString(R.string.call_title)
        findViewById<android.widget.TextView>(R.id.tvCallName).text = title
        findViewById<android.view.View>(R.id.tvCallSmart).setOnClickListener {
            callResult = 2
            finish()
        }
        findViewById<android.view.View>(R.id.tvCallHangUp).setOnClickListener {
            callResult = 1
            finish()
        }
    }

    companion object {
        /** -1 nothing pending; 1 show the smart mode dialog; 2 turn smart mode on */
        @JvmStatic
        var callResult = -1
    }
}
