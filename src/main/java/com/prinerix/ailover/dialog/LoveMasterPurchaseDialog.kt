/*
 * A 300dp-wide dialog that reuses the dialog_conv_list layout to offer unlocking a love master
 * mode. The text names the mode on the first line (type 1 gives mode 1's text, any other value
 * gives mode 2's) and the boy or girl side on the second. One option row is inflated into the
 * options group and becomes the unlock button. It passes the dialog to listener without dismissing
 * it.
 */
package com.prinerix.ailover.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torletor.chatbot.R

/**
 * Love master, locked mode [type]: "unlock" hands this dialog and the type to [listener], which
 * buys the mode (the backend stand-in answers unpaid unless paid) and closes the dialog once open.
 */
class LoveMasterPurchaseDialog(
    activity: FragmentActivity,
    private val type: Int,
    private val isBoy: Boolean,
    private val listener: (Dialog, Int) -> Unit,
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_conv_list)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // 300dp in pixels by display density, e.g. 300 × 2.75 = 825 px.
        window?.setLayout((300 * context.resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tvConvDialogTitle).setText(R.string.love_master_purchase_title)
        findViewById<TextView>(R.id.tvConvDialogText).text = context.getString(if (type == 1) R.string.love_master_mode_1 else R.string.love_master_mode_2) +
            "\n" + context.getString(if (isBoy) R.string.love_master_boy else R.string.love_master_girl)
        val options = findViewById<ViewGroup>(R.id.layoutConvDialogOptions)
        LayoutInflater.from(context).inflate(R.layout.item_msg_prologue_option, options, true)
        // The inflated row is read back as child 0 of options and given the tvPurchaseConfirm id.
        options.getChildAt(0).run {
            id = R.id.tvPurchaseConfirm
            (this as TextView).setText(R.string.love_master_purchase_confirm)
            setOnClickListener { listener(this@LoveMasterPurchaseDialog, type) }
        }
        findViewById<TextView>(R.id.tvConvDialogClose).setOnClickListener { dismiss() }
    }
}
