package com.prinerix.ailover.changeclothes.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.prinerix.ailover.appViewModel
import com.torletor.chatbot.R

/**
 * Dress-up of a companion (string extras "mid", "gender"). Creating an outfit announces it through
 * appViewModel.newDressEvent, so the conversation with that companion shows its "new" mark.
 */
class ClothesCreateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conv_page)
        findViewById<TextView>(R.id.tvPageTitle).setText(R.string.clothes_create_title)
        val mid = intent.getStringExtra("mid").orEmpty()
        findViewById<TextView>(R.id.tvPageOk).setOnClickListener {
            if (mid.isNotEmpty()) appViewModel.newDressEvent.value = mid
            finish()
        }
        findViewById<TextView>(R.id.tvPageClose).setOnClickListener { finish() }
    }
}
